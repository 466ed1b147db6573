/*
 * Shows the appointments returned for the teacher from SmartClassApp.getTeacher() between a start
 * date and an end date, and lets the user confirm, cancel or decline them. The range starts as
 * today plus seven days. Picking either date, pulling to refresh, resuming, a local push broadcast
 * or a reload request all run getUpCommingAppointment. That method cancels any older request,
 * fetches with the teacher's school, year and staff ids, drops past items and inserts month header
 * rows before giving the list to a new adapter. The adapter reports row actions back through the
 * listener methods, which store the chosen appointment, ask in a dialog and send the matching
 * request. A ViewAnimator switches between loading (child 0), the list (child 1) and the empty or
 * message view (child 2).
 */
package ca.elvenix.smartclass.appointment.upcoming;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnAppointmentConfirmationListener;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.adapter.UpcomingAdapter;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.GetAppointmentResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves both as the reload target registered with HomeActivity and as the action listener given
 * to each new UpcomingAdapter, so the fields below carry the last chosen appointment from a dialog
 * to a later reload.
 */
public class UpcomingAppointmentFragment extends Fragment implements OnReloadListener,
        OnAppointmentConfirmationListener {

    @BindView(R.id.txenddate) TextView txtEnddate;
    @BindView(R.id.txtdate) TextView txtStartdate;
    @BindView(R.id.swipeRefreshLayoutUpcoming) SwipeRefreshLayout swipeRefreshLayoutUpcoming;
    @BindView(R.id.rv_upcoming) RecyclerView rvUpcoming;
    @BindView(R.id.upcoming_viewAnimator) ViewAnimator upcomingViewAnimator;
    /**
     * Teacher record from SmartClassApp.getTeacher(); every request needs it, and while it is null
     * no load starts and child 2 is shown instead.
     */
    CREDENTIAL.ResultBean entity;
    Unbinder unbinder;
    /**
     * Raw list from the last successful load, sorted in place; the rows handed to the adapter are
     * built from it and also include header models.
     */
    List<AppointmentModel> results;
    private UpcomingAdapter upcomingAdapter;
    @BindView(R.id.rl_enddate) RelativeLayout rl_enddate;
    @BindView(R.id.rl_startdate) RelativeLayout rl_startdate;
    @BindView(R.id.txt_no_upcoming_data) TextView txtNoUpcomingData;
    private String  currentTime;
    private ProgressDialog  progressDialog;
    /**
     * Id, adapter row and model from the last cancel, confirm or decline callback, kept so
     * onReload can repeat that action with the same arguments.
     */
    private String aId, appointmentId;
    private int     adapterPos;
    /**
     * Holds only the latest list request; a new load cancels it before replacing it.
     */
    private Call<GetAppointmentResponse> upcomingCall;
    /**
     * confirmCall also holds decline requests, so cancelling it in onStop stops either kind.
     */
    private Call<CommonResponse> confirmCall, cancelCall;
    /**
     * Scratch values rewritten on each loop pass in the load callback: the appointment's start
     * time and the device's current time as HH:mm.
     */
    private String time;
    private AppointmentModel Appointmententity;

    /**
     * Static flag that is true between onResume and onPause, readable by code outside this
     * fragment.
     */
    public static boolean isScheduleVisible = false;
    /**
     * Listens for the local schedule_push_notification_broadcast; a visible fragment with a
     * teacher loaded refetches, and every other case switches to the empty view.
     */
    private BroadcastReceiver mAppointmentPushNotificationReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isVisible() && entity != null) {
                        getUpCommingAppointment();
                    } else {
                        upcomingViewAnimator.setDisplayedChild(2);
                    }
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming, container, false);
        // Binds the @BindView fields to the inflated layout; the Unbinder is released in
        // onDestroyView, and after that those fields can't be used.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so broadcasts arrive only while the
        // bound views exist; the HomeActivity cast below means only that activity can host this
        // fragment.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                mAppointmentPushNotificationReceiver, new IntentFilter(
                        "schedule_push_notification_broadcast"));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // Init has to run after binding because it writes into the date TextViews and the
        // RecyclerView.
        Init();
    }

    /**
     * Both rows open the same picker; the tapped row decides which TextView receives the chosen
     * date.
     */
    @OnClick({ R.id.rl_enddate, R.id.rl_startdate }) public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_enddate:
                selectDate(txtEnddate);
                break;
            case R.id.rl_startdate:
                selectDate(txtStartdate);
                break;
        }
    }

    /**
     * Opens a date picker set to today, writes the picked date as yyyy-MM-dd into dateView, then
     * reloads so the new range applies at once.
     */
    private void selectDate(final TextView dateView) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override public void onDateSet(DatePicker view, int year, int monthOfYear,
                            int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Locale.US keeps the digits ASCII, because this text is sent as-is in the
                        // request and Init reads the start date back with the same pattern.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        dateView.setText(sdf.format(calendar.getTime()));
                        getUpCommingAppointment();
                    }
                };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                R.style.datepickerCustom,
                mDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Days before today can't be picked; the start and end fields each get their own picker
        // and are set independently.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Sets the default range, the list layout and pull-to-refresh, then loads the teacher record
     * and starts the first fetch.
     */
    private void Init() {
        // The start text is parsed back with yyyy-MM-dd, so if this helper returns text in another
        // format, the ParseException is caught and the end date stays unset.
        String  todayDate = Utility.getshortCurrentDate();
        txtStartdate.setText(todayDate);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date date = format.parse(txtStartdate.getText().toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Example: a start on the 10th gives an end on the 17th; Calendar carries the overflow
            // into the next month or year.
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            String weekLaterDate = format.format(calendar.getTime());
            txtEnddate.setText(weekLaterDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        rvUpcoming.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayoutUpcoming.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The spinner is cleared right after the request starts, before the response
                // arrives; from then on the ViewAnimator's loading child is what shows the wait.
                if (isVisible()) {
                    if (entity != null) {
                        getUpCommingAppointment();
                    } else {
                        upcomingViewAnimator.setDisplayedChild(2);
                    }
                    swipeRefreshLayoutUpcoming.setRefreshing(false);
                }
            }
        });

        entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            getUpCommingAppointment();
        } else {
            upcomingViewAnimator.setDisplayedChild(2);
        }
    }

    /**
     * Fetches appointments for the dates currently shown in the two TextViews and rebuilds the
     * whole list from the response.
     */
    private void getUpCommingAppointment() {
        if (entity == null) {
            upcomingViewAnimator.setDisplayedChild(2);
            return;
        }
        // Child 0 stays up until the callback switches to child 1 or 2.
        upcomingViewAnimator.setDisplayedChild(0);
        // Cancelling the older call makes its onFailure see isCanceled() and stay silent, so only
        // the newest response fills the list.
        if (upcomingCall != null) {
            upcomingCall.cancel();
        }
        upcomingCall = SmartClassApp.getInstance()
                .getApi()
                .getTeacherAppoinmentsByStartDateAndEndDate(App_Constants.STAFF_PARTICIPENT,
                        txtStartdate.getText().toString(), entity.getSchoolId(),
                        entity.getSchoolYear(), entity.getStaffId(), txtEnddate.getText().toString());
        upcomingCall.enqueue(new Callback<GetAppointmentResponse>() {
            @Override
            public void onResponse(Call<GetAppointmentResponse> call,
                    Response<GetAppointmentResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        // An HTTP success can still carry a false status; in that case the server
                        // message goes into the empty view below.
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            List<AppointmentModel> appointmentModelList = new ArrayList<>();
                            appointmentModelList.clear();

                            // Month-year labels that already have a header row, so each header is
                            // added only once.
                            List<String> monthYearList = new ArrayList<>();

                            if (results != null && results.size() > 0) {

                                // Compares the yyyy-MM-dd start strings with rhs first, so later
                                // dates come first; for this pattern, text order matches date
                                // order. A null date on either side counts as equal.
                                Collections.sort(results, new Comparator<AppointmentModel>() {
                                    @Override public int compare(AppointmentModel lhs,
                                            AppointmentModel rhs) {
                                        if (rhs.getAppointmentStartDate() != null
                                                && lhs.getAppointmentStartDate() != null) {
                                            return rhs.getAppointmentStartDate()
                                                    .compareTo(lhs.getAppointmentStartDate());
                                        } else {
                                            return 0;
                                        }
                                    }
                                });

                                // A fresh adapter replaces the old one on each non-empty load, so
                                // rows from earlier loads never pile up.
                                upcomingAdapter = new UpcomingAdapter(getActivity());
                                rvUpcoming.setAdapter(upcomingAdapter);
                                upcomingAdapter.setOnAppointmentConfirmationListener(
                                        UpcomingAppointmentFragment.this);

                                //Filter upcoming appointments
                                for (int i = 0; i < results.size(); i++) {
                                    // This local entity is the appointment, and inside the loop it
                                    // hides the teacher field of the same name.
                                    AppointmentModel entity = results.get(i);
                                    // Items with no start date or no start time are left out.
                                    if (entity.getAppointmentStartDate() != null
                                            && entity.getAppointmentStartTime() != null) {

                                        DateTimeFormatter formatter =
                                                DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime sDate = formatter.parseDateTime(
                                                entity.getAppointmentStartDate());
                                        // Both values are parsed at midnight with the same
                                        // pattern, so isAfter and isEqual compare whole days only.
                                        DateTime currDate = formatter.parseDateTime(
                                                SmartClassApp.getInstance().currentDate());
                                        if (sDate.isAfter(currDate) || sDate.isEqual(currDate)) {

                                            // A start time written as "HH:mm - HH:mm" is cut to
                                            // its first part, so "10:00 - 11:00" becomes "10:00";
                                            // a plain value is used whole. Both branches set
                                            // currentTime from the device clock as HH:mm.
                                            if (entity.getAppointmentStartTime().contains("-")) {
                                                String[] timeParts = entity.getAppointmentStartTime()
                                                        .split("-");
                                                time = timeParts[0].trim();
                                                Log.e("TIME", time);
                                                Date c = Calendar.getInstance(TimeZone.getDefault())
                                                        .getTime();
                                                SimpleDateFormat df =
                                                        new SimpleDateFormat("HH:mm");
                                                df.setTimeZone(TimeZone.getDefault());
                                                currentTime = df.format(c);
                                            } else {
                                                time = entity.getAppointmentStartTime();
                                                Date c = Calendar.getInstance(TimeZone.getDefault())
                                                        .getTime();
                                                SimpleDateFormat df =
                                                        new SimpleDateFormat("HH:mm");
                                                df.setTimeZone(TimeZone.getDefault());
                                                currentTime = df.format(c);
                                            }

                                            // Today's items whose start time has already passed
                                            // are skipped: at 14:30 a start of 10:00 is dropped
                                            // and a start of 16:00 is kept. Items on later days
                                            // skip this check.
                                            if (sDate.isEqual(currDate)
                                                    && checkTimeForUpcoming(currentTime, time)) {
                                                continue;
                                            }

                                            // Converts to day, full month name and year separated
                                            // by spaces; the split below depends on that layout.
                                            String formattedDateFrom = DateFunction.ConvertDate(
                                                    entity.getAppointmentStartDate(), "yyyy-MM-dd",
                                                    "dd MMMM yyyy");

                                            if (formattedDateFrom.contains(" ")) {
                                                String[] arr = formattedDateFrom.split(" ");
                                                // Three parts are needed: index 1 is the month name
                                                // and index 2 the year. An item whose converted text
                                                // lacks them is not added at all.
                                                if (arr.length > 2) {
                                                    String month = arr[1];
                                                    String year = arr[2];
                                                    // one month header row per month/year group
                                                    if (!monthYearList.contains(month + " " + year)) {
                                                        monthYearList.add(month + " " + year);
                                                        // A header row is a bare model with type 1, the
                                                        // month label and the item's start date. It goes in
                                                        // just before the first appointment of its month,
                                                        // and the sort keeps each month's appointments
                                                        // together after it.
                                                        AppointmentModel model =
                                                                new AppointmentModel();
                                                        model.setAppointmentStartDate(
                                                                entity.getAppointmentStartDate());
                                                        model.setType(1);
                                                        model.setMonth(month + " " + year);
                                                        appointmentModelList.add(model);
                                                    }

                                                    appointmentModelList.add(entity);
                                                }
                                            }
                                        }
                                    }
                                }

                                // If filtering removed everything, because all items are past or
                                // incomplete, child 2 is shown even though the server returned
                                // items.
                                if (appointmentModelList.size() > 0) {
                                    upcomingViewAnimator.setDisplayedChild(1);
                                    upcomingAdapter.addItem(appointmentModelList);
                                } else {
                                    upcomingViewAnimator.setDisplayedChild(2);
                                }
                            }  else {
                                upcomingViewAnimator.setDisplayedChild(2);
                            }
                        } else {
                            upcomingViewAnimator.setDisplayedChild(2);
                            // Only this server-status path, the error path and the no-network path
                            // set this text; the other empty cases leave whatever it last held.
                            txtNoUpcomingData.setText(response.body().getMessage());
                        }
                    } else {
                        // The tag upcoming_appointment is also a key that onReload handles; it is
                        // passed to the error parser along with the response.
                        APIError message = APIError.parseError(response, getActivity(),
                                "upcoming_appointment");
                        upcomingViewAnimator.setDisplayedChild(2);
                        txtNoUpcomingData.setText(message.message());
                    }
                } catch (Exception e) {
                    // Any exception while building rows, such as a null body or a date that
                    // doesn't parse, ends in the empty view and a generic toast.
                    upcomingViewAnimator.setDisplayedChild(2);
                    SmartClassApp.getInstance().ToastSomethingWrong();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAppointmentResponse> call, Throwable t) {

                // Calls cancelled by a newer load or by onStop also land here, and they are
                // ignored.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    upcomingViewAnimator.setDisplayedChild(2);
                    txtNoUpcomingData.setText(App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Returns true only when the current time is strictly after the start time, both read as
     * HH:mm. Equal times, or text that doesn't parse, give false, so those items stay in the list.
     */
    private boolean checkTimeForUpcoming(String currentTimeText, String startTimeText) {
        try {

            DateTimeFormatter formatter =
                    DateTimeFormat.forPattern("HH:mm").withLocale(Locale.ENGLISH);
            LocalTime currentTime = formatter.parseLocalTime(currentTimeText);
            LocalTime toTime = formatter.parseLocalTime(startTimeText);
            return currentTime.isAfter(toTime);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The receiver is unregistered before unbinding, so a late broadcast can't reach the released
     * views.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                mAppointmentPushNotificationReceiver);
        unbinder.unbind();
    }

    /**
     * The keys match the tags this fragment passes to APIError.parseError. Cancel, confirm and
     * decline reopen their dialog with the appointment stored by the last such callback. Nothing
     * runs when the fragment isn't visible or the key is unknown.
     */
    @Override public void onReload(String key) {
        if (isVisible()) {
            switch (key) {
                case "upcoming_appointment":
                    getUpCommingAppointment();
                    break;
                case "cancel_appointment":
                    onAppointmentCancel(appointmentId, adapterPos, Appointmententity);
                    break;
                case "confirm_appointment":
                    onAppointmentConfirm(appointmentId, adapterPos, Appointmententity);
                    break;
                case "API_DECLINE_APPOINTMENT":
                    onAppointmentDecline(appointmentId, adapterPos, Appointmententity);
                    break;
            }
        }
    }

    /**
     * Cancels any requests still in flight; their onFailure sees isCanceled() and skips the
     * no-network message.
     */
    @Override public void onStop() {
        super.onStop();
        if (upcomingCall != null) {
            upcomingCall.cancel();
        }
        if (confirmCall != null) {
            confirmCall.cancel();
        }
        if (cancelCall != null) {
            cancelCall.cancel();
        }
    }

    /**
     * Offers three buttons: yes sends the delete with true, no sends it with false, and cancel
     * only closes the dialog. The row and model are stored first so onReload can reopen this same
     * dialog.
     */
    @Override
    public void onAppointmentCancel(String appointmentId, int adapterPos,
            final AppointmentModel entity) {
        this.appointmentId = appointmentId;
        this.adapterPos = adapterPos;
        this.Appointmententity = entity;
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setMessage(getString(R.string.sure_to_delete_appointment));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // The yes path shows progress until the response arrives; the no path
                        // hides progress right after sending, so its request runs without the
                        // dialog.
                        showProgress();
                        deleteAppoinments(true, Appointmententity,
                                UpcomingAppointmentFragment.this.adapterPos);
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteAppoinments(false, Appointmententity,
                                UpcomingAppointmentFragment.this.adapterPos);
                        hideProgress();
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hideProgress();
                    }
                });
        alertDialog.show();
    }

    /**
     * Sends the delete with the appointment id, the profile id from its getFromId(), the
     * participant constant and the repeat id; the boolean is passed through unchanged.
     */
    private void deleteAppoinments(boolean isSeriesCancel, AppointmentModel entity,
            int adapterPos) {
        cancelCall = SmartClassApp.getInstance()
                .getApi()
                .deleteAppointment(isSeriesCancel, entity.getId(), entity.getFromId().getProfileId(),
                        App_Constants.STAFF_PARTICIPENT, entity.getRepeatId());
        cancelCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // On success the status is set to CANCELLED and the row at the
                            // adapter's reported position is removed, with no reload of the list.
                            entity.setStatus("CANCELLED");
                            if (upcomingAdapter != null) {
                                upcomingAdapter.removeItem(adapterPos);
                            }
                            Utility.showSnackBar(upcomingViewAnimator, response.body().getMessage());
                        } else {
                            Utility.showSnackBar(upcomingViewAnimator, response.body().getMessage());
                        }
                    } else {
                        APIError message = APIError.parseError(response, getActivity(),
                                "cancel_appointment");
                        Utility.showSnackBar(upcomingViewAnimator, message.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showSnackBar(upcomingViewAnimator,
                            getString(R.string.somethingwrong));
                }
                // Runs after every response path, so the progress dialog closes whether or not the
                // call worked.
                hideProgress();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // hideProgress is guarded by isAdded here, while the snackbar is skipped only for
                // cancelled calls.
                if (isAdded()) {
                    hideProgress();
                }
                if (!call.isCanceled()) {
                    Utility.showSnackBar(upcomingViewAnimator, App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Unlike cancel and decline, this dialog has only yes and no. Yes builds the request inside
     * the click handler from the stored appointmentId and the staff id read again from
     * SmartClassApp.
     */
    @Override
    public void onAppointmentConfirm(String appointmentId, int adapterPos,
            final AppointmentModel entity) {
        this.appointmentId = appointmentId;
        this.adapterPos = adapterPos;
        this.Appointmententity = entity;
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setMessage(getString(R.string.sure_to_confirm_appointment));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showProgress();
                        confirmCall = SmartClassApp.getInstance()
                                .getApi()
                                .confirmAppointment(App_Constants.STAFF_PARTICIPENT,
                                        UpcomingAppointmentFragment.this.appointmentId,
                                        SmartClassApp.getInstance().getTeacher().getStaffId());
                        confirmCall.enqueue(new Callback<CommonResponse>() {
                            @Override public void onResponse(Call<CommonResponse> call,
                                    Response<CommonResponse> response) {
                                try {
                                    // Closes the dialog at once and again after the branches; the
                                    // second call finds it no longer showing and does nothing.
                                    hideProgress();
                                    if (response.isSuccessful()) {
                                        if (response.body().isStatus()) {
                                            // After success the list is reloaded, so the row's new
                                            // state comes from the server rather than from this
                                            // status change.
                                            entity.setStatus("CONFIRMED");
                                            getUpCommingAppointment();
                                            Utility.showSnackBar(upcomingViewAnimator,
                                                    response.body().getMessage());
                                        } else {
                                            Utility.showSnackBar(upcomingViewAnimator,
                                                    response.body().getMessage());
                                        }
                                    } else {
                                        APIError message = APIError.parseError(response,
                                                getActivity(), "confirm_appointment");
                                        Utility.showSnackBar(upcomingViewAnimator,
                                                message.message());
                                    }
                                } catch (Exception e) {
                                    Utility.showSnackBar(upcomingViewAnimator,
                                            getString(R.string.somethingwrong));
                                }
                                hideProgress();
                            }

                            @Override public void onFailure(Call<CommonResponse> call,
                                    Throwable t) {
                                if (isAdded()) {
                                    hideProgress();
                                }
                                if (!call.isCanceled()) {
                                    Utility.showSnackBar(upcomingViewAnimator,
                                            App_Constants.NO_INTERNET);
                                }
                            }
                        });
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Same three-button shape as cancel: yes sends true, no sends false, and cancel only closes
     * the dialog.
     */
    @Override public void onAppointmentDecline(String appointmentId, int adapterPos,
            final AppointmentModel entity) {
        this.appointmentId = appointmentId;
        this.adapterPos = adapterPos;
        this.Appointmententity = entity;
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setMessage(getString(R.string.sure_to_decline_appointment));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        showProgress();
                        declineAppointment(true, Appointmententity,
                                UpcomingAppointmentFragment.this.adapterPos);
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        declineAppointment(false, Appointmententity,
                                UpcomingAppointmentFragment.this.adapterPos);
                        hideProgress();
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hideProgress();
                    }
                });
        alertDialog.show();
    }

    /**
     * Takes the staff id from the teacher field rather than from the appointment, and stores the
     * call in confirmCall, replacing any confirm request held there.
     */
    private void declineAppointment(boolean isSeriesDecline, final AppointmentModel entity,
            int adapterPos) {
        confirmCall = SmartClassApp.getInstance()
                .getApi()
                .declineAppointment(entity.getId(), this.entity.getStaffId(),
                        App_Constants.STAFF_PARTICIPENT, entity.getRepeatId(), isSeriesDecline);
        confirmCall.enqueue(new Callback<CommonResponse>() {
            @Override public void onResponse(Call<CommonResponse> call,
                    Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // After success the list is reloaded, as confirm does.
                            entity.setStatus("DECLINE");
                            getUpCommingAppointment();
                            Utility.showSnackBar(upcomingViewAnimator,
                                    response.body().getMessage());
                        } else {
                            Utility.showSnackBar(upcomingViewAnimator,
                                    response.body().getMessage());
                        }
                    } else {
                        APIError message = APIError.parseError(response, getActivity(),
                                "API_DECLINE_APPOINTMENT");
                        Utility.showSnackBar(upcomingViewAnimator, message.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(upcomingViewAnimator,
                            getString(R.string.somethingwrong));
                }
                hideProgress();
            }

            @Override public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (isAdded()) {
                    hideProgress();
                }
                if (!call.isCanceled()) {
                    Utility.showSnackBar(upcomingViewAnimator, App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so callers may call it more
     * than once.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates a new non-cancelable dialog on every call; the field keeps only the newest one, and
     * that is the one hideProgress closes.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override public void onPause() {
        super.onPause();
        isScheduleVisible = false;
    }

    @Override public void onResume() {
        super.onResume();
        // Each resume reloads the list, so returning to the screen refreshes the range shown in
        // the date fields.
        isScheduleVisible = true;
        getUpCommingAppointment();
    }
}
