package ca.elvenix.smartclass.server;

/**
 * Activities (events) of a school for the calendar. Only the element type is referenced
 * (calendarview OnDayClickListener) and nothing reads a field yet, so only the common envelope is
 * mapped.
 */
public class SchoolActivityResponse extends CommonResponse {

    public static class ResultBean {
    }
}
