/*
 * Shows the teacher's school notifications as a list grouped under month headers. When the view is
 * created, a progress dialog appears, the host HomeActivity's titles and reload listener are set,
 * a local push-notification receiver is registered, and ApiCall fetches the notifications. Its
 * Retrofit callback builds a fresh NotifyAdapter each time. It then either passes the sorted list,
 * with headers interleaved by setData, to that adapter or shows txt_empty with a message. Swipe
 * refresh, a matching reload request from the activity and push broadcasts received while the
 * fragment is visible all rerun ApiCall.
 */
package ca.elvenix.smartclass.channel.school_channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.LastItemDecoration;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.channel.school_channel.adapter.NotifyAdapter;
import ca.elvenix.smartclass.counter.BadgeCountTracker;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.SchoolChannelResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolChannelFragment extends Fragment implements OnReloadListener , SwipeRefreshLayout.OnRefreshListener{



    /**
     * Filled by ButterKnife.bind in onCreateView, so these fields cannot be private and are null
     * before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_empty)
    TextView txt_empty;

    /**
     * The latest request, reassigned on every ApiCall, so only the newest call is held.
     */
    private Call<SchoolChannelResponse> appApi;

    /**
     * Month-year labels already inserted by setData; cleared at its start, so each rebuild adds
     * every label once.
     */
    List<String> headers = new ArrayList<>();

    NotifyAdapter adapter;
    /**
     * The last result list from the server; setData sorts it in place.
     */
    List<EventNotificationBean> results;
    /**
     * Static flag that is true between onResume and onPause and can be read without a fragment
     * reference.
     */
    public static boolean isSchoolChannelVisible = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the shared progress reference before a new dialog is shown; ApiCall's callbacks
        // hide it on a response or on a failure that was not cancelled.
        Utility.pd = null;
        Utility.showProgress(getActivity(),getString(R.string.processing));
        View root = inflater.inflate(R.layout.fragment_school_channel, container, false);
        ButterKnife.bind(this,root);
        return root;
    }

    /**
     * Assumes the host is HomeActivity, since any other host fails the casts. Resets the school
     * channel badge count to zero. The receiver registered here is unregistered in onDestroyView,
     * so the two must stay paired.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.school_channel));
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        BadgeCountTracker.saveSchoolChannelBadgeCounter(getActivity(), 0);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mSchoolChannelReceiver, new IntentFilter("school_push_notification_broadcast"));
        Init();
        super.onActivityCreated(savedInstanceState);
    }

    private void Init(){

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemDecoration());

        ApiCall();

    }

    /**
     * Requests notifications of type NOTIFICATION for the teacher's school and school year and
     * handles the reply asynchronously. Every outcome installs a new NotifyAdapter, so items from
     * an earlier load never remain.
     */
    private void ApiCall(){


        CREDENTIAL.ResultBean resultBean = SmartClassApp.getInstance().getTeacher();

        appApi = SmartClassApp.getInstance().getApi().getSchoolNotifications(resultBean.getSchoolId(), SmartClassApp.getInstance().getTeacher().getSchoolYear(),"2019-01-01","NOTIFICATION");
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {

                // Hidden first, so the dialog closes on every response path.
                Utility.hideProgress();
                try {
                    if(response.isSuccessful()){

                        // A successful HTTP reply can still carry a false status, which is shown
                        // as an empty list.
                        if(response.body().isStatus()){

                            // The adapter must be set before setData runs, because setData adds
                            // its items to this adapter.
                            adapter = new NotifyAdapter(getActivity());
                            recyclerView.setAdapter(adapter);
                            txt_empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            results = response.body().getResult();

                            if(results!=null && results.size()>0){

                               setData();

                            }else{
                                // The fragment may be detached by the time the reply arrives, and
                                // these branches then skip all UI work.
                                if(getActivity()!=null) {
                                    adapter = new NotifyAdapter(getActivity());
                                    recyclerView.setAdapter(adapter);
                                    txt_empty.setVisibility(View.VISIBLE);
                                }
                            }

                        }else{
                            if(getActivity()!=null) {
                                adapter = new NotifyAdapter(getActivity());
                                recyclerView.setAdapter(adapter);
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        }

                    }else{

                        if(getActivity()!=null) {

                            // The error is parsed with the same key that onReload accepts.
                            APIError aPIError = APIError.parseError(response, getActivity(),"school_channel_data");

                            adapter = new NotifyAdapter(getActivity());
                            recyclerView.setAdapter(adapter);
                            txt_empty.setVisibility(View.VISIBLE);
                            txt_empty.setText(aPIError.message());
                        }
                    }
                }catch ( Exception e){

                    if(getActivity()!=null) {
                        adapter = new NotifyAdapter(getActivity());
                        recyclerView.setAdapter(adapter);
                        txt_empty.setVisibility(View.VISIBLE);
                        txt_empty.setText(getString(R.string.somethingwrong));
                        Utility.hideProgress();
                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // A cancelled call is ignored and leaves the progress dialog as it is; other
                // failures show the no-internet text.
                if(!call.isCanceled()) {

                    if(getActivity()!=null) {
                        adapter = new NotifyAdapter(getActivity());
                        recyclerView.setAdapter(adapter);
                        Utility.hideProgress();
                        txt_empty.setVisibility(View.VISIBLE);
                        txt_empty.setText(App_Constants.NO_INTERNET);
                    }
                }

            }
        });

    }

    /**
     * Builds the display list. It sorts results latest first, by date and then by time, then walks
     * them and inserts a header bean before the first item of each month-year. The combined list
     * goes to the adapter.
     */
    private void setData(){
        List<EventNotificationBean> result = new ArrayList<>();
        headers.clear();

        if (results != null && results.size() > 0) {

            try {

                // This first pass orders by start time, latest first, because it compares o2 to
                // o1; for example, 14:30:00 sorts before 09:00:00. Null or blank times are written
                // back onto the beans as 00:00:00, so they sort last and the change stays on the
                // items.
                Collections.sort(results, new Comparator<EventNotificationBean>() {
                    @Override
                    public int compare(EventNotificationBean o1, EventNotificationBean o2) {

                        if(o2.getEventNotificationStartTime()==null || o2.getEventNotificationStartTime().isEmpty()){

                            o2.setEventNotificationStartTime("00:00:00");

                        }

                        if(o1.getEventNotificationStartTime()==null || o1.getEventNotificationStartTime().isEmpty()){

                            o1.setEventNotificationStartTime("00:00:00");

                        }

                        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

                        Date t1 = null;
                        try {
                            t1 = format.parse(o2.getEventNotificationStartTime());
                            Date t2 = format.parse(o1.getEventNotificationStartTime());

                            return t1.compareTo(t2);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Unparsable times compare as equal.
                        return 0;
                    }
                });



                // Sorts latest start date first. Collections.sort is stable, so items with the
                // same date keep the time order from the first sort. Items with a null date go
                // last.
                Collections.sort(results, new Comparator<EventNotificationBean>() {
                    @Override
                    public int compare(EventNotificationBean o1, EventNotificationBean o2) {

                        if(o2.getEventNotificationStartDate()==null || o1.getEventNotificationStartDate()==null){
                            // For example, o1 null and o2 set gives 1 - 0 = 1, which places o1
                            // after o2; when both are null the result is 0.
                            return (o1.getEventNotificationStartDate() == null ? 1 : 0) - (o2.getEventNotificationStartDate() == null ? 1 : 0);
                        }

                        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd");
                        Date d1 = null;
                        try {
                            d1 = sdf.parse(o2.getEventNotificationStartDate());
                            Date d2 = sdf.parse(o1.getEventNotificationStartDate());
                            return d1.compareTo(d2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Unparsable dates compare as equal.
                        return 0;
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }

            Log.d("CHANNELDATA",""+results.size());

            for (int i = 0; i < results.size(); i++) {

                // Items without a start date are left out of the displayed list entirely, not only
                // placed last.
                if(results.get(i).getEventNotificationStartDate()==null){
                    continue;
                }

                // Reformats yyyy-MM-dd as dd MMMM yyyy, so tokens 1 and 2 are the full month name
                // and the year; for example, a day in March gives month "March".
                String[] split = DateFunction.ConvertDate(results.get(i).getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy").split(" ");

                // If the converted text has fewer than three tokens, the item is added without a
                // header.
                if (split.length > 2) {
                    String month = split[1];
                    String year = split[2];

                    // insert a month header item before the first item of each month of each year
                    if (!headers.contains(month + " " + year)) {
                        headers.add(month + " " + year);

                        // The header row is a new bean marked type 1 that carries the item's date
                        // and the month-year label.
                        EventNotificationBean data = new EventNotificationBean();
                        data.setEventNotificationStartDate(results.get(i).getEventNotificationStartDate());
                        data.setEventNotificationStartTime((results.get(i).getEventNotificationStartTime()!=null) ? "00:00:00":results.get(i).getEventNotificationStartTime());
                        data.setType(1);
                        data.setMonth(month + " " + year);
                        result.add(data);
                        result.add(results.get(i));

                    } else {
                        result.add(results.get(i));
                    }

                }else{
                    result.add(results.get(i));
                }

            }

        }

        // Uses the adapter created in ApiCall's success branch, which is the only place setData is
        // called from.
        adapter.addItem(result);

    }

    @Override
    public void onDestroyView() {
        // Guarded because LocalBroadcastManager needs a context; this unregister pairs with the
        // register in onActivityCreated.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mSchoolChannelReceiver);
        }
        super.onDestroyView();
    }



    @Override
    public void onReload(String param) {

        // Only the school_channel_data key triggers a fetch; other keys and null are ignored.
        if(param!=null && param.equals("school_channel_data")){
            ApiCall();
        }

    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh callback that reloads the list from the server.
        ApiCall();
    }

    @Override
    public void onPause() {
        super.onPause();
        isSchoolChannelVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isSchoolChannelVisible = true;
    }

    /**
     * Push broadcasts trigger a refetch only while the fragment is visible.
     */
    private BroadcastReceiver mSchoolChannelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isVisible())
                onRefresh();
        }
    };

}
