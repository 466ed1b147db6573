/*
 * Connects ClassChannelDetailsActivity's twelve annotated view fields to views found in its
 * layout, and releases them on unbind. The one-argument constructor searches the activity window's
 * decor view, so it must run after setContentView. The two-argument form searches any root it is
 * given. Each lookup throws if the id is missing or the view has another type, and the message
 * names the field.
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

public class ClassChannelDetailsActivity_ViewBinding implements Unbinder {
  private ClassChannelDetailsActivity target;

  public ClassChannelDetailsActivity_ViewBinding(ClassChannelDetailsActivity target) {
    // The decor view is the window's top-level view, so it contains the toolbar and all content
    // views.
    this(target, target.getWindow().getDecorView());
  }

  public ClassChannelDetailsActivity_ViewBinding(ClassChannelDetailsActivity target,
      View source) {
    // The target is kept so unbind can clear the same activity's fields later.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtDateValue'", TextView.class);
    target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_title_value, "field 'txtTitleValue'", TextView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.rlMainBox = Utils.findRequiredViewAsType(source, R.id.rlMainBox, "field 'rlMainBox'", RelativeLayout.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_message_value, "field 'txtMessageValue'", WebView.class);
  }

  @Override
  public void unbind() {
    ClassChannelDetailsActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbind.
    target.toolbar = null;
    target.txtDateValue = null;
    target.txtTitleValue = null;
    target.myImageView = null;
    target.txtName = null;
    target.txtEmail = null;
    target.rlMainBox = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.viewAnimator = null;
    target.txtEmpty = null;
    target.txtMessageValue = null;
  }
}
