/*
 * Reply to confirming an appointment; result is typed Object, so its JSON shape stays untyped.
 */
package ca.elvenix.smartclass.server;

import lombok.Data;

@Data
public class AppointmentConfirmResponse {
    private String message;
    private boolean status;
    private String authToken;
    private Object result;
    private String authTokenExpires;
}
