/*
 * Holds one student's final report card as a serializable bean: the per-course report cards,
 * overall grade, marks, rank and percentage, the grading scale lines, and descriptors of the HTML
 * and PDF renderings. Lombok's @Data generates accessors, equals, hashCode and toString here and
 * in both nested classes.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FinalStudentReportCardBean implements Serializable {
    /**
     * Starts as an empty list rather than null, so callers can add entries directly.
     */
    List<CourseReportCardBean> courseReportCards = new ArrayList<>();
    private String createdBy;
    private String createdOn;
    private String finalGrade;
    private double finalGradePoint;
    private double finalMarks;
    private double finalRank;
    private double finalPercentage;
    private String firstName;
    private String gradeId;
    List<SchoolGrading.GradingLineItem> gradingLineItems = new ArrayList<>();
    HtmlFileInfo htmlFileInfo;
    private String id;
    /**
     * For a boolean named isDeleted, Lombok generates isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private String lastName;
    private double noOfCourses;
    PdfFileInfo pdfFileInfo;
    private String profilePic;
    private String reportCardName;
    private String rollNo;
    private String schoolId;
    private String schoolYear;
    private String sectionId;
    private String studentId;
    private String updatedBy;
    private String updatedOn;

    @Data
    public class HtmlFileInfo implements Serializable {
        private String createdBy;
        private String createdOn;
        private String fileName;
        private String filePath;
        private float fileSize;
        private String fileType;
        private String id;
        private boolean isDeleted;
        private String mediaType;
        private String schoolId;
        private String schoolYear;
        private String systemGeneratedName;
        private String thumbnailPath;
        private String updatedBy;
        private String updatedOn;
    }

    @Data
    public class PdfFileInfo implements Serializable {
        private String createdBy;
        private String createdOn;
        private String fileName;
        private String filePath;
        private double fileSize;
        private String fileType;
        private String id;
        private boolean isDeleted;
        private String mediaType;
        private String schoolId;
        private String schoolYear;
        private String systemGeneratedName;
        private String thumbnailPath;
        private String updatedBy;
        private String updatedOn;
    }
}
