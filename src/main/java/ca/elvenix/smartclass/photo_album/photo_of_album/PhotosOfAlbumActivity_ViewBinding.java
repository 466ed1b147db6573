/*
 * Connects PhotosOfAlbumActivity's annotated fields to views found under a source view, routes the
 * create button's clicks to onViewClicked, and clears everything in unbind. The one-argument
 * constructor uses the window's decor view as the source, and the Utils lookups throw if a
 * required view is missing. The button is kept in view2131362307 so unbind can detach its
 * listener.
 */
package ca.elvenix.smartclass.photo_album.photo_of_album;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PhotosOfAlbumActivity_ViewBinding implements Unbinder {
  private PhotosOfAlbumActivity target;

  private View view2131362307;

  public PhotosOfAlbumActivity_ViewBinding(PhotosOfAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotosOfAlbumActivity_ViewBinding(final PhotosOfAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    view2131362307 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens only one edit
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PhotosOfAlbumActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_empty = null;
    target.fabCreate = null;
    target.toolbar = null;

    view2131362307.setOnClickListener(null);
    view2131362307 = null;
  }
}
