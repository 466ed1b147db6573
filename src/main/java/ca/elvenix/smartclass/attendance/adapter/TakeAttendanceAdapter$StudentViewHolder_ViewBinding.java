/*
 * Connects the four views of one attendance row to a TakeAttendanceAdapter.StudentViewHolder and
 * later disconnects them. The constructor looks up each view by id inside source and assigns it,
 * cast to its declared type, to the matching holder field. unbind nulls the fields again and may
 * be called only once.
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

public class TakeAttendanceAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private TakeAttendanceAdapter.StudentViewHolder target;

  public TakeAttendanceAdapter$StudentViewHolder_ViewBinding(TakeAttendanceAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the holder field, so the error raised for a missing or wrongly typed
    // view identifies that field.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakeAttendanceAdapter.StudentViewHolder target = this.target;
    // Because this.target is cleared on the next line, a second unbind call fails here instead of
    // touching an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
