/*
 * Cancel, edit and notification actions on an appointment model, each with its integer position.
 */
package ca.elvenix.smartclass.Listeners;

import ca.elvenix.smartclass.appointment.models.AppointmentModel;

public interface OnEventActionListener {
    public void OnEventCancel(AppointmentModel model,int position);
    public void OnEventEdit(AppointmentModel model,int position);
    public void OnEventNotification(AppointmentModel model,int position);
}
