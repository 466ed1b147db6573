/*
 * ButterKnife binder for WebActivity. The constructor finds each @BindView id in the source view
 * (by default the window's decor view), casts it to the field's type and throws if it is missing.
 * It also attaches debounced click listeners on btn_previous, btn_next and btn_open that call
 * onViewClicked. unbind clears every bound field and detaches those listeners, and it may only run
 * once.
 */
package ca.elvenix.smartclass.web;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the bindings as already cleared.
   */
  private WebActivity target;

  /**
   * These three buttons are kept only so unbind can detach their click listeners.
   */
  private View btnPreviousView;
  private View btnNextView;
  private View btnOpenView;

  /**
   * The decor view holds the layout only after setContentView, so this constructor must run after
   * it, as WebActivity's onCreate does through ButterKnife.bind.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.ll_pages = Utils.findRequiredViewAsType(source, R.id.ll_pages, "field 'll_pages'", LinearLayout.class);
    // Found and cast in two steps because the same View is also stored in btnPreviousView and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btn_previous' and method 'onViewClicked'");
    target.btn_previous = Utils.castView(view, R.id.btn_previous, "field 'btn_previous'", Button.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked switches on the id: btn_previous shows page mPageIndex - 1, btn_next shows
        // mPageIndex + 1, and btn_open hands the file to another app.
        target.onViewClicked(p0);
      }
    });
    target.txt_page = Utils.findRequiredViewAsType(source, R.id.txt_page, "field 'txt_page'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btn_open' and method 'onViewClicked'");
    target.btn_open = Utils.castView(view, R.id.btn_open, "field 'btn_open'", Button.class);
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is nulled, so the clearing below still reaches the
    // activity.
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are null after this, so any code that still runs in the activity
    // sees null.
    target.toolbar = null;
    target.viewAnimator = null;
    target.imageView = null;
    target.ll_pages = null;
    target.btn_previous = null;
    target.txt_page = null;
    target.btn_next = null;
    target.txt_message = null;
    target.btn_open = null;

    // Removing the listeners means the buttons no longer hold the anonymous listeners that
    // reference the activity.
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
