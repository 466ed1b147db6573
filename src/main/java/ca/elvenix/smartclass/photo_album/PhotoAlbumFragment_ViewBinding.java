/*
 * Connects PhotoAlbumFragment to its layout by looking up the grid and the empty-text view into
 * the fragment's fields and wiring the create button to onViewClicked; unbind reverses each of
 * these steps.
 */
package ca.elvenix.smartclass.photo_album;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class PhotoAlbumFragment_ViewBinding implements Unbinder {
  private PhotoAlbumFragment target;

  private View view7f0a0203;

  public PhotoAlbumFragment_ViewBinding(final PhotoAlbumFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_create, "method 'onViewClicked'");
    view7f0a0203 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a fast double tap
    // starts the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoAlbumFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_empty = null;

    view7f0a0203.setOnClickListener(null);
    view7f0a0203 = null;
  }
}
