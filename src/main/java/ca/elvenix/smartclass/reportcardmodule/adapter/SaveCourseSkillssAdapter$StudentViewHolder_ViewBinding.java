/*
 * Connects a SaveCourseSkillssAdapter.StudentViewHolder to its row views. The constructor finds
 * the skill-name text, the marks input and the weightage text in the source view by id and stores
 * them in the holder. unbind drops those references again.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class SaveCourseSkillssAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private SaveCourseSkillssAdapter.StudentViewHolder target;

  public SaveCourseSkillssAdapter$StudentViewHolder_ViewBinding(
      SaveCourseSkillssAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // If the layout lacks an id, or holds a view of another type there, the lookup fails with the
    // quoted field name in its message.
    target.courseSkillName = Utils.findRequiredViewAsType(source, R.id.tv_course_skill_name, "field 'courseSkillName'", TextView.class);
    target.etSkillMarks = Utils.findRequiredViewAsType(source, R.id.et_skill_marks, "field 'etSkillMarks'", EditText.class);
    target.tv_weightage = Utils.findRequiredViewAsType(source, R.id.tv_weightage, "field 'tv_weightage'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveCourseSkillssAdapter.StudentViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseSkillName = null;
    target.etSkillMarks = null;
    target.tv_weightage = null;
  }
}
