/*
 * Binds the student photo, name text and card of a MarksAssignmentAdapter.StudentViewHolder to one
 * inflated row, and clears them in unbind. The photo field is a CircularImageView and the card is
 * an AndroidX CardView, so the row layout must use those view types under the three ids or the
 * constructor throws.
 */
package ca.elvenix.smartclass.ReportCard.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class MarksAssignmentAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private MarksAssignmentAdapter.StudentViewHolder target;

  public MarksAssignmentAdapter$StudentViewHolder_ViewBinding(
      MarksAssignmentAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'studentName'", TextView.class);
    target.card_student = Utils.findRequiredViewAsType(source, R.id.card_student, "field 'card_student'", CardView.class);
  }

  @Override
  public void unbind() {
    MarksAssignmentAdapter.StudentViewHolder target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.studentName = null;
    target.card_student = null;
  }
}
