/*
 * Connects the nine view fields of the notification row holder to views found in an inflated row,
 * and later releases them. The constructor fills every field from the given root view, and unbind
 * clears them and may be called only once per binding.
 */
package ca.elvenix.smartclass.teachergroupchat.fragment.notification.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class T2TNotificationAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private T2TNotificationAdapter.DataViewHolder target;

  public T2TNotificationAdapter$DataViewHolder_ViewBinding(T2TNotificationAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so the row layout must contain all nine ids.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.show_status, "field 'txtStatus'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T2TNotificationAdapter.DataViewHolder target = this.target;
    // A second unbind call finds the target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.myImageView = null;
    target.txtName = null;
    target.txtEmail = null;
    target.txtMsg = null;
    target.txtStatus = null;
    target.rlStatus = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.llButtons = null;
  }
}
