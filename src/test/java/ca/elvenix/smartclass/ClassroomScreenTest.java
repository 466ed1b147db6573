package ca.elvenix.smartclass;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.utils.CalendarProperties;
import com.applandeo.materialcalendarview.utils.EventImage;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.internal.DebouncingOnClickListener;

/** Helpers of the attendance and student information tests: the dashboard tile, popups, pickers, rows. */
public abstract class ClassroomScreenTest extends AppTest {

    /**
     * ButterKnife's click listeners ignore clicks until a runnable they post runs on the main
     * looper; a test that ends right after a click leaves them off for the next test, whose
     * looper no longer holds that runnable. Each test starts with them on.
     */
    @Before
    public void clicksOn() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Taps the view and lets the main looper run what the tap started. */
    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in, taps the dashboard tile named by the string and returns the fragment it opens. */
    protected <T extends Fragment> T openTile(HomeActivity home, int name, Class<T> type) {
        waitUntil("the dashboard tiles", () -> tiles(home) != null && tiles(home).getAdapter() != null
                && tiles(home).getAdapter().getItemCount() > 0);
        RecyclerView tiles = tiles(home);
        String label = home.getString(name);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View row = row(tiles, i);
            if (label.equals(((TextView) row.findViewById(R.id.txt_name)).getText().toString())) {
                row.performClick();
                waitUntil(type.getSimpleName(), () -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.frame)));
                return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.frame));
            }
        }
        throw new AssertionError("no dashboard tile " + label);
    }

    private static RecyclerView tiles(HomeActivity home) {
        View frame = home.findViewById(R.id.frame);
        return frame == null ? null : (RecyclerView) frame.findViewById(R.id.recyclerview);
    }

    /** The row view at an adapter position, scrolled into place. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static int rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the view, then the popup list's item at that position; returns the item's text. */
    protected String pick(View root, int opener, int position) {
        tap(root, opener);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("a popup after tapping " + root.getResources().getResourceEntryName(opener)
                + " (toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")", popup);
        ListView list = find(popup.getContentView(), ListView.class);
        String item = String.valueOf(list.getAdapter().getItem(position));
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }

    /** Taps the view that opens a date picker and sets that date (month 1-12). */
    protected void pickDate(View root, int opener, int year, int month, int day) {
        tap(root, opener);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown over the screen, or null. */
    protected static String snackbar(View screen) {
        TextView bar = screen.getRootView().findViewById(R.id.snackbar_text);
        return bar == null ? null : bar.getText().toString();
    }

    /** "yyyy-MM-dd drawable-id" of each marker the calendar holds. */
    protected static List<String> markers(CalendarView calendar) {
        try {
            Field f = CalendarView.class.getDeclaredField("calendarProperties");
            f.setAccessible(true);
            List<String> out = new ArrayList<>();
            for (EventDay e : ((CalendarProperties) f.get(calendar)).getEventDays()) {
                out.add(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(e.getCalendar().getTime())
                        + " " + ((EventImage.EventImageResource) e.getImageDrawable$library_release()).getDrawableRes());
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static <V> V find(View v, Class<V> type) {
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
