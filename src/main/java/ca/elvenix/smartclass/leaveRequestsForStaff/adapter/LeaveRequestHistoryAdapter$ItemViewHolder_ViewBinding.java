/*
 * Binds the fourteen views of a leave-request history row to the fields of ItemViewHolder, and
 * unbind sets each of them back to null. Every lookup is required and typed, so the row layout
 * must contain each id with a compatible view class, or construction fails with an error naming
 * the field. No listeners are attached here, so unbind only has to clear fields; calling it a
 * second time throws IllegalStateException.
 */
package ca.elvenix.smartclass.leaveRequestsForStaff.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class LeaveRequestHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestHistoryAdapter.ItemViewHolder target;

  public LeaveRequestHistoryAdapter$ItemViewHolder_ViewBinding(
      LeaveRequestHistoryAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The profile picture view is typed as CircularImageView, so the layout must use that class at
    // iv_student_image; the adapter loads images into it with Glide.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_staff_name = Utils.findRequiredViewAsType(source, R.id.txt_staff_name, "field 'txt_staff_name'", TextView.class);
    target.txtstaffId = Utils.findRequiredViewAsType(source, R.id.txtstaffId, "field 'txtstaffId'", TextView.class);
    target.txtgrade = Utils.findRequiredViewAsType(source, R.id.txtgrade, "field 'txtgrade'", TextView.class);
    target.requestuserId = Utils.findRequiredViewAsType(source, R.id.requestuserId, "field 'requestuserId'", TextView.class);
    target.txtRequestType = Utils.findRequiredViewAsType(source, R.id.txt_request_type, "field 'txtRequestType'", TextView.class);
    target.txt_start_date = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txt_start_date'", TextView.class);
    target.txt_end_date = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txt_end_date'", TextView.class);
    target.reasonlayout = Utils.findRequiredViewAsType(source, R.id.reasonlayout, "field 'reasonlayout'", LinearLayout.class);
    target.txt_reject_reason = Utils.findRequiredViewAsType(source, R.id.txt_reject_reason, "field 'txt_reject_reason'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target field is cleared first because it is the only record of whether this binding has
    // already been undone.
    LeaveRequestHistoryAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImage = null;
    target.txt_reason = null;
    target.txt_date = null;
    target.txt_staff_name = null;
    target.txtstaffId = null;
    target.txtgrade = null;
    target.requestuserId = null;
    target.txtRequestType = null;
    target.txt_start_date = null;
    target.txt_end_date = null;
    target.reasonlayout = null;
    target.txt_reject_reason = null;
    target.status = null;
    target.img_logo = null;
  }
}
