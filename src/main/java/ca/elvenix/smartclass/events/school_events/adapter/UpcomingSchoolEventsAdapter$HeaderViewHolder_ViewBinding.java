/*
 * Looks up the month TextView in a header row's view and stores it on the holder, then clears that
 * reference again in unbind, which can run only once.
 */
package ca.elvenix.smartclass.events.school_events.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class UpcomingSchoolEventsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UpcomingSchoolEventsAdapter.HeaderViewHolder target;

  public UpcomingSchoolEventsAdapter$HeaderViewHolder_ViewBinding(
      UpcomingSchoolEventsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingSchoolEventsAdapter.HeaderViewHolder target = this.target;
    // The target is nulled right after this check, so a second call to unbind always lands here
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
