/*
 * Shows a teacher's scheduled appointments in a RecyclerView and handles the appointment-list
 * response and the auth-token refresh cycle. onActivityCreated sets up the list and calls ApiCall,
 * which checks connectivity and reads the school and user ids from TinyDB.
 * onResponseGetAllEventList passes a non-empty result to setUpAppointment and otherwise shows the
 * server message. On an expired-token reply it sets refreshAPI to 6 before calling mTokenRefresh.
 * After a successful refresh, onResponseTokenRefresh stores the new token, and mRecallWebService
 * uses refreshAPI to pick the request to repeat, so refreshAPI must be set before the refresh
 * begins.
 */
package ca.elvenix.smartclass.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.TinyDB;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.adapter.ScheduledAdapter;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;
import ca.elvenix.smartclass.ws.model.GetNewToken;
import ca.elvenix.smartclass.ws.model.GetTeacherAppointmentList;
import ca.elvenix.smartclass.ws.model.Response;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ScheduledAppointmentFragment extends Fragment {
    private RecyclerView recylerview;
    int currentYear;
    private List<GetTeacherAppointmentList.GetTeacherAppointmentBean> getAppointmentLists;
    String time, currentTime;
    ScheduledAdapter scheduledAdapter;
    private GetTeacherAppointmentList getTeacherAppointment;
    private TinyDB tinyDB;
    private GetNewToken getNewToken;
    String aId;
    int pos;
    GetTeacherAppointmentList.GetTeacherAppointmentBean entity;
    /**
     * Code of the request to repeat after a token refresh: 6 means the list request, and the
     * starting value 0 matches no case in mRecallWebService.
     */
    private int refreshAPI = 0;

    private Response appointmentCancelResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TinyDB is built from the host activity here, once the fragment is attached; ApiCall and
        // mTokenRefresh later read the stored ids and token from it.
        this.tinyDB = new TinyDB(getActivity());
        this.currentYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_scheduled_appointment, container, false);

        recylerview = view.findViewById(R.id.recyclerview);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout manager and decoration are set here, after onCreateView has assigned
        // recylerview, which ApiCall also uses as the anchor for its snackbar.
        recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerview.addItemDecoration(new LastItemDecoratore());

        ApiCall();
    }

    private void ApiCall()
    {
        // With no connection, only the no-internet snackbar appears and nothing is read from
        // TinyDB.
        if (Utility.isConnected(getActivity())) {
            String schoolId = tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            String userId = tinyDB.getString("id");

        } else {
            Utility.showSnackBar(recylerview, App_Constants.NO_INTERNET);
        }
    }




    private void onResponseTokenRefresh(GetNewToken entity, Exception error) {

        // A null entity or any status other than "true" leaves the stored token as it is, repeats
        // nothing and shows the no-response message.
        if (entity != null && entity.getStatus().equals("true")) {
            this.tinyDB.putString(App_Constants.PREFS_USER_AUTH_TOKEN, entity.getAuthtoken());
            this.tinyDB.putString("authTokenExpires", entity.getAuthtokenexpires());
            mRecallWebService();

        } else {
            Utility.showSnackBar(recylerview, App_Constants.NO_REPONSE);
        }



    }

    private void mRecallWebService() {

        // Only code 6 repeats a request; any other value of refreshAPI matches no case and nothing
        // is retried.
        switch (refreshAPI) {
            case 6:
                ApiCall();
                break;
        }
    }



    private void onResponseGetAllEventList(GetTeacherAppointmentList getTeacherAppointmentList, Exception error) throws ParseException {


        // There are three outcomes: a "true" status fills the list, status "false" with exactly
        // "Auth token is expired" starts a refresh, and anything else shows the server message. A
        // null response shows nothing, and getStatus() is called directly on any non-null
        // response.
        if (getTeacherAppointmentList != null && getTeacherAppointmentList.getStatus().equals("true")) {
            // A "true" status with a null or empty result counts as empty and shows the server's
            // message instead of building the list.
            if (getTeacherAppointmentList.getResult() != null && getTeacherAppointmentList.getResult().size() != 0) {

                getAppointmentLists = getTeacherAppointmentList.getResult();
                setUpAppointment(getAppointmentLists);
            }
            else {
                Utility.showSnackBar(recylerview, getTeacherAppointmentList.getMessage());
            }
        }
        else if (getTeacherAppointmentList != null && getTeacherAppointmentList.getStatus().equals("false") && getTeacherAppointmentList.getMessage().equals("Auth token is expired")) {
            // Set before mTokenRefresh so that, once the new token is stored, mRecallWebService
            // repeats the list request through ApiCall.
            refreshAPI = 6;
            mTokenRefresh();
        }
        else {
            if (getTeacherAppointmentList != null)
                Utility.showSnackBar(recylerview, getTeacherAppointmentList.getMessage());
        }
    }


    public void setUpAppointment(List<GetTeacherAppointmentList.GetTeacherAppointmentBean> list) throws ParseException {
        // Each call creates a new adapter and sets it on the list, replacing any earlier one.
        scheduledAdapter = new ScheduledAdapter(getActivity());

        recylerview.setAdapter(scheduledAdapter);

        Log.e("Appointment Size ",""+list.size());



        for (int i = 0; i < list.size(); i++) {
            final GetTeacherAppointmentList.GetTeacherAppointmentBean entity = list.get(i);

            // The appointment date and today's date are parsed with the same yyyy-MM-dd pattern,
            // so only whole days are compared, and an appointment on the current day counts as
            // equal.
            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
            DateTime appointmentDate = dtf.parseDateTime(entity.getAppointmentDate());

// ---------- get current date  ---------

            DateTime today = dtf.parseDateTime(SmartClassApp.getInstance().currentDate());


            // Only appointments dated today or earlier get their start time and the current time
            // worked out; later dates are passed over.
            if (appointmentDate.isBefore(today) || appointmentDate.isEqual(today)) {
                // A range such as "10:00 AM - 10:30 AM" is split on the hyphen, and only its
                // trimmed start, "10:00 AM", is kept in time.
                if (entity.getAppointmentTime().contains("-")) {
                    String[] timeRange = entity.getAppointmentTime().split("-");

                    time = timeRange[0].trim();


                    // -------- get current time -------
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    Date currentLocalTime = calendar.getTime();
                    // hh:mm a gives a 12-hour clock with an AM/PM marker, the same pattern
                    // checkTime parses, so the two strings can be compared there.
                    DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
// you can get seconds by adding  "ss" to it.
                    timeFormat.setTimeZone(TimeZone.getDefault());

                    currentTime = timeFormat.format(currentLocalTime);

                } else {
                    // -------- get current time -------
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    Date currentLocalTime = calendar.getTime();
                    DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
// you can get seconds by adding  "ss" to it.
                    timeFormat.setTimeZone(TimeZone.getDefault());

                    currentTime = timeFormat.format(currentLocalTime);

                    // Without a hyphen, the whole stored time is taken as the start time.
                    time = entity.getAppointmentTime();

                }
        }


        }
    }


    /**
     * Check the appointment time against the current time
     *
     * @param appOpenTime - appointment time
     * @param currentTime - current system time
     * @return true if the current time is after the appointment time,
     * else false
     */
    private boolean checkTime(String appOpenTime, String currentTime) {
        // Both strings are parsed with the same pattern and carry no date, so only the time of day
        // is compared; "09:15 AM" against a current "10:00 AM" gives true. Equal times give false,
        // and a string that does not match the pattern ends in the catch and also gives false.
        try {
            DateTimeFormatter dtf = DateTimeFormat.forPattern("hh:mm a");
            DateTime openTime = dtf.parseDateTime(appOpenTime);
            DateTime systemTime = dtf.parseDateTime(currentTime);
            return systemTime.isAfter(openTime);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Refresh AuthorizationToken in case of token expiry
     */
    private void mTokenRefresh() {
        Log.e("ContentValues", "mTokenRefresh: ");
        // Without a connection, only the no-internet snackbar shows, refreshAPI keeps its value,
        // and nothing is repeated.
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            String email = tinyDB.getString(App_Constants.PREFS_USER_EMAIL);
            String authToken = tinyDB.getString(App_Constants.PREFS_USER_AUTH_TOKEN);
            String authTokenExpires = tinyDB.getString("authTokenExpires");
            // Spaces in the stored expiry are replaced with %20, the URL encoding of a space.
            authTokenExpires = authTokenExpires.replace(" ", "%20");

        } else {
            Utility.showSnackBar(recylerview, App_Constants.NO_INTERNET);
        }
    }



}
