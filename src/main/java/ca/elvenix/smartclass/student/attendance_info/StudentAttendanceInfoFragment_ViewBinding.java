/*
 * Binds the attendance fragment's views by looking up each id under the source view and casting it
 * to the field's type, and gives five clickable containers a click listener that sends every tap
 * to the fragment's one onViewClicked handler. Those five containers are also kept in fields of
 * this object, because unbind needs them later to remove the listeners. Construction must happen
 * after the layout is inflated, since a missing or wrongly typed required view makes ButterKnife's
 * Utils throw. unbind is the single teardown step: it clears every field it set on the fragment
 * and detaches the listeners, and it throws if called a second time.
 */
package ca.elvenix.smartclass.student.attendance_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.applandeo.materialcalendarview.CalendarView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentAttendanceInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled in; unbind sets this to null, and a null value is how a
   * repeated unbind is detected.
   */
  private StudentAttendanceInfoFragment target;

  /**
   * First of five clickable views held only so unbind can detach their listeners; this one is the
   * linear_Grade container assigned in the constructor.
   */
  private View view7f0a02ce;

  private View view7f0a02cf;

  private View view7f0a017b;

  private View view7f0a01b5;

  private View view7f0a02d3;

  public StudentAttendanceInfoFragment_ViewBinding(final StudentAttendanceInfoFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable container: it is found once, cast into the fragment field, stored
    // here, then given its listener.
    View view;
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    // The description names both the field and the handler method, so a missing view gives an
    // error message that points at both.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    view7f0a02ce = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread re-enables it,
    // so a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five containers call the same handler, so the fragment must tell them apart from the
        // clicked view p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    view7f0a02cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_Linear, "field 'dateLinear' and method 'onViewClicked'");
    target.dateLinear = Utils.castView(view, R.id.date_Linear, "field 'dateLinear'", LinearLayout.class);
    view7f0a017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_end_Date, "field 'txtEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_date_Linear, "field 'endDateLinear' and method 'onViewClicked'");
    target.endDateLinear = Utils.castView(view, R.id.end_date_Linear, "field 'endDateLinear'", LinearLayout.class);
    view7f0a01b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_Time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Time, "field 'linearTime' and method 'onViewClicked'");
    target.linearTime = Utils.castView(view, R.id.linear_Time, "field 'linearTime'", RelativeLayout.class);
    view7f0a02d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only and get no click listener.
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.time_img, "field 'timeImg'", ImageView.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txt_present, "field 'txtPresent'", TextView.class);
    target.txtAbsent = Utils.findRequiredViewAsType(source, R.id.txt_absent, "field 'txtAbsent'", TextView.class);
    target.txtLate = Utils.findRequiredViewAsType(source, R.id.txt_late, "field 'txtLate'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    StudentAttendanceInfoFragment target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the held views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referring to the fragment even if a later
    // step throws.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree once that tree
    // is destroyed.
    target.txtGrade = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.linearSection = null;
    target.txtDate = null;
    target.dateLinear = null;
    target.txtEndDate = null;
    target.endDateLinear = null;
    target.txtTime = null;
    target.linearTime = null;
    target.gradeImg = null;
    target.classImg = null;
    target.timeImg = null;
    target.llheader = null;
    target.myImageView = null;
    target.txtStudentName = null;
    target.txtStudentId = null;
    target.txtPresent = null;
    target.txtAbsent = null;
    target.txtLate = null;
    target.calendarView = null;
    target.txtNoData = null;
    target.viewAnimator = null;

    // Each anonymous listener captures the fragment, so removing them stops the views from keeping
    // the fragment reachable.
    view7f0a02ce.setOnClickListener(null);
    view7f0a02ce = null;
    view7f0a02cf.setOnClickListener(null);
    view7f0a02cf = null;
    view7f0a017b.setOnClickListener(null);
    view7f0a017b = null;
    view7f0a01b5.setOnClickListener(null);
    view7f0a01b5 = null;
    view7f0a02d3.setOnClickListener(null);
    view7f0a02d3 = null;
  }
}
