/*
 * Finds the five row views by id inside the holder's root view and assigns them to the
 * NotificationHolder fields, then clears them again on unbind. Each lookup fails fast: a missing
 * id or a view of another type throws, and the error message names the field.
 */
package ca.elvenix.smartclass.channel.class_chanel.read.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class ReadClassChannelNotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private ReadClassChannelNotificationAdapter.NotificationHolder target;

  public ReadClassChannelNotificationAdapter$NotificationHolder_ViewBinding(
      ReadClassChannelNotificationAdapter.NotificationHolder target, View source) {
    // The target is kept so unbind can clear the same holder later.
    this.target = target;

    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadClassChannelNotificationAdapter.NotificationHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ivDriverImage = null;
    target.txtStudentName = null;
    target.imgMore = null;
    target.txtEmail = null;
    target.txtCall = null;
  }
}
