/*
 * Receives broadcasts carrying push-notification extras and turns them into badge counts for
 * teacher modules. handleIntent copies the extras into instance fields and reads the school-level
 * and user-level teacher permissions from the stored credential. It then switches on the event
 * type. Each module's counter in BadgeCountTracker rises by one only when the permissions allow it
 * and that module's screen is not showing, judged by a static visibility flag on its fragment.
 * Afterwards, if the dashboard is visible, a local broadcast tells it to update. Nothing happens
 * when the intent has no extras or no event value.
 */
package ca.elvenix.smartclass.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.upcoming.UpcomingAppointmentFragment;
import ca.elvenix.smartclass.channel.school_channel.SchoolChannelFragment;
import ca.elvenix.smartclass.counter.BadgeCountTracker;
import ca.elvenix.smartclass.dashboard.DashBoardFragment;
import ca.elvenix.smartclass.homework.HomeWorkFragment;
import ca.elvenix.smartclass.leaveRequests.StudentPickupFragment;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.sharedmodels.SchoolPermissionsBean;
import ca.elvenix.smartclass.server.sharedmodels.UserPermissionsBean;
import ca.elvenix.smartclass.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.smartclass.viewmessage.ViewSingleMessageFragment;

public class FirebaseBackgroundService extends BroadcastReceiver {

    private static final String TAG = "FirebaseService";
    /**
     * Extra keys and event values; here CHANNEL_TYPE, EVENT and the id keys name extras, while the
     * event names and SCHOOL are compared against extra values.
     */
    public static final String T2T_COMM = "t2t";
    public static final String NOTIFICATION_ID = "notificationId";
    public static final String ATTENDANCE = "attendance";
    public static final String STUDENT_ID = "studentId";
    public static final String PROFILE_ID = "profileId";
    public static final String GROUP_ID = "groupId";
    public static final String MESSAGE_ID = "messageId";
    public static final String SCHOOL_ID = "schoolId";
    public static final String APPOINTMENT_ID = "appointmentId";
    public static final String GRADE_ID = "gradeId";
    public static final String CLASS_ID = "classId";
    public static final String TEACHER = "teacher";
    public static final String HOMEWORK = "homework";
    public static final String CLASS = "class";
    /**
     * Compared with the channel extra, so only an exact upper-case match counts toward the school
     * channel badge.
     */
    public static final String SCHOOL = "SCHOOL";
    /**
     * EVENTS and EVENT hold the same string; EVENT is the one used below as the extra key.
     */
    public static final String EVENTS = "event";
    public static final String SCHOOL_BUS = "schoolbus";
    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String PARENT_PICKUP_EVENT = "PARENT_PICKUP_EVENT";
    public static final String SUBSTITUTE_PICKUP_EVENT = "SUBSTITUTE_PICKUP_EVENT";
    public static final String APPOINTMENT = "APPOINTMENT";
    public static final String HOMEWORK_SUBMIT_REVIEW_EVENT = "HOMEWORK_SUBMIT_REVIEW_EVENT";
    public static final String LOGOUT_ALL_USERS_EVENT = "LOGOUT_ALL_USERS_EVENT";
    public static final String TEACHER_APPOINTMENT_EVENT ="TEACHER_APPOINTMENT_EVENT";
    public static final String COMM_TYPE = "commType";
    public static final String COMMUNICATION = "COMMUNICATION";
    public static final String EVENT = "event";
    public static final String CHANNEL_TYPE = "channel";


    /**
     * Overwritten from the extras on every handled broadcast; each value is null when its extra is
     * absent.
     */
    String schoolId, channelType, eventType, gradId, classId, studentId, profileId, messageId, appointmentId, notificationId, groupId;
    String  message;
    String commType;



    @Override
    public void onReceive(Context context, Intent intent) {


        // All the work happens synchronously inside onReceive.
        handleIntent(context, intent);

    }

    private void handleIntent(Context context, Intent intent) {
        // Without extras there is no event to read, so the broadcast is ignored entirely,
        // including the dashboard update.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            channelType = extras.getString(CHANNEL_TYPE);
            eventType = extras.getString(EVENT);
            gradId = extras.getString(GRADE_ID);
            classId = extras.getString(CLASS_ID);
            studentId = extras.getString(STUDENT_ID);
            profileId = extras.getString(PROFILE_ID);
            schoolId = extras.getString(SCHOOL_ID);
            // The single "id" extra is copied into four fields, and its meaning depends on the
            // event; only groupId is read afterwards, as the key for per-thread counters.
            messageId = extras.getString("id");
            appointmentId = extras.getString("id");
            notificationId = extras.getString("id");
            groupId = extras.getString("id");
            // Absent extras are logged as the text "null", because each value is joined onto an
            // empty string.
            Log.e("handleIntent","found in handleIntent");
            Log.e("channelType",""+channelType);
            Log.e("eventType",""+eventType);
            Log.e("gradId",""+gradId);
            Log.e("classId",""+classId);
            Log.e("studentId",""+studentId);
            Log.e("profileId",""+profileId);
            Log.e("schoolId",""+schoolId);
            Log.e("messageId",""+messageId);
            Log.e("appointmentId",""+appointmentId);
            Log.e("notificationId",""+notificationId);
            Log.e("groupId",""+groupId);


            CREDENTIAL entity = SmartClassApp.getInstance().getCredential();
            // Both stay null when there is no credential or result, and the user-level one also
            // stays null when the result has no user permissions; a null permission object places
            // no limit on counting.
            SchoolPermissionsBean.TeachermodulesBean teachersStaffPermissions = null;
            UserPermissionsBean.TeachermodulesBean teachersStaffUserPermissions = null;
            if (entity != null && entity.getResult() != null) {
                // Precondition: a non-null result carries school permissions, since their getter
                // is called without a check.
                teachersStaffPermissions = entity.getResult().getSchoolPermissions().getTeacherModules();
                UserPermissionsBean userPermissionsBean = entity.getResult().getUserPermissions();
                if (userPermissionsBean != null) {
                    teachersStaffUserPermissions = userPermissionsBean.getTeacherModules();
                }
            }


            // Needed because a switch on a null String throws NullPointerException; a null event
            // skips both the counting and the dashboard broadcast.
            if (eventType != null) {

                // Badges are only counted when the school and user permissions allow the module
                // and its screen is not currently visible.
                switch (eventType) {
                    // Each case follows one rule: count when the school permissions are null, or
                    // when the school flag is true and the user permissions are either null or
                    // have the same flag true. For example, a true school flag with null user
                    // permissions counts, a true school flag with a false user flag does not, and
                    // a false school flag never counts.
                    case PARENT_PICKUP_EVENT:
                        if (teachersStaffPermissions != null) {
                            // Parent pickup events are gated by the same substitute-pickup flag as
                            // the substitute pickup case.
                            if (teachersStaffPermissions.isSubstitutePickup()) {
                                if (teachersStaffUserPermissions != null) {
                                    if (teachersStaffUserPermissions.isSubstitutePickup()) {

                                        // Skipped while the pickup screen reports itself visible.
                                        if (!StudentPickupFragment.isPickupVisible) {
                                            // Read-then-write increment: a stored count of 3 is
                                            // saved as 4.
                                            int sum = BadgeCountTracker.getPickupBadgeCounter(context) + 1;
                                            BadgeCountTracker.savePickupBadgeCounter(context, sum);
                                        }
                                    }

                                } else {
                                    // With no user permissions, the school flag alone allows the
                                    // count.
                                    if (!StudentPickupFragment.isPickupVisible) {
                                        int sum = BadgeCountTracker.getPickupBadgeCounter(context) + 1;
                                        BadgeCountTracker.savePickupBadgeCounter(context, sum);
                                    }
                                }
                            }

                        } else {
                            // With no school permissions, counting is not limited by permission at
                            // all.
                            if (!StudentPickupFragment.isPickupVisible) {
                                int sum = BadgeCountTracker.getPickupBadgeCounter(context) + 1;
                                BadgeCountTracker.savePickupBadgeCounter(context, sum);
                            }
                        }
                        break;

                    // Same permission gate as parent pickup, but it raises the separate
                    // substitute-pickup counter and checks its own visibility flag.
                    case SUBSTITUTE_PICKUP_EVENT:
                        if (teachersStaffPermissions != null) {
                            if (teachersStaffPermissions.isSubstitutePickup()) {
                                if (teachersStaffUserPermissions != null) {
                                    if (teachersStaffUserPermissions.isSubstitutePickup()) {

                                        if (!StudentPickupFragment.isSubstitutepickupVisible) {
                                            int sum = BadgeCountTracker.getSubstitutePickupBadgeCounter(context) + 1;
                                            BadgeCountTracker.saveSubstitutePickupBadgeCounter(context, sum);
                                        }
                                    }

                                } else {
                                    if (!StudentPickupFragment.isSubstitutepickupVisible) {
                                        int sum = BadgeCountTracker.getSubstitutePickupBadgeCounter(context) + 1;
                                        BadgeCountTracker.saveSubstitutePickupBadgeCounter(context, sum);
                                    }
                                }
                            }

                        } else {
                            if (!StudentPickupFragment.isSubstitutepickupVisible) {
                                int sum = BadgeCountTracker.getSubstitutePickupBadgeCounter(context) + 1;
                                BadgeCountTracker.saveSubstitutePickupBadgeCounter(context, sum);
                            }
                        }

                        break;

                    // Appointments are gated by the appointment flag and are not counted while the
                    // upcoming-appointment schedule is visible.
                    case TEACHER_APPOINTMENT_EVENT:
                        if (teachersStaffPermissions != null) {
                            if (teachersStaffPermissions.isAppointment()) {
                                if (teachersStaffUserPermissions != null) {
                                    if (teachersStaffUserPermissions.isAppointment()) {

                                        if (!UpcomingAppointmentFragment.isScheduleVisible) {
                                            int sum = BadgeCountTracker.getAppointmentBadgeCounter(context) + 1;
                                            BadgeCountTracker.saveAppointmentBadgeCounter(context, sum);
                                        }
                                    }

                                } else {
                                    if (!UpcomingAppointmentFragment.isScheduleVisible) {
                                        int sum = BadgeCountTracker.getAppointmentBadgeCounter(context) + 1;
                                        BadgeCountTracker.saveAppointmentBadgeCounter(context, sum);
                                    }
                                }
                            }

                        } else {
                            if (!UpcomingAppointmentFragment.isScheduleVisible) {
                                int sum = BadgeCountTracker.getAppointmentBadgeCounter(context) + 1;
                                BadgeCountTracker.saveAppointmentBadgeCounter(context, sum);
                            }
                        }


                        break;

                    // Homework submissions and reviews use the homework flag and the homework
                    // schedule's visibility flag.
                    case HOMEWORK_SUBMIT_REVIEW_EVENT:
                        if (teachersStaffPermissions != null) {
                            if (teachersStaffPermissions.isHomework()) {
                                if (teachersStaffUserPermissions != null) {
                                    if (teachersStaffUserPermissions.isHomework()) {

                                        if (!HomeWorkFragment.isHomeworkScheduleVisible) {
                                            int sum = BadgeCountTracker.getHomeworktBadgeCounter(context) + 1;
                                            BadgeCountTracker.saveHomeworkBadgeCounter(context, sum);
                                        }
                                    }

                                } else {
                                    if (!HomeWorkFragment.isHomeworkScheduleVisible) {
                                        int sum = BadgeCountTracker.getHomeworktBadgeCounter(context) + 1;
                                        BadgeCountTracker.saveHomeworkBadgeCounter(context, sum);
                                    }
                                }
                            }

                        } else {
                            if (!HomeWorkFragment.isHomeworkScheduleVisible) {
                                int sum = BadgeCountTracker.getHomeworktBadgeCounter(context) + 1;
                                BadgeCountTracker.saveHomeworkBadgeCounter(context, sum);
                            }
                        }

                        break;

                    // Parent-teacher messages raise two counters, the module total and a
                    // per-thread count keyed by groupId; a message with id "g1" on a stored thread
                    // count of 2 saves 3 for "g1" and adds one to the total.
                    case "PARENT_TEACHER_COMMUNICATION_EVENT":

                        if (teachersStaffPermissions != null) {
                            if (teachersStaffPermissions.isCommunication()) {
                                if (teachersStaffUserPermissions != null) {
                                    if (teachersStaffUserPermissions.isCommunication()) {

                                        if (!ViewSingleMessageFragment.isParentTeacherChatVisible) {
                                            int sum = BadgeCountTracker.getViewandResposndBadgeCounter(context) + 1;
                                            BadgeCountTracker.saveViewandResposndBadgeCounter(context, sum);
                                            // The thread count is read and saved under the same
                                            // groupId, taken from the shared "id" extra.
                                            int sumSingle = BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(context, groupId) + 1;
                                            BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(context, sumSingle, groupId);

                                        }
                                    }

                                } else {
                                    if (!ViewSingleMessageFragment.isParentTeacherChatVisible) {
                                        int sum = BadgeCountTracker.getViewandResposndBadgeCounter(context) + 1;
                                        BadgeCountTracker.saveViewandResposndBadgeCounter(context, sum);
                                        int sumSingle = BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(context, groupId) + 1;
                                        BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(context, sumSingle, groupId);

                                    }
                                }
                            }

                        } else {

                            if (!ViewSingleMessageFragment.isParentTeacherChatVisible) {
                                int sum = BadgeCountTracker.getViewandResposndBadgeCounter(context) + 1;
                                BadgeCountTracker.saveViewandResposndBadgeCounter(context, sum);
                                int sumSingle = BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(context, groupId) + 1;
                                BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(context, sumSingle, groupId);

                            }
                        }
                        break;

                    // Staff-to-staff messages follow the same two-counter pattern, using the
                    // group-communication flag and the staff chat's visibility flag.
                    case "STAFF_STAFF_COMMUNICATION_EVENT":

                        if (teachersStaffPermissions != null) {
                            if (teachersStaffPermissions.isGroupCommunication()) {
                                if (teachersStaffUserPermissions != null) {
                                    if (teachersStaffUserPermissions.isGroupCommunication()) {

                                        // Not counted while the staff chat screen is visible; the
                                        // per-thread counter uses the same groupId key as the
                                        // read.
                                        if (!T2TChatFragmentInfo.isAdminStaffChatVisible) {
                                            int sum = BadgeCountTracker.getTeacherCommBadgeCounter(context) + 1;
                                            BadgeCountTracker.saveTeacherCommBadgeCounter(context, sum);
                                            int sumSingle = BadgeCountTracker.getTeacherCommSingleThreadBadgeCounter(context, groupId) + 1;
                                            BadgeCountTracker.saveTeacherCommSingleThreadBadgeCounter(context, sumSingle, groupId);

                                        }
                                    }

                                } else {
                                    if (!T2TChatFragmentInfo.isAdminStaffChatVisible) {
                                        int sum = BadgeCountTracker.getTeacherCommBadgeCounter(context) + 1;
                                        BadgeCountTracker.saveTeacherCommBadgeCounter(context, sum);
                                        int sumSingle = BadgeCountTracker.getTeacherCommSingleThreadBadgeCounter(context, groupId) + 1;
                                        BadgeCountTracker.saveTeacherCommSingleThreadBadgeCounter(context, sumSingle, groupId);

                                    }
                                }
                            }

                        } else {
                            if (!T2TChatFragmentInfo.isAdminStaffChatVisible) {
                                int sum = BadgeCountTracker.getTeacherCommBadgeCounter(context) + 1;
                                BadgeCountTracker.saveTeacherCommBadgeCounter(context, sum);
                                int sumSingle = BadgeCountTracker.getTeacherCommSingleThreadBadgeCounter(context, groupId) + 1;
                                BadgeCountTracker.saveTeacherCommSingleThreadBadgeCounter(context, sumSingle, groupId);

                            }
                        }
                        break;

                    // School channel notifications ignore permissions; they count only when the
                    // channel extra equals SCHOOL and the school channel screen is hidden. An
                    // event value that matches no case changes no counter.
                    case NOTIFICATION:
                        if (channelType != null) {
                            if (channelType.equals(SCHOOL)) {
                                if (!SchoolChannelFragment.isSchoolChannelVisible) {
                                    int sum = BadgeCountTracker.getSchoolChannelBadgeCounter(context) + 1;
                                    BadgeCountTracker.saveSchoolChannelBadgeCounter(context, sum);

                                }
                            }
                        }
                        break;
                }

                // Runs for every non-null event, whether or not a counter changed, so a visible
                // dashboard is always told to update.
                if (DashBoardFragment.isDashboardVisible) {
                    // The broadcast stays inside this app's process; a receiver must register this
                    // exact action string with LocalBroadcastManager to receive it.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("update_dashboard_broadcast"));
                }

            }

        }
    }

}
