/*
 * Binds the five TextView fields of the adapter's item view holder to views found by id in a row's
 * layout, and clears them again on unbind. The constructor looks up each view and fails if it is
 * missing or of the wrong type. unbind can succeed only once.
 */
package ca.elvenix.smartclass.incidents.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentMedHistoryIncidentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StudentMedHistoryIncidentAdapter.ItemViewHolder target;

  public StudentMedHistoryIncidentAdapter$ItemViewHolder_ViewBinding(
      StudentMedHistoryIncidentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tv_type_item = Utils.findRequiredViewAsType(source, R.id.tv_type_item, "field 'tv_type_item'", TextView.class);
    target.tv_source_item = Utils.findRequiredViewAsType(source, R.id.tv_source_item, "field 'tv_source_item'", TextView.class);
    target.tv_symptom_item = Utils.findRequiredViewAsType(source, R.id.tv_symptom_item, "field 'tv_symptom_item'", TextView.class);
    target.tv_instru_item = Utils.findRequiredViewAsType(source, R.id.tv_instru_item, "field 'tv_instru_item'", TextView.class);
    target.txt_view_more = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txt_view_more'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentMedHistoryIncidentAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type_item = null;
    target.tv_source_item = null;
    target.tv_symptom_item = null;
    target.tv_instru_item = null;
    target.txt_view_more = null;
  }
}
