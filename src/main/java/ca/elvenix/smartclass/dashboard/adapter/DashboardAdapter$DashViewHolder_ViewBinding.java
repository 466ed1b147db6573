package ca.elvenix.smartclass.dashboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

/**
 * Fills the holder's annotated views from the row layout; mView is not bound here but is set by
 * the holder's own constructor.
 */
public class DashboardAdapter$DashViewHolder_ViewBinding implements Unbinder {
  private DashboardAdapter.DashViewHolder target;

  public DashboardAdapter$DashViewHolder_ViewBinding(DashboardAdapter.DashViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if raw_dashboard lacks the id or holds a view of another type, so layout
    // and field types must stay matched.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DashboardAdapter.DashViewHolder target = this.target;
    // Clearing twice is an error; after unbind the holder's view fields are null and must not be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.img = null;
    target.counter = null;
    target.rl = null;
  }
}
