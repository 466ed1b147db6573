package ca.elvenix.smartclass;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;




/** Helpers of the channel and photo album tests: the dashboard tile, list rows, popups, results. */
public abstract class ChannelAlbumScreens extends AppTest {

    /**
     * ButterKnife's click bindings ignore clicks until a main-looper post turns them on again; an
     * earlier test that ended before that post ran leaves them off, so they start on here.
     */
    /** Signs in as the first teacher, taps the dashboard tile named by the string and returns its fragment. */
    protected <T extends Fragment> T openTile(int name, Class<T> type) {
        HomeActivity home = signInAsFirstTeacher();
        waitUntil("the dashboard tiles", () -> tiles(home) != null && tiles(home).getAdapter() != null
                && tiles(home).getAdapter().getItemCount() > 0);
        RecyclerView tiles = tiles(home);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = row(tiles, i);
            if (home.getString(name).equals(((TextView) tile.findViewById(R.id.txt_name)).getText().toString())) {
                tile.performClick();
                waitUntil(type.getSimpleName(), () -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.frame)));
                return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.frame));
            }
        }
        throw new AssertionError("no dashboard tile " + home.getString(name));
    }

    private static RecyclerView tiles(HomeActivity home) {
        View frame = home.findViewById(R.id.frame);
        return frame == null ? null : (RecyclerView) frame.findViewById(R.id.recyclerview);
    }

    /** The row view at an adapter position, laid out. */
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

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of a view inside a row. */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the opener, then the popup list's item with that text. */
    protected void pick(View opener, String item) {
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("a popup", popup);
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in the popup");
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Hands a finished activity's result back to the one that started it for a result. */
    protected void returnResult(Activity child, Activity parent) {
        assertNotNull(child.getClass().getSimpleName() + " finished", child.isFinishing() ? child : null);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the last activity the screen started for a result (a picker) with that data. */
    protected void answerPicker(Activity screen, Intent data) {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next service started of that class (others, such as the push service, are skipped). */
    protected Intent nextService(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /** A stored record of that kind whose key holds the value, or null. */
    protected JsonObject stored(String kind, String key, String value) {
        synchronized (store().collection(kind)) {
            for (JsonObject o : store().collection(kind)) {
                if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) return o;
            }
        }
        return null;
    }
}
