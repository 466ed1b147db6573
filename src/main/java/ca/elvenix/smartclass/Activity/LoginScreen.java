/*
 * Runs the sign-in screen: onCreate asks for seven runtime permissions, restores the remembered
 * user id, shows app, region and environment info from the app configs, fetches a Firebase
 * messaging token and blocks whitespace in both text fields. Tapping sign in validates the fields,
 * updates the remember-me preferences and sends a LoginParams with user id, password and token
 * through the login API. A successful reply is saved as the credential, subscribes the device to
 * its school's topic and opens HomeActivity. The forgot-password link opens a dialog whose user id
 * goes through the same API's forgotPassword call. Both requests read the shared token field,
 * which is filled asynchronously.
 */
package ca.elvenix.smartclass.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.TinyDB;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.ForgotPassResponse;
import ca.elvenix.smartclass.ws.helper.Attribute;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its sign-in, forgot-password and app-info views, dispatching on
 * view id in onClick.
 */
public class LoginScreen extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_ForgotPass)
    TextView txt_ForgotPass;

    @BindView(R.id.txt_version)
    TextView txtVersion;

    @BindView(R.id.txt_env)
    TextView txtEnv;

    @BindView(R.id.txt_region)
    TextView txtRegion;

    @BindView(R.id.app_info)
    TextView app_info;

    @BindView(R.id.et_Password)
    ShowHidePasswordEditText etPassword;

    @BindView(R.id.txt_SignIn)
    Button txt_SignIn;

    @BindView(R.id.et_Email)
    EditText et_Email;

    @BindView(R.id.cb_Remember)
    CheckBox cb_Remember;

    /**
     * Screen size in pixels, recorded by setupControls.
     */
    int width, height;
    private int currentYear;
    /**
     * Remember-me store, holding the keys email, password and isChecked.
     */
    SharedPreferences preferences;
    /**
     * Latest login call; each sign-in attempt reassigns it, as each forgot-password request does
     * for forgotpasCall.
     */
    Call<CREDENTIAL> call;
    Call<ForgotPassResponse> forgotpasCall;
    /**
     * Name of the SharedPreferences file used for remember-me.
     */
    private static final String REMEMBER_ME = "remember_me";

    /**
     * Passed to requestPermissions and compared again in onRequestPermissionsResult to recognise
     * the reply.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private TinyDB tinyDB;
    /**
     * Firebase instance-id token, sent as deviceTokenId; it stays null until the async listener in
     * onCreate succeeds.
     */
    String token;
    InputFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        // Asks only when at least one of the seven permissions is missing.
        if (!checkPermission()) {
            requestPermission();
        }
        // Opened before setupControls, which reads saved values from it.
        preferences = getSharedPreferences(REMEMBER_ME, MODE_PRIVATE);
        getSupportActionBar().hide();
        setupControls();
        initGlobal();


        // Fetched asynchronously; a sign-in or forgot-password request started before onSuccess
        // runs sends a null token.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        token = instanceIdResult.getToken();
                        Log.e("newToken", token);
                    }
                });

        // Rejects any input containing whitespace
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Scans only the inserted range start..end. Returning an empty string drops the
                // whole insertion when any character is whitespace, so pasting "ab c" adds
                // nothing; returning null keeps the input as typed.
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces any filters the fields already had, including ones set in the
        // layout.
        etPassword.setFilters(new InputFilter[]{filter});
        et_Email.setFilters(new InputFilter[]{filter});

    }


    /**
     * Records screen size, creates the TinyDB helper and restores remember-me values into the
     * fields.
     */
    private void setupControls() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        tinyDB = new TinyDB(this);
        txt_ForgotPass = findViewById(R.id.txt_ForgotPass);
        txt_SignIn = findViewById(R.id.txt_SignIn);
        et_Email = findViewById(R.id.et_Email);
        cb_Remember = findViewById(R.id.cb_Remember);
        // Missing keys fall back to an empty string and false, so a first run shows blank fields
        // and an unchecked box.
        et_Email.setText(preferences.getString("email", ""));
        // checkAllValidations removes the password key on every sign-in, checked or not, so after
        // a sign-in here this restores an empty field.
        etPassword.setText(preferences.getString("password", ""));
        cb_Remember.setChecked(preferences.getBoolean("isChecked", false));
    }

    /**
     * Listeners are wired first so they work even when the config checks below return early.
     */
    private void initGlobal() {
        txt_ForgotPass.setOnClickListener(this);
        txt_SignIn.setOnClickListener(this);
        app_info.setOnClickListener(this);
        // Without configs or their result, the version, region and environment labels are not made
        // visible.
        if (SmartClassApp.getInstance().getConfigs() == null)
            return;
        if (SmartClassApp.getInstance().getConfigs().getResult() == null)
            return;
        txtVersion.setVisibility(View.VISIBLE);
        // Renders as "<app label> : <version>(<build>)"; version 2.1 with build 15 gives "... :
        // 2.1(15)".
        txtVersion.setText(getString(R.string.app) + " " + ":" + " " + SmartClassApp.getInstance().getConfigs().getResult().getAppVersion() + "(" + SmartClassApp.getInstance().getConfigs().getResult().getAppBuildNumber() + ")");
        txtRegion.setVisibility(View.VISIBLE);
        txtRegion.setText(getString(R.string.region) + " " + ":" + " " + SmartClassApp.getInstance().getConfigs().getResult().getRegion());
        // The environment label appears only outside production; "PROD" or "Prod" also count as
        // production because the match ignores case.
        if (!SmartClassApp.getInstance().getConfigs().getResult().getEnv()
                .equalsIgnoreCase("prod")) {
            txtEnv.setVisibility(View.VISIBLE);
            txtEnv.setText(getString(R.string.env) + " " + ":" + " "
                    + SmartClassApp.getInstance().getConfigs().getResult().getEnv());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.txt_SignIn:
                checkAllValidations();
                break;
            case R.id.app_info:
                // Same null guard as initGlobal; no dialog is shown when configs are not loaded.
                if (SmartClassApp.getInstance().getConfigs() == null
                        || SmartClassApp.getInstance().getConfigs().getResult() == null)
                    break;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                LayoutInflater factory = getLayoutInflater();
                // The dialog inflates its own labels; these locals shadow the fields of the same
                // names.
                View view = factory.inflate(R.layout.app_info_layout, null);
                TextView txtVersion = view.findViewById(R.id.txt_version);
                TextView txtEnv = view.findViewById(R.id.txt_env);
                TextView txtRegion = view.findViewById(R.id.txt_region);
                txtVersion.setText(getString(R.string.app) + " " + ":" + " " + SmartClassApp.getInstance().getConfigs().getResult().getAppVersion() + "("
                        + SmartClassApp.getInstance().getConfigs().getResult().getAppBuildNumber() + ")");
                txtRegion.setText(getString(R.string.region) + " " + ":" + " " + SmartClassApp.getInstance().getConfigs().getResult().getRegion());
                // In production the environment label keeps whatever text the dialog layout gives
                // it.
                if (!SmartClassApp.getInstance().getConfigs().getResult().getEnv()
                        .equalsIgnoreCase("prod")) {
                    txtEnv.setText(getString(R.string.env) + " " + ":" + " "
                            + SmartClassApp.getInstance().getConfigs().getResult().getEnv());
                }
                alertDialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.setView(view);
                alertDialog.show();
                break;

            case R.id.txt_ForgotPass:
                showPopup_for_Forgot_Password(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both checks run before returning, so an empty user id and an empty password are flagged
     * together.
     */
    private void checkAllValidations() {
        boolean valid = true;
        // Values are trimmed only for this check; spaces cannot be typed into these fields because
        // of the filter set in onCreate.
        if (et_Email.getText().toString().trim().equals("")) {
            et_Email.setError(getString(R.string.enter_email));
            valid = false;
        }
        if (etPassword.getText().toString().trim().equals("")) {
            etPassword.setError(getString(R.string.enter_password));
            valid = false;
        }
        if (!valid)
            return;

        // Reached only after validation passes, so a failed attempt leaves stored values
        // unchanged.
        if (cb_Remember.isChecked()) {
            // Stores the user id untrimmed, as typed.
            preferences.edit().putString("email", et_Email.getText().toString()).apply();
            // Only the user id is remembered; a password kept before is erased, not stored.
            preferences.edit().remove("password").apply();
            preferences.edit().putBoolean("isChecked", true).apply();
        } else {
            // Unchecking clears the whole remember-me file, so the next launch starts with blank
            // fields and the box unchecked.
            preferences.edit().clear().apply();
        }
        performLogIn();
    }


    /**
     * Shows a progress indicator, builds the request from trimmed inputs plus the current token
     * and enqueues it; the callback runs later.
     */
    private void performLogIn() {

        Utility.showProgress(this, getString(R.string.processing));
        LoginParams params = new LoginParams();
        params.setUserId(et_Email.getText().toString().trim());
        params.setPassword(etPassword.getText().toString().trim());
        params.setDeviceTokenId(token);
        call = SmartClassApp.getInstance().getLoginApi().login(params);
        call.enqueue(new Callback<CREDENTIAL>() {
            @Override
            public void onResponse(Call<CREDENTIAL> call, Response<CREDENTIAL> response) {
                // Hidden before the reply is inspected, so every branch below leaves the screen
                // usable.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A missing result ends in the no-data toast.
                            if (response.body().getResult() != null) {
                                // Missing permissions or missing teacher modules let the user in;
                                // only teacher modules whose isLogin is false refuse access with
                                // the not-authorized toast.
                                if (response.body().getResult().getUserPermissions() != null) {
                                    if (response.body().getResult().getUserPermissions().getTeacherModules() != null) {
                                        if (response.body().getResult().getUserPermissions().getTeacherModules().isLogin()) {
                                            if (SmartClassApp.getInstance().getConfigs() != null) {
                                                SmartClassApp.getInstance().getConfigs().getResult();
                                            }
                                            startNextActivity(response.body());
                                        } else {
                                            Toast.makeText(LoginScreen.this, getString(R.string.not_authorized), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        startNextActivity(response.body());
                                    }
                                } else {
                                    startNextActivity(response.body());
                                }
                            } else {
                                Toast.makeText(LoginScreen.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The server answered with status false, so its own message is shown.
                            Utility.showSnackBar(txt_SignIn, response.body().getMessage());
                        }
                    } else {
                        // Non-2xx replies are handed to APIError to extract a message.
                        APIError error = APIError.parseError(response, LoginScreen.this, "login");
                        Utility.showSnackBar(txt_SignIn, error.message());
                    }
                } catch (Exception e) {
                    // Reached for any exception while reading the reply, such as a null body.
                    Utility.showSnackBar(txt_SignIn, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<CREDENTIAL> call, Throwable t) {
                // A cancelled call is ignored; other failures hide progress and report no
                // internet.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(txt_SignIn, App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Saves the credential first, then reads the teacher's school id as the messaging topic.
     */
    private void startNextActivity(CREDENTIAL response) {
        SmartClassApp.getInstance().saveCredential(response);
        FirebaseMessaging.getInstance().subscribeToTopic(SmartClassApp.getInstance().getTeacher().getSchoolId());
        Utility.launchEntryIntent(LoginScreen.this, HomeActivity.class);
        // Finishing the login screen keeps Back in HomeActivity from returning to it.
        finish();
    }


    /**
     * Logs the current year; online it reads school id and user id from TinyDB into locals,
     * offline it shows the no-internet snackbar.
     */
    private void callGetTeacherDataWs() {
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Log.e("TAG", "onCreate: " + currentYear);
        if (Utility.isConnected(this)) {
            String schoolId = tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            String userId = tinyDB.getString("id");
        } else {
            Utility.showSnackBar(txt_SignIn, App_Constants.NO_INTERNET);
        }
    }


    private void showPopup_for_Forgot_Password(Activity activity) {
        View view = LayoutInflater.from(this).inflate(R.layout.forgot_password, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.forgot_pass));
        alert.setView(view);
        alert.setCancelable(true);
        EditText etEmail = view.findViewById(R.id.et_Email);
        // With a null listener the button would just dismiss the dialog; the handler installed in
        // onShow replaces that behaviour.
        alert.setPositiveButton(getString(R.string.submit), null);
        alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alert.create();
        // Custom positive-button handler so the dialog stays open while the input is empty
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The button exists only once the dialog is shown, hence the lookup inside onShow.
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank input marks the field with an error and keeps the dialog open.
                        if (etEmail.getText().toString().trim().isEmpty()) {
                            etEmail.setError(getString(R.string.enter_email));
                        } else {
                            // Keyboard and dialog close before the request starts.
                            Utility.hideKeyboard(LoginScreen.this);
                            alertDialog.dismiss();
                            perform_forgot_password(etEmail.getText().toString().trim());
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    /**
     * Sends only the user id and token; both password fields stay null.
     */
    private void perform_forgot_password(String email) {
        Utility.showProgress(this, getString(R.string.processing));
        LoginParams params = new LoginParams();
        params.setUserId(email);
        params.setDeviceTokenId(token);
        forgotpasCall = SmartClassApp.getInstance().getLoginApi().forgotPassword(params);
        forgotpasCall.enqueue(new Callback<ForgotPassResponse>() {
            @Override
            public void onResponse(Call<ForgotPassResponse> call, Response<ForgotPassResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        // Status true shows the server's message; false asks for a valid user id.
                        if (response.body().isStatus()) {
                            Utility.showSnackBar(txt_SignIn, response.body().getMessage());
                        } else {
                            Toast.makeText(LoginScreen.this, "Please Enter Valid User Id", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, LoginScreen.this, "login");
                        Utility.showSnackBar(txt_SignIn, error.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(txt_SignIn, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                // Placed after the try/catch so the indicator hides on every reply path, including
                // exceptions.
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<ForgotPassResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(txt_SignIn, App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Online, shows a Loading indicator, puts the email in an Attribute and dismisses the given
     * dialog; offline, shows the offline alert instead.
     */
    private void SendMail_for_ForgetPassword(Dialog dialog, String email) {
        if (Utility.isConnected(LoginScreen.this)) {
            Utility.showProgress(LoginScreen.this, "Loading");
            try {
                Attribute attribute = new Attribute();
                attribute.setEmailId(email);
                dialog.dismiss();
            } catch (Exception e) {
                Log.e("Error:::", e.getLocalizedMessage());
            }
        } else
            Utility.alertOffline(LoginScreen.this);
    }

    /**
     * True only when all seven permissions are granted; any single missing one makes it false.
     */
    private boolean checkPermission() {
        int wifiResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE);
        int networkResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int storageReadResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int storageWriteResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int calendarReadResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);
        int calendarWriteResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
        return wifiResult == PackageManager.PERMISSION_GRANTED &&
                networkResult == PackageManager.PERMISSION_GRANTED &&
                storageReadResult == PackageManager.PERMISSION_GRANTED &&
                storageWriteResult == PackageManager.PERMISSION_GRANTED &&
                cameraResult == PackageManager.PERMISSION_GRANTED &&
                calendarReadResult == PackageManager.PERMISSION_GRANTED &&
                calendarWriteResult == PackageManager.PERMISSION_GRANTED;
    }

    /*Request all required permissions*/
    private void requestPermission() {
        // If any permission was denied earlier, only a toast is shown and no request is made this
        // time.
        if (ActivityCompat.shouldShowRequestPermissionRationale(LoginScreen.this,
                Manifest.permission.ACCESS_WIFI_STATE) || ActivityCompat.shouldShowRequestPermissionRationale(LoginScreen.this,
                Manifest.permission.ACCESS_NETWORK_STATE) || ActivityCompat.shouldShowRequestPermissionRationale(LoginScreen.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(LoginScreen.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(LoginScreen.this,
                Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(LoginScreen.this,
                Manifest.permission.READ_CALENDAR)
                || ActivityCompat.shouldShowRequestPermissionRationale(LoginScreen.this,
                Manifest.permission.WRITE_CALENDAR)) {
            // A permission was denied before: ask the user to allow all permissions
            Toast.makeText(this, getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
        } else {
            // Array order fixes the grantResults indices read in onRequestPermissionsResult, from
            // 0 for Wi-Fi state to 6 for calendar write.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR}, PERMISSION_REQUEST_CODE);
        }
    }

    /*Receive request permissions callback*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Replies for other request codes are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Success needs all seven results granted; an empty array, as when the request is
            // interrupted, counts as denied.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED
                    && grantResults[4] == PackageManager.PERMISSION_GRANTED
                    && grantResults[5] == PackageManager.PERMISSION_GRANTED
                    && grantResults[6] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
            }
        }
    }
}
