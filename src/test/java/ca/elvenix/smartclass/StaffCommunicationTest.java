/*
 * Exercises staff communication end to end: the staff chat list with its open thread, starting
 * one-to-one chats and groups, group details with removing, adding, renaming and deleting, and
 * accepting or declining invitations. The list and message helpers come from
 * ParentCommunicationTest, and results are checked against the groups collection and each group's
 * messages in the store. The home field keeps each test's signed-in activity so that the step
 * after it can stop list scrolls and drain the main looper before the next test begins. The store
 * starts with three groups, which the checks for four, five and three groups build on.
 */
package ca.elvenix.smartclass;

import static ca.elvenix.smartclass.ParentCommunicationTest.attachFile;
import static ca.elvenix.smartclass.ParentCommunicationTest.count;
import static ca.elvenix.smartclass.ParentCommunicationTest.list;
import static ca.elvenix.smartclass.ParentCommunicationTest.messagesOf;
import static ca.elvenix.smartclass.ParentCommunicationTest.stopLists;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import ca.elvenix.smartclass.teachergroupchat.SendRequestActivity;
import ca.elvenix.smartclass.teachergroupchat.chat.GroupDetailsActivity;
import ca.elvenix.smartclass.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.smartclass.teachergroupchat.fragment.main.AdminTeacherCommunicationFragment;
import ca.elvenix.smartclass.teachergroupchat.fragment.notification.T2TNotificationFragment;

/** Staff communication: chats and groups, new chats, group details, invitations. */
public class StaffCommunicationTest extends AppTest {

    /**
     * Null until a test signs in; settle skips stopping lists while it is null.
     */
    private HomeActivity home;

    /** Stops the chat lists' smooth scrolls, so no frame of them runs in the next test (signed out). */
    @Before
    public void freshProcess() {
        T2TChatFragmentInfo.shouldExecuteOnResume = false;   // a static of the app, as a new process has it
    }

    @After
    public void settle() {
        // Lists under the decor view are stopped first, then the main looper is idled so queued
        // work runs while this test's objects still exist.
        if (home != null) stopLists(home.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the thread list and the open thread's messages each hold one item, so later
     * steps can count from a known start.
     */
    private View openStaffChats(HomeActivity home) {
        View v = openTile(home, R.string.admin_comm, T2TChatFragmentInfo.class).getView();
        waitUntil("the staff threads", () -> count(v, R.id.recyclear_chat_list) == 1 && count(v, R.id.recycler_chat_view) == 1);
        return v;
    }

    /**
     * Returns null when no group has that id, which the delete test uses to see that the group is
     * gone.
     */
    private JsonObject group(String id) {
        return store().collection("groups").stream().filter(g -> id.equals(g.get("groupId").getAsString())).findFirst().orElse(null);
    }

    /**
     * The start-new-chat button opens a chooser dialog, and button picks its one-to-one or group
     * option; both open SendRequestActivity listing the same single staff member.
     */
    private SendRequestActivity newChat(View chats, int button) {
        click(chats.findViewById(R.id.btn_start_new_chat));
        click(ShadowDialog.getLatestDialog().findViewById(button));
        SendRequestActivity a = next(SendRequestActivity.class);
        RecyclerView people = list(a.getWindow().getDecorView(), R.id.recyclerView);
        // The adapter is unset until the staff list loads, hence the null check before its count
        // is read.
        waitUntil("the staff list", () -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        assertEquals("Liam Chen", ((TextView) row(people, 0).findViewById(R.id.txt_name)).getText().toString().trim());
        return a;
    }

    @Test
    public void chatsWithStaff() throws Exception {
        // Storing the activity in the field as well lets settle reach it after the test.
        HomeActivity home = this.home = signInAsFirstTeacher();
        View v = openStaffChats(home);
        assertEquals("Grade 5 team", ((TextView) v.findViewById(R.id.txt_group_name)).getText().toString());
        ((TextView) v.findViewById(R.id.et_search)).setText("trip");
        // Search filters threads by group name regardless of case: trip matches none, while grade
        // matches the one group named Grade 5 team.
        assertEquals(0, count(v, R.id.recyclear_chat_list));
        ((TextView) v.findViewById(R.id.et_search)).setText("grade");
        assertEquals(1, count(v, R.id.recyclear_chat_list));

        ((TextView) v.findViewById(R.id.editText)).setText("Room 4 is free");
        click(v.findViewById(R.id.send_btn));
        waitUntil("the sent message", () -> count(v, R.id.recycler_chat_view) == 2);
        // The new message is the second stored for GRP-S1, after the one already there.
        assertEquals("Room 4 is free", messagesOf(this, "GRP-S1").get(1).get("message").getAsString());

        // An empty temp file is enough; the check is that its name lands in the third message's
        // files list.
        File plan = File.createTempFile("plan", ".txt");
        click(v.findViewById(R.id.send_attach));
        attachFile(this, home, plan);
        waitUntil("the file message", () -> count(v, R.id.recycler_chat_view) == 3);
        assertEquals(plan.getName(), messagesOf(this, "GRP-S1").get(2).getAsJsonArray("files").get(0).getAsJsonObject().get("fileName").getAsString());
    }

    @Test
    public void startChatAndCreateGroup() {
        HomeActivity home = this.home = signInAsFirstTeacher();
        View v = openStaffChats(home);

        SendRequestActivity one = newChat(v, R.id.btn_new_chat);
        click(row(list(one.getWindow().getDecorView(), R.id.recyclerView), 0).findViewById(R.id.iv_Selection));
        // Picking the one person creates the chat at once: a fourth group of type SINGLE inviting
        // STF-002, after which the screen closes and the list grows to two.
        waitUntil("the one-to-one chat", () -> store().collection("groups").size() == 4);
        JsonObject chat = store().collection("groups").get(3);
        assertEquals("SINGLE", chat.get("commType").getAsString());
        assertEquals("STF-002", chat.getAsJsonArray("invitedConsumerIds").get(0).getAsJsonObject().get("profileId").getAsString());
        waitUntil("the screen to close", one::isFinishing);
        waitUntil("the new chat in the list", () -> count(v, R.id.recyclear_chat_list) == 2);

        // A group, unlike a one-to-one chat, needs a name and a send tap before it is stored as
        // the fifth group.
        SendRequestActivity group = newChat(v, R.id.btn_new_group);
        click(row(list(group.getWindow().getDecorView(), R.id.recyclerView), 0).findViewById(R.id.iv_Selection));
        type(group, R.id.et_group_name, "Science fair");
        click(group.findViewById(R.id.btn_send));
        waitUntil("the new group", () -> store().collection("groups").size() == 5);
        assertEquals("Science fair", store().collection("groups").get(4).get("groupName").getAsString());
        waitUntil("the new group in the list", () -> count(v, R.id.recyclear_chat_list) == 3);
    }

    @Test
    public void groupWithoutNameIsNotCreated() {
        HomeActivity home = this.home = signInAsFirstTeacher();
        SendRequestActivity group = newChat(openStaffChats(home), R.id.btn_new_group);
        click(row(list(group.getWindow().getDecorView(), R.id.recyclerView), 0).findViewById(R.id.iv_Selection));
        // Sending without a name sets an error on the name field; idling two seconds gives any
        // delayed request time to run, and the count staying at three shows none was made.
        click(group.findViewById(R.id.btn_send));
        assertEquals(group.getString(R.string.enter_group_name), ((TextView) group.findViewById(R.id.et_group_name)).getError().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, store().collection("groups").size());
    }

    @Test
    public void groupDetailsRemoveAddRenameAndDelete() {
        HomeActivity home = this.home = signInAsFirstTeacher();
        View v = openStaffChats(home);
        click(v.findViewById(R.id.group_info));
        GroupDetailsActivity d = next(GroupDetailsActivity.class);
        waitUntil("the members", () -> text(d, R.id.txt_group_name).equals("Grade 5 team"));
        // Members sit in a nested list inside the first row of the details list.
        RecyclerView invitees = row(d.findViewById(R.id.recyclerView), 0).findViewById(R.id.rv_invites);
        View liam = row(invitees, 0);
        assertEquals("Liam Chen", ((TextView) liam.findViewById(R.id.txt_name)).getText().toString());
        click(liam.findViewById(R.id.txt_remove_person));
        // Removal is confirmed in an alert dialog; the wait also needs that dialog closed, so the
        // next click does not land on it.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the member removed", () -> group("GRP-S1").getAsJsonArray("invitedConsumerIds").size() == 0
                && !ShadowDialog.getLatestDialog().isShowing());

        click(d.findViewById(R.id.btn_add_member));
        SendRequestActivity add = next(SendRequestActivity.class);
        RecyclerView people = list(add.getWindow().getDecorView(), R.id.recyclerView);
        waitUntil("the staff list", () -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        click(row(people, 0).findViewById(R.id.iv_Selection));
        click(add.findViewById(R.id.btn_send));
        // The add screen finishes once the member is stored, so both are waited on together.
        waitUntil("the member added", () -> group("GRP-S1").getAsJsonArray("invitedConsumerIds").size() == 1 && add.isFinishing());
        // The details screen reloads its members from the add screen's result, which is passed
        // back by hand with the result code that screen set.
        shadowOf(d).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        waitUntil("the members again", () -> ((RecyclerView) row(d.findViewById(R.id.recyclerView), 0).findViewById(R.id.rv_invites)).getAdapter().getItemCount() == 1);

        click(d.findViewById(R.id.btn_edit_group));
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rename dialog's text field is found by its type; the new name must show on both the
        // details screen and the chat list behind it.
        DeskScreenTest.find(rename.getWindow().getDecorView(), EditText.class).setText("Grade 5 staff");
        click(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the new name", () -> text(d, R.id.txt_group_name).equals("Grade 5 staff")
                && ((TextView) v.findViewById(R.id.txt_group_name)).getText().toString().equals("Grade 5 staff"));

        click(d.findViewById(R.id.btn_delete_group));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Deleting removes the group record and all its messages, closes the details screen and
        // empties the chat list.
        waitUntil("the group deleted", () -> group("GRP-S1") == null);
        waitUntil("the screen to close", d::isFinishing);
        assertTrue(messagesOf(this, "GRP-S1").isEmpty());
        waitUntil("the chat list without it", () -> count(v, R.id.recyclear_chat_list) == 0);
    }

    private T2TNotificationFragment openInvitations(HomeActivity home) {
        // The drawer item is fired only once the first screen is in the frame.
        waitUntil("the dashboard", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        ((NavigationView) home.findViewById(R.id.main_drawer)).getMenu().performIdentifierAction(R.id.nav_staff_comm, 0);
        waitUntil("the staff communication tabs", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof AdminTeacherCommunicationFragment);
        Fragment tabs = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The invitations tab is a child fragment of the tabs screen; it is ready once its today
        // list has an adapter holding one invitation.
        waitUntil("the invitations", () -> tabs.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof T2TNotificationFragment
                && ((RecyclerView) f.getView().findViewById(R.id.recyclerViewToday)).getAdapter() != null
                && ((RecyclerView) f.getView().findViewById(R.id.recyclerViewToday)).getAdapter().getItemCount() == 1));
        return (T2TNotificationFragment) tabs.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof T2TNotificationFragment).findFirst().get();
    }

    @Test
    public void acceptInvitation() {
        HomeActivity home = this.home = signInAsFirstTeacher();
        T2TNotificationFragment n = openInvitations(home);
        View invitation = row(n.getView().findViewById(R.id.recyclerViewToday), 0);
        assertEquals("Field trip", ((TextView) invitation.findViewById(R.id.txt_name)).getText().toString());
        click(invitation.findViewById(R.id.btn_confirm));
        // Accepting sets the first invitee's status in GRP-S2 to ACCEPTED, after which the chats
        // tab, a sibling child fragment, lists two threads.
        waitUntil("the acceptance", () -> "ACCEPTED".equals(group("GRP-S2").getAsJsonArray("invitedConsumerIds").get(0).getAsJsonObject().get("status").getAsString()));

        Fragment tabs = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        View chats = tabs.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof T2TChatFragmentInfo).findFirst().get().getView();
        waitUntil("the joined group in the chats", () -> count(chats, R.id.recyclear_chat_list) == 2);

        // The tabs screen's floating button starts SendRequestActivity for a one_on_one chat.
        click(tabs.getView().findViewById(R.id.fab_chat));
        assertEquals("one_on_one", next(SendRequestActivity.class).getIntent().getStringExtra(SendRequestActivity.CHAT_TYPE));
    }

    @Test
    public void declineInvitation() {
        HomeActivity home = this.home = signInAsFirstTeacher();
        T2TNotificationFragment n = openInvitations(home);
        click(row(n.getView().findViewById(R.id.recyclerViewToday), 0).findViewById(R.id.btn_cancel));
        // Declining sets that same status to DECLINED instead.
        waitUntil("the refusal", () -> "DECLINED".equals(group("GRP-S2").getAsJsonArray("invitedConsumerIds").get(0).getAsJsonObject().get("status").getAsString()));
    }
}
