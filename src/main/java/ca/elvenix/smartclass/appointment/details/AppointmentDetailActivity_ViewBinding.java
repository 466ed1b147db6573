/*
 * Binds the views of an appointment detail layout into fields of an AppointmentDetailActivity, and
 * sends clicks on four buttons to its onViewClicked method. The one-argument constructor searches
 * the activity window's decor view, while the two-argument one searches any given root. The four
 * button views are also kept in this object so unbind can later remove their listeners. unbind
 * clears every bound field on the activity and may run only once per binding.
 */
package ca.elvenix.smartclass.appointment.details;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class AppointmentDetailActivity_ViewBinding implements Unbinder {
  private AppointmentDetailActivity target;

  private View btnCancelView;

  private View btnConfirmView;

  private View addMeetingView;

  private View endMeetingView;

  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
    // Because the decor view is the search root, each required lookup below fails unless the
    // activity's layout is already in place.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in its message, if the
    // id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_title_value, "field 'txtTitleValue'", TextView.class);
    target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtDateValue'", TextView.class);
    target.txtTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_time_value, "field 'txtTimeValue'", TextView.class);
    target.txtConfirmValue = Utils.findRequiredViewAsType(source, R.id.txt_confirm_value, "field 'txtConfirmValue'", TextView.class);
    target.rvStudentsList = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rvStudentsList'", RecyclerView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    // The button is first fetched as a plain View, so the same object can be cast into the
    // activity field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener ignores clicks that arrive before the previous click's reset has
    // run, so a quick double tap calls onViewClicked once. All four buttons share that one
    // handler, so it must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_meeting, "field 'addMeeting' and method 'onViewClicked'");
    target.addMeeting = Utils.castView(view, R.id.add_meeting, "field 'addMeeting'", Button.class);
    addMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_meeting, "field 'end_meeting' and method 'onViewClicked'");
    target.end_meeting = Utils.castView(view, R.id.end_meeting, "field 'end_meeting'", Button.class);
    endMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last two fields are bound after the buttons. A missing id here still throws, even though
    // button listeners are already attached.
    target.txt_meeting_invities_count = Utils.findRequiredViewAsType(source, R.id.txt_meeting_invities_count, "field 'txt_meeting_invities_count'", TextView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentDetailActivity target = this.target;
    // target doubles as the bound flag: it is cleared on the first call, so a second unbind fails
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitleValue = null;
    target.txtDateValue = null;
    target.txtTimeValue = null;
    target.txtConfirmValue = null;
    target.rvStudentsList = null;
    target.parentViewAnimator = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.addMeeting = null;
    target.end_meeting = null;
    target.txt_meeting_invities_count = null;
    target.llButtons = null;

    // Detaching the listeners matters because each anonymous listener holds the activity, and the
    // views could otherwise keep it reachable after unbind.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    addMeetingView.setOnClickListener(null);
    addMeetingView = null;
    endMeetingView.setOnClickListener(null);
    endMeetingView = null;
  }
}
