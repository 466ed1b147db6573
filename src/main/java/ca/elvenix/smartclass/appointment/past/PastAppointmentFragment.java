/*
 * Shows a teacher's past appointments between a start and an end date, grouped under month
 * headers, and fetches them again whenever the range changes. Init fills the range with today as
 * the end and sixty days earlier as the start, caches the teacher from SmartClassApp and calls
 * getPastAppointment. That method is also reached from the date pickers, pull-to-refresh, onReload
 * and onStart. Each fetch cancels the previous call, so only the newest answer updates the
 * ViewAnimator, whose child 0 shows loading, child 1 the list and child 2 a message in
 * txtNoPastData.
 */
package ca.elvenix.smartclass.appointment.past;

import android.app.DatePickerDialog;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.adapter.ScheduledAdapter;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetAppointmentResponse;

import java.text.DateFormat;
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
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastAppointmentFragment extends Fragment implements OnReloadListener {

    @BindView(R.id.rv_past)
    RecyclerView rvPast;
    @BindView(R.id.rl_startdate)
    RelativeLayout rl_startdate;
    @BindView(R.id.rl_enddate)
    RelativeLayout rl_enddate;
    @BindView(R.id.txtdate)
    TextView txtStartdate;
    @BindView(R.id.txenddate)
    TextView txtEnddate;
    @BindView(R.id.txt_no_past_data)
    TextView txtNoPastData;
    @BindView(R.id.past_viewAnimator)
    ViewAnimator pastViewAnimator;
    @BindView(R.id.swipeRefreshLayoutPast)
    SwipeRefreshLayout swipeRefreshLayoutPast;
    Unbinder unbinder;
    /**
     * Teacher record taken from SmartClassApp in Init; it supplies the school, school year and
     * staff ids for every request, so it must be non-null before getPastAppointment runs.
     */
    private CREDENTIAL.ResultBean entity;
    /**
     * The request in flight, or the last one sent; kept so a new fetch or onStop can cancel it and
     * onStart can tell whether it was cut short.
     */
    private Call<GetAppointmentResponse> pastCall;
    /**
     * Replaced by a new adapter on each non-empty successful response, so rows from an earlier
     * range are not kept.
     */
    private ScheduledAdapter scheduledAdapter;
    /**
     * Overwritten for every appointment in the response loop, so they hold only the values from
     * the last one processed.
     */
    private String time, currentTime;

    public PastAppointmentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_appointment, container, false);
        // Binding happens here, before onActivityCreated calls Init, because Init reads the bound
        // views; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        Init();
    }

    /**
     * Both date rows share this handler; the clicked view's id picks which TextView receives the
     * chosen date.
     */
    @OnClick({R.id.rl_enddate, R.id.rl_startdate})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_enddate:
                 selectDate(txtEnddate);
                break;
            case R.id.rl_startdate:
                 selectDate(txtStartdate);

                break;
        }
    }

    private void selectDate(TextView txtdate) {
        // A fresh Calendar, so the picker always opens on today rather than on the date already
        // shown in the TextView.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int i, int i1, int i2) {
                // DatePicker and Calendar both count months from zero, so i1 passes through
                // unchanged.
                mCalender.set(Calendar.YEAR, i);
                mCalender.set(Calendar.MONTH, i1);
                mCalender.set(Calendar.DAY_OF_MONTH, i2);
                // Same yyyy-MM-dd pattern that Init parses and the API receives, so the text can
                // be sent as it is.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                txtdate.setText(sdf.format(mCalender.getTime()));
                // Every pick fetches again at once, using the current text of both TextViews as
                // the range.
                getPastAppointment();
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, datepicker,
                mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be selected.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void Init() {
        // When Utility.getCurrentDate returns null, the end-date TextView keeps the text the
        // layout gave it.
        if (Utility.getCurrentDate() != null) {
            String date = Utility.getshortCurrentDate();
            txtEnddate.setText(date);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // If the end-date text is not yyyy-MM-dd, the ParseException is only logged and the
            // start date stays unset.
            Date endDate = simpleDateFormat.parse(txtEnddate.getText().toString());
            final Calendar c = Calendar.getInstance();
            // Calendar.add rolls across month and year boundaries, so going back sixty days from
            // early January lands in the previous November.
            c.setTime(endDate);
            c.add(Calendar.DAY_OF_YEAR, -60);  // start 60 days before the end date
            String startdate = simpleDateFormat.format(c.getTime());
            txtStartdate.setText(startdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        rvPast.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The spinner is switched off at once in every case, because getPastAppointment shows its
        // own loading child in the ViewAnimator.
        swipeRefreshLayoutPast.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On a hidden fragment the gesture only stops the spinner.
                if (PastAppointmentFragment.this.isVisible()) {
                    if (entity != null) {
                        getPastAppointment();
                    } else {
                        // With no teacher there is nothing to query, so the message child is shown
                        // without setting any text.
                        pastViewAnimator.setDisplayedChild(2);
                    }
                }
                swipeRefreshLayoutPast.setRefreshing(false);
            }
        });


        // Caches the teacher in entity. getPastAppointment dereferences entity, so the refresh
        // and reload paths check it first.
        if ((entity = SmartClassApp.getInstance().getTeacher()) != null) {
            getPastAppointment();
        } else {
            pastViewAnimator.setDisplayedChild(2);
        }
    }

    private void getPastAppointment() {
        // Shows the loading child first; each path below moves to child 1 or 2 unless the call is
        // cancelled.
        pastViewAnimator.setDisplayedChild(0);
        // Cancelling the earlier call keeps a slower, older response from overwriting the list for
        // the new range; its onFailure sees isCanceled and does nothing.
        if (pastCall != null) {
            pastCall.cancel();
        }
        // The dates are read from the TextViews at call time, so both must already hold yyyy-MM-dd
        // text.
        pastCall = SmartClassApp.getInstance().getApi().getTeacherAppoinmentsByStartDateAndEndDate(App_Constants.STAFF_PARTICIPENT,
                txtStartdate.getText().toString(), entity.getSchoolId(), entity.getSchoolYear(),
                entity.getStaffId(), txtEnddate.getText().toString());
        pastCall.enqueue(new Callback<GetAppointmentResponse>() {
            @Override
            public void onResponse(Call<GetAppointmentResponse> call, Response<GetAppointmentResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response can still carry status false; then the
                        // server's message is shown instead of a list.
                        if (response.body().isStatus()) {

                            List<AppointmentModel> sortedArray = new ArrayList<>();
                            List<AppointmentModel> appointmentModels = response.body().getResult();
                            final List<String> monthList = new ArrayList<>();
                            // A null or empty result shows the message child with no list.
                            if (appointmentModels != null && appointmentModels.size() > 0) {
                                // newest appointments first
                                Collections.sort(appointmentModels, new Comparator<AppointmentModel>() {
                                    @Override
                                    public int compare(AppointmentModel o1, AppointmentModel o2) {
                                        // The dates are yyyy-MM-dd strings, so String.compareTo
                                        // orders them by date, and comparing o2 to o1 makes the
                                        // order newest first. An entry with no date compares equal
                                        // to any other.
                                        if (o1.getAppointmentStartDate() == null || o2.getAppointmentStartDate() == null) {
                                            return 0;
                                        }
                                        return o2.getAppointmentStartDate().compareTo(o1.getAppointmentStartDate());
                                    }
                                });


                                // The adapter is attached before it is filled, so a response whose
                                // appointments are all filtered out still clears the earlier rows.
                                scheduledAdapter = new ScheduledAdapter(getActivity());
                                rvPast.setAdapter(scheduledAdapter);

                                Log.e("Appointment Size ", appointmentModels.size() + "");
                                for (int i = 0; i < appointmentModels.size(); i++) {

                                    // This local hides the entity field for the rest of the loop
                                    // body; here it is the appointment, not the teacher.
                                    AppointmentModel entity = appointmentModels.get(i);
                                    if (entity.getAppointmentStartDate() != null) {
                                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime dateTime = formatter.parseDateTime(entity.getAppointmentStartDate());
                                        // Today is parsed with the same pattern, so the comparison
                                        // is by calendar day only, and an appointment dated today
                                        // counts as past whatever its time.
                                        DateTime currentDate = formatter.parseDateTime(SmartClassApp.getInstance().currentDate());

                                        // Appointments after today are left out.
                                        if (dateTime.isBefore(currentDate) || dateTime.isEqual(currentDate)) {
                                            // A range such as "09:00 - 10:00" is split on the
                                            // hyphen and its trimmed first part, "09:00", is kept;
                                            // a single time is used whole. A null start time
                                            // throws here and ends in the catch below, which shows
                                            // the generic error.
                                            if (entity.getAppointmentStartTime().contains("-")) {
                                                String start = entity.getAppointmentStartTime();
                                                String[] parts = start.split("-");
                                                time = parts[0].trim();
                                                Log.e("TIME", time);
                                                Date date1 = Calendar.getInstance(TimeZone.getDefault()).getTime();
                                                DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                                timeFormat.setTimeZone(TimeZone.getDefault());
                                                currentTime = timeFormat.format(date1);
                                            } else {
                                                time = entity.getAppointmentStartTime();
                                                Date date1 = Calendar.getInstance(TimeZone.getDefault()).getTime();
                                                DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                                timeFormat.setTimeZone(TimeZone.getDefault());
                                                currentTime = timeFormat.format(date1);
                                            }

                                            // Converting to "dd MMMM yyyy" gives three
                                            // space-separated parts: the month name at index 1 and
                                            // the year at index 2 form the header label.
                                            String date = DateFunction.ConvertDate(entity.getAppointmentStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                            if (date.contains(" ")) {
                                                String[] parts = date.split(" ");
                                                // If the converted string has fewer than three
                                                // parts, the whole appointment is left out, not only
                                                // its header.
                                                if (parts.length > 2) {
                                                    String month = parts[1];
                                                    String year = parts[2];

                                                    // monthList records the labels already used, so each
                                                    // month and year gets one header, inserted just
                                                    // before its first appointment in sorted order. The
                                                    // header is a new model marked type 1 that carries
                                                    // the label and the appointment's date.
                                                    if (!monthList.contains(month + " " + year)) {
                                                        monthList.add(month + " " + year);
                                                        AppointmentModel headerEntity = new AppointmentModel();
                                                        headerEntity.setAppointmentStartDate(entity.getAppointmentStartDate());
                                                        headerEntity.setType(1);
                                                        headerEntity.setMonth(month + " " + year);
                                                        sortedArray.add(headerEntity);
                                                    }
                                                    sortedArray.add(entity);
                                                }
                                            }
                                        }
                                    }
                                }

                                // The list child is shown only when at least one appointment
                                // passed the date filter.
                                if (sortedArray.size() > 0) {
                                    pastViewAnimator.setDisplayedChild(1);
                                    scheduledAdapter.addItem(sortedArray);
                                } else {
                                    pastViewAnimator.setDisplayedChild(2);
                                }


                            } else {
                                pastViewAnimator.setDisplayedChild(2);
                            }

                        } else {
                            pastViewAnimator.setDisplayedChild(2);
                            txtNoPastData.setText(response.body().getMessage());
                        }
                    } else {
                        // A non-2xx response is turned into an APIError; the tag is the same
                        // action string that onReload handles.
                        APIError error = APIError.parseError(response, getActivity(), "past_appointment");
                        pastViewAnimator.setDisplayedChild(2);
                        txtNoPastData.setText(error.message());

                    }
                } catch (Exception e) {
                    // The UI is updated only while the fragment still has an activity, because
                    // getString needs an attached context.
                    if (getActivity() != null) {
                        pastViewAnimator.setDisplayedChild(2);
                        txtNoPastData.setText(getString(R.string.somethingwrong));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAppointmentResponse> call, Throwable t) {
                // Cancellation by a newer fetch or by onStop also arrives here and is ignored,
                // which is why onStart can later find the loading child still showing.
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        System.out.println(t.getMessage());
                        pastViewAnimator.setDisplayedChild(2);
                        txtNoPastData.setText(App_Constants.NO_INTERNET);
                    }
                }
            }
        });
    }

    /**
     * Returns true when the time is later than the fromTime argument, with both parsed as HH:mm. It
     * returns false if either value fails to parse. Nothing in this class calls it.
     */
    private boolean checkTimeForPast(String fromTime, String time) {
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm");
            DateTime dateTime = formatter.parseDateTime(fromTime);
            DateTime parsedTime = formatter.parseDateTime(time);
            return parsedTime.isAfter(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A request cancelled in onStop before its answer came left the loading child shown;
        // start it again.
        if (pastCall != null && pastCall.isCanceled() && pastViewAnimator.getDisplayedChild() == 0)
            getPastAppointment();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping mid-request leaves child 0 showing; onStart uses that to send the request
        // again.
        if (pastCall != null) {
            pastCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateView never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onReload(String action) {
        // Only the "past_appointment" action is handled, and only while the fragment is visible;
        // other actions are ignored.
        if (isVisible()) {
            switch (action) {
                case "past_appointment":
                    if (entity != null) {
                        getPastAppointment();
                    } else {
                        pastViewAnimator.setDisplayedChild(2);
                    }
                    break;
            }
        }
    }
}
