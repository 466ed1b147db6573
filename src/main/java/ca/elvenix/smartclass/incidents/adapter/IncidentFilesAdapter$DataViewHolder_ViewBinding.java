/*
 * Copies the file-name text view and the cancel image view from an inflated file row into a
 * holder's fields, and sets them back to null on unbind.
 */
package ca.elvenix.smartclass.incidents.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class IncidentFilesAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private IncidentFilesAdapter.DataViewHolder target;

  public IncidentFilesAdapter$DataViewHolder_ViewBinding(IncidentFilesAdapter.DataViewHolder target, View source) {
    this.target = target;

    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    IncidentFilesAdapter.DataViewHolder target = this.target;
    // Unbinding works once; the target is nulled right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFileName = null;
    target.btnCancel = null;
  }
}
