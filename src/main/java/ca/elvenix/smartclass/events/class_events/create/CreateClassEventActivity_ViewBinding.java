/*
 * Looks up the views of the event-creation screen in a view hierarchy, stores them in the
 * activity's fields, and routes twelve of them to the activity's single click handler. The
 * constructor does all of this at once and fails if any required view is missing or has the wrong
 * type. unbind() must be called at most once, after which the activity's view fields are null and
 * the click listeners are detached. The binding keeps its own references to the clickable views so
 * it can detach their listeners even after the activity's fields have been cleared.
 */
package ca.elvenix.smartclass.events.class_events.create;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

/**
 * Implements the ButterKnife Unbinder contract, so whoever creates this object owns it and must
 * call unbind() when the activity's views are no longer valid.
 */
public class CreateClassEventActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses the null value to detect a second
   * call.
   */
  private CreateClassEventActivity target;

  /**
   * Each of the twelve click-view fields holds a view that received a listener in the constructor.
   * unbind() needs them to remove those listeners.
   */
  private View speechToTextClickView;

  private View attachmentClickView;

  private View cameraAttachFileClickView;

  private View linearDateClickView;

  private View linearStartClickView;

  private View linearEndClickView;

  private View chkOverrideClickView;

  private View linearGradeClickView;

  private View linearSectionClickView;

  private View linearRepeatClickView;

  private View linearExpireClickView;

  private View sendfeedbackClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs. Otherwise the lookups find nothing and the delegate constructor throws.
   */
  public CreateClassEventActivity_ViewBinding(CreateClassEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another class throws at once, and the
   * quoted description names the field in the error. Fields assigned before the failure stay set
   * on the target.
   */
  public CreateClassEventActivity_ViewBinding(final CreateClassEventActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that is both stored in a field and given a click
    // listener.
    View view;
    // Finds and casts in one call. It is used for views that only need a field and no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetches the view untyped first, so the same instance can be cast into the field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "field 'ivSpeechToText' and method 'onViewClicked'");
    target.ivSpeechToText = Utils.castView(view, R.id.iv_SpeechToText, "field 'ivSpeechToText'", ImageView.class);
    speechToTextClickView = view;
    // Each listener delegates to target.onViewClicked with the clicked view. Because all twelve
    // share that one method, the activity must tell them apart by view id. The debouncing base
    // class drops a repeated tap that arrives before it re-enables itself, which avoids, for
    // example, opening the speech input twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_attachment, "field 'imgAttachment' and method 'onViewClicked'");
    target.imgAttachment = Utils.castView(view, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    attachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "field 'ivCameraAttachFile' and method 'onViewClicked'");
    target.ivCameraAttachFile = Utils.castView(view, R.id.iv_camera_AttachFile, "field 'ivCameraAttachFile'", ImageView.class);
    cameraAttachFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The following views are bound for reading or updating only and get no click handling,
    // including the attachment list and the title and message text inputs.
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
    target.dateImg = Utils.findRequiredViewAsType(source, R.id.date_img, "field 'dateImg'", ImageView.class);
    // The whole date row acts as a click target, not just its text or icon. The start, end, grade,
    // section, repeat and expire rows below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate' and method 'onViewClicked'");
    target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
    linearDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.startImg = Utils.findRequiredViewAsType(source, R.id.start_img, "field 'startImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_start, "field 'linearStart' and method 'onViewClicked'");
    target.linearStart = Utils.castView(view, R.id.linear_start, "field 'linearStart'", RelativeLayout.class);
    linearStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.endImg = Utils.findRequiredViewAsType(source, R.id.end_img, "field 'endImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_end, "field 'linearEnd' and method 'onViewClicked'");
    target.linearEnd = Utils.castView(view, R.id.linear_end, "field 'linearEnd'", RelativeLayout.class);
    linearEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    // The checkbox gets a plain click listener rather than a checked-change listener.
    // onViewClicked therefore runs on user taps, but not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.chk_override, "field 'chk_override' and method 'onViewClicked'");
    target.chk_override = Utils.castView(view, R.id.chk_override, "field 'chk_override'", CheckBox.class);
    chkOverrideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    linearSectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The header layout is only bound here. No listener is attached to it.
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
    target.repeatImg = Utils.findRequiredViewAsType(source, R.id.repeat_img, "field 'repeatImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_repeat, "field 'linearRepeat' and method 'onViewClicked'");
    target.linearRepeat = Utils.castView(view, R.id.linear_repeat, "field 'linearRepeat'", RelativeLayout.class);
    linearRepeatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtExpire = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txtExpire'", TextView.class);
    target.expireImg = Utils.findRequiredViewAsType(source, R.id.expire_img, "field 'expireImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_expire, "field 'linearExpire' and method 'onViewClicked'");
    target.linearExpire = Utils.castView(view, R.id.linear_expire, "field 'linearExpire'", RelativeLayout.class);
    linearExpireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The send button uses the same shared handler as the row and icon views, so submitting is
    // also one of the id cases handled in onViewClicked.
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    sendfeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    // The view animator is bound last. Anything in the activity that switches its displayed child
    // depends on this lookup having succeeded.
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    CreateClassEventActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, so
    // callers must track whether they have unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the other work, so even if a later step throws, a repeat call
    // still fails fast here.
    this.target = null;

    // Nulls all thirty-five view fields the constructor assigned, including those that also had
    // listeners. Any activity code that runs after unbind must handle null views.
    target.toolbar = null;
    target.ivSpeechToText = null;
    target.imgAttachment = null;
    target.ivCameraAttachFile = null;
    target.txtAttachment = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.title = null;
    target.msg = null;
    target.txtDate = null;
    target.dateImg = null;
    target.linearDate = null;
    target.txtStart = null;
    target.startImg = null;
    target.linearStart = null;
    target.txtEnd = null;
    target.endImg = null;
    target.linearEnd = null;
    target.txtGrade = null;
    target.chk_override = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearSection = null;
    target.llheader = null;
    target.txtRepeat = null;
    target.repeatImg = null;
    target.linearRepeat = null;
    target.txtExpire = null;
    target.expireImg = null;
    target.linearExpire = null;
    target.sendfeedback = null;
    target.llTextArea = null;
    target.parentViewAnimator = null;

    // Removes each listener through the binding's own view references, not the now-null target
    // fields. This step would throw if the constructor had failed before assigning that view, but
    // a failed constructor leaves no binding to unbind.
    speechToTextClickView.setOnClickListener(null);
    speechToTextClickView = null;
    attachmentClickView.setOnClickListener(null);
    attachmentClickView = null;
    cameraAttachFileClickView.setOnClickListener(null);
    cameraAttachFileClickView = null;
    linearDateClickView.setOnClickListener(null);
    linearDateClickView = null;
    linearStartClickView.setOnClickListener(null);
    linearStartClickView = null;
    linearEndClickView.setOnClickListener(null);
    linearEndClickView = null;
    chkOverrideClickView.setOnClickListener(null);
    chkOverrideClickView = null;
    linearGradeClickView.setOnClickListener(null);
    linearGradeClickView = null;
    linearSectionClickView.setOnClickListener(null);
    linearSectionClickView = null;
    linearRepeatClickView.setOnClickListener(null);
    linearRepeatClickView = null;
    linearExpireClickView.setOnClickListener(null);
    linearExpireClickView = null;
    sendfeedbackClickView.setOnClickListener(null);
    sendfeedbackClickView = null;
  }
}
