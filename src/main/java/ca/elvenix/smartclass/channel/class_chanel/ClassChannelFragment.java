/*
 * Shows a teacher's class-channel notifications for one grade and section, split into the
 * teacher's own posts and posts by other staff. Startup first loads the teacher's schedule
 * (ApiCall), picks the first grade and section from it (LoadDataOnStartUp) and then fetches the
 * notifications (getClassNotification). The response is filtered by staff id, sorted newest first
 * and given month header rows before it goes into a ClassChanelAdapter. A ViewAnimator shows the
 * result: child 0 is the empty or error text, child 1 the own-messages list and child 2 the others
 * list. The grade and section pickers, the add/edit screen and reload requests all end in another
 * getClassNotification call using the stored gradeId and classId.
 */
package ca.elvenix.smartclass.channel.class_chanel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.channel.class_chanel.adapter.ClassChanelAdapter;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.ClassChanelResponse;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.SchoolChannelResponse;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the view lifecycle, it serves as the swipe-refresh listener and as the reload target
 * that HomeActivity calls back with the name of a request to repeat.
 */
public class ClassChannelFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.fav_add)
    FloatingActionButton favAdd;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.viewanim_clas_channel)
    ViewAnimator viewanim_clas_channel;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.recyclerView_my_message)
    RecyclerView recyclerView_my_message;
    @BindView(R.id.recyclerView_others)
    RecyclerView recyclerView_others;
    @BindView(R.id.rb_mymsgs)
    RadioButton rb_mymsgs;
    @BindView(R.id.rb_othersMsgs)
    RadioButton rb_othersMsgs;
    @BindView(R.id.sgClassEvents)
    SegmentedGroup sgClassEvents;
    /**
     * Month and year labels that already have a header row in the current load. It is replaced with a new
     * list on each notification response, and it is null until the first response arrives, so the
     * two filter methods must only run after that.
     */
    private ArrayList<String> headers;
    private AlertDialog alertDialog;
    /**
     * Mode keys for show_drop_down_to_select_option: they decide which list fills the popup and
     * which label a picked item updates.
     */
    public static final String CLASS="class";
    public static final String GRADE="grade";


    /**
     * Pending schedule request and pending notification request. onStop cancels only appApi.
     */
    private Call<TeacherClassScheduleModel> scheduleCall;
    private Call<SchoolChannelResponse> appApi;
    /**
     * True from getClassNotification until its answer or a real failure arrives. A cancel in
     * onStop leaves it set, so onStart knows the list never loaded.
     */
    private boolean notificationLoadPending;
    private CREDENTIAL.ResultBean entity;
    ClassChanelAdapter classChanelAdapter;
    private FilesAdapter filesAdapter;

    /**
     * Schedule rows from the last successful ApiCall. Both pickers and the startup selection are
     * built from them, so before that call succeeds the pickers do nothing.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    private ListPopupWindow listPopupWindow;
    /**
     * Distinct grade and section values shown in the popup. The item click reads them by position,
     * so they must stay unchanged while the popup is open.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();

    /**
     * Ids resolved through SmartClassApp from the selected grade and section text, or taken from
     * the add/edit screen's result. They are sent as filters in the notification request.
     */
    private String gradeId;
    private String classId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.fragment_class_channel, container, false);
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    /**
     * The title, subtitle and reload listener are set on HomeActivity before Init, so the cast
     * assumes the host activity is always HomeActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.class_channel));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        Init();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Prepares both lists and starts the schedule request. Notifications are only fetched once the
     * schedule response has chosen a grade and section.
     */
    private void Init() {
        recyclerView_my_message.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_my_message.addItemDecoration(new LastItemDecoratore());
        recyclerView_others.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_others.addItemDecoration(new LastItemDecoratore());
        // This first adapter goes on the own-messages list only. Each load later swaps in a fresh
        // adapter on whichever list it fills.
        classChanelAdapter=new ClassChanelAdapter(getActivity(),this);
        recyclerView_my_message.setAdapter(classChanelAdapter);
        txt_empty.setText(getString(R.string.select_grade_class_load_students));
        // With no teacher loaded, no schedule request is made, teacherBeans stays null and the
        // pickers stay inactive.
        entity=SmartClassApp.getInstance().getTeacher();
        if (entity!=null){
            ApiCall();
        }

        // Switching tabs clears the current adapter and refetches, because the own/other split is
        // made on the client from one shared response and not from a separate request.
        sgClassEvents.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (classChanelAdapter!=null){
                    classChanelAdapter.clearAll();
                }
                // The list child is shown right away, but the request is asynchronous, so both
                // branches end up in the same state. The response then shows data or the empty
                // child.
                if (i==R.id.rb_mymsgs){
                        viewanim_clas_channel.setDisplayedChild(1);
                        getClassNotification();
                }else if (i==R.id.rb_othersMsgs){
                    getClassNotification();
                    viewanim_clas_channel.setDisplayedChild(2);
                }

            }
        });
    }

    /**
     * Keeps the entries whose staff id matches the logged-in staff id, ignoring case. It then
     * sorts them and inserts a header row before the first entry of each month of each year. The
     * result goes into a new adapter on the own-messages list.
     */
    private void getMyNotifications(List<EventNotificationBean> result) {

        List<EventNotificationBean> messagesList =new ArrayList<>(result);
        List<EventNotificationBean> myMesagesList=new ArrayList<>();
        CREDENTIAL credential = SmartClassApp.getInstance().getCredential();

        try {
            // Without a credential, nothing is collected, so the method falls through to the
            // no-data state.
            if (credential!=null && credential.getResult() != null) {

                if (messagesList.size()>0){
                    for (int i=0;i<messagesList.size();i++){
                        // Entries with a null staff id are skipped here and also in
                        // getOtherNotifications, so they never appear in either list.
                        if (messagesList.get(i).getStaffId()!=null && messagesList.get(i).getStaffId().equalsIgnoreCase(credential.getResult().getStaffId())){
                            Log.e("MYMESSAGES",messagesList.get(i).getStaffId());
                            myMesagesList.add(messagesList.get(i));
                        }
                    }
                }

            }

            if (myMesagesList.size()>0){
                // Newest start date first
                Collections.sort(myMesagesList, new Comparator<EventNotificationBean>() {
                    @Override
                    public int compare(EventNotificationBean eventNotificationBean, EventNotificationBean t1) {
                        // Calling compareTo on the second argument gives descending order. Entries
                        // with a missing date go last.
                        if (t1.getEventNotificationStartDate()!=null && eventNotificationBean.getEventNotificationStartDate()!=null) {
                            return t1.getEventNotificationStartDate().compareTo(eventNotificationBean.getEventNotificationStartDate());
                        }

                        return (eventNotificationBean.getEventNotificationStartDate() == null ? 1 : 0) - (t1.getEventNotificationStartDate() == null ? 1 : 0);
                    }
                });



                // The start date is reformatted to day, full month name and year. Splitting on
                // spaces then gives three parts: parts 1 and 2 (month and year) make the header
                // label, and the same month and year text is recorded in headers.
                List<EventNotificationBean> monthlyMessages = new ArrayList<>();
                for (EventNotificationBean monthlyBean : myMesagesList) {

                    String monthYearFormat = "dd MMMM yyyy";
                    String date2 = DateFunction.ConvertDate(monthlyBean.getEventNotificationStartDate() , "yyyy-MM-dd", monthYearFormat);
                    Log.v("Date:", date2);
                    // When the converted text has no space or fewer than three parts, the entry is
                    // added with no header check, so it never opens a new month group.
                    if (date2.contains(" ")) {
                        String strDate[] = date2.split(" ");
                        if (strDate.length > 2) {
                            String month = strDate[1];
                            String year = strDate[2];
                            // Headers are keyed by month name and year, so each month of each
                            // year gets its own header row within one load.
                            if (!headers.contains(month+" "+year)) {
                                headers.add(month+" "+year);
                                EventNotificationBean monthHeader = new EventNotificationBean();
                                monthHeader.setCreatedOn(monthlyBean.getCreatedOn());
                                monthHeader.setEventNotificationStartDate(monthlyBean.getEventNotificationStartDate());
                                monthHeader.setType(1);
                                monthHeader.setMonth(month+" "+year);
                                //1 For Header
                                monthlyMessages.add(monthHeader);
                                monthlyMessages.add(monthlyBean);
                            } else {
                                monthlyMessages.add(monthlyBean);
                            }
                        } else {
                            monthlyMessages.add(monthlyBean);
                        }

                    } else {
                        monthlyMessages.add(monthlyBean);
                    }
                }

               // At this point the list always holds at least the filtered entries, so the else
               // branch is reached only through the outer empty check.
               if (monthlyMessages.size()>0){

                   classChanelAdapter=new ClassChanelAdapter(getActivity(),this);
                   recyclerView_my_message.setAdapter(classChanelAdapter);
                   classChanelAdapter.addItem(monthlyMessages);
                   viewanim_clas_channel.setDisplayedChild(1);
               }else {
                   viewanim_clas_channel.setDisplayedChild(0);
                   txt_empty.setText(getString(R.string.no_data));
               }
            }else {
                viewanim_clas_channel.setDisplayedChild(0);
                txt_empty.setText(getString(R.string.no_data));
            }
        } catch (Exception e) {
            Log.e("ERROR",e.getMessage().toString());
            e.printStackTrace();
        }
    }

    /**
     * Mirrors getMyNotifications with the staff-id test inverted: it keeps non-null staff ids that
     * differ from the logged-in one and fills the others list, shown as child 2.
     */
    private void getOtherNotifications(List<EventNotificationBean> result) {

        List<EventNotificationBean> messagesList =new ArrayList<>(result);
        List<EventNotificationBean> otherMessagesList=new ArrayList<>();
        CREDENTIAL credential = SmartClassApp.getInstance().getCredential();

        try {
            if (credential!=null && credential.getResult() != null) {

                if (messagesList.size()>0){
                    for (int i=0;i<messagesList.size();i++){
                        // Without a credential this loop never runs, so the others tab also shows
                        // no data instead of every entry.
                        if (messagesList.get(i).getStaffId()!=null && !messagesList.get(i).getStaffId().equalsIgnoreCase(credential.getResult().getStaffId())){
                            Log.e("OTHERMESSAGES",messagesList.get(i).getStaffId());
                            otherMessagesList.add(messagesList.get(i));
                        }
                    }
                }

            }

            // The sort and the header pass are the same as in getMyNotifications. They share the
            // headers list with it, but only one of the two runs per response.
            if (otherMessagesList.size()>0){
                // Newest start date first
                Collections.sort(otherMessagesList, new Comparator<EventNotificationBean>() {
                    @Override
                    public int compare(EventNotificationBean eventNotificationBean, EventNotificationBean t1) {
                        if (t1.getEventNotificationStartDate()!=null && eventNotificationBean.getEventNotificationStartDate()!=null) {
                            return t1.getEventNotificationStartDate().compareTo(eventNotificationBean.getEventNotificationStartDate());
                        }

                        return 0;
                    }
                });



                List<EventNotificationBean> monthlyMessages = new ArrayList<>();
                for (EventNotificationBean monthlyBean : otherMessagesList) {

                    String monthYearFormat = "dd MMMM yyyy";
                    String date2 = DateFunction.ConvertDate(monthlyBean.getEventNotificationStartDate() , "yyyy-MM-dd", monthYearFormat);
                    Log.v("Date:", date2);
                    if (date2.contains(" ")) {
                        String strDate[] = date2.split(" ");
                        if (strDate.length > 2) {
                            String month = strDate[1];
                            String year = strDate[2];
                            // headers was just reset by the caller, so each month's first entry
                            // (newest first) supplies the header's creation and start date.
                            if (!headers.contains(month+" "+year)) {
                                headers.add(month+" "+year);
                                EventNotificationBean monthHeader = new EventNotificationBean();
                                monthHeader.setCreatedOn(monthlyBean.getCreatedOn());
                                monthHeader.setEventNotificationStartDate(monthlyBean.getEventNotificationStartDate());
                                monthHeader.setType(1);
                                monthHeader.setMonth(month+" "+year);
                                //1 For Header
                                monthlyMessages.add(monthHeader);
                                monthlyMessages.add(monthlyBean);
                            } else {
                                monthlyMessages.add(monthlyBean);
                            }
                        } else {
                            monthlyMessages.add(monthlyBean);
                        }

                    } else {
                        monthlyMessages.add(monthlyBean);
                    }
                }

                // A fresh adapter is installed here, and classChanelAdapter now points at the
                // others list. A later tab switch therefore clears this adapter.
                if (monthlyMessages.size()>0){

                    classChanelAdapter=new ClassChanelAdapter(getActivity(),this);
                    recyclerView_others.setAdapter(classChanelAdapter);
                    classChanelAdapter.addItem(monthlyMessages);
                    viewanim_clas_channel.setDisplayedChild(2);
                }else {
                    txt_empty.setText(getString(R.string.no_data));
                    viewanim_clas_channel.setDisplayedChild(0);
                }
            }else {
                viewanim_clas_channel.setDisplayedChild(0);
                txt_empty.setText(getString(R.string.no_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the teacher's schedule for the current short date, school, school year and staff
     * id. On success it stores the rows and runs LoadDataOnStartUp, which chains into the
     * notification request.
     */
    private void ApiCall() {
        Utility.showProgress(getActivity(),getString(R.string.processing));

        String shortCurrentDate = Utility.getshortCurrentDate();

        scheduleCall = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(
                shortCurrentDate,
                entity.getSchoolId(),
                entity.getSchoolYear(),
                entity.getStaffId());

        scheduleCall.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                Utility.hideProgress();
                try {
                    // An HTTP error is parsed with the tag "teacher_class_schedule", the same name
                    // onReload uses to repeat this request.
                    if (response.isSuccessful()){

                        if (response.body().isStatus()){

                            // The rows must be stored before LoadDataOnStartUp, because that
                            // method and both pickers read only this field.
                            teacherBeans = response.body().getResult();

                            LoadDataOnStartUp();

                        }else {
                            Utility.showSnackBar(recyclerView_my_message, response.body().getMessage());
                        }
                    }
                    else {
                        APIError error = APIError.parseError(response,getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                }catch (Exception ex){
                    if (getActivity()!=null) {
                        Utility.showSnackBar(recyclerView_my_message, getString(R.string.somethingwrong));
                    }
                    ex.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // A cancelled call skips all UI work, including hiding the progress indicator.
                if(!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(recyclerView_my_message, App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Fetches notifications for the current school year, gradeId and classId. The split into own
     * and other posts happens when the response arrives, based on which tab is checked at that
     * moment.
     */
    private void getClassNotification() {

        Utility.showProgress(getActivity(),getString(R.string.processing));



        // The teacher record is read again here rather than from entity, so this request does not
        // depend on Init having stored it.
        CREDENTIAL.ResultBean staffDetails = SmartClassApp.getInstance().getTeacher();

        appApi = SmartClassApp.getInstance().getApi().getClassChannelNotification(
                "2019-01-01",
                "NOTIFICATION",
                staffDetails.getSchoolId(),
                SmartClassApp.getInstance().getTeacher().getSchoolYear(),
                classId,
                gradeId
        );
        notificationLoadPending = true;

        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                notificationLoadPending = false;
                Utility.hideProgress();
                try{
                    if (response.isSuccessful()){

                        // A false status or an empty result both show child 0 with the no-data
                        // text, and the filter methods are not called.
                        if (response.body().isStatus()){

                            List<EventNotificationBean> eventsList = response.body().getResult();
                            List<EventNotificationBean> filterList =new ArrayList<>();

                            // Resetting here ensures month headers are rebuilt from scratch for
                            // each response. This must happen before either filter method runs.
                            headers=new ArrayList<>();
                            if (eventsList!=null && eventsList.size()>0){

                                // The tab is read when the response arrives, so switching tabs
                                // while a request is in flight routes the data to the newly
                                // selected tab.
                                if (rb_mymsgs.isChecked()){

                                    getMyNotifications(eventsList);
                                }else {

                                    getOtherNotifications(eventsList);
                                }

                            }else {
                                // On an empty result the own-messages list gets a blank adapter,
                                // but the others list keeps its old adapter. Child 0 hides both.
                                if (getActivity()!=null){
                                    classChanelAdapter=new ClassChanelAdapter(getActivity(),ClassChannelFragment.this);
                                    recyclerView_my_message.setAdapter(classChanelAdapter);

                                }
                                viewanim_clas_channel.setDisplayedChild(0);
                                txt_empty.setText(getString(R.string.no_data));
                            }

                        }else {
                            viewanim_clas_channel.setDisplayedChild(0);
                            txt_empty.setText(getString(R.string.no_data));
                        }
                    }else {
                        // The parsed server message replaces the empty text. The tag
                        // "class_channel_data" matches the name onReload uses for this request.
                        if(getActivity()!=null) {
                            APIError error = APIError.parseError(response, getActivity(), "class_channel_data");
                             txt_empty.setText(error.message());
                        }
                        viewanim_clas_channel.setDisplayedChild(0);
                    }

                }
                catch (Exception e){
                    viewanim_clas_channel.setDisplayedChild(0);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // A call cancelled by onStop only hides the progress indicator and leaves the
                // views untouched.
                Utility.hideProgress();
                if(!call.isCanceled()) {
                    notificationLoadPending = false;
                    viewanim_clas_channel.setDisplayedChild(0);
                    txt_empty.setText(App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Pull-to-refresh repeats the notification request with the current gradeId and classId.
     */
    @Override
    public void onRefresh() {
       getClassNotification();
    }

    /**
     * The add button opens AddClassChanelActivity under request code 877, whose result
     * onActivityResult handles. The two header areas open the grade and section pickers.
     */
    @OnClick({R.id.fav_add, R.id.linear_Grade, R.id.linear_Section})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fav_add:
                startActivityForResult(new Intent(getActivity(),AddClassChanelActivity.class),877);
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade,GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection,CLASS);
                break;
        }
    }

    /**
     * Builds and shows a popup anchored under the tapped header. The grade mode lists distinct
     * grade ids. The section mode lists the distinct sections of the displayed grade, sorted.
     * Picking a section also starts the notification request.
     */
    private void show_drop_down_to_select_option(final RelativeLayout anchorView, final String which) {

        // Before the schedule loads, or when it is empty, a tap has no effect.
        if (teacherBeans!=null && teacherBeans.size()>0){
            listPopupWindow = new ListPopupWindow(getActivity());

            // Grades keep the order of the schedule rows; duplicates are dropped with contains,
            // which is quadratic but fine for small schedules.
            if (which.equals(GRADE)){
                gradeList.clear();

                for (TeacherClassScheduleModel.ResultBean bean:teacherBeans){
                    if (!gradeList.contains(bean.getGradeId())){
                        gradeList.add(bean.getGradeId());
                    }
                }

                if (gradeList.size()==0){
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, gradeList));
            }else if (which.equals(CLASS)){

                // The section picker needs a chosen grade. While the grade label still shows its
                // placeholder, a toast is shown and no popup opens.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                classList.clear();
                for (TeacherClassScheduleModel.ResultBean bean:teacherBeans){
                    // The displayed grade text is matched against each row's grade id, so the text
                    // must be a grade id as set by the grade picker or startup. Null section ids
                    // are left out.
                    if ((txtGrade.getText().toString().equals(bean.getGradeId()) && bean.getSectionId() != null && !classList.contains(bean.getSectionId()))) {
                        classList.add(bean.getSectionId());
                    }
                }

                if (classList!=null && classList.size()>0){
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String t1) {
                            if (s!=null && t1!=null){
                                return s.compareToIgnoreCase(t1);
                            }
                            return 0;
                        }
                    });
                }

                // An empty list only triggers a toast. The popup is still shown, with no rows.
                if (classList.size()==0){
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item, classList));
            }





            listPopupWindow.setAnchorView(anchorView);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            // The click index refers to gradeList or classList as built above, so those lists must
            // not be rebuilt while the popup is open.
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Choosing a grade resets the section label to its placeholder, clears
                    // classId and resolves gradeId, but it does not fetch. Notifications load
                    // only after a section is picked.
                    if (which.equals(GRADE)){
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        classId = null;

                        // gradeId is looked up from the schedule rows by the displayed grade text
                        // through SmartClassApp.
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());


                    }else if (which.equals(CLASS)){

                        // classId is resolved from both displayed texts, so it always belongs to
                        // the grade currently shown.
                        txtClass.setText(classList.get(position));

                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());

                         getClassNotification();

                    }

                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }


    }

    /**
     * Selects the first grade in schedule order and its first section, resolves their ids and
     * fetches notifications. If either label is still a placeholder, the fetch is skipped.
     */
    private void LoadDataOnStartUp() {

        if (teacherBeans!=null && teacherBeans.size()>0) {

            gradeList.clear();
            for (TeacherClassScheduleModel.ResultBean bean:teacherBeans){
                if (!gradeList.contains(bean.getGradeId())){
                    gradeList.add(bean.getGradeId());
                }
            }


            // If every row had a null grade id, the list would hold one null entry and setText
            // would receive null.
            if (gradeList!=null && gradeList.size()>0){
                gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, gradeList.get(0));
                txtGrade.setText(gradeList.get(0));
            }

            // The sections are filtered by the grade text just set, so this must run after the
            // grade label is updated.
            classList.clear();
            for (TeacherClassScheduleModel.ResultBean bean:teacherBeans){

                    if ((txtGrade.getText().toString().equals(bean.getGradeId()) && bean.getSectionId() != null && !classList.contains(bean.getSectionId()))) {
                            classList.add(bean.getSectionId());
                    }
            }

            if (classList != null && classList.size() > 0) {

                classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), classList.get(0));

                txtClass.setText(classList.get(0));
            }

            // This guard covers a label left at its placeholder because no grade or section was
            // found, so no request is sent with unresolved ids.
            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label)) || txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))){
                return;
            }

            getClassNotification();
        }
    }

    /**
     * Opens a non-cancellable dialog listing a notification's files. The list is built when the
     * dialog is shown, and FilesAdapter receives the dialog as well.
     */
    public void getFilesDialog(final ClassChanelResponse.ResultBean bean) {

        alertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.dialog_files, null);
        alertDialog.setView(dialogView);
        // With cancelling disabled, the Close button is the only way to dismiss the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });


        // The list is filled in onShow, after the dialog has inflated its view, so rvFiles can be
        // found in dialogView.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                List<FilesBean> list =new ArrayList<>();
                if (bean.getFiles()!=null && bean.getFiles().size()>0){

                    for (ClassChanelResponse.ResultBean.FilesBean files : bean.getFiles()) {

                        // Paths without a slash are skipped entirely, so such files are not
                        // listed.
                        if (files.getFilePath().contains("/")){

                            // The name shown is the text after the last slash, and the full path
                            // is kept alongside it. For example, a/b/c.pdf is shown as c.pdf.
                            list.add(new FilesBean(files.getFilePath().substring(files.getFilePath().lastIndexOf("/")+1), files.getFilePath()));
                        }
                    }
                }


                RecyclerView recyclerView = dialogView.findViewById(R.id.rvFiles);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                // The adapter also holds the dialog reference, so it can act on the dialog from
                // its items.
                filesAdapter = new FilesAdapter(getActivity(),true, alertDialog);
                recyclerView.setAdapter(filesAdapter);
                filesAdapter.addItem(list);
            }
        });
        alertDialog.show();
    }



    /**
     * Handles two request codes. 285 forwards its "api" extra to onReload. 877, from the add or
     * edit screen, adopts the returned grade and section and refetches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==285 && resultCode== Activity.RESULT_OK){

            String api=data.getStringExtra("api");
            onReload(api);

        }else if (requestCode==877 && resultCode== Activity.RESULT_OK){

            String classId=data.getStringExtra("classId");
            String gradeId=data.getStringExtra("gradeId");
            String className=data.getStringExtra("className");
            String gradeName=data.getStringExtra("gradeName");
            // The ids are applied only when both are present and a teacher was loaded. Otherwise
            // the current selection stays.
            if (classId!=null && gradeId!=null && entity!=null){
                // The local variables shadow the fields of the same name, so the assignments use
                // this.
                this.classId=classId;
                this.gradeId=gradeId;
                txtClass.setText(className);
                txtGrade.setText(gradeName);
                getClassNotification();
            }

        }

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads again through Init, ApiCall and LoadDataOnStartUp, with the first
        // grade and section, so onStart must not repeat the old request as well.
        notificationLoadPending = false;
    }

    /**
     * A notification request cancelled in onStop before its answer came is sent again; otherwise
     * the list stays empty under the chosen grade and section.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (notificationLoadPending && appApi != null && appApi.isCanceled()) {
            getClassNotification();
        }
    }

    /**
     * Cancelling the notification call makes its onFailure see a cancelled call, so no views are
     * touched after the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (appApi!=null){
            appApi.cancel();
        }
    }

    /**
     * Repeats a request by its name: the same strings serve as the tags of the two requests' error
     * parsing.
     */
    @Override
    public void onReload(String api) {
        // Reloads are ignored while the fragment is not visible, and no request is sent.
        if (isVisible()) {

            // Any other name is ignored. A null api would throw here, because equals is called on
            // it.
            if (api.equals("class_channel_data")) {

                getClassNotification();

            }else if (api.equals("teacher_class_schedule")) {

                ApiCall();
            }
        }
    }

    /**
     * Opens the same add screen in edit mode with the notification under "object". It uses code
     * 877, so a saved edit goes through the same result handling as an add.
     */
    public void editNotification(EventNotificationBean bean) {

        startActivityForResult(new Intent(getActivity(),AddClassChanelActivity.class).putExtra("action","edit").putExtra("object",bean),877);
    }



}
