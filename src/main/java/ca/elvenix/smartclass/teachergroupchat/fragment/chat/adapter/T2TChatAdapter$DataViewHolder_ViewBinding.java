/*
 * Looks up each view of a chat list row by id in the given source view and stores it in the
 * matching DataViewHolder field. unbind later clears those fields. unbind nulls its own target
 * reference, so it can run only once, and a second call throws.
 */
package ca.elvenix.smartclass.teachergroupchat.fragment.chat.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class T2TChatAdapter$DataViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private T2TChatAdapter.DataViewHolder target;

  public T2TChatAdapter$DataViewHolder_ViewBinding(T2TChatAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the stated
    // class, so the row layout must contain all six ids.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.card_grade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'card_grade'", CardView.class);
    target.rl_item_background = Utils.findRequiredViewAsType(source, R.id.rl_item_background, "field 'rl_item_background'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T2TChatAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtName = null;
    target.txtEmail = null;
    target.counter = null;
    target.card_grade = null;
    target.rl_item_background = null;
  }
}
