/*
 * Binds a received-attachment row holder's nested file list and its timestamp text from the row
 * view. unbind nulls both fields and throws if it is called a second time.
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

public class ChatAdapter$ReceiveAttachmentViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ReceiveAttachmentViewHolder target;

  @UiThread
  public ChatAdapter$ReceiveAttachmentViewHolder_ViewBinding(
      ChatAdapter.ReceiveAttachmentViewHolder target, View source) {
    this.target = target;

    // Both lookups throw, naming the quoted field, when the row layout lacks the id or the view
    // has another type. The holder's constructor sets up this list right after binding, so it must
    // be non-null by then.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ReceiveAttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.timestampTextView = null;
  }
}
