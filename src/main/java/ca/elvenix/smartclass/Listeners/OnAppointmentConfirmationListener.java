/*
 * Three appointment outcomes (confirm, cancel, decline), each passed the date string, an integer
 * position and the appointment model.
 */
package ca.elvenix.smartclass.Listeners;

import ca.elvenix.smartclass.appointment.models.AppointmentModel;

public interface OnAppointmentConfirmationListener {
    public void onAppointmentConfirm(String date,int position,AppointmentModel model);
    public void onAppointmentCancel(String date,int position,AppointmentModel model);
    public void onAppointmentDecline(String date,int position,AppointmentModel model);
}
