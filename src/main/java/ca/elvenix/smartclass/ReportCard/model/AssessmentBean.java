/*
 * Holds one assessment's data as plain fields and links it to a course and a course skill set;
 * Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class AssessmentBean implements Serializable {
     Course course;
     CourseSkillSetResponse.CourseSkillSet courseSkillSet;
    private String assessmentName;
    private String createdBy;
    private String createdOn;
    private String dateOfAssessment;
    private String gradeId;
    private String id;
    /**
     * For boolean fields with an "is" prefix, Lombok drops the prefix in accessor names, giving
     * isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private boolean locked;
    private double maxMarks;
    private String schoolId;
    private String schoolYear;
    private String sectionId;
    private String updatedBy;
    private String updatedOn;
    private double weightage;
    private boolean isChecked;
}
