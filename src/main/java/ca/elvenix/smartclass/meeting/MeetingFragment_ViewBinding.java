/*
 * Binds the MeetingFragment layout's widgets to the fragment's fields and sends clicks on the
 * grade row, section row, clear-all text and add-meeting button to the fragment's onViewClicked.
 * The constructor finds each view by id under the given root view, casts it to the field's widget
 * type, and keeps the four clickable views so their listeners can be removed. The segmented
 * groups, radio buttons, lists and text views are bound without listeners. unbind nulls every
 * bound field and detaches the four listeners, and it may be called only once.
 */
package ca.elvenix.smartclass.meeting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MeetingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
   */
  private MeetingFragment target;

  /**
   * These four fields keep the views that got click listeners; no other bound view is kept here.
   */
  private View view7f0a02ce;

  private View view7f0a02cf;

  private View view7f0a0587;

  private View view7f0a0200;

  /**
   * The only constructor takes the root view explicitly, so the caller must pass the fragment's
   * inflated layout; a missing id or a wrong widget type throws while the binding is built.
   */
  public MeetingFragment_ViewBinding(final MeetingFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which is needed both untyped for the
    // listener and cast for the field.
    View view;
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    view7f0a02ce = view;
    // The debounced listener drops a second tap that arrives while an earlier debounced click is
    // still being handled, so rapid taps give one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one callback, so the fragment has to tell them apart
        // from the view it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    view7f0a02cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two segmented groups and five radio buttons get no listeners here; handling of their
    // checked state is left to the fragment.
    target.sgClassmeetings = Utils.findRequiredViewAsType(source, R.id.sgClassmeetings, "field 'sgClassmeetings'", SegmentedGroup.class);
    target.sg_Meetings = Utils.findRequiredViewAsType(source, R.id.sg_Meetings, "field 'sg_Meetings'", SegmentedGroup.class);
    target.rb_today = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rb_today'", RadioButton.class);
    target.rb_upcoming = Utils.findRequiredViewAsType(source, R.id.rb_upcoming, "field 'rb_upcoming'", RadioButton.class);
    target.rb_past = Utils.findRequiredViewAsType(source, R.id.rb_past, "field 'rb_past'", RadioButton.class);
    target.rb_me = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'rb_me'", RadioButton.class);
    target.rb_other = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rb_other'", RadioButton.class);
    // Two separate lists are bound, one for today's meetings and one for upcoming meetings; the
    // fragment decides which one is shown and filled.
    target.recyclerToday_meeting = Utils.findRequiredViewAsType(source, R.id.recyclerToday_meeting, "field 'recyclerToday_meeting'", RecyclerView.class);
    target.recyclerUpcoming_meeting = Utils.findRequiredViewAsType(source, R.id.recyclerUpcoming_meeting, "field 'recyclerUpcoming_meeting'", RecyclerView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    // A plain TextView is made clickable here and goes through the same debounced callback as the
    // rows.
    view = Utils.findRequiredView(source, R.id.txt_clear_all, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all, "field 'txtClearAll'", TextView.class);
    view7f0a0587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state and select-grade text views are bound with no listeners; their visibility
    // and text are left to the fragment.
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.txt_select_grade = Utils.findRequiredViewAsType(source, R.id.txt_select_grade, "field 'txt_select_grade'", TextView.class);
    // The add-meeting button is cast to FloatingActionButton, so the layout must use that widget
    // type under this id.
    view = Utils.findRequiredView(source, R.id.fab_add_meeting, "field 'fab_add_meeting' and method 'onViewClicked'");
    target.fab_add_meeting = Utils.castView(view, R.id.fab_add_meeting, "field 'fab_add_meeting'", FloatingActionButton.class);
    view7f0a0200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingFragment target = this.target;
    // Reads and clears the target first, so a second call throws IllegalStateException instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the fragment is null, so fragment code that runs after
    // unbind must not use these views.
    target.linearGrade = null;
    target.linearSection = null;
    target.sgClassmeetings = null;
    target.sg_Meetings = null;
    target.rb_today = null;
    target.rb_upcoming = null;
    target.rb_past = null;
    target.rb_me = null;
    target.rb_other = null;
    target.recyclerToday_meeting = null;
    target.recyclerUpcoming_meeting = null;
    target.viewAnimator = null;
    target.txtGrade = null;
    target.txtClass = null;
    target.txtClearAll = null;
    target.txt_empty = null;
    target.txt_select_grade = null;
    target.fab_add_meeting = null;

    // Removing each listener breaks the reference from the view back to the fragment, which every
    // listener captures; these are the same four views that got listeners in the constructor.
    view7f0a02ce.setOnClickListener(null);
    view7f0a02ce = null;
    view7f0a02cf.setOnClickListener(null);
    view7f0a02cf = null;
    view7f0a0587.setOnClickListener(null);
    view7f0a0587 = null;
    view7f0a0200.setOnClickListener(null);
    view7f0a0200 = null;
  }
}
