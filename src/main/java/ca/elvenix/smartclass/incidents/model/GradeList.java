/*
 * Holds a list of grades with status, message and auth token fields; Lombok generates its
 * accessors.
 */
package ca.elvenix.smartclass.incidents.model;

import ca.elvenix.smartclass.server.GradeBean;

import java.util.List;

import lombok.Data;

@Data
public class GradeList {
    private String message;
    private boolean status;
    private String authToken;
    private List<GradeBean> result;
    private String authTokenExpires;
}
