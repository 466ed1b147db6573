/*
 * Lombok data holder that pairs a SchoolInfoBean result with status, message, auth token and
 * expiry string.
 */
package ca.elvenix.smartclass.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetSchoolInfoResponse implements Serializable{

    private String message;
    private boolean status;
    private String authToken;
    private SchoolInfoBean result;
    private String authTokenExpires;

}
