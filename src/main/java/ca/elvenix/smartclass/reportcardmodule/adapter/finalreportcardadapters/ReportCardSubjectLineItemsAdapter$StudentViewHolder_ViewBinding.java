/*
 * Connects the single text view of a ReportCardSubjectLineItemsAdapter.StudentViewHolder. The
 * constructor finds txt_linetext in the source view and stores it in the holder, and unbind clears
 * it again.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter.finalreportcardadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ReportCardSubjectLineItemsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private ReportCardSubjectLineItemsAdapter.StudentViewHolder target;

  public ReportCardSubjectLineItemsAdapter$StudentViewHolder_ViewBinding(
      ReportCardSubjectLineItemsAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.txt_linetext = Utils.findRequiredViewAsType(source, R.id.txt_linetext, "field 'txt_linetext'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportCardSubjectLineItemsAdapter.StudentViewHolder target = this.target;
    // Nulling target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_linetext = null;
  }
}
