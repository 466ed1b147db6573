/*
 * Binds ReportCardsFragment's tabLayout and viewPager fields from its layout, throwing if either
 * id is missing or has another type. unbind clears both fields once and throws
 * IllegalStateException on a second call.
 */
package ca.elvenix.smartclass.reportcardmodule.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.google.android.material.tabs.TabLayout;

public class ReportCardsFragment_ViewBinding implements Unbinder {
  private ReportCardsFragment target;

  public ReportCardsFragment_ViewBinding(ReportCardsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReportCardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
