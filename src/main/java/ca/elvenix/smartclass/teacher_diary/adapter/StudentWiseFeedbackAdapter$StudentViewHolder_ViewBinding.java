/*
 * Looks up the message, date and subject text views of a feedback row by id and assigns them to
 * the holder, throwing if any view is missing or is not a TextView. unbind nulls the three fields
 * and throws on a second call, because the first call clears target.
 */
package ca.elvenix.smartclass.teacher_diary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentWiseFeedbackAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentWiseFeedbackAdapter.StudentViewHolder target;

  public StudentWiseFeedbackAdapter$StudentViewHolder_ViewBinding(
      StudentWiseFeedbackAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // All three ids have to exist in the row layout that the holder is built from.
    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentWiseFeedbackAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLongMsg = null;
    target.txtDate = null;
    target.txtSubject = null;
  }
}
