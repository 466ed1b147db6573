/*
 * Wires the six meeting-row views into an UpcomingMeetingAdapter.ItemViewHolder and clears them
 * again on unbind(). The holder passed in must already exist, and construction fills its fields
 * from source. unbind() may be called only once.
 */
package ca.elvenix.smartclass.meeting.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class UpcomingMeetingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UpcomingMeetingAdapter.ItemViewHolder target;

  @UiThread
  public UpcomingMeetingAdapter$ItemViewHolder_ViewBinding(
      UpcomingMeetingAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or if that view is not a TextView, and
    // the message names the field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txt_discription = Utils.findRequiredViewAsType(source, R.id.txt_discription, "field 'txt_discription'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.btn_start_meeting = Utils.findRequiredViewAsType(source, R.id.btn_start_meeting, "field 'btn_start_meeting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingMeetingAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes a second unbind() fail at the null
    // check.
    this.target = null;

    target.txtTitle = null;
    target.txt_discription = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txt_status = null;
    target.btn_start_meeting = null;
  }
}
