/*
 * Robolectric tests of the class events screens, signed in as the first seeded teacher: the today
 * and upcoming lists, the row menu's edit and delete, the create form, and the details screen's
 * reminder. Each test opens the events tile after a fresh sign-in, acts through rows, popup menus,
 * pickers and dialogs, and checks both the screen and the test store's events collection. Some
 * tests first change the store directly, removing a field or a whole record, to shape what the
 * screens get back. After a form finishes, returnResult hands its result to the home activity, and
 * the test then waits for the list to show the change.
 */
package ca.elvenix.smartclass.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.appointment.ScreenTest;
import ca.elvenix.smartclass.events.class_events.ClassEventsFragment;
import ca.elvenix.smartclass.events.class_events.create.CreateClassEventActivity;
import ca.elvenix.smartclass.events.class_events.details.ClassEventDetailsActivity;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

/** Class events from the dashboard tile, against the seeded class events. */
public class ClassEventJobsTest extends ScreenTest {

    @Test
    public void todayAndUpcomingListTheTeachersOwnClassEvents() {
        HomeActivity home = signInAsFirstTeacher();
        Fragment events = openTile(home, R.string.class_events, ClassEventsFragment.class);
        assertEquals(ClassEventsFragment.class, events.getClass());
        View today = events.getView().findViewById(R.id.recyclerViewToday);
        waitUntil("today's own event", () -> find(today, "Math quiz") != null);
        // The same day list must leave out another teacher's event.
        assertNull("another teacher's event", find(today, "English recital"));
        // The assertion's message ties the add button to the signed-in teacher having
        // createEvents.
        assertTrue("add button with createEvents", shown(events.getView().findViewById(R.id.fav_add)));

        // Upcoming events show in a separate list, read only after the radio button switches to
        // it.
        events.getView().findViewById(R.id.rb_upcoming).performClick();
        View upcoming = events.getView().findViewById(R.id.recyclerViewUpcoming);
        waitUntil("the upcoming series", () -> find(upcoming, "Lab safety") != null);
    }

    @Test
    public void rowMenuDeletesOneOccurrenceThenTheWholeSeries() {
        HomeActivity home = signInAsFirstTeacher();
        Fragment events = openTile(home, R.string.class_events, ClassEventsFragment.class);
        events.getView().findViewById(R.id.rb_upcoming).performClick();
        View upcoming = events.getView().findViewById(R.id.recyclerViewUpcoming);
        // The series CEV-3 shows two occurrences in upcoming; the deletedDates check below puts
        // the first at three days from now.
        waitUntil("both weeks of the series", () -> count(upcoming, "Lab safety") == 2);

        // Deleting one occurrence keeps the record and adds that date to its deletedDates, so one
        // occurrence stays listed.
        pick(row(find(upcoming, "Lab safety")).findViewById(R.id.img_more), home.getString(R.string.delete_this_event));
        press(DialogInterface.BUTTON_POSITIVE);
        // The toast text differs between single and series delete, which tells the two answers
        // apart.
        reloaded(events, "Event deleted successfully");
        assertEquals(1, count(upcoming, "Lab safety"));
        assertEquals(LocalDate.now().plusDays(3).toString(),
                record("events", "CEV-3").getAsJsonArray("deletedDates").get(0).getAsString());

        // Deleting all events removes CEV-3 from the store entirely, leaving no row.
        pick(row(find(upcoming, "Lab safety")).findViewById(R.id.img_more), home.getString(R.string.delete_all_events));
        press(DialogInterface.BUTTON_POSITIVE);
        reloaded(events, "Events deleted successfully");
        assertEquals(0, count(upcoming, "Lab safety"));
        assertNull(record("events", "CEV-3"));
    }

    @Test
    public void anEventWithoutEndDateOffersNoSeriesDelete() {
        HomeActivity home = signInAsFirstTeacher();
        // Without an end date the event is expected to offer only the single delete in its row
        // menu.
        record("events", "CEV-1").remove("eventNotificationEndDate");
        click(mathQuizRow(home).findViewById(R.id.img_more));
        ListView menu = popupList();
        List<String> items = new ArrayList<>();
        // Menu items are compared by their string form against the two delete labels.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) items.add(String.valueOf(menu.getAdapter().getItem(i)));
        assertTrue(items.contains(home.getString(R.string.delete_this_event)));
        assertFalse(items.contains(home.getString(R.string.delete_all_events)));
    }

    @Test
    public void addButtonCreatesAClassEventThatTheListShows() {
        HomeActivity home = signInAsFirstTeacher();
        Fragment events = openTile(home, R.string.class_events, ClassEventsFragment.class);
        events.getView().findViewById(R.id.fav_add).performClick();
        CreateClassEventActivity form = next(CreateClassEventActivity.class);
        // fill picks section G5-B for today, 14:00 to 15:00, which the saved fields below are
        // checked against.
        fill(form, "Fire drill", "<b>Line up</b> in the yard");
        form.findViewById(R.id.img_attachment).performClick();
        ArrayList<FilesBean> uploaded = new ArrayList<>(Collections.singletonList(new FilesBean("route.pdf", "/files/route.pdf")));
        // The attachment activity is answered directly: its intent receives RESULT_OK with an
        // upload extra holding one FilesBean.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("upload", uploaded));
        waitUntil("the attachment listed", () -> find(form.findViewById(R.id.rvAttachments), "route.pdf") != null);
        // Clicking sendfeedback submits the form, which finishes once the event is saved.
        form.findViewById(R.id.sendfeedback).performClick();
        waitUntil("the form to close", form::isFinishing);

        // The saved event is found by its short message, which holds the title; get() throws if
        // nothing was saved.
        JsonObject saved = store().collection("events").stream()
                .filter(e -> "Fire drill".equals(e.get("eventNotificationShortMessage").getAsString())).findFirst().get();
        assertEquals("G5-B", saved.get("sectionId").getAsString());
        assertEquals(LocalDate.now().toString(), saved.get("eventNotificationStartDate").getAsString());
        // The 14:00 picked in fill is stored with seconds, as 14:00:00.
        assertEquals("14:00:00", saved.get("eventNotificationStartTime").getAsString());
        // The message is stored with its HTML tags exactly as typed.
        assertEquals("<b>Line up</b> in the yard", saved.get("eventNotificationLongMessage").getAsString());
        assertEquals("/files/route.pdf", saved.getAsJsonArray("files").get(0).getAsJsonObject().get("filePath").getAsString());
        // Delivering the finished form's result to home is what precedes the new event appearing
        // in today's list.
        returnResult(form, home);
        waitUntil("the new event in today's list",
                () -> find(events.getView().findViewById(R.id.recyclerViewToday), "Fire drill") != null);
    }

    @Test
    public void anEmptyTitleIsAskedForAndNothingIsSent() {
        openTile(signInAsFirstTeacher(), R.string.class_events, ClassEventsFragment.class).getView().findViewById(R.id.fav_add).performClick();
        CreateClassEventActivity form = next(CreateClassEventActivity.class);
        // Store size before sending; each refused attempt must leave it unchanged.
        int before = store().collection("events").size();
        // A title of a single space is treated as empty.
        fill(form, " ", "Message");
        form.findViewById(R.id.sendfeedback).performClick();
        // Idling the main looper lets the snackbar appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.enter_title), snackbar(form));
        assertFalse(form.isFinishing());
        assertEquals(before, store().collection("events").size());
        // a start moved past the end is refused too
        type(form, R.id.title, "Fire drill");
        // Start moved to 16:00 while the end stays at 15:00 from fill, so the start now lies after
        // the end.
        pickTime(form.findViewById(R.id.linear_start), 16, 0);
        form.findViewById(R.id.sendfeedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("End time should be greater than Start time", snackbar(form));
        assertEquals(before, store().collection("events").size());
    }

    @Test
    public void rowMenuEditsAClassEvent() {
        HomeActivity home = signInAsFirstTeacher();
        Fragment events = openTile(home, R.string.class_events, ClassEventsFragment.class);
        View today = events.getView().findViewById(R.id.recyclerViewToday);
        waitUntil("today's own event", () -> find(today, "Math quiz") != null);
        pick(row(find(today, "Math quiz")).findViewById(R.id.img_more), home.getString(R.string.edit));
        CreateClassEventActivity form = next(CreateClassEventActivity.class);
        // Edit opens the same form prefilled from CEV-1, with its title and class G5-A.
        assertEquals("Math quiz", text(form, R.id.title));
        assertEquals("G5-A", text(form, R.id.txt_Class));
        type(form, R.id.title, "Math test");
        form.findViewById(R.id.sendfeedback).performClick();
        waitUntil("the form to close", form::isFinishing);

        // Editing updates CEV-1 in place rather than adding a new record.
        assertEquals("Math test", record("events", "CEV-1").get("eventNotificationShortMessage").getAsString());
        returnResult(form, home);
        waitUntil("the new title in the list", () -> find(today, "Math test") != null);
    }

    @Test
    public void detailsShowTheEventAndSendAReminder() {
        mathQuizRow(signInAsFirstTeacher()).performClick();
        ClassEventDetailsActivity details = next(ClassEventDetailsActivity.class);
        assertEquals("Math quiz", text(details, R.id.txt_title_value));
        assertEquals("G5-A", text(details, R.id.txt_class_value));
        // The start time is shown without seconds.
        assertEquals("11:00", text(details, R.id.txt_start_time_value));

        details.findViewById(R.id.btn_reminder).performClick();
        waitUntil("the reminder answer", () -> snackbar(details) != null);
        assertEquals("Reminder sent successfully", snackbar(details));
        // After one press the record's reminders count is 1.
        assertEquals(1, record("events", "CEV-1").get("reminders").getAsInt());
    }

    @Test
    public void aReminderForAnEventDeletedMeanwhileShowsTheServersMessage() {
        mathQuizRow(signInAsFirstTeacher()).performClick();
        ClassEventDetailsActivity details = next(ClassEventDetailsActivity.class);
        // Removing the record after the details screen opened leaves the reminder request with no
        // event to find.
        store().collection("events").remove(record("events", "CEV-1"));

        details.findViewById(R.id.btn_reminder).performClick();
        // The refusal shown in txt_view names the missing event's id.
        waitUntil("the refusal", () -> text(details, R.id.txt_view).contains("CEV-1"));
    }

    // ----- helpers -----

    /** Opens the class events tile; the row of today's own event, Math quiz. */
    private View mathQuizRow(HomeActivity home) {
        View today = openTile(home, R.string.class_events, ClassEventsFragment.class).getView().findViewById(R.id.recyclerViewToday);
        waitUntil("today's own event", () -> find(today, "Math quiz") != null);
        return row(find(today, "Math quiz"));
    }

    /** Picks grade G5, section G5-B, today 14:00-15:00, and types the title and message. */
    private void fill(CreateClassEventActivity form, String title, String message) {
        // Grades and sections are picked only once the animator shows child 1, which the wait
        // message ties to the timetable having loaded.
        waitUntil("the timetable", () -> ((ViewAnimator) form.findViewById(R.id.parent_viewAnimator)).getDisplayedChild() == 1);
        pick(form.findViewById(R.id.linear_Grade), "G5");
        pick(form.findViewById(R.id.linear_Section), "G5-B");
        // The date row opens a date picker, which pickDate sets to today.
        form.findViewById(R.id.linear_date).performClick();
        LocalDate today = LocalDate.now();
        pickDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        pickTime(form.findViewById(R.id.linear_start), 14, 0);
        pickTime(form.findViewById(R.id.linear_end), 15, 0);
        type(form, R.id.title, title);
        type(form, R.id.msg, message);
    }

    /** Waits for the delete's answer (a toast) and the list that the screen then reloads. */
    private void reloaded(Fragment events, String toast) {
        waitUntil("the answer " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        ViewAnimator lists = events.getView().findViewById(R.id.viewAnimator);
        // The wait ends once the animator shows any child but 3.
        waitUntil("the reloaded list", () -> lists.getDisplayedChild() != 3);
    }

    private static int count(View root, String text) {
        int n = 0;
        // Unlike find, every shown TextView containing the text is counted, so two listed
        // occurrences give 2.
        for (android.widget.TextView v : texts(root)) if (v.isShown() && v.getText().toString().contains(text)) n++;
        return n;
    }
}
