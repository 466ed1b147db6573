/*
 * Attaches the item row views of the early pickup history list to the fields of ItemViewHolder,
 * and detaches them again. The constructor looks up sixteen views under source by id and casts
 * each to the field's declared type; it fails if any id is missing or has the wrong type. unbind
 * nulls those same sixteen fields and the stored holder. No click handlers are set here, so unbind
 * has no listeners to remove. A second unbind throws IllegalStateException because target has
 * already been cleared.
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

public class EarlyPickUpHistotyListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null once unbind has run.
   */
  private EarlyPickUpHistotyListAdapter.ItemViewHolder target;

  public EarlyPickUpHistotyListAdapter$ItemViewHolder_ViewBinding(EarlyPickUpHistotyListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Layout ids and field names differ in places; here iv_student_image fills ivStudentImage, and
    // txt_request_type fills txtRequestType further down.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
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
    // The only container bound here; the adapter shows or hides it by approval status instead of
    // setting text on it.
    target.reasonlayout = Utils.findRequiredViewAsType(source, R.id.reasonlayout, "field 'reasonlayout'", LinearLayout.class);
    target.txt_reject_reason = Utils.findRequiredViewAsType(source, R.id.txt_reject_reason, "field 'txt_reject_reason'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    EarlyPickUpHistotyListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call stop at the check above.
    this.target = null;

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
