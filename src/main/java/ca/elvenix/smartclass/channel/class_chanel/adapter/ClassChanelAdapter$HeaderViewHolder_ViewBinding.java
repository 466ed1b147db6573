/*
 * Connects a month header holder to its one text view: the constructor finds the required view by
 * id and stores it in txtMonth, and unbind clears it, failing if called twice.
 */
package ca.elvenix.smartclass.channel.class_chanel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ClassChanelAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ClassChanelAdapter.HeaderViewHolder target;

  public ClassChanelAdapter$HeaderViewHolder_ViewBinding(ClassChanelAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassChanelAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeat call fail the null check above.
    this.target = null;

    target.txtMonth = null;
  }
}
