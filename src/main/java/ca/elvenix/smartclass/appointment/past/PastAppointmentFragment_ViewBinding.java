/*
 * Connects PastAppointmentFragment's fields to views in its inflated layout and sends clicks on
 * the two date rows to its onclick method. The constructor looks up each required view by id and
 * fails with the quoted field description when a view is missing or has the wrong type. unbind
 * clears the fields and the click listeners, and it may be called only once per instance.
 */
package ca.elvenix.smartclass.appointment.past;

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

public class PastAppointmentFragment_ViewBinding implements Unbinder {
    private PastAppointmentFragment target;

    /**
     * These two fields keep the date-row views so unbind can remove the listeners set on them.
     */
    private View view2131362860;
    private View view2131362850;

    public PastAppointmentFragment_ViewBinding(final PastAppointmentFragment target, View source) {
        this.target = target;

        View view;
        target.rvPast = Utils.findRequiredViewAsType(source, R.id.rv_past, "field 'rvPast'", RecyclerView.class);
        // This row is both a bound field and a click source, so it is found once as a plain View
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.rl_startdate, "field 'rl_startdate' and method 'onclick'");
        target.rl_startdate = Utils.castView(view, R.id.rl_startdate, "field 'rl_startdate'", RelativeLayout.class);
        view2131362860 = view;
        // A debouncing listener drops a second click that arrives before the first has finished,
        // so one tap opens one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_enddate, "field 'rl_enddate' and method 'onclick'");
        target.rl_enddate = Utils.castView(view, R.id.rl_enddate, "field 'rl_enddate'", RelativeLayout.class);
        view2131362850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.txtStartdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtStartdate'", TextView.class);
        target.txtEnddate = Utils.findRequiredViewAsType(source, R.id.txenddate, "field 'txtEnddate'", TextView.class);
        target.txtNoPastData = Utils.findRequiredViewAsType(source, R.id.txt_no_past_data, "field 'txtNoPastData'", TextView.class);
        target.pastViewAnimator = Utils.findRequiredViewAsType(source, R.id.past_viewAnimator, "field 'pastViewAnimator'", ViewAnimator.class);
        target.swipeRefreshLayoutPast = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutPast, "field 'swipeRefreshLayoutPast'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PastAppointmentFragment target = this.target;
        // A second call throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPast = null;
        target.rl_startdate = null;
        target.rl_enddate = null;
        target.txtStartdate = null;
        target.txtEnddate = null;
        target.txtNoPastData = null;
        target.pastViewAnimator = null;
        target.swipeRefreshLayoutPast = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbind.
        view2131362860.setOnClickListener(null);
        view2131362860 = null;
        view2131362850.setOnClickListener(null);
        view2131362850 = null;
    }
}
