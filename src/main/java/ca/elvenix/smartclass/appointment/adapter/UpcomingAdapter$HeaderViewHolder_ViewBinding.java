/*
 * Puts the month label of a section-header row into its holder field, and nulls it on unbind.
 * unbind works only once, because the first call clears the stored target and a second call
 * throws.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class UpcomingAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UpcomingAdapter.HeaderViewHolder target;

  public UpcomingAdapter$HeaderViewHolder_ViewBinding(UpcomingAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingAdapter.HeaderViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
