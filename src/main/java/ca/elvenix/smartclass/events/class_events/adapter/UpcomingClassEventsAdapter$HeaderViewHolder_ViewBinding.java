/*
 * Fills the month header holder's single text view from an inflated row by id, and clears it again
 * on unbind.
 */
package ca.elvenix.smartclass.events.class_events.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class UpcomingClassEventsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UpcomingClassEventsAdapter.HeaderViewHolder target;

  public UpcomingClassEventsAdapter$HeaderViewHolder_ViewBinding(
      UpcomingClassEventsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingClassEventsAdapter.HeaderViewHolder target = this.target;
    // A second unbind call throws here, because the first call already nulled the target and the
    // holder's view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
