/*
 * Drives the report-card tile's screens in a Robolectric HomeActivity and checks both what they
 * show and the JSON left in the store's assessments, courseAssessments, reportCards and
 * courseReportCards collections. tab opens the tile once per test and switches its TabLayout to
 * the child fragment asked for. pickCourse then chooses G5, G5-A and Mathematics, the course every
 * flow here works on. generateTerm1 locks the Term 1 definition already in the store, so the
 * course and final report-card tests have generated cards to read. The last test opens the second
 * report-card tile with the school's permissions removed.
 */
package ca.elvenix.smartclass.records;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.ReportCardFragment;
import ca.elvenix.smartclass.ReportCard.model.ReportCardDefinationResponse;
import ca.elvenix.smartclass.ReportCard.student_reportcard_activity.StudentReportCardActivity;
import ca.elvenix.smartclass.reportcardmodule.fragments.CourseReportCardFragment;
import ca.elvenix.smartclass.reportcardmodule.fragments.ExamDefinationFragment;
import ca.elvenix.smartclass.reportcardmodule.fragments.MarksAssignMentFragment;
import ca.elvenix.smartclass.reportcardmodule.fragments.ReportCardDefinationFragment;
import ca.elvenix.smartclass.reportcardmodule.fragments.StudentFinalReportCardFragment;
import ca.elvenix.smartclass.reportcardmodule.fragments.ReportCardsFragment;

/** The report-card jobs of the dashboard's report-card tile, in both copies. */
public class ReportCardJobsTest extends RecordsScreens {

    /**
     * The tile's tab host, opened by the first tab call of a test and reused by later calls, so
     * switching tabs never signs in again.
     */
    private ReportCardsFragment host;

    private <F extends Fragment> F tab(Class<F> type) {
        if (host == null) host = openTile(R.string.report_card, 0, ReportCardsFragment.class);
        TabLayout tabs = host.requireView().findViewById(R.id.tabLayout);
        // The tab index is the class's position in this list, which must follow the TabLayout's
        // order. Index 0, the exam definition tab, clicks nothing because it is already selected;
        // a class missing from the list gives -1, which also clicks nothing and simply waits.
        int index = java.util.Arrays.asList(ExamDefinationFragment.class, MarksAssignMentFragment.class,
                ReportCardDefinationFragment.class, CourseReportCardFragment.class, StudentFinalReportCardFragment.class).indexOf(type);
        if (index > 0) tabs.getTabAt(index).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The child fragment can be added after the click, so the wait polls the host's child
        // fragments for one of that type; the first such instance is returned.
        waitUntil(type.getSimpleName(), () -> host.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(host.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Waits until the screen has taken the stand-in's answer and put its pickers back to "Select Grade". */
    private void cleared(Fragment f) {
        // The grade field reading select_grade_label again is the sign of the reset, so a screen
        // still showing G5 keeps the wait going.
        waitUntil("the screen to take the answer", () -> home.getString(R.string.select_grade_label).equals(text(f.requireView(), R.id.txt_reportcard_grade)));
    }

    private void pickCourse(Fragment f) {
        // Waits for teacherBeans to be present and non-empty before the grade popup is opened.
        waitUntil("the teacher's schedule", () -> get(f, "teacherBeans") != null && !((java.util.List<?>) get(f, "teacherBeans")).isEmpty());
        // The marks screen has its own grade view id, while every other screen here shares
        // linear_reportcard_grade; grade, section and subject are picked in that order.
        pick(f, f instanceof MarksAssignMentFragment ? R.id.linear_reportcard_grade_marks : R.id.linear_reportcard_grade, "G5");
        pick(f, R.id.reportcard_linear_Section, "G5-A");
        pick(f, R.id.reportcard_linear_subject, "Mathematics");
    }

    private JsonObject assessment(String name) {
        // First assessment with that assessmentName, or null, so a wait can poll until a saved one
        // appears.
        return stored("assessments").stream().filter(a -> name.equals(a.get("assessmentName").getAsString())).findFirst().orElse(null);
    }

    @Test
    public void examDefinitionSavesANewAssessmentAndUpdatesIt() {
        ExamDefinationFragment f = tab(ExamDefinationFragment.class);
        pickCourse(f);
        // The skill-set pick below needs courseSkillSetResults to have loaded.
        waitUntil("the skill sets", () -> get(f, "courseSkillSetResults") != null);
        click(f, R.id.add_assessments_table);
        pick(f, R.id.txt_assessment_name_save_assessment, "Unit Test 1");
        pickDate(f.requireView(), R.id.txt_assessment_date_save_assessment, 2025, 11, 10);
        pick(f, R.id.txt_grading_system_save_assessment, "Letter grades");
        pick(f, R.id.et_courseskillset_name, "Written and oral");
        // The total is filled from the chosen skill set; the same 38.0 is checked below as the
        // saved maxMarks.
        assertEquals("38.0", text(f.requireView(), R.id.txt_total_marks));
        click(f, R.id.btn_save_exam);
        waitUntil("the saved assessment", () -> assessment("Unit Test 1") != null);
        JsonObject saved = assessment("Unit Test 1");
        assertEquals("Unit Test 1", saved.get("assessmentName").getAsString());
        assertEquals("2025-11-10", saved.get("dateOfAssessment").getAsString());
        assertEquals(38.0, saved.get("maxMarks").getAsDouble(), 0);
        // MATH5 is the course code of the G5 Mathematics course picked above, and the grading
        // saved inside the course is the one picked on the form.
        assertEquals("MATH5", saved.getAsJsonObject("course").get("courseCode").getAsString());
        assertEquals("Letter grades", saved.getAsJsonObject("course").getAsJsonObject("grading").get("gradingName").getAsString());

        // After saving, the grade field stops showing G5, which marks the form as reset; the
        // course is then picked again so its assessments load.
        waitUntil("the screen to take the answer", () -> !"G5".equals(text(f.requireView(), R.id.txt_reportcard_grade)));
        pickCourse(f);
        // The assessment popup is opened only once assessmentNameType has entries.
        waitUntil("the course's assessments", () -> !((java.util.List<?>) get(f, "assessmentNameType")).isEmpty());
        pick(f, R.id.txt_select_assessment_name, "Unit Test 1");
        // Picking the saved assessment fills the form with its stored date, which is then changed
        // and sent as an update.
        assertEquals("2025-11-10", text(f.requireView(), R.id.txt_assessment_date_save_assessment));
        pickDate(f.requireView(), R.id.txt_assessment_date_save_assessment, 2025, 11, 12);
        click(f, R.id.btn_update_exam);
        waitUntil("the updated assessment", () -> "2025-11-12".equals(assessment("Unit Test 1").get("dateOfAssessment").getAsString()));
        // Three assessments: the two already stored plus Unit Test 1, so the update changed it in
        // place instead of adding a copy.
        assertEquals(3, stored("assessments").size());
    }

    @Test
    public void examDefinitionWithoutANameIsNotSaved() {
        ExamDefinationFragment f = tab(ExamDefinationFragment.class);
        pickCourse(f);
        click(f, R.id.add_assessments_table);
        pick(f, R.id.txt_grading_system_save_assessment, "Letter grades");
        click(f, R.id.btn_save_exam);
        // The name field carries the error text isEmpty, and the store still holds its two
        // starting assessments, so nothing was saved.
        assertEquals("isEmpty", String.valueOf(((TextView) f.requireView().findViewById(R.id.txt_assessment_name_save_assessment)).getError()));
        assertEquals(2, stored("assessments").size());
    }

    /** Types a score into the skill row of the marks screen (its filter may refuse it). */
    private static void score(RecyclerView skills, int row, String value) {
        ((TextView) row(skills, row).findViewById(R.id.et_skill_marks)).setText(value);
        // Idling runs whatever the text change posted, so the totals are read only after it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject marks(String studentId, String assessment) {
        // The courseAssessments entry for one student and one assessment name, or null when none
        // exists yet.
        return stored("courseAssessments").stream().filter(m -> studentId.equals(m.get("studentId").getAsString())
                && assessment.equals(m.getAsJsonObject("assessment").get("assessmentName").getAsString())).findFirst().orElse(null);
    }

    private void openQuiz(MarksAssignMentFragment f, RecyclerView students) {
        // Picks Quiz 1 for the course, waits for its two students and taps the first student's
        // image, which loads that student's skill rows into the form.
        pickCourse(f);
        waitUntil("the course's assessments", () -> !((java.util.List<?>) get(f, "assessmentNameType")).isEmpty());
        pick(f, R.id.txt_select_assessment_name, "Quiz 1");
        waitUntil("the students", () -> count(students) == 2);
        row(students, 0).findViewById(R.id.my_image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void marksAreScoredPerSkillWithinTheirMaximumThenSavedAndUpdated() {
        MarksAssignMentFragment f = tab(MarksAssignMentFragment.class);
        View v = f.requireView();
        RecyclerView students = v.findViewById(R.id.recyclerView_marks_assignment);
        RecyclerView skills = v.findViewById(R.id.recyclerView_course_skills);
        openQuiz(f, students);
        assertEquals("Olivia", text(v, R.id.txt_student_name_assign));
        assertEquals(2, count(skills));
        score(skills, 0, ".");   // passes the filter, counts as no score
        // 60 goes over that skill's maximum, so the filter refuses it and the field stays empty,
        // as the next line checks.
        score(skills, 0, "60");
        assertEquals("", text(row(skills, 0), R.id.et_skill_marks));
        score(skills, 0, "45");
        score(skills, 1, "18");
        // The total, grade and grade points are computed by the screen from the two scores 45 and
        // 18; the test only reads them back.
        assertEquals("34.2", text(v, R.id.txt_total_marks_assignment));
        assertEquals("F", text(v, R.id.txt_grading_marks_assignment));
        assertEquals("0.0", text(v, R.id.txt_grading_points_marks_assignment));
        // The button reads Save for a student without stored marks and Update once marks exist, as
        // the second pass checks.
        assertEquals("Save", text(v, R.id.btn_save_exam_assignment));
        click(f, R.id.btn_save_exam_assignment);
        waitUntil("the saved marks", () -> marks("STU-001", "Quiz 1") != null);
        // cleared waits for the form to reset, so openQuiz starts again from an empty grade
        // picker.
        cleared(f);
        assertEquals(34.2, marks("STU-001", "Quiz 1").get("totalMarks").getAsDouble(), 0);
        assertEquals("F", marks("STU-001", "Quiz 1").get("assessmentGrade").getAsString());

        openQuiz(f, students);
        assertEquals("Update", text(v, R.id.btn_save_exam_assignment));
        // The stored score comes back as 18.0 in the second skill row.
        assertEquals("18.0", text(row(skills, 1), R.id.et_skill_marks));
        score(skills, 1, "20");
        // Raising the second score from 18 to 20 lifts the total from 34.2 to 35.0.
        assertEquals("35.0", text(v, R.id.txt_total_marks_assignment));
        click(f, R.id.btn_save_exam_assignment);
        waitUntil("the updated marks", () -> marks("STU-001", "Quiz 1").get("totalMarks").getAsDouble() == 35.0);
        assertEquals(4, stored("courseAssessments").size());
    }

    private JsonObject reportCard(String name) {
        // First report card with that reportCardName, or null.
        return stored("reportCards").stream().filter(r -> name.equals(r.get("reportCardName").getAsString())).findFirst().orElse(null);
    }

    private void pickReportCard(Fragment f, String name) {
        // Polls reportcardNameType until it holds the name, then opens the popup.
        waitUntil("the course's report cards", () -> ((java.util.List<?>) get(f, "reportcardNameType")).contains(name));
        pick(f, R.id.txt_select_reportcard_name, name);
    }

    @Test
    public void reportCardDefinitionIsSavedThenEditedAndUpdated() {
        ReportCardDefinationFragment f = tab(ReportCardDefinationFragment.class);
        View v = f.requireView();
        pickCourse(f);
        // Both the course's assessments and the list of report-card names must have loaded before
        // the table is added.
        waitUntil("the assessments and names", () -> get(f, "assessmentsModelResult") != null
                && !((java.util.List<?>) get(f, "reportCardNewNameList")).isEmpty());
        click(f, R.id.add_report_card_table);
        RecyclerView table = v.findViewById(R.id.recyclerView_report_card);
        // The table lists the course's two assessments, Mid Term first.
        waitUntil("the course's assessments", () -> count(table) == 2);
        assertEquals("Mid Term", text(row(table, 0), R.id.txt_report_card_table_name));
        // Each row is checked and weighted, 60 for Mid Term and 40 for the second, which add up to
        // 100.
        for (int i = 0; i < 2; i++) {
            ((android.widget.CheckBox) row(table, i).findViewById(R.id.cb_report_card_table_check_box)).setChecked(true);
            ((TextView) row(table, i).findViewById(R.id.et_report_card_table_weightage)).setText(".");   // passes the filter, counts as no weight
            ((TextView) row(table, i).findViewById(R.id.et_report_card_table_weightage)).setText(i == 0 ? "60" : "40");
        }
        click(f, R.id.btn_save_report_card_name);
        // Saving without a name puts pls_enter_report_card_name on the name field and leaves the
        // store at its one report card.
        assertEquals(home.getString(R.string.pls_enter_report_card_name), String.valueOf(((TextView) v.findViewById(R.id.txt_report_card_name)).getError()));
        assertEquals(1, stored("reportCards").size());
        pick(f, R.id.txt_report_card_name, "Term 2");
        pick(f, R.id.txt_report_card_grading, "Letter grades");
        pickDate(f.requireView(), R.id.edt_txt_start_date, 2026, 1, 5);
        pickDate(f.requireView(), R.id.edt_txt_end_date, 2026, 3, 27);
        click(f, R.id.btn_save_report_card_name);
        waitUntil("the saved definition", () -> reportCard("Term 2") != null);
        cleared(f);
        JsonObject saved = reportCard("Term 2");
        assertEquals("2026-01-05", saved.get("startDate").getAsString());
        // Assessments are stored in row order with their weights: Mid Term at 60 first, Quiz 1
        // second.
        assertEquals(60.0, saved.getAsJsonArray("assessments").get(0).getAsJsonObject().get("weightage").getAsDouble(), 0);
        assertEquals("Quiz 1", saved.getAsJsonArray("assessments").get(1).getAsJsonObject().get("assessmentName").getAsString());
        assertEquals("Letter grades", saved.getAsJsonObject("course").getAsJsonObject("grading").get("gradingName").getAsString());

        // Picking the course again reloads its definitions, which now include Term 2.
        pickCourse(f);
        pickReportCard(f, "Term 2");
        assertEquals("2026-03-27", text(v, R.id.edt_txt_end_date));
        // Edit is pressed before the end date is changed and the update is sent.
        click(f, R.id.btn_edit_report_card_name);
        pickDate(f.requireView(), R.id.edt_txt_end_date, 2026, 4, 3);
        click(f, R.id.btn_update_report_card_name);
        waitUntil("the updated definition", () -> "2026-04-03".equals(reportCard("Term 2").get("endDate").getAsString()));
        // Two report cards: the one already stored and Term 2, updated in place.
        assertEquals(2, stored("reportCards").size());
    }

    /** Generates the course report cards of the seeded Term 1 definition from its tab. */
    private ReportCardDefinationFragment generateTerm1() {
        ReportCardDefinationFragment f = tab(ReportCardDefinationFragment.class);
        pickCourse(f);
        pickReportCard(f, "Term 1");
        click(f, R.id.btn_generate_report_card_name);
        // Generating sets locked on the Term 1 definition, and the wait polls that flag in the
        // store.
        waitUntil("the generated report cards", () -> reportCard("Term 1").get("locked").getAsBoolean());
        cleared(f);
        return f;
    }

    @Test
    public void generateIsRefusedOnceTheDefinitionIsLocked() {
        ReportCardDefinationFragment f = generateTerm1();
        // Generating Term 1 stored two course report cards.
        assertEquals(2, stored("courseReportCards").size());
        pickCourse(f);
        // The course is picked again so the screen reloads its definitions; once one of them
        // reports isLocked, generating again only shows the reportcard_already_genereated toast.
        waitUntil("the locked definition", () -> ((java.util.List<ReportCardDefinationResponse.ReportCardDefinitionBean>)
                get(f, "reportcardlistOfselectedCourse")).stream().anyMatch(ReportCardDefinationResponse.ReportCardDefinitionBean::isLocked));
        pick(f, R.id.txt_select_reportcard_name, "Term 1");
        click(f, R.id.btn_generate_report_card_name);
        assertEquals(home.getString(R.string.reportcard_already_genereated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseReportCardRanksTheStudentsWithTotalsAndGrades() {
        generateTerm1();
        CourseReportCardFragment f = tab(CourseReportCardFragment.class);
        pickCourse(f);
        pickReportCard(f, "Term 1");
        RecyclerView list = f.requireView().findViewById(R.id.recyclerView_student_report_card);
        // Rows come in rank order: STU-001 first with 90.0 of 100.0 and grade A, then rank 2 with
        // grade C.
        waitUntil("the course report cards", () -> count(list) == 2);
        View first = row(list, 0);
        assertEquals("1", text(first, R.id.txt_rank_src));
        assertEquals("STU-001", text(first, R.id.txt_student_id_src));
        assertEquals("90.0 / 100.0", text(first, R.id.txt_total_marks_src));
        assertEquals("A", text(first, R.id.txt_grade_src));
        assertEquals("2", text(row(list, 1), R.id.txt_rank_src));
        assertEquals("C", text(row(list, 1), R.id.txt_grade_src));
    }

    @Test
    public void finalReportCardRanksTheClassAndOpensAStudentsReportWithItsChart() {
        generateTerm1();
        StudentFinalReportCardFragment f = tab(StudentFinalReportCardFragment.class);
        // This screen has no subject picker, so pickCourse is not used; only grade and section are
        // chosen.
        waitUntil("the teacher's schedule", () -> get(f, "teacherBeans") != null);
        pick(f, R.id.linear_reportcard_grade, "G5");
        pick(f, R.id.reportcard_linear_Section, "G5-A");
        pickReportCard(f, "Term 1");
        RecyclerView list = f.requireView().findViewById(R.id.recyclerView_student_final_report_card);
        waitUntil("the final report cards", () -> count(list) == 2);
        View second = row(list, 1);
        assertEquals("STU-002", text(second, R.id.txt_student_id_src));
        // This list shows the rank as 2.0, where the course list shows 2.
        assertEquals("2.0", text(second, R.id.txt_rank_src));
        second.performClick();
        // Tapping the row starts StudentReportCardActivity, which next hands back for the checks.
        StudentReportCardActivity card = next(StudentReportCardActivity.class);
        assertEquals("Noah Singh", text(card, R.id.txt_studentName));
        // The bar data is read from the chart view's data field; data sets 2 and 3 hold the
        // compared values, 57.89 and 90, within 0.01.
        BarData chart = (BarData) get(card.findViewById(R.id.stundent_report_barchart), "data");
        assertEquals(57.89f, ((BarDataSet) chart.getDataSets().get(2)).getEntries().get(0).getY(), 0.01f);
        assertEquals(90f, ((BarDataSet) chart.getDataSets().get(3)).getEntries().get(0).getY(), 0.01f);
    }

    @Test
    public void olderReportCardTileOpensWithoutSchoolPermissionsAndDefinesAnExam() {
        // The school's permissions are cleared before sign-in, so the tile must open without them.
        backend.store().school().schoolPermissions = null;
        // Index 1 takes the second tile labelled report_card, which holds a ReportCardFragment
        // rather than the tabbed host.
        ReportCardFragment f = openTile(R.string.report_card, 1, ReportCardFragment.class);
        pickCourse(f);
        click(f, R.id.add_assessments_table);
        pick(f, R.id.txt_assessment_name_save_assessment, "Unit Test 1");
        pickDate(f.requireView(), R.id.txt_assessment_date_save_assessment, 2025, 11, 10);
        pick(f, R.id.txt_grading_system_save_assessment, "Letter grades");
        // On this screen the skill sets are awaited after the grading pick, just before the
        // skill-set popup is opened.
        waitUntil("the skill sets", () -> get(f, "courseSkillSetResults") != null);
        pick(f, R.id.et_courseskillset_name, "Written and oral");
        click(f, R.id.btn_save_exam);
        waitUntil("the saved assessment", () -> assessment("Unit Test 1") != null);
        assertEquals("2025-11-10", assessment("Unit Test 1").get("dateOfAssessment").getAsString());
    }
}
