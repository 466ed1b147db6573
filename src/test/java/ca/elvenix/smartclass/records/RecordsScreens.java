/*
 * Shared helpers for the records screen tests, built on AppTest. openTile signs in, keeps the
 * resulting HomeActivity in home and returns the fragment of a dashboard tile; frame() then reads
 * whatever fragment sits in R.id.frame. click and pick act on a fragment's views and its popup,
 * and row and count read a RecyclerView. After each interaction the Robolectric main looper is
 * drained, so work the screen posted runs before the next check. pick reaches the popup through
 * the fragment's listPopupWindow and calls its methods reflectively by name.
 */
package ca.elvenix.smartclass.records;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ca.elvenix.smartclass.AppTest;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;

/** What the records screens' tests share: opening a tile, picking from popups, reading rows and fields. */
abstract class RecordsScreens extends AppTest {

    /**
     * Set only by the openTile overload here or by a subclass's own sign-in; frame() dereferences
     * it, so one of those must run first.
     */
    protected HomeActivity home;

    /** Signs in, taps the dashboard tile with that label (the n-th of that name) and waits for its fragment. */
    protected <F extends Fragment> F openTile(int label, int nth, Class<F> type) {
        home = signInAsFirstTeacher();
        return openTile(home, label, nth, type);
    }

    /**
     * Whatever fragment currently fills the activity's R.id.frame container, or null when it is
     * empty.
     */
    protected Fragment frame() {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The item view at a position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling and idling can still leave no holder when the list has no usable size in the
        // test window. A forced measure and layout at 1080 by 20000 pixels gives it room to bind
        // many rows, so the position is found on this second try.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
        }
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // The message reports the adapter count, child count, size, attachment and visibility,
        // which together show why no holder was bound.
        assertNotNull("no row " + position + " of " + count(list) + " (children " + list.getChildCount() + ", "
                + list.getWidth() + "x" + list.getHeight() + ", attached " + list.isAttachedToWindow() + ", shown " + list.isShown() + ")", h);
        return h.itemView;
    }

    protected static int count(RecyclerView list) {
        // Returns zero when no adapter is set yet, so a wait on a count can poll before the list
        // has been filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Clicks a view of the fragment, then picks the entry with that text from the popup it opened. */
    protected void pick(Fragment f, int id, String entry) {
        click(f, id);
        Object popup = get(f, "listPopupWindow");
        // ListPopupWindow.getListView is null until the popup has been shown, so a null list here
        // means the click opened nothing.
        ListView shown = (ListView) call(popup, "getListView");
        assertNotNull("no popup open; last toast: " + ShadowToast.getTextOfLatestToast(), shown);
        ListAdapter items = shown.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Entries are compared by String.valueOf of each adapter item, so that text must equal
            // entry exactly; the first match wins.
            if (entry.equals(String.valueOf(items.getItem(i)))) {
                // performItemClick runs the popup's item handler as a tap would, and idling lets
                // its effects land before pick returns.
                call(popup, "performItemClick", i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no entry matched; the message names the clicked view by its resource
        // entry name.
        fail("no " + entry + " in the popup of " + f.getResources().getResourceEntryName(id));
    }

    protected void click(Fragment f, int id) {
        View v = f.requireView().findViewById(id);
        assertNotNull(f.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the first public method, inherited ones included, whose name and parameter count
     * match, so overloads with the same count are not told apart by type. A reflective failure and
     * a missing method both fail the test with an AssertionError.
     */
    private static Object call(Object target, String method, Object... args) {
        try {
            for (java.lang.reflect.Method m : target.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(target, args);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no method " + method);
    }

    protected List<JsonObject> stored(String kind) {
        // One named collection of the store, such as "alerts" or "assessments", which tests read
        // to check what a screen saved.
        return store().collection(kind);
    }
}
