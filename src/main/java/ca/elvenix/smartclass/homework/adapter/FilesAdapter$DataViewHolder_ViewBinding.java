/*
 * Attaches a FilesAdapter row holder to its file-name text and cancel icon, both found by id in
 * the inflated row, and detaches both again on unbind.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class FilesAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private FilesAdapter.DataViewHolder target;

  public FilesAdapter$DataViewHolder_ViewBinding(FilesAdapter.DataViewHolder target, View source) {
    this.target = target;

    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilesAdapter.DataViewHolder target = this.target;
    // A second unbind fails here, because the first one sets the target to null before it clears
    // the two view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFileName = null;
    target.btnCancel = null;
  }
}
