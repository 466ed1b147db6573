/*
 * Binds the received-attachment row's views into ReceiveAttachmentViewHolder: a nested
 * RecyclerView for the file list, the timestamp, optional message text, sender name and sender
 * avatar. The holder's own constructor configures recyclerview right after this lookup, so binding
 * has to come first. unbind clears the same five fields and throws on a repeat call.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class OneOnOneChatAdapter$ReceiveAttachmentViewHolder_ViewBinding implements Unbinder {
  private OneOnOneChatAdapter.ReceiveAttachmentViewHolder target;

  public OneOnOneChatAdapter$ReceiveAttachmentViewHolder_ViewBinding(
      OneOnOneChatAdapter.ReceiveAttachmentViewHolder target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtFrom, "field 'txtFrom'", TextView.class);
    // The avatar field here is named myImageViews, unlike in the other holders, but it still reads
    // R.id.my_image_view.
    target.myImageViews = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageViews'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    OneOnOneChatAdapter.ReceiveAttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.timestampTextView = null;
    target.messageTextView = null;
    target.txtFrom = null;
    target.myImageViews = null;
  }
}
