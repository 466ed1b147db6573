/*
 * Fills the three view fields of a DataViewHolder (photo, name and student id) from an inflated
 * row. unbind nulls them and the stored target; a second unbind throws IllegalStateException.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.homework.adapter.StudentListForHWAdapter.DataViewHolder;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentListForHWAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private DataViewHolder target;

  @UiThread
  public StudentListForHWAdapter$DataViewHolder_ViewBinding(DataViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class does not match, so the row
    // layout must contain all three ids.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_StudentId, "field 'txtStudentId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtStudentName = null;
    target.txtStudentId = null;
  }
}
