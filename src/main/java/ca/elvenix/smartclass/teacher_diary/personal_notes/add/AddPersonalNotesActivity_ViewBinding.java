/*
 * Wires the personal-note screen's views into the fields of an AddPersonalNotesActivity and sends
 * clicks from four of them (send button, speech-to-text icon, remind date field, remind time
 * field) to the activity's single onViewClicked method. The constructor finds each view by id and
 * installs the listeners. unbind() later nulls the fields, detaches the listeners and refuses a
 * second call.
 */
package ca.elvenix.smartclass.teacher_diary.personal_notes.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class AddPersonalNotesActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind(), which is how a repeated unbind is
   * detected.
   */
  private AddPersonalNotesActivity target;

  /**
   * The clickable views are kept here only so that unbind() can detach their listeners.
   */
  private View sendfeedbackView;

  private View ivSpeechToTextView;

  private View etRemindView;

  private View etRemindTimeView;

  @UiThread
  public AddPersonalNotesActivity_ViewBinding(AddPersonalNotesActivity target) {
    // Uses the window's decor view as the root for the lookups, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPersonalNotesActivity_ViewBinding(final AddPersonalNotesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    // A missing id makes the lookup throw, naming the field and method from this description,
    // rather than returning null.
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    sendfeedbackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same handler and pass it the clicked view.
        target.onViewClicked(v);
      }
    });
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "field 'ivSpeechToText' and method 'onViewClicked'");
    target.ivSpeechToText = Utils.castView(view, R.id.iv_SpeechToText, "field 'ivSpeechToText'", ImageView.class);
    ivSpeechToTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_remind, "field 'etRemind' and method 'onViewClicked'");
    target.etRemind = Utils.castView(view, R.id.et_remind, "field 'etRemind'", EditText.class);
    etRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_remind_time, "field 'etRemindTime' and method 'onViewClicked'");
    target.etRemindTime = Utils.castView(view, R.id.et_remind_time, "field 'etRemindTime'", EditText.class);
    etRemindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonalNotesActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer points at views of a layout that is being torn
    // down.
    target.toolbar = null;
    target.msg = null;
    target.sendfeedback = null;
    target.txtAttachment = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.llTextArea = null;
    target.parentViewAnimator = null;
    target.ivSpeechToText = null;
    target.etRemind = null;
    target.etRemindTime = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, since
    // each one holds the activity.
    sendfeedbackView.setOnClickListener(null);
    sendfeedbackView = null;
    ivSpeechToTextView.setOnClickListener(null);
    ivSpeechToTextView = null;
    etRemindView.setOnClickListener(null);
    etRemindView = null;
    etRemindTimeView.setOnClickListener(null);
    etRemindTimeView = null;
  }
}
