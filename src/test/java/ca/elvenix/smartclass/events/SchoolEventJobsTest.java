/*
 * Drives the school-events screen as a signed-in teacher against seeded events, first through the
 * dashboard tile and then through a tapped push notification. The first test checks how events are
 * split between the today list and the upcoming list, opens one event's details and its
 * attachment, then switches tabs. The second builds HomeActivity with notification extras and
 * expects it to land on the events screen with the upcoming tab already chosen. Each wait polls
 * until the asynchronous load shows the expected row, so the assertions run only after the data
 * has arrived.
 */
package ca.elvenix.smartclass.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.fcm.FirebaseMessaging;
import ca.elvenix.smartclass.appointment.ScreenTest;
import ca.elvenix.smartclass.events.school_events.SchoolEventsFragment;
import ca.elvenix.smartclass.events.school_events.details.SchoolEventDetailsActivity;

/** School events from the dashboard tile, against the seeded school events. */
public class SchoolEventJobsTest extends ScreenTest {

    @Test
    public void todayAndUpcomingSchoolEventsWithDetailsAndFiles() {
        HomeActivity home = signInAsFirstTeacher();
        Fragment events = openTile(home, R.string.school_events, SchoolEventsFragment.class);
        assertEquals(SchoolEventsFragment.class, events.getClass());
        View today = events.getView().findViewById(R.id.recyclerViewToday);
        waitUntil("today's event", () -> find(today, "Sports day") != null);
        // The upcoming event must not appear in the today list; this is checked after the wait, so
        // the list has already loaded.
        assertNull(find(today, "Science fair"));

        // Clicking the row that holds the title opens the details activity, which the test then
        // takes as the next started activity.
        row(find(today, "Sports day")).performClick();
        SchoolEventDetailsActivity details = next(SchoolEventDetailsActivity.class);
        assertEquals("Sports day", text(details, R.id.txt_title_value));
        assertEquals("10:00", text(details, R.id.txt_start_time_value));
        // The attachments load apart from the detail fields, so they get their own wait.
        waitUntil("the attachment", () -> find(details.findViewById(R.id.rvAttachments), "sports-day-plan.pdf") != null);

        // The radio button swaps the screen to the upcoming list, which is a separate RecyclerView
        // from the today one.
        events.getView().findViewById(R.id.rb_upcoming).performClick();
        View upcoming = events.getView().findViewById(R.id.recyclerViewUpcoming);
        waitUntil("the upcoming event", () -> find(upcoming, "Science fair") != null);
        assertNotNull(find(upcoming, "Science fair"));
    }

    @Test
    public void aTappedNotificationOpensThatSchoolEvent() {
        signInAsFirstTeacher();
        // Together the three extras mark the tap as an events notification on the school channel
        // for one event id, so HomeActivity, built after sign-in, routes straight to the school
        // events.
        Intent tap = new Intent(app, HomeActivity.class).putExtra(FirebaseMessaging.EVENT, FirebaseMessaging.EVENTS)
                .putExtra(FirebaseMessaging.CHANNEL_TYPE, FirebaseMessaging.SCHOOL).putExtra(FirebaseMessaging.NOTIFICATION_ID, "SEV-2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        Fragment events = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(SchoolEventsFragment.class, events.getClass());
        View upcoming = events.getView().findViewById(R.id.recyclerViewUpcoming);
        waitUntil("the notified upcoming event", () -> find(upcoming, "Science fair") != null);
        // The screen must pick the upcoming tab on its own, because the notified event is not
        // today's.
        assertTrue(((RadioButton) events.getView().findViewById(R.id.rb_upcoming)).isChecked());
    }
}
