/*
 * Copies the views of a school-events fragment layout into the fragment's fields, and later clears
 * them again. The constructor finds each view by resource id under the given root and casts it to
 * the field's type. Butter Knife's findRequiredViewAsType throws if the id is absent or the view
 * has another type, so a layout mismatch fails at bind time. unbind nulls the same fields and the
 * stored target, so it can succeed only once per binding.
 */
package ca.elvenix.smartclass.events.school_events;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SchoolEventsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private SchoolEventsFragment target;

  public SchoolEventsFragment_ViewBinding(SchoolEventsFragment target, View source) {
    this.target = target;

    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbUpcoming = Utils.findRequiredViewAsType(source, R.id.rb_upcoming, "field 'rbUpcoming'", RadioButton.class);
    target.sgSchoolEvents = Utils.findRequiredViewAsType(source, R.id.sgSchoolEvents, "field 'sgSchoolEvents'", SegmentedGroup.class);
    target.recyclerViewToday = Utils.findRequiredViewAsType(source, R.id.recyclerViewToday, "field 'recyclerViewToday'", RecyclerView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.recyclerViewUpcoming = Utils.findRequiredViewAsType(source, R.id.recyclerViewUpcoming, "field 'recyclerViewUpcoming'", RecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe_ref_today = Utils.findRequiredViewAsType(source, R.id.swipe_ref_today, "field 'swipe_ref_today'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SchoolEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail at the check above.
    this.target = null;

    target.rbToday = null;
    target.rbUpcoming = null;
    target.sgSchoolEvents = null;
    target.recyclerViewToday = null;
    target.txt_empty = null;
    target.recyclerViewUpcoming = null;
    target.viewAnimator = null;
    target.swipe_ref_today = null;
  }
}
