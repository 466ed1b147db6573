/*
 * Connects StudentFinalReportCardFragment's fields to the views of its layout. The grade, section
 * and subject rows and the report-card name text send their clicks through debouncing listeners to
 * the fragment's onclick. The remaining views get type-checked fields only. unbind, valid once,
 * nulls the fields, removes the four listeners and drops the kept views.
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

public class StudentFinalReportCardFragment_ViewBinding implements Unbinder {
  private StudentFinalReportCardFragment target;

  /**
   * Each field keeps a clickable view so unbind can remove its listener. The names match those in
   * the other binding class, but every binding instance holds its own views.
   */
  private View view7f0a02e5;

  private View view7f0a040c;

  private View view7f0a040d;

  private View view7f0a0608;

  /**
   * Each lookup is required, so the fragment's layout must contain all twelve ids, including both
   * RecyclerViews and the ViewAnimator. Otherwise this throws before any later field is set.
   */
  public StudentFinalReportCardFragment_ViewBinding(final StudentFinalReportCardFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_reportcard_grade, "field 'grade' and method 'onclick'");
    target.grade = Utils.castView(view, R.id.linear_reportcard_grade, "field 'grade'", RelativeLayout.class);
    view7f0a02e5 = view;
    // Forwards the tapped view so onclick can tell the four sources apart by id. Debouncing drops
    // a second tap that arrives before the first has been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_reportcard_grade, "field 'txtGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reportcard_linear_Section, "field 'section' and method 'onclick'");
    target.section = Utils.castView(view, R.id.reportcard_linear_Section, "field 'section'", RelativeLayout.class);
    view7f0a040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_reportcard, "field 'txtClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reportcard_linear_subject, "field 'subject' and method 'onclick'");
    target.subject = Utils.castView(view, R.id.reportcard_linear_subject, "field 'subject'", RelativeLayout.class);
    view7f0a040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject_reportcard, "field 'txtSubject'", TextView.class);
    target.llSelectReportCardName = Utils.findRequiredViewAsType(source, R.id.ll_select_report_card_name, "field 'llSelectReportCardName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_select_reportcard_name, "field 'txtSelectReportCardName' and method 'onclick'");
    target.txtSelectReportCardName = Utils.castView(view, R.id.txt_select_reportcard_name, "field 'txtSelectReportCardName'", TextView.class);
    view7f0a0608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The progress bar, the two RecyclerViews and the ViewAnimator get no listeners. The fragment
    // drives them itself.
    target.select_reportcard_progress = Utils.findRequiredViewAsType(source, R.id.select_reportcard_progress, "field 'select_reportcard_progress'", ProgressBar.class);
    target.recyclerView_student_final_report_card = Utils.findRequiredViewAsType(source, R.id.recyclerView_student_final_report_card, "field 'recyclerView_student_final_report_card'", RecyclerView.class);
    target.viewanim_finalreportcard = Utils.findRequiredViewAsType(source, R.id.viewanim_finalreportcard, "field 'viewanim_finalreportcard'", ViewAnimator.class);
    target.recyclerview_subjects_header = Utils.findRequiredViewAsType(source, R.id.recyclerview_subjects_header, "field 'recyclerview_subjects_header'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws at the null check instead of repeating
    // the cleanup.
    StudentFinalReportCardFragment target = this.target;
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
    target.recyclerView_student_final_report_card = null;
    target.viewanim_finalreportcard = null;
    target.recyclerview_subjects_header = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped. A
    // view that outlives the binding then no longer calls onclick on a fragment whose fields are
    // null.
    view7f0a02e5.setOnClickListener(null);
    view7f0a02e5 = null;
    view7f0a040c.setOnClickListener(null);
    view7f0a040c = null;
    view7f0a040d.setOnClickListener(null);
    view7f0a040d = null;
    view7f0a0608.setOnClickListener(null);
    view7f0a0608 = null;
  }
}
