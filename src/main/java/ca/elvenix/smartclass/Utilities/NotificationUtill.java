/*
 * Local appointment reminders: builds the notification, has AlarmManager deliver it at the
 * appointment time through NotificationPublisher, and cancels it again. The id a reminder is
 * scheduled under is the ReminderDatabase id, and it is also the id of the posted notification.
 *
 * NotificationPublisher must be declared in the manifest:
 * <receiver android:name=".Utilities.NotificationUtill$NotificationPublisher" android:exported="false" />
 */
package ca.elvenix.smartclass.Utilities;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ca.elvenix.smartclass.SqlDataBase.ReminderDatabase;

import java.util.Calendar;

public class NotificationUtill {

    /**
     * The channel the application creates at start-up; it is created here too when missing.
     */
    private static final String CHANNEL_ID = "channel-teacher";
    private static final String CHANNEL_NAME = "SmartTeacher";

    private static final String EXTRA_NOTIFICATION_ID = "notification_id";
    private static final String EXTRA_NOTIFICATION = "notification";

    /**
     * A reminder with the title and text that opens the app when tapped and goes away then.
     */
    public static Notification getNotification(String title, String text, Context context) {
        ensureChannel(context);
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, immutable(PendingIntent.FLAG_UPDATE_CURRENT)));
        }
        return builder.build();
    }

    /**
     * Posts the notification under the id at the calendar's moment. Scheduling the same id again
     * replaces the earlier alarm. The alarm is inexact, so it may come a little late when the
     * device dozes.
     */
    public static void scheduleNotification(Notification notification, Context context, Calendar when, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = publisherIntent(context, id);
        intent.putExtra(EXTRA_NOTIFICATION, notification);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, immutable(PendingIntent.FLAG_UPDATE_CURRENT));
        long triggerAt = when.getTimeInMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

    /**
     * Cancels the pending alarm of the id, removes its notification if already shown and forgets
     * the reminder in ReminderDatabase, so the appointment can get a new one.
     */
    public static void notificationCancel(Context context, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, publisherIntent(context, id),
                immutable(PendingIntent.FLAG_NO_CREATE));
        if (pendingIntent != null) {
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
            pendingIntent.cancel();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
        new ReminderDatabase(context).deleteReminder(id);
    }

    private static Intent publisherIntent(Context context, int id) {
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(EXTRA_NOTIFICATION_ID, id);
        return intent;
    }

    private static int immutable(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    private static void ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    /**
     * Receives the alarm set by scheduleNotification and posts the notification it carries under
     * its id. The reminder has then fired, so its ReminderDatabase row is dropped.
     */
    public static class NotificationPublisher extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
            Notification notification = intent.getParcelableExtra(EXTRA_NOTIFICATION);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notification != null && manager != null) {
                manager.notify(id, notification);
            }
            new ReminderDatabase(context).deleteReminder(id);
        }
    }
}
