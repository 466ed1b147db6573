/*
 * Binds LeadsActivity's views by id and sends clicks on the create-lead button to onViewClicked;
 * unbind nulls those fields, detaches that one listener, and may be called only once.
 */
package ca.elvenix.smartclass.frontdesk.adapter.dashboardactivities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LeadsActivity_ViewBinding implements Unbinder {
    private LeadsActivity target;

    /**
     * Only the create-lead button has a click handler, so it is the only view kept for listener
     * removal.
     */
    private View view7f0a0204;

    /**
     * Looks views up from the window's decor view, so setContentView must have run first or the
     * required lookups fail.
     */
    public LeadsActivity_ViewBinding(LeadsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LeadsActivity_ViewBinding(final LeadsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewanimator_leads = Utils.findRequiredViewAsType(source, R.id.viewanimator_leads, "field 'viewanimator_leads'", ViewAnimator.class);
        target.recyclerView_leads = Utils.findRequiredViewAsType(source, R.id.recyclerView_leads, "field 'recyclerView_leads'", RecyclerView.class);
        // Fetched as a plain View so it can fill the field and also keep its listener reference; a
        // missing id raises an error naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.fab_create_lead, "field 'fab_create_lead' and method 'onViewClicked'");
        target.fab_create_lead = Utils.castView(view, R.id.fab_create_lead, "field 'fab_create_lead'", FloatingActionButton.class);
        view7f0a0204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are field-only lookups, and each fails when binding if it is absent
        // or not of the stated type.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.txt_clear_all = Utils.findRequiredViewAsType(source, R.id.txt_clear_all, "field 'txt_clear_all'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.txt_nodata_leads = Utils.findRequiredViewAsType(source, R.id.txt_nodata_leads, "field 'txt_nodata_leads'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LeadsActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.viewanimator_leads = null;
        target.recyclerView_leads = null;
        target.fab_create_lead = null;
        target.et_search = null;
        target.txt_clear_all = null;
        target.swipeRefreshLayout = null;
        target.txt_nodata_leads = null;

        // Detaching the listener drops the reference to the activity that the anonymous callback
        // holds through the captured target.
        view7f0a0204.setOnClickListener(null);
        view7f0a0204 = null;
    }
}
