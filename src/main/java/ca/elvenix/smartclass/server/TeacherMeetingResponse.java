/*
 * Carries a message, a status flag, auth token fields typed as Object and a list of appointments,
 * with accessors and equality generated by Lombok.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.appointment.models.AppointmentModel;

import java.util.List;

import lombok.Data;

@Data
public class TeacherMeetingResponse {

    private String message;
    private boolean status;
    private Object authToken;
    private Object authTokenExpires;
    private List<AppointmentModel> result;

}
