/*
 * Covers the teacher diary's personal and student note pages, reached from the dashboard tile. It
 * checks the records written to the backend's notes collection and, for a reminder, to the device
 * calendar. openPersonalNotes signs in, opens the diary and waits for a given number of personal
 * rows, while page fetches one of the diary's child fragments once its view exists. The home and
 * diary fields are set by openPersonalNotes and used by later steps, and chosen is set by
 * newStudentNote for the add test. Each test starts from three note records, two of them listed on
 * the personal page.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

import ca.elvenix.smartclass.teacher_diary.TeacherDiaryFragment;
import ca.elvenix.smartclass.teacher_diary.personal_notes.PersonalNotesFragment;
import ca.elvenix.smartclass.teacher_diary.personal_notes.add.AddPersonalNotesActivity;
import ca.elvenix.smartclass.teacher_diary.student_notes.StudentsNotesFragment;
import ca.elvenix.smartclass.teacher_diary.student_notes.add.AddStudentNotesActivity;

/** Teacher diary: personal notes (list, add with a reminder, edit) and student notes (sheet, add), from the dashboard tile. */
public class TeacherDiaryTest extends DeskScreenTest {

    private HomeActivity home;
    private TeacherDiaryFragment diary;

    private <T extends Fragment> T page(Class<T> type) {
        // A child fragment counts only once its view exists, because callers read rows from
        // getView right after.
        waitUntil(type.getSimpleName(), () -> diary.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(diary.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private PersonalNotesFragment openPersonalNotes(int rows) {
        home = signInAsFirstTeacher();
        diary = openTile(home, R.string.teacher_diary, TeacherDiaryFragment.class);
        PersonalNotesFragment notes = page(PersonalNotesFragment.class);
        // The expected row count is passed in, so the wait ends only when the list is filled and
        // not as soon as the fragment appears.
        waitUntil("the personal notes", () -> rows(notes.getView(), R.id.recyclerView) == rows);
        return notes;
    }

    private String note(Fragment page, int listId, int position) {
        return text(row(page.getView().findViewById(listId), position), R.id.txt_long_msg);
    }

    @Test
    public void personalNotesAreListedNewestFirstAndANoteWithAReminderIsAdded() {
        useDeviceCalendar();
        PersonalNotesFragment notes = openPersonalNotes(2);
        // Row 0 must be the science fair note.
        assertEquals("Plan the science fair", note(notes, R.id.recyclerView, 0));

        diary.getView().findViewById(R.id.fab_personal_notes).performClick();
        AddPersonalNotesActivity form = next(AddPersonalNotesActivity.class);
        type(root(form), R.id.msg, "Call the museum");
        // The reminder day is two days after the test's current date, and pickDate takes its month
        // one-based, hence the added 1.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickDate(root(form), R.id.et_remind, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        form.findViewById(R.id.et_remind_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set to 14:05 and confirmed, and the field then shows it in 12-hour form as
        // 02:05 PM.
        time.updateTime(14, 5);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02:05 PM", text(root(form), R.id.et_remind_time));
        form.findViewById(R.id.sendfeedback).performClick();

        // The new note becomes the fourth record after the three already there, so it is read at
        // index 3.
        waitUntil("the note", () -> records("notes").size() == 4);
        waitUntil("the form to close", form::isFinishing);
        JsonObject saved = records("notes").get(3);
        assertEquals("Call the museum", saved.get("message").getAsString());
        assertEquals("STAFF", saved.get("feedbackType").getAsString());
        // %tF formats the chosen day as year-month-day, and T14:05:00 adds the picked time with
        // zero seconds.
        assertEquals(String.format(Locale.US, "%tF", day) + "T14:05:00", saved.get("remindMeOn").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Exactly one calendar event must carry the note text as its description under the test
        // calendar id, with a reminder 30 minutes before it.
        assertEquals(1, DeviceCalendar.events.size());
        assertEquals("Call the museum", DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.DESCRIPTION));
        assertEquals(DeviceCalendar.CALENDAR_ID, (long) DeviceCalendar.events.get(0).getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(30, (int) DeviceCalendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void aPersonalNoteIsEditedAndTheDiaryReloads() {
        PersonalNotesFragment notes = openPersonalNotes(2);
        // Row 1's edit button opens the lab kits note, which is record 0 in the store, so list
        // order and store order differ.
        row(notes.getView().findViewById(R.id.recyclerView), 1).findViewById(R.id.img_edit).performClick();
        AddPersonalNotesActivity form = next(AddPersonalNotesActivity.class);
        assertEquals("Order new lab kits", text(root(form), R.id.msg));
        assertEquals(form.getString(R.string.update), text(root(form), R.id.sendfeedback));
        type(root(form), R.id.msg, "Order new lab kits and goggles");
        form.findViewById(R.id.sendfeedback).performClick();
        waitUntil("the form to close", form::isFinishing);
        assertEquals("Order new lab kits and goggles", records("notes").get(0).get("message").getAsString());
        // The edit updates the record in place, and the count stays at three.
        assertEquals(3, records("notes").size());

        // The result the form set is handed to the home activity through its shadow, after which
        // the reloaded page must list the edited text first.
        shadowOf(home).receiveResult(new Intent(home, AddPersonalNotesActivity.class), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        PersonalNotesFragment reloaded = page(PersonalNotesFragment.class);
        waitUntil("the reloaded notes", () -> rows(reloaded.getView(), R.id.recyclerView) == 2
                && note(reloaded, R.id.recyclerView, 0).equals("Order new lab kits and goggles"));
    }

    @Test
    public void anEmptyNoteIsRefused() {
        openPersonalNotes(2);
        diary.getView().findViewById(R.id.fab_personal_notes).performClick();
        AddPersonalNotesActivity form = next(AddPersonalNotesActivity.class);
        // Sending an empty message sets the enter-message error on the field and writes nothing,
        // so the count stays at three.
        form.findViewById(R.id.sendfeedback).performClick();
        assertEquals(form.getString(R.string.enter_msg), String.valueOf(((EditText) form.findViewById(R.id.msg)).getError()));
        assertEquals(3, records("notes").size());
    }

    @Test
    public void aStudentsNotesOpenInTheSheet() {
        openPersonalNotes(2);
        StudentsNotesFragment students = page(StudentsNotesFragment.class);
        waitUntil("the students with notes", () -> rows(students.getView(), R.id.recyclerView) == 2);
        // Tapping the main area of row 1 fills the sheet's feedback list with that student's
        // single note.
        View olivia = row(students.getView().findViewById(R.id.recyclerView), 1);
        assertEquals("Olivia Brown", text(olivia, R.id.txt_StudentName));
        olivia.findViewById(R.id.main_Linear).performClick();
        waitUntil("the student's notes", () -> rows(students.getView(), R.id.recyclerViewFeedback) == 1);
        assertEquals("Olivia Brown", text(students.getView(), R.id.student_name));
        assertEquals("Great progress in fractions", note(students, R.id.recyclerViewFeedback, 0));
    }

    private String chosen;

    /** The student-note form from the diary: grade G5, section G5-B, Mathematics, the first student chosen. */
    private AddStudentNotesActivity newStudentNote() {
        openPersonalNotes(2);
        diary.getView().findViewById(R.id.fab_student_notes).performClick();
        AddStudentNotesActivity form = next(AddStudentNotesActivity.class);
        // Each pick chooses by label; picking the subject opens the student selection dialog
        // fetched next.
        pick(root(form), R.id.linear_Grade, "G5");
        pick(root(form), R.id.linear_Section, "G5-B");
        pick(root(form), R.id.linear_Subject, "Mathematics");
        AlertDialog students = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = students.findViewById(R.id.recyclerview);
        waitUntil("the class", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View first = row(list, 0);
        chosen = text(first, R.id.txt_StudentName);
        // Selecting the first student stores its name in chosen, and confirming plus idling lets
        // the dialog close and the form take the choice.
        first.findViewById(R.id.iv_Selection).performClick();
        students.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    @Test
    public void aNewSectionDropsTheStudentChosenInTheOldOne() {
        AddStudentNotesActivity form = newStudentNote();
        // Switching section after choosing a student drops that choice, so sending shows the
        // select-student snackbar and adds no record.
        pick(root(form), R.id.linear_Section, "G5-A");
        type(root(form), R.id.msg, "Needs help with long division");
        form.findViewById(R.id.sendfeedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.select_student), snackbar(form));
        assertEquals(3, records("notes").size());
    }

    @Test
    public void aNoteAboutAStudentIsAdded() {
        AddStudentNotesActivity form = newStudentNote();
        type(root(form), R.id.msg, "Needs help with long division");
        form.findViewById(R.id.sendfeedback).performClick();

        waitUntil("the note", () -> records("notes").size() == 4);
        JsonObject saved = records("notes").get(3);
        assertEquals("STUDENT", saved.get("feedbackType").getAsString());
        // The saved note keeps the section and subject picked in the form.
        assertEquals("G5-B", saved.get("sectionId").getAsString());
        assertEquals("Mathematics", saved.get("subjectName").getAsString());
        // Only the first name is checked, as the start of the full name shown in the dialog.
        assertTrue(chosen.startsWith(saved.get("firstName").getAsString()));
        assertEquals("Needs help with long division", saved.get("message").getAsString());
    }
}
