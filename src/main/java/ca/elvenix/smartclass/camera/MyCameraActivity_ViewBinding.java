/*
 * Sets the activity's attachments layout and RecyclerView fields by finding their ids under a root
 * view, and unbind sets them back to null. A second unbind throws an IllegalStateException.
 */
package ca.elvenix.smartclass.camera;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class MyCameraActivity_ViewBinding implements Unbinder {
  private MyCameraActivity target;

  @UiThread
  public MyCameraActivity_ViewBinding(MyCameraActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCameraActivity_ViewBinding(MyCameraActivity target, View source) {
    this.target = target;

    target.linearAttachments = Utils.findRequiredViewAsType(source, R.id.linear_attachments, "field 'linearAttachments'", LinearLayout.class);
    target.recycler_camera = Utils.findRequiredViewAsType(source, R.id.recycler_camera, "field 'recycler_camera'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCameraActivity target = this.target;
    // Clearing target makes unbind work exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearAttachments = null;
    target.recycler_camera = null;
  }
}
