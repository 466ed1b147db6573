/*
 * Puts the views of an upcoming-appointment row into the fields of its holder, and clears them
 * again. The constructor finds each of the seventeen views by resource id in the inflated row and
 * stores it on the holder. unbind nulls those same fields. It works only once, because it also
 * clears the stored target, and a second call finds nothing to release and throws.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class UpcomingAdapter$DataViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. A null value means the bindings have already been
   * released.
   */
  private UpcomingAdapter.DataViewHolder target;

  public UpcomingAdapter$DataViewHolder_ViewBinding(UpcomingAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class, and the
    // quoted field name goes into the error message. So a layout that lacks any of these views
    // fails as soon as the holder is built.
    target.txt_from = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'txt_from'", TextView.class);
    target.txtShowTime = Utils.findRequiredViewAsType(source, R.id.txt_show_time, "field 'txtShowTime'", TextView.class);
    target.showMonth = Utils.findRequiredViewAsType(source, R.id.show_month, "field 'showMonth'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txt_phone_no = Utils.findRequiredViewAsType(source, R.id.txt_phone_no, "field 'txt_phone_no'", TextView.class);
    target.txtTeacher = Utils.findRequiredViewAsType(source, R.id.txtTeacher, "field 'txtTeacher'", TextView.class);
    // Only this view is bound as a LinearLayout. The confirm and cancel buttons are plain
    // TextViews.
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txtStudent, "field 'txtStudent'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.strecyclerView = Utils.findRequiredViewAsType(source, R.id.strecyclerview, "field 'strecyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    target.txtTimeDuration = Utils.findRequiredViewAsType(source, R.id.txt_time_duration, "field 'txtTimeDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingAdapter.DataViewHolder target = this.target;
    // The target is read first and then nulled, so a repeated unbind is reported instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.txt_from = null;
    target.txtShowTime = null;
    target.showMonth = null;
    target.txtTitle = null;
    target.txt_phone_no = null;
    target.txtTeacher = null;
    target.llButtons = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.txtStudent = null;
    target.txtGrade = null;
    target.txtSection = null;
    target.txtFileName = null;
    target.recyclerView = null;
    target.strecyclerView = null;
    target.txtViewMore = null;
    target.txtTimeDuration = null;
  }
}
