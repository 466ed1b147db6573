/*
 * Connects the month TextView of a header row to its holder and later disconnects it. The
 * constructor looks the view up in the inflated row and stores it on the holder, and unbind clears
 * it again.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentPickUpDetailsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private StudentPickUpDetailsAdapter.HeaderViewHolder target;

  @UiThread
  public StudentPickUpDetailsAdapter$HeaderViewHolder_ViewBinding(
      StudentPickUpDetailsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentPickUpDetailsAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
