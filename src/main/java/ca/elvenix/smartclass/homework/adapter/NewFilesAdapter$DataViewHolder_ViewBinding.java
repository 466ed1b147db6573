/*
 * Binds the five row views of NewFilesAdapter.DataViewHolder from an inflated row layout, and
 * clears them again on unbind. The constructor looks up each view by its id and stores it straight
 * into the holder's package-private fields. unbind() may run only once per binding and then nulls
 * those same fields.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class NewFilesAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private NewFilesAdapter.DataViewHolder target;

  @UiThread
  public NewFilesAdapter$DataViewHolder_ViewBinding(NewFilesAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the quoted field if the id is
    // missing or the view is not of the given class, so a layout change shows up here at bind
    // time.
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.ic_download = Utils.findRequiredViewAsType(source, R.id.ic_download, "field 'ic_download'", ImageView.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_download = Utils.findRequiredViewAsType(source, R.id.txt_download, "field 'txt_download'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFilesAdapter.DataViewHolder target = this.target;
    // A second unbind() call finds target already null and throws, which is how a repeated unbind
    // is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFileName = null;
    target.ic_download = null;
    target.btn_open = null;
    target.progressBar = null;
    target.txt_download = null;
  }
}
