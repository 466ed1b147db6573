/*
 * Connects the month header row's TextView to its holder by looking it up by id in the row view
 * when the binding is constructed, and clears that reference again in unbind, which works once per
 * instance.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class LeaveRequestHistotyListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestHistotyListAdapter.HeaderViewHolder target;

  public LeaveRequestHistotyListAdapter$HeaderViewHolder_ViewBinding(
      LeaveRequestHistotyListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveRequestHistotyListAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws here, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
