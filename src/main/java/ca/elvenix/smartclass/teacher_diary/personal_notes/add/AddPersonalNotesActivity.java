/*
 * Screen where a teacher writes a personal note, optionally with a reminder date and time, and
 * sends it to the server as a new note or as an edit of an existing one. onCreate binds views,
 * sets up the toolbar and runs Init, which fills the form in edit mode and then loads the
 * teacher's schedule. The send button runs validation, then addNotes or updateNotes. On success, a
 * reminder is also written to the device calendar and the screen closes with RESULT_OK.
 * onActivityResult handles speech results and re-login retries, which go through onReload by api
 * tag.
 */
package ca.elvenix.smartclass.teacher_diary.personal_notes.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.CustomLinearLayoutManager;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.FeedBackSaveUpdateResponse;
import ca.elvenix.smartclass.teacher_diary.FeedbackModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are injected by ButterKnife in onCreate, so none of the bound fields may be touched before
 * ButterKnife.bind has run.
 */
public class AddPersonalNotesActivity extends AppCompatActivity {
    List<String> studentIdList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    @BindView(R.id.iv_SpeechToText)
    ImageView ivSpeechToText;
    @BindView(R.id.et_remind)
    EditText etRemind;
    @BindView(R.id.et_remind_time)
    EditText etRemindTime;
    /**
     * Pending schedule request, kept so its callback can tell a cancelled call from a real network
     * failure.
     */
    private Call<TeacherClassScheduleModel> call;
    /**
     * Holds whichever save request ran last; addNotes and updateNotes both assign it.
     */
    private Call<FeedBackSaveUpdateResponse> sendfeedbackCall;
    /**
     * Logged-in teacher, read from SmartClassApp in Init; the schedule request needs its school
     * id, school year and staff id.
     */
    private CREDENTIAL.ResultBean entity;
    private CustomLinearLayoutManager linearLayoutManager;
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    /**
     * Value of the "action" intent extra; only "Edit", compared without case, switches the screen
     * to edit mode.
     */
    private String action;
    /**
     * Note being edited, taken from the "object" extra; it stays null for a new note, and
     * updateNotes returns at once when it is null.
     */
    FeedbackModel bean;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    public static final String GRADE = "grade";
    public static final String SUBJECT = "subject";
    public static final String CLASS = "class";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setContentView(R.layout.activity_create_peronal_notes);
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();

    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        // The subtitle is wrapped in small tags and parsed as HTML so it renders smaller than the
        // school-name title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.add_personal_notes) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads the launch intent and then starts the schedule request; the request is skipped when no
     * teacher is stored in SmartClassApp.
     */
    private void Init() {

        if (getIntent().getExtras() != null) {
            action = getIntent().getStringExtra("action");
            if (action != null) {
                if (action.equalsIgnoreCase("Edit")) {
                    bean = (FeedbackModel) getIntent().getSerializableExtra("object");
                    if (bean != null) {
                        msg.setText(bean.getMessage());
                        if (bean.getRemindMeOn() != null && !bean.getRemindMeOn().isEmpty()) {
                            // A stored value in the form date, then T, then time is split at T.
                            // The date part goes to etRemind unchanged in pattern, and the time
                            // part goes to etRemindTime, reformatted from HH:mm:ss to hh:mm a. A
                            // value without T is copied whole into the date field and leaves the
                            // time empty.
                            if (bean.getRemindMeOn().contains("T")) {
                                etRemind.setText(DateFunction.ConvertDate(bean.getRemindMeOn().split("T")[0], "yyyy-MM-dd", "yyyy-MM-dd"));
                                etRemindTime.setText(DateFunction.ConvertDate(bean.getRemindMeOn().split("T")[1], "HH:mm:ss", "hh:mm a"));
                            } else {
                                etRemind.setText(bean.getRemindMeOn());
                            }
                        }
                    }
                    // Relabelling the button is what marks edit mode: onViewClicked compares this
                    // text with R.string.update to choose between updateNotes and addNotes.
                    sendfeedback.setText(getString(R.string.update));
                }
            }
        }

        entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) ApiCall();
    }


    /**
     * Shows child 0 of the ViewAnimator while the request runs. Every completed outcome switches
     * to child 1: success, false status, HTTP error or exception.
     */
    private void ApiCall() {
        parentViewAnimator.setDisplayedChild(0);
        String date = Utility.getshortCurrentDate();
        // The schedule is asked for today's date, from Utility.getshortCurrentDate, plus the
        // teacher's school, school year and staff ids.
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(date, entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(@NonNull Call<TeacherClassScheduleModel> call, @NonNull Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            parentViewAnimator.setDisplayedChild(1);
                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                            Utility.showSnackBar(msg, response.body().getMessage());
                        }
                    } else {
                        // The "teacher_class_schedule" tag given here must match the case in
                        // onReload, so a retry after re-login calls ApiCall again.
                        APIError parseError = APIError.parseError(response, AddPersonalNotesActivity.this, "teacher_class_schedule");
                        Utility.error(AddPersonalNotesActivity.this, parseError.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(msg, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(@NonNull Call<TeacherClassScheduleModel> call, @NonNull Throwable t) {
                // A cancelled call is ignored on purpose, and the animator then stays on child 0.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(msg, App_Constants.NO_INTERNET);
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }


    @OnClick({R.id.et_remind, R.id.iv_SpeechToText, R.id.sendfeedback, R.id.et_remind_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_remind:
                setDate(etRemind);
                break;
            case R.id.et_remind_time:
                setTime(etRemindTime);
                break;
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;
            case R.id.sendfeedback:
                // Validation order: the message must not be empty, then a date without a time is
                // rejected. A time without a date passes, and the reminder is then left out,
                // because addNotes and updateNotes only check the date field.
                if (msg.getText().toString().isEmpty()) {
                    msg.setError(getString(R.string.enter_msg));
                } else if (!etRemind.getText().toString().isEmpty() && etRemindTime.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.please_select_time), Toast.LENGTH_SHORT).show();
                } else {
                    // Edit mode is detected from the button label set in Init, not from the action
                    // field.
                    if (sendfeedback.getText().toString().equalsIgnoreCase(getString(R.string.update)))
                        updateNotes();
                    else addNotes();
                }
                break;
        }
    }

    private void setDate(EditText editText) {
        // The picker opens on today. The same Calendar is reused by the listener, so the chosen
        // day keeps the current time of day, which the yyyy-MM-dd format drops.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, day);
                // Locale.US keeps the digits and pattern fixed, so the text parses back later with
                // the same yyyy-MM-dd pattern in DateFunction.ConvertDate and in
                // addEventToDeviceCalander.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                editText.setText(format1.format(mCalender.getTime()));


            }
        };
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(this, R.style.datepickerCustom, onDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        // The minimum date is now minus one second, so today can still be picked while earlier
        // days are blocked.
        mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePickerDialog.show();
    }

    /**
     * Opens a 24-hour picker on the current time and writes the choice back as a zero-padded
     * 12-hour string with an AM/PM suffix. That shape is what addNotes and updateNotes later parse
     * with the pattern hh:mm a.
     */
    public void setTime(EditText editText) {
        Calendar mcCurrentTime = Calendar.getInstance();
        int hour = mcCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcCurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String am_pm;
                // Afternoon hours are reduced mod 12, with 12 kept as 12. For example, 14 becomes
                // 2 PM and 12 stays 12 PM, while 9 stays 9 AM.
                int i = selectedHour;
                if (i < 12) {
                    am_pm = "AM";
                } else {
                    am_pm = "PM";
                    i %= 12;
                    if (i == 0) {
                        i = 12;
                    }
                }
                // The four branches pad each part below 10 with a leading zero. For example, 14:05
                // gives "02:05 PM", 9:30 gives "09:30 AM" and 22:45 gives "10:45 PM".
                if (i < 10 && selectedMinute < 10) {
                    editText.setText("0" + i + ":" + "0" + selectedMinute + " " + am_pm);
                } else if (i >= 10 && selectedMinute >= 10) {
                    editText.setText(i + ":" + selectedMinute + " " + am_pm);
                } else {
                    if (i < 10) {
                        editText.setText("0" + i + ":" + selectedMinute + " " + am_pm);
                    } else {
                        editText.setText(i + ":" + "0" + selectedMinute + " " + am_pm);
                    }
                }
            }
        }, hour, minute, true);
        mTimePicker.setTitle(getString(R.string.select_time_label));
        mTimePicker.show();

    }

    private void promptSpeechInput() {
        // Free-form recognition in the device's default language. If no app can handle the intent,
        // a toast is shown and nothing else happens.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // 369: speech input request code, handled in onActivityResult
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(this, getString(R.string.speech_not_supported));
        }
    }

    /**
     * Creates a new note. The button is made unclickable and locked first, so repeated taps cannot
     * send duplicate requests while the call is pending.
     */
    private void addNotes() {
        sendfeedback.setClickable(false);
        Utility.lockButton(getApplicationContext(), sendfeedback, true);
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));

        FeedbackModel model = new FeedbackModel();
        // Section, grade, student and subject are sent as null, and feedback type is "STAFF",
        // which ties the note to the teacher rather than to a class or a student.
        model.setCreatedOn(SmartClassApp.getInstance().currentDateTime());
        model.setSectionId(null);
        model.setGradeId(null);
        model.setDeleted(false);
        if (!etRemind.getText().toString().isEmpty()) {
            // The reminder is sent as the picked date, then T, then the time converted from hh:mm
            // a to HH:mm:ss. For example, "02:05 PM" becomes "14:05:00". Init splits the same
            // shape apart in edit mode.
            model.setRemindMeOn(DateFunction.ConvertDate(etRemind.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(etRemindTime.getText().toString(), "hh:mm a", "HH:mm:ss"));
        }
        model.setMessage(msg.getText().toString());
        model.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
        model.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
        model.setStudentId(null);
        model.setStaffId(SmartClassApp.getInstance().getTeacher().getStaffId());
        model.setStaffEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
        model.setSubjectName(null);
        model.setStaffName(SmartClassApp.getInstance().getTeacher().getFirstName() + " " + SmartClassApp.getInstance().getTeacher().getLastName());
        model.setStaffProfilePic(SmartClassApp.getInstance().getTeacher().getProfilePic());
        model.setFeedbackType("STAFF");

        sendfeedbackCall = SmartClassApp.getInstance().getApi().addFeedback(model);
        sendfeedbackCall.enqueue(new Callback<FeedBackSaveUpdateResponse>() {
            @Override
            public void onResponse(@NonNull Call<FeedBackSaveUpdateResponse> call, @NonNull Response<FeedBackSaveUpdateResponse> response) {
                // The progress dialog is hidden before the body is examined, so it also goes away
                // on an error status or an exception.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            sendfeedback.setClickable(true);
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            Utility.showToast(AddPersonalNotesActivity.this, response.body().getMessage());
                            // A calendar event is added only when both the date and the time
                            // fields are filled, and only after the server has accepted the note.
                            if (!etRemind.getText().toString().isEmpty() && !etRemindTime.getText().toString().isEmpty())
                                addEventToDeviceCalander();
                            // Closes the screen with RESULT_OK, so the caller can act on the saved
                            // note.
                            setIntentData();
                        } else {
                            sendfeedback.setClickable(true);
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            Utility.showSnackBar(msg, response.body().getMessage());
                        }
                    } else {
                        sendfeedback.setClickable(true);
                        Utility.lockButton(getApplicationContext(), sendfeedback, false);
                        // The "add_feedback" tag lets onReload repeat the send after re-login by
                        // clicking the button again.
                        APIError parseError = APIError.parseError(response, AddPersonalNotesActivity.this, "add_feedback");
                        Utility.error(AddPersonalNotesActivity.this, parseError.message());
                    }
                } catch (Exception e) {
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    sendfeedback.setClickable(true);
                    Utility.showSnackBar(msg, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<FeedBackSaveUpdateResponse> call, @NonNull Throwable t) {
                // The button is unlocked even for a cancelled call, but the progress dialog and
                // snackbar are handled only when the call was not cancelled.
                Utility.lockButton(getApplicationContext(), sendfeedback, false);
                sendfeedback.setClickable(true);
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(msg, App_Constants.NO_INTERNET);
                }
            }
        });

    }

    /**
     * Sends the edited note under the id of the note passed in. Its body is built the same way as
     * in addNotes, and createdOn is set to the current time again.
     */
    private void updateNotes() {
        if (bean == null) return;
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));

        FeedbackModel model = new FeedbackModel();
        model.setId(bean.getId());
        model.setSectionId(null);
        model.setGradeId(null);
        if (!etRemind.getText().toString().isEmpty()) {
            model.setRemindMeOn(DateFunction.ConvertDate(etRemind.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(etRemindTime.getText().toString(), "hh:mm a", "HH:mm:ss"));
        }

        model.setMessage(msg.getText().toString());
        model.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
        model.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
        model.setStudentId(null);
        model.setStaffId(SmartClassApp.getInstance().getTeacher().getStaffId());
        model.setStaffEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
        model.setSubjectName(null);
        model.setStaffName(SmartClassApp.getInstance().getTeacher().getFirstName() + " " + SmartClassApp.getInstance().getTeacher().getLastName());
        model.setStaffProfilePic(SmartClassApp.getInstance().getTeacher().getProfilePic());
        model.setCreatedOn(SmartClassApp.getInstance().currentDateTime());
        model.setFeedbackType("STAFF");
        sendfeedbackCall = SmartClassApp.getInstance().getApi().updateFeedback(model);
        sendfeedbackCall.enqueue(new Callback<FeedBackSaveUpdateResponse>() {
            @Override
            public void onResponse(@NonNull Call<FeedBackSaveUpdateResponse> call, @NonNull Response<FeedBackSaveUpdateResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.showToast(AddPersonalNotesActivity.this, response.body().getMessage());
                            if (!etRemind.getText().toString().isEmpty() && !etRemindTime.getText().toString().isEmpty())
                                addEventToDeviceCalander();
                            setIntentData();
                        } else {
                            Utility.showSnackBar(msg, response.body().getMessage());
                        }
                    } else {
                        // The "api_update_feedback" tag must match the onReload case that clicks
                        // the send button again.
                        APIError parseError = APIError.parseError(response, AddPersonalNotesActivity.this, "api_update_feedback");
                        Utility.error(AddPersonalNotesActivity.this, parseError.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(msg, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<FeedBackSaveUpdateResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(msg, App_Constants.NO_INTERNET);
                }
            }
        });

    }


    /**
     * Writes a reminder event to the device calendar from the date and time fields and then calls
     * SmartClassApp.setReminder with the new event id. Any exception, including a parse failure or
     * a null insert result, is caught and shown as a toast.
     */
    synchronized public void addEventToDeviceCalander() {
        try {
            if (!etRemind.getText().toString().isEmpty() && !etRemindTime.getText().toString().isEmpty()) {


                Calendar cal = Calendar.getInstance();
                // The same date-T-time string sent to the server is rebuilt here, so it parses
                // with the yyyy-MM-dd'T'HH:mm:ss pattern below.
                String STime = DateFunction.ConvertDate(etRemind.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(etRemindTime.getText().toString(), "hh:mm a", "HH:mm:ss");
                String ETime = DateFunction.ConvertDate(etRemind.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(etRemindTime.getText().toString(), "hh:mm a", "HH:mm:ss");
                Log.e("Stime", "" + STime);
                Log.e("Etime", "" + ETime);

                // This formatter uses the device's default time zone, so the parsed instant is
                // local wall-clock time, matching the EVENT_TIMEZONE value set below.
                @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date startDate = dateFormat.parse(STime);
                Date endDate = dateFormat.parse(ETime);

                Calendar calendarStartTime = Calendar.getInstance();
                // The fields of the parsed date are copied into a fresh Calendar for year, month,
                // day, hour and minute. The value written to DTSTART comes from that Calendar.
                cal.setTime(startDate);
                calendarStartTime.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

                Calendar calendarEndTime = Calendar.getInstance();
                cal.setTime(endDate);
                calendarEndTime.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));


                ContentResolver cr = getContentResolver();
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.DTSTART, calendarStartTime.getTimeInMillis());
                values.put(CalendarContract.Events.DTEND, calendarEndTime.getTimeInMillis());
                values.put(CalendarContract.Events.TITLE, getString(R.string.personal_notes));
                values.put(CalendarContract.Events.DESCRIPTION, msg.getText().toString());
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                // HAS_ALARM is set so that reminder rows can be attached to the event.
                values.put(CalendarContract.Events.HAS_ALARM, 1);

                // Without the WRITE_CALENDAR permission the method returns quietly, with no toast,
                // after the note itself has already been saved.
                if (ActivityCompat.checkSelfPermission(AddPersonalNotesActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                values.put(CalendarContract.Events.CALENDAR_ID, SmartClassApp.getInstance().getWritableCalendarId(cr));

                Uri uri = null;
                uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
                // The inserted row's URI ends with the event id; parsing that last segment gives
                // the id that setReminder needs.
                long eventID = Long.parseLong(uri.getLastPathSegment());
                Log.e("EventID", "" + eventID);
                SmartClassApp.getInstance().setReminder(cr, eventID, 30);


            } else {
                Toast.makeText(this, getString(R.string.event_not_added_to_calender), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.event_not_added_to_calender), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * An empty result intent is used: the caller only learns that a save happened, not which note
     * was saved.
     */
    private void setIntentData() {
        setResult(RESULT_OK, new Intent());
        onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow is handled like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes with a slide-out animation, so leaving through back, up or a completed save all
        // look the same.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 285: re-login result carrying the api tag to retry; 369: speech input result
        if (requestCode == 285 && resultCode == RESULT_OK) {
            // A re-login result names the call to repeat in its "api" extra, and onReload runs it.
            // A null extra makes the string switch throw NullPointerException.
            if (data != null) {
                String api = data.getStringExtra("api");
                onReload(api);
            }
        } else if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK) {
            if (null != data) {
                // The first entry of EXTRA_RESULTS is used. It replaces an empty message or is
                // added after a space to existing text, and the cursor is then moved to the end.
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String currentText = msg.getText().toString();
                if (currentText.isEmpty())
                    msg.setText(result.get(0));
                else msg.setText(currentText + " " + result.get(0));
                msg.setSelection(msg.getText().toString().length());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Maps the api tags passed to APIError.parseError back to the action that repeats them. Both
     * save tags click the send button, so validation and the add-or-update choice run again. An
     * unknown tag does nothing.
     */
    public void onReload(String tag) {
        Log.e("OnReload", "Chat Screen");
        switch (tag) {
            case "teacher_class_schedule":
                ApiCall();
                break;
            case "add_feedback":
                sendfeedback.performClick();
                break;
            case "api_update_feedback":
                sendfeedback.performClick();
                break;

        }
    }
}
