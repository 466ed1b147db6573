/*
 * Startup screen that chains asynchronous steps before choosing where the user goes: it gets a
 * Firebase instance token, looks up the region, posts device and app details to a config endpoint,
 * then opens either the login screen or HomeActivity. Each step starts in the previous step's
 * callback, so the token and region are already in fields when the config request is built, and a
 * failed token or region step does not stop the chain. The config response is compared with the
 * configs SmartClassApp already holds, and stored credentials can lead to an automatic login.
 * Extras from a tapped notification are kept in fields and copied onto the intent that opens
 * HomeActivity.
 */
package ca.elvenix.smartclass.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.fcm.FCMModel;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.ConfigParams;
import ca.elvenix.smartclass.server.ConfigResponse;
import ca.elvenix.smartclass.server.GetRegionResponse;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splash extends BaseActivity {
    /**
     * Request code matched in onRequestPermissionsResult; a grant for this code restarts the
     * region-then-config chain.
     */
    private static final int REQUEST_PERMISSION_CODE=100;
    private static final String TAG = "Splash Screen";
    private String region,version,versionName;
    /**
     * Set by the Firebase success listener and later sent as the device id in the config request
     * and as the device token in the login request; it stays null if the token fetch fails.
     */
    String token;
    /**
     * Held in a field so onDestroy can cancel it; after cancelling, its onFailure sees
     * isCanceled() and shows no dialog.
     */
    private Call<ConfigResponse> call;

    //notification
    String channelType,messageType;
    FCMModel model;

    Call<CREDENTIAL> logincall;
    /**
     * Notification payload values captured in onCreate; each non-null one is forwarded to
     * HomeActivity under its own extra key.
     */
    private String gradId;
    private String classId;
    private String studentId;
    private String profileId;
    private String schoolId;
    private String messageId;
    private String appointmentId;
    private String notificationId;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        //get intent data when app closed
        Bundle bundle=getIntent().getExtras();
        // Extras are present when the app is launched by tapping a notification; the payload is
        // read only if it has a "channel" or "event" key.
        if (bundle!=null){
            if (bundle.containsKey("channel") || bundle.containsKey("event")){
                channelType=bundle.getString("channel");
                messageType=bundle.getString("event");

                gradId=bundle.getString("gradeId");
                classId=bundle.getString("classId");
                studentId=bundle.getString("studentId");
                profileId=bundle.getString("profileId");
                schoolId=bundle.getString("schoolId");
                // The same "id" extra fills messageId, appointmentId and notificationId, so a
                // payload with id "42" reaches HomeActivity as all three extras set to "42".
                messageId=bundle.getString("id");
                appointmentId=bundle.getString("id");
                notificationId=bundle.getString("id");
                groupId=bundle.getString("groupId");

                Log.e("message","found in splash");
                Log.e("channelType",""+bundle.getString("channel"));
                Log.e("messageType",""+bundle.getString("event"));
                Log.e("gradId",""+bundle.getString("gradeId"));
                Log.e("classId",""+bundle.getString("classId"));
                Log.e("studentId",""+bundle.getString("studentId"));
                Log.e("profileId",""+bundle.getString("profileId"));
                Log.e("schoolId",""+bundle.getString("schoolId"));
                Log.e("messageId",""+bundle.getString("id"));
                Log.e("notificationId",""+bundle.getString("id"));
                Log.e("groupId",""+bundle.getString("groupId"));

            }else {
                Log.e("message","not found");
            }
        }

        // getRegion is started from the completion listener, which runs whether or not the token
        // fetch succeeds, so startup continues even with a null token.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        token  = instanceIdResult.getToken();
                        Log.e("newToken", token);

                    }
                })
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        getRegion();
                    }
                });

    }

    /**
     * Looks up the caller's country code and then always moves on to getConfig, on success, on a
     * non-success status or on a network failure. If the lookup does not succeed, region keeps its
     * previous value, which is null on the first run.
     */
    private void getRegion() {
        Call<GetRegionResponse> call = SmartClassApp.getInstance().getRegionApi().getRegion();
        call.enqueue(new Callback<GetRegionResponse>() {
            @Override
            public void onResponse(Call<GetRegionResponse> call, Response<GetRegionResponse> response) {
                try {
                    // A null body or status throws inside the try; the catch swallows it, so the
                    // code still falls through to getConfig.
                    if (response.isSuccessful() && response.body().getStatus().equals("success")){
                        Splash.this.region=response.body().getCountryCode();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                getConfig();
            }

            @Override
            public void onFailure(Call<GetRegionResponse> call, Throwable t) {
                getConfig();
            }
        });
    }

    /**
     * Starts LoginScreen without finishing this activity.
     */
    private void nextScreen() {
        startActivity(new Intent(getApplicationContext(), LoginScreen.class));
    }

    /**
     * Builds the config request from package info, device details, the token and the region, then
     * sends it. A successful response with a true status goes to LoadNextScreen. Any other outcome
     * shows a blocking dialog that either restarts the whole chain from getRegion or closes the
     * activity.
     */
    private void getConfig() {
        try {
            // On NameNotFoundException, version and versionName keep their earlier values, which
            // are null the first time.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = String.valueOf(pInfo.versionCode);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String brand=Build.BRAND;
        // getDisplayLanguage gives the language's name in the default locale, such as "English",
        // not a code such as "en".
        String lang=Locale.getDefault().getDisplayLanguage();
        // Build.VERSION.SDK is the API level as a string, for example "29".
        String sdkversion=Build.VERSION.SDK;
        TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);

        ConfigParams params = new ConfigParams();
        // API url, API version, app type, environment and OS type are fixed values; only the
        // version, device, language, token and region fields vary per run.
        params.setApiurl("dev.api.example");
        params.setApiVersion("1.2.0");
        // versionCode goes into the app version and versionName into the build number.
        params.setAppVersion(version);
        params.setAppBuildNumber(versionName);
        params.setAppType("CLASS");
        params.setDeviceId(token);
        params.setDeviceVendor(brand);
        params.setEnv("DEV");
        params.setLanguage(lang);
        params.setOsType("ANDROID");
        params.setOsVersion(sdkversion);
        params.setRegion(region);

        call = SmartClassApp.getInstance().getConfigApi().getConfig(params);
        call.enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                try {
                    // LoadNextScreen runs inside this try, so an exception it throws, such as a
                    // null environment in the stored configs, is caught here and ends in the retry
                    // dialog below.
                    if (response.isSuccessful() && response.body().isStatus()){
                        LoadNextScreen(response.body());
                        return;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // Unsuccessful HTTP replies, a false status and caught exceptions all go through
                // onFailure, so they share the retry dialog.
                onFailure(call, new Exception(response.message()));

            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                // A cancelled call means onDestroy already ran, and no dialog is shown then.
                if (!call.isCanceled()){
                    System.out.println(t.getMessage());
                    // Showing a dialog while the activity is finishing would fail, so the dialog
                    // is skipped in that case.
                    if (!isFinishing()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(Splash.this).create();
                        alertDialog.setTitle(getString(R.string.alert));
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(App_Constants.NO_INTERNET);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.try_again), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Retry restarts from getRegion, so the region is fetched again as
                                // well as the config.
                                getRegion();
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        alertDialog.show();
                    }
                }

            }
        });



    }

    /**
     * Routes the user according to the newly received config. If stored configs exist with the
     * same environment, the new config is saved, then stored credentials lead to performLogIn and
     * their absence leads to LoginScreen. A different environment logs out before saving and opens
     * LoginScreen. If no configs were stored, it saves and, when credentials exist, opens
     * HomeActivity directly with no login call.
     */
    private void LoadNextScreen(ConfigResponse body) {
        if (SmartClassApp.getInstance().getConfigs() != null) {
            // Comparing environments detects a switch of backend environment; on a mismatch the
            // saved session is cleared by logout() before the new config is stored.
            if (SmartClassApp.getInstance().getConfigs().getResult().getEnv().equals(body.getResult().getEnv())) {
                SmartClassApp.getInstance().saveConfigs(body);
                if (SmartClassApp.getInstance().getCredential() != null) {
                    // The notification extras reach HomeActivity on this path only if the login
                    // check in performLogIn passes.
                    performLogIn(SmartClassApp.getInstance().getCredential());
                } else {
                    Utility.launchEntryIntent(Splash.this, LoginScreen.class);
                    finish();
                }
            }else {
                SmartClassApp.getInstance().logout();
                SmartClassApp.getInstance().saveConfigs(body);
                startActivity(new Intent(Splash.this, LoginScreen.class));
                overridePendingTransition(R.anim.enter, R.anim.leave);
                finish();
            }
        } else {
            SmartClassApp.getInstance().saveConfigs(body);
            if (SmartClassApp.getInstance().getCredential() != null) {
                Intent intent=new Intent(Splash.this,HomeActivity.class);
                // Each extra is added only when non-null, so HomeActivity can test for a key's
                // presence to know which payload fields arrived.
                if (channelType!=null){
                    intent.putExtra("channel",channelType);
                }
                if (messageType!=null){
                    intent.putExtra("event",messageType);
                }
                if (gradId!=null){
                    intent.putExtra("gradeId",gradId);

                }
                if (classId!=null){
                    intent.putExtra("classId",classId);
                }

                if (studentId!=null){
                    intent.putExtra("studentId",studentId);
                }
                if (profileId!=null){
                    intent.putExtra("profileId",profileId);
                }
                if (schoolId!=null){
                    intent.putExtra("schoolId",schoolId);
                }
                if (messageId!=null){
                    intent.putExtra("messageId",messageId);
                }
                if (appointmentId!=null){
                    intent.putExtra("appointmentId",appointmentId);
                }
                if (notificationId!=null){
                    intent.putExtra("notificationId",notificationId);
                }
                if (groupId!=null){
                    intent.putExtra("groupId",groupId);
                }
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                SmartClassApp.getInstance().saveConfigs(body);
                Utility.launchEntryIntent(Splash.this, LoginScreen.class);
            }
            finish();
        }
    }


    /**
     * Handles the answer for REQUEST_PERMISSION_CODE only. A grant in the first result restarts
     * the region-then-config chain. A denial offers the app's system settings page, and returning
     * from it lands in onActivityResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode==REQUEST_PERMISSION_CODE){
            // An empty result array, as on an interrupted request, counts as a denial.
            if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {

                getRegion();

            } else {

                AlertDialog alertDialog = new AlertDialog.Builder(Splash.this).create();
                alertDialog.setTitle(getString(R.string.alert));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.go_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" URI scheme points the settings screen at this app's own
                        // details page.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // 1022 is the request code that onActivityResult checks for before
                        // retrying.
                        startActivityForResult(intent, 1022);
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                alertDialog.show();

            }
        }
    }

    /**
     * Logs in again with the stored user id and password plus the current token. Only a successful
     * reply whose teacher-module permissions have login enabled opens HomeActivity with the
     * notification extras and finishes this screen. Every other reply, exception or failure that
     * was not a cancellation opens LoginScreen.
     */
    private void performLogIn(CREDENTIAL credentials) {
        LoginParams loginParams = new LoginParams();
        loginParams.setUserId(credentials.getResult().getUserId());
        loginParams.setPassword(credentials.getResult().getPassword());
        loginParams.setDeviceTokenId(token);

        logincall = SmartClassApp.getInstance().getLoginApi().login(loginParams);
        logincall.enqueue(new Callback<CREDENTIAL>() {
            @Override
            public void onResponse(Call<CREDENTIAL> call, Response<CREDENTIAL> response) {
                try {
                    if (response.isSuccessful()) {
                        // The nested null checks walk from status to result to user permissions to
                        // teacher modules, so a missing level leads to LoginScreen instead of a
                        // NullPointerException.
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().getUserPermissions() != null) {
                                    if (response.body().getResult().getUserPermissions().getTeacherModules() != null) {
                                        if (response.body().getResult().getUserPermissions().getTeacherModules().isLogin()) {
                                            if (SmartClassApp.getInstance().getConfigs() != null) {
                                                SmartClassApp.getInstance().getConfigs().getResult();
                                            }
                                            Intent intent=new Intent(Splash.this,HomeActivity.class);
                                            if (channelType!=null){
                                                intent.putExtra("channel",channelType);
                                            }
                                            if (messageType!=null){
                                                intent.putExtra("event",messageType);
                                            }
                                            if (gradId!=null){
                                                intent.putExtra("gradeId",gradId);

                                            }
                                            if (classId!=null){
                                                intent.putExtra("classId",classId);
                                            }

                                            if (studentId!=null){
                                                intent.putExtra("studentId",studentId);
                                            }
                                            if (profileId!=null){
                                                intent.putExtra("profileId",profileId);
                                            }
                                            if (schoolId!=null){
                                                intent.putExtra("schoolId",schoolId);
                                            }
                                            if (messageId!=null){
                                                intent.putExtra("messageId",messageId);
                                            }
                                            if (appointmentId!=null){
                                                intent.putExtra("appointmentId",appointmentId);
                                            }
                                            if (notificationId!=null){
                                                intent.putExtra("notificationId",notificationId);
                                            }
                                            if (groupId!=null){
                                                intent.putExtra("groupId",groupId);
                                            }
                                            startActivity(intent);
                                            finish();
                                        } else {

                                            Log.i(TAG, getString(R.string.not_authorized));
                                            Intent intent=new Intent(Splash.this,LoginScreen.class);
                                            startActivity(intent);

                                        }
                                    } else {

                                        Log.i(TAG, getString(R.string.not_authorized));
                                        Intent intent=new Intent(Splash.this,LoginScreen.class);
                                        startActivity(intent);
                                    }
                                } else {

                                    Log.i(TAG, getString(R.string.no_data));
                                    Intent intent=new Intent(Splash.this,LoginScreen.class);
                                    startActivity(intent);
                                }
                            } else {

                                Log.i(TAG, getString(R.string.no_data));
                                Intent intent=new Intent(Splash.this,LoginScreen.class);
                                startActivity(intent);

                            }
                        } else {
                            Intent intent=new Intent(Splash.this,LoginScreen.class);
                            startActivity(intent);
                            // The error body is passed to APIError with the "login" context after
                            // LoginScreen has been started.
                            APIError.parseError(response, Splash.this, "login");
                            Log.i(TAG, getString(R.string.no_data));
                        }
                    } else {
                        Intent intent=new Intent(Splash.this,LoginScreen.class);
                        startActivity(intent);
                    }
                }catch (Exception e){

                    Log.i(TAG, getString(R.string.somethingwrong));
                    Intent intent=new Intent(Splash.this,LoginScreen.class);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CREDENTIAL> call, Throwable t) {
                // A cancelled login call opens no screen.
                if (!call.isCanceled()){
                    Intent intent=new Intent(Splash.this,LoginScreen.class);
                    startActivity(intent);
                    System.out.println(t.getMessage());
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The retry runs whatever resultCode the settings screen returns, so coming back from
        // settings always restarts the chain.
        if (requestCode==1022){
            getRegion();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the config call is cancelled here; its onFailure then sees isCanceled() and does
        // not build a dialog on a destroyed activity.
        if (call!=null){
            call.cancel();
        }
        super.onDestroy();
    }
}
