/*
 * Binds and releases the single month label of a section-header row holder. The constructor fills
 * txtMonth from the row's view tree, and unbind clears it once; a repeated unbind throws
 * IllegalStateException.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ScheduledAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private ScheduledAdapter.HeaderViewHolder target;

    public ScheduledAdapter$HeaderViewHolder_ViewBinding(ScheduledAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // Throws if the header layout lacks txt_month or that view is not a TextView.
        target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    }

    @Override
    public void unbind() {
        ScheduledAdapter.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMonth = null;
    }
}
