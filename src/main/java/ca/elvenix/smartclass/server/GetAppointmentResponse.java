/*
 * Carries a message, a status flag, an auhToken, authTokenExpires and an AppointmentModel list;
 * @Data names the accessors after the fields, as getAuhToken and setAuhToken.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.appointment.models.AppointmentModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetAppointmentResponse implements Serializable {
    private String message;
    private boolean status;
    private String auhToken;
    private String authTokenExpires;
    private List<AppointmentModel> result;
}
