/*
 * Looks up the header row's month TextView by id when a header view holder is built, and clears
 * that reference on unbind; unbind works only once, since it nulls its target first.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class SubsitutePickupAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SubsitutePickupAdapter.HeaderViewHolder target;

  public SubsitutePickupAdapter$HeaderViewHolder_ViewBinding(
      SubsitutePickupAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming 'txtMonth' when the row layout lacks
    // R.id.txt_month or holds another view type there.
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    SubsitutePickupAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
