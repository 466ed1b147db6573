/*
 * Links AppointmentMainFragment's four view fields to views found by id under a given root, and
 * clears them again on unbind. Construction fails if any id is missing or has the wrong type.
 */
package ca.elvenix.smartclass.appointment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AppointmentMainFragment_ViewBinding implements Unbinder {
  private AppointmentMainFragment target;

  public AppointmentMainFragment_ViewBinding(AppointmentMainFragment target, View source) {
    this.target = target;

    target.rbSchedule = Utils.findRequiredViewAsType(source, R.id.rb_schedule, "field 'rbSchedule'", RadioButton.class);
    target.rbUpcoming = Utils.findRequiredViewAsType(source, R.id.rb_upcoming, "field 'rbUpcoming'", RadioButton.class);
    target.rbPast = Utils.findRequiredViewAsType(source, R.id.rb_past, "field 'rbPast'", RadioButton.class);
    target.sgAppointment = Utils.findRequiredViewAsType(source, R.id.sgAppointment, "field 'sgAppointment'", SegmentedGroup.class);
  }

  @Override
  public void unbind() {
    AppointmentMainFragment target = this.target;
    // target doubles as the bound flag, so a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSchedule = null;
    target.rbUpcoming = null;
    target.rbPast = null;
    target.sgAppointment = null;
  }
}
