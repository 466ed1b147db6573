/*
 * Connects the header row's month text view to HeaderViewHolder.txtMonth when the holder is
 * created, and clears it on unbind; a second unbind call throws IllegalStateException because
 * target is already null.
 */
package ca.elvenix.smartclass.leaveRequestsForStaff.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class LeaveRequestHistoryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestHistoryAdapter.HeaderViewHolder target;

  public LeaveRequestHistoryAdapter$HeaderViewHolder_ViewBinding(
      LeaveRequestHistoryAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // This lookup is required, so a header layout without txt_month fails here rather than later,
    // when a row is filled.
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveRequestHistoryAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
