/*
 * Fills the month TextView of a LateArrivalChangesListAdapter.HeaderViewHolder from its row view,
 * and clears it again on unbind. unbind works once: it nulls target first, so a second call finds
 * null and throws IllegalStateException.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class LateArrivalChangesListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private LateArrivalChangesListAdapter.HeaderViewHolder target;

  public LateArrivalChangesListAdapter$HeaderViewHolder_ViewBinding(
      LateArrivalChangesListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    LateArrivalChangesListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
