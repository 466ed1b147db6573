/*
 * Tests the online-classroom screens of a signed-in teacher against seeded online classes in the
 * store: the list's filters by day, grade, section and teacher, the add button's dependence on a
 * permission, scheduling a new class, and starting and ending one. Some tests change store data
 * before the screen opens, such as a permission flag or timetable rows, so the screen loads the
 * changed data. A class's status goes from NOT_STARTED to IN_PROGRESS when the room opens and to
 * ENDED when the teacher ends it, and each change is checked in the stored event record.
 */
package ca.elvenix.smartclass.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.jitsi.meet.sdk.JitsiMeetActivity;

import java.time.LocalDate;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.appointment.ScreenTest;
import ca.elvenix.smartclass.meeting.details.MeetingsDetailsActivity;
import backend.Store;

/** Online classroom jobs from the dashboard tile, against the online classes in seed-appointments_events.json. */
public class OnlineClassJobsTest extends ScreenTest {

    private Fragment openList() {
        HomeActivity home = signInAsFirstTeacher();
        Fragment list = openTile(home, R.string.online_classroom, MeetingFragment.class);
        assertTrue(list instanceof MeetingFragment);
        return list;
    }

    private JsonObject eventTitled(String title) {
        // Iterates under the collection's own lock, so the loop does not run while other code
        // holding that lock changes the list.
        synchronized (store().collection("events")) {
            for (JsonObject o : store().collection("events")) if (title.equals(o.get("eventNotificationShortMessage").getAsString())) return o;
        }
        // Null when no event has the title, which the waits treat as not yet stored.
        return null;
    }

    @Test
    public void listsMineAndOthersClassesByDayGradeAndSection() {
        Fragment f = openList();
        View v = f.getView();
        // The default view is the teacher's own classes for today: both of today's classes show,
        // while the other teacher's class and the upcoming one do not.
        waitUntil("today's classes", () -> find(v, "Fractions live") != null && find(v, "Decimals live") != null);
        assertNull(find(v, "History live"));
        assertNull(find(v, "Science lab live"));

        pick(v.findViewById(R.id.linear_Grade), "G5");
        pick(v.findViewById(R.id.linear_Section), "G5-B");
        // Choosing a section leaves only the class of that section.
        waitUntil("the section's class only", () -> find(v, "Fractions live") == null && find(v, "Decimals live") != null);

        // Filters are cleared before switching to other teachers, so the section filter cannot
        // hide their class.
        click(v.findViewById(R.id.txt_clear_all));
        click(v.findViewById(R.id.rb_other));
        waitUntil("another teacher's class", () -> find(v, "History live") != null && find(v, "Decimals live") == null);

        click(v.findViewById(R.id.rb_me));
        click(v.findViewById(R.id.rb_upcoming));
        // Back on the teacher's own classes, the upcoming tab shows the future class and not
        // today's.
        waitUntil("the upcoming class", () -> find(v, "Science lab live") != null && find(v, "Fractions live") == null);
    }

    @Test
    public void theAddButtonNeedsTheCreateOnlineClassPermission() {
        // The permission flag is turned off before the list opens; the add button is then
        // unclickable and fully transparent.
        store().teachers().get(0).userPermissions.getAsJsonObject("teacherModules").addProperty("createOnlineClass", false);
        View list = openList().getView(), add = list.findViewById(R.id.fab_add_meeting);
        waitUntil("today's classes", () -> find(list, "Fractions live") != null);
        assertFalse(add.isClickable());
        assertEquals(0f, add.getAlpha(), 0f);
    }

    @Test
    public void schedulesAnOnlineClassThatTheListThenShows() {
        for (Store.Lesson l : store().timetable()) {   // the teacher's two Mathematics periods, listed before Science, move to G6-B
            if (l.staffId.equals("STF-001") && l.gradeId.equals("G5")) { l.gradeId = "G6"; l.sectionId = "G6-B"; }
        }
        Fragment f = openList();
        click(f.getView().findViewById(R.id.fab_add_meeting));
        CreateMeetingActivity form = next(CreateMeetingActivity.class);
        LocalDate day = LocalDate.now().plusDays(2);
        click(form.findViewById(R.id.linear_date));
        pickDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        pickTime(form.findViewById(R.id.linear_start), 12, 0);
        pickTime(form.findViewById(R.id.linear_end), 12, 45);
        // The grade picker is shown only once the teacher's lessons have loaded for the chosen
        // date and times.
        waitUntil("the teacher's lessons", () -> form.findViewById(R.id.linear_Grade).isShown());
        pick(form.findViewById(R.id.linear_Grade), "G6");
        pick(form.findViewById(R.id.linear_Section), "G6-A");
        pick(form.findViewById(R.id.linear_subject), "Science");
        // Changing the section after a subject resets the subject to its placeholder, so Science
        // must be picked again.
        pick(form.findViewById(R.id.linear_Section), "G6-B");
        assertEquals(form.getString(R.string.select_subject), text(form, R.id.txt_subject));
        pick(form.findViewById(R.id.linear_subject), "Science");
        type(form, R.id.arEditText, "Bring goggles");
        click(form.findViewById(R.id.sendfeedback));
        // Without a title the form is refused by snackbar and nothing is stored.
        assertEquals(form.getString(R.string.enter_title), snackbar(form));

        type(form, R.id.title, "Lab safety live");
        click(form.findViewById(R.id.sendfeedback));
        waitUntil("the class stored", () -> eventTitled("Lab safety live") != null);
        JsonObject e = eventTitled("Lab safety live");
        // Start date, time, section, staff and status are compared as one string, so a failure
        // shows all of them at once.
        assertEquals(day + " 12:00:00 G6-B STF-001 NOT_STARTED", e.get("eventNotificationStartDate").getAsString() + " "
                + e.get("eventNotificationStartTime").getAsString() + " " + e.get("sectionId").getAsString() + " "
                + e.get("staffId").getAsString() + " " + e.get("eventStatus").getAsString());
        assertEquals("https://api.config-host.example/meetings/", e.get("webUri").getAsString());
        // The new class is linked to the matching timetable period of the chosen section.
        assertEquals("G6-G6-B-SCI6-13:00", e.get("classScheduleId").getAsString());
        assertTrue(e.get("eventNotificationLongMessage").getAsString().contains("Bring goggles"));
        waitUntil("the form closed", form::isFinishing);
        // The form returns RESULT_OK, after which the list shows the new class on the upcoming
        // tab.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        click(f.getView().findViewById(R.id.rb_upcoming));
        waitUntil("the new class listed", () -> find(f.getView(), "Lab safety live") != null);
    }

    @Test
    public void startsTodaysClassInTheMeetingRoomThenEndsIt() {
        Fragment f = openList();
        View v = f.getView();
        clickInRow(v.findViewById(R.id.recyclerToday_meeting), "Fractions live", R.id.btn_start_meeting);
        MeetingsDetailsActivity details = next(MeetingsDetailsActivity.class);
        waitUntil("the participants", () -> find(details.findViewById(R.id.recyclerView_student_list), "Olivia") != null);
        assertEquals("Fractions live G5-A NOT_STARTED", text(details, R.id.txt_title_value) + " "
                + text(details, R.id.txt_class_value) + " " + text(details, R.id.txt_status_value));
        assertEquals("Start Online Class", text(details, R.id.btn_start_meeting));
        // The end button stays hidden until the class has been started.
        assertFalse(shown(details.findViewById(R.id.btn_end_meeting)));

        click(details.findViewById(R.id.btn_start_meeting));
        next(MeetingActivity.class);
        // Starting passes through MeetingActivity into the meeting room, which is named after the
        // event's id.
        JitsiMeetActivity room = next(JitsiMeetActivity.class);
        assertTrue(shownText(room.getWindow().getDecorView()).contains("Room: ONL-1"));
        waitUntil("the start stored", () -> "IN_PROGRESS".equals(record("events", "ONL-1").get("eventStatus").getAsString()));

        // Switching tabs away and back reloads today's list, so the row reflects the new status.
        click(v.findViewById(R.id.rb_upcoming));
        click(v.findViewById(R.id.rb_today));
        clickInRow(v.findViewById(R.id.recyclerToday_meeting), "Fractions live", R.id.btn_start_meeting);
        MeetingsDetailsActivity running = next(MeetingsDetailsActivity.class);
        // Once the class is in progress the start button reads Join, and the end button can be
        // used.
        assertEquals("Join Online Class", text(running, R.id.btn_start_meeting));
        click(running.findViewById(R.id.btn_end_meeting));
        // Ending asks for confirmation, accepted here through the dialog's positive button.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the end stored", () -> "ENDED".equals(record("events", "ONL-1").get("eventStatus").getAsString()));
        // The details screen closes only after the end has been stored.
        waitUntil("the details closed", running::isFinishing);
    }
}
