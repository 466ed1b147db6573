/*
 * Turns a Retrofit error response body into an APIError using the app's shared Retrofit converter,
 * then reacts in the UI: with no stored credential it starts the login screen, otherwise it shows
 * the server message in a dialog over the given activity. Each instance holds only the status code
 * and message read from the body. Other helpers launch a renewal screen guarded by the shared
 * static status flag, report whether the app is in the background or the screen is locked, and ask
 * the server to look up the current message as an error code.
 */
package ca.elvenix.smartclass.server;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import ca.elvenix.smartclass.Activity.LoginScreen;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.expired.RenewActivity;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class APIError {
    /**
     * Same value as the literal request code reNewScreen passes to startActivityForResult, so a
     * result handler can compare against this constant.
     */
    public static final int UPDATE_TOKEN = 285;
    /**
     * Filled by the body converter, or set from the HTTP code when conversion fails.
     */
    private int statusCode;
    private String message;
    /**
     * Public static guard shared by every caller; reNewScreen sets it true before launching
     * RenewActivity, so later calls do nothing while it stays true.
     */
    public static boolean status = false;
    /**
     * Holds the most recent lookup started by ErrorCodeApiCall; each call replaces it.
     */
    private Call<ErrorCodeResponse> appApi;


    public int status() {
        return statusCode;
    }

    public String message() {
        return message;
    }

    /**
     * Returns the parsed error, or, if conversion throws, an APIError holding the HTTP code and a
     * null message. Must run on the main thread because it may show a dialog.
     */
    public static APIError parseError(Response<?> response, Activity activity, String api) {
        APIError error = null;
        try {
            Converter<ResponseBody, APIError> converter =
                    SmartClassApp.getInstance().getRetrofit()
                            .responseBodyConverter(APIError.class, new Annotation[0]);

            // Conversion comes first, so if it throws, error is still null and the catch builds
            // the fallback; if a later UI step throws, the parsed error is kept.
            error = converter.convert(response.errorBody());
            Log.e("error","zero");
            Context applicationContext = SmartClassApp.getInstance().getApplicationContext();
            if (applicationContext != null) {
                Log.e("error","one");
                // Without stored credentials the user is sent back to the login screen
                if (SmartClassApp.getInstance().getCredential() == null) {
                    Log.e("error","two");
                    // Uses the application context, which is why openLoginScreen() adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    openLoginScreen(applicationContext);
                } else {
                    Log.e("error","three");
                    // The dialog needs a live activity window; a finishing activity makes show()
                    // throw, which is caught and logged; the parsed error is still returned.
                    alerDialog(activity, error);
                }
            }
        } catch (Exception e) {
            Log.e("error", "parseError failed", e);
            // The fallback is built only when conversion itself failed; for example, a 500 reply
            // with an unreadable body yields statusCode 500 and a null message.
            if (error == null) {
                error = new APIError();
                error.statusCode = response.code();
            }
        }

        return error;

    }

    private static void openLoginScreen(Context context) {
        Intent i = new Intent(context, LoginScreen.class);
        // Starting an activity from a non-activity context without this flag makes startActivity
        // throw.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private static void reNewScreen(Activity activity, String api) {
        if (!status) {
            status = true;
            Intent i = new Intent(activity, RenewActivity.class);
            i.putExtra("api", api);
            // The api string travels to RenewActivity under the key "api".
            activity.startActivityForResult(i, 285);

        }
    }

    private static void alerDialog(Context context, APIError error) {
        // The dialog text is the parsed server message; the positive button adds nothing beyond
        // the default dismissal.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(error.message());
        builder.setPositiveButton(context.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    private static boolean shouldLoggedOut(Context context) {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        // Fills myProcess with the state of the current process.
        ActivityManager.getMyMemoryState(myProcess);
        // Any importance other than foreground counts as grounds to log out; otherwise the answer
        // depends on whether the keyguard is blocking input.
        if (myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true;
        }

        final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();

    }


    private void ErrorCodeApiCall(Context context, APIError apiError) {


        AlertDialog.Builder builder =
                new AlertDialog.Builder(context)
                        .setMessage(apiError.message());


        // The error message itself is sent as the lookup key.
        appApi = SmartClassApp.getInstance().getApi()
                .getErrorcode(apiError.message());

        // enqueue runs the request off the calling thread and delivers the callback later.
        appApi.enqueue(new Callback<ErrorCodeResponse>() {
            @Override
            public void onResponse(Call<ErrorCodeResponse> call, Response<ErrorCodeResponse> response) {
                // The catch also covers a successful response whose body is null.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            if (response.body().getResult() != null) {
                                int size = response.body().getResult().size();

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ErrorCodeResponse> call, Throwable t) {
                if (call.isCanceled()) {

                }
            }
        });
    }

}
