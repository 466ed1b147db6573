/*
 * Exercises the teacher's homework screens end to end against a backing store: assigning to a
 * whole section or to chosen students, validation of the assign and update forms, browsing earlier
 * homework by month, the details and edit screens, and reviewing one student's submission with
 * rating, marks, feedback chat and a meeting request. The helpers chain in a fixed order:
 * openHomework waits for the teacher's schedule, openPrevious switches tab and range before
 * choosing the class, and openEdit and openSubmission both build on openPrevious. Assertions read
 * both the visible lists and the stored JSON records, so each test checks what was shown and what
 * was saved.
 */
package ca.elvenix.smartclass.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.appointment.CreateAppointmentActivity;
import ca.elvenix.smartclass.homework.details.HomeWorkDetailsActivity;
import ca.elvenix.smartclass.homework.details.StudentAssigmentDetailsActivity;
import ca.elvenix.smartclass.teachergroupchat.fragment.chat.T2TChatFragmentInfo;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Homework jobs from the dashboard tile "Assignments". */
public class HomeworkJobsTest extends ScreenTest {

    private HomeWorkFragment openHomework() {
        HomeWorkFragment f = openTile(R.string.assignments, HomeWorkFragment.class);
        // The grade, section and subject pickers are filled from the teacher's schedule, so
        // nothing can be picked until teacherBeans is set.
        waitUntil("the schedule", () -> f.teacherBeans != null);
        return f;
    }

    /**
     * Each picker's options follow from the choice above it, so grade, section and subject must be
     * chosen in this order.
     */
    private void pickClass(HomeWorkFragment f, String grade, String section, String subject) {
        pick(f.linearGrade, grade);
        pick(f.linearSection, section);
        pick(f.linearSubject, subject);
    }

    /** The Previous tab from 15 Nov 2026 (before the seeded homework) to today, for Grade 5 A Mathematics. */
    private HomeWorkFragment openPrevious() {
        HomeWorkFragment f = openHomework();
        click(f.rbPrevious);
        click(f.linear_start_date);
        pickDate(2026, 11, 15);
        pickClass(f, "G5", "G5-A", "Mathematics");
        // Child 1 of the animator is the loaded list; waiting for the adapter as well keeps rows
        // from being read before they are bound.
        waitUntil("the previous homework", () -> f.previousViewAnimator.getDisplayedChild() == 1 && f.previousHomeWorkAdapter != null);
        return f;
    }

    private JsonObject stored(String id) {
        // get() throws NoSuchElementException when no record has the id, which fails the test at
        // once.
        return homework().stream().filter(h -> h.get("id").getAsString().equals(id)).findFirst().get();
    }

    private List<JsonObject> homework() {
        // Read anew on each call, so sizes and last records reflect saves made since the previous
        // call.
        return store().collection("homework");
    }

    @Test
    public void assignHomeworkToAClass() throws Exception {
        HomeWorkFragment f = openHomework();
        pickClass(f, "G5", "G5-A", "Mathematics");
        // The section's students must be loaded before assigning, because a section assignment
        // creates one submission record per student.
        waitUntil("the students", () -> f.studentListBeans != null);
        // A due date a week ahead stays in the future whatever day the test runs.
        LocalDate due = LocalDate.now().plusDays(7);
        click(f.linear_start_date);
        pickDate(due.getYear(), due.getMonthValue(), due.getDayOfMonth());
        f.title.setText("Long division");
        // The description is typed into a rich-text editor found on the activity, not into a field
        // of the fragment.
        f.getActivity().<com.chinalwb.are.AREditText>findViewById(R.id.arEditText).setText("Do page 12");
        attach(f.getActivity(), f.ivAttachFile, "page12.pdf");
        // attach() returns only after the picker has uploaded the file and its result has reached
        // the host, so the file is already listed here.
        assertEquals("page12.pdf", f.selectedFiles.get(0).getFileName());
        click(f.btnAssign);

        // A successful assign moves the fragment to the Previous tab (child 1) and loads its
        // adapter; waiting for both avoids asserting on an empty list.
        waitUntil("the Previous tab", () -> f.childViewAnimator.getDisplayedChild() == 1 && f.previousHomeWorkAdapter != null);
        assertTrue(texts(f.rvPreviousHomework).contains("Long division"));
        // The new homework is taken as the last stored record, so the seeded records before it do
        // not interfere.
        JsonObject hw = homework().get(homework().size() - 1);
        assertEquals("Long division", hw.get("title").getAsString());
        assertEquals("SECTION", hw.get("homeWorkType").getAsString());
        assertEquals(due.toString(), hw.get("hwSubmitDate").getAsString());
        // Matched with contains, since the stored text comes from the rich-text editor and need
        // not equal the typed words alone.
        assertTrue(hw.get("hwAssignment").getAsString().contains("Do page 12"));
        assertEquals("page12.pdf", hw.getAsJsonArray("files").get(0).getAsJsonObject().get("fileName").getAsString());
        assertEquals(1, store().collection("files").size());
        // Two submissions point at the new homework's id, one for each student of the section.
        assertEquals(2, store().collection("homework_submissions").stream()
                .filter(s -> s.get("homeWorkId").equals(hw.get("id"))).count());
    }

    @Test
    public void aDoubleTapOnRemoveTakesTheAttachmentOffOnce() throws Exception {
        HomeWorkFragment f = openHomework();
        attach(f.getActivity(), f.ivAttachFile, "page12.pdf");
        View remove = row(f.recyclerviewAttachments, 0).findViewById(R.id.btn_cancel);
        // Two clicks on the same remove view must still leave the list empty rather than fail on
        // the second removal.
        remove.performClick();
        remove.performClick();
        assertTrue(f.selectedFiles.isEmpty());
    }

    @Test
    public void assignWithoutTitleOrClassIsRefused() {
        HomeWorkFragment f = openHomework();
        // The count is taken first, so the last check proves that none of the refused attempts
        // stored anything.
        int before = homework().size();
        click(f.btnAssign);
        // The checks run in order, grade, then class, then title: each click stops at the first
        // missing field, the first two reported by toast and the title as an error on its field.
        assertEquals(f.getString(R.string.select_grade), ShadowToast.getTextOfLatestToast());
        pick(f.linearGrade, "G5");
        click(f.btnAssign);
        assertEquals(f.getString(R.string.select_class), ShadowToast.getTextOfLatestToast());
        pickClass(f, "G5", "G5-A", "Mathematics");
        LocalDate due = LocalDate.now().plusDays(1);
        click(f.linear_start_date);
        pickDate(due.getYear(), due.getMonthValue(), due.getDayOfMonth());
        click(f.btnAssign);
        assertEquals(f.getString(R.string.enter_assignment_title), String.valueOf(f.title.getError()));
        assertEquals(before, homework().size());
    }

    @Test
    public void assignHomeworkToAGroup() {
        HomeWorkFragment f = openHomework();
        // In group mode choosing the class opens a dialog of the section's students instead of
        // assigning to all of them.
        click(f.rbGroup);
        pickClass(f, "G5", "G5-A", "Mathematics");
        AlertDialog dialog = dialog(AlertDialog.class);
        RecyclerView students = dialog.findViewById(R.id.recyclerview);
        waitUntil("the students", () -> rows(students).size() == 2);
        click(row(students, "Noah").findViewById(R.id.iv_Selection));
        // Confirming the dialog copies the chosen student into the fragment's student list.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(texts(f.rvStudents).toString(), texts(f.rvStudents).stream().anyMatch(t -> t.contains("Noah")));
        click(f.linear_start_date);
        pickDate(2030, 1, 31);
        f.title.setText("Spelling list");
        f.getActivity().<com.chinalwb.are.AREditText>findViewById(R.id.arEditText).setText("Learn ten words");
        click(f.btnAssign);

        waitUntil("the Previous tab", () -> f.childViewAnimator.getDisplayedChild() == 1 && f.previousHomeWorkAdapter != null);
        JsonObject hw = homework().get(homework().size() - 1);
        assertEquals("GROUP", hw.get("homeWorkType").getAsString());
        // A group homework stores only the ids of the students picked in the dialog.
        assertEquals("[\"STU-002\"]", hw.get("studentList").toString());
        assertTrue(texts(f.rvPreviousHomework).contains("Spelling list"));
    }

    @Test
    public void previousHomeworkListsTheRangeByMonthAndGroupStudents() {
        HomeWorkFragment f = openPrevious();
        List<String> shown = texts(f.rvPreviousHomework);
        // The rows hold month headers as well as titles, so both a header and a homework title are
        // expected.
        assertTrue(shown.toString(), shown.contains("December 2026") && shown.contains("Fractions worksheet"));
        // The group homework is left out of the default class view and shows only after switching
        // to Group.
        assertFalse(shown.contains("Reading log"));
        click(f.rbGroup);
        View group = row(f.rvPreviousHomework, "Reading log");
        assertTrue(texts(f.rvPreviousHomework).contains("December 2026"));
        // Tapping the name in a group row opens a dialog listing that group's students, here
        // exactly one.
        click(group.findViewById(R.id.txt_name));
        RecyclerView students = ShadowDialog.getLatestDialog().findViewById(R.id.rv_Students);
        waitUntil("the group's students", () -> rows(students).size() > 0);
        assertEquals(1, rows(students).size());
        assertTrue(texts(students).contains("Noah Singh"));
    }

    @Test
    public void homeworkDetailsShowGuidelinesFilesAndStudents() {
        HomeWorkFragment f = openPrevious();
        click(row(f.rvPreviousHomework, "Fractions worksheet"));
        HomeWorkDetailsActivity d = next(HomeWorkDetailsActivity.class);
        // Submitted and pending students are shown in two separate lists on the details screen.
        RecyclerView submitted = d.findViewById(R.id.recyclerSubmitted_studnets);
        waitUntil("the submissions", () -> rows(submitted).size() > 0);
        assertEquals("Fractions worksheet", text(d, R.id.et_title));
        // The description is rendered in a WebView, so it is read from the last data the shadow
        // was given to load.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.txt_desc_value)).getLastLoadDataWithBaseURL().data.contains("Solve questions"));
        assertTrue(texts((RecyclerView) d.findViewById(R.id.recyclerviewAttachments)).contains("fractions.pdf"));
        assertTrue(texts(submitted).toString(), texts(submitted).stream().anyMatch(t -> t.startsWith("Olivia")));
        RecyclerView pending = d.findViewById(R.id.recyclerPendding_Student);
        assertTrue(texts(pending).stream().anyMatch(t -> t.startsWith("Noah")));
    }

    @Test
    public void editOwnHomeworkUpdatesIt() {
        HomeWorkDetailsActivity d = openEdit();
        type(d, R.id.et_title, "Reading log, chapters 3 and 4");
        click(d.findViewById(R.id.btn_update));
        // The activity finishes after a successful update, so isFinishing marks the save as done.
        waitUntil("the update", d::isFinishing);
        assertEquals("Reading log, chapters 3 and 4", stored("HW-SEED-2").get("title").getAsString());
        // Changing the title leaves the group's student list as it was stored.
        assertEquals("[\"STU-002\"]", stored("HW-SEED-2").get("studentList").toString());
    }

    @Test
    public void updateWithoutTitleIsRefused() {
        HomeWorkDetailsActivity d = openEdit();
        // A title of one space counts as empty: the update is refused with the title error and the
        // stored title is unchanged.
        type(d, R.id.et_title, " ");
        click(d.findViewById(R.id.btn_update));
        assertEquals(d.getString(R.string.enter_assignment_title), String.valueOf(((android.widget.TextView) d.findViewById(R.id.et_title)).getError()));
        assertEquals("Reading log", stored("HW-SEED-2").get("title").getAsString());
    }

    /** Edit on the group homework the teacher assigned; its student dialog is confirmed as it opens. */
    private HomeWorkDetailsActivity openEdit() {
        HomeWorkFragment f = openPrevious();
        click(f.rbGroup);
        click(row(f.rvPreviousHomework, "Reading log").findViewById(R.id.edit));
        HomeWorkDetailsActivity d = next(HomeWorkDetailsActivity.class);
        AlertDialog dialog = dialog(AlertDialog.class);
        // Both students must be bound before confirming, so the dialog's selection is in place
        // when it closes.
        waitUntil("the students", () -> rows((RecyclerView) dialog.findViewById(R.id.recyclerview)).size() == 2);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return d;
    }

    /** Olivia's submission of the seeded class homework, opened from its details. */
    private StudentAssigmentDetailsActivity openSubmission() {
        HomeWorkFragment f = openPrevious();
        click(row(f.rvPreviousHomework, "Fractions worksheet"));
        HomeWorkDetailsActivity d = next(HomeWorkDetailsActivity.class);
        RecyclerView submitted = d.findViewById(R.id.recyclerSubmitted_studnets);
        // The submitted list loads after the activity opens, so the test waits for the row before
        // clicking it.
        waitUntil("the submissions", () -> row(submitted, "Olivia") != null);
        click(row(submitted, "Olivia"));
        return next(StudentAssigmentDetailsActivity.class);
    }

    private JsonObject submission(String id) {
        // Like stored, but over submissions; it fails the test when no submission has the id.
        return store().collection("homework_submissions").stream().filter(s -> s.get("id").getAsString().equals(id)).findFirst().get();
    }

    @Test
    public void reviewApprovesASubmissionWithRatingMarksAndFiles() throws Exception {
        StudentAssigmentDetailsActivity a = openSubmission();
        assertEquals("Olivia.Brown", text(a, R.id.txt_stu_name));
        assertTrue(texts((RecyclerView) a.findViewById(R.id.rvStudentAttachments)).contains("olivia-answers.jpg"));
        // Ticking the top rating checkbox updates the badge label straight away.
        click(a.findViewById(R.id.chk_A));
        assertEquals("EXCELLENT", text(a, R.id.txt_badge));
        type(a, R.id.enter_marks, "9");
        attach(a, a.findViewById(R.id.img_attachment), "marked.jpg");
        // Saving stores status, rating, score and reviewed files together, then finishes the
        // activity.
        click(a.findViewById(R.id.btn_save));
        waitUntil("the review", a::isFinishing);
        JsonObject s = submission("SUB-SEED-1");
        assertEquals("APPROVED", s.get("hwSubmitStatus").getAsString());
        assertEquals("EXCELLENT", s.get("hwRating").getAsString());
        assertEquals("9", s.get("hwScore").getAsString());
        assertEquals("marked.jpg", s.getAsJsonArray("reviewedFiles").get(0).getAsJsonObject().get("fileName").getAsString());
    }

    /** A tapped push names the homework (notificationId) and the student, as the activity reads them. */
    @Test
    public void pushOpensTheSubmissionOfAStudent() {
        signInAsFirstTeacher();
        // Built directly with these extras, the activity loads the submission without passing
        // through the homework list.
        StudentAssigmentDetailsActivity a = Robolectric.buildActivity(StudentAssigmentDetailsActivity.class,
                new android.content.Intent(app, StudentAssigmentDetailsActivity.class)
                        .putExtra("notificationId", "HW-SEED-1").putExtra("studentId", "STU-001")).setup().get();
        waitUntil("the submission", () -> text(a, R.id.txt_stu_name).length() > 0);
        assertEquals("Olivia.Brown", text(a, R.id.txt_stu_name));
        assertEquals("Fractions worksheet", text(a, R.id.et_title));
    }

    @Test
    public void feedbackOpensTheConversationAboutTheSubmission() {
        StudentAssigmentDetailsActivity a = openSubmission();
        // Asking for feedback creates a conversation record and links its id to the submission's
        // conversationId.
        click(a.findViewById(R.id.btn_feedback));
        waitUntil("the chat", () -> a.getSupportFragmentManager().findFragmentById(R.id.hw_chatfragment) instanceof T2TChatFragmentInfo);
        assertTrue(shown(a.findViewById(R.id.fragment_layout)));
        JsonObject conversation = store().collection("homework_feedback").get(0);
        assertEquals("STU-001", conversation.get("studentId").getAsString());
        assertEquals(conversation.get("id"), submission("SUB-SEED-1").get("conversationId"));

        View chat = a.getSupportFragmentManager().findFragmentById(R.id.hw_chatfragment).getView();
        RecyclerView thread = ((SuperRecyclerView) chat.findViewById(R.id.recycler_chat_view)).getRecyclerView();
        for (String message : new String[] {"Well done", "Check question 4"}) {
            // Each message is sent only after the previous one has appeared, by comparing the
            // adapter's item count before and after.
            int before = thread.getAdapter().getItemCount();
            ((TextView) chat.findViewById(R.id.editText)).setText(message);
            click(chat.findViewById(R.id.send_btn));
            waitUntil("the message in the thread", () -> thread.getAdapter().getItemCount() == before + 1);
        }
        // The messages are stored in send order under the conversation's id.
        assertEquals(List.of("Well done", "Check question 4"), store().collection("messages").stream()
                .filter(m -> conversation.get("id").equals(m.get("groupId"))).map(m -> m.get("message").getAsString())
                .collect(Collectors.toList()));
    }

    @Test
    public void meetingButtonOpensANewAppointmentAboutTheSubmission() {
        StudentAssigmentDetailsActivity a = openSubmission();
        click(a.findViewById(R.id.btn_meeting));
        // The meeting button starts CreateAppointmentActivity and passes the submission bean as a
        // serializable extra under OBJECT.
        android.content.Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateAppointmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SUB-SEED-1", ((ca.elvenix.smartclass.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean)
                started.getSerializableExtra(StudentAssigmentDetailsActivity.OBJECT)).getId());
    }
}
