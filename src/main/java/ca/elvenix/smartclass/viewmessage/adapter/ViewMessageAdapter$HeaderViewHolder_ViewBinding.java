/*
 * Looks up the month TextView by id in a header row's view and stores it in
 * HeaderViewHolder.txtMonth; unbind clears that field again.
 */
package ca.elvenix.smartclass.viewmessage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ViewMessageAdapter$HeaderViewHolder_ViewBinding implements Unbinder {

  private ViewMessageAdapter.HeaderViewHolder target;

  public ViewMessageAdapter$HeaderViewHolder_ViewBinding(ViewMessageAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewMessageAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each instance can unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
