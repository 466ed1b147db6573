/*
 * Binds the four views of one previous-attendance row into the fields of its view holder, and
 * clears them again through ButterKnife's Unbinder. The constructor looks each view up by id under
 * the source view and stores it in the matching holder field. unbind nulls those fields and the
 * stored target.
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

public class PreviousAttendanceStudentListAdapter$PreviousStudentViewHolder_ViewBinding implements Unbinder {
  private PreviousAttendanceStudentListAdapter.PreviousStudentViewHolder target;

  public PreviousAttendanceStudentListAdapter$PreviousStudentViewHolder_ViewBinding(
      PreviousAttendanceStudentListAdapter.PreviousStudentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing under source or the view is of
    // another type, so a layout without any of these ids cannot be bound.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreviousAttendanceStudentListAdapter.PreviousStudentViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind finds nothing and throws; each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
