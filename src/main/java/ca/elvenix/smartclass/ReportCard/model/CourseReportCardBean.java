/*
 * Holds a student's course report card: the course, its assessments, marks, grade, rank,
 * identifiers and audit fields, with accessors, equals, hashCode and toString generated by
 * Lombok's @Data.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class CourseReportCardBean implements Serializable {
    Course course;
    /**
     * Starts empty, so assessments can be added without a null check unless a setter replaces the
     * list.
     */
    List<CourseAssessmentBean> courseAssessments = new ArrayList<>();
    private String createdBy;
    private String createdOn;
    private String finalGrade;
    private String totalMarks;
    private double finalGradePoint;
    private double avgMarks;
    private double finalMarks;
    private String gradeId;
    private String id;
    /**
     * Lombok names this boolean's accessors isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private boolean locked;
    private String reportCardName;
    private String schoolId;
    private String schoolYear;
    private String sectionId;
    private String studentId;
    private String updatedBy;
    private String updatedOn;
    /**
     * Stays 0 until a rank is set.
     */
    private int finalRank=0;
    private String firstName;
    private String lastName;
    private String profilePic;
    private  String rollNo;
}
