package ca.elvenix.smartclass.server;

/**
 * Activities (events) of a class (section) for the calendar. Only the element type is referenced
 * (calendarview OnDayClickListener) and nothing reads a field yet, so only the common envelope is
 * mapped.
 */
public class ClassActivityResponse extends CommonResponse {

    public static class ResultBean {
    }
}
