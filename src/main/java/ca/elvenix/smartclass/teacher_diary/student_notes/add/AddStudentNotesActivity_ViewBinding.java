/*
 * Binds the note-entry activity's views to its fields and routes clicks on six views to one
 * handler, onViewClicked. The grade, section and subject rows, the edit label, the send button and
 * the speech-to-text icon are the clickable ones. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any supplied root. The constructor does
 * all lookups and listener registration in one pass. unbind clears every bound field and removes
 * each listener, and it may be called only once.
 */
package ca.elvenix.smartclass.teacher_diary.student_notes.add;

import android.view.View;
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

public class AddStudentNotesActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here means the bindings are gone and a further unbind throws.
   */
  private AddStudentNotesActivity target;

  /**
   * The six View fields that follow keep the clickable views so their listeners can be removed in
   * unbind, which runs after the matching activity fields are already null.
   */
  private View linearGradeView;

  private View linearSectionView;

  private View txtEditView;

  private View sendfeedbackView;

  private View linearSubjectView;

  private View ivSpeechToTextView;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view before this runs or the lookups fail.
   */
  public AddStudentNotesActivity_ViewBinding(AddStudentNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must be present in source with a compatible type; any missing view throws and
   * stops the binding partway, leaving earlier fields set and later ones unset.
   */
  public AddStudentNotesActivity_ViewBinding(final AddStudentNotesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    View view;
    // Clickable views are found as plain View, then cast for the field, so one reference serves
    // both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // Each listener forwards the clicked view to onViewClicked, so that method must branch on the
    // view, for example by its id, to tell the six sources apart.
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
    linearSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    txtEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtShowMore = Utils.findRequiredViewAsType(source, R.id.txt_show_more, "field 'txtShowMore'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_NoData, "field 'txtNoData'", TextView.class);
    // The student list and the whole screen each use a ViewAnimator, which shows one child at a
    // time; which child is shown is left to the activity.
    target.studentListViewAnimator = Utils.findRequiredViewAsType(source, R.id.student_list_viewAnimator, "field 'studentListViewAnimator'", ViewAnimator.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
    target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
    sendfeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.subjectImg = Utils.findRequiredViewAsType(source, R.id.subject_img, "field 'subjectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Subject, "field 'linearSubject' and method 'onViewClicked'");
    target.linearSubject = Utils.castView(view, R.id.linear_Subject, "field 'linearSubject'", RelativeLayout.class);
    linearSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last lookup; if it succeeds, all twenty-four fields and six listeners are in place.
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "field 'ivSpeechToText' and method 'onViewClicked'");
    target.ivSpeechToText = Utils.castView(view, R.id.iv_SpeechToText, "field 'ivSpeechToText'", ImageView.class);
    ivSpeechToTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddStudentNotesActivity target = this.target;
    // Guards against a repeat unbind, which would otherwise call setOnClickListener on the
    // already-nulled view fields below and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearSection = null;
    target.llheader = null;
    target.rvStudents = null;
    target.txtEdit = null;
    target.txtShowMore = null;
    target.txtNoData = null;
    target.studentListViewAnimator = null;
    target.msg = null;
    target.sendfeedback = null;
    target.txtAttachment = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.llTextArea = null;
    target.parentViewAnimator = null;
    target.txtSubject = null;
    target.subjectImg = null;
    target.linearSubject = null;
    target.ivSpeechToText = null;

    // Listeners are removed after the activity fields are cleared, using the separately kept View
    // references, so the views stop holding the anonymous classes that capture the activity.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearSectionView.setOnClickListener(null);
    linearSectionView = null;
    txtEditView.setOnClickListener(null);
    txtEditView = null;
    sendfeedbackView.setOnClickListener(null);
    sendfeedbackView = null;
    linearSubjectView.setOnClickListener(null);
    linearSubjectView = null;
    ivSpeechToTextView.setOnClickListener(null);
    ivSpeechToTextView = null;
  }
}
