package ca.elvenix.smartclass.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.appointment.ScreenTest;
import ca.elvenix.smartclass.events.class_events.ClassEventsFragment;

/** Class events from the dashboard tile, against the seeded class events. */
public class ClassEventJobsTest extends ScreenTest {

    @Test
    public void todayAndUpcomingListTheTeachersOwnClassEvents() {
        HomeActivity home = signInAsFirstTeacher();
        Fragment events = openTile(home, R.string.class_events);
        assertEquals(ClassEventsFragment.class, events.getClass());
        View today = events.getView().findViewById(R.id.recyclerViewToday);
        waitUntil("today's own event", () -> find(today, "Math quiz") != null);
        assertNull("another teacher's event", find(today, "English recital"));
        assertTrue("add button with createEvents", shown(events.getView().findViewById(R.id.fav_add)));

        events.getView().findViewById(R.id.rb_upcoming).performClick();
        View upcoming = events.getView().findViewById(R.id.recyclerViewUpcoming);
        waitUntil("the upcoming series", () -> find(upcoming, "Lab safety") != null);
    }
}
