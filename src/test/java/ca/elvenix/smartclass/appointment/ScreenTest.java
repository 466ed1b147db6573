package ca.elvenix.smartclass.appointment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ca.elvenix.smartclass.AppTest;

/** Helpers of the appointment, event and online-class tests: texts, rows, dialogs, store records. */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class ScreenTest extends AppTest {

    /** The first TextView under root whose text contains text, or null. */
    protected static TextView find(View root, String text) {
        for (TextView v : texts(root)) if (v.isShown() && v.getText().toString().contains(text)) return v;
        return null;
    }

    /** Every TextView under root in layout order. */
    protected static List<TextView> texts(View root) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }

    /** The shown texts under root joined by " | ", for order checks and messages. */
    protected static String shownText(View root) {
        StringBuilder b = new StringBuilder();
        for (TextView v : texts(root)) if (v.isShown() && v.getText().length() > 0) b.append(v.getText()).append(" | ");
        return b.toString();
    }

    /** The RecyclerView row holding v. */
    protected static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Clicks the view with that id inside the row that shows text. */
    protected void clickInRow(View list, String text, int id) {
        waitUntil("a row showing " + text, () -> find(list, text) != null);
        row(find(list, text)).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the latest alert dialog. */
    protected void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        View button = d instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row that opens a time picker, sets the time and presses OK. */
    protected void pickTime(View row, int hour, int minute) {
        click(row);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The stored record of that kind and id, or null. */
    protected JsonObject record(String kind, String id) {
        synchronized (store().collection(kind)) {
            for (JsonObject o : store().collection(kind)) {
                if (o.has("id") && id.equals(o.get("id").getAsString())) return o;
            }
        }
        return null;
    }

    /** The status of profileId among the appointment's invitees. */
    protected String inviteStatus(String appointmentId, String profileId) {
        JsonObject a = record("appointments", appointmentId);
        for (JsonElement e : a.getAsJsonArray("invitedIds")) {
            if (profileId.equals(e.getAsJsonObject().get("profileId").getAsString())) {
                return e.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }
}
