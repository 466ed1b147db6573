/*
 * Connects the view fields of SchoolEventDetailsActivity to the views in its layout and later
 * releases them. The one-argument constructor searches from the activity window's decor view, so
 * it only works after setContentView. Each lookup throws an exception naming the field when the id
 * is missing or the view has another type. unbind is the counterpart and can run only once.
 */
package ca.elvenix.smartclass.events.school_events.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

/**
 * this <code>SchoolEventDetailsActivity_ViewBinding</code> binds the views of
 * <code>SchoolEventDetailsActivity</code>.
 */
public class SchoolEventDetailsActivity_ViewBinding implements Unbinder {
    // this is binders for the ButterKnife
    private SchoolEventDetailsActivity target;


    public SchoolEventDetailsActivity_ViewBinding(SchoolEventDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Writes straight into the target's fields. The lookups do not depend on one another, so their
     * order has no effect.
     */
    public SchoolEventDetailsActivity_ViewBinding(SchoolEventDetailsActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException with the quoted
        // description when the id is absent from the layout or the found view cannot be cast to
        // the given class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtDateValue'", TextView.class);
        target.txtStartTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_start_time_value, "field 'txtStartTimeValue'", TextView.class);
        target.txtEndTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_end_time_value, "field 'txtEndTimeValue'", TextView.class);
        target.txtRepeatValue = Utils.findRequiredViewAsType(source, R.id.txt_repeat_value, "field 'txtRepeatValue'", TextView.class);
        target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_title_value, "field 'txtTitleValue'", TextView.class);
        target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
        target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
        target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_message_value, "field 'txtMessageValue'", WebView.class);
        target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        SchoolEventDetailsActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this runs the activity holds no view references, and any bound field it reads
        // afterwards is null.
        target.toolbar = null;
        target.txtDateValue = null;
        target.txtStartTimeValue = null;
        target.txtEndTimeValue = null;
        target.txtRepeatValue = null;
        target.txtTitleValue = null;
        target.rvAttachments = null;
        target.llAttachments = null;
        target.txtMessageValue = null;
        target.parentViewAnimator = null;
    }
}
