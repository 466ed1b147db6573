/*
 * Connects a ReportCardFragment to the views of its inflated layout and later disconnects them.
 * The constructor looks up each view under the source root by resource id, casts it to the
 * declared widget type and stores it in a field of the fragment. For views that react to taps it
 * also installs a debouncing click listener that forwards to the fragment's single onclick method,
 * and it keeps its own reference to each of those views. unbind reverses this once: it clears
 * every fragment field it set, then detaches each listener through the retained references.
 */
package ca.elvenix.smartclass.ReportCard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Implements Unbinder, whose single unbind method releases everything set up here; until that call
 * an instance holds the fragment and every tap-enabled view.
 */
public class ReportCardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to detect that the bindings were
   * already released.
   */
  private ReportCardFragment target;

  /**
   * Each View field below keeps a tap-enabled view exactly as found, typed as plain View. unbind
   * needs these to remove listeners after the fragment's own typed fields are already null. Two of
   * them, the cancel and update report card name buttons, have no fragment field at all, so these
   * are the only references to them.
   */
  private View btnSaveExamAssignmentView;
  private View btnCancelExamDefView;
  private View btnSaveExamView;
  private View btnSaveReportCardNameView;
  private View txtReportCardNameView;
  private View txtAssessmentDateSaveAssessmentView;
  private View txtAssessmentNameSaveAssessmentView;
  /**
   * This and the next two hold the whole RelativeLayout rows for grade, section and subject, not
   * the labels inside them.
   */
  private View linearReportCardGradeView;
  private View reportCardLinearSectionView;
  private View reportCardLinearSubjectView;
  private View txtSelectAssessmentNameView;
  private View etCourseSkillSetNameView;
  private View txtGradingSystemSaveAssessmentView;
  private View addReportCardTableView;
  private View txtSelectReportCardNameView;
  private View addAssessmentsTableView;
  private View txtReportCardGradingView;
  private View btnGenerateReportCardNameView;
  private View btnEditReportCardNameView;
  private View edtTxtStartDateView;
  private View edtTxtEndDateView;
  private View btnCancelReportCardNameView;
  private View btnUpdateReportCardNameView;

  /**
   * Both arguments are used without null checks: source must contain every id looked up below, and
   * target receives the views. Lookups run top to bottom and an exception stops them, so a layout
   * missing an id, or holding a view of another class, leaves earlier fields set and later ones
   * unset, with no listener on the later views.
   */
  public ReportCardFragment_ViewBinding(final ReportCardFragment target, View source) {
    this.target = target;

    // Reused for every tap-enabled view. It holds the uncast lookup so the same object can be cast
    // into the fragment's field and also be given a listener and stored here.
    View view;
    // findRequiredViewAsType finds and casts in one call. The quoted text only names the target
    // field in the exception raised when the id is absent or the view has another class.
    target.reportCardLevelViewAnim = Utils.findRequiredViewAsType(source, R.id.reportcardLevelViewAnim, "field 'reportCardLevelViewAnim'", ViewAnimator.class);
    target.sgReportCard = Utils.findRequiredViewAsType(source, R.id.sgReportCard, "field 'sgReportCard'", SegmentedGroup.class);
    target.rb_exam_defination = Utils.findRequiredViewAsType(source, R.id.rb_exam_defination, "field 'rb_exam_defination'", RadioButton.class);
    target.rb_marks_assignment = Utils.findRequiredViewAsType(source, R.id.rb_marks_assignment, "field 'rb_marks_assignment'", RadioButton.class);
    target.rb_report_card = Utils.findRequiredViewAsType(source, R.id.rb_report_card, "field 'rb_report_card'", RadioButton.class);
    target.rb_course_report_card = Utils.findRequiredViewAsType(source, R.id.rb_course_report_card, "field 'rb_course_report_card'", RadioButton.class);
    target.rb_final_report_card = Utils.findRequiredViewAsType(source, R.id.rb_final_report_card, "field 'rb_final_report_card'", RadioButton.class);
    // Tap-enabled views take three steps: an untyped lookup, a checked cast into the fragment's
    // field, and a listener on the untyped reference. The description names both the field and the
    // method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.btn_save_exam_assignment, "field 'btn_save_exam_assignment' and method 'onclick'");
    target.btn_save_exam_assignment = Utils.castView(view, R.id.btn_save_exam_assignment, "field 'btn_save_exam_assignment'", Button.class);
    btnSaveExamAssignmentView = view;
    // DebouncingOnClickListener calls doClick only if no other debounced click has been handled
    // since its posted re-enable step last ran on the main thread. A second tap on any of these
    // views in that window is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in the constructor forwards to the same onclick, so the fragment must
        // tell sources apart by the view it receives, for example by its id. The anonymous class
        // captures the final target parameter, not the field, so it keeps reaching the fragment
        // until the listener itself is removed.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_exam_def, "field 'btn_cancel_exam_def' and method 'onclick'");
    target.btn_cancel_exam_def = Utils.castView(view, R.id.btn_cancel_exam_def, "field 'btn_cancel_exam_def'", Button.class);
    btnCancelExamDefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The layout id is btn_save_exam but the fragment field is btnSaveSkillSet. Renaming either
    // one means updating the id, the field reference and the description string here.
    view = Utils.findRequiredView(source, R.id.btn_save_exam, "field 'btnSaveSkillSet' and method 'onclick'");
    target.btnSaveSkillSet = Utils.castView(view, R.id.btn_save_exam, "field 'btnSaveSkillSet'", Button.class);
    btnSaveExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Here too the id btn_save_report_card_name differs from the field name btnSaveReportcard.
    view = Utils.findRequiredView(source, R.id.btn_save_report_card_name, "field 'btnSaveReportcard' and method 'onclick'");
    target.btnSaveReportcard = Utils.castView(view, R.id.btn_save_report_card_name, "field 'btnSaveReportcard'", Button.class);
    btnSaveReportCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Although cast to EditText, this view also gets a click listener, so a tap on it reaches
    // onclick as well.
    view = Utils.findRequiredView(source, R.id.txt_report_card_name, "field 'txt_report_card_name' and method 'onclick'");
    target.txt_report_card_name = Utils.castView(view, R.id.txt_report_card_name, "field 'txt_report_card_name'", EditText.class);
    txtReportCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // RecyclerViews are bound without listeners. Adapters and layout managers are not set here, so
    // they must be attached elsewhere before the lists show anything.
    target.recyclerViewExamDefination = Utils.findRequiredViewAsType(source, R.id.recyclerView_exam_defination, "field 'recyclerViewExamDefination'", RecyclerView.class);
    target.recyclerVewReportCard = Utils.findRequiredViewAsType(source, R.id.recyclerView_report_card, "field 'recyclerVewReportCard'", RecyclerView.class);
    target.recyclerViewMarksAssignment = Utils.findRequiredViewAsType(source, R.id.recyclerView_marks_assignment, "field 'recyclerViewMarksAssignment'", RecyclerView.class);
    // Both save-assessment text views are tap targets cast to TextView. The retained View fields
    // point to the same objects as the fragment fields just set.
    view = Utils.findRequiredView(source, R.id.txt_assessment_date_save_assessment, "field 'txt_assessment_date_save_assessment' and method 'onclick'");
    target.txt_assessment_date_save_assessment = Utils.castView(view, R.id.txt_assessment_date_save_assessment, "field 'txt_assessment_date_save_assessment'", TextView.class);
    txtAssessmentDateSaveAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_assessment_name_save_assessment, "field 'txt_assessment_name_save_assessment' and method 'onclick'");
    target.txt_assessment_name_save_assessment = Utils.castView(view, R.id.txt_assessment_name_save_assessment, "field 'txt_assessment_name_save_assessment'", TextView.class);
    txtAssessmentNameSaveAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The plain lookups that follow bind display-only views. None get a listener, so none appear
    // among the retained View fields or in the listener cleanup of unbind.
    target.ll_select_assessment_name_type = Utils.findRequiredViewAsType(source, R.id.ll_select_assessment_name_type, "field 'll_select_assessment_name_type'", LinearLayout.class);
    target.txt_total_marks_assignment = Utils.findRequiredViewAsType(source, R.id.txt_total_marks_assignment, "field 'txt_total_marks_assignment'", TextView.class);
    target.txt_grading_marks_assignment = Utils.findRequiredViewAsType(source, R.id.txt_grading_marks_assignment, "field 'txt_grading_marks_assignment'", TextView.class);
    target.txt_grading_points_marks_assignment = Utils.findRequiredViewAsType(source, R.id.txt_grading_points_marks_assignment, "field 'txt_grading_points_marks_assignment'", TextView.class);
    target.txtTotalMarks = Utils.findRequiredViewAsType(source, R.id.txt_total_marks, "field 'txtTotalMarks'", TextView.class);
    target.llAddAssessments = Utils.findRequiredViewAsType(source, R.id.ll_add_assessments, "field 'llAddAssessments'", LinearLayout.class);
    target.llSelectReportCardName = Utils.findRequiredViewAsType(source, R.id.ll_select_report_card_name, "field 'llSelectReportCardName'", LinearLayout.class);
    // The ids and field names differ: txt_reportcard_grade goes to txtGrade, txt_Class_reportcard
    // to txtClass and txt_subject_reportcard to txtSubject.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_reportcard_grade, "field 'txtGrade'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_reportcard, "field 'txtClass'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject_reportcard, "field 'txtSubject'", TextView.class);
    // Taps are taken by the whole RelativeLayout rows for grade, section and subject. The fields
    // grade, section and subject hold these containers, while txtGrade, txtClass and txtSubject
    // hold the labels.
    view = Utils.findRequiredView(source, R.id.linear_reportcard_grade, "field 'grade' and method 'onclick'");
    target.grade = Utils.castView(view, R.id.linear_reportcard_grade, "field 'grade'", RelativeLayout.class);
    linearReportCardGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportcard_linear_Section, "field 'section' and method 'onclick'");
    target.section = Utils.castView(view, R.id.reportcard_linear_Section, "field 'section'", RelativeLayout.class);
    reportCardLinearSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportcard_linear_subject, "field 'subject' and method 'onclick'");
    target.subject = Utils.castView(view, R.id.reportcard_linear_subject, "field 'subject'", RelativeLayout.class);
    reportCardLinearSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The id txt_select_assessment_name is stored in the field txtAssessmentName, which is a
    // different view from txt_assessment_name_save_assessment bound earlier.
    view = Utils.findRequiredView(source, R.id.txt_select_assessment_name, "field 'txtAssessmentName' and method 'onclick'");
    target.txtAssessmentName = Utils.castView(view, R.id.txt_select_assessment_name, "field 'txtAssessmentName'", TextView.class);
    txtSelectAssessmentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Another EditText that is also wired for taps through onclick.
    view = Utils.findRequiredView(source, R.id.et_courseskillset_name, "field 'et_courseskillset_name' and method 'onclick'");
    target.et_courseskillset_name = Utils.castView(view, R.id.et_courseskillset_name, "field 'et_courseskillset_name'", EditText.class);
    etCourseSkillSetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llSelectAssessmentName = Utils.findRequiredViewAsType(source, R.id.ll_select_assessment_name, "field 'llSelectAssessmentName'", LinearLayout.class);
    target.ll_coursecode_assessement = Utils.findRequiredViewAsType(source, R.id.ll_coursecode_assessement, "field 'll_coursecode_assessement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_grading_system_save_assessment, "field 'txt_grading_system_save_assessment' and method 'onclick'");
    target.txt_grading_system_save_assessment = Utils.castView(view, R.id.txt_grading_system_save_assessment, "field 'txt_grading_system_save_assessment'", TextView.class);
    txtGradingSystemSaveAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // An ImageView used as a button. The id add_report_card_table maps to imgAddReportCardName,
    // and the retained reference is addReportCardTableView.
    view = Utils.findRequiredView(source, R.id.add_report_card_table, "field 'imgAddReportCardName' and method 'onclick'");
    target.imgAddReportCardName = Utils.castView(view, R.id.add_report_card_table, "field 'imgAddReportCardName'", ImageView.class);
    addReportCardTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select_reportcard_name, "field 'txtSelectReportCardName' and method 'onclick'");
    target.txtSelectReportCardName = Utils.castView(view, R.id.txt_select_reportcard_name, "field 'txtSelectReportCardName'", TextView.class);
    txtSelectReportCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.recyclerView_course_skills = Utils.findRequiredViewAsType(source, R.id.recyclerView_course_skills, "field 'recyclerView_course_skills'", RecyclerView.class);
    // Same pattern as the report card image: the id add_assessments_table maps to
    // imgAddAssessments.
    view = Utils.findRequiredView(source, R.id.add_assessments_table, "field 'imgAddAssessments' and method 'onclick'");
    target.imgAddAssessments = Utils.castView(view, R.id.add_assessments_table, "field 'imgAddAssessments'", ImageView.class);
    addAssessmentsTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txt_student_name_assign = Utils.findRequiredViewAsType(source, R.id.txt_student_name_assign, "field 'txt_student_name_assign'", TextView.class);
    target.txt_student_id_assign = Utils.findRequiredViewAsType(source, R.id.txt_student_id_assign, "field 'txt_student_id_assign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_report_card_grading, "field 'txt_report_card_grading' and method 'onclick'");
    target.txt_report_card_grading = Utils.castView(view, R.id.txt_report_card_grading, "field 'txt_report_card_grading'", TextView.class);
    txtReportCardGradingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Several ViewAnimators are bound in this stretch. Choosing which child each one shows is left
    // to the fragment, because nothing here sets a displayed child.
    target.viewanim_marks_assignment = Utils.findRequiredViewAsType(source, R.id.viewanim_marks_assignment, "field 'viewanim_marks_assignment'", ViewAnimator.class);
    target.ll_save_repcard = Utils.findRequiredViewAsType(source, R.id.ll_save_repcard, "field 'll_save_repcard'", LinearLayout.class);
    target.ll_genrate_repcard = Utils.findRequiredViewAsType(source, R.id.ll_genrate_repcard, "field 'll_genrate_repcard'", LinearLayout.class);
    target.ll_update_repcard = Utils.findRequiredViewAsType(source, R.id.ll_update_repcard, "field 'll_update_repcard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_generate_report_card_name, "field 'btn_generate_report_card_name' and method 'onclick'");
    target.btn_generate_report_card_name = Utils.castView(view, R.id.btn_generate_report_card_name, "field 'btn_generate_report_card_name'", Button.class);
    btnGenerateReportCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // A further pair of ViewAnimators. Each one is looked up by its own id, separate from those
    // bound earlier.
    target.viewanimator_exam_def = Utils.findRequiredViewAsType(source, R.id.viewanimator_exam_def, "field 'viewanimator_exam_def'", ViewAnimator.class);
    target.viewanim_reportcardtable = Utils.findRequiredViewAsType(source, R.id.viewanim_reportcardtable, "field 'viewanim_reportcardtable'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_report_card_name, "field 'btn_edit_report_card_name' and method 'onclick'");
    target.btn_edit_report_card_name = Utils.castView(view, R.id.btn_edit_report_card_name, "field 'btn_edit_report_card_name'", Button.class);
    btnEditReportCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.recyclerView_student_report_card = Utils.findRequiredViewAsType(source, R.id.recyclerView_student_report_card, "field 'recyclerView_student_report_card'", RecyclerView.class);
    target.recyclerView_student_final_report_card = Utils.findRequiredViewAsType(source, R.id.recyclerView_student_final_report_card, "field 'recyclerView_student_final_report_card'", RecyclerView.class);
    target.recyclerview_subjects_header = Utils.findRequiredViewAsType(source, R.id.recyclerview_subjects_header, "field 'recyclerview_subjects_header'", RecyclerView.class);
    target.txt_selected_coursecode = Utils.findRequiredViewAsType(source, R.id.txt_selected_coursecode, "field 'txt_selected_coursecode'", TextView.class);
    target.viewanim_studentreportcard = Utils.findRequiredViewAsType(source, R.id.viewanim_studentreportcard, "field 'viewanim_studentreportcard'", ViewAnimator.class);
    target.viewanim_finalreportcard = Utils.findRequiredViewAsType(source, R.id.viewanim_finalreportcard, "field 'viewanim_finalreportcard'", ViewAnimator.class);
    // The start and end date views are cast to TextView, not EditText. Taps on them go to onclick
    // like the others.
    view = Utils.findRequiredView(source, R.id.edt_txt_start_date, "field 'edt_txt_start_date' and method 'onclick'");
    target.edt_txt_start_date = Utils.castView(view, R.id.edt_txt_start_date, "field 'edt_txt_start_date'", TextView.class);
    edtTxtStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_txt_end_date, "field 'edt_txt_end_date' and method 'onclick'");
    target.edt_txt_end_date = Utils.castView(view, R.id.edt_txt_end_date, "field 'edt_txt_end_date'", TextView.class);
    edtTxtEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The ProgressBar is the last typed field bound, and unbind clears it last among the fragment
    // fields too.
    target.select_reportcard_progress = Utils.findRequiredViewAsType(source, R.id.select_reportcard_progress, "field 'select_reportcard_progress'", ProgressBar.class);
    // Only a listener is needed here, so the lookup uses findRequiredView without a cast, and the
    // message names only the method. The fragment has no field for this button, so the retained
    // View is the only handle used to detach it.
    view = Utils.findRequiredView(source, R.id.btn_cancel_report_card_name, "method 'onclick'");
    btnCancelReportCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Same listener-only binding for the update button: no fragment field, and it is detached
    // through btnUpdateReportCardNameView.
    view = Utils.findRequiredView(source, R.id.btn_update_report_card_name, "method 'onclick'");
    btnUpdateReportCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Call once, while the views still exist. The fragment's view fields become null and all 23
   * listeners set by the constructor are removed.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so it can be cleared before the fragment fields are nulled
    // through the local.
    ReportCardFragment target = this.target;
    // A second call finds null here and throws IllegalStateException, so whatever owns this object
    // must call unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means an exception further down still leaves the binding marked as
    // released.
    this.target = null;

    // Resets every fragment field the constructor assigned. Fragment code that runs after this
    // must expect these fields to be null.
    target.reportCardLevelViewAnim = null;
    target.sgReportCard = null;
    target.rb_exam_defination = null;
    target.rb_marks_assignment = null;
    target.rb_report_card = null;
    target.rb_course_report_card = null;
    target.rb_final_report_card = null;
    target.btn_save_exam_assignment = null;
    target.btn_cancel_exam_def = null;
    target.btnSaveSkillSet = null;
    target.btnSaveReportcard = null;
    target.txt_report_card_name = null;
    target.recyclerViewExamDefination = null;
    target.recyclerVewReportCard = null;
    target.recyclerViewMarksAssignment = null;
    target.txt_assessment_date_save_assessment = null;
    target.txt_assessment_name_save_assessment = null;
    target.ll_select_assessment_name_type = null;
    target.txt_total_marks_assignment = null;
    target.txt_grading_marks_assignment = null;
    target.txt_grading_points_marks_assignment = null;
    target.txtTotalMarks = null;
    target.llAddAssessments = null;
    target.llSelectReportCardName = null;
    target.txtGrade = null;
    target.txtClass = null;
    target.txtSubject = null;
    target.grade = null;
    target.section = null;
    target.subject = null;
    target.txtAssessmentName = null;
    target.et_courseskillset_name = null;
    target.llSelectAssessmentName = null;
    target.ll_coursecode_assessement = null;
    target.txt_grading_system_save_assessment = null;
    target.imgAddReportCardName = null;
    target.txtSelectReportCardName = null;
    target.recyclerView_course_skills = null;
    target.imgAddAssessments = null;
    target.txt_student_name_assign = null;
    target.txt_student_id_assign = null;
    target.txt_report_card_grading = null;
    target.viewanim_marks_assignment = null;
    target.ll_save_repcard = null;
    target.ll_genrate_repcard = null;
    target.ll_update_repcard = null;
    target.btn_generate_report_card_name = null;
    target.viewanimator_exam_def = null;
    target.viewanim_reportcardtable = null;
    target.btn_edit_report_card_name = null;
    target.recyclerView_student_report_card = null;
    target.recyclerView_student_final_report_card = null;
    target.recyclerview_subjects_header = null;
    target.txt_selected_coursecode = null;
    target.viewanim_studentreportcard = null;
    target.viewanim_finalreportcard = null;
    target.edt_txt_start_date = null;
    target.edt_txt_end_date = null;
    target.select_reportcard_progress = null;

    // Listeners come off only after the fragment fields are cleared, using the retained View
    // references, because those fields are already null. Removing a listener drops the anonymous
    // class and its captured fragment from the view, so the view no longer keeps the fragment
    // reachable.
    btnSaveExamAssignmentView.setOnClickListener(null);
    btnSaveExamAssignmentView = null;
    btnCancelExamDefView.setOnClickListener(null);
    btnCancelExamDefView = null;
    btnSaveExamView.setOnClickListener(null);
    btnSaveExamView = null;
    btnSaveReportCardNameView.setOnClickListener(null);
    btnSaveReportCardNameView = null;
    txtReportCardNameView.setOnClickListener(null);
    txtReportCardNameView = null;
    txtAssessmentDateSaveAssessmentView.setOnClickListener(null);
    txtAssessmentDateSaveAssessmentView = null;
    txtAssessmentNameSaveAssessmentView.setOnClickListener(null);
    txtAssessmentNameSaveAssessmentView = null;
    linearReportCardGradeView.setOnClickListener(null);
    linearReportCardGradeView = null;
    reportCardLinearSectionView.setOnClickListener(null);
    reportCardLinearSectionView = null;
    reportCardLinearSubjectView.setOnClickListener(null);
    reportCardLinearSubjectView = null;
    txtSelectAssessmentNameView.setOnClickListener(null);
    txtSelectAssessmentNameView = null;
    etCourseSkillSetNameView.setOnClickListener(null);
    etCourseSkillSetNameView = null;
    txtGradingSystemSaveAssessmentView.setOnClickListener(null);
    txtGradingSystemSaveAssessmentView = null;
    addReportCardTableView.setOnClickListener(null);
    addReportCardTableView = null;
    txtSelectReportCardNameView.setOnClickListener(null);
    txtSelectReportCardNameView = null;
    addAssessmentsTableView.setOnClickListener(null);
    addAssessmentsTableView = null;
    txtReportCardGradingView.setOnClickListener(null);
    txtReportCardGradingView = null;
    btnGenerateReportCardNameView.setOnClickListener(null);
    btnGenerateReportCardNameView = null;
    btnEditReportCardNameView.setOnClickListener(null);
    btnEditReportCardNameView = null;
    edtTxtStartDateView.setOnClickListener(null);
    edtTxtStartDateView = null;
    edtTxtEndDateView.setOnClickListener(null);
    edtTxtEndDateView = null;
    // The cancel and update buttons have no fragment field, so these lines are their only cleanup.
    btnCancelReportCardNameView.setOnClickListener(null);
    btnCancelReportCardNameView = null;
    btnUpdateReportCardNameView.setOnClickListener(null);
    btnUpdateReportCardNameView = null;
  }
}
