/*
 * Wires the four views of a sent-text chat row into the MyViewHolder fields, and later releases
 * them. The constructor looks up each view by id in the inflated row and stores it in the holder;
 * unbind clears the same fields. A view added to the holder therefore needs both a lookup here and
 * a matching null assignment in unbind.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class OneOnOneChatAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OneOnOneChatAdapter.MyViewHolder target;

  public OneOnOneChatAdapter$MyViewHolder_ViewBinding(OneOnOneChatAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used only in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'txtTitle'", TextView.class);
    target.txtShowDate = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'txtShowDate'", TextView.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", CardView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    OneOnOneChatAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtShowDate = null;
    target.bubble = null;
    target.myImageView = null;
  }
}
