/*
 * Robolectric tests that drive the appointments screens as the first seeded teacher and check both
 * what the lists show and what the test store holds afterwards. Each test starts through openTab,
 * which signs in, opens the appointments tile and waits until the chosen tab's fragment sits in
 * the main fragment's frame. Actions go through list rows, dialog buttons and the create form.
 * Results are read back from the store (inviteStatus, record, storedTitled) inside waitUntil,
 * because the stored answer may land after the click returns. The creation tests reach
 * CreateAppointmentActivity from the schedule tab's add button, pick tomorrow on its calendar,
 * then fill invitee, time, duration and title before pressing create.
 */
package ca.elvenix.smartclass.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.appointment.details.AppointmentDetailActivity;
import ca.elvenix.smartclass.appointment.past.PastAppointmentFragment;
import ca.elvenix.smartclass.appointment.schedule.ScheduleAppointmentFragment;
import ca.elvenix.smartclass.appointment.upcoming.UpcomingAppointmentFragment;

/** Appointment jobs from the dashboard tile, against seed-appointments_events.json. */
public class AppointmentJobsTest extends ScreenTest {

    /**
     * Set by each openTab call and read afterwards for colour lookups and, in the creation test,
     * the home fragment manager, so it is only usable after openTab has run.
     */
    private HomeActivity home;

    /** Signs in, opens the appointments tile and returns the tab fragment shown after clicking tab (0: none). */
    private Fragment openTab(int tab, Class<? extends Fragment> type) {
        home = signInAsFirstTeacher();
        Fragment main = openTile(home, R.string.appointments, AppointmentMainFragment.class);
        assertTrue(main instanceof AppointmentMainFragment);
        // A tab of 0 skips the click and keeps the main fragment's default tab, which the schedule
        // tests rely on to get ScheduleAppointmentFragment.
        if (tab != 0) main.getView().findViewById(tab).performClick();
        // The child fragment is swapped in after the click, so the wait checks its type rather
        // than mere presence; the frame is then looked up again to return that instance.
        waitUntil(type.getSimpleName(), () -> type.isInstance(main.getChildFragmentManager().findFragmentById(R.id.frame)));
        return main.getChildFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void calendarMarksTheTeachersDaysAndConfirmsFromTheDayList() {
        Fragment schedule = openTab(0, ScheduleAppointmentFragment.class);
        View list = schedule.getView().findViewById(R.id.recycler_scheduleAppointments);
        // The day list shows today's appointment only; Parent meeting prep, which the creation
        // tests find on tomorrow, must be absent.
        waitUntil("today's appointment", () -> find(list, "Morning check-in") != null);
        assertNull(find(list, "Parent meeting prep"));
        View calendar = schedule.getView().findViewById(R.id.calenderView);
        TextView today = null;
        // Scans the calendar cells for today's day number; if several cells show that number, the
        // last one is kept.
        for (TextView v : texts(calendar)) if (v.getText().toString().equals(String.valueOf(LocalDate.now().getDayOfMonth()))) today = v;
        // A marked day is drawn in colorPrimary, the same rule that marked() applies.
        assertEquals("today is marked", home.getColor(R.color.colorPrimary), today.getCurrentTextColor());

        // The confirm button opens a dialog whose positive button confirms; the store is then
        // polled until STF-001's invite on APT-1 reads CONFIRMED.
        clickInRow(list, "Morning check-in", R.id.btn_confirm);
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the confirmation stored", () -> "CONFIRMED".equals(inviteStatus("APT-1", "STF-001")));

        // The form's own calendar must mark today as well, so the teacher's appointments are
        // loaded there too.
        schedule.getView().findViewById(R.id.fab_add).performClick();
        CreateAppointmentActivity form = next(CreateAppointmentActivity.class);
        waitUntil("the form's calendar", () -> marked(form.findViewById(R.id.calenderView), LocalDate.now()));
    }

    /** Whether the calendar marks that day of its shown month as having appointments. */
    private boolean marked(View calendar, LocalDate d) {
        // The first cell whose text equals the day number decides the answer; false when no cell
        // shows that number.
        for (TextView v : texts(calendar)) {
            if (v.getText().toString().equals(String.valueOf(d.getDayOfMonth()))) return v.getCurrentTextColor() == calendar.getContext().getColor(R.color.colorPrimary);
        }
        return false;
    }

    @Test
    public void upcomingDeclinesOneOccurrenceAndCancelsAWholeSeries() {
        Fragment upcoming = openTab(R.id.rb_upcoming, UpcomingAppointmentFragment.class);
        View list = upcoming.getView().findViewById(R.id.rv_upcoming);
        waitUntil("the week's appointments", () -> find(list, "Science review") != null && find(list, "Parent meeting prep") != null);

        // On this row's cancel dialog the negative button declines, so APT-2 stays stored and only
        // STF-001's invite status changes.
        clickInRow(list, "Parent meeting prep", R.id.btn_cancel);
        press(DialogInterface.BUTTON_NEGATIVE);
        waitUntil("the decline stored", () -> "DECLINED".equals(inviteStatus("APT-2", "STF-001")));

        // Here the positive button removes the whole series: both APT-3 and APT-4 must leave the
        // store before the row disappears from the list.
        clickInRow(list, "Science review", R.id.btn_cancel);
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the series deleted", () -> record("appointments", "APT-3") == null && record("appointments", "APT-4") == null);
        waitUntil("the row gone", () -> find(list, "Science review") == null);
    }

    @Test
    public void pastListsTheLastTwoMonthsNewestFirst() {
        Fragment past = openTab(R.id.rb_past, PastAppointmentFragment.class);
        View list = past.getView().findViewById(R.id.rv_past);
        waitUntil("past appointments", () -> find(list, "Term planning") != null);
        // Snapshot of the shown texts before scrolling; Morning check-in appearing before Term
        // planning shows the newest-first order.
        String shown = shownText(list);
        assertTrue(shown, shown.indexOf("Morning check-in") < shown.indexOf("Term planning"));
        RecyclerView rows = (RecyclerView) list;
        // Scrolling to the last adapter position makes the list bind the oldest row, which may not
        // have been laid out in the first snapshot.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil("the oldest one", () -> find(list, "Report card review") != null);
        // Checked against the pre-scroll snapshot: the upcoming Parent meeting prep must not
        // appear among past appointments.
        assertFalse(shown, shown.contains("Parent meeting prep"));
    }

    @Test
    public void detailsShowParticipantsAndDeclineTheSeries() {
        Fragment upcoming = openTab(R.id.rb_upcoming, UpcomingAppointmentFragment.class);
        View list = upcoming.getView().findViewById(R.id.rv_upcoming);
        waitUntil("the appointment", () -> find(list, "Parent meeting prep") != null);
        row(find(list, "Parent meeting prep")).performClick();
        AppointmentDetailActivity details = next(AppointmentDetailActivity.class);
        waitUntil("the details", () -> find(details.findViewById(R.id.rv_students), "Amelia") != null);
        assertEquals("Parent meeting prep", text(details, R.id.txt_title_value));
        // The invite is still INITIATED before any answer, and the confirm button is expected to
        // show alongside it.
        assertEquals("INITIATED", text(details, R.id.txt_confirm_value));
        assertTrue(shown(details.findViewById(R.id.btn_confirm)));

        // In the detail screen the cancel dialog's positive button declines STF-001's invite on
        // APT-2; once that is stored, the activity finishes itself.
        details.findViewById(R.id.btn_cancel).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the decline stored", () -> "DECLINED".equals(inviteStatus("APT-2", "STF-001")));
        waitUntil("the screen closed", details::isFinishing);
    }

    @Test
    public void anOrganiserSeesNoConfirmButtonOnTheirOwnAppointment() {
        Fragment upcoming = openTab(R.id.rb_upcoming, UpcomingAppointmentFragment.class);
        View list = upcoming.getView().findViewById(R.id.rv_upcoming);
        waitUntil("the appointment", () -> find(list, "Science review") != null);
        row(find(list, "Science review")).performClick();
        AppointmentDetailActivity details = next(AppointmentDetailActivity.class);
        waitUntil("the participants", () -> find(details.findViewById(R.id.rv_students), "Lucas") != null);
        // On Science review the test expects only cancel to be offered: confirm hidden, cancel
        // shown.
        assertFalse(shown(details.findViewById(R.id.btn_confirm)));
        assertTrue(shown(details.findViewById(R.id.btn_cancel)));
    }

    /** Opens the form from the calendar's add button and picks tomorrow once the teacher's appointments mark it. */
    private CreateAppointmentActivity openFormOnTomorrow() {
        CreateAppointmentActivity form = openForm();
        // pickTomorrow waits for tomorrow's mark, so the returned form has already loaded the
        // teacher's appointments and selected that day.
        pickTomorrow(form);
        return form;
    }

    private CreateAppointmentActivity openForm() {
        // Always opens the form from the default schedule tab and returns the
        // CreateAppointmentActivity started by the add button.
        Fragment schedule = openTab(0, ScheduleAppointmentFragment.class);
        click(schedule.getView().findViewById(R.id.fab_add));
        return next(CreateAppointmentActivity.class);
    }

    private void pickTomorrow(CreateAppointmentActivity form) {
        View calendar = form.findViewById(R.id.calenderView);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // When tomorrow falls in the next month, as on a month's last day, the calendar is paged
        // forward first so the day search below looks in the right month.
        if (tomorrow.getMonthValue() != LocalDate.now().getMonthValue()) click(calendar.findViewById(R.id.btn_next_month));
        String day = String.valueOf(tomorrow.getDayOfMonth());
        // Tomorrow holds Parent meeting prep, so its mark shows the appointments have arrived
        // before the day is clicked.
        waitUntil("tomorrow marked", () -> marked(calendar, tomorrow));
        // Every cell showing that day number is clicked, in layout order.
        for (TextView v : texts(calendar)) if (v.getText().toString().equals(day)) click(v);
    }

    /** Starts the form's appointment at hour:minute for the given duration. */
    private void pickStart(CreateAppointmentActivity form, int hour, int minute, int duration) {
        pickTime(form.findViewById(R.id.rl_start_time), hour, minute);
        // The duration list is picked by its label text, so duration is a string resource id such
        // as R.string.minute_30.
        click(form.findViewById(R.id.rl_duration));
        pick(form.getString(duration));
    }

    /** Invites the teacher Liam Chen at hour:minute for 30 minutes under title (empty: none typed). */
    private void fillWithTeacher(CreateAppointmentActivity form, int hour, int minute, String title) {
        // Invitee type first, then the teacher picker; its list fills asynchronously, hence the
        // wait before clicking the STF-002 row.
        click(form.findViewById(R.id.rl_userType));
        pick(form.getString(R.string.teacher));
        click(form.findViewById(R.id.rl_teacher_name));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View staff = picker.findViewById(R.id.recyclerview);
        waitUntil("the teachers", () -> find(staff, "Liam") != null);
        click(row(find(staff, "Liam")));
        // The picker's positive button commits the chosen teacher to the form.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        pickStart(form, hour, minute, R.string.minute_30);
        type(form, R.id.title, title);
    }

    private JsonObject storedTitled(String title) {
        // Scans under the collection's lock, as record does; the first appointmentTitle match
        // wins, and null means nothing saved yet.
        synchronized (store().collection("appointments")) {
            for (JsonObject o : store().collection("appointments")) if (title.equals(o.get("appointmentTitle").getAsString())) return o;
        }
        return null;
    }

    @Test
    public void createsAnAudioAppointmentWithAnotherTeacher() {
        CreateAppointmentActivity form = openFormOnTomorrow();
        // Before anything is filled, the form's day list already shows tomorrow's Parent meeting
        // prep.
        assertTrue(shownText(form.findViewById(R.id.recycler_scheduleAppointments)).contains("Parent meeting prep"));
        fillWithTeacher(form, 14, 0, "Lesson swap");
        // Ticking audio conference is what the stored subtype TELE_CONFERENCE_EVENT is checked
        // against below.
        click(form.findViewById(R.id.chk_audio_conference));
        click(form.findViewById(R.id.btn_create_tappointment));
        waitUntil("the appointment stored", () -> storedTitled("Lesson swap") != null);
        JsonObject a = storedTitled("Lesson swap");
        assertEquals(LocalDate.now().plusDays(1).toString(), a.get("appointmentStartDate").getAsString());
        // Start 14:00 plus the 30 minutes chosen in fillWithTeacher gives end 14:30; fromId is the
        // signed-in teacher, STF-001.
        assertEquals("14:00-14:30 TELE_CONFERENCE_EVENT STF-001", a.get("appointmentStartTime").getAsString() + "-"
                + a.get("appointmentEndTime").getAsString() + " " + a.get("appointmentSubType").getAsString() + " "
                + a.getAsJsonObject("fromId").get("profileId").getAsString());
        // The first invitee is the teacher picked in the dialog, STF-002.
        assertEquals("STF-002", a.getAsJsonArray("invitedIds").get(0).getAsJsonObject().get("profileId").getAsString());
        waitUntil("the form closed", form::isFinishing);
        SuperRecyclerView day = form.findViewById(R.id.recycler_scheduleAppointments);
        // The finished form's day list reloads to two items: Parent meeting prep and the new
        // appointment.
        waitUntil("the day's list reloaded with it", () -> day.getAdapter().getItemCount() == 2);

        // The appointments main fragment sits in the home activity's frame; switching it to
        // upcoming must list the new appointment.
        Fragment main = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        click(main.getView().findViewById(R.id.rb_upcoming));
        waitUntil("the new appointment listed", () -> main.getChildFragmentManager().findFragmentById(R.id.frame) instanceof UpcomingAppointmentFragment
                && find(main.getChildFragmentManager().findFragmentById(R.id.frame).getView(), "Lesson swap") != null);
    }

    @Test
    public void createRefusesNoTitleNoDayOutOfSchoolHoursAndOverlaps() {
        CreateAppointmentActivity form = openForm();
        // An empty title and no day yet, so the first two checks can fire in turn.
        fillWithTeacher(form, 14, 0, "");
        click(form.findViewById(R.id.btn_create_tappointment));
        // The title is checked first, and its error sits on the title field rather than in a
        // snackbar.
        assertEquals(form.getString(R.string.enter_title), String.valueOf(((TextView) form.findViewById(R.id.title)).getError()));

        type(form, R.id.title, "Too early");
        click(form.findViewById(R.id.btn_create_tappointment));
        // With a title but no day chosen, the snackbar asks for a date.
        assertEquals(form.getString(R.string.please_select_date), snackbar(form));

        pickTomorrow(form);
        // 07:00 lies before both accepted opening times below.
        pickTime(form.findViewById(R.id.rl_start_time), 7, 0);
        click(form.findViewById(R.id.btn_create_tappointment));
        // The school's hours, or the form's 08:00-17:00 when the school's answer isn't held yet.
        String refused = snackbar(form);
        assertTrue(refused, form.getString(R.string.select_time_btw_8_to_5, "08:30", "15:30").equals(refused)
                || form.getString(R.string.select_time_btw_8_to_5, "08:00", "17:00").equals(refused));

        // Tomorrow holds Parent meeting prep, 10:00 to 10:30.
        pickTime(form.findViewById(R.id.rl_start_time), 10, 15);
        click(form.findViewById(R.id.btn_create_tappointment));
        // 10:15 with the 30-minute duration from fillWithTeacher runs to 10:45, inside
        // 10:00-10:30, so a different time is asked for.
        assertEquals(form.getString(R.string.select_diffrent_time), snackbar(form));
        pickStart(form, 10, 0, R.string.minute_60);
        click(form.findViewById(R.id.btn_create_tappointment));
        // 10:00 for 60 minutes starts at the same moment as the other appointment and is refused
        // the same way.
        assertEquals(form.getString(R.string.select_diffrent_time), snackbar(form));
        pickStart(form, 9, 50, R.string.minute_60);
        click(form.findViewById(R.id.btn_create_tappointment));
        // 09:50 starts in free time but 60 minutes run to 10:50 across the other appointment, so a
        // different duration is asked for instead.
        assertEquals(form.getString(R.string.select_diffrent_duration), snackbar(form));
        // None of the refused attempts reached the store.
        assertNull(storedTitled("Too early"));

        // A start of 09:30 for 30 minutes ends at 10:00, and an end equal to the other's start is
        // accepted.
        pickStart(form, 9, 30, R.string.minute_30);   // ends as the other starts
        click(form.findViewById(R.id.btn_create_tappointment));
        waitUntil("the touching appointment stored", () -> storedTitled("Too early") != null);
    }

    @Test
    public void aMemberWithoutLessonsBooksTheTimeOfACancelledAppointment() {
        // Moving every STF-001 timetable lesson to STF-002 leaves the signed-in teacher without
        // lessons.
        for (backend.Store.Lesson l : store().timetable()) if (l.staffId.equals("STF-001")) l.staffId = "STF-002";
        // Marking every appointment CANCELLED frees 10:00-10:30 tomorrow, so 10:15, refused in the
        // validation test, is expected to be stored here.
        synchronized (store().collection("appointments")) {
            for (JsonObject o : store().collection("appointments")) o.addProperty("status", "CANCELLED");
        }
        CreateAppointmentActivity form = openFormOnTomorrow();
        fillWithTeacher(form, 10, 15, "Room swap");
        click(form.findViewById(R.id.btn_create_tappointment));
        waitUntil("the appointment stored", () -> storedTitled("Room swap") != null);
    }
}
