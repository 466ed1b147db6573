/*
 * ButterKnife binder for NEditActivity. The constructor finds each @BindView id in the source view
 * (by default the window's decor view), casts it to the field's type and throws if it is missing.
 * It also attaches a debounced click listener on btn_clear that calls onViewClicked. unbind clears
 * every bound field and detaches that listener, and it may only run once.
 */
package ca.elvenix.smartclass.web;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.app.drawing.Util.CanvasView;
import com.github.chrisbanes.photoview.PhotoView;

public class NEditActivity_ViewBinding implements Unbinder {
  private NEditActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View btnClearView;

  public NEditActivity_ViewBinding(NEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NEditActivity_ViewBinding(final NEditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", PhotoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onViewClicked'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", Button.class);
    btnClearView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onViewClicked runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.canvas_drawing = Utils.findRequiredViewAsType(source, R.id.canvas_drawing, "field 'canvas_drawing'", CanvasView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NEditActivity target = this.target;
    // A second unbind throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageView = null;
    target.btn_clear = null;
    target.canvas_drawing = null;
    target.viewAnimator = null;
    target.relativeLayout = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
