/*
 * Fills the view fields of one row holder in the today's school events list from an inflated row
 * view, and clears them on unbind. Each field is looked up by resource id under the row root and
 * cast to its declared type; a missing or wrongly typed view throws at construction. unbind throws
 * IllegalStateException if called a second time, because the stored target is nulled on the first
 * call.
 */
package ca.elvenix.smartclass.events.school_events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class TodaysSchoolEventsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TodaysSchoolEventsAdapter.ItemViewHolder target;

  public TodaysSchoolEventsAdapter$ItemViewHolder_ViewBinding(TodaysSchoolEventsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    // status is declared as a plain View, so this lookup needs only the id to exist and accepts
    // any view type.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    TodaysSchoolEventsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what turns a repeated unbind into the exception above rather than a
    // second silent clear.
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
