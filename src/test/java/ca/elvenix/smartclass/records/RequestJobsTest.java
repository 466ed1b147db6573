/*
 * Drives the timetable, absent and late, early pickup, student pickup and staff leave screens,
 * checking the rows they show and the alerts they change in the store. Each request is an alert
 * whose alertAttributes array holds name and value pairs, and the attribute helpers read
 * approvalStatus, rejectReason and the rest from it. reject packages the dialog shared by the
 * absent, late and early pickup lists, and historyOfG5AInNovember sets the class-history filters
 * used by two screens. Gallery is registered as the media content provider so a picked photo
 * resolves to a real file for the substitute review. Staff leave is opened from the drawer menu,
 * not a tile.
 */
package ca.elvenix.smartclass.records;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ScheduleTimings.TeacherScheduleTimingsFragment;
import ca.elvenix.smartclass.leaveRequests.EarlyPickupFragment;
import ca.elvenix.smartclass.leaveRequests.LeaveRequestFragment;
import ca.elvenix.smartclass.leaveRequests.StudentPickupFragment;
import ca.elvenix.smartclass.leaveRequests.SubstitutePickupReviewActivity;
import ca.elvenix.smartclass.leaveRequestsForStaff.LeaveRequestForStaffFragment;

/** Timetable, absent and late, early pickup, student pickup and staff leave, from the dashboard. */
public class RequestJobsTest extends RecordsScreens {

    @Test
    public void timetableShowsTheTeachersWeekOfASchedule() {
        TeacherScheduleTimingsFragment f = openTile(R.string.time_table, 0, TeacherScheduleTimingsFragment.class);
        // The batch popup is opened only after the school schedules have arrived in results.
        waitUntil("the school schedules", () -> get(f, "results") != null);
        pick(f, R.id.et_batch_name, "Regular week");
        RecyclerView grid = f.requireView().findViewById(R.id.recyclerView);
        // Four rows, one per period, each holding one slot text per weekday and blank where the
        // teacher has no class.
        waitUntil("the week grid", () -> count(grid) == 4);
        View first = row(grid, 0);
        assertEquals("Period 1\n(08:30 - 09:30)", text(first, R.id.txt_periodname_with_time));
        // A slot reads the subject, a newline, then the grade and section joined by a hyphen.
        assertEquals("Mathematics\nG5-G5-A", text(first, R.id.txt_slot_on_mon));
        assertEquals("", text(first, R.id.txt_slot_on_tue));
        assertEquals("Science\nG6-G6-B", text(row(grid, 3), R.id.txt_slot_on_tue));
    }

    /** The approvalStatus (or another attribute) of a stored alert. */
    private String attribute(String alertId, String name) {
        // Scans the alerts by id and returns null when no alert has that id or the alert lacks the
        // attribute.
        for (JsonObject a : stored("alerts")) {
            if (a.get("id").getAsString().equals(alertId)) return attribute(a, name);
        }
        return null;
    }

    /**
     * First attribute with that name; its value is read as a string, so JSON-valued attributes
     * such as parentInfo come back as their text.
     */
    private static String attribute(JsonObject alert, String name) {
        for (com.google.gson.JsonElement e : alert.getAsJsonArray("alertAttributes")) {
            if (name.equals(e.getAsJsonObject().get("attributeName").getAsString())) {
                return e.getAsJsonObject().get("attributeValue").getAsString();
            }
        }
        return null;
    }

    /** Opens the reject dialog of a row, sends the reason (none when empty) and returns the dialog. */
    private AlertDialog reject(View row, String reason) {
        row.findViewById(R.id.btn_notapprove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reject button opens an AlertDialog, taken here as the latest dialog shown.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.et_message)).setText(reason);
        // The positive button is pressed even with an empty reason; the dialog is returned so
        // callers can check its error and whether it stayed open.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void absentRequestIsApprovedAndLateArrivalRejectedWithAReason() {
        LeaveRequestFragment f = openTile(R.string.absent_late, 0, LeaveRequestFragment.class);
        RecyclerView absent = f.requireView().findViewById(R.id.changesrecycleview);
        waitUntil("the absent requests", () -> count(absent) == 2);
        // Row 1 is Olivia's request, alert ALR-1, and approving it sets APPROVED on that alert.
        View request = row(absent, 1);
        assertEquals("Olivia", text(request, R.id.txt_stu_name));
        assertEquals("Fever", text(request, R.id.txt_reason));
        request.findViewById(R.id.btn_approve).performClick();
        waitUntil("the approval", () -> "APPROVED".equals(attribute("ALR-1", "approvalStatus")));

        // The late-arrival radio button shows a separate list of late requests.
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
        // An empty reason leaves the dialog showing with Enter Reason on the field, and ALR-1
        // stays INITIATED.
        AlertDialog d = reject(row(absent, 1), "");
        assertEquals("Enter Reason", String.valueOf(((android.widget.EditText) d.findViewById(R.id.et_message)).getError()));
        assertTrue(d.isShowing());
        assertEquals("INITIATED", attribute("ALR-1", "approvalStatus"));
    }

    @Test
    public void absentAndLateHistoryOfAClassBetweenDates() {
        LeaveRequestFragment f = openTile(R.string.absent_late, 0, LeaveRequestFragment.class);
        RecyclerView history = historyOfG5AInNovember(f);
        // Waits for at least two history rows; row 1 is Olivia's.
        waitUntil("the history", () -> count(history) >= 2);
        assertEquals("Olivia", text(row(history, 1), R.id.txt_stu_name));
    }

    @Test
    public void earlyPickupIsApprovedAndShownInTheClassHistory() {
        EarlyPickupFragment f = openTile(R.string.early_pickup, 0, EarlyPickupFragment.class);
        RecyclerView pending = f.requireView().findViewById(R.id.earlyrecycleview);
        waitUntil("the early pickup requests", () -> count(pending) == 2);
        View request = row(pending, 1);
        assertEquals("Noah", text(request, R.id.txt_stu_name));
        assertEquals("13:30", text(request, R.id.txt_pickup_time));
        request.findViewById(R.id.btn_approve).performClick();
        waitUntil("the approval", () -> "APPROVED".equals(attribute("ALR-3", "approvalStatus")));
        ViewAnimator shown = f.requireView().findViewById(R.id.leave_early_animater);
        // The animator's child 2 is shown once no pending request remains.
        waitUntil("no pending request left", () -> shown.getDisplayedChild() == 2);

        // The approved request then appears in the class history with status APPROVED.
        RecyclerView history = historyOfG5AInNovember(f);
        waitUntil("the history", () -> count(history) == 2);
        assertEquals("Noah", text(row(history, 1), R.id.txt_stu_name));
        assertEquals("APPROVED", text(row(history, 1), R.id.status));
    }

    @Test
    public void earlyPickupRejectNeedsAReason() {
        EarlyPickupFragment f = openTile(R.string.early_pickup, 0, EarlyPickupFragment.class);
        RecyclerView pending = f.requireView().findViewById(R.id.earlyrecycleview);
        waitUntil("the early pickup requests", () -> count(pending) == 2);
        AlertDialog d = reject(row(pending, 1), "");
        EditText reason = d.findViewById(R.id.et_message);
        assertEquals("Enter Reason", String.valueOf(reason.getError()));
        // The dialog is still open, so the reason is typed into it and the positive button pressed
        // again to send the rejection.
        reason.setText("Nobody to hand over to");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the rejection", () -> "REJECTED".equals(attribute("ALR-3", "approvalStatus")));
        assertEquals("Nobody to hand over to", attribute("ALR-3", "rejectReason"));
    }

    /** Opens the fragment's class history tab for G5-A from 1 to 30 November 2025; returns its list. */
    private RecyclerView historyOfG5AInNovember(Fragment f) {
        // rb_sub_pickup is the history tab on both the absent and late screen and the early pickup
        // screen.
        click(f, R.id.rb_sub_pickup);
        waitUntil("the teacher's schedule", () -> get(f, "teacherBeans") != null);
        pick(f, R.id.linear_Grade, "G5");
        pick(f, R.id.linear_Section, "G5-A");
        pickDate(f.requireView(), R.id.linear_date, 2025, 11, 1);
        pickDate(f.requireView(), R.id.linear_enddate, 2025, 11, 30);
        return f.requireView().findViewById(R.id.history);
    }

    /** Opens the student pickup tile, the given tab, and today's pickups of G5-A. */
    private StudentPickupFragment pickups(int tab) {
        StudentPickupFragment f = openTile(R.string.student_pickup, 0, StudentPickupFragment.class);
        waitUntil("the teacher's schedule", () -> get(f, "teacherBeans") != null);
        // The tab is clicked only after teacherBeans has loaded, then grade and section are
        // chosen.
        click(f, tab);
        pick(f, R.id.linear_Grade, "G5");
        pick(f, R.id.linear_Section, "G5-A");
        return f;
    }

    @Test
    public void parentPickupIsHandedOffFromTheStudentsCard() {
        StudentPickupFragment f = pickups(R.id.rb_pickup);
        RecyclerView list = f.requireView().findViewById(R.id.pick_up_recyclerView);
        waitUntil("today's parent pickups", () -> count(list) == 1);
        EditText search = f.requireView().findViewById(R.id.et_search);
        // The search filters the list at once: xyz leaves no rows, and lower-case noah still finds
        // Noah Singh, so the match ignores case.
        search.setText("xyz");
        assertEquals(0, count(list));
        search.setText("noah");
        assertEquals(1, count(list));
        View student = row(list, 0);
        assertEquals("Noah Singh", text(student, R.id.txt_student_name));
        student.performClick();
        // Tapping the student fills the card with the collecting parent, Ravi Singh, his relation
        // and phone, and ticks rb_parent_1.
        waitUntil("the student's card", () -> "Ravi Singh".equals(text(f.requireView(), R.id.txt_picked_up_name)));
        assertEquals("Father", text(f.requireView(), R.id.txt_relation));
        assertEquals("+14165550202", text(f.requireView(), R.id.txt_phone_no));
        assertTrue(((CheckBox) f.requireView().findViewById(R.id.rb_parent_1)).isChecked());
        click(f, R.id.btn_approve);
        // Approving sets APPROVED and a handOffStatus of completed on ALR-4, after which the
        // student leaves the list.
        waitUntil("the hand-off", () -> "APPROVED".equals(attribute("ALR-4", "approvalStatus")));
        assertEquals("completed", attribute("ALR-4", "handOffStatus"));
        waitUntil("no pickup left", () -> count(list) == 0);
    }

    @Test
    public void aPickupByTheMotherShowsHerOnTheCard() {
        // Before the screen opens, ALR-4's parentInfo value is replaced with a JSON string for the
        // mother, so the card should name her and tick the second parent box.
        for (JsonObject alert : stored("alerts")) {
            if (!"ALR-4".equals(alert.get("id").getAsString())) continue;
            for (com.google.gson.JsonElement e : alert.getAsJsonArray("alertAttributes")) {
                if ("parentInfo".equals(e.getAsJsonObject().get("attributeName").getAsString())) {
                    e.getAsJsonObject().addProperty("attributeValue", "{\"firstName\": \"Priya\", \"lastName\": \"Singh\", \"relation\": \"Mother\", \"countryPhoneCode\": \"+1\", \"phoneNo\": \"4165550203\"}");
                }
            }
        }
        StudentPickupFragment f = pickups(R.id.rb_pickup);
        RecyclerView list = f.requireView().findViewById(R.id.pick_up_recyclerView);
        waitUntil("today's parent pickups", () -> count(list) == 1);
        row(list, 0).performClick();
        waitUntil("the mother on the card", () -> "Priya Singh".equals(text(f.requireView(), R.id.txt_picked_up_name)));
        assertEquals("Mother", text(f.requireView(), R.id.txt_relation));
        assertTrue(((CheckBox) f.requireView().findViewById(R.id.rb_parent_2)).isChecked());
    }

    /** The device's media store, as the gallery answers a picked photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared static path returned in the _data column; the test sets it before any query
         * reaches the provider.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns one row with only the _data column, whatever uri, columns or filters
         * are passed.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows
         * changed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void substitutePickupGoesInReviewWithANewPhotoAndAComment() throws Exception {
        // A five-byte file under the app's cache directory is the photo the provider points to.
        File photo = new File(app.getCacheDir(), "substitute.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Storage permissions are granted so the review screen can read the picked file.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        StudentPickupFragment f = pickups(R.id.rb_substitute_pickup);
        RecyclerView list = f.requireView().findViewById(R.id.recyclerSubstitute_pickup);
        waitUntil("today's substitute pickups", () -> count(list) == 1);
        assertEquals("Sam Lee", text(row(list, 0), R.id.substitute_name));
        row(list, 0).findViewById(R.id.btn_inreview).performClick();

        SubstitutePickupReviewActivity review = next(SubstitutePickupReviewActivity.class);
        assertEquals("Sam Lee", text(review, R.id.substitute_name));
        assertEquals("Noah Singh", text(review, R.id.txt_student_name));
        review.findViewById(R.id.linaer_capture_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bGallery).performClick();
        shadowOf(review).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The comment is typed only after substitutePicUrl has been set.
        waitUntil("the photo's upload", () -> get(review, "substitutePicUrl") != null);
        type(review, R.id.et_comments_trans, "Checked his ID");
        review.findViewById(R.id.btn_send).performClick();
        // Sending both stores INREVIEW on ALR-5 and finishes the activity; the wait needs both.
        waitUntil("the review", () -> "INREVIEW".equals(attribute("ALR-5", "approvalStatus")) && review.isFinishing());
        assertEquals("Checked his ID", attribute("ALR-5", "comments"));
        // The substitute data is stored under the attribute name susbstituteBean and includes the
        // uploaded file's name.
        assertTrue(attribute("ALR-5", "susbstituteBean"), attribute("ALR-5", "susbstituteBean").contains("substitute.jpg"));
    }

    private LeaveRequestForStaffFragment staffLeave() {
        // Opens staff leave from the navigation drawer's nav_staff_leave item instead of a tile;
        // the fragment is then read from frame().
        home = signInAsFirstTeacher();
        ((NavigationView) home.findViewById(R.id.main_drawer)).getMenu().performIdentifierAction(R.id.nav_staff_leave, 0);
        waitUntil("the staff leave screen", () -> frame() instanceof LeaveRequestForStaffFragment);
        return (LeaveRequestForStaffFragment) frame();
    }

    private JsonObject staffRequest() {
        for (JsonObject a : stored("alerts")) {
            // First alert whose profileType attribute is STAFF, or null.
            if ("STAFF".equals(attribute(a, "profileType"))) return a;
        }
        return null;
    }

    @Test
    public void staffLeaveRequestIsSentAndListedInTheHistory() {
        LeaveRequestForStaffFragment f = staffLeave();
        assertEquals("Amelia Hart", text(f.requireView(), R.id.et_staff_name));
        click(f, R.id.send);
        // Sending with no dates puts Not Selected on the start date field.
        assertEquals("Not Selected", String.valueOf(((EditText) f.requireView().findViewById(R.id.edt_txt_start_date)).getError()));
        pickDate(f.requireView(), R.id.edt_txt_start_date, 2027, 1, 11);
        pickDate(f.requireView(), R.id.edt_txt_end_date, 2027, 1, 13);
        ((EditText) f.requireView().findViewById(R.id.et_reason)).setText("Conference");
        click(f, R.id.send);
        waitUntil("the request", () -> staffRequest() != null);
        assertEquals("LEAVE_REQUEST_EVENT", staffRequest().get("event").getAsString());
        assertEquals("STF-001", attribute(staffRequest(), "staffId"));
        assertEquals("2027-01-13", attribute(staffRequest(), "requestEndDate"));
        // Exactly one staff alert exists, so the refused first send stored nothing.
        assertEquals(1, stored("alerts").stream().filter(a -> "STAFF".equals(attribute(a, "profileType"))).count());

        click(f, R.id.rb_leave_request_history);
        pickDate(f.requireView(), R.id.linear_date, 2027, 1, 1);
        pickDate(f.requireView(), R.id.linear_enddate, 2027, 1, 31);
        RecyclerView history = f.requireView().findViewById(R.id.leaveRequestsHistory);
        // Two history rows for January 2027; row 1 is the new request, still INITIATED.
        waitUntil("the history", () -> count(history) == 2);
        View request = row(history, 1);
        assertEquals("Conference", text(request, R.id.txt_reason));
        assertEquals("2027-01-11", text(request, R.id.txt_start_date));
        assertEquals("INITIATED", text(request, R.id.status));
    }

    @Test
    public void staffLeaveHistoryNeedsAFromDateFirst() {
        LeaveRequestForStaffFragment f = staffLeave();
        click(f, R.id.rb_leave_request_history);
        // Tapping the end date before any from date shows a toast and no DatePickerDialog.
        click(f, R.id.linear_enddate);
        assertEquals("Please Select From Date", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }
}
