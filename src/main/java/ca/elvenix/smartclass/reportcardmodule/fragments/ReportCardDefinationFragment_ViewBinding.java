/*
 * Connects ReportCardDefinationFragment's fields to the views of its layout and sends clicks on
 * fourteen of those views to the fragment's single onclick method. The constructor looks up each
 * view under source and casts it to the field's declared type. For each clickable view it also
 * keeps the view in a view7f… field and attaches a debouncing listener that forwards the clicked
 * view. unbind must run at most once after construction. It nulls the fragment's fields, detaches
 * every listener and drops the kept views.
 */
package ca.elvenix.smartclass.reportcardmodule.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ReportCardDefinationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind reads it and sets it to null first, so the null check
   * there catches a second unbind.
   */
  private ReportCardDefinationFragment target;

  /**
   * The view7f… fields exist only so unbind can remove the listeners it attached. Most hold the
   * same object as a fragment field, but the cancel and update buttons have no fragment field, so
   * these are their only references here.
   */
  private View view7f0a02e5;

  private View view7f0a040c;

  private View view7f0a040d;

  private View view7f0a0608;

  private View view7f0a01a8;

  private View view7f0a01a7;

  private View view7f0a00e5;

  private View view7f0a05fc;

  private View view7f0a00e9;

  private View view7f0a05fb;

  private View view7f0a008c;

  private View view7f0a00fb;

  private View view7f0a00da;

  private View view7f0a0106;

  /**
   * Every lookup goes through findRequiredView or findRequiredViewAsType. A layout that lacks an
   * id, or has a view of another type under it, therefore throws here with the quoted field or
   * method description, instead of leaving a null field.
   */
  public ReportCardDefinationFragment_ViewBinding(final ReportCardDefinationFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view. The anonymous listeners capture only the final target, not
    // view, so reassigning it later does not change an earlier listener.
    View view;
    view = Utils.findRequiredView(source, R.id.linear_reportcard_grade, "field 'grade' and method 'onclick'");
    target.grade = Utils.castView(view, R.id.linear_reportcard_grade, "field 'grade'", RelativeLayout.class);
    view7f0a02e5 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, so a rapid double tap reaches onclick once. Because every listener calls the same
    // onclick with the tapped view, onclick must tell the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get a type-checked field only, with no click
    // handling.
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
    // The LinearLayout itself has no listener. Only txtSelectReportCardName, bound next, forwards
    // its clicks.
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
    target.select_reportcard_progress = Utils.findRequiredViewAsType(source, R.id.select_reportcard_progress, "field 'select_reportcard_progress'", ProgressBar.class);
    target.recyclerVewReportCard = Utils.findRequiredViewAsType(source, R.id.recyclerView_report_card, "field 'recyclerVewReportCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edt_txt_start_date, "field 'edt_txt_start_date' and method 'onclick'");
    target.edt_txt_start_date = Utils.castView(view, R.id.edt_txt_start_date, "field 'edt_txt_start_date'", TextView.class);
    view7f0a01a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_txt_end_date, "field 'edt_txt_end_date' and method 'onclick'");
    target.edt_txt_end_date = Utils.castView(view, R.id.edt_txt_end_date, "field 'edt_txt_end_date'", TextView.class);
    view7f0a01a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The save, generate and update LinearLayouts are only looked up. Click handling belongs to
    // the buttons bound further down.
    target.ll_save_repcard = Utils.findRequiredViewAsType(source, R.id.ll_save_repcard, "field 'll_save_repcard'", LinearLayout.class);
    target.ll_genrate_repcard = Utils.findRequiredViewAsType(source, R.id.ll_genrate_repcard, "field 'll_genrate_repcard'", LinearLayout.class);
    target.ll_update_repcard = Utils.findRequiredViewAsType(source, R.id.ll_update_repcard, "field 'll_update_repcard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_report_card_name, "field 'btn_edit_report_card_name' and method 'onclick'");
    target.btn_edit_report_card_name = Utils.castView(view, R.id.btn_edit_report_card_name, "field 'btn_edit_report_card_name'", Button.class);
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.viewanim_reportcardtable = Utils.findRequiredViewAsType(source, R.id.viewanim_reportcardtable, "field 'viewanim_reportcardtable'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.txt_report_card_name, "field 'txt_report_card_name' and method 'onclick'");
    // Bound as EditText, unlike the TextView fields. Taps on it are still forwarded to onclick
    // like the buttons.
    target.txt_report_card_name = Utils.castView(view, R.id.txt_report_card_name, "field 'txt_report_card_name'", EditText.class);
    view7f0a05fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_generate_report_card_name, "field 'btn_generate_report_card_name' and method 'onclick'");
    target.btn_generate_report_card_name = Utils.castView(view, R.id.btn_generate_report_card_name, "field 'btn_generate_report_card_name'", Button.class);
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_report_card_grading, "field 'txt_report_card_grading' and method 'onclick'");
    target.txt_report_card_grading = Utils.castView(view, R.id.txt_report_card_grading, "field 'txt_report_card_grading'", TextView.class);
    view7f0a05fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_report_card_table, "field 'imgAddReportCardName' and method 'onclick'");
    target.imgAddReportCardName = Utils.castView(view, R.id.add_report_card_table, "field 'imgAddReportCardName'", ImageView.class);
    view7f0a008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_report_card_name, "field 'btnSaveReportcard' and method 'onclick'");
    target.btnSaveReportcard = Utils.castView(view, R.id.btn_save_report_card_name, "field 'btnSaveReportcard'", Button.class);
    view7f0a00fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Cancel and update are bound for their clicks alone. The fragment can reach these views only
    // through onclick's argument.
    view = Utils.findRequiredView(source, R.id.btn_cancel_report_card_name, "method 'onclick'");
    view7f0a00da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_report_card_name, "method 'onclick'");
    view7f0a0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a repeat call fails at the null check instead of
   * touching fields that are already cleared.
   */
  @Override
  public void unbind() {
    ReportCardDefinationFragment target = this.target;
    // A second unbind, or one after the first failed partway, throws here.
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
    target.recyclerVewReportCard = null;
    target.edt_txt_start_date = null;
    target.edt_txt_end_date = null;
    target.ll_save_repcard = null;
    target.ll_genrate_repcard = null;
    target.ll_update_repcard = null;
    target.btn_edit_report_card_name = null;
    target.viewanim_reportcardtable = null;
    target.txt_report_card_name = null;
    target.btn_generate_report_card_name = null;
    target.txt_report_card_grading = null;
    target.imgAddReportCardName = null;
    target.btnSaveReportcard = null;

    // The listeners capture the fragment, so each one is removed before its view reference is
    // dropped. Otherwise a view kept alive elsewhere could still call onclick on a fragment whose
    // fields are null.
    view7f0a02e5.setOnClickListener(null);
    view7f0a02e5 = null;
    view7f0a040c.setOnClickListener(null);
    view7f0a040c = null;
    view7f0a040d.setOnClickListener(null);
    view7f0a040d = null;
    view7f0a0608.setOnClickListener(null);
    view7f0a0608 = null;
    view7f0a01a8.setOnClickListener(null);
    view7f0a01a8 = null;
    view7f0a01a7.setOnClickListener(null);
    view7f0a01a7 = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
    view7f0a05fc.setOnClickListener(null);
    view7f0a05fc = null;
    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
    view7f0a05fb.setOnClickListener(null);
    view7f0a05fb = null;
    view7f0a008c.setOnClickListener(null);
    view7f0a008c = null;
    view7f0a00fb.setOnClickListener(null);
    view7f0a00fb = null;
    view7f0a00da.setOnClickListener(null);
    view7f0a00da = null;
    view7f0a0106.setOnClickListener(null);
    view7f0a0106 = null;
  }
}
