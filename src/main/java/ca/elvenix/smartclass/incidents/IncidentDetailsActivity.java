/*
 * Shows one school incident passed in through the launching intent, together with the first listed
 * student's profile, physician and primary contact, and lets the incident date and time be picked
 * again. onCreate binds the views, registers a local receiver for attachment download status, then
 * setValues fills the incident fields, builds the attachment list and starts a network load of the
 * student profile. When that load succeeds, the profile is stored in studentInfobean and the
 * segmented control's student-details button triggers setPrimaryContactView, which relies on
 * setPrimaryContactBean to choose the parent or guardian to show. updateIncident copies the
 * on-screen values back into the incident and sends it to the server.
 */
package ca.elvenix.smartclass.incidents;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.adapter.NewFilesAdapter;
import ca.elvenix.smartclass.incidents.model.ParentDetailsBean;
import ca.elvenix.smartclass.incidents.model.PhysicianDetailsBean;
import ca.elvenix.smartclass.incidents.model.StudentCompleteDetailBean;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.GetStudentProfileResponse;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import com.hbb20.CountryCodePicker;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncidentDetailsActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller puts the serializable IncidentBean that onCreate
     * reads.
     */
    public static final String OBJECT = "object";

    @BindView(R.id.rvAttachments_incident)
    RecyclerView rvAttachments;

    @BindView(R.id.txt_incident_date_heading)
    TextView txtDateHeading;
    @BindView(R.id.txt_incident_date_value)
    TextView txtDateValue;
    @BindView(R.id.txt_incident_time_value)
    TextView txtTimeValue;
    @BindView(R.id.txt_incident_title_heading)
    TextView txtTitleHeading;
    @BindView(R.id.txt_incident_title_value)
    TextView txtTitleValue;
    @BindView(R.id.txt_incident_message_value)
    TextView txtMessageValue;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;

    @BindView(R.id.txt_incident_grade_value)
    TextView txtGradeValue;
    @BindView(R.id.txt_incident_name_value)
    TextView txtNameValue;
    @BindView(R.id.txt_incident_studentid_value)
    TextView txtstudentidvalue;
    @BindView(R.id.txt_incident_section_value)
    TextView txtSectionValues;

    @BindView(R.id.llAttachment_incident)
    LinearLayout llAttachment;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.viewanim_studenthist)
    ViewAnimator viewanim_studenthist;
    @BindView(R.id.sgStudentHistory)
    SegmentedGroup sgStudentHistory;
    @BindView(R.id.rb_student_details_hist)
    RadioButton rb_student_details_hist;


    /**
     * Copy of the incident's attachments handed to the files adapter; cleared before each refill
     * so repeated calls to setValues do not add duplicates.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * The incident on screen. It is null until onCreate reads it from the intent, and
     * updateIncident writes edited values back into it.
     */
    IncidentBean entity;
    /**
     * Last values chosen in the time and date pickers, in HH:mm:ss and yyyy-MM-dd form.
     */
    String incidentTime,selectedDate;


    @BindView(R.id.et_pci_first_name)
    TextView etPciFirstName;
    @BindView(R.id.et_pci_last_name)
    TextView etPciLastName;
    @BindView((R.id.et_pci_address))
    TextView etPciAddress;
    @BindView(R.id.et_pci_phone_number)
    TextView etPciPhoneNumber;
    @BindView(R.id.et_pci_fax_number)
    TextView etPciFaxNumber;
    @BindView(R.id.country_code_pci)
    CountryCodePicker countryCodePci;
    @BindView(R.id.country_code_ec)
    CountryCodePicker countryCodeEc;
    @BindView(R.id.et_ec_relation)
    EditText etEcRelation;
    @BindView(R.id.et_ec_first_name)
    EditText etEcFirstName;
    @BindView(R.id.et_ec_last_name)
    EditText etEcLastName;

    @BindView(R.id.et_ec_phone)
    EditText etEcPhone;
    @BindView(R.id.et_ec_email)
    EditText etEcEmail;
    @BindView(R.id.et_ec_address)
    AutoCompleteTextView etEcAddress;

    /**
     * Student profile from the server. It stays null until getStudentInfo succeeds, so the contact
     * view is filled only after that.
     */
    private StudentCompleteDetailBean studentInfobean;
    /**
     * Both in-flight calls are kept in fields.
     */
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    private Call<CommonResponse> commonCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_detailsactivity);
        ButterKnife.bind(this);
        getActionBarFunction();

        // Download progress for attachments arrives on this local broadcast action. The receiver
        // is registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver, new IntentFilter("file_status_receiver"));


        // Only the student-details button changes the screen. It switches the history animator to
        // its first child and fills the contact fields if the profile has already loaded. The
        // medical and incident history buttons do nothing.
        sgStudentHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                switch (checkedid) {
                    case R.id.rb_med_hist:
                        break;
                    case R.id.rb_incident_hist:
                        break;
                    case R.id.rb_student_details_hist:

                        viewanim_studenthist.setDisplayedChild(0);
                        if (studentInfobean != null)
                            setPrimaryContactView();

                        break;
                }
            }
        });


        // The incident is shown only when the intent carries it under OBJECT. Without it, no
        // values are filled and no profile is requested.
        if (getIntent().getExtras() != null) {
            entity = (IncidentBean) getIntent().getSerializableExtra(OBJECT);
            if (entity != null) {
                setValues();
            }
        }
    }


    /**
     * Installs the toolbar as the action bar with an up arrow and title. Objects.requireNonNull
     * makes a missing action bar fail here, on API 19 and later, rather than at the calls below.
     */
    private void getActionBarFunction() {
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull(getSupportActionBar()).setElevation(5f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.student_incident_details));
    }


    /**
     * The up arrow acts like the back button, closing this screen, before the default handling
     * runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Created in setValues only when the incident has attachments, so the receiver below ignores
     * broadcasts until then.
     */
    private NewFilesAdapter filesAdapter;
    /**
     * Matches each download broadcast to a list row by its DOWNLOAD_LINK extra. The row is updated
     * only when the adapter exists and both the file and its extension are present. The link is
     * logged even when no update happens.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                File mFile = (File) intent.getSerializableExtra("FILE");
                String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extension = (String) intent.getExtras().get("EXTENSION");

                Log.e("FILE_STATUS", "onReceive: " + downloadLink);
                if (filesAdapter != null && mFile != null && extension != null)
                    filesAdapter.updateFileStatus(downloadLink, mFile, extension);

            }
        }
    };


    /**
     * Fills the incident fields, starts the profile request and decides whether the attachment
     * section shows. Only the first student in the incident's list is displayed and looked up.
     * Grade, id and class are set only when non-null, so the layout's default text stays
     * otherwise.
     */
    private void setValues() {

        if (entity != null) {
            // The request is asynchronous, so the fields below are filled before the profile
            // arrives. The progress dialog it opens stays up until the response or failure
            // callback hides it.
            getStudentInfo(entity.getStudents().get(0).getStudentId());


            txtDateValue.setText(entity.getDateOfIncident());
            txtTimeValue.setText(entity.getTimeOfIncident());
            txtTitleValue.setText(entity.getTitle());
            txtMessageValue.setText(entity.getDetailsOfIncident());

            if (entity.getStudents().get(0).getGradeId() != null) {
                txtGradeValue.setText(entity.getStudents().get(0).getGradeId());
            }
            // The first name is shown on its own, and the last name is appended when present. A
            // missing side is left out.
            if (entity.getStudents().get(0).getFirstName() != null) {
                txtNameValue.setText(entity.getStudents().get(0).getFirstName());
            }
            if (entity.getStudents().get(0).getLastName() != null) {
                // The combined form overwrites the first-name-only text. For example, "Ana" and
                // "Lee" show "Ana Lee", and a null first name with "Lee" shows just "Lee".
                txtNameValue.setText(entity.getStudents().get(0).getFirstName() != null ? entity.getStudents().get(0).getFirstName() + " " + entity.getStudents().get(0).getLastName() : entity.getStudents().get(0).getLastName());
            }
            if (entity.getStudents().get(0).getStudentId() != null) {
                txtstudentidvalue.setText(entity.getStudents().get(0).getStudentId());
            }
            if (entity.getStudents().get(0).getClassId() != null) {
                txtSectionValues.setText(entity.getStudents().get(0).getClassId());
            }


            // With no attachments the whole attachment block is hidden, and no adapter is created.
            if (entity.getAttachments() != null && entity.getAttachments().size() > 0) {
                rvAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesAdapter = new NewFilesAdapter(this, true);
                rvAttachments.setAdapter(filesAdapter);
                selectedFiles.clear();

                if (entity.getAttachments() != null && entity.getAttachments().size() > 0)
                    selectedFiles.addAll(entity.getAttachments());

                filesAdapter.addItem(selectedFiles);
            } else {
                llAttachment.setVisibility(View.GONE);
            }

            // Child 1 of the main animator holds the details content, and child 2 is shown when
            // there is no incident.
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Unregisters the receiver added in onCreate so download broadcasts no longer reach this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Tapping the date or time value opens the matching picker. The picked text is what
     * updateIncident later copies into the incident.
     */
    @OnClick({R.id.txt_incident_date_value, R.id.txt_incident_time_value})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_incident_date_value)
            setDate(txtDateValue);
        else if (id == R.id.txt_incident_time_value) {
            setTime();
        }
    }


    /**
     * Fills the physician fields and then the primary-contact fields from studentInfobean. Each
     * field is written only when its value is non-null, so earlier text is kept otherwise.
     * Everything runs in one try block, so an exception at any step, such as a phone code that is
     * not a number, skips every field after it.
     */
    public void setPrimaryContactView() {


        try {
            if (studentInfobean.getPhysicianDetails() != null) {

                PhysicianDetailsBean physician = studentInfobean.getPhysicianDetails();
                if (physician.getFirstName() != null) {
                    etPciFirstName.setText(physician.getFirstName());
                }

                if (physician.getLastName() != null) {
                    etPciLastName.setText(physician.getLastName());
                }

                if (physician.getPhone() != null && !physician.getPhone().isEmpty()) {
                    // Country code sits between the first two characters and the last ")"
                    if (physician.getPhone().contains(")")) {
                        // Worked example: "+(91)12345" has its last ")" at index 4, so the code is
                        // "91" (indices 2 to 3) and the number is "12345". A string with ")"
                        // before index 2 makes substring throw, which ends this method through the
                        // catch below.
                        int lastindex = physician.getPhone().lastIndexOf(")");
                        String countryCode = physician.getPhone().substring(2, lastindex);
                        String phoneNumber = physician.getPhone().substring(lastindex + 1);
                        etPciPhoneNumber.setText(phoneNumber);
                        // Integer.parseInt throws NumberFormatException if the text between the
                        // brackets is not digits, and that leaves fax, address and every contact
                        // field after this point unset.
                        countryCodePci.setCountryForPhoneCode(Integer.parseInt(countryCode));
                    } else {
                        etPciPhoneNumber.setText(physician.getPhone());
                    }

                }

                if (physician.getFax() != null) {
                    etPciFaxNumber.setText(physician.getFax());
                }
                if (physician.getAddress() != null) {
                    etPciAddress.setText(physician.getAddress().getAddressLine1());
                }
            }

            // The chosen bean is never null here, but it may be an empty bean when no contact
            // matched.
            ParentDetailsBean primary = setPrimaryContactBean();

            if (primary != null) {

                if (primary.getEmailId() != null) {
                    etEcEmail.setText(primary.getEmailId());
                }

                if (primary.getFirstName() != null) {
                    etEcFirstName.setText(primary.getFirstName());
                }

                if (primary.getLastName() != null) {
                    etEcLastName.setText(primary.getLastName());
                }

                if (primary.getPhoneNo() != null && !primary.getPhoneNo().isEmpty()) {
                    // Uses the same bracketed country code format as the physician phone, for
                    // example "+(1)5550100" gives country code 1 and number "5550100".
                    if (primary.getPhoneNo().contains(")")) {
                        int lastindex = primary.getPhoneNo().lastIndexOf(")");
                        String countryCode = primary.getPhoneNo().substring(2, lastindex);
                        String phoneNumber = primary.getPhoneNo().substring(lastindex + 1);
                        etEcPhone.setText(phoneNumber);
                        countryCodeEc.setCountryForPhoneCode(Integer.parseInt(countryCode));
                    } else {
                        etEcPhone.setText(primary.getPhoneNo());
                    }
                }

                if (primary.getRelation() != null) {
                    etEcRelation.setText(primary.getRelation());
                }

                // Unlike the other fields, the address also has to be non-empty. getFullAddress is
                // called without a null check, so a null full address throws and is caught below.
                if (primary.getAddress() != null && !primary.getAddress().getFullAddress().isEmpty()) {
                    etEcAddress.setText(primary.getAddress().getFullAddress());
                }

            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }


    }

    /**
     * Chooses which contact the screen shows. Matching is case-insensitive, so toUpperCase has no
     * effect on the result: "mother" picks parent2, "father" picks parent1 and "guardian" picks
     * guardian. A recognised value whose bean is null, or an unrecognised value, leaves the fresh
     * empty bean created first. That bean is also returned when the profile has not loaded.
     */
    public ParentDetailsBean setPrimaryContactBean() {
        ParentDetailsBean primaryContactBean = new ParentDetailsBean();

        // Exceptions are only logged, and whatever bean was chosen before the failure is returned.
        try {
            if (studentInfobean != null) {

                if (studentInfobean.getPrimaryContact() != null && !studentInfobean.getPrimaryContact().isEmpty()) {
                    if (studentInfobean.getPrimaryContact().equalsIgnoreCase("mother".toUpperCase().toUpperCase())) {
                        if (studentInfobean.getParent2() != null) {
                            primaryContactBean = studentInfobean.getParent2();
                        }
                    } else if (studentInfobean.getPrimaryContact().equalsIgnoreCase("father".toUpperCase())) {
                        if (studentInfobean.getParent1() != null) {
                            primaryContactBean = studentInfobean.getParent1();
                        }
                    } else if (studentInfobean.getPrimaryContact().equalsIgnoreCase("guardian".toUpperCase())) {
                        if (studentInfobean.getGuardian() != null) {
                            primaryContactBean = studentInfobean.getGuardian();
                        }
                    }

                } else {

                    // With no primaryContact, parent1 is used if its first name is non-empty,
                    // otherwise parent2 if its first name is non-empty.
                    if (studentInfobean.getParent1() != null && studentInfobean.getParent1().getFirstName() != null && !studentInfobean.getParent1().getFirstName().isEmpty()) {
                        primaryContactBean = studentInfobean.getParent1();
                    } else if (studentInfobean.getParent2() != null && studentInfobean.getParent2().getFirstName() != null && !studentInfobean.getParent2().getFirstName().isEmpty()) {
                        primaryContactBean = studentInfobean.getParent2();
                    }

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return primaryContactBean;

    }

    /**
     * Requests the profile for one student in the logged-in teacher's school. The progress dialog
     * is hidden on every path except a cancelled call. A response whose status flag is false is
     * dropped silently, and studentInfobean keeps its old value.
     */
    private void getStudentInfo(String studentId) {
        Utility.showProgress(this, "Loading");
        getStudentInfoCall = SmartClassApp.getInstance().getApi().getStudentsInfo(SmartClassApp.getInstance().getTeacher().getSchoolId(), studentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            studentInfobean = response.body().getResult();
                            // performClick on an unchecked button checks it and fires the
                            // segmented listener, which shows the details page and fills the
                            // contacts. When the button is already checked, clicking would not
                            // change the check state or fire that listener, so the same two steps
                            // are done directly.
                            if (!rb_student_details_hist.isChecked()) {
                                rb_student_details_hist.performClick();
                            } else {
                                viewanim_studenthist.setDisplayedChild(0);
                                if (studentInfobean != null)
                                    setPrimaryContactView();
                            }
                        }
                    } else {
                        Utility.hideProgress();
                        // An HTTP error is handed to APIError with a tag naming this request.
                        APIError.parseError(response, IncidentDetailsActivity.this, "get_student_info");
                    }
                } catch (Exception mE) {
                    Utility.hideProgress();
                    mE.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                if (!call.isCanceled())
                    Utility.hideProgress();
            }
        });
    }

    /**
     * Sends the current date, time, title and details text back to the server, stamping the
     * teacher's email and the current date as the update author and time. Nothing is sent when no
     * incident was loaded. The incident object is changed before the request, so the change stays
     * even if the call fails.
     */
    public void updateIncident() {
        if (entity == null) return;

        entity.setDateOfIncident(txtDateValue.getText().toString());
        entity.setTimeOfIncident(txtTimeValue.getText().toString());
        entity.setTitle(txtTitleValue.getText().toString());
        entity.setDetailsOfIncident(txtMessageValue.getText().toString());

        entity.setUpdatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        entity.setUpdatedOn(Utility.getCurrentDate());

        Utility.showProgress(this, getString(R.string.processing));

        commonCall = SmartClassApp.getInstance().getApi().updateIncident(entity);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // The server's message is shown whether the status flag is true or false.
                        // A non-successful HTTP response shows nothing apart from the progress
                        // dialog closing.
                        if (response.body().isStatus()) {
                            Toast.makeText(IncidentDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(IncidentDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(IncidentDetailsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call shows no toast. Other failures, of any kind, are reported with
                // the NO_INTERNET message.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(IncidentDetailsActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens a date picker that starts on today's date and writes the choice into the given view as
     * yyyy-MM-dd. DatePicker months are zero-based like Calendar.MONTH, so they are passed
     * straight through, and the formatter prints them one-based: month 0, day 7 prints as
     * "-01-07".
     */
    private void setDate(final TextView textView) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Locale.US keeps the digits ASCII regardless of the device language, so the
                // stored string keeps the same form everywhere.
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textView.setText(simpleDateFormat1.format(mCalender.getTime()));
                selectedDate = simpleDateFormat1.format(mCalender.getTime());
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepickerCustom, mDate,
                mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Opens a 12-hour time picker starting at the current time. The choice is normalised to a
     * 24-hour HH:mm:ss string, which is shown and kept in incidentTime.
     */
    public void setTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                try {

                    // The picker gives unpadded numbers, for example 9 and 5 become "9:5:00".
                    // Parsing and printing with HH:mm:ss turns that into "09:05:00".
                    String timeString = hourOfDay + ":" + minuteOfHour + ":00";

                    // The string is built just above, so this check always passes.
                    if (timeString != null && !timeString.isEmpty()) {
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss");
                        LocalTime dateTime = formatter.parseLocalTime(timeString);
                        System.out.println(formatter.print(dateTime));

                        incidentTime = formatter.print(dateTime);

                        txtTimeValue.setText(incidentTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, hour, minute, false);
        mTimePicker.setTitle(getString(R.string.select_time_label));

        mTimePicker.show();

    }


}
