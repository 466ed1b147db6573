/*
 * Binds the sent-attachment row's views into SentAttachmentViewHolder: the nested file list,
 * message text, timestamp and the teacher's avatar. There is no sender-name label, because the
 * adapter uses this row only for the teacher's own messages. unbind nulls the same four fields and
 * rejects a second call by clearing target first.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class OneOnOneChatAdapter$SentAttachmentViewHolder_ViewBinding implements Unbinder {
  private OneOnOneChatAdapter.SentAttachmentViewHolder target;

  public OneOnOneChatAdapter$SentAttachmentViewHolder_ViewBinding(
      OneOnOneChatAdapter.SentAttachmentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, so a layout that
    // drops one of these ids fails when the row is created.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    OneOnOneChatAdapter.SentAttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.messageTextView = null;
    target.timestampTextView = null;
    target.myImageView = null;
  }
}
