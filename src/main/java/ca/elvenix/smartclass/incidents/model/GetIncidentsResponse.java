/*
 * Same shape as the incident list response, but the result is a single incident; Lombok generates
 * accessors.
 */
package ca.elvenix.smartclass.incidents.model;

import ca.elvenix.smartclass.incidents.IncidentBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetIncidentsResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private IncidentBean result;
    private String authTokenExpires;
}
