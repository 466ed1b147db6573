package ca.elvenix.smartclass.appointment.schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnAppointmentConfirmationListener;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.CreateAppointmentActivity;
import ca.elvenix.smartclass.appointment.adapter.CalenderScheduleAdapter;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.calendarview.CalendarCustomView;
import ca.elvenix.smartclass.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.smartclass.calendarview.callbacks.OnMonthChangeListener;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.GetAppointmentResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First tab of the appointment screen: a month calendar marking the teacher's appointments and,
 * below it, the appointments of the chosen day (today at first). Rows of that list can be
 * confirmed, declined or cancelled; the add button opens CreateAppointmentActivity. The list is
 * reloaded on every resume, so an appointment created there shows on return.
 */
public class ScheduleAppointmentFragment extends Fragment implements CompactCalendarViewListener,
        OnMonthChangeListener, OnReloadListener, OnAppointmentConfirmationListener {

    @BindView(R.id.recycler_scheduleAppointments)
    SuperRecyclerView recycler_scheduleAppointments;
    @BindView(R.id.calenderView)
    CalendarCustomView calenderView;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    Unbinder unbinder;

    private CREDENTIAL.ResultBean entity;
    /**
     * Every appointment of the teacher from the last successful load; the day list is filtered
     * from it without another request.
     */
    private List<AppointmentModel> results;
    private CalenderScheduleAdapter calenderScheduleAdapter;
    /**
     * The chosen day as yyyy-MM-dd.
     */
    private String selectedDate;
    private Call<GetAppointmentResponse> allCall;
    private Call<CommonResponse> confirmCall, cancelCall;
    /**
     * The appointment acted on last and whether the whole series was meant, kept so a reload
     * after a renewed token can repeat the action.
     */
    private AppointmentModel appointmentEntity;
    private boolean wholeSeries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_appointment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        Init();
    }

    private void Init() {
        selectedDate = Utility.getshortCurrentDate();
        calenderView.setListener(this);
        calenderView.setOnMonthChangeListener(this);
        recycler_scheduleAppointments.setLayoutManager(new LinearLayoutManager(getActivity()));
        calenderScheduleAdapter = new CalenderScheduleAdapter(getActivity(), this);
        recycler_scheduleAppointments.setAdapter(calenderScheduleAdapter);
        setEmptyText(getString(R.string.loading_appoint));
        entity = SmartClassApp.getInstance().getTeacher();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load or action cancelled in onStop left its progress dialog up, and
        // getTeachersAllAppointment forgets Utility.pd before showing its own; close it first.
        Utility.hideProgress();
        getTeachersAllAppointment();
    }

    @OnClick(R.id.fab_add)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fab_add) {
            startActivity(new Intent(getActivity(), CreateAppointmentActivity.class));
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    private void setEmptyText(String text) {
        if (recycler_scheduleAppointments.getEmptyView() != null) {
            TextView empty = recycler_scheduleAppointments.getEmptyView().findViewById(R.id.empty);
            if (empty != null) empty.setText(text);
        }
    }

    /**
     * Loads all appointments of the teacher, marks them on the calendar and shows the chosen
     * day's ones.
     */
    private void getTeachersAllAppointment() {
        if (entity == null) {
            setEmptyText(getString(R.string.no_appointments));
            return;
        }
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.loading_appoint));
        allCall = SmartClassApp.getInstance().getApi().getTeacherAppoinments(App_Constants.STAFF_PARTICIPENT,
                entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        allCall.enqueue(new Callback<GetAppointmentResponse>() {
            @Override
            public void onResponse(Call<GetAppointmentResponse> call, Response<GetAppointmentResponse> response) {
                Utility.hideProgress();
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            if (results == null) results = new ArrayList<>();
                            calenderView.setEventList(results);
                            showDay();
                        } else {
                            setEmptyText(response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), App_Constants.API_TEACHER_APPOINTMENT);
                        setEmptyText(error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setEmptyText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetAppointmentResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (isAdded()) setEmptyText(App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Fills the list with the loaded appointments that start on selectedDate.
     */
    private void showDay() {
        List<AppointmentModel> dayAppointment = new ArrayList<>();
        if (results != null) {
            for (AppointmentModel model : results) {
                if (model.getAppointmentStartDate() != null && model.getAppointmentStartDate().startsWith(selectedDate)) {
                    dayAppointment.add(model);
                }
            }
        }
        calenderScheduleAdapter.addItems(dayAppointment);
        if (dayAppointment.isEmpty()) {
            setEmptyText(getString(R.string.no_appointments));
        }
    }

    /**
     * month is 1 for January, as the calendar reports it.
     */
    private void selectDay(int day, int month, int year) {
        selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        showDay();
    }

    @Override
    public void onDayClick(int day, int month, int year) {
        selectDay(day, month, year);
    }

    @Override
    public void getEventList(List<AppointmentModel> events, int day, int month, int year) {
        selectDay(day, month, year);
    }

    @Override
    public void getSchoolEvents(List<EventNotificationBean> events, int day, int month, int year) {
        // This calendar marks appointments only; school events are shown on their own screen.
    }

    @Override
    public void getClassEvents(List<EventNotificationBean> events, int day, int month, int year) {
        // This calendar marks appointments only; class events are shown on their own screen.
    }

    /**
     * A newly shown month reloads the appointments, so the marks are fresh.
     */
    @Override
    public void onMonthChanged(int month, int year) {
        if (isResumed()) {
            getTeachersAllAppointment();
        }
    }

    @Override
    public void onReload(String key) {
        if (!isVisible() || key == null) return;
        switch (key) {
            case App_Constants.API_TEACHER_APPOINTMENT:
                getTeachersAllAppointment();
                break;
            case App_Constants.API_CONFIRM_APPOINMENT:
                confirmAppointment(appointmentEntity);
                break;
            case App_Constants.API_CANCEL_APPOINTMENT:
                deleteAppointment(wholeSeries, appointmentEntity);
                break;
            case App_Constants.API_DECLINE_APPOINTMENT:
                declineAppointment(wholeSeries, appointmentEntity);
                break;
        }
    }

    @Override
    public void onAppointmentConfirm(String appointmentId, int adapterPos, final AppointmentModel entity) {
        appointmentEntity = entity;
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setMessage(getString(R.string.sure_to_confirm_appointment));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmAppointment(entity);
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Yes cancels the whole repeating series, No only this occurrence.
     */
    @Override
    public void onAppointmentCancel(String appointmentId, int adapterPos, final AppointmentModel entity) {
        appointmentEntity = entity;
        showSeriesDialog(getString(R.string.sure_to_delete_appointment), new SeriesAction() {
            @Override
            public void run(boolean wholeSeries) {
                deleteAppointment(wholeSeries, entity);
            }
        });
    }

    /**
     * Yes declines the whole repeating series, No only this occurrence.
     */
    @Override
    public void onAppointmentDecline(String appointmentId, int adapterPos, final AppointmentModel entity) {
        appointmentEntity = entity;
        showSeriesDialog(getString(R.string.sure_to_decline_appointment), new SeriesAction() {
            @Override
            public void run(boolean wholeSeries) {
                declineAppointment(wholeSeries, entity);
            }
        });
    }

    private interface SeriesAction {
        void run(boolean wholeSeries);
    }

    private void showSeriesDialog(String message, final SeriesAction action) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                action.run(true);
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                action.run(false);
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void confirmAppointment(final AppointmentModel model) {
        if (model == null) return;
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        confirmCall = SmartClassApp.getInstance().getApi().confirmAppointment(App_Constants.STAFF_PARTICIPENT,
                model.getId(), SmartClassApp.getInstance().getTeacher().getStaffId());
        confirmCall.enqueue(new ActionCallback(App_Constants.API_CONFIRM_APPOINMENT) {
            @Override
            void onDone() {
                model.setStatus(App_Constants.CONFIRMED_APPOINTMENT);
            }
        });
    }

    private void declineAppointment(boolean wholeSeries, final AppointmentModel model) {
        if (model == null) return;
        this.wholeSeries = wholeSeries;
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        confirmCall = SmartClassApp.getInstance().getApi().declineAppointment(model.getId(),
                SmartClassApp.getInstance().getTeacher().getStaffId(), App_Constants.STAFF_PARTICIPENT,
                model.getRepeatId(), wholeSeries);
        confirmCall.enqueue(new ActionCallback(App_Constants.API_DECLINE_APPOINTMENT) {
            @Override
            void onDone() {
                model.setStatus(App_Constants.DECLINED_APPOINTMENT);
            }
        });
    }

    private void deleteAppointment(boolean wholeSeries, final AppointmentModel model) {
        if (model == null || model.getFromId() == null) return;
        this.wholeSeries = wholeSeries;
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        cancelCall = SmartClassApp.getInstance().getApi().deleteAppointment(wholeSeries, model.getId(),
                model.getFromId().getProfileId(), App_Constants.STAFF_PARTICIPENT, model.getRepeatId());
        cancelCall.enqueue(new ActionCallback(App_Constants.API_CANCEL_APPOINTMENT) {
            @Override
            void onDone() {
                model.setStatus(App_Constants.CANCELLED_APPOINTMENT);
            }
        });
    }

    /**
     * Shared handling of the confirm, decline and cancel answers: on success the row's status is
     * updated, the server's message shown and the appointments reloaded; errors go through
     * APIError under the given tag.
     */
    private abstract class ActionCallback implements Callback<CommonResponse> {
        private final String tag;

        ActionCallback(String tag) {
            this.tag = tag;
        }

        abstract void onDone();

        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            Utility.hideProgress();
            if (!isAdded()) return;
            try {
                if (response.isSuccessful()) {
                    Utility.showSnackBar(recycler_scheduleAppointments, response.body().getMessage());
                    if (response.body().isStatus()) {
                        onDone();
                        getTeachersAllAppointment();
                    }
                } else {
                    APIError error = APIError.parseError(response, getActivity(), tag);
                    Utility.showSnackBar(recycler_scheduleAppointments, error.message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utility.showSnackBar(recycler_scheduleAppointments, getString(R.string.somethingwrong));
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            if (!call.isCanceled()) {
                Utility.hideProgress();
                if (isAdded()) Utility.showSnackBar(recycler_scheduleAppointments, App_Constants.NO_INTERNET);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (allCall != null) allCall.cancel();
        if (confirmCall != null) confirmCall.cancel();
        if (cancelCall != null) cancelCall.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
