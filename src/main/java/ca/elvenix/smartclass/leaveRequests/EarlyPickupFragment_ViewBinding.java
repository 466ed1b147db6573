/*
 * Finds each view the early pickup screen uses inside the given root view and stores it in the
 * matching field of the fragment. It also sends clicks on four rows (date, grade, section and end
 * date) to the fragment's onViewClicked. The constructor does all of this at once and throws
 * IllegalStateException at the first id that is absent or has the wrong widget class. unbind
 * undoes it once: it nulls every stored view and takes the four listeners off.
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

public class EarlyPickupFragment_ViewBinding implements Unbinder {
    /**
     * Set to null as the first step of unbind, which is how a second unbind call is detected.
     */
    private EarlyPickupFragment target;

    /**
     * These clickable rows are kept only so that unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View view899;
    private View view912;
    private View view880;
    private View view90;

    /**
     * target is final because each anonymous listener below captures it; source must contain every
     * id used here or no binding is returned.
     */
    public EarlyPickupFragment_ViewBinding(final EarlyPickupFragment target, View source) {
        this.target = target;

        View view;
        target.earlyrecycleview = Utils.findRequiredViewAsType(source, R.id.earlyrecycleview, "field 'earlyrecycleview'", RecyclerView.class);
        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", RecyclerView.class);
        target.sg_addressrequestView = Utils.findRequiredViewAsType(source, R.id.sg_addressrequestView, "field 'sg_addressrequestView'", SegmentedGroup.class);
        target.rb_early_release = Utils.findRequiredViewAsType(source, R.id.rb_early_release, "field 'rb_early_release'", RadioButton.class);
        target.rb_sub_pickup = Utils.findRequiredViewAsType(source, R.id.rb_sub_pickup, "field 'rb_sub_pickup'", RadioButton.class);
        // The view is looked up and then cast in two steps because it is both stored and given a
        // listener; the description names the method too, so a missing-view error mentions both
        // uses.
        view = Utils.findRequiredView(source, R.id.linear_date, "field 'linear_date' and method 'onViewClicked'");
        target.linear_date = Utils.castView(view, R.id.linear_date, "field 'linear_date'", RelativeLayout.class);
        view899 = view;
        // The debouncing listener drops further clicks until a reset posted to the main thread
        // runs, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The grade, section and end date rows repeat the date row's pattern, and all four pass
        // the tapped view as p0 to the same handler.
        view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
        target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
        view912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
        target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
        view880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_enddate, "field 'linear_enddate' and method 'onViewClicked'");
        target.linear_enddate = Utils.castView(view, R.id.linear_enddate, "field 'linear_enddate'", RelativeLayout.class);
        view90 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are display only and get no listener.
        target.datelayout = Utils.findRequiredViewAsType(source, R.id.datelayout, "field 'datelayout'", LinearLayout.class);
        target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
        target.txenddate = Utils.findRequiredViewAsType(source, R.id.txenddate, "field 'txenddate'", TextView.class);
        target.leave_early_animater = Utils.findRequiredViewAsType(source, R.id.leave_early_animater, "field 'leave_early_animater'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        // The local copy outlives the null assignment below, which marks the binding cleared so
        // that a repeat call throws instead of running twice.
        EarlyPickupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no view references, so any of its code that runs later
        // will find these fields null.
        target.earlyrecycleview = null;
        target.history = null;
        target.sg_addressrequestView = null;
        target.rb_early_release = null;
        target.rb_sub_pickup = null;
        target.linear_date = null;
        target.linearGrade = null;
        target.txtGrade = null;
        target.linearSection = null;
        target.txtClass = null;
        target.linear_enddate = null;
        target.datelayout = null;
        target.txtdate = null;
        target.txt_nodata = null;
        target.txenddate = null;
        target.leave_early_animater = null;

        // Each listener captures the fragment, so detaching them stops these views from keeping it
        // reachable; these fields were all set in the constructor, so none is null here.
        view899.setOnClickListener(null);
        view899 = null;
        view912.setOnClickListener(null);
        view912 = null;
        view880.setOnClickListener(null);
        view880 = null;
        view90.setOnClickListener(null);
        view90 = null;
    }
}
