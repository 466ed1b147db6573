/*
 * Static date helpers: converting a date string from one pattern to another, parsing to a Date,
 * comparing a day with today, and the fixed days around today that the screens ask for. Patterns
 * with month names use the default locale, so a label made here reads back here.
 */
package ca.elvenix.smartclass.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFunction {

    private static final String DAY_FIRST = "dd-MM-yyyy";
    private static final String SERVER_DATE = "yyyy-MM-dd";

    /**
     * Parses the date with the pattern; null when the text is null or does not match.
     */
    public static Date ConvertDate(String date, String pattern) {
        if (date == null || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Rewrites the date from one pattern into another, for example "2024-03-09" with "yyyy-MM-dd"
     * to "dd MMM yyyy" gives "09 Mar 2024". Text that does not match fromPattern is returned as it
     * is, and null gives "", so the result can always be split or shown.
     */
    public static String ConvertDate(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return "";
        }
        Date parsed = ConvertDate(date, fromPattern);
        if (parsed == null || toPattern == null) {
            return date;
        }
        return new SimpleDateFormat(toPattern, Locale.getDefault()).format(parsed);
    }

    /**
     * Reminder moment from "yyyy-MM-dd HH:mm" (seconds allowed); null when it cannot be read.
     */
    public static Date ConvertNotificationDate(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd h:mm a", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(dateTime.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * Compares the day "yyyy-MM-dd" with today: 0 for today, a negative number for a past day and a
     * positive one for a future day. A null or unreadable date counts as past (-1).
     */
    public static int compareDateWithTodayDate(String date) {
        Date day = ConvertDate(date, SERVER_DATE);
        if (day == null) {
            return -1;
        }
        Calendar given = Calendar.getInstance();
        given.setTime(day);
        startOfDay(given);
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        return given.compareTo(today);
    }

    /**
     * Today as dd-MM-yyyy.
     */
    public static String getTodayDate() {
        return dayFromToday(0, DAY_FIRST);
    }

    /**
     * Tomorrow as dd-MM-yyyy.
     */
    public static String getTommorowDate() {
        return dayFromToday(1, DAY_FIRST);
    }

    /**
     * The day 60 days before today as dd-MM-yyyy.
     */
    public static String get60DayBeforeDate() {
        return dayFromToday(-60, DAY_FIRST);
    }

    /**
     * The day 30 days after today as yyyy-MM-dd.
     */
    public static String get30DayAfterDate() {
        return dayFromToday(30, SERVER_DATE);
    }

    /**
     * The day 15 days before the given "yyyy-MM-dd" day, in the same form; for example
     * "2020-03-10" gives "2020-02-24". An unreadable day counts from today.
     */
    public static String get15DayBeforeDate(String date) {
        Calendar calendar = Calendar.getInstance();
        Date day = ConvertDate(date, SERVER_DATE);
        if (day != null) {
            calendar.setTime(day);
        }
        calendar.add(Calendar.DAY_OF_YEAR, -15);
        return new SimpleDateFormat(SERVER_DATE, Locale.US).format(calendar.getTime());
    }

    /**
     * A 12-hour time such as "10:00 AM" as 24-hour "HH:mm" ("10:00"); "1:30 pm" gives "13:30". A
     * time already in 24-hour form comes back zero-padded ("9:05" gives "09:05").
     */
    public static String get24htime(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("time is null", 0);
        }
        String value = time.trim().toUpperCase(Locale.US);
        String[] patterns = {"h:mm a", "h:mma", "H:mm"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat from = new SimpleDateFormat(pattern, Locale.US);
                from.setLenient(false);
                Date parsed = from.parse(value);
                return new SimpleDateFormat("HH:mm", Locale.US).format(parsed);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        throw new ParseException("Unparseable time: \"" + time + "\"", 0);
    }

    private static String dayFromToday(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
