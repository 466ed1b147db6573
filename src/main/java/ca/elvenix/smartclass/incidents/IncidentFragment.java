/*
 * Lets a teacher record an incident for one student, browse the incidents that teacher has filed,
 * and see the chosen student's physician, emergency-contact and medical details. On start it loads
 * the teacher's class schedule for today and the school timings. The grade and section dropdowns
 * are built from the schedule rows, and picking a section opens a dialog that loads that section's
 * students. Choosing a student fetches the profile, fills the contact and medical panels and loads
 * the student's incident history. Create validates the form, builds an IncidentBean from the
 * shared selection fields and posts it. The calendar and week-view callbacks work only on a saved
 * appointment list.
 */
package ca.elvenix.smartclass.incidents;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.Listeners.OnStudentSelectedListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.attendance.adapter.StudentListAdapter;
import ca.elvenix.smartclass.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.smartclass.calendarview.callbacks.OnMonthChangeListener;
import ca.elvenix.smartclass.camera.MyFileCameraActivity;
import ca.elvenix.smartclass.homework.adapter.StudentListDialogAdapter;
import ca.elvenix.smartclass.incidents.adapter.IncidentFilesAdapter;
import ca.elvenix.smartclass.incidents.adapter.IncidentHistoryAdapter;
import ca.elvenix.smartclass.incidents.adapter.StudentMedHistoryIncidentAdapter;
import ca.elvenix.smartclass.incidents.model.GetIncidentListResponse;
import ca.elvenix.smartclass.incidents.model.ParentDetailsBean;
import ca.elvenix.smartclass.incidents.model.PhysicianDetailsBean;
import ca.elvenix.smartclass.incidents.model.RecyclerviewClickListener;
import ca.elvenix.smartclass.incidents.model.StudentCompleteDetailBean;
import ca.elvenix.smartclass.incidents.model.StudentMedHistory;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AddEventModel;
import ca.elvenix.smartclass.server.AppointmentByIdResponse;
import ca.elvenix.smartclass.server.AppointmentConfirmResponse;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.GetSchoolInfoResponse;
import ca.elvenix.smartclass.server.GetStudentProfileResponse;
import ca.elvenix.smartclass.server.MultipleImageUpload;
import ca.elvenix.smartclass.server.SchoolInfoBean;
import ca.elvenix.smartclass.server.StudentListModel;
import ca.elvenix.smartclass.server.TeacherAppointmentModel;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.ImageUpload;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.hbb20.CountryCodePicker;

import id.zelory.compressor.Compressor;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the incident screen, the class implements calendar, week-view and reload callbacks so a
 * host can drive it. Most of those callbacks keep no state beyond selectedDate, month and year.
 */
public class IncidentFragment extends Fragment implements CompactCalendarViewListener,
        OnReloadListener, MonthLoader.MonthChangeListener, WeekView.EventLongPressListener,
        WeekView.EmptyViewLongPressListener, OnStudentSelectedListener, OnMonthChangeListener {
    /**
     * Passed to requestPermissions when the camera permission is still denied, so the permission
     * result is routed back to this fragment.
     */
    private static final int CAMERA_REQUEST_CODE = 501;
    /**
     * Request code for the system image-capture intent started by cameraIntent.
     */
    private static final int REQUEST_CAMERA = 111;
    /**
     * Request code for MyFileCameraActivity. In onActivityResult it selects the branch that reads
     * a list of FilesBean from the "upload" extra.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Switches viewAnimator between the create form (child 1) and the teacher's past incidents
     * (child 2).
     */
    @BindView(R.id.sgIncidents)
    SegmentedGroup sgIncidents;

    /**
     * Switches viewanim_studenthist between student details (child 0), incident history (child 1)
     * and medical history (child 2).
     */
    @BindView(R.id.sgStudentHistory)
        SegmentedGroup sgStudentHistory;
    /**
     * Schedule rows returned by ApiCall. They supply the grade and section dropdown values and the
     * ids looked up after a pick. The field stays null until a successful response arrives, and
     * the dropdowns do not open while it is null or empty.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    /**
     * Logged-in teacher. It supplies the school id, school year, staff id, name and email that go
     * into every request and every incident built here.
     */
    private CREDENTIAL.ResultBean entity;
    /**
     * Pending schedule request started by ApiCall.
     */
    Call<TeacherClassScheduleModel> call;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.linear_grade)
    RelativeLayout linearGrade;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.linear_class)
    RelativeLayout linearClass;

    String firstDate;
    String lastDate;
    @BindView(R.id.linear_Time)
    RelativeLayout linearTime;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    /**
     * Create tab of sgIncidents.
     */
    @BindView(R.id.rb_create_incident)
    RadioButton rb_create_incident;
    @BindView(R.id.txt_no_data_available_hist)
    TextView txt_no_data_available_hist;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.duration_img)
    ImageView durationImg;
    @BindView(R.id.rb_past_incident)
    RadioButton rb_past_incident;
    @BindView(R.id.time_img)
    ImageView timeImg;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.recyclerView_medicalCondition)
    RecyclerView recyclerView_medicalCondition;
    @BindView(R.id.btn_Assign)
    Button btnAssign;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.rb_incident_hist)
    RadioButton rb_incident_hist;
    @BindView(R.id.rv_history_incident)
    RecyclerView rv_history_incident;
    /**
     * Student-incident list shown under the history tab of sgStudentHistory.
     */
    @BindView(R.id.recyclerView_incidenthist)
    RecyclerView recyclerView_incidenthist;
    @BindView(R.id.txt_class)
    TextView txtClass;
    @BindView(R.id.txt_grade)
    TextView txtGrade;
    @BindView(R.id.layout_medical_history_info)
    LinearLayout layout_medical_history_info;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.linear_area)
    LinearLayout linearArea;

    @BindView(R.id.rb_student_details_hist)
    RadioButton rb_student_details_hist;
    @BindView(R.id.rb_med_hist)
        RadioButton rb_med_hist;
    /**
     * Child 0 holds the contact details, child 1 the student's incidents, child 2 the medical
     * history. recordIncident also shows child 3 after a successful save.
     */
    @BindView(R.id.viewanim_studenthist)
    ViewAnimator viewanim_studenthist;
    /**
     * Physician fields filled by setPrimaryContactView from the profile's physician details.
     */
    @BindView(R.id.et_pci_first_name)
    TextView etPciFirstName;
    @BindView(R.id.et_pci_last_name)
    TextView etPciLastName;
    @BindView(R.id.et_pci_phone_number)
    TextView etPciPhoneNumber;

    @BindView(R.id.img_attachment)
    ImageView img_attachment;
    @BindView(R.id.et_pci_fax_number)
    TextView etPciFaxNumber;

    @BindView(R.id.et_pci_address)
    TextView etPciAddress;

    /**
     * Country picker for the physician phone. It is set from the code part of a "+(code)number"
     * phone string.
     */
    @BindView(R.id.country_code_pci)
    CountryCodePicker countryCodePci;

    @BindView(R.id.country_code_ec)
    CountryCodePicker countryCodeEc;
    /**
     * Emergency-contact fields, filled from whichever parent or guardian setPrimaryContactBean
     * resolves.
     */
    @BindView(R.id.et_ec_first_name)
    EditText etEcFirstName;

    @BindView(R.id.et_ec_last_name)
    EditText etEcLastName;

    @BindView(R.id.et_ec_email)
    EditText etEcEmail;
    @BindView(R.id.et_ec_phone)
    EditText etEcPhone;

    @BindView(R.id.et_ec_relation)
    EditText etEcRelation;

    @BindView(R.id.et_ec_address)
    AutoCompleteTextView etEcAddress;

    @BindView(R.id.et_incident_subject)
    EditText et_incident_subject;
    @BindView(R.id.et_incident_desc)
    EditText et_incident_desc;

    /**
     * Appointment requests that onStop cancels if they exist.
     */
    private Call<TeacherAppointmentModel> allCall;
    private Call<AddEventModel> AddEventCall;
    private Call<AddEventModel> updateEventCall;
    private Call<AppointmentConfirmResponse> cancelCall;
    private Call<AppointmentByIdResponse> appointmentByIdcall;
    /**
     * Appointment model slot typed for single-appointment lookups.
     */
    private AppointmentModel appointmentByIdModel;
    private String appoId;
    private String endTime;
    /**
     * Date in yyyy-MM-dd form. setDate and setEventsForDayAdapter write it. onMonthChange matches
     * appointment start dates against it, and onEventLongPress parses it.
     */
    private String selectedDate;
    IncidentHistoryAdapter historyAdapter;
    /**
     * Scratch value written by onMonthChange: the start time of the appointment being checked, in
     * "hh:mm a" form.
     */
    private String time;
    /**
     * Current wall-clock time in "hh:mm a" form. It is rewritten before every comparison in
     * onMonthChange and onEventLongPress.
     */
    private String currentTime;
    private ProgressDialog progressDialog;
    /**
     * Start time of the long-pressed week-view event, formatted "hh:mm a".
     */
    private String serverTime;
    Unbinder unbinder;
    /**
     * Ids reported by the student dialog through onStudentSelected. btn_Assign refuses to submit
     * while this list is empty.
     */
    List<String> studentIdList = new ArrayList<>();
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> durationList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    /**
     * month is 1-based, as set in onActivityCreated and onMonthChanged.
     */
    private int month, year;
    private Handler mSendMessagehandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };
    /**
     * Adapter on rvStudents that shows the student chosen in the dialog. It is replaced with a
     * fresh instance each time Done is pressed.
     */
    private StudentListAdapter studentListAdapter;
    /**
     * gradeId and classId are resolved from the schedule rows when a dropdown item is picked.
     * incidentTime holds the last time picked in setTime, as zero-padded "HH:mm:ss".
     */
    private String gradeId, classId, incidentTime;
    /**
     * Students returned for the current grade and section, with the previously shown ones
     * pre-marked as selected.
     */
    private List<StudentAcademicBean> studentListBeans;
    private Call<StudentListModel> studentListCall;
    private AlertDialog alertDialog;
    /**
     * Dialog-side adapter created per response. It reports picks through onStudentSelected and
     * gives Done its selection.
     */
    private StudentListDialogAdapter studentListDialogAdapter;
    @BindView(R.id.iv_camera_AttachFile)
    ImageView iv_camera_AttachFile;
    @BindView(R.id.iv_SpeechToText_broad)
    ImageView iv_SpeechToText_broad;

    /**
     * Attachment list adapter. setStudentIncidentBean reads the attachments from this adapter, not
     * from selectedFiles.
     */
    private IncidentFilesAdapter filesAdapter;
    /**
     * Attachments picked so far. The CONTENT_REQUEST result appends to it, and uploadDocument
     * replaces it with the server's own list.
     */
    private List<FilesBean> selectedFiles=new ArrayList<>();
    private Call<MultipleImageUpload> attachMentCall;
    private Call<CommonResponse> commonCall;
    /**
     * Incidents filed by this teacher, as last returned by getAllIncidents.
     */
    private List<IncidentBean> getIncidentsResult=new ArrayList<>();
    /**
     * Incidents of the currently selected student, as last returned by getAllStudentIncidents.
     */
    private List<IncidentBean> getStudentIncidentsResult=new ArrayList<>();
    private Call<GetIncidentListResponse> getIncidentsCall;
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    private Call<GetSchoolInfoResponse> Schoolcall;
    /**
     * Profile of the selected student. It is null until getStudentInfo succeeds. The incident
     * builder, contact resolution, contact view and medical list all read it.
     */
    private StudentCompleteDetailBean studentInfobean;
    /**
     * Server file path from the last successful single-file upload in UploadFile.
     */
    private String picUri;
    /**
     * School info from getSchoolInfo. The timing strings below are taken from it.
     */
    private SchoolInfoBean schoolInfoBeanresult;
    /**
     * Start and end of school hours. setTime parses them with "HH:mm". They remain null until the
     * school info response carries a timing block.
     */
    String schoolStarttime,schoolEndtime;
    /**
     * Popup for the grade and section dropdowns, recreated each time one opens.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Id of the first student chosen in the dialog. getAllStudentIncidents sends no request while
     * it is null.
     */
    private String studentId;
    IncidentHistoryAdapter studenthistoryAdapter;
    private StudentMedHistoryIncidentAdapter studentMedHistoryAdapter;
    /**
     * Rows of the medical-history list: allergies first, then other conditions, rebuilt by
     * initMedHisAdapter.
     */
    public List<StudentMedHistory> studentMedHistoryList = new ArrayList<>();
    @BindView(R.id.schedule_inner_viewAnimator)
    ViewAnimator scheduleInnerViewAnimator;
    @BindView(R.id.card_emergency)
    CardView card_emergency;
    @BindView(R.id.swipeRefreshHistoryinc)
    SwipeRefreshLayout swipeRefreshHistoryinc;
    /**
     * Child 1 shows the teacher's incident list and child 2 the empty or error state.
     */
    @BindView(R.id.history_viewAnimator_inc)
    ViewAnimator history_viewAnimator_inc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds every @BindView field. The Unbinder is kept so the
        // bindings can be released later.
        View v = inflater.inflate(R.layout.fragment_incident, container, false);
         unbinder = ButterKnife.bind(this, v);
        // The teacher is read this early so the fields that depend on entity are ready before any
        // click handler runs.
        entity = SmartClassApp.getInstance().getTeacher();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The medical-history panel is the first one shown; it stays empty until a student profile
        // arrives.
        viewanim_studenthist.setDisplayedChild(2);


        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.incidents));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        rvAttachments.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStudents.setLayoutManager(new LinearLayoutManager(getActivity()));
        final Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so one is added. March gives 2 + 1 = 3.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        try {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.MONTH, 3);
            calendar1.set(Calendar.DAY_OF_MONTH, 1);
            calendar1.set(Calendar.YEAR, 2018);
            String firstDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            Date date1 = null;
            date1 = new SimpleDateFormat("yyyy-MM-dd").parse(firstDay);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date1);
            calendar2.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
            String lastDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            System.out.println("FirstDATE = " + firstDay + ", LastDATE = " + lastDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sgStudentHistory.setOnCheckedChangeListener((radioGroup, id) -> {
            // Picking the medical tab rebuilds the list from studentInfobean each time, so it
            // reflects the latest profile.
            if (id == R.id.rb_med_hist) {
                initMedHisAdapter();
                viewanim_studenthist.setDisplayedChild(2);
            } else if (id == R.id.rb_incident_hist) {
                viewanim_studenthist.setDisplayedChild(1);
            } else if (id == R.id.rb_student_details_hist) {
                viewanim_studenthist.setDisplayedChild(0);

                // Details are filled only once a profile has loaded; before that the fields keep
                // whatever they showed.
                if (studentInfobean != null) {
                    setPrimaryContactView();
                }
            }
        });
        sgIncidents.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.rb_create_incident) {
                viewAnimator.setDisplayedChild(1);
            } else if (id == R.id.rb_past_incident) {
                getAllIncidents(getActivity());
                viewAnimator.setDisplayedChild(2);
            }
        });
        // The schedule and school-info requests run in parallel and may finish in either order.
        // setTime and the dropdowns each depend on one of them having arrived.
        getTeacherClassSchedule();
        getSchoolInfo();
        // The incident date starts as today's short date, so the date check in btn_Assign passes
        // without a pick.
        if (Utility.getshortCurrentDate()!= null) {
            txt_date.setText(Utility.getshortCurrentDate());
        }
        swipeRefreshHistoryinc.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (getActivity() != null) {
                    // The spinner is stopped at once. The list itself updates when
                    // getAllIncidents' response arrives.
                    swipeRefreshHistoryinc.setRefreshing(false);
                    getAllIncidents(getActivity());
                }
            }
        });
    }

    private void getTeacherClassSchedule() {
        // The teacher is re-read before the request, and no request is sent when nobody is logged
        // in.
        entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            ApiCall();
        }
    }

    /**
     * Fetches the school record for the teacher's school id. Only a successful response with a
     * true status stores the result and extracts the timings. An HTTP error is handed to APIError
     * for parsing, and the global progress dialog is hidden either way.
     */
    private void getSchoolInfo() {

        Schoolcall = SmartClassApp.getInstance().getApi().getSchoolInfoById(SmartClassApp.getInstance().getTeacher().getSchoolId());
        Schoolcall.enqueue(new Callback<GetSchoolInfoResponse>() {
            @Override
            public void onResponse(Call<GetSchoolInfoResponse> call, Response<GetSchoolInfoResponse> response) {

                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            schoolInfoBeanresult = response.body().getResult();
                            getschooltimings(schoolInfoBeanresult);
                        }


                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_get_school_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolInfoResponse> call, Throwable t) {
                call.isCanceled();
            }
        });

    }

    private void getschooltimings(SchoolInfoBean schoolInfoBeanresult) {

        // The timing block is optional. Without it the start and end fields keep their previous
        // values, null on first load.
        if (schoolInfoBeanresult.getSchoolTiming()!=null) {
            schoolStarttime = schoolInfoBeanresult.getSchoolTiming().getStartTime();
            schoolEndtime = schoolInfoBeanresult.getSchoolTiming().getEndTime();

        }
    }

    /**
     * Requests the teacher's schedule rows for today's date, school, school year and staff id.
     * teacherBeans is replaced only when the body status is true. Any successful HTTP response
     * switches to the create form, even when the status is false. An HTTP error shows the parsed
     * message.
     */
    private void ApiCall() {

        String dates = Utility.getshortCurrentDate();
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(dates, entity.getSchoolId(),
                entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        }
                        viewAnimator.setDisplayedChild(1);
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }

                } catch (Exception e) {
                    // Exceptions, for example from a callback after the fragment has detached, are
                    // only printed while an activity is still attached.
                    if (getActivity() != null) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // Calls cancelled by the fragment are dropped silently. Other failures are only
                // printed.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        System.out.println(t.getMessage());
                    }
                }
            }
        });


    }

    @Override
    public void onMonthChanged(int newMonth, int newYear) {
        // Records the month and year the compact calendar moved to.
        month = newMonth;
        year = newYear;

    }


    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        List<AppointmentModel> models = new ArrayList<>();
        List<WeekViewEvent> events = new ArrayList<>();
        if (results != null) {
            for (AppointmentModel model : results) {
                // An appointment is kept only if it starts on selectedDate, has a status other
                // than "cancelled" and has a non-empty title.
                if (model.getAppointmentStartDate() != null && model.getAppointmentStartDate().equals(selectedDate) && !model.getStatus().equals("cancelled")) {
                    if (model.getAppointmentTitle() != null && !model.getAppointmentTitle().isEmpty()) {
                        // A start time may hold a range such as "10:30 AM - 11:00 AM". The part
                        // before the dash, "10:30 AM", is what the editable check compares.
                        if (model.getAppointmentStartTime() != null && model.getAppointmentStartTime().contains("-")) {
                            String[] times = model.getAppointmentStartTime().split("-");
                            time = times[0].trim();
                        } else {
                            time = model.getAppointmentStartTime();
                        }
                        // The current time is formatted with the same 12-hour pattern so
                        // checkTimeForUpcoming compares like with like.
                        final Calendar c = Calendar.getInstance(TimeZone.getDefault());
                        Date date = c.getTime();
                        DateFormat df = new SimpleDateFormat("hh:mm a");
                        df.setTimeZone(TimeZone.getDefault());
                        currentTime = df.format(date);


                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        DateTime startDate = formatter.parseDateTime(model.getAppointmentStartDate());
                        DateTime today = formatter.parseDateTime(SmartClassApp.getInstance().currentDate());
                        // Editable rule: a future date is editable, a past date never is, and
                        // today is editable only while the start time is still ahead of now.
                        if (startDate.isAfter(today) || startDate.isEqual(today)) {
                            if (startDate.isEqual(today)) {
                                if (checkTimeForUpcoming(time, currentTime)) {
                                    model.setEditable(true);
                                } else {
                                    model.setEditable(false);
                                }
                            } else {
                                model.setEditable(true);
                            }
                        } else {
                            model.setEditable(false);
                        }
                        models.add(model);
                    }
                }
            }
            if (models.size() > 0) {

                if (selectedDate != null) {
                    // Action buttons count as visible when selectedDate is today or later, that is
                    // when the comparison returns zero or more.
                    isActionButtonsVisible = DateFunction.compareDateWithTodayDate(selectedDate) >= 0;
                }
                for (AppointmentModel event : models) {
                    // Only appointments whose start time holds a range become week-view events; a
                    // single time has no end to draw.
                    if (event.getAppointmentStartTime().contains("-")) {
                        try {
                            String[] time = event.getAppointmentStartTime().split("-");
                            String startTime = time[0].trim();
                            String endTime = time[1].trim();
                            // The 12-hour bounds are turned into 24-hour text. "02:15 PM" becomes
                            // "14:15", and splitting on the colon gives hour 14 and minute 15.
                            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
                            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
                            java.util.Date date1 = parseFormat.parse(startTime);
                            java.util.Date date2 = parseFormat.parse(endTime);
                            String startDate = displayFormat.format(date1);
                            String endDate = displayFormat.format(date2);
                            Calendar startTime1 = Calendar.getInstance();
                            startTime1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startDate.split(" ")[0].split(":")[0]));
                            startTime1.set(Calendar.MINUTE, Integer.parseInt(startDate.split(" ")[0].split(":")[1]));
                            startTime1.set(Calendar.SECOND, 0);
                            // WeekView's month is 1-based while Calendar's is 0-based, hence
                            // newMonth - 1.
                            startTime1.set(Calendar.MONTH, newMonth - 1);
                            startTime1.set(Calendar.YEAR, newYear);
                            // The end is cloned from the start so both share the same date; only
                            // hour and minute are then replaced.
                            Calendar endTime1 = (Calendar) startTime1.clone();
                            endTime1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endDate.split(" ")[0].split(":")[0]));
                            endTime1.set(Calendar.MINUTE, Integer.parseInt(endDate.split(" ")[0].split(":")[1]));
                            startTime1.set(Calendar.SECOND, 55);
                            endTime1.set(Calendar.MONTH, newMonth - 1);
                            // The event id is parsed from the appointment's id string. A
                            // non-numeric id throws here, and the catch below skips just that
                            // appointment.
                            WeekViewEvent event1 = new WeekViewEvent(Long.parseLong(event.getId()), event.getAppointmentTitle(), startTime1, endTime1);
                            event1.setColor(getResources().getColor(R.color.colorPrimary));
                            events.add(event1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
        return events;
    }

    /**
     * Compact-calendar list callbacks; they keep nothing.
     */
    @Override
    public void getEventList(List<AppointmentModel> list, int year, int month, int pos) {

    }

    @Override
    public void getClassEvents(List<EventNotificationBean> list, int year, int month, int pos) {

    }

    @Override
    public void getSchoolEvents(List<EventNotificationBean> list, int year, int month, int pos) {

    }

    @Override
    public void onStudentSelected(boolean add, List<String> studentIds) {
        // The selection is copied only while the fragment is visible, and it replaces the previous
        // list. The add flag is not read.
        if (isVisible()) {
            studentIdList.clear();
            studentIdList.addAll(studentIds);
        }

    }

    /**
     * Both times are parsed as "hh:mm a" with the English locale, so AM and PM markers parse
     * whatever the device language. Returns true only when the first time is strictly later.
     * "03:00 PM" against "02:45 PM" gives true, equal times give false, and an unparseable input
     * gives false.
     */
    private boolean checkTimeForUpcoming(String time, String currentTime) {
        try {

            LocalTime startTime = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH).parseLocalTime(time);
            LocalTime now = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH).parseLocalTime(currentTime);
            return startTime.isAfter(now);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEventLongPress(WeekViewEvent weekViewEvent, RectF eventRect) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.select_operation));
        builder.setCancelable(true);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.raw_dilaog);
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        // selectedDate must already hold a yyyy-MM-dd value; a null or malformed value makes the
        // Joda parser throw.
        DateTime startDate = formatter.parseDateTime(selectedDate);
        DateTime today = formatter.parseDateTime(SmartClassApp.getInstance().currentDate());
        try {
            // The event start and the current time are both formatted "hh:mm a" so
            // checkTimeForUpcoming can compare them.
            Date eventDate = weekViewEvent.getStartTime().getTime();
            DateFormat df = new SimpleDateFormat("hh:mm a");
            df.setTimeZone(TimeZone.getDefault());
            serverTime = df.format(eventDate);
            Log.e("server Time :", "" + serverTime);
            Date now = Calendar.getInstance().getTime();
            new SimpleDateFormat("hh:mm a").setTimeZone(TimeZone.getDefault());
            currentTime = df.format(now);
            Log.e("current Time :", "" + currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Past dates offer only View. Future dates offer View, Edit and Delete. Today drops Edit
        // once the event's start time has passed, and keeps it if either time could not be
        // formatted.
        if (startDate.isAfter(today) || startDate.isEqual(today)) {
            if (startDate.isEqual(today)) {
                if (serverTime != null && currentTime != null) {
                    if (checkTimeForUpcoming(serverTime, currentTime)) {
                        arrayAdapter.add(getString(R.string.view));
                        arrayAdapter.add(getString(R.string.edit));
                        arrayAdapter.add(getString(R.string.delete));
                    } else {
                        arrayAdapter.add(getString(R.string.view));
                        arrayAdapter.add(getString(R.string.delete));
                    }
                } else {
                    arrayAdapter.add(getString(R.string.view));
                    arrayAdapter.add(getString(R.string.edit));
                    arrayAdapter.add(getString(R.string.delete));
                }
            } else {
                arrayAdapter.add(getString(R.string.view));
                arrayAdapter.add(getString(R.string.edit));
                arrayAdapter.add(getString(R.string.delete));
            }
        } else {
            arrayAdapter.add(getString(R.string.view));
        }
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String operation = arrayAdapter.getItem(which);
                if (!operation.equalsIgnoreCase(getString(R.string.edit))
                        && operation.equalsIgnoreCase(getString(R.string.view))
                        && selectedDate != null) {
                    DateFunction.compareDateWithTodayDate(selectedDate);
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {

    }

@OnClick({R.id.btn_Assign, R.id.btn_Cancel, R.id.img_attachment, R.id.iv_camera_AttachFile, R.id.img_edit,
        R.id.iv_SpeechToText_broad,R.id.linear_Time,R.id.linear_class,R.id.linear_date,R.id.linear_grade})
    public void onViewClicked(View view) {
        // One handler for every bound click, dispatched by view id.
        switch (view.getId()) {
            // This case has no break, so the attachment icon falls through and starts the same
            // camera flow as the camera icon.
            case R.id.img_attachment:

            case  R.id.iv_camera_AttachFile:
                // From Android 6 the camera permission is checked at run time. While it is denied,
                // only the permission request is made and the picker is not launched by this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA);
                    if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);

                    } else {
                        // Results come back with CONTENT_REQUEST and are merged into selectedFiles
                        // in onActivityResult.
                        startActivityForResult(new Intent(getActivity(), MyFileCameraActivity.class), CONTENT_REQUEST);
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), MyFileCameraActivity.class), CONTENT_REQUEST);
                }
                break;
            case R.id.iv_SpeechToText_broad:
                promptSpeechInput();
                break;
                case R.id.linear_date:
                setDate(txt_date);
                break;

            case R.id.linear_Time:
                setTime();
                break;
            // The grade dropdown lists every grade in the schedule. The section dropdown lists
            // only the sections of the grade now shown in txtGrade.
            case R.id.linear_grade:
                show_drop_down_to_select_option(linearGrade, "grade");

                break;
  case R.id.linear_class:
      show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.img_edit:
                // The edit pencil reopens the student dialog with the current gradeId and classId.
                getStudentListDialog();
                break;

            case R.id.btn_Cancel:
                clearSelections();

                break;

            case R.id.btn_Assign:
                // Checks run in a fixed order and the first failure stops the submit. A field
                // still showing its placeholder label, compared case-insensitively, counts as
                // unselected.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))){
                    Utility.showSnackBar(rvStudents, getString(R.string.please_select_grade));
                } else if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Utility.showSnackBar(rvStudents, getString(R.string.please_select_class));
                } else if (txtTime.getText().toString().equalsIgnoreCase(getString(R.string.select_time_label))) {
                    Utility.showSnackBar(rvStudents, getString(R.string.please_select_time));
                } else if(txt_date.getText().toString().equalsIgnoreCase(getString(R.string.select_date_label))){
                    Utility.showSnackBar(rvStudents, getString(R.string.select_date_label));
                } else if (et_incident_subject.getText().toString().trim().equals("")) {
                    et_incident_subject.setError(getString(R.string.enter_title));
                }else if (studentIdList.size() == 0 || !studentIdList.contains(studentId) || studentInfobean == null) {
                    Utility.showSnackBar(rvStudents, getString(R.string.select_student));
}else{
                    // Builds the incident from the current form and selection state and posts it
                    // at once. Attachments go in as the adapter's current items.
                    recordIncident(setStudentIncidentBean("save"));
                    }
                break;
        }
    }

    public IncidentBean setStudentIncidentBean(String action) {
        // Assembles the incident from three sources. The student entry comes from studentInfobean
        // plus the gradeId and classId picked in the dropdowns. The attachments and form fields
        // come from this screen. Staff and school fields come from entity.
        IncidentBean incident = new IncidentBean();
        IncidentBean.StudentProfileBean student = new IncidentBean.StudentProfileBean();
        // Any exception is caught and printed, and the bean is returned as filled so far. A null
        // studentInfobean still adds one empty student entry.
        try {
            if (studentInfobean != null) {
                // Grade and class come from the dropdown selection, not from the profile.
                if (classId != null) {
                    student.setClassId(classId);
                }
                if (gradeId != null) {
                    student.setGradeId(gradeId);
                }
                if (studentInfobean.getDob() != null) {
                    student.setDob(studentInfobean.getDob());
                }
                if (studentInfobean.getFirstName() != null) {
                    student.setFirstName(studentInfobean.getFirstName());
                }
                if (studentInfobean.getLastName() != null) {
                    student.setLastName(studentInfobean.getLastName());
                }
                if (studentInfobean.getPrimaryContact() != null && !studentInfobean.getPrimaryContact().isEmpty()) {
                    // The primary-contact label is sent upper-cased, so "mother" becomes "MOTHER".
                    student.setPrimaryContact(studentInfobean.getPrimaryContact().toUpperCase());
                }
                // The contact details are resolved separately, by the same rule that fills the
                // emergency-contact panel.
                student.setPrimaryContactInfo(setPrimaryContactBean());

                if (studentInfobean.getProfilePic() != null) {
                    student.setProfilePic(studentInfobean.getProfilePic());
                }
                if (studentInfobean.getStudentId() != null) {
                    student.setStudentId(studentInfobean.getStudentId());
                }
            }
            List<IncidentBean.StudentProfileBean> listData = new ArrayList<>();
            listData.add(student);
            incident.setStudents(listData);
            if (filesAdapter != null) {
                incident.setAttachments(filesAdapter.getItem());
            }
            // The teacher's email is the creator, and the created-on stamp is the current date
            // from Utility.
            incident.setCreatedBy(entity.getEmailId());
            incident.setCreatedOn(Utility.getCurrentDate());
            // Either the yyyy-MM-dd value picked in setDate or the short date set on start is
            // sent. A blank text leaves the date unset.
            if (txt_date != null&&!txt_date.getText().toString().isEmpty()) {
                incident.setDateOfIncident(txt_date.getText().toString());
            }
            // incidentTime is the last time picked in setTime, in "HH:mm:ss" form. With no pick
            // the field is left unset.
            if (incidentTime != null && !incidentTime.isEmpty()) {
                incident.setTimeOfIncident(incidentTime);
            }

            incident.setDetailsOfIncident(et_incident_desc.getText().toString().trim());
            incident.setTitle(et_incident_subject.getText().toString().trim());
incident.setStaffFirstName(entity.getFirstName());
            incident.setStaffLastName(entity.getLastName());
            incident.setStaffProfilePic(entity.getProfilePic());
            incident.setStaffId(entity.getStaffId());
            incident.setSchoolId(entity.getSchoolId());
            incident.setSchoolYear(entity.getSchoolYear());


        } catch (Exception e) {
            e.printStackTrace();
        }
        return incident;
    }

    public ParentDetailsBean setPrimaryContactBean() {
        // Resolves the student's emergency contact. A primary contact of "mother" maps to parent2,
        // "father" to parent1 and "guardian" to guardian, all matched case-insensitively. With no
        // primary contact, parent1 is used if it has a first name, otherwise parent2 if it has
        // one. An empty bean is returned when nothing matches, and any exception leaves the result
        // as assigned so far.
        ParentDetailsBean parentDetailsBean = new ParentDetailsBean();
        try {
            if (studentInfobean != null) {
                if (studentInfobean.getPrimaryContact() != null && !studentInfobean.getPrimaryContact().isEmpty()) {
                    // equalsIgnoreCase ignores the upper-casing of the literal, so "Mother",
                    // "MOTHER" and "mother" all match.
                    if (studentInfobean.getPrimaryContact().equalsIgnoreCase("mother".toUpperCase().toUpperCase())) {
                        if (studentInfobean.getParent2() != null) {
                            parentDetailsBean = studentInfobean.getParent2();
                        }
                    } else if (studentInfobean.getPrimaryContact().equalsIgnoreCase("father".toUpperCase())) {
                        if (studentInfobean.getParent1() != null) {
                            parentDetailsBean = studentInfobean.getParent1();
                        }
                    } else if (studentInfobean.getPrimaryContact().equalsIgnoreCase("guardian".toUpperCase())) {
                        if (studentInfobean.getGuardian() != null) {
                            parentDetailsBean = studentInfobean.getGuardian();
                        }
                    }
                } else if (studentInfobean.getParent1() != null && studentInfobean.getParent1().getFirstName() != null && !studentInfobean.getParent1().getFirstName().isEmpty()) {
                    parentDetailsBean = studentInfobean.getParent1();
                } else if (studentInfobean.getParent2() != null && studentInfobean.getParent2().getFirstName() != null && !studentInfobean.getParent2().getFirstName().isEmpty()) {
                    parentDetailsBean = studentInfobean.getParent2();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parentDetailsBean;
    }

    public void setTime() {
        // Opens a 12-hour time picker preset to now. The picked time is accepted only inside
        // school hours; otherwise a toast shows the allowed range.
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getActivity(), R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                try {
                    // Hour and minute are not padded: 9:05 gives "9:5:00". The Joda parse and
                    // print turn that into "09:05:00".
                    String time = selectedHour + ":" + selectedMinute + ":00";
                    if (time != null && !time.isEmpty()) {
                        DateTimeFormatter formatter3 = DateTimeFormat.forPattern("HH:mm:ss");
                        LocalTime time3 = formatter3.parseLocalTime(time);
                        // The picked time is kept aside and stored in incidentTime only once it
                        // passes the school-hours check below.
                        String pickedTime = formatter3.print(time3);

                        Date chosenTime = null;
                        Date startDate = null;
                        Date endDate = null;
                        Date now = null;
                        // "HH:mm" parses the leading part of "09:05:00" and ignores the trailing
                        // seconds. The school times are parsed the same way.
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        if (schoolStarttime == null || schoolEndtime == null) {
                            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            chosenTime = format.parse(pickedTime);
                            startDate = format.parse(schoolStarttime);
                            endDate = format.parse(schoolEndtime);
                            now = Calendar.getInstance().getTime();
                            String date = format.format(now);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // the picked time has to lie within school hours
                        if (chosenTime.after(startDate) && chosenTime.before(endDate) && chosenTime.before(now)) {
                            // The bounds are exclusive. With a start of 08:30, picking exactly
                            // 08:30 falls through to the toast.
                            incidentTime = pickedTime;
                            txtTime.setText(incidentTime);
                        }
else     {
    Toast.makeText(getActivity(), "Invalid Time! Please select time in between  " + schoolStarttime + " to " + schoolEndtime, Toast.LENGTH_LONG).show();
}
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } // on time picker time set

        }, mHour, mMinute, false);
        mTimePicker.setTitle(getString(R.string.select_time_label));
        mTimePicker.show();
    }

    private void show_drop_down_to_select_option(RelativeLayout anchorView, final String which) {
        // The popup is built only once the schedule has loaded with at least one row; otherwise
        // the tap does nothing.
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals("grade")) {
                // The grade list holds distinct grade ids in schedule order. Duplicates from
                // several schedule rows for one grade are skipped.
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean bean:teacherBeans) {
                    if(!gradeList.contains(bean.getGradeId())){
                        gradeList.add(bean.getGradeId());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(
                        getActivity(),
                        R.layout.list_dropdown_item,gradeList)
                );
            } else if (which.equals("class")) {
                // The section list holds the distinct, non-null section ids of rows whose grade
                // matches the shown grade text. It is sorted case-insensitively, so "b", "A", "C"
                // becomes A, b, C.
                classList.clear();
                for (TeacherClassScheduleModel.ResultBean bean:teacherBeans) {
                    if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                        if(bean.getSectionId()!= null&&!classList.contains(bean.getSectionId()))
                        classList.add(bean.getSectionId());
                    }
                }
                if (classList != null && classList.size() > 0) {
                    // sorting
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String s1, String s2) {
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(
                        getActivity(),
                        R.layout.list_dropdown_item,classList)
                );
            }

            // The popup is modal and anchored to the tapped row, so it sizes to its content under
            // that row.
            listPopupWindow.setAnchorView(anchorView);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (which.equals("grade")) {
                        // Picking a grade resets the section label and resolves gradeId from the
                        // schedule rows, so any earlier classId no longer matches the shown grade.
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText("Select Section");
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans,txtGrade.getText().toString());
                    } else if (which.equals("class")) {
                        // Picking a section resolves classId for the shown grade and section. The
                        // student dialog opens only when both ids are non-empty.
                        txtClass.setText(classList.get(position));
                        classId = SmartClassApp.getInstance().
                                getClassId(teacherBeans,txtGrade.getText().toString(),txtClass.getText().toString());
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            getStudentListDialog();

                        }
                    }
                    // The popup closes after every pick, whichever list it showed.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }

    private void getStudentListDialog() {
        // The student picker cannot be cancelled by tapping outside; only Done or Close dismisses
        // it. The grid has seven columns in landscape and four in portrait.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.raw_hw_student_list_dialog, null);
        dialog.setView(customView);
        RecyclerView recyclerView = customView.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = customView.findViewById(R.id.viewAnimator);
        TextView txtNoData = customView.findViewById(R.id.txt_no_data);
        android.content.res.Configuration config = getResources().getConfiguration();
        if (config.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        }
        // Done replaces the on-screen student list with the dialog's selection. The dialog runs in
        // single-choice mode, so the first selected entry becomes studentId and its profile and
        // incidents are loaded.
        dialog.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                studentListAdapter = new StudentListAdapter(getActivity());
                rvStudents.setAdapter(studentListAdapter);
                if (studentListDialogAdapter != null) {
                    rlEdit.setVisibility(View.VISIBLE);
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());

                    if (studentListDialogAdapter.getSelectedStudent().size() > 0) {
                        studentId = studentListDialogAdapter.getSelectedStudent().get(0).getStudentId();
                        studentInfobean = null;
                        getStudentInfo(studentId);
                    }



                }
            }
        });
        dialog.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog = dialog.create();
        // The student request is sent from onShow, so the dialog's views exist by the time the
        // response fills them.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // gradeId and classId are read at the moment the dialog shows, so they must
                // already be resolved by the dropdowns.
                studentListCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getSchoolId()
                        , gradeId, classId, SmartClassApp.getInstance().getTeacher().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    studentListDialogAdapter = new StudentListDialogAdapter(getActivity());
                                    recyclerView.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setSingleChoiceMode(true);
                                    studentListDialogAdapter.setOnStudentSelectedListener(IncidentFragment.this);
                                    studentListBeans = response.body().getResult();
                                    if (studentListBeans != null && studentListBeans.size() > 0) {
                                        // Students already shown on the form are matched by id and
                                        // pre-marked as selected, so reopening the dialog keeps
                                        // the earlier choice visible.
                                        if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {
                                            for (StudentAcademicBean item : studentListBeans) {
                                                for (StudentAcademicBean item2 : studentListAdapter.getVisibleStudent()) {
                                                    if (item.getStudentId().equals(item2.getStudentId())) {
                                                        item.setSelected(true);
                                                    }

                                                }

                                            }
                                            studentListDialogAdapter.addItem(studentListBeans);

                                        } else {
                                            studentListDialogAdapter.addItem(response.body().getResult());

                                        }
                                        // In the dialog's animator, child 1 is the grid and child
                                        // 2 the message text.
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
                                APIError error = APIError.parseError(response, getActivity(), "student_grade_class");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
                                // An HTTP error also closes the dialog, after its message view has
                                // been set.
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            viewAnimator.setDisplayedChild(2);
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

        // The width is set after show so it replaces the window's default size. A 1080-pixel-wide
        // screen gives 972.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        if (alertDialog != null && alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void onDayClick(int day, int month, int year) {
        // A calendar day tap becomes the selected date.
        setEventsForDayAdapter(day, month, year);

    }

    /**
     * Builds the selected date (yyyy-MM-dd) from the day picked on the calendar
     *
     * @param day   Date
     * @param month Month
     * @param year  Year
     */
    private void setEventsForDayAdapter(int day, int month, int year) {
        // Month and day are zero-padded to two digits, so month 3 and day 5 end in "-03-05",
        // matching the yyyy-MM-dd form onMonthChange compares against.
        StringBuilder monthBuilder = new StringBuilder();
        if (month < 10) {
            monthBuilder.append("0");
            monthBuilder.append(month);
        } else
            monthBuilder.append(month);
        StringBuilder dayBuilder = new StringBuilder();
        if (day < 10) {
            dayBuilder.append("0");
            dayBuilder.append(day);
        } else {
            dayBuilder.append(day);
        }
        selectedDate = (year + "-" + monthBuilder.toString() + "-" + dayBuilder.toString());
        Log.d("SELECTED DATE : ", "" + selectedDate);

        Calendar beginCal = Calendar.getInstance();
        beginCal.set(Calendar.DATE, day);
        beginCal.set(Calendar.MONTH, month - 1);
        beginCal.set(Calendar.YEAR, year);
        beginCal.set(Calendar.HOUR_OF_DAY, 0);
        beginCal.set(Calendar.MINUTE, 0);
        beginCal.set(Calendar.SECOND, 0);

    }


    @Override
    public void onReload(String operation) {
        // Reload requests are handled only while the fragment is visible; neither known operation
        // changes anything here.
        if (isVisible()) {
            switch (operation) {
                case "add_event":
                    break;
                case "update_event":
                    break;
            }
        }
    }

    /**
     * Shows a date picker (up to today) and sets the picked date to the textview
     *
     * @param textView TextView
     */

    private void setDate(final TextView textView) {
        // The picker starts at today, and today is also the latest allowed day.
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the digits ASCII, so the yyyy-MM-dd text stays parseable
                // whatever the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(calendar.getTime()));
                // The picked date feeds both the form label and selectedDate.
                selectedDate = sdf.format(calendar.getTime());
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
       // The upper bound is one second before now, which still allows today but nothing later.
       dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }


    private void cameraIntent() {
        // Launches the system camera; the result returns with REQUEST_CAMERA.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }



    private void clearSelections() {
        // Resets the create form. It empties the lists and attachments, restores every placeholder
        // label and shows an empty student list. It also relabels the button as create, hides the
        // edit pencil and re-enables the dropdown rows. Values held in gradeId, classId,
        // studentIdList and studentInfobean are left as they were.
        classList.clear();
        gradeList.clear();
        timeList.clear();
        subjectList.clear();
        durationList.clear();
        selectedFiles.clear();
        if (filesAdapter != null) {
            filesAdapter.clearAll();
        }
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
        et_incident_subject.getText().clear();
        et_incident_desc.getText().clear();
        txtGrade.setText(getString(R.string.select_grade_label));
        txtTime.setText(getString(R.string.select_time_label));
        txtClass.setText(getString(R.string.select_class_label));
        txt_date.setText(getString(R.string.select_date_label));

        rvStudents.setAdapter(new StudentListAdapter(getActivity()));
        btnAssign.setText(getString(R.string.create));
        rlEdit.setVisibility(View.GONE);

        linearGrade.setAlpha(1.0f);
        linearGrade.setEnabled(true);
        linearClass.setAlpha(1.0f);
        linearClass.setEnabled(true);
        linearTime.setAlpha(1.0f);
        linearTime.setEnabled(true);



    }

    private void hideProgress() {
        // Closes only the dialog created by showProgress, and only while it is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        // Each call creates a new non-cancelable dialog and overwrites the previous reference.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    /**
     * Appointment list read by onMonthChange. It is written to the saved state under
     * "all_appointment_list".
     */
    private ArrayList<AppointmentModel> results;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("all_appointment_list", results);
    }
    @Override
    public void onStop() {
        // Pending appointment requests are cancelled when the fragment stops; their failure
        // callbacks then see isCanceled.
        if (allCall != null) {
            allCall.cancel();
        }
        if (updateEventCall != null) {
            updateEventCall.cancel();
        }
        if (AddEventCall != null) {
            AddEventCall.cancel();
        }
        if (cancelCall != null) {
            cancelCall.cancel();
        }
        if (appointmentByIdcall != null) {
            appointmentByIdcall.cancel();
        }
        super.onStop();
    }
    /**
     * Set by onMonthChange when the selected date is today or later.
     */
    private boolean isActionButtonsVisible;
    /**
     * Showing speech input dialog
     */
    private void promptSpeechInput() {
        // Asks for free-form speech in the device language. The result returns with request code
        // 369, which onActivityResult matches. When no recognizer is installed, a toast is shown
        // instead.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(getActivity(), getString(R.string.speech_not_supported));
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The top recognition result goes into the subject when that field has focus, otherwise
        // into the description. It is appended after a space, so "fell" added to "Student" gives
        // "Student fell", and the cursor moves to the end.
        if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if (et_incident_subject.hasFocus()) {
                String old = et_incident_subject.getText().toString();
                if (old.isEmpty())
                    et_incident_subject.setText(result.get(0));
                else
                    et_incident_subject.setText(old + " " + result.get(0));
                et_incident_subject.setSelection(et_incident_subject.getText().toString().length());
            } else {
                String old = et_incident_desc.getText().toString();
                if (old.isEmpty())
                    et_incident_desc.setText(result.get(0));
                else
                    et_incident_desc.setText(old + " " + result.get(0));
                et_incident_desc.setSelection(et_incident_desc.getText().toString().length());
            }
        }
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("api");
            }
        } else if (requestCode == App_Constants.FILE_SELECT && resultCode == Activity.RESULT_OK) {

            if (selectedFiles == null) {

                selectedFiles = new ArrayList<>();

            }
            ArrayList<File> result = (ArrayList<File>) data.getSerializableExtra("upload");

            for (File item : result) {
                String path = item.getAbsolutePath();
                Log.e("PATH========", path);
                if (item.toString().contains("/")) {
                    FilesBean bean = new FilesBean(item.toString().substring(item.toString().lastIndexOf("/") + 1), path);
                    selectedFiles.add(bean);
                }
            }
            llAttachments.setVisibility(View.VISIBLE);
            rvAttachments.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            filesAdapter = new IncidentFilesAdapter(getActivity());
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(selectedFiles);
        } else if (requestCode == CONTENT_REQUEST) {


            if (resultCode == Activity.RESULT_OK) {


                if (resultCode == Activity.RESULT_OK) {

                    if (data != null) {
                        if (selectedFiles == null) {
                            selectedFiles = new ArrayList<>();
                        }
                        List<FilesBean> results = (List<FilesBean>) data.getSerializableExtra("upload");
                        selectedFiles.addAll(results);

                        List<FilesBean> fileNames=new ArrayList<>();

                        fileNames.addAll(selectedFiles);
                        llAttachments.setVisibility(View.VISIBLE);
                        if (rvAttachments.getItemDecorationCount() == 0) {
                            rvAttachments.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                        }
                        filesAdapter = new IncidentFilesAdapter(getActivity());
                        rvAttachments.setAdapter(filesAdapter);
                        filesAdapter.addItem(selectedFiles);
                    }

                }
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the bitmap to the shared image store under the title "Title" and returns the content
     * Uri parsed from the string the store returns.
     */
    public Uri getImageUri(FragmentActivity context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        // Reads the file path from the DATA column of the first row the content resolver returns
        // for the Uri.
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Compresses the file, keeping the original if compression fails, and uploads it as multipart
     * field "file" under the original name. The school id comes from the cached school info. A
     * successful result stores the server path in picUri; the other outcomes hide the progress
     * dialog and show a toast.
     */
    private void UploadFile(boolean upload, String path) {
        if (upload)
            Utility.showProgress(getActivity(), "Loading");
        File file = new File(path);
        File compressedImageFile = file;
        try {
            compressedImageFile = new Compressor(getActivity()).compressToFile(file);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        SmartClassApp.getInstance().getApi().upload(body, SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                picUri = response.body().getResult().getFilePath();
                            } else {
                                Utility.hideProgress();
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void getStudentInfo(String studentId) {
        // Loads the chosen student's profile. On a true status it stores the profile and brings up
        // the details panel. It then loads the student's incidents whatever the status was.
        Utility.showProgress(getActivity(), "Loading");
        getStudentInfoCall = SmartClassApp.getInstance().getApi().getStudentsInfo(
                SmartClassApp.getInstance().getTeacher().getSchoolId(), studentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            studentInfobean = response.body().getResult();
                            // performClick fires the group listener, which shows child 0 and fills
                            // the fields. When the tab is already checked no change event fires,
                            // so the same steps run here directly.
                            if (!rb_student_details_hist.isChecked()) {
                                rb_student_details_hist.performClick();
                            } else {
                                viewanim_studenthist.setDisplayedChild(0);

                                if (studentInfobean != null) {
                                    setPrimaryContactView();
                                }
                            }
                        }

                        getAllStudentIncidents(getActivity());

                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "get_student_info");

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }
    public void recordIncident(IncidentBean bean) {
        // The progress helper's dialog reference is cleared first, so showProgress starts from a
        // fresh dialog.
        Utility.pd = null;
        Utility.showProgress(getActivity(),"Processing...");
        // The Create button is locked to block double submits while the request is pending.
        Utility.lockButton(getActivity(), btnAssign, true);
        btnAssign.setClickable(false);

        commonCall = SmartClassApp.getInstance().getApi().recordIncident(bean);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.lockButton(getActivity(), btnAssign, false);
                btnAssign.setClickable(true);
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.lockButton(getActivity(), btnAssign, false);
                        btnAssign.setClickable(true);
                        Utility.hideProgress();
                        // A true status clears the subject, description, student list and
                        // attachments. It also resets the grade, time and section labels and shows
                        // child 3 of the student panel. The student's incident list is reloaded
                        // after any successful HTTP response.
                        if (response.body().isStatus()) {
                            et_incident_subject.setText("");
                            et_incident_desc.setText("");
                            if (studentListAdapter!= null) {
                                studentListAdapter.clear();
                            }
                            if (filesAdapter != null) {
                                filesAdapter.clearAll();
                            }
                            if (selectedFiles != null) {
                                selectedFiles.clear();
                                // An empty adapter is reattached so the attachment list on screen
                                // shows nothing after a save.
                                filesAdapter = new IncidentFilesAdapter(getActivity());
                                rvAttachments.setAdapter(filesAdapter);
                                filesAdapter.addItem(selectedFiles);
                            }
                            txtGrade.setText(getString(R.string.select_grade_label));
                            txtTime.setText(getString(R.string.select_time_label));
                            txtClass.setText(getString(R.string.select_class_label));
                            viewanim_studenthist.setDisplayedChild(3);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            Utility.lockButton(getActivity(), btnAssign, false);
                            btnAssign.setClickable(true);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        getAllStudentIncidents(getActivity());

                    } else {
                        Utility.lockButton(getActivity(), btnAssign, false);
                        btnAssign.setClickable(true);
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();


                    }
                } catch (Exception e) {
                    Utility.lockButton(getActivity(), btnAssign, false);
                    btnAssign.setClickable(true);
                    Utility.hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                    Utility.lockButton(getActivity(), btnAssign, false);
                    btnAssign.setClickable(true);
                }
            }
        });
        // enqueue returns at once, so these two lines run before any response arrives and keep
        // the button locked until then.
        Utility.lockButton(getActivity(), btnAssign, true);
        btnAssign.setClickable(false);

    }

    /**
     * Posts an edited incident and shows the server message whether or not the status is true. The
     * context argument is not read; toasts use the fragment's own context.
     */
    public void updateIncident(IncidentBean bean, Context context) {
        Utility.pd = null;
        Utility.showProgress(getActivity(),"Processing...");
        commonCall = SmartClassApp.getInstance().getApi().updateIncident(bean);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
    private void getAllIncidents(FragmentActivity activity) {
        // Fetches every incident this teacher filed in the current school and school year. A true
        // status passes the list to setHistoryAdapter. A false status or an HTTP error shows the
        // empty state, child 2.
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        getIncidentsCall = SmartClassApp.getInstance().getApi().getAllIncidentsofTeacher(
                SmartClassApp.getInstance().getTeacher().getSchoolId(),
                SmartClassApp.getInstance().getTeacher().getSchoolYear(), entity.getStaffId());
        getIncidentsCall.enqueue(new Callback<GetIncidentListResponse>() {
            @Override
            public void onResponse(Call<GetIncidentListResponse> call, Response<GetIncidentListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
getIncidentsResult=response.body().getResult();

setHistoryAdapter(getIncidentsResult);

                        } else {
                            history_viewAnimator_inc.setDisplayedChild(2);
                        }

                    } else {
                        history_viewAnimator_inc.setDisplayedChild(2);

                        APIError error = APIError.parseError(response, getActivity(), "get_student_info");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetIncidentListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }

    private void getAllStudentIncidents(FragmentActivity activity) {
        // Loads the selected student's incidents. The progress dialog opens only when a request
        // is sent, and no request is sent while studentId is null.
        if (studentId != null) {
            Utility.showProgress(getActivity(),"Loading");
            getIncidentsCall = SmartClassApp.getInstance().getApi().getAllStudentIncidents(
                    entity.getSchoolId(), entity.getSchoolYear(),studentId);

            getIncidentsCall.enqueue(new Callback<GetIncidentListResponse>() {
                @Override
                public void onResponse(Call<GetIncidentListResponse> call, Response<GetIncidentListResponse> response) {
                   try {
                        Utility.hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                getStudentIncidentsResult = response.body().getResult();
                                // A fresh adapter is attached for a non-empty list; an empty
                                // result attaches an empty adapter so the previous list is cleared.
                                if (getStudentIncidentsResult.size() > 0) {
                                    studenthistoryAdapter = new IncidentHistoryAdapter(getActivity());
                                    recyclerView_incidenthist.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    recyclerView_incidenthist.setAdapter(studenthistoryAdapter);
                                    studenthistoryAdapter.addItem(getStudentIncidentsResult);
                                } else {
                                    recyclerView_incidenthist.setAdapter(new IncidentHistoryAdapter(getActivity()));
                                }

                            }

                        } else {
                            APIError error = APIError.parseError(response, getActivity(), "get_student_info");

                        }
                    } catch (Exception e) {
                        Utility.hideProgress();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetIncidentListResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        Utility.hideProgress();
                    }
                }


            });
        }

    }
/**
 * Groups the selected student's incidents by month off the main thread. Incidents are ordered
 * newest first, and a header bean of type 1 is inserted before the first incident of each month.
 * The result is appended to sortedIncidentList and handed to historyAdapter.
 */
private class SetIncidentAdapterTask extends AsyncTask<List<IncidentBean>, Integer, List<IncidentBean>>{


    @Override
    protected void onProgressUpdate(Integer... values) {
        Utility.pd = null;
        Utility.showProgress(getActivity(),"Processing...");
    }

    @Override
    protected List<IncidentBean> doInBackground(List<IncidentBean>... lists) {
        List<IncidentBean> incidentRows = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        // When there are no student incidents the task returns null, and onPostExecute then adds
        // nothing.
        if (getStudentIncidentsResult != null && getStudentIncidentsResult.size() > 0) {
            Collections.sort(getStudentIncidentsResult, new Comparator<IncidentBean>() {
                @Override
                public int compare(IncidentBean incident1, IncidentBean incident2) {
                    if (incident2.getDateOfIncident() != null && incident1.getDateOfIncident() != null) {
                        // yyyy-MM-dd strings sort lexicographically in date order, so comparing
                        // the second to the first puts the newest date first.
                        return incident2.getDateOfIncident().compareTo(incident1.getDateOfIncident());
                    }
                    return 0;
                }
            });

            Log.e("Appointment Size ", "" + getStudentIncidentsResult.size());

            for (int i = 0; i < getStudentIncidentsResult.size(); i++) {
                IncidentBean model = getStudentIncidentsResult.get(i);
                if (model.getDateOfIncident() != null) {
                    DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                    DateTime date = formatter.parseDateTime(model.getDateOfIncident());
                        // The date is reformatted as "dd MMMM yyyy" and split on spaces. Index 1
                        // is the month name and index 2 the year, so a March date yields a header
                        // reading "March" plus the year.
                        String formattedDate = DateFunction.ConvertDate(model.getDateOfIncident(), "yyyy-MM-dd", "dd MMMM yyyy");
                        if (formattedDate.contains(" ")) {
                            String[] dateSplit = formattedDate.split(" ");
                            if (dateSplit.length > 2) {
                                String month = dateSplit[1];
                                String year = dateSplit[2];
                                // monthList keys on the month name and year, so each month of
                                // each year gets its own header.
                                if (!monthList.contains(month + " " + year)) {
                                    monthList.add(month + " " + year);
                                    IncidentBean monthBean = new IncidentBean();
                                    monthBean.setDateOfIncident(model.getDateOfIncident());
                                    monthBean.setType(1);
                                    monthBean.setMonth(month + " " + year);
                                    incidentRows.add(monthBean);
                                }
                                incidentRows.add(model);
                            }
                        }

                }
            }
            return incidentRows;
        }

        return null;
    }

    @Override
    protected void onPostExecute(List<IncidentBean> pastEvent) {
        Utility.hideProgress();
        // Only a non-empty result is appended. Adapter exceptions are swallowed so a late result
        // cannot crash the screen.
        if (pastEvent != null && pastEvent.size() > 0) {
            try {
                IncidentFragment.this.sortedIncidentList.addAll(pastEvent);
                historyAdapter.addItem(IncidentFragment.this.sortedIncidentList);
            } catch (Exception e) {

            }

        }

        super.onPostExecute(pastEvent);
    }
}
    public void initIncidentHisAdapter() {
        // Gives the student-incident list a vertical layout manager.
        recyclerView_incidenthist.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void setPrimaryContactView() {
        // Fills the physician fields from the profile, then the emergency-contact fields from the
        // contact setPrimaryContactBean resolves. Requires studentInfobean to be set. Any
        // exception, such as a non-numeric country code, stops the filling at that point and is
        // printed.
        try {
            etPciFirstName.setText("");
            etPciLastName.setText("");
            etPciPhoneNumber.setText("");
            etPciFaxNumber.setText("");
            etPciAddress.setText("");
            etEcFirstName.setText("");
            etEcLastName.setText("");
            etEcEmail.setText("");
            etEcPhone.setText("");
            etEcRelation.setText("");
            etEcAddress.setText("");
            if (studentInfobean.getPhysicianDetails() != null) {
                PhysicianDetailsBean physicianDetailsBean = studentInfobean.getPhysicianDetails();
                if (physicianDetailsBean.getFirstName() != null) {
                    etPciFirstName.setText(physicianDetailsBean.getFirstName());
                }
                if (physicianDetailsBean.getLastName() != null) {
                    etPciLastName.setText(physicianDetailsBean.getLastName());
                }
                if (physicianDetailsBean.getPhone() != null && !physicianDetailsBean.getPhone().isEmpty()) {
                    // phone is stored as "+(code)number"
                    if (physicianDetailsBean.getPhone().contains(")")) {
                        // Skipping the first two characters drops "+(", so "+(44)12345" gives code
                        // "44" and number "12345". A phone without ")" is shown whole.
                        String code = physicianDetailsBean.getPhone().substring(2, physicianDetailsBean.getPhone().lastIndexOf(")"));
                        String phoneNumber = physicianDetailsBean.getPhone().substring(physicianDetailsBean.getPhone().lastIndexOf(")") + 1);
                        etPciPhoneNumber.setText(phoneNumber);
                        countryCodePci.setCountryForPhoneCode(Integer.parseInt(code));
                    } else {
                        etPciPhoneNumber.setText(physicianDetailsBean.getPhone());
                    }
                }
                if (physicianDetailsBean.getFax() != null) {
                    etPciFaxNumber.setText(physicianDetailsBean.getFax());
                }
                if (physicianDetailsBean.getAddress() != null) {
                    etPciAddress.setText(physicianDetailsBean.getAddress().getFullAddress());
                }
            }
            ParentDetailsBean parentDetailsBean = setPrimaryContactBean();
            if (parentDetailsBean != null) {
                if (parentDetailsBean.getEmailId() != null) {
                    etEcEmail.setText(parentDetailsBean.getEmailId());
                }
                if (parentDetailsBean.getFirstName() != null) {
                    etEcFirstName.setText(parentDetailsBean.getFirstName());
                }
                if (parentDetailsBean.getLastName() != null) {
                    etEcLastName.setText(parentDetailsBean.getLastName());
                }

                if (parentDetailsBean.getPhoneNo() != null && !parentDetailsBean.getPhoneNo().isEmpty()) {
                    if (parentDetailsBean.getPhoneNo().contains(")")) {
                        // The contact phone follows the same "+(code)number" split as the
                        // physician phone.
                        String code = parentDetailsBean.getPhoneNo().substring(2, parentDetailsBean.getPhoneNo().lastIndexOf(")"));
                        String phoneNumber = parentDetailsBean.getPhoneNo().substring(parentDetailsBean.getPhoneNo().lastIndexOf(")") + 1);
                        etEcPhone.setText(phoneNumber);
                        countryCodeEc.setCountryForPhoneCode(Integer.parseInt(code));
                    } else {
                        etEcPhone.setText(parentDetailsBean.getPhoneNo());
                    }
                }
                if (parentDetailsBean.getRelation() != null) {
                    etEcRelation.setText(parentDetailsBean.getRelation());
                }
                if (parentDetailsBean.getAddress() != null) {
                    etEcAddress.setText(parentDetailsBean.getAddress().getFullAddress());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void initMedHisAdapter()
    {
        // Shows the medical panel. The list is rebuilt only when the profile flags a medical
        // condition; otherwise the panel keeps its previous contents.
        layout_medical_history_info.setVisibility(View.VISIBLE);
        recyclerView_medicalCondition.setLayoutManager(new LinearLayoutManager(getActivity()));

        studentMedHistoryAdapter = new StudentMedHistoryIncidentAdapter(getActivity(), new RecyclerviewClickListener() {
            @Override
            public void oneditClick(View view, int position) {
            }
        });
        if (studentInfobean != null && studentInfobean.isStudentWithMedicalCondition()) {
            studentMedHistoryList.clear();
            // Each allergy becomes a row labelled with the localized allergy type. Instructions,
            // symptom and source are copied as they are.
            if (studentInfobean.getAllergies() != null && studentInfobean.getAllergies().size() > 0) {
                for (int i = 0; i < studentInfobean.getAllergies().size(); i++) {
                    StudentMedHistory item = new StudentMedHistory();
                    item.setType(getString(R.string.allergy));

                    item.setInstructions(studentInfobean.getAllergies().get(i).getInstructions());
                    item.setSymptom(studentInfobean.getAllergies().get(i).getSymptom());
                    item.setSource(studentInfobean.getAllergies().get(i).getSource());

                    studentMedHistoryList.add(item);
                }
            }
            // Other conditions follow the allergies, so allergy rows always come first.
            if (studentInfobean.getOtherMedicalConditions() != null && studentInfobean.getOtherMedicalConditions().size() > 0) {
                for (int i = 0; i < studentInfobean.getOtherMedicalConditions().size(); i++) {
                    StudentMedHistory item2 = new StudentMedHistory();
                    item2.setType(getString(R.string.other));
                    item2.setInstructions(studentInfobean.getOtherMedicalConditions().get(i).getInstructions());
                    item2.setSymptom(studentInfobean.getOtherMedicalConditions().get(i).getSymptom());
                    item2.setSource(studentInfobean.getOtherMedicalConditions().get(i).getSource());

                    studentMedHistoryList.add(item2);
                }
            }
            // With no allergy or condition entries the list is hidden rather than shown empty.
            if (studentMedHistoryList != null && studentMedHistoryList.size() > 0) {

                recyclerView_medicalCondition.setVisibility(View.VISIBLE);
                recyclerView_medicalCondition.setLayoutManager(new LinearLayoutManager(getActivity()));

                StudentMedHistoryIncidentAdapter mAdapter = new StudentMedHistoryIncidentAdapter(getActivity(),
                        new RecyclerviewClickListener() {
                            @Override
                            public void oneditClick(View view, int position) {
                            }
                        });

                mAdapter.addItem(studentMedHistoryList);
                recyclerView_medicalCondition.setAdapter(mAdapter);
            } else {
                recyclerView_medicalCondition.setVisibility(View.GONE);
            }
        }
    }
    private void uploadDocument() {
        // Compresses each selected file, keeping the original if compression fails, and uploads
        // them together as multipart field "files". On success, selectedFiles is replaced by the
        // server's list and the incident is recorded with those entries.
        Utility.pd = null;
        Utility.showProgress(getActivity(),"Processing...");
        List<MultipartBody.Part> parts=new ArrayList<>();
        for (FilesBean bean:selectedFiles) {
            File file = new File(bean.getFilePath());
            File compressedImageFile = file;
            try {
              compressedImageFile = new Compressor(getActivity()).compressToFile(file);
            } catch (Exception e) {
              e.printStackTrace();
            }


            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);
            MultipartBody.Part body =MultipartBody.Part.createFormData("files",file.getName(), requestFile);
            parts.add(body);
        }
            attachMentCall = SmartClassApp.getInstance().getApi().uploadMultipleFile(parts, entity.getSchoolId());
            attachMentCall.enqueue(new Callback<MultipleImageUpload>() {

                @Override
                public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            Utility.hideProgress();
                            if (response.body().isStatus()) {
                                if (response.body().getResult() != null) {
                                    if (selectedFiles != null) {
                                        selectedFiles.clear();
                                    }
                                    selectedFiles = response.body().getResult();
                                     // setStudentIncidentBean reads attachments from filesAdapter,
                                     // so the adapter is rebuilt with the server entries before
                                     // the incident is built. This adapter is not attached to a
                                     // RecyclerView.
                                     filesAdapter=new IncidentFilesAdapter(getActivity());
                                    filesAdapter.addItem(selectedFiles);
                                    recordIncident(setStudentIncidentBean("save"));

                                }
                                else {
                                   Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            APIError error = APIError.parseError(response, getActivity(), "api_multiple_file_upload");
                            Utility.error(getActivity(), error.message());

                        }
                    } catch (Exception e) {
                       Utility.hideProgress();
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                   Utility.hideProgress();
                    Log.e("ERROR UPLOAD", "" + t.getMessage());
                    Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            });

        }
    /**
     * Builds the teacher's grouped incident list. Incidents are sorted newest first by date and,
     * within a day, by time. Future-dated entries are dropped and a month header is inserted
     * before each month's first incident. An empty or null response leaves the screen unchanged,
     * and an exception shows its message in a toast.
     */
    public void setHistoryAdapter(List<IncidentBean> response){
        try {
            List<IncidentBean> sortedIncidentList=new ArrayList<>();
            List<String> monthList = new ArrayList<>();
            if (response!= null && response.size() > 0) {
                Collections.sort(response, new Comparator<IncidentBean>() {
                    @Override
                    public int compare(IncidentBean incident1, IncidentBean incident2) {
                        // A missing time is written back into the bean as "00:00:00", so undated
                        // times sort last within their day.
                        if(incident2.getTimeOfIncident()==null|| incident2.getTimeOfIncident().isEmpty()){
                            incident2.setTimeOfIncident("00:00:00");
                        }
                        if(incident1.getTimeOfIncident()==null|| incident1.getTimeOfIncident().isEmpty()){
                            incident1.setTimeOfIncident("00:00:00");
                        }
                       SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
                        try {

                            return sdf.parse(incident2.getTimeOfIncident()).compareTo(sdf.parse(incident1.getTimeOfIncident()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        return 0;
                    }
                });
                // Collections.sort is stable, so this date sort keeps the time order from the
                // first pass. Two incidents on one day at 09:00 and 14:30 end up as 14:30, then
                // 09:00.
                Collections.sort(response, new Comparator<IncidentBean>() {
                    @Override
                    public int compare(IncidentBean incident1, IncidentBean incident2) {
                        if (incident2.getDateOfIncident() != null && incident1.getDateOfIncident() != null) {
                            return incident2.getDateOfIncident().compareTo(incident1.getDateOfIncident());
                        }
                        return (incident1.getDateOfIncident() == null ? 1 : 0) - (incident2.getDateOfIncident() == null ? 1 : 0);
                    }
                });
                historyAdapter = new IncidentHistoryAdapter(getActivity());
                rv_history_incident.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_history_incident.setAdapter(historyAdapter);

                Log.e("Appointment Size ", "" + response.size());

                for (int i = 0; i < response.size(); i++) {
                    IncidentBean model = response.get(i);
                    if (model.getDateOfIncident() != null) {
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        DateTime date = formatter.parseDateTime(model.getDateOfIncident());
                        // The cutoff is the start of tomorrow, so today's incidents are included
                        // and later dates are not.
                        DateTime endDate = formatter.parseDateTime(SmartClassApp.getInstance().currentDate()).plusDays(1);
                        if (date.isBefore(endDate)) {

                            String formattedDate = DateFunction.ConvertDate(model.getDateOfIncident(), "yyyy-MM-dd", "dd MMMM yyyy");
                            if (formattedDate.contains(" ")) {
                                String[] dateSplit = formattedDate.split(" ");
                                if (dateSplit.length > 2) {
                                    String month = dateSplit[1];
                                    String year = dateSplit[2];
                                    // One header per month of each year, recording that month's
                                    // first date, its name and its year.
                                    if (!monthList.contains(month + " " + year)) {
                                        monthList.add(month + " " + year);
                                        IncidentBean monthBean = new IncidentBean();
                                        monthBean.setDateOfIncident(model.getDateOfIncident());
                                        monthBean.setType(1);
                                        monthBean.setMonth(month + " " + year);
                                        sortedIncidentList.add(monthBean);
                                    }
                                    sortedIncidentList.add(model);
                                }
                            }
                        }

                    }
                }
                // With entries the list is shown as child 1; when everything was filtered out, the
                // empty state, child 2, is shown.
                if (sortedIncidentList != null && sortedIncidentList.size() > 0) {
                    history_viewAnimator_inc.setDisplayedChild(1);
                    historyAdapter.addItem(sortedIncidentList);
                }else{
                    history_viewAnimator_inc.setDisplayedChild(2);

                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    public void setStudentHistoryAdapter(List<IncidentBean> response) {
        try {
            // Attaches a fresh adapter to the student-incident list and starts
            // SetIncidentAdapterTask. The visibility check at the end reads sortedIncidentList as
            // it stands when this method runs, before the task has finished.
            studenthistoryAdapter = new IncidentHistoryAdapter(getActivity());
            recyclerView_incidenthist.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_incidenthist.setAdapter(studenthistoryAdapter);
            new SetIncidentAdapterTask().execute();

            List<IncidentBean> incidentRows = new ArrayList<>();
            List<String> monthList = new ArrayList<>();
            if (response != null && response.size() > 0) {
                Collections.sort(response, new Comparator<IncidentBean>() {
                    @Override
                    public int compare(IncidentBean incident1, IncidentBean incident2) {
                        if (incident2.getDateOfIncident() != null && incident1.getDateOfIncident() != null) {
                            return incident2.getDateOfIncident().compareTo(incident1.getDateOfIncident());
                        }
                        return (incident1.getDateOfIncident() == null ? 1 : 0) - (incident2.getDateOfIncident() == null ? 1 : 0);
                    }
                });

                Log.e("Appointment Size ", "" + response.size());

                for (int i = 0; i < response.size(); i++) {
                    IncidentBean model = response.get(i);
                    if (model.getDateOfIncident() != null) {
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        DateTime date = formatter.parseDateTime(model.getDateOfIncident());
                        String formattedDate = DateFunction.ConvertDate(model.getDateOfIncident(), "yyyy-MM-dd", "dd MMMM yyyy");
                        if (formattedDate.contains(" ")) {
                            String[] dateSplit = formattedDate.split(" ");
                            if (dateSplit.length > 2) {
                                String month = dateSplit[1];
                                String year = dateSplit[2];
                                if (!monthList.contains(month + " " + year)) {
                                    monthList.add(month + " " + year);
                                    IncidentBean monthBean = new IncidentBean();
                                    monthBean.setDateOfIncident(model.getDateOfIncident());
                                    monthBean.setType(1);
                                    monthBean.setMonth(month + " " + year);
                                    incidentRows.add(monthBean);
                                }
                                incidentRows.add(model);
                            }
                        }

                    }
                }
            }
            // The student list is shown only when sortedIncidentList already holds entries;
            // otherwise the no-data text is shown.
            if (sortedIncidentList != null && sortedIncidentList.size() > 0) {
                studenthistoryAdapter.addItem(sortedIncidentList);
                recyclerView_incidenthist.setVisibility(View.VISIBLE);
                txt_no_data_available_hist.setVisibility(View.GONE);
            } else {
                recyclerView_incidenthist.setVisibility(View.GONE);
                txt_no_data_available_hist.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Shared grouped list that SetIncidentAdapterTask appends to. setHistoryAdapter builds its own
     * local list of the same name instead.
     */
    private List<IncidentBean> sortedIncidentList=new ArrayList<>();
}
