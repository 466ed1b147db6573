/*
 * Drives the school channel and class channel screens from their dashboard tiles and checks what
 * they show against the test backend's store. The two channels share one collection of notices and
 * posts. Each test opens a tile, waits for a list to fill, then taps rows, buttons and pickers and
 * follows into the activity that opens next. Writes and edits are checked twice: first in the
 * store records the app sent, then in the channel's list after the result is handed back to the
 * channel's activity. The test expects that list to reload with a new adapter.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ca.elvenix.smartclass.camera.MyFileCameraActivity;

import ca.elvenix.smartclass.channel.class_chanel.AddClassChanelActivity;
import ca.elvenix.smartclass.channel.class_chanel.ClassChannelFragment;
import ca.elvenix.smartclass.channel.class_chanel.read.ReadClassChannelNotificationActivity;
import ca.elvenix.smartclass.channel.details.ClassChannelDetailsActivity;
import ca.elvenix.smartclass.channel.details.SchoolChannelDetailsActivity;
import ca.elvenix.smartclass.channel.school_channel.SchoolChannelFragment;

/** School channel and class channel jobs, from the dashboard tiles, against the backend stand-in. */
public class ChannelTest extends ChannelAlbumScreens {

    /**
     * Store collection that the school channel lists and that class posts are written to; tests
     * clear it and look records up in it by a field value.
     */
    private static final String NOTICES = "eventNotifications";

    /**
     * Four rows are expected: month headers at positions 0 and 2, each followed by its notice, so
     * row 1 is the November notice and row 3 the October one.
     */
    @Test
    public void schoolChannelGroupsNoticesByMonthAndOpensOne() {
        SchoolChannelFragment channel = openTile(R.string.school_channel, SchoolChannelFragment.class);
        RecyclerView list = channel.getView().findViewById(R.id.recyclerView);
        waitUntil("the notices", () -> count(list) == 4);
        assertEquals("November 2025", text(row(list, 0), R.id.txt_month));
        assertEquals("October 2025", text(row(list, 2), R.id.txt_month));
        assertEquals("Picture day", text(row(list, 3), R.id.txt_sort_msg));
        View concert = row(list, 1);
        assertEquals("Winter concert", text(concert, R.id.txt_sort_msg));
        assertEquals("View More", text(concert, R.id.txt_view_more));
        concert.findViewById(R.id.txt_view_more).performClick();
        // Row 1 is fetched again rather than reusing concert, so the label and nested attachment
        // list are read as the row stands after the click.
        assertEquals("View Less", text(row(list, 1), R.id.txt_view_more));
        assertEquals(2, count(row(list, 1).findViewById(R.id.recyclerView)));

        // Tapping the row itself, not its View More label, opens the details screen for that
        // notice, which lists the same two attachments.
        row(list, 1).performClick();
        SchoolChannelDetailsActivity details = next(SchoolChannelDetailsActivity.class);
        assertEquals("Winter concert", text(details, R.id.txt_title_value));
        assertEquals(2, count(details.findViewById(R.id.rvAttachments)));
    }

    @Test
    public void schoolChannelWithoutNoticesSaysSo() {
        // Emptying the collection before the tile opens makes the channel load an empty answer.
        store().collection(NOTICES).clear();
        SchoolChannelFragment channel = openTile(R.string.school_channel, SchoolChannelFragment.class);
        RecyclerView list = channel.getView().findViewById(R.id.recyclerView);
        // Waiting on a row count of 0 would pass at once, before any answer came; a non-null
        // adapter is what marks the load as done.
        waitUntil("the answer", () -> list.getAdapter() != null);
        assertTrue(channel.getView().findViewById(R.id.txt_empty).isShown());
        assertEquals(0, count(list));
    }

    /**
     * The channel is expected to open on its first class (grade G5, class G5-A) with two of the
     * teacher's own posts, then switch to two posts by others when the radio button is tapped.
     */
    @Test
    public void classChannelShowsMyPostsAndOthersOfMyFirstClass() {
        ClassChannelFragment channel = openTile(R.string.class_channel, ClassChannelFragment.class);
        View screen = channel.getView();
        RecyclerView mine = screen.findViewById(R.id.recyclerView_my_message);
        waitUntil("my posts", () -> count(mine) == 2);
        assertEquals("G5", text(screen, R.id.txt_Grade));
        assertEquals("G5-A", text(screen, R.id.txt_Class));
        assertEquals("Field trip forms", text(row(mine, 1), R.id.txt_sort_msg));

        screen.findViewById(R.id.rb_othersMsgs).performClick();
        RecyclerView others = screen.findViewById(R.id.recyclerView_others);
        waitUntil("the others' posts", () -> count(others) == 2);
        View spelling = row(others, 1);
        assertEquals("Spelling test", text(spelling, R.id.txt_sort_msg));
        // Posts by others must not offer editing, so their edit icon is GONE rather than merely
        // invisible.
        assertEquals(View.GONE, spelling.findViewById(R.id.img_edit).getVisibility());
        spelling.performClick();
        ClassChannelDetailsActivity details = next(ClassChannelDetailsActivity.class);
        assertEquals("Spelling test", text(details, R.id.txt_title_value));
    }

    @Test
    public void aClassWithoutPostsSaysNoData() {
        ClassChannelFragment channel = openTile(R.string.class_channel, ClassChannelFragment.class);
        View screen = channel.getView();
        waitUntil("my posts", () -> count(screen.findViewById(R.id.recyclerView_my_message)) == 2);
        // G5-B has no posts. Choosing it must empty the list and show the no_data string, which
        // the wait compares as text rather than checking visibility.
        pick(screen.findViewById(R.id.linear_Section), "G5-B");
        waitUntil("the empty text", () -> app.getString(R.string.no_data).equals(text(screen, R.id.txt_empty)));
        assertEquals(0, count(screen.findViewById(R.id.recyclerView_my_message)));
    }

    @Test
    public void writeAClassPost() throws Exception {
        ClassChannelFragment channel = openTile(R.string.class_channel, ClassChannelFragment.class);
        RecyclerView mine = channel.getView().findViewById(R.id.recyclerView_my_message);
        waitUntil("my posts", () -> count(mine) == 2);
        // The add button opens AddClassChanelActivity.
        channel.getView().findViewById(R.id.fav_add).performClick();
        AddClassChanelActivity add = next(AddClassChanelActivity.class);
        // The add screen's ViewAnimator moves to child 1 once its timetable has loaded, and the
        // grade and section are picked only after that.
        waitUntil("the timetable", () -> shownChild(add, R.id.parent_viewAnimator) == 1);
        pick(add.findViewById(R.id.linear_Grade), "G6");
        pick(add.findViewById(R.id.linear_Section), "G6-B");
        type(add, R.id.title, "Science fair");
        type(add, R.id.msg, "Projects are due on Monday.");
        add.findViewById(R.id.img_attachment).performClick();
        MyFileCameraActivity files = next(MyFileCameraActivity.class);
        // In the picker's dialog, gFiles takes the file route; the file written next is what
        // answerPicker hands back as the picked file's URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.gFiles).performClick();
        File rules = new File(app.getCacheDir(), "rules.pdf");
        Files.write(rules.toPath(), "fair rules".getBytes(StandardCharsets.UTF_8));
        answerPicker(files, new Intent().setData(Uri.fromFile(rules)));
        // The picker finishes once its upload is done; returnResult then passes its result to the
        // add screen, which must list exactly one attachment.
        waitUntil("the upload", files::isFinishing);
        returnResult(files, add);
        assertEquals(1, count(add.findViewById(R.id.rvAttachments)));
        add.findViewById(R.id.btn_done).performClick();
        waitUntil("the post to be sent", add::isFinishing);
        // The post is found by its title field, and the filePath of its first file leads to the
        // uploaded record, which must carry the name rules.pdf; this ties the post to the upload.
        JsonObject post = stored(NOTICES, "eventNotificationShortMessage", "Science fair");
        assertEquals("G6-B", post.get("sectionId").getAsString());
        String path = post.getAsJsonArray("files").get(0).getAsJsonObject().get("filePath").getAsString();
        assertEquals("rules.pdf", stored("uploadedFiles", "filePath", path).get("fileName").getAsString());

        // The old adapter is kept because the G5-A list already had two rows; requiring both a new
        // adapter and two rows stops the wait passing on the stale list.
        RecyclerView.Adapter<?> before = mine.getAdapter();
        returnResult(add, channel.getActivity());
        waitUntil("the class posted to", () -> mine.getAdapter() != before && count(mine) == 2);
        // After the post, the channel is expected to show the class posted to (G6-B), with the new
        // post at row 1.
        assertEquals("G6-B", text(channel.getView(), R.id.txt_Class));
        assertEquals("Science fair", text(row(mine, 1), R.id.txt_sort_msg));
    }

    @Test
    public void editMyClassPost() {
        ClassChannelFragment channel = openTile(R.string.class_channel, ClassChannelFragment.class);
        RecyclerView mine = channel.getView().findViewById(R.id.recyclerView_my_message);
        waitUntil("my posts", () -> count(mine) == 2);
        // The edit icon on row 1 opens the same add activity, prefilled; the store check below
        // shows that row is record NTC-003.
        row(mine, 1).findViewById(R.id.img_edit).performClick();
        AddClassChanelActivity edit = next(AddClassChanelActivity.class);
        assertEquals("Field trip forms", text(edit, R.id.title));
        type(edit, R.id.title, "Field trip forms due Friday");
        edit.findViewById(R.id.btn_done).performClick();
        waitUntil("the update", edit::isFinishing);
        // The update changes the stored record in place; it is looked up by id, not by its new
        // title.
        assertEquals("Field trip forms due Friday", stored(NOTICES, "id", "NTC-003").get("eventNotificationShortMessage").getAsString());

        RecyclerView.Adapter<?> before = mine.getAdapter();
        returnResult(edit, channel.getActivity());
        waitUntil("the reload", () -> mine.getAdapter() != before && count(mine) == 2);
        assertEquals("Field trip forms due Friday", text(row(mine, 1), R.id.txt_sort_msg));
    }

    @Test
    public void aPostNeedsATitle() {
        ClassChannelFragment channel = openTile(R.string.class_channel, ClassChannelFragment.class);
        waitUntil("my posts", () -> count(channel.getView().findViewById(R.id.recyclerView_my_message)) == 2);
        channel.getView().findViewById(R.id.fav_add).performClick();
        AddClassChanelActivity add = next(AddClassChanelActivity.class);
        waitUntil("the timetable", () -> shownChild(add, R.id.parent_viewAnimator) == 1);
        pick(add.findViewById(R.id.linear_Grade), "G5");
        pick(add.findViewById(R.id.linear_Section), "G5-A");
        type(add, R.id.msg, "No title here.");
        // The outcome is checked right after the click, with no wait. The screen must stay open
        // and no record may carry the message text in eventNotificationLongMessage.
        add.findViewById(R.id.btn_done).performClick();
        assertFalse(add.isFinishing());
        assertNull(stored(NOTICES, "eventNotificationLongMessage", "No title here."));
    }

    @Test
    public void seeWhichParentsReadMyPost() {
        ClassChannelFragment channel = openTile(R.string.class_channel, ClassChannelFragment.class);
        RecyclerView mine = channel.getView().findViewById(R.id.recyclerView_my_message);
        waitUntil("my posts", () -> count(mine) == 2);
        // The count label on a post row, not the row itself, opens the list of parents who read
        // it.
        row(mine, 1).findViewById(R.id.txt_count).performClick();
        ReadClassChannelNotificationActivity readers = next(ReadClassChannelNotificationActivity.class);
        RecyclerView list = readers.findViewById(R.id.recyclerView);
        waitUntil("the readers", () -> count(list) == 1);
        assertEquals("Ravi Singh", text(row(list, 0), R.id.txt_student_name));
        // The read time is shown as "yyyy-MM-dd HH:mm", e.g. "2025-11-10 18:42".
        assertEquals("2025-11-10 18:42", text(row(list, 0), R.id.txt_call));
    }

    /** The child a ViewAnimator shows. */
    private static int shownChild(android.app.Activity screen, int animator) {
        // The view under that id must be a ViewAnimator, or the cast throws; children are numbered
        // from 0.
        return ((android.widget.ViewAnimator) screen.findViewById(animator)).getDisplayedChild();
    }
}
