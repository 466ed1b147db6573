/*
 * Looks up each view that a report-card row's holder needs inside the given row view, casts it to
 * the field's widget type and stores it on the holder. On unbind it nulls those six fields and
 * drops its own reference to the holder, so the holder can no longer reach its views.
 */
package ca.elvenix.smartclass.ReportCard.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ReportCardAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private ReportCardAdapter.StudentViewHolder target;

  public ReportCardAdapter$StudentViewHolder_ViewBinding(ReportCardAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent from the row
    // or its view has another type.
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txt_report_card_table_date, "field 'txtdate'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_report_card_table_name, "field 'txtName'", TextView.class);
    target.txtgrading = Utils.findRequiredViewAsType(source, R.id.txt_report_card_table_grading, "field 'txtgrading'", TextView.class);
    target.txtTotalMarks = Utils.findRequiredViewAsType(source, R.id.txt_report_card_table_total_marks, "field 'txtTotalMarks'", TextView.class);
    target.cbCheckName = Utils.findRequiredViewAsType(source, R.id.cb_report_card_table_check_box, "field 'cbCheckName'", CheckBox.class);
    target.etReportCardWeightage = Utils.findRequiredViewAsType(source, R.id.et_report_card_table_weightage, "field 'etReportCardWeightage'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportCardAdapter.StudentViewHolder target = this.target;
    // The holder reference doubles as a bound flag, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtdate = null;
    target.txtName = null;
    target.txtgrading = null;
    target.txtTotalMarks = null;
    target.cbCheckName = null;
    target.etReportCardWeightage = null;
  }
}
