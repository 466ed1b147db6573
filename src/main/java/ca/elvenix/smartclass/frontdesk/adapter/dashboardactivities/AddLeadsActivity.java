/*
 * Hosts a form for creating a new enrollment lead or editing an existing one, covering the
 * student's details and one primary contact. onCreate binds the views and sets the toolbar, then
 * init starts a grade-list fetch, fills the form from an intent extra when one is present, and
 * wires the location button and address autocomplete. Taps on the date, relation and grade fields
 * open pickers that write straight into those fields. The save button runs checkMandatoryfeilds,
 * which validates fields in a fixed order and, once all pass, builds a lead bean and posts it with
 * Retrofit. Device location fixes and autocomplete choices are geocoded so that a static map image
 * can be loaded into the address image view.
 */
package ca.elvenix.smartclass.frontdesk.adapter.dashboardactivities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Utilities.place.PlaceAPIAdapter;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.frontdesk.model.GetFrontDeskLeadsResponse;
import ca.elvenix.smartclass.incidents.model.GradeList;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.GradeBean;

import com.bumptech.glide.Glide;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationListener so the activity itself receives the network-provider updates that
 * getLocation registers, with onLocationChanged filling the geopoint and address fields.
 */
public class AddLeadsActivity extends AppCompatActivity implements LocationListener {

    @BindView(R.id.img_ec_address)
    ImageView imgEcAddress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_student_first_name)
    EditText et_student_first_name;
    @BindView(R.id.et_student_last_name)
    EditText et_student_last_name;
    @BindView(R.id.et_ec_first_name)
    EditText et_ec_first_name;
    @BindView(R.id.et_ec_last_name)
    EditText etEcLastName;
    @BindView(R.id.et_ec_relation)
    EditText etEcRelation;
    @BindView(R.id.et_ec_phone)
    EditText etEcPhone;

    @BindView(R.id.et_ec_dob)
    TextView etEcDob;
    @BindView(R.id.et_ec_address)
    AutoCompleteTextView etEcAddress;
    @BindView(R.id.et_ec_education)
    EditText etEcEducation;
    @BindView(R.id.et_ec_occupation)
    EditText etEcOccupation;
    @BindView(R.id.et_grade)
    EditText et_grade;

    @BindView(R.id.et_dob)
    TextView et_dob;

    @BindView(R.id.et_geopoint_leads)
    EditText et_geopoint_leads;


    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_add_geopoints)
    Button btn_add_geopoints;

    @BindView(R.id.chk_transportation)
    CheckBox chkTransportation;

    @BindView(R.id.et_ec_email)
    EditText etEcEmail;

    /**
     * Holds the most recently started save, update or promotional-message call; each of those
     * methods overwrites this reference when it starts.
     */
    Call<CommonResponse> commonCall;
    @BindView(R.id.sgGender)
    SegmentedGroup sgGender;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    private ProgressDialog progressDiaog;
    /**
     * Assigned in onCreate and read by both setData and checkMandatoryfeilds; it needs a local
     * part, an @, dot-separated domain labels and a final suffix of at least two letters.
     */
    String EmailPattern;

    /**
     * Relation options shown by the relation popup, rebuilt on every opening; popup positions
     * index straight into this list.
     */
    List<String> relationOptions = new ArrayList<>();

    private ListPopupWindow listPopupWindow;

    private String gradeId;

    /**
     * Lowercase form of the relation picked in the popup; the bean sent to the server takes the
     * relation field's displayed text.
     */
    private String relation = "";

    /**
     * Last date picked in either date field, formatted as yyyy-MM-dd.
     */
    private String selectedDate = "";
    private Call<GradeList> call;
    /**
     * Grade entries from the server; null until the grade response arrives, which makes the grade
     * popup show a no-data toast instead of opening.
     */
    private List<GradeBean> gradeBeans;


    /**
     * Distinct grade names currently listed in the grade popup; the selected position is looked up
     * here.
     */
    private List<String> gradeList = new ArrayList<>();

    LocationManager locationManager;

    /**
     * Exactly ten digits, assigned in onCreate.
     */
    String MobilePattern;

    /**
     * Lead passed in for editing; set only when the intent carries extras, and the update path
     * reads its creator, creation time and id.
     */
    private GetFrontDeskLeadsResponse.Resultbean intentBean;

    /**
     * ButterKnife binding has to come before setHeaderInfo and init because both use bound views,
     * and the patterns are assigned before init because init may call setData, which matches the
     * email against EmailPattern.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_leads);
        ButterKnife.bind(this);
        MobilePattern="[0-9]{10}";
        EmailPattern="^([A-Za-z0-9_\\-\\.]+)@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        // Keeps the soft keyboard closed when the form first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setHeaderInfo();
        init();


    }

    /**
     * Titles the toolbar with the logged-in teacher's school name and school year, or the app name
     * when no teacher is stored; init replaces the add-lead subtitle in edit mode.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);

        if(SmartClassApp.getInstance().getTeacher()!=null) {
            getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName() + " " + SmartClassApp.getInstance().getTeacher().getSchoolYear());
        }else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }

        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.add_lead) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Sets the slide animation before the default back handling closes the activity, so every exit
     * path that goes through here animates the same way.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Sends the toolbar up arrow through onBackPressed so it gets the same animation as the
        // back key.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the grade fetch first so the list can be ready by the time the grade field is tapped.
     * Any exception raised while setting up is shown as a toast with its message.
     */
    public void init() {
        try {
            gradeListCall();

            // Any extras at all switch the screen to edit mode; the button label set here is what
            // onViewClick later compares to choose between saving and updating.
            if (getIntent().getExtras() != null) {
                intentBean = new GetFrontDeskLeadsResponse.Resultbean();
                intentBean = getIntent().getParcelableExtra("object");
                btn_save.setText(getString(R.string.update));
                getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.edit_leads) + "</small>"));
                setData(intentBean);
            }

            // Asks for both location permissions only when neither fine nor coarse access is
            // granted; if permission is still missing, getLocation catches the resulting
            // SecurityException.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //Requesting permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            }

            //Getting current location
            btn_add_geopoints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLocation();
                }
            });

            // get completed text here
            etEcAddress.setAdapter(new PlaceAPIAdapter(getApplicationContext(), R.layout.autocomplete_list_item));
            // A picked suggestion is geocoded so the map image follows the chosen address; null or
            // empty strings are skipped, and errors are only printed.
            etEcAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String str = (String) parent.getItemAtPosition(position);
                    try {
                        if (str != null) {
                            if (!str.isEmpty()) {
                                getLocationFromAddress(imgEcAddress, str);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ButterKnife routes clicks from all six views here by id.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_save, R.id.et_dob, R.id.et_ec_dob, R.id.et_ec_relation, R.id.et_grade})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                clearFields();
                onBackPressed();
                break;
            case R.id.btn_save:

                // The mode comes from the button label, so the label and the request kind stay
                // tied: in edit mode the label reads update and the update path runs.
                if (btn_save.getText().toString().equalsIgnoreCase(getString(R.string.save))) {
                    checkMandatoryfeilds(getString(R.string.save));
                } else {
                    checkMandatoryfeilds(getString(R.string.update));
                }
                break;


            case R.id.et_dob:
                setDate(et_dob);
                break;
            case R.id.et_ec_dob:
                setDate(etEcDob);
                break;
            case R.id.et_ec_relation:
                // The "relation" tag only selects which adapter the popup gets.
                show_drop_down_to_select(etEcRelation, "relation");
                break;
            case R.id.et_grade:
                show_drop_down_to_select_option(et_grade, "grade");
                break;
        }

    }

    /**
     * The calendar starts at today, so the picker opens on the current date. A pick of 5 March
     * 2012 arrives with zero-based month 2 and is formatted as "2012-03-05"; Locale.US keeps the
     * digits ASCII whatever the device locale.
     */
    private void setDate(final TextView textView) {
        final Calendar mCalender = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
                selectedDate = sdf.format(mCalender.getTime());

            }
        };

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepickerCustom, onDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        // Limits the picker to dates up to now, so future days cannot be chosen while today still
        // can.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        dialog.show();

    }

    /**
     * Copies a stored lead into the form; the grade field shows the stored grade id as text.
     * Contact fields are filled only when the lead has primary contact info, and any exception
     * shows a generic toast, leaving the fields set so far in place.
     */
    public void setData(GetFrontDeskLeadsResponse.Resultbean bean) {
        try {
            et_student_first_name.setText(bean.getStudentFirstName());
            et_student_last_name.setText(bean.getStudentLastName());
            et_grade.setText(bean.getGradeId());
            chkTransportation.setChecked(bean.isRequiresTransportation());
            et_dob.setText(bean.getDob());
            et_geopoint_leads.setText(bean.getGeoPoint());


            if (bean.getPrimaryContactInfo() != null) {
                et_ec_first_name.setText(bean.getPrimaryContactInfo().getFirstName());
                etEcLastName.setText(bean.getPrimaryContactInfo().getLastName());
                etEcRelation.setText(bean.getPrimaryContactInfo().getRelation());
                etEcPhone.setText(bean.getPrimaryContactInfo().getPhoneNo());
                etEcAddress.setText(bean.getPrimaryContactInfo().getAddress());
                etEcDob.setText(bean.getPrimaryContactInfo().getDob());
                etEcEducation.setText(bean.getPrimaryContactInfo().getEducation());
                etEcOccupation.setText(bean.getPrimaryContactInfo().getOccupation());
                etEcEmail.setText(bean.getPrimaryContactInfo().getEmailId());


                // Flags a stored email that fails the pattern as soon as the form opens, before
                // the user presses save.
                if (!etEcEmail.getText().toString().isEmpty()) {
                    if (!etEcEmail.getText().toString().matches(EmailPattern)) {
                        etEcEmail.requestFocus();
                        etEcEmail.setError(getString(R.string.validEmail));
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the contact and student fields, including the transportation box; the selectedDate
     * and relation fields keep their values.
     */
    public void clearFields() {
        //PRIMARY CONTACT
        et_ec_first_name.setText("");
        etEcLastName.setText("");
        etEcRelation.setText("");
        etEcPhone.setText("");
        etEcEmail.setText("");
        etEcAddress.setText("");
        etEcDob.setText("");
        etEcEducation.setText("");
        etEcOccupation.setText("");

        //STUDENT
        et_student_first_name.setText("");
        et_student_last_name.setText("");
        et_geopoint_leads.setText("");
        et_grade.setText("");
        chkTransportation.setChecked(false);
        et_dob.setText("");
    }

    /**
     * Rebuilds the list on every call, so repeated openings never duplicate entries; entries are
     * shown in uppercase. The adapter is set only when which equals "relation", ignoring case, and
     * the popup is 400 pixels wide.
     */
    private void show_drop_down_to_select(EditText parentedtxt, final String which) {
        relationOptions.clear();
        relationOptions.add("father".toUpperCase());
        relationOptions.add("mother".toUpperCase());
        relationOptions.add("guardian".toUpperCase());

        try {
            listPopupWindow = new ListPopupWindow(this);
            if (which.equalsIgnoreCase("relation")) {
                listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, relationOptions));
            }


            listPopupWindow.setAnchorView(parentedtxt);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Shows the chosen uppercase entry, then compares it ignoring case to store
                    // the lowercase form, for example "MOTHER" becomes "mother".
                    etEcRelation.setText(relationOptions.get(position));
                    etEcRelation.setTextColor(getResources().getColor(R.color.black));
                    if (etEcRelation.getText().toString().equalsIgnoreCase("mother")) {
                        relation = "mother".toLowerCase();
                    } else if (etEcRelation.getText().toString().equalsIgnoreCase("father")) {
                        relation = "father".toLowerCase();
                    } else if (etEcRelation.getText().toString().equalsIgnoreCase("guardian")) {
                        relation = "guardian".toLowerCase();
                    }

                    listPopupWindow.dismiss();

                }
            });
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The else-if chain stops at the first failing field, so only one error shows at a time,
     * checked in this order: student first name, grade, contact first name, phone, contact date of
     * birth, address, student date of birth, email presence, then email format. It returns true
     * only when the requests have been started. School, agent and school-year values come from the
     * logged-in teacher.
     */
    public boolean checkMandatoryfeilds(String text) {

        CREDENTIAL.ResultBean bean = SmartClassApp.getInstance().getTeacher();
        if (bean == null) {
            return false;
        }

        if (et_student_first_name.getText().toString().isEmpty()) {
            et_student_first_name.requestFocus();
            et_student_first_name.setError("isEmpty");
        } else if (et_grade.getText().toString().isEmpty()) {
            et_grade.requestFocus();
            et_grade.setError("isEmpty");
        }
        else if (et_ec_first_name.getText().toString().isEmpty()) {
            et_ec_first_name.requestFocus();
            et_ec_first_name.setError("isEmpty");
        } else if (etEcPhone.getText().toString().isEmpty()) {
            etEcPhone.requestFocus();
            etEcPhone.setError("isEmpty");
        }
        else if (etEcDob.getText().toString().isEmpty()) {
            etEcDob.requestFocus();
            etEcDob.setError("isEmpty");
        } else if (etEcAddress.getText().toString().isEmpty()) {
            etEcAddress.requestFocus();
            etEcAddress.setError("isEmpty");
        }
        else if (et_dob.getText().toString().isEmpty()) {
            et_dob.requestFocus();
            et_dob.setError("isEmpty");
        }
        else if (etEcEmail.getText().toString().isEmpty()) {
            etEcEmail.requestFocus();
            etEcEmail.setError("isEmpty");
        } else if (!etEcEmail.getText().toString().isEmpty()) {
            if (!etEcEmail.getText().toString().matches(EmailPattern)) {
                etEcEmail.requestFocus();
                etEcEmail.setError(getString(R.string.validEmail));
            } else {
                // Locks the save button before any request goes out so repeated taps cannot send
                // the lead twice; the response callbacks unlock it.
                Utility.lockButton(getApplicationContext(), btn_save, true);

                GetFrontDeskLeadsResponse.Resultbean.PrimaryContactBean primaryContactBean = new GetFrontDeskLeadsResponse.Resultbean.PrimaryContactBean();
                primaryContactBean.setAddress(etEcAddress.getText().toString());
                primaryContactBean.setDob(etEcDob.getText().toString());
                primaryContactBean.setEducation(etEcEducation.getText().toString());
                primaryContactBean.setEmailId(etEcEmail.getText().toString());

                if (!etEcEmail.getText().toString().isEmpty()) {
                    if (!etEcEmail.getText().toString().matches(EmailPattern)) {
                        etEcEmail.requestFocus();
                        etEcEmail.setError(getString(R.string.validEmail));
                    }
                }

                primaryContactBean.setFirstName(et_ec_first_name.getText().toString());
                primaryContactBean.setLastName(etEcLastName.getText().toString());
                primaryContactBean.setRelation(etEcRelation.getText().toString());
                primaryContactBean.setOccupation(etEcOccupation.getText().toString());
                primaryContactBean.setPhoneNo(etEcPhone.getText().toString());

                GetFrontDeskLeadsResponse.Resultbean resultbean = new GetFrontDeskLeadsResponse.Resultbean();

                // The agent fields record the logged-in teacher as the person entering the lead.
                resultbean.setSchoolId(bean.getSchoolId());
                resultbean.setAgentEmailId(bean.getEmailId());
                resultbean.setAgentFirstName(bean.getFirstName());
                resultbean.setAgentLastName(bean.getLastName());
                resultbean.setAgentNumber(bean.getPhoneNo());
                resultbean.setAgentProfilePicture(bean.getProfilePic());
                resultbean.setCountryPhonecode(bean.getCountryPhoneCode());

                resultbean.setDob(et_dob.getText().toString().trim());
                // Only the contact's email is sent; the lead-level email field is sent empty.
                resultbean.setEmailId("");
                resultbean.setGeoPoint("");

                resultbean.setGradeId(et_grade.getText().toString());
                resultbean.setPhoneNo(etEcPhone.getText().toString());
                resultbean.setPrimaryContactInfo(primaryContactBean);

                resultbean.setRequiresTransportation(chkTransportation.isChecked());
                resultbean.setSchoolYear(bean.getSchoolYear());
                resultbean.setStudentFirstName(et_student_first_name.getText().toString());
                resultbean.setStudentLastName(et_student_last_name.getText().toString());
                resultbean.setGeoPoint(et_geopoint_leads.getText().toString());

                // The save path stamps the teacher's email and the current date as creator and
                // creation time. The promotional request is started only once the save or update
                // succeeds.
                if (text.equalsIgnoreCase(getString(R.string.save))) {
                    resultbean.setCreatedBy(bean.getEmailId());
                    resultbean.setCreatedOn(Utility.getCurrentDate());
                    saveLeadEnquiry(resultbean, AddLeadsActivity.this);

                } else {
                    // Carrying over the original creator, creation time and id lets the server
                    // match the existing record instead of creating a new one.
                    resultbean.setCreatedBy(intentBean.getCreatedBy());
                    resultbean.setCreatedOn(intentBean.getCreatedOn());
                    resultbean.setId(intentBean.getId());
                    updateLeadEnquiry(resultbean, AddLeadsActivity.this);
                }

                return true;
            }
        }
        return false;
    }


    /**
     * Runs geocoding in an AsyncTask so the lookup stays off the main thread; the result drives
     * the map image in the given view.
     */
    public void getLocationFromAddress(ImageView imageView, String strAddress) {
        new GetLocationAsyncTask(imageView, strAddress).execute();
    }


    /**
     * Shows a progress dialog, then posts the lead. A true status unlocks the button, shows the
     * server message, starts the promotional request and leaves the screen; a false status unlocks
     * the button and shows the message; an HTTP error
     * unlocks the button without a message; a thrown exception unlocks it and shows a generic
     * error. The context parameter is not read.
     */
    public void saveLeadEnquiry(final GetFrontDeskLeadsResponse.Resultbean resultbean, Context context) {

        Utility.showProgress(AddLeadsActivity.this, "Loading");
        commonCall = SmartClassApp.getInstance().getApi().saveLeadEnquiry(resultbean);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.lockButton(getApplicationContext(), btn_save, false);
                            Toast.makeText(AddLeadsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            sendPromotionalmessagestoLeads(resultbean, AddLeadsActivity.this);
                            AddLeadsActivity.this.onBackPressed();

                        } else {
                            Utility.lockButton(getApplicationContext(), btn_save, false);
                            Toast.makeText(AddLeadsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.lockButton(getApplicationContext(), btn_save, false);
                    }
                } catch (Exception e) {
                    Utility.lockButton(getApplicationContext(), btn_save, false);
                    e.printStackTrace();
                    Toast.makeText(AddLeadsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A canceled call gets no UI work; any other failure hides the progress dialog,
                // unlocks the save button and shows the no-internet message.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_save, false);
                    Toast.makeText(AddLeadsActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Follows much the same response handling as saveLeadEnquiry and is started after a successful
     * save or update, so its success also unlocks the button, shows a message and leaves the
     * screen.
     */
    public void sendPromotionalmessagestoLeads(GetFrontDeskLeadsResponse.Resultbean resultbean, Context context) {
        Utility.showProgress(AddLeadsActivity.this, "Loading");
        commonCall = SmartClassApp.getInstance().getApi().sendPromotionalmessagestoLeads(resultbean);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.lockButton(getApplicationContext(), btn_save, false);
                            Toast.makeText(AddLeadsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            AddLeadsActivity.this.onBackPressed();

                        } else {
                            Toast.makeText(AddLeadsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.lockButton(getApplicationContext(), btn_save, false);
                    }
                } catch (Exception e) {
                    Utility.lockButton(getApplicationContext(), btn_save, false);
                    e.printStackTrace();
                    Toast.makeText(AddLeadsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddLeadsActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * On a true status it unlocks the button, shows the server message, starts the promotional
     * request and leaves the screen; any other outcome unlocks the button, with a message where
     * there is one.
     */
    public void updateLeadEnquiry(final GetFrontDeskLeadsResponse.Resultbean resultbean, Context context) {

        Utility.showProgress(AddLeadsActivity.this, "Loading");
        commonCall = SmartClassApp.getInstance().getApi().updateLeadEnquiry(resultbean);
        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.lockButton(getApplicationContext(), btn_save, false);
                            Toast.makeText(AddLeadsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            sendPromotionalmessagestoLeads(resultbean, AddLeadsActivity.this);
                            AddLeadsActivity.this.onBackPressed();
                        } else {
                            Utility.lockButton(getApplicationContext(), btn_save, false);
                            Toast.makeText(AddLeadsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.lockButton(getApplicationContext(), btn_save, false);
                    }
                } catch (Exception e) {
                    Utility.lockButton(getApplicationContext(), btn_save, false);
                    e.printStackTrace();
                    Toast.makeText(AddLeadsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_save, false);
                    Toast.makeText(AddLeadsActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Geocodes an address string in the background and loads a 600 by 150 static map into the
     * image view, centered on the first match, or on fixed coordinates when there is no match or
     * the lookup fails.
     */
    public class GetLocationAsyncTask extends AsyncTask<Void, Void, Address> {
        private String strAddress;
        private ImageView imageView;
        private Address location;


        public GetLocationAsyncTask(ImageView imageView, String strAddress) {
            this.imageView = imageView;
            this.strAddress = strAddress;
        }

        @Override
        protected Address doInBackground(Void... voids) {
            Geocoder geocoder = new Geocoder(AddLeadsActivity.this);

            try {


                // Asks for at most one match, since only the first is used.
                List<Address> addressList = geocoder.getFromLocationName(strAddress, 1);
                if (addressList == null) {
                    // doInBackground is not on the main thread, so the toast is posted through
                    // runOnUiThread; a null list and an empty list get the same message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AddLeadsActivity.this, "address not found", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else if (addressList.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AddLeadsActivity.this, "address not found", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                // location stays null when nothing is found, which sends onPostExecute to the
                // fallback map.
                if (addressList != null && addressList.size() > 0) {
                    location = addressList.get(0);

                } else {
                    location = null;

                }


            } catch (IOException ex) {

                // On an I/O failure the fallback map is loaded on the UI thread unless the
                // activity is finishing; location stays null, so onPostExecute loads the fallback
                // again.
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            Glide.with(getApplicationContext()).load(Utility.MapImageUrl(600, 150, 82.8628, 135, AddLeadsActivity.this)).into(imageView);
                        }
                    }
                });

            }

            return location;
        }

        @Override
        protected void onPostExecute(Address address) {
            super.onPostExecute(address);
            // Both checks see the same value, since doInBackground returns location.
            if (address != null && location != null) {

                Glide.with(getApplicationContext()).load(Utility.MapImageUrl(600, 150, location.getLatitude(), location.getLongitude(), AddLeadsActivity.this)).into(imageView);

            } else {
                Glide.with(getApplicationContext()).load(Utility.MapImageUrl(600, 150, 82.8628, 135, AddLeadsActivity.this)).into(imageView);

            }


        }
    }


    //getting current location

    public void getLocation() {
        // Registers this activity for network-provider updates at most every 2000 ms or every 5
        // meters of movement; a SecurityException from missing permission is only printed.
        try {
            locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 5, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLocationChanged(final Location location) {
        // Only the first fix after a tap is used, so later fixes leave the fields alone.
        locationManager.removeUpdates(this);
        // Writes the fix as "latitude,longitude", for example "12.5,77.25", before the address
        // lookup, so the geopoint is kept even when that lookup fails.
        et_geopoint_leads.setText(location.getLatitude() + "," + location.getLongitude());
        // The lookup blocks on the network, so it runs on a worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
        try {
            Geocoder geocoder = new Geocoder(AddLeadsActivity.this, Locale.getDefault());
            // Reverse-geocodes the fix to one address; any exception, such as an empty result
            // list, is caught below and leaves the address field unchanged.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            String address_line_1 = "";

            String address_line_2 = "";
            String address_line_3 = "";

            if (addresses.get(0).getAddressLine(0) != null) {
                address_line_1 = addresses.get(0).getAddressLine(0);
            }

            if (addresses.get(0).getAddressLine(1) != null) {
                address_line_2 = addresses.get(0).getAddressLine(1);
            }

            if (addresses.get(0).getAddressLine(1) != null) {
                address_line_3 = addresses.get(0).getAddressLine(2);
            }


            // With a first line "A" and second line "B" the text becomes "A, B"; when the second
            // line is empty the third is considered, and the joined text fills the address field
            // and refreshes the map.
            if (!address_line_2.isEmpty()) {
                address_line_1 = address_line_1 + ", " + address_line_2;
            } else if (!address_line_3.isEmpty()) {
                address_line_1 = address_line_1 + ", " + address_line_3;
            }
            if (!address_line_1.isEmpty()) {
                final String address = address_line_1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etEcAddress.setText(address);
                        getLocationFromAddress(imgEcAddress, address);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            }
        }).start();

    }

    /**
     * Status and provider-enabled changes need no action here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Only a toast follows when the provider is turned off; the location listener stays
     * registered.
     */
    @Override
    public void onProviderDisabled(String provider) {
        Toast.makeText(this, "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }


    /**
     * A null grade list, meaning the response has not arrived or did not succeed, and an empty
     * list both show the no-data toast. Names are made distinct in first-seen order, so entries
     * named G1, G1, G2 list as G1, G2.
     */
    private void show_drop_down_to_select_option(EditText edittext, final String which) {

        if (gradeBeans != null) {
            if(gradeBeans.size()>0) {
                listPopupWindow = new ListPopupWindow(AddLeadsActivity.this);

                if (which.equals("grade")) {
                    gradeList.clear();

                    for (GradeBean bean : gradeBeans) {
                        if (!gradeList.contains(bean.getGradeName())) {
                            gradeList.add(bean.getGradeName());
                        }

                    }
                    listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, gradeList));
                }
                listPopupWindow.setAnchorView(edittext);
                listPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setModal(true);

                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        if (which.equals("grade")) {
                            // The chosen grade name goes into the grade field, which
                            // checkMandatoryfeilds sends as the grade id.
                            et_grade.setText(gradeList.get(position));
                        }

                        listPopupWindow.dismiss();

                    }
                });
                listPopupWindow.show();
            }else{
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            gradeListCall();
        }
    }


    /**
     * Does nothing when no teacher is stored, leaving gradeBeans null. It requests grades with
     * the teacher's school id and school year; a success with a true status replaces gradeBeans,
     * a false status keeps the old value, and an HTTP error goes to APIError.parseError with its
     * tag.
     */
    private void gradeListCall() {
        CREDENTIAL.ResultBean user = SmartClassApp.getInstance().getTeacher();
        if (user == null) {
            return;
        }
        call = SmartClassApp.getInstance().getApi().getClassSchedule(user.getSchoolId(), user.getSchoolYear());
        call.enqueue(new Callback<GradeList>() {
            @Override
            public void onResponse(Call<GradeList> call, Response<GradeList> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            gradeBeans = response.body().getResult();


                        }
                    } else {
                        APIError.parseError(response, AddLeadsActivity.this, "teacher_class_schedule");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A network failure shows the no-internet message; gradeBeans keeps its previous
            // value and the grade popup reports no data, and asks again, while it is null.
            @Override
            public void onFailure(Call<GradeList> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(AddLeadsActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
