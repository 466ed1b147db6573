/*
 * Finds the four text views and two image views of an exam-definition row in the given item view
 * and stores them in the ExamDefinationsViewHolder's fields. unbind nulls them and may run only
 * once; a repeat call throws IllegalStateException.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ExamDefinationsAdapter$ExamDefinationsViewHolder_ViewBinding implements Unbinder {
  private ExamDefinationsAdapter.ExamDefinationsViewHolder target;

  public ExamDefinationsAdapter$ExamDefinationsViewHolder_ViewBinding(
      ExamDefinationsAdapter.ExamDefinationsViewHolder target, View source) {
    this.target = target;

    target.txtScoreMax = Utils.findRequiredViewAsType(source, R.id.txt_score_max, "field 'txtScoreMax'", TextView.class);
    target.txtSkillName = Utils.findRequiredViewAsType(source, R.id.txt_skill_name, "field 'txtSkillName'", TextView.class);
    target.txtSkillDescription = Utils.findRequiredViewAsType(source, R.id.txt_skill_description, "field 'txtSkillDescription'", TextView.class);
    target.txtPercentage = Utils.findRequiredViewAsType(source, R.id.txt_percentage, "field 'txtPercentage'", TextView.class);
    // The ids btn_edit_course and btn_remove_course feed imgEdit and imgRemove. The views with
    // those ids must be ImageViews, or the typed lookup throws.
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit_course, "field 'imgEdit'", ImageView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_course, "field 'imgRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamDefinationsAdapter.ExamDefinationsViewHolder target = this.target;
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
