/*
 * Reply carrying a status flag, message, refreshed auth token with its expiry, and updated
 * teacher-side submitted homework details.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;
import lombok.Data;

@Data
public class UpdateSingleSubmittedHomeworkResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private SubmittedHomeworkDetailsbyTeacherBean result;

}
