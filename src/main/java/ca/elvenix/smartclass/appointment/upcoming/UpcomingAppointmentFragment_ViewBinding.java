/*
 * Binds the upcoming-appointments fragment's list, date rows, labels, view animator and
 * swipe-refresh layout to its fields, and later releases them. Both date rows share the fragment's
 * onclick handler. That handler receives the tapped view, so it must tell start from end by that
 * view. unbind clears every bound field and both listeners, and throws if the bindings were
 * already cleared.
 */
package ca.elvenix.smartclass.appointment.upcoming;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class UpcomingAppointmentFragment_ViewBinding implements Unbinder {
  private UpcomingAppointmentFragment target;

  /**
   * The two clickable rows are held here, not only in the fragment, so their listeners can be
   * removed in unbind after the fragment fields are nulled.
   */
  private View rlStartdateClickView;

  private View rlEnddateClickView;

  public UpcomingAppointmentFragment_ViewBinding(final UpcomingAppointmentFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvUpcoming = Utils.findRequiredViewAsType(source, R.id.rv_upcoming, "field 'rvUpcoming'", RecyclerView.class);
    // findRequiredView throws IllegalStateException if the id is absent from source, and the
    // message names the field and method from this text. The layout must therefore contain every
    // id bound here.
    view = Utils.findRequiredView(source, R.id.rl_startdate, "field 'rl_startdate' and method 'onclick'");
    target.rl_startdate = Utils.castView(view, R.id.rl_startdate, "field 'rl_startdate'", RelativeLayout.class);
    rlStartdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enddate, "field 'rl_enddate' and method 'onclick'");
    target.rl_enddate = Utils.castView(view, R.id.rl_enddate, "field 'rl_enddate'", RelativeLayout.class);
    rlEnddateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The start and end labels come from the ids txtdate and txenddate, whose names differ from
    // the fields. Renaming either id means editing these lines.
    target.txtStartdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtStartdate'", TextView.class);
    target.txtEnddate = Utils.findRequiredViewAsType(source, R.id.txenddate, "field 'txtEnddate'", TextView.class);
    target.txtNoUpcomingData = Utils.findRequiredViewAsType(source, R.id.txt_no_upcoming_data, "field 'txtNoUpcomingData'", TextView.class);
    target.upcomingViewAnimator = Utils.findRequiredViewAsType(source, R.id.upcoming_viewAnimator, "field 'upcomingViewAnimator'", ViewAnimator.class);
    target.swipeRefreshLayoutUpcoming = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutUpcoming, "field 'swipeRefreshLayoutUpcoming'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UpcomingAppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUpcoming = null;
    target.rl_startdate = null;
    target.rl_enddate = null;
    target.txtStartdate = null;
    target.txtEnddate = null;
    target.txtNoUpcomingData = null;
    target.upcomingViewAnimator = null;
    target.swipeRefreshLayoutUpcoming = null;

    rlStartdateClickView.setOnClickListener(null);
    this.rlStartdateClickView = null;
    rlEnddateClickView.setOnClickListener(null);
    this.rlEnddateClickView = null;
  }
}
