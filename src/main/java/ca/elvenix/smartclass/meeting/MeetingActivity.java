/*
 * Joins a video meeting for an event handed over in the launching intent. onCreate reads an
 * EventNotificationBean from the "object" extra and calls initialize. initialize builds Jitsi
 * conference options from the event's web URI, id and short message and from the signed-in user's
 * name, then launches JitsiMeetActivity. It then asks the server to mark the event IN_PROGRESS
 * through an asynchronous call and finishes this activity. onActivityResult runs initialize again
 * once overlay permission is confirmed for this activity's random request code.
 */
package ca.elvenix.smartclass.meeting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.sharedmodels.UpdateSingleEventResponse;

import java.net.MalformedURLException;
import java.net.URL;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingActivity extends AppCompatActivity {


    /**
     * Extra key under which callers must put a serializable EventNotificationBean.
     */
    public static final String OBJECT = "object";
    /**
     * Chosen once per class load from 0 to 32766, because Math.random() is below 1 and the product
     * is truncated; only results with this code are handled as overlay-permission results.
     */
    private static final int OVERLAY_PERMISSION_REQUEST_CODE = (int) (Math.random() * Short.MAX_VALUE);
    EventNotificationBean entity;
    private Call<UpdateSingleEventResponse> updateClassActivityCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras at all, initialize never runs, entity stays null, and the activity
        // neither launches a meeting nor finishes.
        if (getIntent().getExtras() != null) {
            entity = (EventNotificationBean) getIntent().getSerializableExtra(OBJECT);
            initialize();
        }
    }

    protected void initialize() {


        // The display name is built from the cached credential's first and last name joined by one
        // space, for example "Ana" and "Lee" give "Ana Lee".
        JitsiMeetUserInfo jitsiMeetUserInfo = new JitsiMeetUserInfo();
        // The display name is the teacher's first and last name.
        jitsiMeetUserInfo.setDisplayName(SmartClassApp.getInstance().getCredential().getResult().getFirstName() + " " + SmartClassApp.getInstance().getCredential().getResult().getLastName());

        if (entity != null) {
            // The event's web URI becomes the server URL, its id the room name and its short
            // message the meeting subject; buildURL yields null for a malformed URI.
            JitsiMeetConferenceOptions options
                    = new JitsiMeetConferenceOptions.Builder().setWelcomePageEnabled(true)
                    .setServerURL(buildURL(entity.getWebUri())).setRoom(entity.getId())
                    .setSubject(entity.getEventNotificationShortMessage())
                    .setUserInfo(jitsiMeetUserInfo)
                    .setFeatureFlag("call-integration.enabled", false)
                    .build();
            // The meeting screen is launched before the status call and before finish, so back
            // navigation from the meeting skips this activity; the enqueued call keeps running
            // after finish.
            JitsiMeetActivity.launch(this, options);
            startClassMeeting();
            finish();
        } else {
            Log.e("TAG", "meetigs object is null");
        }

    }

    private void startClassMeeting() {
        // Reads the event from the intent again and marks it IN_PROGRESS before it is sent with
        // startClassMeetings.
        if (getIntent().getExtras() != null)
            entity = (EventNotificationBean) getIntent().getSerializableExtra(OBJECT);
        if (entity != null) {
            entity.setEventStatus("IN_PROGRESS");
        }
        updateClassActivityCall = SmartClassApp.getInstance().getApi().startClassMeetings(entity);
        updateClassActivityCall.enqueue(new Callback<UpdateSingleEventResponse>() {
            @Override
            public void onResponse(Call<UpdateSingleEventResponse> call, Response<UpdateSingleEventResponse> response) {
                Utility.hideProgress();
                // Any exception thrown while handling the response, such as a null body, is caught
                // and printed, so the user sees no message in that case.
                try {
                    if (response.isSuccessful()) {
                        boolean status = response.body().isStatus();
                    } else {
                        // For a non-success status, the error body is parsed with the
                        // "create_class_meeting" tag and its message is shown to the user.
                        APIError error = APIError.parseError(response, MeetingActivity.this, "create_class_meeting");
                        Utility.error(MeetingActivity.this, error.message());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdateSingleEventResponse> call, Throwable t) {
                // A cancelled call neither hides the progress indicator nor logs; only real
                // failures do both.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the random overlay request code is handled here, and only when both the device and
        // the app's target SDK are at least API 23, where Settings.canDrawOverlays exists; every
        // other result goes to the superclass.
        if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE && canRequestOverlayPermission()) {
            if (!Settings.canDrawOverlays(this)) {
                // If the permission is still denied, this throws and ends the process instead of
                // returning.
                throw new RuntimeException("Overlay permission is required when running in Debug mode.");
            } else {
                initialize();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);

    }

    private boolean canRequestOverlayPermission() {
        // Both checks must pass, so an old device or an app targeting an SDK below 23 skips the
        // overlay branch.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M);
    }

    /**
     * Turns a string into a URL and returns null instead of throwing when it is malformed, for
     * example a bare host name with no scheme.
     */
    private URL buildURL(String urlString) {
        URL url;

        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            return null;
        }

        return url;
    }
}
