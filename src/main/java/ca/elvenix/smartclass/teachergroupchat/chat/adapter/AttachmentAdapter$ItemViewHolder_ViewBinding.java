/*
 * Binds the attachment row's message text view into its view holder when constructed, and clears
 * that reference on unbind. Unbind works only once: a second call finds the target already null
 * and throws.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class AttachmentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AttachmentAdapter.ItemViewHolder target;

  @UiThread
  public AttachmentAdapter$ItemViewHolder_ViewBinding(AttachmentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the inflated row lacks this id or the view there is not a TextView.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
