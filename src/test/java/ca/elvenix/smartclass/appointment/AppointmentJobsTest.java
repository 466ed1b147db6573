package ca.elvenix.smartclass.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.LocalDate;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.appointment.details.AppointmentDetailActivity;
import ca.elvenix.smartclass.appointment.past.PastAppointmentFragment;
import ca.elvenix.smartclass.appointment.schedule.ScheduleAppointmentFragment;
import ca.elvenix.smartclass.appointment.upcoming.UpcomingAppointmentFragment;

/** Appointment jobs from the dashboard tile, against seed-appointments_events.json. */
public class AppointmentJobsTest extends ScreenTest {

    private HomeActivity home;

    /** Signs in, opens the appointments tile and returns the tab fragment shown after clicking tab (0: none). */
    private Fragment openTab(int tab, Class<? extends Fragment> type) {
        home = signInAsFirstTeacher();
        Fragment main = openTile(home, R.string.appointments);
        assertTrue(main instanceof AppointmentMainFragment);
        if (tab != 0) main.getView().findViewById(tab).performClick();
        waitUntil(type.getSimpleName(), () -> type.isInstance(main.getChildFragmentManager().findFragmentById(R.id.frame)));
        return main.getChildFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void calendarMarksTheTeachersDaysAndConfirmsFromTheDayList() {
        Fragment schedule = openTab(0, ScheduleAppointmentFragment.class);
        View list = schedule.getView().findViewById(R.id.recycler_scheduleAppointments);
        waitUntil("today's appointment", () -> find(list, "Morning check-in") != null);
        assertNull(find(list, "Parent meeting prep"));
        View calendar = schedule.getView().findViewById(R.id.calenderView);
        TextView today = null;
        for (TextView v : texts(calendar)) if (v.getText().toString().equals(String.valueOf(LocalDate.now().getDayOfMonth()))) today = v;
        assertEquals("today is marked", home.getColor(R.color.colorPrimary), today.getCurrentTextColor());

        clickInRow(list, "Morning check-in", R.id.btn_confirm);
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the confirmation stored", () -> "CONFIRMED".equals(inviteStatus("APT-1", "STF-001")));

        schedule.getView().findViewById(R.id.fab_add).performClick();
        next(CreateAppointmentActivity.class);
    }

    @Test
    public void upcomingDeclinesOneOccurrenceAndCancelsAWholeSeries() {
        Fragment upcoming = openTab(R.id.rb_upcoming, UpcomingAppointmentFragment.class);
        View list = upcoming.getView().findViewById(R.id.rv_upcoming);
        waitUntil("the week's appointments", () -> find(list, "Science review") != null && find(list, "Parent meeting prep") != null);

        clickInRow(list, "Parent meeting prep", R.id.btn_cancel);
        press(DialogInterface.BUTTON_NEGATIVE);
        waitUntil("the decline stored", () -> "DECLINED".equals(inviteStatus("APT-2", "STF-001")));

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
        String shown = shownText(list);
        assertTrue(shown, shown.indexOf("Morning check-in") < shown.indexOf("Term planning"));
        RecyclerView rows = (RecyclerView) list;
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil("the oldest one", () -> find(list, "Report card review") != null);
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
        assertEquals("INITIATED", text(details, R.id.txt_confirm_value));
        assertTrue(shown(details.findViewById(R.id.btn_confirm)));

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
        assertFalse(shown(details.findViewById(R.id.btn_confirm)));
        assertTrue(shown(details.findViewById(R.id.btn_cancel)));
    }
}
