/*
 * Drives the incident screen as a teacher: recording a new incident for a chosen student, refusing
 * a time outside school hours, showing the student's contacts, medical and incident history, and
 * listing and opening past incidents. openIncidents waits for the schedule and the school hours,
 * which the time check needs, and openWithStudent builds on it by choosing grade, section and then
 * the student in a dialog. The store starts with two incidents, so a new save makes three and a
 * refused one leaves two.
 */
package ca.elvenix.smartclass.incidents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.homework.ScreenTest;

/** Incident jobs from the dashboard tile "Incidents". */
public class IncidentJobsTest extends ScreenTest {

    private IncidentFragment openIncidents() {
        IncidentFragment f = openTile(R.string.incidents, IncidentFragment.class);
        // The school start time must be loaded before a time is picked, since the picked time is
        // checked against school hours.
        waitUntil("the schedule and school hours", () -> f.teacherBeans != null && f.schoolStarttime != null);
        return f;
    }

    /** Grade 5, section A, then the student in the dialog; waits for the student's details. */
    private IncidentFragment openWithStudent(String name) {
        IncidentFragment f = openIncidents();
        pick(f.linearGrade, "G5");
        pick(f.linearClass, "G5-A");
        AlertDialog dialog = dialog(AlertDialog.class);
        RecyclerView students = dialog.findViewById(R.id.recyclerview);
        waitUntil("the students", () -> rows(students).size() == 2);
        click(row(students, name).findViewById(R.id.iv_Selection));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The student's details load after the dialog is confirmed; a filled emergency-contact
        // first name marks them as present.
        waitUntil("the student's details", () -> f.etEcFirstName.getText().length() > 0);
        return f;
    }

    private void pickTime(IncidentFragment f, int hour, int minute) {
        click(f.linearTime);
        TimePickerDialog picker = dialog(TimePickerDialog.class);
        // updateTime sets the picker's value directly, and the positive button then hands it to
        // the fragment.
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private List<JsonObject> incidents() {
        return store().collection("incidents");
    }

    @Test
    public void recordAnIncidentForAStudent() throws Exception {
        IncidentFragment f = openWithStudent("Olivia");
        // Yesterday's date, later compared with its ISO form in the stored record.
        LocalDate day = LocalDate.now().minusDays(1);
        click(f.getView().findViewById(R.id.linear_date));
        pickDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        pickTime(f, 10, 15);
        // The time is shown with seconds, the same form in which it is stored.
        assertEquals("10:15:00", f.txtTime.getText().toString());
        f.et_incident_subject.setText("Bumped head in the gym");
        f.et_incident_desc.setText("Ice pack given, parents told.");
        attach(f.getActivity(), f.img_attachment, "gym.jpg");
        click(f.btnAssign);

        // Two seeded incidents plus the new one, so the new record is the third.
        waitUntil("the incident", () -> incidents().size() == 3);
        JsonObject i = incidents().get(2);
        assertEquals("Bumped head in the gym", i.get("title").getAsString());
        assertEquals("STU-001", i.getAsJsonArray("students").get(0).getAsJsonObject().get("studentId").getAsString());
        assertEquals(day.toString(), i.get("dateOfIncident").getAsString());
        assertEquals("10:15:00", i.get("timeOfIncident").getAsString());
        assertEquals("gym.jpg", i.getAsJsonArray("attachments").get(0).getAsJsonObject().get("fileName").getAsString());
        waitUntil("the answer", () -> "Incident recorded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful save the subject field is cleared for the next entry.
        assertEquals("", f.et_incident_subject.getText().toString());
    }

    @Test
    public void aTimeOutsideSchoolHoursIsRefused() {
        IncidentFragment f = openWithStudent("Olivia");
        pickTime(f, 17, 45);
        // A time after the school day is rejected by toast, and the time label goes back to its
        // placeholder.
        assertEquals("Invalid Time! Please select time in between  08:30 to 15:30", ShadowToast.getTextOfLatestToast());
        assertEquals(f.getString(R.string.select_time_label), f.txtTime.getText().toString());
        f.et_incident_subject.setText("Late pickup");
        click(f.btnAssign);
        // Assigning without a valid time is refused by snackbar, and the store still holds only
        // its two incidents.
        assertEquals(f.getString(R.string.please_select_time), snackbar(f.getActivity()));
        assertEquals(2, incidents().size());
    }

    @Test
    public void theChosenStudentsDetailsMedicalAndIncidentHistory() {
        IncidentFragment f = openWithStudent("Olivia");
        // The parent and emergency-contact first names come from the chosen student's record.
        assertEquals("Sarah", f.etPciFirstName.getText().toString());
        assertEquals("Emma", f.etEcFirstName.getText().toString());
        click(f.rb_med_hist);
        assertTrue(texts(f.recyclerView_medicalCondition).toString(), texts(f.recyclerView_medicalCondition).contains("Peanuts"));
        click(f.rb_incident_hist);
        waitUntil("the incident history", () -> f.recyclerView_incidenthist.getAdapter() != null);
        assertTrue(texts(f.recyclerView_incidenthist).contains("Allergic reaction at lunch"));
        // Child 1 of the history animator is the incident list.
        assertEquals(1, f.viewanim_studenthist.getDisplayedChild());
    }

    @Test
    public void pastIncidentsOfTheTeacherByMonth() {
        IncidentFragment f = openIncidents();
        click(f.rb_past_incident);
        waitUntil("the past incidents", () -> f.historyAdapter != null);
        List<String> shown = texts(f.rv_history_incident);
        assertTrue(shown.toString(), shown.contains("November 2026") && shown.contains("Scraped knee at recess"));
        // Past incidents are grouped under month headers, and the seeded incident absent here is
        // expected to be filtered out.
        assertFalse(shown.contains("Allergic reaction at lunch"));
    }

    @Test
    public void incidentDetailsFromARow() {
        IncidentFragment f = openIncidents();
        click(f.rb_past_incident);
        waitUntil("the past incidents", () -> f.historyAdapter != null);
        click(row(f.rv_history_incident, "Scraped knee at recess"));
        IncidentDetailsActivity d = next(IncidentDetailsActivity.class);
        // Waits on the contact field, which fills only once the student's details have loaded.
        waitUntil("the student's details", () -> text(d, R.id.et_ec_first_name).length() > 0);
        assertEquals("Scraped knee at recess", text(d, R.id.txt_incident_title_value));
        assertEquals("Noah Singh", text(d, R.id.txt_incident_name_value));
        assertEquals("Ravi", text(d, R.id.et_ec_first_name));
        assertTrue(texts((RecyclerView) d.findViewById(R.id.rvAttachments_incident)).contains("knee.jpg"));
    }
}
