/*
 * Connects an ItemViewHolder to its inflated row. The constructor finds the required
 * message_text_view in source, checks that it is a TextView and assigns it to the holder; unbind
 * clears it again.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class SingleAttachmentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SingleAttachmentAdapter.ItemViewHolder target;

  public SingleAttachmentAdapter$ItemViewHolder_ViewBinding(
      SingleAttachmentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleAttachmentAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
