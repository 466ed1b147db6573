/*
 * Fills an album cell holder's image, title and count fields from its item view, and clears them
 * again on unbind, which may run only once.
 */
package ca.elvenix.smartclass.photo_album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class PhotoAlbumAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PhotoAlbumAdapter.ItemViewHolder target;

  public PhotoAlbumAdapter$ItemViewHolder_ViewBinding(PhotoAlbumAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtClassGrade = Utils.findRequiredViewAsType(source, R.id.txt_class_grade, "field 'txtClassGrade'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtClassGrade = null;
    target.txtCount = null;
  }
}
