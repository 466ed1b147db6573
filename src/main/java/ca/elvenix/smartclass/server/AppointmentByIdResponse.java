/*
 * Reply to fetching one appointment by id, carrying the appointment model as result beside status,
 * message and auth token fields.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.appointment.models.AppointmentModel;

import lombok.Data;

@Data
public class AppointmentByIdResponse {
    private String message;
    private boolean status;
    private String authToken;
    private AppointmentModel result;
    private String authTokenExpires;
}
