/*
 * Lombok data holder that carries a StudentCompleteDetailBean from the incidents model package
 * with status, message, auth token and expiry.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.incidents.model.StudentCompleteDetailBean;

import lombok.Data;

@Data
public class GetStudentProfileResponse {

    private String message;
    private boolean status;
    private String authToken;
    private StudentCompleteDetailBean result;
    private String authTokenExpires;

}
