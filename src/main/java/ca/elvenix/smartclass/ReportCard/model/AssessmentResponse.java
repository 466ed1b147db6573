/*
 * Wraps a list of assessments with a message, a status flag and auth token details; Lombok
 * generates the accessors.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AssessmentResponse {
    private String message;
    private boolean status;
    private String authToken;
    /**
     * Starts as an empty list, so reading it before any setter call does not give null.
     */
    private List<AssessmentBean> result=new ArrayList<>();
    private String authtokenexpires;
}
