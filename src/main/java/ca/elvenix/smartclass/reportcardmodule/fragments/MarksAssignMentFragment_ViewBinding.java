/*
 * Connects the marks assignment fragment to its inflated layout. The constructor looks up each
 * view by ID under source, type-checks it and stores it in the fragment. Five views get debouncing
 * click listeners that all call the fragment's onclick: the grade marks row, the assessment name
 * text, the section and subject rows, and the save button. unbind may run only once; it nulls
 * every fragment view field and then detaches the five listeners through the references kept here.
 * An absent ID or a mismatched type stops the constructor with an error that names the field.
 */
package ca.elvenix.smartclass.reportcardmodule.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class MarksAssignMentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind nulls it and treats the null as proof that the binding is already
   * cleared.
   */
  private MarksAssignMentFragment target;

  /**
   * These five fields hold the clickable views, so unbind can still clear their listeners after
   * the fragment's own references are gone.
   */
  private View gradeMarksView;

  private View assessmentNameView;

  private View sectionView;

  private View subjectView;

  private View saveExamAssignmentView;

  public MarksAssignMentFragment_ViewBinding(MarksAssignMentFragment target, View source) {
    this.target = target;

    View view;
    // Grade selection here binds linear_reportcard_grade_marks rather than
    // linear_reportcard_grade. The fragment's onclick must therefore check this ID for the grade
    // row.
    view = Utils.findRequiredView(source, R.id.linear_reportcard_grade_marks, "field 'linear_reportcard_grade_marks' and method 'onclick'");
    target.linear_reportcard_grade_marks = Utils.castView(view, R.id.linear_reportcard_grade_marks, "field 'linear_reportcard_grade_marks'", RelativeLayout.class);
    gradeMarksView = view;
    // The listener captures the target parameter directly, so clicks keep reaching the fragment
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The ID recyclerView_marks_assignment is stored under the differently spelled field
    // recyclerViewMarksAssignment. The error text names the field, not the ID.
    target.recyclerViewMarksAssignment = Utils.findRequiredViewAsType(source, R.id.recyclerView_marks_assignment, "field 'recyclerViewMarksAssignment'", RecyclerView.class);
    target.txt_reportcard_grade = Utils.findRequiredViewAsType(source, R.id.txt_reportcard_grade, "field 'txt_reportcard_grade'", TextView.class);
    target.txt_Class_reportcard = Utils.findRequiredViewAsType(source, R.id.txt_Class_reportcard, "field 'txt_Class_reportcard'", TextView.class);
    target.txt_subject_reportcard = Utils.findRequiredViewAsType(source, R.id.txt_subject_reportcard, "field 'txt_subject_reportcard'", TextView.class);
    target.txt_selected_coursecode = Utils.findRequiredViewAsType(source, R.id.txt_selected_coursecode, "field 'txt_selected_coursecode'", TextView.class);
    // The assessment name text is both stored and made clickable, so its ID reaches onclick
    // alongside the layout rows.
    view = Utils.findRequiredView(source, R.id.txt_select_assessment_name, "field 'txt_select_assessment_name' and method 'onclick'");
    target.txt_select_assessment_name = Utils.castView(view, R.id.txt_select_assessment_name, "field 'txt_select_assessment_name'", TextView.class);
    assessmentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Section and subject rows must be RelativeLayouts. Both forward to the same onclick as the
    // grade row.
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
    // The course skills list is a second RecyclerView and, like the first, gets no listener from
    // this binding.
    target.recyclerView_course_skills = Utils.findRequiredViewAsType(source, R.id.recyclerView_course_skills, "field 'recyclerView_course_skills'", RecyclerView.class);
    // The total marks, grading and grading points views are display-only here. They get no
    // listeners and so have no tracking fields.
    target.txt_total_marks_assignment = Utils.findRequiredViewAsType(source, R.id.txt_total_marks_assignment, "field 'txt_total_marks_assignment'", TextView.class);
    target.txt_grading_marks_assignment = Utils.findRequiredViewAsType(source, R.id.txt_grading_marks_assignment, "field 'txt_grading_marks_assignment'", TextView.class);
    target.txt_grading_points_marks_assignment = Utils.findRequiredViewAsType(source, R.id.txt_grading_points_marks_assignment, "field 'txt_grading_points_marks_assignment'", TextView.class);
    // The save button is the only Button bound here, and it shares onclick with every other
    // clickable view.
    view = Utils.findRequiredView(source, R.id.btn_save_exam_assignment, "field 'btn_save_exam_assignment' and method 'onclick'");
    target.btn_save_exam_assignment = Utils.castView(view, R.id.btn_save_exam_assignment, "field 'btn_save_exam_assignment'", Button.class);
    saveExamAssignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The view animator and the student name and ID text views are looked up last. They take no
    // clicks.
    target.viewanim_marks_assignment = Utils.findRequiredViewAsType(source, R.id.viewanim_marks_assignment, "field 'viewanim_marks_assignment'", ViewAnimator.class);
    target.txt_student_name_assign = Utils.findRequiredViewAsType(source, R.id.txt_student_name_assign, "field 'txt_student_name_assign'", TextView.class);
    target.txt_student_id_assign = Utils.findRequiredViewAsType(source, R.id.txt_student_id_assign, "field 'txt_student_id_assign'", TextView.class);
  }

  @Override
  public void unbind() {
    MarksAssignMentFragment target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound. Any fragment code that runs after this
    // would see null views.
    target.linear_reportcard_grade_marks = null;
    target.recyclerViewMarksAssignment = null;
    target.txt_reportcard_grade = null;
    target.txt_Class_reportcard = null;
    target.txt_subject_reportcard = null;
    target.txt_selected_coursecode = null;
    target.txt_select_assessment_name = null;
    target.reportcard_linear_Section = null;
    target.reportcard_linear_subject = null;
    target.recyclerView_course_skills = null;
    target.txt_total_marks_assignment = null;
    target.txt_grading_marks_assignment = null;
    target.txt_grading_points_marks_assignment = null;
    target.btn_save_exam_assignment = null;
    target.viewanim_marks_assignment = null;
    target.txt_student_name_assign = null;
    target.txt_student_id_assign = null;

    // Removing each listener before nulling its reference avoids a NullPointerException and drops
    // the view's link back to the fragment.
    gradeMarksView.setOnClickListener(null);
    gradeMarksView = null;
    assessmentNameView.setOnClickListener(null);
    assessmentNameView = null;
    sectionView.setOnClickListener(null);
    sectionView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    saveExamAssignmentView.setOnClickListener(null);
    saveExamAssignmentView = null;
  }
}
