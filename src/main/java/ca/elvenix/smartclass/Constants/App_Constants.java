/*
 * Central store of constants shared across the app: string keys and tags, role, status, weekday
 * and recurrence names, date patterns, small int codes, user-facing messages and an email regex.
 * The class holds no logic and is read only through its static fields. Fields marked final with a
 * literal value are compile-time constants that the compiler copies into each class using them.
 * The other fields are ordinary static fields that any code can reassign, and every later reader
 * in the same process then sees the new value.
 */
package ca.elvenix.smartclass.Constants;

public class App_Constants {
    public static final    String SELECTED_DATE       = "selected_date";
    /**
     * USERTYPE, PREFS_USER_TYPE and USER_TYPE hold three different strings ("USERTYPE",
     * "userType", "USER_TYPE"). String equality is case sensitive, so a value stored under one of
     * them is not found under another.
     */
    public static          String USERTYPE            = "USERTYPE";
    public static final    String GRADE_NAME          = "grade_name";
    public static final    String GRADE_ID            = "grade_id";
    public static final    String CLASS_ID            = "class_id";
    public static final    String CLASS_NAME          = "class_name";
    public static          String PREFS_NAME          = "share_Preferences";
    public static          String PREFS_USER_FIRSTNAME= "firstName";
    public static          String PREFS_USER_LASTNAME = "lastName";
    public static          String PREFS_USER_PROFILEPIC = "profilePic";
    public static          String PREFS_USER_SCHOOLID = "schoolId";
    public static          String PREFS_USER_ROLE     = "role";
    public static          String PREFS_USER_GENDER   = "gender";
    public static          String PREFS_USER_AUTH_TOKEN = "authToken";
    public static          String PREFS_USER_EMAIL    = "emailId";
    public static          String PREFS_USER_PASSWORD = "firstName";
    public static          String PREFS_USER_GOOGLE_ID= "googleId";
    public static          String PREFS_USER_FB_ID    = "faceBookId";
    public static          String PREFS_USER_PHONE_NUMBER = "phoneNo";
    public static          String PREFS_USER_COUNTRYCODE = "countryCode";
    public static          String PREFS_USER_TYPE     = "userType";
    public static          String PREFS_USER_STAFFPIN = "staffPin";
    /**
     * Unlike most neighbouring keys, PREFS_USER_ID and PREFS_USER_AUTH_TOKEN_EXPIRES are final, so
     * their literals are inlined into callers. Changing either value means recompiling every class
     * that reads it, not just this one.
     */
    public static final    String PREFS_USER_ID       = "id";
    public static final    String PREFS_USER_AUTH_TOKEN_EXPIRES     = "authTokenExpires";
    public static          String PREFS_USER_LOGGED_IN= "user_logged_in";
    public static          String DURATION            = "DURATION";
    public static final    String PREFS_TEACHER_DETAIL= "teacher_detail";
    /**
     * The value contains a space; it still works as a key because it is only ever matched as an
     * exact string.
     */
    public static          String PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE = "select students";
    /**
     * SINGLE_TYPE and SINGLE both hold "SINGLE", so equals() treats them alike even though only
     * SINGLE is final.
     */
    public static          String SINGLE_TYPE         = "SINGLE";
    public static          String GROUP_TYPE          = "GROUP";
    public static          String OWNER_EMAIL         = "OWNER_EMAIL";
    /**
     * These role strings are upper case. STAFF_PARTICIPENT equals STAFF and STUDENT_PARTICIPENT
     * equals STUDENT, so either field of each pair matches the same value.
     */
    public static          String ADMIN_PARTICIPENT   = "ADMIN";
    public static          String PARENT_PARTICIPENT  = "PARENT";
    public static          String STUDENT_PARTICIPENT = "STUDENT";
    public static          String DRIVER_PARTICIPENT  = "DRIVER";
    public static          String VISITOR_PARTICIPENT = "VISITOR";
    public static          String TEACHER_PARTICIPENT = "TEACHER";
    public static          String STAFF_PARTICIPENT   = "STAFF";
    /**
     * Three status strings, ENDED, IN_PROGRESS and NOT_STARTED; none is final, so a reassignment
     * changes what later comparisons accept.
     */
    public static          String ENDED = "ENDED";
    public static          String IN_PROGRESS = "IN_PROGRESS";
    public static          String NOT_STARTED = "NOT_STARTED";


    /**
     * The int codes in this class, 153, 5897, 7898, 4656, 677, 7, 110, 369 and 656, are all
     * different from one another. Any one of them can therefore be told apart from the others when
     * compared, and a new code should avoid these values.
     */
    public static          int    REQ_LOCATION        = 153;
    public static     final int REQUEST_CODE        = 5897;
    public static     final int CAMERA_REQUEST_CODE = 7898;
    public static     final int STORAGE_REQUEST_CODE =4656;
    public static     final int FILE_SELECT          = 677;
    public static     final int REQ_PICK_FILE_FOR_ASSIGNMENT =7;
    public static     final int CAMERA_ATTACHMENT_RESULT_CODE =110;
    public static final String SCHOOL_CHANNEL        = "school_channel";
    public static final String CHANNEL_ID            = "channel-teacher";
    public static final String SCHEDULE_NAME         = "schedule_list";
    public static final String THUMBNAIL_PATH        = "FilePick";

    /**
     * These API_ values are short tags, not service paths; the paths themselves live in
     * Web_Constants.
     */
    public static final String API_LOGIN                    = "login";
    public static final String API_READER_INFO              = "api_reader_info";
    public static final String API_SCHOOL_CHANNEL_DATA      = "school_channel_data";
    public static final String API_CLASS_CHANNEL_DATA       = "class_channel_data";
    public static final String API_CLASS_ACTIVITY_DATA      = "class_Activity";
    public static final String API_SCHOOL_ACTIVITY_DATA     = "school_Activity";
    public static final String API_HELP                     = "api_help";
    public static final String API_FORGOT_PASS              = "login";
    public static final String API_STUDENT_INFO             = "api_student_info";
    public static final String API_STUDENT_LIST             = "student_grade_class";
    public static final String API_TEACHER_LIST             = "teacher_list";
    public static final String API_CREATE_CLASS_ACTIVITY    = "create_class_activity";

    public static final String API_PREVIOUS_HOMEWORK        = "previous_homework";
    public static final String API_GET_STUDENT_INFO         = "get_student_info";
    public static final String API_PREVIOUS_ATTENDANCE      = "previous_attendance";
    public static final String API_SUBMIT_ATTENDANCE        = "submit_attendance";
    public static final String API_STUDENT_ATTENDANCE_HISTORY     = "student_attendance_history";
    public static final String API_STUDENT_ATTENDANCE_HISTORY_LIST     = "student_attendance_history_list";
    public static final String API_SUBMIT_HOMEWORK          = "submit_homework";
    public static final String API_UPDATE_ATTENDANCE        = "update_attendance";
    public static final String API_PHOTO_OF_ALBUM_LIST      = "api_photos_of_album";
    public static final String API_MULTIPLE_FILE_UPLOAD     = "api_multiple_file_upload";
    public static final String API_DELETE_ALBUM             = "api_delete_photos_from_album";
    public static final String API_FEEDBACK_LIST            = "feedback_list";
    public static final String API_FEEDBACK_LIST_STUDENT_WISE            = "feedback_list_student_wise";
    public static final String API_ADD_FEEDBACK             = "add_feedback";
    public static final String API_GET_ALL_ALBUMS           = "api_get_all_albums";

    public static final String API_TEACHER_CLASS_SCHEDULE   = "teacher_class_schedule";
    public static final String API_ADD_ALBUM                = "api_add_album";
    public static final String API_UPLOAD                   = "upload";
    public static final String API_GET_CLASS_TIME_TABLE     = "api_get_class_time_table";
    public static final String API_GET_ALL_TEACHERS         = "get_all_teachers";
    public static final String API_GET_SCHOOL_INFO          = "api_get_school_info";
    public static final String API_GET_COMMUNICATION_LIST   = "teacher_communication_list";
    public static final String API_COMMUNICATION_THREAD     = "communication_thread";
    public static final String API_TEACHER_COMMUNICATION    = "teacher_communication";
    public static final String API_TEACHER_APPOINTMENT      = "teacher_appointment";
    public static final String API_DECLINE_APPOINTMENT      = "API_DECLINE_APPOINTMENT";
    public static final String API_ADD_EVENT                = "add_event";
    public static final String API_UPDATE_EVENT             = "update_event";
    public static final String API_UPDATE_EVENT_TO_CLASS    = "update_event_class";
    public static final String API_SEARCH_TEACHER           = "search_teacher";
    public static final String API_SEND_NOTIFICATION_TO_CLASS= "send_notification_to_class";
    public static final String API_UPDATE_NOTIFICATION_TO_CLASS= "update_class_notification";
    public static final String API_CONFIRM_APPOINMENT       = "confirm_appointment";
    public static final String API_CANCEL_APPOINTMENT       = "cancel_appointment";
    public static final String API_UPCOMING_APPOINMENT      = "upcoming_appointment";
    public static final String API_PAST_APPOINMENT          = "past_appointment";
    public static final String ALL_APPOINTMENT_LIST         = "all_appointment_list";
    public static final String API_APPOINTMENT_BY_ID        = "appointment_by_id";
    public static final String API_TEACHER_MEETING_TIME_SLOT= "teacher_meeting_time_slot";
    public static final String API_CREATE_CLASS_MEETING     = "create_class_meeting";
    public static final String API_UPDATE_MEETING_TO_CLASS  = "update_meeting_class";
    public static final String API_UPDATE_HOMEWORK          = "update_homework";
    public static final String API_REPLY_COMMUNICATION      = "reply_communication_thread";
    public static final String API_SEND_COMMUNICATION_MESSAGE = "send_comm_message";
    public static final String API_SAVE_T2T_COMMUNICATION   = "save_t2t_communication";
    public static final String API_GET_T2T_COMMUNICATION    = "get_t2t_communication";

    public static final String API_ADD_TEACHER_TO_GROUP     = "add_teacher_to_group";
    public static final String API_SEND_INVITATION          = "send_invitation_to_teacher";
    public static final String API_ACCEPT_INVITATION        = "accept_invitation";
    public static final String API_DECLINE_INVITATION       = "decline_invitation";
    public static final String API_DELETE_EVENTS            = "api_delete_events";
    public static final String API_UPDATE_SCHOOL_TIMING     = "api_update_school_timing";
    public static final String API_UPDATE_FEEDBACK          = "api_update_feedback";

    /**
     * These two values start with a capital letter, unlike most API_ tags, and must be matched
     * with that exact case.
     */
    public static final String API_REPORT_CARD              = "Report_card";
    public static final String API_TEACHER_SCHEDULE         = "Teacher_schedule";
    public static final String STAFF                        = "STAFF";
    public static          String STUDENT                   = "STUDENT";
    public static final String ACTION                       = "action";
    public static final String TEACHERS                     = "TEACHERS";
    public static final String NOTIFICATION                 = "NOTIFICATION";
    public static final String LEAVE_GROUP                  = "leave_group";
    public static final String NOTIFICATION_ID              = "notification_id";
    public static final String TIME                         = "time";
    public static final String SUBJECT                      = "subject";
    public static final String TEACHER                      = "teacher";
    public static final String IMAGE                        = "image";
    public static final String VIDEO                        = "video";
    public static final String OBJECTLIST                   = "OBJECTLIST";
    public static final String OBJECT                       = "object";
    public static final String POSITION                     = "position";
    public static final String MEMBERSLIST                  = "MEMBERSLIST";
    public static final String LEAVE_REQUEST                = "leave request";
    public static final String GROUP_IMAGE                  = "GROUP_IMAGE";
    public static final String STUDENT_NAME                 = "student_name";
    public static final String STUDENT_PIC                  = "student_pic";
    /**
     * SELECT_CLASS holds "Select Section", not "Select Class". Code that compares against the
     * literal text must use the value shown here, not the field name.
     */
    public static final String SELECT_SUBJECT               = "Select Subject";
    public static final String SELECT_CLASS                 = "Select Section";
    public static final String SELECT_GRADE                 = "Select Grade";
    public static final String SELECT_TIME                  = "Select Time";
    public static final String STUDENT_ID                   = "student_id";
    public static final String EVENT                        = "EVENT";
    public static final String VIEW_MORE                    = "View More";
    public static final String VIEW_LESS                    = "View Less";
    public static final String UPCOMING                     = "upcoming";
    public static final String PAST                         = "past";




    /**
     * In java.text.SimpleDateFormat pattern letters, MM is the two-digit month and mm would be
     * minutes. dd pads the day to two digits, d does not, and MMM gives the abbreviated month
     * name, which depends on the locale.
     */
    public static final String DATE_FORMAT_DD_MM_YYYY_HYPHEN        = "dd-MM-yyyy";
    public static final String DATE_FORMAT_D_MMM_YYYY_SPACE         = "d MMM yyyy";
    public static final String DATE_FORMAT_YYYY_MM_DD_HYPHEN        = "yyyy-MM-dd";


    /**
     * REQ_CODE_SPEECH_INPUT (369) is one of the distinct int codes listed above.
     */
    public static final int REQ_CODE_SPEECH_INPUT       = 369;

    public static final String GRADE                      = "grade";
    public static final String CLASS                      = "class";
    public static final String HOMEWWORK_TYPE             = "homework_type";


    public static final String STAFF_STAFF= "STAFF_STAFF";

    public static final String EDIT    = "Edit";
    public static final String UPDATE  = "Update";
    /**
     * DAY_1 and DAY_2 are declared here and DAY_3 to DAY_7 further down, giving seven DAY_n tags
     * beside the seven weekday names.
     */
    public static final String DAY_1   = "DAY_1";
    public static final String DAY_2   = "DAY_2";
    public static final String SUNDAY    = "SUNDAY";
    public static final String MONDAY    = "MONDAY";
    public static final String TUESDAY   = "TUESDAY";
    public static final String WEDNESDAY = "WEDNESDAY";
    public static final String THURSDAY  = "THURSDAY";
    public static final String FRIDAY    = "FRIDAY";
    public static final String SATURDAY  = "SATURDAY";
    /**
     * PRESENT, ABSENT and LATE are upper case like ONLEAVE below, which has no underscore between
     * its two words.
     */
    public static final String PRESENT  = "PRESENT";
    public static final String ABSENT   = "ABSENT";
    public static final String LATE     = "LATE";
    public static final String VICEPRINCIPAL= "VICE_PRINCIPAL";
    public static final String PRINCIPAL= "PRINCIPAL";
    public static final String ONLEAVE  ="ONLEAVE";
    /**
     * Recurrence names: DAILY, WEEKLY, MONTHLY and YEARLY, with DONOTREPEAT for the
     * single-occurrence choice.
     */
    public static final String DAILY    ="DAILY";
    public static final String MONTHLY ="MONTHLY";
    public static final String WEEKLY   = "WEEKLY";
    public static final String YEARLY   = "YEARLY";
    public static final String DONOTREPEAT="DONOTREPEAT";
    public static final String LEADSACTIVITY = "LeadsActivity";

    public static final String ALLCLASS     ="allclass";
    public static final String ALLGRADE     ="allgrade";
    public static final String DAY_3        ="DAY_3";
    public static final String DAY_4        ="DAY_4";
    public static final String DAY_5        ="DAY_5";
    public static final String DAY_6        ="DAY_6";
    public static final String DAY_7        ="DAY_7";
    /**
     * UPDATE_LISTING (656) is an int among string constants; it is one of the distinct int codes
     * noted above.
     */
    public static final int UPDATE_LISTING = 656;

    /**
     * DECLINE holds "DECLINE", while DECLINED_APPOINTMENT below holds "DECLINED". The two status
     * sets are therefore not interchangeable in exact comparisons.
     */
    public static final String INITIATED = "INITIATED";
    public static final String CONFIRMED = "CONFIRMED";
    public static final String CANCELLED = "CANCELLED ";
    public static final String DECLINE   = "DECLINE";
    public static final String REJECTED  = "REJECTED";
    public static final String SINGLE    = "SINGLE";

    public static final String GROUPINFOUPDATE = "GROUPINFOUPDATE";
    public static final String MOTHER   = "mother";
    public static final String FATHER   = "father";
    public static final String GUARDIAN = "guardian";

    /**
     * BUN_FLOWPARENTID and the group and conference tags are non-final, unlike most string tags
     * around them.
     */
    public static String BUN_FLOWPARENTID= "parent_id";
    public static String GROUPNAME       = "GROUPNAME";
    public static String GROUPID         = "GROUPID";
    public static String TELECONFERENCEEVENT = "TELE_CONFERENCE_EVENT";
    public static String VIDEOCONFERENCEEVENT = "VIDEO_CONFERENCE_EVENT";
    /**
     * TOKEN_EXPIRED_MESSAGE is final, so any comparison against it matches only this exact text,
     * including its case.
     */
    public static final String TOKEN_EXPIRED_MESSAGE = "Auth token is expired";
    /**
     * NO_INTERNET and NO_REPONSE are user-visible messages, not keys; being non-final, they can be
     * replaced at runtime, for example with other wording.
     */
    public static String NO_INTERNET = "Not Connected! Please check your internet connection.";
    public static String NO_REPONSE   = "Error! Please try again later.";
    public static String SECTION   = "SECTION";
    /**
     * INITIATED_APPOINTMENT and CONFIRMED_APPOINTMENT equal INITIATED and CONFIRMED, but
     * DECLINED_APPOINTMENT ("DECLINED") differs from DECLINE ("DECLINE").
     */
    public static String INITIATED_APPOINTMENT   = "INITIATED";
    public static String CONFIRMED_APPOINTMENT   = "CONFIRMED";
    public static String CANCELLED_APPOINTMENT   = "CANCELLED";
    public static String DECLINED_APPOINTMENT    = "DECLINED";
    public static String SAPPOINTMENTLIST        = "SAPPOINTMENTLIST";
    public static String TAPPOINTMENTLIST        = "TAPPOINTMENTLIST";
    public static String USERLISTTYPE            = "USERLISTTYPE";
    public static String APPTITLE                = "APPTITLE";
    public static String USER_TYPE               = "USER_TYPE";
    public static final String STUDENTCOUNSELLOR = "STUDENT_COUNSELLOR";
    public static final String CREATEDDATE       = "CREATEDDATE";

    public static final String TYPE            = "type";
    public static final String UPDATE_FRAGEMENT_BROADCAST = "update_fragment_broadcast";
    /**
     * The local part allows letters, digits, dot, underscore and hyphen, then one @, then one or
     * more domain labels and a final all-letter label after a dot. For "a.b@x-y.co.uk", the first
     * label takes "x-y", the repeated group takes ".co" and the tail takes ".uk". "a@b" fails
     * because at least one dot is required after the @. The double backslashes are Java string
     * escapes for single regex backslashes.
     */
    public static        String emailPattern   = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";

}
