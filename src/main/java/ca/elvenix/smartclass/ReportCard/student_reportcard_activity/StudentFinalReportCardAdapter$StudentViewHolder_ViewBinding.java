/*
 * Connects a report-card row holder to its layout by looking up five TextViews by id in the row
 * view and storing them in the holder's fields, then undoes that on unbind. The holder's
 * constructor creates this binding through ButterKnife.bind, and unbind may run only once per
 * instance.
 */
package ca.elvenix.smartclass.ReportCard.student_reportcard_activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentFinalReportCardAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentFinalReportCardAdapter.StudentViewHolder target;

  @UiThread
  public StudentFinalReportCardAdapter$StudentViewHolder_ViewBinding(
      StudentFinalReportCardAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not a TextView, fails with an
    // exception that names the field.
    target.txt_subject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txt_subject'", TextView.class);
    target.txt_sub_code = Utils.findRequiredViewAsType(source, R.id.txt_sub_code, "field 'txt_sub_code'", TextView.class);
    target.txt_total_marks_src = Utils.findRequiredViewAsType(source, R.id.txt_total_marks_src, "field 'txt_total_marks_src'", TextView.class);
    target.txt_grade_src = Utils.findRequiredViewAsType(source, R.id.txt_grade_src, "field 'txt_grade_src'", TextView.class);
    target.txt_grade_points_src = Utils.findRequiredViewAsType(source, R.id.txt_grade_points_src, "field 'txt_grade_points_src'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentFinalReportCardAdapter.StudentViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of quietly nulling
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_subject = null;
    target.txt_sub_code = null;
    target.txt_total_marks_src = null;
    target.txt_grade_src = null;
    target.txt_grade_points_src = null;
  }
}
