/*
 * Wraps a course assessments response; result starts as an empty list and stays non-null unless a
 * setter replaces it.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GetCourseAssessmentsResponse {
    private String message;
    private boolean status;
    private String authtoken;
    private List<CourseAssessmentBean> result = new ArrayList<>();
    private String authtokenexpires;
}
