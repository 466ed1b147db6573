/*
 * Binds the six report-card TextViews of a CourseReportCardAdapter.StudentViewHolder to the views
 * of one inflated row, and later releases them. The constructor looks up each view by id inside
 * the row and stores it directly into the holder's package-visible fields. ButterKnife.bind in the
 * holder's constructor finds this class through its Outer$Inner_ViewBinding name. After unbind the
 * holder references no view.
 */
package ca.elvenix.smartclass.ReportCard.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class CourseReportCardAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private CourseReportCardAdapter.StudentViewHolder target;

  public CourseReportCardAdapter$StudentViewHolder_ViewBinding(
      CourseReportCardAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is of another type; the
    // quoted string names the field in that error.
    target.txt_student_id_src = Utils.findRequiredViewAsType(source, R.id.txt_student_id_src, "field 'txt_student_id_src'", TextView.class);
    target.txt_student_name_src = Utils.findRequiredViewAsType(source, R.id.txt_student_name_src, "field 'txt_student_name_src'", TextView.class);
    target.txt_total_marks_src = Utils.findRequiredViewAsType(source, R.id.txt_total_marks_src, "field 'txt_total_marks_src'", TextView.class);
    target.txt_grade_src = Utils.findRequiredViewAsType(source, R.id.txt_grade_src, "field 'txt_grade_src'", TextView.class);
    target.txt_grade_points_src = Utils.findRequiredViewAsType(source, R.id.txt_grade_points_src, "field 'txt_grade_points_src'", TextView.class);
    target.txt_rank_src = Utils.findRequiredViewAsType(source, R.id.txt_rank_src, "field 'txt_rank_src'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseReportCardAdapter.StudentViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind call fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_student_id_src = null;
    target.txt_student_name_src = null;
    target.txt_total_marks_src = null;
    target.txt_grade_src = null;
    target.txt_grade_points_src = null;
    target.txt_rank_src = null;
  }
}
