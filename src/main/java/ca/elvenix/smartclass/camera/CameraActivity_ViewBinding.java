/*
 * Binds CameraActivity's attachments layout and recycler view by id from a root view (by default
 * the window's decor view) and clears both fields again on unbind.
 */
package ca.elvenix.smartclass.camera;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class CameraActivity_ViewBinding implements Unbinder {
    private CameraActivity target;

    public CameraActivity_ViewBinding(CameraActivity target2) {
        this(target2, target2.getWindow().getDecorView());
    }

    public CameraActivity_ViewBinding(CameraActivity target2, View source) {
        this.target = target2;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // field name appears in the message.
        target2.linearAttachments = Utils.findRequiredViewAsType(source, R.id.linear_attachments, "field 'linearAttachments'", LinearLayout.class);
        target2.recycler_camera = Utils.findRequiredViewAsType(source, R.id.recycler_camera, "field 'recycler_camera'", RecyclerView.class);
    }

    /**
     * unbind may succeed only once; a second call finds target null and throws.
     */
    @Override
    public void unbind() {
        CameraActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.linearAttachments = null;
            target2.recycler_camera = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
