/*
 * Builds the form a teacher uses to add a calendar event or edit an existing one: grade,
 * class/section, subject, start time, a title and, unless the event is a meeting, a set of checked
 * students. onCreateView runs setupControles, which binds views and calls setAdapter. setAdapter
 * then runs initGlobal to fill the pickers from the cached teacher detail JSON, and setupControles
 * finally loads students for the chosen grade and section. The host Home activity switches between
 * create and edit mode through a SelectedDateListener, which re-runs updateUI. Saving validates
 * with isValidate and builds an Attribute request from the labels, stored preferences and checked
 * students. An expired-token reply records the call in refreshAPI, refreshes the token and replays
 * that call.
 */
package ca.elvenix.smartclass.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Activity.Home;
import ca.elvenix.smartclass.Activity.NormalFilePickActivity;
import ca.elvenix.smartclass.Adapters.ClassSectionAdp;
import ca.elvenix.smartclass.Adapters.GradeListAdp;
import ca.elvenix.smartclass.Adapters.StudentAdpForSchedule;
import ca.elvenix.smartclass.Adapters.SubjectAdp;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Listeners.FragmentListeners;
import ca.elvenix.smartclass.Listeners.SelectedDateListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.TinyDB;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.CustomLinearLayoutManager;
import ca.elvenix.smartclass.ws.helper.Attribute;
import ca.elvenix.smartclass.ws.model.GetNewToken;
import ca.elvenix.smartclass.ws.model.GetTeacherAppointmentList;
import ca.elvenix.smartclass.ws.model.GetTeacherDetail;
import ca.elvenix.smartclass.ws.model.Response;
import ca.elvenix.smartclass.ws.model.StudentList;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Acts as its own click listener: every control registered in initGlobal routes to onClick, which
 * switches on the view id.
 */
public class AddSchedule extends Fragment implements View.OnClickListener {

    /**
     * Set only when the host is a Home; the layout manager, the student adapter, Cancel and the
     * save-success paths all use it without a null check.
     */
    private Home obj_home;
    /**
     * Host callback taken from the context in onAttach; it receives attach and detach notices
     * tagged with the constant 4.
     */
    private FragmentListeners fragmentListener;
    private TextView txt_Cancel, txt_Add, txt_Grade, txt_Section, txt_meeting, txt_parent_meeting, txt_StartTime, txt_subject;
    private RecyclerView rv_Students;
    private LinearLayout linear_Grade, linear_Section, linear_StudentGroup, linear_StartTime, linear_subject;
    private StudentAdpForSchedule adapter;
    /**
     * Students shown in rv_Students; passed to the adapter in setAdapter and walked by both save
     * methods and getSelectStudentCount to collect checked ids.
     */
    ArrayList<StudentList> studentList = new ArrayList<>();
    /**
     * Student id to checked flag, passed to the adapter and read by getSelectStudentCount and both
     * save methods. Those unbox each lookup, so every id in studentList needs an entry or the
     * unboxing throws a NullPointerException.
     */
    HashMap<String, Boolean> isChecked = new HashMap<>();
    /**
     * Screen size in pixels from setupControles, used to size student cells and the picker dialog.
     * On a 1080 by 1920 screen a cell is 135 by 336 and the dialog is 540 wide.
     */
    int width, height;
    private TinyDB tinyDB;
    /**
     * Date a new event is created for; set by newInstance and replaced by each date or edit
     * callback from Home.
     */
    private String SELECTED_DATE;
    /**
     * Picker entries rebuilt by initGlobal from HashSets, so duplicates are dropped and the order
     * is whatever the set yields.
     */
    ArrayList<String> gradeList = new ArrayList<String>();
    ArrayList<String> classList = new ArrayList<String>();
    ArrayList<String> subjectList = new ArrayList<String>();
    private Response addEventResponse;
    private Response updateEventResponse;
    SubjectAdp subjectAdp;
    GradeListAdp gradeAdp;
    ClassSectionAdp classSectionAdp;
    private EditText et_add_event;
    /**
     * isUpdate chooses edit over create in updateUI, the Add button and onHiddenChanged. isMeeting
     * hides the student group and leaves students out of the request.
     */
    private boolean isUpdate=false, isMeeting;
    private GetTeacherAppointmentList.GetTeacherAppointmentBean editAppointment;
    private GetNewToken getNewToken;

    /**
     * Code naming the call to replay after a token refresh: 3 reloads students, 7 creates and 16
     * updates; read by mRecallWebService.
     */
    private int refreshAPI = 0;

    private LinearLayout ll_snackBar;
    /**
     * Calendar year when the view was created; sent as the school year for new events.
     */
    private int currentYear;
    private ImageView iv_SpeechToText, iv_AttachFile;
    /**
     * Horizontal layout for the student strip; scrolling starts disabled and is turned on by the
     * show-more control.
     */
    private CustomLinearLayoutManager customLinearLayoutManager;


    /**
     * Sets the date, appointment and mode flags straight on the new instance and puts only
     * flowParentId and the date into the arguments bundle. Both save methods later require that
     * selected_date argument to be non-null.
     */
    public static Fragment newInstance(final int flowParentId, String date, final GetTeacherAppointmentList.GetTeacherAppointmentBean appointment, boolean isUpdate,boolean isMeeting) {
        AddSchedule fragment = new AddSchedule();
        fragment.SELECTED_DATE = date;
        fragment.editAppointment = appointment;
        fragment.isUpdate=isUpdate;
        fragment.isMeeting=isMeeting;
        Log.d("IS Update", String.valueOf(isUpdate));
        Bundle args = new Bundle();
        args.putInt(App_Constants.BUN_FLOWPARENTID, flowParentId);
        args.putString("selected_date", date);

        fragment.setArguments(args);
        Log.d(AddSchedule.class.getName() + "SELECTED DATE", date);

        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can instantiate them.
     */
    public AddSchedule() {

    }

    private int flowParentId;
    private TextView txt_show_more;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // flowParentId stays 0 when there are no arguments; onDetach passes it back to the host.
        if (getArguments() != null) {
            flowParentId = getArguments().getInt(App_Constants.BUN_FLOWPARENTID);
        }

        if (getActivity() instanceof Home) {
            obj_home = (Home) getActivity();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_schedule, container, false);
        // Order matters: tinyDB must exist before setupControles, whose initGlobal reads the
        // teacher detail from it, and updateUI runs last because it writes into the views bound
        // there.
        tinyDB = new TinyDB(getActivity());
        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);

        setupControles(view);

        updateUI(isMeeting);

        return view;
    }

    /**
     * Rebuilds the grade, class/section and subject choices from the cached teacher detail and
     * wires every click listener. Each detail row adds "<grade string> <gradeId>", "Class /
     * Section <classId>" and its subject name, so rows (5, 2, Math) and (5, 3, Math) yield one
     * grade, two sections and one subject. In create mode the first entry of each list becomes the
     * initial label.
     */
    private void initGlobal() {

        // Cleared first so an empty or missing cache leaves all three lists empty.
        gradeList.clear();
        classList.clear();
        subjectList.clear();

        String json = tinyDB.getString("teacher_detail");

        if (json != null && !json.isEmpty()) {

            Set<String> gradesSet = new HashSet<>();
            Set<String> classSet = new HashSet<>();
            Set<String> subjectSet = new HashSet<>();

            GetTeacherDetail teacherDetailRes = new GsonBuilder().create().fromJson(json, GetTeacherDetail.class);

            if (teacherDetailRes != null) {

                for (GetTeacherDetail.TeacherDetailBean res : teacherDetailRes.getResult()) {
                    gradesSet.add(getString(R.string.grade) + " " + res.getGradeId());
                    classSet.add("Class / Section " + res.getClassId());
                    subjectSet.add(res.getSubjectName());
                }

                gradeList = new ArrayList<>(gradesSet);
                classList = new ArrayList<>(classSet);
                subjectList = new ArrayList<>(subjectSet);


                Log.e("Grade:", gradeList.toString());
                Log.e("Class", classList.toString());

            }
        }

        // All three adapters are created only when every list is non-empty. If any list is empty,
        // gradeAdp, classSectionAdp and subjectAdp stay null, and showPopup_to_Select_Option
        // then opens no picker.
        if (gradeList.size() != 0 && classList.size() != 0 && subjectList.size() != 0) {
            // Only create mode writes defaults; in edit mode setupControles fills the labels from
            // the appointment right after setAdapter returns.
            if(!isUpdate) {
                txt_Grade.setText(gradeList.get(0));
                txt_Section.setText(classList.get(0));
                txt_subject.setText(subjectList.get(0));
            }

            gradeAdp = new GradeListAdp(getActivity(), gradeList);
            classSectionAdp = new ClassSectionAdp(getActivity(), classList);
            subjectAdp = new SubjectAdp(getActivity(), subjectList);
        }

        // Registered here rather than in setupControles, so each setAdapter call registers them
        // again; setting a listener replaces the previous one.
        linear_Grade.setOnClickListener(this);
        linear_Section.setOnClickListener(this);
        txt_Cancel.setOnClickListener(this);
        txt_Add.setOnClickListener(this);
        txt_meeting.setOnClickListener(this);
        txt_parent_meeting.setOnClickListener(this);
        linear_StartTime.setOnClickListener(this);
        txt_show_more.setOnClickListener(this);
        iv_SpeechToText.setOnClickListener(this);
        iv_AttachFile.setOnClickListener(this);
        linear_subject.setOnClickListener(this);
    }

    /**
     * Binds the views, measures the screen and builds the student layout, then runs setAdapter,
     * applies the edit appointment's labels and finally loads students. The labels must be set
     * before getStudentList because it parses the grade and section ids from them.
     */
    private void setupControles(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // width and height must be known before setAdapter, which sizes the student cells from
        // them.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        txt_Cancel = view.findViewById(R.id.txt_Cancel);
        txt_Add = view.findViewById(R.id.txt_Add);
        rv_Students = view.findViewById(R.id.rv_Students);
        txt_Grade = view.findViewById(R.id.txt_Grade);
        txt_Section = view.findViewById(R.id.txt_Section);
        et_add_event = view.findViewById(R.id.et_add_event);
        ll_snackBar = view.findViewById(R.id.ll_snackBar);
        linear_Grade = view.findViewById(R.id.linear_Grade);
        linear_Section = view.findViewById(R.id.linear_Section);
        txt_meeting = view.findViewById(R.id.txt_meeting);
        txt_parent_meeting = view.findViewById(R.id.txt_parent_meeting);
        linear_StudentGroup = view.findViewById(R.id.linear_StudentGroup);
        linear_StartTime = view.findViewById(R.id.linear_StartTime);
        txt_StartTime = view.findViewById(R.id.txt_StartTime);
        txt_show_more = view.findViewById(R.id.txt_show_more);
        iv_SpeechToText = view.findViewById(R.id.iv_SpeechToText);
        iv_AttachFile = view.findViewById(R.id.iv_AttachFile);
        linear_subject = view.findViewById(R.id.linear_subject);
        txt_subject = view.findViewById(R.id.txt_subject);

        // Built with the host Home as context, so obj_home must already be set by onCreate.
        customLinearLayoutManager = new CustomLinearLayoutManager(obj_home, LinearLayoutManager.HORIZONTAL, false);
        customLinearLayoutManager.setScrollEnabled(false);

        rv_Students.setLayoutManager(customLinearLayoutManager);

        setAdapter();

        // Labels come from the appointment only when it has a student list; otherwise, in edit
        // mode, they keep the layout's text because initGlobal skipped its defaults.
        if(isUpdate)
            if(editAppointment!=null && editAppointment.getStudentList()!=null) {
            txt_Grade.setText("Grade " + editAppointment.getGradeId());
            txt_Section.setText("Class / Section " +editAppointment.getClassId());
            txt_subject.setText(editAppointment.getSubjectName());
        }

        getStudentList();
    }

    /**
     * Checks connectivity, shows a progress indicator and reads the school id plus the grade and
     * section ids parsed from the labels; offline it only shows the no-internet snack bar. Called
     * from setupControles, after a grade or section pick, when the fragment is shown again in edit
     * mode, and when a refresh replays code 3.
     */
    public void getStudentList() {
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            String schoolId = tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            // Labels read "Grade <id>" and "Class / Section <id>"
            String grade = txt_Grade.getText().toString().split("\\s+")[1];
            // Index 1 of the grade label is the id only while one word precedes it, as in "Grade
            // 5". Index 3 works here because "Class / Section 3" splits into Class, /, Section and
            // 3. A label with fewer tokens throws ArrayIndexOutOfBoundsException.
            String section = txt_Section.getText().toString().split("\\s+")[3];

        } else {
            Utility.showSnackBar(ll_snackBar, App_Constants.NO_INTERNET);
        }
    }

    /**
     * Cells are an eighth of the screen width and height / 5.7 tall. initGlobal runs afterwards,
     * so the pickers and click listeners are only ready once this returns.
     */
    public void setAdapter() {
        adapter = new StudentAdpForSchedule(obj_home, studentList, width / 8, (int) (height / 5.7), isChecked);
        rv_Students.setAdapter(adapter);
        initGlobal();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Runs each time the fragment is shown again: every known student is unchecked, and in
        // edit mode the appointment's labels are restored and students reloaded.
        if (!hidden) {
            Log.e("TAG", "IF CALLED");

            if (studentList != null && isChecked != null) {
                // Reset to false rather than removed, so the save methods can still unbox an entry
                // for every student.
                isChecked.clear();
                for (StudentList s : studentList) {
                    isChecked.put(s.getStudentId(), false);
                }
            }
            if (isUpdate)
                if (editAppointment != null && editAppointment.getStudentList() != null) {
                    txt_Grade.setText("Grade " + editAppointment.getGradeId());
                    txt_Section.setText("Class / Section " + editAppointment.getClassId());
                    txt_subject.setText(editAppointment.getSubjectName());
                    getStudentList();
                }

            // Redraws the rows so the cleared flags show; the adapter was created in
            // setupControles, so this needs the view to have been created.
            adapter.notifyDataSetChanged();


        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement FragmentListeners; the host is
        // also cast to Home to install the date listener. selectedDate resets to create mode and
        // selectedEventEdit enters edit mode for the passed appointment. Both store the date that
        // a later create sends.
        fragmentListener = (FragmentListeners) context;
        fragmentListener.onFragmentAttach(4);
        ((Home) getActivity()).setSelectedDateListener(new SelectedDateListener() {
            @Override
            public void selectedDate(String selectedDate) {
                SELECTED_DATE = selectedDate;
                if (SELECTED_DATE != null) {
                    Log.d("L:SELECTED DATE", SELECTED_DATE);
                }
                // Picking a date always switches back to create mode and clears the meeting flag.
                // The stored editAppointment is kept, but updateUI ignores it while isUpdate
                // is false.
                isUpdate=false;
                isMeeting=false;
                updateUI(false);

            }

            // isUpdate is set before updateUI, which checks it to choose the edit branch.
            @Override
            public void selectedEventEdit(String selectedDate, GetTeacherAppointmentList.GetTeacherAppointmentBean editAppointmentBean,boolean isMeeting) {
                SELECTED_DATE = selectedDate;
                isUpdate=true;
                if (SELECTED_DATE != null) {
                    Log.d("L EVENT:SELECTED DATE", SELECTED_DATE);
                }
                editAppointment = editAppointmentBean;
                // The field is kept in step with the parameter, so the save methods use this
                // event's type.
                AddSchedule.this.isMeeting = isMeeting;
                updateUI(isMeeting);
            }
        });
    }

    /**
     * Fills the form for the current mode. The parameter picks the toggle colours, and in create
     * mode it is passed on to onClick, which also sets the isMeeting field.
     */
    private void updateUI(boolean isMeeting) {

        // Edit mode locks the meeting-type toggles, so the event type cannot change during an
        // update. Create mode re-enables them and applies the toggle state for isMeeting.
        if(isUpdate && editAppointment!=null) {
            txt_meeting.setClickable(false);
            txt_parent_meeting.setClickable(false);
            Log.e("UpdateUI", "UI UPDATE");
            txt_Add.setText("Update");
            txt_StartTime.setText(editAppointment.getAppointmentTime());
            et_add_event.setText(editAppointment.getAppointmentTitle());
            // Edit mode marks the selected type in dark grey instead of the blue used by onClick,
            // and hides the student group for meetings.
            if (isMeeting) {
                linear_StudentGroup.setVisibility(View.GONE);
                txt_parent_meeting.setBackgroundColor(Color.parseColor("#F2F2F2"));
                txt_parent_meeting.setTextColor(Color.parseColor("#333332"));
                txt_meeting.setBackgroundColor(Color.parseColor("#333332"));
                txt_meeting.setTextColor(Color.parseColor("#F2F2F2"));
            } else {
                linear_StudentGroup.setVisibility(View.VISIBLE);
                txt_parent_meeting.setBackgroundColor(Color.parseColor("#333332"));
                txt_parent_meeting.setTextColor(Color.parseColor("#F2F2F2"));
                txt_meeting.setBackgroundColor(Color.parseColor("#F2F2F2"));
                txt_meeting.setTextColor(Color.parseColor("#333332"));
            }
        }
        else
        {
            txt_parent_meeting.setClickable(true);
            txt_meeting.setClickable(true);
            txt_Add.setText("Add");
            // Resets the time label to the placeholder string that isValidate treats as no time
            // chosen.
            txt_StartTime.setText(getActivity().getString(R.string.start_time));
            et_add_event.setText("");
            // Simulates a tap, so the toggle colours, student group visibility and isMeeting
            // follow the same code as a user click.
            onClick(isMeeting ? txt_meeting : txt_parent_meeting);
            Log.e("UpdateUI", "UI NOT  UPDATE");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reports the same constant 4 as onAttach, together with the flowParentId read in
        // onCreate.
        fragmentListener.onFragmentDetach(4, flowParentId);
    }

    @Override
    public void onClick(View v) {
        // Grade, section and subject rows all open the same picker, with options 0, 1 and 2.
        switch (v.getId()) {
            case R.id.linear_Grade:
                showPopup_to_Select_Option(getActivity(), 0, txt_Grade);
                break;
            case R.id.linear_Section:
                showPopup_to_Select_Option(getActivity(), 1, txt_Section);
                break;
            case R.id.linear_StartTime:
                // Opens a picker that writes into txt_StartTime; any text other than the
                // placeholder passes the time check in isValidate.
                Utility.setDateTimeField(getActivity(), txt_StartTime, "d MMM yyyy",false);
                break;
            case R.id.linear_subject:
                showPopup_to_Select_Option(getActivity(), 2, txt_subject);
                break;

            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;

            case R.id.iv_AttachFile:
                // Asks the picker for at most one file with the listed extensions under request
                // code 1024, with a slide-in-from-the-right transition.
                Intent intent = new Intent(getActivity(), NormalFilePickActivity.class);
                intent.putExtra("MaxNumber", 1);
                intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf", ".png", ".jpg", ".jpeg", ".mp4", ".3gp"});
                startActivityForResult(intent, 1024);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.txt_Add:
                Utility.hideKeyboard(getActivity());

                // Chooses create only when the button reads Add and isUpdate is false; any other
                // state goes to update, which also needs a stored editAppointment. Both run 500 ms
                // later through a Handler on the current thread's looper, after the keyboard is
                // hidden.
                if (txt_Add.getText().equals("Add") && isUpdate==false)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isValidate()){
                                mCreateTeacherAppointment();
                            }
                        }
                    }, 500);
                else
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (isValidate() && editAppointment!=null)
                                mUpdateTeacherAppointment();

                        }
                    }, 500);

                break;
            case R.id.txt_Cancel:
                Utility.hideKeyboard(getActivity());
                // After 500 ms this clears the time and title and restores the Home title and
                // icons. It then clears Home's selected date and appointment data and asks Home to
                // hide fragments with the given flags.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        txt_StartTime.setText(getActivity().getString(R.string.start_time));
                        et_add_event.setText("");
                        obj_home.txt_MainTitle.setText("EVENTS");
                        obj_home.iv_Back.setVisibility(View.INVISIBLE);
                        obj_home.iv_Plus.setVisibility(View.INVISIBLE);
                        obj_home.setSelectedDate(null);
                        obj_home.setAppointmentData(null,null,false);
                        obj_home.hideFragment(true, true, true, false, true, true);
                    }
                }, 500);
                break;


            case R.id.txt_meeting:

                // Hiding the student group also turns off the student check in isValidate, which
                // tests its visibility, and the save methods then send no student list.
                isMeeting = true;
                linear_StudentGroup.setVisibility(View.GONE);
                txt_parent_meeting.setBackgroundColor(Color.parseColor("#F2F2F2"));
                txt_parent_meeting.setTextColor(Color.parseColor("#227FC2"));
                txt_meeting.setBackgroundColor(Color.parseColor("#227FC2"));
                txt_meeting.setTextColor(Color.parseColor("#F2F2F2"));
                break;
            case R.id.txt_parent_meeting:
                // Showing the group again means at least one student must be checked before
                // saving.
                isMeeting = false;
                linear_StudentGroup.setVisibility(View.VISIBLE);
                txt_parent_meeting.setBackgroundColor(Color.parseColor("#227FC2"));
                txt_parent_meeting.setTextColor(Color.parseColor("#F2F2F2"));
                txt_meeting.setBackgroundColor(Color.parseColor("#F2F2F2"));
                txt_meeting.setTextColor(Color.parseColor("#227FC2"));
                break;
            case R.id.txt_show_more:
                // One-way: the strip stays scrollable until setupControles builds a new layout
                // manager.
                txt_show_more.setVisibility(View.GONE);
                customLinearLayoutManager.setScrollEnabled(true);
                break;
            default:
                break;
        }
    }



    /**
     * Prepares the update request for editAppointment. Its id, date and school year come from the
     * stored appointment, while time, grade, class, subject and title come from the form. Any
     * failed precondition, including an empty subject list or a missing selected_date argument,
     * shows the no-internet snack bar.
     */
    private void mUpdateTeacherAppointment() {

        ArrayList<String> students = new ArrayList<>();
        // Collects ids whose flag is true, in studentList order; with three students and only the
        // second checked, the list holds one id.
        if (!isMeeting) {
            for (StudentList student : studentList) {
                if (isChecked.get(student.getStudentId())) {
                    students.add(student.getStudentId());
                }
            }
        }

        if (Utility.isConnected(getActivity()) && getArguments() != null && getArguments().getString("selected_date") != null && subjectList.size() != 0) {
            Utility.showProgress(getActivity(), "Loading");
            Attribute attr = new Attribute();
            attr.setAppointmentId(editAppointment.getAppointmentId());
            attr.setAppointmentDate(editAppointment.getAppointmentDate());
            attr.setAppointmentTime(txt_StartTime.getText().toString());
            // Same parsing as getStudentList: "Grade 5" gives 5 and "Class / Section 3" gives 3.
            attr.setGradeId(txt_Grade.getText().toString().split("\\s+")[1]);
            attr.setClassId(txt_Section.getText().toString().split("\\s+")[3]);
            attr.setSchoolId(tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID));
            attr.setSchoolYear(editAppointment.getSchoolYear());
            // Meetings leave the student list unset on the request rather than sending an empty
            // one.
            if (!isMeeting) {
                attr.setStudentList(students);
            }
            // The stored user id fills both the sender and the teacher id.
            attr.setFrom(tinyDB.getString("id"));
            // Update sends the subject shown in the label, including one chosen in the picker
            // during edit.
            attr.setSubjectName(txt_subject.getText().toString());
            attr.setTeacherEmailId(tinyDB.getString(App_Constants.PREFS_USER_EMAIL));
            attr.setTeacherId(tinyDB.getString("id"));
            attr.setTeacherMobileNo(tinyDB.getString(App_Constants.PREFS_USER_PHONE_NUMBER));
            attr.setTeacherName(tinyDB.getString(App_Constants.PREFS_USER_FIRSTNAME));
            attr.setAppointmentTitle(et_add_event.getText().toString());

        } else {
            Utility.showSnackBar(txt_Cancel, App_Constants.NO_INTERNET);
        }
    }

    /**
     * Launches the platform speech recognizer in free-form mode with the default locale;
     * onActivityResult puts the first match into the title. Without a recognizer,
     * ActivityNotFoundException is caught and a toast is shown.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(getActivity(), getString(R.string.speech_not_supported));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case App_Constants.REQ_CODE_SPEECH_INPUT: {
                // Only a successful result with data is used, and the top match at index 0
                // replaces the whole title.
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    et_add_event.setText(result.get(0));
                }
                break;
            }

        }
    }

    /**
     * Prepares a new event from the form, taking the date from SELECTED_DATE and the school year
     * from currentYear; update instead takes both from the stored appointment. The preconditions
     * and the student rule match mUpdateTeacherAppointment.
     */
    private void mCreateTeacherAppointment() {

        ArrayList<String> students = new ArrayList<>();
        if (!isMeeting) {
            for (StudentList student : studentList) {
                if (isChecked.get(student.getStudentId())) {
                    students.add(student.getStudentId());
                }
            }
        }
        if (Utility.isConnected(getActivity()) && getArguments() != null && getArguments().getString("selected_date") != null && subjectList.size() != 0) {
            Utility.showProgress(getActivity(), "Loading");
            Attribute attr = new Attribute();
            attr.setAppointmentDate(SELECTED_DATE);
            attr.setAppointmentTime(txt_StartTime.getText().toString());
            attr.setGradeId(txt_Grade.getText().toString().split("\\s+")[1]);
            attr.setClassId(txt_Section.getText().toString().split("\\s+")[3]);
            attr.setSchoolId(tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID));
            attr.setSchoolYear(String.valueOf(currentYear));
            if (!isMeeting)
                attr.setStudentList(students);
            attr.setFrom(tinyDB.getString("id"));
            attr.setSubjectName(txt_subject.getText().toString());
            attr.setTeacherEmailId(tinyDB.getString(App_Constants.PREFS_USER_EMAIL));
            attr.setTeacherId(tinyDB.getString("id"));
            attr.setTeacherMobileNo(tinyDB.getString(App_Constants.PREFS_USER_PHONE_NUMBER));
            attr.setTeacherName(tinyDB.getString(App_Constants.PREFS_USER_FIRSTNAME));
            attr.setAppointmentTitle(et_add_event.getText().toString());

        } else {
            Utility.showSnackBar(txt_Cancel, App_Constants.NO_INTERNET);
        }
    }


    /**
     * On status "true" shows the message and returns Home to the events list. On the expired-token
     * message it records code 16 and refreshes, so the update is replayed. Any other reply shows
     * its message, and a null reply shows the no-internet text.
     */
    private void onResponseUpdateEvent(Response response, Exception e) {
        if (response != null && response.getStatus().equals("true")) {
            Utility.showSnackBar(txt_Cancel, response.getMessage());
            obj_home.txt_MainTitle.setText("EVENTS");
            obj_home.iv_Back.setVisibility(View.INVISIBLE);
            obj_home.iv_Plus.setVisibility(View.INVISIBLE);
            obj_home.setSelectedDate(null);
            obj_home.setAppointmentData(null,null,false);
            obj_home.hideFragment(true, true, true, false, true, true);
        } else if (response != null && response.getStatus().equals("false") && response.getMessage().equals("Auth token is expired")) {
            refreshAPI = 16;
            mTokenRefresh();
        } else if (response != null) {
            Utility.showSnackBar(txt_Cancel, response.getMessage());
        } else {
            Utility.showSnackBar(txt_Cancel, App_Constants.NO_INTERNET);
        }
    }


    /**
     * Same flow as onResponseUpdateEvent, but an expired token records code 7, so the create call
     * is replayed.
     */
    private void onResponseAddEvent(Response response, Exception e) {
        if (response != null && response.getStatus().equals("true")) {
            Utility.showSnackBar(txt_Cancel, response.getMessage());
            obj_home.txt_MainTitle.setText("EVENTS");
            obj_home.iv_Back.setVisibility(View.INVISIBLE);
            obj_home.iv_Plus.setVisibility(View.INVISIBLE);
            obj_home.setSelectedDate(null);
            obj_home.setAppointmentData(null,null,false);
            obj_home.hideFragment(true, true, true, false, true, true);
        } else if (response != null && response.getStatus().equals("false") && response.getMessage().equals("Auth token is expired")) {
            refreshAPI = 7;
            mTokenRefresh();
        } else if (response != null) {
            Utility.showSnackBar(txt_Cancel, response.getMessage());
        } else {
            Utility.showSnackBar(txt_Cancel, App_Constants.NO_INTERNET);
        }
    }


    /**
     * Checks in order and stops at the first failure, each with its own snack bar: students when
     * the group is visible, then a chosen time, then a non-empty title. A meeting with a time and
     * a title passes even with no students checked.
     */
    public boolean isValidate() {
        if (linear_StudentGroup.getVisibility() == View.VISIBLE && getSelectStudentCount() == 0) {
            Utility.showSnackBar(ll_snackBar, "Please Select Student list");
            return false;
        }
        if (txt_StartTime.getText().toString().equalsIgnoreCase(getActivity().getString(R.string.start_time))) {
            Utility.showSnackBar(ll_snackBar, "Please select appointment time");
            return false;
        }
        if (!Utility.isNotEmptyEditText(et_add_event)) {
            Utility.showSnackBar(ll_snackBar, "Please type the event massage");
            return false;
        }
        return true;
    }

    /**
     * Opens a single-choice list in a dialog for grade (0), class/section (1) or subject (2),
     * pre-checking the row for the current label. A pick is applied 500 ms later: the dialog
     * closes and the label is replaced. Grade and section changes reload students; a subject
     * change does not.
     */
    private void showPopup_to_Select_Option(final Activity activity, final int option, final TextView textView) {
        if (gradeAdp == null || classSectionAdp == null || subjectAdp == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.datepickerCustom);
        // Must run before the lookups below, because it sets the content view that holds lv_Filter
        // and iv_CloseDialog; it also shows the dialog already.
        set_DialougfeParam(dialog);
        ListView lv_Option = dialog.findViewById(R.id.lv_Filter);
        ImageView iv_CloseDialog = dialog.findViewById(R.id.iv_CloseDialog);

        lv_Option.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        switch (option) {
            case 0:
                lv_Option.setAdapter(gradeAdp);
                lv_Option.setItemChecked(gradeAdp.getIndexByProperty(txt_Grade.getText().toString()), true);
                break;
            case 1:
                lv_Option.setAdapter(classSectionAdp);
                lv_Option.setItemChecked(classSectionAdp.getIndexByProperty(txt_Section.getText().toString()), true);
                break;
            case 2:
                lv_Option.setAdapter(subjectAdp);
                lv_Option.setItemChecked(subjectAdp.getIndexByProperty(txt_subject.getText().toString()), true);
                break;

        }
        iv_CloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lv_Option.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        switch (option) {
                            case 0:
                                textView.setText(gradeAdp.getValueforPosition(position));
                                getStudentList();
                                break;
                            case 1:
                                textView.setText(classSectionAdp.getValueforPosition(position));
                                getStudentList();
                                break;
                            case 2:
                                textView.setText(subjectAdp.getValueforPosition(position));
                                break;
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Applies the search_option layout and drops the title bar. It then sizes the window to half
     * the screen width at wrap-content height, centres it and shows it; with a width of 1080 the
     * dialog is 540 pixels wide.
     */
    public void set_DialougfeParam(Dialog dialog) {
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_option);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = width / 2;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Returns 1 at the first checked student and 0 when none is checked, so callers can only test
     * for zero.
     */
    public int getSelectStudentCount() {
        for (StudentList student : studentList) {
            if (isChecked.get(student.getStudentId())) {
                return 1;
            }
        }
        return 0;
    }


    private void onResponseTokenRefresh(GetNewToken response, Exception e) {


        // Only a successful refresh replays the call. A failed or null response shows the
        // no-response message.
        if (response != null && response.getStatus().equals("true")) {
            // The token goes under the shared auth key and the expiry under authTokenExpires,
            // which mTokenRefresh reads on the next refresh.
            tinyDB.putString(App_Constants.PREFS_USER_AUTH_TOKEN, response.getAuthtoken());
            tinyDB.putString("authTokenExpires", response.getAuthtokenexpires());

            mRecallWebService();
        } else {
            Utility.showSnackBar(txt_Cancel, App_Constants.NO_REPONSE);
        }
    }

    /**
     * Codes other than 3, 7 and 16 do nothing. refreshAPI is not cleared here, so it keeps the
     * last code until another expired reply overwrites it.
     */
    private void mRecallWebService () {
        switch (refreshAPI) {
            case 3:
                getStudentList();
                break;

            case 7:
                mCreateTeacherAppointment();
                break;

            case 16:
                mUpdateTeacherAppointment();
                break;
        }
    }

    /**
     * Reads the email, current token and its expiry for the refresh; offline it shows the
     * no-internet snack bar anchored on the title field.
     */
    private void mTokenRefresh() {
        Log.e("ContentValues", "mTokenRefresh: ");
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            String email = tinyDB.getString(App_Constants.PREFS_USER_EMAIL);

            String authToken = tinyDB.getString(App_Constants.PREFS_USER_AUTH_TOKEN);
            String authExpiariDate= tinyDB.getString("authTokenExpires");
            // Each space in the expiry becomes %20, so "a b" turns into "a%20b"; other characters
            // are left as they are.
            authExpiariDate=authExpiariDate.replace(" ", "%20");

        } else {
            Utility.showSnackBar(et_add_event, App_Constants.NO_INTERNET);
        }
    }
}
