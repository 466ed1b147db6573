/*
 * Links CreateAppointmentActivity's view fields to the views of its layout and sends clicks from
 * eleven views to the activity's single onViewClicked handler, which must tell them apart by the
 * view it receives. Each clickable view is also kept in a field here, so unbind can detach its
 * listener after the activity's fields have been cleared. Calling unbind a second time throws.
 */
package ca.elvenix.smartclass.appointment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.calendarview.CalendarCustomView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class CreateAppointmentActivity_ViewBinding implements Unbinder {
  private CreateAppointmentActivity target;

  /**
   * These references outlive the nulling of the activity's fields during unbind, which is what
   * lets unbind still reach each view and remove its listener; rlDateView is the only one with no
   * matching activity field.
   */
  private View linearRepeatView;
  private View linearExpireView;
  private View btnCreateSappointmentView;
  private View btnCreateTappointmentView;
  private View rlGradeView;
  private View rlSectionView;
  private View rlDurationView;
  private View rlStartTimeView;
  private View rlUserTypeView;
  private View rlTeacherNameView;
  private View rlDateView;

  public CreateAppointmentActivity_ViewBinding(CreateAppointmentActivity target) {
    // The decor view is the root of the whole window, so both the toolbar and the content layout
    // are searched; setContentView must already have run, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public CreateAppointmentActivity_ViewBinding(final CreateAppointmentActivity target,
      View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, so the same found view can be cast into a
    // field, remembered for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted field name is used only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_Date = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txt_Date'", TextView.class);
    target.txt_grade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txt_grade'", TextView.class);
    target.txt_section = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txt_section'", TextView.class);
    target.txt_start = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txt_start'", TextView.class);
    target.txt_duration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txt_duration'", TextView.class);
    target.txtExpire = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txtExpire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_repeat, "field 'linearRepeat' and method 'onViewClicked'");
    target.linearRepeat = Utils.castView(view, R.id.linear_repeat, "field 'linearRepeat'", RelativeLayout.class);
    linearRepeatView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap on any of these views reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through unchanged; the handler has to branch on
        // that view (for example its id) to know which row or button fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_expire, "field 'linearExpire' and method 'onViewClicked'");
    target.linearExpire = Utils.castView(view, R.id.linear_expire, "field 'linearExpire'", RelativeLayout.class);
    linearExpireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
    target.chk_video_conference = Utils.findRequiredViewAsType(source, R.id.chk_video_conference, "field 'chk_video_conference'", CheckBox.class);
    target.chk_audio_conference = Utils.findRequiredViewAsType(source, R.id.chk_audio_conference, "field 'chk_audio_conference'", CheckBox.class);
    target.ll_students_list = Utils.findRequiredViewAsType(source, R.id.ll_students_list, "field 'll_students_list'", LinearLayout.class);
    // Both create buttons go to the same handler as the rows, so telling them apart is also left
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_create_sappointment, "field 'btn_create_sappointment' and method 'onViewClicked'");
    target.btn_create_sappointment = Utils.castView(view, R.id.btn_create_sappointment, "field 'btn_create_sappointment'", Button.class);
    btnCreateSappointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_tappointment, "field 'btn_create_tappointment' and method 'onViewClicked'");
    target.btn_create_tappointment = Utils.castView(view, R.id.btn_create_tappointment, "field 'btn_create_tappointment'", Button.class);
    btnCreateTappointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups such as this one get no listener, so they need no field of their own for
    // unbind.
    target.rv_Students = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rv_Students'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'rl_grade' and method 'onViewClicked'");
    target.rl_grade = Utils.castView(view, R.id.rl_grade, "field 'rl_grade'", RelativeLayout.class);
    rlGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_section, "field 'rl_section' and method 'onViewClicked'");
    target.rl_section = Utils.castView(view, R.id.rl_section, "field 'rl_section'", RelativeLayout.class);
    rlSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_duration, "field 'rl_duration' and method 'onViewClicked'");
    target.rl_duration = Utils.castView(view, R.id.rl_duration, "field 'rl_duration'", RelativeLayout.class);
    rlDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rl_start_time' and method 'onViewClicked'");
    target.rl_start_time = Utils.castView(view, R.id.rl_start_time, "field 'rl_start_time'", RelativeLayout.class);
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userType, "field 'rl_userType' and method 'onViewClicked'");
    target.rl_userType = Utils.castView(view, R.id.rl_userType, "field 'rl_userType'", RelativeLayout.class);
    rlUserTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teacher_name, "field 'rl_teacher_name' and method 'onViewClicked'");
    target.rl_teacher_name = Utils.castView(view, R.id.rl_teacher_name, "field 'rl_teacher_name'", RelativeLayout.class);
    rlTeacherNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_teacher_name = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txt_teacher_name'", TextView.class);
    target.txt_user_type = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'txt_user_type'", TextView.class);
    target.recycler_scheduleAppointments = Utils.findRequiredViewAsType(source, R.id.recycler_scheduleAppointments, "field 'recycler_scheduleAppointments'", SuperRecyclerView.class);
    target.calenderView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calenderView'", CalendarCustomView.class);
    // rl_date is bound only for its click, with no activity field, so the activity can reach this
    // view only through its click callback.
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onViewClicked'");
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // All activity view fields are nulled so the activity stops holding its layout once bindings
    // are released.
    target.toolbar = null;
    target.txt_Date = null;
    target.txt_grade = null;
    target.txt_section = null;
    target.txt_start = null;
    target.txt_duration = null;
    target.txtExpire = null;
    target.linearRepeat = null;
    target.linearExpire = null;
    target.title = null;
    target.txtRepeat = null;
    target.chk_video_conference = null;
    target.chk_audio_conference = null;
    target.ll_students_list = null;
    target.btn_create_sappointment = null;
    target.btn_create_tappointment = null;
    target.rv_Students = null;
    target.rl_grade = null;
    target.rl_section = null;
    target.rl_duration = null;
    target.rl_start_time = null;
    target.rl_userType = null;
    target.rl_teacher_name = null;
    target.txt_teacher_name = null;
    target.txt_user_type = null;
    target.recycler_scheduleAppointments = null;
    target.calenderView = null;

    // Each anonymous listener captures the activity through target, so removing the listeners
    // drops the references that run from these views back to the activity.
    linearRepeatView.setOnClickListener(null);
    linearRepeatView = null;
    linearExpireView.setOnClickListener(null);
    linearExpireView = null;
    btnCreateSappointmentView.setOnClickListener(null);
    btnCreateSappointmentView = null;
    btnCreateTappointmentView.setOnClickListener(null);
    btnCreateTappointmentView = null;
    rlGradeView.setOnClickListener(null);
    rlGradeView = null;
    rlSectionView.setOnClickListener(null);
    rlSectionView = null;
    rlDurationView.setOnClickListener(null);
    rlDurationView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlUserTypeView.setOnClickListener(null);
    rlUserTypeView = null;
    rlTeacherNameView.setOnClickListener(null);
    rlTeacherNameView = null;
    // rl_date has no field to clear on the activity, so removing its listener is the only cleanup
    // it needs.
    rlDateView.setOnClickListener(null);
    rlDateView = null;
  }
}
