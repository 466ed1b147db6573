/*
 * Serializable data holder for one feedback entry, covering who wrote it, the student and class it
 * concerns, the message and its timestamps. Lombok's @Data generates the accessors, equals,
 * hashCode and toString. Being Serializable lets it travel as an Intent extra.
 */
package ca.elvenix.smartclass.teacher_diary;

import java.io.Serializable;

import lombok.Data;

@Data
public class FeedbackModel implements Serializable {
    private String createdBy;
    private String createdOn;
    private String feedbackType;
    private String firstName;
    private String gradeId;
    private String id;
    /**
     * For a boolean field named isDeleted, Lombok generates isDeleted() and setDeleted() rather
     * than getIsDeleted(). The same holds for isSelected.
     */
    private boolean isDeleted;
    private String lastName;
    private String message;
    private String profilePic;
    private String remindMeOn;
    private String rollNumber;
    private String schoolId;
    private String schoolYear;
    private String sectionId;
    private String staffEmailId;
    private String staffId;
    private String staffName;
    private String staffProfilePic;
    private String studentId;
    private String subjectName;
    private String updatedBy;
    private String updatedOn;
    private boolean isSelected;
    private int type;
}
