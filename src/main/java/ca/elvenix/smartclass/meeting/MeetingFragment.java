/*
 * Shows a teacher's online class meetings for today, upcoming days or past days, split into the
 * teacher's own meetings or other staff's meetings and narrowed by grade and section. Init fetches
 * the teacher's schedule into teacherBeans and the school grade list into allGradeBeans; these
 * feed the grade and section drop-downs, and InitAllMeetings requests every meeting between
 * firstDate and lastDate. The InitAllMeetings callback reads the time tabs and the me/other toggle
 * when the response arrives, then filters, sorts and groups the results into one of two adapters.
 * Tab changes, section picks, onRefresh, reload signals and the create screen's result all lead
 * back to InitAllMeetings. gradeId and classId are the shared request filters, written by the
 * drop-down handlers and reset to empty by clearAll.
 */
package ca.elvenix.smartclass.meeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.meeting.Adapter.TodayMeetingAdapter;
import ca.elvenix.smartclass.meeting.Adapter.UpcomingMeetingAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.GradeBean;
import ca.elvenix.smartclass.server.GradeListResponse;
import ca.elvenix.smartclass.server.SchoolChannelResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    /**
     * Shows the chosen section, or select text after a reset. Its text is passed back to
     * getClassId and getClassIds as the section key, so what is displayed here is also what gets
     * looked up.
     */
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    /**
     * Holds the chosen grade id as plain text. It is compared with schedule and grade-list ids
     * when the section list is built, and with the select-grade label to decide whether a grade
     * has been picked, so it doubles as state.
     */
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.rb_today)
    RadioButton rb_today;
    @BindView(R.id.rb_upcoming)
    RadioButton rb_upcoming;
    @BindView(R.id.rb_past)
    RadioButton rb_past;
    /**
     * Each load installs a newly built adapter rather than clearing the old one. Swapping the
     * adapter is how stale rows are removed before new items are added.
     */
    private TodayMeetingAdapter todayMeetingAdapter;
    private UpcomingMeetingAdapter upcomingMeetingAdapter;
    /**
     * Rebuilt from scratch on every drop-down tap in show_drop_down_to_select_option; only the
     * most recent popup is referenced.
     */
    ListPopupWindow listPopupWindow;
    @BindView(R.id.recyclerUpcoming_meeting)
    RecyclerView recyclerUpcoming_meeting;
    private View view;
    /**
     * Request filters sent with every meeting call. Both start null; clearAll sets both to empty
     * strings; picking a grade sets gradeId and empties classId; picking a section then sets
     * classId from the grade and section texts.
     */
    private String gradeId, classId;
    @BindView(R.id.recyclerToday_meeting)
    RecyclerView recyclerToday_meeting;
    @BindView(R.id.fab_add_meeting)
    FloatingActionButton fab_add_meeting;
    private List<EventNotificationBean> MyMeetingsListBean;
    private List<EventNotificationBean> OthersMeetingsListBean;
    /**
     * Teacher credential captured by ApiCall. AllGradesApiCall reads its school id and school
     * year.
     */
    private CREDENTIAL.ResultBean entity;
    @BindView(R.id.rb_me)
    RadioButton rb_me;
    @BindView(R.id.rb_other)
    RadioButton rb_other;
    @BindView(R.id.sg_Meetings)
    SegmentedGroup sg_Meetings;
    @BindView(R.id.sgClassmeetings)
    SegmentedGroup sgClassmeetings;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    /**
     * Request window. Init sets firstDate to day 1 of the current month as yyyy-MM-dd, and
     * lastDate to whatever DateFunction.get30DayAfterDate returns. InitAllMeetings and
     * InitTodayEvent send both values as they stand at call time.
     */
    private String firstDate, lastDate;
    /**
     * Mode keys for show_drop_down_to_select_option. GRADE and CLASS draw from the teacher's own
     * schedule; ALLGRADE and ALLCLASS draw from the school-wide grade list. The item click handler
     * compares the same key again to decide which ids to update.
     */
    public static final String ALLGRADE = "allgrade";
    public static final String ALLCLASS = "allclass";
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    @BindView(R.id.txt_select_grade)
    TextView txt_select_grade;
    @BindView(R.id.txt_clear_all)
    TextView txtClearAll;
    /**
     * Latest request from the per-tab loaders. onStop cancels it, and each loader's onFailure
     * checks isCanceled, so a cancelled call leaves the views alone.
     */
    private Call<SchoolChannelResponse> appApi;
    private Call<GradeListResponse> allgradecall;
    /**
     * Child indexes as this class uses them: 0 is shown when a request starts, 1 holds today's
     * list, 2 holds the upcoming and past list, 3 holds the empty or error text, and 4 is shown
     * after a reset or a schedule failure.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    /**
     * The single in-flight InitAllMeetings request. A new call cancels this one first, so a late
     * response for an older grade, section or tab cannot overwrite the list.
     */
    private Call<SchoolChannelResponse> appAllApi;
    /**
     * Backing lists handed straight to the popup's ArrayAdapter. The item click handler indexes
     * them by position, so they must hold the same contents between building the popup and the
     * click.
     */
    ArrayList<String> gradeList=new ArrayList<>();
    ArrayList<String> classList=new ArrayList<>();
    /**
     * Schedule rows from ApiCall, null until that response succeeds. The GRADE and CLASS popups
     * only get an adapter when this list is non-empty.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    /**
     * School grade list from AllGradesApiCall, null until that response succeeds. Each entry
     * carries a grade id and its class list of section ids.
     */
    private List<GradeBean> allGradeBeans;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // the previously inflated view is detached from its old parent before reuse
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            // If inflation throws InflateException, the exception is swallowed and the previous
            // view, or null, is bound instead.
            view = inflater.inflate(R.layout.fragment_meeting, container, false);
        } catch (InflateException e) {
        }

        // Binding runs after every inflation, so the bound fields always refer to the widgets of
        // the view returned below.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The casts require a HomeActivity host. The titles and the reload hook are set before
        // Init, so onReload can reach this fragment as soon as the first requests are sent.
        if (getActivity() != null) {

            ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
            ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.online_classroom));

            ((HomeActivity) getActivity()).setOnReloadListner(MeetingFragment.this);
            // The permission chain is checked link by link. If the teacher, the permissions or the
            // teacher modules are missing, isCreateMeetings keeps its field default of true.
            CREDENTIAL.ResultBean resultBean = SmartClassApp.getInstance().getTeacher();

            if(resultBean!=null&&resultBean.getUserPermissions()!=null&&resultBean.getUserPermissions().getTeacherModules()!=null) {
                isCreateMeetings = resultBean.getUserPermissions().getTeacherModules().isCreateOnlineClass();
            }

            Init();
        }
    }

    private boolean isCreateMeetings=true;

    /**
     * Init is called from both onActivityCreated and onResume, so on first display it runs twice.
     * Each run reapplies the button state, recomputes the date window, replaces both group
     * listeners and sends the schedule, grade-list and meeting requests again.
     */
    private void Init() {

        if(isCreateMeetings)
        {
            fab_add_meeting.setClickable(true);
            fab_add_meeting.setAlpha(1.0f);
        }
        else
        {
            fab_add_meeting.setClickable(false);
            // With alpha 0 the button is invisible but its visibility flag is unchanged, so it
            // still takes up its place in the layout. Clickable false keeps taps from reaching the
            // click handler.
            fab_add_meeting.setAlpha(0.0f);

        }


        try {
            // firstDate is the first day of the current month
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);

            Calendar first = Calendar.getInstance();
            first.set(Calendar.MONTH, month);
            first.set(Calendar.DAY_OF_MONTH, 1);
            first.set(Calendar.YEAR, year);
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            firstDate = format.format(first.getTime());

            format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(firstDate);

            Calendar last = Calendar.getInstance();
            last.setTime(date);
            last.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

            lastDate=DateFunction.get30DayAfterDate();

            System.out.println("FDATE = " + firstDate + ", LDATE = " + lastDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The me and other modes draw grades and sections from different sources (the schedule
        // versus the school grade list). Switching modes therefore resets any picked grade and
        // section before reloading. Both branches do the same thing; only the later filtering
        // reads which toggle is on.
        sg_Meetings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_me) {
                    clearAll();
                    InitAllMeetings();

                } else if (checkedId == R.id.rb_other) {
                    clearAll();
                    InitAllMeetings();
                }
            }
        });


        // Each time tab installs a fresh adapter, sets its layout manager and shows its list child
        // before the reload. InitAllMeetings later checks which tab is on when its response
        // arrives and rebuilds that adapter once more.
        sgClassmeetings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_today) {
                    todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerToday_meeting.setAdapter(todayMeetingAdapter);
                    recyclerToday_meeting.setVisibility(View.VISIBLE);
                    recyclerToday_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                    viewAnimator.setDisplayedChild(1);
                    // The reload is started after clearAll, so the request is sent with the grade
                    // and section ids that match the reset labels.
                    clearAll();
                    InitAllMeetings();
                } else if (checkedId == R.id.rb_upcoming) {
                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                    recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                    recyclerUpcoming_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                    viewAnimator.setDisplayedChild(2);
                    clearAll();
                    InitAllMeetings();
                } else if (checkedId == R.id.rb_past) {
                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                    recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                    recyclerUpcoming_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                    viewAnimator.setDisplayedChild(2);
                    clearAll();
                    InitAllMeetings();
                }
            }
        });

        // The three requests are asynchronous. teacherBeans and allGradeBeans may arrive in either
        // order, and possibly after the meetings, so the drop-downs have nothing to list until
        // their own responses have landed.
        ApiCall();
        AllGradesApiCall();
        InitAllMeetings();

        // On the first Init both ids are null and this block is skipped. Once clearAll or a pick
        // has set them, one more InitAllMeetings is sent for the checked tab, and it cancels the
        // request started just above.
        if (classId != null && gradeId != null) {
            if (rb_today.isChecked()) {
                InitAllMeetings();
            }
            if (rb_upcoming.isChecked()) {
                InitAllMeetings();
            }
            if (rb_past.isChecked()) {
                InitAllMeetings();
            }
        }
    }

    /**
     * The add button opens the create screen; the grade and section rows open a drop-down in the
     * mode that matches the me/other toggle; clear-all resets the filters. If neither toggle is
     * checked, the grade and section rows do nothing.
     */
    @OnClick({R.id.fab_add_meeting, R.id.linear_Grade, R.id.linear_Section, R.id.txt_clear_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_add_meeting:
                Intent intent = new Intent(getActivity(), CreateMeetingActivity.class);
                // Request code 877 is matched in onActivityResult, which reloads the checked tab
                // when the create screen returns OK.
                startActivityForResult(intent, 877);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                break;
            case R.id.linear_Grade:

                if (rb_me.isChecked()) {
                    show_drop_down_to_select_option(linearGrade, GRADE);
                } else if (rb_other.isChecked()) {
                    show_drop_down_to_select_option(linearGrade, ALLGRADE);
                }
                break;

            case R.id.linear_Section:

                if (rb_me.isChecked()) {
                    show_drop_down_to_select_option(linearSection, CLASS);
                } else if (rb_other.isChecked()) {
                    show_drop_down_to_select_option(linearSection, ALLCLASS);
                }
                break;
            case R.id.txt_clear_all:
                // Clear-all only resets the labels and ids and shows animator child 4. It does not
                // send a new request; the next tab change, refresh or pick does.
                clearAll();
                break;
        }
    }


    /*
    Popup to pick a grade or a section
     */
    private void show_drop_down_to_select_option(RelativeLayout layout, final String which) {
        // A new popup is made for every tap. The chosen mode fills gradeList or classList in place
        // and wraps that same list in an ArrayAdapter, so positions in the click handler below
        // refer to the list as it is built here. If the mode's source is null or empty, no adapter
        // is set.
        listPopupWindow = new ListPopupWindow(getActivity());
        if (which.equals(GRADE)) {

            // Grade ids are taken from the teacher's schedule, with duplicates dropped and
            // schedule order kept; this mode does not sort. Example: schedule rows with grades B,
            // A, B give the list [B, A].
            if (teacherBeans != null && teacherBeans.size() > 0) {

                gradeList.clear();
                for (int i = 0; i < teacherBeans.size(); i++) {
                    if (!gradeList.contains(teacherBeans.get(i).getGradeId())) {
                        gradeList.add(teacherBeans.get(i).getGradeId());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),
                        R.layout.list_dropdown_item, gradeList));
            }
        } else if (which.equals(ALLGRADE)) {


            // School-wide grade ids are deduplicated and then sorted ignoring case. Example: [b,
            // A, b, C] becomes [A, b, C].
            if (allGradeBeans != null && allGradeBeans.size() > 0) {

                gradeList.clear();
                for (int i = 0; i < allGradeBeans.size(); i++) {
                    if (!gradeList.contains(allGradeBeans.get(i).getGradeId())) {
                        gradeList.add(allGradeBeans.get(i).getGradeId());
                    }
                }


                if(gradeList!=null&&gradeList.size()>0) {
                    Collections.sort(gradeList, new Comparator<String>() {
                        public int compare(String v1, String v2) {
                            return v1.compareToIgnoreCase(v2);
                        }
                    });
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),
                        R.layout.list_dropdown_item, gradeList));
            }

        } else if (which.equals(CLASS)) {
            // Sections come only from schedule rows whose grade id equals txtGrade's text exactly,
            // with null sections skipped and duplicates dropped, then a case-insensitive sort. If
            // the label holds no matching grade id, the list ends up empty.
            if (teacherBeans != null && teacherBeans.size() > 0) {

                classList.clear();
                for (int i = 0; i < teacherBeans.size(); i++) {

                        if(txtGrade.getText().toString().equals(teacherBeans.get(i).getGradeId())) {

                            if (teacherBeans.get(i).getSectionId() != null) {
                                if (!classList.contains(teacherBeans.get(i).getSectionId())) {
                                    classList.add(teacherBeans.get(i).getSectionId());
                                }
                            }
                        }


                }

                if(classList!=null&&classList.size()>0) {
                    Collections.sort(classList, new Comparator<String>() {
                        public int compare(String v1, String v2) {
                            return v1.compareToIgnoreCase(v2);
                        }
                    });
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),
                        R.layout.list_dropdown_item, classList));

            }

        } else if (which.equals(ALLCLASS)) {

            if (allGradeBeans != null && allGradeBeans.size() > 0) {

                // In other-staff mode a grade must be chosen first. While the label still shows
                // the select-grade text, a toast appears and the method returns before the popup
                // is shown.
                if(txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label)))
                {
                    Toast.makeText(getActivity(),getString(R.string.please_select_grade),Toast.LENGTH_SHORT).show();
                    return;
                }

                    // Sections are gathered from every grade-list entry whose id matches
                    // txtGrade's text. This list is not sorted, so it keeps the order in which the
                    // entries supply their sections.
                    classList.clear();
                    for (int j = 0; j < allGradeBeans.size(); j++) {

                        if (txtGrade.getText().toString().equals(allGradeBeans.get(j).getGradeId())) {
                            // The contains check compares a section-id list against a list of
                            // strings, so it never matches. Each section id of the grade is added
                            // once, in the order it comes, across entries with the same grade id.
                            if (!classList.contains(allGradeBeans.get(j).getClassList())) {

                                for (int i = 0; i < allGradeBeans.get(j).getClassList().size(); i++) {
                                    if (!classList.contains(allGradeBeans.get(j).getClassList().get(i).getSectionId())) {
                                        classList.add(allGradeBeans.get(j).getClassList().get(i).getSectionId());
                                    }
                                }

                            }
                        }

                    }


                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),
                        R.layout.list_dropdown_item, classList));
            }
        }
        // The popup opens anchored to the tapped row and sized to its content. Modal mode makes it
        // take focus, so an outside tap closes it instead of reaching the views beneath.
        listPopupWindow.setAnchorView(layout);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        // The mode key is final, so the handler sees the mode the popup was opened with, even if
        // the toggle changes while the popup is open.
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (which.equals(GRADE)) {

                    // Picking a grade shows the chosen id, clears the section label and classId,
                    // and resolves gradeId from the schedule. No reload happens here; the list
                    // refreshes only after a section is chosen.
                    if (teacherBeans != null && teacherBeans.size() > 0) {

                            txtGrade.setText(gradeList.get(position));
                        txtClass.setText("Select Section");
                        classId = "";
                            gradeId=SmartClassApp.getInstance().getGradeId(teacherBeans,txtGrade.getText().toString());
                    }

                } else if (which.equals(ALLGRADE)) {

                    if (allGradeBeans != null && allGradeBeans.size() > 0) {
                        txtClass.setText(getString(R.string.select_class_label));
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText("Select Section");
                        classId = "";
                        // In this mode gradeId is resolved against allGradeBeans, the same source
                        // the list was built from, through getGradeIds rather than getGradeId.
                        gradeId=SmartClassApp.getInstance().getGradeIds(allGradeBeans,txtGrade.getText().toString());
                    }

                } else if (which.equals(CLASS)) {
                    if (teacherBeans != null && teacherBeans.size() > 0) {

                        txtClass.setText(classList.get(position));
                        // classId is looked up from the grade text and the section text together.
                        // The warnings below only inform the user; the meeting reload after them
                        // runs either way, with whatever ids are set.
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());



                            if (gradeId.isEmpty()) {
                                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                            } else if (classId.isEmpty()) {
                                Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                            }



                    }

                    // All three branches send the same request; the checked tab is read again
                    // inside the response to decide how the results are filtered and shown.
                    if (rb_today.isChecked()) {
                        InitAllMeetings();
                    }
                    if (rb_upcoming.isChecked()) {
                        InitAllMeetings();
                    }
                    if (rb_past.isChecked()) {
                        InitAllMeetings();
                    }

                } else if (which.equals(ALLCLASS)) {

                    if (allGradeBeans != null && allGradeBeans.size() > 0) {


                        txtClass.setText(classList.get(position));

                        // In other-staff mode the section id is resolved from the school grade
                        // list by getClassIds, using the same grade and section texts as in the
                        // schedule case.
                        classId = SmartClassApp.getInstance().getClassIds(allGradeBeans, txtGrade.getText().toString(), txtClass.getText().toString());

                            if (gradeId.isEmpty()) {
                                Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                            } else if (classId.isEmpty()) {
                                Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                            }


                    }

                    if (rb_today.isChecked()) {
                        InitAllMeetings();
                    }
                    if (rb_upcoming.isChecked()) {
                        InitAllMeetings();
                    }
                    if (rb_past.isChecked()) {
                        InitAllMeetings();
                    }
                }


                // The popup is dismissed only after the labels, the ids and any reload have been
                // handled.
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }



    @Override
    public void onRefresh() {

        // The checked tab's recycler is shown and the other hidden before reloading. Today uses
        // the today recycler; upcoming and past share the upcoming recycler. With no tab checked,
        // nothing happens.
        if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_today) {
            recyclerToday_meeting.setVisibility(View.VISIBLE);
            recyclerUpcoming_meeting.setVisibility(View.GONE);
            InitAllMeetings();
        } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_upcoming) {
            recyclerToday_meeting.setVisibility(View.GONE);
            recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
            InitAllMeetings();
        } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_past) {
            recyclerToday_meeting.setVisibility(View.GONE);
            recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
            InitAllMeetings();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 285 hands the returned api extra to onReload. Code 877, from the create screen,
        // reloads the checked tab the same way onRefresh does. Other codes, and results other than
        // OK, are ignored.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            onReload(data.getStringExtra("api"));
        } else if (requestCode == 877 && resultCode == Activity.RESULT_OK) {

            if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_today) {
                recyclerToday_meeting.setVisibility(View.VISIBLE);
                recyclerUpcoming_meeting.setVisibility(View.GONE);
                InitAllMeetings();
            } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                recyclerToday_meeting.setVisibility(View.GONE);
                recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                InitAllMeetings();
            } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_past) {
                recyclerToday_meeting.setVisibility(View.GONE);
                recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                InitAllMeetings();
            }

        }
    }

    @Override
    public void onReload(String api) {
        // Reloads happen only while the fragment is visible and only for the class_Activity
        // signal, matched ignoring case. Any other value causes no reload.
        if (api != null) {

            if (isVisible()) {
                if (api.equalsIgnoreCase("class_Activity")) {
                    if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_today) {
                        recyclerToday_meeting.setVisibility(View.VISIBLE);
                        recyclerUpcoming_meeting.setVisibility(View.GONE);
                        InitAllMeetings();
                    } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                        recyclerToday_meeting.setVisibility(View.GONE);
                        recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                        InitAllMeetings();
                    } else if (sgClassmeetings.getCheckedRadioButtonId() == R.id.rb_past) {
                        recyclerToday_meeting.setVisibility(View.GONE);
                        recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                        InitAllMeetings();
                    }
                } else if (api.equalsIgnoreCase("api_delete_events")) {

                }
            }
        }
    }

    private void clearAll() {

        // If both labels already show their select text, nothing changes: the ids keep their
        // current values, which are still null before the first pick. Otherwise both labels go
        // back to select text, both ids become empty strings and animator child 4 is shown.
        if (txtClass.getText().toString().equals(getString(R.string.select_class_label)) && txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {

        } else {
            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            gradeId = "";
            classId = "";

            viewAnimator.setDisplayedChild(4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reruns Init, so the listeners are installed again and the schedule, grade
        // list and meetings are all fetched again.
        Init();

        // Once both ids have been set, one extra request goes out for the checked tab. Its
        // InitAllMeetings call cancels the one Init just started.
        if (classId != null && gradeId != null) {
            if (rb_today.isChecked()) {
                InitAllMeetings();
            }
            if (rb_upcoming.isChecked()) {
                InitAllMeetings();
            }
            if (rb_past.isChecked()) {
                InitAllMeetings();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the request held in appApi. The cancelled call's onFailure sees isCanceled and
        // leaves the views untouched.
        if (appApi != null) {
            appApi.cancel();
        }
    }

    Call<TeacherClassScheduleModel> call;

    private void ApiCall() {

        // entity is assigned before the request is enqueued, so it is already set when Init calls
        // AllGradesApiCall right after this method returns.
        entity = SmartClassApp.getInstance().getTeacher();
        String formattedDate = Utility.getshortCurrentDate();

        // The schedule is requested for today's short date, the teacher's school, school year and
        // staff id. The response fills teacherBeans, which the GRADE and CLASS drop-downs read.
        call  = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(formattedDate, entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, retrofit2.Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            teacherBeans = response.body().getResult();

                            // When bean is non-null, its grade and section ids are turned into
                            // display names through the schedule that was just received, and those
                            // names are written to the labels.
                            if(bean!=null)
                            {
                                txtGrade.setText(SmartClassApp.getInstance().getGradeName(teacherBeans,bean.getGradeId()));
                                txtClass.setText(SmartClassApp.getInstance().getClassName(teacherBeans,bean.getGradeId(),bean.getSectionId()));
                            }



                        } else {
                            // A false status flag shows animator child 4 without any message. The
                            // HTTP-error branch below also shows child 4, but then parses the
                            // server's error and shows it.
                            viewAnimator.setDisplayedChild(4);
                        }

                    } else {
                        if (getActivity() != null) {
                            viewAnimator.setDisplayedChild(4);
                            APIError message = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                            Utility.error(getActivity(), message.message());
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        Utility.showSnackBar(recyclerToday_meeting, getString(R.string.somethingwrong));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // This call is kept in its own field rather than appApi, so onStop does not cancel
                // it. When it does fail, the no-internet snackbar and child 4 are shown.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        System.out.println(t.getMessage());
                        Utility.showSnackBar(recyclerToday_meeting, App_Constants.NO_INTERNET);

                        viewAnimator.setDisplayedChild(4);
                    }
                }
            }
        });
    }

    private void InitTodayEvent() {
        // Requests the teacher's own meetings (staff id included) for the firstDate to lastDate
        // window. The response keeps only events whose staff email matches the teacher's, ignoring
        // case, and whose start date is today.
        viewAnimator.setDisplayedChild(0);

        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();

        appApi = SmartClassApp.getInstance().getApi().getClassMeetings(classId, gradeId, firstDate, lastDate, "EVENT", entity.getSchoolId(), SmartClassApp.getInstance().getTeacher().getSchoolYear(), entity.getStaffId());
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            // On a true status a fresh adapter and the list child are put in place
                            // before filtering. If nothing passes the filter, the view then
                            // switches to child 3 with the no-data text.
                            todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerToday_meeting.setAdapter(todayMeetingAdapter);
                            recyclerToday_meeting.setVisibility(View.VISIBLE);
                            recyclerToday_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                            viewAnimator.setDisplayedChild(1);
                            txt_empty.setVisibility(View.GONE);

                            List<EventNotificationBean> eventNotificationBeans = response.body().getResult();

                            List<EventNotificationBean> eventList = new ArrayList<>();
                            List<String> monthsList = new ArrayList<>();

                            if (eventNotificationBeans != null && eventNotificationBeans.size() > 0) {
                                for (int i = 0; i < eventNotificationBeans.size(); i++) {
                                    EventNotificationBean notificationBean = eventNotificationBeans.get(i);
                                    // The staff email is compared ignoring case. A null staff
                                    // email throws here, which jumps to the catch below and shows
                                    // the generic error instead of a list.
                                    if (notificationBean.getStaffEmailId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getEmailId())) {
                                        if (notificationBean.getEventNotificationStartDate() != null) {
                                            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
                                            // Both sides are parsed with the same day-only
                                            // pattern, so only the calendar date is compared. An
                                            // event dated today is kept whatever its start time.
                                            if (dtf.parseDateTime(notificationBean.getEventNotificationStartDate()).isEqual(dtf.parseDateTime(SmartClassApp.getInstance().currentDate()))) {
                                                eventList.add(notificationBean);
                                            }
                                        }
                                    }
                                }
                                if (eventList.size() > 0) {


                                    viewAnimator.setDisplayedChild(1);

                                    todayMeetingAdapter.addItems(eventList);
                                } else {
                                    Utility.hideProgress();
                                    viewAnimator.setDisplayedChild(3);

                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                }


                            } else {
                                // A null or empty result and a false status both end the same way:
                                // an empty adapter is installed and the no-data text is shown over
                                // child 3.
                                Utility.hideProgress();
                                viewAnimator.setDisplayedChild(3);

                                todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                                recyclerToday_meeting.setAdapter(todayMeetingAdapter);

                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Utility.hideProgress();
                            viewAnimator.setDisplayedChild(3);

                            todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerToday_meeting.setAdapter(todayMeetingAdapter);

                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // An HTTP error shows the server message parsed by APIError in txt_empty.
                        // This branch is skipped when the fragment is no longer attached.
                        if (getActivity() != null) {
                            Utility.hideProgress();
                            viewAnimator.setDisplayedChild(3);

                            APIError message = APIError.parseError(response, getActivity(), "class_Activity");


                            todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerToday_meeting.setAdapter(todayMeetingAdapter);

                            txt_empty.setText(message.message());
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    viewAnimator.setDisplayedChild(3);

                    todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerToday_meeting.setAdapter(todayMeetingAdapter);

                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);

                }

                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {

                // A cancelled call, as from onStop, stays silent. Any other failure resets the
                // today adapter and shows the no-internet text.
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    viewAnimator.setDisplayedChild(3);

                    todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerToday_meeting.setAdapter(todayMeetingAdapter);

                    txt_empty.setText(App_Constants.NO_INTERNET);

                    txt_empty.setVisibility(View.VISIBLE);
                }

            }
        });

    }


    private void InitUpcomingEvent() {
        viewAnimator.setDisplayedChild(0);

        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        // Requests the teacher's own meetings from today's short date, with a null end date. The
        // response keeps the teacher's events dated after today, grouped under month headers.
        appApi = SmartClassApp.getInstance().getApi().getClassMeetings(classId, gradeId, Utility.getshortCurrentDate(), null, "EVENT", entity.getSchoolId(), SmartClassApp.getInstance().getTeacher().getSchoolYear(), entity.getStaffId());
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                            recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                            recyclerToday_meeting.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);
                            List<EventNotificationBean> eventNotificationBeans = response.body().getResult();
                            List<EventNotificationBean> eventList = new ArrayList<>();
                            List<String> monthsList = new ArrayList<>();


                            if (eventNotificationBeans != null && eventNotificationBeans.size() > 0) {

                                try {

                                    // There are two sorts, relying on Collections.sort being
                                    // stable. The first orders by start time, latest first; the
                                    // second orders by start date, earliest first, and keeps the
                                    // time order within each date. Example: day2 at 09:00, day2 at
                                    // 14:00 and day1 at 10:00 end as day1 10:00, day2 14:00, day2
                                    // 09:00.
                                    Collections.sort(eventNotificationBeans, new Comparator<EventNotificationBean>() {
                                        @Override
                                        public int compare(EventNotificationBean l, EventNotificationBean r) {
                                            // The comparator writes 00:00:00 into any compared
                                            // event that has an empty or null start time. The
                                            // event itself is changed, not just the comparison.
                                            if (r.getEventNotificationStartTime() == null || r.getEventNotificationStartTime().isEmpty()) {
                                                r.setEventNotificationStartTime("00:00:00");
                                            }
                                            if (l.getEventNotificationStartTime() == null || l.getEventNotificationStartTime().isEmpty()) {
                                                l.setEventNotificationStartTime("00:00:00");
                                            }
                                            // Collections.sort() sorts from lowest to highest, so this is a descending sort
                                            SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
                                            try {
                                                Date date1 = f.parse(r.getEventNotificationStartTime());
                                                Date date2 = f.parse(l.getEventNotificationStartTime());
                                                return date1.compareTo(date2);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            return 0;
                                        }
                                    });
                                    Collections.sort(eventNotificationBeans, new Comparator<EventNotificationBean>() {
                                        @Override
                                        public int compare(EventNotificationBean l, EventNotificationBean r) {
                                            // A pair where either date is null compares as equal,
                                            // so undated events are not moved against the others
                                            // by this pass.
                                            if (r.getEventNotificationStartDate() != null && l.getEventNotificationStartDate() != null) {
                                                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                                                try {
                                                    Date date1 = f.parse(l.getEventNotificationStartDate());
                                                    Date date2 = f.parse(r.getEventNotificationStartDate());
                                                    return date1.compareTo(date2);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            return 0;

                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                for (int i = 0; i < eventNotificationBeans.size(); i++) {
                                    EventNotificationBean notificationBean = eventNotificationBeans.get(i);

                                    if (notificationBean.getStaffEmailId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getEmailId())) {
                                        if (notificationBean.getEventNotificationStartDate() != null) {
                                            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");

                                            if (dtf.parseDateTime(notificationBean.getEventNotificationStartDate()).isAfter(dtf.parseDateTime(SmartClassApp.getInstance().currentDate()))) {

                                                // The start date is reformatted as day, full month
                                                // name and year, then split on spaces. split[1] and
                                                // split[2] form the month-year key. If an event's
                                                // converted date does not yield at least three
                                                // parts, that event is left out entirely.
                                                String dateStr = DateFunction.ConvertDate(notificationBean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                                if (dateStr.contains(" ")) {
                                                    String[] split = dateStr.split(" ");
                                                    if (split.length > 2) {
                                                        String month = split[1];
                                                        String year = split[2];

                                                        // The first event of each month-year adds a header
                                                        // bean (type 1, carrying the month text) and then
                                                        // the event; later events of that month add only
                                                        // themselves. Because the list was sorted by date,
                                                        // each month's events follow their single header.
                                                        // Example: two events in one month and one in the
                                                        // next give header, event, event, header, event.
                                                        if (!monthsList.contains(month + " " + year)) {
                                                            monthsList.add(month + " " + year);
                                                            EventNotificationBean bean = new EventNotificationBean();
                                                            bean.setEventNotificationStartDate(notificationBean.getEventNotificationStartDate());
                                                            bean.setType(1);
                                                            bean.setMonth(month + " " + year);
                                                            eventList.add(bean);
                                                        }
                                                        eventList.add(notificationBean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // A header is only ever added together with an event, so a
                                // non-empty list always holds at least one meeting. It fills the
                                // adapter and shows child 2; otherwise the no-data text and child
                                // 3 are shown.
                                if (eventList.size() > 0) {
                                    upcomingMeetingAdapter.addItems(eventList);
                                    viewAnimator.setDisplayedChild(2);
                                } else {
                                    txt_empty.setText(getString(R.string.no_data));

                                    txt_empty.setVisibility(View.VISIBLE);
                                    viewAnimator.setDisplayedChild(3);
                                }

                            } else {
                                viewAnimator.setDisplayedChild(3);
                                upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                                recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewAnimator.setDisplayedChild(3);
                            upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // An HTTP error puts the parsed server message in txt_empty over an empty
                        // adapter.
                        viewAnimator.setDisplayedChild(3);

                        APIError message = APIError.parseError(response, getActivity(), "class_Activity");


                        upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                        recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                        txt_empty.setText(message.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        viewAnimator.setDisplayedChild(3);

                        upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                        recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                        txt_empty.setText(getString(R.string.somethingwrong));
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                }

                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {

                // Unless the call was cancelled, a failure resets the upcoming adapter and shows
                // the no-internet text over child 3.
                if (!call.isCanceled()) {

                    viewAnimator.setDisplayedChild(3);


                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                    Utility.hideProgress();

                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void InitPastEvent() {
        viewAnimator.setDisplayedChild(0);

        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();

        // Requests the teacher's own meetings from Utility.get30shortDate up to today's short
        // date. The response keeps events dated before today, grouped by month, with the newest
        // dates first.
        appApi = SmartClassApp.getInstance().getApi().getClassMeetings(classId, gradeId, Utility.get30shortDate(), Utility.getshortCurrentDate(), "EVENT", entity.getSchoolId(), SmartClassApp.getInstance().getTeacher().getSchoolYear(), entity.getStaffId());
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                            recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                            recyclerToday_meeting.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);
                            List<EventNotificationBean> eventNotificationBeans = response.body().getResult();
                            List<EventNotificationBean> eventList = new ArrayList<>();
                            List<String> monthsList = new ArrayList<>();

                            if (eventNotificationBeans != null && eventNotificationBeans.size() > 0) {

                                try {

                                    Collections.sort(eventNotificationBeans, new Comparator<EventNotificationBean>() {
                                        @Override
                                        public int compare(EventNotificationBean l, EventNotificationBean r) {
                                            if (r.getEventNotificationStartTime() == null || r.getEventNotificationStartTime().isEmpty()) {
                                                r.setEventNotificationStartTime("00:00:00");
                                            }
                                            if (l.getEventNotificationStartTime() == null || l.getEventNotificationStartTime().isEmpty()) {
                                                l.setEventNotificationStartTime("00:00:00");
                                            }
                                            // Collections.sort() sorts from lowest to highest, so this is a descending sort
                                            SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
                                            try {
                                                Date date1 = f.parse(r.getEventNotificationStartTime());
                                                Date date2 = f.parse(l.getEventNotificationStartTime());
                                                return date1.compareTo(date2);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            return 0;
                                        }
                                    });
                                    // Compared with the upcoming sort, l and r are swapped here,
                                    // so the newest date comes first. The stable sort keeps the
                                    // latest-time-first order from the first pass within each
                                    // date. Example: events on day 3 and day 1 of a month list day
                                    // 3 first.
                                    Collections.sort(eventNotificationBeans, new Comparator<EventNotificationBean>() {
                                        @Override
                                        public int compare(EventNotificationBean l, EventNotificationBean r) {
                                            if (l.getEventNotificationStartDate() != null && r.getEventNotificationStartDate() != null) {
                                                // Collections.sort() sorts from lowest to highest, so this is a descending sort
                                                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                                                try {
                                                    Date date1 = f.parse(r.getEventNotificationStartDate());
                                                    Date date2 = f.parse(l.getEventNotificationStartDate());
                                                    return date1.compareTo(date2);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            return 0;
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                for (int i = 0; i < eventNotificationBeans.size(); i++) {
                                    EventNotificationBean notificationBean = eventNotificationBeans.get(i);
                                    if (notificationBean.getStaffEmailId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getEmailId())) {
                                        if (notificationBean.getEventNotificationStartDate() != null) {
                                            //current date is after the specified one.
                                            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
                                            // isBefore leaves out today's own meetings, and the
                                            // upcoming loader's isAfter leaves them out too, so
                                            // neither of these lists ever shows an event dated
                                            // today.
                                            if (dtf.parseDateTime(notificationBean.getEventNotificationStartDate()).isBefore(dtf.parseDateTime(SmartClassApp.getInstance().currentDate()))) {

                                                String dateStr = DateFunction.ConvertDate(notificationBean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                                if (dateStr.contains(" ")) {
                                                    String[] split = dateStr.split(" ");
                                                    if (split.length > 2) {
                                                        String month = split[1];
                                                        String year = split[2];

                                                        if (!monthsList.contains(month + " " + year)) {
                                                            monthsList.add(month + " " + year);
                                                            EventNotificationBean bean = new EventNotificationBean();
                                                            bean.setEventNotificationStartDate(notificationBean.getEventNotificationStartDate());
                                                            bean.setType(1);
                                                            bean.setMonth(month + " " + year);
                                                            eventList.add(bean);
                                                        }
                                                        eventList.add(notificationBean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Headers are only added with an event, so a non-empty list always
                                // shows at least one meeting on child 2; an empty one shows the
                                // no-data text on child 3.
                                if (eventList.size() > 0) {
                                    upcomingMeetingAdapter.addItems(eventList);

                                    viewAnimator.setDisplayedChild(2);
                                } else {
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                    viewAnimator.setDisplayedChild(3);
                                }

                            } else {
                                viewAnimator.setDisplayedChild(3);
                                upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                                recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewAnimator.setDisplayedChild(3);
                            upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        viewAnimator.setDisplayedChild(3);

                        // An HTTP error shows the server message parsed by APIError in txt_empty
                        // over a fresh, empty upcoming adapter.
                        APIError message = APIError.parseError(response, getActivity(), "class_Activity");


                        upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                        recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                        txt_empty.setText(message.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                    viewAnimator.setDisplayedChild(3);
                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);

                }

                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(3);

                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                    Utility.hideProgress();

                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void InitAllMeetings() {
        // Requests all of the school's meetings in the firstDate to lastDate window, sending
        // classId and gradeId but no staff id. The response is then filtered in the app by tab, by
        // conference subtype and by the me/other toggle.
        viewAnimator.setDisplayedChild(0);

        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        // Only the newest request may update the list. The cancelled call reports through
        // onFailure, which checks isCanceled and does nothing.
        if (appAllApi != null) {
            appAllApi.cancel();
        }
        appAllApi = SmartClassApp.getInstance().getApi().getAllClassMeetings(classId, gradeId, firstDate, lastDate, "EVENT", entity.getSchoolId(), SmartClassApp.getInstance().getTeacher().getSchoolYear());
        appAllApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            // The tab is read when the response arrives, not when the request was
                            // sent, so the same response type serves all three tabs.
                            if (rb_today.isChecked()) {
                                todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                                recyclerToday_meeting.setAdapter(todayMeetingAdapter);
                                recyclerToday_meeting.setVisibility(View.VISIBLE);
                                recyclerUpcoming_meeting.setVisibility(View.GONE);
                                recyclerToday_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                                viewAnimator.setDisplayedChild(1);
                                txt_empty.setVisibility(View.GONE);
                                List<EventNotificationBean> eventNotificationBeans = response.body().getResult();

                                List<EventNotificationBean> eventList = new ArrayList<>();
                                List<String> monthsList = new ArrayList<>();

                                // An empty result list ends on the no-data message below.
                                if (eventNotificationBeans != null) {
                                    for (int i = 0; i < eventNotificationBeans.size(); i++) {
                                        EventNotificationBean notificationBean = eventNotificationBeans.get(i);
                                        // Only events with subtype VIDEO_CONFERENCE_EVENT or
                                        // TELE_CONFERENCE_EVENT, in any letter case, are kept, and
                                        // only if their start date is today. Events with no
                                        // subtype or no start date are skipped.
                                        if (notificationBean.getEventSubType() != null) {
                                            if (notificationBean.getEventSubType().equalsIgnoreCase("VIDEO_CONFERENCE_EVENT") || notificationBean.getEventSubType().equalsIgnoreCase("TELE_CONFERENCE_EVENT")) {
                                                if (notificationBean.getEventNotificationStartDate() != null) {
                                                    DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
                                                    if (dtf.parseDateTime(notificationBean.getEventNotificationStartDate()).isEqual(dtf.parseDateTime(SmartClassApp.getInstance().currentDate()))) {
                                                        eventList.add(notificationBean);
                                                    }

                                                }
                                            }
                                        }
                                    }
                                    // filterMethodByusertype returns a new list. With rb_me
                                    // checked only the logged-in staff member's meetings remain;
                                    // otherwise only other staff members' meetings remain.
                                    eventList = filterMethodByusertype(rb_me.isChecked(), eventList);
                                    if (eventList.size() > 0) {


                                        viewAnimator.setDisplayedChild(1);

                                        todayMeetingAdapter.addItems(eventList);
                                    } else {
                                        Utility.hideProgress();
                                        viewAnimator.setDisplayedChild(3);

                                        txt_empty.setText(getString(R.string.no_data));
                                        txt_empty.setVisibility(View.VISIBLE);
                                    }


                                }


                            } else {
                                // The upcoming tab uses the same window as the request, but keeps
                                // only conference events dated after today. How far ahead the list
                                // reaches therefore depends on lastDate.
                                if (rb_upcoming.isChecked()) {
                                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                                    recyclerToday_meeting.setVisibility(View.GONE);
                                    recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                                    recyclerUpcoming_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    viewAnimator.setDisplayedChild(2);
                                    txt_empty.setVisibility(View.GONE);
                                    List<EventNotificationBean> eventNotificationBeans = response.body().getResult();
                                    List<EventNotificationBean> eventList = new ArrayList<>();
                                    List<String> monthsList = new ArrayList<>();


                                    if (eventNotificationBeans != null) {

                                        try {

                                            Collections.sort(eventNotificationBeans, new Comparator<EventNotificationBean>() {
                                                @Override
                                                public int compare(EventNotificationBean l, EventNotificationBean r) {
                                                    // Filling in 00:00:00 matters here, because the
                                                    // grouping loop skips events whose start time is
                                                    // null. An event that was compared is kept at
                                                    // midnight. A result with a single element is never
                                                    // compared, so a null time on it stays null and that
                                                    // event is dropped.
                                                    if (r.getEventNotificationStartTime() == null || r.getEventNotificationStartTime().isEmpty()) {
                                                        r.setEventNotificationStartTime("00:00:00");
                                                    }
                                                    if (l.getEventNotificationStartTime() == null || l.getEventNotificationStartTime().isEmpty()) {
                                                        l.setEventNotificationStartTime("00:00:00");
                                                    }
                                                    // Collections.sort() sorts from lowest to highest, so this is a descending sort
                                                    SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
                                                    try {
                                                        Date date1 = f.parse(r.getEventNotificationStartTime());
                                                        Date date2 = f.parse(l.getEventNotificationStartTime());
                                                        return date1.compareTo(date2);
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                    return 0;
                                                }
                                            });
                                            Collections.sort(eventNotificationBeans, new Comparator<EventNotificationBean>() {
                                                @Override
                                                public int compare(EventNotificationBean l, EventNotificationBean r) {
                                                    // A pair where either date is null compares as
                                                    // equal; otherwise dates run from earliest to
                                                    // latest.
                                                    if (r.getEventNotificationStartDate() != null && l.getEventNotificationStartDate() != null) {
                                                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                                                        try {
                                                            Date date1 = f.parse(l.getEventNotificationStartDate());
                                                            Date date2 = f.parse(r.getEventNotificationStartDate());
                                                            return date1.compareTo(date2);
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    return 0;

                                                }
                                            });

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        for (int i = 0; i < eventNotificationBeans.size(); i++) {
                                            EventNotificationBean notificationBean = eventNotificationBeans.get(i);

                                            if (notificationBean.getEventSubType() != null) {

                                                if (notificationBean.getEventSubType().equalsIgnoreCase("VIDEO_CONFERENCE_EVENT") || notificationBean.getEventSubType().equalsIgnoreCase("TELE_CONFERENCE_EVENT")) {
                                                    if (notificationBean.getEventNotificationStartDate() != null) {
                                                        // Besides the subtype and the start date, this tab
                                                        // requires a start time. Events still without one
                                                        // after sorting are dropped.
                                                        if (notificationBean.getEventNotificationStartTime() != null) {
                                                            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");

                                                            if (dtf.parseDateTime(notificationBean.getEventNotificationStartDate()).isAfter(dtf.parseDateTime(SmartClassApp.getInstance().currentDate()))) {

                                                                String dateStr = DateFunction.ConvertDate(notificationBean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                                                if (dateStr.contains(" ")) {
                                                                    String[] split = dateStr.split(" ");
                                                                    if (split.length > 2) {
                                                                        String month = split[1];
                                                                        String year = split[2];

                                                                        // Grouping works as in InitUpcomingEvent: a type-1
                                                                        // header bean for each new month-year key, followed
                                                                        // by that month's events in sorted order.
                                                                        if (!monthsList.contains(month + " " + year)) {
                                                                            monthsList.add(month + " " + year);
                                                                            EventNotificationBean bean = new EventNotificationBean();
                                                                            bean.setEventNotificationStartDate(notificationBean.getEventNotificationStartDate());
                                                                            bean.setType(1);
                                                                            bean.setMonth(month + " " + year);
                                                                            eventList.add(bean);
                                                                        }
                                                                        eventList.add(notificationBean);
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }

                                        }

                                        // The me/other filter runs after grouping, so header rows
                                        // go through filterMethodByusertype as well and stay only
                                        // if their staff id passes the same test as the events.
                                        eventList = filterMethodByusertype(rb_me.isChecked(), eventList);
                                        if (eventList.size() > 0) {
                                            upcomingMeetingAdapter.addItems(eventList);

                                            viewAnimator.setDisplayedChild(2);
                                        } else {
                                            txt_empty.setText(getString(R.string.no_data));

                                            txt_empty.setVisibility(View.VISIBLE);
                                            viewAnimator.setDisplayedChild(3);
                                        }

                                    }
                                } else if (rb_past.isChecked()) {
                                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);
                                    recyclerToday_meeting.setVisibility(View.GONE);
                                    recyclerUpcoming_meeting.setVisibility(View.VISIBLE);
                                    recyclerUpcoming_meeting.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    viewAnimator.setDisplayedChild(2);
                                    txt_empty.setVisibility(View.GONE);
                                    List<EventNotificationBean> eventNotificationBeans = response.body().getResult();
                                    List<EventNotificationBean> eventList = new ArrayList<>();
                                    List<String> monthsList = new ArrayList<>();


                                    if (eventNotificationBeans != null) {

                                        try {

                                            Collections.sort(eventNotificationBeans, new Comparator<EventNotificationBean>() {
                                                @Override
                                                public int compare(EventNotificationBean l, EventNotificationBean r) {
                                                    if (r.getEventNotificationStartTime() == null || r.getEventNotificationStartTime().isEmpty()) {
                                                        r.setEventNotificationStartTime("00:00:00");
                                                    }
                                                    if (l.getEventNotificationStartTime() == null || l.getEventNotificationStartTime().isEmpty()) {
                                                        l.setEventNotificationStartTime("00:00:00");
                                                    }
                                                    // Collections.sort() sorts from lowest to highest, so this is a descending sort
                                                    SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
                                                    try {
                                                        Date date1 = f.parse(r.getEventNotificationStartTime());
                                                        Date date2 = f.parse(l.getEventNotificationStartTime());
                                                        return date1.compareTo(date2);
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                    return 0;
                                                }
                                            });
                                            Collections.sort(eventNotificationBeans, new Comparator<EventNotificationBean>() {
                                                @Override
                                                public int compare(EventNotificationBean l, EventNotificationBean r) {
                                                    if (l.getEventNotificationStartDate() != null && r.getEventNotificationStartDate() != null) {
                                                        // Collections.sort() sorts from lowest to highest, so this is a descending sort
                                                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                                                        try {
                                                            Date date1 = f.parse(r.getEventNotificationStartDate());
                                                            Date date2 = f.parse(l.getEventNotificationStartDate());
                                                            return date1.compareTo(date2);
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    return 0;
                                                }
                                            });

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        for (int i = 0; i < eventNotificationBeans.size(); i++) {
                                            EventNotificationBean notificationBean = eventNotificationBeans.get(i);

                                            if (notificationBean.getEventSubType() != null) {
                                                if (notificationBean.getEventSubType().equalsIgnoreCase("VIDEO_CONFERENCE_EVENT") || notificationBean.getEventSubType().equalsIgnoreCase("TELE_CONFERENCE_EVENT")) {
                                                    if (notificationBean.getEventNotificationStartDate() != null) {
                                                        if (notificationBean.getEventNotificationStartTime() != null) {
                                                            //current date is after the specified one.
                                                            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
                                                            // Today's events fail isBefore and are excluded
                                                            // here; they appear only on the today tab.
                                                            if (dtf.parseDateTime(notificationBean.getEventNotificationStartDate()).isBefore(dtf.parseDateTime(SmartClassApp.getInstance().currentDate()))) {

                                                                String dateStr = DateFunction.ConvertDate(notificationBean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                                                if (dateStr.contains(" ")) {
                                                                    String[] split = dateStr.split(" ");
                                                                    if (split.length > 2) {
                                                                        String month = split[1];
                                                                        String year = split[2];

                                                                        if (!monthsList.contains(month + " " + year)) {
                                                                            monthsList.add(month + " " + year);
                                                                            EventNotificationBean bean = new EventNotificationBean();
                                                                            bean.setEventNotificationStartDate(notificationBean.getEventNotificationStartDate());
                                                                            bean.setType(1);
                                                                            bean.setMonth(month + " " + year);
                                                                            eventList.add(bean);
                                                                        }
                                                                        eventList.add(notificationBean);
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }

                                        // As with upcoming, header rows are filtered together with
                                        // events, so a month's header stays only if it passes the
                                        // staff-id test.
                                        eventList = filterMethodByusertype(rb_me.isChecked(), eventList);
                                        if (eventList.size() > 0) {
                                            upcomingMeetingAdapter.addItems(eventList);

                                            viewAnimator.setDisplayedChild(2);
                                        } else {
                                            txt_empty.setText(getString(R.string.no_data));

                                            txt_empty.setVisibility(View.VISIBLE);
                                            viewAnimator.setDisplayedChild(3);
                                        }
                                    }

                                } else {
                                    // With no time tab checked, both recyclers get empty adapters
                                    // and the no-data text is shown.
                                    Utility.hideProgress();
                                    viewAnimator.setDisplayedChild(3);

                                    todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                                    recyclerToday_meeting.setAdapter(todayMeetingAdapter);

                                    upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                                    recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            // A false status flag resets both adapters and shows the no-data text
                            // over child 3.
                            Utility.hideProgress();
                            viewAnimator.setDisplayedChild(3);

                            todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerToday_meeting.setAdapter(todayMeetingAdapter);

                            upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (getActivity() != null) {
                            Utility.hideProgress();
                            viewAnimator.setDisplayedChild(3);

                            // An HTTP error shows the parsed server message and resets both
                            // adapters; this branch is skipped when the fragment is detached.
                            APIError message = APIError.parseError(response, getActivity(), "class_Activity");


                            todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerToday_meeting.setAdapter(todayMeetingAdapter);

                            upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                            recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                            txt_empty.setText(message.message());
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Joda parse errors, a null body, a null subtype comparison and any other
                    // exception in the filtering loops all end here: both lists are emptied and
                    // the generic error text is shown.
                    if (getActivity() != null) {

                        Utility.hideProgress();
                        viewAnimator.setDisplayedChild(3);

                        todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                        recyclerToday_meeting.setAdapter(todayMeetingAdapter);

                        upcomingMeetingAdapter = new UpcomingMeetingAdapter(getActivity(), MeetingFragment.this);
                        recyclerUpcoming_meeting.setAdapter(upcomingMeetingAdapter);

                        txt_empty.setText(getString(R.string.somethingwrong));
                        txt_empty.setVisibility(View.VISIBLE);
                    }

                }

                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // Skipped when the fragment is detached or the call was cancelled. Only the today
                // adapter is replaced here, so the upcoming recycler keeps whichever adapter it
                // had.
                if (getActivity() != null) {
                    if (!call.isCanceled()) {

                        Utility.hideProgress();
                        viewAnimator.setDisplayedChild(3);

                        todayMeetingAdapter = new TodayMeetingAdapter(getActivity(), MeetingFragment.this);
                        recyclerToday_meeting.setAdapter(todayMeetingAdapter);

                        txt_empty.setText(App_Constants.NO_INTERNET);

                        txt_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    public List<EventNotificationBean> filterMethodByusertype(boolean ME, List<EventNotificationBean> list) {

        // Returns a new list and leaves the input untouched. Items with a null staff id are
        // dropped in both modes. Example: staff ids [S1, s1, S2, null] with own id S1 give [S1,
        // s1] when ME is true and [S2] otherwise.
        List<EventNotificationBean> filtered = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStaffId() != null) {
                if (ME) {
                    // The own id is read from getCredential().getResult(), which is a different
                    // accessor from the getTeacher() call the requests use; both are compared
                    // ignoring case.
                    if (list.get(i).getStaffId().equalsIgnoreCase(SmartClassApp.getInstance().getCredential().getResult().getStaffId())) {
                        filtered.add(list.get(i));
                    }

                } else {
                    if (!list.get(i).getStaffId().equalsIgnoreCase(SmartClassApp.getInstance().getCredential().getResult().getStaffId())) {
                        filtered.add(list.get(i));
                    }

                }
            }
        }
        return filtered;
    }



    /**
     * When non-null, ApiCall uses its grade and section ids to fill the grade and section labels
     * from the schedule.
     */
    EventNotificationBean bean;

    /**
     * Loads every grade of the school year into allGradeBeans for the "other" pickers. It uses
     * entity, so ApiCall must run first to set that field.
     */
    private void AllGradesApiCall() {
        allgradecall = SmartClassApp.getInstance().getApi().getGradeList(entity.getSchoolId(), entity.getSchoolYear());
        allgradecall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // allGradeBeans is only replaced on success. Until then it stays null,
                            // and the ALLGRADE and ALLCLASS popups get no adapter.
                            allGradeBeans = response.body().getResult();
                        } else {
                            // A false status shows the server's own message as a toast and leaves
                            // allGradeBeans unchanged.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP error is parsed by APIError under the teacher_class_schedule key
                        // and shown as a toast.
                        APIError message = APIError.parseError(response, getActivity(), "teacher_class_schedule");

                        Toast.makeText(getActivity(), message.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // This call is held only in allgradecall and onStop does not cancel it. A
                // cancelled call stays silent; any other failure shows the no-internet toast if
                // the fragment is attached.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // The view field outlives this callback, which is why onCreateView first detaches any
        // previous view from its old parent before reusing the field.
        super.onDestroyView();

    }
}
