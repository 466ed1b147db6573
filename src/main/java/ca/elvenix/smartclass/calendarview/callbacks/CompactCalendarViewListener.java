/*
 * Callback contract for a compact calendar view: a day click reports its date, and the get methods
 * deliver school, class or appointment events for that day.
 */
package ca.elvenix.smartclass.calendarview.callbacks;

import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.server.EventNotificationBean;

import java.util.List;

public interface CompactCalendarViewListener {

    void onDayClick(int day, int month, int year);

    void getSchoolEvents(List<EventNotificationBean> events, int day, int month, int year);

    void getClassEvents(List<EventNotificationBean> events, int day, int month, int year);

    void getEventList(List<AppointmentModel> events, int day, int month, int year);
}
