/*
 * Checks the student information screens against the seeded classroom data. The tile's browser is
 * tested by grade and section, and the details activity through its profile and attendance tabs.
 * openStudents signs in and waits for the first section's rows; details builds on it by tapping a
 * student by name, switching the view pager and waiting for the wanted fragment. The screen field
 * holds the student fragment's root view and is shared by these helpers and the tests.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.List;

import ca.elvenix.smartclass.student.StudentFragment;
import ca.elvenix.smartclass.student.attendance_info.StudentAttendanceInfoFragment;
import ca.elvenix.smartclass.student.details.StudentDetailsActivity;
import ca.elvenix.smartclass.student.personal_info.StudentPersonalInfoFragment;

public class StudentInfoTest extends ClassroomScreenTest {

    private View screen;

    /** The tile's grid with the first grade and section of the teacher's timetable. */
    private void openStudents() {
        HomeActivity home = signInAsFirstTeacher();
        screen = openTile(home, R.string.student_info_new, StudentFragment.class).getView();
        waitUntil("the first section's students", () -> rows(screen, R.id.recyclerView_student_list) > 0);
    }

    @Test
    public void browsesTheTeachersClasses() {
        openStudents();
        assertEquals("G5", text(screen, R.id.txt_Grade));
        assertEquals("G5-A", text(screen, R.id.txt_Class));
        assertEquals(2, rows(screen, R.id.recyclerView_student_list));
        // pick returns the label chosen at index 1 of the section selector. That section's list
        // then shrinks to its single student.
        assertEquals("G5-B", pick(screen, R.id.linear_Section, 1));
        waitUntil("the other section's students", () -> rows(screen, R.id.recyclerView_student_list) == 1);
        assertEquals("Ava Tremblay", text(row(screen.findViewById(R.id.recyclerView_student_list), 0), R.id.txt_student_name));
    }

    /** Taps the student (G5-A) of that name and returns the details screen's fragment of that type. */
    private <T extends Fragment> T details(String name, Class<T> type) {
        openStudents();
        // The unbounded loop stops only at the matching row, so the name must be present in the
        // first section.
        for (int i = 0; ; i++) {
            View row = row(screen.findViewById(R.id.recyclerView_student_list), i);
            if (name.equals(text(row, R.id.txt_student_name))) {
                row.performClick();
                break;
            }
        }
        StudentDetailsActivity details = next(StudentDetailsActivity.class);
        ViewPager pager = details.findViewById(R.id.viewPager);
        // Page 0 holds the personal info tab; any other requested type goes to page 1, here the
        // attendance tab.
        pager.setCurrentItem(type == StudentPersonalInfoFragment.class ? 0 : 1);
        // The wait covers the moment the page's fragment joins the activity; the cast then takes
        // the first fragment of that type.
        waitUntil(type.getSimpleName(), () -> details.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(details.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void showsTheProfileAndMailsAParent() {
        View info = details("Noah Singh", StudentPersonalInfoFragment.class).getView();
        waitUntil("the profile", () -> text(info, R.id.txt_student_id).equals("STU-002"));
        assertEquals("Ravi Singh", text(info, R.id.txt_father_name));
        assertEquals("Priya Singh", text(info, R.id.txt_mother_name));
        assertEquals("4165550203", text(info, R.id.txt_mother_phone));

        tap(info, R.id.ll_mother_email);
        // Tapping the mother's email row must start a chooser that wraps an ACTION_SEND intent
        // holding her seeded address.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[] {"priya.singh@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void offersNoMailWithoutAnAddress() {
        View info = details("Olivia Brown", StudentPersonalInfoFragment.class).getView();
        waitUntil("the profile", () -> text(info, R.id.txt_student_id).equals("STU-001"));
        assertEquals(app.getString(R.string.na), text(info, R.id.txt_father_email));
        // When the father's email shows the N/A string, tapping its row must start no activity.
        tap(info, R.id.ll_father_email);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void showsTheMedicalConditionsOfAStudentWithAGuardian() {
        // A guardian record is added to the first student before the details open, and the medical
        // condition list must still show its one allergy.
        backend.Store.Parent aunt = new backend.Store.Parent();
        aunt.parentId = "PAR-090";
        aunt.firstName = "Grace";
        aunt.lastName = "Brown";
        aunt.relation = "Aunt";
        store().students().get(0).parents.add(aunt);
        View info = details("Olivia Brown", StudentPersonalInfoFragment.class).getView();
        waitUntil("the allergy", () -> rows(info, R.id.recyclerView_medicalCondition) == 1);
        assertEquals("Peanuts", text(row(info.findViewById(R.id.recyclerView_medicalCondition), 0), R.id.tv_source_item));
    }

    @Test
    public void showsTheStudentsAttendance() {
        StudentAttendanceInfoFragment tab = details("Olivia Brown", StudentAttendanceInfoFragment.class);
        View info = tab.getView();
        // Start and end dates in the same month bound the attendance range, and pickDate takes a
        // one-based month.
        pickDate(info, R.id.date_Linear, 2025, 11, 1);
        pickDate(info, R.id.end_date_Linear, 2025, 11, 30);
        // Child 1 of the view animator holds the weekly schedule, so this wait shows the range has
        // loaded.
        waitUntil("the weekly schedule", () -> ((ViewAnimator) info.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        assertEquals("08:30 - 09:30 Mathematics", pick(info, R.id.linear_Time, 0));
        // Each total reads as a count over the recorded days: of 2 days, 1 present, 0 absent and 1
        // late.
        waitUntil("the totals", () -> text(info, R.id.txt_present).equals("1/2 Present"));
        assertEquals("0/2 Absent", text(info, R.id.txt_absent));
        assertEquals("1/2 Late", text(info, R.id.txt_late));
        // Calendar markers are compared as date plus drawable resource id, so the present day and
        // the late day each carry their own background.
        assertEquals(List.of("2025-11-03 " + R.drawable.present_back_circle, "2025-11-05 " + R.drawable.late_back_circle),
                markers(info.findViewById(R.id.calendarView)));
    }
}
