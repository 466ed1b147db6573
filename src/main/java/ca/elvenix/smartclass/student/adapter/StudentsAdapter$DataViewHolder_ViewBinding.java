/*
 * Binds a student row holder's picture view and its name, email and id text views to the views
 * with matching ids in the row layout, and clears them on unbind. Each lookup in the constructor
 * fails with an exception if its id is missing or has another type. unbind may run only once,
 * because a second call finds the target already cleared and throws.
 */
package ca.elvenix.smartclass.student.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.student.adapter.StudentsAdapter.DataViewHolder;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentsAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private DataViewHolder target;

  @UiThread
  public StudentsAdapter$DataViewHolder_ViewBinding(DataViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is absent or the
    // view has the wrong type.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataViewHolder target = this.target;
    // The target is nulled before the fields are cleared, and that is what lets this check detect
    // a repeated unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txtEmail = null;
    target.txtStudentId = null;
  }
}
