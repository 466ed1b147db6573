package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.StaffDetailsBean;

import lombok.Data;

/**
 * Login response, also stored as the session (SmartClassApp saveCredential/getCredential).
 * authToken and authTokenExpires are replaced in place when the token is renewed.
 */
@Data
public class CREDENTIAL {
    private String message;
    private boolean status;
    private String authToken;
    /**
     * UTC, yyyy-MM-dd'T'HH:mm:ss.
     */
    private String authTokenExpires;
    private ResultBean result;

    /**
     * The signed-in staff member. The login result has the same shape as StaffDetailsBean, so it
     * reuses those fields rather than declaring its own.
     */
    public static class ResultBean extends StaffDetailsBean {
    }
}
