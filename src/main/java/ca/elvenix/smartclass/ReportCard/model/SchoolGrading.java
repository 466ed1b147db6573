/*
 * Holds a school's grading scheme for a school year as a list of line items, each with a grade,
 * connotation, points and a minimum and maximum score.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SchoolGrading implements Serializable {


    private String createdBy;
    private String createdOn;
    List<GradingLineItem> gradingLineItems = new ArrayList<>();
    private String gradingName;
    private String id;
    private boolean isDeleted;
    private String schoolId;
    private String schoolYear;
    private String updatedBy;
    private String updatedOn;
    private boolean locked;
    /**
     * Also Serializable, since Java serialization of the outer object writes every item in
     * gradingLineItems.
     */
    @Data
    public static class GradingLineItem implements Serializable {
        private String scoreGrade;
        private String connotation;
        private double scoreGradePoints ;
        private double scoreMax;
        private  double scoreMin;
    }




}
