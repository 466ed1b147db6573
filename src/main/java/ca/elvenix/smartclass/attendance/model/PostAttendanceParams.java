/*
 * Holds the data for posting one attendance record: school, class, date, optional subject slot,
 * teacher details and a per-student list of statuses. Lombok's @Data generates the accessors,
 * equals and hashCode for both the outer and nested classes, while each class hand-writes its own
 * toString.
 */
package ca.elvenix.smartclass.attendance.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PostAttendanceParams {
    private String attendanceDate;
    private String classId;
    private String gradeId;
    /**
     * Lombok names this boolean's accessors isDeleted() and setDeleted(...), which is why toString
     * calls isDeleted() rather than a get-prefixed method.
     */
    private boolean isDeleted;
    private String repeatId;
    private String schoolId;
    private String schoolYear;
    private boolean subjectAttendance;
    private String subjectEndTime;
    private String subjectName;
    private String subjectStartTime;
    private String teacherEmailId;
    private String teacherFirstName;
    private String teacherId;
    private String teacherLastName;
    private String teacherMobileNo;
    /**
     * Starts as an empty list, so a new instance reports no students instead of null until the
     * setter replaces the list.
     */
    private List<StudentInfoLIstBean> studentIds = new ArrayList<>();
    private String createdBy;
    private String scheduleId;
    private String updatedBy;

    /**
     * Replaces the Lombok toString and prints every field in declaration order; the student list
     * prints through List.toString, which calls each nested bean's toString.
     */
    @Override
    public String toString() {
        return "PostAttendanceParams(attendanceDate=" + this.getAttendanceDate() + ", classId=" + this.getClassId() + ", gradeId=" + this.getGradeId() + ", isDeleted=" + this.isDeleted() + ", repeatId=" + this.getRepeatId() + ", schoolId=" + this.getSchoolId() + ", schoolYear=" + this.getSchoolYear() + ", subjectAttendance=" + this.isSubjectAttendance() + ", subjectEndTime=" + this.getSubjectEndTime() + ", subjectName=" + this.getSubjectName() + ", subjectStartTime=" + this.getSubjectStartTime() + ", teacherEmailId=" + this.getTeacherEmailId() + ", teacherFirstName=" + this.getTeacherFirstName() + ", teacherId=" + this.getTeacherId() + ", teacherLastName=" + this.getTeacherLastName() + ", teacherMobileNo=" + this.getTeacherMobileNo() + ", studentIds=" + this.getStudentIds() + ", createdBy=" + this.getCreatedBy() + ", scheduleId=" + this.getScheduleId() + ", updatedBy=" + this.getUpdatedBy() + ")";
    }

    /**
     * One student's entry; every value is a plain String, and no format is checked here.
     */
    @Data
    public static class StudentInfoLIstBean {
        private String attendanceStatus;
        private String comment;
        private String firstName;
        private String lastName;
        private String lateTime;
        private String profilePic;
        private String rollNo;
        private String studentId;

        /**
         * The prefix includes the outer class name, so nested entries are identifiable inside the
         * outer toString output.
         */
        @Override
        public String toString() {
            return "PostAttendanceParams.StudentInfoLIstBean(attendanceStatus=" + this.getAttendanceStatus() + ", comment=" + this.getComment() + ", firstName=" + this.getFirstName() + ", lastName=" + this.getLastName() + ", lateTime=" + this.getLateTime() + ", profilePic=" + this.getProfilePic() + ", rollNo=" + this.getRollNo() + ", studentId=" + this.getStudentId() + ")";
        }
    }
}
