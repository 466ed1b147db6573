package ca.elvenix.smartclass.records;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.reportcardmodule.fragments.ExamDefinationFragment;
import ca.elvenix.smartclass.reportcardmodule.fragments.ReportCardsFragment;

/** Issue 19: the report-card jobs of the dashboard's report-card tile, in both copies. */
public class ReportCardJobsTest extends RecordsScreens {

    private <F extends Fragment> F tab(Class<F> type) {
        ReportCardsFragment host = openTile(R.string.report_card, 0, ReportCardsFragment.class);
        waitUntil(type.getSimpleName(), () -> host.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(host.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private void pickCourse(Fragment f) {
        waitUntil("the teacher's schedule", () -> get(f, "teacherBeans") != null);
        pick(f, R.id.linear_reportcard_grade, "G5");
        pick(f, R.id.reportcard_linear_Section, "G5-A");
        pick(f, R.id.reportcard_linear_subject, "Mathematics");
    }

    @Test
    public void examDefinitionSavesANewAssessmentAndUpdatesIt() {
        ExamDefinationFragment f = tab(ExamDefinationFragment.class);
        pickCourse(f);
        waitUntil("the skill sets", () -> get(f, "courseSkillSetResults") != null);
        click(f, R.id.add_assessments_table);
        pick(f, R.id.txt_assessment_name_save_assessment, "Unit Test 1");
        click(f, R.id.txt_assessment_date_save_assessment);
        chooseDate(2025, 11, 10);
        pick(f, R.id.txt_grading_system_save_assessment, "Letter grades");
        pick(f, R.id.et_courseskillset_name, "Written and oral");
        assertEquals("38.0", text(f.requireView(), R.id.txt_total_marks));
        click(f, R.id.btn_save_exam);
        waitUntil("the saved assessment", () -> stored("assessments").size() == 1);
        JsonObject saved = stored("assessments").get(0);
        assertEquals("Unit Test 1", saved.get("assessmentName").getAsString());
        assertEquals("2025-11-10", saved.get("dateOfAssessment").getAsString());
        assertEquals(38.0, saved.get("maxMarks").getAsDouble(), 0);
        assertEquals("MATH5", saved.getAsJsonObject("course").get("courseCode").getAsString());
        assertEquals("Letter grades", saved.getAsJsonObject("course").getAsJsonObject("grading").get("gradingName").getAsString());

        pickCourse(f);
        waitUntil("the course's assessments", () -> !((java.util.List<?>) get(f, "assessmentNameType")).isEmpty());
        pick(f, R.id.txt_select_assessment_name, "Unit Test 1");
        assertEquals("2025-11-10", text(f.requireView(), R.id.txt_assessment_date_save_assessment));
        click(f, R.id.txt_assessment_date_save_assessment);
        chooseDate(2025, 11, 12);
        click(f, R.id.btn_update_exam);
        waitUntil("the updated assessment", () -> "2025-11-12".equals(stored("assessments").get(0).get("dateOfAssessment").getAsString()));
        assertEquals(1, stored("assessments").size());
    }
}
