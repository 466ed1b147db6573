/*
 * Lets a teacher narrow their schedule down to a grade, a section and a subject, then pick a
 * report card definition, and shows the matching course report cards in a list. A schedule request
 * fills teacherBeans, and each drop-down is built from those entries. Picking a section fetches
 * report card definitions for the grade and filters them by grade and section. Picking a subject
 * fills selectedCourse, triggers a one-time assessment request (which chains into the skill-set
 * request) and refilters the definitions by course code. Picking a report card name requests the
 * course report cards and hands them to the adapter. A local broadcast on "COURSE_REPORT_REFRESH",
 * received while the fragment is resumed, resets everything through refresh.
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
import ca.elvenix.smartclass.ReportCard.model.CourseReportCardBean;
import ca.elvenix.smartclass.ReportCard.model.CourseReportCardResponse;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.ReportCard.model.ReportCardDefinationResponse;
import ca.elvenix.smartclass.ReportCard.model.SchoolGrading;
import ca.elvenix.smartclass.ReportCard.model.SchoolGradingResponse;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.reportcardmodule.adapter.CourseReportCardsAdapter;
import ca.elvenix.smartclass.reportcardmodule.adapter.MarksAssignmentsAdapter;
import ca.elvenix.smartclass.reportcardmodule.adapter.SaveCourseSkillssAdapter;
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
 * Acts as the swipe-refresh and reload listener, and registers itself with HomeActivity as the
 * reload listener. Both callbacks are empty, so resets arrive only through the broadcast receiver
 * or callers of refresh and clearOnActivity.
 */
public class CourseReportCardFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    /**
     * Holds the schedule request from ApiCall; it is replaced on every call.
     */
    Call<TeacherClassScheduleModel> call;

    private final String marksListkey = "marksListKey";

    /**
     * These three containers anchor the grade, section and subject pop-ups; clicks on them reach
     * onclick through ButterKnife.
     */
    @BindView(R.id.linear_reportcard_grade)
    RelativeLayout grade;
    @BindView(R.id.reportcard_linear_Section)
    RelativeLayout section;
    @BindView(R.id.reportcard_linear_subject)
    RelativeLayout subject;

    /**
     * The text shown here also serves as the current grade. Section and subject filtering compare
     * schedule entries against it, and the unselected state is detected by comparing it with the
     * select_grade_label string.
     */
    @BindView(R.id.txt_reportcard_grade)
    TextView txtGrade;
    @BindView(R.id.txt_Class_reportcard)
    TextView txtClass;
    @BindView(R.id.txt_subject_reportcard)
    TextView txtSubject;
    @BindView(R.id.ll_select_report_card_name)
    LinearLayout llSelectReportCardName;
    /**
     * The hint switches between no_data and select_report_card depending on whether any
     * definitions survived filtering; the text itself is cleared whenever the list is rebuilt.
     */
    @BindView(R.id.txt_select_reportcard_name) TextView txtSelectReportCardName;
    @BindView(R.id.select_reportcard_progress)
    ProgressBar select_reportcard_progress;
    /**
     * Child 0 is shown whenever the selection is cleared, and child 1 only after a report card
     * request returns at least one item.
     */
    @BindView(R.id.viewanim_studentreportcard)
    ViewAnimator viewanim_studentreportcard;

    @BindView(R.id.recyclerView_student_report_card)
    RecyclerView recyclerView_student_report_card;

    /**
     * gradeId and classId come from SmartClassApp lookups on the displayed grade and section;
     * subjectName and courseCode are trimmed from the subject pick. All four are passed as request
     * parameters and used as local filters.
     */
    private String gradeId,classId,subjectName,courseCode;
    /**
     * Replaced with an empty Course on activity creation, in clearOnActivity and in
     * clearSelection, so the setters in the subject click always have a target.
     */
    private Course selectedCourse;
    /**
     * Stays null until an assessment request returns status true; while it is null, every subject
     * pick issues the request again.
     */
    private AssessmentResponse assessmentsModelResult;
    CREDENTIAL.ResultBean entity;
    /**
     * Holds every definition for the grade from the last successful getAllReportCards;
     * setSelectedReportcardlist refilters this cached list instead of asking the server again.
     */
    private ReportCardDefinationResponse reportCardModelResult;
    private CourseSkillSetResponse courseSkillSetResults;

    /**
     * A single popup field is shared by all drop-downs and replaced on every open; each item
     * listener dismisses it through this field.
     */
    private ListPopupWindow listPopupWindow;

    SchoolGrading selectedGrading;
    SchoolGrading marksGrading;
    private SchoolGradingResponse gradingResults;

    /**
     * Stays empty until the schedule response arrives, so until then every grade, section or
     * subject click only shows the no_data toast.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans = new ArrayList<>();

    public CourseReportCardFragment() {
        // Required empty public constructor
    }

    /**
     * Filled from the school gradings, skipping entries whose name is null.
     */
    private List<String> gradingNameType = new ArrayList<>();
    /**
     * gradeList, classList and subjectList back the open popup and are rebuilt on each open. Item
     * clicks index them by position, so they must not change while a popup is showing.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    /**
     * Parallel to subjectList: index i holds the code of subject i. The subject click reads both
     * lists at the same position.
     */
    ArrayList<String> courseCodeList = new ArrayList<>();
    List<AssessmentBean> allAssessmentsList = new ArrayList<>();
    List<AssessmentBean> assessmentslistOfselectedCourse = new ArrayList<>();
    private List<String> assessmentNameType = new ArrayList<>();
    private List<String> courseSkillSetNames = new ArrayList<>();
    /**
     * reportcardNameType and reportcardlistOfselectedCourse are kept parallel by both filter
     * methods: name i belongs to definition i. The report card popup relies on this when it maps a
     * clicked position to selectedReportCard.
     */
    private List<String> reportcardNameType = new ArrayList<>();
    ReportCardDefinationResponse.ReportCardDefinitionBean selectedReportCard = new ReportCardDefinationResponse.ReportCardDefinitionBean();
    /**
     * Filled only by filterReportCardbyCourse, alongside the two parallel lists.
     */
    List<ReportCardDefinationResponse.ReportCardDefinitionBean> reportcardlistOfselectedCourseList = new ArrayList<>();
    List<ReportCardDefinationResponse.ReportCardDefinitionBean> reportcardlistOfselectedCourse = new ArrayList<>();
    List<CourseReportCardBean> courseReportcardResult = new ArrayList<>();

    /**
     * courseReportCardsAdapter is created in InitStudentCourseReportCardAdapter; until then
     * clearOnSubjectSelected skips clearing it.
     */
    CourseReportCardsAdapter courseReportCardsAdapter;
    MarksAssignmentsAdapter marksAssignmentsAdapter;
    SaveCourseSkillssAdapter saveCourseSkillssAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reportcard_course, container, false);
        // Binds the view fields and the @OnClick handler; no bound field may be touched before
        // this runs.
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // The host must be a HomeActivity, and the current teacher must be available for
        // getSchoolName. Any exception from either sends control to onDestroy instead of finishing
        // setup.
        try {
            ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
            ((HomeActivity) getActivity()).setOnReloadListner(this);
            // Empty placeholders so later code can call setters on them before any grading or
            // subject is chosen.
            selectedGrading = new SchoolGrading();
            selectedCourse = new Course();
        }catch (Exception ex){
            onDestroy();
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // A new receiver is registered on every resume and the same instance is unregistered in
        // onPause, so refresh broadcasts are handled only while the fragment is resumed.
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("COURSE_REPORT_REFRESH"));
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the instance created in the matching onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);

    }

    //Initialize Report Card Adapter
    private void InitStudentCourseReportCardAdapter() {
        // Builds a fresh adapter each time, which discards the previous items. It is called from
        // clearOnActivity and refresh before any report card request needs it.
        recyclerView_student_report_card.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseReportCardsAdapter = new CourseReportCardsAdapter(getActivity(),this);
        recyclerView_student_report_card.setAdapter(courseReportCardsAdapter);

    }

    /**
     * Routes clicks by view id. The first three go to the shared drop-down builder with a key that
     * selects which list to build; the report card name opens its own popup.
     */
    @OnClick({R.id.linear_reportcard_grade, R.id.reportcard_linear_Section, R.id.reportcard_linear_subject, R.id.txt_select_reportcard_name})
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
                // This listener is on the text view itself, which also serves as the popup anchor.
                show_drop_down_to_select_report_card_name_name_option(txtSelectReportCardName);
                break;

        }
    }

    //Fetch the teacher's class schedule
    private void getTeacherClassSchedule() {

        // The teacher is also stored in entity, which the subject click and the report card
        // request read later. A missing teacher ends the method without a request.
        entity = SmartClassApp.getInstance().getTeacher();
        if (entity == null) {
            return;
        }
        ApiCall();
    }

    /**
     * Requests today's teacher timings, using the short current date, the school, the school year
     * and the staff id. teacherBeans is replaced only on a successful response with status true;
     * every other path keeps the previous list.
     */
    private void ApiCall(){
        CREDENTIAL.ResultBean teacherBean = SmartClassApp.getInstance().getTeacher();
        String currentDate = Utility.getshortCurrentDate();
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(currentDate,teacherBean.getSchoolId(), teacherBean.getSchoolYear(), teacherBean.getStaffId());

        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (!response.isSuccessful()) {
                        // Non-successful responses are turned into an APIError tagged
                        // "teacher_class_schedule", and its message is shown only if the fragment
                        // is still attached.
                        APIError parseError = APIError.parseError(response, getActivity(),"teacher_class_schedule");
                        if (getActivity() != null) {
                            Utility.error(getActivity(), parseError.message());
                        }
                        return;
                    }
                    // A false status leaves teacherBeans untouched and shows nothing.
                    if (response.body().isStatus()) {
                        teacherBeans = response.body().getResult();
                    }
                } catch (Exception ex) {

                    if (getActivity() != null) {
                        ex.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // Canceled calls end silently; other failures print and show the no-internet text.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        System.out.println(t.getMessage());
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    //Get Grading within the selected school
    Call<SchoolGradingResponse> getSchoolGradingApi;

    /**
     * Loads the school gradings for the teacher's school and year into gradingResults and rebuilds
     * gradingNameType from them. It returns without a request when there is no teacher.
     */
    public void getSchoolGradingbyYear() {
        CREDENTIAL.ResultBean teacherBean = SmartClassApp.getInstance().getTeacher();
        if (teacherBean == null) {
            return;
        }
        getSchoolGradingApi = SmartClassApp.getInstance().getApi().getSchoolGradingbyYear(teacherBean.getSchoolId(), teacherBean.getSchoolYear());

        getSchoolGradingApi.enqueue(new Callback<SchoolGradingResponse>() {
            @Override
            public void onResponse(Call<SchoolGradingResponse> call, Response<SchoolGradingResponse> response) {
                // Hides any shared progress indicator before handling the response, even though
                // this method does not show one itself.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            gradingResults = response.body();
                            // The list is cleared before refilling so that repeated fetches do not
                            // pile up duplicate names.
                            gradingNameType.clear();
                            if (gradingResults != null) {
                                for (int i = 0; i < gradingResults.getResult().size(); i++) {
                                    Log.v("TAG", "************Assessment Type Adding:" + gradingResults.getResult().get(i).getGradingName());
                                    // Entries with a null name are dropped. For example, names [A,
                                    // null, B] give a list of two.
                                    if (gradingResults.getResult().get(i).getGradingName() != null)
                                        gradingNameType.add(gradingResults.getResult().get(i).getGradingName());
                                }
                                Log.v("TAG", "************Assessment Types:" + gradingNameType.size());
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
                        if (getActivity() != null) {
                            // HTTP errors are parsed with the "Report_card" tag and shown as a
                            // toast while the fragment is attached.
                            APIError apiError = APIError.parseError(response, getActivity(),"Report_card");
                            Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolGradingResponse> call, Throwable t) {
                // Canceled calls are ignored; any other failure hides progress and shows the
                // no-internet constant.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //Show Drop down for Grade,Class,Subject ,
    private void show_drop_down_to_select_option(final RelativeLayout which_option, final String keytoCompare) {

        // With no schedule entries, no popup is built and only the no_data toast appears.
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (keytoCompare.equals("grade")) {
                //SET GRADE IN DROP DOWN
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean newBean : teacherBeans) {
                    if (!gradeList.contains(newBean.getGradeId())) {
                        gradeList.add(newBean.getGradeId());
                    }
                }
                if (gradeList != null && gradeList.size() > 0) {
                    Collections.sort(gradeList, new Comparator<String>() {
                        @Override
                        public int compare(String item1, String item2) {
                            // Null items compare as equal, so the comparator never throws on them.
                            if (item1 != null && item2 != null) {
                                return item1.compareToIgnoreCase(item2);
                            } else {
                                return 0;
                            }
                        }
                    });
                }
                if (gradeList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item, gradeList);
                listPopupWindow.setAdapter(gradeAdapter);
            } else if (keytoCompare.equals("class_id")) {
                // The check against the label string is case-insensitive, but the entry match
                // below uses exact equals on the displayed grade.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                //SET CLASS IN DROP DOWN
                classList.clear();
                for (TeacherClassScheduleModel.ResultBean resultBean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(resultBean.getGradeId())) {
                        // Sections are collected only from entries whose grade matches the
                        // displayed text; null and repeated section ids are skipped.
                        if (resultBean.getSectionId() != null && !classList.contains(resultBean.getSectionId())) {
                            classList.add(resultBean.getSectionId());
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String item1, String item2) {
                            if (item1 != null && item2 != null) {
                                return item1.compareToIgnoreCase(item2);
                            } else {
                                return 0;
                            }
                        }
                    });
                }
                if (classList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                ArrayAdapter<String> classListAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item, classList);
                listPopupWindow.setAdapter(classListAdapter);
            } else if (keytoCompare.equals("subject")) {
                // A section must be chosen first, detected the same way through the
                // select_class_label string.
                if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                    return;
                }
                //SET SUBJECTS IN DROP DOWN
                subjectList.clear();
                courseCodeList.clear();
                for (TeacherClassScheduleModel.ResultBean resultBean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(resultBean.getGradeId())) {
                        if (txtClass.getText().toString().equals(resultBean.getSectionId())) {
                            // An entry needs both a course name and a course code. Duplicates are
                            // detected by name only, so when two entries share a name the first
                            // one's code is kept. Adding to both lists together keeps them aligned
                            // by index.
                            if (resultBean.getCourseName() != null && resultBean.getCourseCode()!= null && !subjectList.contains(resultBean.getCourseName())) {
                                subjectList.add(resultBean.getCourseName());
                                courseCodeList.add(resultBean.getCourseCode());
                            }
                        }

                    }
                }

                // Unlike grades and sections, subjects are not sorted and keep schedule order.
                if (subjectList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                ArrayAdapter<String> subjectListAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item, subjectList);
                listPopupWindow.setAdapter(subjectListAdapter);

            }


            // The popup is modal and sized to its content, anchored under the tapped container.
            listPopupWindow.setAnchorView(which_option);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // A grade pick resets the section and subject labels to literal text and looks
                    // up gradeId. clearOnSubjectSelected then empties the results view and
                    // refilters the cached definitions. classId, subjectName and courseCode are
                    // cleared, so nothing of the old grade is offered.
                    if (keytoCompare.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText("Select Section");
                        txtSubject.setText("Select Subject");

                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans,txtGrade.getText().toString());
                        classId = null;
                        subjectName = null;
                        courseCode = null;

                        clearOnSubjectSelected();

                    } else if (keytoCompare.equals("class_id")) {
                        // A section pick sets classId, drops the previous subject and then fetches
                        // definitions, which getAllReportCards filters by grade and section when
                        // they arrive.
                        txtClass.setText(classList.get(position));
                        txtSubject.setText("Select Subject");
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans,txtGrade.getText().toString(),txtClass.getText().toString());
                        subjectName = null;
                        courseCode = null;
                        viewanim_studentreportcard.setDisplayedChild(0);
                        if (courseReportCardsAdapter != null)
                            courseReportCardsAdapter.clear();
                        txtSelectReportCardName.setText("");
                        getAllReportCards();
                    } else if (keytoCompare.equals("subject")) {
                        txtSubject.setText(subjectList.get(position));

                        // subjectName and courseCode are taken from the parallel lists at the same
                        // position and trimmed.
                        subjectName = subjectList.get(position).trim();
                        courseCode = courseCodeList.get(position).trim();

                        // Copies the selection into selectedCourse; the school fields come from
                        // entity. Any exception here is printed, and the pick continues.
                        try {
                        selectedCourse.setCourseName(txtSubject.getText().toString());
                        selectedCourse.setCourseDescription(txtSubject.getText().toString());
                        selectedCourse.setRegionCourseName(txtSubject.getText().toString());
                        selectedCourse.setCourseCode(courseCode);
                        selectedCourse.setGradeId(txtGrade.getText().toString());
                        selectedCourse.setSectionId(txtClass.getText().toString());
                        selectedCourse.setSchoolId(entity.getSchoolId());
                        selectedCourse.setSchoolYear(entity.getSchoolYear());
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        // The assessment request runs only while no result is cached. Its response
                        // chains into the skill-set request.
                        if (assessmentsModelResult == null) {
                            getAllAssessmentsbyYear();
                        }

                        // With courseCode now set, this refilters the cached definitions by course
                        // and clears the results list.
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
     * Shows the current reportcardNameType in a popup 400 pixels wide. A pick stores the
     * definition at the same position and requests the course report cards for courseCode and that
     * name. Any exception while building the popup is only printed.
     */
    private void show_drop_down_to_select_report_card_name_name_option(final TextView textView) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            ArrayAdapter<String> reportCardNameAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, reportcardNameType);
            listPopupWindow.setAdapter(reportCardNameAdapter);
            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    textView.setText(reportcardNameType.get(position));
                    textView.setTextColor(getResources().getColor(R.color.black));
                    // The position maps to reportcardlistOfselectedCourse only because both filter
                    // methods fill it in step with reportcardNameType.
                    if (reportcardlistOfselectedCourse != null && reportcardlistOfselectedCourse.size() > 0) {
                        if (selectedReportCard == null)
                            selectedReportCard = new ReportCardDefinationResponse.ReportCardDefinitionBean();
                        selectedReportCard = reportcardlistOfselectedCourse.get(position);
                    }
                    // The request also reads subjectName, gradeId, classId and entity, so these
                    // must already be set by earlier picks.
                    getReportCardByGradeSectionSchoolYearSchoolIdSubject(courseCode, reportcardNameType.get(position));
                    listPopupWindow.dismiss();

                }
            });
            listPopupWindow.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    //Fetch AssessmentList within the selected school year and school id
    Call<AssessmentResponse> assessmentsModelCall;

    /**
     * Shows progress and requests the school-year assessments. Any HTTP-successful response,
     * whatever its status, then calls getCourseSkillsetsbyYear, which shows progress again. A
     * non-successful HTTP response ends the chain.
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

                            // Caching the body here is what stops later subject picks from
                            // refetching.
                            assessmentsModelResult = response.body();
                        } else {

                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        getCourseSkillsetsbyYear();
                    }

                } catch (Exception ex) {
                    Utility.hideProgress();
                    ex.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AssessmentResponse> call, Throwable t) {
                // Progress is hidden on every failure, including canceled calls; the message is
                // only printed.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.hideProgress();


                }
            }
        });
    }

    /**
     * Returns the animator to its empty child, rebuilds the report card name list from the current
     * selection and empties the adapter if one exists.
     */
    public void clearOnSubjectSelected() {
        viewanim_studentreportcard.setDisplayedChild(0);
        setSelectedReportcardlist();
        if (courseReportCardsAdapter != null)
            courseReportCardsAdapter.clear();
    }

    /**
     * Resets the action bar title and subtitle, re-registers as reload listener and replaces the
     * selection objects. It then starts the schedule and grading fetches and builds a new adapter.
     * The host must be a HomeActivity with a current teacher.
     */
    public void clearOnActivity() {
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.course_report_card));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        selectedGrading = new SchoolGrading();
        selectedCourse = new Course();
        getTeacherClassSchedule();
        getSchoolGradingbyYear();
        InitStudentCourseReportCardAdapter();
    }

    //Fetch All ReportCard within selected school year,grade,class and school id
    Call<ReportCardDefinationResponse> reportCardCall;

    /**
     * Both gradeId and classId must be non-empty, otherwise the method shows a toast and returns.
     * The server is queried by grade only; the section filter is applied locally in
     * filterReportCardbyGrade.
     */
    private void getAllReportCards() {
        if (gradeId == null || gradeId.isEmpty() || classId == null || classId.isEmpty()) {
            if (getActivity() != null)
                Toast.makeText(getActivity(), getString(R.string.please_select_grade_class), Toast.LENGTH_SHORT).show();
            return;
        }
        entity = SmartClassApp.getInstance().getTeacher();
        // entity is refreshed from the app before the request, so later reads see the current
        // teacher.
        reportCardCall = SmartClassApp.getInstance().getApi().getReportCardData(entity.getSchoolId(), entity.getSchoolYear(), gradeId);
        reportCardCall.enqueue(new Callback<ReportCardDefinationResponse>() {
            @Override
            public void onResponse(Call<ReportCardDefinationResponse> call, Response<ReportCardDefinationResponse> response) {
                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            reportCardModelResult = response.body();
                            if (reportCardModelResult != null) {
                                // The full result stays cached in reportCardModelResult; only the
                                // derived name lists are filtered.
                                filterReportCardbyGrade(reportCardModelResult.getResult());
                            } else {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {

                            // A false status shows the server message; an exception here is caught
                            // by the surrounding handler.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportCardDefinationResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());

                }
            }
        });
    }

    /**
     * Keeps definitions whose grade and section match gradeId and classId, ignoring case, and
     * keeps only the first definition for each name. For example, with gradeId "5" and classId
     * "A", entries (T1,5,A), (T1,5,A), (T2,5,B) leave only T1. A name from a non-matching entry is
     * never added, so it does not block a later matching entry with the same name.
     */
    public void filterReportCardbyGrade(List<ReportCardDefinationResponse.ReportCardDefinitionBean> reportCards) {
        try {
            reportcardNameType.clear();
            reportcardlistOfselectedCourse.clear();
            for (int i = 0; i < reportCards.size(); i++) {
                if (!reportcardNameType.contains(reportCards.get(i).getReportCardName())) {

                    if (reportCards.get(i).getReportCardName() != null && reportCards.get(i).getGradeId() != null &&
                            reportCards.get(i).getGradeId().equalsIgnoreCase(gradeId) && reportCards.get(i).getSectionId() != null &&
                            reportCards.get(i).getSectionId().equalsIgnoreCase(classId)) {

                        reportcardNameType.add(reportCards.get(i).getReportCardName());
                        reportcardlistOfselectedCourse.add(reportCards.get(i));
                    }
                }
            }
            // An empty result changes only the hint, so the popup still opens but shows no items.
            if (reportcardNameType.size() == 0) {
                txtSelectReportCardName.setHint(getString(R.string.no_data));
            } else {
                txtSelectReportCardName.setHint(getString(R.string.select_report_card));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps every definition of the chosen grade and section whose course code equals courseCode,
     * ignoring case. It does not remove repeated names. A null courseCode matches nothing, so
     * the lists end empty. An exception stops the loop and leaves the lists as filled so far.
     */
    public void filterReportCardbyCourse(List<ReportCardDefinationResponse.ReportCardDefinitionBean> reportCards) {
        try {
            reportcardNameType.clear();
            reportcardlistOfselectedCourse.clear();
            reportcardlistOfselectedCourseList.clear();
            for (int i = 0; i < reportCards.size(); i++) {

                if (reportCards.get(i).getReportCardName() != null && reportCards.get(i).getCourse() != null
                        && reportCards.get(i).getGradeId() != null && reportCards.get(i).getGradeId().equalsIgnoreCase(gradeId)
                        && reportCards.get(i).getSectionId() != null && reportCards.get(i).getSectionId().equalsIgnoreCase(classId)
                        && reportCards.get(i).getCourse().getCourseCode().equalsIgnoreCase(courseCode)) {

                    reportcardNameType.add(reportCards.get(i).getReportCardName());
                    reportcardlistOfselectedCourse.add(reportCards.get(i));
                    reportcardlistOfselectedCourseList.add(reportCards.get(i));
                }
            }
            if (reportcardNameType.size() == 0) {
                txtSelectReportCardName.setHint(getString(R.string.no_data));
            } else {
                txtSelectReportCardName.setHint(getString(R.string.select_report_card));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the cached definitions when present, filtered by course. Otherwise it fetches them, and
     * the grade and section filter runs when they arrive. Clearing the text lets the hint show
     * either way.
     */
    public void setSelectedReportcardlist() {
        if (reportCardModelResult != null)
            filterReportCardbyCourse(reportCardModelResult.getResult());
        else {
            getAllReportCards();
            txtSelectReportCardName.setHint(getString(R.string.select_report_card));
        }
        txtSelectReportCardName.setText("");
    }

    Call<CourseReportCardResponse> courseReportCardResponseCall;

    /**
     * Requests the report cards for the course, subject, grade, section, report card name, school
     * and year. Non-empty results switch to the list child and are appended through addItems; an
     * empty result leaves the empty child showing. The server message is toasted on both status
     * outcomes.
     */
    private void getReportCardByGradeSectionSchoolYearSchoolIdSubject(String courseCode, String reportCardName) {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        courseReportCardResponseCall = SmartClassApp.getInstance().getApi().getCourseReportCradsByGradeSectionSchoolIdSchoolYearandRepordCardName(
                courseCode, subjectName, gradeId, reportCardName, entity.getSchoolId(), entity.getSchoolYear(), classId);
        courseReportCardResponseCall.enqueue(new Callback<CourseReportCardResponse>() {
            @Override
            public void onResponse(Call<CourseReportCardResponse> call, Response<CourseReportCardResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            courseReportcardResult = response.body().getResult();
                            if (courseReportcardResult.size() > 0) {
                                viewanim_studentreportcard.setDisplayedChild(1);
                                // courseReportCardsAdapter must already exist; a null adapter ends
                                // up in the catch, which toasts the exception message.
                                courseReportCardsAdapter.addItems(courseReportcardResult);
                            }

                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        if (getActivity() != null) {
                            APIError apiError = APIError.parseError(response, getActivity(),"Report_card");
                            Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Exception " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CourseReportCardResponse> call, Throwable t) {
                // Canceled calls are ignored and do not hide the progress shown at the start of
                // this request.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //Get All Course Skills within selected school year and school id
    Call<CourseSkillSetResponse> getCourseSkillsetApi;

    /**
     * Loads the school-year course skill sets into courseSkillSetResults and rebuilds
     * courseSkillSetNames from their names. A missing teacher returns before any request is made.
     */
    public void getCourseSkillsetsbyYear() {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        CREDENTIAL.ResultBean teacherBean = SmartClassApp.getInstance().getTeacher();
        if (teacherBean == null) {
            return;
        }
        getCourseSkillsetApi = SmartClassApp.getInstance().getApi().getcourseSkillsetbyYear(teacherBean.getSchoolId(), teacherBean.getSchoolYear());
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
                            // An empty result list shows the no_data toast and leaves
                            // courseSkillSetNames empty, because it was cleared just above.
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

                } catch (Exception ex) {
                    ex.printStackTrace();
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
     * Restores the grade and section labels from resources and the subject label from literal
     * text, empties the report card name and resets its hint. gradeId, classId, subjectName and
     * courseCode keep their values.
     */
    public void clearSelection() {
        txtGrade.setText(getString(R.string.select_grade_label));
        txtClass.setText(getString(R.string.select_class_label));
        txtSubject.setText("Select Subject");
        selectedCourse = new Course();

        txtSelectReportCardName.setText("");
        txtSelectReportCardName.setHint(getString(R.string.select_report_card));
    }

    /**
     * Runs the full reset: it clears the results, reinitializes through clearOnActivity, empties
     * the report card names and restores the labels. It then requests the schedule and gradings
     * again and builds a new adapter.
     */
    public void refresh() {
        clearOnSubjectSelected();
        clearOnActivity();
        if (reportcardNameType != null)
            reportcardNameType.clear();
        clearSelection();
        getTeacherClassSchedule();
        getSchoolGradingbyYear();
        InitStudentCourseReportCardAdapter();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onReload(String reload) {
    }

    private MyReceiver receiver;

    /**
     * Any broadcast matching the filter registered in onResume triggers a full refresh;
     * LocalBroadcastManager delivers it on the main thread, so the view updates inside refresh
     * happen there.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
}
