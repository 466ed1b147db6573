/*
 * Holds a response with a list of incidents, a status flag, a message and an auth token with its
 * expiry; Lombok generates accessors.
 */
package ca.elvenix.smartclass.incidents.model;

import ca.elvenix.smartclass.incidents.IncidentBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetIncidentListResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private List<IncidentBean> result;
    private String authTokenExpires;
}
