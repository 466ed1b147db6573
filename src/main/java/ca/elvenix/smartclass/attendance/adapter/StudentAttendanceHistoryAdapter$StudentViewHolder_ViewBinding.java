/*
 * Binds the six text views of one attendance-history row into the fields of its view holder, and
 * releases them through ButterKnife's Unbinder. The constructor looks each view up by id under the
 * source view and fails if any is missing or not a TextView. unbind nulls every field and the
 * stored target, and it throws if it is called a second time.
 */
package ca.elvenix.smartclass.attendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentAttendanceHistoryAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentAttendanceHistoryAdapter.StudentViewHolder target;

  public StudentAttendanceHistoryAdapter$StudentViewHolder_ViewBinding(
      StudentAttendanceHistoryAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txt_present, "field 'txtPresent'", TextView.class);
    target.txtAbsent = Utils.findRequiredViewAsType(source, R.id.txt_absent, "field 'txtAbsent'", TextView.class);
    target.txtLate = Utils.findRequiredViewAsType(source, R.id.txt_late, "field 'txtLate'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    // The view with id student_id goes into the field txt_student. This name keeps its underscore,
    // unlike the other fields.
    target.txt_student = Utils.findRequiredViewAsType(source, R.id.student_id, "field 'txt_student'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentAttendanceHistoryAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPresent = null;
    target.txtAbsent = null;
    target.txtLate = null;
    target.txtTotal = null;
    target.txt_student = null;
  }
}
