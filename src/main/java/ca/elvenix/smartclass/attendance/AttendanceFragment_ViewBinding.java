/*
 * Binds the attendance fragment's layout to its fields: header and summary labels, the attendance
 * card, the student list, two view animators, three radio buttons in a segmented group, and six
 * tappable areas (start date, end date, grade, section, time and submit). Each of the six tappable
 * views sends its click to the fragment's single onViewClicked and passes the tapped view, so that
 * method must branch on the view's id. The constructor runs once on the inflated root. unbind then
 * nulls every bound field, detaches the six listeners and rejects a second call.
 */
package ca.elvenix.smartclass.attendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AttendanceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value afterwards marks the bindings as
   * cleared.
   */
  private AttendanceFragment target;

  /**
   * Each ClickView field holds a view that got a listener, so unbind can still reach it after the
   * matching fragment field is set to null.
   */
  private View dateLinearClickView;

  private View linearGradeClickView;

  private View linearSectionClickView;

  private View linearTimeClickView;

  private View txSubmitAttendanceClickView;

  private View endDateLinearClickView;

  /**
   * source is the root under which the ids are searched. A missing id, or a view of the wrong
   * class, makes the lookup throw, so layout and fields must match.
   */
  public AttendanceFragment_ViewBinding(final AttendanceFragment target, View source) {
    this.target = target;

    View view;
    target.ll_header_history = Utils.findRequiredViewAsType(source, R.id.ll_header_history, "field 'll_header_history'", LinearLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
    // Bound with findRequiredView and then castView because the same view is needed both as a
    // typed field and as a plain click target. The description text names both, so a lookup
    // failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.date_Linear, "field 'dateLinear' and method 'onViewClicked'");
    target.dateLinear = Utils.castView(view, R.id.date_Linear, "field 'dateLinear'", LinearLayout.class);
    dateLinearClickView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other click is pending, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the constructor's target parameter, not the field. Nulling the field
        // in unbind would not stop it; removing the listener does.
        target.onViewClicked(p0);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.txtStudenttotal = Utils.findRequiredViewAsType(source, R.id.student_total, "field 'txtStudenttotal'", TextView.class);
    target.cardstudentattendance = Utils.findRequiredViewAsType(source, R.id.student_attendance_card, "field 'cardstudentattendance'", CardView.class);
    target.txtStudentpresent = Utils.findRequiredViewAsType(source, R.id.student_totalpresent, "field 'txtStudentpresent'", TextView.class);
    target.txtStudentlate = Utils.findRequiredViewAsType(source, R.id.student_totallate, "field 'txtStudentlate'", TextView.class);
    target.txtStudentabsent = Utils.findRequiredViewAsType(source, R.id.student_totalabsent, "field 'txtStudentabsent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    // linearGrade, linearSection and linearTime are RelativeLayouts, while dateLinear and
    // endDateLinear are LinearLayouts. castView throws if the layout uses another class for these
    // ids.
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    linearSectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_Time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Time, "field 'linearTime' and method 'onViewClicked'");
    target.linearTime = Utils.castView(view, R.id.linear_Time, "field 'linearTime'", RelativeLayout.class);
    linearTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit label is itself clickable, and its view is stored in txSubmitAttendanceClickView.
    view = Utils.findRequiredView(source, R.id.txt_SubmitAttendance, "field 'txtSubmitAttendance' and method 'onViewClicked'");
    target.txtSubmitAttendance = Utils.castView(view, R.id.txt_SubmitAttendance, "field 'txtSubmitAttendance'", TextView.class);
    txSubmitAttendanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_NoData, "field 'txtNoData'", TextView.class);
    target.childViewAnimator = Utils.findRequiredViewAsType(source, R.id.child_viewAnimator, "field 'childViewAnimator'", ViewAnimator.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.rbCurrent = Utils.findRequiredViewAsType(source, R.id.rb_current, "field 'rbCurrent'", RadioButton.class);
    target.rbPrevious = Utils.findRequiredViewAsType(source, R.id.rb_previous, "field 'rbPrevious'", RadioButton.class);
    target.rbHistory = Utils.findRequiredViewAsType(source, R.id.rb_history, "field 'rbHistory'", RadioButton.class);
    // rbCurrent, rbPrevious and rbHistory are bound as plain fields and get no listener from this
    // class.
    target.sgAttendance = Utils.findRequiredViewAsType(source, R.id.sgAttendance, "field 'sgAttendance'", SegmentedGroup.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_end_Date, "field 'txtEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_date_Linear, "field 'endDateLinear' and method 'onViewClicked'");
    target.endDateLinear = Utils.castView(view, R.id.end_date_Linear, "field 'endDateLinear'", LinearLayout.class);
    endDateLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceFragment target = this.target;
    // Reading the field into a local first lets the method null the field at once and still clear
    // the fragment's fields. A second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_header_history = null;
    target.txtDate = null;
    target.dateLinear = null;
    target.txtGrade = null;
    target.txtStudenttotal = null;
    target.cardstudentattendance = null;
    target.txtStudentpresent = null;
    target.txtStudentlate = null;
    target.txtStudentabsent = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.linearSection = null;
    target.txtTime = null;
    target.linearTime = null;
    target.txtSubmitAttendance = null;
    target.rvStudents = null;
    target.txtNoData = null;
    target.childViewAnimator = null;
    target.parentViewAnimator = null;
    target.rbCurrent = null;
    target.rbPrevious = null;
    target.rbHistory = null;
    target.sgAttendance = null;
    target.txtEndDate = null;
    target.endDateLinear = null;

    // Detaching comes after the fields are cleared and uses the saved views, since the fragment
    // fields are already null at this point.
    dateLinearClickView.setOnClickListener(null);
    this.dateLinearClickView = null;
    linearGradeClickView.setOnClickListener(null);
    this.linearGradeClickView = null;
    linearSectionClickView.setOnClickListener(null);
    this.linearSectionClickView = null;
    linearTimeClickView.setOnClickListener(null);
    this.linearTimeClickView = null;
    txSubmitAttendanceClickView.setOnClickListener(null);
    this.txSubmitAttendanceClickView = null;
    // After this, no view bound here keeps a listener pointing back to the fragment.
    endDateLinearClickView.setOnClickListener(null);
    this.endDateLinearClickView = null;
  }
}
