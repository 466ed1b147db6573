/*
 * Lombok data holder that carries a StaffCompleteDetailsBean result with a status flag, message,
 * auth token and token expiry string.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.StaffCompleteDetailsBean;

import lombok.Data;

@Data
public class GetStaffCompleteResponse {

    private String message;
    private boolean status;
    private String authToken;
    private StaffCompleteDetailsBean result;
    private String authTokenExpires;

}
