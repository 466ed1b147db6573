/*
 * Binds the student assignment details screen's views to fields of
 * StudentAssigmentDetailsActivity. It also routes eleven clickable views to that activity's single
 * onViewClicked method: four A–D option images, the meeting, feedback, cancel, save and reject
 * buttons, and two attachment images. The constructor searches a root view by resource id,
 * type-checks each match, assigns it to the activity, and keeps a private reference to each
 * clickable view so its debouncing listener can be removed later. unbind clears every activity
 * field, then every listener, and may be called only once because it nulls the target first.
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentAssigmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. Null after unbind, which is how a repeated unbind is detected.
   */
  private StudentAssigmentDetailsActivity target;

  /**
   * One reference per view with a click listener. Each of these views is also stored on the
   * activity, but keeping its own copy lets unbind detach the listener after the activity field
   * has been nulled.
   */
  private View chkABound;
  private View chkBBound;
  private View chkCBound;
  private View chkDBound;
  private View btnMeetingBound;
  private View btnFeedbackBound;
  private View btnCancelBound;
  private View btnSaveBound;
  private View btnRejectBound;
  private View imgAttachmentBound;
  private View ivCameraAttachFileBound;

  /**
   * Searches from the window's decor view, so the content view must already be set or the first
   * required lookup throws.
   */
  public StudentAssigmentDetailsActivity_ViewBinding(StudentAssigmentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent or the view is not of
   * the requested class. The quoted text names the field or method that failed. Assignments happen
   * in order, so on failure the fields set before the bad id stay assigned.
   */
  public StudentAssigmentDetailsActivity_ViewBinding(final StudentAssigmentDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view between lookup and listener registration.
    View view;
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_due_date = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'txt_due_date'", TextView.class);
    // et_title is bound as a TextView here, so any TextView subclass in the layout satisfies the
    // type check.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", TextView.class);
    target.txtDescValue = Utils.findRequiredViewAsType(source, R.id.txt_desc_value, "field 'txtDescValue'", WebView.class);
    // The four option images are plain ImageViews wired for clicks. onViewClicked receives the
    // tapped view itself and must branch on its id to know which option was chosen.
    view = Utils.findRequiredView(source, R.id.chk_A, "field 'chk_A' and method 'onViewClicked'");
    target.chk_A = Utils.castView(view, R.id.chk_A, "field 'chk_A'", ImageView.class);
    chkABound = view;
    // The debouncing base class ignores a click that arrives while an earlier click's handling has
    // not yet been released on the main thread. This guards against double taps triggering the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_B, "field 'chk_B' and method 'onViewClicked'");
    target.chk_B = Utils.castView(view, R.id.chk_B, "field 'chk_B'", ImageView.class);
    chkBBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_C, "field 'chk_C' and method 'onViewClicked'");
    target.chk_C = Utils.castView(view, R.id.chk_C, "field 'chk_C'", ImageView.class);
    chkCBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_D, "field 'chk_D' and method 'onViewClicked'");
    target.chk_D = Utils.castView(view, R.id.chk_D, "field 'chk_D'", ImageView.class);
    chkDBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Meeting and feedback buttons follow the same pattern: cast into a field, kept for unbind,
    // forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_meeting, "field 'btn_meeting' and method 'onViewClicked'");
    target.btn_meeting = Utils.castView(view, R.id.btn_meeting, "field 'btn_meeting'", Button.class);
    btnMeetingBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btn_feedback' and method 'onViewClicked'");
    target.btn_feedback = Utils.castView(view, R.id.btn_feedback, "field 'btn_feedback'", Button.class);
    btnFeedbackBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four attachment lists are separate RecyclerViews with separate ids. Each needs its own
    // adapter set by the activity, because nothing here configures them.
    target.enter_marks = Utils.findRequiredViewAsType(source, R.id.enter_marks, "field 'enter_marks'", EditText.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.rvStudentAttachments = Utils.findRequiredViewAsType(source, R.id.rvStudentAttachments, "field 'rvStudentAttachments'", RecyclerView.class);
    target.rvReviewAttachments = Utils.findRequiredViewAsType(source, R.id.rvReviewAttachments, "field 'rvReviewAttachments'", RecyclerView.class);
    target.rvReviewedAttachments = Utils.findRequiredViewAsType(source, R.id.rvReviewedAttachments, "field 'rvReviewedAttachments'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout id btn_cancel is lowercase here, unlike the mixed-case cancel id on the homework
    // details screen. Each binding must match its own layout exactly.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txt_student_Grade = Utils.findRequiredViewAsType(source, R.id.txt_student_Grade, "field 'txt_student_Grade'", TextView.class);
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.txt_date_month = Utils.findRequiredViewAsType(source, R.id.txt_date_month, "field 'txt_date_month'", TextView.class);
    target.fragment_layout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragment_layout'", RelativeLayout.class);
    // Save and reject also go to the shared onViewClicked handler, so the two actions differ only
    // by the view id the activity checks.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'onViewClicked'");
    target.btn_reject = Utils.castView(view, R.id.btn_reject, "field 'btn_reject'", Button.class);
    btnRejectBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.llReviewAttachments = Utils.findRequiredViewAsType(source, R.id.llReviewAttachments, "field 'llReviewAttachments'", LinearLayout.class);
    target.txt_badge = Utils.findRequiredViewAsType(source, R.id.txt_badge, "field 'txt_badge'", TextView.class);
    target.txt_review_date = Utils.findRequiredViewAsType(source, R.id.txt_review_date, "field 'txt_review_date'", TextView.class);
    target.llStudentAttachments = Utils.findRequiredViewAsType(source, R.id.llStudentAttachments, "field 'llStudentAttachments'", LinearLayout.class);
    // Both attachment images are fields and click targets. Removing either id from the layout
    // makes construction throw before the later fields, such as txt_file_name, are assigned.
    view = Utils.findRequiredView(source, R.id.img_attachment, "field 'img_attachment' and method 'onViewClicked'");
    target.img_attachment = Utils.castView(view, R.id.img_attachment, "field 'img_attachment'", ImageView.class);
    imgAttachmentBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "field 'iv_camera_AttachFile' and method 'onViewClicked'");
    target.iv_camera_AttachFile = Utils.castView(view, R.id.iv_camera_AttachFile, "field 'iv_camera_AttachFile'", ImageView.class);
    ivCameraAttachFileBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last required lookup, and the only field bound after the clickable attachment images.
    target.txt_file_name = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txt_file_name'", TextView.class);
  }

  /**
   * Releases the bindings. Must be called exactly once after a successful construction. A second
   * call throws "Bindings already cleared."
   */
  @Override
  public void unbind() {
    StudentAssigmentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call fails at the check above instead
    // of dereferencing nulled listener fields below.
    this.target = null;

    // After these assignments the activity holds no view references, so its code must not touch
    // these fields past unbind.
    target.txt_name = null;
    target.txt_date = null;
    target.txt_due_date = null;
    target.et_title = null;
    target.txtDescValue = null;
    target.chk_A = null;
    target.chk_B = null;
    target.chk_C = null;
    target.chk_D = null;
    target.btn_meeting = null;
    target.btn_feedback = null;
    target.enter_marks = null;
    target.rvAttachments = null;
    target.rvStudentAttachments = null;
    target.rvReviewAttachments = null;
    target.rvReviewedAttachments = null;
    target.toolbar = null;
    target.btn_cancel = null;
    target.txt_stu_name = null;
    target.txt_student_Grade = null;
    target.txt_month = null;
    target.txt_date_month = null;
    target.fragment_layout = null;
    target.btn_save = null;
    target.btn_reject = null;
    target.llAttachments = null;
    target.llReviewAttachments = null;
    target.txt_badge = null;
    target.txt_review_date = null;
    target.llStudentAttachments = null;
    target.img_attachment = null;
    target.iv_camera_AttachFile = null;
    target.txt_file_name = null;

    // Setting each listener to null breaks the link from view to anonymous listener to activity,
    // so clicks after unbind are ignored. This block assumes all eleven references were set, which
    // holds only when the constructor completed.
    chkABound.setOnClickListener(null);
    chkABound = null;
    chkBBound.setOnClickListener(null);
    chkBBound = null;
    chkCBound.setOnClickListener(null);
    chkCBound = null;
    chkDBound.setOnClickListener(null);
    chkDBound = null;
    btnMeetingBound.setOnClickListener(null);
    btnMeetingBound = null;
    btnFeedbackBound.setOnClickListener(null);
    btnFeedbackBound = null;
    btnCancelBound.setOnClickListener(null);
    btnCancelBound = null;
    btnSaveBound.setOnClickListener(null);
    btnSaveBound = null;
    btnRejectBound.setOnClickListener(null);
    btnRejectBound = null;
    imgAttachmentBound.setOnClickListener(null);
    imgAttachmentBound = null;
    ivCameraAttachFileBound.setOnClickListener(null);
    ivCameraAttachFileBound = null;
  }
}
