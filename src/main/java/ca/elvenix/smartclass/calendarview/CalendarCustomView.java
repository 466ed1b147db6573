/*
 * Builds a month grid out of plain TextView rows and rebuilds all of it from shownMonth,
 * selectedDate and eventList whenever one of them changes. The previous and next buttons move
 * shownMonth, a day tap sets selectedDate, and setEventList replaces the appointments; all three
 * then call drawMonth. drawMonth lays out a weekday header row, then blank cells before the 1st,
 * the days, and blanks to fill the last week. The two listeners are optional and are called only
 * when set.
 */
package ca.elvenix.smartclass.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.smartclass.calendarview.callbacks.OnMonthChangeListener;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: the month's name between previous and next buttons, over the month's days in
 * weeks that start on Sunday. Tapping a day selects it and reports it to the
 * CompactCalendarViewListener through onDayClick and getEventList, the latter with the
 * appointments given to setEventList that start on that day. Changing the month reports the new
 * month and year to the OnMonthChangeListener. Months are 1-based in both callbacks (January is
 * 1). Days with an appointment are drawn bold in the primary colour, the selected day on it.
 */
public class CalendarCustomView extends LinearLayout {
    private static final int DAYS_IN_WEEK = 7;

    /**
     * First day of the month shown.
     */
    private final Calendar shownMonth = Calendar.getInstance();
    /**
     * The day last tapped, or null before any tap.
     */
    private Calendar selectedDate;
    /**
     * A private copy, so changes the caller makes to its own list show only after setEventList is
     * called again.
     */
    private final List<AppointmentModel> eventList = new ArrayList<>();
    private CompactCalendarViewListener listener;
    private OnMonthChangeListener onMonthChangeListener;
    private TextView txt_current_month;
    private LinearLayout ll_calendar_days;

    public CalendarCustomView(Context context) {
        this(context, null);
    }

    public CalendarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated into this view itself, so the findViewById lookups below find the layout's
        // children.
        LayoutInflater.from(context).inflate(R.layout.calendar_custom_view, this, true);
        txt_current_month = findViewById(R.id.txt_current_month);
        ll_calendar_days = findViewById(R.id.ll_calendar_days);
        findViewById(R.id.btn_previous_month).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        findViewById(R.id.btn_next_month).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        // Must stay on the 1st: drawMonth counts the leading blanks from this day's weekday.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        drawMonth();
    }

    public void setListener(CompactCalendarViewListener listener) {
        this.listener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }

    /**
     * Replaces the appointments that mark days and that a day tap reports.
     */
    public void setEventList(List<AppointmentModel> events) {
        eventList.clear();
        if (events != null) {
            eventList.addAll(events);
        }
        drawMonth();
    }

    private void changeMonth(int amount) {
        // Calendar.add carries into the year, so December plus one gives January of the next year.
        shownMonth.add(Calendar.MONTH, amount);
        drawMonth();
        if (onMonthChangeListener != null) {
            // Calendar.MONTH counts from 0, hence the +1; the grid is already redrawn when the
            // listener runs.
            onMonthChangeListener.onMonthChanged(shownMonth.get(Calendar.MONTH) + 1, shownMonth.get(Calendar.YEAR));
        }
    }

    private void onDayClicked(int day) {
        // A clone keeps the selection's own year and month, so it is highlighted again only when
        // that month is shown.
        selectedDate = (Calendar) shownMonth.clone();
        selectedDate.set(Calendar.DAY_OF_MONTH, day);
        drawMonth();
        int month = shownMonth.get(Calendar.MONTH) + 1;
        int year = shownMonth.get(Calendar.YEAR);
        if (listener != null) {
            listener.onDayClick(day, month, year);
            // Gets a fresh list of the appointments starting on the tapped day, which is empty
            // when there are none.
            listener.getEventList(eventsOn(formatDate(day)), day, month, year);
        }
    }

    /**
     * The appointments whose start date (yyyy-MM-dd, possibly followed by a time) is date.
     */
    private List<AppointmentModel> eventsOn(String date) {
        List<AppointmentModel> events = new ArrayList<>();
        for (AppointmentModel model : eventList) {
            // A prefix match accepts both a plain yyyy-MM-dd and one followed by a time.
            if (model.getAppointmentStartDate() != null && model.getAppointmentStartDate().startsWith(date)) {
                events.add(model);
            }
        }
        return events;
    }

    private String formatDate(int day) {
        Calendar date = (Calendar) shownMonth.clone();
        date.set(Calendar.DAY_OF_MONTH, day);
        // Locale.US keeps the digits ASCII, so they match the start dates stored in appointments.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
    }

    private void drawMonth() {
        // The header uses the device locale, unlike the match key built in formatDate.
        txt_current_month.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shownMonth.getTime()));
        ll_calendar_days.removeAllViews();

        LinearLayout row = addRow();
        // getShortWeekdays is indexed by the Calendar constants SUNDAY (1) to SATURDAY (7), and
        // its slot 0 is unused.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            row.addView(newCell(weekdays[i]));
        }

        // Number of blank cells before the 1st: 0 when the month starts on Sunday, 6 when it
        // starts on Saturday.
        int leading = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks; a 31-day month that starts on Saturday gives (6 + 31 + 6) / 7
        // * 7 = 42 cells, that is six rows.
        int cells = (leading + daysInMonth + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK * DAYS_IN_WEEK;
        int primary = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        for (int cell = 0; cell < cells; cell++) {
            if (cell % DAYS_IN_WEEK == 0) {
                row = addRow();
            }
            // With 6 leading blanks, cell 6 holds day 1 and cell 0 is blank.
            final int day = cell - leading + 1;
            if (day < 1 || day > daysInMonth) {
                row.addView(newCell(""));
                continue;
            }
            TextView dayView = newCell(String.valueOf(day));
            // eventsOn scans the whole event list once for each day drawn.
            if (!eventsOn(formatDate(day)).isEmpty()) {
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
                dayView.setTextColor(primary);
            }
            // Applied after the event styling, so a selected day shows white on the primary colour
            // whether it has an event or not.
            if (selectedDate != null && selectedDate.get(Calendar.YEAR) == shownMonth.get(Calendar.YEAR)
                    && selectedDate.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH)
                    && selectedDate.get(Calendar.DAY_OF_MONTH) == day) {
                dayView.setBackgroundColor(primary);
                dayView.setTextColor(Color.WHITE);
            }
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClicked(day);
                }
            });
            row.addView(dayView);
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        ll_calendar_days.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // The 8 dp padding is truncated to whole pixels; width 0 with weight 1 splits each row
        // into seven equal cells.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
