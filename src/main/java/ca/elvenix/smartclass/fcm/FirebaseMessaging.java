/*
 * Receives Firebase Cloud Messaging pushes and turns each one into either an in-app local
 * broadcast, a device calendar entry or a system notification. onMessageReceived copies the data
 * payload into instance fields, builds the `intent` field aimed at HomeActivity or LoginScreen
 * depending on whether a stored credential exists, and reads the teacher module permissions from
 * that credential. It then runs two dispatches in turn: a switch on the channel value, and a chain
 * on the event value that checks permissions and static visibility flags on screens. When the
 * matching screen is visible it gets a local broadcast; otherwise showNotification posts a
 * notification whose tap opens the `intent` built earlier, so that field must be set before
 * showNotification runs.
 */
package ca.elvenix.smartclass.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.elvenix.smartclass.Activity.LoginScreen;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.upcoming.UpcomingAppointmentFragment;
import ca.elvenix.smartclass.channel.school_channel.SchoolChannelFragment;
import ca.elvenix.smartclass.counter.BadgeCountTracker;
import ca.elvenix.smartclass.events.class_events.ClassEventsFragment;
import ca.elvenix.smartclass.events.school_events.SchoolEventsFragment;
import ca.elvenix.smartclass.homework.HomeWorkFragment;
import ca.elvenix.smartclass.leaveRequests.StudentPickupFragment;
import ca.elvenix.smartclass.photo_album.PhotoAlbumFragment;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.sharedmodels.SchoolPermissionsBean;
import ca.elvenix.smartclass.server.sharedmodels.UserPermissionsBean;
import ca.elvenix.smartclass.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.smartclass.viewmessage.ViewSingleMessageFragment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessaging extends FirebaseMessagingService {
    Intent intent;
    private Context context;
    /**
     * Action names for LocalBroadcastManager broadcasts, which reach only receivers registered
     * inside this app; a visible screen listens for its action and refreshes instead of the user
     * seeing a system notification.
     */
    public static final String CLASS_EVENT_PUSH_NOTIFICATION_BROADCAST = "class_event_push_notification_broadcast";
    public static final String SCHEDULE_PUSH_NOTIFICATION_BROADCAST = "schedule_push_notification_broadcast";
    public static final String T2T_COMM_THREAD_PUSH_NOTIFICATION_BROADCAST = "t2t_comm_thread_push_notification_broadcast";
    public static final String SCHOOL_EVENT_PUSH_NOTIFICATION_BROADCAST = "school_event_push_notification_broadcast";
    public static final String T2T_COMM_PUSH_NOTIFICATION_BROADCAST = "t2t_comm_push_notification_broadcast";
    public static final String VIEW_RESPOND_THREAD_PUSH_NOTIFICATION_BROADCAST = "view_respond_thread_push_notification_broadcast";
    public static final String VIEW_RESPOND_PUSH_NOTIFICATION_BROADCAST = "view_respond_push_notification_broadcast";
    public static final String HOMEWORK_SUBMIT_REVIEW_EVENT_PUSH_NOTIFICATION_BROADCAST = "homework_submit_thread_push_notification_broadcast";
    public static final String SUBSITUTE_PICKUP_PUSH_NOTIFICATION_BROADCAST = "subsititute_pickup_push_notification_broadcast";
    public static final String PICKUP_PUSH_NOTIFICATION_BROADCAST = "pickup_push_notification_broadcast";
    public static final String SCHOOL_PUSH_NOTIFICATION_BROADCAST = "school_push_notification_broadcast";
    public static final String PHOTO_GALLERY_THREAD_PUSH_NOTIFICATION_BROADCAST = "photo_gallery_thread_push_notification_broadcast";
    public static final String TEACHER_PARENT_COMMUNICATION_NOTIFICATION = "teacher_parent_push_notification";

    /**
     * Values of the "event" entry in the push data; onMessageReceived compares messageType against
     * them with equals, so matching is case-sensitive.
     */
    public static final String STAFF_STAFF_COMMUNICATION_EVENT = "STAFF_STAFF_COMMUNICATION_EVENT";
    public static final String PARENT_TEACHER_COMMUNICATION_EVENT = "PARENT_TEACHER_COMMUNICATION_EVENT";
    public static final String HOMEWORK_SUBMIT_REVIEW_EVENT = "HOMEWORK_SUBMIT_REVIEW_EVENT";
    public static final String TEACHER_APPOINTMENT_EVENT = "TEACHER_APPOINTMENT_EVENT";
    public static final String PARENT_PICKUP_EVENT = "PARENT_PICKUP_EVENT";
    public static final String SUBSTITUTE_PICKUP_EVENT = "SUBSTITUTE_PICKUP_EVENT";
    public static final String PARENT_SCHOOL_COMMUNICATION_EVENT = "PARENT_SCHOOL_COMMUNICATION_EVENT";
    /**
     * Per-message state copied from the data map at the start of onMessageReceived and overwritten
     * by every later message; a key absent from the payload leaves its field null.
     */
    String messageType, channelType, gradId, classId, studentId, profileId,
            schoolId, messageId, groupId, appointmentId, notificationId,
    notificationShortMsg, notificationLongMsg,notificationSdate, notificationEdate, notificationSTime,notificationETime;

    /**
     * Keys read from the push data map and written as Intent extras, plus the channel and event
     * values they are compared with.
     */
    public static final String FCM_OBJECT = "fcm_object";
    public static final String CHANNEL_TYPE = "channel";
    /**
     * Channel values compared in the EVENTS, NOTIFICATION and NEW_PHOTOS_EVENT branches; the class
     * channel value is the string "SECTION", not "CLASS".
     */
    public static final String SCHOOL = "SCHOOL";
    public static final String CLASS = "SECTION";
    public static final String COMMUNICATION = "COMMUNICATION";
    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String NOTIFICATIONTM= "NOTIFICATIONTM";
    public static final String NOTIFICATIONTSM= "shortMessage";
    public static final String NOTIFICATIONTLM= "longMessage";
    public static final String EVENTS = "EVENT";
    public static final String NOTIFICATION_SDTE = "eventNotificationStartDate";
    public static final String NOTIFICATION_EDTE = "eventNotificationEndDate";
    public static final String NOTIFICATION_STIME = "eventNotificationStartTime";
    public static final String NOTIFICATION_ETIME = "eventNotificationEndTime";
    public static final String EVENT = "event";
    public static final String APPOINTMENT = "APPOINTMENT";
    public static final String COMMUNICATION_EVENT = "COMMUNICATION_EVENT";
    public static final String NEW_PHOTOS_EVENT = "NEW_PHOTOS_EVENT";
    public static final String T2T_COMM = "t2t";
    public static final String UPDATE_DASHBOARD_BROADCAST = "update_dashboard_broadcast";
    public static final String GRADE_ID = "gradeId";
    public static final String CLASS_ID = "classId";
    public static final String PROFILE_ID = "profileId";
    public static final String STUDENT_ID = "studentId";
    public static final String SCHOOL_ID = "schoolId";
    public static final String MESSAGE_ID = "messageId";
    public static final String APPOINTMENT_ID = "appointmentId";
    public static final String NOTIFICATION_ID = "notificationId";
    public static final String GROUP_ID = "groupId";
    public static final String ID = "id";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Logs the notification body plus the data map when the push has a notification part, or
        // only the data map for a data-only push.
        if (message != null) {
            if (message.getNotification() != null)
                Log.e("notification", message.getNotification().getBody() + " N " + message.getData());
            else Log.e("data", message.getData() + "");

        }
        // The map key for channelType is "channel" and for messageType is "event", so a payload
        // like {"channel":"SCHOOL","event":"EVENT"} sets channelType to "SCHOOL" and messageType
        // to "EVENT".
        channelType = message.getData().get(CHANNEL_TYPE);
        messageType = message.getData().get(EVENT);
        gradId = message.getData().get(GRADE_ID);
        classId = message.getData().get(CLASS_ID);
        studentId = message.getData().get(STUDENT_ID);
        profileId = message.getData().get(PROFILE_ID);
        schoolId = message.getData().get(SCHOOL_ID);
        // messageId, appointmentId and notificationId all come from the same "id" key; which one
        // is meaningful depends on the event type.
        messageId = message.getData().get(ID);
        appointmentId = message.getData().get(ID);
        notificationId = message.getData().get(ID);
        groupId = message.getData().get(GROUP_ID);
        notificationShortMsg = message.getData().get(NOTIFICATIONTSM);
        notificationLongMsg = message.getData().get(NOTIFICATIONTLM);
        notificationSdate= message.getData().get(NOTIFICATION_SDTE);
        notificationEdate= message.getData().get(NOTIFICATION_EDTE);
        notificationSTime= message.getData().get(NOTIFICATION_STIME);
        notificationETime= message.getData().get(NOTIFICATION_ETIME);


        // A stored credential decides where a tap on the notification lands: HomeActivity when one
        // exists, LoginScreen when it does not.
        if (SmartClassApp.getInstance().getCredential() != null) {
            intent = new Intent(getApplicationContext(), HomeActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), LoginScreen.class);

        }
        // Extras are copied straight from the data map, so missing keys become null extras. The
        // single "id" value is stored under three extra names: with {"id":"42"} the messageId,
        // appointmentId and notificationId extras each hold "42".
        intent.putExtra(CHANNEL_TYPE, message.getData().get(CHANNEL_TYPE));
        intent.putExtra(EVENT, message.getData().get(EVENT));
        intent.putExtra(GRADE_ID, message.getData().get(GRADE_ID));
        intent.putExtra(CLASS_ID, message.getData().get(CLASS_ID));
        intent.putExtra(STUDENT_ID, message.getData().get(STUDENT_ID));
        intent.putExtra(PROFILE_ID, message.getData().get(PROFILE_ID));
        intent.putExtra(SCHOOL_ID, message.getData().get(SCHOOL_ID));
        intent.putExtra(MESSAGE_ID, message.getData().get(ID));
        intent.putExtra(APPOINTMENT_ID, message.getData().get(ID));
        intent.putExtra(NOTIFICATION_ID, message.getData().get(ID));
        intent.putExtra(GROUP_ID, message.getData().get(GROUP_ID));

        // Both beans stay null when there is no credential or it has no result; the branches below
        // treat a null school bean or a null user bean as placing no restriction.
        SchoolPermissionsBean.TeachermodulesBean schoolPermissionsModuleBean = null;
        UserPermissionsBean.TeachermodulesBean userPermissionsBean = null;
        CREDENTIAL credential = SmartClassApp.getInstance().getCredential();
        if (credential != null  && credential.getResult() != null){
            schoolPermissionsModuleBean = credential.getResult().getSchoolPermissions().getTeacherModules();
            UserPermissionsBean userPermissions = credential.getResult().getUserPermissions();
            // userPermissionsBean is set only when the result carries user permissions, so a
            // logged-in user without user-level permissions is limited only by the school-level
            // flags.
            if (userPermissions != null) userPermissionsBean = credential.getResult().getUserPermissions().getTeacherModules();
            else userPermissionsBean = null;
        }

        // A null channel skips this switch. Only the COMMUNICATION and "school_channel" values
        // have cases, so pushes on the "SCHOOL" or "SECTION" channels go straight to the event
        // chain below.
        if (channelType != null) {
            switch (channelType) {
                case COMMUNICATION:
                    // Staff-to-staff messages need user-level group communication permission;
                    // without a user bean they are dropped here without any notification.
                    if (STAFF_STAFF_COMMUNICATION_EVENT.equals(messageType)) {
                        if (userPermissionsBean != null && userPermissionsBean.isGroupCommunication()) {

                            if (userPermissionsBean != null) {
                                if (userPermissionsBean.isGroupCommunication()) {
                                    // While the admin/staff chat screen is visible, the per-group
                                    // badge counter is raised by one (for example from 3 to 4 for
                                    // this groupId) and a broadcast carrying the groupId tells the
                                    // screen to update, and no system notification is shown.
                                    if (T2TChatFragmentInfo.isAdminStaffChatVisible) {
                                        BadgeCountTracker.saveTeacherCommSingleThreadBadgeCounter(this,
                                                BadgeCountTracker.getTeacherCommSingleThreadBadgeCounter(this, groupId) + 1, groupId);
                                        Intent broadcastIntent = new Intent(T2T_COMM_THREAD_PUSH_NOTIFICATION_BROADCAST);
                                        broadcastIntent.putExtra(GROUP_ID, groupId);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                                    } else {

                                        showNotification(message);
                                    }
                                }
                            } else {
                                if (T2TChatFragmentInfo.isAdminStaffChatVisible) {
                                    BadgeCountTracker.saveTeacherCommSingleThreadBadgeCounter(this,
                                            BadgeCountTracker.getTeacherCommSingleThreadBadgeCounter(this, groupId) + 1, groupId);
                                    Intent broadcastIntent = new Intent(T2T_COMM_THREAD_PUSH_NOTIFICATION_BROADCAST);
                                    broadcastIntent.putExtra(GROUP_ID, groupId);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                                } else {

                                    showNotification(message);
                                }
                            }
                        }
                    } else if (PARENT_TEACHER_COMMUNICATION_EVENT.equals(messageType)) {
                        // Parent-teacher messages are handled only when the school module allows
                        // communication; with school permission present and no user bean, the user
                        // is treated as allowed.
                        if (schoolPermissionsModuleBean != null && schoolPermissionsModuleBean.isCommunication()){

                            if (userPermissionsBean != null) {
                                // With a user bean present, its communication flag must also be
                                // true; if it is false, the message is neither broadcast nor
                                // shown.
                                if (userPermissionsBean.isCommunication())
                                    if (ViewSingleMessageFragment.isParentTeacherChatVisible) {
                                        // The view-and-respond badge counter for this group goes
                                        // up by one before the visible thread screen is told
                                        // through TEACHER_PARENT_COMMUNICATION_NOTIFICATION with
                                        // the groupId.
                                        BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(this,
                                                BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(this, groupId) + 1, groupId);
                                        Intent broadcastIntent = new Intent(TEACHER_PARENT_COMMUNICATION_NOTIFICATION);
                                        broadcastIntent.putExtra(GROUP_ID,groupId);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                                    } else {
                                        showNotification(message);
                                    }
                            } else {
                                if (ViewSingleMessageFragment.isParentTeacherChatVisible) {
                                    BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(this,
                                            BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(this, groupId) + 1, groupId);
                                    Intent broadcastIntent = new Intent(TEACHER_PARENT_COMMUNICATION_NOTIFICATION);
                                    broadcastIntent.putExtra(GROUP_ID,groupId);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                                } else {
                                    showNotification(message);
                                }
                            }
                        }
                    }
                    // falls through: both channels may carry calendar events
                case "school_channel":
                    // Only an "EVENT" type adds a calendar entry, using the short message as the
                    // title argument followed by the long message and the start and end dates and
                    // times taken straight from the payload strings; other types reaching this
                    // case do nothing more here.
                    if (messageType != null) {
                        if (messageType.equals(EVENTS)) {

                            SmartClassApp.getInstance().addEventToDeviceCalander(
                                    getApplicationContext(),
                                    notificationShortMsg,
                                    notificationLongMsg,
                                    notificationSdate,
                                    notificationEdate,
                                    notificationSTime,
                                    notificationETime);
                        }

                    }
                    break;


            }
        }

            // This chain runs after the switch whatever the switch did. For example, a
            // COMMUNICATION push with type PARENT_TEACHER_COMMUNICATION_EVENT matches none of
            // these branches, so it is handled only once; a non-null type not listed here produces
            // no notification at all.
            if (messageType != null) {
                // Appointments follow a three-level rule: when the school allows appointments, a
                // present user bean must allow them too; a missing user bean counts as allowed; a
                // present school bean that forbids appointments drops the push; a missing school
                // bean lets it through.
                if (messageType.equals(TEACHER_APPOINTMENT_EVENT)) {
                    if (schoolPermissionsModuleBean != null && schoolPermissionsModuleBean.isAppointment()) {
                        if (userPermissionsBean != null) {
                            if (userPermissionsBean.isAppointment()) {
                                // The schedule screen's static flag picks between a plain
                                // broadcast with no extras, which makes the visible screen reload,
                                // and a system notification.
                                if (UpcomingAppointmentFragment.isScheduleVisible) {
                                    Intent broadcastIntent = new Intent(SCHEDULE_PUSH_NOTIFICATION_BROADCAST);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                                } else {

                                    showNotification(message);
                                }
                            }
                        } else {
                            if (UpcomingAppointmentFragment.isScheduleVisible) {
                                Intent broadcastIntent = new Intent(SCHEDULE_PUSH_NOTIFICATION_BROADCAST);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                            } else {

                                showNotification(message);
                            }
                        }
                    } else if (schoolPermissionsModuleBean == null) {
                        if (UpcomingAppointmentFragment.isScheduleVisible) {
                            Intent broadcastIntent = new Intent(SCHEDULE_PUSH_NOTIFICATION_BROADCAST);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                        } else {

                            showNotification(message);
                        }
                    }
                } else if (messageType.equals(HOMEWORK_SUBMIT_REVIEW_EVENT)) {
                    if (schoolPermissionsModuleBean != null && schoolPermissionsModuleBean.isHomework()) {
                        if (userPermissionsBean != null) {
                            if (userPermissionsBean.isHomework()) {
                                if (HomeWorkFragment.isHomeworkScheduleVisible) {
                                    Intent broadcastIntent = new Intent(HOMEWORK_SUBMIT_REVIEW_EVENT_PUSH_NOTIFICATION_BROADCAST);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                                } else {

                                    showNotification(message);
                                }
                            }
                        } else {
                            if (HomeWorkFragment.isHomeworkScheduleVisible) {
                                Intent broadcastIntent = new Intent(HOMEWORK_SUBMIT_REVIEW_EVENT_PUSH_NOTIFICATION_BROADCAST);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                            } else {

                                showNotification(message);
                            }

                        }
                    } else if (schoolPermissionsModuleBean == null) {
                        if (HomeWorkFragment.isHomeworkScheduleVisible) {
                            Intent broadcastIntent = new Intent(HOMEWORK_SUBMIT_REVIEW_EVENT_PUSH_NOTIFICATION_BROADCAST);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                        } else {

                            showNotification(message);
                        }
                    }
                } else if (messageType.equals(SUBSTITUTE_PICKUP_EVENT)) {
                    if (schoolPermissionsModuleBean != null && schoolPermissionsModuleBean.isSubstitutePickup()) {
                        if (userPermissionsBean != null) {
                            if (userPermissionsBean.isSubstitutePickup()) {
                                if (StudentPickupFragment.isSubstitutepickupVisible) {
                                    Intent broadcastIntent = new Intent(SUBSITUTE_PICKUP_PUSH_NOTIFICATION_BROADCAST);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                                } else {

                                    showNotification(message);
                                }
                            }
                        } else {
                            if (StudentPickupFragment.isSubstitutepickupVisible) {
                                Intent broadcastIntent = new Intent(SUBSITUTE_PICKUP_PUSH_NOTIFICATION_BROADCAST);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                            } else {

                                showNotification(message);
                            }
                        }
                    } else if (schoolPermissionsModuleBean == null) {
                        if (StudentPickupFragment.isSubstitutepickupVisible) {
                            Intent broadcastIntent = new Intent(SUBSITUTE_PICKUP_PUSH_NOTIFICATION_BROADCAST);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                        } else {

                            showNotification(message);
                        }
                    }
                } else if (messageType.equals(PARENT_PICKUP_EVENT)) {
                    if (schoolPermissionsModuleBean != null && schoolPermissionsModuleBean.isSubstitutePickup()) {
                        if (userPermissionsBean != null) {
                            if (userPermissionsBean.isSubstitutePickup()) {
                                if (StudentPickupFragment.isPickupVisible) {
                                    Intent broadcastIntent = new Intent(PICKUP_PUSH_NOTIFICATION_BROADCAST);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                                } else {

                                    showNotification(message);
                                }

                            }
                        } else {
                            if (StudentPickupFragment.isPickupVisible) {
                                Intent broadcastIntent = new Intent(PICKUP_PUSH_NOTIFICATION_BROADCAST);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                            } else {

                                showNotification(message);
                            }
                        }
                    } else if (schoolPermissionsModuleBean == null) {
                        if (StudentPickupFragment.isPickupVisible) {
                            Intent broadcastIntent = new Intent(PICKUP_PUSH_NOTIFICATION_BROADCAST);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                        } else {

                            showNotification(message);
                        }
                    }
                
                } else if (messageType.equals(EVENTS)) {
                    // Calendar event routing uses exact-case channel matches: "SCHOOL" goes to the
                    // school events screen and "SECTION" to the class events screen, and any other
                    // channel value, "school" included, drops the push here.
                    if (channelType != null && channelType.equals(SCHOOL)) {
                        if (SchoolEventsFragment.isSchoolEventVisible) {
                            Intent broadcastIntent = new Intent(SCHOOL_EVENT_PUSH_NOTIFICATION_BROADCAST);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                        } else {

                            showNotification(message);
                        }

                    } else if (channelType != null && channelType.equals(CLASS)) {
                        if (ClassEventsFragment.isClassEventsVisible) {
                            Intent broadcastIntent = new Intent(CLASS_EVENT_PUSH_NOTIFICATION_BROADCAST);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                        } else {

                            showNotification(message);
                        }

                    }
                } else if (messageType.equals(NOTIFICATION)) {

                    // School notifications match the channel case-insensitively, so "school" and
                    // "SCHOOL" both qualify; no permission check applies to this type.
                    if (channelType != null && channelType.equalsIgnoreCase(SCHOOL)) {
                        if (SchoolChannelFragment.isSchoolChannelVisible) {
                            Intent broadcastIntent = new Intent(SCHOOL_PUSH_NOTIFICATION_BROADCAST);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                        } else {

                            showNotification(message);
                        }
                    }
                } else if (messageType.equals(NEW_PHOTOS_EVENT)) {
                    if (channelType != null && channelType.equalsIgnoreCase(SCHOOL)) {
                        if (PhotoAlbumFragment.isPhotoGalleryVisible) {
                            Intent broadcastIntent = new Intent(PHOTO_GALLERY_THREAD_PUSH_NOTIFICATION_BROADCAST);
                            broadcastIntent.putExtra(ID, messageId);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                        } else {


                            showNotification(message);
                        }
                    }
                }
            } else{
                showNotification(message);
            }

    }

    /**
     * Posts one system notification that opens the `intent` field prepared in onMessageReceived,
     * so it relies on that field being set for the current message first.
     */
    private void showNotification(RemoteMessage message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);



        // Notification channels exist only from Android 8.0; creating the same channel id again
        // does not reset settings the user has already changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("channel-teacher",
                    "SmartClass",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces its
        // extras with those of the newest intent, so an older notification's tap also carries the
        // latest message's ids.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The builder's channel id must match the one created above, or the notification is not
        // shown on Android 8.0 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-teacher");
        notificationBuilder.setAutoCancel(true);

        // Title and body come only from the notification part of the push; a data-only push gives
        // a notification with empty title and text.
        if (message != null && message.getNotification() != null) {
            notificationBuilder.setContentTitle(message.getNotification().getTitle());
            notificationBuilder.setContentText(message.getNotification().getBody());
        } else {
            notificationBuilder.setContentTitle("");
            notificationBuilder.setContentText("");
        }

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setColor(getResources().getColor(R.color.colorAccent));
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);
        // Each call uses notification id 0, so a new notification replaces the one shown before
        // rather than stacking beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
