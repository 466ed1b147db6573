/*
 * Binds the homework details screen's layout views to fields of HomeWorkDetailsActivity and routes
 * seven click targets to its single onViewClicked method. The constructor looks up each view by
 * resource id in the given root, checks its type, stores it on the activity, and for clickable
 * views also keeps a private reference and attaches a debouncing listener. unbind reverses this.
 * It nulls every activity field, detaches every listener and clears the target, so it may run only
 * once per binding.
 */
package ca.elvenix.smartclass.homework.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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

public class HomeWorkDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind and serves as the marker that bindings
   * were already cleared.
   */
  private HomeWorkDetailsActivity target;

  /**
   * References to every view given a click listener, kept so unbind can detach the listeners.
   * Three of them (speech, camera and attach-file icons) have no activity field and are reachable
   * only here.
   */
  private View updateButtonView;
  private View cancelButtonView;
  private View editTextView;
  private View showMoreView;
  private View speechToTextView;
  private View cameraAttachFileView;
  private View attachFileView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set or the required lookups fail.
   */
  public HomeWorkDetailsActivity_ViewBinding(HomeWorkDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws
   * IllegalStateException, and the quoted string names the field or method in that message. Fields
   * are filled in the order listed, so a failure part way leaves earlier fields set.
   */
  public HomeWorkDetailsActivity_ViewBinding(final HomeWorkDetailsActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view, between finding it and registering its
    // listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
    target.txt_Assign_date = Utils.findRequiredViewAsType(source, R.id.txt_Assign_date, "field 'txt_Assign_date'", TextView.class);
    target.txt_due_date = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'txt_due_date'", TextView.class);
    target.txt_due_Date = Utils.findRequiredViewAsType(source, R.id.txt_due_Date, "field 'txt_due_Date'", TextView.class);
    target.linear_due_date = Utils.findRequiredViewAsType(source, R.id.linear_due_date, "field 'linear_due_date'", RelativeLayout.class);
    target.dateImg = Utils.findRequiredViewAsType(source, R.id.date_img, "field 'dateImg'", ImageView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_Time, "field 'txtTime'", TextView.class);
    target.submitted_students = Utils.findRequiredViewAsType(source, R.id.submitted_students, "field 'submitted_students'", TextView.class);
    target.pending_Students = Utils.findRequiredViewAsType(source, R.id.pending_Students, "field 'pending_Students'", TextView.class);
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.time_img, "field 'timeImg'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.recyclerviewAttachments = Utils.findRequiredViewAsType(source, R.id.recyclerviewAttachments, "field 'recyclerviewAttachments'", RecyclerView.class);
    target.linearAttachments = Utils.findRequiredViewAsType(source, R.id.linear_attachments, "field 'linearAttachments'", LinearLayout.class);
    // Clickable views are found untyped first because the same view is both cast into an activity
    // field and stored for listener removal. The description string therefore mentions both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    updateButtonView = view;
    // Every click target here calls the same onViewClicked with the clicked view, so the activity
    // must tell the sources apart by view id. The debouncing base class drops a click that arrives
    // before the previous one's handling has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_show_more, "field 'txtShowMore' and method 'onViewClicked'");
    target.txtShowMore = Utils.castView(view, R.id.txt_show_more, "field 'txtShowMore'", TextView.class);
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    // The layout id groupViewAnimator differs from the field name studentViewAnimator. Renaming
    // either side means changing this line.
    target.studentViewAnimator = Utils.findRequiredViewAsType(source, R.id.groupViewAnimator, "field 'studentViewAnimator'", ViewAnimator.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    target.txtDescValue = Utils.findRequiredViewAsType(source, R.id.txt_desc_value, "field 'txtDescValue'", WebView.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.ll_pendding = Utils.findRequiredViewAsType(source, R.id.ll_pendding, "field 'll_pendding'", LinearLayout.class);
    target.ll_submitted = Utils.findRequiredViewAsType(source, R.id.ll_submitted, "field 'll_submitted'", LinearLayout.class);
    target.relative_longtext = Utils.findRequiredViewAsType(source, R.id.relative_longtext, "field 'relative_longtext'", RelativeLayout.class);
    target.recyclerSubmitted_studnets = Utils.findRequiredViewAsType(source, R.id.recyclerSubmitted_studnets, "field 'recyclerSubmitted_studnets'", RecyclerView.class);
    target.recyclerPendding_Student = Utils.findRequiredViewAsType(source, R.id.recyclerPendding_Student, "field 'recyclerPendding_Student'", RecyclerView.class);
    // Only a listener is bound for this icon, with no activity field. Its description names just
    // the method, and speechToTextView keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "method 'onViewClicked'");
    speechToTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onViewClicked'");
    cameraAttachFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_AttachFile, "method 'onViewClicked'");
    attachFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all bindings. Call it once, typically when the activity is destroyed. A second call
   * throws because target is already null.
   */
  @Override
  public void unbind() {
    HomeWorkDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeat call is caught by the check above rather
    // than reaching the field and listener clearing below.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Any code that reads
    // these fields after unbind gets null.
    target.toolbar = null;
    target.txtDate = null;
    target.txt_Assign_date = null;
    target.txt_due_date = null;
    target.txt_due_Date = null;
    target.linear_due_date = null;
    target.dateImg = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.txtClass = null;
    target.classImg = null;
    target.txtTime = null;
    target.submitted_students = null;
    target.pending_Students = null;
    target.timeImg = null;
    target.etTitle = null;
    target.recyclerviewAttachments = null;
    target.linearAttachments = null;
    target.btnUpdate = null;
    target.btnCancel = null;
    target.rvStudents = null;
    target.txtEdit = null;
    target.txtShowMore = null;
    target.txtNoData = null;
    target.studentViewAnimator = null;
    target.llButtons = null;
    target.txtDescValue = null;
    target.ll_desc = null;
    target.ll_pendding = null;
    target.ll_submitted = null;
    target.relative_longtext = null;
    target.recyclerSubmitted_studnets = null;
    target.recyclerPendding_Student = null;

    // Each anonymous listener captures the activity. Removing it stops the views from keeping the
    // activity reachable, and later clicks do nothing. These fields must still be non-null here,
    // so unbind cannot run on a binding whose constructor failed.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    editTextView.setOnClickListener(null);
    editTextView = null;
    showMoreView.setOnClickListener(null);
    showMoreView = null;
    speechToTextView.setOnClickListener(null);
    speechToTextView = null;
    cameraAttachFileView.setOnClickListener(null);
    cameraAttachFileView = null;
    attachFileView.setOnClickListener(null);
    attachFileView = null;
  }
}
