/*
 * Holds one course's data, including its grading setup and the codes of mandatory courses;
 * Lombok's @Data generates accessors, equals, hashCode and toString for all fields.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Course implements Serializable {
    private String courseCode;
    private String courseDescription;
    private String courseName;
    private String createdBy;
    private String createdOn;
    private SchoolGrading grading;
    private String id;
    private boolean isDeleted;
    private String regionCourseName;
    private String schoolId;
    private String schoolYear;
    private String updatedBy;
    private String updatedOn;
    private String gradeId;
    /**
     * Both flags default to false when a Course is built without setting them.
     */
    private boolean hasPrerequisite=false;
    private boolean isMandatory=false;
    List<String> mandatoryCourseList=new ArrayList<>();
    private String sectionId;
}
