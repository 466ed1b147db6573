/*
 * Lets a teacher define report cards for one course: pick a grade, section and subject from the
 * teacher's schedule, choose assessments, a grading scheme and a date range, then save, edit or
 * generate a report card. Loading is asynchronous. Startup fetches the schedule, the school
 * gradings and the year's report-card names. Each dropdown pick fills the shared gradeId, classId,
 * courseCode and selectedCourse, and those fields then drive the assessment, report-card and name
 * requests. Save and update send a definition built from the form and the adapter's checked rows.
 * Generate sends the selected definition. A successful server reply, or a "REPORT_REFRESH" local
 * broadcast, runs refresh(), which resets every field and reloads. The schedule rows must arrive
 * before the grade, section and subject dropdowns can offer anything, and gradeId and classId must
 * both be set before report cards can be fetched.
 */
package ca.elvenix.smartclass.reportcardmodule.fragments;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import ca.elvenix.smartclass.ReportCard.model.AssessmnetNameModel;
import ca.elvenix.smartclass.ReportCard.model.Course;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.ReportCard.model.ReportCardDefinationResponse;
import ca.elvenix.smartclass.ReportCard.model.ReportCardNameModel;
import ca.elvenix.smartclass.ReportCard.model.SchoolGrading;
import ca.elvenix.smartclass.ReportCard.model.SchoolGradingResponse;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.reportcardmodule.adapter.ReportCardsAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;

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
 * Both listener callbacks, onRefresh and onReload, are empty. Reloading happens only through
 * refresh(), which runs after a successful server action or when the local broadcast receiver
 * fires. The fragment passes itself to the adapter and registers itself with the home activity as
 * its reload listener.
 */
public class ReportCardDefinationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    /**
     * The teacher record from the application singleton. Several loaders reassign it. Its school
     * id and school year go into almost every request, and its email id fills the created-by and
     * updated-by fields. getSchoolGradingbyYear returns early while it is null.
     */
    CREDENTIAL.ResultBean entity;
    /**
     * Handle for the teacher schedule request started by ApiCall.
     */
    Call<TeacherClassScheduleModel> call;
    MyReceiver receiver;

    /**
     * The course currently chosen. The subject dropdown fills it field by field, save and update
     * attach it to the definition, and assessment and report-card filtering compare against its
     * course code. clearSelection and clearOnActivity replace it with a fresh empty instance.
     */
    private Course selectedCourse;
    /**
     * The grading scheme picked by index in the grading dropdown, or taken from a chosen report
     * card. Save and update attach it to
     * selectedCourse. Startup and clearOnActivity reset it to an empty instance, so a non-null
     * value does not mean the user picked one.
     */
    SchoolGrading selectedGrading;
    /**
     * Schedule rows for the teacher on the current date. They are the only source for the grade,
     * section and subject dropdowns. The field stays null until the schedule call succeeds with a
     * true status, and until then every dropdown only shows the no-data toast.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    Call<CommonResponse> commonResponseCall;

    /**
     * Values set by the dropdown picks. gradeId and classId are resolved through the application
     * singleton from the shown labels. courseCode and subjectName are trimmed from the subject
     * lists. All four are request parameters or filter keys, and clearSelection does not reset
     * them.
     */
    private String courseCode, subjectName, classId, gradeId;

    private Call<AssessmnetNameModel> getAssessmentCall;
    Call<AssessmentResponse> assessmentsModelCall;
    private Call<CourseSkillSetResponse> getCourseSkillsetApi;
    private Call<ReportCardNameModel> getreportcardCall;
    ReportCardsAdapter reportCardsAdapter;
    /**
     * The whole year's assessments, cached after the first successful fetch. Once it is non-null,
     * later subject picks and the add button filter this cache with assessmentsByCourse instead of
     * fetching again.
     */
    private AssessmentResponse assessmentsModelResult;
    Call<ReportCardDefinationResponse> reportCardCall;
    private Call<SchoolGradingResponse> getSchoolGradingApi;

    /**
     * The report-card definitions last fetched for the chosen grade. setSelectedReportcardlist
     * filters this cache by course when it exists, and fetches again only while it is still null.
     */
    private ReportCardDefinationResponse reportCardModelResult;

    private CourseSkillSetResponse courseSkillSetResults;
    private SchoolGradingResponse gradingResults;
    /**
     * Index of the last grading picked. Opening either the name dropdown or the grading dropdown
     * resets it to 0.
     */
    private int gradingPosition;

    public ReportCardDefinationFragment() {
    }

    private List<String> courseSkillSetNames = new ArrayList<>();
    private List<String> gradingNameType = new ArrayList<>();
    /**
     * Names shown in the select-report-card dropdown. Both filters fill it at the same time as
     * reportcardlistOfselectedCourse and in the same order, so a tapped index i maps straight to
     * the definition at index i of that list.
     */
    private List<String> reportcardNameType = new ArrayList<>();
    /**
     * Names are added to this list by neither filter method in the shown code; it is only declared
     * here.
     */
    private List<String> reportcardNameTypeList = new ArrayList<>();

    /**
     * Starts as an empty definition, so the generate and update paths have an object to read
     * before the user picks one. Picking from the report-card dropdown replaces it. A successful
     * generation sets it to null, which leaves iscourseReportLocked at its last value.
     */
    ReportCardDefinationResponse.ReportCardDefinitionBean selectedReportCard = new ReportCardDefinationResponse.ReportCardDefinitionBean();

    /**
     * Filled only by filterReportCardbyCourse, in step with reportcardlistOfselectedCourse.
     * filterReportCardbyGrade does not touch it.
     */
    List<ReportCardDefinationResponse.ReportCardDefinitionBean> reportcardlistOfselectedCourseList = new ArrayList<>();

    /**
     * Cached lock flag. It is re-read from selectedReportCard.isLocked() before a generate request
     * and when the view enters generate mode, and set to true after a successful generation. A
     * locked card cannot be generated again and hides the edit button.
     */
    private boolean iscourseReportLocked = false;


    @BindView(R.id.add_report_card_table)
    ImageView imgAddReportCardName;

    @BindView(R.id.viewanim_reportcardtable)
    ViewAnimator viewanim_reportcardtable;

    @BindView(R.id.recyclerView_report_card)
    RecyclerView recyclerVewReportCard;

    @BindView(R.id.btn_save_report_card_name)
    Button btnSaveReportcard;
    /**
     * All report-card names for the school year, as returned by getReportCardNames.
     * reportCardNameList holds the plain names.
     */
    private List<ReportCardNameModel.ResultBean> reportcardnamesResult = new ArrayList<>();
    /**
     * Report-card names offered for a new card of the current course, grade and section.
     * reportCardNewNameList holds the plain names, in the same order.
     */
    private List<ReportCardNameModel.ResultBean> reportcardnewnamesResult = new ArrayList<>();
    private List<AssessmnetNameModel.ResultBean> assessmentnamesResult = new ArrayList<>();

    @BindView(R.id.txt_report_card_name)
    EditText txt_report_card_name;

    @BindView(R.id.ll_select_report_card_name)
    LinearLayout llSelectReportCardName;

    @BindView(R.id.txt_report_card_grading)
    TextView txt_report_card_grading;

    @BindView(R.id.edt_txt_start_date)
    TextView edt_txt_start_date;

    @BindView(R.id.edt_txt_end_date)
    TextView edt_txt_end_date;

    private ListPopupWindow listPopupWindow;

    @BindView(R.id.txt_select_reportcard_name)
    TextView txtSelectReportCardName;

    @BindView(R.id.btn_generate_report_card_name)
    Button btn_generate_report_card_name;

    @BindView(R.id.btn_edit_report_card_name)
    Button btn_edit_report_card_name;

    @BindView(R.id.txt_Class_reportcard)
    TextView txtClass;

    @BindView(R.id.linear_reportcard_grade)
    RelativeLayout grade;
    @BindView(R.id.reportcard_linear_Section)
    RelativeLayout section;
    @BindView(R.id.reportcard_linear_subject)
    RelativeLayout subject;

    @BindView(R.id.txt_reportcard_grade)
    TextView txtGrade;

    @BindView(R.id.txt_subject_reportcard)
    TextView txtSubject;

    @BindView(R.id.ll_genrate_repcard)
    LinearLayout ll_genrate_repcard;

    @BindView(R.id.ll_update_repcard)
    LinearLayout ll_update_repcard;

    @BindView(R.id.select_reportcard_progress)
    ProgressBar select_reportcard_progress;

    @BindView(R.id.ll_save_repcard)
    LinearLayout ll_save_repcard;

    /**
     * reportCardNameList holds every report-card name for the year. reportCardNewNameList backs
     * the name dropdown. Both lists are replaced only when a response brings at least one name, so
     * an empty result keeps the previous names.
     */
    List<String> assessNameList = new ArrayList<>();
    List<String> reportCardNameList = new ArrayList<>();
    List<String> reportCardNewNameList = new ArrayList<>();

    /**
     * Option lists for the three dropdowns, rebuilt each time a dropdown opens. subjectList and
     * courseCodeList are parallel: index i of subjectList has its course code at index i of
     * courseCodeList. The tap handler relies on this pairing.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    ArrayList<String> courseCodeList = new ArrayList<>();

    /**
     * Assessments that match the current course and grade, copied in by assessmentsByCourse. Edit
     * mode shows this full list, with the selected card's assessments checked.
     */
    List<AssessmentBean> allAssessmentsList = new ArrayList<>();

    private List<String> assessmentNameType = new ArrayList<>();

    /**
     * Assessments matched by the last assessmentsByCourse run. The method clears and rebuilds it,
     * and returns it to the caller.
     */
    List<AssessmentBean> assessmentslistOfselectedCourse = new ArrayList<>();

    /**
     * Assessments of the definition chosen in the report-card dropdown, all marked checked. The
     * cancel button restores the table from this list, which throws away any checks made in edit
     * mode.
     */
    List<AssessmentBean> listFromSelectedReportCard = new ArrayList<>();
    /**
     * Definitions matching the chosen grade, section and course, kept index-aligned with
     * reportcardNameType for the dropdown tap.
     */
    List<ReportCardDefinationResponse.ReportCardDefinitionBean> reportcardlistOfselectedCourse = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. ButterKnife then binds
        // every @BindView field, and all of them stay null until this has run.
        View view = inflater.inflate(R.layout.fragment_reportcard_defination, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Startup order: the schedule fetch also sets entity, which the grading fetch needs. The
        // adapter must exist before any assessment result calls addItems. The names load in the
        // background, and the buttons start in "new" mode. Any exception here skips the rest of
        // the sequence.
        try {
            ((HomeActivity)getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
            ((HomeActivity)getActivity()).setOnReloadListner(this);
            SmartClassApp.getInstance().getTeacher();
            selectedGrading = new SchoolGrading();
            selectedCourse = new Course();
            getTeacherClassSchedule();
            getSchoolGradingbyYear();
            InitReportCardAdapter();
            getReportCardNames();
            setReportCardButtonViews("new");
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null)
                Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // A new receiver is registered on every resume and unregistered in onPause.
        // "REPORT_REFRESH" broadcasts therefore trigger refresh() only while the fragment is in
        // the foreground.
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("REPORT_REFRESH"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }


    /**
     * Stores the teacher in entity before the request. Because onActivityCreated calls this before
     * getSchoolGradingbyYear, the grading fetch runs only when a teacher record exists.
     */
    private void getTeacherClassSchedule() {
        entity = SmartClassApp.getInstance().getTeacher();
        if(entity!=null){
            ApiCall();
        }

    }

    /**
     * Creates a new adapter every time it is called, so any rows shown before are dropped.
     * refresh() and clearOnActivity both call it, which leaves the table empty until assessments
     * are filtered again.
     */
    private void InitReportCardAdapter() {
        recyclerVewReportCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        reportCardsAdapter = new ReportCardsAdapter(getActivity(), this);
        recyclerVewReportCard.setAdapter(reportCardsAdapter);
    }

    @OnClick({R.id.add_report_card_table,
            R.id.btn_edit_report_card_name, R.id.txt_report_card_name, R.id.txt_select_reportcard_name,
            R.id.linear_reportcard_grade, R.id.reportcard_linear_Section, R.id.reportcard_linear_subject,
            R.id.txt_report_card_grading, R.id.btn_generate_report_card_name,
            R.id.edt_txt_end_date, R.id.edt_txt_start_date, R.id.btn_save_report_card_name, R.id.btn_update_report_card_name,
            R.id.btn_cancel_report_card_name
    })

    public void onclick(View v) {
        // One handler serves every clickable view. Most cases open a dropdown or a date picker.
        // Save and update run performValidations first. Cancel, edit and generate switch the
        // button mode through setReportCardButtonViews.
        switch (v.getId()) {
            case R.id.add_report_card_table:
                // The form is cleared first. Then grade, section and subject are checked in that
                // order against their placeholder labels, and the first one still unset shows a
                // toast and stops. With no cached assessments a fetch starts and child 0 stays
                // shown; otherwise the cache is filtered and child 1, the table, is shown at once.
                clearReportCardScreen();
                if (txtGrade.getText().toString().isEmpty() || txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                } else if (txtClass.getText().toString().isEmpty() || txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                    return;
                } else if (txtSubject.getText().toString().isEmpty() || txtSubject.getText().toString().equalsIgnoreCase("Select Subject")) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_subject), Toast.LENGTH_SHORT).show();
                    return;
                } else if (assessmentsModelResult == null) {
                    getAllAssessmentsbyYear();
                    viewanim_reportcardtable.setDisplayedChild(0);
                } else {
                    assessmentsByCourse(assessmentsModelResult.getResult());
                    viewanim_reportcardtable.setDisplayedChild(1);
                }
                break;

            case R.id.edt_txt_start_date:
                setStartDate("d MMM yyyy");
                break;

            case R.id.edt_txt_end_date:
                setEndDate("d MMM yyyy");
                break;

            // The service call runs only when every check in performValidations passes. A failed
            // check leaves an error on the first field that failed.
            case R.id.btn_save_report_card_name:
                if (performValidations())
                    saveReportCardInfo();
                break;

            case R.id.btn_update_report_card_name:
                if (performValidations())
                    updateReportCardInfo();
                break;

            case R.id.txt_report_card_name:
                // Opens the list of names available for a new card. The tapped name is copied into
                // the name field.
                show_drop_down_to_select_names(txt_report_card_name, "reportcard");
                break;

            case R.id.txt_select_reportcard_name:
                // Opens the existing report cards for the chosen course. A pick loads that card
                // into the form and switches the view to generate mode.
                show_drop_down_to_select_report_card_name_name_option(txtSelectReportCardName);
                break;

            case R.id.linear_reportcard_grade:
                show_drop_down_to_select_option(grade, "grade");
                break;

            case R.id.reportcard_linear_Section:
                show_drop_down_to_select_option(section, "class_id");
                break;

            case R.id.reportcard_linear_subject:
                show_drop_down_to_select_option(subject, "subject");
                break;

            case R.id.txt_report_card_grading:
                show_drop_down_to_select_grading_option(txt_report_card_grading);
                break;


            // Returns to generate mode and rebuilds the table from the chosen card's assessments.
            // Any checks changed while editing are discarded, because listFromSelectedReportCard
            // was never changed by them.
            case R.id.btn_cancel_report_card_name:
                setReportCardButtonViews("generate");
                if (reportCardsAdapter != null && listFromSelectedReportCard != null) {
                    reportCardsAdapter.clear();
                    reportCardsAdapter.addItems(listFromSelectedReportCard);
                }
                break;

            case R.id.btn_edit_report_card_name:
                // Shows the update button and replaces the table with all of the course's
                // assessments, marking the ones already on the chosen card as checked.
                setReportCardButtonViews("edit");
                setUpdateReportCardData();
                break;

            case R.id.btn_generate_report_card_name:
                // The lock flag is re-read from the selected card, so a card locked on the server
                // blocks generation. When selectedReportCard is null, the flag keeps its previous
                // value.
                if (null != selectedReportCard)
                    iscourseReportLocked = selectedReportCard.isLocked();

                if (iscourseReportLocked) {
                    Toast.makeText(getActivity(), getString(R.string.reportcard_already_genereated), Toast.LENGTH_SHORT).show();
                } else {
                    // Disabling the button stops repeated taps from sending duplicate generate
                    // requests. The response handler makes it clickable again on a false status,
                    // on an HTTP error, on an exception or on a network failure, and refresh()
                    // re-enables it after success.
                    btn_generate_report_card_name.setClickable(false);
                    generateCourseReportcard(selectedReportCard);
                }

                break;
        }

    }

    /**
     * Requests the teacher's unique timing schedule for today's short date, school, school year
     * and staff id. A successful response with a true status replaces teacherBeans. A false status
     * leaves the earlier rows in place.
     */
    private void ApiCall() {
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        String date = Utility.getshortCurrentDate();
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(date, teacher.getSchoolId(), teacher.getSchoolYear(), teacher.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        }
                    } else {
                        // An unsuccessful HTTP response is parsed into an APIError and its message
                        // is shown, but only while the fragment is still attached to an activity.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        if (getActivity() != null)
                            Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // Cancelled calls are ignored. Other failures print the throwable's message and
                // show the no-internet text.
                if (!call.isCanceled())
                    if (getActivity() != null) {
                        System.out.println(t.getMessage());
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                    }
            }
        });

    }

    /**
     * Fetches the school's grading schemes for the year and rebuilds gradingNameType from their
     * names, skipping any scheme whose name is null. A false status shows the server's message, an
     * HTTP error shows the parsed error, and a network failure shows the no-internet text.
     */
    public void getSchoolGradingbyYear() {
        if (entity == null)
            return;
        getSchoolGradingApi = SmartClassApp.getInstance().getApi().getSchoolGradingbyYear(
                entity.getSchoolId(),
                entity.getSchoolYear());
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
                            } else {
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (getActivity() != null) {
                            APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SchoolGradingResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Switches between three button rows. "new" clears both dates and shows save. "edit" shows
     * update. "generate" shows the generate row and refreshes the lock flag; a locked card hides
     * the edit button and dims the row to half opacity. Any other text leaves the views unchanged,
     * and the match ignores case.
     */
    public void setReportCardButtonViews(String text) {
        if (text.equalsIgnoreCase("new")) {
            edt_txt_start_date.setText("");
            edt_txt_end_date.setText("");
            ll_save_repcard.setVisibility(View.VISIBLE);
            ll_genrate_repcard.setVisibility(View.GONE);
            ll_update_repcard.setVisibility(View.GONE);
        } else if (text.equalsIgnoreCase("edit")) {
            ll_save_repcard.setVisibility(View.GONE);
            ll_genrate_repcard.setVisibility(View.GONE);
            ll_update_repcard.setVisibility(View.VISIBLE);
        } else if (text.equalsIgnoreCase("generate")) {
            ll_save_repcard.setVisibility(View.GONE);
            ll_genrate_repcard.setVisibility(View.VISIBLE);
            ll_update_repcard.setVisibility(View.GONE);

            if (null != selectedReportCard) {
                iscourseReportLocked = selectedReportCard.isLocked();
            }
            if (iscourseReportLocked) {
                btn_edit_report_card_name.setVisibility(View.GONE);
                ll_genrate_repcard.setAlpha(0.5f);
            } else {
                btn_edit_report_card_name.setVisibility(View.VISIBLE);
                ll_genrate_repcard.setAlpha(1.0f);
            }
        }
    }

    /**
     * Builds a popup for one level of the grade, section and subject hierarchy from teacherBeans.
     * Each level filters by the labels already chosen above it. With no schedule rows, only a
     * no-data toast is shown and nothing opens.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchor, String select) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (select.equals("grade")) {
                // Grades are de-duplicated and then sorted as case-insensitive strings, not as
                // numbers. For example the rows "10", "9", "10" give ["10", "9"], because the
                // character '1' sorts before '9'. The comparator treats a null entry as equal to
                // anything.
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean scheduleRow : teacherBeans) {
                    if (!gradeList.contains(scheduleRow.getGradeId())) {
                        gradeList.add(scheduleRow.getGradeId());
                    }
                }
                if (gradeList != null && gradeList.size() > 0) {
                    Collections.sort(gradeList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String x) {
                            if (s == null || x == null) {
                                return 0;
                            }
                            return s.compareToIgnoreCase(x);
                        }
                    });
                }

                if (gradeList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, gradeList));
            }
            else if (select.equals("class_id")) {
                // Sections can only be listed once a grade is chosen. Only the sections of rows
                // whose grade id equals the grade label are kept, with nulls and duplicates
                // dropped, then sorted the same way as grades.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                for (TeacherClassScheduleModel.ResultBean scheduleRow : teacherBeans) {
                    if (txtGrade.getText().toString().equals(scheduleRow.getGradeId())) {
                        if (scheduleRow.getSectionId()!=null && !classList.contains(scheduleRow.getSectionId())) {
                            classList.add(scheduleRow.getSectionId());
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String x) {
                            if (s == null || x == null) {
                                return 0;
                            }
                            return s.compareToIgnoreCase(x);
                        }
                    });
                }
                if (classList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, classList));
            } else if (select.equals("subject")) {
                // Subjects need a chosen section. Rows must match both the grade and the section,
                // and must have a course name and a course code. Names are de-duplicated by name
                // only: rows ("Math","M1") and ("Math","M2") give just "Math" paired with "M1",
                // which keeps the two lists aligned.
                if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                    return;
                }
                subjectList.clear();
                courseCodeList.clear();
                for (TeacherClassScheduleModel.ResultBean scheduleRow : teacherBeans) {
                    if (txtGrade.getText().toString().equals(scheduleRow.getGradeId()) &&
                            txtClass.getText().toString().equals(scheduleRow.getSectionId()) && scheduleRow.getCourseName() != null && scheduleRow.getCourseCode() != null) {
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
            // The popup is anchored under the tapped row, sized to its content, and modal, so a
            // tap outside it dismisses it.
            listPopupWindow.setAnchorView(anchor);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing a grade resets the section and subject labels, resolves gradeId
                    // from the schedule rows, and clears the report-card form, because anything
                    // shown belonged to the previous grade.
                    if (select.equals("grade")) {
                        txtGrade.setText(gradeList.get(i));
                        txtClass.setText("Select Section");
                        txtSubject.setText("Select Subject");
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        clearOnSubjectSelected();
                    } else if (select.equals("class_id")) {
                        // Choosing a section resets only the subject label and resolves classId
                        // from the grade and section labels. The report-card form is left as it
                        // is.
                        txtClass.setText(classList.get(i));
                        txtSubject.setText("Select Subject");
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                    } else if (select.equals("subject")) {
                        // Choosing a subject stores the trimmed name and the course code from the
                        // same index, then copies the labels and the teacher's school data into
                        // selectedCourse. The assessment filtering and the report-card requests
                        // that follow depend on this course code.
                        txtSubject.setText(subjectList.get(i));
                        subjectName = subjectList.get(i).trim();
                        courseCode = courseCodeList.get(i).trim();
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

                        if (assessmentsModelResult == null) {
                            getAllAssessmentsbyYear();
                        } else {
                            assessmentsByCourse(assessmentsModelResult.getResult());
                        }

                        if (assessmentsModelResult != null) {
                            assessmentsByCourse(assessmentsModelResult.getResult());
                        }
                        // New-card names are requested only when both the course code and the
                        // subject name are set. The request also sends gradeId and classId.
                        if (courseCode != null && subjectName != null) {
                            getNewReportCardNames(courseCode, subjectName);
                        }

                        // The request runs only when gradeId and classId are both non-empty;
                        // otherwise it shows a toast asking for grade and section.
                        // clearOnSubjectSelected then resets the form to "new" mode and refilters
                        // any cached report cards.
                        getAllReportCards();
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
     * Lists the report cards found for the chosen course. The tapped index is used in both
     * reportcardNameType and reportcardlistOfselectedCourse, which works because the filters fill
     * them together. The pick switches to the table view, sets generate mode and loads the card
     * into the form.
     */
    private void show_drop_down_to_select_report_card_name_name_option(final TextView textView) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, reportcardNameType));
            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                    textView.setText(reportcardNameType.get(i));
                    textView.setTextColor(getResources().getColor(R.color.black));

                    if (reportcardlistOfselectedCourse != null && reportcardlistOfselectedCourse.size() > 0) {
                        if (selectedReportCard == null)
                            selectedReportCard = new ReportCardDefinationResponse.ReportCardDefinitionBean();

                        selectedReportCard = reportcardlistOfselectedCourse.get(i);
                        txt_report_card_name.setError(null);
                    }
                    viewanim_reportcardtable.setDisplayedChild(1);
                    setReportCardButtonViews("generate");
                    if (selectedReportCard != null) {
                        setReportcardDefUI(selectedReportCard);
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
     * Opens the names offered for a new report card. The tap handler reads the chosen name from
     * reportCardNewNameList by index and shows it in black text.
     */
    private void show_drop_down_to_select_names(final TextView textView, final String str) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            gradingPosition = 0;
            if (str.equalsIgnoreCase("reportcard")) {
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, removeNameIfReporcardAlreadyExists()));
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, reportCardNewNameList));

            }
            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                    if (str.equalsIgnoreCase("reportcard")) {
                        textView.setText(reportCardNewNameList.get(i));
                        textView.setTextColor(getResources().getColor(R.color.black));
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
     * Lists the grading names. A tap stores its index, shows the name, clears any earlier error
     * and, once gradings are loaded, selects the grading scheme of that name.
     */
    private void show_drop_down_to_select_grading_option(final TextView textView) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            gradingPosition = 0;
            listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, gradingNameType));
            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                    gradingPosition = i;
                    textView.setText(gradingNameType.get(i));
                    textView.setTextColor(getResources().getColor(R.color.black));
                    if (gradingResults != null) {
                        txt_report_card_grading.setError(null);
                        for (SchoolGrading grading : gradingResults.getResult())
                            if (gradingNameType.get(i).equals(grading.getGradingName())) {
                                selectedGrading = grading;
                                break;
                            }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> removeNameIfReporcardAlreadyExists() {
        List<String> list = new ArrayList<>();
        try {
            if (reportcardNameType != null && reportCardNameList != null)
                for (int i = 0; i < reportcardNameType.size(); i++) {

                    for (int j = 0; j < reportCardNameList.size(); j++) {
                        if (!reportcardNameType.get(i).equalsIgnoreCase(reportCardNameList.get(j))) {
                            if (!list.contains(reportcardNameType.get(i)))
                                list.add(reportcardNameType.get(i));
                        }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Opens a date picker on today's date. The picked date is written to the start field as
     * yyyy-MM-dd, and Locale.US keeps the digits ASCII whatever the device locale. The picker's
     * zero-based month goes straight into Calendar.MONTH, which is also zero-based.
     */
    public void setStartDate(String dateFormat) {

        final Calendar mCalender = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DATE, dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                edt_txt_start_date.setText(simpleDateFormat.format(mCalender.getTime()));
            }
        };

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, mDateSetListener, mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));

        mDatePickerDialog.show();
    }

    /**
     * Same as setStartDate, but writes the picked date into the end-date field.
     */
    public void setEndDate(String dateFormat) {

        final Calendar mCalender = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DATE, dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                edt_txt_end_date.setText(simpleDateFormat.format(mCalender.getTime()));
            }
        };

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, mDateSetListener, mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));

        mDatePickerDialog.show();
    }

    /**
     * Resets the name, card and grading fields to their hints and shows child 0. It empties the
     * chosen card's assessments and the table, clears the dates, and shows the save row. It sets
     * the visibilities directly rather than calling setReportCardButtonViews.
     */
    public void clearReportCardScreen() {
        txt_report_card_name.setHint(getString(R.string.name));
        txt_report_card_name.setText("");
        txtSelectReportCardName.setHint(getString(R.string.select_report_card));
        txtSelectReportCardName.setText("");
        txt_report_card_grading.setText("");
        txt_report_card_grading.setHint(getString(R.string.select_grading));

        viewanim_reportcardtable.setDisplayedChild(0);
        listFromSelectedReportCard.clear();
        if (reportCardsAdapter != null) {
            reportCardsAdapter.clear();
        }
        edt_txt_start_date.setText("");
        edt_txt_end_date.setText("");
        ll_save_repcard.setVisibility(View.VISIBLE);
        ll_genrate_repcard.setVisibility(View.GONE);
        ll_update_repcard.setVisibility(View.GONE);
    }

    /**
     * The copy of allAssessmentsList is shallow, so setChecked changes the same beans that
     * allAssessmentsList holds. Matching is by assessment name, ignoring case: if the card has
     * "quiz 1" and the course has "Quiz 1" and "Test", only "Quiz 1" is checked. Beans that do not
     * match keep whatever checked state they had before.
     */
    public void setUpdateReportCardData() {
        try {
            final List<AssessmentBean> newReportCardSelectedAssessmentList = new ArrayList<>();

            if (listFromSelectedReportCard != null && allAssessmentsList != null && reportCardsAdapter != null) {
                List<AssessmentBean> newassessList = new ArrayList<>(allAssessmentsList);
                for (int i = 0; i < newassessList.size(); i++) {
                    for (int j = 0; j < listFromSelectedReportCard.size(); j++) {
                        if (newassessList.get(i).getAssessmentName().equalsIgnoreCase(listFromSelectedReportCard.get(j).getAssessmentName())) {
                            newassessList.get(i).setChecked(true);
                        }
                    }
                }
                reportCardsAdapter.clear();
                reportCardsAdapter.addItems(newassessList);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a progress dialog and fetches every assessment for the school year. The response is
     * cached and then filtered for the current course. A successful HTTP response, whatever its
     * status, then chains to getCourseSkillsetsbyYear. A network failure hides the progress dialog
     * and prints the message.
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
                            if (assessmentsModelResult != null)
                                assessmentsByCourse(assessmentsModelResult.getResult());
                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        getCourseSkillsetsbyYear();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    if (getActivity() != null)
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
     * Rebuilds three lists from the full assessment list, keeping entries whose course code equals
     * selectedCourse's trimmed code and whose grade id equals gradeId, both ignoring case. When
     * gradeId is null or empty nothing matches. Matches are added to the adapter without clearing
     * it first, so callers that need a fresh table clear it beforehand, as the add button does.
     */
    public List<AssessmentBean> assessmentsByCourse(List<AssessmentBean> assessments) {

        allAssessmentsList.clear();
        assessmentNameType.clear();
        assessmentslistOfselectedCourse.clear();

        if (selectedCourse == null) {
            Toast.makeText(getActivity(), getString(R.string.select_subject), Toast.LENGTH_SHORT).show();
            return new ArrayList<>();
        }


        for (int i = 0; i < assessments.size(); i++) {
            if (gradeId != null && !gradeId.isEmpty()) {
                if (assessments.get(i).getCourse() != null && assessments.get(i).getCourse().getCourseCode() != null && assessments.get(i).getCourse().getCourseCode().equalsIgnoreCase(selectedCourse.getCourseCode().toString().trim())) {
                    if (assessments.get(i).getGradeId() != null && assessments.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                        assessmentslistOfselectedCourse.add(assessments.get(i));
                        assessmentNameType.add(assessments.get(i).getAssessmentName());
                    }
                }
            }

        }
        // If anything matched, it is kept as allAssessmentsList for edit mode and appended to the
        // table. If nothing matched, the name list is cleared and a no-data toast is shown.
        if (assessmentslistOfselectedCourse.size() > 0) {
            allAssessmentsList.addAll(assessmentslistOfselectedCourse);
            reportCardsAdapter.addItems(assessmentslistOfselectedCourse);
        } else {
            assessmentNameType.clear();
            if (getActivity() != null)
                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

        return assessmentslistOfselectedCourse;
    }

    /**
     * Works on selectedReportCard itself rather than on a copy, so the changes stay on that object
     * even if the request fails. The grading is attached to the course, the checked rows become
     * the assessments, and the labels and both dates are sent exactly as they are shown.
     */
    public void updateReportCardInfo() {
        try {
            if (reportCardsAdapter != null) {

                if (null != selectedCourse) {
                    if (null != selectedGrading) {
                        selectedCourse.setGrading(selectedGrading);
                    }

                    selectedReportCard.setCourse(selectedCourse);
                }

                selectedReportCard.setAssessments(reportCardsAdapter.getCheckedItems());
                selectedReportCard.setGradeId(txtGrade.getText().toString());
                selectedReportCard.setSectionId(txtClass.getText().toString());
                selectedReportCard.setReportCardName(txt_report_card_name.getText().toString());

                selectedReportCard.setStartDate(edt_txt_start_date.getText().toString());
                selectedReportCard.setEndDate(edt_txt_end_date.getText().toString());
                selectedReportCard.setUpdatedBy(entity.getEmailId());
                selectedReportCard.setUpdatedOn(Utility.getCurrentDate());
                updateReportCardService(selectedReportCard);

            } else {
                Toast.makeText(getActivity(), getString(R.string.please_select_assessment), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the year's course skill sets and rebuilds courseSkillSetNames from their names. Once a
     * response arrives, a snackbar anchored to the subject label prompts the user to add a new
     * report card. A true status with an empty result shows a no-data toast.
     */
    public void getCourseSkillsetsbyYear() {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        if (teacher == null)
            return;
        getCourseSkillsetApi = SmartClassApp.getInstance().getApi().getcourseSkillsetbyYear(
                teacher.getSchoolId(),
                teacher.getSchoolYear());
        getCourseSkillsetApi.enqueue(new Callback<CourseSkillSetResponse>() {
            @Override
            public void onResponse(Call<CourseSkillSetResponse> call, Response<CourseSkillSetResponse> response) {
                Utility.hideProgress();
                Utility.showColorSnackBar(getActivity(), txtSubject, getString(R.string.Add_new_report_card));
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            courseSkillSetResults = response.body();
                            courseSkillSetNames.clear();
                            if (courseSkillSetResults != null && courseSkillSetResults.getResult().size() > 0) {

                                for (int i = 0; i < courseSkillSetResults.getResult().size(); i++) {

                                    courseSkillSetNames.add(courseSkillSetResults.getResult().get(i).getCourseSkillName());
                                }
                            } else {
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches every report-card name for the school year into reportCardNameList. The list is
     * cleared and refilled only when the result is non-empty, so an empty reply keeps the names
     * already held. An HTTP error is parsed with the "API" tag.
     */
    private void getReportCardNames() {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        getreportcardCall = SmartClassApp.getInstance().getApi().getReportCardNamesbyYear(
                teacher.getSchoolId(),
                teacher.getSchoolYear());
        getreportcardCall.enqueue(new Callback<ReportCardNameModel>() {
            @Override
            public void onResponse(Call<ReportCardNameModel> call, Response<ReportCardNameModel> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            reportcardnamesResult = response.body().getResult();
                            if (reportcardnamesResult.size() > 0) {
                                reportCardNameList.clear();
                                for (int i = 0; i < reportcardnamesResult.size(); i++) {
                                    reportCardNameList.add(reportcardnamesResult.get(i).getReportcardName());
                                }
                            }
                        }

                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, getActivity(), "API");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ReportCardNameModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }


    /**
     * Fetches the names available for a new card from the course code, course name, gradeId,
     * school, year and classId. It reuses the getreportcardCall field, so the handle for the
     * year-wide name request is overwritten. Like the year fetch, an empty result leaves
     * reportCardNewNameList unchanged.
     */
    private void getNewReportCardNames(String courseCode, String courseName) {
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        getreportcardCall = SmartClassApp.getInstance().getApi().getNewReportCardNamesbyYear(
                courseCode, courseName, gradeId,
                teacher.getSchoolId(),
                teacher.getSchoolYear(), classId);

        getreportcardCall.enqueue(new Callback<ReportCardNameModel>() {
            @Override
            public void onResponse(Call<ReportCardNameModel> call, Response<ReportCardNameModel> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            reportcardnewnamesResult = response.body().getResult();
                            if (reportcardnewnamesResult.size() > 0) {
                                reportCardNewNameList.clear();
                                for (int i = 0; i < reportcardnewnamesResult.size(); i++) {
                                    reportCardNewNameList.add(reportcardnewnamesResult.get(i).getReportcardName());
                                }
                            }
                        }

                    } else {
                        APIError.parseError(response, getActivity(), "API");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ReportCardNameModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Returns the form to "new" mode, clears the name, card and grading fields, refilters report
     * cards for the current course, and empties the table. Both grade and subject picks call it
     * after their other updates.
     */
    public void clearOnSubjectSelected() {
        setReportCardButtonViews("new");

        txt_report_card_name.setHint(getString(R.string.name));
        txt_report_card_name.setText("");
        txtSelectReportCardName.setHint(getString(R.string.select_report_card));
        txtSelectReportCardName.setText("");
        txt_report_card_grading.setText("");
        txt_report_card_grading.setHint(getString(R.string.select_grading));


        setSelectedReportcardlist();
        if (reportCardsAdapter != null) {
            reportCardsAdapter.clear();
        }
    }

    /**
     * Repeats the startup sequence from onActivityCreated and also sets the report-card subtitle.
     * It replaces selectedCourse and selectedGrading, and builds a new, empty adapter.
     */
    public void clearOnActivity() {
        ((HomeActivity)getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity)getActivity()).setActionBarSubTitle(getString(R.string.report_card_defination));
        ((HomeActivity)getActivity()).setOnReloadListner(this);
        selectedGrading = new SchoolGrading();
        selectedCourse = new Course();
        getTeacherClassSchedule();
        getSchoolGradingbyYear();
        InitReportCardAdapter();
        setReportCardButtonViews("new");
        getReportCardNames();
    }

    /**
     * A locked card dims the generate button, hides edit, and always shows its dates. Non-null
     * name, grading name and dates are copied into the form. The table is then replaced by the
     * card's assessments, all marked checked, and that list is kept for the cancel button to
     * restore.
     */
    public void setReportcardDefUI(ReportCardDefinationResponse.ReportCardDefinitionBean reportCardDefinitionBean) {
        if (reportCardDefinitionBean.isLocked()) {
            btn_generate_report_card_name.setAlpha(0.5f);
            btn_edit_report_card_name.setVisibility(View.GONE);
            edt_txt_start_date.setText(reportCardDefinitionBean.getStartDate());
            edt_txt_end_date.setText(reportCardDefinitionBean.getEndDate());
        } else {
            btn_generate_report_card_name.setAlpha(1.0f);
            btn_edit_report_card_name.setVisibility(View.VISIBLE);
        }

        if (reportCardDefinitionBean.getReportCardName() != null)
            txt_report_card_name.setText(reportCardDefinitionBean.getReportCardName());
        if (reportCardDefinitionBean.getCourse() != null
                && reportCardDefinitionBean.getCourse().getGrading() != null)
            selectedGrading = reportCardDefinitionBean.getCourse().getGrading();
        if (reportCardDefinitionBean.getCourse() != null
                && reportCardDefinitionBean.getCourse().getGrading() != null
                && reportCardDefinitionBean.getCourse().getGrading().getGradingName() != null)
            txt_report_card_grading.setText(reportCardDefinitionBean.getCourse().getGrading().getGradingName());

        if (reportCardDefinitionBean.getStartDate() != null)
            edt_txt_start_date.setText(reportCardDefinitionBean.getStartDate());
        if (reportCardDefinitionBean.getEndDate() != null)
            edt_txt_end_date.setText(reportCardDefinitionBean.getEndDate());


        reportCardsAdapter.clear();
        listFromSelectedReportCard.clear();
        listFromSelectedReportCard.addAll(reportCardDefinitionBean.getAssessments());
        for (int i = 0; i < listFromSelectedReportCard.size(); i++) {
            listFromSelectedReportCard.get(i).setChecked(true);
        }
        reportCardsAdapter.addItems(listFromSelectedReportCard);
        reportCardsAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the chosen definition to the generate endpoint. On a true status it refreshes
     * everything, drops the selection, records the card as locked, hides edit and dims the
     * generate row. Other outcomes show the server or parsed error and make the button clickable
     * again.
     */
    private void generateCourseReportcard(final ReportCardDefinationResponse.ReportCardDefinitionBean rptcard) {
        Utility.pd = null;
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        commonResponseCall = SmartClassApp.getInstance().getApi().generateCourseReportcard(rptcard);
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            refresh();
                            selectedReportCard = null;
                            iscourseReportLocked = true;
                            txtSelectReportCardName.setText("");
                            txtSelectReportCardName.setHint(getString(R.string.select_report_card));
                            btn_edit_report_card_name.setVisibility(View.GONE);
                            ll_genrate_repcard.setAlpha(0.5f);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                btn_generate_report_card_name.setClickable(true);
                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            btn_generate_report_card_name.setClickable(true);
                            APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        btn_generate_report_card_name.setClickable(true);
                        Toast.makeText(getActivity(), "Exception " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    btn_generate_report_card_name.setClickable(true);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the edited definition. Any successful HTTP response refreshes the screen, clears the
     * selection and switches to generate mode before the status is checked, then shows the
     * server's message for either status. An HTTP error shows the parsed error message instead.
     */
    private void updateReportCardService(final ReportCardDefinationResponse.ReportCardDefinitionBean rptcard) {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        reportCardCall = SmartClassApp.getInstance().getApi().updateReportCardResult(rptcard);
        reportCardCall.enqueue(new Callback<ReportCardDefinationResponse>() {
            @Override
            public void onResponse(Call<ReportCardDefinationResponse> call, Response<ReportCardDefinationResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        refresh();
                        clearSelection();
                        setReportCardButtonViews("generate");
                        if (response.body().isStatus()) {
                            refresh();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (getActivity() != null) {
                            APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Exception " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ReportCardDefinationResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts a new definition. Any successful HTTP response clears the form and the selection; a
     * true status also refreshes and reloads. The server's message is shown for both statuses, and
     * an HTTP error shows the parsed error instead.
     */
    private void saveReportCardService(final ReportCardDefinationResponse.ReportCardDefinitionBean rptcard) {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        reportCardCall = SmartClassApp.getInstance().getApi().saveReportCardResult(rptcard);
        reportCardCall.enqueue(new Callback<ReportCardDefinationResponse>() {
            @Override
            public void onResponse(Call<ReportCardDefinationResponse> call, Response<ReportCardDefinationResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        clearReportCardScreen();
                        clearSelection();
                        if (response.body().isStatus()) {
                            refresh();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (getActivity() != null) {
                            APIError error = APIError.parseError(response, getActivity(), "Report_card");
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Exception " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ReportCardDefinationResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a fresh definition from the form. The grade and section are written onto the course
     * only when a grading object is present. A new card is always sent as neither deleted nor
     * locked, with the teacher's email and the current date as both creator and updater, and with
     * the adapter's checked rows as its assessments.
     */
    public void saveReportCardInfo() {
        try {
            ReportCardDefinationResponse.ReportCardDefinitionBean bean = new ReportCardDefinationResponse.ReportCardDefinitionBean();
            if (reportCardsAdapter != null) {
                if (null != selectedCourse) {
                    if (null != selectedGrading) {
                        selectedCourse.setGrading(selectedGrading);
                        selectedCourse.setGradeId(txtGrade.getText().toString());
                        selectedCourse.setSectionId(txtClass.getText().toString());
                    }
                    bean.setCourse(selectedCourse);
                }
                bean.setAssessments(reportCardsAdapter.getCheckedItems());
                bean.setSchoolId(entity.getSchoolId());
                bean.setSchoolYear(entity.getSchoolYear());
                bean.setGradeId(txtGrade.getText().toString());
                bean.setSectionId(txtClass.getText().toString());
                bean.setReportCardName(txt_report_card_name.getText().toString());
                bean.setDeleted(false);
                bean.setLocked(false);
                bean.setCreatedBy(entity.getEmailId());
                bean.setCreatedOn(Utility.getCurrentDate());
                bean.setUpdatedBy(entity.getEmailId());
                bean.setUpdatedOn(Utility.getCurrentDate());

                final String startDate = DateFunction.ConvertDate(edt_txt_start_date.getText().toString(), "d MMM yyyy", "yyyy-MM-dd");
                bean.setStartDate(startDate);
                final String endDate = DateFunction.ConvertDate(edt_txt_end_date.getText().toString(), "d MMM yyyy", "yyyy-MM-dd");
                bean.setEndDate(endDate);
                saveReportCardService(bean);
            } else {
                Toast.makeText(getActivity(), getString(R.string.please_select_assessment), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the grade, section and subject labels back to their placeholders and replaces
     * selectedCourse. gradeId, classId, courseCode and subjectName keep their old values, and
     * refresh() relies on courseCode still being there when it refetches new-card names.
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
     * Checks the subject, the card name, the grading, the start date and the end date, in that
     * order. The first empty field or placeholder value gets an error and the method returns
     * false. Placeholders are matched ignoring case, so "Start Date" counts as unset. Only a
     * subject or grading failure also shows a toast.
     */
    private boolean performValidations() {
        if (txtSubject.getText().toString().isEmpty() || txtSubject.getText().toString().equalsIgnoreCase("Select Subject")) {
            txtSubject.setError("Not Selected");
            Toast.makeText(getActivity(), getString(R.string.please_select_subject), Toast.LENGTH_SHORT).show();
            return false;
        } else if (txt_report_card_name.getText().toString().equals("") || txt_report_card_name.getText().toString().length() <= 0) {
            txt_report_card_name.setError(getString(R.string.pls_enter_report_card_name));
            requestFocus(txt_report_card_name);
            return false;
        } else if (txt_report_card_grading.getText().toString().isEmpty() || txt_report_card_grading.getText().toString().equalsIgnoreCase("Select Grading")) {
            txt_report_card_grading.setError("Not Selected");
            Toast.makeText(getActivity(), getString(R.string.please_select_grading), Toast.LENGTH_SHORT).show();
            return false;
        } else if (edt_txt_start_date.getText().toString().isEmpty() || edt_txt_start_date.getText().toString().equalsIgnoreCase("start Date")) {
            edt_txt_start_date.setError("Not Selected");
            return false;
        } else if (edt_txt_end_date.getText().toString().isEmpty() || edt_txt_end_date.getText().toString().equalsIgnoreCase("end Date")) {
            edt_txt_end_date.setError("Not Selected");
            return false;
        }
        return true;
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Filters the cached definitions by course when they exist. Otherwise it starts a fetch, which
     * needs gradeId and classId, and shows the select hint. Either way the selected-card label is
     * emptied.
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
     * Keeps definitions that have a name and a course and whose grade, section and course code
     * equal gradeId, classId and courseCode, ignoring case, filling the name list and both
     * definition lists together. With no match, the
     * hint reads no data and child 3 of the animator is shown.
     */
    public void filterReportCardbyCourse(List<ReportCardDefinationResponse.ReportCardDefinitionBean> list) {
        try {
            reportcardNameType.clear();
            reportcardlistOfselectedCourse.clear();
            reportcardlistOfselectedCourseList.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getReportCardName() != null
                        && list.get(i).getCourse() != null
                        && list.get(i).getGradeId() != null
                        && list.get(i).getGradeId().equalsIgnoreCase(gradeId)
                        && list.get(i).getSectionId() != null
                        && list.get(i).getSectionId().equalsIgnoreCase(classId)) {
                    if (list.get(i).getCourse().getCourseCode().equalsIgnoreCase(courseCode)) {
                        reportcardNameType.add(list.get(i).getReportCardName());
                        reportcardlistOfselectedCourse.add(list.get(i));
                        reportcardlistOfselectedCourseList.add(list.get(i));
                    }
                }

            }
            if (reportcardNameType.size() == 0) {
                txtSelectReportCardName.setHint(getString(R.string.no_data));
                viewanim_reportcardtable.setDisplayedChild(3);
            } else {
                txtSelectReportCardName.setHint(getString(R.string.select_report_card));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches definitions for the school year and gradeId, and caches the reply before filtering
     * it by grade, section and course. A false status shows the server message and sets the
     * no-data hint. A network failure only prints its message.
     */
    private void getAllReportCards() {
        if (gradeId != null && !gradeId.isEmpty() && classId != null && !classId.isEmpty()) {
            entity = SmartClassApp.getInstance().getTeacher();
            reportCardCall = SmartClassApp.getInstance().getApi().getReportCardData(entity.getSchoolId(), entity.getSchoolYear(), gradeId);
            reportCardCall.enqueue(new Callback<ReportCardDefinationResponse>() {
                @Override
                public void onResponse(Call<ReportCardDefinationResponse> call, Response<ReportCardDefinationResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                reportCardModelResult = response.body();
                                if (reportCardModelResult != null) {
                                    filterReportCardbyGrade(reportCardModelResult.getResult());
                                } else {
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                        txtSelectReportCardName.setHint(getString(R.string.no_data));
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                txtSelectReportCardName.setHint(getString(R.string.no_data));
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
                    if (!call.isCanceled()) {
                        System.out.println(t.getMessage());
                    }
                }
            });
        } else {
            if (getActivity() != null)
                Toast.makeText(getActivity(), getString(R.string.please_select_grade_class), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Keeps definitions whose grade and section equal gradeId and classId, and whose course code
     * equals selectedCourse's, all ignoring case. A name that is already listed is skipped, so if
     * two definitions share a name, the first one is kept. With no match, child 3 and the no-data
     * hint are shown.
     */
    public void filterReportCardbyGrade(List<ReportCardDefinationResponse.ReportCardDefinitionBean> list) {
        try {
            reportcardNameType.clear();
            reportcardlistOfselectedCourse.clear();
            for (int i = 0; i < list.size(); i++) {
                if (reportcardNameType.contains(list.get(i).getReportCardName())) {

                } else {
                    if (list.get(i).getReportCardName() != null
                            && list.get(i).getGradeId() != null
                            && list.get(i).getGradeId().equalsIgnoreCase(gradeId)
                            && list.get(i).getSectionId() != null
                            && list.get(i).getSectionId().equalsIgnoreCase(classId)) {
                        if (selectedCourse != null) {
                            if (list.get(i).getCourse() != null && list.get(i).getCourse().getCourseCode() != null) {
                                if (list.get(i).getCourse().getCourseCode().equalsIgnoreCase(selectedCourse.getCourseCode())) {
                                    reportcardNameType.add(list.get(i).getReportCardName());
                                    reportcardlistOfselectedCourse.add(list.get(i));
                                }
                            }
                        }
                    }
                }
            }
            if (reportcardNameType.size() == 0) {
                txtSelectReportCardName.setHint(getString(R.string.no_data));
                viewanim_reportcardtable.setDisplayedChild(3);
            } else {
                txtSelectReportCardName.setHint(getString(R.string.select_report_card));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReload(String type) {

    }

    /**
     * Reloads the whole screen whenever the registered "REPORT_REFRESH" local broadcast arrives,
     * whatever extras the intent carries.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }

    /**
     * When the view accepts focus, the window's soft input mode is set to always hidden, so the
     * on-screen keyboard stays closed while the name field shows its error.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Resets the form, the selection and the adapter, reloads the schedule, the gradings and the
     * names, and returns to "new" mode. It then makes the generate button clickable again and,
     * because courseCode and subjectName survive clearSelection, refetches new-card names for the
     * last chosen course.
     */
    public void refresh(){
        SmartClassApp.getInstance().getTeacher();
        clearOnSubjectSelected();
        clearReportCardScreen();
        clearOnActivity();
        clearSelection();
        if (reportcardNameType != null) {
            reportcardNameType.clear();
        }
        getTeacherClassSchedule();
        getSchoolGradingbyYear();
        InitReportCardAdapter();
        setReportCardButtonViews("new");
        getReportCardNames();
        btn_generate_report_card_name.setClickable(true);
        if (courseCode != null && subjectName != null) {
            getNewReportCardNames(courseCode, subjectName);
        }
    }
}
