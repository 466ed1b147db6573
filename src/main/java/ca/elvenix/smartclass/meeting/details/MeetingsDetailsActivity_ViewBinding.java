/*
 * Connects each view field of MeetingsDetailsActivity to its layout view by id and later clears
 * those fields. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view has another type,
 * naming the field from the given description. unbind may be called at most once after
 * construction.
 */
package ca.elvenix.smartclass.meeting.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class MeetingsDetailsActivity_ViewBinding implements Unbinder {
  private MeetingsDetailsActivity target;

  /**
   * Uses the window decor view as the search root, so the content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public MeetingsDetailsActivity_ViewBinding(MeetingsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns directly to the package-visible fields, which is why the activity's bound fields are
   * not private.
   */
  public MeetingsDetailsActivity_ViewBinding(MeetingsDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtGradeValue = Utils.findRequiredViewAsType(source, R.id.txt_grade_value, "field 'txtGradeValue'", TextView.class);
    target.txtClassValue = Utils.findRequiredViewAsType(source, R.id.txt_class_value, "field 'txtClassValue'", TextView.class);
    target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtDateValue'", TextView.class);
    target.txtStartTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_start_time_value, "field 'txtStartTimeValue'", TextView.class);
    target.txtEndTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_end_time_value, "field 'txtEndTimeValue'", TextView.class);
    target.txt_status_value = Utils.findRequiredViewAsType(source, R.id.txt_status_value, "field 'txt_status_value'", TextView.class);
    target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_title_value, "field 'txtTitleValue'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.btn_start_meeting = Utils.findRequiredViewAsType(source, R.id.btn_start_meeting, "field 'btn_start_meeting'", TextView.class);
    target.btn_end_meeting = Utils.findRequiredViewAsType(source, R.id.btn_end_meeting, "field 'btn_end_meeting'", TextView.class);
    target.recyclerView_student_list = Utils.findRequiredViewAsType(source, R.id.recyclerView_student_list, "field 'recyclerView_student_list'", RecyclerView.class);
    target.txtDescValue = Utils.findRequiredViewAsType(source, R.id.txt_desc_value, "field 'txtDescValue'", WebView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields makes a second unbind throw IllegalStateException
    // instead of running again.
    MeetingsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree.
    target.toolbar = null;
    target.txtGradeValue = null;
    target.txtClassValue = null;
    target.txtDateValue = null;
    target.txtStartTimeValue = null;
    target.txtEndTimeValue = null;
    target.txt_status_value = null;
    target.txtTitleValue = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.parentViewAnimator = null;
    target.btn_start_meeting = null;
    target.btn_end_meeting = null;
    target.recyclerView_student_list = null;
    target.txtDescValue = null;
  }
}
