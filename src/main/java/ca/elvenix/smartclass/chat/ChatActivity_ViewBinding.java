/*
 * Connects a chat screen's views to fields of a ChatActivity and sends clicks on five buttons to
 * its single onViewClicked handler, then undoes all of it in unbind. The constructor looks up each
 * view by resource id under a root view and casts it to the field's type. It also keeps each
 * clickable view in a private field so that unbind can remove that view's listener later. Lookups
 * run on the UI thread. unbind may run once per binding, and a second call throws.
 */
package ca.elvenix.smartclass.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ChatActivity target;

  /**
   * Each ...ClickTarget field keeps the view that got a click listener, because unbind needs it
   * after the activity's own fields are cleared. The refresh button has no activity field, so its
   * click target is the only reference to it.
   */
  private View sendBtnClickTarget;

  private View retryBtnClickTarget;

  private View sendAttachClickTarget;

  private View cameraAttachClickTarget;

  private View refreshChatClickTarget;

  /**
   * Searches the whole window: the decor view is the root of the activity's view tree, so any id
   * in its layout can be found.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // Each required lookup throws an error naming the quoted field if the id is missing or the
    // view has another type. A layout change therefore shows up at bind time rather than as a null
    // later.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    View view;
    // A clickable view is found once, then both cast into its field and kept for its listener, so
    // the stored view and the wired view are the same object.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", ImageButton.class);
    sendBtnClickTarget = view;
    // All five listeners call the same onViewClicked with the clicked view, so the activity must
    // tell the buttons apart by the view it receives. The debouncing listener drops a repeat tap
    // that comes too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onViewClicked'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", ImageButton.class);
    retryBtnClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.childviewAnimator = Utils.findRequiredViewAsType(source, R.id.childviewAnimator, "field 'childviewAnimator'", ViewAnimator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.send_attach, "field 'sendAttach' and method 'onViewClicked'");
    target.sendAttach = Utils.castView(view, R.id.send_attach, "field 'sendAttach'", ImageButton.class);
    sendAttachClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_attach, "field 'cameraAttach' and method 'onViewClicked'");
    target.cameraAttach = Utils.castView(view, R.id.camera_attach, "field 'cameraAttach'", ImageButton.class);
    cameraAttachClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh button is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_refresh_chat, "method 'onViewClicked'");
    refreshChatClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.txtNoData = null;
    target.parentViewAnimator = null;
    target.editText = null;
    target.sendBtn = null;
    target.progressBar = null;
    target.retryBtn = null;
    target.childviewAnimator = null;
    target.toolbar = null;
    target.bottom = null;
    target.swipeRefreshLayout = null;
    target.sendAttach = null;
    target.cameraAttach = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so after unbind
    // these views no longer reach it.
    sendBtnClickTarget.setOnClickListener(null);
    sendBtnClickTarget = null;
    retryBtnClickTarget.setOnClickListener(null);
    retryBtnClickTarget = null;
    sendAttachClickTarget.setOnClickListener(null);
    sendAttachClickTarget = null;
    cameraAttachClickTarget.setOnClickListener(null);
    cameraAttachClickTarget = null;
    refreshChatClickTarget.setOnClickListener(null);
    refreshChatClickTarget = null;
  }
}
