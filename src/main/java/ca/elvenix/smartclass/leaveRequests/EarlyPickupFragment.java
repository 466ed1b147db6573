/*
 * Shows a teacher the school's early-release alerts and a date-ranged history of them, switching
 * between the two with a segmented control over a ViewAnimator. On start it fetches pending
 * early-release alerts. Choosing the history tab clears the date labels and fetches the teacher's
 * class schedule, which feeds the grade and section drop-downs. Picking an end date then requests
 * history filtered by grade, section and both dates. Both result lists are sorted newest first,
 * split by month header rows, given a name-to-value attribute map and handed to fresh adapters.
 * Approve and reject calls coming from the list adapter refresh the pending list.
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
import ca.elvenix.smartclass.leaveRequests.adapter.EarlyPickUpHistotyListAdapter;
import ca.elvenix.smartclass.leaveRequests.adapter.EarlyReleaseChangesListAdapter;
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
 * Fragment hosted by HomeActivity, which it casts to in onActivityCreated. It registers itself
 * there as the reload listener and is passed into each list adapter so rows can call back into
 * approve and reject.
 */
public class EarlyPickupFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {
    // Root view of this instance, detached from its old parent before being re-inflated
    private View view;

    @BindView(R.id.sg_addressrequestView)
    SegmentedGroup sg_addressrequestView;
    @BindView(R.id.rb_early_release)
    RadioButton rb_early_release;
    @BindView(R.id.rb_sub_pickup)
    RadioButton rb_sub_pickup;
    /**
     * Child 0 holds the pending list and child 1 the history list; child 2 is shown whenever a
     * fetch returns no alerts.
     */
    @BindView(R.id.leave_early_animater)
    ViewAnimator leave_early_animater;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    /**
     * Its text doubles as the selected grade key: the section drop-down filters schedule rows by
     * comparing it to each row's grade id.
     */
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    /**
     * Holds the chosen section id, which is passed with the grade text to resolve classId.
     */
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_date)
    RelativeLayout linear_date;
    /**
     * Holds the start date as yyyy-MM-dd; setEndDate parses it for the picker's minimum and the
     * history request sends it trimmed.
     */
    @BindView(R.id.txtdate)
    TextView txtdate;
    /**
     * Holds the end date as yyyy-MM-dd; it is sent as the first argument of the history request.
     */
    @BindView(R.id.txenddate)
    TextView txenddate;
    @BindView(R.id.linear_enddate)
    RelativeLayout linear_enddate;

    @BindView(R.id.earlyrecycleview)
    RecyclerView earlyrecycleview;
    /**
     * History list on child 1, filled only after an end date is picked.
     */
    @BindView(R.id.history)
    RecyclerView history;
    /**
     * Label whose text is set to the no-data string after every history response.
     */
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    /**
     * Visible only on the history tab and hidden when early release is checked.
     */
    @BindView(R.id.datelayout)
    LinearLayout datelayout;

    /**
     * Teacher credentials read once in onActivityCreated; ApiCall reads the school, year and staff
     * ids from it, so it must be set before the history tab can be chosen.
     */
    private CREDENTIAL.ResultBean entity;
    List<String> list;

    EarlyReleaseChangesListAdapter earlyReleaseChangesListAdapter;
    LeaveRequestHistotyListAdapter leaveRequestHistotyListAdapter;
    LeaveRequestChangesListAdapter leaveRequestChangesListAdapter;
    EarlyPickUpHistotyListAdapter earlyPickUpHistotyListAdapter;

    private List<AlertsDetailsModel> getStudentLeaveRequestssList;
    /**
     * Latest pending alerts from getStudentEarlRequestAlerts; setEarlyRequestAlerts sorts this
     * list in place.
     */
    private List<AlertsDetailsModel> getEarlyLeaveRequestssList;
    /**
     * Latest history alerts; setHistoryAlertsBetweenDates sorts this list in place.
     */
    private List<AlertsDetailsModel> getHistoryList;
    /**
     * One handle reused for every alert request, so it always refers to the most recently enqueued
     * call.
     */
    private Call<AlertDetailsListResponse> getStudentLeaveRequests;
    /**
     * Month and year labels that already have a header row; it is replaced with a new list at the start of
     * each list build.
     */
    ArrayList<String> headers;
    private ListPopupWindow listPopupWindow;
    /**
     * Schedule rows from ApiCall. It stays null until that call succeeds, and the drop-downs do
     * nothing while it is null or empty.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;

    /**
     * Ids resolved from the drop-down choices and sent with the history request; they keep their
     * last values across tab switches.
     */
    private String gradeId, classId;
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();

    String absenteventType = "LEAVE_REQUEST_EVENT";
    /**
     * The only event type the shown requests use: the pending fetch, the history fetch and the
     * refresh after approve or reject all pass it.
     */
    String earlyeventType = "EARLY_RELEASE_EVENT";
    String pickupeventType = "LEAVE_REQUEST_EVENT";

    Call<TeacherClassScheduleModel> call;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A view from an earlier instance may still be attached to its old container. Removing it
        // lets the kept view be returned and attached again if inflation below fails, instead of
        // Android rejecting a child that already has a parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // An InflateException is swallowed, leaving this instance's earlier view in place to be bound
        // and returned.
        try {
            view = inflater.inflate(R.layout.fragment_early_pick_up_request, container, false);
            // Lets this screen follow the device rotation, whatever orientation the host had
            // requested before.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
        }

        // Binding must follow inflation, because every @BindView field is looked up in this view
        // and Init uses them in onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after the view exists, so the host's action bar and the bound views are ready. It
     * assumes the host activity is a HomeActivity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.early_pickup));
        ((HomeActivity) getActivity()).setOnReloadListner(this);

        // Credentials are cached here before Init, because the history tab's schedule call reads
        // them from this field.
        entity = SmartClassApp.getInstance().getTeacher();

        Init();
    }

    /**
     * Starts the pending early-release fetch right away and then wires the tab switch. Both lists
     * use a one-column grid, which lays rows out like a vertical list.
     */
    private void Init() {
        getStudentEarlRequestAlerts(earlyeventType);

        earlyrecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        history.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        // Each tab change builds a fresh adapter, so rows from the other tab or from an earlier
        // fetch never linger.
        sg_addressrequestView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Early-release tab: shows child 0, hides the date filters and refetches the
                // pending alerts.
                if (i == R.id.rb_early_release) {
                    earlyReleaseChangesListAdapter = new EarlyReleaseChangesListAdapter(getActivity(), EarlyPickupFragment.this);
                    earlyrecycleview.setAdapter(earlyReleaseChangesListAdapter);
                    earlyrecycleview.setVisibility(View.VISIBLE);
                    getStudentEarlRequestAlerts(earlyeventType);
                    leave_early_animater.setDisplayedChild(0);
                    datelayout.setVisibility(View.GONE);
                } else if (i == R.id.rb_sub_pickup) {
                    datelayout.setVisibility(View.VISIBLE);

                    txtdate.setText(getString(R.string.select_from_date));
                    txenddate.setText(getString(R.string.select_to_date));
                    earlyPickUpHistotyListAdapter = new EarlyPickUpHistotyListAdapter(getActivity(), EarlyPickupFragment.this);
                    history.setAdapter(earlyPickUpHistotyListAdapter);
                    history.setVisibility(View.VISIBLE);
                    leave_early_animater.setDisplayedChild(1);
                    ApiCall();
                }
            }
        });
    }

    /**
     * The end-date row passes the current start-date text so the end picker can require a later
     * day.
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
     * Opens a picker on today's date and writes the choice as yyyy-MM-dd in the US locale, the
     * form that setEndDate parses and the history request sends. Choosing a start date on its own
     * triggers no request.
     */
    private void setDate(final TextView textView) {
        final Calendar mCalender = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
            }

        };

        DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, ondate, mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        pickerDialog.show();
    }

    /**
     * Refuses to open while the start text is empty. Otherwise it opens a picker on today's date
     * whose earliest selectable day is the one after the start date, and choosing a day writes it
     * and immediately requests history.
     */
    private void setEndDate(final TextView textView, String date) {

        if (date.isEmpty() || date.equals(getString(R.string.select_from_date))) {
            Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
            return;

        }
        final Calendar mCalender = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // If the start text is not a yyyy-MM-dd date, such as a prompt label, parsing fails, mDate
        // stays null and the minimum falls back to one day from now.
        Date mDate = null;
        try {
            mDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
                // Fires the history request with whatever grade, section and start date are
                // currently set.
                getStudentLeaveAnEarlyHistoryAlertBetweenDates();
            }

        };


        // End date must be at least one day after the selected start date
        Calendar calendar = Calendar.getInstance();
        if (mDate != null) {
            calendar.setTime(mDate);
        }
        // For a parsed start, setTime puts the calendar at that day's midnight, so the minimum
        // becomes midnight of the following day; without one it is this same moment tomorrow.
        calendar.add(Calendar.DATE, 1);

        // The picker's initial date comes from mCalender, which is today, not from the start date.
        DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, ondate, mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        pickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        pickerDialog.show();
    }

    /**
     * Builds a modal popup under the given row, listing either the distinct grade ids or the
     * sorted distinct section ids of the chosen grade. Nothing happens until the schedule has been
     * loaded.
     */
    private void show_drop_down_to_select_option(RelativeLayout relativeLayout, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());

            if (which.equals("grade")) {
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    // contains keeps each grade once in first-seen order, so rows with grades g1,
                    // g1, g2 give the list g1, g2.
                    if (!gradeList.contains(bean.getGradeId())) {
                        gradeList.add(bean.getGradeId());
                    }
                }
                ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, gradeList);
                listPopupWindow.setAdapter(adapter);

            } else if (which.equals("class")) {
                classList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    // Sections come only from rows whose grade id equals the grade label's text,
                    // so while the label holds no grade id no row matches and the popup is empty.
                    if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                        if (bean.getSectionId() != null) {
                            if (!classList.contains(bean.getSectionId())) {
                                classList.add(bean.getSectionId());
                            }
                        }
                    }
                }

                if (classList != null && classList.size() > 0) {
                    // Case-insensitive order, so a, B, c stay as a, B, c rather than becoming B,
                    // a, c.
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String t1) {
                            return s.compareToIgnoreCase(t1);
                        }
                    });
                }

                ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, classList);
                listPopupWindow.setAdapter(adapter);
            }

            listPopupWindow.setAnchorView(relativeLayout);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            // pos indexes the field list built above for this popup, so that list must not be
            // rebuilt while the popup is open.
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(pos));
                        // A new grade resets the section label, because the old section may not
                        // exist under that grade.
                        txtClass.setText("Select Section");

                        // Resolved from the schedule rows and the grade text, and later sent as
                        // the grade filter of the history request.
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(pos));

                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());

                        // Choosing a section checks both ids and warns if either came back empty;
                        // the chosen text stays shown either way.
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }

    /**
     * Requests today's schedule for this teacher's school, year and staff id and stores its rows
     * in teacherBeans for the drop-downs. It shows no progress dialog and draws nothing.
     */
    private void ApiCall() {
        String current_date = Utility.getshortCurrentDate();

        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(current_date, entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        }
                    } else {
                        // A failed HTTP status is parsed into an APIError tagged with this
                        // request's name, and its message is shown to the user.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    // While the fragment is attached, exceptions are logged and a retry toast shown.
                    if (getActivity() != null) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // A cancelled call is ignored; other failures print their message and toast.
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
     * Shows a progress dialog, fetches alerts of the given type for the school and year, and
     * either builds the pending list or shows child 2. The finally block hides progress on every
     * response path, so the earlier hide calls repeat it.
     */
    private void getStudentEarlRequestAlerts(String eventType) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        final CREDENTIAL.ResultBean teacherCreds = SmartClassApp.getInstance().getTeacher();

        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().getStudentAddresAlert(eventType, teacherCreds.getSchoolId(), teacherCreds.getSchoolYear());
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            getEarlyLeaveRequestssList = response.body().getResult();

                            if (null != getEarlyLeaveRequestssList && getEarlyLeaveRequestssList.size() > 0) {

                                setEarlyRequestAlerts(getEarlyLeaveRequestssList);
                            } else {
                                Utility.hideProgress();
                                // An empty result still gets a fresh empty adapter, so rows from
                                // an earlier fetch, such as an alert approved a moment ago, are
                                // gone before child 2 is shown.
                                earlyReleaseChangesListAdapter = new EarlyReleaseChangesListAdapter(getActivity(), EarlyPickupFragment.this);
                                earlyrecycleview.setAdapter(earlyReleaseChangesListAdapter);
                                earlyrecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                                if (earlyrecycleview.getItemDecorationCount() == 0)
                                    earlyrecycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                leave_early_animater.setDisplayedChild(2);

                            }

                        } else {
                            Utility.hideProgress();
                        }

                    } else {
                        Utility.hideProgress();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    // Any exception while handling the response is shown to the user as its raw
                    // text.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                // On failure, progress is hidden and the toast shown only when the call was not
                // cancelled.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Turns raw alerts into adapter rows: sorts them, interleaves month header rows, builds each
     * row's attribute map and hands the result to a new adapter. A null or empty input changes
     * nothing on screen.
     */
    private void setEarlyRequestAlerts(List<AlertsDetailsModel> getListAlerts) {

        headers = new ArrayList<String>();
        List<AlertsDetailsModel> earlyrequestList = new ArrayList<>();
        earlyrequestList.clear();

        if (null != getListAlerts && getListAlerts.size() > 0) {

            // Newest alerts first
            Collections.sort(getListAlerts, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel t0, AlertsDetailsModel t1) {

                    // Arguments are parsed in reverse, t1 before t0, so a later date compares
                    // first. A null or unparseable date returns 0, which leaves that pair in its
                    // existing order because Collections.sort is stable.
                    if (t1.getAlertDate() != null && t0.getAlertDate() != null) {
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        try {
                            final Date date1 = sdf.parse(t1.getAlertDate());
                            final Date date0 = sdf.parse(t0.getAlertDate());
                            return date1.compareTo(date0);
                        } catch (final ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    return 0;
                }
            });

            // Insert a month header item before the first alert of each month
            for (int i = 0; i < getListAlerts.size(); i++) {
                AlertsDetailsModel alerts = getListAlerts.get(i);
                if (alerts.getAlertDate() != null) {
                    // The date is reformatted as day, full month name and year, so splitting on
                    // spaces puts the month at index 1 and the year at index 2.
                    String displayDate = DateFunction.ConvertDate(alerts.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    String[] dateArray;

                    if (displayDate.contains(" ")) {
                        dateArray = displayDate.split(" ");
                    } else {
                        // A converted string with no space cannot be split, so that alert is
                        // skipped and never listed.
                        continue;
                    }

                    // Alerts whose converted date splits into fewer than three parts are dropped
                    // as well.
                    if (dateArray.length > 2) {
                        String month = dateArray[1];
                        String year = dateArray[2];

                        if (!headers.contains(month + " " + year)) {
                            headers.add(month + " " + year);

                            // Header rows are marked with type 1 and carry the first alert's date
                            // plus a month-and-year label. For sorted alerts in months A, A, B,
                            // the rows become header A, alert, alert, header B, alert.
                            AlertsDetailsModel header = new AlertsDetailsModel();
                            header.setAlertDate(alerts.getAlertDate());
                            header.setType(1);
                            header.setMonth(month + " " + year);
                            earlyrequestList.add(header);
                        }

                        earlyrequestList.add(alerts);
                    }
                }
            }

            // Every row, header or alert, whose attribute list is non-empty gets a new map from
            // attribute name to value.
            for (AlertsDetailsModel alert : earlyrequestList) {
                HashMap<String, String> map = new HashMap<>();
                map.clear();
                if (alert.getAlertAttributes() != null && alert.getAlertAttributes().size() > 0) {
                    for (int i = 0; i < alert.getAlertAttributes().size(); i++) {
                        // Pairs with a null name or value are left out, and a repeated name keeps
                        // its last value.
                        if (alert.getAlertAttributes().get(i).getAttributeName() != null && alert.getAlertAttributes().get(i).getAttributeValue() != null) {
                            map.put(alert.getAlertAttributes().get(i).getAttributeName(), alert.getAlertAttributes().get(i).getAttributeValue());
                        }
                    }

                    alert.setAttributeMap(map);
                }

            }
            // A new adapter replaces the old one before the rows are added, so earlier rows are
            // never merged in.
            earlyReleaseChangesListAdapter = new EarlyReleaseChangesListAdapter(getActivity(), this);
            earlyrecycleview.setAdapter(earlyReleaseChangesListAdapter);
            earlyReleaseChangesListAdapter.addItem(earlyrequestList);
        }
    }


    /**
     * Requests early-release history for the chosen grade, section and date range. It fills the
     * history list, or shows child 2 when nothing comes back.
     */
    private void getStudentLeaveAnEarlyHistoryAlertBetweenDates() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        final CREDENTIAL.ResultBean teacherCreds = SmartClassApp.getInstance().getTeacher();
        // The API method takes the end date first and the start date last; both come from the
        // labels, trimmed, in yyyy-MM-dd form.
        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().getStudentHistorybyGradesandDates(txenddate.getText().toString().trim(), earlyeventType,
                gradeId, teacherCreds.getSchoolId(), teacherCreds.getSchoolYear(), classId, txtdate.getText().toString().trim());
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            getHistoryList = response.body().getResult();

                            if (null != getHistoryList && getHistoryList.size() > 0) {

                                setHistoryAlertsBetweenDates(getHistoryList);
                            } else {

                                // An empty result swaps in an empty history adapter so no old rows
                                // remain, then shows child 2.
                                earlyPickUpHistotyListAdapter = new EarlyPickUpHistotyListAdapter(getActivity(), EarlyPickupFragment.this);
                                history.setAdapter(earlyPickUpHistotyListAdapter);
                                leave_early_animater.setDisplayedChild(2);

                                Utility.hideProgress();

                            }

                        } else {
                            // A false status or an HTTP error leaves the history list as it was
                            // and only sets the no-data text.
                            txt_nodata.setText(R.string.no_data);
                            Utility.hideProgress();
                        }

                    } else {
                        txt_nodata.setText(R.string.no_data);
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    // The finally block runs on every response, so the no-data text is set even
                    // when rows were listed.
                    Utility.hideProgress();
                    txt_nodata.setText(R.string.no_data);
                }

            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                // Cancelled calls are ignored; any other failure hides progress and shows a
                // generic retry message.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds history rows exactly as setEarlyRequestAlerts builds pending rows: newest first,
     * month header rows of type 1, attribute maps, then a new adapter. Only the target list and
     * adapter differ.
     */
    private void setHistoryAlertsBetweenDates(List<AlertsDetailsModel> getListAlerts) {

        headers = new ArrayList<String>();
        List<AlertsDetailsModel> historyWithHeaders = new ArrayList<>();
        historyWithHeaders.clear();

        if (null != getListAlerts && getListAlerts.size() > 0) {

            // Newest alerts first
            Collections.sort(getListAlerts, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel t0, AlertsDetailsModel t1) {

                    // Same reversed comparison: the newer date sorts first, and a null or
                    // unparseable pair keeps its order.
                    if (t1.getAlertDate() != null && t0.getAlertDate() != null) {
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        try {
                            final Date date1 = sdf.parse(t1.getAlertDate());
                            final Date date0 = sdf.parse(t0.getAlertDate());
                            return date1.compareTo(date0);
                        } catch (final ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    return 0;
                }
            });

            // Insert a month header item before the first alert of each month
            for (int i = 0; i < getListAlerts.size(); i++) {
                AlertsDetailsModel alerts = getListAlerts.get(i);
                if (alerts.getAlertDate() != null) {
                    // Same split rule: the month is at index 1 and the year at index 2, and rows
                    // whose date cannot be split are left out.
                    String displayDate = DateFunction.ConvertDate(alerts.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    String[] dateArray;

                    if (displayDate.contains(" ")) {
                        dateArray = displayDate.split(" ");
                    } else {
                        continue;
                    }

                    if (dateArray.length > 2) {
                        String month = dateArray[1];
                        String year = dateArray[2];

                        if (!headers.contains(month + " " + year)) {
                            headers.add(month + " " + year);

                            AlertsDetailsModel header = new AlertsDetailsModel();
                            header.setAlertDate(alerts.getAlertDate());
                            header.setType(1);
                            header.setMonth(month + " " + year);

                            historyWithHeaders.add(header);
                        }

                        historyWithHeaders.add(alerts);
                    }
                }
            }

            for (AlertsDetailsModel alert : historyWithHeaders) {
                HashMap<String, String> map = new HashMap<>();
                map.clear();

                if (alert.getAlertAttributes() != null && alert.getAlertAttributes().size() > 0) {

                    for (int i = 0; i < alert.getAlertAttributes().size(); i++) {
                        if (alert.getAlertAttributes().get(i).getAttributeName() != null && alert.getAlertAttributes().get(i).getAttributeValue() != null) {
                            map.put(alert.getAlertAttributes().get(i).getAttributeName(), alert.getAlertAttributes().get(i).getAttributeValue());
                        }
                    }

                    alert.setAttributeMap(map);
                }

            }
            // The history adapter is replaced before adding rows, so only this response's rows are
            // shown.
            earlyPickUpHistotyListAdapter = new EarlyPickUpHistotyListAdapter(getActivity(), this);
            history.setAdapter(earlyPickUpHistotyListAdapter);
            earlyPickUpHistotyListAdapter.addItem(historyWithHeaders);
            leave_early_animater.setDisplayedChild(1);
        }
    }

    /**
     * Called from a list row. It sends the whole alert to the approve endpoint and, when the
     * server reports success, reloads the pending list and shows the server's message. No progress
     * dialog is shown for this call.
     */
    public void approvrEarlyRequestAlert(AlertsDetailsModel alert, int position, String alertId) {

        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().approveRequest(alert);
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getStudentEarlRequestAlerts(earlyeventType);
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
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Mirrors approval using the reject endpoint. Unlike approval, it also shows the server's
     * message when the status is false, while an HTTP error status shows nothing.
     */
    public void rejectEarlyLeaveAlerts(AlertsDetailsModel alert, int position, String alertId) {

        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().rejectrequest(alert);
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Refetching the pending list after a successful rejection removes the
                            // handled alert, or shows child 2 once none remain.
                            getStudentEarlRequestAlerts(earlyeventType);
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
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onReload(String label) {

    }

    @Override
    public void onRefresh() {

    }
}
