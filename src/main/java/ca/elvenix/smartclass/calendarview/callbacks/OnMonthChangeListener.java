/*
 * Callback that reports the month and year a calendar moved to.
 */
package ca.elvenix.smartclass.calendarview.callbacks;

public interface OnMonthChangeListener {
    void onMonthChanged(int month, int year);
}
