/*
 * Binds the four text views and two image icons of an
 * ExamDefinationAdapter.ExamDefinationViewHolder to one inflated exam-definition row, and clears
 * them again in unbind. Each id is looked up inside the given row, so the holder's fields refer
 * only to views of its own row.
 */
package ca.elvenix.smartclass.ReportCard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ExamDefinationAdapter$ExamDefinationViewHolder_ViewBinding implements Unbinder {
  private ExamDefinationAdapter.ExamDefinationViewHolder target;

  public ExamDefinationAdapter$ExamDefinationViewHolder_ViewBinding(
      ExamDefinationAdapter.ExamDefinationViewHolder target, View source) {
    this.target = target;

    target.txtScoreMax = Utils.findRequiredViewAsType(source, R.id.txt_score_max, "field 'txtScoreMax'", TextView.class);
    target.txtSkillName = Utils.findRequiredViewAsType(source, R.id.txt_skill_name, "field 'txtSkillName'", TextView.class);
    target.txtSkillDescription = Utils.findRequiredViewAsType(source, R.id.txt_skill_description, "field 'txtSkillDescription'", TextView.class);
    target.txtPercentage = Utils.findRequiredViewAsType(source, R.id.txt_percentage, "field 'txtPercentage'", TextView.class);
    // The edit and remove fields use the ids btn_edit_course and btn_remove_course, so the row
    // layout must declare ImageViews under those ids or the lookup throws.
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit_course, "field 'imgEdit'", ImageView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_course, "field 'imgRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamDefinationAdapter.ExamDefinationViewHolder target = this.target;
    // Only one unbind call works; a second fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtScoreMax = null;
    target.txtSkillName = null;
    target.txtSkillDescription = null;
    target.txtPercentage = null;
    target.imgEdit = null;
    target.imgRemove = null;
  }
}
