/*
 * Wires the six views of a meeting row into a TodayMeetingAdapter.ItemViewHolder and later
 * releases them. Construction copies each view from the source row into the holder. unbind() may
 * run once and leaves the holder without view references.
 */
package ca.elvenix.smartclass.meeting.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class TodayMeetingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TodayMeetingAdapter.ItemViewHolder target;

  @UiThread
  public TodayMeetingAdapter$ItemViewHolder_ViewBinding(TodayMeetingAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txt_discription = Utils.findRequiredViewAsType(source, R.id.txt_discription, "field 'txt_discription'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    // The start-meeting control is typed as a TextView, so the view with this id in the layout
    // must be a TextView or a subclass of it.
    target.btn_start_meeting = Utils.findRequiredViewAsType(source, R.id.btn_start_meeting, "field 'btn_start_meeting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayMeetingAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind() throws before it touches the holder.
    this.target = null;

    target.txtTitle = null;
    target.txt_discription = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txt_status = null;
    target.btn_start_meeting = null;
  }
}
