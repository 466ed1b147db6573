/*
 * Shows a teacher today's pickup requests for one grade and section, split by a segmented toggle
 * into parent pickups and substitute pickups, and lets the teacher approve or reject a request. On
 * start ApiCall loads the teacher's schedule into teacherBeans, which feeds the grade and section
 * drop-downs. Choosing a section resolves gradeId and classId and fetches alerts for the checked
 * tab. The set…Alerts methods turn each alert's attribute list into a map and keep only alerts
 * whose approvalStatus is INITIATED. Local broadcasts, onResume, search clearing and successful
 * approvals all reload the checked tab through the same two fetch methods.
 */
package ca.elvenix.smartclass.leaveRequests;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import ca.elvenix.smartclass.counter.BadgeCountTracker;
import ca.elvenix.smartclass.incidents.model.ParentDetailsBean;
import ca.elvenix.smartclass.incidents.model.StudentCompleteDetailBean;
import ca.elvenix.smartclass.leaveRequests.adapter.StudentPickuplistAdapter;
import ca.elvenix.smartclass.leaveRequests.adapter.SubsitutePickupAdapter;
import ca.elvenix.smartclass.leaveRequests.model.AlertDetailsListResponse;
import ca.elvenix.smartclass.leaveRequests.model.AlertsDetailsModel;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetStudentProfileResponse;
import ca.elvenix.smartclass.server.GetStudentsList;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as HomeActivity's reload listener in onActivityCreated, but onReload and
 * onRefresh have empty bodies, so reloads happen only through the broadcast receiver, onResume,
 * the search box and the approve and reject callbacks.
 */
public class StudentPickupFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {


    /**
     * Static, so every instance of the fragment shares one inflated view; onCreateView detaches it
     * from its old parent before inflating again, and keeps the old view if inflation throws.
     */
    private static View view;
    /**
     * Public static flags, set true at the end of onResume and false in onPause, so they report
     * whether this screen is currently resumed.
     */
    public static boolean isPickupVisible = false;
    public static boolean isSubstitutepickupVisible = false;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.txt_clear_all)
    TextView txtClearAll;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.pick_up_recyclerView)
    RecyclerView pickupRecyclerView;
    @BindView(R.id.recyclerSubstitute_pickup)
    RecyclerView recyclerSubstitute_pickup;
    /**
     * Holds the schedule request started by ApiCall, whose result fills teacherBeans.
     */
    Call<TeacherClassScheduleModel> call;


    /**
     * Filled by setParentDetailsUi from the alert's parentInfo JSON and read by setParentDetails
     * to fill the pickup card's text views.
     */
    String lastname, name, relation_name, phone;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rb_pickup)
    RadioButton rbPickup;
    @BindView(R.id.rb_substitute_pickup)
    RadioButton rbSubstitutePickup;
    @BindView(R.id.sgSchoolStudentPickup)
    SegmentedGroup sgSchoolStudentPickup;
    @BindView(R.id.card_pick_up_parent)
    CardView card_pick_up_parent;
    @BindView(R.id.btn_approve)
    Button btn_approve;
    @BindView(R.id.txt_picked_up_name)
    TextView txt_picked_up_name;
    @BindView(R.id.txt_relation)
    TextView txt_relation;
    @BindView(R.id.txt_phone_no)
    TextView txt_phone_no;
    @BindView(R.id.pick_up_parent)
    LinearLayout pick_up_parent;
    @BindView(R.id.iv_person_pickup_image)
    CircularImageView iv_person_pickup_image;
    @BindView(R.id.iv_parent1_image)
    CircularImageView iv_parent1_image;
    @BindView(R.id.iv_parent2_image)
    CircularImageView iv_parent2_image;
    @BindView(R.id.iv_guardian_image)
    CircularImageView iv_guardian_image;
    @BindView(R.id.rb_parent_1)
    CheckBox rb_parent_1;
    @BindView(R.id.rb_guardian)
    CheckBox rb_guardian;
    @BindView(R.id.rb_parent_2)
    CheckBox rb_parent_2;
    @BindView(R.id.txt_no_history_data)
    TextView txt_no_history_data;

    /**
     * Rebuilt on every drop-down open; gradeList and classList are cleared and refilled there, and
     * onItemClick reads the chosen entry by its position in them.
     */
    ListPopupWindow listPopupWindow;
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();

    private List<StudentAcademicBean> results;
    /**
     * Last lists returned by the server for each tab; clearAll empties them, and clearAll also
     * uses an empty parent list as its cue to install a fresh empty adapter.
     */
    private List<AlertsDetailsModel> getParentpickupList;
    private List<AlertsDetailsModel> getSubsitutepickupList;

    private Call<GetStudentsList> pendingStudentsApi;
    /**
     * Both getParentpickupAlerts and getStudentSubsitutepickupAlerts store their request in
     * pickupAlertsCall, and approveAlert and inreviewAlert share getStudentpickupRequests.
     */
    private Call<AlertDetailsListResponse> getStudentpickupRequests;
    private Call<AlertDetailsListResponse> pickupAlertsCall;
    private Call<AlertDetailsListResponse> getStudentPickUp;
    private StudentPickuplistAdapter studentPickuplistAdapter;
    private SubsitutePickupAdapter subsitutePickupAdapter;
    private boolean isSearchbyName = true;
    /**
     * Sent as the events argument of getStudentPickUpAlert, so the same endpoint returns either
     * substitute or parent pickup alerts.
     */
    String subsituteeventType = "SUBSTITUTE_PICKUP_EVENT";
    String parentPickupEventType = "PARENT_PICKUP_EVENT";
    private CREDENTIAL.ResultBean entity;
    /**
     * Keys passed to show_drop_down_to_select_option to choose which list it builds and how a
     * click is handled.
     */
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    /**
     * Resolved from the drop-down labels through SmartClassApp and sent with every pickup alert
     * fetch; null until a choice is made and set to empty by clearAll.
     */
    private String classId;
    private String gradeId;
    private StudentAcademicBean bean;
    /**
     * Profile from the last studentApiCall; setParentDetailsUi reads this field, not a parameter,
     * when matching the pickup person's relation.
     */
    private StudentCompleteDetailBean studentCompleteDetailBean;
    private String studentId;
    /**
     * Month and year labels that already received a header row during the last setsubsitutepickupAlerts
     * pass.
     */
    ArrayList<String> headers;
    /**
     * Schedule rows from ApiCall; null until that call succeeds with a true status, and while null
     * or empty the grade and section drop-downs do not open.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    Call<GetStudentProfileResponse> Studentcall;


    /**
     * One receiver instance is registered for both the substitute and the parent pickup broadcast
     * actions; either one reloads only the tab currently checked, and nothing is fetched when
     * neither is checked.
     */
    private BroadcastReceiver mPickupPushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (sgSchoolStudentPickup.getCheckedRadioButtonId() == R.id.rb_pickup) {
                getParentpickupAlerts(parentPickupEventType);
            } else if (sgSchoolStudentPickup.getCheckedRadioButtonId() == R.id.rb_substitute_pickup) {
                getStudentSubsitutepickupAlerts(subsituteeventType);
            }
        }
    };

    /**
     * Because view is static, a second onCreateView would hand back a view that is still attached
     * to its previous container; Android refuses to add a view that already has a parent, so it is
     * removed from that parent first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_student_pickup, container, false);
            // Lets the screen follow the device rotation while this fragment is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);


        } catch (InflateException e) {
            // keep the previously inflated view
        }

        // Binds the @BindView fields and @OnClick handler to whichever view is current; every
        // method below assumes this has run.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Runs after onCreateView, so the bound views exist; it sets the action bar, clears both badge
     * counters, registers the broadcast receiver, wires the search box and then calls Init before
     * ApiCall so the empty-state prompt shows while the schedule loads.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.student_pickup));
        ((HomeActivity) getActivity()).setOnReloadListner(this);

        // ApiCall reads entity directly, so this assignment has to come before the ApiCall at the
        // end of this method.
        entity = SmartClassApp.getInstance().getTeacher();
        // Both pickup badge counters are reset to zero because opening this screen counts as
        // seeing the pending pickups.
        BadgeCountTracker.saveSubstitutePickupBadgeCounter(getActivity(), 0);

        BadgeCountTracker.savePickupBadgeCounter(getActivity(), 0);
        // Registering BroadcastReceiver
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mPickupPushNotificationReceiver,
                        new IntentFilter("subsititute_pickup_push_notification_broadcast"));
        // Registered twice, once per action, since each IntentFilter here names a single action.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mPickupPushNotificationReceiver,
                        new IntentFilter("pickup_push_notification_broadcast"));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Empty text refetches the full list for the checked tab from the server; one
            // character does nothing; two or more characters filter the existing adapter in lower
            // case. For example typing "a" leaves the list as is, "al" filters it, and deleting
            // back to "" triggers a new fetch.
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString().toLowerCase();
                if (text.length() == 0) {
                    if (rbPickup.isChecked()) {
                        getParentpickupAlerts(parentPickupEventType);
                    }
                    if (rbSubstitutePickup.isChecked()) {
                        getStudentSubsitutepickupAlerts(subsituteeventType);
                    }
                } else if (text.length() >= 2) {

                    if (rbPickup.isChecked()) {
                        // The adapter may still be null if no list was ever built for this tab, so
                        // filtering is skipped then.
                        if (studentPickuplistAdapter != null) {
                            studentPickuplistAdapter.filter(text);
                        }
                    }
                    if (rbSubstitutePickup.isChecked()) {
                        if (subsitutePickupAdapter != null) {
                            subsitutePickupAdapter.filter(text);
                        }
                    }
                }
            }
        });
        Init();
        ApiCall();

    }


    /**
     * Starts on the message page with the select-grade-and-class prompt; the toggle listener
     * installed here is the only place that switches between the two list pages.
     */
    private void Init() {
        viewAnimator.setDisplayedChild(3);
        txt_no_history_data.setText(getString(R.string.please_select_grade_class));
        sgSchoolStudentPickup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Switching tabs resets the grade, section and search through clearAll and
                // installs an empty adapter for the new tab, so no rows from the previous
                // selection remain until a section is picked again.
                if (checkedId == R.id.rb_pickup) {
                    clearAll();
                    txt_no_history_data.setText(getString(R.string.please_select_grade_class));
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade_class), Toast.LENGTH_SHORT).show();
                    studentPickuplistAdapter = new StudentPickuplistAdapter(getActivity(), StudentPickupFragment.this);
                    pickupRecyclerView.setAdapter(studentPickuplistAdapter);
                    pickupRecyclerView.setVisibility(View.VISIBLE);
                    pickupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // Child 1 of the animator is shown with the parent pickup list, child 2 with
                    // the substitute list, and child 3 is used throughout with the
                    // txt_no_history_data message.
                    viewAnimator.setDisplayedChild(1);
                } else if (checkedId == R.id.rb_substitute_pickup) {
                    clearAll();
                    txt_no_history_data.setText(getString(R.string.please_select_grade_class));
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade_class), Toast.LENGTH_SHORT).show();
                    subsitutePickupAdapter = new SubsitutePickupAdapter(getActivity(), StudentPickupFragment.this);
                    recyclerSubstitute_pickup.setAdapter(subsitutePickupAdapter);
                    recyclerSubstitute_pickup.setVisibility(View.VISIBLE);
                    recyclerSubstitute_pickup.setLayoutManager(new LinearLayoutManager(getActivity()));
                    viewAnimator.setDisplayedChild(2);
                }

            }
        });
        // The three relation checkboxes are display-only; setParentDetailsUi checks the one
        // matching the pickup person.
        rb_parent_1.setClickable(false);
        rb_parent_2.setClickable(false);
        rb_guardian.setClickable(false);

    }


    /**
     * Grade and section clicks open the matching drop-down and clear-all resets the filters; the
     * checkbox ids fall to the default branch.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_Section, R.id.txt_clear_all, R.id.rb_parent_1, R.id.rb_parent_2, R.id.rb_guardian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.search_img:
                if (etSearch.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.please_enter_text), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_clear_all:
                clearAll();
                break;

            default:
                break;
        }

    }

    /**
     * For GRADE it lists each distinct grade id in the order first seen in teacherBeans; for CLASS
     * it lists distinct non-null section ids whose grade equals the grade label, sorted ignoring
     * case. For example rows (5,A), (5,b), (5,A), (6,C) with grade 5 shown give the sections A and
     * b.
     */
    private void show_drop_down_to_select_option(RelativeLayout view, String check) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (check.equals(GRADE)) {
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {

                    if (!gradeList.contains(bean.getGradeId())) {
                        gradeList.add(bean.getGradeId());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (check.equals(CLASS)) {
                classList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    // Matches against the label text, so while the grade label still shows its
                    // placeholder no row matches and the section list is empty.
                    if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                        if (bean.getSectionId() != null && !classList.contains(bean.getSectionId()))
                            classList.add(bean.getSectionId());
                    }
                }
                // compareToIgnoreCase keeps "b" after "A" even though lower case letters sort
                // after all capitals in plain string order.
                if (classList != null && classList.size() > 0)
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String t1) {
                            return s.compareToIgnoreCase(t1);
                        }
                    });
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, classList));

            }
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a grade only resets the section label and resolves gradeId; nothing
                    // is fetched until a section is picked, which resolves classId and fetches
                    // alerts for the checked tab. The empty-id toasts warn the user but the fetch
                    // still follows.
                    if (check.equals(GRADE)) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText("Select Section");
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    } else if (check.equals(CLASS)) {
                        txtClass.setText(classList.get(position));
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());

                        if (gradeId.isEmpty()) {
                            Toast.makeText(getContext(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getContext(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        }
                        if (rbPickup.isChecked()) {
                            getParentpickupAlerts(parentPickupEventType);
                        }
                        if (rbSubstitutePickup.isChecked()) {
                            getStudentSubsitutepickupAlerts(subsituteeventType);
                        }
                    }
                    listPopupWindow.dismiss();

                }
            });
            listPopupWindow.show();
        }

    }

    /**
     * Starts with a fresh empty adapter and a progress dialog, then requests today's substitute
     * pickup alerts for the selected grade, section, school and school year. A non-empty result
     * goes to setsubsitutepickupAlerts; an empty list, a false status or an HTTP error shows the
     * no-data message on child 3.
     */
    private void getStudentSubsitutepickupAlerts(String events) {
        subsitutePickupAdapter = new SubsitutePickupAdapter(getActivity(), this);
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CREDENTIAL.ResultBean mCurrentUser = SmartClassApp.getInstance().getTeacher();
        String date = Utility.getshortCurrentDate();
        pickupAlertsCall = SmartClassApp.getInstance().
                getApi().getStudentPickUpAlert(date, events, gradeId, mCurrentUser.getSchoolId(),
                mCurrentUser.getSchoolYear(), classId, date);
        pickupAlertsCall.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                Utility.hideProgress();
                if (getActivity() == null) return;
                try {
                    if (response.isSuccessful())

                    {

                        Utility.hideProgress();
                        // isStatus is the server's own success flag, separate from the HTTP result
                        // checked above.
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            getSubsitutepickupList = response.body().getResult();
                            if (getSubsitutepickupList != null && getSubsitutepickupList.size() > 0) {

                                setsubsitutepickupAlerts(getSubsitutepickupList);
                                viewAnimator.setDisplayedChild(2);
                            } else {
                                Utility.hideProgress();
                                subsitutePickupAdapter = new SubsitutePickupAdapter(getActivity(), StudentPickupFragment.this);
                                recyclerSubstitute_pickup.setAdapter(subsitutePickupAdapter);
                                recyclerSubstitute_pickup.setLayoutManager(new LinearLayoutManager(getActivity()));
                                if (recyclerSubstitute_pickup.getItemDecorationCount() == 0)
                                    recyclerSubstitute_pickup.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                txt_no_history_data.setText(getString(R.string.no_data));
                                viewAnimator.setDisplayedChild(3);
                            }
                        } else {
                            viewAnimator.setDisplayedChild(3);
                            txt_no_history_data.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                        }

                    } else {
                        viewAnimator.setDisplayedChild(3);
                        txt_no_history_data.setText(getString(R.string.no_data));
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    viewAnimator.setDisplayedChild(3);
                    txt_no_history_data.setText(e.getMessage());
                    Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    // The finally block closes the progress dialog on every response path,
                    // including the exception path.
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                // A canceled call is ignored and leaves the views as they were.
                if (call.isCanceled()) {
                } else {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    txt_no_history_data.setText(getString(R.string.somethingwrong));
                }
            }
        });
    }

    /**
     * Same request as the substitute fetch but with the parent event type; on data it shows child
     * 1, and on an HTTP error it shows child 3 without changing the message text, so the previous
     * message stays visible.
     */
    private void getParentpickupAlerts(String events) {
        studentPickuplistAdapter = new StudentPickuplistAdapter(getActivity(), StudentPickupFragment.this);
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CREDENTIAL.ResultBean mCurrentUser = SmartClassApp.getInstance().getTeacher();
        String date = Utility.getshortCurrentDate();
        pickupAlertsCall = SmartClassApp.getInstance().
                getApi().getStudentPickUpAlert(date, events, gradeId, mCurrentUser.getSchoolId(),
                mCurrentUser.getSchoolYear(), classId, date);
        pickupAlertsCall.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                Utility.hideProgress();
                if (getActivity() == null) return;
                try {
                    if (response.isSuccessful())

                    {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            Utility.hideProgress();

                            getParentpickupList = response.body().getResult();

                            if (getParentpickupList != null && getParentpickupList.size() > 0) {
                                setparentpickupAlerts(getParentpickupList);
                                viewAnimator.setDisplayedChild(1);
                            } else {
                                Utility.hideProgress();
                                studentPickuplistAdapter = new StudentPickuplistAdapter(getActivity(), StudentPickupFragment.this);
                                pickupRecyclerView.setAdapter(studentPickuplistAdapter);
                                pickupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                if (pickupRecyclerView.getItemDecorationCount() == 0)
                                    pickupRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                viewAnimator.setDisplayedChild(3);

                                txt_no_history_data.setText(getString(R.string.no_data));
                            }

                        } else {
                            viewAnimator.setDisplayedChild(3);
                            txt_no_history_data.setText(getString(R.string.no_data));
                            Utility.hideProgress();
                        }

                    } else {
                        viewAnimator.setDisplayedChild(3);
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (call.isCanceled()) {
                } else {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    txt_no_history_data.setText(getString(R.string.somethingwrong));
                }
            }
        });
    }

    /**
     * Sorts the alerts newest first, inserts a type 1 header row before the first alert of each
     * month, builds every alert's attribute map and then hands only INITIATED alerts to a fresh
     * adapter. Alerts with a null date, or whose converted date does not split into day, month
     * name and year, are left out.
     */
    private void setsubsitutepickupAlerts(List<AlertsDetailsModel> getsubstitutepickupList) {
        headers = new ArrayList<>();
        List<AlertsDetailsModel> getsubstitutepickupListwithHeaders = new ArrayList<>();
        getsubstitutepickupListwithHeaders.clear();
        if (getsubstitutepickupList != null && getsubstitutepickupList.size() > 0) {
            // newest alert date first
            Collections.sort(getsubstitutepickupList, new Comparator<AlertsDetailsModel>() {
                public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {
                    String DATE_FORMAT = "yyyy-MM-dd";
                    // Alerts with a missing date, or a date that fails to parse as yyyy-MM-dd,
                    // compare as equal to their neighbour and so keep no defined place in the
                    // ordering.
                    if (o1.getAlertDate() != null && o2.getAlertDate() != null) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                        try {
                            // Comparing o2 to o1 instead of o1 to o2 reverses the natural order,
                            // giving descending dates.
                            return dateFormat.parse(o2.getAlertDate()).compareTo(dateFormat.parse(o1.getAlertDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    return 0;
                }
            });
            for (int i = 0; i < getsubstitutepickupList.size(); i++) {
                AlertsDetailsModel bean = getsubstitutepickupList.get(i);
                if (bean.getAlertDate() != null) {
                    // The dd MMMM yyyy form makes the split below yield the day, the full month
                    // name and the year, in that order.
                    String date = DateFunction.ConvertDate(bean.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    if (date.contains(" ")) {
                        String[] dateParts = date.split(" ");
                        if (dateParts.length > 2) {
                            String month = dateParts[1];
                            String year = dateParts[2];
                            // Because the list is sorted newest first, two alerts from one month
                            // followed by one from the month before produce header, alert, alert,
                            // header, alert.
                            if (!headers.contains(month + " " + year)) {
                                headers.add(month + " " + year);
                                AlertsDetailsModel header = new AlertsDetailsModel();
                                header.setAlertDate(bean.getAlertDate());
                                header.setType(1);
                                header.setMonth(month + " " + year);
                                getsubstitutepickupListwithHeaders.add(header);
                            }
                            getsubstitutepickupListwithHeaders.add(bean);
                        }
                    }

                }

            }
            for (AlertsDetailsModel bean : getsubstitutepickupListwithHeaders) {
                // Each alert gets a new map of attribute name to value; entries with a null name
                // or value are skipped and a repeated name keeps its last value. Alerts with no
                // attributes get no new map, so the filter below sees whatever map they already
                // had.
                HashMap<String, String> attributeMap = new HashMap<String, String>();
                attributeMap.clear();
                if (bean.getAlertAttributes() != null && bean.getAlertAttributes().size() > 0) {
                    for (int i = 0; i < bean.getAlertAttributes().size(); i++) {
                        if (bean.getAlertAttributes().get(i).getAttributeName() != null &&
                                bean.getAlertAttributes().get(i).getAttributeValue()!= null)
                            attributeMap.put(bean.getAlertAttributes().get(i).getAttributeName(), bean.getAlertAttributes().get(i).getAttributeValue());

                    }
                    bean.setAttributeMap(attributeMap);

                }

            }
            List<AlertsDetailsModel> getSubsituteRequest = new ArrayList<>();
            for (int j = 0; j < getsubstitutepickupListwithHeaders.size(); j++) {
                // Keeps only alerts whose approvalStatus equals INITIATED ignoring case; header
                // rows carry no attribute map, so this filter drops them too. Approved alerts no
                // longer match, which is how an approval removes a row after the list is reloaded.
                if (getsubstitutepickupListwithHeaders.get(j).getAttributeMap() != null &&
                        getsubstitutepickupListwithHeaders.get(j).getAttributeMap().containsKey("approvalStatus") &&
                        getsubstitutepickupListwithHeaders.get(j).getAttributeMap().get("approvalStatus") != null &&
                        getsubstitutepickupListwithHeaders.get(j).getAttributeMap().get("approvalStatus").equalsIgnoreCase("INITIATED"))
                    getSubsituteRequest.add(getsubstitutepickupListwithHeaders.get(j));
            }
            // A new adapter replaces the one created at the start of the fetch, so the filtered
            // list is the only content shown.
            subsitutePickupAdapter = new SubsitutePickupAdapter(getActivity(), StudentPickupFragment.this);
            recyclerSubstitute_pickup.setAdapter(subsitutePickupAdapter);
            subsitutePickupAdapter.addItem(getSubsituteRequest);

        }
    }


    /**
     * Same attribute-map building and INITIATED filter as the substitute path, but without sorting
     * or month headers, so rows keep the order the server returned.
     */
    private void setparentpickupAlerts(List<AlertsDetailsModel> getparentpickupList) {
        if (getparentpickupList != null && getparentpickupList.size() > 0) {
            for (AlertsDetailsModel bean : getparentpickupList) {
                HashMap<String, String> attributeMap = new HashMap<String, String>();
                attributeMap.clear();
                if (bean.getAlertAttributes() != null && bean.getAlertAttributes().size() > 0) {
                    for (int i = 0; i < bean.getAlertAttributes().size(); i++) {
                        if (bean.getAlertAttributes().get(i).getAttributeName() != null &&
                                bean.getAlertAttributes().get(i).getAttributeValue()!= null)
                            attributeMap.put(bean.getAlertAttributes().get(i).getAttributeName(), bean.getAlertAttributes().get(i).getAttributeValue());

                    }
                    bean.setAttributeMap(attributeMap);

                }

            }
            List<AlertsDetailsModel> getParentRequest = new ArrayList<>();
            for (int j = 0; j < getparentpickupList.size(); j++) {
                if (getparentpickupList.get(j).getAttributeMap() != null &&
                        getparentpickupList.get(j).getAttributeMap().containsKey("approvalStatus") &&
                        getparentpickupList.get(j).getAttributeMap().get("approvalStatus") != null &&
                        getparentpickupList.get(j).getAttributeMap().get("approvalStatus").equalsIgnoreCase("INITIATED"))
                    getParentRequest.add(getparentpickupList.get(j));
            }
            this.pickupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            studentPickuplistAdapter = new StudentPickuplistAdapter(getActivity(), StudentPickupFragment.this);
            pickupRecyclerView.setAdapter(studentPickuplistAdapter);
            studentPickuplistAdapter.addItem(getParentRequest);

        }
    }

    /**
     * Refreshes entity from the app and runs ApiCall only when a teacher is present.
     */
    private void getTeacherClassSchedule() {
        entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            ApiCall();
        }

    }

    /**
     * Fetches today's schedule for the teacher's school, school year and staff id. A true status
     * stores it in teacherBeans; a false status leaves teacherBeans as it was; an HTTP error shows
     * child 3 and the parsed error message.
     */
    private void ApiCall() {
        String date = Utility.getshortCurrentDate();
        call = SmartClassApp.getInstance().getApi()
                .getUniqueTeacherTimingsSchedule(date, entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();

                        }
                    } else {
                        viewAnimator.setDisplayedChild(3);
                        APIError error = APIError.parseError(response, getActivity(),
                                "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, and only while the fragment is still attached
                    // to an activity.
                    if (getActivity() != null)
                        e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                if (call.isCanceled()) {
                } else {
                    if (getActivity() != null)
                        System.out.println(t.getMessage());
                }
            }
        });
    }


    /**
     * Posts the alert to the reject endpoint; on a true status it reloads the substitute list
     * whatever tab is checked and shows the server's message. An unsuccessful HTTP result shows
     * nothing.
     */
    public void inreviewAlert(AlertsDetailsModel alertsModel, int position, String s) {
        getStudentpickupRequests = SmartClassApp.getInstance().
                getApi().rejectrequest(alertsModel);
        getStudentpickupRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getStudentSubsitutepickupAlerts(subsituteeventType);
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (call.isCanceled()) {
                } else {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getContext(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Posts the alert, already edited by the approve button, to the approve endpoint; on a true
     * status it reloads the checked tab, where the now APPROVED alert fails the INITIATED filter
     * and disappears.
     */
    public void approveAlert(AlertsDetailsModel alertsModel) {
        Utility.hideProgress();
        getStudentpickupRequests = SmartClassApp.getInstance().
                getApi().approveRequest(alertsModel);
        getStudentpickupRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), "Request Approved", Toast.LENGTH_SHORT).show();
                            if (rbPickup.isChecked())
                                getParentpickupAlerts(parentPickupEventType);
                            if (rbSubstitutePickup.isChecked())
                                getStudentSubsitutepickupAlerts(subsituteeventType);
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        Toast.makeText(getContext(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (call.isCanceled()) {
                } else {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getContext(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Fetches the student's profile for the teacher's school, stores it, loads the parent and
     * guardian images, shows the pickup card and then fills the pickup person's details; any
     * failure shows child 3 with a message instead.
     */
    private void studentApiCall(String studentId, AlertsDetailsModel alertsModel) {
        viewAnimator.setDisplayedChild(1);
        Studentcall = SmartClassApp.getInstance().getApi()
                .getStudentsInfo(SmartClassApp.getInstance().getTeacher().
                        getSchoolId(), studentId);
        Studentcall.enqueue(new Callback<GetStudentProfileResponse>() {

            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                if (getActivity() == null) return;
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Stored in the field before setParentDetailsUi runs, because that
                            // method reads the field and does nothing while it is null.
                            studentCompleteDetailBean = response.body().getResult();
                            if (studentCompleteDetailBean != null) {
                                setStudentInfoUI(studentCompleteDetailBean);
                                card_pick_up_parent.setVisibility(View.VISIBLE);

                                setParentDetailsUi(alertsModel);
                                viewAnimator.setDisplayedChild(1);
                            } else {
                                viewAnimator.setDisplayedChild(3);
                                txt_no_history_data.setText(getString(R.string.no_data));
                            }

                        } else {
                            viewAnimator.setDisplayedChild(3);
                            txt_no_history_data.setText(getString(R.string.no_data));
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "api_student_info");
                        viewAnimator.setDisplayedChild(3);
                    }
                } catch (Exception ex) {
                    viewAnimator.setDisplayedChild(3);
                    txt_no_history_data.setText(getString(R.string.somethingwrong));
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                if (call.isCanceled()) {
                } else {
                    System.out.println(t.getMessage());
                    Log.d(Utility.TAG, "onFailure: " + t.getMessage());
                    viewAnimator.setDisplayedChild(3);
                    // A non-canceled failure shows the app's no-internet text rather than the
                    // throwable's message.
                    txt_no_history_data.setText(App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * For parent 1, parent 2 and guardian in turn, a non-empty profile picture path is appended to
     * AppApi.BASE_URL and loaded with the AuthToken header; a missing person or empty path loads
     * the no_image drawable instead.
     */
    public void setStudentInfoUI(StudentCompleteDetailBean studentCompleteDetailBean) {

        if (studentCompleteDetailBean.getParent1() != null && studentCompleteDetailBean.getParent1().getProfilePic() != null && !studentCompleteDetailBean.getParent1().getProfilePic().isEmpty())
            {
                String url = AppApi.BASE_URL + studentCompleteDetailBean.getParent1().getProfilePic();
                // LazyHeaders attaches the token to Glide's image request, since a plain URL load
                // would send no such header.
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());
                Glide
                        .with(getActivity())
                        .load(glideUrl)
                        .into(iv_parent1_image);
            } else {
                Glide
                        .with(getActivity())
                        .load(R.drawable.no_image)
                        .into(iv_parent1_image);
            }
            if (studentCompleteDetailBean.getParent2() != null && studentCompleteDetailBean.getParent2().getProfilePic() != null && !studentCompleteDetailBean.getParent2().getProfilePic().isEmpty())
            {
                String url = AppApi.BASE_URL + studentCompleteDetailBean.getParent2().getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());
                Glide
                        .with(getActivity())
                        .load(glideUrl)
                        .into(iv_parent2_image);
            } else {
                Glide
                        .with(getActivity())
                        .load(R.drawable.no_image)
                        .into(iv_parent2_image);
            }
            if (studentCompleteDetailBean.getGuardian() != null && studentCompleteDetailBean.getGuardian().getProfilePic() != null && !studentCompleteDetailBean.getGuardian().getProfilePic().isEmpty())
            {
                String url = AppApi.BASE_URL + studentCompleteDetailBean.getGuardian().getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());
                Glide
                        .with(getActivity())
                        .load(glideUrl)
                        .into(iv_guardian_image);
            } else {

                Glide
                        .with(getActivity())
                        .load(R.drawable.no_image)
                        .into(iv_guardian_image);
            }
        }

    /**
     * Reads the studentAcademicInfo attribute, a JSON string, to get the student id and starts
     * studentApiCall; the card is made visible at once even when the key is missing. The alert
     * must already carry an attribute map, which every alert that passed the INITIATED filter
     * does.
     */
    public void setStudentsPickupInfo(AlertsDetailsModel alertsModel, int position) {
        if (alertsModel.getAttributeMap().containsKey("studentAcademicInfo")) {
            StudentAcademicBean studentDetail = new Gson().fromJson(alertsModel.getAttributeMap().get("studentAcademicInfo"), StudentAcademicBean.class);
            studentApiCall(studentDetail.getStudentId(), alertsModel);
        }
        card_pick_up_parent.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the parentInfo JSON into the fields used by setParentDetails, checks the checkbox of
     * the first of parent 1, parent 2 or guardian whose relation matches ignoring case, and loads
     * the pickup person's picture. The phone is the country code followed by the number, and is
     * empty whenever the country code is missing.
     */
    private void setParentDetailsUi(AlertsDetailsModel alertsModel) {
        if (alertsModel.getAttributeMap().containsKey("parentInfo") && studentCompleteDetailBean != null) {
            ParentDetailsBean parentDetail = new Gson().fromJson(alertsModel.getAttributeMap().get("parentInfo"), ParentDetailsBean.class);
            name = parentDetail.getFirstName() != null ? parentDetail.getFirstName() : " ";
            lastname = parentDetail.getLastName() != null ? parentDetail.getLastName() : "";
            phone = parentDetail.getCountryPhoneCode() != null ? parentDetail.getCountryPhoneCode() +
                    (parentDetail.getPhoneNo() != null ? parentDetail.getPhoneNo() : "") : "";
            relation_name = parentDetail.getRelation() != null ? parentDetail.getRelation() : "";
            if (studentCompleteDetailBean.getParent1() != null
                    && relation_name.equalsIgnoreCase(studentCompleteDetailBean.getParent1().getRelation())) {

                rb_parent_1.setChecked(true);
                rb_parent_2.setChecked(false);
                rb_guardian.setChecked(false);
                setParentDetails();
            } else if (studentCompleteDetailBean.getParent2() != null
                    && relation_name.equalsIgnoreCase(studentCompleteDetailBean.getParent2().getRelation())) {
                rb_parent_1.setChecked(false);
                rb_parent_2.setChecked(true);
                rb_guardian.setChecked(false);
                setParentDetails();
            } else if (studentCompleteDetailBean.getGuardian() != null
                    && relation_name.equalsIgnoreCase(studentCompleteDetailBean.getGuardian().getRelation())) {
                rb_guardian.setChecked(true);
                rb_parent_1.setChecked(false);
                rb_parent_2.setChecked(false);
                setParentDetails();
            } else {
                rb_parent_1.setChecked(false);
                rb_parent_2.setChecked(false);
                rb_guardian.setChecked(false);
                setParentDetails();
            }
            if (parentDetail.getProfilePic() != null && !parentDetail.getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL + parentDetail.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());
                Glide
                        .with(getActivity())
                        .load(glideUrl)
                        .into(iv_person_pickup_image);
            } else {
                Glide
                        .with(getActivity())
                        .load(R.drawable.no_image)
                        .into(iv_person_pickup_image);
            }
        }
        // The approve listener is replaced on every call and captures this alert, so the button
        // always acts on the alert shown last, even when parentInfo was absent.
        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list copy still holds the same attribute objects, so the value changes below
                // edit alertsModel's own attributes in place.
                List<AlertsDetailsModel.AlertObject> alertAttributes = new ArrayList<>();
                alertAttributes.addAll(alertsModel.getAlertAttributes());

                for (int i = 0; i < alertAttributes.size(); i++) {
                    // Approval marks the hand-off completed, the approval status APPROVED and the
                    // hand-off time as the current date, matching attribute names ignoring case.
                    if (alertAttributes.get(i).getAttributeName().equalsIgnoreCase("handOffStatus")) {
                        alertAttributes.get(i).setAttributeValue("completed");
                    }

                    if (alertAttributes.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                        alertAttributes.get(i).setAttributeValue("APPROVED");
                    }
                    if (alertAttributes.get(i).getAttributeName().equalsIgnoreCase("handOffTime")) {
                        alertAttributes.get(i).setAttributeValue(Utility.getCurrentDate());
                    }

                }
                alertsModel.setAlertAttributes(alertAttributes);
                approveAlert(alertsModel);

            }
        });
    }

    /**
     * Called after setParentDetailsUi has checked the matching box, if any; the name is first
     * name, a space and last name, and the three texts are written for the pickup person.
     */
    private void setParentDetails() {
        if (name != null && lastname != null) {
            txt_picked_up_name.setText(name + " " + lastname);
        }
        if (phone != null) {
            txt_phone_no.setText(phone);
        }
        if (relation_name != null) {
            txt_relation.setText(relation_name);
        }
    }

    /**
     * Resets only when a label differs from its placeholder or the search box has text. Setting
     * the search text to empty runs the TextWatcher's empty-text branch, which refetches the
     * checked tab with the ids just cleared.
     */
    private void clearAll() {
        if (!txtClass.getText().toString().equals(getString(R.string.select_class_label)) ||
                !txtGrade.getText().toString().equals(getString(R.string.select_grade_label)) ||
                !etSearch.getText().toString().isEmpty()) {

            txtClass.setText(getString(R.string.select_class_label));
            txtGrade.setText(getString(R.string.select_grade_label));
            gradeId = "";
            classId = "";
            etSearch.setText("");

            if (getParentpickupList != null)
                getParentpickupList.clear();

            if (getSubsitutepickupList != null) {
                getSubsitutepickupList.clear();
                txt_no_history_data.setText(getString(R.string.please_select_grade_class));
            }
            card_pick_up_parent.setVisibility(View.GONE);
        }

        // A null or emptied parent list means no parent rows should remain, so a fresh empty
        // adapter is installed.
        if (getParentpickupList == null || getParentpickupList.size() <= 0) {
            studentPickuplistAdapter = new StudentPickuplistAdapter(getActivity(), StudentPickupFragment.this);
            pickupRecyclerView.setAdapter(studentPickuplistAdapter);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onReload(String refreshAction) {

    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPickupPushNotificationReceiver);
        }
        view = null;
        super.onDestroyView();
    }

    /**
     * Clears the visibility flags so they read false while another screen is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        isSubstitutepickupVisible = false;
        isPickupVisible = false;
    }

    /**
     * Reloads the checked tab every time the screen returns to the front, then marks both flags
     * true; when no tab is checked nothing is fetched.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (sgSchoolStudentPickup.getCheckedRadioButtonId() == R.id.rb_pickup) {
            getParentpickupAlerts(parentPickupEventType);
        }
        if (sgSchoolStudentPickup.getCheckedRadioButtonId() == R.id.rb_substitute_pickup) {
            getStudentSubsitutepickupAlerts(subsituteeventType);
        }
        isSubstitutepickupVisible = true;
        isPickupVisible = true;

    }
}
