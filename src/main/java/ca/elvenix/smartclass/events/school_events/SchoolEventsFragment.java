/*
 * Shows a school's events in two tabs, today and upcoming, fetched from the school activities
 * endpoint using the school id and school year of the teacher held by SmartClassApp.
 * onActivityCreated registers two local broadcast receivers and calls Init. Init works out the
 * current month's date range, wires the segmented tab control and loads today's tab. If the
 * launching intent carries a notification id, that event is also fetched and the tab matching its
 * date is chosen. Each tab's reply goes into the shared results list and drives a ViewAnimator:
 * child 3 while a request is pending, 0 with the empty or error text, 1 for today and 2 for
 * upcoming. appApi holds the latest request, so onStop can cancel it and onStart can restart it.
 */
package ca.elvenix.smartclass.events.school_events;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.events.school_events.adapter.TodaysSchoolEventsAdapter;
import ca.elvenix.smartclass.events.school_events.adapter.UpcomingSchoolEventsAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.GetSchoolCommunicationByIdResponse;
import ca.elvenix.smartclass.server.SchoolChannelResponse;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the SwipeRefreshLayout listener and, through setOnReloadListner on HomeActivity, as that
 * activity's reload listener. Every reload path branches on which tab button is checked and calls
 * the matching Init method.
 */
public class SchoolEventsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {
    @BindView(R.id.recyclerViewToday)
    RecyclerView recyclerViewToday;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    Unbinder unbinder;
    /**
     * Latest schedule request from either tab. Each new request overwrites it, so onStop cancels
     * only the most recent one.
     */
    private Call<SchoolChannelResponse> appApi;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.swipe_ref_today)
    SwipeRefreshLayout swipe_ref_today;
    @BindView(R.id.recyclerViewUpcoming)
    RecyclerView recyclerViewUpcoming;
    @BindView(R.id.sgSchoolEvents)
    SegmentedGroup sgSchoolEvents;
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_upcoming)
    RadioButton rbUpcoming;
    /**
     * First and last day of the current month as yyyy-MM-dd, set by Init and used only as the
     * range of the today request. They stay null if the date computation throws.
     */
    private String firstDate;
    private String lastDate;
    /**
     * Event returned by getNotificationById; only its start date is read, to choose the tab.
     */
    private EventNotificationBean model;
    private Call<GetSchoolCommunicationByIdResponse> call;
    /**
     * Read from the activity intent. A non-null value also enables
     * newEventPushNotificationReceiver.
     */
    private String notificationId;
    private String currentTime;
    private String time;
    private TodaysSchoolEventsAdapter todaysSchoolEventsAdapter;
    private UpcomingSchoolEventsAdapter upcomingSchoolEventsAdapter;
    /**
     * Static, so other classes can read it without a fragment reference. It is true only between
     * onResume and onPause of the latest instance.
     */
    public static boolean isSchoolEventVisible;
    /**
     * Shared by both tabs. The upcoming handler clears it when the reply status is false, so it
     * does not hold the previous reply's data.
     */
    List<EventNotificationBean> results;
    /**
     * Month labels already inserted into the upcoming list. Cleared at the start of each setData
     * pass, so a reload rebuilds the labels.
     */
    private ArrayList<String> headers = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every view bound above; ButterKnife.bind fills those fields, and
        // they are valid until unbinder.unbind in onDestroyView.
        View v = inflater.inflate(R.layout.fragment_school_activity, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.school_activity));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        // Both receivers listen for the same action, so one broadcast reaches both: the first
        // reloads the visible tab, and the second refetches the intent's notification.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mSchoolEventPushNotificationReceiver,
                new IntentFilter("school_event_push_notification_broadcast"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(newEventPushNotificationReceiver,
                new IntentFilter("school_event_push_notification_broadcast"));

        // If a notification id is present, getNotificationById starts a request, but Init still
        // runs afterwards. When extras exist with no id, Init runs once from the else branch.
        if (getActivity().getIntent().getExtras() != null) {
            notificationId = getActivity().getIntent().getStringExtra("notificationId");
            if (notificationId != null)
                getNotificationById();
            else {
                Init();
            }
        }
        // Runs when there are no extras or an id is present, so the today request starts straight
        // away, even when a notification lookup is also going to pick a tab.
        if (getActivity().getIntent().getExtras() == null || notificationId != null)
            Init();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Must run before any request callback touches the RecyclerViews, because the layout managers
     * and the tab listener are set only here. It ends by loading today's tab.
     */
    private void Init() {
        recyclerViewToday.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewToday.addItemDecoration(new LastItemDecoratore());
        swipe_ref_today.setOnRefreshListener(this);
        recyclerViewUpcoming.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewUpcoming.addItemDecoration(new LastItemDecoratore());

        try {
            // Both calendars start at the current instant, and firstCalendar is moved to day 1 of
            // the same month and year.
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int Month = calendar.get(Calendar.MONTH);

            final Calendar firstCalendar = Calendar.getInstance();
            firstCalendar.set(Calendar.MONTH, Month);
            firstCalendar.set(Calendar.DAY_OF_MONTH, 1);
            firstCalendar.set(Calendar.YEAR, year);

            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            firstDate = sdf.format(firstCalendar.getTime());
            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
            final SimpleDateFormat FDATE = new SimpleDateFormat("yyyy-MM-dd");
            //get date from string
            Date d = sdfs.parse(firstDate);

            Calendar c = Calendar.getInstance();
            c.setTime(d);

            // getActualMaximum is read from the current-month calendar. In a 30-day month,
            // firstDate ends in -01 and lastDate in -30.
            int lastDateOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            c.set(Calendar.DATE, lastDateOfMonth);
            lastDate = FDATE.format(c.getTime());
            System.out.println("FDATE = " + firstDate + ", LDATE = " + lastDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Switching tabs starts a fresh request for that tab each time; nothing is cached between
        // switches.
        sgSchoolEvents.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_today) {
                    InitTodayEvent();

                } else if (checkedId == R.id.rb_upcoming) {
                    InitUpcomingEvent();
                }
            }
        });
        InitTodayEvent();
    }

    private void InitTodayEvent() {
        // Shows the pending child before enqueueing. onStart relies on this child still being
        // displayed to tell that a request was interrupted.
        viewAnimator.setDisplayedChild(3);
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        // The request covers the whole month from firstDate to lastDate with type EVENT. The
        // filter below narrows it to events starting today.
        appApi = SmartClassApp.getInstance().getApi().getSchoolActivities(teacher.getSchoolId(),
                SmartClassApp.getInstance().getTeacher().getSchoolYear(), firstDate, lastDate, "EVENT");
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                Utility.hideProgress();
                // The swipe spinner is stopped on any reply, whichever branch follows.
                swipe_ref_today.setRefreshing(false);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A new adapter is created on each successful reply, so addItems never
                            // appends to items from an earlier load.
                            todaysSchoolEventsAdapter = new TodaysSchoolEventsAdapter(getActivity());
                            recyclerViewToday.setAdapter(todaysSchoolEventsAdapter);
                            results = response.body().getResult();
                            List<EventNotificationBean> todayEvent = new ArrayList<>();
                            recyclerViewToday.setVisibility(View.VISIBLE);
                            recyclerViewUpcoming.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);

                            if (results != null && results.size() > 0) {
                                for (int i = 0; i < results.size(); i++) {
                                    EventNotificationBean bean = results.get(i);
                                    if (bean.getEventNotificationStartDate() != null) {
                                        // Each event's start date and the app's current date are
                                        // parsed as yyyy-MM-dd, so a match means the same calendar
                                        // day. Events with a null start date are dropped. A value
                                        // that does not parse throws and lands in the catch, which
                                        // shows the generic error text.
                                        DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd");
                                        DateTime start = parser.parseDateTime(bean.getEventNotificationStartDate());
                                        DateTime today = parser.parseDateTime(SmartClassApp.getInstance().currentDate());
                                        if (start.isEqual(today)) {
                                            todayEvent.add(bean);
                                        }
                                    }

                                }
                                if (todayEvent.size() > 0) {
                                    viewAnimator.setDisplayedChild(1);
                                    todaysSchoolEventsAdapter.addItems(todayEvent);
                                } else {
                                    viewAnimator.setDisplayedChild(0);
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                viewAnimator.setDisplayedChild(0);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }

                        } else {
                            viewAnimator.setDisplayedChild(0);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewAnimator.setDisplayedChild(0);
                        // APIError gets the tag school_Activity, the same name onReload accepts.
                        APIError error = APIError.parseError(response, getActivity(), "school_Activity");
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(0);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // onStop cancels the call, and a cancelled call reports here. The check keeps that
                // case from showing the no-internet text, so the pending child stays up for
                // onStart to retry.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    swipe_ref_today.setRefreshing(false);
                    viewAnimator.setDisplayedChild(0);
                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Asks for events from today's short date with no end date. setData then groups the reply by
     * month before it is shown.
     */
    private void InitUpcomingEvent() {
        viewAnimator.setDisplayedChild(3);
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        appApi = SmartClassApp.getInstance().getApi().getSchoolActivities(teacher.getSchoolId(),
                SmartClassApp.getInstance().getTeacher().getSchoolYear(), Utility.getshortCurrentDate(), null, "EVENT");
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                Utility.hideProgress();
                swipe_ref_today.setRefreshing(false);
                try {
                    if (response.isSuccessful()) {
                        // When status is false, results is cleared, so the check below shows the
                        // empty text.
                        if (response.body().isStatus()) {
                            upcomingSchoolEventsAdapter = new UpcomingSchoolEventsAdapter(getActivity());
                            // A fresh adapter per successful reply, and setData fills it through
                            // addItems.
                            recyclerViewUpcoming.setAdapter(upcomingSchoolEventsAdapter);
                            results = response.body().getResult();
                        } else {
                            results = null;
                        }
                        if (results != null && results.size() > 0) {
                            recyclerViewUpcoming.setVisibility(View.VISIBLE);
                            recyclerViewToday.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);

                            if (results != null && results.size() > 0) {
                                setData();
                                viewAnimator.setDisplayedChild(2);
                            } else {
                                viewAnimator.setDisplayedChild(0);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }

                        } else {
                            viewAnimator.setDisplayedChild(0);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewAnimator.setDisplayedChild(0);
                        // The error tag here is class_Activity, not the school_Activity name that
                        // onReload accepts.
                        APIError error = APIError.parseError(response, getActivity(), "class_Activity");
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(0);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(0);
                    txt_empty.setText(App_Constants.NO_INTERNET);
                    Utility.hideProgress();
                    swipe_ref_today.setRefreshing(false);
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the upcoming list from results: it sorts by start time and then by start date, and
     * inserts a month label item before the first event of each month. It then passes the list to
     * the adapter set in InitUpcomingEvent, so it must run only after that adapter exists.
     */
    private void setData() {
        List<EventNotificationBean> data = new ArrayList<>();
        if (results != null && results.size() > 0) {
            try {
                // First pass: descending by start time, because each comparison parses t2 before
                // t1. Events with a missing time get 00:00:00 written into the bean itself, so
                // they sort as the earliest time and keep that value afterwards.
                Collections.sort(results, new Comparator<EventNotificationBean>() {
                    public int compare(EventNotificationBean t1, EventNotificationBean t2) {
                        if (t2.getEventNotificationStartTime() == null || t2.getEventNotificationStartTime().isEmpty())
                            t2.setEventNotificationStartTime("00:00:00");
                        if (t1.getEventNotificationStartTime() == null || t1.getEventNotificationStartTime().isEmpty())
                            t1.setEventNotificationStartTime("00:00:00");
                        // A new SimpleDateFormat is created on every comparison. A time that does
                        // not parse compares as equal, returning 0.
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                        Date date1 = null;
                        try {
                            date1 = format.parse(t2.getEventNotificationStartTime());
                            Date date2 = format.parse(t1.getEventNotificationStartTime());
                            return date1.compareTo(date2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return 0;
                    }
                });
                // Second sort: ascending by start date. Collections.sort is stable, so events on
                // the same day keep the time order from the first pass. Events with a null date
                // go last.
                Collections.sort(results, new Comparator<EventNotificationBean>() {
                    public int compare(EventNotificationBean t1, EventNotificationBean t2) {
                        if (t2.getEventNotificationStartDate() == null || t1.getEventNotificationStartDate() == null)
                            return (t1.getEventNotificationStartDate() == null ? 1 : 0) - (t2.getEventNotificationStartDate() == null ? 1 : 0);

                        // A date that does not parse compares as equal, so such events keep their
                        // position from the time sort.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date date1 = null;
                        try {
                            date1 = format.parse(t1.getEventNotificationStartDate());
                            Date date2 = format.parse(t2.getEventNotificationStartDate());
                            return date1.compareTo(date2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return 0;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only events with a non-null start date are copied into data. Events that the date
            // sort pushed to the end are left out of the shown list.
            headers.clear();
            Log.d("CHANNELDATA", "" + results.size());

            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getEventNotificationStartDate() != null) {
                    // The date is reformatted as dd MMMM yyyy and split on spaces, so the header
                    // is the month name and year. For example, a date in the third month gives
                    // parts like 05, March and the year, and the header is March plus the year.
                    String date = DateFunction.ConvertDate(results.get(i).getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    String strs[] = date.split(" ");
                    String header = null;
                    if (strs.length > 2) {
                        header = strs[1] + " " + strs[2];
                        // Because the list is already sorted by date, each month's events are
                        // contiguous. The label is added once, just before the first event of that
                        // month.
                        if (!headers.contains(header)) {
                            headers.add(header);
                            // The label is a synthetic bean marked with type 1 and carrying the
                            // month text. It takes the start date of the event that follows it, so
                            // it is distinct from real events in the adapter.
                            EventNotificationBean item = new EventNotificationBean();
                            item.setEventNotificationStartDate(results.get(i).getEventNotificationStartDate());
                            item.setEventNotificationStartTime(results.get(i).getEventNotificationStartTime() != null ? "00:00:00" : results.get(i).getEventNotificationStartTime());
                            item.setType(1);
                            item.setMonth(header);
                            data.add(item);
                            data.add(results.get(i));
                        } else {
                            data.add(results.get(i));
                        }
                    } else {
                        data.add(results.get(i));
                    }
                }
            }
        }
        // Decided on the size of results, not of data, so the adapter is called even when every
        // event was skipped for a null date.
        if (results.size() > 0) {
            upcomingSchoolEventsAdapter.addItems(data);
            recyclerViewUpcoming.setVisibility(View.VISIBLE);
        } else {
            txt_empty.setText(getString(R.string.no_data));
            txt_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses both values as 12-hour hh:mm a times and reports whether the first is later than the
     * second. A parse failure is logged and gives false.
     */
    private boolean isUpcomingEvent(String start_time, String String_end_time) {
        try {
            DateTimeFormatter parser = DateTimeFormat.forPattern("hh:mm a");
            DateTime start = parser.parseDateTime(start_time);
            DateTime end = parser.parseDateTime(String_end_time);
            return start.isAfter(end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling triggers onFailure with isCanceled true, which leaves the pending child
        // showing.
        if (appApi != null) {
            appApi.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only a request that onStop cancelled while the pending child was still
        // displayed. The checked tab button decides which endpoint is called again.
        if (appApi != null && appApi.isCanceled() && viewAnimator.getDisplayedChild() == 3) {
            if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_upcoming)
                InitUpcomingEvent();
            else
                InitTodayEvent();
        }
    }

    @Override
    public void onReload(String APIName) {
        // Acts only on the school_Activity name and only while the fragment is visible. Other
        // names, and a null name, are ignored.
        if (APIName != null && APIName.equalsIgnoreCase("school_Activity") && isVisible())
            if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                recyclerViewToday.setVisibility(View.VISIBLE);
                recyclerViewUpcoming.setVisibility(View.GONE);
                InitTodayEvent();
            } else if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                recyclerViewToday.setVisibility(View.GONE);
                recyclerViewUpcoming.setVisibility(View.VISIBLE);
                InitUpcomingEvent();
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With 285 and RESULT_OK, the api extra of the result intent is forwarded to onReload,
        // which applies its own name and visibility checks.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            onReload(data.getStringExtra("api"));
        } else if (requestCode == 877 && resultCode == Activity.RESULT_OK) {
            if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                recyclerViewToday.setVisibility(View.VISIBLE);
                recyclerViewUpcoming.setVisibility(View.GONE);
                InitTodayEvent();
            } else if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                recyclerViewToday.setVisibility(View.GONE);
                recyclerViewUpcoming.setVisibility(View.VISIBLE);
                InitUpcomingEvent();
            }

        }

    }

    @Override
    public void onRefresh() {
        // Handles a pull-to-refresh on the today list. The spinner is stopped when either tab's
        // request ends.
        if (isVisible())
            if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                recyclerViewToday.setVisibility(View.VISIBLE);
                recyclerViewUpcoming.setVisibility(View.GONE);
                InitTodayEvent();
            } else if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                recyclerViewToday.setVisibility(View.GONE);
                recyclerViewUpcoming.setVisibility(View.VISIBLE);
                InitUpcomingEvent();
            }
    }


    /**
     * Fetches a single event by notificationId and, when it succeeds, checks the tab that matches
     * its start date and loads that tab's list.
     */
    private void getNotificationById() {
        call = SmartClassApp.getInstance().getApi().getClassNotificationById(notificationId, true);
        call.enqueue(new Callback<GetSchoolCommunicationByIdResponse>() {
            @Override
            public void onResponse(Call<GetSchoolCommunicationByIdResponse> call, Response<GetSchoolCommunicationByIdResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            model = response.body().getResult().getEventNotification();
                            // The start date is compared as text with the short current date. Any
                            // other date, past or future, selects the upcoming tab.
                            if (model.getEventNotificationStartDate().equalsIgnoreCase(Utility.getshortCurrentDate())) {
                                rbUpcoming.setChecked(false);
                                rbToday.setChecked(true);
                                InitTodayEvent();
                            } else {
                                rbUpcoming.setChecked(true);
                                rbToday.setChecked(false);
                                InitUpcomingEvent();
                            }
                        } else {
                            // A false status, an exception, or a failure that was not cancelled
                            // all show child 2. A non-successful HTTP reply changes nothing.
                            viewAnimator.setDisplayedChild(2);
                        }
                    }
                } catch (Exception ex) {
                    viewAnimator.setDisplayedChild(2);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolCommunicationByIdResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                }
            }
        });
    }

    private BroadcastReceiver mSchoolEventPushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the checked tab only while the fragment is visible, and hides the empty text
            // before the request starts.
            if (isVisible())
                if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                    recyclerViewToday.setVisibility(View.VISIBLE);
                    recyclerViewUpcoming.setVisibility(View.GONE);
                    txt_empty.setVisibility(View.GONE);
                    InitTodayEvent();
                } else if (sgSchoolEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                    recyclerViewUpcoming.setVisibility(View.VISIBLE);
                    recyclerViewToday.setVisibility(View.GONE);
                    txt_empty.setVisibility(View.GONE);
                    InitUpcomingEvent();
                }
        }
    };

    private BroadcastReceiver newEventPushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns when the fragment has no activity, because the notification id is reread
            // from the activity's intent.
            if (getActivity() == null)
                return;
            // Only fragments opened with a notification id react. The id is reread, in case the
            // intent now carries a different one, and the event is fetched again.
            if (notificationId != null) {
                notificationId = getActivity().getIntent().getStringExtra("notificationId");
                if (notificationId != null)
                    getNotificationById();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The static flag is cleared here and set in onResume, so it tracks whether the fragment
        // is resumed.
        isSchoolEventVisible = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        isSchoolEventVisible = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receivers registered in onActivityCreated, so broadcasts no longer reach
        // views that are about to be unbound.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mSchoolEventPushNotificationReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(newEventPushNotificationReceiver);
        // Cancels the notification lookup so its callback does not switch tabs on released views;
        // appApi is cancelled separately in onStop.
        if (call != null) {
            call.cancel();
        }
        // After unbind the bound view fields are cleared, so no callback may touch them after this
        // point.
        unbinder.unbind();

    }
}
