package ca.elvenix.smartclass.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ScheduleTimings.TeacherScheduleTimingsFragment;
import ca.elvenix.smartclass.leaveRequests.LeaveRequestFragment;

/** Issue 20: timetable, absent and late, early pickup, student pickup and staff leave, from the dashboard. */
public class RequestJobsTest extends RecordsScreens {

    @Test
    public void timetableShowsTheTeachersWeekOfASchedule() {
        TeacherScheduleTimingsFragment f = openTile(R.string.time_table, 0, TeacherScheduleTimingsFragment.class);
        waitUntil("the school schedules", () -> get(f, "results") != null);
        pick(f, R.id.et_batch_name, "Regular week");
        RecyclerView grid = f.requireView().findViewById(R.id.recyclerView);
        waitUntil("the week grid", () -> count(grid) == 4);
        View first = row(grid, 0);
        assertEquals("Period 1\n(08:30 - 09:30)", text(first, R.id.txt_periodname_with_time));
        assertEquals("Mathematics\nG5-G5-A", text(first, R.id.txt_slot_on_mon));
        assertEquals("", text(first, R.id.txt_slot_on_tue));
        assertEquals("Science\nG6-G6-B", text(row(grid, 3), R.id.txt_slot_on_tue));
    }

    /** The approvalStatus (or another attribute) of a stored alert. */
    private String attribute(String alertId, String name) {
        for (JsonObject a : stored("alerts")) {
            if (a.get("id").getAsString().equals(alertId)) {
                for (com.google.gson.JsonElement e : a.getAsJsonArray("alertAttributes")) {
                    if (name.equals(e.getAsJsonObject().get("attributeName").getAsString())) {
                        return e.getAsJsonObject().get("attributeValue").getAsString();
                    }
                }
            }
        }
        return null;
    }

    /** Opens the reject dialog of a row, sends the reason (none when empty) and returns the dialog. */
    private AlertDialog reject(View row, String reason) {
        row.findViewById(R.id.btn_notapprove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.et_message)).setText(reason);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void absentRequestIsApprovedAndLateArrivalRejectedWithAReason() {
        LeaveRequestFragment f = openTile(R.string.absent_late, 0, LeaveRequestFragment.class);
        RecyclerView absent = f.requireView().findViewById(R.id.changesrecycleview);
        waitUntil("the absent requests", () -> count(absent) == 2);
        View request = row(absent, 1);
        assertEquals("Olivia", text(request, R.id.txt_stu_name));
        assertEquals("Fever", text(request, R.id.txt_reason));
        request.findViewById(R.id.btn_approve).performClick();
        waitUntil("the approval", () -> "APPROVED".equals(attribute("ALR-1", "approvalStatus")));

        click(f, R.id.rb_late_arrival);
        RecyclerView late = f.requireView().findViewById(R.id.latearrivalrecycleview);
        waitUntil("the late-arrival requests", () -> count(late) == 2);
        reject(row(late, 1), "Not excused");
        waitUntil("the rejection", () -> "REJECTED".equals(attribute("ALR-2", "approvalStatus")));
        assertEquals("Not excused", attribute("ALR-2", "rejectReason"));
    }

    @Test
    public void rejectWithoutAReasonIsRefused() {
        LeaveRequestFragment f = openTile(R.string.absent_late, 0, LeaveRequestFragment.class);
        RecyclerView absent = f.requireView().findViewById(R.id.changesrecycleview);
        waitUntil("the absent requests", () -> count(absent) == 2);
        AlertDialog d = reject(row(absent, 1), "");
        assertEquals("Enter Reason", String.valueOf(((android.widget.EditText) d.findViewById(R.id.et_message)).getError()));
        assertTrue(d.isShowing());
        assertEquals("INITIATED", attribute("ALR-1", "approvalStatus"));
    }

    @Test
    public void absentAndLateHistoryOfAClassBetweenDates() {
        LeaveRequestFragment f = openTile(R.string.absent_late, 0, LeaveRequestFragment.class);
        click(f, R.id.rb_sub_pickup);
        waitUntil("the teacher's schedule", () -> get(f, "teacherBeans") != null);
        pick(f, R.id.linear_Grade, "G5");
        pick(f, R.id.linear_Section, "G5-A");
        click(f, R.id.linear_date);
        chooseDate(2025, 11, 1);
        click(f, R.id.linear_enddate);
        chooseDate(2025, 11, 30);
        RecyclerView history = f.requireView().findViewById(R.id.history);
        waitUntil("the history", () -> count(history) >= 2);
        assertEquals("Olivia", text(row(history, 1), R.id.txt_stu_name));
    }
}
