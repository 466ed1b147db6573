/*
 * Drives a teacher's final student report card screen. The teacher picks a grade, then a section,
 * then a report card name from popups, and those choices are sent to the server to load every
 * student's final report into a list with a subject header row. The teacher's schedule, fetched by
 * ApiCall, is the only source of grade, section and subject choices. Each popup narrows it by the
 * text already shown in the earlier selectors, so the selectors must be filled in order. All
 * requests are asynchronous Retrofit calls whose callbacks write shared fields and views, and a
 * local "STUDENT_REPORT_REFRESH" broadcast received while resumed resets and reloads everything
 * through refresh.
 */
package ca.elvenix.smartclass.reportcardmodule.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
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
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.ReportCard.model.FinalStudentReportCardBean;
import ca.elvenix.smartclass.ReportCard.model.GetFinalStudentReportResponse;
import ca.elvenix.smartclass.ReportCard.model.ReportCardDefinationResponse;
import ca.elvenix.smartclass.ReportCard.model.ReportCardDefinationResponse.ReportCardDefinitionBean;
import ca.elvenix.smartclass.ReportCard.model.SchoolGrading;
import ca.elvenix.smartclass.ReportCard.model.SchoolGradingResponse;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.CustomLinearLayoutManager;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.reportcardmodule.adapter.finalreportcardadapters.FinalReportCardsAdapter;
import ca.elvenix.smartclass.reportcardmodule.adapter.finalreportcardadapters.ReportCardSubjectLineItemsAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen data is loaded by clearOnActivity, which refresh also calls. The onRefresh and onReload
 * callbacks required by the two interfaces have empty bodies.
 */
public class StudentFinalReportCardFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener , OnReloadListener {

    /**
     * The text shown in these selectors is the selection itself. It is read back to filter
     * teacherBeans, to test whether an earlier step is done, and to build the final report
     * request.
     */
    @BindView(R.id.txt_Class_reportcard)
    TextView txtClass;
    @BindView(R.id.txt_reportcard_grade)
    TextView txtGrade;
    @BindView(R.id.txt_subject_reportcard)
    TextView txtSubject;
    /**
     * Hidden by clearOnActivity and refresh, so the subject step is not reachable through those
     * paths even though its click handling exists.
     */
    @BindView(R.id.reportcard_linear_subject)
    RelativeLayout subject;

    @BindView(R.id.reportcard_linear_Section)
    RelativeLayout section;
    @BindView(R.id.linear_reportcard_grade)
    RelativeLayout grade;
    @BindView(R.id.ll_select_report_card_name)
    LinearLayout llSelectReportCardName;


    @BindView(R.id.txt_select_reportcard_name)
    TextView txtSelectReportCardName;

    /**
     * Child 0 is shown whenever the final report request yields nothing or fails, and child 1 once
     * rows have been added to finalReportCardAdapter.
     */
    @BindView(R.id.viewanim_finalreportcard)
    ViewAnimator viewanim_finalreportcard;
    /**
     * Stays null until InitStudentFinalReportCardAdapter runs, which is why clearOnSubjectSelected
     * and the final report callback check it before use.
     */
    FinalReportCardsAdapter finalReportCardAdapter;
    @BindView(R.id.recyclerView_student_final_report_card)
    RecyclerView recyclerView_student_final_report_card;

    // getting Course Skillset by year
    private Call<CourseSkillSetResponse> getCourseSkillsetApi;
    /**
     * Filled only by getCourseSkillsetsbyYear, which itself runs only after an assessments
     * response arrives.
     */
    private CourseSkillSetResponse courseSkillSetResults;
    private List<String> courseSkillSetNames = new ArrayList<>();

    // getting Grading
    private Call<SchoolGradingResponse> getSchoolGradingApi;
    /**
     * Replaced with a fresh SchoolGrading in onActivityCreated and in clearOnActivity.
     */
    SchoolGrading selectedGrading;
    private SchoolGradingResponse gradingResults;
    /**
     * Cleared and rebuilt on each successful grading response. Entries with a null grading name
     * are skipped, so this list can be shorter than the result.
     */
    private List<String> gradingNameType = new ArrayList<>();

    // getting All Assessments
    private AssessmentResponse assessmentsModelResult;
    Call<AssessmentResponse> assessmentsModelCall;
    /**
     * Filled field by field when a subject is picked, using the displayed grade and section and
     * the teacher's school and year.
     */
    private Course selectedCourse;

    /**
     * Each popup reads these distinct values collected from teacherBeans, and the clicked position
     * indexes back into the same list. courseCodeList is appended only together with subjectList,
     * so the same index gives a subject's name and its code.
     */
    ArrayList<String> gradeList=new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    ArrayList<String> courseCodeList = new ArrayList<>();

    // get Report Cards By School And Academic Year
    private ReportCardDefinationResponse reportCardModelResult;
    Call<ReportCardDefinationResponse> reportCardCall;

    List<AssessmentBean> assessmentslistOfselectedCourse = new ArrayList<>();
    List<AssessmentBean> allAssessmentsList = new ArrayList<>();
    private List<String> assessmentNameType = new ArrayList<>();
    /**
     * Names offered by the report card popup. Both filters append to it and to
     * reportcardlistOfselectedCourse at the same time, so index i in each refers to the same
     * definition.
     */
    private List<String> reportcardNameType = new ArrayList<>();
    List<ReportCardDefinitionBean> reportcardlistOfselectedCourse = new ArrayList<>();
    ReportCardDefinitionBean selectedReportCard = new ReportCardDefinitionBean();
    /**
     * Result of the last final report request. Its first entry also supplies the subject header
     * columns.
     */
    private List<FinalStudentReportCardBean> finalStudentReportCardBeanList = new ArrayList<>();
    @BindView(R.id.select_reportcard_progress)
    ProgressBar select_reportcard_progress;

    private String subjectName;
    /**
     * gradeId and classId come from SmartClassApp lookups on the grade and section picks.
     * getAllReportCards refuses to run unless both are non-empty.
     */
    private String gradeId;
    private String classId;
    /**
     * Trimmed code of the picked subject. filterReportCardbyCourse matches definitions against it
     * ignoring case.
     */
    private String courseCode;

    @BindView(R.id.recyclerview_subjects_header)
    RecyclerView recyclerview_subjects_header;


    /**
     * Schedule rows for the teacher. They stay null until ApiCall succeeds, and until then every
     * grade, section or subject click only shows a no-data toast.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    Call<TeacherClassScheduleModel> call;

    /**
     * Teacher credential cached by getTeacherClassSchedule, getAllAssessmentsbyYear and
     * getAllReportCards. getAllStudentFinalReports and the subject pick read this field without
     * fetching it again.
     */
    CREDENTIAL.ResultBean entity;
    /**
     * One popup field shared by both drop-down kinds. Each open replaces it, and the item click
     * handlers dismiss whichever one is current.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Filled only by filterReportCardbyCourse; filterReportCardbyGrade leaves it as it was.
     */
    List<ReportCardDefinitionBean> reportcardlistOfselectedCourseList = new ArrayList<>();
    /**
     * A new receiver is created and registered in onResume and unregistered in onPause, so refresh
     * broadcasts are only handled while the fragment is resumed.
     */
    MyReceiver receiver;
    private Call<GetFinalStudentReportResponse> getFinalStudentReportResponseCall;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reportcard_student_final, container, false);
        // Binds the annotated views to this fragment. Every later click handler and network
        // callback assumes these fields are set.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets the title and registers as reload listener on the host, which must be a HomeActivity
     * for the cast to succeed. Any exception there, including one from a missing teacher, is
     * caught, and the fragment then calls its own onDestroy before continuing with the super call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
            ((HomeActivity) getActivity()).setOnReloadListner(this);
            selectedGrading = new SchoolGrading();
            selectedCourse = new Course();
        } catch (Exception e) {
            onDestroy();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The registered filter matches only the "STUDENT_REPORT_REFRESH" action. Pairing a fresh
        // registration here with the unregister in onPause keeps at most one receiver registered.
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,new IntentFilter("STUDENT_REPORT_REFRESH"));
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);

    }

    /**
     * Stores the current teacher in entity and requests the schedule only when one exists, because
     * ApiCall reads the teacher's ids without a null check.
     */
    private void getTeacherClassSchedule() {
        entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            ApiCall();
        }
    }

    /**
     * Builds a new adapter each time, so rows from any earlier adapter are dropped rather than
     * cleared.
     */
    private void InitStudentFinalReportCardAdapter() {
        recyclerView_student_final_report_card.setLayoutManager(new LinearLayoutManager(getActivity()));
        finalReportCardAdapter = new FinalReportCardsAdapter(getActivity(), this);
        recyclerView_student_final_report_card.setAdapter(finalReportCardAdapter);
    }

    /**
     * ButterKnife routes the three selector containers to the shared popup builder with a step
     * key, and the report card name text view to its own popup.
     */
    @OnClick({R.id.reportcard_linear_Section,  R.id.linear_reportcard_grade,R.id.reportcard_linear_subject,R.id.txt_select_reportcard_name})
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

            case R.id.txt_select_reportcard_name:

                show_drop_down_to_select_report_card_name_name_option(txtSelectReportCardName);
                break;

        }
    }


    /**
     * Requests the teacher's schedule for today's date, using the school, year and staff id. Only
     * a successful response whose status flag is true replaces teacherBeans. A status of false is
     * ignored silently, an HTTP error shows the parsed message, and a network failure is only
     * printed, so the previous rows stay in place in all three cases.
     */
    private void ApiCall() {
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();

        // The date string format is whatever Utility.getshortCurrentDate produces; the server
        // query receives it unchanged.
        String currentDate = Utility.getshortCurrentDate();

        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(currentDate,
                entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());


        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {


                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");


                        if (getActivity() != null) {
                            Utility.error(getActivity(), error.message());
                        }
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

                // A cancelled call is ignored without any message.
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
     * Loads the school's grading definitions for the teacher's school year and rebuilds
     * gradingNameType from them. It returns before any request when no teacher is stored. It hides
     * the shared progress indicator on every response and on non-cancelled failures, although it
     * shows none itself.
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
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            gradingResults = response.body();

                            // Cleared before refilling so that repeated refreshes do not
                            // accumulate duplicate names.
                            gradingNameType.clear();
                            if (gradingResults != null) {

                                for (int i = 0; i < gradingResults.getResult().size(); i++) {

                                    Log.v("TAG", "************Assessment Type Adding:" + gradingResults.getResult().get(i).getGradingName());
                                    if (gradingResults.getResult().get(i).getGradingName() != null)
                                        gradingNameType.add(gradingResults.getResult().get(i).getGradingName());

                                }

                                Log.v("TAG", "************Assessment Types:" + gradingNameType.size());
                            } else {

                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            // The "Report_card" tag is passed to APIError.parseError along with
                            // the failed response to build the message shown to the teacher.
                            APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<SchoolGradingResponse> call, Throwable t) {

                // Cancelled calls skip both hiding the progress indicator and the toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Builds and shows the popup for one step, chosen by which: "grade", "class_id" or "subject".
     * Each step collects distinct values from teacherBeans, filtered by the text already in the
     * earlier selectors. The section and subject steps return early with a toast while the
     * previous selector still shows its placeholder label. The shared click handler writes the
     * choice back and resets later steps.
     */
    private void show_drop_down_to_select_option(final RelativeLayout view, final String which) {

        if (teacherBeans != null && teacherBeans.size() > 0) {

            listPopupWindow = new ListPopupWindow(getActivity());
            // Grades are deduplicated with contains. For example, rows with grades "5", "5", "4"
            // give ["5", "4"], which the sort below turns into ["4", "5"].
            if (which.equals("grade")) {
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean scheduleRow : teacherBeans) {
                    if (!gradeList.contains(scheduleRow.getGradeId())) {
                        gradeList.add(scheduleRow.getGradeId());

                    }
                }
                if (gradeList != null && gradeList.size()>0)
                {
                    // Sorting is by text and ignores case, not by number. For example, ["9", "10",
                    // "K"] sorts to ["10", "9", "K"]. The comparator returns 0 when either value
                    // is null.
                    Collections.sort(gradeList, new Comparator<String>()
                    {
                        @Override
                        public int compare(String lhs, String rhs)
                        {
                            if (lhs != null && rhs != null)
                                return lhs.compareToIgnoreCase(rhs);
                            else
                                return 0;
                        }
                    });
                }


                // An empty list still opens an empty popup after the toast.
                if (gradeList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, gradeList));


            } else if (which.equals("class_id")) {
                // Compares against select_grade_label ignoring case. This is the same label that
                // clearSelection writes, so after a reset the section step is blocked until a
                // grade is picked.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();

                    return;
                }

                classList.clear();


                for (TeacherClassScheduleModel.ResultBean scheduleRow : teacherBeans) {

                    // Keeps only sections whose row grade equals the displayed grade exactly, and
                    // skips null section ids.
                    if (txtGrade.getText().toString().equals(scheduleRow.getGradeId())
                            && scheduleRow.getSectionId() !=null && !classList.contains(scheduleRow.getSectionId())) {
                        classList.add(scheduleRow.getSectionId());

                    }
                }

                if (classList != null && classList.size()>0)
                {
                    Collections.sort(classList, new Comparator<String>()
                    {
                        @Override
                        public int compare(String lhs, String rhs)
                        {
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

            }

            // Course
            else if (which.equals("subject")) {

                // The subject step is blocked while the section selector still shows
                // select_class_label.
                if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();

                    return;
                }
                subjectList.clear();
                courseCodeList.clear();
                for (TeacherClassScheduleModel.ResultBean scheduleRow : teacherBeans) {
                    // Subjects are deduplicated by name only, and the code is appended alongside
                    // the name. For example, rows (Math, M1) and (Math, M2) give subjectList
                    // [Math] and courseCodeList [M1], so the first code seen wins.
                    if (txtGrade.getText().toString().equals(scheduleRow.getGradeId()) && txtClass.getText().toString().equals(scheduleRow.getSectionId())  && scheduleRow.getCourseName() != null && scheduleRow.getCourseCode() != null) {
                        if (!subjectList.contains(scheduleRow.getCourseName())) {
                            subjectList.add(scheduleRow.getCourseName());
                            courseCodeList.add(scheduleRow.getCourseCode());

                        }
                    }
                }

                if (subjectList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();

                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, subjectList));

            }
            listPopupWindow.setAnchorView(view);

            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Modal, so a tap outside dismisses the popup instead of reaching the views behind it.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // A new grade resets the section and subject text, recomputes gradeId from the
                    // schedule, empties the report rows and refreshes the report card name list.
                    // classId is left as it was.
                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText("Select Section");
                        txtSubject.setText("Select Subject");

                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        clearOnSubjectSelected();
                        setSelectedReportcardlist();
                    }
                    else if (which.equals("class_id")) {
                        // A new section stores classId and then fetches definitions for the grade.
                        // They are filtered on arrival to this grade and section, which fills the
                        // report card name popup.
                        txtClass.setText(classList.get(position));
                        txtSubject.setText("Select Subject");


                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());


                        getAllReportCards();


                    }

                    // Course
                    else if (which.equals("subject")) {
                        // Name and code are read at the same position, relying on the parallel
                        // lists built above. Both are trimmed before use.
                        txtSubject.setText(subjectList.get(position));
                        subjectName = subjectList.get(position).trim();
                        courseCode = courseCodeList.get(position).trim();
                        // Filling selectedCourse reads entity. Any exception here is printed and
                        // the remaining steps of the pick still run.
                        try {
                            selectedCourse.setCourseName(txtSubject.getText().toString());
                            selectedCourse.setCourseDescription(txtSubject.getText().toString());
                            selectedCourse.setRegionCourseName(txtSubject.getText().toString());
                            selectedCourse.setCourseCode(courseCode);
                            selectedCourse.setGradeId(txtGrade.getText().toString());
                            selectedCourse.setSectionId(txtClass.getText().toString());
                            selectedCourse.setSchoolId(entity.getSchoolId());
                            selectedCourse.setSchoolYear(entity.getSchoolYear());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Assessments are fetched only while no successful response is cached.
                        // That request goes on to the skill set request when its response arrives.
                        if (assessmentsModelResult == null) {
                            getAllAssessmentsbyYear();
                        }
                        clearOnSubjectSelected();


                    }
                    // Reached after every branch, so the popup closes whatever step was picked.
                    listPopupWindow.dismiss();

                }
            });
            listPopupWindow.show();
        } else {
            // With no schedule rows loaded yet, no popup is created at all.
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Shows the progress indicator and requests all class assessments for the teacher's school
     * year. On any successful HTTP response, whether its status flag is true or false, it then
     * starts getCourseSkillsetsbyYear. The two requests therefore run one after the other, never
     * together. An HTTP error or a failure ends the chain without fetching skill sets.
     */
    private void getAllAssessmentsbyYear() {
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

                        if (response.body().isStatus()) {

                            assessmentsModelResult = response.body();

                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Runs even when the status flag was false, after the server message
                        // toast.
                        getCourseSkillsetsbyYear();

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }


                }

            }

            @Override
            public void onFailure(Call<AssessmentResponse> call, Throwable t) {
                Utility.hideProgress();
                // The indicator is hidden on failure whether or not the call was cancelled.
                if (call.isCanceled()) {

                } else {
                    System.out.println(t.getMessage());
                    Utility.hideProgress();
                }
            }
        });

    }
    /**
     * Rebuilds the report card names for the current selection. With cached definitions it filters
     * them by course code. Without a cache it starts getAllReportCards, whose response filters by
     * grade and section instead. The chosen name text is cleared in both cases, so a stale name is
     * never shown.
     */
    public void setSelectedReportcardlist() {
        if (reportCardModelResult != null) {

            filterReportCardbyCourse(reportCardModelResult.getResult());

        } else {
            getAllReportCards();
            txtSelectReportCardName.setHint(getString(R.string.select_report_card));
        }

        txtSelectReportCardName.setText("");
    }

    /**
     * Rebuilds all three report card lists from definitions whose course code equals courseCode,
     * ignoring case. Definitions without a name or course are skipped. The hint switches to
     * no_data when nothing matches. An exception during the loop is only printed, so the lists
     * keep the matches found before it.
     */
    public void filterReportCardbyCourse(List<ReportCardDefinitionBean> modelsList) {
        try {
            reportcardNameType.clear();
            reportcardlistOfselectedCourse.clear();
            reportcardlistOfselectedCourseList.clear();

            for (int i = 0; i < modelsList.size(); i++) {
                if (modelsList.get(i).getReportCardName() != null && modelsList.get(i).getCourse() !=null && modelsList.get(i).getCourse().getCourseCode().equalsIgnoreCase(courseCode)) {
                    reportcardNameType.add(modelsList.get(i).getReportCardName());
                    reportcardlistOfselectedCourse.add(modelsList.get(i));
                    reportcardlistOfselectedCourseList.add(modelsList.get(i));
                }
            }
            if (reportcardNameType.size() == 0) {
                txtSelectReportCardName.setHint(getString(R.string.no_data));

            } else {
                txtSelectReportCardName.setHint(getString(R.string.select_report_card));

            }


        } catch (Exception e) {
            e.printStackTrace();


        }
    }


     /**
      * Needs both gradeId and classId to be non-empty, otherwise it shows a toast asking for grade
      * and class. The request covers the teacher's school, year and gradeId only. A successful
      * response with a true status replaces the cached definitions and then filters them by grade
      * and section.
      */
     private void getAllReportCards()
     {
         if (gradeId != null && !gradeId.isEmpty() && classId != null && !classId.isEmpty()) {
             entity = SmartClassApp.getInstance().getTeacher();
         reportCardCall = SmartClassApp.getInstance().getApi().getReportCardData(entity.getSchoolId(), entity.getSchoolYear(), gradeId );


        reportCardCall.enqueue(new Callback<ReportCardDefinationResponse>() {
            @Override
            public void onResponse(Call<ReportCardDefinationResponse> call, Response<ReportCardDefinationResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            reportCardModelResult = response.body();
                            // The cache is stored before filtering, so a later
                            // setSelectedReportcardlist can reuse it without a new request.
                            if (reportCardModelResult != null) {

                                filterReportCardbyGrade(reportCardModelResult.getResult());

                            } else {

                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();


                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<ReportCardDefinationResponse> call, Throwable t) {

                // Cancelled calls are ignored; other failures are only printed.
                if (call.isCanceled()) {

                } else {
                    System.out.println(t.getMessage());
                }
            }
        });


    } else {
             if (getActivity() != null) {

                 Toast.makeText(getActivity(), getString(R.string.please_select_grade_class), Toast.LENGTH_SHORT).show();
             }
    }
     }


    /**
     * Rebuilds the report card names from definitions whose grade and section ids equal gradeId
     * and classId, ignoring case. The contains test runs first, so a name is added only once. For
     * example, two "Term 1" definitions for the same section give one entry, and the first
     * definition is the one kept. reportcardlistOfselectedCourseList is not touched here.
     */
    public void filterReportCardbyGrade(List<ReportCardDefinationResponse.ReportCardDefinitionBean> modelsList) {
        try {
            reportcardNameType.clear();
            reportcardlistOfselectedCourse.clear();

            for (int i = 0; i < modelsList.size(); i++) {
                if (!reportcardNameType.contains(modelsList.get(i).getReportCardName())) {


                    if (modelsList.get(i).getReportCardName() != null && modelsList.get(i).getGradeId() !=null && modelsList.get(i).getGradeId().equalsIgnoreCase(gradeId)
                            && modelsList.get(i).getSectionId() !=null && modelsList.get(i).getSectionId().equalsIgnoreCase(classId)) {
                        reportcardNameType.add(modelsList.get(i).getReportCardName());
                        reportcardlistOfselectedCourse.add(modelsList.get(i));
                    }
                }
            }
            // The hint tells the teacher whether the name popup will have entries before it is
            // opened.
            if (reportcardNameType.size() == 0) {
                txtSelectReportCardName.setHint(getString(R.string.no_data));

            } else {
               txtSelectReportCardName.setHint(getString(R.string.select_report_card));

            }


        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    /**
     * Shows progress and loads course skill sets for the teacher's school year, then rebuilds
     * courseSkillSetNames from their skill names. Names are added without a null check, unlike the
     * grading list. An empty result shows a no-data toast and leaves the list empty.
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
                        if (response.body().isStatus()) {
                            courseSkillSetResults = response.body();
                            courseSkillSetNames.clear();
                            // The size check guards the loop, and an empty result falls through to
                            // the no-data toast.
                            if (courseSkillSetResults != null && courseSkillSetResults.getResult().size() > 0) {

                                for (int i = 0; i < courseSkillSetResults.getResult().size(); i++) {
                                    courseSkillSetNames.add(courseSkillSetResults.getResult().get(i).getCourseSkillName());
                                }
                            } else {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (getActivity() != null) {
                        Utility.hideProgress();
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<CourseSkillSetResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
    /**
     * Swipe-to-refresh does nothing here; reloading goes through the broadcast receiver and
     * refresh.
     */
    @Override
    public void onRefresh() {

    }
    /**
     * Empties the final report rows. It does nothing before the adapter exists, so it can run at
     * any point in setup.
     */
    public void clearOnSubjectSelected() {

        if (finalReportCardAdapter != null) {
            finalReportCardAdapter.clear();
        }
    }

    /**
     * Puts the grade and section selectors back to the exact placeholder labels the drop-down
     * steps test for, and clears the chosen report card name. The subject text, gradeId, classId
     * and cached definitions are left as they were.
     */
    public void clearSelection() {
        txtGrade.setText(getString(R.string.select_grade_label));
        txtClass.setText(getString(R.string.select_class_label));

        selectedCourse = new Course();

        txtSelectReportCardName.setText("");
        txtSelectReportCardName.setHint(getString(R.string.select_report_card));

    }

    /**
     * Sets the titles and listener on the host, which must be a HomeActivity with a stored
     * teacher. It then resets the selection objects, starts the schedule and grading requests,
     * builds a new report adapter and hides the subject selector.
     */
    public void clearOnActivity() {
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.student_report_card));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        selectedGrading = new SchoolGrading();
        selectedCourse = new Course();
        getTeacherClassSchedule();
        getSchoolGradingbyYear();
        InitStudentFinalReportCardAdapter();
        subject.setVisibility(View.GONE);
    }
    @Override
    public void onReload(String from) {

    }
    /**
     * Shows the current reportcardNameType entries in a popup of fixed width 400 pixels. Picking
     * one writes its name to the selector in black and immediately requests the final reports,
     * which read that same text back. An empty list opens an empty popup. Exceptions while
     * building the popup are only printed.
     */
    private void show_drop_down_to_select_report_card_name_name_option(final TextView view) {
        try {

            listPopupWindow = new ListPopupWindow(getActivity());


            listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, reportcardNameType));
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    view.setText(reportcardNameType.get(position));
                    view.setTextColor(getResources().getColor(R.color.black));
                    // Must run after setText, because the request takes the report card name from
                    // the text view.
                    getAllStudentFinalReports();
                    listPopupWindow.dismiss();


                }
            });
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Shows progress and requests final reports for the teacher's school and year, sending the
     * displayed grade, section and report card name text. The request relies on entity having been
     * stored by an earlier schedule or report card load. A non-empty result is added to the
     * adapter, child 1 is shown and the subject header is built. An empty or null result, a false
     * status, an HTTP error or an exception shows child 0 with a toast.
     */
    public void getAllStudentFinalReports() {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));

        if (entity == null) {
            return;
        }
        getFinalStudentReportResponseCall = SmartClassApp.getInstance().getApi().getStundentFinalReportByGradeRepName(entity.getSchoolId(), entity.getSchoolYear(), txtGrade.getText().toString(), txtClass.getText().toString(), txtSelectReportCardName.getText().toString());


        getFinalStudentReportResponseCall.enqueue(new Callback<GetFinalStudentReportResponse>() {
            @Override
            public void onResponse(Call<GetFinalStudentReportResponse> call, Response<GetFinalStudentReportResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            finalStudentReportCardBeanList = response.body().getResult();
                            if (finalStudentReportCardBeanList != null) {

                                // Only a non-empty list reaches the adapter; otherwise the no-data
                                // path below switches to child 0.
                                if (finalStudentReportCardBeanList  != null && finalStudentReportCardBeanList.size() > 0) {
                                    if(finalReportCardAdapter !=null)
                                    {
                                        finalReportCardAdapter.addItems(finalStudentReportCardBeanList);
                                        viewanim_finalreportcard.setDisplayedChild(1);


                                        ReportCardSubjectLineItemsAdapter reportCardSubjectLineItemsAdapter = new ReportCardSubjectLineItemsAdapter(getActivity(), StudentFinalReportCardFragment.this, true);
                                        // Horizontal header whose layout manager refuses
                                        // horizontal scrolling, so the subject columns stay in a
                                        // fixed row.
                                        CustomLinearLayoutManager subjects_grid_manager = new CustomLinearLayoutManager(getActivity()) {
                                            @Override
                                            public boolean canScrollHorizontally() {
                                                return false;
                                            }
                                        };
                                        subjects_grid_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        recyclerview_subjects_header.setLayoutManager(subjects_grid_manager);

                                        // The header columns are taken from the first student's
                                        // course report cards only.
                                        reportCardSubjectLineItemsAdapter.addItems(finalStudentReportCardBeanList.get(0).getCourseReportCards());
                                        recyclerview_subjects_header.setAdapter(reportCardSubjectLineItemsAdapter);
                                    }



                                    Log.e("FINALREPORTCARDLIST", ""+finalStudentReportCardBeanList.size());

                                } else {

                                    if (getActivity() != null) {
                                        Utility.hideProgress();
                                        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                        viewanim_finalreportcard.setDisplayedChild(0);

                                    }

                                }


                            } else {


                                if (getActivity() != null) {
                                    Utility.hideProgress();
                                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                    viewanim_finalreportcard.setDisplayedChild(0);

                                }


                            }
                        } else {
                            if (getActivity() != null) {
                                Utility.hideProgress();
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                viewanim_finalreportcard.setDisplayedChild(0);

                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            Utility.hideProgress();
                            APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                            viewanim_finalreportcard.setDisplayedChild(0);

                        }
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();

                    if (getActivity() != null) {
                        viewanim_finalreportcard.setDisplayedChild(0);
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<GetFinalStudentReportResponse> call, Throwable t) {

                // Cancelled calls leave the progress indicator and show no toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    /**
     * Calls refresh for any intent that matches the registered action, without reading its extras.
     */
    private class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();

        }
    }
    /**
     * Resets the whole screen: it empties the rows, runs clearOnActivity, restores the placeholder
     * labels and prompts for grade and class. The schedule request, grading request and adapter
     * set-up run inside clearOnActivity and again below, so each refresh starts each request twice
     * and builds the adapter twice. Whichever response arrives last sets the shared fields.
     */
    public void refresh() {
        clearOnSubjectSelected();
        clearOnActivity();
        clearSelection();
        Toast.makeText(getActivity(), getString(R.string.please_select_grade_class), Toast.LENGTH_SHORT).show();

        getTeacherClassSchedule();

        getSchoolGradingbyYear();
        InitStudentFinalReportCardAdapter();

        // Emptying the names leaves the report card popup empty until a new section pick fills it
        // again.
        if(reportcardNameType !=null)
            reportcardNameType.clear();

        if(subject !=null)
            subject.setVisibility(View.GONE);

    }

}
