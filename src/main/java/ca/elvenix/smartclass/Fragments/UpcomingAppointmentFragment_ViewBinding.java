/*
 * Binds the fragment's viewAnimator field to R.id.viewAnimator in the given view, and unbind
 * clears it again.
 */
package ca.elvenix.smartclass.Fragments;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class UpcomingAppointmentFragment_ViewBinding implements Unbinder {
  private UpcomingAppointmentFragment target;

  public UpcomingAppointmentFragment_ViewBinding(UpcomingAppointmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the string
    // names the field in that error.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    UpcomingAppointmentFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;
  }
}
