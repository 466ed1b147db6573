/*
 * Carries a status flag, message, auth token fields and a list of course report cards, with
 * Lombok-generated accessors.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.util.List;

import lombok.Data;

@Data
public class CourseReportCardResponse {
    private String message;
    private boolean status;
    private String authtoken;
    private List<CourseReportCardBean> result;
    private String authtokenexpires;
}
