package ca.elvenix.smartclass.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import ca.elvenix.smartclass.R;

/** Homework jobs from the dashboard tile "Assignments". */
public class HomeworkJobsTest extends ScreenTest {

    private HomeWorkFragment openHomework() {
        HomeWorkFragment f = openTile(R.string.assignments, HomeWorkFragment.class);
        waitUntil("the schedule", () -> f.teacherBeans != null);
        return f;
    }

    private void pickClass(HomeWorkFragment f, String grade, String section, String subject) {
        click(f.linearGrade);
        pick(f.listPopupWindow, grade);
        click(f.linearSection);
        pick(f.listPopupWindow, section);
        click(f.linearSubject);
        pick(f.listPopupWindow, subject);
    }

    private List<JsonObject> homework() {
        return store().collection("homework");
    }

    @Test
    public void assignHomeworkToAClass() throws Exception {
        HomeWorkFragment f = openHomework();
        pickClass(f, "G5", "G5-A", "Mathematics");
        waitUntil("the students", () -> f.studentListBeans != null);
        LocalDate due = LocalDate.now().plusDays(7);
        click(f.linear_start_date);
        pickDate(due.getYear(), due.getMonthValue(), due.getDayOfMonth());
        f.title.setText("Long division");
        f.getActivity().<com.chinalwb.are.AREditText>findViewById(R.id.arEditText).setText("Do page 12");
        attach(f.getActivity(), f.ivAttachFile, "page12.pdf");
        assertEquals("page12.pdf", f.selectedFiles.get(0).getFileName());
        click(f.btnAssign);

        waitUntil("the Previous tab", () -> f.childViewAnimator.getDisplayedChild() == 1 && f.previousHomeWorkAdapter != null);
        assertTrue(texts(f.rvPreviousHomework).contains("Long division"));
        JsonObject hw = homework().get(homework().size() - 1);
        assertEquals("Long division", hw.get("title").getAsString());
        assertEquals("SECTION", hw.get("homeWorkType").getAsString());
        assertEquals(due.toString(), hw.get("hwSubmitDate").getAsString());
        assertTrue(hw.get("hwAssignment").getAsString().contains("Do page 12"));
        assertEquals("page12.pdf", hw.getAsJsonArray("files").get(0).getAsJsonObject().get("fileName").getAsString());
        assertEquals(1, store().collection("files").size());
        assertEquals(2, store().collection("homework_submissions").stream()
                .filter(s -> s.get("homeWorkId").equals(hw.get("id"))).count());
    }

    @Test
    public void assignWithoutTitleOrClassIsRefused() {
        HomeWorkFragment f = openHomework();
        click(f.btnAssign);
        assertEquals(f.getString(R.string.select_grade), ShadowToast.getTextOfLatestToast());
        click(f.linearGrade);
        pick(f.listPopupWindow, "G5");
        click(f.btnAssign);
        assertEquals(f.getString(R.string.select_class), ShadowToast.getTextOfLatestToast());
        pickClass(f, "G5", "G5-A", "Mathematics");
        LocalDate due = LocalDate.now().plusDays(1);
        click(f.linear_start_date);
        pickDate(due.getYear(), due.getMonthValue(), due.getDayOfMonth());
        click(f.btnAssign);
        assertEquals(f.getString(R.string.enter_assignment_title), String.valueOf(f.title.getError()));
        assertEquals(1, homework().size());
    }
}
