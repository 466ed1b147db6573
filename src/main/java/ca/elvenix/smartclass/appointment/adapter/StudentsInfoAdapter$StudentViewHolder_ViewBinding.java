/*
 * Wires a student row holder to its views: the constructor looks up the five row views by id in
 * the inflated row and stores each, cast to its type, in the holder's fields, and unbind sets them
 * back to null. Unbinding twice throws, because the first call drops the stored holder.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentsInfoAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentsInfoAdapter.StudentViewHolder target;

  @UiThread
  public StudentsInfoAdapter$StudentViewHolder_ViewBinding(
      StudentsInfoAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from the row or
    // belongs to a view of another type.
    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txtStudent, "field 'txtStudent'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
    target.ll_grade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
    target.ll_section = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'll_section'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentsInfoAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStudent = null;
    target.txtGrade = null;
    target.txtSection = null;
    target.ll_grade = null;
    target.ll_section = null;
  }
}
