/*
 * Response to a password reset: status and message, an auth token with its expiry, and matching
 * parent records.
 */
package ca.elvenix.smartclass.server;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ResetPasswordModelResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private List<RegisteredParentsListModel> result;
    private String authTokenExpires;
}
