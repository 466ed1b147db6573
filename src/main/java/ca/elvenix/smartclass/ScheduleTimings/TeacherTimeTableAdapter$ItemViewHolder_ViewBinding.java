/*
 * Connects the eight TextView fields of a TeacherTimeTableAdapter row holder to the views in its
 * row layout, and later releases them. The constructor looks up every field from the source view
 * in one pass. unbind nulls the same fields and may be called only once per binding.
 */
package ca.elvenix.smartclass.ScheduleTimings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class TeacherTimeTableAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private TeacherTimeTableAdapter.ItemViewHolder target;

  public TeacherTimeTableAdapter$ItemViewHolder_ViewBinding(TeacherTimeTableAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a TextView. The quoted field
    // name is used in that error message.
    target.txtPeriodnameWithTime = Utils.findRequiredViewAsType(source, R.id.txt_periodname_with_time, "field 'txtPeriodnameWithTime'", TextView.class);
    target.txtSlotOnMon = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_mon, "field 'txtSlotOnMon'", TextView.class);
    target.txtSlotOnTue = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_tue, "field 'txtSlotOnTue'", TextView.class);
    target.txtSlotOnWed = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_wed, "field 'txtSlotOnWed'", TextView.class);
    target.txtSlotOnThu = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_thu, "field 'txtSlotOnThu'", TextView.class);
    target.txtSlotOnFri = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_fri, "field 'txtSlotOnFri'", TextView.class);
    target.txtSlotOnSat = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_sat, "field 'txtSlotOnSat'", TextView.class);
    target.txtSlotOnSun = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_sun, "field 'txtSlotOnSun'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherTimeTableAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the null check above.
    this.target = null;

    target.txtPeriodnameWithTime = null;
    target.txtSlotOnMon = null;
    target.txtSlotOnTue = null;
    target.txtSlotOnWed = null;
    target.txtSlotOnThu = null;
    target.txtSlotOnFri = null;
    target.txtSlotOnSat = null;
    target.txtSlotOnSun = null;
  }
}
