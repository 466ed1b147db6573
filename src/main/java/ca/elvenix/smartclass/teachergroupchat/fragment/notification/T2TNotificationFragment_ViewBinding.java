/*
 * Finds the fragment's list and empty-text views in the inflated layout by id and stores them in
 * its fields, failing if either view is missing; unbind clears them.
 */
package ca.elvenix.smartclass.teachergroupchat.fragment.notification;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class T2TNotificationFragment_ViewBinding implements Unbinder {
  private T2TNotificationFragment target;

  public T2TNotificationFragment_ViewBinding(T2TNotificationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewToday, "field 'recyclerView'", RecyclerView.class);

    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T2TNotificationFragment target = this.target;
    // unbind works only once: a second call throws rather than clearing a fragment it no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_empty = null;
  }
}
