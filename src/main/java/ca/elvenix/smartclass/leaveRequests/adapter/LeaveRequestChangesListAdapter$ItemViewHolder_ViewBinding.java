/*
 * Fills every view field of a leave-request row holder from the row view and sets each one back to
 * null on unbind. Both the approve and not-approve controls are looked up as TextView, so any view
 * type that extends TextView in the row layout satisfies the lookup.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class LeaveRequestChangesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestChangesListAdapter.ItemViewHolder target;

  public LeaveRequestChangesListAdapter$ItemViewHolder_ViewBinding(LeaveRequestChangesListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field in its message when the id
    // is absent from the row layout or the view has an incompatible type, so a layout change
    // surfaces at bind time rather than later as a null field.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.btn_notapprove = Utils.findRequiredViewAsType(source, R.id.btn_notapprove, "field 'btn_notapprove'", TextView.class);
    target.btn_approve = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'btn_approve'", TextView.class);
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txtstudentId = Utils.findRequiredViewAsType(source, R.id.txtstudentId, "field 'txtstudentId'", TextView.class);
    target.txtgrade = Utils.findRequiredViewAsType(source, R.id.txtgrade, "field 'txtgrade'", TextView.class);
    target.requestuserId = Utils.findRequiredViewAsType(source, R.id.requestuserId, "field 'requestuserId'", TextView.class);
    target.requestednameBy = Utils.findRequiredViewAsType(source, R.id.requestednameBy, "field 'requestednameBy'", TextView.class);
    target.txtRequestType = Utils.findRequiredViewAsType(source, R.id.txt_request_type, "field 'txtRequestType'", TextView.class);
    target.txt_start_date = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txt_start_date'", TextView.class);
    target.txt_end_date = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txt_end_date'", TextView.class);
    target.txtProfileType = Utils.findRequiredViewAsType(source, R.id.txt_profile_type, "field 'txtProfileType'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveRequestChangesListAdapter.ItemViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw here instead of
    // silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a view field added to the holder
    // needs a line in both places.
    target.ivStudentImage = null;
    target.txt_reason = null;
    target.txt_date = null;
    target.btn_notapprove = null;
    target.btn_approve = null;
    target.txt_stu_name = null;
    target.txtstudentId = null;
    target.txtgrade = null;
    target.requestuserId = null;
    target.requestednameBy = null;
    target.txtRequestType = null;
    target.txt_start_date = null;
    target.txt_end_date = null;
    target.txtProfileType = null;
  }
}
