/*
 * Binds the attendance row holder's date and status TextViews by id from the row view, and throws
 * if either is missing or has the wrong type. unbind nulls both fields and throws
 * IllegalStateException if the binding was already cleared.
 */
package ca.elvenix.smartclass.student.attendance_info.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentsAttendanceAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private StudentsAttendanceAdapter.DataViewHolder target;

  public StudentsAttendanceAdapter$DataViewHolder_ViewBinding(
      StudentsAttendanceAdapter.DataViewHolder target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentsAttendanceAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects any later unbind call.
    this.target = null;

    target.txtDate = null;
    target.txtStatus = null;
  }
}
