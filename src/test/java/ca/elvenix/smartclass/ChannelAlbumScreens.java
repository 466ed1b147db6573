package ca.elvenix.smartclass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

/** Helpers of the channel and photo album tests: list counts, pickers, services, stored records. */
public abstract class ChannelAlbumScreens extends AppTest {

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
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
