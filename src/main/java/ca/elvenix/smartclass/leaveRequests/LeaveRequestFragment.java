/*
 * Runs a staff screen for reviewing student absence and late-arrival requests and for browsing
 * past requests by grade, section and date range. Tab changes on the segmented group pick which
 * server query runs and which ViewAnimator page is shown. Each query result is sorted newest
 * first, split into month groups with header rows inserted, given an attribute map per row, and
 * handed to a fresh adapter. The history tab first loads the teacher's schedule into teacherBeans,
 * which feeds the grade and section pickers; choosing an end date then sends the date-range query
 * built from both date labels and the picked ids. Approve and reject calls are made by the
 * adapters and reload the matching list when the server reports success.
 */
package ca.elvenix.smartclass.leaveRequests;

import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.leaveRequests.adapter.EarlyReleaseChangesListAdapter;
import ca.elvenix.smartclass.leaveRequests.adapter.LateArrivalChangesListAdapter;
import ca.elvenix.smartclass.leaveRequests.adapter.LeaveRequestChangesListAdapter;
import ca.elvenix.smartclass.leaveRequests.adapter.LeaveRequestHistotyListAdapter;
import ca.elvenix.smartclass.leaveRequests.model.AlertDetailsListResponse;
import ca.elvenix.smartclass.leaveRequests.model.AlertsDetailsModel;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the pull-to-refresh listener and as the host activity's reload listener, and passes
 * itself to every adapter so rows can call back into the approve and reject methods.
 */
public class LeaveRequestFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {
    @BindView(R.id.sg_addressrequestView)
    SegmentedGroup sg_addressrequestView;
    /**
     * Holds the view inflated by this fragment instance.
     */
    private View view;
    @BindView(R.id.rb_absent)
    RadioButton rb_absent;
    @BindView(R.id.rb_sub_pickup)
    RadioButton rb_sub_pickup;
    @BindView(R.id.rb_late_arrival)
    RadioButton rb_late_arrival;
    /**
     * Page 0 holds the leave list, page 1 the late-arrival list, page 2 the history list, and page
     * 3 is shown whenever a query returns no rows.
     */
    @BindView(R.id.leave_early_animater)
    ViewAnimator leave_early_animater;
    @BindView(R.id.changesrecycleview)
    RecyclerView changesrecycleview;
    @BindView(R.id.history)
    RecyclerView history;
    @BindView(R.id.latearrivalrecycleview)
    RecyclerView latearrivalrecycleview;
    /**
     * Each adapter field is replaced with a new instance every time its list is rendered or
     * cleared, so no adapter keeps rows between loads.
     */
    LeaveRequestChangesListAdapter leaveRequestChangesListAdapter;
    LeaveRequestHistotyListAdapter leaveRequestHistotyListAdapter;
    LateArrivalChangesListAdapter lateArrivalChangesListAdapter;
    EarlyReleaseChangesListAdapter earlyReleaseChangesListAdapter;
    /**
     * Month and year labels already given a header during the current grouping pass; each render method sets
     * a new list before it starts.
     */
    ArrayList<String> headers;
    /**
     * Holds the most recent call started by the leave, history, approve or reject methods; each
     * new request overwrites it.
     */
    private Call<AlertDetailsListResponse> getStudentLeaveRequests;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    private Call<AlertDetailsListResponse> getLateArrivalRequests;
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.txenddate)
    TextView txenddate;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.linear_date)
    RelativeLayout linear_date;
    @BindView(R.id.linear_enddate)
    RelativeLayout linear_enddate;
    @BindView(R.id.datelayout)
    LinearLayout datelayout;
    /**
     * Each of these lists keeps the last result body of its query and is sorted in place by the
     * render methods.
     */
    private List<AlertsDetailsModel> getStudentLeaveRequestssList;
    private List<AlertsDetailsModel> getLateArrivalRequestssList;
    private List<AlertsDetailsModel> getEarlyLeaveRequestssList;
    private List<AlertsDetailsModel> getHistoryList;
    private ListPopupWindow listPopupWindow;
    /**
     * Dropdown positions index straight into these lists, so they must not change between showing
     * a popup and handling its click.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    List<String> list;
    private CREDENTIAL.ResultBean entity;
    /**
     * Set only from dropdown picks and sent with the history query; both stay null until the user
     * picks a grade and a section.
     */
    private String gradeId;
    private String classId;
    Call<TeacherClassScheduleModel> call;

    /**
     * Filled by ApiCall and read by the grade and section pickers and by the id lookups.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    /**
     * The absent and pickup types carry the same event string, so both select the same server
     * records.
     */
    String absenteventType = "LEAVE_REQUEST_EVENT";
    String latearrivaleventType = "LATE_ARRIVAL_REQUEST_EVENT";
    String earlyeventType = "EARLY_RELEASE_EVENT";
    String pickupeventType = "LEAVE_REQUEST_EVENT";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // This instance's earlier view may still be attached to a container; it must be detached
        // before it can be returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            // If inflation throws, the exception is swallowed and view keeps whatever instance an
            // earlier call stored, which binding then uses.
            view = inflater.inflate(R.layout.fragment_leave_request, container, false);
            // Lets the device choose the orientation again instead of keeping a lock set by an
            // earlier screen.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException ignored) {
        }
        // Binding must follow inflation because every annotated field is looked up in this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The casts require the host activity to be HomeActivity; any other host throws
        // ClassCastException here.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.absent_late_arrival));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        // Cached teacher credentials; the network methods read their own copy again when they run.
        entity = SmartClassApp.getInstance().getTeacher();

        // Runs after the activity exists, since Init uses getActivity() for layout managers and
        // adapters.
        Init();
    }

    private void Init() {
        // Starts the leave-request load at once, because the checked-change listener below only
        // fires on later tab changes.
        getStudentLeaveRequestAlerts(absenteventType);
        // A one-column grid lays rows out like a vertical list.
        changesrecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        latearrivalrecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        history.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // Each branch resets the adapter, picks the animator page and toggles the date filters;
        // only the absent and late branches fetch at once.
        sg_addressrequestView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_absent) {
                    // A fresh adapter clears the old rows while the new fetch is in flight.
                    leaveRequestChangesListAdapter = new LeaveRequestChangesListAdapter(getActivity(), LeaveRequestFragment.this);
                    changesrecycleview.setAdapter(leaveRequestChangesListAdapter);
                    changesrecycleview.setVisibility(View.VISIBLE);
                    getStudentLeaveRequestAlerts(absenteventType);
                    // Shows page 0; if the fetch returns no rows, its callback later switches to
                    // page 3.
                    leave_early_animater.setDisplayedChild(0);
                    // Date filters belong to the history tab only.
                    datelayout.setVisibility(View.GONE);


                } else if (i == R.id.rb_late_arrival) {
                    lateArrivalChangesListAdapter = new LateArrivalChangesListAdapter(getActivity(), LeaveRequestFragment.this);
                    latearrivalrecycleview.setAdapter(lateArrivalChangesListAdapter);
                    latearrivalrecycleview.setVisibility(View.VISIBLE);
                    getLateArrivalRequestAlerts(latearrivaleventType);
                    // Shows the late-arrival page, the counterpart of page 0 above.
                    leave_early_animater.setDisplayedChild(1);
                    datelayout.setVisibility(View.GONE);

                } else if (i == R.id.rb_sub_pickup) {
                    // Showing the date row and resetting both labels to prompt text means
                    // setEndDate sees the prompt, not an empty string, as the from date.
                    datelayout.setVisibility(View.VISIBLE);
                    txtdate.setText(getString(R.string.select_from_date));
                    txenddate.setText(getString(R.string.select_to_date));
                    leaveRequestHistotyListAdapter = new LeaveRequestHistotyListAdapter(getActivity(), LeaveRequestFragment.this);
                    history.setAdapter(leaveRequestHistotyListAdapter);
                    history.setVisibility(View.VISIBLE);
                    leave_early_animater.setDisplayedChild(2);
                    // History rows are not fetched here; this only loads the schedule that the
                    // grade and section pickers need.
                    ApiCall();
                }
            }
        });

    }

    /**
     * ButterKnife routes clicks on the four filter rows here; the end-date picker receives the
     * current from-date label text.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_Section, R.id.linear_date, R.id.linear_enddate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, "class");
                break;
            case R.id.linear_date:
                setDate(txtdate);
                break;
            case R.id.linear_enddate:
                setEndDate(txenddate, txtdate.getText().toString());
                break;
        }
    }


    /**
     * Opens a picker starting at today and writes the chosen day into textView without starting
     * any query.
     */
    private void setDate(TextView textView) {
        // Captured by the listener below, which overwrites its year, month and day with the chosen
        // values.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports months from 0 to 11, the same range Calendar.MONTH uses, so
                // the value is stored without adjustment.
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Fixed yyyy-MM-dd in Locale.US, the same pattern setEndDate parses and the
                // history query receives.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
            }
        };
        new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, mCalender
                .get(Calendar.YEAR), mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Asks for the end date only when a from date label is non-empty, limits the picker to days
     * after the from date, and runs the history query once a day is chosen.
     */
    private void setEndDate(TextView txtDate, String date) {
        // An empty label or the from-date prompt text is rejected.
        if (date.isEmpty() || date.equals(getString(R.string.select_from_date))) {
            Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
        } else {
            final Calendar mCalender = Calendar.getInstance();
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date fromDate = null;
            try {
                // Prompt text or any other non-date text fails to parse, leaving fromDate null.
                fromDate = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mCalender.set(Calendar.YEAR, year);
                    mCalender.set(Calendar.MONTH, month);
                    mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // The label must be written before the query, because the query reads its end
                    // date from this TextView.
                    txtDate.setText(sdf.format(mCalender.getTime()));
                    // Choosing an end date is the only action that starts the date-range query.
                    getStudentLeaveAnEarlyHistoryAlertBetweenDates();

                }
            };
            // Earliest allowed end date: for a from date on the 10th, minEndDate becomes the 11th; if
            // parsing failed, minEndDate starts from today and becomes tomorrow.
            Calendar minEndDate = Calendar.getInstance();
            if (fromDate != null) {
                minEndDate.setTime(fromDate);
            }
            minEndDate.add(Calendar.DAY_OF_MONTH, 1);

            // The picker opens on today even when the allowed range begins later.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, onDateSetListener,
                    mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH),
                    mCalender.get(Calendar.DAY_OF_MONTH));
            // Days before minEndDate, including the from date itself, cannot be chosen.
            datePickerDialog.getDatePicker().setMinDate(minEndDate.getTimeInMillis());
            datePickerDialog.show();
        }

    }

    /**
     * Fetches alerts of the given event type for the teacher's school and school year and renders
     * them into the leave list.
     */
    private void getStudentLeaveRequestAlerts(String eventType) {
        // Progress is shown before the request and hidden on every completed response, including
        // through the finally block below.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        // Replaces the shared call field with this request.
        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().getStudentAddresAlert(eventType, entity.getSchoolId(), entity.getSchoolYear());
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlertDetailsListResponse> call, @NonNull Response<AlertDetailsListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // A successful HTTP response can still carry a false status flag, which
                        // shows nothing new.
                        if (response.body().isStatus()) {
                            getStudentLeaveRequestssList = response.body().getResult();
                            if (getStudentLeaveRequestssList != null && getStudentLeaveRequestssList.size() > 0) {
                                // Only a non-empty result goes through grouping and rendering.
                                setLeaveRequestAlerts(getStudentLeaveRequestssList);
                            } else {
                                Utility.hideProgress();
                                // An empty result gets a new empty adapter and a plain linear
                                // layout with dividers, then switches to page 3.
                                leaveRequestChangesListAdapter = new LeaveRequestChangesListAdapter(getActivity(), LeaveRequestFragment.this);
                                changesrecycleview.setAdapter(leaveRequestChangesListAdapter);
                                changesrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                                if (changesrecycleview.getItemDecorationCount() == 0)
                                    changesrecycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                leave_early_animater.setDisplayedChild(3);
                            }

                        } else {
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    // The fragment may already be detached when the callback runs, so the toast is
                    // skipped without an activity.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } finally {
                    // Runs after every branch, so the progress indicator is hidden even when an
                    // exception was caught.
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AlertDetailsListResponse> call, @NonNull Throwable t) {
                // A cancelled call leaves the indicator as it is; any other failure hides it
                // without a message.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Uses the same alert endpoint as the leave fetch, with the late-arrival event type, and
     * follows the same success, empty and error paths.
     */
    private void getLateArrivalRequestAlerts(String eventType) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        getLateArrivalRequests = SmartClassApp.getInstance().getApi().getStudentAddresAlert(eventType, entity.getSchoolId(), entity.getSchoolYear());
        getLateArrivalRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlertDetailsListResponse> call, @NonNull Response<AlertDetailsListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            getLateArrivalRequestssList = response.body().getResult();
                            if (getLateArrivalRequestssList != null && getLateArrivalRequestssList.size() > 0) {
                                setLateArrivalRequestAlerts(getLateArrivalRequestssList);
                            } else {
                                Utility.hideProgress();
                                lateArrivalChangesListAdapter = new LateArrivalChangesListAdapter(getActivity(), LeaveRequestFragment.this);
                                latearrivalrecycleview.setAdapter(lateArrivalChangesListAdapter);
                                latearrivalrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                                if (latearrivalrecycleview.getItemDecorationCount() == 0)
                                    latearrivalrecycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                // As with leave requests, an empty result ends on page 3.
                                leave_early_animater.setDisplayedChild(3);
                            }

                        } else {
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AlertDetailsListResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }

    /**
     * Sorts the given list newest first, inserts a header row before the first item of each month
     * name, builds each row's attribute map, and shows the result in a new leave adapter on
     * changesrecycleview.
     */
    private void setLeaveRequestAlerts(List<AlertsDetailsModel> alerts) {
        headers = new ArrayList<>();
        List<AlertsDetailsModel> alertsWithHeaders = new ArrayList<>();
        // Does nothing on a null or empty list; the existing adapter stays in place.
        alertsWithHeaders.clear();

        if (alerts != null && alerts.size() > 0) {
            /********************sort list present dat to old date*******************/
            Collections.sort(alerts, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {
                    if (o2.getAlertDate() != null && o1.getAlertDate() != null) {
                        // A formatter is built per comparison, since this method needs no shared
                        // formatter state.
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // Comparing o2 against o1 gives descending order: an item dated the
                            // 20th sorts before one dated the 5th.
                            return f.parse(o2.getAlertDate()).compareTo(f.parse(o1.getAlertDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Null dates and unparseable dates compare as equal, so those items keep their
                    // relative order.
                    return 0;
                }
            });
            /***************************build header*****************************/
            for (int i = 0; i < alerts.size(); i++) {
                AlertsDetailsModel item = alerts.get(i);
                if (item.getAlertDate() != null) {
                    // Converted into day, month name and year, for example three space-separated
                    // parts from the dd MMMM yyyy pattern.
                    String showDate = DateFunction.ConvertDate(item.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    // Items with a null date, or whose converted text lacks three space-separated
                    // parts, are left out of the output list entirely.
                    if (showDate.contains(" ")) {
                        String[] parts = showDate.split(" ");
                        if (parts.length > 2) {
                            String month = parts[1]; // month
                            String year = parts[2]; // year
                            // A header is added only the first time a month and year is seen;
                            // later items of the same month and year join the group without one.
                            if (!headers.contains(month + " " + year)) {
                                headers.add(month + " " + year);
                                // Header rows are type 1 and borrow the alert date of the first
                                // item in their group; their label is the month name plus year.
                                AlertsDetailsModel header = new AlertsDetailsModel();
                                header.setAlertDate(item.getAlertDate());
                                header.setType(1);
                                header.setMonth(month + " " + year);
                                alertsWithHeaders.add(header);
                            }
                            // Every item that passed the date checks follows its header, keeping
                            // the sorted order.
                            alertsWithHeaders.add(item);
                        }
                    }
                }
            }
            /**************************iterate custom field list*********************************/
            for (AlertsDetailsModel model : alertsWithHeaders) {
                // A new map per row, so rows never share attribute maps.
                HashMap<String, String> fields = new HashMap<>();
                fields.clear();
                if (model.getAlertAttributes() != null && model.getAlertAttributes().size() > 0) {
                    for (int customfield = 0; customfield < model.getAlertAttributes().size(); customfield++) {
                        // Pairs with a null name or value are skipped; a repeated name keeps the
                        // value that appears last.
                        if (model.getAlertAttributes().get(customfield).getAttributeName() != null && model.getAlertAttributes().get(customfield).getAttributeValue() != null) {
                            fields.put(model.getAlertAttributes().get(customfield).getAttributeName(), model.getAlertAttributes().get(customfield).getAttributeValue());
                        }
                    }
                    // Header rows have no attributes, so they never receive a map.
                    model.setAttributeMap(fields);
                }
            }
            leaveRequestChangesListAdapter = new LeaveRequestChangesListAdapter(getActivity(), LeaveRequestFragment.this);
            changesrecycleview.setAdapter(leaveRequestChangesListAdapter);
            // The new adapter receives the whole list at once, headers included.
            leaveRequestChangesListAdapter.addItem(alertsWithHeaders);
        }
    }

    /**
     * Repeats the grouping of setLeaveRequestAlerts but renders through a new
     * LateArrivalChangesListAdapter set on latearrivalrecycleview.
     */
    private void setLateArrivalRequestAlerts(List<AlertsDetailsModel> alerts) {
        headers = new ArrayList<>();
        List<AlertsDetailsModel> alertsWithHeaders = new ArrayList<>();
        alertsWithHeaders.clear();

        // A null or empty list leaves the current adapter untouched.
        if (alerts != null && alerts.size() > 0) {
            /********************sort list present dat to old date*******************/
            Collections.sort(alerts, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {
                    if (o2.getAlertDate() != null && o1.getAlertDate() != null) {
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // Same newest-first comparison as above; a null or unparseable date
                            // compares as equal.
                            return f.parse(o2.getAlertDate()).compareTo(f.parse(o1.getAlertDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    return 0;
                }
            });
            /***************************build header*****************************/
            for (int i = 0; i < alerts.size(); i++) {
                AlertsDetailsModel item = alerts.get(i);
                if (item.getAlertDate() != null) {
                    String showDate = DateFunction.ConvertDate(item.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    if (showDate.contains(" ")) {
                        String[] parts = showDate.split(" ");
                        if (parts.length > 2) {
                            String month = parts[1]; // month
                            String year = parts[2]; // year
                            // One header per month of each year, labelled with that name and
                            // year.
                            if (!headers.contains(month + " " + year)) {
                                headers.add(month + " " + year);
                                AlertsDetailsModel header = new AlertsDetailsModel();
                                header.setAlertDate(item.getAlertDate());
                                header.setType(1);
                                header.setMonth(month + " " + year);
                                alertsWithHeaders.add(header);
                            }
                            alertsWithHeaders.add(item);
                        }
                    }
                }
            }
            /**************************iterate custom field list*********************************/
            for (AlertsDetailsModel model : alertsWithHeaders) {
                HashMap<String, String> fields = new HashMap<>();
                fields.clear();
                if (model.getAlertAttributes() != null && model.getAlertAttributes().size() > 0) {
                    for (int customfield = 0; customfield < model.getAlertAttributes().size(); customfield++) {
                        if (model.getAlertAttributes().get(customfield).getAttributeName() != null && model.getAlertAttributes().get(customfield).getAttributeValue() != null) {
                            fields.put(model.getAlertAttributes().get(customfield).getAttributeName(), model.getAlertAttributes().get(customfield).getAttributeValue());
                        }
                    }
                    model.setAttributeMap(fields);
                }
            }
            // Rows are placed on latearrivalrecycleview, the list of the late-arrival page.
            lateArrivalChangesListAdapter = new LateArrivalChangesListAdapter(getActivity(), LeaveRequestFragment.this);
            latearrivalrecycleview.setAdapter(lateArrivalChangesListAdapter);
            lateArrivalChangesListAdapter.addItem(alertsWithHeaders);
        }
    }


    /**
     * Sends the date-range history query using both date labels and the picked grade and section
     * ids, then renders the result twice.
     */
    private void getStudentLeaveAnEarlyHistoryAlertBetweenDates() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        // Argument order matters: the end date comes first and the start date last, with both
        // event types, the two ids, school and year in between.
        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().getStudentAbsentLateHistorybyGradesandDates(txenddate.getText().toString().trim(), "LEAVE_REQUEST_EVENT", "LATE_ARRIVAL_REQUEST_EVENT", gradeId, entity.getSchoolId(), entity.getSchoolYear(), classId, txtdate.getText().toString().trim());
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlertDetailsListResponse> call, @NonNull Response<AlertDetailsListResponse> response) {
                try {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            // Both render methods receive the same list object and each sorts it
                            // in place before grouping.
                            getHistoryList = response.body().getResult();
                            if (getHistoryList != null && getHistoryList.size() > 0) {
                                // The history adapter fills the history list, then the
                                // late-arrival adapter is placed on changesrecycleview from the
                                // same rows.
                                setHistoryAlertsBetweenDates(getHistoryList);
                                setLateArrivalAlertBetweenDates(getHistoryList);
                            } else {
                                // An empty history result clears the history list and shows page
                                // 3.
                                leaveRequestHistotyListAdapter = new LeaveRequestHistotyListAdapter(getActivity(), LeaveRequestFragment.this);
                                history.setAdapter(leaveRequestHistotyListAdapter);
                                leave_early_animater.setDisplayedChild(3);
                                Utility.hideProgress();
                            }
                        } else {
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AlertDetailsListResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    // Only this failure path, and those of approve and reject, tell the user that
                    // the request failed.
                    Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same grouping as setLeaveRequestAlerts, ending in a new history adapter on the history list.
     */
    private void setHistoryAlertsBetweenDates(List<AlertsDetailsModel> alerts) {
        headers = new ArrayList<>();
        List<AlertsDetailsModel> alertsWithHeaders = new ArrayList<>();
        alertsWithHeaders.clear();

        // A null or empty list leaves the history adapter unchanged.
        if (alerts != null && alerts.size() > 0) {
            /********************sort list present dat to old date*******************/
            Collections.sort(alerts, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {
                    if (o2.getAlertDate() != null && o1.getAlertDate() != null) {
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            return f.parse(o2.getAlertDate()).compareTo(f.parse(o1.getAlertDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    return 0;
                }
            });
            /***************************build header*****************************/
            for (int i = 0; i < alerts.size(); i++) {
                AlertsDetailsModel item = alerts.get(i);
                if (item.getAlertDate() != null) {
                    String showDate = DateFunction.ConvertDate(item.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    if (showDate.contains(" ")) {
                        String[] parts = showDate.split(" ");
                        if (parts.length > 2) {
                            String month = parts[1]; // month
                            String year = parts[2]; // year
                            // Header decision uses the month name and year, as in the other
                            // render methods.
                            if (!headers.contains(month + " " + year)) {
                                headers.add(month + " " + year);
                                AlertsDetailsModel header = new AlertsDetailsModel();
                                header.setAlertDate(item.getAlertDate());
                                header.setType(1);
                                header.setMonth(month + " " + year);
                                alertsWithHeaders.add(header);
                            }
                            alertsWithHeaders.add(item);
                        }
                    }
                }
            }
            /**************************iterate custom field list*********************************/
            for (AlertsDetailsModel model : alertsWithHeaders) {
                HashMap<String, String> fields = new HashMap<>();
                fields.clear();
                if (model.getAlertAttributes() != null && model.getAlertAttributes().size() > 0) {
                    for (int customfield = 0; customfield < model.getAlertAttributes().size(); customfield++) {
                        if (model.getAlertAttributes().get(customfield).getAttributeName() != null && model.getAlertAttributes().get(customfield).getAttributeValue() != null) {
                            fields.put(model.getAlertAttributes().get(customfield).getAttributeName(), model.getAlertAttributes().get(customfield).getAttributeValue());
                        }
                    }
                    model.setAttributeMap(fields);
                }
            }
            leaveRequestHistotyListAdapter = new LeaveRequestHistotyListAdapter(getActivity(), LeaveRequestFragment.this);
            history.setAdapter(leaveRequestHistotyListAdapter);
            // The history adapter receives headers and items together in sorted order.
            leaveRequestHistotyListAdapter.addItem(alertsWithHeaders);
            leave_early_animater.setDisplayedChild(2);
        }
    }

    /**
     * Same grouping again, ending in a late-arrival adapter placed on changesrecycleview.
     */
    private void setLateArrivalAlertBetweenDates(List<AlertsDetailsModel> alerts) {
        headers = new ArrayList<>();
        List<AlertsDetailsModel> alertsWithHeaders = new ArrayList<>();
        alertsWithHeaders.clear();

        // Called after setHistoryAlertsBetweenDates, so the list it sorts is already in
        // newest-first order.
        if (alerts != null && alerts.size() > 0) {
            /********************sort list present dat to old date*******************/
            Collections.sort(alerts, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel o1, AlertsDetailsModel o2) {
                    if (o2.getAlertDate() != null && o1.getAlertDate() != null) {
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            return f.parse(o2.getAlertDate()).compareTo(f.parse(o1.getAlertDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    return 0;
                }
            });
            /***************************build header*****************************/
            for (int i = 0; i < alerts.size(); i++) {
                AlertsDetailsModel item = alerts.get(i);
                if (item.getAlertDate() != null) {
                    String showDate = DateFunction.ConvertDate(item.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    if (showDate.contains(" ")) {
                        String[] parts = showDate.split(" ");
                        if (parts.length > 2) {
                            String month = parts[1]; // month
                            String year = parts[2]; // year
                            if (!headers.contains(month + " " + year)) {
                                headers.add(month + " " + year);
                                AlertsDetailsModel header = new AlertsDetailsModel();
                                header.setAlertDate(item.getAlertDate());
                                header.setType(1);
                                header.setMonth(month + " " + year);
                                alertsWithHeaders.add(header);
                            }
                            alertsWithHeaders.add(item);
                        }
                    }
                }
            }
            /**************************iterate custom field list*********************************/
            for (AlertsDetailsModel model : alertsWithHeaders) {
                HashMap<String, String> fields = new HashMap<>();
                fields.clear();
                if (model.getAlertAttributes() != null && model.getAlertAttributes().size() > 0) {
                    for (int customfield = 0; customfield < model.getAlertAttributes().size(); customfield++) {
                        if (model.getAlertAttributes().get(customfield).getAttributeName() != null && model.getAlertAttributes().get(customfield).getAttributeValue() != null) {
                            fields.put(model.getAlertAttributes().get(customfield).getAttributeName(), model.getAlertAttributes().get(customfield).getAttributeValue());
                        }
                    }
                    model.setAttributeMap(fields);
                }
            }
            lateArrivalChangesListAdapter = new LateArrivalChangesListAdapter(getActivity(), LeaveRequestFragment.this);
            changesrecycleview.setAdapter(lateArrivalChangesListAdapter);
            // Rows added here sit on changesrecycleview, not on the history list.
            lateArrivalChangesListAdapter.addItem(alertsWithHeaders);
        }
    }

    /**
     * Called from an adapter row; sends the model to the approve endpoint and reloads the leave
     * list when the server reports success.
     */
    public void approveLeavesAlert(AlertsDetailsModel alertsDetailsModel, int pos, String alertId) {
        // Overwrites the shared call field, so a load still in flight is no longer referenced
        // here.
        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().approveRequest(alertsDetailsModel);
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlertDetailsListResponse> call, @NonNull Response<AlertDetailsListResponse> response) {
                try {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Reloading the whole list is how the approved row's new state reaches
                            // the screen.
                            getStudentLeaveRequestAlerts(absenteventType);
                        } else {
                            // A false status shows the server's message and leaves the list as it
                            // is.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AlertDetailsListResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same approve request as approveLeavesAlert, but a successful result reloads the late-arrival
     * list instead.
     */
    public void approveLateArrivalAlert(AlertsDetailsModel alertsDetailsModel, int pos, String alertId) {
        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().approveRequest(alertsDetailsModel);
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlertDetailsListResponse> call, @NonNull Response<AlertDetailsListResponse> response) {
                try {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Refreshes with the late-arrival event type so the approved row's new
                            // state appears.
                            getLateArrivalRequestAlerts(latearrivaleventType);
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AlertDetailsListResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Sends the model to the reject endpoint; success reloads the leave list and shows the
     * server's message.
     */
    public void rejectLeaveAlert(AlertsDetailsModel alertsDetailsModel, int pos, String alertId) {
        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().rejectrequest(alertsDetailsModel);
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlertDetailsListResponse> call, @NonNull Response<AlertDetailsListResponse> response) {
                try {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getStudentLeaveRequestAlerts(absenteventType);
                            // The toast appears at once while the reload runs in the background.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AlertDetailsListResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reject counterpart for late arrivals; success reloads the late-arrival list.
     */
    public void rejectLatearrivalAlert(AlertsDetailsModel alertsDetailsModel, int pos, String alertId) {
        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().rejectrequest(alertsDetailsModel);
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlertDetailsListResponse> call, @NonNull Response<AlertDetailsListResponse> response) {
                try {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getLateArrivalRequestAlerts(latearrivaleventType);
                            // The message toast is shown before the reload finishes.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AlertDetailsListResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Builds and shows a popup of grades or of sections for the shown grade; which must be "grade"
     * or "class" for a list to be set.
     */
    private void show_drop_down_to_select_option(RelativeLayout clickView, final String which) {

        // Before ApiCall has filled teacherBeans, a tap does nothing at all.
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals("grade")) {
                // Distinct grade ids in first-appearance order from the schedule.
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean item : teacherBeans) {
                    if (!gradeList.contains(item.getGradeId())) {
                        gradeList.add(item.getGradeId());
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList);
                listPopupWindow.setAdapter(adapter);
            } else if (which.equals("class")) {
                // Sections come only from schedule entries whose grade id equals the grade label
                // text, so a grade must be picked first.
                classList.clear();
                for (TeacherClassScheduleModel.ResultBean scheduleRow : teacherBeans) {
                    if (txtGrade.getText().toString().equals(scheduleRow.getGradeId())) {
                        // Null section ids are skipped and repeats are kept once.
                        if (scheduleRow.getSectionId() != null) {
                            if (!classList.contains(scheduleRow.getSectionId())) {
                                classList.add(scheduleRow.getSectionId());
                            }
                        }

                    }
                }
                if (classList != null && classList.size() > 0) {
                    // Case-insensitive order, so "b" sorts between "A" and "C".
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return o1.compareToIgnoreCase(o2);
                        }
                    });
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList);
                listPopupWindow.setAdapter(adapter);
            }
            // Anchored under the tapped row; modal so the first outside tap only dismisses it.
            listPopupWindow.setAnchorView(clickView);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (which.equals("grade")) {
                        // Picking a grade resets the section label, because the previous section
                        // may not exist in the new grade.
                        txtGrade.setText(gradeList.get(i));
                        txtClass.setText("Select Section");
                        // The id is resolved from the schedule by the shown grade text, not by
                        // list position.
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(i));
                        // The section id needs both the grade and section labels, since the same
                        // section name can occur under several grades.
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());


                        // Only a message is shown when an id lookup comes back empty; classId is
                        // still stored.
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();

                        }

                    }

                    // Dismissed after any pick, whichever list was shown.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();


        }
    }

    /**
     * Loads the teacher's schedule for today's date and stores it in teacherBeans for the grade
     * and section pickers.
     */
    private void ApiCall() {
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        String date = Utility.getshortCurrentDate();
        // Stored in the call field, separate from the alert calls, so it is not overwritten by
        // them.
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(date, entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // teacherBeans is replaced only on a true status; otherwise the
                            // previous schedule, or null, stays in place.
                            teacherBeans = response.body().getResult();
                        }
                    } else {
                        // An HTTP error body is parsed under the "teacher_class_schedule" key and
                        // shown through Utility.error.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // A cancelled call or a detached fragment produces no output; otherwise the
                // message is printed and a toast is shown.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        System.out.println(t.getMessage());
                        Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * No refresh listener is attached to a view in this class, and the body is empty.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Registered with HomeActivity in onActivityCreated; the body is empty, so a reload leaves the
     * screen unchanged.
     */
    @Override
    public void onReload(String notes) {

    }
}
