/*
 * Holds these form values as strings, plus two lists, with Lombok's @Data generating a getter and
 * setter for each field, along with equals, hashCode and toString over all of them. Instances
 * start with every field null through the no-argument constructor and are filled with setters.
 */
package ca.elvenix.smartclass.ws.helper;

import ca.elvenix.smartclass.ws.model.files;

import java.util.List;

import lombok.Data;

/**
 * Form parameters of the legacy web calls (attendance, homework, appointments, replies, forgot
 * password); each screen fills only the fields its call sends.
 */
@Data
public class Attribute {
    private String emailId;
    private String schoolId;
    private String schoolYear;
    private String gradeId;
    private String classId;
    private String studentId;
    /**
     * Lombok's setter stores the caller's list reference as is, not a copy; the same holds for
     * files.
     */
    private List<String> studentList;
    private String teacherId;
    private String teacherName;
    private String teacherEmailId;
    private String teacherMobileNo;
    private String subjectName;
    private String subjectStartTime;
    private String subjectEndTime;
    private String subjectAttendance;
    private String attendanceDate;
    private String homeWorkAssignment;
    private String hwAssignedDate;
    private String hwSubmitDate;
    private String hwSubmitStatus;
    private String hwScore;
    private String projectAssignment;
    private String projectAssignedDate;
    private String projectSubmitDate;
    private String projectSubmitStatus;
    private String projectMarks;
    private List<files> files;
    private String appointmentId;
    private String appointmentDate;
    private String appointmentTime;
    private String appointmentTitle;
    private String from;
    private String messageId;
    private String message;
    private String title;
}
