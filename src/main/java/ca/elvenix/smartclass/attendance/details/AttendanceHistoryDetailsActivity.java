/*
 * Shows one student's attendance over a date range as coloured markers on a month calendar.
 * onCreate reads the student record and the range strings from the launching Intent, lists every
 * day of the range, and then calls ApiCall, which fetches the student's attendance records
 * asynchronously. On success setUpCalander matches the records to those days, builds the markers
 * and limits the calendar to the range. Any failure switches the ViewAnimator to the message text
 * instead, and a returned activity result can rerun the same request.
 */
package ca.elvenix.smartclass.attendance.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.AttendaceHistoryOfStudentResponse;
import ca.elvenix.smartclass.server.AttendanceHistoryStudentResponse;
import ca.elvenix.smartclass.server.CREDENTIAL;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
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

public class AttendanceHistoryDetailsActivity extends AppCompatActivity {
    @BindView(R.id.btn_back_arrow)
    ImageView btnBackArrow;
    @BindView(R.id.my_image_view)
    SimpleDraweeView myImageView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    /**
     * Intent extra keys a caller must use. START_DATE and END_DATE values are parsed as
     * yyyy-MM-dd, and OBJECT must hold a serializable AttendanceHistoryStudentResponse.ResultBean.
     */
    public static final String OBJECT = "object";
    public static final String SUBJECT = "subject";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    public static final String GRADE_ID = "grade_id";
    public static final String CLASS_ID = "class_id";
    public static final String STUDENT_ID = "student_id";
    /**
     * Markers handed to the calendar view, appended to by setUpCalander.
     */
    List<EventDay> events = new ArrayList<>();
    private String startDateString;
    private String endDateString;
    /**
     * Every day from the range start to the range end inclusive, filled once in onCreate.
     * setUpCalander only marks records whose date appears in this list.
     */
    List<LocalDate> totalDates = new ArrayList<>();
    private Date currentDate;
    private Date startDate;
    private Date endDate;
    private String subject;
    private String gradeId;
    private String classId;
    private String studentId;
    AttendanceHistoryStudentResponse.ResultBean bean;

    /**
     * The in-flight request, reassigned on each ApiCall.
     */
    private Call<AttendaceHistoryOfStudentResponse> attendanceHistoryOfStudentCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_history_details);
        ButterKnife.bind(this);
        // Without extras nothing is loaded and the ViewAnimator keeps whichever child it started
        // on.
        if (getIntent().getExtras() != null) {
            bean = (AttendanceHistoryStudentResponse.ResultBean) getIntent().getSerializableExtra(OBJECT);
            if (bean != null) {
                txtTitle.setText(bean.getFirstName() + " " + bean.getLastName());
                // The picture is loaded from the API base URL followed by the record's profile
                // picture path.
                myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getProfilePic()));
            }
            startDateString = getIntent().getStringExtra(START_DATE);
            endDateString = getIntent().getStringExtra(END_DATE);
            gradeId = getIntent().getStringExtra(GRADE_ID);
            classId = getIntent().getStringExtra(CLASS_ID);
            subject = getIntent().getStringExtra(SUBJECT);
            studentId = getIntent().getStringExtra(STUDENT_ID);

            // The loop runs forward from the range start through the range end inclusive: a
            // start three days before the end yields four dates. If the start is after the end,
            // the list stays empty.
            LocalDate start = LocalDate.parse(startDateString);
            LocalDate end = LocalDate.parse(endDateString);
            for (LocalDate date = start; !date.isAfter(end); date = date.plusDays(1)) {
                totalDates.add(date);
                Log.e("end", date.toString());
            }
            // The request fires only after the day list is built, because setUpCalander reads
            // totalDates.
            ApiCall();

        }

    }

    /**
     * Requests the student's attendance using the signed-in teacher's school and school year;
     * Retrofit's enqueue delivers the callbacks on the main thread. The end-date string is passed
     * before the start-date string.
     */
    private void ApiCall() {
        CREDENTIAL.ResultBean cr = SmartClassApp.getInstance().getTeacher();
        attendanceHistoryOfStudentCall = SmartClassApp.getInstance().getApi().getAttendanceHistoryOfStudent(cr.getSchoolId(), cr.getSchoolYear(), gradeId, classId, endDateString, startDateString, studentId);
        attendanceHistoryOfStudentCall.enqueue(new Callback<AttendaceHistoryOfStudentResponse>() {
            @Override
            public void onResponse(Call<AttendaceHistoryOfStudentResponse> call, Response<AttendaceHistoryOfStudentResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry status false. In that case the
                        // server's message is shown in the message view, child 2.
                        if (response.body().isStatus()) {
                            List<AttendaceHistoryOfStudentResponse.ResultBean> list = response.body().getResult();
                            setUpCalander(list);
                        } else {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        // The student_attendance_history tag names this request; onReload uses the
                        // same tag to rerun it.
                        APIError error = APIError.parseError(response, AttendanceHistoryDetailsActivity.this, "student_attendance_history");
                        viewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());

                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a missing body or a null
                    // field reached in setUpCalander, falls back to the generic error text.
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<AttendaceHistoryOfStudentResponse> call, Throwable t) {
                // A canceled call leaves the screen unchanged. Any other failure is reported with
                // the no-internet text.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText(App_Constants.NO_INTERNET);
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Turns the records into calendar markers and bounds the calendar. Offsets are counted in
     * whole days from today, so the bounds can be set by adding days to Calendar.getInstance().
     */
    private void setUpCalander(List<AttendaceHistoryOfStudentResponse.ResultBean> list) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // Formatting today and parsing it back drops the time of day, so currentDate is
            // today's midnight and day differences come out whole. If a parse throws, the fields
            // not yet assigned keep their earlier values.
            String convertedTime = dateFormatter.format(calendar.getTime());
            currentDate = dateFormatter.parse(convertedTime);
            startDate = dateFormatter.parse(startDateString);
            endDate = dateFormatter.parse(endDateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTime today = new DateTime(currentDate);
        DateTime rangeStart = new DateTime(startDate);
        DateTime rangeEnd = new DateTime(endDate);
        // daysToStart is the number of days from today to the range start, negative when the
        // start is past. daysToEnd is the number of days from today to the range end. A range
        // starting 10 days ago and ending 4 days ago gives -10 and -4.
        Days startOffset = Days.daysBetween(today, rangeStart);
        Days rangeLength = Days.daysBetween(rangeStart, rangeEnd);
        Days endOffset = Days.daysBetween(today, rangeEnd);
        int daysToStart = startOffset.getDays();
        int rangeDays = rangeLength.getDays() + 1;
        int daysToEnd = endOffset.getDays();
        System.out.println(daysToStart);
        System.out.println(rangeDays);
        System.out.println(daysToEnd);

        // For each day of the range, every record is scanned, and records with a missing or empty
        // date are skipped. A record dated outside the range never gets a marker, and two records
        // with the same date give two markers.
        for (int i = 0; i < totalDates.size(); i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, i + daysToStart);
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getAnalyticsDate() != null && !list.get(j).getAnalyticsDate().isEmpty()) {
                    if (totalDates.get(i).equals(LocalDate.parse(list.get(j).getAnalyticsDate()))) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                        Date date = null;
                        try {
                            date = formatter.parse(list.get(j).getAnalyticsDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar recordDay = Calendar.getInstance();
                        recordDay.setTime(date);

                        // Present takes precedence. A present record gets the late marker if it is
                        // also late and the present marker otherwise. Only a non-present record
                        // marked absent gets the absent marker; any other combination gets none.
                        // The flags arrive as "1" or "0", as StudentAttendanceInfoFragment reads them.
                        if (list.get(j).getPresent().equals("1")) {
                            if (list.get(j).getLate().equals("1")) {
                                events.add(new EventDay(recordDay, R.drawable.late_back_circle));
                            } else
                                events.add(new EventDay(recordDay, R.drawable.present_back_circle));
                        } else if (list.get(j).getAbsent().equals("1"))
                            events.add(new EventDay(recordDay, R.drawable.absent_back_circle));
                    }
                }
            }
        }
        System.out.println("arrayList " + events.size());
        System.out.println("arrayList " + events.toString());
        Calendar minDate = Calendar.getInstance();
        // With the earlier example, the minimum is 11 days ago, one day before the range start.
        // The maximum below is 4 days ago, the range end.
        minDate.add(Calendar.DATE, daysToStart - 1);//date from current date
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, daysToEnd);//date from current date

        calendarView.setMinimumDate(minDate);
        calendarView.setMaximumDate(maxDate);
        calendarView.setEvents(events);
        // Child 1 shows the calendar; child 2 is the message view used on every error path.
        viewAnimator.setDisplayedChild(1);
    }

    @OnClick(R.id.btn_back_arrow)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (attendanceHistoryOfStudentCall != null) {
            attendanceHistoryOfStudentCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned result carrying data is routed to onReload with its api extra; a result with
        // no data is ignored.
        if (data != null) {
            String api = data.getStringExtra("api");
            onReload(api);
        }
    }

    private void onReload(String msg) {
        Log.e("OnReload", "Add Schedule");
        // Only the tag used by this screen's error handling reruns the request; other tags do
        // nothing.
        switch (msg) {
            case "student_attendance_history":
                ApiCall();
                break;
        }
    }
}
