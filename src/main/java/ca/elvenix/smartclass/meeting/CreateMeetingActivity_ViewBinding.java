/*
 * Binds the CreateMeetingActivity layout's widgets to the activity's fields and sends clicks on
 * nine of them to the activity's single onViewClicked method. The constructor looks up each view
 * by id under a root view, casts it to the widget type the field expects, and stores it on the
 * activity. For each clickable view it also keeps a private reference, so the listener can be
 * removed later. unbind undoes this by nulling every bound field on the activity and detaching
 * each stored listener, and it may run only once per binding object.
 */
package ca.elvenix.smartclass.meeting;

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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class CreateMeetingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared, which makes a second unbind throw.
   */
  private CreateMeetingActivity target;

  /**
   * Each view7f0a... field keeps a view that received a click listener, so unbind can detach
   * exactly those listeners; views bound without a listener are not kept here.
   */
  private View view7f0a02d9;

  private View view7f0a02ce;

  private View view7f0a02df;

  private View view7f0a02cf;

  private View view7f0a04a0;

  private View view7f0a02e4;

  private View view7f0a02dc;

  private View view7f0a02e8;

  private View view7f0a02ea;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity
   * window; the activity's content view must already be set, or the first required lookup fails.
   */
  public CreateMeetingActivity_ViewBinding(CreateMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is absent or the view
   * has another type, with the quoted field name in the message, so a layout missing any of these
   * ids makes construction fail.
   */
  public CreateMeetingActivity_ViewBinding(final CreateMeetingActivity target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable view, which is needed both as a plain View
    // for the listener and as the typed field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
    target.dateImg = Utils.findRequiredViewAsType(source, R.id.date_img, "field 'dateImg'", ImageView.class);
    // The view is fetched untyped first and cast separately, because the untyped reference is the
    // one stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate' and method 'onViewClicked'");
    target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
    view7f0a02d9 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same onViewClicked, so the activity must tell them
        // apart from the view it is passed, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.startImg = Utils.findRequiredViewAsType(source, R.id.start_img, "field 'startImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_start, "field 'linearStart' and method 'onViewClicked'");
    target.linearStart = Utils.castView(view, R.id.linear_start, "field 'linearStart'", RelativeLayout.class);
    view7f0a02e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    // txtSubject is bound here, but its clickable row linearSubject is bound further down; each
    // lookup is independent, so the order of these statements does not matter.
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.endImg = Utils.findRequiredViewAsType(source, R.id.end_img, "field 'endImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_end, "field 'linearEnd' and method 'onViewClicked'");
    target.linearEnd = Utils.castView(view, R.id.linear_end, "field 'linearEnd'", RelativeLayout.class);
    view7f0a02dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    view7f0a02ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    view7f0a02cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The subject row gets a click listener but has no image field bound next to it, unlike the
    // date, start, end, grade, class, expire and repeat rows.
    view = Utils.findRequiredView(source, R.id.linear_subject, "field 'linearSubject' and method 'onViewClicked'");
    target.linearSubject = Utils.castView(view, R.id.linear_subject, "field 'linearSubject'", RelativeLayout.class);
    view7f0a02ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    // The sendfeedback button goes through the same debounced path and the same onViewClicked as
    // the rows.
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    view7f0a04a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_expire, "field 'linearExpire' and method 'onViewClicked'");
    target.linearExpire = Utils.castView(view, R.id.linear_expire, "field 'linearExpire'", RelativeLayout.class);
    view7f0a02df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtExpire = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txtExpire'", TextView.class);
    target.expireImg = Utils.findRequiredViewAsType(source, R.id.expire_img, "field 'expireImg'", ImageView.class);
    // parentViewAnimator is bound with no listener; which child it shows is left to the activity.
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
    target.repeatImg = Utils.findRequiredViewAsType(source, R.id.repeat_img, "field 'repeatImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_repeat, "field 'linearRepeat' and method 'onViewClicked'");
    target.linearRepeat = Utils.castView(view, R.id.linear_repeat, "field 'linearRepeat'", RelativeLayout.class);
    view7f0a02e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The override checkbox has no listener here, so the activity reads or reacts to its state
    // itself.
    target.chk_override = Utils.findRequiredViewAsType(source, R.id.chk_override, "field 'chk_override'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CreateMeetingActivity target = this.target;
    // Reads the target into a local and clears the field before doing any work, so a repeated call
    // fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds the view hierarchy; any activity
    // code that reads these fields after unbind sees null.
    target.toolbar = null;
    target.title = null;
    target.msg = null;
    target.txtDate = null;
    target.dateImg = null;
    target.linearDate = null;
    target.txtStart = null;
    target.startImg = null;
    target.linearStart = null;
    target.txtEnd = null;
    target.txtSubject = null;
    target.endImg = null;
    target.linearEnd = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearSection = null;
    target.linearSubject = null;
    target.llheader = null;
    target.sendfeedback = null;
    target.llTextArea = null;
    target.linearExpire = null;
    target.txtExpire = null;
    target.expireImg = null;
    target.parentViewAnimator = null;
    target.txtRepeat = null;
    target.repeatImg = null;
    target.linearRepeat = null;
    target.chk_override = null;

    // Each listener captures the activity, so removing it breaks the link from the view back to
    // the activity; the nine views cleared here are the same nine that got listeners in the
    // constructor.
    view7f0a02d9.setOnClickListener(null);
    view7f0a02d9 = null;
    view7f0a02e8.setOnClickListener(null);
    view7f0a02e8 = null;
    view7f0a02dc.setOnClickListener(null);
    view7f0a02dc = null;
    view7f0a02ce.setOnClickListener(null);
    view7f0a02ce = null;
    view7f0a02cf.setOnClickListener(null);
    view7f0a02cf = null;
    view7f0a02ea.setOnClickListener(null);
    view7f0a02ea = null;
    view7f0a04a0.setOnClickListener(null);
    view7f0a04a0 = null;
    view7f0a02df.setOnClickListener(null);
    view7f0a02df = null;
    view7f0a02e4.setOnClickListener(null);
    view7f0a02e4 = null;
  }
}
