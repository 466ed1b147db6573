/*
 * Lets a teacher enter per-student marks for one assessment of one course, for a grade and section
 * drawn from the teacher's schedule. clearOnActivity does the setup: it fetches the schedule into
 * teacherBeans and the school grading scales, and builds both adapters. In the shown code it runs
 * when refresh handles the MARKS_ASSIGN_REFRESH local broadcast. The grade, section and subject
 * popups filter teacherBeans. Picking a section loads one blank row per student into
 * courseAssessmentList. Picking a subject filters the cached assessments down to that course and
 * grade. Picking an assessment fetches the marks already saved for it, then shows either those
 * rows under Update or the blank rows under Save. The working rows live as JSON in default
 * SharedPreferences under marksListkey, and every edit reads that list, changes it and writes it
 * back before the adapter is refilled from it.
 */
package ca.elvenix.smartclass.reportcardmodule.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.model.AssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.AssessmentResponse;
import ca.elvenix.smartclass.ReportCard.model.Course;
import ca.elvenix.smartclass.ReportCard.model.CourseAssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.ReportCard.model.GetCourseAssessmentsResponse;
import ca.elvenix.smartclass.ReportCard.model.SchoolGrading;
import ca.elvenix.smartclass.ReportCard.model.SchoolGradingResponse;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.reportcardmodule.adapter.MarksAssignmentsAdapter;
import ca.elvenix.smartclass.reportcardmodule.adapter.SaveCourseSkillssAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.StudentListModel;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarksAssignMentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener, SaveCourseSkillssAdapter.EventListener {
    /**
     * Teacher record from SmartClassApp, reassigned by getTeacherClassSchedule and
     * getAllAssessmentsbyYear. getStudentList, getCourseAssessmentsbyYearndGrade and the subject
     * pick dereference it, so it must be set before any of them runs.
     */
    CREDENTIAL.ResultBean entity;
    /**
     * Bound by ButterKnife.bind in onCreateView. The grade, section and subject labels also hold
     * selection state: the popups compare their text with placeholder strings and with schedule
     * ids, so changing what they display changes the filtering.
     */
    @BindView(R.id.txt_student_name_assign)
    TextView txt_student_name_assign;
    @BindView(R.id.txt_student_id_assign)
    TextView txt_student_id_assign;
    @BindView(R.id.txt_reportcard_grade)
    TextView txt_reportcard_grade;
    @BindView(R.id.txt_Class_reportcard)
    TextView txt_Class_reportcard;
    @BindView(R.id.txt_subject_reportcard)
    TextView txt_subject_reportcard;


    /**
     * Popup anchors that double as click targets routed through onclick.
     */
    @BindView(R.id.reportcard_linear_subject)
    RelativeLayout reportcard_linear_subject;
    @BindView(R.id.reportcard_linear_Section)
    RelativeLayout reportcard_linear_Section;
    @BindView(R.id.linear_reportcard_grade_marks)
    RelativeLayout linear_reportcard_grade_marks;
    /**
     * Child 0 is the state without a list and child 1 shows the marks RecyclerView. clearSelection
     * and a successful update return to child 0.
     */
    @BindView(R.id.viewanim_marks_assignment)
    ViewAnimator viewanim_marks_assignment;

    /**
     * Holds the chosen subject's course code; assessmentsByCourse matches assessments against this
     * text, so it must be set before that filter runs.
     */
    @BindView(R.id.txt_selected_coursecode)
    TextView txt_selected_coursecode;

    /**
     * Shows the chosen assessment's maximum marks at selection time; updateMarksAdapter and
     * updateSecuredMarks later overwrite it with a student's weighted total.
     */
    @BindView(R.id.txt_total_marks_assignment)
    TextView txt_total_marks_assignment;

    @BindView(R.id.txt_grading_marks_assignment)
    TextView txt_grading_marks_assignment;

    @BindView(R.id.txt_grading_points_marks_assignment)
    TextView txt_grading_points_marks_assignment;

    @BindView(R.id.recyclerView_marks_assignment)
    RecyclerView recyclerViewMarksAssignment;
    @BindView(R.id.recyclerView_course_skills)
    RecyclerView recyclerView_course_skills;

    /**
     * The label selects the action in onclick: Save posts new records and any other text posts an
     * update.
     */
    @BindView(R.id.btn_save_exam_assignment)
    Button btn_save_exam_assignment;

    @BindView(R.id.txt_select_assessment_name)
    TextView txt_select_assessment_name;

    SaveCourseSkillssAdapter saveCourseSkillssAdapter;

    /**
     * One popup instance, recreated each time a dropdown opens; its item listeners dismiss it
     * after handling the pick.
     */
    private ListPopupWindow listPopupWindow;


    /**
     * gradeId and classId are resolved from teacherBeans through SmartClassApp when a grade or
     * section is picked; subjectName and courseCode come from the subject pick, trimmed.
     */
    private String classId, sectionId, gradeId, subjectName, courseCode;


    /**
     * Rebuilt every time a popup opens, and the item listener indexes them with the clicked
     * position, so each list must match what its popup shows. courseCodeList runs parallel to
     * subjectList, with the same index for the same course.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    ArrayList<String> courseCodeList = new ArrayList<>();

    private Call<GetCourseAssessmentsResponse> getCourseAssessmentbyYearCall;
    Call<TeacherClassScheduleModel> call;
    Call<CommonResponse> studentMarksCall;

    Call<StudentListModel> studentListCall;

    /**
     * Schedule rows from ApiCall. It stays empty until a successful response arrives, and until
     * then every grade, section and subject popup only shows a no-data toast.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans = new ArrayList<>();
    List<StudentAcademicBean> results;
    MarksAssignmentsAdapter marksAssignmentsAdapter;
    /**
     * assessmentslistOfselectedCourse runs parallel to assessmentNameType, so the assessment popup
     * can map a clicked name back to its AssessmentBean by position. allAssessmentsList receives a
     * copy of the filtered entries.
     */
    List<AssessmentBean> allAssessmentsList = new ArrayList<>();
    List<AssessmentBean> assessmentslistOfselectedCourse = new ArrayList<>();


    /**
     * Grading names gathered by getSchoolGradingbyYear, with null names skipped.
     */
    private List<String> gradingNameType=new ArrayList<>();

    /**
     * assessmentNameType feeds the assessment popup; courseSkillSetNames is filled with course skill
     * names by getCourseSkillsetsbyYear.
     */
    private List<String> assessmentNameType = new ArrayList<>();
    private List<String> courseSkillSetNames = new ArrayList<>();

    Call<AssessmentResponse> assessmentsModelCall;
    /**
     * Every assessment for the school year, cached after the first successful fetch so later
     * subject picks filter locally instead of calling the server again.
     */
    private AssessmentResponse assessmentsModelResult;

    private Call<CourseSkillSetResponse> getCourseSkillsetApi;
    private CourseSkillSetResponse courseSkillSetResults;
    private Call<SchoolGradingResponse> getSchoolGradingApi;

    /**
     * Handed to MarksAssignmentsAdapter when it is built; clearOnActivity replaces it with an
     * empty SchoolGrading just before the adapter is rebuilt.
     */
    SchoolGrading selectedGrading;

    /**
     * Grading scale of the chosen assessment's course, read by getLetterGrade. While it is null,
     * every lookup returns "NA" or "0.0".
     */
    SchoolGrading marksGrading;
    /**
     * Name picked in the assessment popup; filterCourseAssessment keeps only saved records whose
     * assessment carries this name.
     */
    String assessmentName ="";

    private SchoolGradingResponse gradingResults;

    /**
     * Filled in place on a subject pick; clearSelection and clearOnActivity create the instance it
     * is filled into.
     */
    private Course selectedCourse;

    AssessmentBean selectedAssessmentbean;

    private CourseSkillSetResponse.CourseSkillSet selectedCourseSkillSet;
    /**
     * SharedPreferences key of the working marks list; every read, write and delete in this class
     * goes through it.
     */
    private final String marksListkey="marksListKey";
    /**
     * savedCourseAssessmentsList holds records already on the server for the chosen assessment;
     * courseAssessmentList holds one unsaved row per student of the chosen section, built by
     * getStudentList.
     */
    private List<CourseAssessmentBean> savedCourseAssessmentsList= new ArrayList<>() ;
    private List<CourseAssessmentBean> courseAssessmentList= new ArrayList<>() ;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public MarksAssignMentFragment() {


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_marks_assignment, container, false);
        // Must run before any bound view field is touched; every handler below assumes the fields
        // are set.
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both calls cast the host to HomeActivity. If the cast or the teacher lookup throws, the
        // catch runs onDestroy, which also deletes the stored marks list.
        try {
            ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
            ((HomeActivity) getActivity()).setOnReloadListner(this);

        } catch (Exception e) {
            onDestroy();
        }
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Grade-popup clicks also reset the assessment pick, both adapters and every label. The popup
     * is not blocking, so those resets run at once and the later grade pick writes fresh labels
     * over them.
     */
    @OnClick({R.id.linear_reportcard_grade_marks, R.id.txt_select_assessment_name, R.id.reportcard_linear_Section
            , R.id.reportcard_linear_subject, R.id.btn_save_exam_assignment})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.linear_reportcard_grade_marks:

                show_drop_down_to_select_option(linear_reportcard_grade_marks, "grade");
                clearOnSubjectSelected();
                clearSelection();

                break;

            case R.id.txt_select_assessment_name:
                show_drop_down_to_select_assessment_name_option(txt_select_assessment_name);

                break;

            case R.id.reportcard_linear_Section:

                show_drop_down_to_select_option(reportcard_linear_Section, "class_id");

                break;


            case R.id.reportcard_linear_subject:

                show_drop_down_to_select_option(reportcard_linear_subject, "subject");


                break;
            case R.id.btn_save_exam_assignment:
                // Calls saveMultiStudentMarks only while the label reads "Save", compared without
                // case and surrounding spaces. setMarAssignmentUI and filterCourseAssessment set
                // the label from the save and update string resources, so the save resource has to
                // read that way.
                if (btn_save_exam_assignment.getText().toString().trim().equalsIgnoreCase("Save"))
                    saveMultiStudentMarks();
                else
                    updateMultiStudentMarks();

                break;
        }


    }

    /**
     * The schedule is fetched only when a teacher is stored; otherwise teacherBeans keeps its
     * previous content.
     */
    private void getTeacherClassSchedule() {
        entity= SmartClassApp.getInstance().getTeacher();
        if (entity != null) {


            ApiCall();

        }

    }
/**
 * Replaces any earlier adapter with a new, empty one. setHasStableIds must come before setAdapter,
 * because RecyclerView rejects that change once an observer is registered.
 */
private void InitMarksAssignmentsAdapter(){
        recyclerViewMarksAssignment.setLayoutManager(new LinearLayoutManager(getActivity()));
        marksAssignmentsAdapter = new MarksAssignmentsAdapter(getActivity(), this,selectedGrading);
        marksAssignmentsAdapter.setHasStableIds(true);
        recyclerViewMarksAssignment.setAdapter(marksAssignmentsAdapter);
}
/**
 * The fragment is passed in twice, once as the fragment and once as
 * SaveCourseSkillssAdapter.EventListener, whose callbacks are the empty onEvent and onEventUpdate
 * below.
 */
private void InitCourseSkillsAdapter(){
        recyclerView_course_skills.setLayoutManager(new LinearLayoutManager(getActivity()));
        saveCourseSkillssAdapter=new SaveCourseSkillssAdapter(getActivity(),this,this);
    recyclerView_course_skills.setAdapter(saveCourseSkillssAdapter);
}

    /**
     * Builds the option list for the field named by which ("grade", "class_id" or "subject") from
     * teacherBeans, then anchors a modal popup to the tapped layout. Each level needs the level
     * above it to be picked first.
     */
    private void show_drop_down_to_select_option(RelativeLayout currentAnchor, final String which) {

        if (teacherBeans != null && teacherBeans.size() > 0) {


            listPopupWindow = new ListPopupWindow(getActivity());

            if (which.equals("grade")) {


                // Distinct grade ids in schedule order, then sorted as text ignoring case. For
                // schedule grades "5", "10", "5" the list becomes "5", "10" and then "10", "5",
                // because strings compare character by character.
                gradeList.clear();

                for (TeacherClassScheduleModel.ResultBean resultBean : teacherBeans) {

                    if (!gradeList.contains(resultBean.getGradeId())) {
                        gradeList.add(resultBean.getGradeId());
                    }
                }

                if (gradeList != null && gradeList.size() > 0) {
                    Collections.sort(gradeList, new Comparator<String>() {

                        @Override
                        public int compare(String lhs, String rhs) {
                            // A null on either side compares as equal, which leaves that entry
                            // where the sort puts it.
                            if (lhs != null && rhs != null)
                                return lhs.compareToIgnoreCase(rhs);
                            else
                                return 0;
                        }
                    });
                }

                // The toast warns of an empty list, but an empty popup is still shown.
                if (gradeList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, gradeList));

            } else if (which.equals("class_id")) {

                // A grade counts as picked once its label no longer equals the select_grade_label
                // placeholder that clearSelection writes.
                if (txt_reportcard_grade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }


                classList.clear();

                for (TeacherClassScheduleModel.ResultBean scheduleBean : teacherBeans) {

                    // Keeps the sections of rows whose grade id equals the grade label exactly;
                    // null section ids are dropped.
                    if (txt_reportcard_grade.getText().toString().equals(scheduleBean.getGradeId())) {
                        if (scheduleBean.getSectionId() != null && !classList.contains(scheduleBean.getSectionId())) {
                            classList.add(scheduleBean.getSectionId());
                        }
                    }
                }

                if (classList != null && classList.size() > 0) {
                    Collections.sort(classList, new Comparator<String>() {

                        @Override
                        public int compare(String lhs, String rhs) {
                            if (lhs != null && rhs != null)
                                return lhs.compareToIgnoreCase(rhs);
                            else
                                return 0;
                        }
                    });
                }

                if (classList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, classList));


            } else if (which.equals("subject")) {
                if (txt_Class_reportcard.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                    return;
                }

                subjectList.clear();
                courseCodeList.clear();



                // Rows must match both the grade and the section label. Courses are deduplicated
                // by name, and the code is appended in the same step, so a second code under an
                // already-listed name is dropped and both lists stay aligned.
                for (TeacherClassScheduleModel.ResultBean scheduleBean : teacherBeans) {
                    if (txt_reportcard_grade.getText().toString().equals(scheduleBean.getGradeId()) && txt_Class_reportcard.getText().toString().equals(scheduleBean.getSectionId())) {
                        if (scheduleBean.getCourseName() != null && scheduleBean.getCourseCode() != null && !subjectList.contains(scheduleBean.getCourseName())) {
                                subjectList.add(scheduleBean.getCourseName());
                                courseCodeList.add(scheduleBean.getCourseCode());
                        }
                    }

                }

                if (subjectList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, subjectList));


            }
            // Shared setup for all three kinds of popup; the listener branches on the same which
            // value used to build the list.
            listPopupWindow.setAnchorView(currentAnchor);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (which.equals("grade")) {
                        // The position i indexes the same gradeList the popup adapter shows.
                        txt_reportcard_grade.setText(gradeList.get(i));
                        txt_Class_reportcard.setText("Select Section");
                        txt_subject_reportcard.setText("Select Subject");

                        // Resolves the stored grade id from the picked label through the schedule
                        // rows; assessmentsByCourse later filters on this value.
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txt_reportcard_grade.getText().toString());


                    } else if (which.equals("class_id")) {
                        txt_Class_reportcard.setText(classList.get(i));
                        txt_subject_reportcard.setText("Select Subject");

                        // Resolves classId from both labels, then loads the section's students at
                        // once, so courseAssessmentList is ready before an assessment is picked.
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txt_reportcard_grade.getText().toString(), txt_Class_reportcard.getText().toString());

                        getStudentList();

                    } else if (which.equals("subject")) {
                        // Drops the stored marks of the previous subject before anything about the
                        // new one loads.
                        deleteMarksList(marksListkey);

                        txt_subject_reportcard.setText(subjectList.get(i));
                        subjectName = subjectList.get(i).trim();
                        courseCode=courseCodeList.get(i).trim();
                        txt_selected_coursecode.setText(courseCode);

                        // Any exception, for instance from a missing selectedCourse, skips the
                        // rest of this block, including the assessment fetch.
                        try {
                         selectedCourse.setCourseName(txt_subject_reportcard.getText().toString());
                         selectedCourse.setCourseDescription(txt_subject_reportcard.getText().toString());
                         selectedCourse.setRegionCourseName(txt_subject_reportcard.getText().toString());
                         selectedCourse.setCourseCode(courseCode);
                            selectedCourse.setGradeId(txt_reportcard_grade.getText().toString());
                            selectedCourse.setSectionId(txt_Class_reportcard.getText().toString());
                            selectedCourse.setSchoolId(entity.getSchoolId());
                            selectedCourse.setSchoolYear(entity.getSchoolYear());

                            // The first subject pick fetches every assessment for the year; later
                            // picks filter the cached response by the course code just written
                            // into txt_selected_coursecode.
                            if (assessmentsModelResult == null)
                                getAllAssessmentsbyYear();
                            else
                                assessmentsByCourse(assessmentsModelResult.getResult());

                            clearOnSubjectSelected();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }
    /**
     * A pick drops the stored marks, so dismissing the popup without a pick keeps unsaved edits.
     * When assessmentNameType is empty no adapter is set. The width is a fixed 400 pixels.
     */
    private void show_drop_down_to_select_assessment_name_option(TextView whichanchor) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (assessmentNameType != null && assessmentNameType.size() > 0)
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, assessmentNameType));
            listPopupWindow.setAnchorView(whichanchor);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.e("ITEMCLICKED", "onItemClick: " + i);
                    try {
                        deleteMarksList(marksListkey);
                        assessmentName = assessmentNameType.get(i);
                      // Same position in both lists, because assessmentsByCourse fills them
                      // together.
                      selectedAssessmentbean = assessmentslistOfselectedCourse.get(i);
                       // Emptied so that a failed or false-status lookup below falls through to
                       // the blank student rows.
                       savedCourseAssessmentsList.clear();


                         whichanchor.setText(assessmentNameType.get(i));

                        whichanchor.setTextColor(getResources().getColor(R.color.black));
                        // Shows the assessment's maximum marks until a student's skills are
                        // scored.
                        txt_total_marks_assignment.setText(String.valueOf(assessmentslistOfselectedCourse.get(i).getMaxMarks()));
                        // Looks up marks already saved for this assessment; that response decides
                        // between the saved rows with Update and the blank rows with Save.
                        getCourseAssessmentsbyYearndGrade();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Requests the teacher's schedule for today's short date. Only a successful response with a
     * true status replaces teacherBeans; other outcomes keep the previous rows.
     */
    private void ApiCall() {

        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        String current_date = Utility.getshortCurrentDate();
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(current_date, entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(
                    Call<TeacherClassScheduleModel> call,
                    Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();

                        }
                    } else {
                        // Non-2xx responses are parsed into an APIError whose message is shown
                        // only while the fragment is attached.
                        APIError apiError = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        if (getActivity() != null)
                            Utility.error(getActivity(), apiError.message());
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {

                        e.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (getActivity() != null) {

                        System.out.println(t.getMessage());
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
    /**
     * Queries saved marks by the chosen assessment's name and date plus grade, school, year and
     * section, so gradeId and classId must already be set.
     */
    private void getCourseAssessmentsbyYearndGrade() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        if (selectedAssessmentbean != null) {
            getCourseAssessmentbyYearCall = SmartClassApp.getInstance().getApi()
                    .getCourseAssessmentsbyYearndGrade(selectedAssessmentbean.getAssessmentName(), selectedAssessmentbean.getDateOfAssessment(), gradeId, entity.getSchoolId(), entity.getSchoolYear(),classId);
            getCourseAssessmentbyYearCall.enqueue(new Callback<GetCourseAssessmentsResponse>() {

                @Override
                public void onResponse(Call<GetCourseAssessmentsResponse> call, Response<GetCourseAssessmentsResponse> response) {
                    Utility.hideProgress();
                    try {

                        if (response.isSuccessful()) {

                            // A true status replaces the saved list with the server result before
                            // the UI is built. A false status keeps it empty, because the
                            // assessment pick cleared it, so setMarAssignmentUI takes the
                            // blank-row branch.
                            if (response.body().isStatus()) {
                                savedCourseAssessmentsList.clear();
                                savedCourseAssessmentsList = response.body().getResult();
                                if(savedCourseAssessmentsList.size()>=0 && selectedAssessmentbean!=null){
                                    setMarAssignmentUI(selectedAssessmentbean);
                                   }
                                // Re-filters the cached assessments so the assessment names stay
                                // in step with the current grade and course code.
                                if(assessmentsModelResult!=null)
                                assessmentsByCourse(assessmentsModelResult.getResult());
                            } else {
                                if(selectedAssessmentbean!=null)
                                    setMarAssignmentUI(selectedAssessmentbean);
                                if(assessmentsModelResult!=null)
                                    assessmentsByCourse(assessmentsModelResult.getResult());
                                Utility.hideProgress();
                            }

                        } else {
                            Utility.hideProgress();
                            APIError.parseError(response, getActivity(), "get_student_info");
                        }
                    } catch (Exception e) {
                        Utility.hideProgress();

                        e.printStackTrace();

                    }

                }

                @Override
                public void onFailure(Call<GetCourseAssessmentsResponse> call, Throwable t) {
                    Utility.hideProgress();

                    if (!call.isCanceled()) {
                        Utility.hideProgress();
                    }
                }
            });

        }
    }

    /**
     * Fetches every assessment of the school year. On a successful HTTP response the skill sets
     * are requested whether or not the status is true.
     */
    private void getAllAssessmentsbyYear() {
        if(getActivity()!=null)
        Utility.showProgress(getActivity(), getString(R.string.processing));

        entity = SmartClassApp.getInstance().getTeacher();
        assessmentsModelCall = SmartClassApp.getInstance().getApi()
                .getClassAssessmentResult(entity.getSchoolId(), entity.getSchoolYear());
        assessmentsModelCall.enqueue(new Callback<AssessmentResponse>() {

            @Override
            public void onResponse(Call<AssessmentResponse> call, Response<AssessmentResponse> response) {
                Utility.hideProgress();


                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            // Caching the response makes later subject picks skip this request.
                            assessmentsModelResult = response.body();

                            if (assessmentsModelResult != null) {

                                // Looks up saved marks for selectedAssessmentbean; that lookup
                                // only runs while an assessment bean is set.
                                getCourseAssessmentsbyYearndGrade();


                                assessmentsByCourse(assessmentsModelResult.getResult());
                            }
                        } else {
                            if(getActivity()!=null)
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        getCourseSkillsetsbyYear();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();

                    e.printStackTrace();
                    if(getActivity()!=null)
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<AssessmentResponse> call, Throwable t) {
                Utility.hideProgress();

                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Loads course skill sets for the school year and lists their names in courseSkillSetNames; a false
     * status or empty result only shows a toast.
     */
    public void getCourseSkillsetsbyYear() {
        if(getActivity()!=null)
        Utility.showProgress(getActivity(), getString(R.string.processing));

        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        if (entity == null)
            return;
        getCourseSkillsetApi = SmartClassApp.getInstance().getApi()
                .getcourseSkillsetbyYear(entity.getSchoolId(), entity.getSchoolYear());
        getCourseSkillsetApi.enqueue(new Callback<CourseSkillSetResponse>() {

            @Override
            public void onResponse(Call<CourseSkillSetResponse> call, Response<CourseSkillSetResponse> response) {
                        Utility.hideProgress();

                try {

                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            courseSkillSetResults = response.body();
                            courseSkillSetNames.clear();


                            if (courseSkillSetResults != null && courseSkillSetResults.getResult().size() > 0) {
                                for (int i = 0; i < courseSkillSetResults.getResult().size(); i++)
                                    courseSkillSetNames.add(courseSkillSetResults.getResult().get(i).getCourseSkillName());

                            } else {
                                if(getActivity()!=null)
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if(getActivity()!=null)
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(getActivity()!=null){
                        Utility.hideProgress();

                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                    }

                }

            }

            @Override
            public void onFailure(Call<CourseSkillSetResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if(getActivity()!=null)
                    Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Decides what the list shows for the chosen assessment. Saved records go through
     * filterCourseAssessment; otherwise, if students are loaded, each blank row is stamped with
     * the assessment and its date and shown under Save; with neither, only a no-data toast
     * appears.
     */
    public void setMarAssignmentUI(AssessmentBean selectedAssessmentbean) {
        if (savedCourseAssessmentsList != null && savedCourseAssessmentsList.size() > 0) {


            filterCourseAssessment(savedCourseAssessmentsList, selectedAssessmentbean);
            return;
        }
        else if(courseAssessmentList!=null && courseAssessmentList.size()>0){
            btn_save_exam_assignment.setText(getString(R.string.save));

            if (selectedAssessmentbean.getCourse() != null && selectedAssessmentbean.getCourse().getGrading() != null) {
                // The grading scale is taken from the assessment's course so getLetterGrade can
                // map totals to letters.
                marksGrading = selectedAssessmentbean.getCourse().getGrading(); // setting grading
            }
            for (int i=0;i<courseAssessmentList.size();i++){
                   if(selectedAssessmentbean!=null){
                       courseAssessmentList.get(i).setAssessment(selectedAssessmentbean);

                       courseAssessmentList.get(i).setDateOfAssessment(selectedAssessmentbean.getDateOfAssessment());
                   }

            }
            // The adapter reads the rows back from preferences, so it receives fresh copies built
            // by Gson, not the objects held in courseAssessmentList.
            storeMarksList(courseAssessmentList,marksListkey);

               // Without an adapter the animator stays on the no-list child.
               if(marksAssignmentsAdapter!=null){
                marksAssignmentsAdapter.addItems(getMarksList(marksListkey));
                viewanim_marks_assignment.setDisplayedChild(1);//show list
                   }
                 else viewanim_marks_assignment.setDisplayedChild(0);


        }
        else
        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();

    }



    /**
     * Fetches the section's students and builds one unsaved CourseAssessmentBean per student:
     * names, picture, grade, section (from the student's class id) and id, plus the teacher's
     * email as creator, the current date and the school and year.
     */
    private void getStudentList() {
        studentListCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartClassApp.getInstance().getTeacher().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            results = response.body().getResult();

                            // rebuild the assessment rows for the selected class

                                courseAssessmentList.clear();
                            // The list is emptied only after a true-status response, so a failed
                            // request leaves the previous section's rows in place.
                            if (results != null && results.size() > 0) {

                                for(StudentAcademicBean studentAcademicBean:results){
                                    CourseAssessmentBean courseAssessmentBean=new CourseAssessmentBean();
                                    courseAssessmentBean.setFirstName(studentAcademicBean.getFirstName());
                                    courseAssessmentBean.setLastName(studentAcademicBean.getLastName());
                                    courseAssessmentBean.setProfilePic(studentAcademicBean.getProfilePic());
                                    courseAssessmentBean.setGradeId(studentAcademicBean.getGradeId());
                                    courseAssessmentBean.setSectionId(studentAcademicBean.getClassId());
                                    courseAssessmentBean.setStudentId(studentAcademicBean.getStudentId());

                                    courseAssessmentBean.setCreatedBy(entity.getEmailId());
                                    courseAssessmentBean.setCreatedOn(Utility.getCurrentDate());
                                    courseAssessmentBean.setSchoolId(entity.getSchoolId());
                                    courseAssessmentBean.setSchoolYear(entity.getSchoolYear());

                                    courseAssessmentList.add(courseAssessmentBean);
                                }



                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            APIError.parseError(response, getActivity(), "student_grade_class");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                }
            }
        });

    }
    /**
     * Keeps the assessments whose course code equals txt_selected_coursecode and whose grade id
     * equals gradeId, both compared ignoring case, and fills the name list and bean list in step.
     * With gradeId "5" and code "MATH5", an entry for course "math5" in grade "5" is kept and one
     * in grade "6" is dropped; an empty gradeId matches nothing.
     */
    public List<AssessmentBean> assessmentsByCourse(List<AssessmentBean> list) {
        allAssessmentsList.clear();
        assessmentNameType.clear();
        assessmentslistOfselectedCourse.clear();


        //Collect the assessments of the selected course and grade
        for (int i = 0; i < list.size(); i++) {
            {

                if(gradeId!=null && !gradeId.isEmpty()){

                if (list.get(i).getCourse()!=null && list.get(i).getCourse().getCourseCode() != null) {

                    if(list.get(i).getCourse().getCourseCode().equalsIgnoreCase(txt_selected_coursecode.getText().toString().trim())) {
                        if ((list.get(i).getGradeId() != null) && (list.get(i).getGradeId().equalsIgnoreCase(gradeId))) {
                            assessmentslistOfselectedCourse.add(list.get(i));
                            assessmentNameType.add(list.get(i).getAssessmentName());
                        }
                    }

                }
               }
            }
        }

        // With matches, the prompt hint is restored; with none, the hint reads no data and the
        // previous pick is blanked.
        if (assessmentslistOfselectedCourse.size() > 0) {
            txt_select_assessment_name.setHint(getString(R.string.select_assessment_name));
            allAssessmentsList.addAll(assessmentslistOfselectedCourse);
        }
        else  {
            txt_select_assessment_name.setHint(getString(R.string.no_data));
            txt_select_assessment_name.setText("");
            assessmentNameType.clear();
            if(getActivity()!=null)
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

        return assessmentslistOfselectedCourse;
    }
    @Override
    public void onResume() {
         // A new receiver is registered on each resume and removed in onPause, so refresh
         // broadcasts are only handled while the fragment is in the foreground.
         receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,new IntentFilter("MARKS_ASSIGN_REFRESH"));


        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
    MyReceiver receiver;
    /**
     * Any MARKS_ASSIGN_REFRESH local broadcast rebuilds the screen from scratch through refresh.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
    @Override
    public void onDestroy() {
        // Removing the stored list stops a later visit from starting with this session's unsaved
        // marks.
        super.onDestroy();
deleteMarksList(marksListkey);
    }

        /**
         * Keeps saved records whose assessment name equals assessmentName and whose course code
         * equals courseCode, both ignoring case, and flags them as assigned. If saved records
         * cover "Midterm" for both MATH5 and SCI5, only the MATH5 ones stay when courseCode is
         * MATH5. When none match and an assessment is picked, it falls back to the blank student
         * rows under Save.
         */
        public void filterCourseAssessment (List<CourseAssessmentBean> list, AssessmentBean assessmentBean){
            if (assessmentBean.getCourse() != null && assessmentBean.getCourse().getGrading() != null) {
                marksGrading = assessmentBean.getCourse().getGrading(); // setting grading
            }
            List<CourseAssessmentBean> assignedMarksList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAssessment()!=null && list.get(i).getAssessment().getAssessmentName()!=null   &&
                            assessmentName.equalsIgnoreCase(list.get(i).getAssessment().getAssessmentName()) &&
                            list.get(i).getAssessment().getCourse()!=null &&
                            list.get(i).getAssessment().getCourse().getCourseCode()!=null &&
                            list.get(i).getAssessment().getCourse().getCourseCode().equalsIgnoreCase(courseCode)
                    ) {
                        list.get(i).setMarskAssigned(true);
                        assignedMarksList.add(list.get(i));
                    }
                }
            }

            // The filtered list is stored even when empty; the fallback below then overwrites it
            // with the blank rows.
            storeMarksList(assignedMarksList, marksListkey);
            if (marksAssignmentsAdapter != null && assignedMarksList.size()>0) {

                // Matching saved records switch the button to Update, so onclick sends an update
                // instead of creating records again.
                btn_save_exam_assignment.setText(getString(R.string.update));
                marksAssignmentsAdapter.addItems(getMarksList(marksListkey));//addding assignments and savestudents marks
                viewanim_marks_assignment.setDisplayedChild(1);
            } else if (assignedMarksList.size() == 0 && selectedAssessmentbean != null) {
                // when putting empty data
                if (courseAssessmentList != null && courseAssessmentList.size() > 0) {
                    btn_save_exam_assignment.setText(getString(R.string.save));

                    if (selectedAssessmentbean.getCourse() != null && selectedAssessmentbean.getCourse().getGrading() != null) {
                        marksGrading = selectedAssessmentbean.getCourse().getGrading(); // setting grading
                    }
                    for (int i = 0; i < courseAssessmentList.size(); i++) {
                        if (selectedAssessmentbean != null) {
                            courseAssessmentList.get(i).setAssessment(selectedAssessmentbean);

                            courseAssessmentList.get(i).setDateOfAssessment(selectedAssessmentbean.getDateOfAssessment());
                        }

                    }
                    storeMarksList(courseAssessmentList, marksListkey);

                    if (marksAssignmentsAdapter != null) {
                        marksAssignmentsAdapter.addItems(getMarksList(marksListkey));
                        viewanim_marks_assignment.setDisplayedChild(1);//show list
                    } else viewanim_marks_assignment.setDisplayedChild(0);


                }
            }


        }
        /**
         * Restores every pick label to its placeholder, which the popups treat as nothing picked,
         * renews selectedCourse, and hides the list. The stored marks list is left untouched.
         */
        public void clearSelection() {
            txt_reportcard_grade.setText(getString(R.string.select_grade_label));
            txt_Class_reportcard.setText(getString(R.string.select_class_label));
            txt_subject_reportcard.setText("Select Subject");
            selectedCourse = new Course();
            viewanim_marks_assignment.setDisplayedChild(0);
            txt_selected_coursecode.setText("");
            assessmentNameType.clear();
            txt_select_assessment_name.setText("");
            txt_select_assessment_name.setHint(getString(R.string.select_assessment_name));
        }

        /**
         * Full setup: sets the action bar through HomeActivity, starts fresh grading and course
         * objects, starts the schedule and grading requests and rebuilds both adapters. The
         * adapters get the empty grading object because the grading request is still running.
         */
        public void clearOnActivity() {
            ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());

            ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.marks_assignment));
            ((HomeActivity) getActivity()).setOnReloadListner(this);
            selectedGrading = new SchoolGrading();
            selectedCourse = new Course();

            getTeacherClassSchedule();
            getSchoolGradingbyYear();
            InitMarksAssignmentsAdapter();
            InitCourseSkillsAdapter();
        }
        /**
         * Clears the assessment pick and both adapters while keeping the grade, section and
         * subject picks.
         */
        public void clearOnSubjectSelected () {
                txt_select_assessment_name.setText("");
                txt_select_assessment_name.setHint(getString(R.string.select_assessment_name));
            if (marksAssignmentsAdapter != null) {
                marksAssignmentsAdapter.clear();

            }
            if (saveCourseSkillssAdapter!=null)
                saveCourseSkillssAdapter.clearAll();
        }

    /**
     * Removes only the given key; any exception, for instance one raised with no attached
     * activity, is printed and ignored.
     */
    public void deleteMarksList(String key) {
        try {
            SharedPreferences preference = PreferenceManager
                    .getDefaultSharedPreferences(getActivity());

            SharedPreferences.Editor editor = preference.edit();

            editor.remove(key).apply();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


/**
 * Loads the school's grading scales for the year into gradingResults and lists their non-null
 * names in gradingNameType.
 */
public void getSchoolGradingbyYear() {

        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        if (entity == null)
        return;
        getSchoolGradingApi = SmartClassApp.getInstance().getApi()
        .getSchoolGradingbyYear(entity.getSchoolId(), entity.getSchoolYear());
        getSchoolGradingApi.enqueue(new Callback<SchoolGradingResponse>() {

@Override
public void onResponse(Call<SchoolGradingResponse> call, Response<SchoolGradingResponse> response) {

        Utility.hideProgress();
        try {

        if (response.isSuccessful()) {


        if (response.body().isStatus()) {
        gradingResults = response.body();
        gradingNameType.clear();

        if (gradingResults != null) {
        for (int i = 0; i < gradingResults.getResult().size(); i++) {
        Log.v("TAG", "************Assessment Type Adding:" + gradingResults.getResult().get(i).getGradingName());
        if (gradingResults.getResult().get(i).getGradingName() != null)
        gradingNameType.add(gradingResults.getResult().get(i).getGradingName());
        }
        Log.v("TAG", "************Assessment Types:" + gradingNameType.size());
        }
        else {
        if(getActivity()!=null)
        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
        } else {
        if(getActivity()!=null)
        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
        } else {
        if(getActivity()!=null){
        // Non-2xx responses show the parsed APIError message while attached.
        APIError error = APIError.parseError(response, getActivity(), "Report_card");
        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
        }
        }
        } catch (Exception e) {
        e.printStackTrace();
        if(getActivity()!=null)
        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }

        }

@Override
public void onFailure(Call<SchoolGradingResponse> call, Throwable t) {
        if (!call.isCanceled()) {
        Utility.hideProgress();
        if(getActivity()!=null)
        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
        }
        }
        });

        }



    /**
     * Pull-to-refresh and the host's reload callback do nothing here; the screen resets only
     * through the broadcast receiver.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onReload(String HelpSection) {
    }

    /**
     * The skill adapter's event callbacks are ignored here; row totals are recomputed through
     * updateMarksAdapter and updateSecuredMarks instead.
     */
    @Override
    public void onEvent(double finalpercentageScore) {
    }

    @Override
    public void onEventUpdate(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills, int scoreSecured) {
    }
/**
 * Sums each skill's score times its weight over 100, shows the total with its grade and grade
 * points, then writes the skills, total, grade and points into the stored row of studentId and
 * refills the adapter. Scores 80 at weight 60 and 90 at weight 40 give 48 + 36 = 84.0.
 */
public void updateMarksAdapter( List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills ,String studentId){
        double totalMarks = 0.0;
    try {

        for ( int i = 0; i < courseSkills.size(); i++ ) {
            courseSkills.get( i ).setMaxMarks( courseSkills.get( i ).getMaxMarks() );

            // score weighted by the skill's percentage
            totalMarks += ( courseSkills.get( i ).getStudentScore() * courseSkills.get( i ).getWeightagePercentage() / 100.0 ) ;
        }
            // The total is shown unrounded here, unlike the two-decimal value in
            // updateSecuredMarks.
            txt_total_marks_assignment.setText(""+totalMarks);

            txt_grading_marks_assignment.setText(getLetterGrade(totalMarks,"grade"));
            txt_grading_points_marks_assignment.setText(getLetterGrade(totalMarks,"gradepoints"));
// storing the marks
            List<CourseAssessmentBean> marksList = new ArrayList<>(getMarksList(marksListkey));
            String letterGrade= getLetterGrade(totalMarks,"grade");
            // getLetterGrade returns "0.0" when no band matches, so the parse still gets a number
            // in that case.
            double gradepoints = Double.parseDouble(getLetterGrade(totalMarks,"gradepoints"));
            if(marksList.size()>0){
                for(int j=0;j<marksList.size();j++){
                    // Only the first row with a matching id is changed; the match ignores case.
                    if(marksList.get(j).getStudentId().equalsIgnoreCase(studentId)){
                        marksList.get(j).getAssessment().getCourseSkillSet().setCourseSkills(courseSkills);
                        marksList.get(j).setTotalMarks(totalMarks);
                        marksList.get(j).setAssessmentGrade(letterGrade);
                        marksList.get(j).setAssessmentGradePoints(gradepoints);
                        marksList.get(j).setMarskAssigned(true);
                        break;
                    }
                }
            }


            // The whole list is written back, so the stored copy is the single source the adapter
            // and the save and update calls read.
            storeMarksList(marksList,marksListkey);


            if (marksAssignmentsAdapter != null) {
                marksAssignmentsAdapter.addItems(getMarksList(marksListkey));
            }

            }catch (Exception e){e.printStackTrace();}


        }
    /**
     * Loads the stored skill scores of the tapped student into the skills adapter and shows that
     * student's id, first name and weighted total. A student whose row has no skills gets the
     * labels but no totals.
     */
    public void updateSecuredMarks(CourseAssessmentBean courseAssessmentBean ) {

        try {

            List<CourseAssessmentBean> marksList = new ArrayList<>(getMarksList(marksListkey));
            int size = marksList.size();
            List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkillList = new ArrayList<>();
            if (size > 0) {
                for (int i = 0; i < marksList.size(); i++) {
                    // Assumes each stored row has an assessment; the skill set may be null and is
                    // then skipped.
                    if ((courseAssessmentBean.getStudentId().equalsIgnoreCase(marksList.get(i).getStudentId()))
                            && (marksList.get(i).getAssessment().getCourseSkillSet() != null) &&
                            marksList.get(i).getAssessment().getCourseSkillSet().getCourseSkills().size()>0) {

                        saveCourseSkillssAdapter.addItems(marksList.get(i).getAssessment().getCourseSkillSet().getCourseSkills(), courseAssessmentBean.getStudentId());
                        courseSkillList.addAll(marksList.get(i).getAssessment().getCourseSkillSet().getCourseSkills());
                        break;

                    }

                }

            }
            txt_student_id_assign.setText(courseAssessmentBean.getStudentId());
            txt_student_name_assign.setText(courseAssessmentBean.getFirstName());

        if(courseSkillList.size()>0){

            double totalMarks = 0.0;
            for ( int i = 0; i < courseSkillList.size(); i++ ) {
                // score weighted by the skill's percentage
                totalMarks += ( courseSkillList.get( i ).getStudentScore() * courseSkillList.get( i ).getWeightagePercentage() / 100.0 );
            }
             // Cuts to at most two decimals without rounding up: 84.567 is shown as 84.56.
             DecimalFormat decimalFormat = new DecimalFormat( "#.##", DecimalFormatSymbols.getInstance( Locale.US ) );
                        decimalFormat.setRoundingMode( RoundingMode.DOWN );

             double  roundedTotalMarks = Double.parseDouble( decimalFormat.format( totalMarks ) );

            // A total of zero or less shows "0". Because band minimums are exclusive, a zero total
            // matches no band that starts at zero, so the grade usually reads "NA".
            if ( roundedTotalMarks > 0.0 ) {
                txt_total_marks_assignment.setText("" + roundedTotalMarks);

                txt_grading_marks_assignment.setText(getLetterGrade(roundedTotalMarks,"grade"));
                txt_grading_points_marks_assignment.setText(getLetterGrade(roundedTotalMarks ,"gradepoints"));

            } else {
                txt_total_marks_assignment.setText("0");

                txt_grading_marks_assignment.setText(getLetterGrade(roundedTotalMarks,"grade"));
                txt_grading_points_marks_assignment.setText(getLetterGrade(roundedTotalMarks,"gradepoints"));
            }
        }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        /**
         * Finds the first band of marksGrading with min < totalMarks <= max. "grade" returns the
         * letter, "gradepoints" the points, and any other value both joined by "/". With bands
         * (80,100] for A and (70,80] for B, 80 gives B and 80.01 gives A. With no scale or no
         * match it returns "0.0" for grade points and "NA" otherwise.
         */
        public String getLetterGrade(double totalMarks,String which){

        try {
            if(marksGrading!=null){
                List<SchoolGrading.GradingLineItem> gradingLineItems=marksGrading.getGradingLineItems();
                if(gradingLineItems!=null){
                    for( SchoolGrading.GradingLineItem gradeModel : gradingLineItems ) {
                        double minScore = gradeModel.getScoreMin();
                        double maxScore = gradeModel.getScoreMax();

                        if (totalMarks > minScore && totalMarks  <= maxScore){
                            if(which.equalsIgnoreCase("grade"))
                                return gradeModel.getScoreGrade();
                            else if(which.equalsIgnoreCase("gradepoints"))
                                return String.valueOf(gradeModel.getScoreGradePoints());
                            else
                                return gradeModel.getScoreGrade()+"/"+gradeModel.getScoreGradePoints();

                        }
                    }
                }

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
            if(which.equalsIgnoreCase("gradepoints"))
                return ("0.0");
            else
                return ("NA");

    }
    /**
     * Returns a fresh Gson copy of the stored rows; it returns null when nothing is stored under
     * the key, when "null" was stored, or when reading fails.
     */
    public List<CourseAssessmentBean> getMarksList( String KEY ) {
        try {
            SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Gson gson = new Gson();
            String json = sharedpreferences.getString( KEY, null );
            Type type = new TypeToken<ArrayList<CourseAssessmentBean>>() {
            }.getType();

            return gson.fromJson( json, type );
        } catch (Exception e) {
            return null;
        }
    }

  /**
   * Posts whatever list is stored, including null when nothing is stored; only exceptions thrown
   * while starting the call are toasted here.
   */
  public void saveMultiStudentMarks(){
        try {
            saveMultipleStudentMarksAPI(getMarksList(marksListkey));
        }

        catch (Exception e){
            Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
  }
    public void updateMultiStudentMarks(){
        try {
            updateMultipleStudentMarksAPI(getMarksList(marksListkey));
        }

        catch (Exception e){
            Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
 /**
  * Any successful HTTP response clears the picks. A true status also empties both adapters and
  * sets the button to Update; a false status only shows the server message.
  */
 private void saveMultipleStudentMarksAPI( List<CourseAssessmentBean> courseAssessmentBeans) {

     if(getActivity()!=null)
     Utility.showProgress(getActivity(), getString(R.string.processing));

     //Multi Student Marks passing
     studentMarksCall = SmartClassApp.getInstance().getApi().saveMultipleStudentMarks(courseAssessmentBeans);
     studentMarksCall.enqueue(new Callback<CommonResponse>() {

         @Override
         public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

             Utility.hideProgress();
             try {

                 if (response.isSuccessful()) {
                     clearSelection();
                     if (response.body().isStatus()) {
                         if(saveCourseSkillssAdapter!=null) saveCourseSkillssAdapter.clearAll();
                         if(marksAssignmentsAdapter!=null) marksAssignmentsAdapter.clear();
                         txt_reportcard_grade.setText(getString(R.string.select_grade_label));
                         txt_grading_points_marks_assignment.setText("");
                         btn_save_exam_assignment.setText(getString(R.string.update));// show update label on the button
                         if(getActivity()!=null)
                         Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                     } else {
                         if(getActivity()!=null)
                         Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                     }
                 } else {
                     if(getActivity()!=null) {
                         APIError error = APIError.parseError(response, getActivity(), "Report_card");
                         Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                     }
                 }
             } catch (Exception e) {
                 e.printStackTrace();
                 if(getActivity()!=null)
                 Toast.makeText(getActivity(), "Exception "+e.getMessage(), Toast.LENGTH_SHORT).show();
             }

         }

         @Override
         public void onFailure(Call<CommonResponse> call, Throwable t) {
             if (!call.isCanceled()) {
                 Utility.hideProgress();
                 if(getActivity()!=null)
                 Toast.makeText(getActivity(), "Failure "+t.getMessage(), Toast.LENGTH_SHORT).show();
             }
         }
     });
 }
 /**
  * Same handling as the save call, but a true status also returns the animator to the no-list
  * child.
  */
 private void updateMultipleStudentMarksAPI(List<CourseAssessmentBean> courseAssessmentBeans) {
     if(getActivity()!=null)
     Utility.showProgress(getActivity(), getString(R.string.processing));

     //Multi Student Marks Update passing
     studentMarksCall = SmartClassApp.getInstance().getApi().updateMultipleStudentMarks(courseAssessmentBeans);
     studentMarksCall.enqueue(new Callback<CommonResponse>() {

         @Override
         public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

             Utility.hideProgress();
             try {

                 if (response.isSuccessful()) {
                     clearSelection();

                     if (response.body().isStatus()) {
                         if(saveCourseSkillssAdapter!=null) saveCourseSkillssAdapter.clearAll();
                         if(marksAssignmentsAdapter!=null) marksAssignmentsAdapter.clear();
                         txt_grading_points_marks_assignment.setText("");
                         btn_save_exam_assignment.setText(getString(R.string.update));// show update label on the button
                         viewanim_marks_assignment.setDisplayedChild(0);
                         if(getActivity()!=null)
                             Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                     } else {
                         if(getActivity()!=null)
                             Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                     }
                 } else {
                     if(getActivity()!=null) {
                         APIError error = APIError.parseError(response, getActivity(), "Report_card");
                         Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                     }
                 }
             } catch (Exception e) {
                 e.printStackTrace();
                 if(getActivity()!=null)
                     Toast.makeText(getActivity(), "Exception "+e.getMessage(), Toast.LENGTH_SHORT).show();
             }

         }

         @Override
         public void onFailure(Call<CommonResponse> call, Throwable t) {
             if (!call.isCanceled()) {
                 Utility.hideProgress();
                 if(getActivity()!=null)
                     Toast.makeText(getActivity(), "Failure "+t.getMessage(), Toast.LENGTH_SHORT).show();
             }
         }
     });
 }

    /**
     * Resets the screen to its starting state and tells the teacher to pick a grade and class
     * again.
     */
    public void refresh() {
        clearOnActivity();
        clearSelection();
        clearOnSubjectSelected();
        Toast.makeText(getActivity(), getString(R.string.please_select_grade_class), Toast.LENGTH_SHORT).show();

        getTeacherClassSchedule();
        getSchoolGradingbyYear();
        InitMarksAssignmentsAdapter();
        InitCourseSkillsAdapter();
        getTeacherClassSchedule();
        getSchoolGradingbyYear();
        InitMarksAssignmentsAdapter();
        InitCourseSkillsAdapter();


    }

/**
 * Replaces the stored value with the whole list serialised by Gson; a null list is stored as
 * "null", which getMasksList reads back as null. Callers change data by reading with getMarksList,
 * editing the copy and passing it back here.
 */
public void storeMarksList( List<CourseAssessmentBean> marksList,String KEY ) {
        try {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove( KEY ).apply();
        editor.putString( KEY, new Gson().toJson( marksList  ) );
        editor.apply();
    } catch (Exception e) {
            Log.e("Exception", "storeMarksList: "+ e.getMessage());
        e.printStackTrace();
    }
}
}
