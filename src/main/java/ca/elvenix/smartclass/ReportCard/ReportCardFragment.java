/*
 * The one-screen report card of the dashboard's second report-card tile. A segmented control
 * switches a ViewAnimator between the five report-card jobs, which share one grade, section and
 * subject picker taken from the teacher's class schedule:
 *   0 exam (assessment) definition: create or update an assessment of a course with its grading,
 *     date and course skill set;
 *   1 marks assignment: score each student of the section on the skills of an assessment, then
 *     save or update the marks of the whole class;
 *   2 report card definition: weight the course's assessments into a report card, save, edit and
 *     update it, and generate the course report cards;
 *   3 course report card: the generated report card of each student of a course;
 *   4 final report card: the students' report cards over all courses, opening one student's card.
 * Each job makes the same AppApi calls as the matching tab fragment of reportcardmodule.
 */
package ca.elvenix.smartclass.ReportCard;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.adapter.CourseReportCardAdapter;
import ca.elvenix.smartclass.ReportCard.adapter.ExamDefinationAdapter;
import ca.elvenix.smartclass.ReportCard.adapter.MarksAssignmentAdapter;
import ca.elvenix.smartclass.ReportCard.adapter.ReportCardAdapter;
import ca.elvenix.smartclass.ReportCard.adapter.SaveCourseSkillsAdapter;
import ca.elvenix.smartclass.ReportCard.adapter.finalreportcardadapters.FinalReportCardAdapter;
import ca.elvenix.smartclass.ReportCard.adapter.finalreportcardadapters.ReportCardSubjectLineItemAdapter;
import ca.elvenix.smartclass.ReportCard.model.AssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.AssessmentResponse;
import ca.elvenix.smartclass.ReportCard.model.AssessmnetNameModel;
import ca.elvenix.smartclass.ReportCard.model.Course;
import ca.elvenix.smartclass.ReportCard.model.CourseAssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.CourseReportCardBean;
import ca.elvenix.smartclass.ReportCard.model.CourseReportCardResponse;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.ReportCard.model.FinalStudentReportCardBean;
import ca.elvenix.smartclass.ReportCard.model.GetCourseAssessmentsResponse;
import ca.elvenix.smartclass.ReportCard.model.GetFinalStudentReportResponse;
import ca.elvenix.smartclass.ReportCard.model.ReportCardDefinationResponse;
import ca.elvenix.smartclass.ReportCard.model.ReportCardNameModel;
import ca.elvenix.smartclass.ReportCard.model.SchoolGrading;
import ca.elvenix.smartclass.ReportCard.model.SchoolGradingResponse;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.CustomLinearLayoutManager;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.StudentListModel;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The views are bound by ReportCardFragment_ViewBinding, which routes every clickable view to
 * onclick. The shown texts of the grade, section and subject pickers are the selection itself:
 * the popups and the checks compare them with the placeholder texts that clearSelection writes.
 */
public class ReportCardFragment extends Fragment implements OnReloadListener, SaveCourseSkillsAdapter.EventListener {

    /**
     * Children of reportCardLevelViewAnim, in the order of the segmented buttons.
     */
    private static final int EXAM_DEFINATION = 0;
    /**
     * The values double as child indexes and as an order. showLevel shows the report-card picker
     * for every level from REPORT_CARD_DEFINATION up, and assessmentsByCourse toasts an empty
     * course only up to that level. A new job therefore has to keep the three report-card jobs as
     * the highest values, or those checks pick the wrong jobs.
     */
    private static final int MARKS_ASSIGNMENT = 1;
    private static final int REPORT_CARD_DEFINATION = 2;
    private static final int COURSE_REPORT_CARD = 3;
    private static final int FINAL_REPORT_CARD = 4;

    ViewAnimator reportCardLevelViewAnim;
    SegmentedGroup sgReportCard;
    RadioButton rb_exam_defination;
    RadioButton rb_marks_assignment;
    RadioButton rb_report_card;
    RadioButton rb_course_report_card;
    RadioButton rb_final_report_card;

    // shared pickers
    TextView txtGrade;
    /**
     * Shows the picked section as text. onSectionSelected turns it into classId through
     * SmartClassApp.getClassId, while fillAssessment and fillReportCard send the text itself as
     * the section id.
     */
    TextView txtClass;
    /**
     * Its placeholder is the literal "Select Subject", not a string resource. clearSelection,
     * onGradeSelected and onSectionSelected write that literal, and isSubjectSelected and
     * performValidations compare against it, so all of them have to change together.
     */
    TextView txtSubject;
    RelativeLayout grade;
    RelativeLayout section;
    RelativeLayout subject;
    /**
     * Holds the picked subject's course code, or is empty. assessmentsByCourse matches assessments
     * against this text, and filterReportCards skips its course filter while it is empty. It is
     * emptied on every grade or section pick, before a new subject is chosen.
     */
    TextView txt_selected_coursecode;
    LinearLayout llSelectAssessmentName;
    TextView txtAssessmentName;
    ImageView imgAddAssessments;
    LinearLayout llSelectReportCardName;
    TextView txtSelectReportCardName;
    ImageView imgAddReportCardName;
    /**
     * Visible only while getAllReportCards waits for its reply; showLevel hides it on every job
     * change.
     */
    ProgressBar select_reportcard_progress;

    // exam definition
    /**
     * Child 0 prompts to pick or add an assessment; child 1 is the assessment form.
     */
    ViewAnimator viewanimator_exam_def;
    LinearLayout llAddAssessments;
    LinearLayout ll_select_assessment_name_type;
    TextView txt_assessment_name_save_assessment;
    TextView txt_assessment_date_save_assessment;
    TextView txt_grading_system_save_assessment;
    LinearLayout ll_coursecode_assessement;
    /**
     * Not typed into: a click opens the skill set popup, and the popup writes the picked set's
     * name here.
     */
    EditText et_courseskillset_name;
    RecyclerView recyclerViewExamDefination;
    /**
     * Shows the weighted total of the listed skills. fillAssessment recomputes it and parses it
     * back as the assessment's max marks, so it has to hold a number whenever an assessment is
     * sent.
     */
    TextView txtTotalMarks;
    /**
     * Saves a new assessment, or updates the one picked from the existing assessments; its label
     * tells which.
     */
    Button btnSaveSkillSet;
    Button btn_cancel_exam_def;

    // marks assignment
    /**
     * Child 0 prompts to pick an assessment; child 1 holds the students and the skill scores.
     */
    ViewAnimator viewanim_marks_assignment;
    RecyclerView recyclerViewMarksAssignment;
    TextView txt_student_name_assign;
    TextView txt_student_id_assign;
    RecyclerView recyclerView_course_skills;
    TextView txt_total_marks_assignment;
    TextView txt_grading_marks_assignment;
    TextView txt_grading_points_marks_assignment;
    Button btn_save_exam_assignment;

    // report card definition
    /**
     * Child 0 prompts to pick or add a report card, child 1 is the report card form and child 2
     * tells that the course has no report card yet.
     */
    ViewAnimator viewanim_reportcardtable;
    EditText txt_report_card_name;
    TextView txt_report_card_grading;
    TextView edt_txt_start_date;
    TextView edt_txt_end_date;
    RecyclerView recyclerVewReportCard;
    LinearLayout ll_save_repcard;
    Button btnSaveReportcard;
    LinearLayout ll_genrate_repcard;
    Button btn_generate_report_card_name;
    Button btn_edit_report_card_name;
    LinearLayout ll_update_repcard;

    // course report card
    ViewAnimator viewanim_studentreportcard;
    RecyclerView recyclerView_student_report_card;

    // final report card
    ViewAnimator viewanim_finalreportcard;
    RecyclerView recyclerview_subjects_header;
    RecyclerView recyclerView_student_final_report_card;

    /**
     * Decides which popup the shared assessment field opens, what clearJobOfLevel empties and
     * which loads a section or subject pick starts.
     */
    private int currentLevel = EXAM_DEFINATION;

    /**
     * Key of the working marks list kept as JSON in the default SharedPreferences, as in the
     * marks-assignment tab.
     */
    private final String marksListkey = "marksListKey";

    /**
     * The signed-in teacher. Its school id, school year, email and staff id go into the requests
     * and into every saved record. onReload reads it again.
     */
    CREDENTIAL.ResultBean entity;
    /**
     * Null until the schedule reply arrives. Until then every picker only toasts no data.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    /**
     * gradeId and classId are ids looked up from the picked texts; the requests and the
     * report-card filter use them. subjectName and courseCode are the trimmed subject pick.
     */
    private String gradeId, classId, subjectName, courseCode;
    /**
     * Rebuilt on each subject pick. setAssessMentData replaces it with the course of the opened
     * assessment. New assessments and report cards are sent with it.
     */
    private Course selectedCourse;
    /**
     * The popup opened last. The item click dismisses it through this field.
     */
    private ListPopupWindow listPopupWindow;

    /**
     * Rebuilt each time a picker popup opens; courseCodeList runs parallel to subjectList.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    ArrayList<String> courseCodeList = new ArrayList<>();

    /**
     * Set only by a successful grading reply. The grading pick reads namedGradings only once this
     * is set.
     */
    private SchoolGradingResponse gradingResults;
    /**
     * Names offered by both grading fields, the one of the assessment form and the one of the
     * report-card form.
     */
    private List<String> gradingNameType = new ArrayList<>();
    /**
     * The gradings listed in gradingNameType, index-aligned with it.
     */
    private List<SchoolGrading> namedGradings = new ArrayList<>();
    /**
     * Grading picked for a new assessment or report card.
     */
    SchoolGrading selectedGrading;
    /**
     * Grading of the assessment whose marks are being assigned; getLetterGrade reads it.
     */
    SchoolGrading marksGrading;

    /**
     * Every assessment of the school year, cached after the first fetch; picks filter it.
     */
    private AssessmentResponse assessmentsModelResult;
    /**
     * The picked course's assessments, in the same order as assessmentNameType, so a popup
     * position indexes both lists.
     */
    List<AssessmentBean> assessmentslistOfselectedCourse = new ArrayList<>();
    /**
     * The same assessments, kept for the edit mode of a report card, which lists every assessment
     * of the course.
     */
    List<AssessmentBean> allAssessmentsList = new ArrayList<>();
    private List<String> assessmentNameType = new ArrayList<>();
    /**
     * Names of the school year, and those offered for the picked course. The name popups use the
     * second list whenever it has entries.
     */
    List<String> assessNameList = new ArrayList<>();
    List<String> assessNewNameList = new ArrayList<>();

    /**
     * Skill sets of the school year, their names in reply order, and the set picked for the
     * assessment form.
     */
    private CourseSkillSetResponse courseSkillSetResults;
    private List<String> courseSkillSetNames = new ArrayList<>();
    private CourseSkillSetResponse.CourseSkillSet selectedCourseSkillSet;
    /**
     * The existing assessment picked in the exam definition; null while a new one is written.
     */
    AssessmentBean selectedAssessment;
    /**
     * The assessment whose marks are assigned.
     */
    AssessmentBean selectedAssessmentbean;
    /**
     * The picked assessment's name. setMarAssignmentUI compares saved rows against it.
     */
    String assessmentName = "";

    /**
     * One unsaved row per student of the section, and the rows already saved for the picked
     * assessment.
     */
    private List<CourseAssessmentBean> courseAssessmentList = new ArrayList<>();
    /**
     * Filled from the saved-marks reply and matched against the picked assessment in
     * setMarAssignmentUI.
     */
    private List<CourseAssessmentBean> savedCourseAssessmentsList = new ArrayList<>();

    /**
     * Report card definitions of the picked grade, and the names of those matching the selection,
     * index-aligned with reportcardlistOfselectedCourse.
     */
    private ReportCardDefinationResponse reportCardModelResult;
    private List<String> reportcardNameType = new ArrayList<>();
    List<ReportCardDefinationResponse.ReportCardDefinitionBean> reportcardlistOfselectedCourse = new ArrayList<>();
    ReportCardDefinationResponse.ReportCardDefinitionBean selectedReportCard;
    /**
     * Assessments of the opened report card. Cancel lists them again, and the edit mode checks
     * them.
     */
    List<AssessmentBean> listFromSelectedReportCard = new ArrayList<>();
    List<String> reportCardNameList = new ArrayList<>();
    List<String> reportCardNewNameList = new ArrayList<>();
    /**
     * Lock flag of the opened report card. It is read again from the card before each generate and
     * in the generate button views.
     */
    private boolean iscourseReportLocked = false;

    ExamDefinationAdapter examDefinationAdapter;
    MarksAssignmentAdapter marksAssignmentAdapter;
    SaveCourseSkillsAdapter saveCourseSkillsAdapter;
    ReportCardAdapter reportCardAdapter;
    CourseReportCardAdapter courseReportCardAdapter;
    FinalReportCardAdapter finalReportCardAdapter;

    public ReportCardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_card, container, false);
        // Fills the view fields and wires the clicks to onclick, which has to happen before
        // onActivityCreated uses any of them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        // The teacher is read before any load, since each request below takes its school, year or
        // staff id from it.
        entity = SmartClassApp.getInstance().getTeacher();
        // Both start out non-null. The marks adapter is built with selectedGrading in
        // initAdapters, and clearExamForm later sets selectedGrading back to null.
        selectedGrading = new SchoolGrading();
        selectedCourse = new Course();
        initAdapters();
        // Checked before the listener is attached, so this call does not reach showLevel. The
        // first job is shown explicitly at the end of this method.
        rb_exam_defination.setChecked(true);
        sgReportCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_exam_defination:
                        showLevel(EXAM_DEFINATION);
                        break;
                    case R.id.rb_marks_assignment:
                        showLevel(MARKS_ASSIGNMENT);
                        break;
                    case R.id.rb_report_card:
                        showLevel(REPORT_CARD_DEFINATION);
                        break;
                    case R.id.rb_course_report_card:
                        showLevel(COURSE_REPORT_CARD);
                        break;
                    case R.id.rb_final_report_card:
                        showLevel(FINAL_REPORT_CARD);
                        break;
                }
            }
        });
        // Four independent loads whose replies may arrive in any order. Each fills its own fields,
        // and the pickers toast no data until the schedule is in.
        getTeacherClassSchedule();
        getSchoolGradingbyYear();
        getAssessmentNames();
        getReportCardNames();
        // Shows the exam definition with an empty selection and sets the subtitle.
        showLevel(EXAM_DEFINATION);
    }

    @Override
    public void onDestroy() {
        // the working marks of this visit are not kept for the next one
        deleteMarksList(marksListkey);
        super.onDestroy();
    }

    private void initAdapters() {
        recyclerViewExamDefination.setLayoutManager(new LinearLayoutManager(getActivity()));
        examDefinationAdapter = new ExamDefinationAdapter(getActivity(), this);
        recyclerViewExamDefination.setAdapter(examDefinationAdapter);

        // Horizontal list of the students' marks rows. Its items come from the stored marks list
        // in setMarAssignmentUI.
        recyclerViewMarksAssignment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Receives the grading object as it stands now. setMarAssignmentUI later hands the adapter
        // the grading of the picked assessment through setSelectedGrade.
        marksAssignmentAdapter = new MarksAssignmentAdapter(getActivity(), this, selectedGrading);
        recyclerViewMarksAssignment.setAdapter(marksAssignmentAdapter);

        recyclerView_course_skills.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is passed twice: once as the host and once as the EventListener whose
        // onEvent and onEventUpdate receive a student's scores.
        saveCourseSkillsAdapter = new SaveCourseSkillsAdapter(getActivity(), this, this);
        recyclerView_course_skills.setAdapter(saveCourseSkillsAdapter);

        recyclerVewReportCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        reportCardAdapter = new ReportCardAdapter(getActivity(), this);
        recyclerVewReportCard.setAdapter(reportCardAdapter);

        recyclerView_student_report_card.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseReportCardAdapter = new CourseReportCardAdapter(getActivity(), this);
        recyclerView_student_report_card.setAdapter(courseReportCardAdapter);

        recyclerView_student_final_report_card.setLayoutManager(new LinearLayoutManager(getActivity()));
        finalReportCardAdapter = new FinalReportCardAdapter(getActivity(), this);
        recyclerView_student_final_report_card.setAdapter(finalReportCardAdapter);
    }

    /**
     * Shows the job of the checked segment with its own pickers, and starts it from an empty
     * selection, as the tab fragments do when their tab is selected.
     */
    private void showLevel(int level) {
        currentLevel = level;
        reportCardLevelViewAnim.setDisplayedChild(level);
        // Indexed by level, so the order must follow the level constants; a level outside 0 to 4
        // would throw here.
        int[] subTitles = {R.string.exam_defination, R.string.marks_assignment, R.string.report_card_defination,
                R.string.course_report_card, R.string.student_report_card};
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(subTitles[level]));

        // The assessment picker belongs to the exam definition and the marks assignment, and only
        // the exam definition may add an assessment.
        llSelectAssessmentName.setVisibility(level == EXAM_DEFINATION || level == MARKS_ASSIGNMENT ? View.VISIBLE : View.GONE);
        imgAddAssessments.setVisibility(level == EXAM_DEFINATION ? View.VISIBLE : View.GONE);
        // The report-card picker shows for the three report-card jobs, which works only because
        // they are the highest levels. Only the definition job may add a report card.
        llSelectReportCardName.setVisibility(level >= REPORT_CARD_DEFINATION ? View.VISIBLE : View.GONE);
        imgAddReportCardName.setVisibility(level == REPORT_CARD_DEFINATION ? View.VISIBLE : View.GONE);
        select_reportcard_progress.setVisibility(View.GONE);
        // The final report card covers every course of the section, so it has no subject.
        subject.setVisibility(level == FINAL_REPORT_CARD ? View.GONE : View.VISIBLE);

        // Every job's view is reset, not only the new one's, so coming back to a job starts from
        // its prompt. clearExamForm also sets selectedGrading to null, and the stored marks are
        // dropped last.
        clearSelection();
        clearExamForm();
        clearMarks();
        clearReportCardScreen();
        reportcardNameType.clear();
        reportcardlistOfselectedCourse.clear();
        courseReportCardAdapter.clear();
        viewanim_studentreportcard.setDisplayedChild(0);
        finalReportCardAdapter.clear();
        viewanim_finalreportcard.setDisplayedChild(0);
        deleteMarksList(marksListkey);
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.linear_reportcard_grade:
                show_drop_down_to_select_option(grade, "grade");
                break;
            case R.id.reportcard_linear_Section:
                show_drop_down_to_select_option(section, "class_id");
                break;
            case R.id.reportcard_linear_subject:
                show_drop_down_to_select_option(subject, "subject");
                break;

            // exam definition
            case R.id.add_assessments_table:
                // A new assessment needs the full selection. Setting selectedAssessment to null
                // makes btn_save_exam create an assessment instead of updating one.
                if (isSubjectSelected()) {
                    selectedAssessment = null;
                    clearExamForm();
                    viewanimator_exam_def.setDisplayedChild(1);
                    ll_select_assessment_name_type.setVisibility(View.VISIBLE);
                    txtAssessmentName.setText("");
                    txtAssessmentName.setHint(getString(R.string.select_assessment_name));
                    btnSaveSkillSet.setText(getString(R.string.save));
                }
                break;
            case R.id.txt_select_assessment_name:
                // One assessment field serves two jobs. In the exam definition a pick opens that
                // assessment for an update; in the marks assignment it loads the marks.
                if (currentLevel == EXAM_DEFINATION)
                    show_drop_down_to_select_assessment_name_option(txtAssessmentName);
                else
                    show_drop_down_to_select_marks_assessment_option(txtAssessmentName);
                break;
            case R.id.txt_assessment_name_save_assessment:
                // the names offered for the course, else those of the school year
                show_drop_down_to_select_names(txt_assessment_name_save_assessment, assessNewNameList.isEmpty() ? assessNameList : assessNewNameList);
                break;
            case R.id.txt_assessment_date_save_assessment:
                setDate(txt_assessment_date_save_assessment);
                break;
            case R.id.txt_grading_system_save_assessment:
                show_drop_down_to_select_grading_option(txt_grading_system_save_assessment);
                break;
            case R.id.et_courseskillset_name:
                show_drop_down_to_select_course_skillset_option(et_courseskillset_name);
                break;
            case R.id.btn_save_exam:
                // An existing assessment is updated with whatever grading it carries. A new one
                // needs a picked grading with bands. After the add button, clearExamForm has set
                // selectedGrading to null, so Save before a grading pick only shows the grading
                // toast.
                if (selectedAssessment != null) {
                    updateExamsDefination();
                } else if (selectedGrading != null && selectedGrading.getGradingLineItems() != null && selectedGrading.getGradingLineItems().size() > 0) {
                    saveExamsDefination();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grading), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_cancel_exam_def:
                viewanimator_exam_def.setDisplayedChild(0);
                break;

            // marks assignment
            case R.id.btn_save_exam_assignment:
                // The label set by setMarAssignmentUI chooses the call: Save when no marks were
                // saved for the assessment, Update otherwise. The rows sent are those stored under
                // marksListkey, with the scores and totals written there as students are scored.
                if (btn_save_exam_assignment.getText().toString().trim().equalsIgnoreCase(getString(R.string.save)))
                    saveMultipleStudentMarksAPI(getMarksList(marksListkey));
                else
                    updateMultipleStudentMarksAPI(getMarksList(marksListkey));
                break;

            // report card definition
            case R.id.add_report_card_table:
                // The form is emptied and put in Save mode before the check, so even an incomplete
                // selection leaves no earlier report card on screen.
                clearReportCardScreen();
                if (isSubjectSelected()) {
                    viewanim_reportcardtable.setDisplayedChild(1);
                    // The child is switched first because assessmentsByCourse fills the table only
                    // while child 1 shows in Save mode.
                    loadAssessmentsOfCourse();
                }
                break;
            case R.id.txt_report_card_name:
                show_drop_down_to_select_names(txt_report_card_name, reportCardNewNameList.isEmpty() ? reportCardNameList : reportCardNewNameList);
                break;
            case R.id.txt_report_card_grading:
                show_drop_down_to_select_grading_option(txt_report_card_grading);
                break;
            case R.id.edt_txt_start_date:
                setDate(edt_txt_start_date);
                break;
            case R.id.edt_txt_end_date:
                setDate(edt_txt_end_date);
                break;
            case R.id.txt_select_reportcard_name:
                show_drop_down_to_select_report_card_name_option(txtSelectReportCardName);
                break;
            case R.id.btn_save_report_card_name:
                if (performValidations())
                    saveReportCardInfo();
                break;
            case R.id.btn_update_report_card_name:
                if (performValidations())
                    updateReportCardInfo();
                break;
            case R.id.btn_cancel_report_card_name:
                // Cancel leaves edit mode and lists again only the report card's own assessments,
                // as they were when it was opened.
                setReportCardButtonViews("generate");
                reportCardAdapter.addItems(listFromSelectedReportCard);
                break;
            case R.id.btn_edit_report_card_name:
                // Edit lists every assessment of the course, with the card's own ones checked.
                setReportCardButtonViews("edit");
                setUpdateReportCardData();
                break;
            case R.id.btn_generate_report_card_name:
                // The lock is read from the opened card on each tap, so a card generated earlier
                // is refused with a toast. The button stays unclickable until the request ends,
                // which keeps a second tap from generating twice.
                if (selectedReportCard != null)
                    iscourseReportLocked = selectedReportCard.isLocked();
                if (iscourseReportLocked) {
                    Toast.makeText(getActivity(), getString(R.string.reportcard_already_genereated), Toast.LENGTH_SHORT).show();
                } else if (selectedReportCard != null) {
                    btn_generate_report_card_name.setClickable(false);
                    generateCourseReportcard(selectedReportCard);
                }
                break;
        }
    }

    /**
     * Grade, section and subject must be picked, checked in that order; the first one missing
     * shows a toast.
     */
    private boolean isSubjectSelected() {
        // Empty text counts as missing, and so does the placeholder. For example, a picked grade
        // and section with the subject still at "Select Subject" give the subject toast and false.
        if (txtGrade.getText().toString().isEmpty() || txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
            Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
            return false;
        } else if (txtClass.getText().toString().isEmpty() || txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
            Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
            return false;
        } else if (txtSubject.getText().toString().isEmpty() || txtSubject.getText().toString().equalsIgnoreCase("Select Subject")) {
            Toast.makeText(getActivity(), getString(R.string.please_select_subject), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ shared pickers

    /**
     * Grade, then section, then subject, each listed from the teacher's schedule rows that match
     * the picks above it.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchor, final String which) {
        if (teacherBeans == null || teacherBeans.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        // Sorts ignoring case. A null on either side counts as equal.
        Comparator<String> ignoreCase = new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                if (lhs != null && rhs != null)
                    return lhs.compareToIgnoreCase(rhs);
                return 0;
            }
        };
        List<String> names = new ArrayList<>();
        if (which.equals("grade")) {
            gradeList.clear();
            for (TeacherClassScheduleModel.ResultBean res : teacherBeans) {
                // Each grade id is listed once, however many schedule rows carry it.
                if (!gradeList.contains(res.getGradeId()))
                    gradeList.add(res.getGradeId());
            }
            Collections.sort(gradeList, ignoreCase);
            names = gradeList;
        } else if (which.equals("class_id")) {
            // Only the placeholder blocks here; any other grade text is taken as picked.
            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                return;
            }
            classList.clear();
            for (TeacherClassScheduleModel.ResultBean res : teacherBeans) {
                // Sections of the shown grade, compared exactly; rows without a section are
                // skipped.
                if (txtGrade.getText().toString().equals(res.getGradeId()) && res.getSectionId() != null
                        && !classList.contains(res.getSectionId()))
                    classList.add(res.getSectionId());
            }
            Collections.sort(classList, ignoreCase);
            names = classList;
        } else if (which.equals("subject")) {
            if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                return;
            }
            subjectList.clear();
            courseCodeList.clear();
            for (TeacherClassScheduleModel.ResultBean res : teacherBeans) {
                // Courses are kept apart by name only, so for two rows with one name and different
                // codes the first code is kept. courseCodeList grows with subjectList, so one
                // position indexes both.
                if (txtGrade.getText().toString().equals(res.getGradeId()) && txtClass.getText().toString().equals(res.getSectionId())
                        && res.getCourseName() != null && res.getCourseCode() != null && !subjectList.contains(res.getCourseName())) {
                    subjectList.add(res.getCourseName());
                    courseCodeList.add(res.getCourseCode());
                }
            }
            names = subjectList;
        }
        // An empty list still opens its empty popup after the toast.
        if (names.size() == 0)
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        showPopup(anchor, R.layout.list_item, names, ListPopupWindow.WRAP_CONTENT, new OnNamePicked() {
            @Override
            public void onNamePicked(int position) {
                // The position indexes the list built above. Each picker rebuilds only its own
                // list, so the list matches the names shown in the popup.
                if (which.equals("grade"))
                    onGradeSelected(gradeList.get(position));
                else if (which.equals("class_id"))
                    onSectionSelected(classList.get(position));
                else if (which.equals("subject"))
                    onSubjectSelected(subjectList.get(position), courseCodeList.get(position));
            }
        });
    }

    /**
     * A new grade makes section and subject invalid, so both go back to their placeholders and the
     * shown job is emptied.
     */
    private void onGradeSelected(String pickedGrade) {
        txtGrade.setText(pickedGrade);
        txtClass.setText(getString(R.string.select_class_label));
        txtSubject.setText("Select Subject");
        // The id sent to the server is looked up from the schedule rows by the picked grade text.
        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, pickedGrade);
        classId = null;
        txt_selected_coursecode.setText("");
        // the cached report cards were fetched for the previous grade
        reportCardModelResult = null;
        clearJobOfLevel();
    }

    private void onSectionSelected(String pickedSection) {
        txtClass.setText(pickedSection);
        txtSubject.setText("Select Subject");
        // The section id is looked up from the picked grade and section texts together.
        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), pickedSection);
        courseCode = null;
        subjectName = null;
        txt_selected_coursecode.setText("");
        clearJobOfLevel();
        // The jobs that can start without a subject load here. The marks assignment loads its
        // students, and the course and final report cards load the grade's report card
        // definitions. The final report card has no subject picker at all.
        if (currentLevel == MARKS_ASSIGNMENT)
            getStudentList();
        else if (currentLevel == COURSE_REPORT_CARD || currentLevel == FINAL_REPORT_CARD)
            getAllReportCards();
    }

    private void onSubjectSelected(String pickedSubject, String pickedCourseCode) {
        txtSubject.setText(pickedSubject);
        // Name and code are trimmed before they are sent and matched.
        subjectName = pickedSubject.trim();
        courseCode = pickedCourseCode.trim();
        txt_selected_coursecode.setText(courseCode);
        // A fresh course built from the selection. Its description and region name reuse the
        // subject name. New assessments and report cards are sent with it.
        selectedCourse = new Course();
        selectedCourse.setCourseName(subjectName);
        selectedCourse.setCourseDescription(subjectName);
        selectedCourse.setRegionCourseName(subjectName);
        selectedCourse.setCourseCode(courseCode);
        selectedCourse.setGradeId(txtGrade.getText().toString());
        selectedCourse.setSectionId(txtClass.getText().toString());
        selectedCourse.setSchoolId(entity.getSchoolId());
        selectedCourse.setSchoolYear(entity.getSchoolYear());
        clearJobOfLevel();

        // Loads that depend on the job: the course's new assessment names, an empty marks store,
        // or the course's new report card names.
        if (currentLevel == EXAM_DEFINATION)
            getAssessmentNewNamesbyYear(courseCode, subjectName);
        else if (currentLevel == MARKS_ASSIGNMENT)
            deleteMarksList(marksListkey);
        else if (currentLevel == REPORT_CARD_DEFINATION)
            getNewReportCardNames(courseCode, subjectName);

        // The two jobs that pick one report card of the course refresh that list. The final report
        // card loaded its list at the section pick.
        if (currentLevel == REPORT_CARD_DEFINATION || currentLevel == COURSE_REPORT_CARD) {
            setSelectedReportcardlist();
        }
        // Assessments load for every job, because the assessment popups and the report card table
        // both read them.
        loadAssessmentsOfCourse();
    }

    /**
     * The picked course's assessments, from the cached ones of the year, else fetched.
     */
    private void loadAssessmentsOfCourse() {
        // The first call fetches the whole year. Later picks filter the cache until a save or a
        // reload sets it back to null.
        if (assessmentsModelResult == null)
            getAllAssessmentsbyYear();
        else
            assessmentsByCourse(assessmentsModelResult.getResult());
    }

    /**
     * Empties what the current job showed for the previous pick.
     */
    private void clearJobOfLevel() {
        // Only the shown job is emptied; the caller sets the selection fields themselves.
        switch (currentLevel) {
            case EXAM_DEFINATION:
                clearExamForm();
                assessmentNameType.clear();
                txtAssessmentName.setText("");
                txtAssessmentName.setHint(getString(R.string.select_assessment_name));
                break;
            case MARKS_ASSIGNMENT:
                clearMarks();
                break;
            case REPORT_CARD_DEFINATION:
                clearReportCardScreen();
                break;
            case COURSE_REPORT_CARD:
                viewanim_studentreportcard.setDisplayedChild(0);
                courseReportCardAdapter.clear();
                txtSelectReportCardName.setText("");
                break;
            case FINAL_REPORT_CARD:
                viewanim_finalreportcard.setDisplayedChild(0);
                finalReportCardAdapter.clear();
                txtSelectReportCardName.setText("");
                break;
        }
    }

    /**
     * Puts the pickers back to their placeholder texts.
     */
    public void clearSelection() {
        txtGrade.setText(getString(R.string.select_grade_label));
        txtClass.setText(getString(R.string.select_class_label));
        txtSubject.setText("Select Subject");
        selectedCourse = new Course();
        gradeId = null;
        classId = null;
        txt_selected_coursecode.setText("");
        assessmentNameType.clear();
        txtAssessmentName.setText("");
        txtAssessmentName.setHint(getString(R.string.select_assessment_name));
        txtSelectReportCardName.setText("");
        txtSelectReportCardName.setHint(getString(R.string.select_report_card));
    }

    /**
     * Keeps the year's assessments of the picked course and grade, for the assessment popup and,
     * in the report card definition, for the assessment table.
     */
    public List<AssessmentBean> assessmentsByCourse(List<AssessmentBean> list) {
        allAssessmentsList.clear();
        assessmentNameType.clear();
        assessmentslistOfselectedCourse.clear();
        // Without a grade id nothing is kept, and the empty branch below shows no data.
        if (list != null && gradeId != null && !gradeId.isEmpty()) {
            for (AssessmentBean bean : list) {
                // Matched on the course code, against the shown code text, and on the grade id,
                // both ignoring case. The section is not compared.
                if (bean.getCourse() != null && bean.getCourse().getCourseCode() != null
                        && bean.getCourse().getCourseCode().equalsIgnoreCase(txt_selected_coursecode.getText().toString().trim())
                        && bean.getGradeId() != null && bean.getGradeId().equalsIgnoreCase(gradeId)) {
                    assessmentslistOfselectedCourse.add(bean);
                    assessmentNameType.add(bean.getAssessmentName());
                }
            }
        }
        if (assessmentslistOfselectedCourse.size() > 0) {
            // Copied for the report card's edit mode, which lists the course's assessments.
            allAssessmentsList.addAll(assessmentslistOfselectedCourse);
            txtAssessmentName.setHint(getString(R.string.select_assessment_name));
            // The report card table is filled only in Save mode of an open form, so an opened or
            // edited report card keeps its own rows.
            if (currentLevel == REPORT_CARD_DEFINATION && viewanim_reportcardtable.getDisplayedChild() == 1
                    && ll_save_repcard.getVisibility() == View.VISIBLE)
                reportCardAdapter.addItems(assessmentslistOfselectedCourse);
        } else {
            txtAssessmentName.setHint(getString(R.string.no_data));
            txtAssessmentName.setText("");
            // The course and final report cards use these assessments without a message; only the
            // first three jobs toast an empty course.
            if (getActivity() != null && (currentLevel <= REPORT_CARD_DEFINATION))
                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
        return assessmentslistOfselectedCourse;
    }

    /**
     * A pick from one of the popups, by its position in the listed names.
     */
    private interface OnNamePicked {
        void onNamePicked(int position);
    }

    /**
     * Lists the names in a modal popup under the anchor; a pick is passed on, then the popup
     * closes.
     */
    private void showPopup(View anchor, int itemLayout, List<String> names, int width, final OnNamePicked onNamePicked) {
        // A new popup for each opening. The field keeps the latest one so that the item click can
        // dismiss it.
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), itemLayout, names));
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setWidth(width);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onNamePicked.onNamePicked(position);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Drop-down of the names under a field: the picked name is written into the field in black,
     * then the pick is passed on.
     */
    private void showDropDown(final TextView textView, final List<String> names, final OnNamePicked onNamePicked) {
        // Width 400 is in pixels, the unit ListPopupWindow.setWidth takes.
        showPopup(textView, R.layout.list_dropdown_item, names, 400, new OnNamePicked() {
            @Override
            public void onNamePicked(int position) {
                // The field shows the pick before the handler runs, so a handler that reads the
                // field, as getAllStudentFinalReports does, gets the new name.
                textView.setText(names.get(position));
                textView.setTextColor(getResources().getColor(R.color.black));
                onNamePicked.onNamePicked(position);
            }
        });
    }

    private void show_drop_down_to_select_names(final TextView textView, final List<String> names) {
        showDropDown(textView, names, new OnNamePicked() {
            @Override
            public void onNamePicked(int position) {
                // Clears an earlier validation error on the field.
                textView.setError(null);
            }
        });
    }

    private void show_drop_down_to_select_grading_option(final TextView textView) {
        showDropDown(textView, gradingNameType, new OnNamePicked() {
            @Override
            public void onNamePicked(int position) {
                textView.setError(null);
                // The position indexes namedGradings, which holds exactly the named gradings in
                // the order of the names shown.
                if (gradingResults != null)
                    selectedGrading = namedGradings.get(position);
            }
        });
    }

    /**
     * Date picker writing the picked day as yyyy-MM-dd into the given field.
     */
    private void setDate(final TextView textView) {
        // The dialog opens on today's date, and the listener writes into the same calendar.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // DatePicker gives a zero-based month, as Calendar.MONTH expects, so it passes
                // straight through.
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the digits ASCII whatever the device locale.
                textView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
                textView.setError(null);
            }
        };
        new DatePickerDialog(getActivity(), R.style.datepickerCustom, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // ------------------------------------------------------------------ exam definition

    public void clearExamForm() {
        // Back to the prompt child, with every form field and the skill rows emptied.
        // selectedGrading becomes null, so a new assessment needs its grading picked again.
        viewanimator_exam_def.setDisplayedChild(0);
        txt_assessment_name_save_assessment.setText("");
        txt_assessment_date_save_assessment.setText("");
        txt_grading_system_save_assessment.setText("");
        txt_grading_system_save_assessment.setHint(getString(R.string.report_card_grading));
        et_courseskillset_name.setText("");
        et_courseskillset_name.setHint(getString(R.string.select_courseskillset));
        txtTotalMarks.setText("");
        examDefinationAdapter.clear();
        selectedGrading = null;
        selectedCourseSkillSet = null;
        selectedAssessment = null;
    }

    /**
     * Existing assessments of the picked course; a pick fills the form for an update.
     */
    private void show_drop_down_to_select_assessment_name_option(final TextView textView) {
        showDropDown(textView, assessmentNameType, new OnNamePicked() {
            @Override
            public void onNamePicked(int position) {
                // The positions match because assessmentsByCourse fills assessmentNameType and
                // assessmentslistOfselectedCourse together.
                assessmentName = assessmentNameType.get(position);
                setAssessMentData(assessmentslistOfselectedCourse.get(position));
            }
        });
    }

    private void setAssessMentData(AssessmentBean assessmentBean) {
        // The form is cleared first because clearExamForm sets selectedAssessment to null, and
        // selectedAssessment is set only after it.
        clearExamForm();
        selectedAssessment = assessmentBean;
        viewanimator_exam_def.setDisplayedChild(1);
        // For an update the name list is hidden and Save becomes Update.
        ll_select_assessment_name_type.setVisibility(View.GONE);
        btnSaveSkillSet.setText(getString(R.string.update));
        txt_assessment_name_save_assessment.setText(assessmentBean.getAssessmentName());
        txt_assessment_date_save_assessment.setText(assessmentBean.getDateOfAssessment());
        txtTotalMarks.setText(String.valueOf(assessmentBean.getMaxMarks()));
        if (assessmentBean.getCourse() != null && assessmentBean.getCourse().getGrading() != null) {
            // The assessment's own course and grading replace the picked ones, so an update keeps
            // them unless another grading is picked.
            selectedCourse = assessmentBean.getCourse();
            selectedGrading = assessmentBean.getCourse().getGrading();
            if (selectedGrading.getGradingName() != null)
                txt_grading_system_save_assessment.setText(selectedGrading.getGradingName());
        }
        if (assessmentBean.getCourseSkillSet() != null) {
            selectedCourseSkillSet = assessmentBean.getCourseSkillSet();
            et_courseskillset_name.setText(selectedCourseSkillSet.getCourseSkillName());
            if (selectedCourseSkillSet.getCourseSkills() != null)
                examDefinationAdapter.addItems(copySkills(selectedCourseSkillSet.getCourseSkills()));
        }
    }

    private void show_drop_down_to_select_course_skillset_option(final TextView textView) {
        // Skill sets load after the first assessments reply; until they are in, this popup only
        // toasts.
        if (courseSkillSetResults == null || courseSkillSetResults.getResult() == null || courseSkillSetResults.getResult().size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        showDropDown(textView, courseSkillSetNames, new OnNamePicked() {
            @Override
            public void onNamePicked(int position) {
                // courseSkillSetNames holds one name per set in reply order, so the position
                // indexes the reply.
                selectedCourseSkillSet = courseSkillSetResults.getResult().get(position);
                examDefinationAdapter.clear();
                if (selectedCourseSkillSet.getCourseSkills() != null)
                    examDefinationAdapter.addItem(copySkills(selectedCourseSkillSet.getCourseSkills()));
                // The shown total follows the new rows at once.
                calculateTotalAssessmentMarks();
            }
        });
    }

    /**
     * Copies of the skills, so that editing or removing a row of the assessment leaves the loaded
     * skill sets and assessments as they are.
     */
    private List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> copySkills(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> skills) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<CourseSkillSetResponse.CourseSkillSet.CourseSkill>>() {
        }.getType();
        // A JSON round trip through Gson builds new skill objects with the same values.
        return gson.fromJson(gson.toJson(skills), type);
    }

    /**
     * Total of the listed skills: each skill's max marks weighted by its percentage.
     */
    public void calculateTotalAssessmentMarks() {
        // Example: a skill of 50 marks at 40% and one of 100 marks at 60% give 50*40/100 +
        // 100*60/100 = 20 + 60, shown as 80.0.
        double assessmentMarks = 0.0;
        for (CourseSkillSetResponse.CourseSkillSet.CourseSkill skill : examDefinationAdapter.getItems()) {
            assessmentMarks = assessmentMarks + (skill.getMaxMarks() * skill.getWeightagePercentage()) / 100.0;
        }
        txtTotalMarks.setText(String.valueOf(assessmentMarks));
    }

    /**
     * Edit button of a skill row: changes the skill's max marks and weightage for this assessment.
     */
    public void updateExamDefination(final CourseSkillSetResponse.CourseSkillSet.CourseSkill courseSkill, final int position) {
        // A position below zero opens nothing, so the dialog only opens for a row the adapter can
        // update.
        if (position < 0)
            return;
        LinearLayout form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        // 16dp of padding, converted to pixels for the display density.
        int padding = Utility.dpAsPixels(getResources().getDisplayMetrics().density, 16);
        form.setPadding(padding, padding, padding, 0);
        final EditText etMaxMarks = new EditText(getActivity());
        etMaxMarks.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etMaxMarks.setHint(getString(R.string.max_marks));
        etMaxMarks.setText(String.valueOf(courseSkill.getMaxMarks()));
        final EditText etWeightage = new EditText(getActivity());
        etWeightage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etWeightage.setHint(getString(R.string.weightage_percentage));
        etWeightage.setText(String.valueOf(courseSkill.getWeightagePercentage()));
        form.addView(etMaxMarks);
        form.addView(etWeightage);
        new AlertDialog.Builder(getActivity())
                .setTitle(courseSkill.getSkillName())
                .setView(form)
                .setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The skill object is the row's own copy, so the new values go straight
                        // into the row and the total. Text that does not parse as a number shows
                        // the invalid toast.
                        try {
                            courseSkill.setMaxMarks(Double.parseDouble(etMaxMarks.getText().toString()));
                            courseSkill.setWeightagePercentage(Double.parseDouble(etWeightage.getText().toString()));
                            examDefinationAdapter.updateSingleItem(courseSkill, position);
                            calculateTotalAssessmentMarks();
                        } catch (NumberFormatException e) {
                            Toast.makeText(getActivity(), getString(R.string.invalid), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Remove button of a skill row: asks, then drops the skill from this assessment.
     */
    public void deleteExamDefinationDialog(final CourseSkillSetResponse.CourseSkillSet.CourseSkill courseSkill, final int position) {
        if (position < 0)
            return;
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.remove))
                .setMessage(courseSkill.getSkillName())
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        examDefinationAdapter.removeItem(position);
                        // The total is recomputed after the row is removed, since fillAssessment
                        // sends the total as max marks.
                        calculateTotalAssessmentMarks();
                    }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    /**
     * The form's checks in order: name, date, grading, subject, skill set; only the first failure
     * is shown.
     */
    private boolean validateExamForm() {
        // Example: a name and date but no grading put the error on the grading field and stop
        // there, leaving the later checks unrun.
        if (txt_assessment_name_save_assessment.getText().toString().isEmpty()) {
            txt_assessment_name_save_assessment.setError("isEmpty");
            return false;
        } else if (txt_assessment_date_save_assessment.getText().toString().isEmpty()) {
            txt_assessment_date_save_assessment.setError("isEmpty");
            return false;
        } else if (txt_grading_system_save_assessment.getText().toString().isEmpty()) {
            txt_grading_system_save_assessment.setError("isEmpty");
            return false;
        } else if (!isSubjectSelected()) {
            return false;
        } else if (selectedCourseSkillSet == null || examDefinationAdapter.getItems().size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.please_select_courseskills), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Fills the assessment from the form; the skills sent are the rows shown, with their edits.
     */
    private void fillAssessment(AssessmentBean assessmentBean) {
        // Recomputed first, so the max marks parsed below match the rows being sent.
        calculateTotalAssessmentMarks();
        assessmentBean.setSchoolId(entity.getSchoolId());
        assessmentBean.setSchoolYear(entity.getSchoolYear());
        assessmentBean.setAssessmentName(txt_assessment_name_save_assessment.getText().toString());
        assessmentBean.setGradeId(txtGrade.getText().toString());
        assessmentBean.setSectionId(txtClass.getText().toString());
        assessmentBean.setDateOfAssessment(txt_assessment_date_save_assessment.getText().toString());
        if (selectedCourse != null) {
            setGradingOnSelectedCourse();
            assessmentBean.setCourse(selectedCourse);
        }
        Gson gson = new Gson();
        // A JSON copy of the picked set keeps the set's other fields. Its skills are then replaced
        // with the shown rows, so the server gets the edited skills without the removed ones.
        CourseSkillSetResponse.CourseSkillSet skillSet = gson.fromJson(gson.toJson(selectedCourseSkillSet), CourseSkillSetResponse.CourseSkillSet.class);
        skillSet.setCourseSkills(new ArrayList<>(examDefinationAdapter.getItems()));
        assessmentBean.setCourseSkillSet(skillSet);
        // validateExamForm has required at least one skill row, and the total has just been
        // written, so this text is a number.
        assessmentBean.setMaxMarks(Double.parseDouble(txtTotalMarks.getText().toString()));
        assessmentBean.setUpdatedBy(entity.getEmailId());
        assessmentBean.setUpdatedOn(Utility.getCurrentDate());
        // Each save or update goes out unlocked and not deleted.
        assessmentBean.setDeleted(false);
        assessmentBean.setLocked(false);
    }

    /**
     * Puts the picked grading, grade and section on the selected course before it is sent with an
     * assessment or a report card; without a grading the course stays as it is.
     */
    private void setGradingOnSelectedCourse() {
        // Without a grading the course keeps whatever grade, section and grading it had.
        if (selectedGrading != null) {
            selectedCourse.setGrading(selectedGrading);
            selectedCourse.setGradeId(txtGrade.getText().toString());
            selectedCourse.setSectionId(txtClass.getText().toString());
        }
    }

    public void saveExamsDefination() {
        if (!validateExamForm())
            return;
        AssessmentBean assessmentBean = new AssessmentBean();
        fillAssessment(assessmentBean);
        // Creator fields are set only for a new assessment; an update keeps the ones it was loaded
        // with.
        assessmentBean.setCreatedBy(entity.getEmailId());
        assessmentBean.setCreatedOn(Utility.getCurrentDate());
        postAssessment(SmartClassApp.getInstance().getApi().saveAssessmentResult(assessmentBean));
    }

    public void updateExamsDefination() {
        if (!validateExamForm())
            return;
        // The picked assessment object is filled in place and sent.
        fillAssessment(selectedAssessment);
        postAssessment(SmartClassApp.getInstance().getApi().updateAssessmentResult(selectedAssessment));
    }

    /**
     * Sends a save or an update of an assessment; on success the year's assessments are fetched
     * again and the form goes back to the selection.
     */
    private void postAssessment(Call<AssessmentResponse> assessmentCall) {
        sendWithProgress(assessmentCall, new ProgressCallback<AssessmentResponse>() {
            @Override
            void onAnswer(AssessmentResponse body) {
                Toast.makeText(getActivity(), body.getMessage(), Toast.LENGTH_SHORT).show();
                if (body.isStatus()) {
                    clearExamForm();
                    txtAssessmentName.setText("");
                    // The cache is dropped so that the refetch includes the saved assessment, and
                    // assessmentsByCourse filters it again for the current selection.
                    assessmentsModelResult = null;
                    getAllAssessmentsbyYear();
                }
            }
        });
    }

    // ------------------------------------------------------------------ marks assignment

    public void clearMarks() {
        // Back to the prompt, with the students and the student detail fields emptied.
        // selectedAssessmentbean is set to null, so a saved-marks reply that arrives later shows
        // nothing.
        viewanim_marks_assignment.setDisplayedChild(0);
        txtAssessmentName.setText("");
        txtAssessmentName.setHint(getString(R.string.select_assessment_name));
        marksAssignmentAdapter.clear();
        saveCourseSkillsAdapter.clearAll();
        txt_student_name_assign.setText("");
        txt_student_id_assign.setText("");
        txt_total_marks_assignment.setText("");
        txt_grading_marks_assignment.setText("");
        txt_grading_points_marks_assignment.setText("");
        selectedAssessmentbean = null;
    }

    /**
     * Assessments of the picked course; a pick loads the marks saved for it, or blank rows.
     */
    private void show_drop_down_to_select_marks_assessment_option(final TextView textView) {
        showDropDown(textView, assessmentNameType, new OnNamePicked() {
            @Override
            public void onNamePicked(int position) {
                // The previous assessment's rows are dropped before this one's are stored.
                deleteMarksList(marksListkey);
                assessmentName = assessmentNameType.get(position);
                selectedAssessmentbean = assessmentslistOfselectedCourse.get(position);
                // Reset so that a failed or false reply cannot show the previous assessment's
                // saved marks.
                savedCourseAssessmentsList = new ArrayList<>();
                // Until a student is tapped, the total field shows the assessment's max marks.
                txt_total_marks_assignment.setText(String.valueOf(selectedAssessmentbean.getMaxMarks()));
                getCourseAssessmentsbyYearndGrade();
            }
        });
    }

    /**
     * Students of the picked section, one unsaved marks row each.
     */
    private void getStudentList() {
        // Students are fetched by the picked grade and section ids.
        Call<StudentListModel> studentListCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, entity.getSchoolYear());
        studentListCall.enqueue(new LoadCallback<StudentListModel>("student_grade_class") {
            @Override
            void onLoaded(StudentListModel body) {
                if (body.isStatus()) {
                    // The rows are replaced only on a reply with true status. They carry no
                    // assessment yet; setMarAssignmentUI attaches the picked one.
                    courseAssessmentList.clear();
                    List<StudentAcademicBean> results = body.getResult();
                    if (results != null) {
                        for (StudentAcademicBean student : results) {
                            CourseAssessmentBean courseAssessmentBean = new CourseAssessmentBean();
                            courseAssessmentBean.setFirstName(student.getFirstName());
                            courseAssessmentBean.setLastName(student.getLastName());
                            courseAssessmentBean.setProfilePic(student.getProfilePic());
                            courseAssessmentBean.setGradeId(student.getGradeId());
                            courseAssessmentBean.setSectionId(student.getClassId());
                            courseAssessmentBean.setStudentId(student.getStudentId());
                            courseAssessmentBean.setCreatedBy(entity.getEmailId());
                            courseAssessmentBean.setCreatedOn(Utility.getCurrentDate());
                            courseAssessmentBean.setSchoolId(entity.getSchoolId());
                            courseAssessmentBean.setSchoolYear(entity.getSchoolYear());
                            courseAssessmentList.add(courseAssessmentBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * Marks already saved for the picked assessment in this grade and section.
     */
    private void getCourseAssessmentsbyYearndGrade() {
        if (selectedAssessmentbean == null)
            return;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Saved marks are looked up by assessment name and date within the grade, section, school
        // and year.
        Call<GetCourseAssessmentsResponse> courseAssessmentsCall = SmartClassApp.getInstance().getApi()
                .getCourseAssessmentsbyYearndGrade(selectedAssessmentbean.getAssessmentName(), selectedAssessmentbean.getDateOfAssessment(),
                        gradeId, entity.getSchoolId(), entity.getSchoolYear(), classId);
        courseAssessmentsCall.enqueue(new Callback<GetCourseAssessmentsResponse>() {
            @Override
            public void onResponse(Call<GetCourseAssessmentsResponse> call, Response<GetCourseAssessmentsResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A false status leaves the list empty, so blank rows show.
                        if (response.body().isStatus() && response.body().getResult() != null)
                            savedCourseAssessmentsList = response.body().getResult();
                        // clearMarks may have run while the request was out; in that case nothing
                        // is shown.
                        if (selectedAssessmentbean != null)
                            setMarAssignmentUI(selectedAssessmentbean);
                    } else {
                        APIError.parseError(response, getActivity(), "get_student_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetCourseAssessmentsResponse> call, Throwable t) {
                Utility.hideProgress();
            }
        });
    }

    /**
     * Shows the saved marks of the assessment under Update, or else one blank row per student
     * under Save.
     */
    public void setMarAssignmentUI(AssessmentBean assessmentBean) {
        // marksGrading keeps the previous assessment's grading when this one carries none.
        if (assessmentBean.getCourse() != null && assessmentBean.getCourse().getGrading() != null)
            marksGrading = assessmentBean.getCourse().getGrading();
        marksAssignmentAdapter.setSelectedGrade(marksGrading);
        List<CourseAssessmentBean> savedRows = new ArrayList<>();
        for (CourseAssessmentBean saved : savedCourseAssessmentsList) {
            // The reply covers the whole grade and section. Only rows whose assessment has this
            // name and course code count as saved.
            if (saved.getAssessment() != null && assessmentName.equalsIgnoreCase(saved.getAssessment().getAssessmentName())
                    && saved.getAssessment().getCourse() != null && saved.getAssessment().getCourse().getCourseCode() != null
                    && saved.getAssessment().getCourse().getCourseCode().equalsIgnoreCase(courseCode)) {
                saved.setMarskAssigned(true);
                savedRows.add(saved);
            }
        }
        if (savedRows.size() > 0) {
            btn_save_exam_assignment.setText(getString(R.string.update));
            storeMarksList(savedRows, marksListkey);
        } else if (courseAssessmentList.size() > 0) {
            btn_save_exam_assignment.setText(getString(R.string.save));
            for (CourseAssessmentBean row : courseAssessmentList) {
                // Every blank row points at the same assessment object. Storing and reading back
                // as JSON gives each row its own copy, so one student's skill scores stay apart
                // from another's.
                row.setAssessment(assessmentBean);
                row.setDateOfAssessment(assessmentBean.getDateOfAssessment());
            }
            storeMarksList(courseAssessmentList, marksListkey);
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            viewanim_marks_assignment.setDisplayedChild(0);
            return;
        }
        saveCourseSkillsAdapter.clearAll();
        // The adapter is filled from the list read back from storage, the same list whose
        // positions onEventUpdate writes to.
        marksAssignmentAdapter.addItems(getMarksList(marksListkey));
        viewanim_marks_assignment.setDisplayedChild(1);
    }

    /**
     * A tapped student: lists that student's skill scores and shows the weighted total.
     */
    public void updateSecuredMarks(CourseAssessmentBean courseAssessmentBean) {
        try {
            List<CourseAssessmentBean> rows = getMarksList(marksListkey);
            List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkillList = new ArrayList<>();
            if (rows != null) {
                for (CourseAssessmentBean row : rows) {
                    // The first row of the tapped student supplies the skills, so the scores shown
                    // are the ones stored for that student.
                    if (courseAssessmentBean.getStudentId().equalsIgnoreCase(row.getStudentId()) && row.getAssessment() != null
                            && row.getAssessment().getCourseSkillSet() != null && row.getAssessment().getCourseSkillSet().getCourseSkills() != null) {
                        courseSkillList.addAll(row.getAssessment().getCourseSkillSet().getCourseSkills());
                        saveCourseSkillsAdapter.addItems(row.getAssessment().getCourseSkillSet().getCourseSkills(), courseAssessmentBean.getStudentId());
                        break;
                    }
                }
            }
            txt_student_id_assign.setText(courseAssessmentBean.getStudentId());
            txt_student_name_assign.setText(courseAssessmentBean.getFirstName());
            if (courseSkillList.size() > 0) {
                // Truncated to two decimals, with Locale.US keeping a dot for parseDouble. For
                // example, a total of 78.456 shows as 78.45.
                DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                double totalMarks = Double.parseDouble(decimalFormat.format(weightedTotal(courseSkillList)));
                onEvent(totalMarks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All skills of a student are scored: stores the scores, total, grade and grade points in the
     * student's row and shows them.
     */
    public void updateMarksAdapter(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills, String studentId) {
        try {
            // The total of the scored skills is shown before the row is stored.
            double totalMarks = weightedTotal(courseSkills);
            onEvent(totalMarks);
            List<CourseAssessmentBean> rows = getMarksList(marksListkey);
            if (rows == null)
                return;
            for (int i = 0; i < rows.size(); i++) {
                CourseAssessmentBean row = rows.get(i);
                if (row.getStudentId().equalsIgnoreCase(studentId)) {
                    // The rows are read fresh from storage, the student's skills replaced, and the
                    // list stored before onEventUpdate. onEventUpdate reads the list again by
                    // position and would otherwise lose these scores.
                    row.getAssessment().getCourseSkillSet().setCourseSkills(courseSkills);
                    row.setMarskAssigned(true);
                    storeMarksList(rows, marksListkey);
                    onEventUpdate(courseSkills, i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a student's weighted total with its letter grade and grade points.
     */
    @Override
    public void onEvent(double totalMarks) {
        // A total of zero or less shows as the integer 0.
        txt_total_marks_assignment.setText(String.valueOf(totalMarks > 0.0 ? totalMarks : 0));
        txt_grading_marks_assignment.setText(getLetterGrade(totalMarks, "grade"));
        txt_grading_points_marks_assignment.setText(getLetterGrade(totalMarks, "gradepoints"));
    }

    /**
     * Writes a student's total, grade and grade points into the row at the given position of the
     * stored list and of the student list.
     */
    @Override
    public void onEventUpdate(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills, int position) {
        double totalMarks = weightedTotal(courseSkills);
        String letterGrade = getLetterGrade(totalMarks, "grade");
        // getLetterGrade returns "0.0" when no band matches, so this parse works for any total.
        double gradePoints = Double.parseDouble(getLetterGrade(totalMarks, "gradepoints"));
        List<CourseAssessmentBean> rows = getMarksList(marksListkey);
        if (rows != null && position >= 0 && position < rows.size()) {
            rows.get(position).setTotalMarks(totalMarks);
            rows.get(position).setAssessmentGrade(letterGrade);
            rows.get(position).setAssessmentGradePoints(gradePoints);
            storeMarksList(rows, marksListkey);
        }
        // The position comes from the stored list, which also filled the adapter.
        if (position >= 0 && position < marksAssignmentAdapter.getItemCount())
            marksAssignmentAdapter.updateItem(position, courseSkills, totalMarks, letterGrade, gradePoints);
    }

    private double weightedTotal(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills) {
        double total = 0.0;
        for (CourseSkillSetResponse.CourseSkillSet.CourseSkill skill : courseSkills) {
            // Unscored or negative scores add nothing. Example: 40 at 50% and 30 at 50% give 20 +
            // 15 = 35.0.
            if (skill.getStudentScore() > 0)
                total += skill.getStudentScore() * skill.getWeightagePercentage() / 100.0;
        }
        return total;
    }

    /**
     * The band of marksGrading with min < total <= max: its grade, its points, or both.
     */
    public String getLetterGrade(double totalMarks, String which) {
        if (marksGrading != null && marksGrading.getGradingLineItems() != null) {
            for (SchoolGrading.GradingLineItem item : marksGrading.getGradingLineItems()) {
                // The lower bound is open, the upper closed, and the first matching band wins.
                // With a band from 80 to 90, a total of 80 falls outside it and 90 falls inside.
                if (totalMarks > item.getScoreMin() && totalMarks <= item.getScoreMax()) {
                    if (which.equalsIgnoreCase("grade"))
                        return item.getScoreGrade();
                    else if (which.equalsIgnoreCase("gradepoints"))
                        return String.valueOf(item.getScoreGradePoints());
                    // Any other selector returns the grade and the points joined by a slash.
                    return item.getScoreGrade() + "/" + item.getScoreGradePoints();
                }
            }
        }
        // With no matching band or no grading, the points read "0.0" and the grade "NA".
        return which.equalsIgnoreCase("gradepoints") ? "0.0" : "NA";
    }

    public List<CourseAssessmentBean> getMarksList(String key) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Type type = new TypeToken<ArrayList<CourseAssessmentBean>>() {
            }.getType();
            // Each call builds new objects from the stored JSON, so changes to a returned list
            // last only once it is stored again. With nothing stored, Gson returns null.
            return new Gson().fromJson(preferences.getString(key, null), type);
        } catch (Exception e) {
            return null;
        }
    }

    public void storeMarksList(List<CourseAssessmentBean> marksList, String key) {
        // apply writes in the background but updates the in-memory preferences at once, so an
        // immediate getMarksList sees the new list.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putString(key, new Gson().toJson(marksList)).apply();
    }

    public void deleteMarksList(String key) {
        // Skipped while the fragment is detached, as it may be in onDestroy.
        if (getActivity() != null)
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove(key).apply();
    }

    private void saveMultipleStudentMarksAPI(List<CourseAssessmentBean> marksList) {
        postMarks(SmartClassApp.getInstance().getApi().saveMultipleStudentMarks(marksList));
    }

    private void updateMultipleStudentMarksAPI(List<CourseAssessmentBean> marksList) {
        postMarks(SmartClassApp.getInstance().getApi().updateMultipleStudentMarks(marksList));
    }

    /**
     * Sends the class's marks; on success the screen goes back to an empty selection.
     */
    private void postMarks(Call<CommonResponse> marksCall) {
        sendWithProgress(marksCall, new ProgressCallback<CommonResponse>() {
            @Override
            void onAnswer(CommonResponse body) {
                Toast.makeText(getActivity(), body.getMessage(), Toast.LENGTH_SHORT).show();
                if (body.isStatus()) {
                    // On success the whole selection resets, so the next class starts again from
                    // the grade.
                    clearSelection();
                    clearMarks();
                    deleteMarksList(marksListkey);
                }
            }
        });
    }

    // ------------------------------------------------------------------ report card definition

    /**
     * "new" shows Save, "edit" shows Update and Cancel, "generate" shows Generate and, unless the
     * report card is locked, Edit.
     */
    public void setReportCardButtonViews(String mode) {
        // For the three known modes exactly one of the three button rows shows; any other text
        // hides all three.
        ll_save_repcard.setVisibility(mode.equalsIgnoreCase("new") ? View.VISIBLE : View.GONE);
        ll_update_repcard.setVisibility(mode.equalsIgnoreCase("edit") ? View.VISIBLE : View.GONE);
        ll_genrate_repcard.setVisibility(mode.equalsIgnoreCase("generate") ? View.VISIBLE : View.GONE);
        if (mode.equalsIgnoreCase("generate")) {
            // The lock is read again from the opened card.
            if (selectedReportCard != null)
                iscourseReportLocked = selectedReportCard.isLocked();
            // A locked card hides Edit and dims the generate row.
            btn_edit_report_card_name.setVisibility(iscourseReportLocked ? View.GONE : View.VISIBLE);
            ll_genrate_repcard.setAlpha(iscourseReportLocked ? 0.5f : 1.0f);
        }
    }

    public void clearReportCardScreen() {
        // Back to the prompt child in Save mode, with the fields, the table and the opened card
        // emptied.
        viewanim_reportcardtable.setDisplayedChild(0);
        txt_report_card_name.setText("");
        txt_report_card_name.setHint(getString(R.string.name));
        txt_report_card_name.setError(null);
        txt_report_card_grading.setText("");
        txt_report_card_grading.setHint(getString(R.string.select_grading));
        edt_txt_start_date.setText("");
        edt_txt_end_date.setText("");
        txtSelectReportCardName.setText("");
        listFromSelectedReportCard.clear();
        reportCardAdapter.clear();
        selectedReportCard = null;
        iscourseReportLocked = false;
        // Generate may have been disabled by a request in flight, so a fresh form starts with it
        // clickable.
        btn_generate_report_card_name.setClickable(true);
        setReportCardButtonViews("new");
    }

    /**
     * Report cards of the picked course, from the cached definitions of the grade, or fetched.
     */
    public void setSelectedReportcardlist() {
        // The cache covers the grade, so a subject pick only filters it. Without a cache the list
        // fills when the reply comes.
        if (reportCardModelResult != null)
            filterReportCards(reportCardModelResult.getResult());
        else
            getAllReportCards();
        // The previous pick's name is cleared from the field.
        txtSelectReportCardName.setText("");
    }

    /**
     * Keeps, once per name, the definitions of the picked section and, when a subject is picked,
     * of its course.
     */
    public void filterReportCards(List<ReportCardDefinationResponse.ReportCardDefinitionBean> list) {
        reportcardNameType.clear();
        reportcardlistOfselectedCourse.clear();
        if (list != null) {
            for (ReportCardDefinationResponse.ReportCardDefinitionBean bean : list) {
                // Names are unique in the list: the first definition with a name wins and later
                // ones are skipped, as are definitions without a name.
                if (bean.getReportCardName() == null || reportcardNameType.contains(bean.getReportCardName()))
                    continue;
                // Grade and section have to match the picked ids, ignoring case.
                if (bean.getGradeId() == null || !bean.getGradeId().equalsIgnoreCase(gradeId)
                        || bean.getSectionId() == null || !bean.getSectionId().equalsIgnoreCase(classId))
                    continue;
                // Outside the final report card, and with a course picked, only the course's
                // definitions stay. Example: definitions for two courses of the section both show
                // in the final report card, but only the picked course's in the other jobs.
                if (currentLevel != FINAL_REPORT_CARD && courseCode != null && !txt_selected_coursecode.getText().toString().isEmpty()
                        && (bean.getCourse() == null || bean.getCourse().getCourseCode() == null
                        || !bean.getCourse().getCourseCode().equalsIgnoreCase(courseCode)))
                    continue;
                reportcardNameType.add(bean.getReportCardName());
                reportcardlistOfselectedCourse.add(bean);
            }
        }
        if (reportcardNameType.size() == 0) {
            txtSelectReportCardName.setHint(getString(R.string.no_data));
            // The definition job shows its no-report-card child only while its prompt is up, so an
            // open form stays on screen.
            if (currentLevel == REPORT_CARD_DEFINATION && viewanim_reportcardtable.getDisplayedChild() == 0)
                viewanim_reportcardtable.setDisplayedChild(2);
        } else {
            txtSelectReportCardName.setHint(getString(R.string.select_report_card));
        }
    }

    private void getAllReportCards() {
        // Needs grade and section ids. The request is made by grade, and filterReportCards narrows
        // it to the section.
        if (gradeId == null || gradeId.isEmpty() || classId == null || classId.isEmpty()) {
            return;
        }
        select_reportcard_progress.setVisibility(View.VISIBLE);
        Call<ReportCardDefinationResponse> reportCardCall = SmartClassApp.getInstance().getApi().getReportCardData(entity.getSchoolId(), entity.getSchoolYear(), gradeId);
        reportCardCall.enqueue(new Callback<ReportCardDefinationResponse>() {
            @Override
            public void onResponse(Call<ReportCardDefinationResponse> call, Response<ReportCardDefinationResponse> response) {
                // A reply that arrives after the fragment has left touches no view.
                if (getActivity() == null)
                    return;
                select_reportcard_progress.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Cached for later subject picks in this grade, until onGradeSelected,
                            // a save or a reload clears it.
                            reportCardModelResult = response.body();
                            filterReportCards(reportCardModelResult.getResult());
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            txtSelectReportCardName.setHint(getString(R.string.no_data));
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "Report_card");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReportCardDefinationResponse> call, Throwable t) {
                if (!call.isCanceled() && getActivity() != null)
                    select_reportcard_progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The report cards of the selection: in the definition a pick opens it for generating or
     * editing, in the course report card it lists the students' cards of the course, and in the
     * final report card the students' cards over all courses.
     */
    private void show_drop_down_to_select_report_card_name_option(final TextView textView) {
        showDropDown(textView, reportcardNameType, new OnNamePicked() {
            @Override
            public void onNamePicked(int position) {
                // Positions match, since filterReportCards fills both lists together.
                selectedReportCard = reportcardlistOfselectedCourse.get(position);
                if (currentLevel == REPORT_CARD_DEFINATION) {
                    viewanim_reportcardtable.setDisplayedChild(1);
                    // The card opens read-only, with Generate and, unless it is locked, Edit.
                    setReportCardButtonViews("generate");
                    setReportcardDefUI(selectedReportCard);
                } else if (currentLevel == COURSE_REPORT_CARD) {
                    // The course code is the picked one, and the name is the picked card's name.
                    getReportCardByGradeSectionSchoolYearSchoolIdSubject(courseCode, reportcardNameType.get(position));
                } else if (currentLevel == FINAL_REPORT_CARD) {
                    // Reads the report card name from the field, which showDropDown has already
                    // written.
                    getAllStudentFinalReports();
                }
            }
        });
    }

    public void setReportcardDefUI(ReportCardDefinationResponse.ReportCardDefinitionBean reportCardDefinitionBean) {
        // A locked card dims Generate.
        btn_generate_report_card_name.setAlpha(reportCardDefinitionBean.isLocked() ? 0.5f : 1.0f);
        if (reportCardDefinitionBean.getReportCardName() != null)
            txt_report_card_name.setText(reportCardDefinitionBean.getReportCardName());
        if (reportCardDefinitionBean.getCourse() != null && reportCardDefinitionBean.getCourse().getGrading() != null) {
            // The card's grading becomes selectedGrading, so an update sends it unless another
            // grading is picked.
            selectedGrading = reportCardDefinitionBean.getCourse().getGrading();
            if (selectedGrading.getGradingName() != null)
                txt_report_card_grading.setText(selectedGrading.getGradingName());
        }
        if (reportCardDefinitionBean.getStartDate() != null)
            edt_txt_start_date.setText(reportCardDefinitionBean.getStartDate());
        if (reportCardDefinitionBean.getEndDate() != null)
            edt_txt_end_date.setText(reportCardDefinitionBean.getEndDate());
        listFromSelectedReportCard.clear();
        if (reportCardDefinitionBean.getAssessments() != null)
            listFromSelectedReportCard.addAll(reportCardDefinitionBean.getAssessments());
        for (AssessmentBean assessmentBean : listFromSelectedReportCard)
            assessmentBean.setChecked(true);
        reportCardAdapter.addItems(listFromSelectedReportCard);
    }

    /**
     * Edit mode: all the course's assessments, the report card's own ones checked with their
     * weightage.
     */
    public void setUpdateReportCardData() {
        List<AssessmentBean> editList = new ArrayList<>();
        // Example: a course with assessments A, B and C and a card holding B list A and C
        // unchecked and the card's own B, checked with its weightage. Names match ignoring case,
        // and the last match wins.
        for (AssessmentBean assessment : allAssessmentsList) {
            // Unchecked first, so only the card's own assessments end up checked.
            assessment.setChecked(false);
            AssessmentBean onCard = null;
            for (AssessmentBean selected : listFromSelectedReportCard) {
                if (assessment.getAssessmentName() != null && assessment.getAssessmentName().equalsIgnoreCase(selected.getAssessmentName()))
                    onCard = selected;
            }
            editList.add(onCard != null ? onCard : assessment);
        }
        reportCardAdapter.addItems(editList);
    }

    private boolean performValidations() {
        // Checked in order, stopping at the first failure: subject, name, grading, start date, end
        // date, then at least one checked assessment.
        if (txtSubject.getText().toString().isEmpty() || txtSubject.getText().toString().equalsIgnoreCase("Select Subject")) {
            txtSubject.setError("Not Selected");
            Toast.makeText(getActivity(), getString(R.string.please_select_subject), Toast.LENGTH_SHORT).show();
            return false;
        } else if (txt_report_card_name.getText().toString().trim().isEmpty()) {
            txt_report_card_name.setError(getString(R.string.pls_enter_report_card_name));
            return false;
        } else if (txt_report_card_grading.getText().toString().isEmpty()) {
            txt_report_card_grading.setError("Not Selected");
            Toast.makeText(getActivity(), getString(R.string.please_select_grading), Toast.LENGTH_SHORT).show();
            return false;
        } else if (edt_txt_start_date.getText().toString().isEmpty()) {
            edt_txt_start_date.setError("Not Selected");
            return false;
        } else if (edt_txt_end_date.getText().toString().isEmpty()) {
            edt_txt_end_date.setError("Not Selected");
            return false;
        } else if (reportCardAdapter.getCheckedItems().size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.please_select_assessment), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void fillReportCard(ReportCardDefinationResponse.ReportCardDefinitionBean bean) {
        if (selectedCourse != null) {
            setGradingOnSelectedCourse();
            bean.setCourse(selectedCourse);
        }
        // Only the checked rows go on the card.
        bean.setAssessments(reportCardAdapter.getCheckedItems());
        bean.setSchoolId(entity.getSchoolId());
        bean.setSchoolYear(entity.getSchoolYear());
        bean.setGradeId(txtGrade.getText().toString());
        bean.setSectionId(txtClass.getText().toString());
        bean.setReportCardName(txt_report_card_name.getText().toString());
        bean.setStartDate(edt_txt_start_date.getText().toString());
        bean.setEndDate(edt_txt_end_date.getText().toString());
        bean.setUpdatedBy(entity.getEmailId());
        bean.setUpdatedOn(Utility.getCurrentDate());
    }

    public void saveReportCardInfo() {
        // A new card goes out unlocked and not deleted, with its creator fields set.
        ReportCardDefinationResponse.ReportCardDefinitionBean bean = new ReportCardDefinationResponse.ReportCardDefinitionBean();
        fillReportCard(bean);
        bean.setDeleted(false);
        bean.setLocked(false);
        bean.setCreatedBy(entity.getEmailId());
        bean.setCreatedOn(Utility.getCurrentDate());
        postReportCard(SmartClassApp.getInstance().getApi().saveReportCardResult(bean));
    }

    public void updateReportCardInfo() {
        // An update needs an opened card; its object is filled in place and sent.
        if (selectedReportCard == null)
            return;
        fillReportCard(selectedReportCard);
        postReportCard(SmartClassApp.getInstance().getApi().updateReportCardResult(selectedReportCard));
    }

    /**
     * Sends a save or an update of a report card definition; on success the definitions of the
     * grade are fetched again.
     */
    private void postReportCard(Call<ReportCardDefinationResponse> reportCardCall) {
        sendWithProgress(reportCardCall, new ProgressCallback<ReportCardDefinationResponse>() {
            @Override
            void onAnswer(ReportCardDefinationResponse body) {
                Toast.makeText(getActivity(), body.getMessage(), Toast.LENGTH_SHORT).show();
                if (body.isStatus()) {
                    clearReportCardScreen();
                    // The cache is dropped so that the refetch shows the saved card, and the name
                    // lists are refreshed for the next new card.
                    reportCardModelResult = null;
                    getAllReportCards();
                    getReportCardNames();
                    if (courseCode != null && subjectName != null)
                        getNewReportCardNames(courseCode, subjectName);
                }
            }
        });
    }

    /**
     * Generates the students' course report cards of the definition, which then stays locked.
     */
    private void generateCourseReportcard(final ReportCardDefinationResponse.ReportCardDefinitionBean reportCard) {
        Call<CommonResponse> generateCall = SmartClassApp.getInstance().getApi().generateCourseReportcard(reportCard);
        sendWithProgress(generateCall, new ProgressCallback<CommonResponse>() {
            @Override
            void onEnded() {
                // Runs on every end of the request, answered or failed, so Generate becomes
                // clickable again.
                btn_generate_report_card_name.setClickable(true);
            }

            @Override
            void onAnswer(CommonResponse body) {
                Toast.makeText(getActivity(), body.getMessage(), Toast.LENGTH_SHORT).show();
                if (body.isStatus()) {
                    // The local card is marked locked, so the button views hide Edit and dim the
                    // row at once.
                    reportCard.setLocked(true);
                    setReportCardButtonViews("generate");
                    btn_generate_report_card_name.setAlpha(0.5f);
                }
            }
        });
    }

    // ------------------------------------------------------------------ course and final report cards

    private void getReportCardByGradeSectionSchoolYearSchoolIdSubject(String courseCode, String reportCardName) {
        // The course code and report card name come from the caller; the subject name and the ids
        // come from the selection.
        Call<CourseReportCardResponse> courseReportCardCall = SmartClassApp.getInstance().getApi()
                .getCourseReportCradsByGradeSectionSchoolIdSchoolYearandRepordCardName(courseCode, subjectName, gradeId, reportCardName,
                        entity.getSchoolId(), entity.getSchoolYear(), classId);
        sendWithProgress(courseReportCardCall, new ProgressCallback<CourseReportCardResponse>() {
            @Override
            void onAnswer(CourseReportCardResponse body) {
                List<CourseReportCardBean> result = body.getResult();
                if (body.isStatus() && result != null && result.size() > 0) {
                    courseReportCardAdapter.addItems(result);
                    viewanim_studentreportcard.setDisplayedChild(1);
                } else {
                    courseReportCardAdapter.clear();
                    viewanim_studentreportcard.setDisplayedChild(0);
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void getAllStudentFinalReports() {
        Call<GetFinalStudentReportResponse> finalReportCall = SmartClassApp.getInstance().getApi().getStundentFinalReportByGradeRepName(
                entity.getSchoolId(), entity.getSchoolYear(), txtGrade.getText().toString(), txtClass.getText().toString(),
                txtSelectReportCardName.getText().toString());
        sendWithProgress(finalReportCall, new ProgressCallback<GetFinalStudentReportResponse>() {
            @Override
            void onError() {
                // A failed reply goes back to the prompt.
                viewanim_finalreportcard.setDisplayedChild(0);
            }

            @Override
            void onAnswer(GetFinalStudentReportResponse body) {
                List<FinalStudentReportCardBean> result = body.getResult();
                if (body.isStatus() && result != null && result.size() > 0) {
                    finalReportCardAdapter.addItems(result);
                    viewanim_finalreportcard.setDisplayedChild(1);
                    // The subject headers come from the first student's course report cards, and
                    // the header list is built again for each reply.
                    ReportCardSubjectLineItemAdapter headerAdapter = new ReportCardSubjectLineItemAdapter(getActivity(), ReportCardFragment.this, true);
                    CustomLinearLayoutManager headerManager = new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    // Scrolling is disabled on the header list.
                    headerManager.setScrollEnabled(false);
                    recyclerview_subjects_header.setLayoutManager(headerManager);
                    if (result.get(0).getCourseReportCards() != null)
                        headerAdapter.addItems(result.get(0).getCourseReportCards());
                    recyclerview_subjects_header.setAdapter(headerAdapter);
                } else {
                    finalReportCardAdapter.clear();
                    viewanim_finalreportcard.setDisplayedChild(0);
                    Toast.makeText(getActivity(), body.isStatus() ? getString(R.string.no_data) : body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends a request under the progress dialog; the callback hides it again.
     */
    private <T> void sendWithProgress(Call<T> call, ProgressCallback<T> callback) {
        // The progress dialog shows only while attached; the callback hides it in either case.
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        call.enqueue(callback);
    }

    /**
     * Handles the reply of a request sent with sendWithProgress: hides the progress dialog and,
     * while the screen is still there, passes a successful reply to onAnswer; an HTTP error is
     * shown with its message, an unreadable reply as "something went wrong" and a failure that was
     * not a cancel as no internet.
     */
    private abstract class ProgressCallback<T> implements Callback<T> {
        abstract void onAnswer(T body);

        /**
         * Runs once the request has ended, answered or failed, before the reply is read or the
         * failure shown.
         */
        void onEnded() {
        }

        /**
         * Runs when the reply is an HTTP error or could not be read, before its toast.
         */
        void onError() {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Hidden before the detached check, so a reply after the fragment has left still hides
            // it.
            Utility.hideProgress();
            if (getActivity() == null)
                return;
            // onEnded runs before the reply is read, for answers and errors alike.
            onEnded();
            try {
                if (response.isSuccessful()) {
                    onAnswer(response.body());
                } else {
                    onError();
                    // parseError turns the HTTP error into an APIError whose message is then
                    // shown.
                    APIError error = APIError.parseError(response, getActivity(), "Report_card");
                    Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError();
                Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A cancelled request gets no handling here.
            if (!call.isCanceled()) {
                Utility.hideProgress();
                if (getActivity() != null) {
                    onEnded();
                    Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // ------------------------------------------------------------------ loads shared by the jobs

    private void getTeacherClassSchedule() {
        if (entity == null)
            return;
        // The schedule is fetched for the short current date, the school, the year and the
        // teacher's staff id.
        Call<TeacherClassScheduleModel> call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(
                Utility.getshortCurrentDate(), entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new LoadCallback<TeacherClassScheduleModel>("teacher_class_schedule") {
            @Override
            void onLoaded(TeacherClassScheduleModel body) {
                // Kept only on a true status; otherwise teacherBeans stays as it was.
                if (body.isStatus())
                    teacherBeans = body.getResult();
            }

            @Override
            void onHttpError(Response<TeacherClassScheduleModel> response) {
                // Overrides the default so that the error message is shown to the teacher.
                APIError error = APIError.parseError(response, getActivity(), errorTag);
                if (getActivity() != null)
                    Utility.error(getActivity(), error.message());
            }
        });
    }

    public void getSchoolGradingbyYear() {
        if (entity == null)
            return;
        Call<SchoolGradingResponse> gradingCall = SmartClassApp.getInstance().getApi().getSchoolGradingbyYear(entity.getSchoolId(), entity.getSchoolYear());
        gradingCall.enqueue(new LoadCallback<SchoolGradingResponse>("Report_card") {
            @Override
            void onLoaded(SchoolGradingResponse body) {
                if (body.isStatus() && body.getResult() != null) {
                    gradingResults = body;
                    gradingNameType.clear();
                    namedGradings.clear();
                    for (SchoolGrading grading : gradingResults.getResult()) {
                        // Only gradings with a name are listed, and namedGradings keeps exactly
                        // those, so both lists stay index-aligned.
                        if (grading.getGradingName() != null) {
                            gradingNameType.add(grading.getGradingName());
                            namedGradings.add(grading);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolGradingResponse> call, Throwable t) {
                // Unlike the default, a failure here shows the no-internet toast.
                if (!call.isCanceled() && getActivity() != null)
                    Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every assessment of the year; then the course skill sets, which the assessment form offers.
     */
    private void getAllAssessmentsbyYear() {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        // Fetches every assessment of the school and year; the filter for the course runs on the
        // reply.
        Call<AssessmentResponse> assessmentsCall = SmartClassApp.getInstance().getApi().getClassAssessmentResult(entity.getSchoolId(), entity.getSchoolYear());
        assessmentsCall.enqueue(new Callback<AssessmentResponse>() {
            @Override
            public void onResponse(Call<AssessmentResponse> call, Response<AssessmentResponse> response) {
                Utility.hideProgress();
                if (getActivity() == null)
                    return;
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            assessmentsModelResult = response.body();
                            // The reply is cached and filtered for the current selection.
                            assessmentsByCourse(assessmentsModelResult.getResult());
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Skill sets are loaded once, after the first assessments reply, even a
                        // reply with false status.
                        if (courseSkillSetResults == null)
                            getCourseSkillsetsbyYear();
                    } else {
                        APIError.parseError(response, getActivity(), "Report_card");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssessmentResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled())
                    System.out.println(t.getMessage());
            }
        });
    }

    public void getCourseSkillsetsbyYear() {
        Call<CourseSkillSetResponse> skillSetCall = SmartClassApp.getInstance().getApi().getcourseSkillsetbyYear(entity.getSchoolId(), entity.getSchoolYear());
        skillSetCall.enqueue(new Callback<CourseSkillSetResponse>() {
            @Override
            public void onResponse(Call<CourseSkillSetResponse> call, Response<CourseSkillSetResponse> response) {
                try {
                    // Kept only on a true status with a result; otherwise the earlier sets stay.
                    if (response.isSuccessful() && response.body().isStatus() && response.body().getResult() != null) {
                        courseSkillSetResults = response.body();
                        courseSkillSetNames.clear();
                        // One name per set, in reply order, so a popup position indexes the reply.
                        for (CourseSkillSetResponse.CourseSkillSet skillSet : courseSkillSetResults.getResult())
                            courseSkillSetNames.add(skillSet.getCourseSkillName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CourseSkillSetResponse> call, Throwable t) {
                if (!call.isCanceled() && getActivity() != null)
                    Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every assessment name of the school year.
     */
    private void getAssessmentNames() {
        if (entity == null)
            return;
        // The reply replaces assessNameList when its status is true.
        SmartClassApp.getInstance().getApi().getAssessmentNamesbyYear(entity.getSchoolId(), entity.getSchoolYear())
                .enqueue(assessmentNamesInto(assessNameList));
    }

    /**
     * The assessment names offered for a new assessment of the picked course.
     */
    private void getAssessmentNewNamesbyYear(String courseCode, String courseName) {
        SmartClassApp.getInstance().getApi().getAssessmentNewNamesbyYear(courseCode, courseName, gradeId, entity.getSchoolId(), entity.getSchoolYear(), classId)
                .enqueue(assessmentNamesInto(assessNewNameList));
    }

    /**
     * Every report card name of the school year.
     */
    private void getReportCardNames() {
        if (entity == null)
            return;
        SmartClassApp.getInstance().getApi().getReportCardNamesbyYear(entity.getSchoolId(), entity.getSchoolYear())
                .enqueue(reportCardNamesInto(reportCardNameList));
    }

    /**
     * The report card names offered for a new report card of the picked course.
     */
    private void getNewReportCardNames(String courseCode, String courseName) {
        SmartClassApp.getInstance().getApi().getNewReportCardNamesbyYear(courseCode, courseName, gradeId, entity.getSchoolId(), entity.getSchoolYear(), classId)
                .enqueue(reportCardNamesInto(reportCardNewNameList));
    }

    /** Replaces the names of the list with those of a reply whose status is true. */
    private LoadCallback<AssessmnetNameModel> assessmentNamesInto(final List<String> names) {
        return new LoadCallback<AssessmnetNameModel>("API") {
            @Override
            void onLoaded(AssessmnetNameModel body) {
                // A false status or a missing result leaves the list as it was.
                if (!body.isStatus() || body.getResult() == null)
                    return;
                names.clear();
                for (AssessmnetNameModel.ResultBean bean : body.getResult())
                    names.add(bean.getAssessmentName());
            }
        };
    }

    /** Replaces the names of the list with those of a reply whose status is true. */
    private LoadCallback<ReportCardNameModel> reportCardNamesInto(final List<String> names) {
        return new LoadCallback<ReportCardNameModel>("API") {
            @Override
            void onLoaded(ReportCardNameModel body) {
                if (!body.isStatus() || body.getResult() == null)
                    return;
                // Replaces the names only after the reply has passed the status and result checks.
                names.clear();
                for (ReportCardNameModel.ResultBean bean : body.getResult())
                    names.add(bean.getReportcardName());
            }
        };
    }

    /**
     * Handles the replies of the loads made without a progress dialog (the name lists, the
     * schedule, the gradings, the students): a successful reply is passed to onLoaded, an HTTP
     * error to onHttpError, which by default gives it to APIError under errorTag; an exception
     * is only printed and, unless onFailure is overridden, a failure that was not a cancel only
     * logged.
     */
    private abstract class LoadCallback<T> implements Callback<T> {
        final String errorTag;

        LoadCallback(String errorTag) {
            this.errorTag = errorTag;
        }

        abstract void onLoaded(T body);

        /**
         * By default the error goes to APIError while attached; the schedule load overrides this
         * to show the message.
         */
        void onHttpError(Response<T> response) {
            if (getActivity() != null)
                APIError.parseError(response, getActivity(), errorTag);
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            try {
                if (response.isSuccessful()) {
                    // The body goes to onLoaded, and any exception there is only printed.
                    onLoaded(response.body());
                } else {
                    onHttpError(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (!call.isCanceled())
                System.out.println(t.getMessage());
        }
    }

    /**
     * Reload asked by HomeActivity (after a renewed session): reloads the shared lists and starts
     * the shown job again.
     */
    @Override
    public void onReload(String api) {
        // The teacher is read again, and both caches are dropped so that the next picks fetch
        // anew.
        entity = SmartClassApp.getInstance().getTeacher();
        assessmentsModelResult = null;
        reportCardModelResult = null;
        getTeacherClassSchedule();
        getSchoolGradingbyYear();
        getAssessmentNames();
        getReportCardNames();
        // Restarting the shown job clears the selection, as a job switch does.
        showLevel(currentLevel);
    }
}
