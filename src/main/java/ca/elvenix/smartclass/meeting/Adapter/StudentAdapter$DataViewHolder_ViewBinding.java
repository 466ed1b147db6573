/*
 * Wires the four views of a student row into a StudentAdapter.DataViewHolder and later releases
 * them. The constructor copies each view found under the row's source view into the holder's
 * fields. unbind() may run only once, and afterwards the holder keeps no view references.
 */
package ca.elvenix.smartclass.meeting.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentAdapter$DataViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind() sets it to null, which is how a second unbind is detected.
   */
  private StudentAdapter.DataViewHolder target;

  @UiThread
  public StudentAdapter$DataViewHolder_ViewBinding(StudentAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // Looks up the view by id below source and casts it to the given type. A missing view, or a
    // view of another type, throws, and the quoted field name appears in the message.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any later call hit the exception above.
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txtEmail = null;
    target.txtStudentId = null;
  }
}
