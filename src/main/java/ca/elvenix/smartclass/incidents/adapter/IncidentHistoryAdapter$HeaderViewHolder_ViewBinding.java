/*
 * Copies the month text view from an inflated header row into a header holder, and sets it back to
 * null on unbind.
 */
package ca.elvenix.smartclass.incidents.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class IncidentHistoryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private IncidentHistoryAdapter.HeaderViewHolder target;

  public IncidentHistoryAdapter$HeaderViewHolder_ViewBinding(
      IncidentHistoryAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    IncidentHistoryAdapter.HeaderViewHolder target = this.target;
    // Unbinding is allowed once; the target is then nulled, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
