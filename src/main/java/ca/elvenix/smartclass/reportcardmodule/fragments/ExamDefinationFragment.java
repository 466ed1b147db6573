/*
 * Lets a teacher define report-card assessments. The teacher narrows the teacher's class schedule
 * to a grade, a section and a subject, then either creates a new assessment for that course or
 * edits an existing one, attaching a grading system and a course skill set whose weighted marks
 * become the total. Setup fires independent Retrofit requests (class schedule, assessment names,
 * school gradings); their responses fill fields and lists that the dropdown popups read later.
 * Choosing a subject loads assessment names for the course, then the year's assessments, then
 * course skill sets. A save or update posts an AssessmentBean and on success resets and reloads
 * everything, as does a local "EXAM_REFRESH" broadcast received while the fragment is resumed.
 */
package ca.elvenix.smartclass.reportcardmodule.fragments;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import ca.elvenix.smartclass.ReportCard.model.AssessmnetNameModel;
import ca.elvenix.smartclass.ReportCard.model.Course;
import ca.elvenix.smartclass.ReportCard.model.CourseAssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.ReportCard.model.SchoolGrading;
import ca.elvenix.smartclass.ReportCard.model.SchoolGradingResponse;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.reportcardmodule.adapter.ExamDefinationsAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in the fields below and in the texts of the bound views; several methods
 * compare those texts with placeholder strings to decide whether a grade, section or subject has
 * been chosen, so the placeholders written by clearSelection and the item clicks must match those
 * checks.
 */
public class ExamDefinationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {


    /**
     * Child 0 is the selection state; child 1 is the assessment form, shown by the add button and
     * when an existing assessment is loaded by setAssessMentData.
     */
    @BindView(R.id.viewanimator_exam_def)
    ViewAnimator viewanimator_exam_def;
    @BindView(R.id.txt_assessment_date_save_assessment)
    TextView txt_assessment_date_save_assessment;
    @BindView(R.id.add_assessments_table)
    ImageView add_assessments_table;
    @BindView(R.id.recyclerView_exam_defination)
    RecyclerView recyclerView_exam_defination;
    @BindView(R.id.btn_save_exam)
    Button btn_save_exam;
    @BindView(R.id.btn_cancel_exam_def)
    Button btn_cancel_exam_def;
    @BindView(R.id.reportcard_linear_Section)
    RelativeLayout reportcard_linear_Section;
    @BindView(R.id.txt_Class_reportcard)
    TextView txt_Class_reportcard;
    @BindView(R.id.reportcard_linear_subject)
    RelativeLayout reportcard_linear_subject;
    @BindView(R.id.txt_subject_reportcard)
    TextView txt_subject_reportcard;
    @BindView(R.id.linear_reportcard_grade)
    RelativeLayout linear_reportcard_grade;
    @BindView(R.id.txt_reportcard_grade)
    TextView txt_reportcard_grade;
    @BindView(R.id.txt_assessment_name_save_assessment)
    TextView txt_assessment_name_save_assessment;
    /**
     * One popup reference shared by every dropdown; each show method replaces it with a new
     * instance, and each item listener dismisses through this field, so it always refers to the
     * popup most recently opened.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Rebuilt from teacherBeans each time the grade popup opens, deduplicated and sorted
     * case-insensitively.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    /**
     * Sections of the currently shown grade, rebuilt each time the section popup opens.
     */
    ArrayList<String> classList = new ArrayList<>();
    /**
     * Subject names for the shown grade and section; filled in the same loop as courseCodeList, so
     * index i in both lists comes from the same schedule row.
     */
    ArrayList<String> subjectList = new ArrayList<>();
    /**
     * Course codes parallel to subjectList; the subject click reads both lists at the clicked
     * position.
     */
    ArrayList<String> courseCodeList = new ArrayList<>();
    @BindView(R.id.txt_select_assessment_name)
    TextView txt_select_assessment_name;

    @BindView(R.id.txt_grading_system_save_assessment)
    EditText txt_grading_system_save_assessment;

    @BindView(R.id.ll_select_assessment_name)
    LinearLayout ll_select_assessment_name;
    @BindView(R.id.ll_select_assessment_name_type)
    LinearLayout ll_select_assessment_name_type;
    @BindView(R.id.ll_add_assessments)
    LinearLayout ll_add_assessments;
    @BindView(R.id.txt_total_marks)
    TextView txt_total_marks;
    @BindView(R.id.btn_update_exam)
    Button btn_update_exam;
    @BindView(R.id.et_courseskillset_name)
    EditText et_courseskillset_name;
    @BindView(R.id.txt_selected_coursecode)
    TextView txt_selected_coursecode;

    /**
     * classId and gradeId are resolved through SmartClassApp from teacherBeans when a section or
     * grade is clicked, and are sent with the per-course assessment-name request; gradeId also
     * filters assessments in assessmentsByCourse.
     */
    private String classId, gradeId, subjectName;
    private String courseCode;
    /**
     * Grading names taken from gradingResults; the grading popup maps a clicked position back into
     * gradingResults.getResult() at the same index.
     */
    private List<String> gradingNameType = new ArrayList<>();
    SchoolGrading marksGrading;
    /**
     * Teacher credentials, assigned by getTeacherClassSchedule and getAllAssessmentsbyYear; save,
     * update and subject selection read the school id and school year from it.
     */
    CREDENTIAL.ResultBean entity;
    /**
     * Holds the course skill rows shown in the form; replaced by InitExamDefinationAdapter, so a
     * reference taken before a refresh points to a discarded adapter.
     */
    ExamDefinationsAdapter examDefinationAdapter;
    /**
     * Set to null by the add button; the save button only proceeds when this holds a grading with
     * at least one line item.
     */
    SchoolGrading selectedGrading;
    /**
     * The existing assessment chosen from the name popup; updateExamsDefination returns at once
     * while it is null and otherwise edits this same object in place.
     */
    AssessmentBean selectedAssessment;
    /**
     * Schedule rows from ApiCall; stays null until the first successful response, and every grade,
     * section or subject popup shows a no-data toast until then.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    private SchoolGradingResponse gradingResults;
    /**
     * Cached year-wide assessments; while non-null, choosing a subject filters this cache locally
     * instead of requesting it again.
     */
    private AssessmentResponse assessmentsModelResult;
    /**
     * Filled by getAssessmentNames with every assessment name for the school year.
     */
    List<String> assessNameList = new ArrayList<>();
    /**
     * Backs the assessment-name popup; filled by getAssessmentNewNamesbyYear for the chosen
     * course, grade and section.
     */
    List<String> assessNewNameList = new ArrayList<>();
    /**
     * Names parallel to assessmentslistOfselectedCourse; both are filled together in
     * assessmentsByCourse, and the existing-assessment popup indexes both with one position.
     */
    private List<String> assessmentNameType = new ArrayList<>();
    /**
     * Skill-set names in the same order as courseSkillSetResults.getResult(); the skill-set popup
     * maps a clicked position back by index.
     */
    private List<String> courseSkillSetNames = new ArrayList<>();
    private CourseSkillSetResponse courseSkillSetResults;
    List<AssessmentBean> allAssessmentsList = new ArrayList<>();
    /**
     * Assessments matching the chosen course code and grade; this exact list instance is also
     * returned by assessmentsByCourse.
     */
    List<AssessmentBean> assessmentslistOfselectedCourse = new ArrayList<>();
    String assessmentName = "";
    private int gradingPosition;
    /**
     * SharedPreferences key under which a JSON list of CourseAssessmentBean marks is kept.
     */
    private final String marksListkey = "marksListKey";
    Call<TeacherClassScheduleModel> call;
    /**
     * Shared by the fetch, save and update of assessments; each new request overwrites the
     * reference held here.
     */
    Call<AssessmentResponse> assessmentsModelCall;
    /**
     * Shared by the bulk save and bulk update of student marks.
     */
    Call<CommonResponse> studentMarksCall;
    private Call<SchoolGradingResponse> getSchoolGradingApi;
    private Call<CourseSkillSetResponse> getCourseSkillsetApi;
    /**
     * Shared by both assessment-name requests, so only the latest of the two is held here.
     */
    private Call<AssessmnetNameModel> getAssessmentCall;
    private List<AssessmnetNameModel.ResultBean> assessmentnamesResult = new ArrayList<>();
    private List<AssessmnetNameModel.ResultBean> assessmentnewnamesResult = new ArrayList<>();
    /**
     * Course built from the chosen grade, section and subject, then sent inside the AssessmentBean
     * on save or update.
     */
    private Course selectedCourse;
    /**
     * Skill set whose skills fill the adapter; save and update require it to hold at least one
     * skill.
     */
    private CourseSkillSetResponse.CourseSkillSet selectedCourseSkillSet;
    /**
     * Created anew in each onResume, so the instance unregistered in onPause is always the one
     * registered by the preceding onResume.
     */
    MyReceiver receiver;

    public ExamDefinationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_defination, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Sets the title from the teacher's school name, registers this fragment with HomeActivity for
     * reloads, resets the course and grading, creates the adapter and starts three asynchronous
     * loads whose responses arrive later in any order. Any exception, such as a host that is not a
     * HomeActivity, jumps to the catch, which calls onDestroy; super.onActivityCreated runs in
     * both cases.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            ((HomeActivity) getActivity()).setActionBarTitle((SmartClassApp.getInstance().getTeacher().getSchoolName()));
            (((HomeActivity) getActivity())).setOnReloadListner(ExamDefinationFragment.this);
            SmartClassApp.getInstance().getTeacher();
            selectedGrading = new SchoolGrading();
            selectedCourse = new Course();
            getSchoolGradingbyYear();
            InitExamDefinationAdapter();
            getTeacherClassSchedule();
            getAssessmentNames();
        } catch (Exception e) {
            Log.e("ExamDefination", "setup failed", e);
            if (examDefinationAdapter == null)
                InitExamDefinationAdapter();
            onDestroy();
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Listens for "EXAM_REFRESH" local broadcasts only while the fragment is resumed; onPause
     * removes this same registration.
     */
    @Override
    public void onResume() {
        SmartClassApp.getInstance().getTeacher();
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("EXAM_REFRESH"));

        super.onResume();
    }

    /**
     * Unregisters the receiver made in onResume, so no refresh can run against the views while
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * One click handler for all bound controls; the view id selects a dropdown, the date picker, a
     * form reset, a save or an update.
     */
    @OnClick({R.id.reportcard_linear_subject, R.id.txt_assessment_name_save_assessment
            , R.id.reportcard_linear_Section, R.id.linear_reportcard_grade, R.id.txt_assessment_date_save_assessment, R.id.add_assessments_table,
            R.id.txt_select_assessment_name, R.id.btn_cancel_exam_def, R.id.txt_grading_system_save_assessment, R.id.btn_save_exam, R.id.btn_update_exam, R.id.et_courseskillset_name})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.reportcard_linear_subject:
                show_drop_down_to_select_option(reportcard_linear_subject, "subject");
                break;
            case R.id.reportcard_linear_Section:
                show_drop_down_to_select_option(reportcard_linear_Section, "class_id");

                break;
            case R.id.linear_reportcard_grade:
                show_drop_down_to_select_option(linear_reportcard_grade, "grade");
                break;
            case R.id.txt_assessment_name_save_assessment:
                show_drop_down_to_select_names(txt_assessment_name_save_assessment, "assessment");
                break;

            case R.id.txt_assessment_date_save_assessment:
                // The picker writes its result into the date field; the argument passed here is
                // not read by setDate.
                setDate(System.currentTimeMillis() - 1000);
                break;

            // Starts a new assessment: shows the form and blanks every field, hint and adapter
            // row. Grading and skill set are set to null so a save cannot reuse the previous
            // choice, and the update button is hidden because the save button handles new
            // assessments.
            case R.id.add_assessments_table:
                viewanimator_exam_def.setDisplayedChild(1);
                txt_assessment_date_save_assessment.setText("");
                txt_assessment_name_save_assessment.setText("");
                txt_total_marks.setText("");
                ll_select_assessment_name_type.setVisibility(View.VISIBLE);
                examDefinationAdapter.clear();
                selectedGrading = null;
                selectedCourseSkillSet = null;
                btn_update_exam.setVisibility(View.GONE);
                txt_select_assessment_name.setText("");
                txt_select_assessment_name.setHint(getString(R.string.select_assessment_name));
                txt_grading_system_save_assessment.setText("");
                txt_grading_system_save_assessment.setHint(getString(R.string.report_card_grading));
                et_courseskillset_name.setText("");
                et_courseskillset_name.setHint(getString(R.string.select_courseskillset));

                break;
            // Choosing from the existing names hides the name-type row; setAssessMentData then
            // fills the form with the picked assessment.
            case R.id.txt_select_assessment_name:
                ll_select_assessment_name_type.setVisibility(View.GONE);
                show_drop_down_to_select_assessment_name_option(txt_select_assessment_name);
                break;
            case R.id.txt_grading_system_save_assessment:
                show_drop_down_to_select_grading_option(txt_grading_system_save_assessment);
                break;
            case R.id.btn_cancel_exam_def:
                viewanimator_exam_def.setDisplayedChild(0);
                break;
            case R.id.btn_update_exam:
                updateExamsDefination();
                break;
            // A grading without line items is rejected here, before any field validation in
            // saveExamsDefination runs.
            case R.id.btn_save_exam:
                if (selectedGrading != null && selectedGrading.getGradingLineItems() != null && selectedGrading.getGradingLineItems().size() > 0) {
                    saveExamsDefination();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grading), Toast.LENGTH_SHORT).show();
                }
                break;
            // The skill-set field opens a dropdown instead of taking typed text; "type" is the
            // only key the dropdown acts on.
            case R.id.et_courseskillset_name:
                show_drop_down_to_select_course_skillset_option(et_courseskillset_name, "type");
                break;
        }
    }

    /**
     * Posts the stored marks list in one request; getMarksList yields null when nothing is stored
     * or the JSON fails to parse, and that null is passed on unchanged.
     */
    public void saveMultiStudentMarks() {
        List<CourseAssessmentBean> marksSheetList = null;

        try {
            // get all values from pref
            marksSheetList = getMarksList(marksListkey);
            saveMultipleStudentMarksAPI(marksSheetList);
        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Reads the JSON under marksKey and parses it with Gson; the TypeToken supplies the
     * ArrayList<CourseAssessmentBean> element type that erasure would lose. A missing key gives a
     * null string, which Gson turns into a null result; any other exception also returns null.
     */
    public List<CourseAssessmentBean> getMarksList(String marksKey) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Gson gson = new Gson();
            String json = prefs.getString(marksKey, null);
            Type type = new TypeToken<ArrayList<CourseAssessmentBean>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * Removes the stored marks; apply() writes in the background, so the call returns before the
     * preferences file changes. Errors only print a stack trace.
     */
    public void deleteMarksList(String marksKey) {
        try {
            PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .edit()
                    .remove(marksKey)
                    .apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * clear data on every time selection on override in list view of Exam Defination
     */

    public void clearOnSubjectSelected() {
        viewanimator_exam_def.setDisplayedChild(0);
        txt_assessment_date_save_assessment.setText("");
        txt_assessment_name_save_assessment.setText("");
        if (examDefinationAdapter != null)
            examDefinationAdapter.clear();
    }

    /**
     * Repeats the setup of onActivityCreated and also sets the subtitle. It replaces
     * selectedCourse with an empty Course and creates a fresh adapter, which drops any skill rows
     * on screen; the subject click calls this first and fills the new Course afterwards.
     */
    public void clearOnActivity() {
        ((HomeActivity) getActivity()).setActionBarTitle((SmartClassApp.getInstance().getTeacher().getSchoolName()));

        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.exam_defination));
        ((HomeActivity) getActivity()).setOnReloadListner(ExamDefinationFragment.this);
        selectedGrading = new SchoolGrading();
        selectedCourse = new Course();
        getTeacherClassSchedule();
        getAssessmentNames();
        getSchoolGradingbyYear();
        InitExamDefinationAdapter();
    }

    /**
     * Same flow as saveMultiStudentMarks but sent to the update endpoint.
     */
    public void updateMultiStudentMarks() {
        List<CourseAssessmentBean> marksSheetList = null;

        try {
            // get all values from pref
            marksSheetList = getMarksList(marksListkey);
            updateMultipleStudentMarksAPI(marksSheetList);
        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a progress dialog only while a host activity exists, then posts the marks list
     * asynchronously.
     */
    private void saveMultipleStudentMarksAPI(List<CourseAssessmentBean> marksSheetList) {
        if (getActivity() != null) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }
        studentMarksCall = SmartClassApp.getInstance().getApi().saveMultipleStudentMarks(marksSheetList);
        studentMarksCall.enqueue(new Callback<CommonResponse>() {

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The dialog is closed before the body is read, so it disappears even if handling
                // the body throws.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Any HTTP success resets grade, section and subject, whatever the body
                        // status says; only a true status also clears the total, grade text and
                        // skill rows.
                        clearSelection();
                        if (response.body().isStatus()) {
                            txt_total_marks.setText("");
                            txt_reportcard_grade.setText("");
                            examDefinationAdapter.clear();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx response is parsed by APIError and its message shown, only
                        // while the fragment is attached.
                        if (getActivity() != null) {
                            final APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Exception " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // A cancelled call is ignored; otherwise the progress is hidden and the failure
            // message shown.
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Same request shape as saveMultipleStudentMarksAPI but sent to the update endpoint.
     */
    private void updateMultipleStudentMarksAPI(List<CourseAssessmentBean> marksSheetList) {
        if (getActivity() != null) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }
        studentMarksCall = SmartClassApp.getInstance().getApi().updateMultipleStudentMarks(marksSheetList);
        studentMarksCall.enqueue(new Callback<CommonResponse>() {

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Any HTTP success resets the selection; unlike the save path, a true
                        // status leaves the total and skill rows in place.
                        clearSelection();
                        if (response.body().isStatus()) {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {

                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (getActivity() != null) {
                            final APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Exception " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Cancellations are ignored; other failures hide the progress and show the throwable's
            // message.
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Lists the chosen course's existing assessments. Stored marks are deleted first, so marks
     * kept for another assessment are gone before one is picked. With no names the popup still
     * opens, but with no adapter.
     */
    private void show_drop_down_to_select_assessment_name_option(final TextView textView) {
        deleteMarksList(marksListkey);
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (assessmentNameType != null && assessmentNameType.size() > 0) {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, assessmentNameType);
                listPopupWindow.setAdapter(arrayAdapter);
            }

            listPopupWindow.setAnchorView(textView);
            // Widths here are in pixels, so the popup is 400 px wide whatever the screen density.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.e("ITEMCLICKED", "onItemClick: " + position);
                    try {
                        // The position indexes both assessmentNameType and
                        // assessmentslistOfselectedCourse, which assessmentsByCourse fills in the
                        // same order.
                        assessmentName = assessmentNameType.get(position);
                        ll_select_assessment_name_type.setVisibility(View.GONE);
                        textView.setText(assessmentNameType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        selectedAssessment = assessmentslistOfselectedCourse.get(position);
                        setAssessMentData(assessmentslistOfselectedCourse.get(position));
                        // The update button appears only after an existing assessment is loaded
                        // into the form.
                        btn_update_exam.setVisibility(View.VISIBLE);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lists gradingNameType. A click records the position and takes the SchoolGrading of that
     * name; while gradingResults is null only the text changes and selectedGrading keeps its
     * earlier value.
     */
    private void show_drop_down_to_select_grading_option(final TextView textView) {

        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            gradingPosition = 0;
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradingNameType);
            listPopupWindow.setAdapter(arrayAdapter);

            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    gradingPosition = position;
                    textView.setText(gradingNameType.get(position));
                    textView.setTextColor(getResources().getColor(R.color.black));
                    if (gradingResults != null)
                        for (SchoolGrading grading : gradingResults.getResult())
                            if (gradingNameType.get(position).equals(grading.getGradingName())) {
                                selectedGrading = grading;
                                break;
                            }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the "assessment" key gets an adapter, backed by assessNewNameList; any other key opens
     * an empty popup. A pick only writes the text, and saveExamsDefination later reads that text
     * as the assessment name.
     */
    private void show_drop_down_to_select_names(final TextView textView, final String which) {

        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            // gradingPosition is reset here even though this popup has nothing to do with
            // gradings.
            gradingPosition = 0;

            if (which.equalsIgnoreCase("assessment")) {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, assessNewNameList);
                listPopupWindow.setAdapter(arrayAdapter);
            }

            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equalsIgnoreCase("assessment")) {
                        textView.setText(assessNewNameList.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies an existing assessment into the form. Course and grading are replaced only when the
     * bean carries a course with a grading; otherwise the values built during subject selection
     * stay. Exceptions only print a stack trace.
     */
    private void setAssessMentData(AssessmentBean assessmentsBean) {
        try {
            viewanimator_exam_def.setDisplayedChild(1);
            txt_assessment_name_save_assessment.setText(assessmentsBean.getAssessmentName());
            txt_assessment_date_save_assessment.setText(assessmentsBean.getDateOfAssessment());
            txt_total_marks.setText(String.valueOf(assessmentsBean.getMaxMarks()));
            // The grading text is set only when the whole chain down to the name is non-null;
            // otherwise the field keeps whatever it showed before.
            if (assessmentsBean.getCourse() != null && assessmentsBean.getCourse().getGrading() != null && assessmentsBean.getCourse().getGrading().getGradingName() != null)
                txt_grading_system_save_assessment.setText(assessmentsBean.getCourse().getGrading().getGradingName());
            if (assessmentsBean.getCourseSkillSet() != null)
                selectedCourseSkillSet = assessmentsBean.getCourseSkillSet();

            if (assessmentsBean.getCourse() != null && assessmentsBean.getCourse().getGrading() != null) {
                selectedCourse = assessmentsBean.getCourse();
                selectedGrading = assessmentsBean.getCourse().getGrading();
            }

            // Skills are copied into a new list before addItems, so the adapter does not share the
            // bean's own list; without skills the rows are cleared, but the skill-set name field
            // keeps its earlier text.
            if (assessmentsBean.getCourseSkillSet() != null && assessmentsBean.getCourseSkillSet().getCourseSkills() != null) {
                et_courseskillset_name.setText(assessmentsBean.getCourseSkillSet().getCourseSkillName());
                List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills = new ArrayList<>(assessmentsBean.getCourseSkillSet().getCourseSkills());
                examDefinationAdapter.addItems(courseSkills);
            } else
                examDefinationAdapter.clear();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker that starts on today's date taken from Calendar.getInstance(), using the
     * datepickerCustom style.
     */
    private void setDate(long time) {
        Log.e("Second", "Calling");
        final Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored without
                // adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps ASCII digits whatever the device locale, giving a yyyy-MM-dd
                // string that is stored as the date of assessment.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txt_assessment_date_save_assessment.setText(sdf.format(myCalendar.getTime()));
                // Clears the error that saveExamsDefination or updateExamsDefination puts on an
                // empty date.
                if (!txt_assessment_date_save_assessment.getText().toString().isEmpty()) {
                    txt_assessment_date_save_assessment.setError(null);

                }

            }

        };

        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePicker.show();
    }

    /**
     * Drives the grade, then section, then subject cascade; each list is filtered from
     * teacherBeans by the texts currently shown in the earlier fields. With no schedule loaded,
     * only a no-data toast appears.
     */
    private void show_drop_down_to_select_option(RelativeLayout relativeLayout, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals("grade")) {
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean res : teacherBeans) {

                    // contains() drops duplicates, e.g. rows with grades "5", "3", "5" leave ["5",
                    // "3"], which the sort below turns into ["3", "5"].
                    if (!gradeList.contains(res.getGradeId())) {
                        gradeList.add(res.getGradeId());

                    }
                }

                if (gradeList != null && gradeList.size() > 0)
                    Collections.sort(gradeList, new Comparator<String>() {
                        @Override
                        public int compare(String lhs, String rhs) {
                            if (lhs != null && rhs != null)
                                return lhs.compareToIgnoreCase(rhs);
                            else
                                return 0;
                        }
                    });

                if (gradeList.size() == 0)
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item, gradeList);
                listPopupWindow.setAdapter(arrayAdapter);

            } else if (which.equals("class_id")) {
                // The section popup refuses to open while the grade still shows its placeholder
                // label.
                if (txt_reportcard_grade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                for (TeacherClassScheduleModel.ResultBean res : teacherBeans) {
                    // Only rows whose grade id equals the shown grade text exactly contribute
                    // sections; rows with a null section are skipped.
                    if (txt_reportcard_grade.getText().toString().equals(res.getGradeId())) {
                        String section = res.getSectionId();
                        if (section != null) {
                            if (!classList.contains(section)) {
                                classList.add(section);

                            }
                        }
                    }
                }

                if (classList != null && classList.size() > 0)
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String lhs, String rhs) {
                            if (lhs != null && rhs != null)
                                return lhs.compareToIgnoreCase(rhs);
                            else
                                return 0;
                        }
                    });
                if (classList.size() == 0)
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item, classList);

                listPopupWindow.setAdapter(arrayAdapter);
            } else if (which.equals("subject")) {
                // The subject popup refuses to open while the section still shows its placeholder
                // label.
                if (txt_Class_reportcard.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                    return;
                }
                subjectList.clear();
                courseCodeList.clear();

                for (TeacherClassScheduleModel.ResultBean res : teacherBeans) {
                    // Keeps rows matching both the shown grade and section; rows missing a name or
                    // a code are skipped so the two parallel lists stay the same length.
                    if (txt_reportcard_grade.getText().toString().equals(res.getGradeId()) && txt_Class_reportcard.getText().toString().equals(res.getSectionId())) {
                        if (res.getCourseName() != null && res.getCourseCode() != null) {
                            // Deduplication is by course name only, so the first code seen for a
                            // name is the one kept. subjectList is left unsorted, which keeps it
                            // in step with courseCodeList.
                            if (!subjectList.contains(res.getCourseName())) {
                                subjectList.add(res.getCourseName());
                                courseCodeList.add(res.getCourseCode());

                            }
                        }
                    }
                }
                if (subjectList.size() == 0)
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item, subjectList);
                listPopupWindow.setAdapter(arrayAdapter);
            }
            listPopupWindow.setAnchorView(relativeLayout);
            // Unlike the other dropdowns, this popup wraps its content width and is anchored to
            // the tapped row.
            listPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equals("grade")) {
                        // Picking a grade resets section and subject to placeholder text, clears
                        // the course code and existing names, and returns to the selection state.
                        txt_reportcard_grade.setText(gradeList.get(position));
                        txt_Class_reportcard.setText("Select Section");
                        txt_subject_reportcard.setText("Select Subject");
                        // gradeId is looked up from the schedule by the shown grade text, not
                        // taken from the text itself.
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txt_reportcard_grade.getText().toString());
                        txt_selected_coursecode.setText("");
                        assessmentNameType.clear();
                        txt_select_assessment_name.setText("");
                        txt_select_assessment_name.setHint(getString(R.string.select_assessment_name));
                        clearOnSubjectSelected();

                    } else if (which.equals("class_id")) {
                        txt_Class_reportcard.setText(classList.get(position));
                        txt_subject_reportcard.setText("Select Subject");
                        // classId is resolved from the schedule using both the shown grade and the
                        // newly shown section.
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txt_reportcard_grade.getText().toString(), txt_Class_reportcard.getText().toString());
                    } else if (which.equals("subject")) {
                        // Runs first so the fresh Course it creates is the one filled below; it
                        // also restarts the setup loads.
                        clearOnActivity();

                        txt_subject_reportcard.setText(subjectList.get(position));
                        subjectName = subjectList.get(position).trim();
                        courseCode = courseCodeList.get(position).trim();
                        txt_selected_coursecode.setText(courseCode);
                        txt_subject_reportcard.setText(subjectName);
                        try {
                            // The subject text serves as name, description and region name; the
                            // school id and year come from entity, which getTeacherClassSchedule
                            // assigned. Any exception only prints a stack trace.
                            selectedCourse.setCourseName(txt_subject_reportcard.getText().toString());
                            selectedCourse.setCourseDescription(txt_subject_reportcard.getText().toString());
                            selectedCourse.setRegionCourseName(txt_subject_reportcard.getText().toString());
                            selectedCourse.setCourseCode(courseCode);
                            selectedCourse.setGradeId(txt_reportcard_grade.getText().toString());
                            selectedCourse.setSectionId(txt_Class_reportcard.getText().toString());
                            selectedCourse.setSchoolId(entity.getSchoolId());
                            selectedCourse.setSchoolYear(entity.getSchoolYear());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Loads the names offered for a new assessment, using the gradeId and
                        // classId set by the earlier picks.
                        if (courseCode != null && subjectName != null)
                            getAssessmentNewNamesbyYear(courseCode, subjectName);

                        // The first subject pick fetches all assessments, and that response also
                        // loads skill sets; later picks only filter the cached result.
                        if (assessmentsModelResult == null)
                            getAllAssessmentsbyYear();
                        else
                            assessmentsByCourse(assessmentsModelResult.getResult());

                        // Returns to the selection state and clears form fields that belonged to
                        // the previous subject.
                        clearOnSubjectSelected();
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists skill-set names for the current year. If skill sets have not loaded,
     * courseSkillSetResults is null, the exception lands in the catch, which only prints it, and
     * no popup opens.
     */
    private void show_drop_down_to_select_course_skillset_option(final TextView textView, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (courseSkillSetResults.getResult() != null && courseSkillSetResults.getResult().size() > 0) {
                // The adapter is set only for the "type" key and a non-empty name list; otherwise
                // the popup opens empty.
                if (courseSkillSetNames != null && courseSkillSetNames.size() > 0 && which.equalsIgnoreCase("type")) {
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, courseSkillSetNames);
                    listPopupWindow.setAdapter(arrayAdapter);
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }

            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equalsIgnoreCase("type")) {
                        textView.setText(courseSkillSetNames.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        examDefinationAdapter.clear();

                        // The clicked position indexes courseSkillSetResults.getResult(), matching
                        // the order in which getCourseSkillsetsbyYear filled courseSkillSetNames.
                        if (courseSkillSetResults != null && courseSkillSetResults.getResult().get(position).getCourseSkills() != null) {
                            selectedCourseSkillSet = new CourseSkillSetResponse.CourseSkillSet();
                            selectedCourseSkillSet = courseSkillSetResults.getResult().get(position);
                            examDefinationAdapter.addItem(courseSkillSetResults.getResult().get(position).getCourseSkills());
                            // Fills the total-marks field from the chosen set's weighted skills.
                            calculateTotalAssessmentMarks(courseSkillSetResults.getResult().get(position));
                        }
                    }

                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sums each skill's maxMarks times weightagePercentage divided by 100. For skills (50, 40%)
     * and (20, 60%) that is 20.0 + 12.0 = 32.0, shown as "32.0"; a null skill list gives "0.0".
     */
    public void calculateTotalAssessmentMarks(CourseSkillSetResponse.CourseSkillSet courseSkillSet) {
        double assesstMarks = 0.0;
        if (courseSkillSet.getCourseSkills() != null) {
            List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> mainCourseSkills = courseSkillSet.getCourseSkills();
            for (int i = 0; i < mainCourseSkills.size(); i++) {
                assesstMarks = assesstMarks + ((mainCourseSkills.get(i).getMaxMarks() * mainCourseSkills.get(i).getWeightagePercentage()) / 100.0);
            }

        }
        txt_total_marks.setText(String.valueOf(assesstMarks));
        // A positive total stops the field from being clicked or focused; a total of zero leaves
        // those settings as they were. Save and update parse this text back with
        // Double.parseDouble.
        if (assesstMarks > 0) {
            txt_total_marks.setClickable(false);
            txt_total_marks.setFocusable(false);
        }
    }

    /**
     * Filters assessments whose course code equals the shown course code (trimmed, ignoring case)
     * and whose grade equals gradeId (ignoring case). With gradeId null or empty nothing matches.
     * It fills the parallel name and bean lists and, when nothing matches, swaps the hint to
     * no-data and shows a toast. The returned list is the field itself.
     */
    public List<AssessmentBean> assessmentsByCourse(List<AssessmentBean> allAssessmentsModel) {
        allAssessmentsList.clear();
        assessmentNameType.clear();
        assessmentslistOfselectedCourse.clear();
        for (int i = 0; i < allAssessmentsModel.size(); i++) {

            if (gradeId != null && !gradeId.isEmpty() && allAssessmentsModel.get(i).getCourse() != null && allAssessmentsModel.get(i).getCourse().getCourseCode() != null)
                if (allAssessmentsModel.get(i).getCourse().getCourseCode().equalsIgnoreCase(txt_selected_coursecode.getText().toString().trim()))
                    if ((allAssessmentsModel.get(i).getGradeId() != null && allAssessmentsModel.get(i).getGradeId().equalsIgnoreCase(gradeId))) {
                        assessmentslistOfselectedCourse.add(allAssessmentsModel.get(i));
                        assessmentNameType.add(allAssessmentsModel.get(i).getAssessmentName());
                    }
        }
        // allAssessmentsList is cleared above and receives a copy of the matches only when there
        // is at least one.
        if (assessmentslistOfselectedCourse.size() > 0) {
            txt_select_assessment_name.setHint(getString(R.string.select_assessment_name));
            allAssessmentsList.addAll(assessmentslistOfselectedCourse);
        } else {
            txt_select_assessment_name.setHint(getString(R.string.no_data));
            txt_select_assessment_name.setText("");
            assessmentNameType.clear();
            if (getActivity() != null)
                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
        return assessmentslistOfselectedCourse;
    }

    /**
     * Fetches every assessment for the teacher's school and year. Utility.pd is set to null before
     * a new progress dialog is shown. entity is refreshed here because the request needs the
     * school id and year.
     */
    private void getAllAssessmentsbyYear() {
        Utility.pd = null;
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        entity = SmartClassApp.getInstance().getTeacher();
        assessmentsModelCall = SmartClassApp.getInstance().getApi().getClassAssessmentResult(entity.getSchoolId(), entity.getSchoolYear());
        assessmentsModelCall.enqueue(new Callback<AssessmentResponse>() {
            @Override
            public void onResponse(Call<AssessmentResponse> call, Response<AssessmentResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A true status caches the whole response and filters it for the chosen
                        // course right away.
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            assessmentsModelResult = response.body();
                            if (assessmentsModelResult !=null)
                            assessmentsByCourse(assessmentsModelResult.getResult());
                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Any HTTP success, whatever the status, chains the skill-set request,
                        // which fills the options for the skill-set dropdown.
                        getCourseSkillsetsbyYear();
                    }


                } catch (Exception ex) {
                    Utility.hideProgress();
                    ex.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            // Hides the progress in every case; the failure message is only printed to standard
            // output.
            @Override
            public void onFailure(Call<AssessmentResponse> call, Throwable t) {
                Utility.hideProgress();
                if (call.isCanceled()) {
                } else {
                    System.out.println(t.getMessage());
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Loads the school's course skill sets for the year and fills courseSkillSetNames in the same order
     * as the result list. The progress is shown before the teacher null check, which returns
     * without sending a request.
     */
    public void getCourseSkillsetsbyYear() {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));

        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        if (entity == null) {
            return;
        }

        getCourseSkillsetApi = SmartClassApp.getInstance().getApi().getcourseSkillsetbyYear(entity.getSchoolId(), entity.getSchoolYear());
        getCourseSkillsetApi.enqueue(new Callback<CourseSkillSetResponse>() {
            @Override
            public void onResponse(Call<CourseSkillSetResponse> call, Response<CourseSkillSetResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // Any HTTP success shows a snackbar prompting to add a new assessment,
                        // anchored on the subject row.
                        Utility.showColorSnackBar(getActivity(), reportcard_linear_subject, getString(R.string.Add_new_assessment));
                        if (response.body().isStatus()) {
                            courseSkillSetResults = response.body();
                            courseSkillSetNames.clear();
                            // An empty result keeps courseSkillSetNames empty and shows a no-data
                            // toast.
                            if (courseSkillSetResults != null && courseSkillSetResults.getResult().size() > 0) {
                                for (int i = 0; i < courseSkillSetResults.getResult().size(); i++) {
                                    courseSkillSetNames.add(courseSkillSetResults.getResult().get(i).getCourseSkillName());

                                }
                            } else if (getActivity() != null)
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Non-cancelled failures hide the progress and show the app's no-internet text.
            @Override
            public void onFailure(Call<CourseSkillSetResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creates an assessment on the server. On a true status the screen is reset through refresh,
     * and the year's assessments are fetched again so the cache holds the new one.
     */
    public void saveAssessments(final AssessmentBean assessmentsBean) {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        assessmentsModelCall = SmartClassApp.getInstance().getApi().saveAssessmentResult(assessmentsBean);
        assessmentsModelCall.enqueue(new Callback<AssessmentResponse>() {
            @Override
            public void onResponse(Call<AssessmentResponse> call, Response<AssessmentResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            refresh();
                            getAllAssessmentsbyYear();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Success hides the name-type row; a false status shows it again
                            // below.
                            ll_select_assessment_name_type.setVisibility(View.GONE);
                        } else {
                            ll_select_assessment_name_type.setVisibility(View.VISIBLE);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Non-2xx responses show the message that APIError parses from the error
                        // body.
                        if (getActivity() != null) {
                            final APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Exception " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssessmentResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same flow as saveAssessments but sent to the update endpoint, normally with the bean loaded
     * from the existing-assessment popup.
     */
    public void updateAssessments(final AssessmentBean assessmentsBean) {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        assessmentsModelCall = SmartClassApp.getInstance().getApi().updateAssessmentResult(assessmentsBean);
        assessmentsModelCall.enqueue(new Callback<AssessmentResponse>() {
            @Override
            public void onResponse(Call<AssessmentResponse> call, Response<AssessmentResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            refresh();
                            getAllAssessmentsbyYear();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            ll_select_assessment_name_type.setVisibility(View.GONE);

                        } else {
                            ll_select_assessment_name_type.setVisibility(View.VISIBLE);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (getActivity() != null) {
                            final APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Exception " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssessmentResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Puts grade and section back to their placeholder labels, which the dropdown and validation
     * checks treat as unselected, and replaces selectedCourse with an empty Course. Subject is
     * reset to the literal "Select Subject", the same literal the validation compares against.
     */
    public void clearSelection() {
        txt_reportcard_grade.setText(getString(R.string.select_grade_label));
        txt_Class_reportcard.setText(getString(R.string.select_class_label));
        txt_subject_reportcard.setText("Select Subject");
        selectedCourse = new Course();
        txt_selected_coursecode.setText("");
        assessmentNameType.clear();
        txt_select_assessment_name.setText("");
        txt_select_assessment_name.setHint(getString(R.string.select_assessment_name));
    }

    /**
     * Fills assessNameList with every assessment name for the year. The list is cleared and
     * refilled only when the result is non-empty, so an empty result keeps the previous names.
     */
    private void getAssessmentNames() {
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();

        getAssessmentCall = SmartClassApp.getInstance().getApi().getAssessmentNamesbyYear(entity.getSchoolId(), entity.getSchoolYear());
        getAssessmentCall.enqueue(new Callback<AssessmnetNameModel>() {
                                      @Override
                                      public void onResponse(Call<AssessmnetNameModel> call, Response<AssessmnetNameModel> response) {
                                          try {

                                              if (response.isSuccessful()) {
                                                  if (response.body().isStatus()) {
                                                      assessmentnamesResult = response.body().getResult();
                                                      if (assessmentnamesResult.size() > 0) {
                                                          assessNameList.clear();
                                                          for (int i = 0; i < assessmentnamesResult.size(); i++) {
                                                              assessNameList.add(assessmentnamesResult.get(i).getAssessmentName());
                                                          }
                                                      }
                                                  }
                                              } else {
                                                  // The parsed error is not shown to the user.
                                                  APIError.parseError(response, getActivity(), "API");
                                              }
                                          } catch (Exception e) {
                                              e.printStackTrace();
                                          }
                                      }

                                      // A failure that is not a cancellation only hides any
                                      // progress dialog.
                                      @Override
                                      public void onFailure(Call<AssessmnetNameModel> call, Throwable t) {
                                          if (call.isCanceled()) {
                                          } else {
                                              Utility.hideProgress();
                                          }
                                      }
                                  }
        );

    }

    /**
     * Requests the names offered for the chosen course, using the gradeId and classId fields set
     * by the grade and section clicks. An empty result keeps the previous names in
     * assessNewNameList.
     */
    private void getAssessmentNewNamesbyYear(String courseCode, String courseName) {
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();

        // This call replaces whatever getAssessmentCall held, including a getAssessmentNames
        // request.
        getAssessmentCall = SmartClassApp.getInstance().getApi().getAssessmentNewNamesbyYear(courseCode, courseName, gradeId, entity.getSchoolId(), entity.getSchoolYear(), classId);
        getAssessmentCall.enqueue(new Callback<AssessmnetNameModel>() {
                                      @Override
                                      public void onResponse(Call<AssessmnetNameModel> call, Response<AssessmnetNameModel> response) {
                                          try {

                                              if (response.isSuccessful()) {
                                                  if (response.body().isStatus()) {
                                                      assessmentnewnamesResult = response.body().getResult();
                                                      if (assessmentnewnamesResult.size() > 0) {

                                                          assessNewNameList.clear();
                                                          for (int i = 0; i < assessmentnewnamesResult.size(); i++) {
                                                              assessNewNameList.add(assessmentnewnamesResult.get(i).getAssessmentName());

                                                          }
                                                      }
                                                  }
                                              } else {
                                                  APIError.parseError(response, getActivity(), "API");
                                              }
                                          } catch (Exception e) {
                                              e.printStackTrace();
                                          }
                                      }

                                      @Override
                                      public void onFailure(Call<AssessmnetNameModel> call, Throwable t) {
                                          if (call.isCanceled()) {
                                          } else {
                                              Utility.hideProgress();
                                          }
                                      }
                                  }
        );

    }

    /**
     * Creates a new adapter each time, passing this fragment to it, and attaches it to the list,
     * discarding any rows the previous adapter held.
     */
    private void InitExamDefinationAdapter() {
        recyclerView_exam_defination.setLayoutManager(new LinearLayoutManager(getActivity()));
        examDefinationAdapter = new ExamDefinationsAdapter(getActivity(), this);
        recyclerView_exam_defination.setAdapter(examDefinationAdapter);

    }

    /**
     * Caches the teacher in entity and requests the schedule only when a teacher is available.
     */
    private void getTeacherClassSchedule() {
        entity = SmartClassApp.getInstance().getTeacher();

        if (entity != null)
            ApiCall();

    }

    /**
     * Requests the teacher's schedule for the current date, school, year and staff id.
     * teacherBeans is replaced only on a true status, so a false status leaves the old rows in the
     * dropdowns.
     */
    private void ApiCall() {
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();

        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(Utility.getshortCurrentDate(), entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();

                        }
                    } else {
                        // Non-2xx responses are shown through Utility.error while the fragment is
                        // attached.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        if (getActivity() != null)
                            Utility.error(getActivity(), error.message());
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
                if (call.isCanceled()) {
                } else {
                    if (getActivity() != null) {
                        System.out.println(t.getMessage());
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Loads the school's gradings for the year and rebuilds gradingNameType from the result,
     * skipping null names; does nothing without a teacher.
     */
    public void getSchoolGradingbyYear() {
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        if (entity == null) {
            return;
        }

        getSchoolGradingApi = SmartClassApp.getInstance().getApi().getSchoolGradingbyYear(entity.getSchoolId(), entity.getSchoolYear());
        getSchoolGradingApi.enqueue(new Callback<SchoolGradingResponse>() {
            @Override
            public void onResponse(Call<SchoolGradingResponse> call, Response<SchoolGradingResponse> response) {
                // Hides any progress dialog left by another request, since this request shows none
                // itself.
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
                            } else if (getActivity() != null)
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (getActivity() != null) {
                            final APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolGradingResponse> call, Throwable t) {
                if (call.isCanceled()) {
                } else {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks the fields in a fixed order, and only the first failure is reported: name, date,
     * grading, subject, grade, section, skill set, course code. Each check also treats its
     * placeholder text as empty. When all pass, it builds a new AssessmentBean and posts it
     * through saveAssessments.
     */
    public void saveExamsDefination() {
        try {
            if (txt_assessment_name_save_assessment.getText().toString().isEmpty() || txt_assessment_name_save_assessment.getText().toString().equalsIgnoreCase(getString(R.string.report_card_name))) {
                txt_assessment_name_save_assessment.setError("isEmpty");
                txt_assessment_name_save_assessment.requestFocus();
            } else if (txt_assessment_date_save_assessment.getText().toString().isEmpty() || txt_assessment_date_save_assessment.getText().toString().trim().equalsIgnoreCase("Date")) {
                txt_assessment_date_save_assessment.setError("isEmpty");
            } else if (txt_grading_system_save_assessment.getText().toString().isEmpty() || txt_grading_system_save_assessment.getText().toString().equalsIgnoreCase("Grading")) {
                txt_grading_system_save_assessment.setError("isEmpty");
            } else if (txt_subject_reportcard.getText().toString().isEmpty() || txt_subject_reportcard.getText().toString().equalsIgnoreCase("Select Subject")) {
                txt_subject_reportcard.setError("Not Selected");
                Toast.makeText(getActivity(), getString(R.string.please_select_subject), Toast.LENGTH_SHORT).show();


            } else if (txt_reportcard_grade.getText().toString().isEmpty() || txt_reportcard_grade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();

            } else if (txt_Class_reportcard.getText().toString().isEmpty() || txt_Class_reportcard.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();

            } else if (et_courseskillset_name.getText().toString().isEmpty() || et_courseskillset_name.getText().toString().equalsIgnoreCase(getString(R.string.select_courseskillset))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_courseskills), Toast.LENGTH_SHORT).show();

            } else if (txt_selected_coursecode.getText().toString().isEmpty() || txt_selected_coursecode.getText().toString().equalsIgnoreCase(getString(R.string.select_course_code))) {
                Toast.makeText(getActivity(), getString(R.string.select_course_code), Toast.LENGTH_SHORT).show();

            } else {
                AssessmentBean assessmentsBean = new AssessmentBean();
                assessmentsBean.setSchoolId(entity.getSchoolId());
                assessmentsBean.setAssessmentName(txt_assessment_name_save_assessment.getText().toString());
                assessmentsBean.setSchoolYear(entity.getSchoolYear());
                assessmentsBean.setGradeId(txt_reportcard_grade.getText().toString());
                assessmentsBean.setSectionId(txt_Class_reportcard.getText().toString());
                assessmentsBean.setDateOfAssessment(txt_assessment_date_save_assessment.getText().toString());
                // The chosen grading and the shown grade and section are copied into
                // selectedCourse before it is attached, so the course sent carries them.
                if (selectedCourse != null) {
                    if (selectedGrading != null) {
                        selectedCourse.setGrading(selectedGrading);
                        selectedCourse.setGradeId(txt_reportcard_grade.getText().toString());
                        selectedCourse.setSectionId(txt_Class_reportcard.getText().toString());
                    }
                    assessmentsBean.setCourse(selectedCourse);
                }
                // The total is sent as maxMarks; a total text that is not a number throws
                // NumberFormatException, which the outer catch only prints, so nothing is sent.
                if (selectedCourseSkillSet != null && selectedCourseSkillSet.getCourseSkills() != null && selectedCourseSkillSet.getCourseSkills().size() > 0) {
                    assessmentsBean.setCourseSkillSet(selectedCourseSkillSet);
                    assessmentsBean.setMaxMarks(Double.parseDouble(txt_total_marks.getText().toString()));
                    assessmentsBean.setCreatedBy(entity.getEmailId());
                    // Created and updated timestamps both come from getCurrentDate, so they are
                    // equal on a new assessment.
                    assessmentsBean.setCreatedOn(getCurrentDate());
                    assessmentsBean.setUpdatedBy(entity.getEmailId());
                    assessmentsBean.setUpdatedOn(getCurrentDate());
                    assessmentsBean.setDeleted(false);
                    assessmentsBean.setLocked(false);
                    saveAssessments(assessmentsBean);
                } else
                    Toast.makeText(getActivity(), getString(R.string.please_select_courseskills), Toast.LENGTH_SHORT).show();


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same checks as saveExamsDefination, then it edits selectedAssessment in place and posts it
     * through updateAssessments. Because it is the same object held in
     * assessmentslistOfselectedCourse, the local copy changes even if the server rejects it.
     * Created fields keep their loaded values.
     */
    public void updateExamsDefination() {
        if (selectedAssessment == null)
            return;
        try {
            if (txt_assessment_name_save_assessment.getText().toString().isEmpty() || txt_assessment_name_save_assessment.getText().toString().equalsIgnoreCase(getString(R.string.report_card_name))) {
                txt_assessment_name_save_assessment.setError("isEmpty");
                txt_assessment_name_save_assessment.requestFocus();
            } else if (txt_assessment_date_save_assessment.getText().toString().isEmpty() || txt_assessment_date_save_assessment.getText().toString().trim().equalsIgnoreCase("Date")) {
                txt_assessment_date_save_assessment.setError("isEmpty");
            } else if (txt_grading_system_save_assessment.getText().toString().isEmpty() || txt_grading_system_save_assessment.getText().toString().equalsIgnoreCase("Grading")) {
                txt_grading_system_save_assessment.setError("isEmpty");
            } else if (txt_subject_reportcard.getText().toString().isEmpty() || txt_subject_reportcard.getText().toString().equalsIgnoreCase("Select Subject")) {
                txt_subject_reportcard.setError("Not Selected");
                Toast.makeText(getActivity(), getString(R.string.please_select_subject), Toast.LENGTH_SHORT).show();


            } else if (txt_reportcard_grade.getText().toString().isEmpty() || txt_reportcard_grade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();

            } else if (txt_Class_reportcard.getText().toString().isEmpty() || txt_Class_reportcard.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();

            } else if (et_courseskillset_name.getText().toString().isEmpty() || et_courseskillset_name.getText().toString().equalsIgnoreCase(getString(R.string.select_courseskillset))) {
                Toast.makeText(getActivity(), getString(R.string.please_select_courseskills), Toast.LENGTH_SHORT).show();

            } else if (txt_selected_coursecode.getText().toString().isEmpty() || txt_selected_coursecode.getText().toString().equalsIgnoreCase(getString(R.string.select_course_code))) {
                Toast.makeText(getActivity(), getString(R.string.select_course_code), Toast.LENGTH_SHORT).show();

            } else {
                selectedAssessment.setSchoolId(entity.getSchoolId());
                selectedAssessment.setAssessmentName(txt_assessment_name_save_assessment.getText().toString());
                selectedAssessment.setSchoolYear(entity.getSchoolYear());
                selectedAssessment.setGradeId(txt_reportcard_grade.getText().toString());
                selectedAssessment.setSectionId(txt_Class_reportcard.getText().toString());
                selectedAssessment.setDateOfAssessment(txt_assessment_date_save_assessment.getText().toString());
                if (selectedCourse != null) {
                    if (selectedGrading != null) {
                        selectedCourse.setGrading(selectedGrading);
                        selectedCourse.setGradeId(txt_reportcard_grade.getText().toString());
                        selectedCourse.setSectionId(txt_Class_reportcard.getText().toString());
                    }
                    selectedAssessment.setCourse(selectedCourse);
                }
                if (selectedCourseSkillSet != null && selectedCourseSkillSet.getCourseSkills() != null && selectedCourseSkillSet.getCourseSkills().size() > 0) {
                    selectedAssessment.setCourseSkillSet(selectedCourseSkillSet);
                    // The total text is parsed the same way as on save; a failed parse stops the
                    // update inside the outer catch.
                    selectedAssessment.setMaxMarks(Double.parseDouble(txt_total_marks.getText().toString()));
                    selectedAssessment.setUpdatedBy(entity.getEmailId());
                    selectedAssessment.setUpdatedOn(getCurrentDate());
                    selectedAssessment.setDeleted(false);
                    selectedAssessment.setLocked(false);
                    updateAssessments(selectedAssessment);
                } else
                    Toast.makeText(getActivity(), getString(R.string.please_select_courseskills), Toast.LENGTH_SHORT).show();


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Formats the current time in the device's default time zone, with Locale.US digits and no zone offset in
     * the text; it stamps assessments.
     */
    public String getCurrentDate() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return simpleDateFormat.format(date);
    }


    /**
     * Required by SwipeRefreshLayout.OnRefreshListener; does nothing, so reloading happens only
     * through refresh().
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Required by OnReloadListener, under which this fragment registers with HomeActivity; the
     * callback does nothing.
     */
    @Override
    public void onReload(String pageTitle) {

    }

    /*
     * This Receiver is used for UI refresh purpose only
     * */
    private class MyReceiver extends BroadcastReceiver {


        /**
         * LocalBroadcastManager delivers on the main thread, so refresh can touch the views
         * directly; the intent's contents are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }

    /**
     * Resets the whole screen to the empty selection state and reloads the schedule, names and
     * gradings, then prompts the user to pick a grade and class again.
     */
    public void refresh() {
        SmartClassApp.getInstance().getTeacher();
        clearOnActivity();
        clearSelection();
        clearOnSubjectSelected();
        txt_selected_coursecode.setText("");
        assessmentNameType.clear();
        txt_select_assessment_name.setText("");
        txt_select_assessment_name.setHint(getString(R.string.select_assessment_name));
        Toast.makeText(getActivity(), getString(R.string.please_select_grade_class), Toast.LENGTH_SHORT).show();
        getTeacherClassSchedule();
        getAssessmentNames();
        getSchoolGradingbyYear();
        InitExamDefinationAdapter();
        // courseCode and subjectName are not cleared by the resets above, so the previous course's
        // names are fetched again after a course has been chosen.
        if (courseCode != null && subjectName != null)
            getAssessmentNewNamesbyYear(courseCode, subjectName);
    }

}
