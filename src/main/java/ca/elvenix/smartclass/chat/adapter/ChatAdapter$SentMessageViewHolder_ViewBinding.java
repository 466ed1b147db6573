/*
 * Binds a sent-text row holder's message and timestamp text views from the row view, and nulls
 * both in unbind. unbind clears its target first, so calling it twice throws.
 */
package ca.elvenix.smartclass.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ChatAdapter$SentMessageViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.SentMessageViewHolder target;

  @UiThread
  public ChatAdapter$SentMessageViewHolder_ViewBinding(ChatAdapter.SentMessageViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the row layout lacks this id or the view found is not a
    // TextView.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.SentMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.timestampTextView = null;
  }
}
