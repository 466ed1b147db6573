// Stand-in for the unserved Jitsi Meet SDK (artifact org.jitsi.react:jitsi-meet-sdk):
// only the members this app calls.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A meeting screen without a call: it shows the room, subject, server and user name from the
 * options, and a Leave button that closes it.
 */
public class JitsiMeetActivity extends Activity {

    private static final String EXTRA_OPTIONS = "org.jitsi.meet.sdk.options";

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Only lists the room, subject, server and name from the options, with a Leave button that
     * just finishes the screen. No conference is joined or left, unlike the Jitsi Meet SDK, whose
     * activity opens the meeting in a conference view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JitsiMeetConferenceOptions options =
                (JitsiMeetConferenceOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        if (options != null) {
            TextView room = line(root, "Room: " + options.getRoom());
            room.setTextSize(22);
            if (options.getSubject() != null) {
                line(root, options.getSubject());
            }
            if (options.getServerURL() != null) {
                line(root, options.getServerURL().toString());
            }
            if (options.getUserInfo() != null && options.getUserInfo().getDisplayName() != null) {
                line(root, "Joined as " + options.getUserInfo().getDisplayName());
            }
        } else {
            line(root, "No meeting given");
        }

        Button leave = new Button(this);
        leave.setText("Leave");
        leave.setOnClickListener(v -> finish());
        root.addView(leave);
        setContentView(root);
    }

    private TextView line(LinearLayout parent, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        parent.addView(view);
        return view;
    }
}
