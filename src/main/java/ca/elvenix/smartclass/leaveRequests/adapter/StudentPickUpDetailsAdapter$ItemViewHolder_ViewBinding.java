/*
 * Fills every view field of a pick-up detail row holder from the row's inflated layout, and
 * empties those fields again on unbind. The constructor keeps the holder in target. It then looks
 * up each of the twenty-six views by its resource id and stores it, cast to the expected widget
 * type, on the matching holder field. unbind takes target and clears it, so a second call throws,
 * then sets each holder field to null so the holder stops referencing the row's views. The
 * constructor must run on the UI thread, before any bind code reads these fields.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentPickUpDetailsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private StudentPickUpDetailsAdapter.ItemViewHolder target;

  @UiThread
  public StudentPickUpDetailsAdapter$ItemViewHolder_ViewBinding(
      StudentPickUpDetailsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the layout has no view
    // with that id or the view is of another type, so a layout change must keep every id listed
    // here.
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
    target.reasonlayout = Utils.findRequiredViewAsType(source, R.id.reasonlayout, "field 'reasonlayout'", LinearLayout.class);
    target.txt_reject_reason = Utils.findRequiredViewAsType(source, R.id.txt_reject_reason, "field 'txt_reject_reason'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    // The two parent images, the guardian image and the pick-up person's image are
    // CircularImageView, so their views in the layout must be of that class, not a plain
    // ImageView.
    target.iv_parent1_image = Utils.findRequiredViewAsType(source, R.id.iv_parent1_image, "field 'iv_parent1_image'", CircularImageView.class);
    target.iv_parent2_image = Utils.findRequiredViewAsType(source, R.id.iv_parent2_image, "field 'iv_parent2_image'", CircularImageView.class);
    target.iv_guardian_image = Utils.findRequiredViewAsType(source, R.id.iv_guardian_image, "field 'iv_guardian_image'", CircularImageView.class);
    target.iv_person_pickup_image = Utils.findRequiredViewAsType(source, R.id.iv_person_pickup_image, "field 'iv_person_pickup_image'", CircularImageView.class);
    target.txt_picked_up_name = Utils.findRequiredViewAsType(source, R.id.txt_picked_up_name, "field 'txt_picked_up_name'", TextView.class);
    target.txt_phone_no = Utils.findRequiredViewAsType(source, R.id.txt_phone_no, "field 'txt_phone_no'", TextView.class);
    target.txt_relation = Utils.findRequiredViewAsType(source, R.id.txt_relation, "field 'txt_relation'", TextView.class);
    // The checkboxes for the two parents and the guardian are looked up the same way, so each
    // needs its id in the same row layout.
    target.chk_parent_1 = Utils.findRequiredViewAsType(source, R.id.chk_parent_1, "field 'chk_parent_1'", CheckBox.class);
    target.chk_parent_2 = Utils.findRequiredViewAsType(source, R.id.chk_parent_2, "field 'chk_parent_2'", CheckBox.class);
    target.chk_guardian = Utils.findRequiredViewAsType(source, R.id.chk_guardian, "field 'chk_guardian'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the holder fields below still be
    // cleared during this call.
    StudentPickUpDetailsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added above needs a matching
    // null here, or the holder keeps a reference to the old view.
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
    target.iv_parent1_image = null;
    target.iv_parent2_image = null;
    target.iv_guardian_image = null;
    target.iv_person_pickup_image = null;
    target.txt_picked_up_name = null;
    target.txt_phone_no = null;
    target.txt_relation = null;
    target.chk_parent_1 = null;
    target.chk_parent_2 = null;
    target.chk_guardian = null;
  }
}
