/*
 * Holds one student's attendance record alongside student, class, subject and teacher details as a
 * flat data object; Lombok's @Data generates the getters, setters, equals, hashCode and toString.
 */
package ca.elvenix.smartclass.attendance.model;

import lombok.Data;

@Data

public class AttendanceBean {

    /**
     * Dates and times are plain strings, so no format is checked here.
     */
    private String attendanceDate;
    private String attendanceDateFormat;
    private String attendanceStatus;
    private String classId;
    private String comment;
    private String firstName;
    private String gradeId;
    private String id;
    /**
     * For boolean fields beginning with "is", Lombok drops that prefix in accessor names, giving
     * isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private String lastName;
    private String lateTime;
    private String profilePic;
    private String repeatId;
    private String rollNo;
    private String schoolId;
    private String schoolYear;
    private String studentId;
    private boolean subjectAttendance;
    private String subjectEndTime;
    private String subjectName;
    private String subjectStartTime;
    private String teacherEmailId;
    private String teacherFirstName;
    private String teacherId;
    private String teacherLastName;
    private String teacherMobileNo;
    private boolean stdLate;
    private boolean isTodayEditable;
    private boolean isSelected;
    private boolean isWillEdit;


}
