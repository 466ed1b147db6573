/*
 * Finds the skill-name label, the marks field and the weightage label of one course-skill row
 * inside the given row view, storing each on the holder with a type check. On unbind it nulls
 * those three fields and its own holder reference.
 */
package ca.elvenix.smartclass.ReportCard.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class SaveCourseSkillsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private SaveCourseSkillsAdapter.StudentViewHolder target;

  public SaveCourseSkillsAdapter$StudentViewHolder_ViewBinding(
      SaveCourseSkillsAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.courseSkillName = Utils.findRequiredViewAsType(source, R.id.tv_course_skill_name, "field 'courseSkillName'", TextView.class);
    target.etSkillMarks = Utils.findRequiredViewAsType(source, R.id.et_skill_marks, "field 'etSkillMarks'", EditText.class);
    target.tv_weightage = Utils.findRequiredViewAsType(source, R.id.tv_weightage, "field 'tv_weightage'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveCourseSkillsAdapter.StudentViewHolder target = this.target;
    // A null holder reference means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseSkillName = null;
    target.etSkillMarks = null;
    target.tv_weightage = null;
  }
}
