/*
 * Wires ViewSingleMessageFragment to its layout in one pass in the constructor, looking each view
 * up by id in the given source view. Each required lookup throws if the id is absent or the view
 * has the wrong type, and its description string names the field or method in that error. Each
 * click listener passes the tapped view to the fragment's onClick. unbind clears the fragment's
 * view fields and this binder's own references, and it can run only once.
 */
package ca.elvenix.smartclass.viewmessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * Binds ViewSingleMessageFragment's views and sends taps on the seven clickable views to its
 * single onClick(View), which tells them apart by id. The group_info row keeps the id
 * 0x7f0a024e that its field here is named after (res/values/public.xml pins it).
 */
public class ViewSingleMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is how a second unbind is
   * detected.
   */
  private ViewSingleMessageFragment target;

  /**
   * These clickable views are held only so unbind() can remove their listeners; the fragment's
   * own fields are cleared separately.
   */
  private View view7f0a0100;

  /**
   * Each of these is assigned from the same lookup that fills the matching fragment field, or for
   * btn_refresh_chat, from a lookup with no field.
   */
  private View view7f0a049f;

  private View view7f0a0411;

  private View view7f0a049e;

  private View view7f0a0115;

  private View view7f0a024e;

  private View view7f0a00f3;

  public ViewSingleMessageFragment_ViewBinding(final ViewSingleMessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that need no click
    // listener.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // Clickable views are found and cast in two steps, because the same View object must also be
    // stored here and given a listener.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", ImageButton.class);
    view7f0a049f = view;
    // DebouncingOnClickListener ignores a click that follows too closely on another, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onClick can tell the seven sources apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_attach, "field 'sendAttach' and method 'onClick'");
    target.sendAttach = Utils.castView(view, R.id.send_attach, "field 'sendAttach'", ImageButton.class);
    view7f0a049e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onClick'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", ImageButton.class);
    view7f0a0411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // firstscreen is bound for its field only; it has no click handler.
    target.firstscreen = Utils.findRequiredViewAsType(source, R.id.firstscreen, "field 'firstscreen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start_new_chat, "field 'btn_start_new_chat' and method 'onClick'");
    target.btn_start_new_chat = Utils.castView(view, R.id.btn_start_new_chat, "field 'btn_start_new_chat'", Button.class);
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_attach, "field 'cameraAttach' and method 'onClick'");
    target.cameraAttach = Utils.castView(view, R.id.camera_attach, "field 'cameraAttach'", ImageButton.class);
    view7f0a0115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two separate SuperRecyclerView fields come from two different ids, recyclear_chat_list and
    // recycler_chat_view.
    target.recyclear_chat_list = Utils.findRequiredViewAsType(source, R.id.recyclear_chat_list, "field 'recyclear_chat_list'", SuperRecyclerView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.recycler_chat_view = Utils.findRequiredViewAsType(source, R.id.recycler_chat_view, "field 'recycler_chat_view'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.group_info, "field 'group_info' and method 'onClick'");
    target.group_info = Utils.castView(view, R.id.group_info, "field 'group_info'", LinearLayout.class);
    view7f0a024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_group_name = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txt_group_name'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Only a click handler is wanted for this view, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btn_refresh_chat, "method 'onClick'");
    // This reference is the only one to the refresh button, so unbind needs it to detach the
    // listener.
    view7f0a00f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local because it is nulled on the next line, before the fragment's
    // fields are cleared.
    ViewSingleMessageFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any later use of them in the fragment
    // must check for null.
    target.viewAnimator = null;
    target.progressBar = null;
    target.editText = null;
    target.sendBtn = null;
    target.sendAttach = null;
    target.retryBtn = null;
    target.firstscreen = null;
    target.btn_start_new_chat = null;
    target.cameraAttach = null;
    target.recyclear_chat_list = null;
    target.bottom = null;
    target.recycler_chat_view = null;
    target.group_info = null;
    target.txt_group_name = null;
    target.et_search = null;

    // Each anonymous listener holds the fragment as target; clearing it ends the button's link to
    // the fragment.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a049f.setOnClickListener(null);
    view7f0a049f = null;
    view7f0a0411.setOnClickListener(null);
    view7f0a0411 = null;
    view7f0a049e.setOnClickListener(null);
    view7f0a049e = null;
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
    view7f0a024e.setOnClickListener(null);
    view7f0a024e = null;
    view7f0a00f3.setOnClickListener(null);
    // Once this line runs, every reference the binder held is null.
    view7f0a00f3 = null;
  }
}
