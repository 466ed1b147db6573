/*
 * Hands push payloads straight to the app's FirebaseMessaging service and checks what each kind
 * produces: a notification whose tap opens the matching screen, a local broadcast when that screen
 * is already showing, a device calendar event with a reminder, a raised dashboard badge, and the
 * alarm receiver's notification. push builds a RemoteMessage from alternating keys and values;
 * onlyNotification fails unless exactly one notification was posted and returns it.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.provider.CalendarContract;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import ca.elvenix.smartclass.dashboard.DashBoardFragment;
import ca.elvenix.smartclass.fcm.FirebaseMessaging;
import ca.elvenix.smartclass.leaveRequests.StudentPickupFragment;

/** Push messages handed to the app as Firebase would, the badge counts they raise, and the alarm. */
public class PushTest extends DeskScreenTest {

    /**
     * Arguments come as key, value pairs, so an odd count would read past the end of the array; a
     * new service instance handles each message.
     */
    private static void push(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("teacher-device");
        for (int i = 0; i < keyValues.length; i += 2) message.addData(keyValues[i], keyValues[i + 1]);
        Robolectric.buildService(FirebaseMessaging.class).create().get().onMessageReceived(message.build());
    }

    /**
     * Any other notification posted before the check makes the count differ from one and fails it.
     */
    private Notification onlyNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aPushForAHiddenScreenIsNotifiedAndItsTapOpensThatScreen() {
        signInAsFirstTeacher();
        push(FirebaseMessaging.EVENT, FirebaseMessaging.PARENT_PICKUP_EVENT, FirebaseMessaging.ID, "ALERT-9");
        // The notification's pending intent is unwrapped to the intent it saved, and HomeActivity
        // is launched with it to see which screen the tap leads to.
        Intent tap = shadowOf(onlyNotification().contentIntent).getSavedIntent();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        waitUntil("the pickup screen", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof StudentPickupFragment);
    }

    /** The open pickup screen listens for this broadcast and reloads its list on it (its own area tests the reload). */
    @Test
    public void aPushForTheVisibleScreenIsBroadcastToIt() {
        HomeActivity home = signInAsFirstTeacher();
        // With the pickup screen showing, the same push must become a broadcast on
        // PICKUP_PUSH_NOTIFICATION_BROADCAST and post no notification.
        openTile(home, R.string.student_pickup, StudentPickupFragment.class);
        int[] received = new int[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { received[0]++; }
        }, new IntentFilter(FirebaseMessaging.PICKUP_PUSH_NOTIFICATION_BROADCAST));
        push(FirebaseMessaging.EVENT, FirebaseMessaging.PARENT_PICKUP_EVENT);
        // Local broadcasts are delivered through the main looper, so it is idled before the count
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, received[0]);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        home.onBackPressed();   // leaves the screen, which then counts as hidden again
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aSchoolChannelEventGoesToTheDeviceCalendar() {
        // The inserted event and reminder rows land in the DeviceCalendar lists checked below.
        useDeviceCalendar();
        signInAsFirstTeacher();
        // A school_channel event push carries a title, description, start date and start time; one
        // event in the DeviceCalendar calendar and one reminder must come of it.
        push(FirebaseMessaging.CHANNEL_TYPE, "school_channel", FirebaseMessaging.EVENT, FirebaseMessaging.EVENTS,
                FirebaseMessaging.NOTIFICATIONTSM, "Sports day", FirebaseMessaging.NOTIFICATIONTLM, "Bring running shoes",
                FirebaseMessaging.NOTIFICATION_SDTE, "2026-05-04", FirebaseMessaging.NOTIFICATION_STIME, "09:30 AM");
        assertEquals(1, DeviceCalendar.events.size());
        assertEquals("Sports day", DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals("Bring running shoes", DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.DESCRIPTION));
        assertEquals(DeviceCalendar.CALENDAR_ID, (long) DeviceCalendar.events.get(0).getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(1, DeviceCalendar.reminders.size());
    }

    @Test
    public void aBackgroundPushRaisesTheTilesCount() {
        HomeActivity home = signInAsFirstTeacher();
        DashBoardFragment dashboard = dashboard(home);
        // Sent as a system broadcast with the Firebase receive action rather than through push;
        // the dashboard must stay visible while its appointments badge rises to 1.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra(FirebaseMessaging.EVENT, FirebaseMessaging.TEACHER_APPOINTMENT_EVENT));
        waitUntil("the appointments badge", () -> "1".equals(tileCount(home, R.string.appointments)));
        assertTrue(dashboard.isVisible());
    }

    @Test
    public void theAlarmOpensHome() {
        // The alarm receiver runs with no one signed in and must post a single notification whose
        // tap targets HomeActivity.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent tap = shadowOf(onlyNotification().contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
    }
}
