/*
 * Connects the nine views of a notification row to the fields of a
 * NotifyAdapter.NotificationHolder and later releases them. The constructor finds each view by id
 * in the row and casts it to the field's type. unbind first drops its own holder reference, then
 * nulls every field, so the holder no longer keeps the row views.
 */
package ca.elvenix.smartclass.channel.school_channel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class NotifyAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private NotifyAdapter.NotificationHolder target;

  public NotifyAdapter$NotificationHolder_ViewBinding(NotifyAdapter.NotificationHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has a
    // different type, so the row layout must contain all nine ids.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtSortMsg = Utils.findRequiredViewAsType(source, R.id.txt_sort_msg, "field 'txtSortMsg'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtLongMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyAdapter.NotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields is what makes any later unbind throw.
    this.target = null;

    target.myImageView = null;
    target.txtName = null;
    target.txtSortMsg = null;
    target.txtEmail = null;
    target.txtLongMsg = null;
    target.txtDate = null;
    target.recyclerView = null;
    target.txtViewMore = null;
    target.txtFileName = null;
  }
}
