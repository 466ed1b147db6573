/*
 * Connects an ItemRCVViewHolder to its inflated row. The constructor finds the required
 * message_text_view in source, checks that it is a TextView and stores it on the holder; unbind
 * later clears that field.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class SingleAttachmentAdapter$ItemRCVViewHolder_ViewBinding implements Unbinder {
  private SingleAttachmentAdapter.ItemRCVViewHolder target;

  public SingleAttachmentAdapter$ItemRCVViewHolder_ViewBinding(
      SingleAttachmentAdapter.ItemRCVViewHolder target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleAttachmentAdapter.ItemRCVViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
