/*
 * One method reports a chosen date string; the other requests editing an appointment bean, flagged
 * editable or not.
 */
package ca.elvenix.smartclass.Listeners;

import ca.elvenix.smartclass.ws.model.GetTeacherAppointmentList;

public interface SelectedDateListener {
    public void selectedDate(String date);
    public void selectedEventEdit(String date, GetTeacherAppointmentList.GetTeacherAppointmentBean appointmentBean, boolean isEditable);
}
