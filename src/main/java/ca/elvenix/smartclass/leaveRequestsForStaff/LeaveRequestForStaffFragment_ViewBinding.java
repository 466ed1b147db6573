/*
 * Wires the views of the staff leave-request fragment's layout into that fragment's fields, and
 * later detaches them. The constructor looks up each required view under source and assigns it to
 * the matching field of target. For six clickable views it also keeps the view in a private field
 * and attaches a click listener that forwards to target.onViewClicked. unbind reverses this: it
 * nulls every field the constructor set, then removes those six listeners and drops the kept
 * views, and it may run only once per binding.
 */
package ca.elvenix.smartclass.leaveRequestsForStaff;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class LeaveRequestForStaffFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private LeaveRequestForStaffFragment target;

  /**
   * The six view fields below keep the clickable views so that unbind can still remove their
   * listeners after the fragment's own fields have been cleared.
   */
  private View view2131297510;

  private View view2131297494;

  private View view2131297523;

  private View view2131296391;

  private View view2131296547;

  private View view2131297526;

  /**
   * Every lookup is required: if an id is missing from source, the library raises an error whose
   * message includes the quoted description, so the layout must contain all of these views before
   * binding.
   */
  public LeaveRequestForStaffFragment_ViewBinding(final LeaveRequestForStaffFragment target,
      View source) {
    this.target = target;

    View view;
    target.etStaffName = Utils.findRequiredViewAsType(source, R.id.et_staff_name, "field 'etStaffName'", EditText.class);
    target.etStaffId = Utils.findRequiredViewAsType(source, R.id.et_staff_id, "field 'etStaffId'", EditText.class);
    target.etRequestType = Utils.findRequiredViewAsType(source, R.id.et_requestType, "field 'etRequestType'", EditText.class);
    // For clickable views the untyped view is found first and then cast for the field, so the same
    // object both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.edt_txt_start_date, "field 'edtTxtStartDate' and method 'onViewClicked'");
    target.edtTxtStartDate = Utils.castView(view, R.id.edt_txt_start_date, "field 'edtTxtStartDate'", EditText.class);
    view2131297510 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; the handler passes the clicked view
    // through, so onViewClicked must tell the six sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_txt_end_date, "field 'edtTxtEndDate' and method 'onViewClicked'");
    target.edtTxtEndDate = Utils.castView(view, R.id.edt_txt_end_date, "field 'edtTxtEndDate'", EditText.class);
    view2131297494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // The linear_enddate and linear_date layouts are clickable as well as the two date edit texts,
    // and all four route to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.linear_enddate, "field 'linear_enddate' and method 'onViewClicked'");
    target.linear_enddate = Utils.castView(view, R.id.linear_enddate, "field 'linear_enddate'", RelativeLayout.class);
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.datelayout = Utils.findRequiredViewAsType(source, R.id.datelayout, "field 'datelayout'", LinearLayout.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.txenddate = Utils.findRequiredViewAsType(source, R.id.txenddate, "field 'txenddate'", TextView.class);
    target.sg_leaverequestsView = Utils.findRequiredViewAsType(source, R.id.sg_leaverequestsView, "field 'sg_leaverequestsView'", SegmentedGroup.class);
    target.rb_create = Utils.findRequiredViewAsType(source, R.id.rb_create, "field 'rb_create'", RadioButton.class);
    target.rb_leave_request_history = Utils.findRequiredViewAsType(source, R.id.rb_leave_request_history, "field 'rb_leave_request_history'", RadioButton.class);
    // cancel and send reach the same handler as the date views; no separate method is bound for
    // them.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leaveRequestsHistory = Utils.findRequiredViewAsType(source, R.id.leaveRequestsHistory, "field 'leaveRequestsHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linear_date' and method 'onViewClicked'");
    target.linear_date = Utils.castView(view, R.id.linear_date, "field 'linear_date'", RelativeLayout.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leave_early_animater = Utils.findRequiredViewAsType(source, R.id.leave_early_animater, "field 'leave_early_animater'", ViewAnimator.class);
  }

  /**
   * The binding forgets target before clearing anything, so a second call throws
   * IllegalStateException instead of touching a fragment whose fields are already null.
   */
  @Override
  public void unbind() {
    LeaveRequestForStaffFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStaffName = null;
    target.etStaffId = null;
    target.etRequestType = null;
    target.edtTxtStartDate = null;
    target.edtTxtEndDate = null;
    target.etReason = null;
    target.linear_enddate = null;
    target.datelayout = null;
    target.txtdate = null;
    target.txt_nodata = null;
    target.txenddate = null;
    target.sg_leaverequestsView = null;
    target.rb_create = null;
    target.rb_leave_request_history = null;
    target.cancel = null;
    target.send = null;
    target.leaveRequestsHistory = null;
    target.linear_date = null;
    target.leave_early_animater = null;

    // Listeners are removed through the kept views rather than through target's fields, because
    // those fields were just set to null; removing them also drops the anonymous listeners'
    // reference to the fragment.
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
  }
}
