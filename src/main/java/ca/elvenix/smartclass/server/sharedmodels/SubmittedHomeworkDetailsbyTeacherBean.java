/*
 * Holds one teacher-side record of a student's homework and project work as a plain data bean:
 * dates, scores and statuses as strings, staff and student details, and three lists of files.
 * Lombok's @Data on it and on the nested student class generates accessors, equals, hashCode and
 * toString, so no methods are written by hand.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SubmittedHomeworkDetailsbyTeacherBean implements Serializable {

    private  String appointmentId;
    private  String classScheduleId;
    private  String conversationId;
    private  String courseName;
    private  String createdBy;
    private  String createdOn;
    private  String homeWorkId;
    private  String hwAssignedDate;
    private  String hwAssignment;
    private  String hwComments;
    private  String hwDueDate;
    private  String hwRating;
    private  String hwScore;
    private  String hwSubmitStatus;
    private  String hwSubmittedDate;
    private  String id;
    /**
     * For a boolean field named isDeleted, Lombok generates isDeleted() and setDeleted(boolean) as
     * the accessors.
     */
    private  boolean isDeleted;
    private  String projectAssignedDate;
    private  String projectAssignment;
    private  String projectComments;
    private  String projectDueDate;
    /**
     * Unlike the string hwScore, this is a primitive float, so an unset value reads as 0.0 rather
     * than null.
     */
    private  float projectMarks;
    private  String projectSubmitStatus;
    private  String projectSubmittedDate;
    private  String schoolId;
    private  String schoolYear;
    private  String staffFirstName;
    private  String staffId;
    private  String staffLastName;
    private  String title;
    private  String updatedBy;
    private  String updatedOn;
    /**
     * Lombok still generates getStudentDetails and setStudentDetails for this non-private field.
     */
    StudentDetailsBean studentDetails;
    /**
     * Each list starts empty, so a getter returns null only if a setter assigned null.
     */
    private List<FilesBean> sharedFiles = new ArrayList<>();
    private  List<FilesBean> submittedFiles = new ArrayList<>();
    private  List<FilesBean> reviewedFiles = new ArrayList<>();

    /**
     * Being static, it can be created without an outer bean instance.
     */
    @Data
    public static class StudentDetailsBean implements Serializable{
        private  String firstName;
        private  String lastName;
        private  String gradeId;
        private  String classId;
        private  String profileId;
        private  String profilePic;
        private  String emailId;
        private  String profileType;
        private  String status;
    }

}
