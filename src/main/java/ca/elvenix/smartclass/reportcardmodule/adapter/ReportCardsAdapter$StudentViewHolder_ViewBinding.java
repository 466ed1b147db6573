/*
 * Fills the six row fields of a report-card holder from the inflated row layout and empties them
 * again on unbind. The holder's constructor runs this binding before it attaches listeners to
 * those fields, and each binding object can be unbound only once.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ReportCardsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private ReportCardsAdapter.StudentViewHolder target;

  public ReportCardsAdapter$StudentViewHolder_ViewBinding(ReportCardsAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is not the requested type, so
    // any mismatch between layout and holder shows up as soon as a row is built.
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txt_report_card_table_date, "field 'txtdate'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_report_card_table_name, "field 'txtName'", TextView.class);
    target.txtgrading = Utils.findRequiredViewAsType(source, R.id.txt_report_card_table_grading, "field 'txtgrading'", TextView.class);
    target.txtTotalMarks = Utils.findRequiredViewAsType(source, R.id.txt_report_card_table_total_marks, "field 'txtTotalMarks'", TextView.class);
    target.cbCheckName = Utils.findRequiredViewAsType(source, R.id.cb_report_card_table_check_box, "field 'cbCheckName'", CheckBox.class);
    target.etReportCardWeightage = Utils.findRequiredViewAsType(source, R.id.et_report_card_table_weightage, "field 'etReportCardWeightage'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportCardsAdapter.StudentViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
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
