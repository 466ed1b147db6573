/*
 * Drives a teacher's attendance screen with three segmented tabs: taking attendance now, viewing
 * or editing attendance already recorded for a date, and browsing per-student history over a date
 * range. Every tab starts from the teacher's class schedule fetched from the server. Cascading
 * grade, section and time dropdowns are built from that schedule, and each pick stores gradeId,
 * classId, subjectName and subjectStartTime in fields that the later Retrofit requests read.
 * Results appear through two ViewAnimators: the parent covers the schedule load, and the child
 * switches between loading, the student grid and a message. The bottom TextView acts as Submit,
 * Edit or Update depending on the tab and its state. A teacher whose permissions enable RFID
 * student attendance gets no current tab and no time selection, so picking a section alone
 * triggers the loads.
 */
package ca.elvenix.smartclass.attendance;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnPreviousStudentSelectedListener;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.Listeners.OnStudentSelectedListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.attendance.adapter.PreviousAttendanceStudentListAdapter;
import ca.elvenix.smartclass.attendance.adapter.StudentAttendanceHistoryAdapter;
import ca.elvenix.smartclass.attendance.adapter.TakeAttendanceAdapter;
import ca.elvenix.smartclass.attendance.details.AttendanceHistoryDetailsActivity;
import ca.elvenix.smartclass.attendance.model.AttendanceBean;
import ca.elvenix.smartclass.attendance.model.GetAttendanceAnalyticsResponse;
import ca.elvenix.smartclass.attendance.model.PostAttendanceParams;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AttendanceHistoryStudentResponse;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetAttendanceResponse;
import ca.elvenix.smartclass.server.PostAttendanceModel;
import ca.elvenix.smartclass.server.StudentListModel;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with HomeActivity as its reload listener and with the student adapters as their
 * selection listener. The fields below hold the current selection, the adapters and the in-flight
 * calls that all three tabs share.
 */
public class AttendanceFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener, OnStudentSelectedListener, OnPreviousStudentSelectedListener {


    /**
     * Schedule entries from the last schedule fetch, sorted by period start time. Every dropdown
     * is derived from this list, and each tab switch replaces it with an empty list until the new
     * fetch returns, so dropdowns show the no-data toast in between.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    ListPopupWindow listPopupWindow;
    @BindView(R.id.txt_Date)
    TextView txtDate;
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    /**
     * Adapter of the current tab; it is replaced by every successful roster load and is read by
     * validation, the confirmation dialog and submitAttendance.
     */
    TakeAttendanceAdapter takeAttendanceAdapter;
    @BindView(R.id.student_totalpresent)
    TextView txtStudentpresent;
    @BindView(R.id.student_total)
    TextView txtStudenttotal;
    @BindView(R.id.student_totalabsent)
    TextView txtStudentabsent;
    @BindView(R.id.student_totallate)
    TextView txtStudentlate;

    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.linear_Time)
    RelativeLayout linearTime;

    @BindView(R.id.child_viewAnimator)
    ViewAnimator childViewAnimator;

    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    @BindView(R.id.txt_Grade)
    TextView txtGrade;

    @BindView(R.id.txt_Class)
    TextView txtClass;

    @BindView(R.id.txt_Time)
    TextView txtTime;

    @BindView(R.id.txt_NoData)
    TextView txtNoData;

    @BindView(R.id.txt_SubmitAttendance)
    TextView txtSubmitAttendance;

    @BindView(R.id.sgAttendance)
    SegmentedGroup sgAttendance;

    @BindView(R.id.rb_current)
    RadioButton rbCurrent;

    @BindView(R.id.rb_previous)
    RadioButton rbPrevious;

    @BindView(R.id.rb_history)
    RadioButton rbHistory;

    @BindView(R.id.student_attendance_card)
    CardView cardstudentattendance;

    @BindView(R.id.ll_header_history)
    LinearLayout ll_header_history;

    @BindView(R.id.end_date_Linear)
    LinearLayout endDateLinear;

    @BindView(R.id.date_Linear)
    LinearLayout dateLinear;

    @BindView(R.id.txt_end_Date)
    TextView txtEndDate;

    /**
     * Ids resolved through SmartClassApp from the chosen grade and section labels; every roster,
     * attendance and history request and both submit payloads read them.
     */
    private String classId;
    private String gradeId;
    private String totalcount;
    private String absentCount;
    private String presentCount;
    private GridLayoutManager gridLayoutManager;
    /**
     * Course name and period start time of the chosen time slot. Both stay null in RFID mode and
     * are sent as they stand to the previous-attendance, history and submit requests.
     */
    private String subjectName;
    private String subjectStartTime;

    /**
     * Dropdown contents, rebuilt each time a popup opens. subjectList is kept index-aligned with
     * timeList so that a tapped position yields both the slot label and its course name.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();


    /**
     * Copies of the latest selection reported by the take-attendance and previous-attendance
     * adapters through the listener callbacks near the end of the class.
     */
    List<String> studentIdList = new ArrayList<>();
    List<PostAttendanceParams.StudentInfoLIstBean> studentInfoList = new ArrayList<>();


    /**
     * History adapter, recreated by each successful history load.
     */
    StudentAttendanceHistoryAdapter studentAttendanceHistoryAdapter;


    /**
     * Shared by both schedule endpoints, so it always holds whichever schedule fetch ran last;
     * onStop cancels it.
     */
    Call<TeacherClassScheduleModel> call;
    Call<PostAttendanceModel> postAttendanceCall;
    Call<PostAttendanceModel> updateAttendanceCall;
    Call<StudentListModel> studentListCall;
    Call<GetAttendanceResponse> previosAttendanceCall;
    /**
     * Keys passed to show_drop_down_to_select_option to choose which list to build and which label
     * a tap updates.
     */
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    public static final String TIME = "time";
    /**
     * Its value equals the literal that ShowAlert tests for.
     */
    public static final String TAKE_ATTENDANCE = "take_attendance";
    public static final String VIEW_ATTENDANCE = "view_attendance";
    String total;
    String present;
    String absent;
    String late;
    CREDENTIAL.ResultBean entity;
    /**
     * Last result row of a successful submit. Its email is sent as createdBy on a later update,
     * and repeatId is taken from the same row for that request.
     */
    PostAttendanceModel.ResultBean bean;
    String repeatId;

    /**
     * One Calendar shared by all three date pickers, so each picker opens on the date most
     * recently picked in any of them.
     */
    Calendar myCalendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_attendance, container, false);
        // ButterKnife binds every @BindView field and the @OnClick handler to this inflated view;
        // none of them may be touched before this runs.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * True by default; cleared in onActivityCreated for RFID attendance, which switches the whole
     * screen to section-only selection.
     */
    private boolean isSubjectAttendance = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host is assumed to be HomeActivity; the cast would fail in any other activity.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
            ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.attendace));
            ((HomeActivity) getActivity()).setOnReloadListner(this);
        }
        // This local copy only serves the permission check; the entity field is set later by
        // getTeacherClassSchedule.
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();


        // Each link of the permission chain is null-checked, so a teacher without permissions or
        // IoT modules keeps subject attendance.
        if (entity != null && entity.getUserPermissions() != null && entity.getUserPermissions().getIotModules() != null
                && entity.getUserPermissions().getIotModules().isRfidStudentAttendance()) {
            isSubjectAttendance = false;
        }

        // Init needs isSubjectAttendance already decided, because it hides or shows the current
        // tab and the time selector from it.
        Init();
        // These static flags belong to the adapter class rather than to one instance. They are
        // reset here so every visit starts read-only; pressing Edit turns them on.
        PreviousAttendanceStudentListAdapter.isClickable = false;
        PreviousAttendanceStudentListAdapter.isEditable = false;
        super.onActivityCreated(savedInstanceState);
    }

    private void Init() {


        // In RFID mode the previous tab is checked before the listener below is registered.
        // InitPreviousAttendance is therefore called directly here rather than through
        // onCheckedChanged.
        if (!isSubjectAttendance) {
            rbCurrent.setVisibility(View.GONE);
            rbPrevious.setChecked(true);
            cardstudentattendance.setVisibility(View.VISIBLE);
            InitPreviousAttendance();
            // Without a time row, subjectStartTime and subjectName stay null for every request
            // this mode sends.
            linearTime.setVisibility(View.GONE);
            subjectStartTime = null;
            subjectName = null;
        } else {
            linearTime.setVisibility(View.VISIBLE);
            rbCurrent.setVisibility(View.VISIBLE);
            InitTakeAttendance();
        }


        // Today's date is shown as d MMM yyyy. Every later request converts this label back to
        // yyyy-MM-dd, so the display format and those conversions must change together.
        String currentDate = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtDate.setText(currentDate);

        // Submit stays disabled at half opacity until a dropdown selection completes; enabled
        // state and alpha are toggled together throughout the class.
        txtSubmitAttendance.setEnabled(false);
        txtSubmitAttendance.setAlpha(0.5f);

        // Each tab switch discards the loaded schedule, refetches it and resets the selection
        // views for that tab. The history tab uses the unique-timings endpoint instead of the
        // plain schedule.
        sgAttendance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_current) {
                    teacherBeans = new ArrayList<>();
                    if (entity != null) {
                        ApiCall();
                    } else {
                        parentViewAnimator.setDisplayedChild(1);
                    }
                    // The summary card with present, absent and late totals is shown only on the
                    // previous tab.
                    cardstudentattendance.setVisibility(View.GONE);
                    InitTakeAttendance();
                    ll_header_history.setVisibility(View.GONE);
                    entity = SmartClassApp.getInstance().getTeacher();
                } else if (checkedId == R.id.rb_previous) {
                    teacherBeans = new ArrayList<>();
                    entity = SmartClassApp.getInstance().getTeacher();
                    if (entity != null) {
                        ApiCall();
                    } else {
                        parentViewAnimator.setDisplayedChild(1);
                    }
                    cardstudentattendance.setVisibility(View.VISIBLE);
                    InitPreviousAttendance();
                    ll_header_history.setVisibility(View.GONE);
                    // Runs after InitPreviousAttendance, whose compareDate may already have hidden
                    // the button; this only restores its enabled and clickable state.
                    txtSubmitAttendance.setEnabled(true);
                    txtSubmitAttendance.setClickable(true);

                } else if (checkedId == R.id.rb_history) {
                    // History reloads the schedule through UniqueTeacherTimingsApiCall, so its
                    // dropdowns may list different entries from the other two tabs.
                    teacherBeans = new ArrayList<>();
                    entity = SmartClassApp.getInstance().getTeacher();
                    if (entity != null) {
                        UniqueTeacherTimingsApiCall();
                    } else {
                        parentViewAnimator.setDisplayedChild(1);
                    }
                    cardstudentattendance.setVisibility(View.GONE);

                    InitAttendanceHistory();
                    // The history header appears only on this tab; the other two branches hide it.
                    ll_header_history.setVisibility(View.VISIBLE);

                }
            }
        });


        // Initial schedule load; the endpoint depends on which tab is checked at this moment.
        getTeacherClassSchedule();


    }

    /**
     * Refreshes entity from the app-wide teacher and fetches the schedule for the checked tab.
     * Without a teacher it just reveals the content pane, leaving teacherBeans as it was.
     */
    private void getTeacherClassSchedule() {
        entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            if (rbHistory.isChecked()) {
                UniqueTeacherTimingsApiCall();
            } else {
                ApiCall();
            }
        } else {
            parentViewAnimator.setDisplayedChild(1);
        }
    }

    private void InitTakeAttendance() {
        // The current tab shows five students per row; the previous tab uses the same grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        rvStudents.setLayoutManager(gridLayoutManager);
        resetTakeAttendanceViews();
    }


    /**
     * Prepares the previous tab: the button starts as Edit, the end date is hidden, and the
     * placeholders and today's date are restored before compareDate decides whether Edit may
     * appear.
     */
    private void InitPreviousAttendance() {
        txtSubmitAttendance.setText("Edit");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        rvStudents.setLayoutManager(gridLayoutManager);
        endDateLinear.setVisibility(View.GONE);
        resetViews();
        compareDate();

        // These literals are the same ones resetViews writes, so a fetch happens only when all
        // three labels differ from them.
        if (!txtGrade.getText().toString().equals("Select Grade") && !txtClass.getText().toString().equals("Select Section") && !txtTime.getText().toString().equals("Select Time")) {
            getPreviousAttendace();
        }

    }


    private void InitAttendanceHistory() {
        // History rows are listed one per row rather than in the five-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rvStudents.setLayoutManager(gridLayoutManager);
        resetHistoryViews();

    }


    /**
     * Shows Edit only when DateFunction.compareDateWithTodayDate returns 0 for the selected date.
     * Any other result hides the button, so previous records can be edited only under that
     * condition.
     */
    private void compareDate() {

        // The label is parsed with dd MMM yyyy and handed on as yyyy-MM-dd.
        String currentDate = DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd");


        if (DateFunction.compareDateWithTodayDate(currentDate) == 0) {
            txtSubmitAttendance.setVisibility(View.VISIBLE);
            txtSubmitAttendance.setText("Edit");
            txtSubmitAttendance.setEnabled(true);
            txtSubmitAttendance.setAlpha(1f);
        } else {
            txtSubmitAttendance.setVisibility(View.GONE);
        }

    }

    /**
     * Previous-tab reset using hard-coded placeholder strings. The previous-tab checks in
     * onViewClicked and InitPreviousAttendance compare against these exact literals, so they must
     * change together.
     */
    private void resetViews() {
        String date = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtDate.setText(date);
        txtGrade.setText("Select Grade");
        txtTime.setText("Select Time");
        txtClass.setText("Select Section");
        childViewAnimator.setDisplayedChild(2);
        txtNoData.setText(getString(R.string.select_grade_class_load_students));
    }

    /**
     * Current-tab reset using string resources. The current-tab checks in onViewClicked and the
     * dropdown guards compare against these resources.
     */
    private void resetTakeAttendanceViews() {
        String date = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtDate.setText(date);
        txtGrade.setText(getString(R.string.select_grade_label));
        txtTime.setText(getString(R.string.select_time_label));
        txtClass.setText(getString(R.string.select_class_label));
        childViewAnimator.setDisplayedChild(2);
        txtNoData.setText(getString(R.string.select_grade_class_load_students));
        txtSubmitAttendance.setVisibility(View.VISIBLE);
        txtSubmitAttendance.setText(getString(R.string.submit));
        endDateLinear.setVisibility(View.GONE);
    }


    /**
     * History starts with today as the start date and tomorrow as the end date, a one-day range.
     * It hides the submit button because history is read-only.
     */
    private void resetHistoryViews() {
        String date = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtDate.setText(date);
        String tommorowDate = DateFunction.ConvertDate(DateFunction.getTommorowDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtEndDate.setText(tommorowDate);
        txtGrade.setText(getString(R.string.select_grade_label));
        txtTime.setText(getString(R.string.select_time_label));
        txtClass.setText(getString(R.string.select_class_label));
        childViewAnimator.setDisplayedChild(2);
        txtNoData.setText(getString(R.string.select_grade_class_date_load_students_history));

        txtSubmitAttendance.setVisibility(View.GONE);
        endDateLinear.setVisibility(View.VISIBLE);
    }

    /**
     * Clears only the three dropdown labels; the stored ids and subject fields keep their values
     * until a new selection overwrites them.
     */
    private void resetSelection() {
        txtGrade.setText(getString(R.string.select_grade_label));
        txtTime.setText(getString(R.string.select_time_label));
        txtClass.setText(getString(R.string.select_class_label));
    }

    /**
     * Used after a new history start date is picked; it also pulls the end date back to tomorrow
     * and returns to the message pane.
     */
    private void resetHistorySelection() {
        txtGrade.setText(getString(R.string.select_grade_label));
        txtTime.setText(getString(R.string.select_time_label));
        txtClass.setText(getString(R.string.select_class_label));

        String tommorowDate = DateFunction.ConvertDate(DateFunction.getTommorowDate(), "dd-MM-yyyy", "d MMM yyyy");
        txtEndDate.setText(tommorowDate);

        childViewAnimator.setDisplayedChild(2);
    }

    /**
     * Fetches the teacher's schedule for the current day, school, school year and staff id. The
     * parent animator shows its loading child until the response arrives. Every outcome, success
     * or failure, ends on the content pane with the selection prompt.
     */
    private void ApiCall() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));


        parentViewAnimator.setDisplayedChild(0);
        // Reads the entity field, so entity must be non-null here; every caller checks that first.
        call = SmartClassApp.getInstance().getApi().getTeacherClassSchedule(
                SmartClassApp.getInstance().currentDate(),
                entity.getSchoolId(), SmartClassApp.getInstance().getTeacher().getSchoolYear(), entity.getStaffId()
        );

        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            // The result list replaces teacherBeans directly and is sorted in
                            // place.
                            teacherBeans = response.body().getResult();
                            if (teacherBeans != null && teacherBeans.size() > 0) {
                                Collections.sort(teacherBeans, new Comparator<TeacherClassScheduleModel.ResultBean>() {
                                    public int compare(TeacherClassScheduleModel.ResultBean o1, TeacherClassScheduleModel.ResultBean o2) {
                                        // Orders the schedule by period start time
                                        if (o1.getPeriod() != null && o1.getPeriod().getPeriodStartTime() != null &&
                                                o2.getPeriod() != null && o2.getPeriod().getPeriodStartTime() != null) {
                                            // Start times are parsed as HH:mm, so 09:00 sorts
                                            // before 13:30. Entries whose start time is missing or
                                            // unparseable sort after all others.
                                            DateFormat f = new SimpleDateFormat("HH:mm");
                                            try {
                                                return f.parse(o1.getPeriod().getPeriodStartTime()).compareTo(f.parse(o2.getPeriod().getPeriodStartTime()));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        return Boolean.compare(parseStartTime(o1) == null, parseStartTime(o2) == null);

                                    }
                                });
                            }
                            // A successful response with an empty list also lands here, so an
                            // empty schedule shows up only when a dropdown is opened.
                            parentViewAnimator.setDisplayedChild(1);
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.select_grade_class_load_students));
                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.select_grade_class_load_students));
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                        }
                    } else {
                        parentViewAnimator.setDisplayedChild(1);
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(getString(R.string.select_grade_class_load_students));
                        // The tag passed to APIError.parseError matches a case in onReload.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }

                } catch (Exception e) {
                    // Checking the activity keeps getString from running on a detached fragment
                    // when the response arrives after the screen has gone.
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        parentViewAnimator.setDisplayedChild(1);
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(getString(R.string.select_grade_class_load_students));
                        Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // A call cancelled in onStop fails with isCanceled true and is ignored, leaving
                // the views untouched.
                if (call.isCanceled()) {
                } else {
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        parentViewAnimator.setDisplayedChild(1);
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(getString(R.string.select_grade_class_load_students));
                        txtNoData.setText(getString(R.string.select_grade_class_load_students));
                        System.out.println(t.getMessage());
                        Utility.showSnackBar(rvStudents, App_Constants.NO_INTERNET);
                    }
                }

            }
        });
    }

    private static Date parseStartTime(TeacherClassScheduleModel.ResultBean b) {
        if (b.getPeriod() == null || b.getPeriod().getPeriodStartTime() == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("HH:mm").parse(b.getPeriod().getPeriodStartTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /*
     *Unique Teacher Timings Api*/
    private void UniqueTeacherTimingsApiCall() {
        // Same flow as ApiCall but against the unique-timings endpoint used by the history tab. It
        // reuses the call field, so onStop cancels whichever schedule fetch is pending.
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        parentViewAnimator.setDisplayedChild(0);
        Utility.getshortCurrentDate();
        // Unlike ApiCall, the school year is read from entity rather than from a fresh getTeacher
        // lookup.
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(
                SmartClassApp.getInstance().currentDate(),
                entity.getSchoolId(),
                entity.getSchoolYear(),
                entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            if (teacherBeans != null && teacherBeans.size() > 0) {
                                Collections.sort(teacherBeans, new Comparator<TeacherClassScheduleModel.ResultBean>() {
                                    public int compare(TeacherClassScheduleModel.ResultBean o1, TeacherClassScheduleModel.ResultBean o2) {
                                        // Orders the schedule by period start time
                                        if (o1.getPeriod() != null && o1.getPeriod().getPeriodStartTime() != null &&
                                                o2.getPeriod() != null && o2.getPeriod().getPeriodStartTime() != null) {
                                            DateFormat f = new SimpleDateFormat("HH:mm");
                                            try {
                                                return f.parse(o1.getPeriod().getPeriodStartTime()).compareTo(f.parse(o2.getPeriod().getPeriodStartTime()));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        return Boolean.compare(parseStartTime(o1) == null, parseStartTime(o2) == null);
                                    }
                                });
                            }
                            parentViewAnimator.setDisplayedChild(1);
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.select_grade_class_load_students));
                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.select_grade_class_load_students));
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                        }
                    } else {
                        parentViewAnimator.setDisplayedChild(1);
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(getString(R.string.select_grade_class_load_students));
                        // The error tag is the same one ApiCall uses, so a reload from either runs
                        // getTeacherClassSchedule, which again picks the endpoint by tab.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        parentViewAnimator.setDisplayedChild(1);
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(getString(R.string.select_grade_class_load_students));
                        Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                if (call.isCanceled()) {
                } else {
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        parentViewAnimator.setDisplayedChild(1);
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(getString(R.string.select_grade_class_load_students));
                        txtNoData.setText(getString(R.string.select_grade_class_load_students));
                        System.out.println(t.getMessage());
                        Utility.showSnackBar(rvStudents, App_Constants.NO_INTERNET);
                    }
                }

            }
        });
    }


    /**
     * One handler serves every bound click; what the submit button does depends on the checked tab
     * and on its current label.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_Section, R.id.linear_Time,
            R.id.txt_SubmitAttendance, R.id.date_Linear, R.id.end_date_Linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);

                break;
            case R.id.linear_Time:
                show_drop_down_to_select_option(linearTime, TIME);

                break;
            case R.id.txt_SubmitAttendance:
                // The current tab checks section, grade, time and an empty roster in that order,
                // stopping at the first failure with a snackbar.
                if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_current) {
                    if (txtClass.getText().toString().equals(getString(R.string.select_class_label))) {
                        Utility.showSnackBar(rvStudents, getString(R.string.select_class));
                    } else if (txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                        Utility.showSnackBar(rvStudents, getString(R.string.select_grade));
                    } else if (txtTime.getText().toString().equals(getString(R.string.select_time))) {
                        Utility.showSnackBar(rvStudents, getString(R.string.select_time));
                    } else if (takeAttendanceAdapter != null && takeAttendanceAdapter.getAllStudentListInfo().size() == 0) {
                        Utility.showSnackBar(rvStudents, getString(R.string.select_student));
                    } else {
                        // If All Values Perfect Submit Attendance
                        txtSubmitAttendance.setEnabled(false);
                        txtSubmitAttendance.setAlpha(0.5f);
                        dialogsubmitAttendance();
                    }
                } else if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_previous) {
                    // On the previous tab the label works as state: Edit unlocks the list, and
                    // Update sends the changes.
                    if (txtSubmitAttendance.getText().toString().equals("Edit")) {

                        if (txtClass.getText().toString().equals("Select Section")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_class));
                        } else if (txtGrade.getText().toString().equals("Select Grade")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_grade));
                        } else if (isSubjectAttendance && txtTime.getText().toString().equals("Select Time")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_time));
                        } else {

                            // Switching to Update flips the static adapter flags and redraws the
                            // rows so they become editable; nothing is sent yet.
                            txtSubmitAttendance.setText("Update");
                            PreviousAttendanceStudentListAdapter.isClickable = true;
                            PreviousAttendanceStudentListAdapter.isEditable = true;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (txtClass.getText().toString().equals("Select Section")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_class));
                        } else if (txtGrade.getText().toString().equals("Select Grade")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_grade));
                        } else if (isSubjectAttendance && txtTime.getText().toString().equals("Select Time")) {
                            Utility.showSnackBar(rvStudents, getString(R.string.select_time));
                        } else {

                            txtSubmitAttendance.setText("Update");
                            // Disabled before the request so the update cannot be sent a second
                            // time while it is running.
                            txtSubmitAttendance.setEnabled(false);
                            txtSubmitAttendance.setAlpha(0.5f);
                            UpdateAttendance();
                        }
                    }
                }

                break;
            case R.id.date_Linear:
                int checkedTabId = sgAttendance.getCheckedRadioButtonId();
                // Date labels can be picked only on the history tab; on the other tabs these taps
                // are ignored.
                if (checkedTabId == R.id.rb_history) {
                    setHistoryStartDate("d MMM yyyy");
                }
                break;
            case R.id.end_date_Linear:
                checkedTabId = sgAttendance.getCheckedRadioButtonId();
                if (checkedTabId == R.id.rb_history) {
                    setHistoryEndDate("d MMM yyyy");
                }
                break;
        }
    }


    /*Builds the submit confirmation dialog with the attendance counts*/
    private void addAlertDialog() {

        try {
            View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.submit_attendace_dialoge, null);
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(R.string.alert);
            dialog.setView(dialogview);
            dialog.setCancelable(true);
            dialog.setMessage("Are you sure do you want to Submit attendance of " + gradeId + "(" + classId + ")" + "   " + subjectName + "Subject" + "  " + "?");


            TextView txtPresentCount = dialogview.findViewById(R.id.txt_presentcount);
            TextView txtAbsentCount = dialogview.findViewById(R.id.txt_absentcount);
            TextView txtTotalCount = dialogview.findViewById(R.id.txt_totalcount);
            TextView txtAbenntMessage = dialogview.findViewById(R.id.txt_message);


            // Counts come from the adapter. Present is the selected students, total is all
            // students, and absent is their difference, so 30 total with 27 selected gives 3
            // absent.
            txtPresentCount.setText(String.valueOf(takeAttendanceAdapter.getSelectedStudents().size()));
            txtTotalCount.setText(String.valueOf(takeAttendanceAdapter.getAllStudentListInfo().size()));
            txtAbsentCount.setText(String.valueOf(takeAttendanceAdapter.getAllStudentListInfo().size() - takeAttendanceAdapter.getSelectedStudents().size()));


            dialog.setPositiveButton(R.string.submit, null);
            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog alertDialog = dialog.create();
            // The positive button is given a null listener and rewired once the dialog is shown,
            // the usual way to keep an AlertDialog open after that button is pressed.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            submitAttendance();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Confirmation shown before a current-tab submit. Only the positive button calls
     * submitAttendance, and the dialog closes after either button.
     */
    public void dialogsubmitAttendance() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog dialog = builder.create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.submit_attendace_dialoge, null);
        dialog.setView(dialogLayout);
        dialog.setTitle(getActivity().getString(R.string.alert));
        // gradeId, classId and subjectName are concatenated as they stand, so a null value prints
        // as the text null.
        dialog.setMessage("Are you sure do you want to Submit attendance of " + gradeId + "(" + classId + ")" + "   " + subjectName + "Subject" + "  " + "?");
        TextView txtPresentCount = dialogLayout.findViewById(R.id.txt_presentcount);
        TextView txtAbsentCount = dialogLayout.findViewById(R.id.txt_absentcount);
        TextView txtTotalCount = dialogLayout.findViewById(R.id.txt_totalcount);
        TextView txtAbenntMessage = dialogLayout.findViewById(R.id.txt_message);


        // Present is the selected count and absent is total minus present, so 30 students with 28
        // selected shows 2 absent.
        txtPresentCount.setText(String.valueOf(takeAttendanceAdapter.getSelectedStudents().size()));
        txtTotalCount.setText(String.valueOf(takeAttendanceAdapter.getAllStudentListInfo().size()));
        txtAbsentCount.setText(String.valueOf(takeAttendanceAdapter.getAllStudentListInfo().size() - takeAttendanceAdapter.getSelectedStudents().size()));


        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(R.string.submit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                submitAttendance();

            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a popup for grade, section or time from teacherBeans, anchored to the tapped row.
     * Opening it disables submit until a pick re-enables it. With no schedule loaded, it only
     * shows a no-data toast.
     */
    private void show_drop_down_to_select_option(RelativeLayout view, String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            txtSubmitAttendance.setEnabled(false);
            txtSubmitAttendance.setAlpha(0.5f);
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals(GRADE)) {
                // Grades are deduplicated in schedule order, which after the sort is start-time
                // order.
                gradeList.clear();

                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeId())) {
                        gradeList.add(bean.getGradeId());
                    }
                }
                if (gradeList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(
                        getActivity(),
                        R.layout.list_item,
                        gradeList
                ));
            } else if (which.equals(CLASS)) {
                // A section requires a grade first; in that case the popup is not shown at all.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                        // Only sections of the selected grade are listed, without nulls or
                        // duplicates. They are sorted case-insensitively, so B, a, C becomes a, B,
                        // C.
                        if (bean.getSectionId() != null && !classList.contains(bean.getSectionId())) {
                            classList.add(bean.getSectionId());
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    Collections.sort(classList, new Comparator<String>() {
                        public int compare(String s1, String s2) {
                            int ret = 0;
                            if (s1 != null && s2 != null) {
                                ret = s1.compareToIgnoreCase(s2);
                            }
                            return ret;
                        }
                    });
                }
                if (classList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(
                        getActivity(),
                        R.layout.list_item,
                        classList
                ));
            } else if (which.equals(TIME)) {
                if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                    return;
                }
                timeList.clear();
                subjectList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    // A slot is listed only when its period requires attendance and it matches the
                    // selected grade and section. The label is start - end course, such as 09:00 -
                    // 09:45 Math. A repeated label is skipped in both lists, so subjectList stays
                    // index-aligned with timeList.
                    if (bean.getPeriod() != null && bean.getPeriod().isAttendanceRequire() && txtGrade.getText().toString().equals(bean.getGradeId())
                            && txtClass.getText().toString().equals(bean.getSectionId()) && !timeList.contains(bean.getPeriod().getPeriodStartTime() + " - " + bean.getPeriod().getPeriodEndTime() + " " + bean.getCourseName()
                    )) {
                        timeList.add(bean.getPeriod().getPeriodStartTime() + " - " + bean.getPeriod().getPeriodEndTime() + " " + bean.getCourseName());
                        subjectList.add(bean.getCourseName());
                    }
                }
                // An empty list still opens an empty popup after the toast.
                if (timeList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(
                        getActivity(),
                        R.layout.list_item,
                        timeList
                ));
            }
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equals(GRADE)) {
                        // Picking a grade invalidates section and time, so both revert to
                        // placeholders before the grade id is resolved.
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText("Select Section");
                        txtTime.setText("Select Time");
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());


                    } else if (which.equals(CLASS)) {
                        txtClass.setText(classList.get(position));
                        txtTime.setText("Select Time");
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        // The roster is fetched at the section pick only on the current tab; the
                        // other tabs wait for a time slot.
                        if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_current) {
                            getStudentList();
                        }
                        // RFID mode has no time step, so the section pick does what a time pick
                        // does in subject mode, with a null subject and start time.
                        if (!isSubjectAttendance) {
                            try {
                                subjectName = null;
                                subjectStartTime = null;
                                if (takeAttendanceAdapter != null) {
                                    takeAttendanceAdapter.makeAllSelected();
                                }
                                if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_previous) {
                                    txtSubmitAttendance.setText("Edit");
                                    getPreviousAttendace();
                                }
                                txtSubmitAttendance.setEnabled(true);
                                txtSubmitAttendance.setAlpha(1f);
                                if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_history) {
                                    getStudentHistoryList();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (which.equals(TIME)) {
                        try {
                            txtTime.setText(timeList.get(position));
                            // The start time is the text before the first dash, so 09:00 - 09:45
                            // Math gives 09:00; subjectName comes from the parallel list at the
                            // same position.
                            subjectName = subjectList.get(position).trim();
                            subjectStartTime = timeList.get(position).split("-")[0].trim();
                            // Every student is marked selected again for the new slot before
                            // anything is submitted.
                            if (takeAttendanceAdapter != null) {
                                takeAttendanceAdapter.makeAllSelected();
                            }
                            // Only the previous and history tabs fetch here; the current tab
                            // already loaded its roster when the section was picked.
                            if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_previous) {
                                txtSubmitAttendance.setText("Edit");
                                getPreviousAttendace();
                            }
                            txtSubmitAttendance.setEnabled(true);
                            txtSubmitAttendance.setAlpha(1f);
                            if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_history) {
                                getStudentHistoryList();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the roster for gradeId and classId. Each successful response creates a fresh
     * TakeAttendanceAdapter, so earlier selections are dropped. The child animator then shows
     * either the grid or a message.
     */
    private void getStudentList() {
        childViewAnimator.setDisplayedChild(0);
        studentListCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartClassApp.getInstance().getTeacher().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {

            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            takeAttendanceAdapter = new TakeAttendanceAdapter(getActivity());
                            rvStudents.setAdapter(takeAttendanceAdapter);
                            // The fragment registers as the selection listener, so studentIdList
                            // follows the adapter's choices.
                            takeAttendanceAdapter.setOnStudentSelectedListener(AttendanceFragment.this);
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                childViewAnimator.setDisplayedChild(1);
                                takeAttendanceAdapter.addItem(response.body().getResult());
                            } else {
                                childViewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }

                        } else {
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "student_grade_class");
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }


                } catch (Exception e) {
                    // Any exception, such as a missing body, falls back to the generic error
                    // message.
                    childViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                if (call.isCanceled()) {
                } else {
                    childViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(App_Constants.NO_INTERNET);
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Cancelled in onStop together with the schedule and roster calls.
     */
    private Call<AttendanceHistoryStudentResponse> attendanceHistoryCall;

    /**
     * Requests history between the start and end date labels, converted to yyyy-MM-dd, for the
     * selected section and slot; subject name and start time are null in RFID mode.
     */
    private void getStudentHistoryList() {
        childViewAnimator.setDisplayedChild(0);
        attendanceHistoryCall = SmartClassApp.getInstance().getApi().
                getAttendanceHistory(classId, gradeId,
                        entity.getSchoolId(), SmartClassApp.getInstance().getTeacher().
                                getSchoolYear(),

                        DateFunction.ConvertDate(txtDate.getText().toString(), "d MMM yyyy", "yyyy-MM-dd")
                        , DateFunction.ConvertDate(txtEndDate.getText().toString(), "d MMM yyyy", "yyyy-MM-dd")

                        , subjectName, subjectStartTime);


        attendanceHistoryCall.enqueue(new Callback<AttendanceHistoryStudentResponse>() {

            @Override
            public void onResponse(Call<AttendanceHistoryStudentResponse> call, Response<AttendanceHistoryStudentResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentAttendanceHistoryAdapter = new StudentAttendanceHistoryAdapter(getActivity(), AttendanceFragment.this);
                            rvStudents.setAdapter(studentAttendanceHistoryAdapter);
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                childViewAnimator.setDisplayedChild(1);

                                // Rows arrive one per record and are grouped by student id. Three
                                // rows for one student and two for another give a map with two
                                // keys holding lists of three and two. HashMap does not keep the
                                // server's order.
                                Map<String, List<AttendanceHistoryStudentResponse.ResultBean>> listMap = new HashMap<String, List<AttendanceHistoryStudentResponse.ResultBean>>();
                                for (AttendanceHistoryStudentResponse.ResultBean b : response.body().getResult()) {
                                    if (!listMap.containsKey(b.getStudentId())) {
                                        List<AttendanceHistoryStudentResponse.ResultBean> list = new ArrayList<>();
                                        list.add(b);
                                        listMap.put(b.getStudentId(), list);

                                    } else {
                                        listMap.get(b.getStudentId()).add(b);
                                    }
                                }
                                listMap.size();
                                studentAttendanceHistoryAdapter.addItem(listMap);

                            } else {
                                childViewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }

                        } else {
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "student_attendance_history_list");
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }


                } catch (Exception e) {
                    childViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<AttendanceHistoryStudentResponse> call, Throwable t) {
                if (call.isCanceled()) {
                } else {
                    childViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(App_Constants.NO_INTERNET);
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Holds the latest summary-count request.
     */
    Call<GetAttendanceAnalyticsResponse> attendanceByDateCall;

    /**
     * Fetches present, absent and late totals for the selected date, section and subject and fills
     * the summary card. It is started by a successful previous-attendance load, by a successful
     * update, and by the previous_attendance reload.
     */
    private void getAttendenceByParticularDate() {
        // A fresh local teacher is used here instead of the entity field.
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        attendanceByDateCall = SmartClassApp.getInstance().getApi().getAttendenceByParticularDate(classId, gradeId,
                entity.getSchoolId(),
                SmartClassApp.getInstance().getTeacher().getSchoolYear(),
                DateFunction.ConvertDate(txtDate.getText().toString(), "d MMM yyyy", "yyyy-MM-dd"), subjectName);


        attendanceByDateCall.enqueue(new Callback<GetAttendanceAnalyticsResponse>() {
            @Override
            public void onResponse(Call<GetAttendanceAnalyticsResponse> call, Response<GetAttendanceAnalyticsResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            childViewAnimator.setDisplayedChild(1);
                            GetAttendanceAnalyticsResponse.AttendanceAnalyticsBean resultBean = response.body().getResult();

                            if (resultBean != null) {
                                // The total is summed locally from the three counts, so 20
                                // present, 3 absent and 2 late show 25.
                                int totalstudent = resultBean.getPresent() + resultBean.getAbsent() + resultBean.getLate();
                                txtStudentpresent.setText(String.valueOf(resultBean.getPresent()));
                                txtStudenttotal.setText(String.valueOf(totalstudent));
                                txtStudentabsent.setText(String.valueOf(resultBean.getAbsent()));
                                txtStudentlate.setText(String.valueOf(resultBean.getLate()));
                            } else {
                                Log.e("NODATA", "NO DATA AVAILABLE");
                            }
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "previous_attendance");
                        // On an HTTP error the child animator goes to index 3, not the 2 used by
                        // the other requests.
                        childViewAnimator.setDisplayedChild(3);
                        txtNoData.setText(error.message());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<GetAttendanceAnalyticsResponse> call, Throwable t) {
                // Failures, including cancellation, are only logged, and the card keeps its
                // earlier numbers.
                Log.e("APIFAILUER", String.valueOf(t.getMessage()));


            }
        });

    }


    /**
     * Loads the attendance already recorded for the selected date, section and slot. On success it
     * starts the summary-count request alongside and builds a fresh
     * PreviousAttendanceStudentListAdapter. Every failure path disables the submit button.
     */
    private void getPreviousAttendace() {
        childViewAnimator.setDisplayedChild(0);
        previosAttendanceCall = SmartClassApp.getInstance().getApi()
                .getPreviousAttendance(classId, gradeId, entity.getSchoolId(),
                        SmartClassApp.getInstance().getTeacher().getSchoolYear(),
                        DateFunction.ConvertDate(txtDate.getText().toString(), "d MMM yyyy", "yyyy-MM-dd"),
                        subjectName, subjectStartTime);


        previosAttendanceCall.enqueue(new Callback<GetAttendanceResponse>() {
            @Override
            public void onResponse(Call<GetAttendanceResponse> call, Response<GetAttendanceResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Loads the present, absent and late totals for the selected date
                            getAttendenceByParticularDate();
                            // A new adapter per load means any unsent edits from an earlier load
                            // are discarded.
                            adapter = new PreviousAttendanceStudentListAdapter(getActivity());
                            rvStudents.setAdapter(adapter);
                            adapter.setOnPreviousStudentSelectedListener(AttendanceFragment.this);
                            if (response.body().getResult() != null) {
                                List<AttendanceBean> attendanceBeans = response.body().getResult();

                                if (attendanceBeans != null && attendanceBeans.size() > 0) {
                                    for (AttendanceBean b : attendanceBeans) {
                                        // Statuses are normalized case-insensitively to PRESENT or
                                        // ABSENT, and any other value becomes LATE. A null status
                                        // throws, and the catch below then shows the generic
                                        // error.
                                        if (b.getAttendanceStatus().equalsIgnoreCase("PRESENT")) {
                                            b.setAttendanceStatus("PRESENT");
                                        } else if (b.getAttendanceStatus().equalsIgnoreCase("ABSENT")) {
                                            b.setAttendanceStatus("ABSENT");
                                        } else {
                                            b.setAttendanceStatus("LATE");

                                        }
                                        // todayEditable is always cleared. willEdit is set only
                                        // when the string from getTodayDate equals the selected
                                        // date rendered as d-MM-yyyy.
                                        b.setTodayEditable(false);
                                        b.setWillEdit(false);
                                        if (!DateFunction.getTodayDate().equals(DateFunction.ConvertDate(txtDate.getText().toString(), "d MMM yyyy", "d-MM-yyyy"))) {
                                            b.setWillEdit(false);
                                        } else {
                                            b.setWillEdit(true);
                                        }
                                    }
                                    childViewAnimator.setDisplayedChild(1);
                                    adapter.addItem(attendanceBeans);
                                } else {
                                    // An empty list means nothing was recorded yet, so the teacher
                                    // is asked to take attendance. Unlike the null-result case
                                    // below, the button state is left as it was.
                                    childViewAnimator.setDisplayedChild(2);
                                    txtNoData.setText("Please take the Attendance");
                                }
                            } else {
                                childViewAnimator.setDisplayedChild(2);
                                txtNoData.setText("Please take the Attendance");
                                makeSubmitButtonEnabled(false);

                            }
                        } else {
                            childViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                            makeSubmitButtonEnabled(false);
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "previous_attendance");
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                        makeSubmitButtonEnabled(false);
                    }


                } catch (Exception e) {
                    if (getActivity() != null) {
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(getString(R.string.somethingwrong));
                        e.printStackTrace();
                        makeSubmitButtonEnabled(false);
                    }
                }

            }

            @Override
            public void onFailure(Call<GetAttendanceResponse> call, Throwable t) {
                if (call.isCanceled()) {
                } else {
                    if (getActivity() != null) {
                        makeSubmitButtonEnabled(false);
                        childViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(App_Constants.NO_INTERNET);
                        System.out.println(t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Adapter of the previous tab. Each successful previous-attendance load replaces it, and Edit
     * and UpdateAttendance read it.
     */
    PreviousAttendanceStudentListAdapter adapter;

    /**
     * Sends the edited previous-tab list as an update for the selected date, section and slot.
     * repeatId and createdBy are taken from the last submit made on this fragment instance.
     */
    private void UpdateAttendance() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        PostAttendanceParams params = new PostAttendanceParams();
        params.setAttendanceDate(DateFunction.ConvertDate(txtDate.getText().toString(), "d MMM yyyy", "yyyy-MM-dd"));
        params.setTeacherId(SmartClassApp.getInstance().getTeacher().getStaffId());
        params.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
        params.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
        params.setClassId(classId);
        params.setGradeId(gradeId);
        params.setDeleted(false);
        params.setRepeatId(repeatId);
        params.setTeacherFirstName(SmartClassApp.getInstance().getTeacher().getFirstName());
        params.setTeacherLastName(SmartClassApp.getInstance().getTeacher().getLastName());
        params.setSubjectName(subjectName);
        params.setSubjectStartTime(subjectStartTime);
        params.setTeacherEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
        if (bean != null) {
            params.setCreatedBy(bean.getTeacherEmailId());
        }
        params.setUpdatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        params.setTeacherMobileNo(SmartClassApp.getInstance().getTeacher().getPhoneNo());
        // Updates are flagged as non-subject attendance, whereas submitAttendance sends true.
        params.setSubjectAttendance(false);
        /* Set total Student */
        if (adapter != null)
            params.setStudentIds(adapter.getAllStudentListInfo());


        /* Set start and end time from the selected time slot **/
        if (txtTime.getText().toString().contains("-")) {
            // When the time label holds a slot, its times override subjectStartTime, so 09:00 -
            // 09:45 Math yields start 09:00 and end 09:45. A label without a dash, such as the
            // Select Time placeholder, leaves the end time unset.
            params.setSubjectStartTime(txtTime.getText().toString().split("-")[0].trim());
            Log.e("END TIME ", "" + txtTime.getText().toString().split("-")[1].trim().split(" ")[0].trim());
            params.setSubjectEndTime(txtTime.getText().toString().split("-")[1].trim().split(" ")[0].trim());

        }

        updateAttendanceCall = SmartClassApp.getInstance().getApi().updateAttendance(params);

        updateAttendanceCall.enqueue(new Callback<PostAttendanceModel>() {
            @Override
            public void onResponse(Call<PostAttendanceModel> call, Response<PostAttendanceModel> response) {

                try {
                    if (response.isSuccessful()) {
                        // After a successful update the counts are refetched, the selection
                        // returns to placeholders, and the host reloads its dashboard.
                        if (response.body().isStatus()) {

                            // Loads the present, absent and late totals for the selected date
                            getAttendenceByParticularDate();
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                            resetViews();
                            ((HomeActivity) getActivity()).LoadDashBoard();


                        } else {
                            // A status-false response keeps the current selection and label, so
                            // Update can be pressed again once it is re-enabled.
                            Utility.showSnackBar(rvStudents, response.body().getMessage());

                        }
                    } else {
                        if (getActivity() != null) {
                            APIError error = APIError.parseError(response, getActivity(), "update_attendance");
                            Utility.showSnackBar(rvStudents, error.message());
                        }
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                // Progress is hidden and the adapter's fallBack runs after every response,
                // successful or not; neither happens on onFailure.
                Utility.hideProgress();
                adapter.fallBack();

            }

            @Override
            public void onFailure(Call<PostAttendanceModel> call, Throwable t) {
                if (call.isCanceled()) {
                    Utility.hideProgress();
                } else {
                    Utility.hideProgress();
                    Utility.showSnackBar(rvStudents, App_Constants.NO_INTERNET);
                    System.out.println(t.getMessage());
                }
            }
        });
    }


    /**
     * Posts the current tab's attendance for the selected date, section and slot using the
     * take-attendance adapter's roster. The progress dialog opens only while the activity is alive
     * and not finishing.
     */
    private void submitAttendance() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }
        PostAttendanceParams params = new PostAttendanceParams();
        params.setAttendanceDate(DateFunction.ConvertDate(txtDate.getText().toString(), "d MMM yyyy", "yyyy-MM-dd"));
        params.setTeacherId(SmartClassApp.getInstance().getTeacher().getStaffId());
        params.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
        params.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
        params.setClassId(classId);
        params.setGradeId(gradeId);
        params.setDeleted(false);
        params.setTeacherFirstName(SmartClassApp.getInstance().getTeacher().getFirstName());
        params.setTeacherLastName(SmartClassApp.getInstance().getTeacher().getLastName());
        params.setSubjectName(subjectName);
        params.setSubjectStartTime(subjectStartTime);
        params.setTeacherEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
        params.setCreatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        params.setTeacherMobileNo(SmartClassApp.getInstance().getTeacher().getPhoneNo());

        // Submissions are flagged as subject attendance.
        params.setSubjectAttendance(true);

        if (takeAttendanceAdapter != null)
            params.setStudentIds(takeAttendanceAdapter.getAllStudentListInfo());

        if (txtTime.getText().toString().trim().contains("-")) {
            params.setSubjectStartTime(txtTime.getText().toString().split("-")[0].trim());
            Log.e("END TIME ", "" + txtTime.getText().toString().split("-")[1].trim().split(" ")[0].trim());
            params.setSubjectEndTime(txtTime.getText().toString().split("-")[1].trim().split(" ")[0].trim());

        }

        postAttendanceCall = SmartClassApp.getInstance().getApi().submitAttendance(params);

        postAttendanceCall.enqueue(new Callback<PostAttendanceModel>() {
            @Override
            public void onResponse(Call<PostAttendanceModel> call, Response<PostAttendanceModel> response) {

                try {
                    {
                        if (response.isSuccessful()) {
                            Utility.hideProgress();
                            if (response.body().isStatus()) {
                                Utility.hideProgress();
                                List<PostAttendanceModel.ResultBean> resultBeans = response.body().getResult();
                                Log.e("Appointment Size ", "" + resultBeans.size());
                                // Only the last result row is kept, and its repeatId feeds a later
                                // UpdateAttendance. An empty result leaves bean as before; if that
                                // is null, the next check throws into the generic-error catch.
                                for (int i = 0; i < resultBeans.size(); i++) {
                                    bean = resultBeans.get(i);
                                    repeatId = bean.getRepeatId();
                                }

                                // The returned subject flag decides whether the button stays
                                // usable.
                                if (bean.isSubjectAttendance()) {
                                    txtSubmitAttendance.setEnabled(false);
                                    txtSubmitAttendance.setClickable(false);

                                } else {
                                    txtSubmitAttendance.setEnabled(true);
                                    txtSubmitAttendance.setClickable(true);
                                }

                                Utility.showSnackBar(rvStudents, response.body().getMessage());
                                // Opens the previous tab so the teacher sees what was just saved;
                                // this runs the tab listener, which refetches the schedule.
                                rbPrevious.performClick();
                            } else {
                                Utility.hideProgress();
                                Utility.showSnackBar(rvStudents, response.body().getMessage());
                            }
                        } else {
                            Utility.hideProgress();
                            APIError error = APIError.parseError(response, getActivity(), "submit_attendance");
                            Utility.showSnackBar(rvStudents, error.message());
                        }


                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                // fallBack and hideProgress run after every response, whichever branch was taken.
                if (takeAttendanceAdapter != null) {
                    takeAttendanceAdapter.fallBack();
                }
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<PostAttendanceModel> call, Throwable t) {
                if (call.isCanceled()) {
                    Utility.hideProgress();
                } else {
                    Utility.hideProgress();
                    Utility.showSnackBar(rvStudents, App_Constants.NO_INTERNET);
                    System.out.println(t.getMessage());
                }
            }
        });
    }


    /*
     * Common method to show a yes/no alert.
     * For "take_attendance", yes switches to the previous attendance tab;
     * no loads the dashboard.
     * */
    private void ShowAlert(String which, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                dialog.dismiss();
                // The literal matches TAKE_ATTENDANCE.
                if (which.equals("take_attendance")) {
                    rbPrevious.performClick();
                }
            }
        });
        // Declining hands control back to the host's dashboard.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                dialog.dismiss();
                ((HomeActivity) getActivity()).LoadDashBoard();
            }
        });

        alertDialog.show();
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Reruns the request matching the tag, but only while this fragment is visible; the tags are
     * the same strings this fragment passes to APIError.parseError.
     */
    @Override
    public void onReload(String reloadTag) {
        Log.e("onReload", "Attendace Screen");
        if (isVisible()) {
            switch (reloadTag) {

                case "teacher_class_schedule":
                    getTeacherClassSchedule();
                    break;

                case "student_attendance_history_list":
                    getStudentHistoryList();
                    break;


                case "student_grade_class":
                    getStudentList();
                    break;

                case "submit_attendance":
                    submitAttendance();
                    break;

                case "update_attendance":
                    UpdateAttendance();
                    break;

                // Previous attendance also refreshes the summary counts directly.
                case "previous_attendance":
                    getPreviousAttendace();
                    getAttendenceByParticularDate();
                    break;
            }

        }
    }

    /**
     * Starts again a load that onStop cancelled before its answer came: the schedule (its loading
     * child and progress dialog would stay up) or the checked tab's roster or history (the child
     * animator would stay on its loading child). A call that had answered has moved its animator
     * off child 0 and is left alone.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (call != null && call.isCanceled() && parentViewAnimator.getDisplayedChild() == 0) {
            // ApiCall and UniqueTeacherTimingsApiCall forget Utility.pd before showing their own
            // dialog, so the cancelled load's dialog is closed first.
            Utility.hideProgress();
            getTeacherClassSchedule();
        } else if (childViewAnimator.getDisplayedChild() == 0) {
            if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_current
                    && studentListCall != null && studentListCall.isCanceled()) {
                getStudentList();
            } else if (sgAttendance.getCheckedRadioButtonId() == R.id.rb_history
                    && attendanceHistoryCall != null && attendanceHistoryCall.isCanceled()) {
                getStudentHistoryList();
            }
        }
    }

    /**
     * Cancels any pending schedule, roster and history calls. Their onFailure sees isCanceled and
     * returns without touching the views.
     */
    @Override
    public void onStop() {
        if (call != null) {
            call.cancel();
        }
        if (studentListCall != null) {
            studentListCall.cancel();
        }
        if (attendanceHistoryCall != null) {
            attendanceHistoryCall.cancel();
        }
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        if (updateAttendanceCall != null) {
            updateAttendanceCall.cancel();
        }
        // A submit is not cancelled at stop: it is not sent again, and its answer hides the
        // progress dialog and shows the result when the user comes back.
        if (postAttendanceCall != null) {
            postAttendanceCall.cancel();
        }
        super.onDestroyView();
    }


    @Override
    public void onStudentSelected(boolean isAllSelect, List<String> studentIds) {
        if (isVisible()) {
            studentIdList.clear();
            studentIdList.addAll(studentIds);
        }

    }

    @Override
    public void onPreviousStudentSelected(boolean isAllSelect, List<PostAttendanceParams.StudentInfoLIstBean> studentIds) {
        if (isVisible()) {
            studentInfoList.clear();
            studentInfoList.addAll(studentIds);
        }
    }

    /**
     * Pairs the enabled state with full or half opacity. In the shown code only the failure paths
     * of getPreviousAttendace call it, always with false.
     */
    private void makeSubmitButtonEnabled(boolean isEnable) {
        if (isEnable) {
            txtSubmitAttendance.setEnabled(true);
            txtSubmitAttendance.setAlpha(1f);
        } else {
            txtSubmitAttendance.setEnabled(false);
            txtSubmitAttendance.setAlpha(0.5f);

        }
    }


    /**
     * Date picker for the attendance date. The value passed as maxDate is applied as the latest
     * selectable date. A pick updates the label, reruns compareDate and clears the dropdowns.
     */
    public void setDate(final String dateInFormate, long maxDate) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US makes the MMM month abbreviation independent of the device language.
                SimpleDateFormat sdf = new SimpleDateFormat(dateInFormate, Locale.US);
                txtDate.setText(sdf.format(myCalendar.getTime()));
                compareDate();
                // The slot chosen for the old date no longer applies, so the labels return to
                // placeholders.
                resetSelection();

            }

        };

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();

    }

    /**
     * Sets the history start date without limits and resets the dropdowns and end date, so a new
     * range requires choosing grade, section and slot again.
     */
    public void setHistoryStartDate(final String dateInFormate) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat(dateInFormate, Locale.US);
                txtDate.setText(sdf.format(myCalendar.getTime()));
                resetHistorySelection();
            }
        };
        new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The end picker's minimum is myCalendar's current value, which is the most recent date picked
     * in any picker and normally the start date. A pick clears the dropdowns and shows the message
     * pane.
     */
    public void setHistoryEndDate(final String dateInFormate) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat(dateInFormate, Locale.US);
                txtEndDate.setText(sdf.format(myCalendar.getTime()));
                resetSelection();
                childViewAnimator.setDisplayedChild(2);

            }

        };

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Because myCalendar is shared, choosing an end date also moves the date the next start
        // picker opens on.
        dialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
        dialog.show();
    }


    /**
     * Opens the detail screen for one history row with the range, ids and student. The subject is
     * the second space-separated word after the first dash of the time label, so 09:00 - 09:45
     * Math gives Math, and a course name with spaces passes only its first word.
     */
    public void startDetailsActivity(AttendanceHistoryStudentResponse.ResultBean bean) {
        getActivity().startActivity(new Intent(getActivity(), AttendanceHistoryDetailsActivity.class).
                putExtra("object", bean).
                putExtra("start_date", DateFunction.ConvertDate(txtDate.getText().toString(),
                        "dd MMM yyy", "yyyy-MM-dd")).
                putExtra("end_date", DateFunction.ConvertDate(txtEndDate.getText().toString(), "dd MMM yyy",
                        "yyyy-MM-dd")).
                putExtra("grade_id", gradeId).
                putExtra("class_id", classId).
                putExtra("subject", txtTime.getText().toString().contains("-") ? txtTime.getText().toString().split("-")[1].trim().split(" ")[1].trim() : subjectName).
                putExtra("student_id", bean.getStudentId()));

    }
}
