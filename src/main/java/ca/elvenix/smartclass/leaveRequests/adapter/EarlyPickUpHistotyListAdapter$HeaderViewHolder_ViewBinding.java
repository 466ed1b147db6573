/*
 * Binds the month header row of the early pickup history list: the constructor finds the txt_month
 * TextView under the row's root and stores it in the holder, and unbind clears that field and its
 * own reference, throwing IllegalStateException if called twice.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class EarlyPickUpHistotyListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private EarlyPickUpHistotyListAdapter.HeaderViewHolder target;

  public EarlyPickUpHistotyListAdapter$HeaderViewHolder_ViewBinding(EarlyPickUpHistotyListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    EarlyPickUpHistotyListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
