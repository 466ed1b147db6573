/*
 * Fills the six view fields of a student row (photo, name, class, count, row container and
 * selection box) by looking up each id in the row view and checking its type. A missing or
 * mistyped view throws at bind time, so the row layout must contain all six ids. unbind sets every
 * field to null and rejects a second call.
 */
package ca.elvenix.smartclass.teacher_diary.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedbackListAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private FeedbackListAdapter.StudentViewHolder target;

  public FeedbackListAdapter$StudentViewHolder_ViewBinding(
      FeedbackListAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // The photo field expects a SimpleDraweeView under my_image_view, and the type check throws if
    // the layout supplies another view class.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", SimpleDraweeView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
    target.rlSelectionBox = Utils.findRequiredViewAsType(source, R.id.rl_selection_box, "field 'rlSelectionBox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw.
    this.target = null;

    target.ivStudentImg = null;
    target.txtStudentName = null;
    target.txtClass = null;
    target.txtCount = null;
    target.mainLinear = null;
    target.rlSelectionBox = null;
  }
}
