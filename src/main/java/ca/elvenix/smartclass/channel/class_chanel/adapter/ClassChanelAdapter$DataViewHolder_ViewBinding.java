/*
 * Connects a notification row holder to the views of its inflated row. The constructor finds eight
 * required views by id in the source view and stores each one, cast to its widget type, in the
 * matching holder field. Calling unbind once clears every field, and a second call fails.
 */
package ca.elvenix.smartclass.channel.class_chanel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ClassChanelAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private ClassChanelAdapter.DataViewHolder target;

  public ClassChanelAdapter$DataViewHolder_ViewBinding(ClassChanelAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, and the
    // quoted text names the field in that error.
    target.txtSortMsg = Utils.findRequiredViewAsType(source, R.id.txt_sort_msg, "field 'txtSortMsg'", TextView.class);
    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassChanelAdapter.DataViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind stops here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSortMsg = null;
    target.txtLongMsg = null;
    target.txtDate = null;
    target.txtViewMore = null;
    target.recyclerView = null;
    target.txtFileName = null;
    target.imgEdit = null;
    target.txtCount = null;
  }
}
