/*
 * Copies the fragment's recyclerView and txt_empty views from the inflated layout into its fields,
 * failing at bind time if either id is missing or has the wrong type; unbind later sets both
 * fields back to null.
 */
package ca.elvenix.smartclass.channel.school_channel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class SchoolChannelFragment_ViewBinding implements Unbinder {
  private SchoolChannelFragment target;

  @UiThread
  public SchoolChannelFragment_ViewBinding(SchoolChannelFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolChannelFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_empty = null;
  }
}
