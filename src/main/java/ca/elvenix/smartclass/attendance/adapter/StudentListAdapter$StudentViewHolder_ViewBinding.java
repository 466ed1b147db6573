/*
 * Connects the four views of one student row to a StudentListAdapter.StudentViewHolder and later
 * disconnects them. The constructor finds each view by id inside source and stores it, cast to its
 * declared type, in the holder's field. unbind sets those fields back to null and may run only
 * once.
 */
package ca.elvenix.smartclass.attendance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentListAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentListAdapter.StudentViewHolder target;

  public StudentListAdapter$StudentViewHolder_ViewBinding(StudentListAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the holder field, so the error raised for a missing or wrongly typed
    // view points to that field.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentListAdapter.StudentViewHolder target = this.target;
    // this.target is set to null below, so a second unbind call fails here instead of acting on a
    // holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
