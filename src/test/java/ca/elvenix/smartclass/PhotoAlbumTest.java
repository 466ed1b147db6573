/*
 * Drives the photo album screens end to end: the album grid opened from its dashboard tile, one
 * album's photo list, the add-photos form, the image viewer with its download, and the video
 * player. Each test reaches its screen through openAlbums or openSportsDay. It then acts on views
 * and menu items and checks both what the screen shows and what the store keeps under its albums
 * collection. The albums and grid fields are set by the opening helpers and read by later steps of
 * the same test, so they must be opened before any step uses them. The counts the helpers wait
 * for, one album holding three files, are what the store holds before a test changes it.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ca.elvenix.smartclass.Service.DownloadService;
import ca.elvenix.smartclass.photo_album.PhotoAlbumFragment;
import ca.elvenix.smartclass.photo_album.add.AddPhotosActivity;
import ca.elvenix.smartclass.photo_album.photo_of_album.PhotosOfAlbumActivity;
import ca.elvenix.smartclass.photo_album.viewer.ImageViewerActivity;
import ca.elvenix.smartclass.video.VideoViewActivity;

/** Photo album jobs, from the dashboard tile, against the backend stand-in. */
public class PhotoAlbumTest extends ChannelAlbumScreens {

    /**
     * Set when the grid opens and kept for later steps, such as returnResult in
     * createAnAlbumWithAPhoto, which hands the add screen's result to this fragment's activity.
     */
    private PhotoAlbumFragment albums;
    private RecyclerView grid;

    /**
     * Opens the album grid from its tile and waits for exactly one bound row; the load runs apart
     * from the test, so reading rows before this wait could find an empty list.
     */
    private void openAlbums() {
        albums = openTile(R.string.photo_album, PhotoAlbumFragment.class);
        grid = albums.getView().findViewById(R.id.recyclerView);
        waitUntil("the albums", () -> count(grid) == 1);
    }

    /**
     * Opens the first album and waits for its three files; the delete, viewer and add tests all
     * count from these three, so changing the stored album changes their expected numbers.
     */
    private PhotosOfAlbumActivity openSportsDay() {
        openAlbums();
        row(grid, 0).performClick();
        PhotosOfAlbumActivity album = next(PhotosOfAlbumActivity.class);
        waitUntil("the photos", () -> count(album.findViewById(R.id.recyclerView)) == 3);
        return album;
    }

    @Test
    public void browseAlbums() {
        openAlbums();
        assertEquals("Sports Day", text(row(grid, 0), R.id.txt_class_grade));
    }

    @Test
    public void theAlbumsLoadWhenTheAppIsLeftAndReopenedDuringTheLoad() throws Exception {
        // The tile is opened with the app left and reopened during the call labelled albumApi; the
        // grid must still fill afterwards.
        albums = openTileAndLeaveDuring(signInAsFirstTeacher(), R.string.photo_album, PhotoAlbumFragment.class, "albumApi");
        grid = albums.getView().findViewById(R.id.recyclerView);
        waitUntil("the albums", () -> count(grid) == 1);
        // Every shown dialog is checked, not just the latest, so a progress dialog left open
        // across the leave fails the test.
        waitUntil("no progress dialog", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
    }

    @Test
    public void noAlbumsSaysNoData() {
        // Clearing the albums collection before the tile opens makes the first load come back
        // empty, which must show the no-data text and no rows.
        store().collection("albums").clear();
        albums = openTile(R.string.photo_album, PhotoAlbumFragment.class);
        TextView empty = albums.getView().findViewById(R.id.txt_empty);
        waitUntil("the empty text", () -> app.getString(R.string.no_data).equals(empty.getText().toString()));
        assertEquals(0, count(albums.getView().findViewById(R.id.recyclerView)));
    }

    @Test
    public void selectAndDeletePhotosOfAnAlbum() {
        PhotosOfAlbumActivity album = openSportsDay();
        RecyclerView photos = album.findViewById(R.id.recyclerView);
        // Edit then select enters selection with every row marked; pressing select a second time
        // clears the marks, so only the row tapped next stays selected.
        shadowOf(album).clickMenuItem(R.id.itm_edit);
        shadowOf(album).clickMenuItem(R.id.itm_select);
        // The rl overlay shows on a selected row; all three must show after the first select.
        for (int i = 0; i < 3; i++) assertTrue(row(photos, i).findViewById(R.id.rl).isShown());
        shadowOf(album).clickMenuItem(R.id.itm_select);
        row(photos, 1).performClick();
        assertTrue(row(photos, 1).findViewById(R.id.rl).isShown());
        assertFalse(row(photos, 0).findViewById(R.id.rl).isShown());
        // Only the middle file, relay.jpg, is deleted, so the stored files keep their order:
        // start.jpg, then finish.mp4.
        shadowOf(album).clickMenuItem(R.id.itm_delete);
        // Waiting on the row count lets the delete finish before the stored files are read.
        waitUntil("the album without relay.jpg", () -> count(photos) == 2);
        JsonArray files = stored("albums", "id", "ALB-001").getAsJsonArray("files");
        assertEquals(2, files.size());
        assertEquals("start.jpg", files.get(0).getAsJsonObject().get("fileName").getAsString());
        assertEquals("finish.mp4", files.get(1).getAsJsonObject().get("fileName").getAsString());
    }

    @Test
    public void aPushAboutAnAlbumOpensIt() {
        openAlbums();
        // The action string and the messageId extra are what the albums screen listens for;
        // ALB-001 is the same album that openSportsDay opens by tapping its row.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("photo_gallery_thread_push_notification_broadcast").putExtra("messageId", "ALB-001"));
        PhotosOfAlbumActivity album = next(PhotosOfAlbumActivity.class);
        waitUntil("the photos", () -> count(album.findViewById(R.id.recyclerView)) == 3);
    }

    @Test
    public void createAnAlbumWithAPhoto() throws Exception {
        openAlbums();
        albums.getView().findViewById(R.id.fab_create).performClick();
        AddPhotosActivity add = next(AddPhotosActivity.class);
        // Waits until the view animator shows its second child, after which the form fields are
        // filled in.
        waitUntil("the timetable", () -> ((ViewAnimator) add.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        type(add, R.id.et_title, "Science Fair");
        type(add, R.id.et_description, "Projects of grade 5");
        // G5-B is the class the saved album's classId is checked against below.
        pick(add.findViewById(R.id.linear_grade), "G5");
        pick(add.findViewById(R.id.linear_Class), "G5-B");
        add.findViewById(R.id.btn_select).performClick();
        // The gPhotos choice in the source dialog starts the picker; answerPicker then returns the
        // cached file as the picked one.
        ShadowDialog.getLatestDialog().findViewById(R.id.gPhotos).performClick();
        // The file gets a few text bytes so the upload has real content to send.
        File photo = new File(app.getCacheDir(), "volcano.jpg");
        Files.write(photo.toPath(), "a volcano".getBytes(StandardCharsets.UTF_8));
        answerPicker(add, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, count(add.findViewById(R.id.recyclerView)));

        add.findViewById(R.id.btn_upload).performClick();
        waitUntil("the album to be saved", add::isFinishing);
        // The saved album is found by its title; its first file must be an image whose filePath
        // also appears under uploadedFiles, which ties the album entry to the uploaded file.
        JsonObject saved = stored("albums", "title", "Science Fair");
        assertEquals("G5-B", saved.get("classId").getAsString());
        assertEquals("Projects of grade 5", saved.get("description").getAsString());
        JsonObject file = saved.getAsJsonArray("files").get(0).getAsJsonObject();
        assertEquals("image", file.get("mediaType").getAsString());
        assertNotNull(stored("uploadedFiles", "filePath", file.get("filePath").getAsString()));

        // Passing the add screen's result back to the grid's activity is what makes the grid
        // reload and show the second album.
        returnResult(add, albums.getActivity());
        waitUntil("the new album in the grid", () -> count(grid) == 2);
    }

    @Test
    public void addAPhotoToAnAlbum() throws Exception {
        PhotosOfAlbumActivity album = openSportsDay();
        album.findViewById(R.id.fab_create).performClick();
        AddPhotosActivity add = next(AddPhotosActivity.class);
        // Adding from inside an album fills in its title and locks it, so the photo joins ALB-001
        // rather than making a new album.
        assertEquals("Sports Day", text(add, R.id.et_title));
        assertFalse(add.findViewById(R.id.et_title).isEnabled());
        add.findViewById(R.id.btn_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gPhotos).performClick();
        File photo = new File(app.getCacheDir(), "medals.jpg");
        Files.write(photo.toPath(), "medals".getBytes(StandardCharsets.UTF_8));
        answerPicker(add, new Intent().setData(Uri.fromFile(photo)));
        add.findViewById(R.id.btn_upload).performClick();
        waitUntil("the album to be saved", add::isFinishing);
        JsonArray files = stored("albums", "id", "ALB-001").getAsJsonArray("files");
        // Three files plus the new one makes four, and the new photo is at index 0, so added files
        // go to the front of the list.
        assertEquals(4, files.size());
        assertEquals("medals.jpg", files.get(0).getAsJsonObject().get("fileName").getAsString());

        returnResult(add, album);
        waitUntil("the album with the new photo", () -> count(album.findViewById(R.id.recyclerView)) == 4);
    }

    @Test
    public void anAlbumNeedsATitle() {
        openAlbums();
        albums.getView().findViewById(R.id.fab_create).performClick();
        AddPhotosActivity add = next(AddPhotosActivity.class);
        add.findViewById(R.id.btn_upload).performClick();
        // The title check runs before any save, so the error is set and the screen stays open.
        assertEquals(app.getString(R.string.please_enter_title), String.valueOf(((EditText) add.findViewById(R.id.et_title)).getError()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void viewPhotosDownloadTheCurrentOneAndPlayAVideo() throws Exception {
        // The third file, finish.mp4, loses its thumbnailPath in the store before the album opens,
        // so its row and its tap must work without a thumbnail.
        stored("albums", "id", "ALB-001").getAsJsonArray("files").get(2).getAsJsonObject().remove("thumbnailPath");
        PhotosOfAlbumActivity album = openSportsDay();
        RecyclerView photos = album.findViewById(R.id.recyclerView);
        row(photos, 0).performClick();
        ImageViewerActivity viewer = next(ImageViewerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // The pager holds all three files, the video included; item 1 is relay.jpg, the one
        // downloaded below.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(viewer).clickMenuItem(R.id.item_download);
        // Robolectric records a started service without running it, so the service is built and
        // started here with the recorded intent.
        Intent download = nextService(DownloadService.class);
        assertTrue(download.getStringExtra("download_link").endsWith("/relay.jpg"));
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The file is saved under SmartClass in external storage, named after the link's last
        // segment, and its bytes must match the content the store holds.
        File saved = new File(Environment.getExternalStorageDirectory(), "SmartClass/relay.jpg");
        waitUntil("the downloaded photo", () -> saved.length() > 0);
        assertEquals("relay race", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // Tapping the video row opens the player, titled with the file name and given the file's
        // path in the vPath extra.
        row(photos, 2).performClick();
        VideoViewActivity video = next(VideoViewActivity.class);
        assertEquals("finish.mp4", video.getSupportActionBar().getTitle().toString());
        assertTrue(video.getIntent().getStringExtra("vPath").endsWith("/finish.mp4"));
    }
}
