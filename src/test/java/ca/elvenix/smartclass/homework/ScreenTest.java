package ca.elvenix.smartclass.homework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ca.elvenix.smartclass.AppTest;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.camera.MyFileCameraActivity;

/** What the homework and incident job tests share: rows, texts, dialogs, attachments. */
public abstract class ScreenTest extends AppTest {

    /** Each row of the list, laid out in full as a tall screen would show it. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The first bound row with a text that holds the given one, or null. */
    protected static View row(RecyclerView list, String text) {
        for (View row : rows(list)) if (texts(row).stream().anyMatch(t -> t.contains(text))) return row;
        return null;
    }

    /** The latest shown dialog of the class. */
    protected static <D extends Dialog> D dialog(Class<D> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (type.isInstance(shown.get(i))) return type.cast(shown.get(i));
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Every text shown in the view and its children. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    protected static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.addAll(texts(row));
        return out;
    }

    protected void idle() {
        waitUntil("the main looper", () -> true);
    }

    /**
     * Clicks the attach view, lets the picker activity take a file from "the files" (a new temp
     * file with this name), waits for its upload and hands its result back to the host.
     */
    protected void attach(Activity host, View attachView, String fileName) throws Exception {
        click(attachView);
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        MyFileCameraActivity picker = Robolectric.buildActivity(MyFileCameraActivity.class, request).setup().get();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.gFiles).performClick();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        File file = new File(Files.createTempDirectory("pick").toFile(), fileName);
        Files.write(file.toPath(), "attachment".getBytes());
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitUntil("the upload", picker::isFinishing);
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
