/*
 * Fills the single txt_linetext field of a ReportCardSubjectLineItemAdapter.StudentViewHolder from
 * the row view and clears it again on unbind. A second unbind call throws IllegalStateException.
 */
package ca.elvenix.smartclass.ReportCard.adapter.finalreportcardadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ReportCardSubjectLineItemAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private ReportCardSubjectLineItemAdapter.StudentViewHolder target;

  public ReportCardSubjectLineItemAdapter$StudentViewHolder_ViewBinding(
      ReportCardSubjectLineItemAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Both header_item and lineitem_text_item are inflated into this holder type, so each of them
    // needs a TextView with this id.
    target.txt_linetext = Utils.findRequiredViewAsType(source, R.id.txt_linetext, "field 'txt_linetext'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportCardSubjectLineItemAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_linetext = null;
  }
}
