/*
 * Connects RenewActivity's annotated fields to views in its layout, routes clicks on the continue
 * and logout buttons to its onClick method, and undoes all of this in unbind. The one-argument
 * constructor uses the activity's decor view as the lookup root, so it must run after the layout
 * has been set.
 */
package ca.elvenix.smartclass.expired;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class RenewActivity_ViewBinding implements Unbinder {
  private RenewActivity target;

  /**
   * Kept only so that unbind can detach the continue button's listener.
   */
  private View view7f0a00de;

  /**
   * Kept for the same reason for the logout button, which has no field in the activity.
   */
  private View view7f0a00ec;

  @UiThread
  public RenewActivity_ViewBinding(RenewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewActivity_ViewBinding(final RenewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.textTimer = Utils.findRequiredViewAsType(source, R.id.textTimer, "field 'textTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onClick'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    view7f0a00de = view;
    // Rapid repeated taps are debounced before they reach onClick, which tells the two buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.prograssbar = Utils.findRequiredViewAsType(source, R.id.prograssbar, "field 'prograssbar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_session = Utils.findRequiredViewAsType(source, R.id.txt_session, "field 'txt_session'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTimer = null;
    target.btn_continue = null;
    target.prograssbar = null;
    target.toolbar = null;
    target.txt_session = null;

    // The listeners are removed so the views stop referring back to the activity.
    view7f0a00de.setOnClickListener(null);
    view7f0a00de = null;
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
  }
}
