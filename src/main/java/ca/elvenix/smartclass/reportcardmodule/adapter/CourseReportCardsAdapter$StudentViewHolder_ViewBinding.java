/*
 * Finds the six text views of a student report-card row in the given item view and stores them in
 * the StudentViewHolder's fields. unbind nulls those fields again and may be called only once; a
 * second call throws IllegalStateException because target is already null.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class CourseReportCardsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private CourseReportCardsAdapter.StudentViewHolder target;

  public CourseReportCardsAdapter$StudentViewHolder_ViewBinding(
      CourseReportCardsAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view found is not a TextView, so
    // the row layout must contain all six ids.
    target.txt_student_id_src = Utils.findRequiredViewAsType(source, R.id.txt_student_id_src, "field 'txt_student_id_src'", TextView.class);
    target.txt_student_name_src = Utils.findRequiredViewAsType(source, R.id.txt_student_name_src, "field 'txt_student_name_src'", TextView.class);
    target.txt_total_marks_src = Utils.findRequiredViewAsType(source, R.id.txt_total_marks_src, "field 'txt_total_marks_src'", TextView.class);
    target.txt_grade_src = Utils.findRequiredViewAsType(source, R.id.txt_grade_src, "field 'txt_grade_src'", TextView.class);
    target.txt_grade_points_src = Utils.findRequiredViewAsType(source, R.id.txt_grade_points_src, "field 'txt_grade_points_src'", TextView.class);
    target.txt_rank_src = Utils.findRequiredViewAsType(source, R.id.txt_rank_src, "field 'txt_rank_src'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseReportCardsAdapter.StudentViewHolder target = this.target;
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
