/*
 * Posts a notification each time it receives a broadcast. Tapping it opens HomeActivity with
 * CLEAR_TOP.
 */
package ca.elvenix.smartclass;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, HomeActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its intent,
        // rather than creating another each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("text")
                .setContentText("text")
                .setWhen(when)
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Notification id is fixed at 0, so each new broadcast replaces the notification already
        // shown rather than adding one beside it.
        notificationManager.notify(0, notification);
    }
}
