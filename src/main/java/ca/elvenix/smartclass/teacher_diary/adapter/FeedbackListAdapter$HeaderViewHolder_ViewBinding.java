/*
 * Links a header row's grade label to its field by id and throws if that view is missing or is not
 * a TextView; unbind nulls the field.
 */
package ca.elvenix.smartclass.teacher_diary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class FeedbackListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FeedbackListAdapter.HeaderViewHolder target;

  public FeedbackListAdapter$HeaderViewHolder_ViewBinding(
      FeedbackListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtGradeName = Utils.findRequiredViewAsType(source, R.id.txt_grade_name, "field 'txtGradeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any repeated unbind fail at the check above.
    this.target = null;

    target.txtGradeName = null;
  }
}
