/*
 * Checks two ways the app fetches files served by the test backend. DownloadService is started
 * directly with a download link; the test then inspects the saved file, the local broadcast and
 * the posted notification. EditActivity is opened on an image URL and must launch the image
 * editor. When the editor's output comes back, the screen must show it. Both tests sign in as the
 * first teacher first.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ca.elvenix.smartclass.Service.DownloadService;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.web.EditActivity;
import ca.elvenix.smartclass.web.NEditActivity;
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder;

/** A file the stand-in serves is downloaded by DownloadService, saved, broadcast and notified; a served image opens in the editor. */
public class DownloadTest extends DeskScreenTest {

    @Test
    public void aServedFileIsSavedAndItsStatusBroadcast() throws Exception {
        signInAsFirstTeacher();
        // One-element array so the anonymous receiver can store the intent the test reads later.
        Intent[] status = new Intent[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { status[0] = intent; }
        }, new IntentFilter("file_status_receiver"));
        // Expected destination: a SmartClass folder under external storage, using the served
        // file's name.
        File saved = new File(Environment.getExternalStorageDirectory(), "SmartClass/reading-list.txt");

        Intent download = new Intent(app, DownloadService.class).putExtra(DownloadService.ACTION, DownloadService.SINGLE)
                .putExtra(DownloadService.DOWNLOAD_LINK, backend.apiUrl() + "/commonservices/rest/download/?file=FILE-001/reading-list.txt");
        // Start id 1 with no flags, as if the service were started once.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);

        // Both the broadcast and the full length are awaited: "Week 3 reading list\n" is 19
        // characters plus a newline, 20 bytes, so a partly written file does not pass.
        waitUntil("the saved file", () -> status[0] != null && saved.length() == 20);
        assertEquals("Week 3 reading list\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals("txt", status[0].getStringExtra("EXTENSION"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must name a channel the manager knows, so the channel has
        // to exist before the notification is posted.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull("channel " + shown.getChannelId(), manager.getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void aServedImageOpensInTheEditorWhoseOutputIsShown() throws Exception {
        signInAsFirstTeacher();
        EditActivity screen = Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class)
                .putExtra(NEditActivity.URL, AppApi.BASE_URL + "commonservices/files/SCH-001/seed/start.jpg")).setup().get();
        Intent[] editor = new Intent[1];
        // The intent is kept by the assignment inside the condition, because
        // getNextStartedActivity removes it from the queue.
        waitUntil("the editor", () -> (editor[0] = shadowOf(screen).getNextStartedActivity()) != null);
        String output = editor[0].getStringExtra(ImageEditorIntentBuilder.OUTPUT_PATH);
        // Takes the editor's part: writes a 4x4 PNG to the output path the intent names, then
        // returns RESULT_OK carrying that path.
        try (FileOutputStream out = new FileOutputStream(output)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(editor[0], Activity.RESULT_OK, new Intent().putExtra(ImageEditorIntentBuilder.OUTPUT_PATH, output));
        // A drawable on the image view shows the screen loaded the returned output.
        assertNotNull(((ImageView) screen.findViewById(R.id.imageView)).getDrawable());
    }
}
