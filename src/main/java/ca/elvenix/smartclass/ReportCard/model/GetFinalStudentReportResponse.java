/*
 * Wraps a final student report response; the package-private result list starts empty and gets
 * Lombok accessors like the other fields.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GetFinalStudentReportResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    List<FinalStudentReportCardBean> result = new ArrayList<>();
}
