/*
 * Shared tools for the front desk, diary and profile tests. They read a dashboard tile's badge,
 * open a popup and choose an item, type into fields, copy the store's records and count logged
 * requests. A content provider registered under the calendar authority records what the app writes
 * to the device calendar. useDeviceCalendar registers it and empties its lists, which are static
 * and so keep their rows across tests until cleared.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the front desk, teacher diary and profile tests: the tile badge, popups, the device calendar. */
public abstract class DeskScreenTest extends AppTest {

    /** The badge of the tile named by the string, "" when hidden. */
    protected String tileCount(HomeActivity home, int name) {
        View tile = tile(home, name);
        assertNotNull("no dashboard tile " + home.getString(name), tile);
        TextView counter = tile.findViewById(R.id.counter);
        // A hidden badge reads as "", so a test compares a count string or "" the same way.
        return counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "";
    }

    /** The device calendar: keeps the events and reminders the app inserts. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Static, so every provider instance and every test share these lists until
         * useDeviceCalendar clears them.
         */
        static final List<ContentValues> events = new ArrayList<>(), reminders = new ArrayList<>();
        static final long CALENDAR_ID = 7;

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> table = uri.getPath().contains("reminders") ? reminders : events;
            table.add(values);
            // The returned id is the table's new size, so events get 1, 2, 3 in turn. Reminders
            // count on their own, so an event and a reminder can both get id 1.
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // Any path containing "calendars" gets one row holding CALENDAR_ID (7) in the first
            // column, whatever the projection names.
            if (uri.getPath().contains("calendars")) {   // the device's one calendar
                c.addRow(new Object[]{CALENDAR_ID});
                return c;
            }
            // Other queries return the reminders whose event id equals the first selection
            // argument, one column each, filled with that reminder's value for projection[0]. When
            // args is null, the cursor is empty.
            for (ContentValues r : reminders) {
                if (args != null && args[0].equals(r.getAsString(CalendarContract.Reminders.EVENT_ID))) {
                    c.addRow(new Object[]{r.get(projection[0])});
                }
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    protected static void useDeviceCalendar() {
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        DeviceCalendar.events.clear();
        DeviceCalendar.reminders.clear();
    }

    /** Taps the view until it opens a popup (its list may still be loading), then the item with that text. */
    protected void pick(View root, int opener, String item) {
        // The popup already showing before the first tap is remembered, so a popup left from an
        // earlier pick does not count; the tap is repeated inside the wait.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        waitUntil("a popup after tapping " + root.getResources().getResourceEntryName(opener), () -> {
            root.findViewById(opener).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow now = shadowOf(app).getLatestPopupWindow();
            return now != null && now != before && now.isShowing();
        });
        pick(item);
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected List<JsonObject> records(String kind) {
        // The copy is made while holding the collection's monitor and returned as a separate list,
        // so later store changes do not alter what the test indexes.
        synchronized (store().collection(kind)) {
            return new ArrayList<>(store().collection(kind));
        }
    }

    /** How many calls the stand-in has logged that start so ("METHOD path -> status"). */
    protected long calls(String start) {
        // Counts log entries by prefix: for example, "POST " counts every logged POST request.
        return backend.requests().stream().filter(r -> r.startsWith(start)).count();
    }
}
