/*
 * Pairs each backend operation with an int id and a service path meant to follow HOST_URL. The ids
 * run from 1 to 20 with no gaps or repeats, so each id names one operation. Paths ending in "?"
 * expect a query string after them, while paths ending in "/" are complete as shown.
 */
package ca.elvenix.smartclass.Constants;

public class Web_Constants {
    /**
     * HOST_URL ends in a slash and none of the paths starts with one, so plain concatenation such
     * as HOST_URL + LOGIN_USER_URL yields exactly one slash between them. HOST_URL is non-final,
     * so reassigning it changes every URL built from it afterwards.
     */
    public static  String HOST_URL = "https://stg.api.school-services.example/";
    public static final int LOGIN_USER =1;
    public static       String LOGIN_USER_URL = "SchoolRegistrationServices/1.1/rest/login/";

    public static final int FORGOT_PASSWORD = 2;
    public static       String FORGOT_PASSWORD_URL = "SchoolRegistrationServices/1.1/rest/forgotpassword/";

    public static final int GET_STUDENT_LIST = 3;
    public static       String GET_STUDENT_LIST_URL = "StudentServices/1.1/rest/studentlist/?";

    public static final int POST_ATTENDANCE_DETAILS = 4;
    public static       String POST_ATTENDANCE_DETAILS_URL = "SchoolServices/1.1/rest/postattendancedetailslist/";

    public static final int GET_RESPOND_MESSAGE = 5;
    public static       String GET_RESPOND_MESSAGE_URL = "SchoolCommunicationServices/1.1/rest/getteachercommunications/?";

    public static final int GET_TEACHER_APPOINTMENT = 6;
    public static       String GET_TEACHER_APPOINTMENT_URL = "AppointmentServices/1.1/rest/getteacherappointment/?";

    public static final int POST_ADD_EVENT = 7;
    public static       String POST_ADD_EVENT_URL = "AppointmentServices/1.1/rest/createteacherappointment/";

    public static final int FILE_UPLOAD = 8;
    public static       String FILE_UPLOAD_URL = "CommonServices/1.1/rest/fileupload/";

    public static final int POST_REPLY_COMMUNICATION = 9;
    public static       String POST_REPLY_COMMUNICATION_URL = "SchoolCommunicationServices/1.1/rest/replyteachercommunication/";

    /**
     * Ids 10, 11 and 12 share the same path, so only the int id tells these three operations
     * apart.
     */
    public static final int GIVE_ASSIGNMENT_TO_WHOLE_CLASS = 10;
    public static       String GIVE_ASSIGNMENT_TO_WHOLE_CLASS_URL = "SchoolServices/1.1/rest/postclassroomdetails/";

    public static final int GIVE_ASSIGNMENT_TO_SINGLE_STUDENT = 11;
    public static       String GIVE_ASSIGNMENT_TO_SINGLE_STUDENT_URL = "SchoolServices/1.1/rest/postclassroomdetails/";

    public static final int GIVE_ASSIGNMENT_TO_MULTIPLE_STUDENT = 12;
    public static       String GIVE_ASSIGNMENT_TO_MULTIPLE_STUDENT_URL = "SchoolServices/1.1/rest/postclassroomdetails/";

    public static final int GET_TAECHER_DATA_AFTER_LOGIN = 13;
    public static       String GET_TAECHER_DATA_AFTER_LOGIN_URL = "ClassRoomScheduleServices/1.1/rest/getteacherclassschedule/?";

    public static final int GET_THREAD_MESSAGE = 14;
    public static       String GET_THREAD_MESSAGE_URL = "SchoolCommunicationServices/1.1/rest/getthreadcommunications/?";

    public static final int GET_APPOINTMENT_CANCEL = 15;
    public static       String GET_APPOINTMENT_CANCEL_URL = "AppointmentServices/1.1/rest/cancelteacherappointment/?";

    public static final int POST_UPDATE_EVENT = 16;
    public static       String POST_UPDATE_EVENT_URL = "AppointmentServices/1.1/rest/updateteacherappointment/";

    public static final int GET_PREVIOUS_ATTENDANCE = 17;
    public static       String GET_PREVIOUS_ATTENDANCE_URL = "SchoolServices/1.1/rest/getgroupattendance/?";

    public static final int GET_PREVIOUS_HW = 18;
    public static       String GET_PREVIOUS_HW_URL = "SchoolServices/1.1/rest/previousclassroomdetails/?";

    /**
     * The token refresh path ends in "?", so its parameters are appended directly after it, with
     * no extra separator.
     */
    public static final int GET_NEW_TOKEN = 19;
    public static       String GET_NEW_TOKEN_URL = "SchoolRegistrationServices/1.1/rest/updatetoken/?";

    public static final int GET_APPOINTMENT_CONFIRM = 20;
    public static       String GET_APPOINTMENT_CONFIRM_URL = "AppointmentServices/1.1/rest/confirmteacherappointment/?";


}
