/*
 * Fills ItemViewHolder's four view fields from the views with matching ids inside the row, through
 * Utils.findRequiredViewAsType, which fails when a view is missing or of another type. unbind then
 * clears those fields and the target reference, and may run only once.
 */
package ca.elvenix.smartclass.photo_album.photo_of_album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class PhotosOfAlbumAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PhotosOfAlbumAdapter.ItemViewHolder target;

  public PhotosOfAlbumAdapter$ItemViewHolder_ViewBinding(PhotosOfAlbumAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when R.id.img is absent from the row layout.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotosOfAlbumAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.rl = null;
    target.imgPlay = null;
    target.rlVideo = null;
  }
}
