/*
 * Binds the four text views of a medical-history row holder to the views with matching ids in the
 * row layout, and clears them on unbind. The constructor fills the holder's fields from the source
 * view, and each lookup fails with an exception if its id is missing or has another type. unbind
 * may run only once after construction, because a second call throws.
 */
package ca.elvenix.smartclass.student.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.student.adapter.StudentMedHistoryAdapter.ItemViewHolder;

public class StudentMedHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ItemViewHolder target;

  @UiThread
  public StudentMedHistoryAdapter$ItemViewHolder_ViewBinding(ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is absent or the
    // view has the wrong type.
    target.tv_type_item = Utils.findRequiredViewAsType(source, R.id.tv_type_item, "field 'tv_type_item'", TextView.class);
    target.tv_source_item = Utils.findRequiredViewAsType(source, R.id.tv_source_item, "field 'tv_source_item'", TextView.class);
    target.tv_symptom_item = Utils.findRequiredViewAsType(source, R.id.tv_symptom_item, "field 'tv_symptom_item'", TextView.class);
    target.tv_instru_item = Utils.findRequiredViewAsType(source, R.id.tv_instru_item, "field 'tv_instru_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewHolder target = this.target;
    // A null target means unbind has already run. Nulling the target before the fields is what
    // lets this check catch a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type_item = null;
    target.tv_source_item = null;
    target.tv_symptom_item = null;
    target.tv_instru_item = null;
  }
}
