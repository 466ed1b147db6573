/*
 * Finds the month TextView in a header row's view and stores it on the header holder, then clears
 * that reference on unbind; a binding can be unbound only once.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class PreviousHomeWorkAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PreviousHomeWorkAdapter.HeaderViewHolder target;

  public PreviousHomeWorkAdapter$HeaderViewHolder_ViewBinding(PreviousHomeWorkAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviousHomeWorkAdapter.HeaderViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
