/*
 * Turns a failed Retrofit response into an ErrorCode and reacts to it in the UI. parseError
 * converts the error body with the app's shared Retrofit converter. If no credential is stored, it
 * sends the user to the login screen. Otherwise it shows the error message in a dialog on the
 * given activity. It always returns a non-null ErrorCode. A private helper also asynchronously
 * looks up the error message on the server through the app's API.
 */
package ca.elvenix.smartclass.server;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import ca.elvenix.smartclass.Activity.LoginScreen;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;

import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErrorCode {
    public static final int UPDATE_TOKEN = 285;
    private String message;
    private int statusCode;
    public static boolean status;

    /**
     * Holds the most recently enqueued lookup call; each ErrorCodeApiCall replaces it.
     */
    private Call<ErrorCodeResponse> appApi;

    /**
     * Returns the status code read from the error body, or 0 when parsing failed and a blank
     * ErrorCode was returned.
     */
    public  int status(){
        return statusCode;
    }

    public  String message(){
        return message;
    }

    public static ErrorCode parseError(Response<?> response, Activity activity, String token) {
        ErrorCode error = null;
        try {
            // The body is converted by whichever converter the app's Retrofit instance registered
            // for ErrorCode, so fields are filled only where the body's keys match.
            error = (ErrorCode) SmartClassApp.getInstance().getRetrofit().responseBodyConverter(ErrorCode.class, new Annotation[0]).convert(response.errorBody());
           Log.e("error","zero");
            Context applicationContext = SmartClassApp.getInstance().getApplicationContext();
            if (applicationContext != null) {
                Log.e("error","one");
                // A missing credential means there is no session to show an error in, so the user
                // is routed to login instead of seeing a dialog.
                if(SmartClassApp.getInstance().getCredential()==null){
                    Log.e("error","two");
                    openLoginScreen(applicationContext);
                }else {
                    Log.e("error","three");
                    // The dialog is built on the caller's activity, because an AlertDialog needs a
                    // window token that the application context lacks.
                    alerDialog(activity,error);
                }
            }

        } catch (Exception e) {
            // If the body could not be parsed, returns an ErrorCode whose message is null and
            // status is 0; a failure in the navigation or dialog code keeps the parsed error.
            Log.e("error", "parseError failed", e);
            if (error == null) {
                error = new ErrorCode();
            }
        }

        return error;
    }

   private static void openLoginScreen(Context mContext){
        Intent i = new Intent(mContext, LoginScreen.class);
        // Required because the intent is started from the application context rather than an
        // activity, which Android rejects without a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       mContext.startActivity(i);
    }

    /**
     * Shows the message with a single done button; its empty listener relies on the default
     * behaviour of dismissing the dialog on click.
     */
    private static void alerDialog(Context mContext, ErrorCode errorCode){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setMessage(errorCode.message());
        alertDialog.setPositiveButton(mContext.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.create().show();
    }


    private void ErrorCodeApiCall(Context mContext, ErrorCode error) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setMessage(error.message());

        // Look up the error code on the server
        appApi = SmartClassApp.getInstance().getApi().getErrorcode(error.message());
        // Runs asynchronously, so both callbacks fire after this method has returned.
        appApi.enqueue(new Callback<ErrorCodeResponse>() {
            @Override
            public void onResponse(Call<ErrorCodeResponse> call, Response<ErrorCodeResponse> response) {
                try {

                    if (!response.isSuccessful()) {
                        return;
                    }
                    // Server response success
                    if (response.isSuccessful()) {
                        // A null body would throw here; the surrounding catch only prints the
                        // stack trace.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            int size = response.body().getResult().size();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ErrorCodeResponse> call, Throwable t) {
                call.isCanceled();
            }
        });
    }

}
