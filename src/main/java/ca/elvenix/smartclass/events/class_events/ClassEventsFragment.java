/*
 * Shows a teacher's class events in two tabs of a segmented control, today and upcoming. Both tabs
 * send the same class-activities request with different date bounds, then keep only events the
 * signed-in teacher owns. onActivityCreated reads permissions and registers the broadcast
 * receiver, and Init computes the month range, wires the tab listener and loads the today tab.
 * Each load stores its call in appApi, switches the ViewAnimator to its pending child, and on
 * reply either puts a fresh adapter on the matching RecyclerView or shows a message in txt_empty.
 * Pushes, swipes, reload callbacks, returning create or edit screens and tab switches all lead
 * back to the load for the checked tab, while onStop cancels pending calls and onStart restarts a
 * load it interrupted.
 */
package ca.elvenix.smartclass.events.class_events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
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
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.events.class_events.adapter.TodaysClassEventsAdapter;
import ca.elvenix.smartclass.events.class_events.adapter.UpcomingClassEventsAdapter;
import ca.elvenix.smartclass.events.class_events.create.CreateClassEventActivity;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.SchoolChannelResponse;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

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
 * Implements OnReloadListener so HomeActivity can ask for a reload by API tag, and
 * OnRefreshListener for the swipe gesture on swipe_ref_today. Card popups from the adapters come
 * back through showPopUp, since both adapters receive this fragment.
 */
public class ClassEventsFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so there is one value per process, and other code can read it without a reference to
     * the fragment. It is true only between onResume and onPause.
     */
    public static boolean isClassEventsVisible;
    /**
     * Each reply that is not a cancellation replaces the adapter with a new instance before rows
     * are added, so rows never pile up across reloads. This field points at the adapter currently
     * on screen.
     */
    TodaysClassEventsAdapter todaysClassEventsAdapter;
    UpcomingClassEventsAdapter upcomingClassEventsAdapter;
    Unbinder unbinder;
    /**
     * Child 3 is shown while a list request is pending, child 1 holds the today list, child 2 the
     * upcoming list, and child 0 is used together with txt_empty for messages.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.recyclerViewToday)
    RecyclerView recyclerViewToday;
    @BindView(R.id.recyclerViewUpcoming)
    RecyclerView recyclerViewUpcoming;
    @BindView(R.id.fav_add)
    FloatingActionButton favAdd;
    /**
     * Holds the list request most recently sent for either tab. The tab listener and onStop cancel
     * it, and onStart reads its cancelled flag to detect a load that was cut off.
     */
    private Call<SchoolChannelResponse> appApi;
    private String time, gradeId, classId,
            currentTime, notificationId,
            repeatEventId, firstDate, lastDate, notificationDate, notificationEndDate;
    /**
     * Used by deleteEvents. showProgressDialog replaces it on each call, so hideProgressDialog can
     * dismiss only the latest dialog.
     */
    private ProgressDialog progressDiaog;
    /**
     * The latest delete request, single or series, kept so onStop can cancel it.
     */
    private Call<CommonResponse> deleteEventApi;
    /**
     * isCreateEvents starts as true, so the add button stays usable when the teacher record
     * carries no permission data.
     */
    private boolean isDeleteSeries, isCreateEvents = true;

    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.sgClassEvents)
    SegmentedGroup sgClassEvents;
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_upcoming)
    RadioButton rbUpcoming;
    @BindView(R.id.swipe_ref_today)
    SwipeRefreshLayout swipe_ref_today;


    /**
     * Registered in onActivityCreated for the local action
     * "class_event_push_notification_broadcast" and unregistered in onDestroyView. It reloads only
     * the tab that is checked, so a push never switches tabs.
     */
    private BroadcastReceiver mClassEventPushNotificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Ignored while the fragment is not visible, so background pushes send no request. If
            // neither button is checked, nothing is loaded either.
            if (isVisible()) {
                if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                    recyclerViewToday.setVisibility(View.VISIBLE);
                    recyclerViewUpcoming.setVisibility(View.GONE);
                    txt_empty.setVisibility(View.GONE);
                    InitTodayEvent();
                } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                    recyclerViewUpcoming.setVisibility(View.VISIBLE);
                    recyclerViewToday.setVisibility(View.GONE);
                    txt_empty.setVisibility(View.GONE);
                    InitUpcomingEvent();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view itself.
        View v = inflater.inflate(R.layout.fragment_class_activity, container, false);
        // Must run before Init, because every @BindView field and the @OnClick handler used there
        // are set by this call. The returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Returns before touching the host when there is no activity. Past this point the host
        // must be a HomeActivity for the casts to work, and registering this fragment as its
        // reload listener lets the host call onReload with an API tag.
        if (getActivity() == null) {
            return;
        }
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.class_activity));
        ((HomeActivity) getActivity()).setOnReloadListner(this);

        // Uses the activity as context, as the unregister in onDestroyView does, so both calls
        // reach the same LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mClassEventPushNotificationReceiver,
                new IntentFilter("class_event_push_notification_broadcast"));


        // Reads the create-events flag only when the whole permission chain is present. A missing
        // link at any level keeps the default of true.
        CREDENTIAL.ResultBean ob = SmartClassApp.getInstance().getTeacher();
        if (ob != null && ob.getUserPermissions() != null && ob.getUserPermissions().getTeacherModules() != null) {
            isCreateEvents = ob.getUserPermissions().getTeacherModules().isCreateEvents();
        }

        // Init runs before super.onActivityCreated, so the views are configured and the first
        // today load is queued by the time this method returns.
        Init();
        super.onActivityCreated(savedInstanceState);
    }

    private void Init() {

        // Hides the button through alpha, not visibility, so it keeps its place in the layout.
        // setClickable(false) stops it from reacting to taps.
        if (isCreateEvents) {
            favAdd.setClickable(true);
            favAdd.setAlpha(1.0f);
        } else {
            favAdd.setClickable(false);
            favAdd.setAlpha(0.0f);
        }

        // Layout managers and decorations are set here, so Init must run once per view. Calling it
        // again would stack a second LastItemDecoratore on each list.
        recyclerViewToday.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewToday.addItemDecoration(new LastItemDecoratore());

        swipe_ref_today.setOnRefreshListener(this);

        recyclerViewUpcoming.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewUpcoming.addItemDecoration(new LastItemDecoratore());

        // Builds firstDate and lastDate as yyyy-MM-dd strings bounding the current calendar month;
        // the today request uses them. For a 30-day month they are the 1st and the 30th, and the
        // today tab then narrows the reply to the current date. If anything throws here, both
        // fields stay null and are sent as null.
        try {
            Calendar calendar = Calendar.getInstance();
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH);
            // 1st of month - create calendar for FIRST day of current month
            Calendar calendar2 = Calendar.getInstance();
            // Year, month and day are set on a fresh instance of the current time, so only the day
            // changes, to 1. The formatted string drops the time of day.
            calendar2.set(Calendar.MONTH, m);
            calendar2.set(Calendar.DAY_OF_MONTH, 1);
            calendar2.set(Calendar.YEAR, y);

            DateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            firstDate = dt.format(calendar2.getTime());

            DateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing the string back gives midnight on the 1st, a clean base for setting the last
            // day.
            Date convertedDate = dt1.parse(firstDate);

            // LAST DAY of month
            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTime(convertedDate);
            // The day count is taken from calendar, which holds the current date in the same month
            // and year as calendar3. Month lengths and leap years therefore come out right: a
            // 31-day month sets day 31.
            calendar3.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
            lastDate = dt1.format(calendar3.getTime());

            System.out.println("FDATE = " + firstDate + ", LDATE = " + lastDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cancels the pending list call before loading the new tab, so a late reply for the old
        // tab cannot overwrite the new one. The cancelled call's onFailure leaves the view alone.
        sgClassEvents.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (appApi != null) {
                    appApi.cancel();
                }
                if (i == R.id.rb_today) {
                    InitTodayEvent();
                } else if (i == R.id.rb_upcoming) {
                    InitUpcomingEvent();
                }
            }
        });

        // The today tab is loaded first, whichever button the layout checks.
        InitTodayEvent();
    }

    /**
     * Loads the current month's events and keeps those that start on the current date, have no
     * subtype, and whose staff email matches the teacher's, ignoring case. Matches go into the
     * today list on child 1; otherwise txt_empty shows a message on child 0.
     */
    private void InitTodayEvent() {
        // Shows the pending child. onStart relies on it still being shown to spot a load that
        // onStop cancelled.
        viewAnimator.setDisplayedChild(3);

        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        // Arguments are the school id, the school year, the month bounds computed in Init, and the
        // type "EVENT".
        appApi = SmartClassApp.getInstance().getApi().getClassActivities(teacher.getSchoolId(), SmartClassApp.getInstance().
                getTeacher().getSchoolYear(), firstDate, lastDate, "EVENT");

        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                // Any exception in here ends in the generic error text of the catch block,
                // including a null body when the status is read.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Stops the swipe spinner only on this path; onRefresh also clears it
                            // before loading.
                            swipe_ref_today.setRefreshing(false);
                            // The new, empty adapter is attached before filtering. The
                            // empty-result branches below attach yet another, so the list never
                            // shows rows from an earlier load.
                            todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                            recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                            recyclerViewToday.setVisibility(View.VISIBLE);
                            recyclerViewUpcoming.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);
                            List<EventNotificationBean> events = response.body().getResult();

                            List<EventNotificationBean> todayEvents = new ArrayList<>();

                            // A null or empty result goes straight to the no-data message without
                            // filtering.
                            if (events != null && events.size() > 0) {

                                for (int i = 0; i < events.size(); i++) {
                                    EventNotificationBean eventNotificationBean = events.get(i);
                                    // Events with a subtype, events owned by another teacher, and
                                    // events without a start date are all dropped here.
                                    if (eventNotificationBean.getEventSubType() == null) {
                                        if (eventNotificationBean.getStaffEmailId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getEmailId())) {
                                            if (eventNotificationBean.getEventNotificationStartDate() != null) {
                                                // Both dates are parsed with the same day-only
                                                // pattern to midnight, so isEqual compares calendar
                                                // days. An event starting on the current date
                                                // passes; one that started the day before does not.
                                                // currentDate must return yyyy-MM-dd, or the parse
                                                // throws into the catch block.
                                                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                                DateTime startdate = formatter.parseDateTime(eventNotificationBean.getEventNotificationStartDate());
                                                DateTime today = formatter.parseDateTime(SmartClassApp.getInstance().currentDate());
                                                if (startdate.isEqual(today)) {
                                                    todayEvents.add(eventNotificationBean);
                                                }
                                            }
                                        }
                                    }
                                }

                                // The server can return events while none survive the filter; that
                                // case shows the same no-data text as an empty reply.
                                if (todayEvents.size() > 0) {
                                    viewAnimator.setDisplayedChild(1);
                                    // Rows are handed over only after the adapter is on the list
                                    // and the list child is showing.
                                    todaysClassEventsAdapter.addItems(todayEvents);
                                } else {
                                    viewAnimator.setDisplayedChild(0);
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                viewAnimator.setDisplayedChild(0);
                                todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                                recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A successful HTTP reply whose body status is false is treated like
                            // an empty result.
                            viewAnimator.setDisplayedChild(0);
                            todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                            recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewAnimator.setDisplayedChild(0);
                        // The "class_Activity" tag is the same tag onReload reacts to. The parsed
                        // error message replaces the no-data text.
                        APIError error = APIError.parseError(response, getActivity(), "class_Activity");
                        todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                        recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(0);
                    todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                    recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);
                }
                // Runs after every onResponse path, success or not, to clear Utility's shared
                // progress indicator.
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // A cancelled call leaves the pending child on screen and hides nothing. onStart
                // uses that state to restart the load.
                if (call.isCanceled()) {

                } else {
                    Utility.hideProgress();
                    viewAnimator.setDisplayedChild(0);
                    todaysClassEventsAdapter = new TodaysClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                    recyclerViewToday.setAdapter(todaysClassEventsAdapter);
                    // Any other failure shows the NO_INTERNET text from App_Constants on an empty
                    // list.
                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads events from the current date onward with no end bound, sorts them by date, then keeps
     * the teacher's events that start after today. Each month gets a header row before its first
     * event, and the result goes into the upcoming list on child 2.
     */
    private void InitUpcomingEvent() {
        viewAnimator.setDisplayedChild(3);

        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        // The start is the short current date from Utility, and the null end date leaves the range
        // open.
        appApi = SmartClassApp.getInstance().getApi().getClassActivities(teacher.getSchoolId(), SmartClassApp.getInstance().
                getTeacher().getSchoolYear(), Utility.getshortCurrentDate(), null, "EVENT");

        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body throws into the catch block and shows the generic error
                        // text.
                        if (response.body().isStatus()) {
                            upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                            recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                            recyclerViewUpcoming.setVisibility(View.VISIBLE);
                            recyclerViewToday.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);
                            List<EventNotificationBean> mAllList = response.body().getResult();

                            List<EventNotificationBean> upcomingRows = new ArrayList<>();
                            // Holds the "month year" labels that already have a header row, so
                            // each month gets one header.
                            ArrayList<String> mMonthLis = new ArrayList<>();

                            if (mAllList != null && mAllList.size() > 0) {

                                try {
                                    // Sorts by start time, later times first, because it compares
                                    // p2 to p1. A missing or empty time is written back into the
                                    // bean itself as "00:00:00", so the event carries that time
                                    // afterwards. A time that fails to parse makes the pair
                                    // compare equal.
                                    Collections.sort(mAllList, new Comparator<EventNotificationBean>() {
                                        @Override
                                        public int compare(EventNotificationBean p1, EventNotificationBean p2) {

                                            if (p2.getEventNotificationStartTime() == null || p2.getEventNotificationStartTime().isEmpty()) {
                                                p2.setEventNotificationStartTime("00:00:00");
                                            }

                                            if (p1.getEventNotificationStartTime() == null || p1.getEventNotificationStartTime().isEmpty()) {
                                                p1.setEventNotificationStartTime("00:00:00");
                                            }

                                            SimpleDateFormat inputParser = new SimpleDateFormat("HH:mm:ss");
                                            int comparison = 0;

                                            try {
                                                comparison = inputParser.parse(p2.getEventNotificationStartTime()).
                                                        compareTo(inputParser.parse(p1.getEventNotificationStartTime()));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            return comparison;
                                        }
                                    });

                                    // Sorts by start date, earliest first. Collections.sort is
                                    // stable, so events on the same date keep the order from the
                                    // time sort: on one day, 15:00:00 comes before 09:00:00. Pairs
                                    // with a null date, or a date that fails to parse, compare
                                    // equal.
                                    Collections.sort(mAllList, new Comparator<EventNotificationBean>() {
                                        @Override
                                        public int compare(EventNotificationBean p1, EventNotificationBean p2) {

                                            if (p2.getEventNotificationStartDate() != null && p1.getEventNotificationStartDate() != null) {
                                                SimpleDateFormat inputParser = new SimpleDateFormat("yyyy-MM-dd");
                                                int comparison = 0;

                                                try {
                                                    comparison = inputParser.parse(p1.getEventNotificationStartDate()).compareTo(inputParser.parse(p2.getEventNotificationStartDate()));
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                return comparison;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    });


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                for (int i = 0; i < mAllList.size(); i++) {
                                    EventNotificationBean eventNotificationBean = mAllList.get(i);
                                    // Same ownership and subtype filters as the today tab.
                                    if (eventNotificationBean.getEventSubType() == null) {
                                        if (eventNotificationBean.getStaffEmailId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getEmailId())) {
                                            if (eventNotificationBean.getEventNotificationStartDate() != null) {

                                                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                                DateTime startdate = formatter.parseDateTime(eventNotificationBean.getEventNotificationStartDate());
                                                DateTime today = formatter.parseDateTime(SmartClassApp.getInstance().currentDate());
                                                // isAfter drops events that start today, even though
                                                // the request starts at today; those belong to the
                                                // today tab.
                                                if (startdate.isAfter(today)) {

                                                    // Reformats the start date as "dd MMMM yyyy" and
                                                    // splits on spaces into day, month and year. A
                                                    // result without a space, or with fewer than three
                                                    // parts, drops the event with no header.
                                                    String date = DateFunction.ConvertDate(eventNotificationBean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                                    if (date.contains(" ")) {
                                                        String[] mDate = date.split(" ");
                                                        if (mDate.length > 2) {
                                                            String month = mDate[1];
                                                            String year = mDate[2];

                                                            // Because the list is sorted by date, a month's
                                                            // header lands just before its first event. Example:
                                                            // two events in one month and one in the next give
                                                            // five rows: header, event, event, header, event.
                                                            if (!mMonthLis.contains(month + " " + year)) {
                                                                mMonthLis.add(month + " " + year);
                                                                // The header row is a bean with type 1, the month
                                                                // label, and the start date copied from the first
                                                                // event of its month.
                                                                EventNotificationBean monthHeader = new EventNotificationBean();
                                                                monthHeader.setEventNotificationStartDate(eventNotificationBean.getEventNotificationStartDate());
                                                                monthHeader.setType(1);
                                                                monthHeader.setMonth(month + " " + year);
                                                                upcomingRows.add(monthHeader);
                                                            }

                                                            upcomingRows.add(eventNotificationBean);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                if (upcomingRows.size() > 0) {


                                    // Rows are added before the animator switches to the upcoming
                                    // list on child 2.
                                    upcomingClassEventsAdapter.addItems(upcomingRows);
                                    viewAnimator.setDisplayedChild(2);
                                } else {
                                    // No event survived the filter, so the no-data text shows on
                                    // child 0; the adapter created above stays attached but empty.
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                    viewAnimator.setDisplayedChild(0);
                                }


                            } else {
                                viewAnimator.setDisplayedChild(0);

                                upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                                recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A body status of false is handled like an empty result.
                            viewAnimator.setDisplayedChild(0);

                            upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                            recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewAnimator.setDisplayedChild(0);
                        // Uses the same "class_Activity" tag as the today load, so a reload
                        // request from the error path goes through onReload.
                        APIError error = APIError.parseError(response, getActivity(), "class_Activity");
                        upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                        recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(0);

                    upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                    recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);
                }
                // Clears Utility's progress indicator after every onResponse path.
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // A cancelled call leaves the view as it is, with the pending child showing, for
                // onStart to detect.
                if (call.isCanceled()) {

                } else {
                    viewAnimator.setDisplayedChild(0);

                    upcomingClassEventsAdapter = new UpcomingClassEventsAdapter(getActivity(), ClassEventsFragment.this);
                    recyclerViewUpcoming.setAdapter(upcomingClassEventsAdapter);
                    Utility.hideProgress();
                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private boolean isUpcomingEvent(String date, String currentTime) {

        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:mm a");
            DateTime event_Time = formatter.parseDateTime(date);
            DateTime current_time = formatter.parseDateTime(currentTime);

            if (event_Time.isAfter(current_time))
                return true;
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Called from the adapters for a card's menu button. The series-delete item is hidden when the
     * event has no end date, so only events with an end date offer deleting the whole series.
     */
    public void showPopUp(final ImageView v, final int position, EventNotificationBean eventNotificationBean) {
        PopupMenu popup = new PopupMenu(v.getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.edit_class_event, popup.getMenu());

        MenuItem allevent = popup.getMenu().findItem(R.id.item_repeat_all);

        if (eventNotificationBean.getEventNotificationEndDate() == null) {
            allevent.setVisible(false);
        }

        // The listener keeps the bean so the chosen action applies to this card's event.
        popup.setOnMenuItemClickListener(new ClassEventsFragment.CardMenuItemClickListener(position, eventNotificationBean));
        popup.show();
    }

    /**
     * Sends the bean to the series-delete endpoint under Utility's progress indicator, not the
     * fragment's dialog. On success it shows the server message and reloads the checked tab; the
     * else branch reloads upcoming for anything other than today.
     */
    private void deleteAllEvents(EventNotificationBean eventNotificationBean) {
        Utility.showProgress(getActivity(), getString(R.string.processing));

        deleteEventApi = SmartClassApp.getInstance().getApi().deleteAllEvents(eventNotificationBean);

        deleteEventApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Hidden before the body is read, so an exception below still leaves no indicator
                // showing.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                                InitTodayEvent();
                            } else {
                                InitUpcomingEvent();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The "api_delete_events" tag is passed to the error parser; the message
                        // is shown as a toast and nothing is reloaded.
                        APIError error = APIError.parseError(response, getActivity(), "api_delete_events");
                        Toast.makeText(getActivity(), "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled delete (from onStop) only hides Utility's progress indicator.
                if (call.isCanceled()) {
                    Utility.hideProgress();
                } else {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Deletes a single occurrence, then reloads the selected tab. This path uses the fragment's
     * ProgressDialog, which must be hidden here on every outcome, including cancellation.
     */
    private void deleteEvents(EventNotificationBean eventNotificationBean) {
        // Shows a new non-cancelable dialog, which only the callbacks below close.
        showProgressDialog(getString(R.string.processing));

        deleteEventApi = SmartClassApp.getInstance().getApi().deleteEvents(eventNotificationBean);

        deleteEventApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Dismissed first, so the dialog also closes when reading the body throws.
                hideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                                InitTodayEvent();
                            } else {
                                InitUpcomingEvent();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_delete_events");
                        Toast.makeText(getActivity(), "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    hideProgressDialog();
                } else {
                    hideProgressDialog();
                    Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each call creates a new dialog and overwrites progressDiaog, so only the newest one can be
     * dismissed through hideProgressDialog.
     */
    public void showProgressDialog(String msg) {
        progressDiaog = new ProgressDialog(getActivity());
        progressDiaog.setCancelable(false);
        progressDiaog.setMessage(msg);
        progressDiaog.show();
    }

    /**
     * Does nothing when no dialog was created or the latest one is already gone.
     */
    public void hideProgressDialog() {
        if (progressDiaog != null && progressDiaog.isShowing()) {
            progressDiaog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (appApi != null) {
            appApi.cancel();
        }
        if (deleteEventApi != null) {
            deleteEventApi.cancel();
        }

    }

    @Override
    public void onStart() {
        // Restarts the checked tab only when the list call was cancelled while the pending child
        // was showing, which is a load cut off by onStop. On the first start, the call queued by
        // Init is live rather than cancelled, so nothing is sent twice. A tab switch replaces
        // appApi with the new tab's call at once, so its cancel is not seen here.
        super.onStart();
        if (appApi != null && appApi.isCanceled() && viewAnimator.getDisplayedChild() == 3) {
            if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming)
                InitUpcomingEvent();
            else
                InitTodayEvent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from onActivityCreated, so no push reaches this receiver once
        // the view is torn down.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mClassEventPushNotificationReceiver);
    }

    @OnClick(R.id.fav_add)
    public void onViewClicked() {
        // Request code 877 is shared with the edit menu item. onActivityResult reloads the checked
        // tab when the result is RESULT_OK.
        startActivityForResult(new Intent(getActivity(), CreateClassEventActivity.class), 877);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onReload(String api) {
        // Ignores a null tag and any call while the fragment is not visible.
        if (api == null || !isVisible())
            return;

        // Only the "class_Activity" tag reloads, and it reloads the checked tab. List visibility
        // is set before the request so the right RecyclerView is shown once rows arrive.
        if (api.equalsIgnoreCase("class_Activity")) {
            if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                recyclerViewToday.setVisibility(View.VISIBLE);
                recyclerViewUpcoming.setVisibility(View.GONE);
                InitTodayEvent();
            } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                recyclerViewToday.setVisibility(View.GONE);
                recyclerViewUpcoming.setVisibility(View.VISIBLE);
                InitUpcomingEvent();
            }
        } else if (api.equalsIgnoreCase("api_delete_events")) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 285 forwards the "api" extra from the result to onReload, which applies its tag
        // rules. Code 877 comes from creating or editing an event and reloads the checked tab.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            String api = data.getStringExtra("api");
            onReload(api);
        } else if (requestCode == 877 && resultCode == Activity.RESULT_OK) {
            if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
                recyclerViewToday.setVisibility(View.VISIBLE);
                recyclerViewUpcoming.setVisibility(View.GONE);
                InitTodayEvent();
            } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
                recyclerViewToday.setVisibility(View.GONE);
                recyclerViewUpcoming.setVisibility(View.VISIBLE);
                InitUpcomingEvent();
            }
        }
    }

    /**
     * A swipe reloads whichever tab is selected. The refreshing spinner is cleared at once, as the
     * animator shows its own loading view.
     */
    @Override
    public void onRefresh() {
        swipe_ref_today.setRefreshing(false);
        if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_today) {
            recyclerViewToday.setVisibility(View.VISIBLE);
            recyclerViewUpcoming.setVisibility(View.GONE);
            InitTodayEvent();
        } else if (sgClassEvents.getCheckedRadioButtonId() == R.id.rb_upcoming) {
            recyclerViewToday.setVisibility(View.GONE);
            recyclerViewUpcoming.setVisibility(View.VISIBLE);
            InitUpcomingEvent();
        }
    }

    /**
     * Holds the event of the card whose menu was opened, so the dialogs below can act on it after
     * the popup closes.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        private int position;
        private EventNotificationBean bean;

        CardMenuItemClickListener(int position, EventNotificationBean eventNotificationBean) {
            this.position = position;
            bean = eventNotificationBean;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            // Returns false for every item, whether or not it was handled.
            switch (item.getItemId()) {
                case R.id.item_edit:
                    // Opens the create screen in edit mode, passing "action" as "edit" and the
                    // bean as "object". Code 877 means a successful save reloads the list.
                    startActivityForResult(new Intent(getActivity(), CreateClassEventActivity.class).putExtra("action", "edit").putExtra("object", bean), 877);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;

                case R.id.item_repeat:

                    notificationId = bean.getId();
                    repeatEventId = "";
                    notificationDate = bean.getEventNotificationStartDate();
                    notificationEndDate = bean.getEventNotificationEndDate();
                    isDeleteSeries = false;

                    // Nothing is sent until Yes is pressed. Yes deletes this occurrence through
                    // deleteEvents; No only closes the dialog.
                    final AlertDialog deleteDialog = new AlertDialog.Builder(getActivity()).create();
                    deleteDialog.setTitle(getString(R.string.delet_event));
                    deleteDialog.setMessage(getString(R.string.delet_event_msg));
                    deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deleteEvents(bean);
                                }
                            });
                    deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    deleteDialog.show();
                    break;

                // Reachable only for events with an end date, since showPopUp hides this item
                // otherwise.
                case R.id.item_repeat_all:
                    notificationId = bean.getId();
                    repeatEventId = bean.getRepeatEventId();
                    notificationDate = bean.getEventNotificationStartDate();
                    notificationEndDate = bean.getEventNotificationEndDate();
                    isDeleteSeries = true;

                    // Confirmation before deleteAllEvents. No closes the dialog without sending
                    // anything.
                    final AlertDialog deleteAllDialog = new AlertDialog.Builder(getActivity()).create();
                    deleteAllDialog.setTitle(getString(R.string.delet_all_events));
                    deleteAllDialog.setMessage(getString(R.string.delet_all_events_msg));
                    deleteAllDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deleteAllEvents(bean);
                                }
                            });
                    deleteAllDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    deleteAllDialog.show();
                    break;
            }
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared when the fragment leaves the foreground and set again in onResume.
        isClassEventsVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isClassEventsVisible = true;
    }

}
