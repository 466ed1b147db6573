/*
 * Binds a received-text row holder's message and timestamp text views from the row view, and
 * clears them in unbind. unbind nulls its target first, so a second call throws instead of
 * clearing again.
 */
package ca.elvenix.smartclass.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ChatAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ReceiveMessageViewHolder target;

  @UiThread
  public ChatAdapter$ReceiveMessageViewHolder_ViewBinding(
      ChatAdapter.ReceiveMessageViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the row layout has no view with this id or that view is
    // not a TextView.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ReceiveMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.timestampTextView = null;
  }
}
