/*
 * Holds a web service reply's status, message, error, token and more-data flag as plain strings.
 */
package ca.elvenix.smartclass.ws.helper;

import lombok.Data;

@Data
public class ResponseHandler {
    private String TAG = ResponseHandler.class.getSimpleName();
    private String status;
    private String moreDataAvailable;
    private String message;
    private String error;
    private String authtoken;
}
