/*
 * Fills the seven view fields of a SubmittedStudentAdapter.DataViewHolder from an inflated row:
 * photo, name, email, marks, student id, status and badge. unbind nulls the same fields and the
 * stored target. Because target is cleared first, a second unbind finds it null and throws
 * IllegalStateException.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.homework.adapter.SubmittedStudentAdapter.DataViewHolder;

import com.mikhaellopez.circularimageview.CircularImageView;

public class SubmittedStudentAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private DataViewHolder target;

  @UiThread
  public SubmittedStudentAdapter$DataViewHolder_ViewBinding(DataViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view's class differs, so the
    // layout must contain all seven ids.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txt_marks = Utils.findRequiredViewAsType(source, R.id.txt_marks, "field 'txt_marks'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_badge = Utils.findRequiredViewAsType(source, R.id.txt_badge, "field 'txt_badge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the null check above.
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txtEmail = null;
    target.txt_marks = null;
    target.txtStudentId = null;
    target.txt_status = null;
    target.txt_badge = null;
  }
}
