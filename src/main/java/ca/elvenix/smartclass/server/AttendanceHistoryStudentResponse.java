/*
 * Holds one reply of the attendance-history call for a student: a message, a status flag, an auth
 * token with its expiry text, and a list of ResultBean rows. Each row is one attendance record
 * with its teacher, subject, time window, date, student and status. The class only stores values:
 * every field is a String, a boolean or a list, and no dates or times are parsed. Lombok's @Data
 * adds equals and hashCode, while the hand-written getters, setters and toString take the place of
 * the ones it would otherwise generate.
 */
package ca.elvenix.smartclass.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AttendanceHistoryStudentResponse {

    private String message;
    /**
     * Primitive boolean, so a fresh object reports false until setStatus is called; the bean-style
     * accessor is isStatus, not getStatus.
     */
    private boolean status;
    private String authToken;
    /**
     * Kept as raw text; nothing here parses it or checks it against the current time.
     */
    private String authTokenExpires;
    /**
     * Stays null until setResult is called, so callers that iterate it must handle null as well as
     * an empty list. The setter stores the reference it is given, so later changes to that list
     * show through getResult.
     */
    private List<ResultBean> result;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setAuthTokenExpires(String authTokenExpires) {
        this.authTokenExpires = authTokenExpires;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the same field the setter writes; there is no derived state, so values come back
     * exactly as they were set.
     */
    public boolean isStatus() {
        return status;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getAuthTokenExpires() {
        return authTokenExpires;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Every field is included, the token among them, and the result list is rendered by its
        // own toString, so the output grows with each row.
        return "AttendanceHistoryStudentResponse(message=" + this.getMessage() + ", status=" + this.isStatus() + ", authToken=" + this.getAuthToken() + ", authTokenExpires=" + this.getAuthTokenExpires() + ", result=" + this.getResult() + ")";
    }

    @Data
    public static class ResultBean implements Serializable {

        private String id;
        private String schoolId;
        private String schoolYear;
        /**
         * The field is named isDeleted but its accessors are setDeleted and isDeleted, so under
         * JavaBeans naming the property is deleted.
         */
        private boolean isDeleted;
        private String gradeId;
        private String classId;
        private String teacherFirstName;
        private String teacherLastName;
        private String subjectName;
        private String teacherId;
        private String teacherEmailId;
        private String teacherMobileNo;
        /**
         * Defaults to false; like the other flag it is a primitive and cannot be null.
         */
        private boolean subjectAttendance;
        /**
         * Start time, end time, date and late time are all plain strings in whatever form the
         * sender used; nothing enforces that the start comes before the end.
         */
        private String subjectStartTime;
        private String subjectEndTime;
        private String attendanceDate;
        private String firstName;
        private String lastName;
        private String studentId;
        private String rollNo;
        /**
         * Free text; the bean does not limit it to any set of values.
         */
        private String attendanceStatus;
        private String profilePic;
        private String lateTime;

        public void setAttendanceDate(String attendanceDate) {
            this.attendanceDate = attendanceDate;
        }

        public void setAttendanceStatus(String attendanceStatus) {
            this.attendanceStatus = attendanceStatus;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * The parameter is named deleted while the field keeps the is prefix, so the assignment
         * needs no this qualifier.
         */
        public void setDeleted(boolean deleted) {
            isDeleted = deleted;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setLateTime(String lateTime) {
            this.lateTime = lateTime;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public void setRollNo(String rollNo) {
            this.rollNo = rollNo;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolYear(String schoolYear) {
            this.schoolYear = schoolYear;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setSubjectAttendance(boolean subjectAttendance) {
            this.subjectAttendance = subjectAttendance;
        }

        public void setSubjectEndTime(String subjectEndTime) {
            this.subjectEndTime = subjectEndTime;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSubjectStartTime(String subjectStartTime) {
            this.subjectStartTime = subjectStartTime;
        }

        public void setTeacherEmailId(String teacherEmailId) {
            this.teacherEmailId = teacherEmailId;
        }

        public void setTeacherFirstName(String teacherFirstName) {
            this.teacherFirstName = teacherFirstName;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherLastName(String teacherLastName) {
            this.teacherLastName = teacherLastName;
        }

        public void setTeacherMobileNo(String teacherMobileNo) {
            this.teacherMobileNo = teacherMobileNo;
        }

        public String getId() {
            return id;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolYear() {
            return schoolYear;
        }

        public boolean isDeleted() {
            return isDeleted;
        }

        public String getGradeId() {
            return gradeId;
        }

        public String getClassId() {
            return classId;
        }

        public String getTeacherFirstName() {
            return teacherFirstName;
        }

        public String getTeacherLastName() {
            return teacherLastName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherEmailId() {
            return teacherEmailId;
        }

        public String getTeacherMobileNo() {
            return teacherMobileNo;
        }

        public boolean isSubjectAttendance() {
            return subjectAttendance;
        }

        public String getSubjectStartTime() {
            return subjectStartTime;
        }

        public String getSubjectEndTime() {
            return subjectEndTime;
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getRollNo() {
            return rollNo;
        }

        public String getAttendanceStatus() {
            return attendanceStatus;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public String getLateTime() {
            return lateTime;
        }

        @Override
        public String toString() {
            // Labels the flag isDeleted, matching the field name rather than the bean property,
            // and prints null for any string that was never set.
            return "AttendanceHistoryStudentResponse.ResultBean(id=" + this.getId() + ", schoolId=" + this.getSchoolId() + ", schoolYear=" + this.getSchoolYear() + ", isDeleted=" + this.isDeleted() + ", gradeId=" + this.getGradeId() + ", classId=" + this.getClassId() + ", teacherFirstName=" + this.getTeacherFirstName() + ", teacherLastName=" + this.getTeacherLastName() + ", subjectName=" + this.getSubjectName() + ", teacherId=" + this.getTeacherId() + ", teacherEmailId=" + this.getTeacherEmailId() + ", teacherMobileNo=" + this.getTeacherMobileNo() + ", subjectAttendance=" + this.isSubjectAttendance() + ", subjectStartTime=" + this.getSubjectStartTime() + ", subjectEndTime=" + this.getSubjectEndTime() + ", attendanceDate=" + this.getAttendanceDate() + ", firstName=" + this.getFirstName() + ", lastName=" + this.getLastName() + ", studentId=" + this.getStudentId() + ", rollNo=" + this.getRollNo() + ", attendanceStatus=" + this.getAttendanceStatus() + ", profilePic=" + this.getProfilePic() + ", lateTime=" + this.getLateTime() + ")";
        }
    }
}
