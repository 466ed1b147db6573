/*
 * Attaches the four views of a student row in the pick-up student list to their holder fields and
 * detaches them on unbind. The constructor keeps the holder as target and looks up the picture,
 * name, grade and id views by resource id, failing with an exception if one is missing or of
 * another type. unbind may run once: it nulls target, so a second call throws, and then clears
 * each field.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentPickuplistAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentPickuplistAdapter.ItemViewHolder target;

  @UiThread
  public StudentPickuplistAdapter$ItemViewHolder_ViewBinding(
      StudentPickuplistAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.iv_student_image = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", ImageView.class);
    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", TextView.class);
    target.txt_student_Grade = Utils.findRequiredViewAsType(source, R.id.txt_student_Grade, "field 'txt_student_Grade'", TextView.class);
    target.txt_student_id = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txt_student_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentPickuplistAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_student_image = null;
    target.txt_student_name = null;
    target.txt_student_Grade = null;
    target.txt_student_id = null;
  }
}
