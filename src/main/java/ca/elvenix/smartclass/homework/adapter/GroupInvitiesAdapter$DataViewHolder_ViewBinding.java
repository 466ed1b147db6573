/*
 * Attaches a GroupInvitiesAdapter member-row holder to six views found by id in the inflated row:
 * picture, email, name, admin label, remove-or-exit label and a nested list. unbind releases all
 * six and may run only once.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class GroupInvitiesAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private GroupInvitiesAdapter.DataViewHolder target;

  public GroupInvitiesAdapter$DataViewHolder_ViewBinding(GroupInvitiesAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or is of a different view type. The
    // quoted field name appears in that error.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAdmin = Utils.findRequiredViewAsType(source, R.id.txt_admin, "field 'txtAdmin'", TextView.class);
    target.txt_remove_person = Utils.findRequiredViewAsType(source, R.id.txt_remove_person, "field 'txt_remove_person'", TextView.class);
    target.rv_invites = Utils.findRequiredViewAsType(source, R.id.rv_invites, "field 'rv_invites'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupInvitiesAdapter.DataViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a repeated unbind fails here instead
    // of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtEmail = null;
    target.txtName = null;
    target.txtAdmin = null;
    target.txt_remove_person = null;
    target.rv_invites = null;
  }
}
