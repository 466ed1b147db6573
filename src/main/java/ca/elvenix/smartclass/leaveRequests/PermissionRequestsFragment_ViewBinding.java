/*
 * Binds the permission request list into the fragment's recycleview field and clears it on unbind;
 * there are no click targets, so there are no listeners to detach.
 */
package ca.elvenix.smartclass.leaveRequests;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class PermissionRequestsFragment_ViewBinding implements Unbinder {
    private PermissionRequestsFragment target;

    public PermissionRequestsFragment_ViewBinding(PermissionRequestsFragment target, View source) {
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview_permission_request_dashboard, "field 'recycleview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PermissionRequestsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
    }
}
