/*
 * Key names shared by the offline cache classes, plus the name of the one private preferences file
 * they all open.
 */
package ca.elvenix.smartclass.offline;

public class OfflineConstans {
    public static final String DASHBOARD_DATA ="dashboard_data_of_";
    public static final String NOTIFICATION_DATA ="notification_data_of_";
    public static final String STUDENT_PROFILE_DATA ="student_profile_data_of_";
    public static final String CREDIT_CARD_LIST_DATA ="credit_card_data_of_";
    public static final String COMMUNICATION_WITH_SCHOOL = "comm_with_school_of_"; ;
    public static final String COMMUNICATION_WITH_TEACHER = "comm_with_teacher_of_";
    /**
     * The holders use these four values as whole keys, with nothing added, and each key holds one
     * JSON snapshot that the next save replaces.
     */
    public static final String VIEW_MESSAGES_DATA = "view_message_data";
    public static final String PAST_APPOINTMENT_DATA = "past_appointment_data";
    public static final String UPCOMING_APPOINTMENT_DATA = "upcoming_appointment_data";
    public static final String VIEW_CREATE_APPOINTMENT_DATA = "view_create_appointment_data";

    /**
     * Every holder opens this file in private mode, so all cached snapshots live side by side in
     * it.
     */
    public static final String OFFLINE_PREFERENCES ="offline_prefs"  ;

}
