/*
 * Wires a teacher row holder to its views: the constructor looks up the four row views by id in
 * the inflated row and stores each, cast to its type, in the holder's fields, and unbind sets them
 * back to null. Unbinding twice throws, because the first call drops the stored holder.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class TeachersListAdapter$TeacherViewHolder_ViewBinding implements Unbinder {
  private TeachersListAdapter.TeacherViewHolder target;

  @UiThread
  public TeachersListAdapter$TeacherViewHolder_ViewBinding(
      TeachersListAdapter.TeacherViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from the row or
    // belongs to a view of another type.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeachersListAdapter.TeacherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
