/*
 * Fills the view fields of a TodaysClassEventsAdapter row holder from its item view, then clears
 * them on request. The constructor resolves each id under source and casts the view to the field's
 * type, throwing if any view is absent. unbind nulls every field the constructor set and may run
 * only once.
 */
package ca.elvenix.smartclass.events.class_events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class TodaysClassEventsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TodaysClassEventsAdapter.ItemViewHolder target;

  public TodaysClassEventsAdapter$ItemViewHolder_ViewBinding(TodaysClassEventsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    // status is bound as a plain View, so no type cast is checked and a view of any type with this
    // id fits.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    TodaysClassEventsAdapter.ItemViewHolder target = this.target;
    // Nulling this.target before the fields marks the binding as spent, so a repeated unbind
    // throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDate = null;
    target.txtTime = null;
    target.img = null;
    target.txtMsg = null;
    target.txtFileName = null;
    target.recyclerView = null;
    target.txtViewMore = null;
    target.status = null;
    target.imgMore = null;
  }
}
