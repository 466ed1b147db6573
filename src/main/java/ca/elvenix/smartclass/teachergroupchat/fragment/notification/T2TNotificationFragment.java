/*
 * Loads the current teacher's group-chat invitations from the server, keeps only those still in
 * INITIATED status, and shows them in a list, with an empty-state text for no data or for errors.
 * ApiCall fills the list at start-up, on an "updateCommList" local broadcast while the fragment is
 * visible, on onRefresh and on a reload request. The adapter reports accept and decline taps back
 * through OnAccept and OnDecline. onStop cancels every outstanding request, and listLoadPending
 * lets onStart reissue a list load that was cancelled before its answer came. A failed accept or
 * decline stores its invitation and position so onReload can repeat it.
 */
package ca.elvenix.smartclass.teachergroupchat.fragment.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.Listeners.TeacherInvitationListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AcceptInvitationResponse;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.InviteParentParams;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import ca.elvenix.smartclass.teachergroupchat.CommunicationListResponse;
import ca.elvenix.smartclass.teachergroupchat.LastItemDecoratore;
import ca.elvenix.smartclass.teachergroupchat.fragment.notification.adapter.T2TNotificationAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own adapter listener for invitation taps, and as the receiver of reload requests
 * keyed by the tags given to APIError.parseError.
 */
public class T2TNotificationFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener, TeacherInvitationListener

{

    T2TNotificationAdapter adapter;

    @BindView(R.id.recyclerViewToday)
    RecyclerView recyclerView;


    @BindView(R.id.txt_empty)
    TextView txt_empty;

    /**
     * Kept so onStop can cancel the list request and onStart can see whether that cancel cut it
     * short.
     */
    private Call<CommunicationListResponse> appApi;
    /**
     * True from ApiCall until its answer or a real failure arrives. A cancel in onStop leaves it
     * set, so onStart knows the invitations never loaded.
     */
    private boolean listLoadPending;

    private CREDENTIAL.ResultBean entity;

    /**
     * Held so onStop can cancel an accept still in flight.
     */
    private Call<AcceptInvitationResponse> acceptApi;

    /**
     * Held so onStop can cancel a decline still in flight.
     */
    private Call<AcceptInvitationResponse> declineApi;


    private List<InviteParentParams> communicationList;

    boolean isAccept = false;
    /**
     * resulitBean and index hold the invitation and adapter position of the last accept or decline
     * that got an error response; onReload passes them back to OnAccept or OnDecline.
     */
    private InviteParentParams resulitBean;
    int index;
    boolean isDecline = false;
    public static final String INVITED = "invited";

    public T2TNotificationFragment() {
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_p2_pnotification, container, false);

        try {

            // Binding must succeed before Init runs, because Init and every callback use
            // recyclerView and txt_empty directly; an exception here is only printed, which leaves
            // those fields null.
            ButterKnife.bind(this, view);

        } catch (Exception e) {
            e.printStackTrace();

        }


        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Paired with the unregister in onDestroyView; from here on, any "updateCommList"
            // local broadcast can trigger a reload.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateChatList, new IntentFilter("updateCommList"));

            Init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private BroadcastReceiver mUpdateChatList = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Broadcasts that arrive while the fragment is hidden are dropped, not queued, so a
            // hidden tab keeps its older list until the next load.
            if(isVisible()) {

                ApiCall();
            }
        }

    };


    private void Init() {


        try {

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new LastItemDecoratore());
            // This first adapter gets no invitation listener; the listener is attached only to the
            // adapter that a successful, status-true response creates to replace this one.
            adapter = new T2TNotificationAdapter(getActivity());
            recyclerView.setAdapter(adapter);


            ApiCall();


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void ApiCall() {

        // Read again on every call, so the request uses whichever teacher SmartClassApp holds now.
        entity = SmartClassApp.getInstance().getTeacher();

        appApi = SmartClassApp.getInstance().getApi().getCommunicationList(entity.getStaffId(), App_Constants.STAFF_PARTICIPENT, entity.getSchoolId(), entity.getSchoolYear());
        // Set after the call is built and before enqueue, so onStart sees the flag for any request
        // that was started.
        listLoadPending = true;
        appApi.enqueue(new Callback<CommunicationListResponse>() {
            @Override
            public void onResponse(Call<CommunicationListResponse> call, Response<CommunicationListResponse> response) {
                listLoadPending = false;

                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {


                            recyclerView.setVisibility(View.VISIBLE);

                            // A fresh adapter for each answer drops the previous rows instead of
                            // appending to them.
                            adapter = new T2TNotificationAdapter(getActivity());

                            recyclerView.setAdapter(adapter);

                            adapter.setTeacherInvitationListener(T2TNotificationFragment.this);


                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {

                                communicationList = response.body().getResult();
                                List<InviteParentParams> invitation = new ArrayList<>();

                                for (InviteParentParams communicationResultBean : response.body().getResult()) {


                                    // Only invitations still awaiting an answer are shown; for
                                    // example, results with statuses INITIATED, ACCEPTED and null
                                    // yield a one-item list.
                                    if (communicationResultBean.getStatus() != null && !communicationResultBean.getStatus().isEmpty() && communicationResultBean.getStatus().equals("INITIATED")) {
                                        invitation.add(communicationResultBean);
                                    }
                                }


                                // Drop the current teacher from each invitation's invitee list
                                for (InviteParentParams params :invitation){

                                    List<ParticipantBean> receiverList = new ArrayList<>();

                                    if (params.getInvitedConsumerIds() != null && !params.getInvitedConsumerIds().isEmpty()) {

                                        for (int j = 0; j < params.getInvitedConsumerIds().size(); j++) {


                                            // An invitee is kept only if it has a non-empty email
                                            // that differs from the teacher's. Of three invitees
                                            // where one is the teacher and one has no email, one
                                            // remains. The filtered list replaces the invitee list
                                            // on the same objects that communicationList holds.
                                            if (params.getInvitedConsumerIds().get(j).getEmailId() != null && !params.getInvitedConsumerIds().get(j).getEmailId().isEmpty() && !params.getInvitedConsumerIds().get(j).getEmailId().equals(SmartClassApp.getInstance().getTeacher().getEmailId()))

                                                receiverList.add(params.getInvitedConsumerIds().get(j));

                                        }

                                    }

                                    params.setInvitedConsumerIds(receiverList);

                                }





                                // Results that exist but contain no INITIATED invitation show the
                                // same no-data text as an empty result.
                                if (invitation.size() > 0) {

                                    adapter.addItem(invitation);

                                    txt_empty.setVisibility(View.GONE);
                                } else {

                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);


                                }


                            } else {

                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);


                            }


                        } else {


                            // A status-false answer clears the list and shows the server's message
                            // as the empty text.
                            adapter = new T2TNotificationAdapter(getActivity());

                            recyclerView.setAdapter(adapter);


                            txt_empty.setText(response.body().getMessage());

                            txt_empty.setVisibility(View.VISIBLE);


                        }


                    } else  {



                        // The tag passed here is the key that onReload matches to retry this load.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_communication_list");

                        Utility.showSnackBar(recyclerView, error.message());

                        txt_empty.setText(error.message());

                        txt_empty.setVisibility(View.VISIBLE);


                    }

                } catch (Exception e) {

                    // Any exception while handling the answer, such as a null body, ends in a
                    // generic toast and leaves the list as far as it got.
                    e.printStackTrace();

                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<CommunicationListResponse> call, Throwable t) {
                // A cancel from onStop is silent and leaves listLoadPending set, so onStart can
                // reissue the load; any other failure clears the list and shows the no-internet
                // text.
                if (!call.isCanceled()) {

                    listLoadPending = false;
                    adapter = new T2TNotificationAdapter(getActivity());

                    recyclerView.setAdapter(adapter);


                    txt_empty.setText(App_Constants.NO_INTERNET);

                    txt_empty.setVisibility(View.VISIBLE);

                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();

                }


            }
        });

    }




    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // getActivity can be null at this point; the receiver registered in onActivityCreated
            // is removed here whenever an activity is still attached.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateChatList);
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Reloads the whole list from the server rather than patching the current rows.
        ApiCall();

    }


    @Override
    public void OnAccept(InviteParentParams bean, int position) {

        acceptApi = SmartClassApp.getInstance().getApi().acceptInvite(bean.getGroupId(), SmartClassApp.getInstance().getTeacher().getStaffId(), App_Constants.STAFF_PARTICIPENT);

        acceptApi.enqueue(new Callback<AcceptInvitationResponse>() {
            @Override
            public void onResponse(final Call<AcceptInvitationResponse> call, Response<AcceptInvitationResponse> response) {

                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            // position is the adapter index the tap reported; the row is removed
                            // only after the server confirms the accept.
                            if (adapter != null)
                                adapter.removeItem(position);

                            // Tells listeners of "updateCommListFromNotification" that an
                            // invitation was accepted; a decline sends no such broadcast.
                            Intent intent = new Intent("updateCommListFromNotification");

                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();


                        } else {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // Remember the request so onReload can retry it
                        resulitBean = bean;

                        index = position;

                        isAccept = true;

                        // The "accept_invitation" tag lets onReload resend this accept with the
                        // stored bean and position.
                        APIError error = APIError.parseError(response, getActivity(), "accept_invitation");

                        Utility.showSnackBar(recyclerView, error.message());

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<AcceptInvitationResponse> call, Throwable t) {

                // A cancel from onStop is not reported, and that accept is not retried later.
                if (!call.isCanceled()) {

                    Utility.showSnackBar(recyclerView, App_Constants.NO_INTERNET);
                }

            }
        });

    }


    /**
     * Same flow as OnAccept against the decline endpoint; a confirmed decline removes the row but
     * broadcasts nothing.
     */
    @Override
    public void OnDecline(InviteParentParams bean, int position) {
        declineApi = SmartClassApp.getInstance().getApi().declineInvite(bean.getGroupId(), SmartClassApp.getInstance().getTeacher().getStaffId(), "STAFF");

        declineApi.enqueue(new Callback<AcceptInvitationResponse>() {
            @Override
            public void onResponse(final Call<AcceptInvitationResponse> call, Response<AcceptInvitationResponse> response) {

                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            if (adapter != null)
                                adapter.removeItem(position);

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();


                        } else {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // Remember the request so onReload can retry it
                        resulitBean = bean;

                        index = position;

                        isDecline = true;

                        // The "decline_invitation" tag lets onReload resend this decline with the
                        // stored bean and position.
                        APIError error = APIError.parseError(response, getActivity(), "decline_invitation");

                        Utility.showSnackBar(recyclerView, error.message());
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<AcceptInvitationResponse> call, Throwable t) {

                // A decline cancelled by onStop is neither reported nor retried.
                if (!call.isCanceled()) {

                    Utility.showSnackBar(recyclerView, App_Constants.NO_INTERNET);
                }

            }
        });
    }

    /**
     * The invitation list cancelled in onStop before its answer came (for example when a fab
     * opened SendRequestActivity while it loaded) is requested again; otherwise the tab stays
     * blank.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (listLoadPending && appApi != null && appApi.isCanceled()) {
            ApiCall();
        }
    }

    @Override
    public void onStop() {
        // Each cancelled call reaches its onFailure with isCanceled true, which every callback
        // here ignores; onStart restarts only the list load, not an accept or decline.
        if (appApi != null)
            appApi.cancel();

        if (acceptApi != null)
            acceptApi.cancel();

        if (declineApi != null)
            declineApi.cancel();
        super.onStop();
    }


    @Override
    public void onReload(String message) {
        // The null check is needed because a switch on a null String throws; unknown messages, and
        // any message while the fragment is hidden, do nothing.
        if (isVisible() && message != null) {
            switch (message) {
                case "teacher_communication_list":
                    ApiCall();
                    break;
                case "accept_invitation":
                    // Uses resulitBean and index from the last failed accept; before any such
                    // failure resulitBean is still null.
                    OnAccept(resulitBean, index);
                    break;
                case "decline_invitation":
                    OnDecline(resulitBean, index);

                    break;

            }
        }
    }



}
