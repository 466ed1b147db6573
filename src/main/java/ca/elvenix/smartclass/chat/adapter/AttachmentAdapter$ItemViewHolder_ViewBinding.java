/*
 * Fills an attachment row holder's single text field from its item view and clears it in unbind. A
 * second unbind throws, because the first call nulls the target.
 */
package ca.elvenix.smartclass.chat.adapter;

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

    // Throws, naming the field, if the row layout has no view with this id or that view is not a
    // TextView.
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
