/*
 * Shows the logged-in teacher's weekly timetable for a school schedule the teacher picks from a
 * drop-down. On start it loads the school's schedule timings into results; tapping the batch field
 * builds a popup of distinct schedule names from that list. Picking a name sets selectedBatchBean
 * and requests the teacher's classes, and setValues merges those classes into one row per period
 * of the chosen schedule, with one slot per weekday, before handing the rows to a new
 * TeacherTimeTableAdapter. Both requests run asynchronously, so the drop-down reports no data
 * until the first response has arrived.
 */
package ca.elvenix.smartclass.ScheduleTimings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also registers itself with HomeActivity as the reload listener; both the refresh and reload
 * callbacks are empty.
 */
public class TeacherScheduleTimingsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {
    /**
     * Holds the class list from the latest successful timetable response; setValues receives the
     * same list directly.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    CREDENTIAL.ResultBean entity;
    Unbinder unbinder;
    TeacherTimeTableAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_batch_name)
    EditText etBatchName;
    /**
     * Schedule timings for the teacher's school and year; stays null until getSchoolTiming
     * succeeds, and the drop-down refuses to open while it is null or empty.
     */
    private List<GetSchoolTimingResponse.ResultBean> results;
    private List<GetAllTeacherResponse.ResultBean> teacherResults;
    private List<SubjectListResponse.ResultBean> subjectResults;
    private ListPopupWindow listPopupWindow;
    /**
     * The schedule last picked from the drop-down; it keeps its value between picks and is read
     * when each timetable response arrives.
     */
    private GetSchoolTimingResponse.ResultBean selectedBatchBean;
    Call<TeacherClassScheduleModel> call;
    Call<TeacherClassScheduleModel> callTimeTableResponse;
    /**
     * Distinct schedule names in first-seen order, so a popup position indexes straight into this
     * list.
     */
    private ArrayList<String> scheduleList = new ArrayList<>();
    private String gradeId;
    private String classId;
    private Call<TeacherClassScheduleModel> classTimeTableApi;
    private Call<SubjectListResponse> subjectApi;
    private Call<GetAllTeacherResponse> appApi;
    private Call<GetSchoolTimingResponse> callGetSchoolTimingResponse;
    private List<TeacherClassScheduleModel.ResultBean> resultBeans;
    private List<TeacherClassScheduleModel.ResultBean> timetableBeans;
    List<TimeTableModel> timeTableList = new ArrayList<>();

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teacher_schedule, container, false);
        // Keeps the Unbinder returned by ButterKnife so the bound view fields can be cleared
        // later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The host activity must be a HomeActivity, because the cast throws otherwise; the
     * RecyclerView is set up before the fetch so the later adapter has a layout manager.
     */
    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.teacher_Schedule_timings));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Only the timing list is loaded here; the timetable itself is requested after the user
        // picks a schedule.
        getSchoolTiming();

        super.onActivityCreated(savedInstanceState);
    }

    private void getSchoolTiming() {
        this.callGetSchoolTimingResponse = SmartClassApp.getInstance().getApi().getSchoolTiming(SmartClassApp.getInstance().getTeacher().getSchoolId(), SmartClassApp.getInstance().getTeacher().getSchoolYear());
        this.callGetSchoolTimingResponse.enqueue(new Callback<GetSchoolTimingResponse>() {
            // The progress indicator is hidden on every response, whatever its outcome.
            public void onResponse(Call<GetSchoolTimingResponse> call, Response<GetSchoolTimingResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A false status shows the server's message, and results keeps whatever
                        // value it had before.
                        if (response.body().isStatus()) {
                            TeacherScheduleTimingsFragment.this.results = response.body().getResult();
                        } else if (TeacherScheduleTimingsFragment.this.getActivity() != null) {
                            Toast.makeText(TeacherScheduleTimingsFragment.this.getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError.parseError(response, TeacherScheduleTimingsFragment.this.getActivity(), "Teacher_schedule");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (TeacherScheduleTimingsFragment.this.getActivity() != null) {
                        Toast.makeText(TeacherScheduleTimingsFragment.this.getActivity(), TeacherScheduleTimingsFragment.this.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            public void onFailure(Call<GetSchoolTimingResponse> call, Throwable t) {
                // A cancelled call stays silent, and any other failure is reported as no internet.
                if (!call.isCanceled() && TeacherScheduleTimingsFragment.this.getActivity() != null) {
                    Toast.makeText(TeacherScheduleTimingsFragment.this.getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (this.callGetSchoolTimingResponse != null) {
            this.callGetSchoolTimingResponse.cancel();
        }
        if (this.callTimeTableResponse != null) {
            this.callTimeTableResponse.cancel();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * ButterKnife routes clicks on the batch field here; the id check keeps other views from
     * opening the popup.
     */
    @OnClick(R.id.et_batch_name)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.et_batch_name) {
            show_drop_down_to_select_option(TeacherScheduleTimingsFragment.this.etBatchName, "schedule_list");
        }
    }

    private void show_drop_down_to_select_option(final EditText text, final String which) {
        // Stops with a no-data toast when timings have not loaded yet or came back empty.
        if (this.results == null || this.results.size() <= 0) {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        // A new popup is built on every click, so the adapter always reflects the current results.
        this.listPopupWindow = new ListPopupWindow(getActivity());
        if (which.equals("schedule_list")) {
            // Several timing entries can share one schedule name; for example names A, B, A give
            // the list [A, B].
            this.scheduleList.clear();
            for (GetSchoolTimingResponse.ResultBean bean : this.results) {
                if (!this.scheduleList.contains(bean.getScheduleName())) {
                    this.scheduleList.add(bean.getScheduleName());
                }
            }
            this.listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, this.scheduleList));
        }
        this.listPopupWindow.setAnchorView(text);
        this.listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        this.listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        this.listPopupWindow.setModal(true);
        // The selection handler resolves the picked name back to a timing entry and starts the
        // timetable request.
        this.listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (which.equals("schedule_list")) {
                    TeacherScheduleTimingsFragment.this.etBatchName.setText(TeacherScheduleTimingsFragment.this.scheduleList.get(position));
                    // Takes the first entry whose name matches ignoring case, so with the
                    // duplicates above position 0 picks the first A.
                    Iterator<GetSchoolTimingResponse.ResultBean> it = TeacherScheduleTimingsFragment.this.results.iterator();
                    while (it.hasNext()) {
                        GetSchoolTimingResponse.ResultBean bean = it.next();
                        if (bean.getScheduleName().equalsIgnoreCase(TeacherScheduleTimingsFragment.this.scheduleList.get(position))) {
                            TeacherScheduleTimingsFragment.this.selectedBatchBean = bean;
                            break;
                        }
                    }
                    // Requests the timetable only once a schedule has been resolved; a value from
                    // an earlier pick also passes this check.
                    if (TeacherScheduleTimingsFragment.this.selectedBatchBean != null) {
                        TeacherScheduleTimingsFragment.this.getTeacherScheduleTimings();
                    }
                }
                // Closes the popup whichever branch ran.
                TeacherScheduleTimingsFragment.this.listPopupWindow.dismiss();
            }
        });
        this.listPopupWindow.show();
    }

    /**
     * Goes on only while a logged-in teacher is available from the app instance.
     */
    private void getTeacherScheduleTimings() {
        this.entity = SmartClassApp.getInstance().getTeacher();
        if (this.entity != null) {
            ApiCall();
        }
    }


    /**
     * Asks for the teacher's classes for the current short date, using the school, year and staff
     * id of the logged-in teacher.
     */
    private void ApiCall() {

        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        String shortCurrentDate = Utility.getshortCurrentDate();
        String schoolId = teacher.getSchoolId();
        String schoolYear = teacher.getSchoolYear();
        String staffId = teacher.getStaffId();

        this.callTimeTableResponse = SmartClassApp.getInstance().getApi().getTeacherTimingsSchedule(shortCurrentDate, schoolId, schoolYear, staffId);
        this.callTimeTableResponse.enqueue(new Callback<TeacherClassScheduleModel>() {
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A false status still rebuilds the table, passing null so every period
                        // gets blank slots.
                        if (response.body().isStatus()) {
                            TeacherScheduleTimingsFragment.this.teacherBeans = response.body().getResult();
                            // selectedBatchBean is read when the response arrives, so a pick made
                            // while the request was pending decides which periods are shown.
                            setValues(selectedBatchBean, response.body().getResult());

                        } else {
                            setValues(selectedBatchBean, null);

                        }
                    } else {
                        // Server errors are parsed and shown, and the current table is left
                        // unchanged.
                        APIError error = APIError.parseError(response, TeacherScheduleTimingsFragment.this.getActivity(), "teacher_class_schedule");
                        Utility.error(TeacherScheduleTimingsFragment.this.getActivity(), error.message());
                        return;
                    }
                } catch (Exception e) {
                    if (TeacherScheduleTimingsFragment.this.getActivity() != null) {
                        Utility.showSnackBar(TeacherScheduleTimingsFragment.this.recyclerView, TeacherScheduleTimingsFragment.this.getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }
            }

            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // Cancelled calls and detached fragments are ignored; other failures print the
                // message and show a no-internet snack bar.
                if (!call.isCanceled() && TeacherScheduleTimingsFragment.this.getActivity() != null) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(TeacherScheduleTimingsFragment.this.recyclerView, App_Constants.NO_INTERNET);
                }
            }
        });
    }


    /**
     * Builds one row per period of the chosen schedule and fills each weekday slot from the
     * teacher's classes that fall in that period.
     */
    private void setValues(GetSchoolTimingResponse.ResultBean selectedBatchBean, List<TeacherClassScheduleModel.ResultBean> result) {

        // With no periods, an empty adapter replaces any earlier table, so the list is cleared.
        if (selectedBatchBean.getDaySchedule() != null && selectedBatchBean.getDaySchedule().size() > 0) {
            // This local list shadows the field of the same name, so the field is left untouched.
            List<TimeTableModel> timeTableList = new ArrayList<>();

            for (GetSchoolTimingResponse.ResultBean.DayScheduleBean dayScheduleBean : selectedBatchBean.getDaySchedule()) {
                try {

                    TimeTableModel timeTableModel = new TimeTableModel();
                    // The label is "start - end", for example "09:00 - 09:45"; the same format is
                    // rebuilt below to compare periods.
                    timeTableModel.setTimePeriod(dayScheduleBean.getPeriodStartTime() + " - " + dayScheduleBean.getPeriodEndTime());
                    timeTableModel.setPeriodName(dayScheduleBean.getPeriodName());

                    if (result != null && result.size() > 0) {

                        TimeTableModel.SlotBean slotBean = new TimeTableModel.SlotBean();

                        // Match the teacher's classes to this period of the selected schedule
                        for (TeacherClassScheduleModel.ResultBean scheduledClass : result) {

                            // A class matches when its schedule id equals the selected schedule's
                            // id ignoring case and its start and end times give the same "start -
                            // end" text; for example a class with period 09:00 to 09:45 matches
                            // the 09:00 to 09:45 row. Classes with no schedule id are skipped.
                            if (scheduledClass.getScheduleId() != null
                                    && scheduledClass.getScheduleId().equalsIgnoreCase(selectedBatchBean.getId())
                                    && (dayScheduleBean.getPeriodStartTime() + " - " + dayScheduleBean.getPeriodEndTime()).equalsIgnoreCase(scheduledClass.getPeriod().getPeriodStartTime() + " - " + scheduledClass.getPeriod().getPeriodEndTime())
                            ) {


                                // Each weekday slot takes the course name plus grade and section
                                // ids; a later match on the same day overwrites an earlier one,
                                // and a weekday not spelled as one of these seven names is
                                // ignored.
                                if (scheduledClass.getWeekDay().equalsIgnoreCase("MONDAY")) {
                                    slotBean.setSlotOnMon(scheduledClass.getCourseName());
                                    slotBean.setGradeIdOnMon(scheduledClass.getGradeId());
                                    slotBean.setClassIdOnMon(scheduledClass.getSectionId());
                                } else if (scheduledClass.getWeekDay().equalsIgnoreCase("TUESDAY")) {
                                    slotBean.setSlotOnTue(scheduledClass.getCourseName());
                                    slotBean.setGradeIdOnTue(scheduledClass.getGradeId());
                                    slotBean.setClassIdOnTue(scheduledClass.getSectionId());
                                } else if (scheduledClass.getWeekDay().equalsIgnoreCase("WEDNESDAY")) {
                                    slotBean.setSlotOnWed(scheduledClass.getCourseName());
                                    slotBean.setGradeIdOnWed(scheduledClass.getGradeId());
                                    slotBean.setClassIdOnWed(scheduledClass.getSectionId());
                                } else if (scheduledClass.getWeekDay().equalsIgnoreCase("THURSDAY")) {
                                    slotBean.setSlotOnThu(scheduledClass.getCourseName());
                                    slotBean.setGradeIdOnThu(scheduledClass.getGradeId());
                                    slotBean.setClassIdOnThu(scheduledClass.getSectionId());
                                } else if (scheduledClass.getWeekDay().equalsIgnoreCase("FRIDAY")) {
                                    slotBean.setSlotOnFri(scheduledClass.getCourseName());
                                    slotBean.setGradeIdOnFri(scheduledClass.getGradeId());
                                    slotBean.setClassIdOnFri(scheduledClass.getSectionId());
                                } else if (scheduledClass.getWeekDay().equalsIgnoreCase("SATURDAY")) {
                                    slotBean.setSlotOnSat(scheduledClass.getCourseName());
                                    slotBean.setGradeIdOnSat(scheduledClass.getGradeId());
                                    slotBean.setClassIdOnSat(scheduledClass.getSectionId());
                                } else if (scheduledClass.getWeekDay().equalsIgnoreCase("SUNDAY")) {
                                    slotBean.setSlotOnSun(scheduledClass.getCourseName());
                                    slotBean.setGradeIdOnSun(scheduledClass.getGradeId());
                                    slotBean.setClassIdOnSun(scheduledClass.getSectionId());
                                }
                            }
                        }
                        // The row is added even when nothing matched, in which case the slot
                        // fields stay unset.
                        timeTableModel.setSlotBean(slotBean);
                        timeTableList.add(timeTableModel);
                    } else {

                        // Without any classes each row gets empty strings for course and teacher
                        // name on all days, while grade and section ids stay unset.
                        TimeTableModel.SlotBean slotBean = new TimeTableModel.SlotBean();
                        slotBean.setSlotOnMon("");
                        slotBean.setSlotOnTue("");
                        slotBean.setSlotOnWed("");
                        slotBean.setSlotOnThu("");
                        slotBean.setSlotOnFri("");
                        slotBean.setSlotOnSat("");
                        slotBean.setSlotOnSun("");
                        slotBean.setTeacherNameOnMon("");
                        slotBean.setTeacherNameOnTue("");
                        slotBean.setTeacherNameOnWed("");
                        slotBean.setTeacherNameOnThu("");
                        slotBean.setTeacherNameOnFri("");
                        slotBean.setTeacherNameOnSat("");
                        slotBean.setTeacherNameOnSun("");
                        timeTableModel.setSlotBean(slotBean);
                        timeTableList.add(timeTableModel);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A fresh adapter is built every time and given this fragment, so a new pick fully
            // replaces the previous rows.
            adapter = new TeacherTimeTableAdapter(getActivity(), this);
            recyclerView.setAdapter(adapter);
            adapter.addItem(timeTableList);
        } else {
            adapter = new TeacherTimeTableAdapter(getActivity(), this);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onReload(String from) {
    }
}
