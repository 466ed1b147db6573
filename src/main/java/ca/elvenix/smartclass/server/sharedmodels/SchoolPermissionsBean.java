/*
 * Holds a school's feature switches and settings as one serializable bean, split into six nested
 * beans for parent, teacher, admin, app, driver and IoT scope. Lombok generates getters, setters,
 * equals, hashCode and toString, and the class has no logic of its own. Booleans start false,
 * numbers zero and references null until set, so an unset section reads as absent rather than
 * disabled.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * The generated equals and hashCode cover every field, so two instances compare equal only when
 * each nested bean also compares equal through its own generated equals.
 */
@Data
public class SchoolPermissionsBean implements Serializable {
    /**
     * Each section stays null until its setter runs, so a caller reading parentModules.getX() must
     * check the section for null first.
     */
    private ParentmodulesBean parentModules;
    private TeachermodulesBean teacherModules;
    private AdminmodulesBean adminModules;
    private AppsBean apps;
    private DrivermodulesBean driverModules;
    private IotmodulesBean iotModules;


    /**
     * The nested beans are static, so each can be built without an outer instance; each is also
     * Serializable, because Java serialization of the outer bean walks these fields and would
     * throw NotSerializableException on a non-null member that is not.
     */
    @Data
    public static class ParentmodulesBean implements Serializable {

        private boolean route;
        private boolean homework;
        private boolean fee;
        private boolean channel;
        private boolean appointment;
        private boolean communication;
        /**
         * version and refreshFrequency are kept as text here, while the teacher bean holds
         * refreshFrequency as a float, so numeric use of this value needs parsing.
         */
        private String version;
        private boolean events;
        private boolean attendance;
        private boolean p2p;
        private boolean album;
        private String refreshFrequency;
    }

    @Data
    public static class TeachermodulesBean implements Serializable {
        private boolean homework;
        private boolean t2t;
        private boolean appointment;
        private boolean login;
        private boolean communication;
        private boolean attendance;
        private boolean album;
        private boolean channel;
        private boolean events;
        private boolean teacherDiary;
        private boolean reportCard;
        private boolean studentInfo;
        private boolean teacherTimeTable;
        private boolean frontDesk;
        private boolean incidents;
        /**
         * An int that reads 0 until a value is set; no unit is fixed by this class.
         */
        private int sessionTimeOut;
        private boolean leaveAndEarlyRelease;
        private boolean logout;
        private boolean substitutePickup;
        private String version;
        private boolean absentAndLateArrival;
        private boolean earlyPickup;
        private boolean addressChange;
        private boolean contactUs;
        private boolean fee;
        /**
         * The three alert radii and mapRadius are independent floats that default to 0.0f; nothing
         * here orders or checks them against each other.
         */
        private float firstAlertRadius;
        private String loginType;
        private float mapRadius;
        private boolean p2p;
        private float refreshFrequency;
        private boolean route;
        private float secondAlertRadius;
        private boolean stopRequest;
        private boolean studentTimeTable;
        private float thirdAlertRadius;
        private boolean onlineClasses;
        private boolean staffVideoConference;
        private boolean createAppointments;
        private boolean createChannel;
        private boolean createEvents;
        private boolean createOnlineClass;
        private boolean groupCommunication;

    }


    @Data
    public static class AdminmodulesBean implements Serializable {
        private boolean academicYear;
        private boolean activeRoute;
        private boolean album;
        private boolean allowDelete;
        private boolean analytics;
        private boolean appointments;
        private boolean broadcastMessage;
        private boolean channels;
        private boolean advanceFee;
        private boolean communication;
        private boolean configuration;
        private boolean downloadQrCode;
        private boolean driver;
        private boolean events;
        private boolean fee;
        private boolean grades;
        private boolean help;
        private boolean incidents;
        /**
         * Left at 0 when unset, just like the other numeric settings.
         */
        private int mediaSizeLimit;
        private boolean passengers;
        private boolean promoteStudent;
        private boolean route;
        private boolean smsEmail;
        private boolean staff;
        private boolean staffAttendance;
        private boolean stopRequestApproval;
        private boolean student;
        private boolean studentsMedicalInfo;
        private boolean teacher;
        private boolean teacherAppointment;
        private boolean teacherComm;
        private boolean teacherTimeTable;
        private boolean login;
        private String version;
        private boolean cardManagement;
        private boolean transferStudent;
        private boolean speedAlerts;
        private boolean notifications;
        private boolean frontDesk;
        private boolean todaysSummary;
        private boolean takeAttendance;
        private boolean studentAttendance;
        private boolean addressChangeApproval;
        private float delayBetweenRequests;
        private boolean leaveAndEarlyRelease;
        private boolean substitutePickup;
        private boolean passwordReset;
        private boolean logout;
        private boolean absentAndLateArrival;
        private boolean earlyPickup;
        private boolean movingStaff;
        private boolean shufflingStudents;
        private boolean admin;
        private boolean blockReportCardbyLateFee;
        private boolean subjectAttendance;
        private boolean onlineClasses;
        private boolean staffVideoConference;
        private boolean groupCommunication;
    }

    /**
     * Four independent flags, one per app.
     */
    @Data
    public static class AppsBean implements Serializable {
        private boolean parent;
        private boolean teacher;
        private boolean driver;
        private boolean admin;
    }

    @Data
    public static class DrivermodulesBean implements Serializable {
        private boolean pickupdropoff;
        private boolean qrscan;
        private boolean fileupload;
        private boolean video;
        private boolean handoff;
        private String handoffage;
        private String version;
        private String refreshFrequency;
        private String tripDelayThreshold;
        private String speedLimit;
        /**
         * The flag and tripDelayThreshold are set separately, and nothing here ties one to the
         * other.
         */
        private boolean tripDelayThresholdEnabled;
        /**
         * The only field with a non-default initializer, so a freshly constructed bean has it true
         * while every other boolean starts false; Java deserialization restores the value written
         * in the stream instead of rerunning this initializer.
         */
        private boolean assignStopsToStudent = true;
    }

    /**
     * Four RFID flags, split by staff or student and by attendance or boarding.
     */
    @Data
    public static class IotmodulesBean implements Serializable {
        private boolean rfidStaffAttendance;
        private boolean rfidStaffBoarding;
        private boolean rfidStudentAttendance;
        private boolean rfidStudentBoarding;
    }

}
