/*
 * Wires the month header row's TextView into a NotifyAdapter.HeaderViewHolder and later detaches
 * it: the constructor finds txt_month in the row view, and unbind drops that reference again.
 */
package ca.elvenix.smartclass.channel.school_channel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class NotifyAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private NotifyAdapter.HeaderViewHolder target;

  public NotifyAdapter$HeaderViewHolder_ViewBinding(NotifyAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyAdapter.HeaderViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
