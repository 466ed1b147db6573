/*
 * Binds a sent-attachment row holder's file list, message text and timestamp from the row view,
 * and clears all three in unbind. A second unbind throws, because the first call clears the target
 * reference.
 */
package ca.elvenix.smartclass.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ChatAdapter$SentAttachmentViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.SentAttachmentViewHolder target;

  @UiThread
  public ChatAdapter$SentAttachmentViewHolder_ViewBinding(
      ChatAdapter.SentAttachmentViewHolder target, View source) {
    this.target = target;

    // Unlike the received-attachment row, this layout must also contain a message text view. Each
    // lookup throws, naming its field, when the id is missing or the view has the wrong type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.SentAttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.messageTextView = null;
    target.timestampTextView = null;
  }
}
