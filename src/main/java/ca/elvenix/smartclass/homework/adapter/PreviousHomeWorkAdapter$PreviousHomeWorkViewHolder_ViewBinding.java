/*
 * Looks up the eight views of a previous-homework row by id, casts each one to TextView or
 * ImageView, and writes it into the matching field of the row holder. unbind sets the same eight
 * fields and the stored target to null, so each binding can be released only once.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class PreviousHomeWorkAdapter$PreviousHomeWorkViewHolder_ViewBinding implements Unbinder {
  private PreviousHomeWorkAdapter.PreviousHomeWorkViewHolder target;

  public PreviousHomeWorkAdapter$PreviousHomeWorkViewHolder_ViewBinding(
      PreviousHomeWorkAdapter.PreviousHomeWorkViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when source has no view with the id or the view is of another
    // type, so the row layout must contain all eight ids with these view types.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txt_due_date = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'txt_due_date'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreviousHomeWorkAdapter.PreviousHomeWorkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call throws instead of setting the
    // fields to null a second time.
    this.target = null;

    target.txtName = null;
    target.txtDate = null;
    target.txt_due_date = null;
    target.txtGrade = null;
    target.txtMsg = null;
    target.txtViewMore = null;
    target.img = null;
    target.edit = null;
  }
}
