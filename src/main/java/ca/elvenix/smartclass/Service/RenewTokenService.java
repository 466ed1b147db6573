/*
 * Runs one countdown per service instance, sized from the logged-in teacher's session timeout in
 * minutes. It ends three minutes before that timeout and then opens RenewActivity. onCreate starts
 * the timer, so a repeated start while the service is alive does not restart it. onDestroy cancels
 * the timer, so stopping the service prevents the activity launch.
 */
package ca.elvenix.smartclass.Service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.expired.RenewActivity;
import ca.elvenix.smartclass.server.CREDENTIAL;

public class RenewTokenService extends Service {

    private static final String TAG = "BroadcastService";
    public static final String COUNTDOWN_BR = "your_package_name.countdown_br";
    Intent broadcastIntent = new Intent(COUNTDOWN_BR);
    CountDownTimer countDownTimer=null;

    public static boolean status;

    /**
     * Session timeout in minutes, used when no teacher setting above 3 is available.
     */
    int authtokentime=70;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.e(TAG,"Starting timer...");

        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();

        // Only values above 3 are taken, keeping the countdown positive; e.g. 30 gives a 27-minute
        // timer.
        if (teacher!=null &&
                teacher.getSchoolPermissions()!=null &&
                teacher.getSchoolPermissions().getTeacherModules()!=null &&
                teacher.getSchoolPermissions().getTeacherModules().getSessionTimeOut()>3) {

            authtokentime=teacher.getSchoolPermissions().getTeacherModules().getSessionTimeOut();
        }

         // With the default of 70, the timer runs 67 × 60 × 1000 = 4,020,000 ms, ticking each
         // second.
         countDownTimer =  new CountDownTimer((authtokentime-3)*60*1000, 1000) {

            @Override
            public void onFinish() {

                Intent intent = new Intent(RenewTokenService.this, RenewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                Log.i(TAG, "Timer finished");
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {

        countDownTimer.cancel();

        Log.i(TAG, "Timer cancelled");

        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
