/*
 * Tests the attendance tile of the first seeded teacher through its current, previous and history
 * tabs, checking both what the screen shows and the attendance records the backend's store ends up
 * holding. Each test signs in anew and keeps the fragment's root view in screen, which the helpers
 * read. takeAttendance both submits today's attendance and returns the records it made, so
 * editsPreviousAttendance can continue from that state. The history tests depend on the seeded
 * November 2025 records, and the RFID tests turn on a teacher permission in the store before
 * signing in.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ViewAnimator;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import ca.elvenix.smartclass.attendance.AttendanceFragment;
import ca.elvenix.smartclass.attendance.details.AttendanceHistoryDetailsActivity;
import ca.elvenix.smartclass.dashboard.DashBoardFragment;

public class AttendanceTest extends ClassroomScreenTest {

    private View screen;

    /**
     * The grade selector is waited for because the schedule arrives from the network after the
     * fragment is shown; every test that calls this can then pick at once.
     */
    private void openAttendance() {
        HomeActivity home = signInAsFirstTeacher();
        screen = openTile(home, R.string.attendace, AttendanceFragment.class).getView();
        waitUntil("the schedule", () -> shown(screen.findViewById(R.id.linear_Grade)));
    }

    /** Current tab: today's first grade, section and slot; the first student is marked absent; Submit posts. */
    private List<JsonObject> takeAttendance() {
        openAttendance();
        pick(screen, R.id.linear_Grade, 0);
        pick(screen, R.id.linear_Section, 0);
        waitUntil("the roster", () -> rows(screen, R.id.rv_Students) > 0);
        String slot = pick(screen, R.id.linear_Time, 0);
        int students = rows(screen, R.id.rv_Students);
        // The name of row 0 is read before that row is marked, so the stored records can later be
        // told apart by full name.
        String absentee = text(row(screen.findViewById(R.id.rv_Students), 0), R.id.txt_StudentName);
        row(screen.findViewById(R.id.rv_Students), 0).findViewById(R.id.iv_Selection).performClick();
        tap(screen, R.id.txt_SubmitAttendance);

        AlertDialog confirm = (AlertDialog) latestDialog();
        // With, say, 5 students and one marked absent, the dialog must read 4 present, 1 absent
        // and 5 in total.
        assertEquals(String.valueOf(students - 1), text(confirm, R.id.txt_presentcount));
        assertEquals("1", text(confirm, R.id.txt_absentcount));
        assertEquals(String.valueOf(students), text(confirm, R.id.txt_totalcount));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Switching to the Previous tab is the sign that the submit was answered, so the store is
        // read only after this wait.
        waitUntil("the Previous tab", () -> ((RadioButton) screen.findViewById(R.id.rb_previous)).isChecked());

        // The slot text begins with the start time and " - " (for "08:30 - 09:30 Mathematics",
        // "08:30 - "), and only today's date is kept, so seeded records of other days or slots are
        // not counted; one record per student is expected.
        List<JsonObject> stored = store().collection("attendance").stream()
                .filter(r -> slot.startsWith(r.get("subjectStartTime").getAsString() + " - ")
                        && r.get("attendanceDate").getAsString().equals(ca.elvenix.smartclass.app.SmartClassApp.getInstance().currentDate()))
                .collect(Collectors.toList());
        assertEquals(students, stored.size());
        for (JsonObject r : stored) {
            String name = r.get("firstName").getAsString() + " " + r.get("lastName").getAsString();
            // The student's name is the assertion message, so a failure says whose status is
            // wrong.
            assertEquals(name, name.equals(absentee) ? "ABSENT" : "PRESENT", r.get("attendanceStatus").getAsString());
        }
        return stored;
    }

    @Test
    public void takesTodaysAttendance() {
        takeAttendance();
    }

    @Test
    public void theScheduleLoadsWhenTheAppIsLeftAndReopenedDuringTheLoad() throws Exception {
        // "call" is the fragment field that is non-null once the schedule request is sent; the app
        // is left and resumed before its answer is handled, and the schedule must still appear
        // with no dialog left showing.
        screen = openTileAndLeaveDuring(signInAsFirstTeacher(), R.string.attendace, AttendanceFragment.class, "call").getView();
        waitUntil("the schedule", () -> shown(screen.findViewById(R.id.linear_Grade)));
        waitUntil("no progress dialog", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
    }

    @Test
    public void asksForTheGradeBeforeTheSection() {
        openAttendance();
        // Opening the section before any grade is picked must only toast, leaving the class label
        // at its default.
        tap(screen, R.id.linear_Section);
        assertEquals(app.getString(R.string.select_grade), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.select_class_label), text(screen, R.id.txt_Class));
    }

    @Test
    public void editsPreviousAttendance() {
        List<JsonObject> stored = takeAttendance();
        // After the submit the screen sits on the Previous tab; picking grade, section and the
        // first slot again loads the attendance just recorded, whose summary must match one
        // absentee and no late student.
        waitUntil("the schedule", () -> shown(screen.findViewById(R.id.linear_Grade)));
        pick(screen, R.id.linear_Grade, 0);
        pick(screen, R.id.linear_Section, 0);
        pick(screen, R.id.linear_Time, 0);
        waitUntil("the recorded list and summary", () -> rows(screen, R.id.rv_Students) == stored.size()
                && !text(screen, R.id.student_total).isEmpty());
        assertEquals(String.valueOf(stored.size() - 1), text(screen, R.id.student_totalpresent));
        assertEquals("1", text(screen, R.id.student_totalabsent));
        assertEquals("0", text(screen, R.id.student_totallate));

        // The first tap turns the Edit button into Update; the row tap changes that student, and
        // the second tap sends the update, after which the app returns to the dashboard.
        tap(screen, R.id.txt_SubmitAttendance);
        assertEquals("Update", text(screen, R.id.txt_SubmitAttendance));
        String name = text(row(screen.findViewById(R.id.rv_Students), 0), R.id.txt_StudentName);
        row(screen.findViewById(R.id.rv_Students), 0).performClick();
        tap(screen, R.id.txt_SubmitAttendance);
        HomeActivity home = (HomeActivity) screen.getContext();
        waitUntil("the dashboard", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DashBoardFragment);
        // The changed record is found by full name among the records collected at the first
        // submit.
        JsonObject changed = stored.stream().filter(r -> name.equals(r.get("firstName").getAsString() + " " + r.get("lastName").getAsString()))
                .findFirst().get();
        assertEquals("PRESENT", changed.get("attendanceStatus").getAsString());
    }

    @Test
    public void editNeedsASection() {
        openAttendance();
        tap(screen, R.id.rb_previous);
        waitUntil("the schedule", () -> shown(screen.findViewById(R.id.linear_Grade)));
        tap(screen, R.id.txt_SubmitAttendance);
        // Without a section the edit does not start: a snackbar asks for the class and the button
        // keeps reading Edit.
        assertEquals(app.getString(R.string.select_class), snackbar(screen));
        assertEquals("Edit", text(screen, R.id.txt_SubmitAttendance));
    }

    /** History tab over the seeded November 2025 records of G5-A, Mathematics 08:30. */
    private void openHistory() {
        openAttendance();
        tap(screen, R.id.rb_history);
        waitUntil("the weekly schedule", () -> shown(screen.findViewById(R.id.linear_Grade)));
        // The range covers all of November 2025, so both seeded students of G5-A in the
        // Mathematics 08:30 slot have a row.
        pickDate(screen, R.id.date_Linear, 2025, 11, 1);
        pickDate(screen, R.id.end_date_Linear, 2025, 11, 30);
        assertEquals("G5", pick(screen, R.id.linear_Grade, 0));
        assertEquals("G5-A", pick(screen, R.id.linear_Section, 0));
        assertEquals("08:30 - 09:30 Mathematics", pick(screen, R.id.linear_Time, 0));
        waitUntil("the history rows", () -> rows(screen, R.id.rv_Students) == 2);
    }

    private View historyRow(String studentId) {
        // Only two rows are scanned, matching the count openHistory waits for.
        for (int i = 0; i < 2; i++) {
            View row = row(screen.findViewById(R.id.rv_Students), i);
            if (studentId.equals(text(row, R.id.student_id))) return row;
        }
        throw new AssertionError("no history row of " + studentId);
    }

    @Test
    public void showsEachStudentsHistory() {
        openHistory();
        View noah = historyRow("STU-002");
        assertEquals("Noah Singh", text(noah, R.id.txt_name));
        // Noah's counts read present 1, absent 1, late 0, and a total of 2, the sum of the three.
        assertEquals(List.of("1", "1", "0", "2"), List.of(text(noah, R.id.txt_present), text(noah, R.id.txt_absent),
                text(noah, R.id.txt_late), text(noah, R.id.txt_total)));
    }

    @Test
    public void historyAsksForTheSectionBeforeTheTime() {
        openAttendance();
        tap(screen, R.id.rb_history);
        waitUntil("the weekly schedule", () -> shown(screen.findViewById(R.id.linear_Grade)));
        pick(screen, R.id.linear_Grade, 0);
        tap(screen, R.id.linear_Time);
        assertEquals(app.getString(R.string.select_class), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensOneStudentsCalendar() {
        openHistory();
        historyRow("STU-001").performClick();
        AttendanceHistoryDetailsActivity details = next(AttendanceHistoryDetailsActivity.class);
        ViewAnimator pane = details.findViewById(R.id.viewAnimator);
        waitUntil("the calendar", () -> pane.getDisplayedChild() == 1);
        assertEquals("Olivia Brown", text(details, R.id.txt_title));
        // Each marker pairs a day with the drawable id drawn on it: Olivia is present on 3
        // November and late on 5 November.
        assertEquals(List.of("2025-11-03 " + R.drawable.present_back_circle, "2025-11-05 " + R.drawable.late_back_circle),
                markers(details.findViewById(R.id.calendarView)));
    }

    @Test
    public void rfidTeachersHaveNoCurrentTab() {
        // The permission is set before openAttendance signs in, so the sign-in answer already
        // carries it.
        store().teachers().get(0).userPermissions.getAsJsonObject("iotModules").addProperty("rfidStudentAttendance", true);
        openAttendance();
        assertFalse(shown(screen.findViewById(R.id.rb_current)));
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_previous)).isChecked());
        assertFalse(shown(screen.findViewById(R.id.linear_Time)));
    }

    @Test
    public void rfidTeachersOpenOneStudentsHistory() {
        store().teachers().get(0).userPermissions.getAsJsonObject("iotModules").addProperty("rfidStudentAttendance", true);
        openAttendance();
        tap(screen, R.id.rb_history);
        waitUntil("the weekly schedule", () -> shown(screen.findViewById(R.id.linear_Grade)));
        pickDate(screen, R.id.date_Linear, 2025, 11, 1);
        pickDate(screen, R.id.end_date_Linear, 2025, 11, 30);
        pick(screen, R.id.linear_Grade, 0);
        pick(screen, R.id.linear_Section, 0);
        // With RFID attendance there is no time selector, so the history rows load once the
        // section is picked.
        waitUntil("the history rows", () -> rows(screen, R.id.rv_Students) == 2);
        historyRow("STU-001").performClick();
        assertEquals("Olivia Brown", text(next(AttendanceHistoryDetailsActivity.class), R.id.txt_title));
    }
}
