/*
 * Binds the leave request screen to its fragment: lists for changes, late arrivals and history, a
 * segmented group with radio buttons, grade and section pickers, start and end date rows, and the
 * text and animator views around them. Four rows (grade, section, date and end date) forward
 * clicks through debouncing listeners to the fragment's single onViewClicked. The constructor
 * throws IllegalStateException at the first id that is absent or of the wrong class. unbind may
 * run only once, and it nulls every field and removes those listeners.
 */
package ca.elvenix.smartclass.leaveRequests;

import android.view.View;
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

public class LeaveRequestFragment_ViewBinding implements Unbinder {
    /**
     * This becomes null in unbind, and a later unbind call checks for that and throws.
     */
    private LeaveRequestFragment target;

    /**
     * Each of these holds one clickable row only so that its listener can be detached in unbind.
     */
    private View view912;
    private View view880;
    private View view899;
    private View view90;

    /**
     * Fields are assigned in statement order, so if one lookup throws, the fields assigned before
     * it stay set on the fragment and no binding object is returned.
     */
    public LeaveRequestFragment_ViewBinding(final LeaveRequestFragment target, View source) {
        this.target = target;

        View view;
        target.changesrecycleview = Utils.findRequiredViewAsType(source, R.id.changesrecycleview, "field 'changesrecycleview'", RecyclerView.class);
        target.latearrivalrecycleview = Utils.findRequiredViewAsType(source, R.id.latearrivalrecycleview, "field 'latearrivalrecycleview'", RecyclerView.class);
        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", RecyclerView.class);
        // The radio buttons and segmented group get no listener from this class, so selection
        // changes do not reach the fragment through it.
        target.rb_absent = Utils.findRequiredViewAsType(source, R.id.rb_absent, "field 'rb_absent'", RadioButton.class);
        // A lookup followed by castView is used here because the same view also gets a listener; a
        // row that is not a RelativeLayout fails in castView, with the field named in the message.
        view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
        target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
        view912 = view;
        // Quick repeat taps are collapsed by the debouncing listener, and p0 is the tapped row,
        // which lets the shared handler tell grade, section and the two dates apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sg_addressrequestView = Utils.findRequiredViewAsType(source, R.id.sg_addressrequestView, "field 'sg_addressrequestView'", SegmentedGroup.class);
        target.rb_late_arrival = Utils.findRequiredViewAsType(source, R.id.rb_late_arrival, "field 'rb_late_arrival'", RadioButton.class);
        target.rb_sub_pickup = Utils.findRequiredViewAsType(source, R.id.rb_sub_pickup, "field 'rb_sub_pickup'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
        target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
        view880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
        target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_date, "field 'linear_date' and method 'onViewClicked'");
        target.linear_date = Utils.castView(view, R.id.linear_date, "field 'linear_date'", RelativeLayout.class);
        view899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_enddate, "field 'linear_enddate' and method 'onViewClicked'");
        target.linear_enddate = Utils.castView(view, R.id.linear_enddate, "field 'linear_enddate'", RelativeLayout.class);
        view90 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here on are display only.
        target.datelayout = Utils.findRequiredViewAsType(source, R.id.datelayout, "field 'datelayout'", LinearLayout.class);
        target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
        target.txenddate = Utils.findRequiredViewAsType(source, R.id.txenddate, "field 'txenddate'", TextView.class);
        target.leave_early_animater = Utils.findRequiredViewAsType(source, R.id.leave_early_animater, "field 'leave_early_animater'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        // The local copy survives the null assignment below, which marks the binding cleared
        // before any field is touched.
        LeaveRequestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared, so fragment code that runs after unbind
        // will find these fields null.
        target.changesrecycleview = null;
        target.latearrivalrecycleview = null;
        target.history = null;
        target.rb_absent = null;
        target.linearGrade = null;
        target.sg_addressrequestView = null;
        target.rb_late_arrival = null;
        target.rb_sub_pickup = null;
        target.linearSection = null;
        target.txtGrade = null;
        target.txtClass = null;
        target.linear_date = null;
        target.linear_enddate = null;
        target.datelayout = null;
        target.txtdate = null;
        target.txt_nodata = null;
        target.txenddate = null;
        target.leave_early_animater = null;

        // Removing the listeners drops the last link from these rows back to the fragment through
        // the captured target.
        view912.setOnClickListener(null);
        view912 = null;
        view880.setOnClickListener(null);
        view880 = null;
        view899.setOnClickListener(null);
        view899 = null;
        view90.setOnClickListener(null);
        view90 = null;
    }
}
