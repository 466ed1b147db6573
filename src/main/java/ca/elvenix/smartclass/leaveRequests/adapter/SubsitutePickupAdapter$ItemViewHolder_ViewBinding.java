/*
 * Fills the twelve view fields of a pickup request row holder from its inflated row, one required
 * lookup per id, and nulls them all on unbind. The constructor is reached through ButterKnife.bind
 * in the holder's constructor, so every field is set before the adapter binds data. After unbind
 * the holder keeps no view references, and a second unbind throws.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class SubsitutePickupAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SubsitutePickupAdapter.ItemViewHolder target;

  /**
   * Binding stops at the first id that is missing or has the wrong view type, so a layout change
   * must keep all twelve ids and their types.
   */
  public SubsitutePickupAdapter$ItemViewHolder_ViewBinding(
      SubsitutePickupAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.iv_student_image = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", CircularImageView.class);
    target.iv_substitute_image = Utils.findRequiredViewAsType(source, R.id.iv_substitute_image, "field 'iv_substitute_image'", CircularImageView.class);
    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", TextView.class);
    target.grade_id = Utils.findRequiredViewAsType(source, R.id.grade_id, "field 'grade_id'", TextView.class);
    target.section_id = Utils.findRequiredViewAsType(source, R.id.section_id, "field 'section_id'", TextView.class);
    target.substitute_name = Utils.findRequiredViewAsType(source, R.id.substitute_name, "field 'substitute_name'", TextView.class);
    target.substitute_phone = Utils.findRequiredViewAsType(source, R.id.substitute_phone, "field 'substitute_phone'", TextView.class);
    target.relation_name = Utils.findRequiredViewAsType(source, R.id.relation_name, "field 'relation_name'", TextView.class);
    target.student_id = Utils.findRequiredViewAsType(source, R.id.student_id, "field 'student_id'", TextView.class);
    // Both buttons are bound as TextView, so the layout may use any TextView subclass for them.
    target.btn_inreview = Utils.findRequiredViewAsType(source, R.id.btn_inreview, "field 'btn_inreview'", TextView.class);
    target.btn_approve = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'btn_approve'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing means a repeated unbind hits
    // the guard instead of running again.
    SubsitutePickupAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_student_image = null;
    target.iv_substitute_image = null;
    target.txt_student_name = null;
    target.grade_id = null;
    target.section_id = null;
    target.substitute_name = null;
    target.substitute_phone = null;
    target.relation_name = null;
    target.student_id = null;
    target.btn_inreview = null;
    target.btn_approve = null;
    target.txt_date = null;
  }
}
