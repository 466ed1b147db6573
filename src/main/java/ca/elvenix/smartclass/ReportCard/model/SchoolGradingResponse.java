package ca.elvenix.smartclass.ReportCard.model;

import java.util.List;

import lombok.Data;

/**
 * The school's grading scales for a year.
 */
@Data
public class SchoolGradingResponse {
    private String message;
    private boolean status;
    private List<SchoolGrading> result;
}
