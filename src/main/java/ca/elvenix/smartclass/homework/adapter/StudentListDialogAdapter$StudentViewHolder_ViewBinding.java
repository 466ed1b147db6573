/*
 * Fills the four view fields of a StudentViewHolder from an inflated row, and clears them again.
 * The constructor looks up each view by id in the row's root and assigns it to the matching holder
 * field. unbind nulls the same fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.homework.adapter.StudentListDialogAdapter.StudentViewHolder;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentListDialogAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentViewHolder target;

  @UiThread
  public StudentListDialogAdapter$StudentViewHolder_ViewBinding(StudentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
