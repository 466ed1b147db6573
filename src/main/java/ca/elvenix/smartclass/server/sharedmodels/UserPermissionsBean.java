/*
 * Groups per-role permission settings into four nested beans that the outer bean references, one
 * field per group. Every class is a plain Lombok data holder with no logic, so values are only
 * stored and read back. The outer bean and each nested bean implement Serializable, so the whole
 * object graph can be written with Java serialization.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, a no-argument constructor, toString, and equals and hashCode
 * over every field; equality of two outer beans therefore also compares the nested beans field by
 * field.
 */
@Data
public class UserPermissionsBean implements Serializable {
    /**
     * The four group references start as null and stay null until a setter assigns them, so
     * callers must check before reading a nested flag.
     */
    private TeachermodulesBean teacherModules;
    private AdminmodulesBean adminModules;
    private DrivermodulesBean driverModules;
    private IotmoduleBean iotModules;

    /**
     * Nested classes are static, so they can be built on their own and assigned through the outer
     * setters; each must stay Serializable, or serializing an outer bean that holds one fails with
     * NotSerializableException.
     */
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
        /**
         * An int that has not been set reads as 0; nothing here checks its range.
         */
        private int sessionTimeOut;
        private boolean frontDesk;
        private boolean incidents;
        /**
         * String fields default to null, unlike the primitives, and Lombok's equals treats two
         * nulls as equal.
         */
        private String version;
        private boolean leaveAndEarlyRelease;
        private boolean logout;
        private boolean substitutePickup;
        private boolean absentAndLateArrival;
        private boolean earlyPickup;
        private boolean addressChange;
        private boolean contactUs;
        private boolean fee;
        /**
         * The three alert radii are independent floats defaulting to 0.0f; no ordering between
         * them is enforced here.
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

    /**
     * Unset boolean flags read as false, so a group that is created but never filled in reports
     * every flag as false.
     */
    @Data
    public static class AdminmodulesBean implements Serializable {

        private boolean route;
        private boolean driver;
        private boolean student;
        private boolean fee;
        private boolean channel;
        private boolean appointment;
        private boolean staff;
        private boolean login;
        private boolean communication;
        private boolean events;
        private boolean academicYear;
        private boolean album;
        private boolean configuration;
        private boolean downloadQrcode;
        private boolean grades;
        private boolean smsEmail;
        private boolean activeRoute;
        private boolean allowDelete;
        private boolean analytics;
        private boolean appointments;
        private boolean broadcastMessage;
        private boolean channels;
        private boolean help;
        private boolean incidents;
        /**
         * This is an int that defaults to 0 when the field is not set.
         */
        private int mediaSizeLimit;
        private boolean passengers;
        private boolean promoteStudent;
        private boolean staffAttendance;
        private boolean stopRequestApproval;
        private boolean studentsMedicalInfo;
        private boolean teacher;
        private boolean teacherAppointment;
        private boolean teacherComm;
        private boolean teacherTimeTable;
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
        /**
         * This float defaults to 0.0f and accepts any value, negative included.
         */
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
     * This group has a single flag, so equals and hashCode depend on that flag alone.
     */
    @Data
    public static class DrivermodulesBean implements Serializable {

        private boolean login;
    }

    /**
     * These four booleans make up this group's full state.
     */
    @Data
    public static class IotmoduleBean implements Serializable {
        private boolean rfidStaffAttendance;
        private boolean rfidStaffBoarding;
        private boolean rfidStudentAttendance;
        private boolean rfidStudentBoarding;
    }
}
