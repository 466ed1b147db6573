/*
 * Shows a teacher's dashboard as a five-column grid of module tiles and lets a search box narrow
 * the grid by tile name. Which tiles appear, and the flag each tile gets, depend on the school's
 * and the user's permissions from the saved credential. Badge counts come from BadgeCountTracker
 * and are read into fields before the tile list is built. On start it also fetches school info and
 * saves it on the app object; a local broadcast or a reload request with the school-info tag
 * refreshes the tiles or the fetch. Tiles are rebuilt in onResume, and the pending request is
 * cancelled in onStop.
 */
package ca.elvenix.smartclass.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.ReportCardFragment;
import ca.elvenix.smartclass.ScheduleTimings.TeacherScheduleTimingsFragment;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.AppointmentMainFragment;
import ca.elvenix.smartclass.attendance.AttendanceFragment;
import ca.elvenix.smartclass.channel.class_chanel.ClassChannelFragment;
import ca.elvenix.smartclass.channel.school_channel.SchoolChannelFragment;
import ca.elvenix.smartclass.counter.BadgeCountTracker;
import ca.elvenix.smartclass.dashboard.adapter.DashboardAdapter;
import ca.elvenix.smartclass.dashboard.model.DashBoardModel;
import ca.elvenix.smartclass.events.class_events.ClassEventsFragment;
import ca.elvenix.smartclass.events.school_events.SchoolEventsFragment;
import ca.elvenix.smartclass.frontdesk.FrontDeskFragment;
import ca.elvenix.smartclass.homework.HomeWorkFragment;
import ca.elvenix.smartclass.incidents.IncidentFragment;
import ca.elvenix.smartclass.leaveRequests.EarlyPickupFragment;
import ca.elvenix.smartclass.leaveRequests.LeaveRequestFragment;
import ca.elvenix.smartclass.leaveRequests.StudentPickupFragment;
import ca.elvenix.smartclass.meeting.MeetingFragment;
import ca.elvenix.smartclass.photo_album.PhotoAlbumFragment;
import ca.elvenix.smartclass.reportcardmodule.fragments.ReportCardsFragment;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetSchoolInfo;
import ca.elvenix.smartclass.server.sharedmodels.SchoolPermissionsBean;
import ca.elvenix.smartclass.server.sharedmodels.UserPermissionsBean;
import ca.elvenix.smartclass.student.StudentFragment;
import ca.elvenix.smartclass.teacher_diary.TeacherDiaryFragment;
import ca.elvenix.smartclass.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.smartclass.viewmessage.ViewSingleMessageFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by HomeActivity, since onActivityCreated casts getActivity() to it. Registers
 * itself as that activity's reload listener so failed school-info calls can be retried through
 * onReload.
 */
public class DashBoardFragment extends Fragment implements OnReloadListener {

    /**
     * Full, unfiltered tile list. getData clears and refills this same instance, and filterTile
     * always searches it, so a search never loses tiles removed by an earlier search.
     */
    ArrayList<DashBoardModel> dashBoardList = new ArrayList<>();
    /**
     * Badge counts copied into tiles by getData. They stay 0 until setBadgeCounterAndFillAdapter
     * reads them, so they must be set before getData runs.
     */
    int viewAndRespondNotificationCount, appointmentNotificationCount, pickupNotificationCount, submitHomeworkCount,
            schoolChannelNotificationCount,teacherCommNotificationCount,substitutePickupNotificationCount;
    /**
     * Set in onAttach; onResume uses it as a sign that the fragment has been attached before it
     * rebuilds the tiles.
     */
    Context context;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Replaced with a new instance every time setBadgeCounterAndFillAdapter runs; filterTile uses
     * whichever instance is current.
     */
    DashboardAdapter dashboardAdapter;
    /**
     * Listens for the "update_dashboard_broadcast" local broadcast, registered in onAttach and
     * unregistered in onDetach.
     */
    private BroadcastReceiver mUpdateDashboardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds only while the fragment is attached and shown, so a broadcast that arrives
            // while the dashboard is hidden or detached does not touch views or getActivity().
            if (DashBoardFragment.this.isAdded() && DashBoardFragment.this.isVisible())
                setBadgeCounterAndFillAdapter();
        }
    };
    /**
     * Static, so it is shared by every instance and readable without a reference to the fragment:
     * true between onResume and onPause of the last instance to run them.
     */
    public static boolean isDashboardVisible;

    public DashBoardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout
        View v = inflater.inflate(R.layout.fragment_dash_board, container, false);
        // Binds the et_search and recyclerview fields to views in the inflated layout; Init and
        // setBadgeCounterAndFillAdapter use them afterwards, so this must run first.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Runs after onCreateView, so the bound views exist when Init is called here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is the teacher's school name when a teacher is stored on the app object;
        // otherwise it falls back to the app name.
        if (SmartClassApp.getInstance().getTeacher() != null)
            ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        else
            ((HomeActivity) getActivity()).setActionBarTitle(getString(R.string.app_name));
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.dashboard));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        // Returns at once when no teacher is stored, since the request needs the teacher's school
        // id.
        getSchoolInfo();
        // Only sets up the grid and search listener; tiles themselves are filled later in
        // onResume.
        Init();
    }

    /**
     * Gives the list a five-column grid and hooks the search box to filterTile. It adds no tiles
     * and creates no adapter.
     */
    private void Init() {

        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Keeps the grid out of nested scrolling with any scrolling parent of the list.
        recyclerview.setNestedScrollingEnabled(false);
        /*
        For filter the Dashboard Tile*/
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters only after the text has changed, once per edit; the other two callbacks
                // are left empty.
                filterTile(editable.toString());
            }
        });

    }

    /**
     * Case-insensitive substring match of the query against each tile name. For example, "ev"
     * matches both "School Events" and "Class Events". An empty query matches every named tile,
     * which restores the full grid. It reads dashboardAdapter, which onResume creates.
     */
    void filterTile(String data) {

        List<DashBoardModel> filteredList = new ArrayList<>();

        // An empty or missing master list gives no matches, which leaves the grid as it is.
        if (dashBoardList != null && dashBoardList.size() > 0) {
            for (DashBoardModel item : dashBoardList) {
                // Tiles with no name are never shown by a search.
                if (item != null && item.getName() != null) {
                    // Both sides are lower-cased, so "ATT" and "att" give the same matches.
                    if (item.getName().toLowerCase().contains(data.toLowerCase())) {

                        filteredList.add(item);

                    }
                }
            }
        }

        // When nothing matches, the adapter is not updated and the tiles from the last successful
        // filter or rebuild stay on screen.
        if (filteredList.size() > 0) {
            dashboardAdapter.updateList(filteredList);

        }
    }

    /**
     * Kept in a field so onStop can cancel a request that is still in flight.
     */
    private Call<GetSchoolInfo> call;

    /**
     * Fetches school info for the stored teacher's school and saves a successful result on the app
     * object. It is called from onActivityCreated and again from onReload when the matching tag
     * comes back.
     */
    private void getSchoolInfo() {
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        if (teacher == null)
            return;
        call = SmartClassApp.getInstance().getApi().getSchoolInfo(
                teacher.getSchoolId());
        // enqueue runs the request off the main thread; the callbacks below run later, possibly
        // after the fragment has stopped.
        call.enqueue(new Callback<GetSchoolInfo>() {
            @Override
            public void onResponse(Call<GetSchoolInfo> call, Response<GetSchoolInfo> response) {
                try {
                    // A successful HTTP response is saved only when the body's status flag is
                    // true; a false status is dropped silently.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            SmartClassApp.getInstance().saveSchoolInfo(response.body());
                        }
                    } else {
                        // Non-success responses go to APIError with the tag "api_get_school_info";
                        // onReload matches this same tag to retry the fetch, so the two strings
                        // must stay equal.
                        APIError.parseError(response, getActivity(), "api_get_school_info");
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response is caught here and printed,
                    // so it never reaches the caller.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolInfo> call, Throwable t) {
                // A cancelled call comes from onStop and is ignored; other failures also end here
                // without further action.
                if (call.isCanceled()) {
                    return;
                }
            }
        });
    }

    /**
     * Reads each badge count from BadgeCountTracker into the fields, then builds a new adapter,
     * attaches it to the grid and fills it with getData(). The counts must be read first because
     * getData copies them into the tiles. It uses getActivity(), so it should only run while the
     * fragment is attached; onReceive and onResume both guard for that.
     */
    private void setBadgeCounterAndFillAdapter() {
        viewAndRespondNotificationCount = BadgeCountTracker.getViewandResposndBadgeCounter(getActivity());
        appointmentNotificationCount = BadgeCountTracker.getAppointmentBadgeCounter(getActivity());
        substitutePickupNotificationCount = BadgeCountTracker.getSubstitutePickupBadgeCounter(getActivity());


        substitutePickupNotificationCount = BadgeCountTracker.getSubstitutePickupBadgeCounter(getActivity());
        pickupNotificationCount = BadgeCountTracker.getPickupBadgeCounter(getActivity());
        submitHomeworkCount = BadgeCountTracker.getHomeworktBadgeCounter(getActivity());
        schoolChannelNotificationCount = BadgeCountTracker.getSchoolChannelBadgeCounter(getActivity());
        teacherCommNotificationCount= BadgeCountTracker.getTeacherCommBadgeCounter(getActivity());
        // A new adapter each call drops any search filter that was applied, so the grid shows
        // every tile again.
        dashboardAdapter = new DashboardAdapter(getActivity(), this);
        recyclerview.setAdapter(dashboardAdapter);
        // getData clears and refills dashBoardList, so the adapter and filterTile both work from
        // the freshly built list.
        dashboardAdapter.addItems(getData());
    }

    /**
     * Registers the broadcast receiver as soon as the fragment is attached, so updates are heard
     * even before the view exists; onReceive then checks isAdded and isVisible.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // getActivity() is already set after super.onAttach, so the LocalBroadcastManager instance
        // is looked up from the host activity.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateDashboardReceiver, new IntentFilter("update_dashboard_broadcast"));
    }

    /**
     * Unregisters the receiver registered in onAttach so no broadcast reaches a detached fragment.
     */
    @Override
    public void onDetach() {
        // Called before super.onDetach so getActivity() still returns the host.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateDashboardReceiver);
        super.onDetach();
    }

    /**
     * Rebuilds dashBoardList from the saved credential and the current badge count fields, then
     * returns it. Three cases: with school permissions, only modules the school enables get a
     * tile; without them but with user modules, every tile is added with the user's flag; with
     * neither, every tile is added with true.
     */
    private ArrayList<DashBoardModel> getData() {
        // Clearing first keeps repeated rebuilds from appending duplicate tiles to the same list.
        dashBoardList.clear();

        // Both stay null when the credential, its result or the user permissions are missing;
        // those nulls choose the branch below.
        UserPermissionsBean.TeachermodulesBean modulesBean = null;
        SchoolPermissionsBean schoolPermission = null;
        CREDENTIAL credentialData = SmartClassApp.getInstance().getCredential();
        if (credentialData != null && credentialData.getResult() != null) {
            schoolPermission = credentialData.getResult().getSchoolPermissions();
            UserPermissionsBean userPermission = credentialData.getResult().getUserPermissions();
            if (userPermission != null) {
                modulesBean = userPermission.getTeacherModules();
            }

        }

        // School permissions decide whether a tile exists; the user's module flag decides only the
        // last argument. For example, with school attendance on and user attendance off, the
        // attendance tile is added with false; with school attendance off, it is not added at all.
        if (schoolPermission != null) {
            // Each check below reads getTeacherModules() on the school permissions, so school
            // permissions must carry a non-null module set.
            if (schoolPermission.getTeacherModules().isAttendance()) {

                // With no user module set, every enabled tile gets false as its last argument.
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.attendace),
                            R.drawable.ic_attendanceboy_150, new AttendanceFragment(), false, 0, modulesBean.isAttendance()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.attendace),
                            R.drawable.ic_attendanceboy_150, new AttendanceFragment(), false, 0, false));
                }
            }
            if (schoolPermission.getTeacherModules().isHomework()) {

                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.assignments),
                            R.drawable.ic_homework_150, new HomeWorkFragment(), false, 0, modulesBean.isHomework()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.assignments),
                            R.drawable.ic_homework_150, new HomeWorkFragment(), false, 0, false));
                }
            }
            if (schoolPermission.getTeacherModules().isCommunication()) {

                if (modulesBean != null) {
                    // The fourth argument is true here and a badge count is passed, while most
                    // other tiles pass false and 0.
                    dashBoardList.add(new DashBoardModel(getString(R.string.parent_comm),
                            R.drawable.ic_view_respond_n, new ViewSingleMessageFragment(), true, viewAndRespondNotificationCount, modulesBean.isCommunication()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.parent_comm),
                            R.drawable.ic_view_respond_n, new ViewSingleMessageFragment(), true, viewAndRespondNotificationCount, false));
                }
            }
            if (schoolPermission.getTeacherModules().isAppointment()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.appointments),
                            R.drawable.ic_scheduleappointment_150, new AppointmentMainFragment(), true, appointmentNotificationCount, modulesBean.isAppointment()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.appointments),
                            R.drawable.ic_scheduleappointment_150, new AppointmentMainFragment(), true, appointmentNotificationCount, false));
                }
            }
            // One channel flag adds two tiles, school channel and class channel, and both take the
            // same user flag; only the school channel tile carries a badge count.
            if (schoolPermission.getTeacherModules().isChannel()) {

                if (modulesBean != null) {

                    dashBoardList.add(new DashBoardModel(getString(R.string.school_channel),
                            R.drawable.ic_schoolchannel_150, new SchoolChannelFragment(), true, schoolChannelNotificationCount, modulesBean.isChannel()));
                    dashBoardList.add(new DashBoardModel(getString(R.string.class_channel),
                            R.drawable.ic_classchannels_150, new ClassChannelFragment(), false, 0, modulesBean.isChannel()));
                } else {

                    dashBoardList.add(new DashBoardModel(getString(R.string.school_channel),
                            R.drawable.ic_schoolchannel_150, new SchoolChannelFragment(), true, schoolChannelNotificationCount, false));
                    dashBoardList.add(new DashBoardModel(getString(R.string.class_channel),
                            R.drawable.ic_classchannels_150, new ClassChannelFragment(), false, 0, false));

                }
            }
            // One events flag likewise adds both a school events tile and a class events tile;
            // neither passes a badge count.
            if (schoolPermission.getTeacherModules().isEvents()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.school_events),
                            R.drawable.ic_schoolevents_150, new SchoolEventsFragment(), true, 0, modulesBean.isEvents()));
                    dashBoardList.add(new DashBoardModel(getString(R.string.class_events),
                            R.drawable.ic_classevents_150, new ClassEventsFragment(), false, 0, modulesBean.isEvents()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.school_events),
                            R.drawable.ic_schoolevents_150, new SchoolEventsFragment(), true, 0, false));
                    dashBoardList.add(new DashBoardModel(getString(R.string.class_events),
                            R.drawable.ic_classevents_150, new ClassEventsFragment(), false, 0, false));
                }

            }
            if (schoolPermission.getTeacherModules().isGroupCommunication()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.admin_comm),
                            R.drawable.ic_message_150, new T2TChatFragmentInfo(), true, teacherCommNotificationCount, modulesBean.isGroupCommunication()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.admin_comm),
                            R.drawable.ic_message_150, new T2TChatFragmentInfo(), true, teacherCommNotificationCount, false));
                }
            }
            if (schoolPermission.getTeacherModules().isTeacherDiary()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.teacher_diary),
                            R.drawable.ic_teacherdiary_150, new TeacherDiaryFragment(), false, 0, modulesBean.isTeacherDiary()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.teacher_diary),
                            R.drawable.ic_teacherdiary_150, new TeacherDiaryFragment(), false, 0, false));
                }
            }
            if (schoolPermission.getTeacherModules().isAlbum()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.photo_album),
                            R.drawable.ic_album_150, new PhotoAlbumFragment(), false, 0, modulesBean.isAlbum()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.photo_album),
                            R.drawable.ic_album_150, new PhotoAlbumFragment(), false, 0, false));
                }
            }
            if (schoolPermission.getTeacherModules().isReportCard()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.report_card),
                            R.drawable.ic_reportcard_150, new ReportCardsFragment(), false, 0, modulesBean.isReportCard()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.report_card),
                            R.drawable.ic_reportcard_150, new ReportCardsFragment(), false, 0, false));
                }

            }
            if (schoolPermission.getTeacherModules().isStudentInfo()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.student_info_new),
                            R.drawable.ic_studnetinfo_150, new StudentFragment(), false, 0, modulesBean.isStudentInfo()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.student_info_new),
                            R.drawable.ic_studnetinfo_150, new StudentFragment(), false, 0, false));
                }

            }

            if (schoolPermission.getTeacherModules().isTeacherTimeTable()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.time_table),
                            R.drawable.ic_appointment_150, new TeacherScheduleTimingsFragment(), false, 0, modulesBean.isTeacherTimeTable()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.time_table),
                            R.drawable.ic_appointment_150, new TeacherScheduleTimingsFragment(), false, 0, false));
                }
            }
            if (schoolPermission.getTeacherModules().isIncidents()) {

                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.incidents),
                            R.drawable.ic_incident_150, new IncidentFragment(), false, 0, modulesBean.isIncidents()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.incidents),
                            R.drawable.ic_incident_150, new IncidentFragment(), false, 0, false));
                }
            }
            if (schoolPermission.getTeacherModules().isFrontDesk()) {

                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.frontdesk),
                            R.drawable.ic_frontdesk_150, new FrontDeskFragment(), false, 0, modulesBean.isFrontDesk()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.frontdesk),
                            R.drawable.ic_frontdesk_150, new FrontDeskFragment(), false, 0, false));
                }
            }
            if (schoolPermission.getTeacherModules().isAbsentAndLateArrival()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.absent_late),
                            R.drawable.ic_absent_150, new LeaveRequestFragment(), false, 0, modulesBean.isAbsentAndLateArrival()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.absent_late),
                            R.drawable.ic_absent_150, new LeaveRequestFragment(), false, 0, false));
                }
            }
            if (schoolPermission.getTeacherModules().isEarlyPickup()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.early_pickup),
                            R.drawable.ic_earlypickup_150, new EarlyPickupFragment(), false, 0, modulesBean.isEarlyPickup()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.early_pickup),
                            R.drawable.ic_earlypickup_150, new EarlyPickupFragment(), false, 0, false));
                }
            }
            // Under this branch the pickup tile carries substitutePickupNotificationCount only
            // when user modules exist; without them it is added with 0.
            if (schoolPermission.getTeacherModules().isSubstitutePickup()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.student_pickup),
                            R.drawable.ic_pick_up, new StudentPickupFragment(), false, substitutePickupNotificationCount, modulesBean.isSubstitutePickup()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.student_pickup),
                            R.drawable.ic_pick_up, new StudentPickupFragment(), false, 0, false));
                }
            }



            if (schoolPermission.getTeacherModules().isOnlineClasses()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.online_classroom),
                            R.drawable.ic_meetings_150, new MeetingFragment(), false, 0, modulesBean.isOnlineClasses()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.online_classroom),
                            R.drawable.ic_meetings_150, new MeetingFragment(), false, 0, false));
                }
            }

            // The logout tile carries a new DashBoardFragment as its fragment argument.
            if (schoolPermission.getTeacherModules().isLogout()) {
                if (modulesBean != null) {
                    dashBoardList.add(new DashBoardModel(getString(R.string.logout),
                            R.drawable.ic_logout_150, new DashBoardFragment(), false, 0, modulesBean.isLogout()));
                } else {
                    dashBoardList.add(new DashBoardModel(getString(R.string.logout),
                            R.drawable.ic_logout_150, new DashBoardFragment(), false, 0, false));
                }
            }


        } else {
            // No school permissions: every tile is added in a fixed order, each with the user's
            // own module flag as its last argument.
            if (modulesBean != null) {
                dashBoardList.add(new DashBoardModel(getString(R.string.attendace),
                        R.drawable.ic_attendanceboy_150, new AttendanceFragment(), false, 0, modulesBean.isAttendance()));
                dashBoardList.add(new DashBoardModel(getString(R.string.assignments),
                        R.drawable.ic_homework_150, new HomeWorkFragment(), false, 0, modulesBean.isHomework()));
                dashBoardList.add(new DashBoardModel(getString(R.string.parent_comm),
                        R.drawable.ic_view_respond_n, new ViewSingleMessageFragment(), true, viewAndRespondNotificationCount, modulesBean.isCommunication()));
                dashBoardList.add(new DashBoardModel(getString(R.string.appointments),
                        R.drawable.ic_scheduleappointment_150, new AppointmentMainFragment(), true, appointmentNotificationCount, modulesBean.isAppointment()));
                dashBoardList.add(new DashBoardModel(getString(R.string.school_channel),
                        R.drawable.ic_schoolchannel_150, new SchoolChannelFragment(), true, schoolChannelNotificationCount, modulesBean.isChannel()));
                dashBoardList.add(new DashBoardModel(getString(R.string.class_channel),
                        R.drawable.ic_classchannels_150, new ClassChannelFragment(), false, 0, modulesBean.isChannel()));
                dashBoardList.add(new DashBoardModel(getString(R.string.school_events),
                        R.drawable.ic_schoolevents_150, new SchoolEventsFragment(), true, 0, modulesBean.isEvents()));
                dashBoardList.add(new DashBoardModel(getString(R.string.class_events),
                        R.drawable.ic_classevents_150, new ClassEventsFragment(), false, 0, modulesBean.isEvents()));
                dashBoardList.add(new DashBoardModel(getString(R.string.admin_comm),
                        R.drawable.ic_message_150, new T2TChatFragmentInfo(), true, teacherCommNotificationCount, modulesBean.isGroupCommunication()));
                dashBoardList.add(new DashBoardModel(getString(R.string.teacher_diary),
                        R.drawable.ic_teacherdiary_150, new TeacherDiaryFragment(), false, 0, modulesBean.isTeacherDiary()));
                dashBoardList.add(new DashBoardModel(getString(R.string.photo_album),
                        R.drawable.ic_album_150, new PhotoAlbumFragment(), false, 0, modulesBean.isAlbum()));
                dashBoardList.add(new DashBoardModel(getString(R.string.student_info_new),
                        R.drawable.ic_studnetinfo_150, new StudentFragment(), false, 0, modulesBean.isStudentInfo()));
                dashBoardList.add(new DashBoardModel(getString(R.string.report_card),
                        R.drawable.ic_reportcard_150, new ReportCardsFragment(), false, 0, modulesBean.isReportCard()));

                // A second report card tile under the same label, this one carrying
                // ReportCardFragment instead of ReportCardsFragment.
                dashBoardList.add(new DashBoardModel(getString(R.string.report_card),
                        R.drawable.ic_reportcard_150, new ReportCardFragment(), false, 0, modulesBean.isReportCard()));


                dashBoardList.add(new DashBoardModel(getString(R.string.time_table),
                        R.drawable.ic_appointment_150, new TeacherScheduleTimingsFragment(), false, 0, modulesBean.isTeacherTimeTable()));
                dashBoardList.add(new DashBoardModel(getString(R.string.incidents),
                        R.drawable.ic_incidents_150, new IncidentFragment(), false, 0, modulesBean.isIncidents()));
                dashBoardList.add(new DashBoardModel(getString(R.string.frontdesk),
                        R.drawable.ic_frontdesk_150, new FrontDeskFragment(), false, 0, modulesBean.isFrontDesk()));
                dashBoardList.add(new DashBoardModel(getString(R.string.absent_late),
                        R.drawable.ic_absent_150, new LeaveRequestFragment(), false, 0, modulesBean.isAbsentAndLateArrival()));
                dashBoardList.add(new DashBoardModel(getString(R.string.early_pickup),
                        R.drawable.ic_earlypickup_150, new EarlyPickupFragment(), false, 0, modulesBean.isEarlyPickup()));
                dashBoardList.add(new DashBoardModel(getString(R.string.student_pickup),
                        R.drawable.ic_pick_up, new StudentPickupFragment(), false, substitutePickupNotificationCount, modulesBean.isSubstitutePickup()));

                dashBoardList.add(new DashBoardModel(getString(R.string.online_classroom),
                        R.drawable.ic_meetings_150, new MeetingFragment(), false, 0, modulesBean.isOnlineClasses()));

                dashBoardList.add(new DashBoardModel(getString(R.string.logout),
                        R.drawable.ic_logout_150, new DashBoardFragment(), false, 0, modulesBean.isLogout()));

            } else {


                // Neither school nor user permissions are known, so every tile is added with true
                // as its last argument, in the same order as the branch above.
                dashBoardList.add(new DashBoardModel(getString(R.string.attendace),
                        R.drawable.ic_attendanceboy_150, new AttendanceFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.assignments),
                        R.drawable.ic_homework_150, new HomeWorkFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.parent_comm),
                        R.drawable.ic_view_respond_n, new ViewSingleMessageFragment(), true, viewAndRespondNotificationCount, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.appointments),
                        R.drawable.ic_scheduleappointment_150, new AppointmentMainFragment(), true, appointmentNotificationCount, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.school_channel),
                        R.drawable.ic_schoolchannel_150, new SchoolChannelFragment(), true, schoolChannelNotificationCount, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.class_channel),
                        R.drawable.ic_classchannels_150, new ClassChannelFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.school_events),
                        R.drawable.ic_schoolevents_150, new SchoolEventsFragment(), true, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.class_events),
                        R.drawable.ic_classevents_150, new ClassEventsFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.admin_comm),
                        R.drawable.ic_message_150, new T2TChatFragmentInfo(), true, teacherCommNotificationCount, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.teacher_diary),
                        R.drawable.ic_teacherdiary_150, new TeacherDiaryFragment(), false, 0, true));

                dashBoardList.add(new DashBoardModel(getString(R.string.photo_album),
                        R.drawable.ic_album_150, new PhotoAlbumFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.student_info_new),
                        R.drawable.ic_studnetinfo_150, new StudentFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.report_card),
                        R.drawable.ic_reportcard_150, new ReportCardsFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.report_card),
                        R.drawable.ic_reportcard_150, new ReportCardFragment(), false, 0, true));


                dashBoardList.add(new DashBoardModel(getString(R.string.time_table),
                        R.drawable.ic_appointment_150, new TeacherScheduleTimingsFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.incidents),
                        R.drawable.ic_incidents_150, new IncidentFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.frontdesk),
                        R.drawable.ic_frontdesk_150, new FrontDeskFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.absent_late),
                        R.drawable.ic_absent_150, new LeaveRequestFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.early_pickup),
                        R.drawable.ic_earlypickup_150, new EarlyPickupFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.student_pickup),
                        R.drawable.ic_pick_up, new StudentPickupFragment(), false, substitutePickupNotificationCount, true));

                dashBoardList.add(new DashBoardModel(getString(R.string.online_classroom),
                        R.drawable.ic_meetings_150, new MeetingFragment(), false, 0, true));
                dashBoardList.add(new DashBoardModel(getString(R.string.logout),
                        R.drawable.ic_logout_150, new DashBoardFragment(), false, 0, true));
            }
        }
        // Returns the field itself, so the caller and filterTile share one list.
        return dashBoardList;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, so the static flag is true only while a
        // dashboard is in the resumed state.
        isDashboardVisible = false;
    }

    /**
     * Rebuilds the tiles each time the fragment resumes, which refreshes the badge counts after
     * returning from a module screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // context is set in onAttach, so the rebuild is skipped only for a fragment that was never
        // attached.
        if (context != null)
            setBadgeCounterAndFillAdapter();
        isDashboardVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the school-info request if one was started; its onFailure then sees isCanceled
        // and returns. call stays null when no teacher was stored.
        if (call != null)
            call.cancel();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Called through HomeActivity with a request tag. Only the school-info tag is handled here.
     */
    @Override
    public void onReload(String tag) {
        // A null tag, or a dashboard that is not on screen, is ignored, so a hidden dashboard
        // never refetches.
        if (tag == null || !isVisible())
            return;
        // The comparison ignores case, so "API_GET_SCHOOL_INFO" also triggers a new fetch, which
        // stores a fresh request in the call field.
        if (tag.equalsIgnoreCase("api_get_school_info")) getSchoolInfo();
    }


}
