package ca.elvenix.smartclass;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.utils.CalendarProperties;
import com.applandeo.materialcalendarview.utils.EventImage;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Helpers of the attendance and student information tests: taps, popups, dialogs, calendar markers. */
public abstract class ClassroomScreenTest extends AppTest {

    /** Taps the view and lets the main looper run what the tap started. */
    protected static void tap(View root, int id) {
        click(root.findViewById(id));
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

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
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
}
