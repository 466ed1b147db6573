/*
 * Binding the views in onCreate comes before Init, which starts the timetable request and, for an
 * edit, fills the form and locks grade, section and repeat. The TeacherTimetable.Answer callback
 * stores the timetable rows in teacherBeans and switches the animator to the form. The grade and
 * section pop-ups read those rows, and they set gradeId and classId, which isFormValid requires
 * before saveEvent builds the EventNotificationBean and posts it. onActivityResult routes three
 * kinds of result: dictated text, uploaded files, and results under request code 285, whose "api"
 * extra replays either the timetable load or the save. onDestroy cancels both pending calls.
 */
package ca.elvenix.smartclass.events.class_events.create;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.TeacherTimetable;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.camera.MyFileCameraActivity;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.SchoolChannelResponse;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a class event for one grade and section of the teacher's timetable, or edits one when
 * started with "action" = "edit" and the event under "object". The form holds the date, start
 * and end time, repeat and expiry, an override flag, a title, a message (which can be dictated)
 * and attachments, which are uploaded by MyFileCameraActivity before they are listed here. A
 * saved event returns RESULT_OK. parentViewAnimator shows child 0 while the timetable loads and
 * child 1 with the form.
 */
public class CreateClassEventActivity extends AppCompatActivity {

    /**
     * Intent extra key and values a caller uses to open this screen in edit mode; only the value
     * EDIT under ACTION turns edit mode on.
     */
    public static final String OBJECT = "object";
    public static final String ACTION = "action";
    public static final String EDIT = "edit";
    /**
     * Tells show_drop_down_to_select_option which list to build and which field a pick writes to.
     */
    private static final String GRADE = "grade";
    private static final String CLASS = "class";
    private static final String REPEAT = "repeat";
    /**
     * Request code for the MyFileCameraActivity result, whose "upload" extra holds the uploaded
     * files.
     */
    private static final int CONTENT_REQUEST = 1337;
    private static final int CAMERA_REQUEST_PERMISSION = 100;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_SpeechToText)
    ImageView ivSpeechToText;
    @BindView(R.id.img_attachment)
    ImageView imgAttachment;
    @BindView(R.id.iv_camera_AttachFile)
    ImageView ivCameraAttachFile;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.txt_Date)
    TextView txtDate;
    @BindView(R.id.date_img)
    ImageView dateImg;
    @BindView(R.id.linear_date)
    RelativeLayout linearDate;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.start_img)
    ImageView startImg;
    @BindView(R.id.linear_start)
    RelativeLayout linearStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.end_img)
    ImageView endImg;
    @BindView(R.id.linear_end)
    RelativeLayout linearEnd;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.chk_override)
    CheckBox chk_override;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.txt_repeat)
    TextView txtRepeat;
    @BindView(R.id.repeat_img)
    ImageView repeatImg;
    @BindView(R.id.linear_repeat)
    RelativeLayout linearRepeat;
    @BindView(R.id.txt_expire)
    TextView txtExpire;
    @BindView(R.id.expire_img)
    ImageView expireImg;
    @BindView(R.id.linear_expire)
    RelativeLayout linearExpire;
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    /**
     * The event being edited; null while creating.
     */
    private EventNotificationBean bean;
    /**
     * Stays null until the timetable answer delivers rows; the grade and section pop-ups and the
     * id lookups read it.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    private final ArrayList<String> repeatList = new ArrayList<>();
    /**
     * Null until a grade is picked or an event is loaded, and null fails isFormValid; picking a
     * new grade resets classId to null.
     */
    private String gradeId;
    private String classId;
    private boolean override;
    /**
     * The picked date; the time pickers open at its hour and minute.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    /**
     * Today's date at the picked start hour and minute, with seconds cleared; it stays 0 until a
     * start time is picked in this screen, so in edit mode the end picker accepts any time.
     */
    private long startTimeInMillis = 0;
    /**
     * Uploaded attachments sent with the event; FilesAdapter shows this same list.
     */
    private final List<FilesBean> selectedFiles = new ArrayList<>();
    private FilesAdapter filesAdapter;
    /**
     * Both calls are kept so onDestroy can cancel them.
     */
    private Call<TeacherClassScheduleModel> scheduleCall;
    private Call<SchoolChannelResponse> saveCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_class_event);
        ButterKnife.bind(this);
        setHeaderInfo();
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        filesAdapter = new FilesAdapter(this);
        rvAttachments.setAdapter(filesAdapter);
        // Init runs after ButterKnife.bind because it writes to the bound views.
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar has installed the
        // toolbar.
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.class_activity) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Starts the timetable request and, in edit mode, fills the form from the event; grade,
     * section and repeat cannot change while editing.
     */
    private void Init() {
        ApiCall();
        txtRepeat.setText(App_Constants.DONOTREPEAT);
        llAttachments.setVisibility(View.GONE);
        // Without extras, or with any action other than "edit", bean stays null and the screen
        // creates a new event.
        if (getIntent().getExtras() != null && EDIT.equals(getIntent().getStringExtra(ACTION))) {
            bean = (EventNotificationBean) getIntent().getSerializableExtra(OBJECT);
        }
        if (bean == null) return;

        gradeId = bean.getGradeId();
        classId = bean.getSectionId();
        // The labels show the raw grade and section ids from the event, and not names picked from
        // the timetable.
        txtGrade.setText(bean.getGradeId());
        txtClass.setText(bean.getSectionId());
        txtDate.setText(DateFunction.ConvertDate(bean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy"));
        txtStart.setText(bean.getEventNotificationStartTime());
        txtEnd.setText(bean.getEventNotificationEndTime());
        // Only a three-part yyyy-MM-dd value moves myCalendar; Calendar months count from zero, so
        // a month part of 3 becomes month 2, which is March.
        if (bean.getEventNotificationStartDate() != null && bean.getEventNotificationStartDate().split("-").length == 3) {
            String[] parts = bean.getEventNotificationStartDate().split("-");
            myCalendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        if (bean.getTimePeriod() != null && !bean.getTimePeriod().isEmpty()) {
            txtRepeat.setText(bean.getTimePeriod());
        }
        // The expiry row opens only for a repeating event that has an end date; for "do not
        // repeat", or with no end date, it stays hidden, so saveEvent will reuse the start date as
        // the end date.
        if (bean.getTimePeriod() != null && !bean.getTimePeriod().equalsIgnoreCase(App_Constants.DONOTREPEAT)
                && !bean.getTimePeriod().isEmpty() && bean.getEventNotificationEndDate() != null) {
            linearExpire.setVisibility(View.VISIBLE);
            txtExpire.setText(DateFunction.ConvertDate(bean.getEventNotificationEndDate(), "yyyy-MM-dd", "dd MMM yyyy"));
        }
        override = bean.isOverride();
        chk_override.setChecked(override);
        title.setText(bean.getEventNotificationShortMessage());
        msg.setText(bean.getEventNotificationLongMessage());
        if (bean.getFiles() != null && bean.getFiles().size() > 0) {
            // The event's files join selectedFiles, so an update sends them again together with
            // any new uploads.
            selectedFiles.addAll(bean.getFiles());
            showFiles();
        }
        sendfeedback.setText(getString(R.string.update));
        // Disabling the rows blocks their clicks, and the 0.5 alpha shows them as locked.
        linearGrade.setEnabled(false);
        linearSection.setEnabled(false);
        linearRepeat.setEnabled(false);
        linearGrade.setAlpha(0.5f);
        linearSection.setAlpha(0.5f);
        linearRepeat.setAlpha(0.5f);
    }

    private void showFiles() {
        // A fresh adapter is built on each call and handed the whole selectedFiles list, so
        // earlier rows are not added twice.
        filesAdapter = new FilesAdapter(this);
        rvAttachments.setAdapter(filesAdapter);
        filesAdapter.addItem(selectedFiles);
        llAttachments.setVisibility(selectedFiles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Called by FilesAdapter when a row's remove button is pressed.
     */
    public void removeUploadItem(FilesBean filesBean) {
        selectedFiles.remove(filesBean);
        // The section is hidden only once the adapter reports no rows left.
        if (filesAdapter != null && filesAdapter.getItemCount() == 0) {
            llAttachments.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_SpeechToText, R.id.img_attachment, R.id.iv_camera_AttachFile, R.id.linear_date,
            R.id.linear_start, R.id.linear_end, R.id.chk_override, R.id.linear_Grade, R.id.linear_Section,
            R.id.linear_repeat, R.id.linear_expire, R.id.sendfeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;
            case R.id.img_attachment:
            case R.id.iv_camera_AttachFile:
                // From API 23 the camera permission is asked for at run time;
                // onRequestPermissionsResult then starts the same activity when it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_PERMISSION);
                } else {
                    startActivityForResult(new Intent(this, MyFileCameraActivity.class), CONTENT_REQUEST);
                }
                break;
            case R.id.linear_date:
                setDate(txtDate);
                break;
            case R.id.linear_start:
                setTime(txtStart, true);
                break;
            case R.id.linear_end:
                setTime(txtEnd, false);
                break;
            case R.id.chk_override:
                // The click fires after the box toggles, so isChecked already holds the new state.
                override = chk_override.isChecked();
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.linear_repeat:
                show_drop_down_to_select_option(linearRepeat, REPEAT);
                break;
            case R.id.linear_expire:
                setDate(txtExpire);
                break;
            case R.id.sendfeedback:
                if (isFormValid()) {
                    // The button stays unclickable while the save is in flight; each failure path
                    // in saveEvent's callback makes it clickable again.
                    sendfeedback.setClickable(false);
                    saveEvent();
                }
                break;
        }
    }

    /**
     * Checks the fields in screen order and reports the first one missing.
     */
    private boolean isFormValid() {
        String message = null;
        // A field still showing its placeholder label counts as empty, just like a blank one.
        if (txtDate.getText().toString().isEmpty() || txtDate.getText().toString().equalsIgnoreCase(getString(R.string.date_label))) {
            message = getString(R.string.please_select_date);
        } else if (txtStart.getText().toString().isEmpty() || txtStart.getText().toString().equalsIgnoreCase(getString(R.string.select_time_from))) {
            message = getString(R.string.please_select_time_from);
        } else if (txtEnd.getText().toString().isEmpty() || txtEnd.getText().toString().equalsIgnoreCase(getString(R.string.select_time_to))) {
            message = getString(R.string.please_select_time_to);
        } else if (txtEnd.getText().toString().compareTo(txtStart.getText().toString()) <= 0) {
            message = "End time should be greater than Start time";
        } else if (gradeId == null) {
            message = getString(R.string.select_grade);
        } else if (classId == null) {
            message = getString(R.string.select_class);
        } else if (linearExpire.getVisibility() == View.VISIBLE && (txtExpire.getText().toString().isEmpty()
                || txtExpire.getText().toString().equalsIgnoreCase(getString(R.string.expiry_date_lable)))) {
            message = getString(R.string.please_select_expiry_date);
        } else if (title.getText().toString().trim().isEmpty()) {
            message = getString(R.string.enter_title);
        } else if (msg.getText().toString().trim().isEmpty()) {
            message = getString(R.string.enter_msg);
        }
        if (message != null) {
            // The snackbar is anchored to the message field; only the first failing check is
            // reported.
            Utility.showSnackBar(msg, message);
            return false;
        }
        return true;
    }

    /**
     * Loads today's timetable; its rows feed the grade and section lists.
     */
    private void ApiCall() {
        // Child 0 stays on screen until the answer's onLoaded shows the form.
        parentViewAnimator.setDisplayedChild(0);
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        // The schedule is asked for with today's short date plus the teacher's school, school year
        // and staff id.
        scheduleCall = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(Utility.getshortCurrentDate(),
                teacher.getSchoolId(), teacher.getSchoolYear(), teacher.getStaffId());
        scheduleCall.enqueue(new TeacherTimetable.Answer(this, msg) {
            @Override
            protected void onLoaded() {
                parentViewAnimator.setDisplayedChild(1);
            }

            @Override
            protected void onRows(List<TeacherClassScheduleModel.ResultBean> rows) {
                teacherBeans = rows;
            }
        });
    }

    /**
     * Builds the event from the form and posts it, as a new event or as an update of bean.
     */
    private void saveEvent() {
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        EventNotificationBean event = new EventNotificationBean();
        // An update keeps the event's id, creator, creation time and repeat id, and stamps the
        // updater; a new event gets only the creation fields.
        if (bean != null) {
            event.setId(bean.getId());
            event.setCreatedBy(bean.getCreatedBy());
            event.setCreatedOn(bean.getCreatedOn());
            event.setRepeatEventId(bean.getRepeatEventId());
            event.setUpdatedBy(teacher.getEmailId());
            event.setUpdatedOn(Utility.getCurrentDate());
        } else {
            event.setCreatedBy(teacher.getEmailId());
            event.setCreatedOn(Utility.getCurrentDate());
        }
        event.setChannelType(App_Constants.SECTION);
        event.setEventNotificationType(App_Constants.EVENT);
        event.setGradeId(gradeId);
        event.setSectionId(classId);
        event.setOverride(override);
        // The label's "dd MMM yyyy" text, written by setDate, is turned back into the yyyy-MM-dd
        // form that Init reads.
        event.setEventNotificationStartDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        event.setEventNotificationStartTime(txtStart.getText().toString());
        event.setEventNotificationEndTime(txtEnd.getText().toString());
        // The visibility of the expiry row decides the end date; a non-repeating event ends on its
        // start date.
        if (linearExpire.getVisibility() == View.VISIBLE) {
            event.setEventNotificationEndDate(DateFunction.ConvertDate(txtExpire.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        } else {
            event.setEventNotificationEndDate(event.getEventNotificationStartDate());
        }
        event.setTimePeriod(txtRepeat.getText().toString());
        event.setEventNotificationShortMessage(title.getText().toString().trim());
        event.setEventNotificationLongMessage(msg.getText().toString().trim());
        event.setSchoolId(teacher.getSchoolId());
        event.setSchoolYear(teacher.getSchoolYear());
        event.setStaffId(teacher.getStaffId());
        event.setStaffEmailId(teacher.getEmailId());
        event.setStaffFirstName(teacher.getFirstName());
        event.setStaffLastName(teacher.getLastName());
        event.setStaffProfilePic(teacher.getProfilePic());
        // Each file is sent as a new bean that carries only the name, path and media type.
        List<FilesBean> files = new ArrayList<>();
        for (FilesBean file : selectedFiles) {
            FilesBean copy = new FilesBean(file.getFileName(), file.getFilePath());
            copy.setMediaType(file.getMediaType());
            files.add(copy);
        }
        event.setFiles(files);

        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        // The tag names the chosen call for APIError.parseError, and the choice between update and
        // create follows edit mode.
        final String tag;
        if (bean != null) {
            tag = App_Constants.API_UPDATE_EVENT_TO_CLASS;
            saveCall = SmartClassApp.getInstance().getApi().updateClassActivities(event);
        } else {
            tag = App_Constants.API_CREATE_CLASS_ACTIVITY;
            saveCall = SmartClassApp.getInstance().getApi().createClassActivities(event);
        }
        saveCall.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // The server's message is shown whatever the status; a null body throws
                        // here and ends in the catch below.
                        Toast.makeText(CreateClassEventActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().isStatus()) {
                            // Only a true status closes the screen with RESULT_OK; a false status
                            // leaves the form open and makes the button clickable again.
                            setResult(Activity.RESULT_OK, new Intent());
                            finish();
                        } else {
                            sendfeedback.setClickable(true);
                        }
                    } else {
                        sendfeedback.setClickable(true);
                        APIError error = APIError.parseError(response, CreateClassEventActivity.this, tag);
                        Utility.error(CreateClassEventActivity.this, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendfeedback.setClickable(true);
                    Utility.showSnackBar(msg, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // A call cancelled in onDestroy also lands here, and it skips the UI work because
                // the screen is already going away.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    sendfeedback.setClickable(true);
                    Utility.showSnackBar(msg, App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Date picker for the event date or the expiry date; days before today cannot be picked, nor
     * an expiry before the event date.
     */
    private void setDate(final TextView target) {
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                if (target == txtDate) {
                    myCalendar.set(year, month, dayOfMonth);
                }
                // Locale.US keeps the month abbreviation in the form that saveEvent and
                // isFormValid parse back.
                target.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(picked.getTime()));
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        // The event date can be no earlier than now, less one second; the expiry date can be no
        // earlier than myCalendar, that is, the picked event date at the time of day myCalendar
        // holds.
        dialog.getDatePicker().setMinDate(target == txtDate ? System.currentTimeMillis() - 1000 : myCalendar.getTimeInMillis());
        dialog.show();
    }

    /**
     * 24-hour time picker writing HH:mm:ss; an end time not after the start time is refused.
     */
    private void setTime(final TextView target, final boolean isStart) {
        TimePickerDialog dialog = new TimePickerDialog(this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Both times are placed on today's date, so only the hour and minute decide the
                // comparison.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                if (isStart) {
                    startTimeInMillis = cal.getTimeInMillis();
                } else if (startTimeInMillis >= cal.getTimeInMillis()) {
                    Toast.makeText(getApplicationContext(), "End time should be greater than Start time", Toast.LENGTH_LONG).show();
                    return;
                }
                // Hour 9 and minute 5 give "09:05:00"; the padding is what lets isFormValid
                // compare the times as text.
                target.setText(String.format(Locale.US, "%02d:%02d:00", hourOfDay, minute));
            }
        }, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true);
        dialog.setTitle(getString(R.string.select_time_label));
        dialog.show();
    }

    /**
     * Pop-up under the tapped row: grades of the timetable, the sections of the chosen grade, or
     * the repeat choices. Nothing opens before the timetable has loaded.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchor, final String which) {
        List<String> options;
        if (which.equals(REPEAT)) {
            // The repeat list is rebuilt on each open, so it never collects duplicates.
            repeatList.clear();
            repeatList.add(App_Constants.DONOTREPEAT);
            repeatList.add(App_Constants.DAILY);
            repeatList.add(App_Constants.WEEKLY);
            repeatList.add(App_Constants.MONTHLY);
            repeatList.add(App_Constants.YEARLY);
            options = repeatList;
        } else {
            // Grade mode lists choices from the timetable rows; section mode also receives the
            // current gradeId and grade label. A null result opens nothing and shows no toast.
            options = TeacherTimetable.choices(this, teacherBeans, which.equals(GRADE), gradeId,
                    txtGrade.getText().toString());
            if (options == null) return;
        }
        if (options.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        TeacherTimetable.popup(this, anchor, R.layout.list_item, options, new TeacherTimetable.Pick() {
            @Override
            public void onPick(String picked) {
                if (which.equals(GRADE)) {
                    txtGrade.setText(picked);
                    // The grade id is looked up from the picked label in the timetable rows, and
                    // the section is cleared because sections belong to one grade.
                    gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, picked);
                    txtClass.setText(getString(R.string.select_class_label));
                    classId = null;
                } else if (which.equals(CLASS)) {
                    txtClass.setText(picked);
                    // The section id is looked up by grade label and section label together.
                    classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), picked);
                } else {
                    txtRepeat.setText(picked);
                    // Any choice other than "do not repeat" opens the expiry row, which then
                    // becomes required and supplies the end date.
                    linearExpire.setVisibility(picked.equals(App_Constants.DONOTREPEAT) ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // Without a speech recognizer on the device, the start throws and a toast reports that
            // speech is not supported.
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(this, getString(R.string.speech_not_supported));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && !result.isEmpty()) {
                // Dictation goes to the title while it has focus, otherwise to the message.
                EditText target = title.hasFocus() ? title : msg;
                String text = target.getText().toString();
                // Dictated text is appended after a space: "Math test" plus "on Friday" becomes
                // "Math test on Friday".
                target.setText(text.isEmpty() ? result.get(0) : text + " " + result.get(0));
                // The cursor moves to the end of the new text.
                target.setSelection(target.getText().length());
            }
        } else if (requestCode == CONTENT_REQUEST) {
            // The uploaded files are appended to any already selected, and the list is redrawn.
            List<FilesBean> uploaded = (List<FilesBean>) data.getSerializableExtra("upload");
            if (uploaded != null && !uploaded.isEmpty()) {
                selectedFiles.addAll(uploaded);
                showFiles();
            }
        } else if (requestCode == 285) {
            // The "api" extra names the call to repeat: the timetable load runs again, while
            // create or update clicks the button, which runs validation and saves anew.
            String api = data.getStringExtra("api");
            if (App_Constants.API_TEACHER_CLASS_SCHEDULE.equals(api)) {
                ApiCall();
            } else if (App_Constants.API_CREATE_CLASS_ACTIVITY.equals(api) || App_Constants.API_UPDATE_EVENT_TO_CLASS.equals(api)) {
                sendfeedback.performClick();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_PERMISSION) {
            // An empty grantResults counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, MyFileCameraActivity.class), CONTENT_REQUEST);
            } else {
                Toast.makeText(this, getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both calls stops their callbacks from touching a destroyed screen; onFailure
        // checks isCanceled for this.
        if (scheduleCall != null) scheduleCall.cancel();
        if (saveCall != null) saveCall.cancel();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Going up acts like back, so it gets the same finish and slide animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        // The slide animation must follow finish to apply to this closing.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
