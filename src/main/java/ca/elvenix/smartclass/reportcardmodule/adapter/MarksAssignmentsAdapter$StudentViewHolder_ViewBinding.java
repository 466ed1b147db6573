/*
 * Looks up the three views of a student row in the inflated layout and stores them in the holder's
 * fields. On unbind it clears those fields and drops the holder reference.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class MarksAssignmentsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private MarksAssignmentsAdapter.StudentViewHolder target;

  public MarksAssignmentsAdapter$StudentViewHolder_ViewBinding(
      MarksAssignmentsAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, so a layout that no longer matches fails as soon as the row is created.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'studentName'", TextView.class);
    target.card_student = Utils.findRequiredViewAsType(source, R.id.card_student, "field 'card_student'", CardView.class);
  }

  @Override
  public void unbind() {
    MarksAssignmentsAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.studentName = null;
    target.card_student = null;
  }
}
