/*
 * Wires the schedule fragment's views to its fields once its layout is inflated, and undoes that
 * on teardown. The constructor looks up the recycler, the calendar and the add button under the
 * given root, and sends the button's clicks to the fragment's onViewClicked. unbind nulls those
 * fields, detaches the listener, and may be called only once.
 */
package ca.elvenix.smartclass.appointment.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.calendarview.CalendarCustomView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ScheduleAppointmentFragment_ViewBinding implements Unbinder {
  private ScheduleAppointmentFragment target;

  /**
   * Kept apart from target.fabAdd so that unbind can still detach the listener after that field
   * has been cleared.
   */
  private View fabAddClickView;

  public ScheduleAppointmentFragment_ViewBinding(final ScheduleAppointmentFragment target,
      View source) {
    this.target = target;

    View view;
    target.recycler_scheduleAppointments = Utils.findRequiredViewAsType(source, R.id.recycler_scheduleAppointments, "field 'recycler_scheduleAppointments'", SuperRecyclerView.class);
    target.calenderView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calenderView'", CalendarCustomView.class);
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onViewClicked'");
    target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    fabAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleAppointmentFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_scheduleAppointments = null;
    target.calenderView = null;
    target.fabAdd = null;

    fabAddClickView.setOnClickListener(null);
    this.fabAddClickView = null;
  }
}
