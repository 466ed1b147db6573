/*
 * Fills the view fields of a StudentRequestAdapter.DataViewHolder from its inflated row and later
 * clears them. The constructor looks up each field by resource id under the given root view, and
 * unbind nulls them again. unbind may be called only once per binding.
 */
package ca.elvenix.smartclass.teachergroupchat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentRequestAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private StudentRequestAdapter.DataViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type, so the row layout must hold all eight ids.
   */
  public StudentRequestAdapter$DataViewHolder_ViewBinding(StudentRequestAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtSend = Utils.findRequiredViewAsType(source, R.id.show_status, "field 'txtSend'", TextView.class);
    target.rlsend = Utils.findRequiredViewAsType(source, R.id.rlsend, "field 'rlsend'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.iv_Selection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'iv_Selection'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentRequestAdapter.DataViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtName = null;
    target.txtEmail = null;
    target.txtMsg = null;
    target.txtSend = null;
    target.rlsend = null;
    target.rlMain = null;
    target.iv_Selection = null;
  }
}
