/*
 * Wires the views of one final report card row into a FinalReportCardAdapter.StudentViewHolder and
 * releases them later. The constructor looks up eight views by resource id in the inflated row and
 * stores each one on the holder. unbind then sets those same fields to null, so the holder no
 * longer refers to the views.
 */
package ca.elvenix.smartclass.ReportCard.adapter.finalreportcardadapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class FinalReportCardAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private FinalReportCardAdapter.StudentViewHolder target;

  public FinalReportCardAdapter$StudentViewHolder_ViewBinding(
      FinalReportCardAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the source view lacks the id
    // or the view has another type, so every id here must exist in the inflated row layout.
    target.txt_student_id_src = Utils.findRequiredViewAsType(source, R.id.txt_student_id_src, "field 'txt_student_id_src'", TextView.class);
    target.txt_student_name_src = Utils.findRequiredViewAsType(source, R.id.txt_student_name_src, "field 'txt_student_name_src'", TextView.class);
    target.txt_total_marks_src = Utils.findRequiredViewAsType(source, R.id.txt_total_marks_src, "field 'txt_total_marks_src'", TextView.class);
    target.txt_total_percentage = Utils.findRequiredViewAsType(source, R.id.txt_total_percentage, "field 'txt_total_percentage'", TextView.class);
    target.txt_grade_src = Utils.findRequiredViewAsType(source, R.id.txt_grade_src, "field 'txt_grade_src'", TextView.class);
    target.recyclerview_subjectsFinalRepCard = Utils.findRequiredViewAsType(source, R.id.recyclerview_subjectsFinalRepCard, "field 'recyclerview_subjectsFinalRepCard'", RecyclerView.class);
    target.id_ll_recylcerLayout = Utils.findRequiredViewAsType(source, R.id.id_ll_recylcerLayout, "field 'id_ll_recylcerLayout'", LinearLayout.class);
    target.txt_rank_src = Utils.findRequiredViewAsType(source, R.id.txt_rank_src, "field 'txt_rank_src'", TextView.class);
  }

  @Override
  public void unbind() {
    FinalReportCardAdapter.StudentViewHolder target = this.target;
    // A second call throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_student_id_src = null;
    target.txt_student_name_src = null;
    target.txt_total_marks_src = null;
    target.txt_total_percentage = null;
    target.txt_grade_src = null;
    target.recyclerview_subjectsFinalRepCard = null;
    target.id_ll_recylcerLayout = null;
    target.txt_rank_src = null;
  }
}
