/*
 * Attaches the views of the T2TChatFragmentInfo layout to the fragment's fields and sends taps on
 * seven of them to the fragment's single onClick(View) handler, which tells them apart by the view
 * it receives. The constructor must run after the layout has been inflated into source, since
 * every lookup is required and fails if the id is missing or the view has the wrong type. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. unbind
 * clears the fragment's fields and those listeners, and it may run only once.
 */
package ca.elvenix.smartclass.teachergroupchat.fragment.chat;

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

public class T2TChatFragmentInfo_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as released.
   */
  private T2TChatFragmentInfo target;

  /**
   * These clickable views are held only so unbind can remove their listeners; the fragment's own
   * fields are cleared separately.
   */
  private View view7f0a0100;

  private View view7f0a049f;

  private View view7f0a0411;

  private View view7f0a049e;

  private View view7f0a0115;

  private View view7f0a024e;

  private View view7f0a00f3;

  public T2TChatFragmentInfo_ViewBinding(final T2TChatFragmentInfo target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and goes into the failure message if the id is not
    // found in source.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.firstscreen = Utils.findRequiredViewAsType(source, R.id.firstscreen, "field 'firstscreen'", LinearLayout.class);
    target.recyclear_chat_list = Utils.findRequiredViewAsType(source, R.id.recyclear_chat_list, "field 'recyclear_chat_list'", SuperRecyclerView.class);
    target.recycler_chat_view = Utils.findRequiredViewAsType(source, R.id.recycler_chat_view, "field 'recycler_chat_view'", SuperRecyclerView.class);
    // The view is first looked up as a plain View so the same reference can be cast into the field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_start_new_chat, "field 'btn_start_new_chat' and method 'onClick'");
    target.btn_start_new_chat = Utils.castView(view, R.id.btn_start_new_chat, "field 'btn_start_new_chat'", Button.class);
    view7f0a0100 = view;
    // The debouncing listener ignores a tap that follows one just handled until the main thread's
    // next turn, so a fast double tap reaches onClick only once. target is final so the anonymous
    // listener can call it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", ImageButton.class);
    view7f0a049f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onClick'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", ImageButton.class);
    view7f0a0411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.send_attach, "field 'sendAttach' and method 'onClick'");
    target.sendAttach = Utils.castView(view, R.id.send_attach, "field 'sendAttach'", ImageButton.class);
    view7f0a049e = view;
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
    target.txt_group_name = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txt_group_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_info, "field 'group_info' and method 'onClick'");
    target.group_info = Utils.castView(view, R.id.group_info, "field 'group_info'", LinearLayout.class);
    view7f0a024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tap_info = Utils.findRequiredViewAsType(source, R.id.tap_info, "field 'tap_info'", TextView.class);
    // Only a click handler is wanted for this view, so no fragment field receives it; the listener
    // field below is its only reference.
    view = Utils.findRequiredView(source, R.id.btn_refresh_chat, "method 'onClick'");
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
    T2TChatFragmentInfo target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to views that belong to a layout it no
    // longer uses.
    target.et_search = null;
    target.bottom = null;
    target.firstscreen = null;
    target.recyclear_chat_list = null;
    target.recycler_chat_view = null;
    target.btn_start_new_chat = null;
    target.editText = null;
    target.sendBtn = null;
    target.progressBar = null;
    target.retryBtn = null;
    target.viewAnimator = null;
    target.sendAttach = null;
    target.cameraAttach = null;
    target.txt_group_name = null;
    target.group_info = null;
    target.tap_info = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener, and nulling the field then leaves the binding holding no view either.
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
    view7f0a00f3 = null;
  }
}
