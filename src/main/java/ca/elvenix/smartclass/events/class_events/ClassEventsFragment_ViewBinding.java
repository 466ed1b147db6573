/*
 * Connects ClassEventsFragment to the views of its inflated layout. The constructor looks up each
 * required view by id under source, assigns it to the fragment's field and sends clicks on the add
 * button to the fragment's onViewClicked. unbind reverses this: it nulls the fields and detaches
 * that listener so the fragment no longer holds the views. The constructor must run before unbind,
 * and unbind may run only once per binding.
 */
package ca.elvenix.smartclass.events.class_events;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ClassEventsFragment_ViewBinding implements Unbinder {
  private ClassEventsFragment target;

  /**
   * Kept only so unbind can remove the click listener set below, because the fragment's own favAdd
   * field is nulled before that happens.
   */
  private View favAddView;

  public ClassEventsFragment_ViewBinding(final ClassEventsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fav_add, "field 'favAdd' and method 'onViewClicked'");
    target.favAdd = Utils.castView(view, R.id.fav_add, "field 'favAdd'", FloatingActionButton.class);
    favAddView = view;
    // A debouncing listener drops further clicks posted while one is still pending, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbUpcoming = Utils.findRequiredViewAsType(source, R.id.rb_upcoming, "field 'rbUpcoming'", RadioButton.class);
    target.sgClassEvents = Utils.findRequiredViewAsType(source, R.id.sgClassEvents, "field 'sgClassEvents'", SegmentedGroup.class);
    target.recyclerViewToday = Utils.findRequiredViewAsType(source, R.id.recyclerViewToday, "field 'recyclerViewToday'", RecyclerView.class);
    target.recyclerViewUpcoming = Utils.findRequiredViewAsType(source, R.id.recyclerViewUpcoming, "field 'recyclerViewUpcoming'", RecyclerView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe_ref_today = Utils.findRequiredViewAsType(source, R.id.swipe_ref_today, "field 'swipe_ref_today'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassEventsFragment target = this.target;
    // A null target means unbind already ran for this binding, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favAdd = null;
    target.rbToday = null;
    target.rbUpcoming = null;
    target.sgClassEvents = null;
    target.recyclerViewToday = null;
    target.recyclerViewUpcoming = null;
    target.txt_empty = null;
    target.viewAnimator = null;
    target.swipe_ref_today = null;

    favAddView.setOnClickListener(null);
    favAddView = null;
  }
}
