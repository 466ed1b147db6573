/*
 * Field for field the same as GetAppointmentResponse: message, status, auhToken, authTokenExpires
 * and an AppointmentModel list, with generated accessors and Serializable.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.appointment.models.AppointmentModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetAppointmentsResponse implements Serializable {
    private String message;
    private boolean status;
    private String auhToken;
    private String authTokenExpires;
    private List<AppointmentModel> result;
}
