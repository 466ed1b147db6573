/*
 * Lets the signed-in staff member file a leave request and browse past leave-request alerts for a
 * date range. The segmented control switches a ViewAnimator between the request form and the
 * history list, and shows the date-range row only with the history list. Send checks the form,
 * packs each field as a name/value attribute of one alert, and posts it through createAlert. In
 * history, the user picks a start date and then an end date; choosing the end date fetches the
 * alerts between them. The results are sorted newest first, get month header rows, and have their
 * attributes turned into maps before a fresh adapter shows them.
 */
package ca.elvenix.smartclass.leaveRequestsForStaff;

import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.leaveRequests.model.AlertDetailsListResponse;
import ca.elvenix.smartclass.leaveRequests.model.AlertsDetailsModel;
import ca.elvenix.smartclass.leaveRequests.model.CreateAlertResponse;
import ca.elvenix.smartclass.leaveRequestsForStaff.adapter.LeaveRequestHistoryAdapter;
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
 * Must be attached to HomeActivity, because onActivityCreated casts the host activity to it in
 * order to set the action bar titles.
 */
public class LeaveRequestForStaffFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.leaveRequestsHistory)
    RecyclerView leaveRequestsHistory;
    @BindView(R.id.rb_create)
    RadioButton rb_create;
    @BindView(R.id.rb_leave_request_history)
    RadioButton rb_leave_request_history;
    @BindView(R.id.sg_leaverequestsView)
    SegmentedGroup sg_leaverequestsView;
    /**
     * Child 0 is the request form and child 1 the history list; child 2 is shown when a history
     * query returns nothing or fails.
     */
    @BindView(R.id.leave_early_animater)
    ViewAnimator leave_early_animater;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.et_staff_name)
    EditText etStaffName;
    @BindView(R.id.et_staff_id)
    EditText etStaffId;
    @BindView(R.id.et_requestType)
    EditText etRequestType;
    @BindView(R.id.edt_txt_start_date)
    EditText edtTxtStartDate;
    @BindView(R.id.edt_txt_end_date)
    EditText edtTxtEndDate;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.cancel)
    Button cancel;
    /**
     * Holds the start and end date pickers for the history range; it is visible only while the
     * history tab is selected.
     */
    @BindView(R.id.datelayout)
    LinearLayout datelayout;
    /**
     * Holds the range start as yyyy-MM-dd; it must be filled before the end-date picker will open,
     * and its text is sent as the query's start date.
     */
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.txenddate)
    TextView txenddate;
    @BindView(R.id.linear_date)
    RelativeLayout linear_date;
    @BindView(R.id.linear_enddate)
    RelativeLayout linear_enddate;

    /**
     * Holds the view inflated by this fragment instance.
     */
    private View view;
    /**
     * Replaced by a new, empty instance whenever the history tab opens or new results arrive, so
     * rows from an earlier query never stay on screen.
     */
    LeaveRequestHistoryAdapter leaveRequestHistoryAdapter;

    /**
     * Built fresh for each send and set to null once the server accepts the request.
     */
    List<AlertsDetailsModel.AlertObject> alertDetailsList;
    AlertsDetailsModel params;
    List<String> list;
    /**
     * Passed as the event both when a request is created and when history is queried.
     */
    String leaveRequestEvents = "LEAVE_REQUEST_EVENT";

    /**
     * Month names already given a header during the last grouping pass.
     */
    ArrayList<String> headers;
    /**
     * getStudentLeaveRequests holds the latest history call so that onDestroy can cancel it.
     */
    private Call<AlertDetailsListResponse> getStudentLeaveRequests, getLeaveRequestsALerts;
    private List<AlertsDetailsModel> getStudentLeaveRequestssList, getHistoryList, staffLeaveRequestsList;

    /**
     * The latest create-request call, cancelled in onDestroy.
     */
    Call<CreateAlertResponse> call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier pass on this instance is removed from its parent before a
        // new one is inflated and assigned to the field.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null) {
                parent.removeView(view);
            }
        }
        try {
            view = inflater.inflate(R.layout.fragment_leave_requests_for_staff, container, false);
            // UNSPECIFIED lets the system choose the orientation for this screen.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException ignored) {

        }
        // Binds the @BindView fields and the @OnClick handler to the new view; this must run after
        // inflation and before Init touches any bound field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.leave_requests));
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        // Runs only after the host activity exists, because Init uses getActivity() and the views
        // bound in onCreateView.
        Init();
    }

    private void Init() {

        // A span count of 1 lays the history rows out as a single column.
        leaveRequestsHistory.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        leaveRequestHistoryAdapter = new LeaveRequestHistoryAdapter(getActivity(), LeaveRequestForStaffFragment.this);
        leaveRequestsHistory.setAdapter(leaveRequestHistoryAdapter);

        CREDENTIAL.ResultBean staff = SmartClassApp.getInstance().getTeacher();
        // The name and staff id are filled in from the signed-in teacher record, so the user does
        // not type them.
        etStaffName.setText(staff.getFirstName()+" "+staff.getLastName());
        etStaffId.setText(staff.getStaffId());
        // Fixed to STAFF, matching the profileType attribute that createLeaveRequestAlert sends.
        etRequestType.setText("STAFF");

        sg_leaverequestsView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The create tab shows the form and hides the date-range row.
                if (i == R.id.rb_create){
                    leave_early_animater.setDisplayedChild(0);
                    datelayout.setVisibility(View.GONE);

                } else if (i == R.id.rb_leave_request_history){
                    // The history tab starts with an empty list; nothing is fetched until an end
                    // date is picked.
                    leaveRequestHistoryAdapter = new LeaveRequestHistoryAdapter(getActivity(), LeaveRequestForStaffFragment.this);
                    leaveRequestsHistory.setAdapter(leaveRequestHistoryAdapter);
                    leaveRequestsHistory.setVisibility(View.VISIBLE);
                    leave_early_animater.setDisplayedChild(1);
                    datelayout.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    /**
     * Reads the current form values, wraps each one as a name/value AlertObject, and posts them as
     * one alert. The outcome is reported only by a toast, and the form fields keep their text
     * afterward.
     */
    private void createLeaveRequestAlert() {
        CREDENTIAL.ResultBean staff = SmartClassApp.getInstance().getTeacher();
        alertDetailsList = new ArrayList<AlertsDetailsModel.AlertObject>();
        params = new AlertsDetailsModel();

        // The attribute names are the keys the server receives; the dates are sent exactly as
        // shown in the fields, which setDate fills as yyyy-MM-dd.
        alertDetailsList.add(new AlertsDetailsModel.AlertObject("requestReason", etReason.getText().toString()));
        alertDetailsList.add(new AlertsDetailsModel.AlertObject("requestStartDate", edtTxtStartDate.getText().toString()));
        alertDetailsList.add(new AlertsDetailsModel.AlertObject("requestEndDate", edtTxtEndDate.getText().toString()));
        alertDetailsList.add(new AlertsDetailsModel.AlertObject("profileType", "STAFF"));
        alertDetailsList.add(new AlertsDetailsModel.AlertObject("staffId", staff.getStaffId()));

        alertDetailsList.add(new AlertsDetailsModel.AlertObject("requestedByUserId", staff.getUserId()));
        alertDetailsList.add(new AlertsDetailsModel.AlertObject("requestedByFirstName", staff.getFirstName()));
        alertDetailsList.add(new AlertsDetailsModel.AlertObject("requestedByLastName", staff.getLastName()));
        // Every new request starts with the approval status INITIATED.
        alertDetailsList.add(new AlertsDetailsModel.AlertObject("approvalStatus", "INITIATED"));
        params.setAlertDate(Utility.getshortCurrentDate());
        params.setEvent(leaveRequestEvents);
        // The school id and school year are set only when the teacher record has them; otherwise
        // they stay unset on params.
        if (staff.getSchoolId() != null)
            params.setSchoolId(staff.getSchoolId());
        if (staff.getSchoolYear() != null)
            params.setSchoolYear(staff.getSchoolYear());
        params.setCreatedOn(Utility.getCurrentDate());
        params.setAlertAttributes(alertDetailsList);

        call = SmartClassApp.getInstance().getApi().createAlert(params);
        call.enqueue(new Callback<CreateAlertResponse>() {
            @Override
            public void onResponse(Call<CreateAlertResponse> call, Response<CreateAlertResponse> response) {
                // There are three outcomes: an HTTP success with a true status shows the server
                // message and drops the request objects; a false status shows the server message;
                // an HTTP error shows the message parsed by APIError. An exception, such as from a
                // null body, is caught and printed.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            params = null;
                            alertDetailsList = null;
                            Utility.hideProgress();
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError err = APIError.parseError(response, getActivity(), "leave request");
                        Toast.makeText(getActivity(), err.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<CreateAlertResponse> call, Throwable t) {
                // A call cancelled by onDestroy shows no toast, because the fragment may no longer
                // have an activity.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), getString(R.string.msg_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRefresh( ) {

    }

    /** Requests still running when the screen goes away are cancelled, so they answer no detached screen. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null)
            call.cancel();
        if (getStudentLeaveRequests != null)
            getStudentLeaveRequests.cancel();
    }

    @OnClick({R.id.send, R.id.cancel, R.id.linear_enddate, R.id.linear_date, R.id.edt_txt_end_date, R.id.edt_txt_start_date})
    public void onViewClicked(View view) {
        // For send, the fields are checked in order and only the first empty one gets an error;
        // the request is posted only when every check passes.
        switch (view.getId()) {
            case R.id.send:
                if (etStaffName.getText().length() == 0 && etStaffId.getText().length() == 0) {
                    etStaffName.setError("Not Selected");
                } else if (etRequestType.getText().length() == 0) {
                    etRequestType.setError("Not Selected");
                } else if (edtTxtStartDate.getText().length() == 0) {
                    edtTxtStartDate.setError("Not Selected");
                } else if (edtTxtEndDate.getText().length() == 0) {
                    edtTxtEndDate.setError("Not Selected");
                } else if (etReason.getText().length() == 0) {
                    etReason.setError("Not Selected");
                } else {
                    createLeaveRequestAlert();
                }
                break;
            case R.id.linear_enddate:
                // The start-date text is passed along so the end picker can refuse to open without
                // a start date and can set its minimum from it.
                setEndDate(txenddate, txtdate.getText().toString());
                break;
            case R.id.linear_date:
                setDate(txtdate);
                break;
            // The request form's own date fields take the dates picked for them.
            case R.id.edt_txt_end_date:
                setDate(edtTxtEndDate);
                break;
            case R.id.edt_txt_start_date:
                setDate(edtTxtStartDate);
                break;

        }
    }

    /**
     * Opens a picker preset to today and writes the chosen day as yyyy-MM-dd in the US locale, the
     * same pattern that setEndDate parses. The picker reports months from 0, which Calendar.MONTH
     * also uses, so month 0 is formatted as 01.
     */
    private void setDate(final TextView textView) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
            }
        };
        new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * An empty start date shows a toast and opens no dialog. If the start text cannot be parsed,
     * dateconvernt stays null and the minimum falls back to one day after today. Choosing a date
     * writes it to the given view and fetches history at once.
     */
    private void setEndDate(final TextView textView, String fromdate) {
        if (fromdate.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select From Date", Toast.LENGTH_LONG).show();
        } else {
            final SimpleDateFormat sdf;
            final Calendar mCalender = Calendar.getInstance();
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date dateconvernt = null;
            try {
                dateconvernt = sdf.parse(fromdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    mCalender.set(Calendar.YEAR, year);
                    mCalender.set(Calendar.MONTH, monthOfYear);
                    mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    textView.setText(sdf.format(mCalender.getTime()));
                    getStudentLeaveAnEarlyHistoryAlertBetweenDates();
                }
            };
            // The end date must be at least one day after the start date
            Calendar minEndDate = Calendar.getInstance();
            if (dateconvernt != null) {
                minEndDate.setTime(dateconvernt);
            }
            // Calendar.add carries into the next month, so a start on the 31st of a month gives a
            // minimum on the 1st of the following month.
            minEndDate.add(Calendar.DAY_OF_MONTH, 1);
            DatePickerDialog dp = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, mCalender.get(Calendar.YEAR),
                    mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
            // setMinDate takes epoch milliseconds, so the minimum is given as the calendar's time
            // in milliseconds.
            dp.getDatePicker().setMinDate(minEndDate.getTimeInMillis());
            dp.show();
        }
    }

    /**
     * Clears the shared progress-dialog reference before showing a new one. The arguments go in
     * the order the API method takes: end date, event, school id, school year, then start date.
     */
    private void getStudentLeaveAnEarlyHistoryAlertBetweenDates() {

        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CREDENTIAL.ResultBean staff = SmartClassApp.getInstance().getTeacher();
        getStudentLeaveRequests = SmartClassApp.getInstance().getApi().getStudentAddressHistoryAlertBetweenDates(txenddate.getText().toString().trim(), leaveRequestEvents, staff.getSchoolId(), staff.getSchoolYear(), txtdate.getText().toString().trim());
        getStudentLeaveRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Only a successful response with a true status and a non-empty result
                        // rebuilds the list and shows child 1; every other path shows child 2, and
                        // the finally block hides the progress dialog on every path.
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            getHistoryList = response.body().getResult();
                            if (getHistoryList != null && getHistoryList.size() > 0) {
                                setHistoryAlertsBetweenDates(getHistoryList);
                                leave_early_animater.setDisplayedChild(1);
                            } else {
                                leaveRequestHistoryAdapter = new LeaveRequestHistoryAdapter(getActivity(), LeaveRequestForStaffFragment.this);
                                leaveRequestsHistory.setAdapter(leaveRequestHistoryAdapter);
                                leave_early_animater.setDisplayedChild(2);
                                Utility.hideProgress();
                            }
                        } else {
                            Utility.hideProgress();
                            leave_early_animater.setDisplayedChild(2);
                        }
                    } else {
                        Utility.hideProgress();
                        leave_early_animater.setDisplayedChild(2);
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    leave_early_animater.setDisplayedChild(2);
                    // The raw exception text is shown to the user.
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    leave_early_animater.setDisplayedChild(2);
                    Toast.makeText(getActivity(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sorts the given list in place, builds a new list in which header items of type 1 come before
     * each month's alerts, gives each item a map of its attributes, and hands the combined list to
     * a fresh adapter.
     */
    private void setHistoryAlertsBetweenDates(List<AlertsDetailsModel> getHistoryList) {
        headers = new ArrayList<>();
        List<AlertsDetailsModel> alertsWithHeaders = new ArrayList<AlertsDetailsModel>();
        alertsWithHeaders.clear();
        if (getHistoryList != null && getHistoryList.size() > 0) {

            // Newest alerts first
            Collections.sort(getHistoryList, new Comparator<AlertsDetailsModel>() {
                @Override
                public int compare(AlertsDetailsModel d1, AlertsDetailsModel d2) {
                    // Comparing d2 to d1 gives descending order; a null or unparsable date on
                    // either side compares as equal.
                    if (d1.getAlertDate() != null && d2.getAlertDate() != null) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            return dateFormat.parse(d2.getAlertDate()).compareTo(dateFormat.parse(d1.getAlertDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return 0;
                    } else {
                        return 0;
                    }

                }
            });

            // Insert a month header row before the first alert of each month
            for (int j = 0; j < getHistoryList.size(); j++) {
                AlertsDetailsModel obj = getHistoryList.get(j);
                if (obj.getAlertDate() != null) {
                    // Alerts with a null date, or whose converted text has fewer than three
                    // space-separated parts, are left out of the displayed list. For example, an
                    // alert dated the 7th of a month converts to "07 <month name> <year>", so
                    // dateParts[1] is the month name and dateParts[2] is the year.
                    String[] dateParts = DateFunction.ConvertDate(obj.getAlertDate(), "yyyy-MM-dd", "dd MMMM yyyy").split(" ");
                    if (dateParts != null) {
                        if (dateParts.length > 2) {
                            String month = dateParts[1];
                            String year = dateParts[2];
                            // Headers are keyed on the month name alone. Because the list is
                            // newest first, each header lands before that month's newest alert and
                            // copies its date, and its label shows the month and year.
                            if (!headers.contains(month)) {
                                headers.add(month);
                                AlertsDetailsModel header = new AlertsDetailsModel();
                                header.setAlertDate(obj.getAlertDate());
                                header.setType(1);
                                String monthYear = month + " " + year;
                                header.setMonth(monthYear);
                                alertsWithHeaders.add(header);
                            }
                            alertsWithHeaders.add(obj);
                        }
                    }

                }
            }

            for (AlertsDetailsModel alert : alertsWithHeaders) {
                // Keeps only pairs where both name and value are non-null, and a later pair with
                // the same name overwrites an earlier one. Items whose attribute list is null or
                // empty get no map here.
                HashMap<String, String> eventAttributeHashmap = new HashMap<>();
                eventAttributeHashmap.clear();
                if (alert.getAlertAttributes() != null && alert.getAlertAttributes().size() > 0) {
                    for (int i = 0; i < alert.getAlertAttributes().size(); i++) {
                        if (alert.getAlertAttributes().get(i).getAttributeName() != null && alert.getAlertAttributes().get(i).getAttributeValue() != null)
                            eventAttributeHashmap.put(alert.getAlertAttributes().get(i).getAttributeName(), alert.getAlertAttributes().get(i).getAttributeValue());
                    }
                    alert.setAttributeMap(eventAttributeHashmap);
                }
            }

            // A new adapter is created before addItem, so the list shows only this query's items
            // with their headers.
            leaveRequestHistoryAdapter = new LeaveRequestHistoryAdapter(getActivity(), this);
            leaveRequestsHistory.setAdapter(leaveRequestHistoryAdapter);
            leaveRequestHistoryAdapter.addItem(alertsWithHeaders);
        }
    }

}
