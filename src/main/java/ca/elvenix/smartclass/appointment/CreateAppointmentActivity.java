/*
 * Lets the logged-in staff member set up an audio or video conference appointment, either with
 * students picked by grade and class or with other staff picked by role, and posts it to the
 * server through Retrofit. On start it loads the member's class schedule; once that response
 * arrives it loads all of the member's appointments. Those appointments feed the calendar, the
 * list for the chosen day, and the overlap checks. Dropdown and dialog choices are written into
 * text views, and validation compares those texts with their placeholder labels. AddEvent and
 * UpdateEvent check the requested time against school hours and against existing appointments on
 * the same day before they send an AppointmentModel. State shared across callbacks includes
 * selectedDate, endTime, gradeId and classId, teacherBeans, results, and the dialog adapters whose
 * selections become the invite list.
 */
package ca.elvenix.smartclass.appointment;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.Listeners.OnStudentSelectedListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.adapter.CalenderScheduleAdapter;
import ca.elvenix.smartclass.appointment.adapter.TeacherListDialogAdapter;
import ca.elvenix.smartclass.appointment.adapter.TeachersListAdapter;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.attendance.adapter.StudentListAdapter;
import ca.elvenix.smartclass.calendarview.CalendarCustomView;
import ca.elvenix.smartclass.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.smartclass.calendarview.callbacks.OnMonthChangeListener;
import ca.elvenix.smartclass.homework.adapter.StudentListDialogAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.GetAllStaffResponse;
import ca.elvenix.smartclass.server.GetAppointmentResponse;
import ca.elvenix.smartclass.server.StudentListModel;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import ca.elvenix.smartclass.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.smartclass.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single screen that also acts as the listener for calendar day and month events, for reload
 * events, and for selection callbacks from the student and staff picker dialogs. Each callback
 * reads or writes the activity fields directly, so all of them run on the main thread and share
 * one set of state.
 */
public class CreateAppointmentActivity extends BaseActivity implements CompactCalendarViewListener, OnReloadListener, OnStudentSelectedListener, OnMonthChangeListener {
    /**
     * Keys for intent extras. Init reads OBJECT as a homework bean and ACTION as a plain string.
     */
    public static final String ACTION = "action";
    public static final String OBJECT = "object";
    public static final String VIEW = "view";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.chk_audio_conference)
    CheckBox chk_audio_conference;
    @BindView(R.id.chk_video_conference)
    CheckBox chk_video_conference;
    @BindView(R.id.recycler_scheduleAppointments)
    SuperRecyclerView recycler_scheduleAppointments;
    @BindView(R.id.rv_Students)
    RecyclerView rv_Students;
    @BindView(R.id.calenderView)
    CalendarCustomView calenderView;
    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;
    @BindView(R.id.rl_duration)
    RelativeLayout rl_duration;
    @BindView(R.id.linear_repeat)
    RelativeLayout linearRepeat;
    @BindView(R.id.rl_grade)
    RelativeLayout rl_grade;
    @BindView(R.id.rl_section)
    RelativeLayout rl_section;
    @BindView(R.id.rl_teacher_name)
    RelativeLayout rl_teacher_name;
    @BindView(R.id.rl_userType)
    RelativeLayout rl_userType;
    @BindView(R.id.txt_Date)
    TextView txt_Date;
    @BindView(R.id.txt_start)
    TextView txt_start;
    @BindView(R.id.txt_grade)
    TextView txt_grade;
    @BindView(R.id.txt_teacher_name)
    TextView txt_teacher_name;
    @BindView(R.id.txt_section)
    TextView txt_section;
    @BindView(R.id.txt_duration)
    TextView txt_duration;
    @BindView(R.id.txt_repeat)
    TextView txtRepeat;
    @BindView(R.id.txt_user_type)
    TextView txt_user_type;
    @BindView(R.id.ll_students_list)
    LinearLayout ll_students_list;
    @BindView(R.id.btn_create_sappointment)
    Button btn_create_sappointment;
    @BindView(R.id.btn_create_tappointment)
    Button btn_create_tappointment;
    @BindView(R.id.txt_expire)
    TextView txtExpire;
    @BindView(R.id.linear_expire)
    RelativeLayout linearExpire;
    /**
     * Homework record passed in through the OBJECT extra. When it is present, Init switches the
     * screen into student mode for that record's grade and class.
     */
    SubmittedHomeworkDetailsbyTeacherBean homeworkentity;
    /**
     * Invitee lists restored from the saved instance state bundle. onCreate puts them back into
     * rv_Students so picks made before a rotation are shown again.
     */
    ArrayList<StudentAcademicBean> appliststudent;
    ArrayList<StaffDetailsBean> applistteacher;
    /**
     * Plain strings restored from the saved bundle, which onCreate writes back into the matching
     * views. action comes from the ACTION intent extra instead.
     */
    String grade, section, apptitle, time, duration, userType, userListType, action;
    /**
     * First and last day of the month the calendar shows, both formatted yyyy-MM-dd, filled in by
     * onMonthChanged.
     */
    String firstDate, lastDate;
    /**
     * Server ids for the chosen grade and class, resolved from teacherBeans once a class is
     * picked. The student list request uses them, and so does the appointment payload.
     */
    private String classId, gradeId;
    /**
     * Adapters for the invitee grid under the form. A fresh one is created on each Done press, and
     * clearSelections sets both to null.
     */
    private StudentListAdapter studentListAdapter;
    private TeachersListAdapter teachersListAdapter;
    private CalenderScheduleAdapter calenderScheduleAdapter;
    /**
     * Adapters for the picker dialogs. They keep the checked state that AddEvent and UpdateEvent
     * read to build the invite list, so they have to outlive the dialog.
     */
    private StudentListDialogAdapter studentListDialogAdapter;
    private TeacherListDialogAdapter teacherListDialogAdapter;
    /**
     * End of the new appointment in HH:mm, worked out as start time plus the chosen duration.
     * AddEvent and UpdateEvent each declare a local endTime for the school closing time, which is
     * why they read this field as this.endTime.
     */
    private String endTime;
    /**
     * Day picked on the calendar, formatted yyyy-MM-dd by setEventsForDayAdapter. It stays null
     * until a day is chosen, which the create buttons ask for, and the date checks in AddEvent
     * and UpdateEvent parse it.
     */
    private String serverTime, selectedDate;
    private int month;
    private int year;
    private ListPopupWindow listPopupWindow;
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Ids reported through onStudentSelected. The button handlers only test whether these lists
     * are empty; the invite payload itself comes from the dialog adapters.
     */
    List<String> studentIdList = new ArrayList<>();
    List<String> teacherIdIdList = new ArrayList<>();
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> durationList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    ArrayList<String> repeatList = new ArrayList<>();
    private List<String> userTypeList = new ArrayList<>();
    private List<String> teacherNameList = new ArrayList<>();
    private List<String> teacherIdList = new ArrayList<>();
    private AlertDialog alertDialog;
    private List<StaffDetailsBean> teacherList = new ArrayList<>();
    private List<StudentAcademicBean> studentListBeans;
    /**
     * Class schedule entries for the logged-in member. The grade, class, duration and repeat
     * dropdowns all build their options only while this list is non-empty.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    private Call<TeacherClassScheduleModel> call;
    /**
     * Every appointment of the logged-in member as returned by the server. It feeds the calendar
     * markers, the day list and the overlap checks, and it is null until the first successful
     * load.
     */
    private List<AppointmentModel> results;
    /**
     * Credential of the logged-in member. Its school id, school year and staff id are used by
     * every request here.
     */
    private CREDENTIAL.ResultBean entity;
    private Call<GetAllStaffResponse> appApi;
    private List<StaffDetailsBean> teacherResults;
    private List<StaffDetailsBean> staffDetailsBeans;
    private Call<StudentListModel> studentListCall;
    private Call<CommonResponse> AddEventCall;
    private Call<CommonResponse> updateEventCall;
    private Call<CommonResponse> homeworkEventCall;
    /**
     * Appointment being edited. UpdateEvent copies its id into the outgoing model.
     */
    private AppointmentModel appointmentByIdModel;
    private Call<GetAppointmentResponse> allCall;
    ArrayList<StaffDetailsBean> staffDetailsBeanArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @BindView field in the content view.
        setContentView(R.layout.activity_create_appointment);
        ButterKnife.bind(this);
        setHeaderInfo();
        // Read before Init, since the requests Init starts take the school id, year and staff id
        // from this credential.
        entity = SmartClassApp.getInstance().getTeacher();
        // On recreation, such as a rotation, the form values saved by onSaveInstanceState are read
        // back here and copied into the views further down.
        if (savedInstanceState != null) {
            userType = savedInstanceState.getString(App_Constants.USER_TYPE);
            grade = savedInstanceState.getString("grade");
            section = savedInstanceState.getString(App_Constants.SECTION);
            apptitle = savedInstanceState.getString(App_Constants.APPTITLE);
            time = savedInstanceState.getString("time");
            duration = savedInstanceState.getString(App_Constants.DURATION);
            endTime = savedInstanceState.getString("endTime");
            userListType = savedInstanceState.getString(App_Constants.USERLISTTYPE);
            appliststudent = (ArrayList<StudentAcademicBean>) savedInstanceState.getSerializable(App_Constants.SAPPOINTMENTLIST);
            applistteacher = (ArrayList<StaffDetailsBean>) savedInstanceState.getSerializable(App_Constants.TAPPOINTMENTLIST);
        }
        // Five invitee columns in landscape and four in portrait. Init replaces this layout
        // manager later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rv_Students.setLayoutManager(new GridLayoutManager(this, 5));
        } else {
            rv_Students.setLayoutManager(new GridLayoutManager(this, 4));
        }
        // If both lists were saved, the teacher adapter is set second and replaces the student
        // adapter, so the teacher list is the one shown.
        try {
            if (appliststudent != null && appliststudent.size() > 0) {
                studentListAdapter = new StudentListAdapter(this);
                rv_Students.setAdapter(studentListAdapter);
                studentListAdapter.addItem(appliststudent);
            }
            if (applistteacher != null && applistteacher.size() > 0) {
                teachersListAdapter = new TeachersListAdapter(this);
                rv_Students.setAdapter(teachersListAdapter);
                teachersListAdapter.addItem(applistteacher);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MESSAGE",e.getMessage());
        }

        // Restores the form mode. The student type shows the grade and section rows with the
        // student create button; any other type shows the name row with the staff create button.
        if (userType != null) {
            txt_user_type.setText(userType);
            if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student))) {
                btn_create_sappointment.setVisibility(View.VISIBLE);
                btn_create_tappointment.setVisibility(View.GONE);
                rl_teacher_name.setVisibility(View.GONE);
                rl_grade.setVisibility(View.VISIBLE);
                rl_section.setVisibility(View.VISIBLE);

            } else {
                btn_create_tappointment.setVisibility(View.VISIBLE);
                btn_create_sappointment.setVisibility(View.GONE);
                btn_create_tappointment.setVisibility(View.VISIBLE);
                rl_teacher_name.setVisibility(View.VISIBLE);
                rl_grade.setVisibility(View.GONE);
                rl_section.setVisibility(View.GONE);
            }
        }
        if (grade != null) {
            txt_grade.setText(grade);
        }

        if (section != null) {
            txt_section.setText(section);
        }

        if (apptitle != null) {
            title.setText(apptitle);
        }

        if (time != null) {
            txt_start.setText(time);
        }
        if (duration != null) {
            txt_duration.setText(duration);
        }

        // Runs after the restore so that the intent handling and the first network calls happen
        // with the restored views already in place.
        Init();
    }

    private void Init() {
        // An intent carrying a homework bean goes straight into the homework flow, which fills in
        // grade and section and opens the student picker.
        if (this.getIntent().getExtras() != null) {
            homeworkentity = (SubmittedHomeworkDetailsbyTeacherBean) this.getIntent().getSerializableExtra(OBJECT);
            action = getIntent().getStringExtra(ACTION);
            if (homeworkentity != null) {
                HomeworkEvent();
            }
        }
        // Both branches choose five columns, so from here on rv_Students shows five per row in
        // either orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rv_Students.setLayoutManager(new GridLayoutManager(this, 5));
        } else {
            rv_Students.setLayoutManager(new GridLayoutManager(this, 5));
        }
        // The two checkboxes stay mutually exclusive, with exactly one checked. Checking video
        // unchecks audio; the audio listener then calls setChecked(true) on video, which is
        // already checked, so no further callback fires and the loop ends.
        chk_video_conference.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chk_audio_conference.setChecked(false);
                } else {
                    chk_audio_conference.setChecked(true);
                }
            }
        });
        // Mirror of the video listener. Unchecking audio by hand checks video, so AddEvent can
        // decide the sub type from the video box alone.
        chk_audio_conference.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chk_video_conference.setChecked(false);
                } else {
                    chk_video_conference.setChecked(true);
                }
            }
        });
        // The calendar reports day selections through getEventList and month changes through
        // onMonthChanged.
        calenderView.setListener(this);
        calenderView.setOnMonthChangeListener(this);
        recycler_scheduleAppointments.setLayoutManager(new LinearLayoutManager(this));
        recycler_scheduleAppointments.setAdapter(calenderScheduleAdapter = new CalenderScheduleAdapter(this));
        // The empty view shows a loading message until getTeachersAllAppointment replaces it,
        // either with appointments or with the no-appointments text.
        TextView empty = recycler_scheduleAppointments.getEmptyView().findViewById(R.id.empty);
        empty.setText(getString(R.string.loading_appoint));
        // Default repeat value. It equals the first repeat option, so the repeat validation passes
        // and the expiry row stays hidden until another option is chosen.
        txtRepeat.setText("DONOTREPEAT");
        // Both requests are sent in parallel. The schedule response goes on to start the
        // appointment load.
        getTeacherList();
        getTeacherClassSchedule();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // Toolbar title is the school name and school year of the logged-in member, and the
        // subtitle shows the appointment label in small text.
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName() + " " + SmartClassApp.getInstance().getTeacher().getSchoolYear());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.appointment) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity and plays a slide-out animation before handing off to the default
        // back behaviour.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * One ButterKnife handler for every tappable row and for both create buttons, dispatched on
     * the view id.
     */
    @OnClick({R.id.rl_grade, R.id.rl_section, R.id.rl_start_time, R.id.rl_duration, R.id.rl_teacher_name, R.id.linear_repeat, R.id.btn_create_sappointment, R.id.btn_create_tappointment, R.id.linear_expire, R.id.rl_userType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_grade:
                show_drop_down_to_select_option(rl_grade, "grade");
                break;
            case R.id.linear_repeat:
                show_drop_down_to_select_option_repeat(linearRepeat, "repeat");
                break;
            case R.id.linear_expire:
                Utility.selectedDate(this, txtExpire);
                break;
            case R.id.rl_section:
                show_drop_down_to_select_option(rl_section, "class");
                break;
            case R.id.rl_start_time:
                setTime();
                break;
            // Changing the invitee type empties both invitee grids so that people picked under the
            // previous type are not kept.
            case R.id.rl_userType:
                if (studentListAdapter != null) {
                    studentListAdapter.clear();
                }
                if (teachersListAdapter != null) {
                    teachersListAdapter.clear();
                }
                show_drop_down_to_select_option_userType(txt_user_type, App_Constants.USER_TYPE);
                break;
            // A duration cannot be picked until a start time is set, because picking a duration
            // parses txt_start to work out endTime.
            case R.id.rl_duration:
                if (txt_start.getText().toString().equalsIgnoreCase(getString(R.string.select_time_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_time));
                } else {
                    show_drop_down_to_select_option(rl_duration, App_Constants.DURATION);
                }
                break;
            case R.id.rl_teacher_name:
                getTeachersDialog();
                break;
            // Student appointments are checked in a fixed order, and the first failing check shows
            // its message and stops: grade, class, time, duration, title, repeat, expiry (only
            // while that row is visible), then at least one selected student id.
            case R.id.btn_create_sappointment:
                if (txt_grade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_grade));
                } else if (txt_section.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_class));
                } else if (txt_start.getText().toString().equalsIgnoreCase(getString(R.string.select_time_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_time));
                } else if (txt_duration.getText().toString().equalsIgnoreCase(getString(R.string.select_duration_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_duration));
                } else if (title.getText().toString().isEmpty()) {
                    title.setError(getString(R.string.enter_title));
                } else if (txtRepeat.getText().toString().equalsIgnoreCase(getString(R.string.repeat_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_duration));
                } else if (linearExpire.getVisibility() == View.VISIBLE && txtExpire.getText().toString().equalsIgnoreCase(getString(R.string.expiry_date_lable))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_expiry_date));
                } else if (studentIdList.size() == 0) {
                    Utility.showSnackBar(rv_Students, getString(R.string.select_student));
                } else if (selectedDate == null) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_date));
                } else {
                    // Both create buttons decide between create and update from the text of the
                    // student button alone; UpdateEvent runs when that text equals the update
                    // label.
                    if (btn_create_sappointment.getText().toString().equalsIgnoreCase(getString(R.string.update))) {
                        UpdateEvent();
                    } else {
                        AddEvent();
                    }

                }

                break;
            // Staff appointments skip the grade and class checks and instead require at least one
            // id reported for the staff picker.
            case R.id.btn_create_tappointment:
                if (txt_start.getText().toString().equalsIgnoreCase(getString(R.string.select_time_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_time));
                } else if (txt_duration.getText().toString().equalsIgnoreCase(getString(R.string.select_duration_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_duration));
                } else if (title.getText().toString().isEmpty()) {
                    title.setError(getString(R.string.enter_title));
                } else if (txtRepeat.getText().toString().equalsIgnoreCase(getString(R.string.repeat_label))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_duration));
                } else if (linearExpire.getVisibility() == View.VISIBLE && txtExpire.getText().toString().equalsIgnoreCase(getString(R.string.expiry_date_lable))) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_expiry_date));
                } else if (teacherIdIdList.size() == 0) {
                    Utility.showSnackBar(rv_Students, getString(R.string.select_teacher));
                } else if (selectedDate == null) {
                    Utility.showSnackBar(rv_Students, getString(R.string.please_select_date));
                } else {
                    if (btn_create_sappointment.getText().toString().equalsIgnoreCase(getString(R.string.update))) {
                        UpdateEvent();
                    } else {
                        AddEvent();
                    }
                }
                break;
        }
    }

    /**
     * Only builds and shows the popup when the class schedule has loaded; before that, tapping the
     * repeat row does nothing.
     */
    private void show_drop_down_to_select_option_repeat(RelativeLayout layout, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(this);
            if (which.equals("repeat")) {
                // The list is rebuilt on each open so its entries never pile up.
                repeatList.clear();
                repeatList.add("DONOTREPEAT");
                repeatList.add("DAILY");
                repeatList.add("WEEKLY");
                repeatList.add("MONTHLY");
                repeatList.add("YEARLY");

                ArrayAdapter<String> repeatAdapter = new ArrayAdapter<>(this, R.layout.list_dropdown_item, repeatList);
                listPopupWindow.setAdapter(repeatAdapter);
            }
            listPopupWindow.setAnchorView(layout);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equals("repeat")) {
                        txtRepeat.setText(repeatList.get(position));
                        // Any choice other than DONOTREPEAT reveals the expiry row. The create
                        // handlers then require an expiry date, and AddEvent uses it as the end
                        // date.
                        if (!repeatList.get(position).equalsIgnoreCase("DONOTREPEAT")) {
                            linearExpire.setVisibility(View.VISIBLE);
                        } else {
                            linearExpire.setVisibility(View.GONE);
                        }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }

    /**
     * Builds a picker dialog that cannot be dismissed by tapping outside. The staff list is
     * fetched only once the dialog is shown, and Done copies the checked people into the invitee
     * grid.
     */
    private void getTeachersDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final View view = LayoutInflater.from(this).inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        final ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        final TextView txtNoData = view.findViewById(R.id.txt_no_data);
        // Seven columns in landscape and four in portrait for the picker grid.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }
        // Done replaces whatever rv_Students showed with a new TeachersListAdapter filled from the
        // dialog adapter's checked staff. If the list never loaded, the grid is left empty.
        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                teachersListAdapter = new TeachersListAdapter(CreateAppointmentActivity.this);
                rv_Students.setAdapter(teachersListAdapter);
                if (teacherListDialogAdapter != null) {
                    teachersListAdapter.addItem(teacherListDialogAdapter.getSelectedStaffList());
                }
            }
        });
        builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        // The request is sent from onShow, so its callbacks can be sure the dialog's views exist.
        // Every open fetches a fresh staff list.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                appApi = SmartClassApp.getInstance().getApi().getTeacherList(entity.getSchoolId(), entity.getSchoolYear());
                appApi.enqueue(new Callback<GetAllStaffResponse>() {
                    @Override
                    public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // A new dialog adapter is created per response, and the
                                    // activity registers itself so that checks are reported to
                                    // onStudentSelected.
                                    teacherListDialogAdapter = new TeacherListDialogAdapter(CreateAppointmentActivity.this);
                                    recyclerView.setAdapter(teacherListDialogAdapter);
                                    teacherListDialogAdapter.setOnStudentSelectedListener(CreateAppointmentActivity.this);
                                    teacherResults = response.body().getResult();
                                    staffDetailsBeanArrayList = new ArrayList<>();
                                    // Filters the school's staff by the chosen invitee type.
                                    // Teacher and admin match on userType; staff means any role
                                    // other than teacher, admin or driver; principal, vice
                                    // principal and counsellor match their role string. The
                                    // logged-in member is always left out.
                                    for(StaffDetailsBean bean : teacherResults){
                                        // Only staff id, first and last name, and email are copied
                                        // into each new bean; nothing else from the server bean is
                                        // carried over.
                                        StaffDetailsBean staffDetailsBean = new StaffDetailsBean();
                                        if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.teacher))) {
                                            if(bean.getUserType()!=null && bean.getUserType().equalsIgnoreCase(App_Constants.TEACHER_PARTICIPENT)){
                                                if(!bean.getId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getId()) ) {
                                                    staffDetailsBean.setStaffId(bean.getStaffId());
                                                    staffDetailsBean.setFirstName(bean.getFirstName());
                                                    staffDetailsBean.setLastName(bean.getLastName());
                                                    staffDetailsBean.setEmailId(bean.getEmailId());
                                                    staffDetailsBeanArrayList.add(staffDetailsBean);
                                                }
                                            }
                                        }else {
                                            if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.admin))) {
                                                if(bean.getUserType()!=null && bean.getUserType().equalsIgnoreCase(App_Constants.ADMIN_PARTICIPENT)){
                                                    if(!bean.getId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getId()) ) {
                                                        staffDetailsBean.setStaffId(bean.getStaffId());
                                                        staffDetailsBean.setFirstName(bean.getFirstName());
                                                        staffDetailsBean.setLastName(bean.getLastName());
                                                        staffDetailsBean.setEmailId(bean.getEmailId());
                                                        staffDetailsBeanArrayList.add(staffDetailsBean);
                                                    }
                                                }
                                            }else {
                                                if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.staff))) {
                                                    if(bean.getRole() != null && !bean.getRole().equalsIgnoreCase("teacher") && !bean.getRole().equalsIgnoreCase(App_Constants.ADMIN_PARTICIPENT) && !bean.getRole().equalsIgnoreCase(App_Constants.DRIVER_PARTICIPENT)) {
                                                        if(!bean.getId().equals(SmartClassApp.getInstance().getTeacher().getId()) && !bean.getId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getId())) {
                                                            staffDetailsBean.setStaffId(bean.getStaffId());
                                                            staffDetailsBean.setFirstName(bean.getFirstName());
                                                            staffDetailsBean.setLastName(bean.getLastName());
                                                            staffDetailsBean.setEmailId(bean.getEmailId());
                                                            staffDetailsBeanArrayList.add(staffDetailsBean);
                                                        }
                                                    }
                                                }else{
                                                    if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.principal))) {
                                                        if(bean.getRole() != null && bean.getRole().equalsIgnoreCase("PRINCIPAL")) {
                                                            if(!bean.getId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getId()) ) {
                                                                staffDetailsBean.setStaffId(bean.getStaffId());
                                                                staffDetailsBean.setFirstName(bean.getFirstName());
                                                                staffDetailsBean.setLastName(bean.getLastName());
                                                                staffDetailsBean.setEmailId(bean.getEmailId());
                                                                staffDetailsBeanArrayList.add(staffDetailsBean);
                                                            }
                                                        }
                                                    }else {
                                                        if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.vicePrincipal))) {
                                                            if(bean.getRole() != null && bean.getRole().equalsIgnoreCase("VICE_PRINCIPAL")) {
                                                                if(!bean.getId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getId()) ) {
                                                                    staffDetailsBean.setStaffId(bean.getStaffId());
                                                                    staffDetailsBean.setFirstName(bean.getFirstName());
                                                                    staffDetailsBean.setLastName(bean.getLastName());
                                                                    staffDetailsBean.setEmailId(bean.getEmailId());
                                                                    staffDetailsBeanArrayList.add(staffDetailsBean);
                                                                }
                                                            }
                                                        }else {
                                                            if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.studentCounsellor))) {
                                                                if(bean.getRole() != null && bean.getRole().equalsIgnoreCase("STUDENT_COUNSELLOR")) {
                                                                    if(!bean.getId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getId()) ) {
                                                                        staffDetailsBean.setStaffId(bean.getStaffId());
                                                                        staffDetailsBean.setFirstName(bean.getFirstName());
                                                                        staffDetailsBean.setLastName(bean.getLastName());
                                                                        staffDetailsBean.setEmailId(bean.getEmailId());
                                                                        staffDetailsBeanArrayList.add(staffDetailsBean);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }


                                                }

                                            }
                                        }
                                    }
                                    // Entries whose staff id already appears in the invitee grid
                                    // are pre-checked, so reopening the dialog keeps earlier
                                    // picks. The comparison is nested, so the cost is list size
                                    // times grid size.
                                    if(staffDetailsBeanArrayList != null && staffDetailsBeanArrayList.size() > 0) {
                                        if(teachersListAdapter!=null && teachersListAdapter.getItemCount()>0){
                                            for(StaffDetailsBean bean : staffDetailsBeanArrayList) {
                                                for (StaffDetailsBean bean1 : teachersListAdapter.getVisibleStaff()) {
                                                    if (bean.getStaffId().equals(bean1.getStaffId())) {
                                                        bean.setSelected(true);
                                                    }
                                                }
                                            }
                                            teacherListDialogAdapter.addItem(staffDetailsBeanArrayList);

                                        }else{
                                            teacherListDialogAdapter.addItem(staffDetailsBeanArrayList);

                                        }
                                        // Child 1 of the animator is the list and child 2 is the
                                        // message view.
                                        viewAnimator.setDisplayedChild(1);
                                    }
                                    else {
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(response.body().getMessage());
                                }
                            } else {
                                // On an HTTP error the message is written into the dialog, and
                                // then the dialog is dismissed.
                                APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "student_grade_class");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());

                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.somethingwrong));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                        // Calls cancelled on purpose are ignored, so no message is written in that
                        // case.
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(App_Constants.NO_INTERNET);
                            System.out.println(t.getMessage());
                        }
                    }
                });
            }
        });
        alertDialog.show();
        // The dialog takes 90 percent of the screen width; for example, 1080 pixels gives 972. The
        // window size is applied after show, when the window exists.
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int dialogWindowWidth = (int) (displayWidth * 0.9);

        if (alertDialog != null && alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The type picker lists the seven invitee categories. The text chosen here drives the mode
     * switch, the staff filter in getTeachersDialog, the routing in onStudentSelected and the
     * participant type in AddEvent.
     */
    private void show_drop_down_to_select_option_userType(final TextView layout, final String userType) {

        listPopupWindow = new ListPopupWindow(this);
        if (userType.equalsIgnoreCase(App_Constants.USER_TYPE)) {
            userTypeList.clear();
            userTypeList.add(getString(R.string.teacher));
            userTypeList.add(getString(R.string.staff));
            userTypeList.add(getString(R.string.admin));
            userTypeList.add(getString(R.string.student));
            userTypeList.add(getString(R.string.principal));
            userTypeList.add(getString(R.string.vicePrincipal));
            userTypeList.add(getString(R.string.studentCounsellor));

            ArrayAdapter<String> userTypeAdapter = new ArrayAdapter<>(this, R.layout.list_dropdown_item, userTypeList);
            listPopupWindow.setAdapter(userTypeAdapter);
            listPopupWindow.setAnchorView(layout);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (userType.equalsIgnoreCase(App_Constants.USER_TYPE)) {
                        layout.setText(userTypeList.get(position));
                        // Student mode shows the grade and section rows. Every other type shows
                        // the name row with a placeholder naming that role, and uses the staff
                        // create button.
                        if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student))){
                            rl_teacher_name.setVisibility(View.GONE);
                            rl_grade.setVisibility(View.VISIBLE);
                            rl_section.setVisibility(View.VISIBLE);
                            btn_create_sappointment.setVisibility(View.VISIBLE);
                            btn_create_tappointment.setVisibility(View.GONE);

                        }else {
                            rl_teacher_name.setVisibility(View.VISIBLE);
                            rl_grade.setVisibility(View.GONE);
                            rl_section.setVisibility(View.GONE);
                            btn_create_sappointment.setVisibility(View.GONE);
                            btn_create_tappointment.setVisibility(View.VISIBLE);
                            if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.teacher))) {
                                txt_teacher_name.setText(getString(R.string.select_teacher));

                            }else  if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.admin))) {
                                txt_teacher_name.setText(getString(R.string.select_admin));

                            }else if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.staff))) {
                                txt_teacher_name.setText(getString(R.string.select_staff));

                            }
                            else if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.principal))) {
                                txt_teacher_name.setText(getString(R.string.select_principal));

                            }else if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.vicePrincipal))) {
                                txt_teacher_name.setText(getString(R.string.select_viceprincipal));

                            }
                            else if(txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.studentCounsellor))) {
                                txt_teacher_name.setText(getString(R.string.select_studentCounceller));

                            }


                        }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }

    /**
     * Shared popup for grade, class and duration. The grade and class options are filled only
     * while the schedule is loaded; the durations need no schedule. The popup is anchored under
     * the tapped row.
     */
    private void show_drop_down_to_select_option(RelativeLayout layout, final String which) {
        listPopupWindow = new ListPopupWindow(this);
        if (teacherBeans != null && teacherBeans.size() > 0 || which.equals(App_Constants.DURATION)) {

            listPopupWindow = new ListPopupWindow(this);
            // Grade options are the distinct grade ids from the schedule, in schedule order.
            // contains keeps each grade once.
            if (which.equals("grade")) {
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeId())) {
                        gradeList.add(bean.getGradeId());
                    }
                }
                if (gradeList.size() == 0) {
                    Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>(this, R.layout.list_item, gradeList);
                listPopupWindow.setAdapter(gradeAdapter);
            } else if (which.equals("class")) {
                // A class cannot be chosen before a grade. This returns before the popup is shown.
                if (txt_grade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(this, getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                // Class options are the distinct, non-null section ids of schedule entries for the
                // chosen grade.
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    if (txt_grade.getText().toString().equals(bean.getGradeId())) {
                        if (bean.getSectionId() != null && !classList.contains(bean.getSectionId())) {
                            classList.add(bean.getSectionId());
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    // Sorted ignoring case; for example, "b", "A", "C" becomes "A", "b", "C".
                    // Nulls are already filtered out, so the zero branch only guards the
                    // comparator.
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            if (o1 != null && o2 != null) {
                                return o1.compareToIgnoreCase(o2);
                            }
                            return 0;

                        }
                    });
                }
                if (classList.size() == 0) {
                    Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                ArrayAdapter<String> classAdapter = new ArrayAdapter<>(this, R.layout.list_item, classList);
                listPopupWindow.setAdapter(classAdapter);
            } else if (which.equals(App_Constants.DURATION)) {
                // Twelve fixed choices from 5 to 60 minutes in steps of 5. The parsing below reads
                // each label's leading number.
                durationList.clear();
                durationList.add(getString(R.string.minute_5));
                durationList.add(getString(R.string.minute_10));
                durationList.add(getString(R.string.minute_15));
                durationList.add(getString(R.string.minute_20));
                durationList.add(getString(R.string.minute_25));
                durationList.add(getString(R.string.minute_30));
                durationList.add(getString(R.string.minute_35));
                durationList.add(getString(R.string.minute_40));
                durationList.add(getString(R.string.minute_45));
                durationList.add(getString(R.string.minute_50));
                durationList.add(getString(R.string.minute_55));
                durationList.add(getString(R.string.minute_60));
                ArrayAdapter<String> durationAdapter = new ArrayAdapter<>(this, R.layout.list_dropdown_item, durationList);
                listPopupWindow.setAdapter(durationAdapter);
            }
        }
        listPopupWindow.setAnchorView(layout);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (which.equals("grade")) {
                    // A new grade resets the section to its placeholder, because the earlier
                    // section may not exist in this grade.
                    txt_grade.setText(gradeList.get(position));
                    txt_section.setText(getString(R.string.select_class_label));
                } else if (which.equals("class")) {
                    txt_section.setText(classList.get(position));
                    // Ids are resolved by SmartClassApp from the schedule using the visible grade
                    // and section texts. An empty result stops the flow with a toast; otherwise
                    // the student picker opens for that class.
                    gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txt_grade.getText().toString());
                    classId = SmartClassApp.getInstance().getClassId(teacherBeans, txt_grade.getText().toString(), txt_section.getText().toString());
                    if (gradeId.isEmpty()) {
                        Toast.makeText(CreateAppointmentActivity.this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    } else if (classId.isEmpty()) {
                        Toast.makeText(CreateAppointmentActivity.this, getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                    } else {
                        getStudentListDialog();
                    }
                } else if (which.equals(App_Constants.DURATION)) {
                    txt_duration.setText(durationList.get(position));
                    // End time is the start plus the label's first space-separated token read as
                    // an integer. For example, start "09:50" with "15 …" gives "10:05"; Joda
                    // LocalTime wraps past midnight, so "23:50" plus 15 gives "00:05".
                    DateTimeFormatter parser = DateTimeFormat.forPattern("HH:mm");
                    LocalTime dt = parser.parseLocalTime(txt_start.getText().toString());
                    LocalTime dts = dt.plusMinutes(Integer.parseInt(txt_duration.getText().toString().split(" ")[0].trim()));
                    System.out.println(parser.print(dts));
                    endTime = parser.print(dts);
                }
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Student picker for the chosen grade and class. It works like the staff picker: the fetch
     * happens on show, earlier picks are pre-checked, and Done fills rv_Students.
     */
    private void getStudentListDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final View view = LayoutInflater.from(this).inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        final ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        final TextView txtNoData = view.findViewById(R.id.txt_no_data);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }
        // Done always replaces the grid adapter, so the grid shows exactly what is checked in the
        // dialog at that moment.
        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                studentListAdapter = new StudentListAdapter(CreateAppointmentActivity.this);
                rv_Students.setAdapter(studentListAdapter);
                if (studentListDialogAdapter != null) {
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                }
            }
        });
        builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Requests the students of gradeId and classId for the logged-in member's school
                // and year, which requires a class to have been resolved first.
                studentListCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartClassApp.getInstance().getTeacher().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    studentListDialogAdapter = new StudentListDialogAdapter(CreateAppointmentActivity.this);
                                    recyclerView.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setOnStudentSelectedListener(CreateAppointmentActivity.this);
                                    studentListBeans = response.body().getResult();
                                    if (studentListBeans != null && studentListBeans.size() > 0) {
                                        // Students already in the grid are marked selected by
                                        // matching student id, so reopening the picker keeps the
                                        // earlier choices.
                                        if(studentListAdapter!=null && studentListAdapter.getItemCount()>0){
                                            for(StudentAcademicBean bean : studentListBeans) {
                                                for (StudentAcademicBean bean1 : studentListAdapter.getVisibleStudent()) {
                                                    if (bean.getStudentId().equals(bean1.getStudentId())) {
                                                        bean.setSelected(true);
                                                    }
                                                }
                                            }
                                            studentListDialogAdapter.addItem(studentListBeans);

                                        }else{
                                            studentListDialogAdapter.addItem(response.body().getResult());

                                        }
                                        viewAnimator.setDisplayedChild(1);
                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(response.body().getMessage());
                                }
                            } else {
                                APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "student_grade_class");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.somethingwrong));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentListModel> call, Throwable t) {
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(App_Constants.NO_INTERNET);
                            System.out.println(t.getMessage());
                        }
                    }
                });
            }
        });
        // As in the staff picker, the size is set after show so that the window is available.
        alertDialog.show();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int dialogWindowWidth = (int) (displayWidth * 0.9);

        if (alertDialog != null && alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
    /**
     * Same student picker, except the grade and class come from the homework record's student
     * details rather than from the dropdowns.
     */
    private void getHomeworkStudentListDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final View view = LayoutInflater.from(this).inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        final ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        final TextView txtNoData = view.findViewById(R.id.txt_no_data);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }
        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                studentListAdapter = new StudentListAdapter(CreateAppointmentActivity.this);
                rv_Students.setAdapter(studentListAdapter);
                if (studentListDialogAdapter != null) {
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                }
            }
        });
        builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // homeworkentity and its student details must be non-null here. This runs only
                // from the homework flow started in Init.
                studentListCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getSchoolId(),  homeworkentity.getStudentDetails().getGradeId(), homeworkentity.getStudentDetails().getClassId(), SmartClassApp.getInstance().getTeacher().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    studentListDialogAdapter = new StudentListDialogAdapter(CreateAppointmentActivity.this);
                                    recyclerView.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setOnStudentSelectedListener(CreateAppointmentActivity.this);
                                    studentListBeans = response.body().getResult();
                                    if (studentListBeans != null && studentListBeans.size() > 0) {
                                        if(studentListAdapter!=null && studentListAdapter.getItemCount()>0){
                                            for(StudentAcademicBean bean : studentListBeans) {
                                                for (StudentAcademicBean bean1 : studentListAdapter.getVisibleStudent()) {
                                                    if (bean.getStudentId().equals(bean1.getStudentId())) {
                                                        bean.setSelected(true);
                                                    }
                                                }
                                            }
                                            studentListDialogAdapter.addItem(studentListBeans);

                                        }else{
                                            studentListDialogAdapter.addItem(response.body().getResult());

                                        }
                                        viewAnimator.setDisplayedChild(1);
                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(response.body().getMessage());
                                }
                            } else {
                                APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "student_grade_class");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.somethingwrong));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentListModel> call, Throwable t) {
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(App_Constants.NO_INTERNET);
                            System.out.println(t.getMessage());
                        }
                    }
                });
            }
        });
        alertDialog.show();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int dialogWindowWidth = (int) (displayWidth * 0.9);

        if (alertDialog != null && alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Opens a 24-hour time picker at the current time and writes the choice as zero-padded HH:mm,
     * which is the form AddEvent parses.
     */
    public void setTime() {
        Calendar currentTime = Calendar.getInstance();
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);

        TimePickerDialog dialog = new TimePickerDialog(this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int min) {

                // Pads hour and minute independently: 9:05 becomes "09:05", 14:07 becomes "14:07",
                // 7:30 becomes "07:30" and 9:09 becomes "09:09".
                if (hour < 10 && min < 10) {
                    txt_start.setText("0" + hour + ":0" + min);
                } else if (hour >= 10 && min >= 10) {
                    txt_start.setText(hour + ":" + min);
                } else if (hour < 10) {
                    txt_start.setText("0" + hour + ":" + min);
                } else {
                    txt_start.setText(hour + ":0" + min);
                }

                // If a duration was already chosen, endTime is worked out again so that it stays
                // consistent with the new start time. A parse failure is only logged.
                if(!txt_duration.getText().toString().equalsIgnoreCase(getString(R.string.select_duration_label))) {


                    try {
                        // End time = start time + selected duration
                        DateTimeFormatter parser = DateTimeFormat.forPattern("HH:mm");
                        LocalTime dt = parser.parseLocalTime(txt_start.getText().toString());
                        LocalTime dts = dt.plusMinutes(Integer.parseInt(txt_duration.getText().toString().split(" ")[0].trim()));
                        System.out.println(parser.print(dts));
                        endTime = parser.print(dts);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }, hour, minute, true);
        dialog.setTitle(getString(R.string.select_time_label));
        dialog.show();
    }

    /**
     * Fetches the member's schedule for today's short date. This unlocks the dropdowns and then
     * chains into the appointment load.
     */
    private void getTeacherClassSchedule() {
        String currentDate = Utility.getshortCurrentDate();
            call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(currentDate, entity.getSchoolId(),
                    entity.getSchoolYear(),
                    entity.getStaffId());

        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // The appointment load runs whether or not the status flag was true, but
                        // not after an HTTP error or an exception.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        } else {
                            Toast.makeText(CreateAppointmentActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        getTeachersAllAppointment();
                    } else {
                        APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "teacher_class_schedule");
                        Toast.makeText(CreateAppointmentActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CreateAppointmentActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(CreateAppointmentActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called by the dialog adapters with the full current set of checked ids, not just the change.
     * The list is replaced, routed by the invitee type text, and cleared on null.
     */
    @Override
    public void onStudentSelected(boolean isAdded, List<String> selectedIds) {
        if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student))) {
            studentIdList.clear();
            if (selectedIds != null) {
                studentIdList.addAll(selectedIds);
            }
        } else {
            teacherIdIdList.clear();
            if (selectedIds != null) {
                teacherIdIdList.addAll(selectedIds);
            }
        }
    }

    /**
     * Locks both create buttons for the whole attempt; every early return unlocks them. Any
     * exception during validation or model building ends in the outer catch, which unlocks and
     * shows the school-timings message.
     */
    private void AddEvent() {
        Utility.lockButton(getApplicationContext(), btn_create_sappointment, true);
        Utility.lockButton(getApplicationContext(), btn_create_tappointment, true);
        try {
            DateTimeFormatter myFormat = DateTimeFormat.forPattern("yyyy-MM-dd");
            // selectedDate and today's date are both parsed as yyyy-MM-dd. Days before today are
            // rejected, and a calendar day must have been picked first.
            DateTime selectedDateDT = myFormat.parseDateTime(selectedDate);
            DateTime todayDateDT = myFormat.parseDateTime(SmartClassApp.getInstance().currentDate());
            if (selectedDateDT.isBefore(todayDateDT)) {
                Utility.showSnackBar(rv_Students, getString(R.string.select_future_date));
                Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);

                return;
            }
            String selectedStartTime = txt_start.getText().toString();

            // School hours fall back to 08:00 and 17:00 when the school info or its timing is
            // missing, and they must be in HH:mm form to parse.
            String startTime = "08:00";
            if (SmartClassApp.getInstance().getSchoolInfo() != null && SmartClassApp.getInstance().getSchoolInfo().getResult() != null
                    && SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming() != null
                    && SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getStartTime() != null) {
                startTime = SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getStartTime();
            }

            String endTime = "17:00";
            if (SmartClassApp.getInstance().getSchoolInfo() != null && SmartClassApp.getInstance().getSchoolInfo().getResult() != null
                    && SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming() != null
                    && SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getEndTime() != null) {
                endTime = SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getEndTime();
            }
            DateTimeFormatter fmt = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.getDefault());
            LocalTime startLocal = LocalTime.parse(startTime, fmt);
            LocalTime endLocal = LocalTime.parse(endTime, fmt);
            LocalTime selectedStartTimeLocal = LocalTime.parse(selectedStartTime, fmt);
            LocalTime selectedEndTimeLocal = LocalTime.parse(this.endTime, fmt);
            // The end may not be later than closing time. For example, with hours 08:00 to 17:00,
            // a start of 16:50 with 15 minutes ends at 17:05 and is rejected.
            if (selectedEndTimeLocal.isAfter(endLocal)) {
                Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                Toast.makeText(this, getString(R.string.select_time_btw_8_to_5, startTime, endTime), Toast.LENGTH_SHORT).show();
                return;

            }
            // The start must lie within school hours, both ends included. For example, with hours
            // 08:00 to 17:00, both 08:00 and 17:00 pass but 07:59 fails.
            boolean startWithinSchoolHours = (selectedStartTimeLocal.isAfter(startLocal) && selectedStartTimeLocal.isBefore(endLocal)) || selectedStartTimeLocal.isEqual(startLocal) || selectedStartTimeLocal.isEqual(endLocal);
            if (!startWithinSchoolHours) {
                Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                Utility.showSnackBar(rv_Students, getString(R.string.select_time_btw_8_to_5, startTime, endTime));
                return;
            }

            // For today, the start may not be before the current minute. isAfter is strict, so a
            // start equal to the current minute is allowed.
            String currentTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            LocalTime ct = LocalTime.parse(currentTime, fmt);
            LocalTime st = LocalTime.parse(selectedStartTime, fmt);
            if (selectedDateDT.isEqual(todayDateDT)) {
                if (ct.isAfter(st)) {
                    Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                    Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                    Toast.makeText(this, getString(R.string.select_future_time), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //Appointments on the selected day
            if (results != null) {
                // Builds "start-end" strings for existing appointments on the chosen day, skipping
                // those whose status matches the cancelled text ignoring case. The HH:mm form has
                // no hyphen, so splitting on "-" yields the two times.
                List<String> dayAppointments = new ArrayList<>();
                for (AppointmentModel model : results) {
                    if (model.getAppointmentStartDate() != null && model.getAppointmentStartDate().equalsIgnoreCase(selectedDate)) {
                        if (model.getStatus().equalsIgnoreCase(App_Constants.CANCELLED_APPOINTMENT)) {
                            //ignore
                        } else {
                            dayAppointments.add(model.getAppointmentStartTime() + "-" + model.getAppointmentEndTime());
                        }

                    }
                }

                for (String s : dayAppointments) {
                    String startE = s.split("-")[0].trim();
                    String endE = s.split("-")[1].trim();
                    LocalTime startA = LocalTime.parse(startE, fmt);
                    LocalTime endA = LocalTime.parse(endE, fmt);
                    LocalTime startN = LocalTime.parse(selectedStartTime, fmt);
                    LocalTime endN = LocalTime.parse(this.endTime, fmt);
                    // With an existing 10:00 to 10:30: a start from 10:00 up to before 10:30 is
                    // rejected as a time clash. An earlier start whose end passes 10:00 (09:45 plus
                    // 30, or 09:50 plus 60 enclosing it) is rejected as a duration clash; 09:45
                    // plus 15 ends at 10:00 and only touches it.
                    boolean startOverlaps = !startN.isBefore(startA) && startN.isBefore(endA);
                    boolean endOverlaps = endN.isAfter(startA) && startN.isBefore(endA);

                    if (startOverlaps) {
                        Utility.showSnackBar(rv_Students, getString(R.string.select_diffrent_time));
                        Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                        Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                        return;
                    } else if (endOverlaps) {
                        Utility.showSnackBar(rv_Students, getString(R.string.select_diffrent_duration));

                        Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                        Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                        return;
                    }
                }
            }
            AppointmentModel model = new AppointmentModel();
            model.setAppointmentStartDate(selectedDate);
            // A one-off appointment ends on its start date. A repeating one runs until the expiry
            // date shown in txtExpire.
            if (txtRepeat.getText().toString().equalsIgnoreCase("DONOTREPEAT")) {
                model.setAppointmentEndDate(selectedDate);
            } else {
                model.setAppointmentEndDate(txtExpire.getText().toString());
            }
            model.setAppointmentStartTime(txt_start.getText().toString());
            model.setAppointmentEndTime(this.endTime);
            model.setGradeId(gradeId);
            model.setClassId(classId);
            model.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
            model.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
            model.setPhoneNumber(SmartClassApp.getInstance().getTeacher().getPhoneNo());
            // The subject name is taken from the first schedule entry whose staff id equals the
            // logged-in member's; if none matches, the subject is not set.
            if (teacherBeans != null && teacherBeans.size() > 0) {
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    if (bean.getStaffId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getStaffId())) {
                        model.setSubjectName(bean.getCourseName());
                        break;
                    }
                }
            }
            // Only the video box is read, because the two checkbox listeners keep exactly one box
            // checked.
            if (chk_video_conference.isChecked()) {
                model.setAppointmentSubType(App_Constants.VIDEOCONFERENCEEVENT);
            } else {
                model.setAppointmentSubType(App_Constants.TELECONFERENCEEVENT);
            }
            // The organiser is the logged-in member, typed as a staff participant and carrying the
            // chosen grade and class ids.
            ParticipantBean fromBean = new ParticipantBean();
            fromBean.setClassId(classId);
            fromBean.setGradeId(gradeId);
            fromBean.setProfileType(App_Constants.STAFF_PARTICIPENT);
            fromBean.setEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
            fromBean.setFirstName(SmartClassApp.getInstance().getTeacher().getFirstName());
            fromBean.setLastName(SmartClassApp.getInstance().getTeacher().getLastName());
            fromBean.setProfilePic(SmartClassApp.getInstance().getTeacher().getProfilePic());
            fromBean.setProfileId(SmartClassApp.getInstance().getTeacher().getStaffId());
            fromBean.setStatus("INITIATED");
            model.setFromId(fromBean);
            ArrayList<ParticipantBean> invitees = new ArrayList<>();
            // Invitees come from the dialog adapter's current checks, not from the grid, so a
            // picker of the matching kind must have been opened and loaded on this activity
            // instance.
            if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student))) {
                List<StudentAcademicBean> studentResult = studentListDialogAdapter.getSelectedStudent();
                for (StudentAcademicBean std : studentResult) {
                    ParticipantBean bean1 = new ParticipantBean();
                    bean1.setClassId(std.getClassId());
                    bean1.setGradeId(std.getGradeId());
                    bean1.setProfileType(App_Constants.STUDENT_PARTICIPENT);
                    bean1.setEmailId(std.getEmailId());
                    bean1.setFirstName(std.getFirstName());
                    bean1.setLastName(std.getLastName());
                    bean1.setProfilePic(std.getProfilePic());
                    bean1.setProfileId(std.getStudentId());
                    bean1.setStatus("INITIATED");

                    invitees.add(bean1);
                }
            } else {
                List<StaffDetailsBean> staffResult = teacherListDialogAdapter.getSelectedStaffList();

                for (StaffDetailsBean staffDetailsBean : staffResult) {
                    ParticipantBean bean1 = new ParticipantBean();
                    bean1.setProfileType(App_Constants.STAFF_PARTICIPENT);
                    bean1.setEmailId(staffDetailsBean.getEmailId());
                    bean1.setFirstName(staffDetailsBean.getFirstName());
                    bean1.setLastName(staffDetailsBean.getLastName());
                    bean1.setProfilePic(staffDetailsBean.getProfilePic());
                    bean1.setProfileId(staffDetailsBean.getStaffId());
                    bean1.setStatus("INITIATED");

                    invitees.add(bean1);
                }

            }
            model.setInvitedIds(invitees);
            model.setAppointmentTitle(title.getText().toString());
            model.setCreatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
            model.setCreatedOn(Utility.getCurrentDate());
            model.setTimePeriod(txtRepeat.getText().toString());
            model.setStatus("INITIATED");
            model.setOverride(false);
            model.setDeleted(false);
            // The meeting link base comes from the app config, which must already be loaded.
            model.setWebUri(SmartClassApp.getInstance().getConfigs().getResult().getMeetingsUrl());
            model.setMandatory(true);

            AddEventCall = SmartClassApp.getInstance().getApi().postAppointment(model);
            AddEventCall.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // On success the buttons stay locked, the form is cleared and the
                            // screen closes; the appointment reload only runs when a credential is
                            // present.
                            if (response.body().isStatus()) {
                                Utility.lockButton(getApplicationContext(), btn_create_sappointment, true);
                                Utility.lockButton(getApplicationContext(), btn_create_tappointment, true);
                                Utility.showToast(CreateAppointmentActivity.this, response.body().getMessage());
                                clearSelections();
                                CreateAppointmentActivity.this.onBackPressed();
                                if (entity != null) {
                                    getTeachersAllAppointment();
                                }
                            } else {
                                Utility.showSnackBar(rv_Students, response.body().getMessage());
                                Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                                Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                            }
                        } else {
                            APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "add_event");
                            Utility.error(CreateAppointmentActivity.this, error.message());
                            Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                            Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                        }
                    } catch (Exception e) {

                        Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                        Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                        Utility.showSnackBar(rv_Students, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        System.out.println(t.getMessage());
                        Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
                        Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
                        Utility.showSnackBar(rv_Students, App_Constants.NO_INTERNET);
                        Utility.hideProgress();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
            Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
            Toast.makeText(this, getString(R.string.please_set_school_timings), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same checks and payload as AddEvent, but the buttons are not locked, the model carries the
     * id of appointmentByIdModel, and the server update endpoint is used.
     */
    private void UpdateEvent() {
        try {
            DateTimeFormatter myFormat = DateTimeFormat.forPattern("yyyy-MM-dd");
            DateTime selectedDateDT = myFormat.parseDateTime(selectedDate);
            DateTime todayDateDT = myFormat.parseDateTime(SmartClassApp.getInstance().currentDate());
            if (selectedDateDT.isBefore(todayDateDT)) {
                Utility.showSnackBar(rv_Students, getString(R.string.select_future_date));
                return;

            }
            String selectedStartTime = txt_start.getText().toString();

            // The school hours and the selected times are parsed in HH:mm, as AddEvent stores
            // them, and the fallback hours are written in that form.
            String startTime = "07:00";
            if (SmartClassApp.getInstance().getSchoolInfo() != null && SmartClassApp.getInstance().getSchoolInfo().getResult() != null
                    && SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming() != null
                    && SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getStartTime() != null) {
                startTime = SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getStartTime();
            }

            String endTime = "13:00";
            if (SmartClassApp.getInstance().getSchoolInfo() != null && SmartClassApp.getInstance().getSchoolInfo().getResult() != null
                    && SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming() != null
                    && SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getEndTime() != null) {
                endTime = SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolTiming().getEndTime();
            }
            DateTimeFormatter fmt = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.getDefault());
            LocalTime startLocal = LocalTime.parse(startTime, fmt);
            LocalTime endLocal = LocalTime.parse(endTime, fmt);
            LocalTime selectedStartTimeLocal = LocalTime.parse(selectedStartTime, fmt);
            LocalTime selectedEndTimeLocal = LocalTime.parse(this.endTime, fmt);
            if (selectedEndTimeLocal.isAfter(endLocal)) {
                Toast.makeText(this, getString(R.string.select_time_btw_8_to_5, startTime, endTime), Toast.LENGTH_SHORT).show();
                return;

            }
            Boolean startWithinSchoolHours = selectedStartTimeLocal.isAfter(startLocal) && selectedStartTimeLocal.isBefore(endLocal) || selectedStartTimeLocal.isEqual(startLocal) || selectedStartTimeLocal.isEqual(endLocal);
            if (!startWithinSchoolHours) {
                Utility.showSnackBar(rv_Students, getString(R.string.select_time_btw_8_to_5, startTime, endTime));
                return;
            }

            // The current time is formatted with the same HH:mm pattern so that it compares with
            // the parsed start.
            String currentTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            LocalTime ct = LocalTime.parse(currentTime, fmt);
            LocalTime st = LocalTime.parse(selectedStartTime, fmt);
            if (selectedDateDT.isEqual(todayDateDT)) {
                if (ct.isAfter(st)) {
                    Toast.makeText(this, getString(R.string.select_diffrent_time), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //Appointments on the selected day
            if (results != null) {
                List<String> dayAppointments = new ArrayList<>();
                for (AppointmentModel model : results) {
                    if (model.getAppointmentStartDate() != null && model.getAppointmentStartDate().equalsIgnoreCase(selectedDate)) {
                        // The appointment being updated does not clash with itself.
                        if (model.getStatus().equalsIgnoreCase(App_Constants.CANCELLED_APPOINTMENT) || appointmentByIdModel.getId().equals(model.getId())) {
                            //ignore
                        } else {
                            dayAppointments.add(model.getAppointmentStartTime() + "-" + model.getAppointmentEndTime());
                        }

                    }
                }

                for (String s : dayAppointments) {
                    //0 = Start Time 1= EndTime
                    String startE = s.split("-")[0].trim();
                    String endE = s.split("-")[1].trim();
                    LocalTime startA = LocalTime.parse(startE, fmt);
                    LocalTime endA = LocalTime.parse(endE, fmt);
                    LocalTime startN = LocalTime.parse(selectedStartTime, fmt);
                    LocalTime endN = LocalTime.parse(this.endTime, fmt);
                    boolean startOverlaps = !startN.isBefore(startA) && startN.isBefore(endA);
                    boolean endOverlaps = endN.isAfter(startA) && startN.isBefore(endA);

                    if (startOverlaps) {
                        Utility.showSnackBar(rv_Students, getString(R.string.select_diffrent_time));
                        return;
                    } else if (endOverlaps) {
                        Utility.showSnackBar(rv_Students, getString(R.string.select_diffrent_duration));
                        return;
                    }
                }
            }
            AppointmentModel model = new AppointmentModel();
            model.setId(appointmentByIdModel.getId());
            model.setAppointmentStartDate(selectedDate);
            if (txtRepeat.getText().toString().equalsIgnoreCase("DONOTREPEAT")) {
                model.setAppointmentEndDate(selectedDate);
            } else {
                model.setAppointmentEndDate(txtExpire.getText().toString());
            }
            model.setAppointmentStartTime(txt_start.getText().toString());
            model.setAppointmentEndTime(this.endTime);
            model.setGradeId(gradeId);
            model.setClassId(classId);
            model.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
            model.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
            model.setPhoneNumber(SmartClassApp.getInstance().getTeacher().getPhoneNo());

            if (chk_video_conference.isChecked()) {
                model.setAppointmentSubType(App_Constants.VIDEOCONFERENCEEVENT);
            } else {
                model.setAppointmentSubType(App_Constants.TELECONFERENCEEVENT);
            }
            // Unlike AddEvent, the organiser here is typed TEACHER_PARTICIPENT and has no grade id
            // or status set.
            ParticipantBean fromBean = new ParticipantBean();
            fromBean.setClassId(classId);
            fromBean.setProfileType(App_Constants.TEACHER_PARTICIPENT);
            fromBean.setEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
            fromBean.setFirstName(SmartClassApp.getInstance().getTeacher().getFirstName());
            fromBean.setLastName(SmartClassApp.getInstance().getTeacher().getLastName());
            fromBean.setProfilePic(SmartClassApp.getInstance().getTeacher().getProfilePic());
            fromBean.setProfileId(SmartClassApp.getInstance().getTeacher().getStaffId());
            model.setFromId(fromBean);
            ArrayList<ParticipantBean> invitees = new ArrayList<>();
            if (txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student))) {
                List<StudentAcademicBean> studentResult = studentListDialogAdapter.getSelectedStudent();
                for (StudentAcademicBean std : studentResult) {
                    ParticipantBean bean1 = new ParticipantBean();
                    bean1.setClassId(std.getClassId());
                    bean1.setGradeId(std.getGradeId());
                    bean1.setProfileType(App_Constants.STUDENT_PARTICIPENT);
                    bean1.setEmailId(std.getEmailId());
                    bean1.setFirstName(std.getFirstName());
                    bean1.setLastName(std.getLastName());
                    bean1.setProfilePic(std.getProfilePic());
                    bean1.setStatus("INITIATED");
                    bean1.setProfileId(std.getStudentId());

                    invitees.add(bean1);
                }
            } else {
                List<StaffDetailsBean> staffResult = teacherListDialogAdapter.getSelectedStaffList();

                for (StaffDetailsBean staffDetailsBean : staffResult) {
                    ParticipantBean bean1 = new ParticipantBean();
                    bean1.setProfileType(App_Constants.STAFF_PARTICIPENT);
                    bean1.setEmailId(staffDetailsBean.getEmailId());
                    bean1.setFirstName(staffDetailsBean.getFirstName());
                    bean1.setLastName(staffDetailsBean.getLastName());
                    bean1.setProfilePic(staffDetailsBean.getProfilePic());
                    bean1.setProfileId(staffDetailsBean.getStaffId());
                    bean1.setStatus("INITIATED");

                    invitees.add(bean1);
                }

            }
            model.setInvitedIds(invitees);
            model.setAppointmentTitle(title.getText().toString());
            model.setCreatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
            model.setCreatedOn(Utility.getCurrentDate());
            model.setTimePeriod(txtRepeat.getText().toString());
            model.setStatus("INITIATED");
            model.setOverride(false);
            model.setWebUri(SmartClassApp.getInstance().getConfigs().getResult().getMeetingsUrl());
            model.setDeleted(false);
            model.setMandatory(true);

            updateEventCall = SmartClassApp.getInstance().getApi().updateAppointment(model);
            updateEventCall.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    Utility.hideProgress();
                    studentListAdapter.fallBack();
                    try {
                        if (response.isSuccessful()) {
                            // On success the form is cleared, but the screen stays open and no
                            // reload is started.
                            if (response.body().isStatus()) {

                                Utility.showToast(CreateAppointmentActivity.this, response.body().getMessage());
                                clearSelections();

                            } else {
                                Utility.showSnackBar(rv_Students, response.body().getMessage());
                            }
                        } else {
                            APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "update_event");
                            Utility.error(CreateAppointmentActivity.this, error.message());
                        }
                    } catch (Exception e) {
                        Utility.showSnackBar(rv_Students, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        System.out.println(t.getMessage());
                        Utility.showSnackBar(rv_Students, App_Constants.NO_INTERNET);
                        Utility.hideProgress();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts the screen into student mode for the homework record, copying its grade and class ids
     * into the section texts, and opens the student picker for that class.
     */
    private void HomeworkEvent() {
        txt_user_type.setText(getString(R.string.student));
        btn_create_sappointment.setVisibility(View.VISIBLE);

        txt_grade.setText(homeworkentity.getStudentDetails().getGradeId());
        txt_section.setText(homeworkentity.getStudentDetails().getClassId());

        getHomeworkStudentListDialog();
        try {
            // Builds a payload in the AddEvent shape with the homework record's student as the
            // only invitee. The title is the homework title followed by whatever the title field
            // holds.
            AppointmentModel model = new AppointmentModel();
            model.setAppointmentStartDate(selectedDate);
            if (txtRepeat.getText().toString().equalsIgnoreCase("DONOTREPEAT")) {
                model.setAppointmentEndDate(selectedDate);
            } else {
                model.setAppointmentEndDate(txtExpire.getText().toString());
            }
            txt_user_type.setText(getString(R.string.student));
            model.setAppointmentStartTime(txt_start.getText().toString());
            model.setAppointmentEndTime(this.endTime);
            model.setGradeId(homeworkentity.getStudentDetails().getGradeId());
            model.setClassId(homeworkentity.getStudentDetails().getClassId());
            model.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
            model.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
            model.setPhoneNumber(SmartClassApp.getInstance().getTeacher().getPhoneNo());
            if (chk_video_conference.isChecked()) {
                model.setAppointmentSubType(App_Constants.VIDEOCONFERENCEEVENT);
            } else {
                model.setAppointmentSubType(App_Constants.TELECONFERENCEEVENT);
            }
            ParticipantBean fromBean = new ParticipantBean();
            fromBean.setClassId(homeworkentity.getStudentDetails().getClassId());
            fromBean.setGradeId(homeworkentity.getStudentDetails().getGradeId());
            fromBean.setProfileType(App_Constants.STAFF_PARTICIPENT);
            fromBean.setEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
            fromBean.setFirstName(SmartClassApp.getInstance().getTeacher().getFirstName());
            fromBean.setLastName(SmartClassApp.getInstance().getTeacher().getLastName());
            fromBean.setProfilePic(SmartClassApp.getInstance().getTeacher().getProfilePic());
            fromBean.setProfileId(SmartClassApp.getInstance().getTeacher().getStaffId());
            fromBean.setStatus("INITIATED");
            model.setFromId(fromBean);
            ArrayList<ParticipantBean> invitees = new ArrayList<>();
            txt_user_type.setText(getString(R.string.student));
            ParticipantBean bean1 = new ParticipantBean();
            bean1.setClassId(homeworkentity.getStudentDetails().getClassId());
            bean1.setGradeId(homeworkentity.getStudentDetails().getGradeId());
            bean1.setProfileType(App_Constants.STUDENT_PARTICIPENT);
            bean1.setEmailId(homeworkentity.getStudentDetails().getEmailId());
            bean1.setFirstName(homeworkentity.getStudentDetails().getFirstName());
            bean1.setLastName(homeworkentity.getStudentDetails().getLastName());
            bean1.setProfilePic(homeworkentity.getStudentDetails().getProfilePic());
            bean1.setProfileId(homeworkentity.getStudentDetails().getProfileId());
            bean1.setStatus("INITIATED");

            invitees.add(bean1);
            model.setInvitedIds(invitees);
            model.setAppointmentTitle(homeworkentity.getTitle() + title.getText().toString());
            model.setCreatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
            model.setCreatedOn(Utility.getCurrentDate());
            model.setTimePeriod(txtRepeat.getText().toString());
            model.setStatus("INITIATED");
            model.setOverride(false);
            model.setDeleted(false);
            model.setWebUri(SmartClassApp.getInstance().getConfigs().getResult().getMeetingsUrl());
            model.setMandatory(true);
        } catch (Exception e) {
            e.printStackTrace();
            Utility.lockButton(getApplicationContext(), btn_create_sappointment, false);
            Utility.lockButton(getApplicationContext(), btn_create_tappointment, false);
            Toast.makeText(this, getString(R.string.please_set_school_timings), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns the form to its placeholder labels so the create checks fail again until new values
     * are chosen. Invitee type, repeat and expiry keep their values.
     */
    private void clearSelections() {
        classList.clear();
        gradeList.clear();
        timeList.clear();
        subjectList.clear();
        durationList.clear();
        title.getText().clear();
        txt_grade.setText(getString(R.string.select_grade_label));
        txt_start.setText(getString(R.string.select_time_label));
        txt_section.setText(getString(R.string.select_class_label));
        txt_duration.setText(getString(R.string.select_duration_label));
        // Both grid adapters are set to null, and the grid gets an empty teacher adapter; the
        // second setAdapter replaces the first.
        studentListAdapter = null;
        teachersListAdapter = null;
        rv_Students.setAdapter(new StudentListAdapter(this));
        rv_Students.setAdapter(new TeachersListAdapter(this));
        // Restores the create label, so the next press of either button goes through AddEvent
        // rather than UpdateEvent.
        btn_create_sappointment.setText(getString(R.string.create));
        rl_grade.setAlpha(1F);
        rl_grade.setEnabled(true);
        rl_section.setAlpha(1F);
        rl_section.setEnabled(true);
        rl_duration.setAlpha(1F);
        rl_duration.setEnabled(true);
        rl_start_time.setAlpha(1F);
        rl_start_time.setEnabled(true);

    }

    /**
     * Clears the shared progress handle before showing a new loader. It then fetches every
     * appointment for this staff member and rebuilds the day list for selectedDate.
     */
    private void getTeachersAllAppointment() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.loading_appoint));
        allCall = SmartClassApp.getInstance().getApi().getTeacherAppoinments(App_Constants.STAFF_PARTICIPENT, entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        allCall.enqueue(new Callback<GetAppointmentResponse>() {
            @Override
            public void onResponse(Call<GetAppointmentResponse> call, Response<GetAppointmentResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            // results is replaced on every successful load, so the overlap checks
                            // always use the latest server data.
                            results = response.body().getResult();
                            calenderScheduleAdapter = new CalenderScheduleAdapter(CreateAppointmentActivity.this);
                            recycler_scheduleAppointments.setAdapter(calenderScheduleAdapter);

                            List<AppointmentModel> dayAppointment = new ArrayList<>();
                            if (results != null && results.size() > 0) {
                                for (int i = 0; i < results.size(); i++) {
                                    calenderView.setEventList(results);
                                    AppointmentModel model = results.get(i);
                                    if (model.getAppointmentStartDate() != null) {
                                        DateTimeFormatter myFormat = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime dateTime = myFormat.parseDateTime(model.getAppointmentStartDate());
                                        // Appointments are kept only if their start date equals
                                        // selectedDate; before any day is picked the day list
                                        // stays empty.
                                        if (selectedDate != null && dateTime.isEqual(myFormat.parseDateTime(selectedDate))) {
                                            dayAppointment.add(model);

                                        }
                                    }


                                }
                            }
                            // With no match, the empty view's text changes from loading to no
                            // appointments.
                            if (dayAppointment.size() > 0) {
                                calenderScheduleAdapter.addItems(dayAppointment);
                            } else {
                                Utility.hideProgress();
                                TextView empty = recycler_scheduleAppointments.getEmptyView().findViewById(R.id.empty);
                                empty.setText(getString(R.string.no_appointments));
                            }


                        } else {
                            Utility.hideProgress();
                            Toast.makeText(CreateAppointmentActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "teacher_appointment");
                        Toast.makeText(CreateAppointmentActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    Utility.hideProgress();
                    Toast.makeText(CreateAppointmentActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAppointmentResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Toast.makeText(CreateAppointmentActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    public void setExpireDate() {


    }

    /**
     * Turns the calendar's day, month and year into a yyyy-MM-dd key stored in selectedDate, then
     * filters the cached appointments to that day without a network call.
     */
    private void setEventsForDayAdapter(final int day, int month, int year) {
        StringBuilder mnth = new StringBuilder();
        // Month and day are each padded to two digits; for example, month 3 and day 5 give the
        // suffix "-03-05".
        if (month < 10) {//ADDING 0 to month i.e MM
            mnth.append("0");
            mnth.append(month);
        } else {
            mnth.append(month);
        }

        StringBuilder dys = new StringBuilder();
        if (day < 10) {//Adding 0 to day i.e dd
            dys.append("0");
            dys.append(day);
        } else {
            dys.append(day);
        }
        selectedDate = year + "-" + mnth.toString() + "-" + dys.toString();


        // A new adapter is set on each selection, so appointments from the previously selected day
        // never remain in the list.
        calenderScheduleAdapter = new CalenderScheduleAdapter(CreateAppointmentActivity.this);
        recycler_scheduleAppointments.setAdapter(calenderScheduleAdapter);

        List<AppointmentModel> dayAppointment = new ArrayList<>();
        if (results != null && results.size() > 0) {

            for (int i = 0; i < results.size(); i++) {

                AppointmentModel model = results.get(i);
                if (model.getAppointmentStartDate() != null) {
                    DateTimeFormatter myFormat = DateTimeFormat.forPattern("yyyy-MM-dd");
                    DateTime dateTime = myFormat.parseDateTime(model.getAppointmentStartDate());
                    if (dateTime.isEqual(myFormat.parseDateTime(selectedDate))) {
                        dayAppointment.add(model);

                    }
                }


            }
        }
        if (dayAppointment.size() > 0) {
            calenderScheduleAdapter.addItems(dayAppointment);
        } else {
            TextView empty = recycler_scheduleAppointments.getEmptyView().findViewById(R.id.empty);
            empty.setText(getString(R.string.no_appointments));
        }

    }

    @Override
    public void getEventList(List<AppointmentModel> events, int dayOfMonth, int selectedMonth, int selectedYear) {
        setEventsForDayAdapter(dayOfMonth, selectedMonth, selectedYear);
    }

    @Override
    public void getClassEvents(List<EventNotificationBean> events, int dayOfMonth, int selectedMonth, int selectedYear) {

    }

    @Override
    public void getSchoolEvents(List<EventNotificationBean> events, int dayOfMonth, int selectedMonth, int selectedYear) {

    }

    @Override
    public void onDayClick(int dayOfMonth, int selectedMonth, int selectedYear) {

    }

    @Override
    public void onReload(String message) {

    }

    @Override
    public void onMonthChanged(int month, int year) {

        this.month = month;
        this.year = year;


        try {

            Calendar cal = Calendar.getInstance();
            // The callback month is one-based while Calendar months start at 0, hence the minus
            // one; for example, 2 becomes Calendar.FEBRUARY.
            cal.set(Calendar.MONTH, month - 1); // Java month values are 0-11
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, year);
            firstDate = "" + new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(firstDate);
            Calendar cal_second = Calendar.getInstance();
            cal_second.setTime(d);
            // The maximum comes from cal, which is already set to that month and year, so a
            // February in a leap year gives 29.
            cal_second.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
            lastDate = "" + new SimpleDateFormat("yyyy-MM-dd").format(cal_second.getTime());
            System.out.println("FirstDATE = " + firstDate + ", LastDATE = " + lastDate);

            getTeachersAllAppointment();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Loads the school's staff into teacherResults at start-up. The staff picker dialog still runs
     * its own fetch when it opens.
     */
    private void getTeacherList() {
        CREDENTIAL.ResultBean credential = SmartClassApp.getInstance().getTeacher();
        appApi = SmartClassApp.getInstance().getApi().getTeacherList(credential.getSchoolId(), credential.getSchoolYear());
        appApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherResults = response.body().getResult();
                        }
                    } else {
                        APIError error = APIError.parseError(response, CreateAppointmentActivity.this, "get_all_teachers");
                        Toast.makeText(getApplicationContext(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(getApplicationContext(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!txt_user_type.getText().toString().isEmpty()) {
            outState.putString(App_Constants.USER_TYPE, txt_user_type.getText().toString());
        }
        if (!txt_grade.getText().toString().isEmpty()) {
            outState.putString("grade", txt_grade.getText().toString());
        }
        if (!txt_section.getText().toString().isEmpty()) {
            outState.putString(App_Constants.SECTION, txt_section.getText().toString());
        }
        if (!title.getText().toString().isEmpty()) {
            outState.putString(App_Constants.APPTITLE, title.getText().toString());
        }
        if (!txt_start.getText().toString().isEmpty()) {
            outState.putString("time", txt_start.getText().toString());
        }
        if (!txt_duration.getText().toString().isEmpty()) {
            outState.putString(App_Constants.DURATION, txt_duration.getText().toString());
        }
        outState.putString("endTime", endTime);
        // The grid's selected lists are stored as Serializable, which requires the adapters to
        // return a serializable list type such as ArrayList. onCreate reads them back under the
        // same keys.
        if (teachersListAdapter != null && teachersListAdapter.getSelectedStaffsList() != null && teachersListAdapter.getSelectedStaffsList().size() > 0) {
            outState.putSerializable(App_Constants.TAPPOINTMENTLIST, (Serializable) teachersListAdapter.getSelectedStaffsList());
        }
        if (studentListAdapter != null && studentListAdapter.getSelectedStudentsList() != null && studentListAdapter.getSelectedStudentsList().size() > 0) {
            outState.putSerializable(App_Constants.SAPPOINTMENTLIST, (Serializable) studentListAdapter.getSelectedStudentsList());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }



}
