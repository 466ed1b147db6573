/*
 * Connects a FinalReportCardsAdapter.StudentViewHolder to its row. The constructor finds eight
 * views in the source view by id and stores them in the holder: the student id, name, total marks,
 * percentage, grade and rank texts, the nested subject list, and the layout around that list.
 * unbind sets all eight back to null. A field added to the holder needs a matching lookup here and
 * a matching clear in unbind.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter.finalreportcardadapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class FinalReportCardsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private FinalReportCardsAdapter.StudentViewHolder target;

  public FinalReportCardsAdapter$StudentViewHolder_ViewBinding(
      FinalReportCardsAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the inflated layout lacks that id or holds a
    // view of another type there. The layout and the holder's fields must therefore change
    // together.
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
    FinalReportCardsAdapter.StudentViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of clearing
    // again.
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
