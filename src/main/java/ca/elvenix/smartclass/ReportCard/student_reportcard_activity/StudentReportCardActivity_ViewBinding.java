/*
 * Attaches the report-card activity's eight view fields to its layout and detaches them again. The
 * one-argument constructor searches the activity's window decor view, so it needs setContentView
 * to have run; the two-argument one searches any given root. unbind nulls every field and then
 * refuses a second call.
 */
package ca.elvenix.smartclass.ReportCard.student_reportcard_activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.github.mikephil.charting.charts.BarChart;
import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentReportCardActivity_ViewBinding implements Unbinder {
  private StudentReportCardActivity target;

  @UiThread
  public StudentReportCardActivity_ViewBinding(StudentReportCardActivity target) {
    // Uses the decor view as root, so each id is searched in the whole window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentReportCardActivity_ViewBinding(StudentReportCardActivity target,
      View source) {
    this.target = target;

    // Each view is required: a missing id, or a view of another type than the field, fails binding
    // with an exception naming that field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.id_cv_student = Utils.findRequiredViewAsType(source, R.id.id_cv_student, "field 'id_cv_student'", CircularImageView.class);
    target.txt_studentName = Utils.findRequiredViewAsType(source, R.id.txt_studentName, "field 'txt_studentName'", TextView.class);
    target.txt_studentId = Utils.findRequiredViewAsType(source, R.id.txt_studentId, "field 'txt_studentId'", TextView.class);
    target.txt_studentGrade = Utils.findRequiredViewAsType(source, R.id.txt_studentGrade, "field 'txt_studentGrade'", TextView.class);
    target.rv_studentFinalReportCard = Utils.findRequiredViewAsType(source, R.id.rv_studentFinalReportCard, "field 'rv_studentFinalReportCard'", RecyclerView.class);
    target.stundent_report_barchart = Utils.findRequiredViewAsType(source, R.id.stundent_report_barchart, "field 'stundent_report_barchart'", BarChart.class);
    target.txt_final_header = Utils.findRequiredViewAsType(source, R.id.txt_final_header, "field 'txt_final_header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentReportCardActivity target = this.target;
    // Clearing target first marks this binder as spent, so a repeat unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity keeps no view references once unbound.
    target.toolbar = null;
    target.id_cv_student = null;
    target.txt_studentName = null;
    target.txt_studentId = null;
    target.txt_studentGrade = null;
    target.rv_studentFinalReportCard = null;
    target.stundent_report_barchart = null;
    target.txt_final_header = null;
  }
}
