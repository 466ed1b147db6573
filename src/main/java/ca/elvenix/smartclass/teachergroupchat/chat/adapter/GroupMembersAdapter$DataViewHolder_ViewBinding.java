/*
 * Looks up the six views of a group member row and stores them in the view holder's fields:
 * picture, email, name, admin label, remove control and nested invite list. Unbind nulls them all
 * again. Each lookup throws if the id is missing or the view has another type, and unbind throws
 * when called a second time.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class GroupMembersAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private GroupMembersAdapter.DataViewHolder target;

  @UiThread
  public GroupMembersAdapter$DataViewHolder_ViewBinding(GroupMembersAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // This view type lets onBindViewHolder load the profile picture straight from a URI.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAdmin = Utils.findRequiredViewAsType(source, R.id.txt_admin, "field 'txtAdmin'", TextView.class);
    target.txt_remove_person = Utils.findRequiredViewAsType(source, R.id.txt_remove_person, "field 'txt_remove_person'", TextView.class);
    // The nested list gets its layout manager and adapter at bind time, not here.
    target.rv_invites = Utils.findRequiredViewAsType(source, R.id.rv_invites, "field 'rv_invites'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembersAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the check above.
    this.target = null;

    target.myImageView = null;
    target.txtEmail = null;
    target.txtName = null;
    target.txtAdmin = null;
    target.txt_remove_person = null;
    target.rv_invites = null;
  }
}
