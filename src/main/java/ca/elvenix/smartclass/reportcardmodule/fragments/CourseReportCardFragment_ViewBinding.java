/*
 * Wires the course report card fragment to its inflated layout. The constructor looks up each view
 * by ID under source, type-checks it and stores it in the fragment's fields. It also attaches
 * click listeners to the grade, section and subject rows and to the report card name text, and all
 * four forward to the fragment's single onclick method. unbind reverses this by clearing the
 * fragment's view fields and detaching the four listeners, and it may run only once per binding.
 */
package ca.elvenix.smartclass.reportcardmodule.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class CourseReportCardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views, held until unbind. unbind nulls it first and relies on that
   * null to reject a second call.
   */
  private CourseReportCardFragment target;

  /**
   * Clickable views are kept here as well as on the fragment, so unbind can still reach them to
   * detach listeners after the fragment's fields are cleared.
   */
  private View gradeView;

  private View sectionView;

  private View subjectView;

  private View selectReportCardNameView;

  public CourseReportCardFragment_ViewBinding(CourseReportCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the ID is absent under source.
    // castView fails when the view is not a RelativeLayout. The text serves only these error
    // messages.
    view = Utils.findRequiredView(source, R.id.linear_reportcard_grade, "field 'grade' and method 'onclick'");
    target.grade = Utils.castView(view, R.id.linear_reportcard_grade, "field 'grade'", RelativeLayout.class);
    gradeView = view;
    // All four clickable views forward to the same onclick, so the fragment must tell them apart
    // from the clicked view, for example by its ID. The debouncing listener drops rapid repeat
    // clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_reportcard_grade, "field 'txtGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reportcard_linear_Section, "field 'section' and method 'onclick'");
    target.section = Utils.castView(view, R.id.reportcard_linear_Section, "field 'section'", RelativeLayout.class);
    sectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_reportcard, "field 'txtClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reportcard_linear_subject, "field 'subject' and method 'onclick'");
    target.subject = Utils.castView(view, R.id.reportcard_linear_subject, "field 'subject'", RelativeLayout.class);
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject_reportcard, "field 'txtSubject'", TextView.class);
    // The name container is bound without a listener; only the text view bound next takes clicks.
    target.llSelectReportCardName = Utils.findRequiredViewAsType(source, R.id.ll_select_report_card_name, "field 'llSelectReportCardName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_select_reportcard_name, "field 'txtSelectReportCardName' and method 'onclick'");
    target.txtSelectReportCardName = Utils.castView(view, R.id.txt_select_reportcard_name, "field 'txtSelectReportCardName'", TextView.class);
    selectReportCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.select_reportcard_progress = Utils.findRequiredViewAsType(source, R.id.select_reportcard_progress, "field 'select_reportcard_progress'", ProgressBar.class);
    target.viewanim_studentreportcard = Utils.findRequiredViewAsType(source, R.id.viewanim_studentreportcard, "field 'viewanim_studentreportcard'", ViewAnimator.class);
    target.recyclerView_student_report_card = Utils.findRequiredViewAsType(source, R.id.recyclerView_student_report_card, "field 'recyclerView_student_report_card'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseReportCardFragment target = this.target;
    // Any call after the first throws here, and clearing this.target before anything else is what
    // makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grade = null;
    target.txtGrade = null;
    target.section = null;
    target.txtClass = null;
    target.subject = null;
    target.txtSubject = null;
    target.llSelectReportCardName = null;
    target.txtSelectReportCardName = null;
    target.select_reportcard_progress = null;
    target.viewanim_studentreportcard = null;
    target.recyclerView_student_report_card = null;

    // Each listener is removed before its field is nulled, since the reverse order would throw a
    // NullPointerException. The anonymous listener captures the fragment, so removing it stops the
    // view from keeping the fragment reachable.
    gradeView.setOnClickListener(null);
    gradeView = null;
    sectionView.setOnClickListener(null);
    sectionView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    selectReportCardNameView.setOnClickListener(null);
    selectReportCardNameView = null;
  }
}
