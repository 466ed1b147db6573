/*
 * Shows a session-renewal screen that, on creation, compares the stored auth token's expiry with
 * the current time and starts a two-minute countdown. If the expiry has already passed, the
 * continue option and the timer are hidden at once and only logout remains. Otherwise, pressing
 * continue sends the current token to the server, stores the returned token and expiry, restarts
 * RenewTokenService and closes the screen. Logout stops that service, clears the session through
 * SmartClassApp and opens LoginScreen. The view fields are filled by ButterKnife, so they can only
 * be used after bind runs in onCreate.
 */
package ca.elvenix.smartclass.expired;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class RenewActivity extends AppCompatActivity {


    /**
     * Read from the "api" extra in onCreate and placed in the result intent by setCallbacks.
     */
    String apiName;
    Call<CommonResponse> call;
    private static final String TAG="BroadcastService";
    /**
     * Two-minute countdown, created and started in onCreate; it is null before then.
     */
    CountDownTimer cdt = null;

    @BindView(R.id.textTimer)
    TextView textTimer;
    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.prograssbar)
    ProgressBar prograssbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_session)
    TextView txt_session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew);
        // Must follow setContentView, because the annotated views are looked up in the layout that
        // call inflates; touching them earlier would hit null fields.
        ButterKnife.bind(this);
        CREDENTIAL entity = SmartClassApp.getInstance().getCredential();

        // Together with the empty onBackPressed, this keeps the screen open until the user picks
        // continue or logout.
        setFinishOnTouchOutside(false);

        if (getIntent().getExtras() != null) {
            apiName = getIntent().getStringExtra("api");
        }

        if (entity != null) {
            if(entity.getAuthTokenExpires()!=null) {
                try {

                    String expiryDate = entity.getAuthTokenExpires();
                    // The expiry is read as a UTC timestamp with no zone suffix and no fractional
                    // seconds; any other shape throws ParseException and leaves the screen in its
                    // not-expired state.
                    SimpleDateFormat dfmSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                    dfmSource.setTimeZone(TimeZone.getTimeZone("UTC"));

                    Date utcTime = dfmSource.parse(expiryDate);
                    // A Date holds an absolute instant, so comparing it with the UTC-parsed expiry
                    // needs no zone conversion.
                    Date currrentTimeUTC = Calendar.getInstance().getTime();


                    // An expired token is not offered for renewal here, so continue and the timer
                    // are hidden.
                    if (utcTime.before(currrentTimeUTC)) {
                        Log.e(TAG,"AuthToken Session  has expired, logging out user from renewtoken screen...");
                        Log.e(TAG,"Auttoken Time " +utcTime.toString());
                        Log.e(TAG,"Current Time in UTC " +currrentTimeUTC.toString());
                        btn_continue.setVisibility(View.GONE);
                        txt_session.setText("Your Session Expired");
                        textTimer.setVisibility(View.GONE);
                    } else {
                        Log.e(TAG,"AuthToken Session expires at " +entity.getAuthTokenExpires());
                        Log.e(TAG,"Auttoken Time " +utcTime.toString());
                        Log.e(TAG,"Current Time in UTC " +currrentTimeUTC.toString());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // Counts down 120000 ms in 1000 ms steps; when it runs out the continue button is hidden,
        // leaving logout as the only choice.
        cdt = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {

                long secondsUntilFinished = millisUntilFinished / 1000;
                Log.i(TAG,"120 Seconds Countdown remaining: " + secondsUntilFinished);
                // For example, 45300 ms remaining gives 45 seconds, and 45 % 120 displays "45
                // Seconds".
                textTimer.setText((secondsUntilFinished % 120) + " Seconds");
            }

            public void onFinish() {
                 Log.i(TAG,"Timer finished");
                btn_continue.setVisibility(View.GONE);
           }
        };

        cdt.start();


    }


    @Override
    public void onStop() {
            super.onStop();
            // Resets the static status flag on APIError whenever this screen stops.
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

    @OnClick({R.id.btn_continue, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                serviceCall();
                break;

            case R.id.btn_logout:

                // The renewal service is stopped before the session is cleared.
                if (call != null) {
                    call.cancel();
                }
                Intent intent1 = new Intent(this, RenewTokenService.class);
                stopService(intent1);
                Log.i("SERVICE","stopped service");

                SmartClassApp.getInstance().logout();

                Intent intent = new Intent(this, LoginScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);


                SmartClassApp.getInstance().logout();
                finish();
                break;

        }
    }

    private void serviceCall() {


        // The spinner is hidden again on success, on a false status, on a thrown exception and on
        // a network failure.
        prograssbar.setVisibility(View.VISIBLE);
        final CREDENTIAL entity = SmartClassApp.getInstance().getCredential();

       // Sends the user id with the current token and its expiry; the reply arrives asynchronously
       // in the callback below.
       call = SmartClassApp.getInstance().getApi().updatetoken(entity.getResult().getUserId(), entity.getAuthToken(), entity.getAuthTokenExpires());
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry a false status; in that case the
                        // server's message is shown and the screen stays open for another try.
                        if (response.body().isStatus()) {
                            prograssbar.setVisibility(View.GONE);
                            // The credential fetched before the call is updated in place and then
                            // saved, so later getCredential calls see the new token and expiry.
                            entity.setAuthToken(response.body().getAuthToken());
                            entity.setAuthTokenExpires(response.body().getAuthTokenExpires());
                            SmartClassApp.getInstance().saveCredential(entity);

                            // The service is restarted only after the new credential has been
                            // saved.
                            Intent intent = new Intent(RenewActivity.this, RenewTokenService.class);
                            stopService(intent);
                            Log.i("SERVICE","stopped service");

                            intent = new Intent(RenewActivity.this, RenewTokenService.class);
                            startService(intent);

                            Log.i("SERVICE","Started service");

                            finish();
                        } else {
                            prograssbar.setVisibility(View.GONE);
                            Utility.showToast(RenewActivity.this, response.body().getMessage());
                        }
                    } else {
                        prograssbar.setVisibility(View.GONE);
                        Utility.showToast(RenewActivity.this, "Unable to renew session, please try again.");
                    }
                } catch (Exception e) {
                    // Reached for any runtime error while handling the reply, such as a missing
                    // body; the spinner is hidden and the screen stays open.
                    prograssbar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network failure only hides the spinner; continue can be pressed again while
                // the countdown lasts.
                prograssbar.setVisibility(View.GONE);

            }
        });

    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Puts the stored api name into a RESULT_OK result; because onBackPressed is empty here, this
     * method only sets the result and does not close the screen itself.
     */
    private void setCallbacks() {
        Intent output = new Intent();
        output.putExtra("api", apiName);
        setResult(RESULT_OK, output);
        onBackPressed();
    }

}
