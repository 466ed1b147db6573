/*
 * Fills the sixteen view fields of a request row's holder by looking each up by id in the row
 * view, then drops them all in unbind. The constructor sets target, and unbind nulls it before
 * clearing the views, so unbind works once and a later call throws. The fields set here match the
 * @BindView fields declared in ItemViewHolder one for one, so adding or removing a field there
 * needs the same change in both the constructor and unbind.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class LeaveRequestHistotyListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private LeaveRequestHistotyListAdapter.ItemViewHolder target;

  public LeaveRequestHistotyListAdapter$ItemViewHolder_ViewBinding(
      LeaveRequestHistotyListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the row layout lacks the id, or the view there is not of the
    // given class, ButterKnife throws and puts the quoted field description in its message. A
    // layout change must therefore keep every id and view type below.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image,
        "field 'ivStudentImage'", CircularImageView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txtstudentId = Utils.findRequiredViewAsType(source, R.id.txtstudentId, "field 'txtstudentId'", TextView.class);
    target.txtgrade = Utils.findRequiredViewAsType(source, R.id.txtgrade, "field 'txtgrade'", TextView.class);
    target.requestuserId = Utils.findRequiredViewAsType(source, R.id.requestuserId, "field 'requestuserId'", TextView.class);
    target.requestednameBy = Utils.findRequiredViewAsType(source, R.id.requestednameBy, "field 'requestednameBy'", TextView.class);
    target.txtRequestType = Utils.findRequiredViewAsType(source, R.id.txt_request_type, "field 'txtRequestType'", TextView.class);
    target.txt_start_date = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txt_start_date'", TextView.class);
    target.txt_end_date = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txt_end_date'", TextView.class);
    target.reasonlayout = Utils.findRequiredViewAsType(source, R.id.reasonlayout, "field 'reasonlayout'", LinearLayout.class);
    target.txt_reject_reason = Utils.findRequiredViewAsType(source, R.id.txt_reject_reason, "field 'txt_reject_reason'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the views can still be cleared after the instance has let go of
    // its holder.
    LeaveRequestHistotyListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields no longer point at the row's views.
    target.ivStudentImage = null;
    target.txt_reason = null;
    target.txt_date = null;
    target.txt_stu_name = null;
    target.txtstudentId = null;
    target.txtgrade = null;
    target.requestuserId = null;
    target.requestednameBy = null;
    target.txtRequestType = null;
    target.txt_start_date = null;
    target.txt_end_date = null;
    target.reasonlayout = null;
    target.txt_reject_reason = null;
    target.status = null;
    target.txtSection = null;
    target.img_logo = null;
  }
}
