/*
 * Server reply envelope holding a status flag, a message, an auth token with its expiry text, and
 * the grades.
 */
package ca.elvenix.smartclass.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GradeListResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<GradeBean> result;
}
