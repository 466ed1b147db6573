/*
 * Fills the ten view fields of an event item holder from its row view by resource id, and releases
 * them again in unbind. Each lookup is required, so a row layout that lacks one of these ids fails
 * in the constructor with an error that names the missing field. Unbind works once only, because
 * it drops its own reference to the holder and throws if called a second time.
 */
package ca.elvenix.smartclass.events.school_events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class UpcomingSchoolEventsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UpcomingSchoolEventsAdapter.ItemViewHolder target;

  public UpcomingSchoolEventsAdapter$ItemViewHolder_ViewBinding(
      UpcomingSchoolEventsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each found view is cast to the field's widget type, so an id attached to a widget of another
    // type also fails here.
    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    // status is looked up as a plain View with no cast, so a widget of any type with this id is
    // accepted.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpcomingSchoolEventsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy taken above lets the fields below still be cleared after the binding has
    // dropped its own reference.
    this.target = null;

    target.txtLongMsg = null;
    target.txtDate = null;
    target.txtTime = null;
    target.img = null;
    target.txtMsg = null;
    target.txtFileName = null;
    target.recyclerView = null;
    target.txtViewMore = null;
    target.status = null;
    target.imgEdit = null;
  }
}
