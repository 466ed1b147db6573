/*
 * Links the activity's annotated view fields to the views in its layout, then releases them later.
 * The one-argument constructor searches the window's decor view. The two-argument one searches any
 * given root and assigns each field by id and type. unbind clears every field and the stored
 * target, and can run only once.
 */
package ca.elvenix.smartclass.channel.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SchoolChannelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind.
   */
  private SchoolChannelDetailsActivity target;

  public SchoolChannelDetailsActivity_ViewBinding(SchoolChannelDetailsActivity target) {
    // The decor view is the window's top-level view, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolChannelDetailsActivity_ViewBinding(SchoolChannelDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist with the stated type. If it does not, the quoted field
    // description appears in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtDateValue'", TextView.class);
    target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_title_value, "field 'txtTitleValue'", TextView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.rlMainBox = Utils.findRequiredViewAsType(source, R.id.rlMainBox, "field 'rlMainBox'", RelativeLayout.class);
    target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_message_value, "field 'txtMessageValue'", WebView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolChannelDetailsActivity target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this object no longer holds a reference to the activity.
    this.target = null;

    target.toolbar = null;
    target.txtDateValue = null;
    target.txtTitleValue = null;
    target.myImageView = null;
    target.txtName = null;
    target.txtEmail = null;
    target.rlMainBox = null;
    target.txtMessageValue = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.viewAnimator = null;
    target.txtEmpty = null;
  }
}
