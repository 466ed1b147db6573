/*
 * Tests the parent conversation screens opened from the dashboard tile. It covers the thread list
 * and its search, text and attachments sent into a thread, and a reply added to the store and
 * fetched with refresh. It also covers a new conversation started with a chosen student's parent,
 * and a sent attachment opened in the web viewer. Static helpers reach the RecyclerView inside
 * each SuperRecyclerView, count its rows and filter the store's messages by groupId. Each test
 * keeps its HomeActivity in home, so settle can stop the lists afterwards and drain the main
 * looper.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import ca.elvenix.smartclass.camera.MyFileCameraActivity;
import ca.elvenix.smartclass.parentcommunication.ParentTeacherCommActivity;
import ca.elvenix.smartclass.viewmessage.ViewSingleMessageFragment;
import ca.elvenix.smartclass.web.WebActivity;

/** Parent communication: conversations, a new conversation with a parent, attachments. */
public class ParentCommunicationTest extends AppTest {

    // ----- helpers shared with StaffCommunicationTest -----

    private HomeActivity home;

    /** Stops the chat lists' smooth scrolls, so no frame of them runs in the next test (signed out). */
    @After
    public void settle() {
        // home stays null when a test fails before signing in; then only the looper is idled.
        if (home != null) stopLists(home.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first, stopping every RecyclerView, nested ones included.
     */
    static void stopLists(View v) {
        if (v instanceof RecyclerView) ((RecyclerView) v).stopScroll();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) stopLists(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    static RecyclerView list(View root, int id) {
        // The view under that id must be a SuperRecyclerView, or the cast throws.
        return ((SuperRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    static int count(View root, int id) {
        RecyclerView.Adapter<?> a = list(root, id).getAdapter();
        // A list with no adapter yet counts as 0 rows, so waits can poll before the first load.
        return a == null ? 0 : a.getItemCount();
    }

    static List<JsonObject> messagesOf(AppTest t, String groupId) {
        // Store order is kept, so index 1 of the result is the second message of that group.
        return t.store().collection("messages").stream()
                .filter(m -> groupId.equals(m.get("groupId").getAsString())).collect(Collectors.toList());
    }

    /** Works the attachment picker that a chat screen started: files, a picked file, the upload; returns it to the chat. */
    static void attachFile(AppTest t, Activity host, File file) {
        // Order matters: the chooser intent is answered first, the upload is awaited until the
        // picker finishes, and only then are the picker's result code and intent delivered to the
        // host, as a return from startActivityForResult would.
        MyFileCameraActivity picker = t.next(MyFileCameraActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gFiles));
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        t.waitUntil("the upload", picker::isFinishing);
        shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private ViewSingleMessageFragment openConversations(HomeActivity home) {
        ViewSingleMessageFragment f = openTile(home, R.string.parent_comm, ViewSingleMessageFragment.class);
        // Ready when the thread list holds one group and the chat view shows every stored GRP-P1
        // message, meaning the first thread opens on its own.
        waitUntil("the thread list and the first thread", () -> count(f.getView(), R.id.recyclear_chat_list) == 1
                && count(f.getView(), R.id.recycler_chat_view) == messagesOf(this, "GRP-P1").size());
        return f;
    }

    // ----- jobs -----

    @Test
    public void conversationsWithParents() throws Exception {
        HomeActivity home = this.home = signInAsFirstTeacher();
        ViewSingleMessageFragment f = openConversations(home);
        View v = f.getView();
        assertEquals("Olivia  STU-001", ((TextView) v.findViewById(R.id.txt_group_name)).getText().toString());

        ((TextView) v.findViewById(R.id.et_search)).setText("noah");
        // "noah" hides the only thread and "OLIVIA" brings it back, so the search ignores case and
        // applies on text change, with no wait.
        assertEquals(0, count(v, R.id.recyclear_chat_list));
        ((TextView) v.findViewById(R.id.et_search)).setText("OLIVIA");
        assertEquals(1, count(v, R.id.recyclear_chat_list));
        click(row(list(v, R.id.recyclear_chat_list), 0));
        waitUntil("the thread", () -> count(v, R.id.recycler_chat_view) == 1);

        ((TextView) v.findViewById(R.id.editText)).setText("  Yes, page 12.  ");
        click(v.findViewById(R.id.send_btn));
        waitUntil("the sent message", () -> count(v, R.id.recycler_chat_view) == 2);
        JsonObject sent = messagesOf(this, "GRP-P1").get(1);
        assertEquals("Yes, page 12.", sent.get("message").getAsString());
        assertEquals("STF-001", sent.getAsJsonObject("fromConsumerId").get("profileId").getAsString());
        assertEquals("", text(home, R.id.editText));

        File photo = File.createTempFile("worksheet", ".txt");
        Files.write(photo.toPath(), "page 12".getBytes(StandardCharsets.UTF_8));
        click(v.findViewById(R.id.send_attach));
        attachFile(this, home, photo);
        waitUntil("the attachment message", () -> count(v, R.id.recycler_chat_view) == 3);
        JsonObject withFile = messagesOf(this, "GRP-P1").get(2);
        assertEquals(photo.getName(), withFile.getAsJsonArray("files").get(0).getAsJsonObject().get("fileName").getAsString());

        // the parent answers (a second user of the backend); refresh shows it
        JsonObject reply = messagesOf(this, "GRP-P1").get(0).deepCopy();
        reply.addProperty("message", "Thanks!");
        store().collection("messages").add(reply);
        click(v.findViewById(R.id.btn_refresh_chat));
        waitUntil("the parent's answer", () -> count(v, R.id.recycler_chat_view) == 4);
        TextView last = row(list(v, R.id.recycler_chat_view), 3).findViewById(R.id.message_text_view);
        assertEquals("Thanks!", last.getText().toString());
    }

    @Test
    public void blankTextIsNotSent() {
        HomeActivity home = this.home = signInAsFirstTeacher();
        View v = openConversations(home).getView();
        ((TextView) v.findViewById(R.id.editText)).setText("   ");
        click(v.findViewById(R.id.send_btn));
        // Runs two seconds of main-looper time so any delayed send would happen; the group must
        // still hold only its seeded message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, messagesOf(this, "GRP-P1").size());
    }

    @Test
    public void startConversationWithParent() throws Exception {
        HomeActivity home = this.home = signInAsFirstTeacher();
        View v = openConversations(home).getView();
        click(v.findViewById(R.id.btn_start_new_chat));
        ParentTeacherCommActivity a = next(ParentTeacherCommActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the timetable", () -> ((ViewAnimator) a.findViewById(R.id.parent_viewAnimator)).getDisplayedChild() == 1);

        click(a.findViewById(R.id.linear_Grade));
        ((ListPopupWindow) get(a, "listPopupWindow")).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("G5", text(a, R.id.txt_Grade));
        click(a.findViewById(R.id.linear_Section));
        ((ListPopupWindow) get(a, "listPopupWindow")).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("G5-A", text(a, R.id.txt_Class));

        // Choosing the section opens the students dialog; its list must load two students.
        AlertDialog students = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rv = students.findViewById(R.id.recyclerview);
        waitUntil("the students", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        View noah = row(rv, 0);
        // Rows are searched by name so the test does not depend on the order of students.
        for (int i = 1; !((TextView) noah.findViewById(R.id.txt_StudentName)).getText().toString().startsWith("Noah"); i++) noah = row(rv, i);
        click(noah.findViewById(R.id.iv_Selection));
        click(students.getButton(DialogInterface.BUTTON_POSITIVE));

        type(a, R.id.title, "Reading progress");
        click(a.findViewById(R.id.btn_done));
        // Three groups are seeded, so the fourth is the new one; its name joins parts with
        // underscores, ending in the student's first name and id.
        waitUntil("the new group", () -> store().collection("groups").size() == 4);
        JsonObject g = store().collection("groups").get(3);
        assertEquals("Mathematics_Amelia_Noah_STU-002", g.get("groupName").getAsString());
        JsonObject parent = g.getAsJsonArray("invitedConsumerIds").get(0).getAsJsonObject();
        // the account of the last registered parent that lists the student (both of Noah's parents do)
        assertEquals("PAR-003", parent.get("profileId").getAsString());
        assertEquals("ravi.singh@mail.example", parent.get("emailId").getAsString());
        waitUntil("the screen to close", a::isFinishing);
        waitUntil("the new thread in the list", () -> count(v, R.id.recyclear_chat_list) == 2);
    }

    @Test
    public void doneWithoutTitleOrStudentSendsNothing() {
        HomeActivity home = this.home = signInAsFirstTeacher();
        click(openConversations(home).getView().findViewById(R.id.btn_start_new_chat));
        ParentTeacherCommActivity a = next(ParentTeacherCommActivity.class);
        // With no title, done shows the enter_title error. With a title but no student chosen,
        // nothing is posted after two seconds and the screen stays open.
        click(a.findViewById(R.id.btn_done));
        assertEquals(a.getString(R.string.enter_title), ((TextView) a.findViewById(R.id.title)).getError().toString());
        type(a, R.id.title, "Reading progress");
        click(a.findViewById(R.id.btn_done));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, store().collection("groups").size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void openAttachmentFromMessage() throws Exception {
        HomeActivity home = this.home = signInAsFirstTeacher();
        View v = openConversations(home).getView();
        File notes = File.createTempFile("notes", ".jpg");
        click(v.findViewById(R.id.send_attach));
        attachFile(this, home, notes);
        waitUntil("the attachment message", () -> count(v, R.id.recycler_chat_view) == 2);

        // Row 1 is the attachment message. Its nested list holds the file, and tapping that file's
        // text opens WebActivity titled with the file name.
        RecyclerView files = row(list(v, R.id.recycler_chat_view), 1).findViewById(R.id.recyclerview);
        click(row(files, 0).findViewById(R.id.message_text_view));
        WebActivity web = next(WebActivity.class);
        assertEquals(notes.getName(), web.getSupportActionBar().getTitle().toString());
        // the picker uploads the file as its compressor wrote it (a JPEG): the viewer shows that image
        waitUntil("the download", () -> ((ViewAnimator) web.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        // The uploaded record is found by file name, and its base64 data must match byte for byte
        // the file the viewer wrote under the same name in its cache directory.
        JsonObject file = store().collection("uploadedFiles").stream()
                .filter(f -> notes.getName().equals(f.get("fileName").getAsString())).findFirst().get();
        byte[] uploaded = java.util.Base64.getDecoder().decode(file.get("data").getAsString());
        assertArrayEquals(uploaded, Files.readAllBytes(new File(web.getCacheDir(), notes.getName()).toPath()));
    }
}
