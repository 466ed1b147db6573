/*
 * Binds the exam definition fragment to its inflated layout. The constructor resolves each view by
 * ID under source, type-checks it and assigns it to the matching fragment field. Twelve of these
 * views get a debouncing click listener, and each listener forwards to the fragment's one onclick
 * method. The twelve clickable views are also held in this binding's own fields, because unbind
 * needs them to detach listeners after it has nulled the fragment's references. A missing ID or a
 * view of an unexpected type aborts the constructor, and any fields assigned before that point
 * stay set on the fragment.
 */
package ca.elvenix.smartclass.reportcardmodule.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ExamDefinationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set by the constructor and nulled by unbind, and that null marks
   * the binding as finished.
   */
  private ExamDefinationFragment target;

  /**
   * Each View field here mirrors one clickable fragment field. Views without listeners need no
   * entry, because unbind has nothing to detach from them.
   */
  private View gradeView;

  private View sectionView;

  private View subjectView;

  private View assessmentNameView;

  private View addAssessmentsTableView;

  private View saveAssessmentDateView;

  private View saveAssessmentNameView;

  private View saveGradingSystemView;

  private View courseSkillsetNameView;

  private View cancelExamView;

  private View saveExamView;

  private View updateExamView;

  public ExamDefinationFragment_ViewBinding(ExamDefinationFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error raised when the ID is missing or the view
    // is not a RelativeLayout. It names both the fragment field and onclick, since this view feeds
    // both.
    view = Utils.findRequiredView(source, R.id.linear_reportcard_grade, "field 'linear_reportcard_grade' and method 'onclick'");
    target.linear_reportcard_grade = Utils.castView(view, R.id.linear_reportcard_grade, "field 'linear_reportcard_grade'", RelativeLayout.class);
    gradeView = view;
    // The anonymous listener uses the constructor's target parameter, not this.target. Nulling
    // this.target in unbind therefore does not stop clicks, so the listener itself must be removed
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportcard_linear_Section, "field 'reportcard_linear_Section' and method 'onclick'");
    target.reportcard_linear_Section = Utils.castView(view, R.id.reportcard_linear_Section, "field 'reportcard_linear_Section'", RelativeLayout.class);
    sectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportcard_linear_subject, "field 'reportcard_linear_subject' and method 'onclick'");
    target.reportcard_linear_subject = Utils.castView(view, R.id.reportcard_linear_subject, "field 'reportcard_linear_subject'", RelativeLayout.class);
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // These three LinearLayouts and the four text views after them are found and type-checked in
    // one call. None gets a listener, so this binding keeps no reference to them.
    target.ll_select_assessment_name = Utils.findRequiredViewAsType(source, R.id.ll_select_assessment_name, "field 'll_select_assessment_name'", LinearLayout.class);
    target.ll_add_assessments = Utils.findRequiredViewAsType(source, R.id.ll_add_assessments, "field 'll_add_assessments'", LinearLayout.class);
    target.ll_select_assessment_name_type = Utils.findRequiredViewAsType(source, R.id.ll_select_assessment_name_type, "field 'll_select_assessment_name_type'", LinearLayout.class);
    target.txt_reportcard_grade = Utils.findRequiredViewAsType(source, R.id.txt_reportcard_grade, "field 'txt_reportcard_grade'", TextView.class);
    target.txt_Class_reportcard = Utils.findRequiredViewAsType(source, R.id.txt_Class_reportcard, "field 'txt_Class_reportcard'", TextView.class);
    target.txt_subject_reportcard = Utils.findRequiredViewAsType(source, R.id.txt_subject_reportcard, "field 'txt_subject_reportcard'", TextView.class);
    target.txt_selected_coursecode = Utils.findRequiredViewAsType(source, R.id.txt_selected_coursecode, "field 'txt_selected_coursecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_select_assessment_name, "field 'txt_select_assessment_name' and method 'onclick'");
    target.txt_select_assessment_name = Utils.castView(view, R.id.txt_select_assessment_name, "field 'txt_select_assessment_name'", TextView.class);
    assessmentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // add_assessments_table must be an ImageView in the layout. Like the rows and text views, it
    // is routed to the shared onclick.
    view = Utils.findRequiredView(source, R.id.add_assessments_table, "field 'add_assessments_table' and method 'onclick'");
    target.add_assessments_table = Utils.castView(view, R.id.add_assessments_table, "field 'add_assessments_table'", ImageView.class);
    addAssessmentsTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.viewanimator_exam_def = Utils.findRequiredViewAsType(source, R.id.viewanimator_exam_def, "field 'viewanimator_exam_def'", ViewAnimator.class);
    // The assessment date and name views are TextViews that act as tap targets. Each click reaches
    // onclick, so onclick must handle both IDs.
    view = Utils.findRequiredView(source, R.id.txt_assessment_date_save_assessment, "field 'txt_assessment_date_save_assessment' and method 'onclick'");
    target.txt_assessment_date_save_assessment = Utils.castView(view, R.id.txt_assessment_date_save_assessment, "field 'txt_assessment_date_save_assessment'", TextView.class);
    saveAssessmentDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_assessment_name_save_assessment, "field 'txt_assessment_name_save_assessment' and method 'onclick'");
    target.txt_assessment_name_save_assessment = Utils.castView(view, R.id.txt_assessment_name_save_assessment, "field 'txt_assessment_name_save_assessment'", TextView.class);
    saveAssessmentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // This view is bound as an EditText yet also takes a click listener that forwards to onclick.
    // onclick must therefore recognise its ID as well.
    view = Utils.findRequiredView(source, R.id.txt_grading_system_save_assessment, "field 'txt_grading_system_save_assessment' and method 'onclick'");
    target.txt_grading_system_save_assessment = Utils.castView(view, R.id.txt_grading_system_save_assessment, "field 'txt_grading_system_save_assessment'", EditText.class);
    saveGradingSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.txt_total_marks = Utils.findRequiredViewAsType(source, R.id.txt_total_marks, "field 'txt_total_marks'", TextView.class);
    // The skill set name EditText is clickable in the same way and shares the single onclick
    // handler.
    view = Utils.findRequiredView(source, R.id.et_courseskillset_name, "field 'et_courseskillset_name' and method 'onclick'");
    target.et_courseskillset_name = Utils.castView(view, R.id.et_courseskillset_name, "field 'et_courseskillset_name'", EditText.class);
    courseSkillsetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.recyclerView_exam_defination = Utils.findRequiredViewAsType(source, R.id.recyclerView_exam_defination, "field 'recyclerView_exam_defination'", RecyclerView.class);
    // Cancel, save and update are three separate Button bindings that feed the same onclick. Which
    // action runs is decided entirely inside the fragment.
    view = Utils.findRequiredView(source, R.id.btn_cancel_exam_def, "field 'btn_cancel_exam_def' and method 'onclick'");
    target.btn_cancel_exam_def = Utils.castView(view, R.id.btn_cancel_exam_def, "field 'btn_cancel_exam_def'", Button.class);
    cancelExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_exam, "field 'btn_save_exam' and method 'onclick'");
    target.btn_save_exam = Utils.castView(view, R.id.btn_save_exam, "field 'btn_save_exam'", Button.class);
    saveExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_exam, "field 'btn_update_exam' and method 'onclick'");
    target.btn_update_exam = Utils.castView(view, R.id.btn_update_exam, "field 'btn_update_exam'", Button.class);
    updateExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ExamDefinationFragment target = this.target;
    // A repeated unbind throws here instead of nulling already-cleared fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so any later access from the fragment,
    // such as a late callback, would fail.
    target.linear_reportcard_grade = null;
    target.reportcard_linear_Section = null;
    target.reportcard_linear_subject = null;
    target.ll_select_assessment_name = null;
    target.ll_add_assessments = null;
    target.ll_select_assessment_name_type = null;
    target.txt_reportcard_grade = null;
    target.txt_Class_reportcard = null;
    target.txt_subject_reportcard = null;
    target.txt_selected_coursecode = null;
    target.txt_select_assessment_name = null;
    target.add_assessments_table = null;
    target.viewanimator_exam_def = null;
    target.txt_assessment_date_save_assessment = null;
    target.txt_assessment_name_save_assessment = null;
    target.txt_grading_system_save_assessment = null;
    target.txt_total_marks = null;
    target.et_courseskillset_name = null;
    target.recyclerView_exam_defination = null;
    target.btn_cancel_exam_def = null;
    target.btn_save_exam = null;
    target.btn_update_exam = null;

    // Each listener is cleared before its reference is nulled; swapping the two lines would throw
    // a NullPointerException. Detaching the listener drops the view's link back to the fragment
    // and this binding.
    gradeView.setOnClickListener(null);
    gradeView = null;
    sectionView.setOnClickListener(null);
    sectionView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    assessmentNameView.setOnClickListener(null);
    assessmentNameView = null;
    addAssessmentsTableView.setOnClickListener(null);
    addAssessmentsTableView = null;
    saveAssessmentDateView.setOnClickListener(null);
    saveAssessmentDateView = null;
    saveAssessmentNameView.setOnClickListener(null);
    saveAssessmentNameView = null;
    saveGradingSystemView.setOnClickListener(null);
    saveGradingSystemView = null;
    courseSkillsetNameView.setOnClickListener(null);
    courseSkillsetNameView = null;
    cancelExamView.setOnClickListener(null);
    cancelExamView = null;
    saveExamView.setOnClickListener(null);
    saveExamView = null;
    updateExamView.setOnClickListener(null);
    updateExamView = null;
  }
}
