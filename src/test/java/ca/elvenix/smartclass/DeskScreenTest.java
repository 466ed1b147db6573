package ca.elvenix.smartclass;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ca.elvenix.smartclass.dashboard.DashBoardFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the front desk, teacher diary and profile tests: the dashboard tile, popups, pickers, rows. */
public abstract class DeskScreenTest extends AppTest {

    /** Taps the dashboard tile named by the string and returns the fragment it puts in the frame. */
    protected <T extends Fragment> T openTile(HomeActivity home, int name, Class<T> type) {
        deskTile(home, name).performClick();
        waitUntil(type.getSimpleName(), () -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.frame)));
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    /** The dashboard once its tiles are shown. */
    protected DashBoardFragment dashboard(HomeActivity home) {
        waitUntil("the dashboard tiles", () -> tiles(home) != null && tiles(home).getAdapter() != null
                && tiles(home).getAdapter().getItemCount() > 0);
        return (DashBoardFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The badge of the tile named by the string, "" when hidden. */
    protected String tileCount(HomeActivity home, int name) {
        TextView counter = deskTile(home, name).findViewById(R.id.counter);
        return counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "";
    }

    private View deskTile(HomeActivity home, int name) {
        dashboard(home);
        RecyclerView tiles = tiles(home);
        String label = home.getString(name);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View row = row(tiles, i);
            if (label.equals(((TextView) row.findViewById(R.id.txt_name)).getText().toString())) return row;
        }
        throw new AssertionError("no dashboard tile " + label);
    }

    private static RecyclerView tiles(HomeActivity home) {
        View frame = home.findViewById(R.id.frame);
        return frame == null ? null : (RecyclerView) frame.findViewById(R.id.recyclerview);
    }

    /** The row view at an adapter position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static int rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The device calendar: keeps the events and reminders the app inserts. */
    public static class DeviceCalendar extends ContentProvider {
        static final List<ContentValues> events = new ArrayList<>(), reminders = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> table = uri.getPath().contains("reminders") ? reminders : events;
            table.add(values);
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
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

    /**
     * ButterKnife lets a click through only after its re-enabling message has run on the main
     * looper; a test that ends right after a click would leave the next test's first click ignored.
     */
    @After
    public void runPendingMessages() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view until it opens a popup (its list may still be loading), then the item with that text. */
    protected void pick(View root, int opener, String item) {
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        waitUntil("a popup after tapping " + root.getResources().getResourceEntryName(opener), () -> {
            root.findViewById(opener).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow now = shadowOf(app).getLatestPopupWindow();
            return now != null && now != before && now.isShowing();
        });
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in the popup");
    }

    /** Taps the view that opens a date picker and sets that date (month 1-12). */
    protected static void pickDate(View root, int opener, int year, int month, int day) {
        root.findViewById(opener).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected List<JsonObject> records(String kind) {
        synchronized (store().collection(kind)) {
            return new ArrayList<>(store().collection(kind));
        }
    }

    /** How many calls the stand-in has logged that start so ("METHOD path -> status"). */
    protected long calls(String start) {
        return backend.requests().stream().filter(r -> r.startsWith(start)).count();
    }

    protected static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
