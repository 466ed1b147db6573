/*
 * Puts the header holder's month text view into its field from the row view, and unbind sets that
 * field back to null so the holder no longer refers to the view.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class LeaveRequestChangesListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestChangesListAdapter.HeaderViewHolder target;

  public LeaveRequestChangesListAdapter$HeaderViewHolder_ViewBinding(LeaveRequestChangesListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveRequestChangesListAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
