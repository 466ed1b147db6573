/*
 * Holds a message, a status flag, an auth token with its expiry, and a list of attendance records,
 * each tying a student to a teacher, subject, class and date; Lombok's @Data generates accessors,
 * equals, hashCode and toString for both classes.
 */
package ca.elvenix.smartclass.server;

import java.util.List;

import lombok.Data;

@Data
public class PostAttendanceModel {

    private String message;
    private boolean status;
    private String authToken;
    /**
     * Lombok's generated setter stores the given list reference directly.
     */
    private List<ResultBean> result;
    private String authTokenExpires;


    @Data
    public static class ResultBean {

        private String id;
        private String schoolId;
        private String schoolYear;
        private String gradeId;
        private String classId;
        private String teacherFirstName;
        private String teacherLastName;
        private String subjectName;
        private String teacherId;
        private String teacherEmailId;
        private String teacherMobileNo;
        private boolean subjectAttendance;
        private String subjectStartTime;
        private String subjectEndTime;
        private String attendanceDate;
        private String firstName;
        private String lastName;
        private String studentId;
        private String repeatId;
        private String rollNo;
        private String attendanceStatus;
        private String profilePic;
        private String lateTime;
        /**
         * For boolean fields starting with is, Lombok drops that prefix, giving isDeleted() and
         * setDeleted(), so bean-style mappers see a property named deleted.
         */
        private boolean isDeleted;
        private boolean isLate;
        private String comment;
        /**
         * A new record starts not present, not late, not editable and not marked for editing until
         * these are set.
         */
        private boolean isPresent = false;
        private boolean isStdLate = false;
        private boolean isTodayEditable = false;
        private boolean willEdit = false;


    }
}
