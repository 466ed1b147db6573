/*
 * Binds the five views of a received-text chat row into OtherViewHolder, and clears them again on
 * unbind. Each lookup throws if the row layout lacks the id or holds a different view class.
 * unbind throws on a repeat call because target is set to null first.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class OneOnOneChatAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private OneOnOneChatAdapter.OtherViewHolder target;

  public OneOnOneChatAdapter$OtherViewHolder_ViewBinding(OneOnOneChatAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'txtTitle'", TextView.class);
    // txtFrom is the one view this row has beyond the sent-text row, so the incoming-message
    // layout must carry R.id.txtFrom.
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtFrom, "field 'txtFrom'", TextView.class);
    target.txtShowDate = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'txtShowDate'", TextView.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", CardView.class);
  }

  @Override
  public void unbind() {
    OneOnOneChatAdapter.OtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtTitle = null;
    target.txtFrom = null;
    target.txtShowDate = null;
    target.bubble = null;
  }
}
