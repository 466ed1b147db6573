/*
 * Shows a calendar and, under it, the list of appointments for the picked day, with row actions to
 * edit an appointment, confirm its deletion, or add or remove a local reminder notification. The
 * full list lives in getAppointmentLists. A day click turns the date into a yyyy-MM-dd string in
 * SELECTED_DATE, filters the full list into getSelectedDateEventList and passes it to the adapter.
 * A response with status "false" and message "Auth token is expired" sets refreshAPI to a code and
 * runs mTokenRefresh. A good token response then lets mRecallWebService repeat the call that
 * failed.
 */
package ca.elvenix.smartclass.Fragments;

import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Activity.Home;
import ca.elvenix.smartclass.Adapters.EventsForDayAdp;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Listeners.FragmentListeners;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.SqlDataBase.ReminderDatabase;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.NotificationUtill;
import ca.elvenix.smartclass.Utilities.TinyDB;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.calendarview.CalendarCustomView;
import ca.elvenix.smartclass.calendarview.callbacks.CompactCalendarViewListener;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.ws.model.GetNewToken;
import ca.elvenix.smartclass.ws.model.GetTeacherAppointmentList;
import ca.elvenix.smartclass.ws.model.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listens to clicks on the schedule text and to the calendar view's callbacks; the calendar
 * listener is registered in initGlobal.
 */
public class EventsFrag extends Fragment implements
        View.OnClickListener, CompactCalendarViewListener {
    /**
     * Screen size in pixels, filled in setupControles; only height is used, as height / 13 for the
     * adapter, so 1920 px gives 147 because integer division drops the fraction.
     */
    int width, height;

    private FragmentListeners fragmentListener;
    private TextView txt_Schedule, txt_NoData;
    private RecyclerView rv_EventsForDay;

    /**
     * Full appointment list from the last successful list response, replaced as a whole; while it
     * is null a day click only clears the day list and shows neither the list nor the empty text.
     */
    private List<GetTeacherAppointmentList.GetTeacherAppointmentBean> getAppointmentLists;
    /**
     * Still null when the adapter is built in setupControles; it is created on the first day click
     * and after that cleared and refilled in place.
     */
    private List<GetTeacherAppointmentList.GetTeacherAppointmentBean> getSelectedDateEventList;

    /**
     * Stays null when the host is not Home, and the edit and schedule paths use it without a
     * check.
     */
    private Home obj_home;
    /**
     * Null until a day is clicked; the edit and schedule paths pass it to Home.
     */
    private String SELECTED_DATE;
    private EventsForDayAdp adp;
    private GetTeacherAppointmentList getTeacherAppointment;
    private GetNewToken getNewToken;

    /**
     * Code for the call to repeat after a token refresh: 6 reloads the list, 15 repeats the
     * delete, and any other value (0 at start) does nothing.
     */
    private int refreshAPI=0;

    /**
     * Set together with DELETE_EVENT_POSITION only after the user confirms a delete, and cleared
     * after a successful cancel response or when the fragment is shown again.
     */
    private GetTeacherAppointmentList.GetTeacherAppointmentBean deleteAppointment;
    private Response appointmentCancelResponse;
    /**
     * Set as soon as delete is tapped, before confirming, and never cleared; mRecallWebService
     * uses it to repeat the delete.
     */
    private GetTeacherAppointmentList.GetTeacherAppointmentBean cancelAppointmentBean;

    /**
     * -1 means no delete is pending; otherwise the adapter row to remove once the cancel succeeds.
     */
    private int DELETE_EVENT_POSITION=-1;

    private TinyDB tinyDB;
    private int currentYear;
    /**
     * Read from the arguments in onCreate and handed back to the listener in onDetach.
     */
    private int flowParentId;
    private ReminderDatabase reminderDatabase;
    private CalendarCustomView calendarCustomView;

    /**
     * Factory that stores the parent flow id in the arguments so it survives the fragment being
     * recreated.
     */
    public static Fragment newInstance(int parentFlow) {
        EventsFrag fragment = new EventsFrag();

        // Supply the flow parent id as an argument.
        Bundle args = new Bundle();
        args.putInt(App_Constants.BUN_FLOWPARENTID, parentFlow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, flowParentId keeps its default of 0.
        if (getArguments() != null) {
            flowParentId = getArguments().getInt(App_Constants.BUN_FLOWPARENTID);
        }
        if (getActivity() instanceof Home) {
            obj_home = (Home) getActivity();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // tinyDB and reminderDatabase are created before setupControles because it starts the list
        // load, which reads tinyDB, and the adapter callbacks use both; initGlobal runs last
        // because it needs the views and adapter set up there.
        View view = inflater.inflate(R.layout.fragment_events, container, false);
        tinyDB = new TinyDB(getActivity());
        reminderDatabase = new ReminderDatabase(getActivity());
        Log.e("ContentValues", "onCreateView: Remider Count "+reminderDatabase.getRemindersCount() );
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Log.e("ContentValues", "onCreateView: "+currentYear );
        setupControles(view);
        initGlobal();
        return view;
    }

    /**
     * Sets the adapter a second time, after setupControles already did; also wires the schedule
     * click and the calendar listener to this fragment.
     */
    private void initGlobal() {
        txt_Schedule.setOnClickListener(this);
        rv_EventsForDay.setAdapter(adp);
        calendarCustomView.setListener(this);
    }

    // Setup all UI components
    private void setupControles(View view) {


        // Reads the screen size so the adapter can size its rows as a share of the screen height.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        calendarCustomView = view.findViewById(R.id.calenderView);
        rv_EventsForDay = view.findViewById(R.id.rv_EventsForDay);
        txt_Schedule = view.findViewById(R.id.txt_Schedule);
        txt_NoData = view.findViewById(R.id.txt_NoData);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_EventsForDay.setLayoutManager(linearLayoutManager);




        // Row height is a thirteenth of the screen height; the anonymous listener handles the
        // edit, delete and notification buttons of each row.
        adp = new EventsForDayAdp(getActivity(), (height / 13),getSelectedDateEventList , new OnEventListClickListener() {
            @Override
            public void OnEditClick(GetTeacherAppointmentList.GetTeacherAppointmentBean appointment, int position) {

                // isAttending is true only when the student list exists and is empty; a null list
                // or one with 3 students leaves it false.
                if (appointment != null) {
                    boolean isAttending=false;
                    if(appointment.getStudentList()!=null )
                    {
                        if(appointment.getStudentList().size()==0)
                        {
                            isAttending=true;
                        }

                    }
                    // Switches Home's title and toolbar icons to the add-schedule state, passes
                    // the appointment with the selected date, then swaps fragments using the same
                    // flags as the schedule click.
                    obj_home.txt_MainTitle.setText("ADD SCHEDULE");
                    obj_home.iv_Back.setVisibility(View.VISIBLE);
                    obj_home.iv_Plus.setVisibility(View.INVISIBLE);
                    obj_home.setAppointmentData(appointment, SELECTED_DATE,isAttending);
                    Log.d(EventsFrag.class.getName(), "Schedule Date Event" + SELECTED_DATE);
                    obj_home.hideFragment(true, true, true, true, false, true);
                }
            }

            @Override
            public void OnDeleteClick(GetTeacherAppointmentList.GetTeacherAppointmentBean appointment, int position) {
                // Stored before the dialog so a later retry after a token refresh can reach this
                // appointment.
                cancelAppointmentBean=appointment;
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.datepickerCustom)
                        .setMessage("Are you sure you want to delete this Event ?")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // The appointment and row position are stored before the delete
                                // starts so the cancel response can remove the matching item and
                                // row.
                                deleteAppointment=appointment;
                                DELETE_EVENT_POSITION=position;
                                mDeleteAppointment(appointment);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();

                // The title feature is requested before show so the dialog appears without a title
                // bar.
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.show();
            }

            @Override
            public void OnNotificationClick(GetTeacherAppointmentList.GetTeacherAppointmentBean appointment, int position) {


                // If the database has no reminder for this appointment and the stored user id, a
                // create dialog is offered; otherwise a remove dialog is offered.
                if (reminderDatabase != null && reminderDatabase.getReminderCountById(appointment.getAppointmentId(), tinyDB.getString("id")) <= 0) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.datepickerCustom)
                            .setMessage("Are you sure you want to create this notification ?")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    String dateB = appointment.getAppointmentDate();
                                    String timeB = appointment.getAppointmentTime();

                                    // The time may be a range such as "10:00 AM-11:00 AM"; only
                                    // the part before the dash is turned into 24-hour time. If
                                    // parsing fails, timeB keeps the whole range string.
                                    if (timeB.contains("-")) {
                                        String timeRange[] = appointment.getAppointmentTime().split("-");
                                        // Guards input made only of dashes: "-".split("-") returns
                                        // an empty array, so indexing it would throw.
                                        if (timeRange.length != 0) {
                                            try {
                                                timeB = DateFunction.get24htime(timeRange[0]);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        }

                                    }



                                    // Date and time are joined with a space and parsed; a null
                                    // result means the text could not be parsed, which ends in the
                                    // "Error" snackbar below.
                                    Date reminderDate = DateFunction.ConvertNotificationDate(dateB + " " + timeB);
                                    Log.d("Date", String.valueOf(reminderDate));
                                    if (reminderDate != null) {
                                        // reminderTime starts as a copy of "now" and is then overwritten
                                        // with the appointment time. A result of zero or more from
                                        // compareTo means the appointment is not in the past, so a
                                        // reminder can still fire.
                                        Calendar now = Calendar.getInstance();
                                        Calendar reminderTime = (Calendar) now.clone();
                                        reminderTime.setTimeInMillis(System.currentTimeMillis());
                                        reminderTime.setTime(reminderDate);
                                        Log.d("Compare", String.valueOf(reminderTime.compareTo(now)));

                                        if (reminderTime.compareTo(now) >= 0) {
                                            // The notification id comes from the reminder
                                            // database; 0 is treated as failure and nothing is
                                            // scheduled.
                                            int notificationUniqueID = reminderDatabase.getReminderNotificationId(appointment.getAppointmentId(), tinyDB.getString("id"));


                                            if (notificationUniqueID != 0) {
                                                Notification notification;
                                                // Builds the notification, schedules it for the
                                                // appointment time under that id, then asks the
                                                // adapter to refresh the row's notification state.
                                                notification = NotificationUtill.getNotification("Today Appointment-Ready School", appointment.getAppointmentTitle(), getActivity());
                                                NotificationUtill.scheduleNotification(notification, getActivity(), reminderTime, notificationUniqueID);
                                                Log.e("Notification", "call");
                                                Utility.showSnackBar(rv_EventsForDay, "Notification successfully created");
                                                adp.notificationUpdate(position);
                                            } else {
                                                Utility.showSnackBar(rv_EventsForDay, "Error");
                                            }


                                        } else {
                                            // The appointment time is already past, so no reminder
                                            // is scheduled and the parsed date is shown.
                                            Utility.showSnackBar(rv_EventsForDay, "can't set notification date is:"+String.valueOf(reminderDate));
                                            Log.d("Notification", "Not call");
                                        }
                                    } else {
                                        Utility.showSnackBar(rv_EventsForDay, "Error");
                                    }


                                    // Runs on every branch above, so the dialog closes whether or
                                    // not a reminder was scheduled.
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();

                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.show();
                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.datepickerCustom)
                            .setMessage("Are you sure you want to remove this notification ?")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Looks up the reminder's notification id, cancels it with
                                    // NotificationUtill and redraws the row so its icon updates.
                                    int notificationid = reminderDatabase.getReminderNotificationId(appointment.getAppointmentId(), tinyDB.getString("id"));
                                    NotificationUtill.notificationCancel(getActivity(), notificationid);
                                    adp.notifyItemChanged(position);

                                    dialog.dismiss();
                                    Utility.showSnackBar(rv_EventsForDay, "Notification remove successfully");
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();

                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.show();

                }

            }
        });
        rv_EventsForDay.setAdapter(adp);
        rv_EventsForDay.setNestedScrollingEnabled(true);


        // First load of the appointment list, with the progress dialog shown.
        mGetTeacherAppointment(true);
    }

    /**
     * When connected, shows the "Loading" progress and reads the appointment id; when offline,
     * only shows the no-internet snackbar.
     */
    private void mDeleteAppointment(GetTeacherAppointmentList.GetTeacherAppointmentBean appointment) {

        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");



            String appointmentId=appointment.getAppointmentId();

        } else {
            Utility.showSnackBar(rv_EventsForDay, App_Constants.NO_INTERNET);
        }
    }


    /**
     * When connected, optionally shows progress and reads the school id and the user id stored
     * under "id"; when offline, shows the no-internet snackbar. onHiddenChanged and the token
     * retry call it with false to skip the dialog.
     */
    private void mGetTeacherAppointment(boolean isVisibleProgress) {
        if (Utility.isConnected(getActivity()))
        {
            if(isVisibleProgress)
            {
                Utility.showProgress(getActivity(), "Loading");
            }


            String schoolId=tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            String teacherId=tinyDB.getString("id");

        } else {
            Utility.showSnackBar(rv_EventsForDay, App_Constants.NO_INTERNET);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible again, any pending delete is dropped and the list is reloaded
        // without a progress dialog; super is called for both shown and hidden.
        if (!hidden) {


            DELETE_EVENT_POSITION=-1;
            deleteAppointment=null;
            Log.e("TAG", "IF CALLED");
            Log.e("ContentValues", "onCreateView: Remider Count "+reminderDatabase.getRemindersCount() );

            mGetTeacherAppointment(false);

        }

        super.onHiddenChanged(hidden);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentListeners, or this cast throws
        // ClassCastException; it is told this events fragment was attached.
        fragmentListener = (FragmentListeners) context;
        fragmentListener.onFragmentAttach(BaseActivity.FRAGMENT_EVENTS);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reports the detach together with the parent flow id taken from the arguments.
        fragmentListener.onFragmentDetach(BaseActivity.FRAGMENT_EVENTS, flowParentId);
    }


    @Override
    public void onClick(View view) {
        // Only the schedule text is handled. It is also made unclickable for past days in
        // updateScheduleButtonUI, and it needs a day to be picked first.
        switch (view.getId()) {
            case R.id.txt_Schedule:
                if (SELECTED_DATE != null) {
                    obj_home.txt_MainTitle.setText("ADD SCHEDULE");
                    obj_home.iv_Back.setVisibility(View.VISIBLE);
                    obj_home.iv_Plus.setVisibility(View.INVISIBLE);
                    obj_home.setSelectedDate(SELECTED_DATE);
                    Log.d(EventsFrag.class.getName(), "Schedule Date" + SELECTED_DATE);
                    obj_home.hideFragment(true, true, true, true, false, true);
                } else {
                    Utility.showSnackBar(rv_EventsForDay, "Can not schedule the Appointment");
                }
                break;
        }
    }

    private void onResponseAppointmentCancel(Response cancelAppointmentBase)
    {
        // Does nothing unless both the response and a confirmed pending delete exist.
        if(cancelAppointmentBase!=null && deleteAppointment!=null)
        {
            if(cancelAppointmentBase.getStatus().equals("true"))
            {

                // A reminder set for the deleted appointment is cancelled, so it does not fire for
                // an event that no longer exists.
                if (reminderDatabase != null && reminderDatabase.getReminderCountById(deleteAppointment.getAppointmentId(), tinyDB.getString("id")) > 0) {
                    int notificationid = reminderDatabase.getReminderNotificationId(deleteAppointment.getAppointmentId(), tinyDB.getString("id"));

                    Log.e("ContentValues", "onClick: Delete ID " + notificationid);

                    NotificationUtill.notificationCancel(getActivity(), notificationid);

                }
                // Removed from the full list as well as the adapter, so the event does not come
                // back on the next day click.
                getAppointmentLists.remove(deleteAppointment);
                adp.removeItem(DELETE_EVENT_POSITION);
                // When the last row of the day is removed, the empty text replaces the list.
                if(adp.getItemCount()==0)
                {
                    showEmptyLayout(true);
                }

                // Resetting the pending state stops a later response from removing another row.
                DELETE_EVENT_POSITION=-1;
                deleteAppointment=null;
                Utility.showSnackBar(rv_EventsForDay, cancelAppointmentBase.getMessage());


            }
            else
                {
                // Token expiry here is read from the cancel response. refreshAPI 15 makes
                // mRecallWebService repeat the
                // delete using cancelAppointmentBean.
                if(cancelAppointmentBase!=null && cancelAppointmentBase.getStatus().equals("false") && cancelAppointmentBase.getMessage().equals("Auth token is expired"))
                {
                    refreshAPI=15;
                    mTokenRefresh();
                }
                else
                {
                    Utility.showSnackBar(rv_EventsForDay, App_Constants.NO_REPONSE);
                }

            }
        }

    }


    private void onResponseGetAllEventList(GetTeacherAppointmentList getTeacherAppointment1,Exception ex) {

        // The ex argument is not read. Only a "true" status with a non-empty result replaces the
        // full list; the day list on screen changes only on the next day click.
        if(getTeacherAppointment1!=null && getTeacherAppointment1.getStatus().equals("true"))
        {

            if(getTeacherAppointment1.getResult()!=null && getTeacherAppointment1.getResult().size()!=0)
            {
                getAppointmentLists=getTeacherAppointment1.getResult();
                setUpAppointment(getAppointmentLists);


            }
            else
                {
                // A successful but empty result leaves the previous full list in place and shows
                // the server message.
                Utility.showSnackBar(rv_EventsForDay, getTeacherAppointment1.getMessage());

            }
        }
         else
             {
                 if(getTeacherAppointment1!=null && getTeacherAppointment1.getStatus().equals("false") && getTeacherAppointment1.getMessage().equals("Auth token is expired"))
                 {
                     // Code 6 makes mRecallWebService reload the list once a new token is stored.
                     refreshAPI=6;
                     mTokenRefresh();
                 }
                 else
                 {
                     // A null response shows nothing at all.
                     if(getTeacherAppointment1!=null)
                     {
                         Utility.showSnackBar(rv_EventsForDay, getTeacherAppointment1.getMessage());
                     }

                 }
        }


    }





    /**
     * Has no body, so event lists sent by the calendar view are ignored here.
     */
    @Override
    public void getEventList(List<AppointmentModel> events, int day, int month, int year) {

    }


    /**
     * Walks the given list, skipping entries whose title is null or empty or whose status is
     * "cancelled", and collects into addlist those whose from field equals the user id stored
     * under "id".
     */
    public void setUpAppointment(List<GetTeacherAppointmentList.GetTeacherAppointmentBean> eventsList) {
        List<GetTeacherAppointmentList.GetTeacherAppointmentBean> addlist = new ArrayList<>();
        for (GetTeacherAppointmentList.GetTeacherAppointmentBean model : eventsList) {
            if(model.getAppointmentTitle()==null || model.getAppointmentTitle().isEmpty() || model.getStatus().equals("cancelled"))
            {
                continue;
            }
            if(model.getFrom()!=null)
            {
                if(model.getFrom().equals(tinyDB.getString("id")))
                {
                    addlist.add(model);
                }
            }

        }

    }

    /**
     * Has no body; class events from the calendar view are ignored.
     */
    @Override
    public void getClassEvents(List<EventNotificationBean> result, int day, int month, int year) {

    }

    /**
     * Has no body; school events from the calendar view are ignored.
     */
    @Override
    public void getSchoolEvents(List<EventNotificationBean> result, int day, int month, int year) {

    }

    @Override
    public void onDayClick(int newDay, int newMonth, int newYear) {
        updateEventAdapter(newDay, newMonth, newYear);

    }

    /**
     * Zero-pads month and day so the string matches appointment dates exactly: month 3 and day 5
     * give "-03-05", while month 11 and day 21 stay "-11-21".
     */
    private void updateEventAdapter(int newDay, int newMonth, int newYear) {
        StringBuilder month = new StringBuilder();
        if (newMonth < 10) {
            month.append("0");
            month.append(newMonth);
        } else {
            month.append(newMonth);
        }

        StringBuilder date = new StringBuilder();
        if (newDay < 10) {
            date.append("0");
            date.append(newDay);
        } else {
            date.append(newDay);
        }
        SELECTED_DATE = newYear + "-" + month.toString() + "-" + date.toString();
        Log.d(EventsFrag.class.getName(), "SELECTED DATE : " + SELECTED_DATE);

        // The schedule button state is set from the new date before the list is filtered.
        updateScheduleButtonUI();
        if (getSelectedDateEventList != null) {
            getSelectedDateEventList.clear();
        } else {
            getSelectedDateEventList = new ArrayList<>();
        }
        if (getAppointmentLists != null) {
            for (GetTeacherAppointmentList.GetTeacherAppointmentBean bean : getAppointmentLists) {
                // Keeps entries whose date string matches exactly, whose status is not "cancelled"
                // and whose title is not empty; unlike setUpAppointment, there is no filter on who
                // created the entry.
                if (bean.getAppointmentDate().equals(SELECTED_DATE) && !bean.getStatus().equals("cancelled")) {
                    if(bean.getAppointmentTitle()!=null && !bean.getAppointmentTitle().isEmpty())
                    {
                        getSelectedDateEventList.add(bean);
                    }

                }
            }
            if (getSelectedDateEventList != null && getSelectedDateEventList.size() != 0) {
                showEmptyLayout(false);
                boolean enabled = true;
                if (SELECTED_DATE != null) {
                    // Rows are enabled only when the selected day is today or later (compare of 0
                    // or more) and disabled for past days; the flag goes to the adapter with the
                    // list.
                    int compare = DateFunction.compareDateWithTodayDate(SELECTED_DATE);
                    if (compare >= 0) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
                adp.addItems(getSelectedDateEventList, enabled);
            } else {
                showEmptyLayout(true);
            }
        }
    }

    private void updateScheduleButtonUI() {
        // The comparison runs before the null check, so this expects SELECTED_DATE to be set, as
        // it always is when called from updateEventAdapter.
        int compare = DateFunction.compareDateWithTodayDate(SELECTED_DATE);
        Log.e("Compare Date value:", String.valueOf(compare));

        if (SELECTED_DATE != null && compare >= 0) {
            txt_Schedule.setClickable(true);
            txt_Schedule.setAlpha(1.0f);
        } else {
            // Past days make the schedule text unclickable and draw it at half opacity.
            txt_Schedule.setClickable(false);
            txt_Schedule.setAlpha(0.5f);
        }

    }

    private void showEmptyLayout(boolean isVisible) {
        // The empty text and the list always get opposite visibility, so only one of them shows.
        txt_NoData.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        rv_EventsForDay.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }




    /**
     * Callbacks the adapter calls from a row's buttons, with the row's appointment and adapter
     * position.
     */
    public interface OnEventListClickListener {
        void OnEditClick(GetTeacherAppointmentList.GetTeacherAppointmentBean object, int position);

        void OnDeleteClick(GetTeacherAppointmentList.GetTeacherAppointmentBean object, int position);

        void OnNotificationClick(GetTeacherAppointmentList.GetTeacherAppointmentBean object, int position);

    }


    private void onResponseTokenRefresh(GetNewToken object,Exception ex)
    {
        // The ex argument is not read. On success the new token and its expiry are stored under
        // the keys the refresh request reads, then the failed call is repeated; on failure
        // refreshAPI keeps its code.
        if(object!=null && object.getStatus().equals("true"))
        {
            tinyDB.putString(App_Constants.PREFS_USER_AUTH_TOKEN,object.getAuthtoken());
            tinyDB.putString("authTokenExpires",object.getAuthtokenexpires());
            mRecallWebService();
        }
        else
        {
            Utility.showSnackBar(rv_EventsForDay, App_Constants.NO_REPONSE);
        }

    }
    // Repeats the call that failed with an expired token
    private void mRecallWebService()
    {
        // refreshAPI is not reset here, so the code stays until the next expired-token response
        // sets it again.
        switch (refreshAPI)
        {
            case 6:{

                mGetTeacherAppointment(false);
                break;
            }

            case 15: {
                // Uses the bean stored when delete was first tapped; if it is null, nothing is
                // repeated.
                if (cancelAppointmentBean != null) {
                    mDeleteAppointment(cancelAppointmentBean);
                }
                break;
            }
        }
    }
    private void mTokenRefresh() {
        Log.e("ContentValues", "mTokenRefresh: ");
        // When connected, shows progress and reads the email, current token and expiry, with
        // spaces in the expiry written as %20, the URL form of a space; when offline, only shows
        // the no-internet snackbar.
        if (Utility.isConnected(getActivity()))
        {
            Utility.showProgress(getActivity(), "Loading");
            String email=tinyDB.getString(App_Constants.PREFS_USER_EMAIL);
            String authtoken=tinyDB.getString(App_Constants.PREFS_USER_AUTH_TOKEN);
            String authTokenExpires=tinyDB.getString("authTokenExpires").replace(" ","%20");

        } else {
            Utility.showSnackBar(rv_EventsForDay, App_Constants.NO_INTERNET);
        }
    }
}
