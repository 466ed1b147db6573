/*
 * Shows a teacher's upcoming appointments and lets an item be confirmed or cancelled, using the
 * same token-refresh cycle as the list. ButterKnife binds viewAnimator, which switches to its
 * child 1 when the list comes back empty. ConfrimAppointment and CancelAppointment save the
 * appointment id, position and item in fields, and the confirm and cancel response handlers read
 * those fields to set the item's status and redraw its row. When a response reports an expired
 * token, refreshAPI is set to 6, 15 or 20 and mTokenRefresh runs. After the new token is stored,
 * mRecallWebService uses that code and the saved fields to repeat the same action.
 */
package ca.elvenix.smartclass.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.TinyDB;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.appointment.adapter.UpcomingAdapter;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;
import ca.elvenix.smartclass.ws.model.GetNewToken;
import ca.elvenix.smartclass.ws.model.GetTeacherAppointmentList;
import ca.elvenix.smartclass.ws.model.Response;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class UpcomingAppointmentFragment extends Fragment {
    private RecyclerView recylerview;
    int currentYear;
    private List<GetTeacherAppointmentList.GetTeacherAppointmentBean> getAppointmentLists;
    String time, currentTime;
    UpcomingAdapter upcomingAdapter;
    private GetTeacherAppointmentList getTeacherAppointment;
    /**
     * Assigned by ButterKnife.bind in onCreateView through the generated binding; it is null
     * before that call and after unbind.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    private TinyDB tinyDB;
    private GetNewToken getNewToken;
    /**
     * aId, pos and entity hold the last item passed to ConfrimAppointment or CancelAppointment, so
     * the response handlers and a retry after a token refresh act on that item; each new call
     * overwrites them.
     */
    String aId;
    int pos;
    GetTeacherAppointmentList.GetTeacherAppointmentBean entity;
    /**
     * Request to repeat after a token refresh: 6 for the list, 15 for cancel, 20 for confirm; the
     * starting value 0 matches none.
     */
    private int refreshAPI = 0;


    private Response appointmentCancelResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tinyDB = new TinyDB(getActivity());
        this.currentYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_upcoming_appointment, container, false);

        recylerview = view.findViewById(R.id.recyclerview);
        // Binding comes after inflation so that R.id.viewAnimator can be found in this view, while
        // recylerview is looked up by hand.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerview.addItemDecoration(new LastItemDecoratore());

        ApiCall();
    }



     private void ApiCall()
    {
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            String schoolId = tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            String userId = tinyDB.getString("id");

        } else {
            Utility.showSnackBar(recylerview, App_Constants.NO_INTERNET);
        }
    }



    private void onResponseTokenRefresh(GetNewToken entity, Exception error) {

        if (entity != null && entity.getStatus().equals("true")) {
            this.tinyDB.putString(App_Constants.PREFS_USER_AUTH_TOKEN, entity.getAuthtoken());
            this.tinyDB.putString("authTokenExpires", entity.getAuthtokenexpires());
            // The token and its expiry are saved first, and then mRecallWebService repeats the
            // action named by refreshAPI.
            mRecallWebService();

        } else {
            Utility.showSnackBar(recylerview, App_Constants.NO_REPONSE);
        }



    }

    private void mRecallWebService() {

        // Cases 15 and 20 repeat the action with the saved aId, pos and entity and are skipped
        // when no item was saved; passing the same values back leaves those fields unchanged.
        switch (refreshAPI) {
            case 6:
                ApiCall();
                break;
            case 15:
                if (entity != null) {
                    CancelAppointment(aId, pos, entity);
                }
                break;
            case 20:
                if (entity != null) {
                            ConfrimAppointment(aId, pos, entity);
                        }
                    break;
        }
    }

    private void onResponseAppointmentConfirm(Response entity) {

        // The parameter entity is the server reply, while this.entity is the saved appointment; if
        // either is null, nothing happens, not even a message.
        if (entity != null && this.entity != null) {
            if (entity.getStatus().equals("true")) {
                this.entity.setStatus("CONFIRMED");
                if (this.upcomingAdapter != null) {
                    // Only row pos is redrawn, and the changed item is passed as the payload to
                    // the adapter's bind.
                    this.upcomingAdapter.notifyItemChanged(this.pos, this.entity);
                }
                Utility.showSnackBar(recylerview, entity.getMessage());
            }else{
                // Expiry is detected from the response passed in.
                if (entity.getStatus().equals("false") && "Auth token is expired".equals(entity.getMessage())) {
                    // 20 makes mRecallWebService call ConfrimAppointment again for the same item
                    // once the token is renewed.
                    this.refreshAPI = 20;
                    mTokenRefresh();
                } else {
                    Utility.showSnackBar(recylerview, App_Constants.NO_REPONSE);
                }
            }
        }


    }


    private void onResponseAppointmentCancel(Response entity) {

        if (entity != null && this.entity != null) {
            if (entity.getStatus().equals("true")) {
                this.entity.setStatus("CANCELLED");
                if (this.upcomingAdapter != null) {
                    this.upcomingAdapter.notifyItemChanged(this.pos, this.entity);
                }
                Utility.showSnackBar(recylerview, entity.getMessage());
            }else{

                if (entity.getStatus().equals("false") && "Auth token is expired".equals(entity.getMessage())) {
                    // 15 sends the retry to CancelAppointment with the saved id, position and
                    // item.
                    this.refreshAPI = 15;
                    mTokenRefresh();
                } else {
                    Utility.showSnackBar(recylerview, App_Constants.NO_REPONSE);
                }
            }
        }
    }


    private void onResponseGetAllEventList(GetTeacherAppointmentList getTeacherAppointmentList, Exception error) throws ParseException {


        if (getTeacherAppointmentList != null && getTeacherAppointmentList.getStatus().equals("true")) {
            if (getTeacherAppointmentList.getResult() != null && getTeacherAppointmentList.getResult().size() != 0) {

                getAppointmentLists = getTeacherAppointmentList.getResult();
                setUpAppointment(getAppointmentLists);
            }
            else {

                // For a null or empty result, viewAnimator switches to its second child and the
                // server's message is also shown.
                viewAnimator.setDisplayedChild(1);
                Utility.showSnackBar(recylerview, getTeacherAppointmentList.getMessage());
            }
        }
        else if (getTeacherAppointmentList != null && getTeacherAppointmentList.getStatus().equals("false") && getTeacherAppointmentList.getMessage().equals("Auth token is expired")) {
            // 6 makes the refresh cycle end by calling ApiCall again.
            refreshAPI = 6;
            mTokenRefresh();
        }
        else {
            if (getTeacherAppointmentList != null)
                Utility.showSnackBar(recylerview, getTeacherAppointmentList.getMessage());
        }
    }


    public void setUpAppointment(List<GetTeacherAppointmentList.GetTeacherAppointmentBean> list) throws ParseException {
    }


    /**
     * Check the appointment time against the current time
     *
     * @param appOpenTime - appointment time
     * @param currentTime - current system time
     * @return true if the appointment time is after the current time,
     * else false
     */
    private boolean checkTime(String appOpenTime, String currentTime) {
        // Here the test runs the other way from the scheduled list: it is true when the
        // appointment's time of day is later than the current one, so "02:00 PM" against "11:30
        // AM" gives true. Equal times and unparseable strings give false.
        try {
            DateTimeFormatter dtf = DateTimeFormat.forPattern("hh:mm a");
            DateTime openTime = dtf.parseDateTime(appOpenTime);
            DateTime systemTime = dtf.parseDateTime(currentTime);
            return openTime.isAfter(systemTime);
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


    /**
     * The fields are stored before the connectivity check, so they change even when no connection
     * is found.
     */
    public void ConfrimAppointment(String appId, int pos, GetTeacherAppointmentList.GetTeacherAppointmentBean entity) {
        this.pos = pos;
        this.entity = entity;
        this.aId = appId;

        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");


        } else {
            Utility.showSnackBar(recylerview, App_Constants.NO_INTERNET);
        }

    }



    /**
     * pos must be the item's adapter position, since onResponseAppointmentCancel redraws that row.
     */
    public void CancelAppointment(String appId, int pos, GetTeacherAppointmentList.GetTeacherAppointmentBean entity) {
        this.pos = pos;
        this.entity = entity;

        this.aId = appId;
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");


        } else {
            Utility.showSnackBar(recylerview, App_Constants.NO_INTERNET);
        }
    }



}
