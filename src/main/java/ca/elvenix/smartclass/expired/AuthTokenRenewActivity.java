/*
 * Handles an auth token that needs renewal. onCreate reads the stored credential's expiry, parses
 * it as UTC and compares it with the current instant; a past expiry hides Continue and the timer,
 * otherwise Continue stays up for a 15 second countdown. Continue sends the user id, token and
 * expiry to updatetoken. A successful response saves the new token and expiry, restarts
 * RenewTokenService and closes the screen. Logout stops the service, clears the session and opens
 * LoginScreen.
 */
package ca.elvenix.smartclass.expired;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Activity.LoginScreen;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Service.RenewTokenService;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthTokenRenewActivity extends AppCompatActivity {
    /**
     * Log tag for this screen's messages; the service stop and start lines use SERVICE instead.
     */
    private static final String TAG = "BroadcastService";
    @BindView(R.id.textTimer)
    TextView textTimer;
    @BindView(R.id.txt_session)
    TextView txt_session;
    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.prograssbar)
    ProgressBar prograssbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created and started in onCreate, and it runs even when the session has already expired.
     */
    CountDownTimer cdt = null;
    /**
     * Holds the most recent token update request made by serviceCall.
     */
    Call<CommonResponse> call;
    /**
     * Taken from the api intent extra, and read only by setCallbacks to put it back in the result.
     */
    String apiName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew);
        ButterKnife.bind(this);

        CREDENTIAL credential = SmartClassApp.getInstance().getCredential();
        setHeaderInfo();
        // A touch outside a dialog-style window does not close this screen.
        setFinishOnTouchOutside(false);
        if (getIntent().getExtras() != null) {
            apiName = getIntent().getStringExtra("api");
        }
        // Without a credential or an expiry string, the check is skipped and the screen starts
        // normally with Continue visible.
        if (credential != null && credential.getAuthTokenExpires() != null) {
            try {
                String srt_AutokenExpTime = credential.getAuthTokenExpires();
                // the expiry time is given in UTC
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                // The expiry string has no zone part, so the UTC zone set here decides how it is
                // read. Date.before then compares instants, so the device's time zone does not
                // change the outcome.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date utc_AuthTokenTime = sdf.parse(srt_AutokenExpTime);
                Date currentLocalTime = Calendar.getInstance().getTime();

                // A past expiry leaves only Logout usable; the countdown below still starts and
                // later hides the already hidden Continue.
                if (utc_AuthTokenTime.before(currentLocalTime)) {
                    Log.e(TAG, "AuthToken Session  has expired, logging out user from renewtoken screen...");
                    Log.e(TAG, "Auttoken Time " + utc_AuthTokenTime.toString());
                    Log.e(TAG, "Current Time in UTC " + currentLocalTime.toString());
                    btn_continue.setVisibility(View.GONE);
                    txt_session.setText("Your Session Expired");
                    textTimer.setVisibility(View.GONE);
                } else {
                    Log.e(TAG, "AuthToken Session expires at " + credential.getAuthTokenExpires());
                    Log.e(TAG, "Auttoken Time " + utc_AuthTokenTime.toString());
                    Log.e(TAG, "Current Time in UTC " + currentLocalTime.toString());
                }
            } catch (ParseException e) {
                // A string that does not match the pattern is only printed, so Continue stays
                // available.
                e.printStackTrace();
            }


        }


        // the continue button is hidden once the 15 seconds are over
        cdt = new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds, so 9,400 ms left shows as 9.
                long timeleft = millisUntilFinished / 1000;
                Log.i(TAG, "15 Seconds Countdown remaining: " + timeleft);
                textTimer.setText(timeleft % 15 + " Seconds");

            }

            public void onFinish() {
                Log.i(TAG, "Timer finished");
                // After 15 seconds Continue is hidden whatever the token state, which leaves
                // Logout as the only action.
                btn_continue.setVisibility(View.GONE);

            }
        };
        cdt.start();

    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title is the teacher's school name and school year when a teacher is loaded, and
        // otherwise the renew_token string, which is also used as the subtitle.
        if (SmartClassApp.getInstance().getTeacher() != null)
            getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName() + " " + SmartClassApp.getInstance().getTeacher().getSchoolYear());
        else
            getSupportActionBar().setTitle(getString(R.string.renew_token));

        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.renew_token) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the static APIError.status flag each time this screen stops, including when it
        // finishes after a renewal.
        APIError.status = false;
    }

    @Override
    protected void onDestroy() {
        if (cdt != null) {
            cdt.cancel();
        }
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    /**
     * Both buttons reach this method through the debounced listeners of the view binding, and the
     * view id picks the action.
     */
    @OnClick({R.id.btn_continue, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                serviceCall();
                break;
            case R.id.btn_logout:
                // The renew service is stopped before the session is cleared. The login screen
                // then opens in a new task and this activity finishes.
                if (call != null) {
                    call.cancel();
                }
                stopService(new Intent(this, RenewTokenService.class));
                Log.i("SERVICE", "stopped service");
                SmartClassApp.getInstance().logout();
                Intent intent = new Intent(this, LoginScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                SmartClassApp.getInstance().logout();
                finish();
                break;
        }
    }

    /**
     * Needs a saved credential with a result object. The progress bar appears here and is hidden
     * on every callback path.
     */
    private void serviceCall() {
        prograssbar.setVisibility(View.VISIBLE);
        final CREDENTIAL entity = SmartClassApp.getInstance().getCredential();
        call = SmartClassApp.getInstance().getApi().updatetoken(entity.getResult().getUserId(), entity.getAuthToken(), entity.getAuthTokenExpires());
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    // Only a successful HTTP response whose body reports a true status updates the
                    // token. An HTTP error just hides the progress bar, a false status shows the
                    // server message in a toast, and a missing body throws inside the try and is
                    // caught.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            prograssbar.setVisibility(View.GONE);
                            // The credential fetched above is updated with the new token and
                            // expiry and saved before the service restarts, so the new service
                            // starts after the save is done.
                            entity.setAuthToken(response.body().getAuthToken());
                            entity.setAuthTokenExpires(response.body().getAuthTokenExpires());
                            SmartClassApp.getInstance().saveCredential(entity);
                            // restart the renew service with the new token
                            stopService(new Intent(AuthTokenRenewActivity.this, RenewTokenService.class));
                            Log.i("SERVICE", "stopped service");
                            startService(new Intent(AuthTokenRenewActivity.this, RenewTokenService.class));
                            Log.i("SERVICE", "Started service");
                            finish();

                        } else {
                            prograssbar.setVisibility(View.GONE);
                            Utility.showToast(AuthTokenRenewActivity.this, response.body().getMessage());
                        }

                    } else {
                        prograssbar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    prograssbar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network failure only hides the progress bar, and Continue stays available for
                // another try.
                prograssbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The empty body makes the back button do nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Puts apiName under the api key in a RESULT_OK result, then calls this class's onBackPressed.
     */
    private void setCallbacks() {
        Intent intent = new Intent();
        intent.putExtra("api", apiName);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
