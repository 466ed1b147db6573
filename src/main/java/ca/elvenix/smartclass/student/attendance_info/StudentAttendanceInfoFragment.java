/*
 * Shows one student's attendance over a chosen date range: header details from the fragment
 * arguments, present/absent/late totals and a month calendar marking each recorded day. On start
 * the range defaults to today through tomorrow and the signed-in teacher's timetable is loaded
 * into teacherBeans. Picking a start or end date only rewrites the date labels; a new history
 * request is sent only when a period is chosen from the time drop-down, on swipe refresh, or when
 * the host activity asks for a reload. The history response first fills the totals and then goes
 * to setUpCalander, which reads the range back from the two date labels. Because of this, those
 * labels are shared state between the pickers, the request and the calendar.
 */
package ca.elvenix.smartclass.student.attendance_info;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.AttendaceHistoryOfStudentResponse;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetStudentInfo;
import ca.elvenix.smartclass.server.GetStudentsAttendance;
import ca.elvenix.smartclass.student.attendance_info.adapter.StudentsAttendanceAdapter;
import ca.elvenix.smartclass.student.details.StudentDetailsActivity;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with StudentDetailsActivity as the reload listener, so it can only be hosted by
 * that activity; the cast in onActivityCreated would fail under any other host.
 */
public class StudentAttendanceInfoFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept from bind in onCreateView and released in onDestroyView, so the bound views are usable
     * only between those two calls.
     */
    Unbinder unbinder;


    @BindView(R.id.my_image_view)
    CircularImageView myImageView;

    @BindView(R.id.txt_student_name)
    TextView txtStudentName;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.txt_Date)
    TextView txtDate;
    @BindView(R.id.txt_end_Date)
    TextView txtEndDate;
    @BindView(R.id.date_Linear)
    LinearLayout dateLinear;
    @BindView(R.id.end_date_Linear)
    LinearLayout endDateLinear;
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    /**
     * Read by the grade and class drop-down click handlers by position. The only list filled in
     * this class is timeList, which is rebuilt each time the time drop-down opens.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();

    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    @BindView(R.id.txt_Time)
    TextView txtTime;

    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.linear_Time)
    RelativeLayout linearTime;


    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.txt_student_id)
    TextView txtStudentId;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.time_img)
    ImageView timeImg;
    @BindView(R.id.txt_present)
    TextView txtPresent;


    @BindView(R.id.txt_absent)
    TextView txtAbsent;
    @BindView(R.id.txt_late)
    TextView txtLate;

    private StudentsAttendanceAdapter adapter;
    /**
     * Kept so onStop can cancel it; a cancelled call reaches onFailure with isCanceled true and
     * leaves the views untouched.
     */
    private Call<TeacherClassScheduleModel> call;
    private Call<GetStudentsAttendance> studentListCall;
    @BindView(R.id.llheader)
    LinearLayout llheader;

    private String studentName, studentId, studentPic;
    private String gradeId, classId, teacherId, subjectName;
    private GetStudentInfo.ResultBean results;
    /**
     * Null until the schedule request succeeds with a true status. Every drop-down checks it
     * first, so before that they only show the no-data toast.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    private ListPopupWindow listPopupWindow;
    /**
     * Set once in Init; ApiCall runs only when it is non-null.
     */
    private CREDENTIAL.ResultBean entity;
    private Call<AttendaceHistoryOfStudentResponse> attendanceHistoryOfStudentCall;

    private String gradeName;
    private String className;

    /**
     * Filled by setUpCalander from the date labels, each trimmed to midnight by a
     * format-then-parse round trip so whole-day differences can be taken between them.
     */
    private Date currentDate;
    private Date startDate;
    private Date endDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_student_attendance_info, container, false);

        // Binds every @BindView field and the @OnClick handler to the inflated layout; they stay
        // null until this runs.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((StudentDetailsActivity) getActivity()).setOnReloadListener(this);
        // Without arguments, the header keeps its layout text and the student and grade ids stay
        // null. Init still runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            studentId = arguments.getString("student_id");
            studentPic = arguments.getString("student_pic");
            studentName = arguments.getString("student_name");
            gradeId = arguments.getString("grade_id");
            classId = arguments.getString("class_id");


            gradeName = arguments.getString("grade_name");
            className = arguments.getString("class_name");
            // The empty-string concatenation turns a missing argument into the text "null" instead
            // of passing a null to setText.
            txtGrade.setText(""+gradeName);
            txtClass.setText(""+className);
            txtStudentName.setText("" + studentName);
            txtStudentId.setText("" + studentId);
            // A non-empty path is loaded from the API base URL with the AuthToken header attached;
            // otherwise the bundled placeholder drawable is shown.
            if (studentPic != null && !studentPic.isEmpty()) {
                String url = AppApi.BASE_URL + studentPic;
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());
                Glide.with(getActivity()).load(glideUrl).into(myImageView);
            } else {
                Glide.with(getActivity()).load(R.drawable.no_image).into(myImageView);
            }


        }
        // Called after the arguments are read, so studentId, gradeId and classId are set before
        // any request can be built from them.
        Init();
    }

    /**
     * Sets the default range labels and starts the timetable request. Attendance itself is not
     * fetched here.
     */
    private void Init() {
        // Today arrives as "dd-MM-yyyy" and is shown as "d MMM yyyy". Later code parses the label
        // back, so any change to this display pattern must match the patterns used in
        // getStudentsAttendance and setUpCalander.
        String todaysDate = DateFunction.getTodayDate();
        String eventStart = DateFunction.ConvertDate(todaysDate, "dd-MM-yyyy", "d MMM yyyy");
        txtDate.setText(eventStart);

        // The default end is tomorrow, so the first range covers two days.
        String tommorrowDate = DateFunction.getTommorowDate();
        String eventends = DateFunction.ConvertDate(tommorrowDate, "dd-MM-yyyy", "d MMM yyyy");
        txtEndDate.setText(eventends);

        entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            ApiCall();
        }


    }


    /**
     * Fetches the teacher's timetable for the current short date, used only to fill the time
     * drop-down.
     */
    private void ApiCall() {
        String date = Utility.getshortCurrentDate();
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(date, entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                // Switches the animator to child 1 on any response, including error responses,
                // before the body is examined.
                viewAnimator.setDisplayedChild(1);
                try {
                    if (response.isSuccessful()) {
                        // The result is stored only when the server's own status flag is true. A
                        // false status leaves teacherBeans unchanged.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        }
                    } else {
                        // The key "teacher_class_schedule" matches the branch in onReload that
                        // calls this method again.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // Skipped after onStop cancels the call, so a stopped fragment's views are not
                // touched.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    viewAnimator.setDisplayedChild(1);
                }
            }
        });
    }

    /**
     * Sends the attendance-history request for the current student, grade, class and the range in
     * the two date labels, then fills the totals and calendar from the result.
     */
    private void getStudentsAttendance() {
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        // Each label is converted from "dd MMM yyyy" to "yyyy-MM-dd"; the end-date label's value
        // is passed before the start-date label's value.
        attendanceHistoryOfStudentCall = SmartClassApp.getInstance().getApi().
                getAttendanceHistoryOfStudent(entity.getSchoolId(),
                        entity.getSchoolYear(),
                        gradeId, classId,
                        DateFunction.ConvertDate(txtEndDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"),
                        DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"),
                        studentId);
        attendanceHistoryOfStudentCall.enqueue(new Callback<AttendaceHistoryOfStudentResponse>() {
            @Override
            public void onResponse(Call<AttendaceHistoryOfStudentResponse> call, Response<AttendaceHistoryOfStudentResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // Only the first result element supplies the totals, and they are
                            // written only when the list is non-empty. setUpCalander then runs
                            // even for an empty list.
                            if (response.body().getResult() != null &&
                                    response.body().getResult().size() > 0) {
                                String present = response.body().getResult().get(0).getPresent();
                                String absent = response.body().getResult().get(0).getAbsent();
                                String late = response.body().getResult().get(0).getLate();
                                // Counts arrive as strings. For example, present "18", absent "2",
                                // late "1" give total 21 and the labels "18/21 Present", "2/21
                                // Absent", "1/21 Late". A non-numeric count throws and lands in
                                // the catch below.
                                int total = Integer.parseInt(present) + Integer.parseInt(absent) + Integer.parseInt(late);
                                txtPresent.setText(present + "/" + total + " " + "Present");
                                txtAbsent.setText(absent + "/" + total + " " + "Absent");
                                txtLate.setText(late + "/" + total + " " + "Late");
                            }
                            // Receives the whole result list, so every record, not just the first,
                            // can mark a calendar day.
                            setUpCalander(response.body().getResult());

                        } else {
                            // Child 2 is the one that shows txtNoData; a false status shows the
                            // server's message there.
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "student_attendance_history");
                        viewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }

                } catch (Exception e) {
                    // Any exception in this handler, including one raised inside setUpCalander,
                    // replaces the content with the generic error text.
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<AttendaceHistoryOfStudentResponse> call, Throwable t) {
                // A cancelled request is ignored; any other failure shows the no-internet
                // constant.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText(App_Constants.NO_INTERNET);
                    System.out.println(t.getMessage());
                }
            }
        });
    }


    /**
     * Lists every day from the start label to the end label, finds today's offset to the start and
     * end, places a marker on each day that has a matching record, and limits the calendar to that
     * range.
     */
    private void setUpCalander(List<AttendaceHistoryOfStudentResponse.ResultBean> list) {
        List<LocalDate> dates = new ArrayList<>();
        List<EventDay> arrayList = new ArrayList<>();
        // Stores the range in the shared string fields. LocalDate.parse below needs the
        // "yyyy-MM-dd" form these conversions produce.
        startDateString = DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyy", "yyyy-MM-dd");
        endDateString = DateFunction.ConvertDate(txtEndDate.getText().toString(), "dd MMM yyy", "yyyy-MM-dd");
        LocalDate start = LocalDate.parse(startDateString);
        // For a start of 8 Mar and an end of 10 Mar, the loop below adds 8, 9 and 10 Mar, so
        // dates.size() is 3.
        LocalDate end = LocalDate.parse(endDateString);
        // inclusive of the last day
        while (!start.isAfter(end)) {
            dates.add(start);
            Log.e("end", start.toString());
            start = start.plusDays(1);
        }

        //Get Current Date
        Calendar c = Calendar.getInstance();
        //Set the date format
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // If a parse here fails, the exception is only printed and the Date fields keep their
        // previous values.
        try {
            String f = df.format(c.getTime());
            currentDate = df.parse(f);
            startDate = df.parse(startDateString);
            endDate = df.parse(endDateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTime currentDateTime = new DateTime(currentDate);
        DateTime startDateTime = new DateTime(startDate);
        DateTime endDateTime = new DateTime(endDate);

        // Signed whole days from today to the start. With today 10 Mar and start 8 Mar this is -2;
        // daysFromTodayToEnd, today to the end, is 0.
        int daysFromTodayToStart = Days.daysBetween(currentDateTime, startDateTime).getDays();
        // Range length in days, counting both ends; it is only printed.
        int rangeDayCount = Days.daysBetween(startDateTime, endDateTime).getDays() + 1;
        int daysFromTodayToEnd = Days.daysBetween(currentDateTime, endDateTime).getDays();
        System.out.println(daysFromTodayToStart);
        System.out.println(rangeDayCount);
        System.out.println(daysFromTodayToEnd);


        // mark each day in the range with the student's attendance state
        for (int i = 0; i < dates.size(); i++) {
            // Today plus i + daysFromTodayToStart lands on the same day as dates.get(i). With daysFromTodayToStart =
            // -2, i = 0 gives 8 Mar and i = 2 gives 10 Mar.
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, i + daysFromTodayToStart);
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getAnalyticsDate() != null && !list.get(j).getAnalyticsDate().isEmpty()) {
                    // analyticsDate must be "yyyy-MM-dd" for LocalDate.parse; blank dates are
                    // skipped. Several records on the same day each add their own event.
                    if (dates.get(i).equals(LocalDate.parse(list.get(j).getAnalyticsDate()))) {
                        // Present plus late shows the late marker, present alone shows the present
                        // marker, and absent shows the absent marker. A record with none of these
                        // flags set to "1" adds nothing.
                        if (list.get(j).getPresent().equals("1")) {
                            if(list.get(j).getLate().equals("1")) {
                                arrayList.add(new EventDay(day, R.drawable.late_back_circle));
                            }
                            else{
                                arrayList.add(new EventDay(day, R.drawable.present_back_circle));
                            }
                        } else if (list.get(j).getAbsent().equals("1")) {
                            arrayList.add(new EventDay(day, R.drawable.absent_back_circle));
                        }
                    }
                }
            }
        }


        System.out.println("arrayList " + arrayList.size());
        System.out.println("arrayList " + arrayList.toString());

        // The minimum is one day before the start (today + daysFromTodayToStart - 1) and the maximum is the
        // end day (today + daysFromTodayToEnd). For the example this is 7 Mar to 10 Mar.
        Calendar minDt = Calendar.getInstance();
        minDt.add(Calendar.DATE, daysFromTodayToStart -1);
        Calendar maxDt = Calendar.getInstance();
        maxDt.add(Calendar.DATE, daysFromTodayToEnd);
        calendarView.setMinimumDate(minDt);
        calendarView.setMaximumDate(maxDt);
        calendarView.setEvents(arrayList);
        // Shows the content child only after the calendar has its limits and events.
        viewAnimator.setDisplayedChild(1);

    }


    @Override
    public void onRefresh() {
        // Swipe refresh reuses whatever range, grade and class are currently set.
        getStudentsAttendance();
    }

    @Override
    public void onReload(String which) {
        // Reload requests are ignored while the fragment is not visible. The two keys are the same
        // strings given to APIError.parseError in the two requests.
        if (isVisible()) {
            if (which.equals("student_attendance_history")) {
                getStudentsAttendance();
            } else if (which.equals("teacher_class_schedule")) {
                ApiCall();
            }
        }
    }

    /**
     * Shared by both date pickers: each picker opens on the last date chosen in either one, and
     * the end picker's minimum comes from it.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Written only by setUpCalander from the date labels.
     */
    private String startDateString, endDateString;

    /**
     * One handler for the two date rows and the three drop-down rows, dispatched by view id.
     */
    @OnClick({R.id.date_Linear, R.id.end_date_Linear, R.id.linear_Grade, R.id.linear_Section, R.id.linear_Time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date_Linear:
                setHistoryStartDate("d MMM yyyy");
                break;
            case R.id.end_date_Linear:
                setHistoryEndDate("d MMM yyyy");
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, "class");
                break;
            case R.id.linear_Time:

                show_drop_down_to_select_option(linearTime, "time");
                break;

        }
    }


    ArrayList<String> subjectList = new ArrayList<>();

    /**
     * Opens a picker on myCalendar's date and writes the chosen start in the given pattern. It
     * also resets the time label, so a period must be chosen again before a new request is sent.
     */
    public void setHistoryStartDate(String format) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, the same as Calendar.MONTH, so it is stored
                // unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
                txtDate.setText(sdf.format(myCalendar.getTime()));
                txtTime.setText(getString(R.string.select_time_label));

            }
        };
        new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Like setHistoryStartDate, but for the end label, and the picker cannot go earlier than
     * myCalendar.
     */
    public void setHistoryEndDate(String format) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
                txtEndDate.setText(sdf.format(myCalendar.getTime()));
                txtTime.setText(getString(R.string.select_time_label));

            }
        };
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Because myCalendar holds the last picked date, choosing a start of 5 Mar first makes 5
        // Mar the earliest selectable end.
        dialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
        dialog.show();
    }


    /**
     * Builds and shows an anchored modal list for the given option. Selecting a time entry sets
     * subjectName and teacherId and then requests the attendance history.
     */
    private void show_drop_down_to_select_option(RelativeLayout relativeLayout, String option) {
        // Without a loaded timetable, every option only shows the no-data toast.
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (option.equals("time")) {

                // The time list needs both grade and class labels set to real values; a label
                // showing its placeholder or empty text stops here with a toast.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))
                        || txtGrade.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    return;
                } else if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))
                        || txtClass.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Both lists are rebuilt on every opening, so entries from an earlier grade or
                    // class do not carry over.
                    timeList.clear();
                    subjectList.clear();

                    for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                        // Matches the label text against the bean's grade id and section id, so
                        // the labels must hold ids, not display names, for any entry to appear.
                        if (txtGrade.getText().toString().equals(bean.getGradeId())
                                && txtClass.getText().toString().equals(bean.getSectionId())) {



                            // Entries read as "start - end course". A duplicate string is added
                            // once to timeList, and subjectList gets one element per timeList
                            // entry.
                            if(!timeList.contains(bean.getPeriod().getPeriodStartTime()+" - "+
                            bean.getPeriod().getPeriodEndTime()+" "+bean.getCourseName()))
                            {
                                timeList.add(bean.getPeriod().getPeriodStartTime()+" - "+
                                        bean.getPeriod().getPeriodEndTime()+" "+bean.getCourseName());
                                // Read by position in the time click handler below.
                                subjectList.add(bean.getCourseName());
                            }
                        }
                    }
                    listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, timeList));
                }
            }
            listPopupWindow.setAnchorView(relativeLayout);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a grade resets class and time, and choosing a class resets time, so
                    // that a later time choice always follows the current grade and class.
                    if (option.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        txtTime.setText("Select Time");
                    } else if (option.equals("class")) {
                        txtClass.setText(classList.get(position));
                        txtTime.setText("Select Time");
                    } else if (option.equals("time")) {
                        // subjectName comes from subjectList at the same position as the clicked
                        // timeList entry.
                        txtTime.setText(timeList.get(position));
                        subjectName = subjectList.get(position).trim();
                        // teacherId is taken from the first timetable bean whose course name
                        // appears in the chosen entry; if none matches, it keeps its old value.
                        for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                            if (timeList.get(position).contains(bean.getCourseName())) {
                                teacherId = bean.getStaffId();
                                break;
                            }
                        }
                        // The only place that sends a history request after the user changes the
                        // range or the period.
                        getStudentsAttendance();
                    }

                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // A timetable request cancelled in onStop before it finished left the loading child shown
        // and the drop-downs without data; start it again.
        if (call != null && call.isCanceled() && viewAnimator.getDisplayedChild() == 0)
            ApiCall();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling makes the enqueued callbacks see isCanceled and skip their view updates.
        if (call != null) {
            call.cancel();
        }
        if (studentListCall != null) {
            studentListCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (attendanceHistoryOfStudentCall != null) {
            attendanceHistoryOfStudentCall.cancel();
        }
        // Releases the ButterKnife bindings; bound views must not be used after this.
        unbinder.unbind();
    }

}
