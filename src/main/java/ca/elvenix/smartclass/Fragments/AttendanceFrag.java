/*
 * Drives a teacher's attendance screen: drop-downs built from the teacher's schedule rows pick a
 * grade, a class and a time slot, then students load into a five-column grid to be marked and
 * submitted for the date shown. The isChecked map, keyed by student id and shared with
 * StudentsAdpForAttendance, holds who is marked, while a TinyDB flag decides whether students can
 * be selected; the adapter reads that flag only when built, so it is rebuilt whenever the flag
 * changes. The chosen values are parsed back out of the label texts (for example "Grade 5" split
 * on a space), so label formats and parsing must stay in step. Response handlers that see an
 * expired token store a code in refreshAPI and request a new token, and mRecallWebService then
 * repeats the call that code names.
 */
package ca.elvenix.smartclass.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Activity.Home;
import ca.elvenix.smartclass.Adapters.ClassSectionAdp;
import ca.elvenix.smartclass.Adapters.GradeListAdp;
import ca.elvenix.smartclass.Adapters.StudentsAdpForAttendance;
import ca.elvenix.smartclass.Adapters.SubjectAdp;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Listeners.FragmentListeners;
import ca.elvenix.smartclass.Listeners.OnPlusButtonClick;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.TinyDB;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.ws.helper.Attribute;
import ca.elvenix.smartclass.ws.model.GetNewToken;
import ca.elvenix.smartclass.ws.model.GetPreviousAttendance;
import ca.elvenix.smartclass.ws.model.GetTeacherDetail;
import ca.elvenix.smartclass.ws.model.StudentList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Handles every tap on the screen in one onClick switch, and registers with Home as its
 * plus-button listener so Home can trigger onPlusClick.
 */
public class AttendanceFrag extends Fragment implements View.OnClickListener, OnPlusButtonClick {
    private FragmentListeners fragmentListener;
    /**
     * Read from the arguments in onCreate and handed back to the host in onDetach; stays 0 if no
     * arguments were set.
     */
    private int flowParentId;
    private Home obj_home;
    private RecyclerView rv_Students;
    private TextView txt_Grade, txt_Class, txt_StartTime, txt_EndTime, txt_Date,txt_SubmitAttendance,txt_Search,txt_previous_attendance,txt_subject,txt_NoData;
    private ImageView iv_Send;
    private LinearLayout linear_Section, linear_Grade, linear_StartTime, linear_EndTime,date_Linear,linear_subject;
    private TinyDB tinyDB;
    private int currentYear;
    /**
     * Screen size in pixels, taken once in setupControles; student cells use width / 8 by height /
     * 5.7 and the option dialog uses width / 2.
     */
    int width,height;
    /**
     * Today's date in "dd MMMM yyyy" form; the date label is later read with "d MMM yyyy" and
     * split on whitespace, where token 2 is taken as the school year.
     */
    private String TODAY_DATE;
    StudentsAdpForAttendance attendanceAdp;
    GradeListAdp gradeAdp;
    ClassSectionAdp classSectionAdp;
    SubjectAdp subjectAdp;
    private GridLayoutManager gridLayoutManager;
    /**
     * Schedule rows that every drop-down is built from; while this is null or empty,
     * show_drop_down_to_selectOption opens nothing.
     */
    List<GetTeacherDetail.TeacherDetailBean> teacherDetailBeen;
    ArrayList<StudentList> studentList = new ArrayList<>();
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    /**
     * Selection state shared with the adapter, keyed by student id; true means the student is
     * marked, and submitAttendanceWS sends only those ids.
     */
    HashMap<String, Boolean> isChecked = new HashMap<>();
    private GetPreviousAttendance getPreviousAttendance;
    private GetNewToken getNewToken;

    // which call to repeat after the auth token has been refreshed
    private int refreshAPI = 0;
    /**
     * Rebuilt on every drop-down open, so its click listener always sees the list for the current
     * flag.
     */
    ListPopupWindow listPopupWindow;
    ArrayList<String> loggedgradeList=new ArrayList<>();
    ArrayList<String> loggedclassList=new ArrayList<>();
    ArrayList<String> loggedsubjectList=new ArrayList<>();
    ArrayList<String> loggedtimeList=new ArrayList<>();

    /**
     * Puts flowParentId into the argument bundle rather than a field, so the value survives when
     * the system recreates the fragment.
     */
    public static Fragment newInstance(int flowParentId) {
        AttendanceFrag attendanceFrag = new AttendanceFrag();
        Bundle args = new Bundle();
        args.putInt(App_Constants.BUN_FLOWPARENTID, flowParentId);
        attendanceFrag.setArguments(args);
        return attendanceFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            flowParentId = getArguments().getInt(App_Constants.BUN_FLOWPARENTID);

        }
        // Guarded cast, so obj_home stays null when the host is not Home.
        if (getActivity() instanceof Home) {
            obj_home = (Home) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_attendace, container, false);
        tinyDB = new TinyDB(getActivity());
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Log.e("ContentValues", "onCreateView: " + currentYear);
        // Must run before setupControles, which writes TODAY_DATE into the date label.
        TODAY_DATE = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "dd MMMM yyyy");

        setupControles(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((Home) getActivity()).setOnPlusButtonClickListner(this);
    }

    /**
     * Runs from setAdapter each time a new adapter is built: resets the labels, binds the adapter
     * and rewires every click listener.
     */
    private void initGlobal() {
        // The submit button shows only while students are selectable; INVISIBLE keeps its space in
        // the layout.
        if (tinyDB.getBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE)) {
            txt_SubmitAttendance.setVisibility(View.VISIBLE);
        } else {
            txt_SubmitAttendance.setVisibility(View.INVISIBLE);
        }
        txt_Class.setText("Select Class");
        txt_Grade.setText("Select Grade");
        txt_EndTime.setText("Select Time");
        attendanceAdp.notifyDataSetChanged();
        rv_Students.setAdapter(attendanceAdp);
        txt_SubmitAttendance.setOnClickListener(this);
        // Must follow setOnClickListener, because setting a click listener makes the view
        // clickable again; the adapter gets txt_SubmitAttendance at construction.
        txt_SubmitAttendance.setClickable(false);
        txt_previous_attendance.setOnClickListener(this);

        date_Linear.setOnClickListener(this);
        linear_StartTime.setOnClickListener(this);
        linear_EndTime.setOnClickListener(this);
        iv_Send.setOnClickListener(this);
        linear_Grade.setOnClickListener(this);
        linear_Section.setOnClickListener(this);
        linear_subject.setOnClickListener(this);
        attendanceAdp.notifyDataSetChanged();
        loggedgradeList.clear();loggedclassList.clear();loggedsubjectList.clear();loggedtimeList.clear();

        txt_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke re-filters the student grid by the full current search text.
                attendanceAdp.filter(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void setupControles(View view) {

        // Metrics must be read before setAdapter, since cell sizes are derived from width and
        // height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        rv_Students = view.findViewById(R.id.rv_Students);

        iv_Send = view.findViewById(R.id.iv_Send);
        linear_Section = view.findViewById(R.id.linear_Section);
        linear_Grade = view.findViewById(R.id.linear_Grade);
        linear_StartTime = view.findViewById(R.id.linear_StartTime);
        linear_EndTime = view.findViewById(R.id.linear_EndTime);
        date_Linear = view.findViewById(R.id.date_Linear);
        txt_StartTime = view.findViewById(R.id.txt_StartTime);
        txt_EndTime = view.findViewById(R.id.txt_EndTime);
        txt_Class = view.findViewById(R.id.txt_Class);
        txt_NoData = view.findViewById(R.id.txt_NoData);
        txt_Grade = view.findViewById(R.id.txt_Grade);
        txt_Date = view.findViewById(R.id.txt_Date);
        txt_SubmitAttendance=view.findViewById(R.id.txt_SubmitAttendance);
        txt_Search=view.findViewById(R.id.txt_Search);
        linear_subject=view.findViewById(R.id.linear_subject);
        txt_subject=view.findViewById(R.id.txt_subject);
        txt_previous_attendance=view.findViewById(R.id.txt_previous_attendance);


        // Five columns, vertical scrolling; each cell is sized by the adapter from width / 8 and
        // height / 5.7.
        gridLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        rv_Students.setLayoutManager(gridLayoutManager);

        txt_Date.setText(TODAY_DATE);
        // Half opacity makes the submit button look disabled until a student is chosen.
        txt_SubmitAttendance.setAlpha(0.5f);
        // The empty-state label shows and the grid is hidden until changeVisibility receives a
        // count above zero.
        txt_NoData.setVisibility(View.VISIBLE);
        rv_Students.setVisibility(View.GONE);

        // setAdapter calls initGlobal, which uses every view found above, so it has to come after
        // the lookups.
        setAdapter();
        getTeacherClassSchedule();

    }

    /**
     * Reads the school and teacher ids needed for the schedule request, showing a progress dialog
     * first; when offline it hides any progress and shows a snackbar. refreshAPI code 13 repeats
     * this after a token refresh.
     */
    private void getTeacherClassSchedule() {
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Log.e("TAG", "onCreate: " + currentYear);
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            String schoolID = tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            String teacherId = tinyDB.getString("id");

        } else {
            Utility.hideProgress();
            Utility.showSnackBar(rv_Students, App_Constants.NO_INTERNET);
        }
    }

    /**
     * Cell size example: on a 1600 by 1000 pixel screen, width / 8 is 200 and height / 5.7 is
     * 175.4, cast to 175. The selection flag is read from TinyDB at this moment, so later flag
     * changes need a new adapter.
     */
    public void setAdapter() {

        attendanceAdp = new StudentsAdpForAttendance(getActivity(), txt_SubmitAttendance, studentList, width / 8, (int)((height / 5.7)),
                tinyDB.getBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE), isChecked);
        initGlobal();
    }

    /**
     * Shows the grid when itemCounts is positive and the empty label otherwise; zero and negative
     * counts both count as empty.
     */
    public void changeVisibility(int itemCounts) {

            if (itemCounts > 0) {
                txt_NoData.setVisibility(View.GONE);
                rv_Students.setVisibility(View.VISIBLE);
            } else {
                txt_NoData.setVisibility(View.VISIBLE);
                rv_Students.setVisibility(View.GONE);
            }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible again, every known student is reset to unmarked and the adapter is
        // rebuilt, so marks from an earlier visit do not carry over.
        if (!hidden) {
            txt_previous_attendance.setVisibility(View.GONE);
            isChecked.clear();
            for (StudentList model : studentList) {
                isChecked.put(model.getStudentId(), false);
            }
            setAdapter();
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentListeners, or this cast throws; 1 is the code sent on
        // both attach and detach.
        fragmentListener = (FragmentListeners) context;
        fragmentListener.onFragmentAttach(BaseActivity.FRAGMENT_ATTENDANCE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener.onFragmentDetach(BaseActivity.FRAGMENT_ATTENDANCE, flowParentId);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_SubmitAttendance:
                // getSelectStudentCount returns only 0 or 1, which is enough for this empty check.
                if(getSelectStudentCount()==0){
                    Utility.showSnackBar(txt_SubmitAttendance,"Please select at least one student to post attendance details.");
                }
                else if (!timeList.contains(txt_EndTime.getText().toString())) {
                    Toast.makeText(getActivity(), "Please select Time", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Converts the displayed date to "yyyy-MM-dd" for the request; the same
                    // conversion is repeated wherever the date is sent.
                    String todaySubmittedDate = DateFunction.ConvertDate(txt_Date.getText().toString(), "d MMM yyyy", "yyyy-MM-dd");
                    submitAttendanceWS(todaySubmittedDate);
                }
                break;
            case R.id.txt_previous_attendance:
                // Clears all marks and turns off cell clicks before the request, so only the ids
                // returned by the server end up marked.
                isChecked.clear();
                for (StudentList model : studentList) {
                    isChecked.put(model.getStudentId(), false);
                }
                attendanceAdp.setClick(false);
                attendanceAdp.notifyDataSetChanged();
                String todaySubmittedDate = DateFunction.ConvertDate(txt_Date.getText().toString(), "d MMM yyyy", "yyyy-MM-dd");
                showPreviousAttendance(todaySubmittedDate);
                break;
            case R.id.linear_EndTime:
                // The time list opens only after the class list has been filled once, which needs
                // a class drop-down to have been shown.
                if (classList!=null&&classList.size() > 0) {
                    show_drop_down_to_selectOption(linear_EndTime,"time");
                }    break;
            case R.id.linear_Grade:
                // Not gated; show_drop_down_to_selectOption itself returns when there are no
                // schedule rows.
                show_drop_down_to_selectOption(linear_Grade,"grade");
                break;
            case R.id.linear_Section:
                if (gradeList!=null&&gradeList.size() > 0) {
                    show_drop_down_to_selectOption(linear_Section, "class");
                }   break;
            case R.id.date_Linear:
            case R.id.linear_StartTime:
                // Writes the picked value into txt_Date in "d MMM yyyy" form.
                Utility.setDateTimeField(getActivity(), txt_Date, "d MMM yyyy", false);
                break;
            case R.id.iv_Send:
                // Checks that the grade, class and time lists have been filled, not that a value
                // was picked; the first empty list decides the toast.
                if (gradeList != null && gradeList.size() != 0) {
                    if (classList != null && classList.size() != 0) {
                        if (timeList != null && timeList.size() != 0) {
                            // a past date only shows the attendance already taken
                            if (DateFunction.compareDateWithTodayDate(DateFunction.ConvertDate(txt_Date.getText().toString(), "d MMM yyyy", "yyyy-MM-dd")) < 0) {
                                // For a past date the flag is set and the adapter rebuilt through
                                // makeStudentSelectable, with submit hidden and the
                                // previous-attendance button shown.
                                tinyDB.putBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE, true);
                                makeStudentSelectable();
                                attendanceAdp.notifyDataSetChanged();
                                txt_SubmitAttendance.setVisibility(View.GONE);
                                txt_previous_attendance.setVisibility(View.VISIBLE);
                            } else {
                                // For today or a later date cells become clickable and submit is
                                // shown instead.
                                attendanceAdp.setClick(true);
                                attendanceAdp.notifyDataSetChanged();
                                txt_previous_attendance.setVisibility(View.GONE);
                                txt_SubmitAttendance.setVisibility(View.VISIBLE);
                            }
                            // Both branches then reload the students for the chosen grade and
                            // class.
                            getStudentList();
                        } else {
                            Toast.makeText(getActivity(), "Please select Time", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please select Class", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please select Grade", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds one option list from teacherDetailBeen for flag "grade", "class" or "time", narrowed
     * by the grade and class already shown, and drops duplicates with contains before adding.
     */
    private void show_drop_down_to_selectOption(LinearLayout linear, final String flag) {
        if(teacherDetailBeen!=null && teacherDetailBeen.size()>0){
            listPopupWindow = new ListPopupWindow(getActivity());
            if(flag.equals("grade")){
                gradeList.clear();
                for(GetTeacherDetail.TeacherDetailBean model:teacherDetailBeen){
                    if(!gradeList.contains("Grade "+model.getGradeId())){
                        gradeList.add("Grade "+model.getGradeId());
                    }
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),
                        R.layout.list_item, gradeList));
            }    else if(flag.equals("class")){
                classList.clear();
                for(GetTeacherDetail.TeacherDetailBean model:teacherDetailBeen){

                    // The id is the second space-separated token of the label, e.g. "Grade 5"
                    // gives "5"; while the label still reads "Select Grade" the token is "Grade",
                    // which usually matches no row, so the list stays empty.
                    if(txt_Grade.getText().toString().split(" ")[1].equals(model.getGradeId())) {
                        if (!classList.contains("Class " + model.getClassId())) {
                            classList.add("Class " + model.getClassId());
                        }
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),
                        R.layout.list_item, classList));
            }    else if(flag.equals("time")){
                timeList.clear();
                for(GetTeacherDetail.TeacherDetailBean model:teacherDetailBeen){

                    if(txt_Grade.getText().toString().split(" ")[1].equals(model.getGradeId())&&txt_Class.getText().toString().split(" ")[1].equals(model.getClassId())) {
                        // Label format is "start - end subject", e.g. "09:00 - 09:45 Math";
                        // submitAttendanceWS splits this same text back into its parts.
                        if (!timeList.contains(model.getSubjectStartTime()+" - "+model.getSubjectEndTime()+" "+model.getSubjectName())) {
                            timeList.add(model.getSubjectStartTime()+" - "+model.getSubjectEndTime() +" "+ model.getSubjectName());
                        }
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(),
                        R.layout.list_item, timeList));
            }

            listPopupWindow.setAnchorView(linear);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            // Modal, so the popup takes focus and a tap outside closes it.
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                   if(flag.equals("grade")){
                        // Picking a grade resets the class label, and picking a class resets the
                        // time label, so a later choice always matches the earlier ones.
                        txt_Grade.setText(gradeList.get(position));
                        txt_Class.setText("Select Class");
                        txt_EndTime.setText("Select Time");
                        classList.clear();
                        timeList.clear();
                    }  else if(flag.equals("class")){
                        txt_Class.setText(classList.get(position));
                        txt_EndTime.setText("Select Time");
                        timeList.clear();
                    }  else  if(flag.equals("time")){
                        txt_EndTime.setText(timeList.get(position));
                        txt_subject.setText(timeList.get(position).split("-")[1].trim().split(" ", 2)[1].trim());
                        // Choosing a time resets submit to its disabled look, turns the selection
                        // flag on, binds a new adapter that reads it, and then loads the students.
                        txt_SubmitAttendance.setAlpha(0.5f);
                        txt_SubmitAttendance.setClickable(false);
                        txt_SubmitAttendance.setText(getActivity().getString(R.string.submit_attendance));
                        tinyDB.putBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE,true);
                        attendanceAdp = new StudentsAdpForAttendance(getActivity(), txt_SubmitAttendance, studentList, width / 8, (int)((height / 5.7)),
                                tinyDB.getBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE), isChecked);                        rv_Students.setAdapter(attendanceAdp);
                        txt_previous_attendance.setVisibility(View.GONE);
                        txt_SubmitAttendance.setVisibility(View.VISIBLE);
                        getStudentList();
                    }

                    // Runs after every pick, whatever the flag.
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        }
    }

    /**
     * Builds a new adapter because the adapter reads the selection flag only when it is
     * constructed; reusing the old one would keep the old mode.
     */
    private void makeStudentSelectable() {
        attendanceAdp = new StudentsAdpForAttendance(getActivity(), txt_SubmitAttendance, studentList, width / 8, (int)((height / 5.7)),
                tinyDB.getBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE), isChecked);
        rv_Students.setAdapter(attendanceAdp);
    }

    /**
     * Gathers the ids for the previous-attendance request; the year is token 2 of the date label
     * and the subject is the txt_subject text. refreshAPI code 17 repeats this.
     */
    private void showPreviousAttendance(String submittedDate) {
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            String schoolID = tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            String teacherID = tinyDB.getString("id");
            // Splits on runs of whitespace, so "Grade  5" with two spaces still gives "5".
            String gradeId = txt_Grade.getText().toString().split("\\s+")[1];
            String classId = txt_Class.getText().toString().split("\\s+")[1];
            String schoolYearId = txt_Date.getText().toString().split("\\s+")[2];
            String subjectName = txt_subject.getText().toString();

        }

    }

    /**
     * Gathers the school, grade, class and year ids for the student list request, with a snackbar
     * when offline; refreshAPI code 3 repeats it.
     */
    public void getStudentList() {
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            String schoolID = tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            String gradeId = txt_Grade.getText().toString().split(" ")[1];
            String classId = txt_Class.getText().toString().split(" ")[1];
            String schoolYearId = txt_Date.getText().toString().split("\\s+")[2];
        }
        else {
            Utility.showSnackBar(txt_SubmitAttendance, App_Constants.NO_INTERNET);
        }
    }

    private void submitAttendanceWS(String submittedDate) {
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            ArrayList<String> selectedStudentArray = new ArrayList<>();
            // Collects the ids of marked students in list order; a student whose map value is
            // false is left out.
            for (int i = 0; i < studentList.size(); i++) {
                if (isChecked.get(studentList.get(i).getStudentId())) {
                    selectedStudentArray.add(studentList.get(i).getStudentId());
                }
            }
            Attribute mAddAttribute = new Attribute();
            mAddAttribute.setAttendanceDate(submittedDate);
            mAddAttribute.setTeacherId(tinyDB.getString("id"));
            mAddAttribute.setSchoolId(tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID));
            mAddAttribute.setSchoolYear(txt_Date.getText().toString().split("\\s+")[2]);
            mAddAttribute.setClassId(txt_Class.getText().toString().split(" ")[1]);
            mAddAttribute.setGradeId(txt_Grade.getText().toString().split(" ")[1]);
            mAddAttribute.setTeacherName(tinyDB.getString(App_Constants.PREFS_USER_FIRSTNAME)+" "+tinyDB.getString(App_Constants.PREFS_USER_LASTNAME));
            // Example with "09:00 - 09:45 Math": split on "-" gives "09:00 " and " 09:45 Math";
            // trimming and splitting once on a space gives "09:45" and "Math", so the subject is
            // everything after the end time.
            mAddAttribute.setSubjectName(txt_EndTime.getText().toString().split("-")[1].trim().split(" ", 2)[1].trim());
            mAddAttribute.setTeacherEmailId(tinyDB.getString(App_Constants.PREFS_USER_EMAIL));
            mAddAttribute.setTeacherMobileNo(tinyDB.getString(App_Constants.PREFS_USER_PHONE_NUMBER));
            // Sent as the string "true", not a boolean.
            mAddAttribute.setSubjectAttendance("true");
            mAddAttribute.setStudentList(selectedStudentArray);
            // Token 0 of the "-" split, trimmed, gives "09:00" in the example above.
            mAddAttribute.setSubjectStartTime(txt_EndTime.getText().toString().split("-")[0].trim());
            Log.e("END TIME ",""+txt_EndTime.getText().toString().split("-")[1].trim().split(" ")[0].trim());
            mAddAttribute.setSubjectEndTime(txt_EndTime.getText().toString().split("-")[1].trim().split(" ")[0].trim());

        } else {
            Utility.showSnackBar(txt_SubmitAttendance, App_Constants.NO_INTERNET);
        }
    }


    /**
     * Only a status of "true" stores the new token and expiry and repeats the pending call; a
     * failed or null result shows the no-response message.
     */
    private void onResponseTokenRefresh(GetNewToken results, Exception exception) {
        if(results!=null&&results.getStatus().equals("true"))      {
            tinyDB.putString(App_Constants.PREFS_USER_AUTH_TOKEN, results.getAuthtoken());
            tinyDB.putString("authTokenExpires", results.getAuthtokenexpires());
            mRecallWebService();
        } else {
            Utility.showSnackBar(rv_Students, App_Constants.NO_REPONSE);
        }
    }

    private void mRecallWebService() {
        // The date is read again from the label, so a repeated call uses the date shown now, not
        // the one at the first try.
        switch (refreshAPI) {
            case 3:
                getStudentList();
                break;
            case 4:
                submitAttendanceWS(DateFunction.ConvertDate(txt_Date.getText().toString(), "d MMM yyyy", "yyyy-MM-dd"));
                break;
            case 13:
                getTeacherClassSchedule();
                break;
            case 17:
                showPreviousAttendance(DateFunction.ConvertDate(txt_Date.getText().toString(), "d MMM yyyy", "yyyy-MM-dd"));
                break;
        }
    }

    /**
     * Sends the stored email, token and expiry as a form query string; refreshAPI must be set
     * before this is called so the right request is repeated.
     */
    private void mTokenRefresh() {
        Log.e("ContentValues", "mTokenRefresh: ");

        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");

            String emailID = tinyDB.getString(App_Constants.PREFS_USER_EMAIL);
            String authToken = tinyDB.getString(App_Constants.PREFS_USER_AUTH_TOKEN);
            // Only spaces in the expiry are encoded to %20; no other characters are escaped.
            String authTokenExpires = tinyDB.getString("authTokenExpires").replace(" ", "%20");
            String param = "emailId=" + emailID + "&authToken=" + authToken + "&authTokenExpires=" + authTokenExpires;

            Log.e("ContentValues", "emailId=" + emailID + "&authTokenExpires=" + authTokenExpires);

        } else {
            Utility.showSnackBar(txt_SubmitAttendance, App_Constants.NO_INTERNET);
        }
    }

    /**
     * Marks each returned id that matches a loaded student, stopping at the first match; ids with
     * no matching student are skipped, and the grid is redrawn only when a list was returned.
     */
    private void onResponsePreviousAttendance(GetPreviousAttendance result, Exception exception) {
        if(result!=null&& result.getStatus().equals("true"))  {
            Utility.showSnackBar(rv_Students,result.getMessage());
            GetPreviousAttendance.PreviousAttendanceBean previousAttendanceBean=result.getResult();
            if(previousAttendanceBean!=null&&previousAttendanceBean.getStudentList()!=null) {
                for (String studentId : previousAttendanceBean.getStudentList()) {

                    for (StudentList model : studentList) {
                        if(model.getStudentId().equals(studentId)){
                            isChecked.put(model.getStudentId(), true);
                            break;
                        }
                    }
                }
                attendanceAdp.notifyDataSetChanged();
            }
        }
        else if(result!=null&&result.getStatus().equals("false")&&result.getMessage().equals("Auth token is expired")) {
            refreshAPI = 17;
            mTokenRefresh();
        } else   if(result!=null)  {
            Utility.showSnackBar(rv_Students, result.getMessage());
        } else{
            // A null result shows the generic no-response message.
            Utility.showSnackBar(rv_Students,App_Constants.NO_REPONSE);
        }
    }

    /**
     * Opens a dialog list for flag 0 grade, 1 class or 2 subject, pre-checks the entry matching
     * the current label, and writes the picked value into txt_option.
     */
    private void showPopup_to_Select_Option(Activity con, final int flag, final TextView txt_option) {

        final Dialog dialog = new Dialog(con, R.style.datepickerCustom);
        // Must run first, since it sets the content view that the findViewById calls below search.
        set_DialougfeParam(dialog);
        final ListView lv_filter = dialog.findViewById(R.id.lv_Filter);
        ImageView iv_close = dialog.findViewById(R.id.iv_CloseDialog);
        lv_filter.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        switch (flag) {
            case 0:
                lv_filter.setAdapter(gradeAdp);
                lv_filter.setItemChecked(gradeAdp.getIndexByProperty(txt_Grade.getText().toString()), true);
                break;
            case 1:
                lv_filter.setAdapter(classSectionAdp);
                lv_filter.setItemChecked(classSectionAdp.getIndexByProperty(txt_Class.getText().toString()), true);
                break;
            case 2:
                lv_filter.setAdapter(subjectAdp);
                lv_filter.setItemChecked(subjectAdp.getIndexByProperty(txt_subject.getText().toString()), true);
                break;
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        lv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The 500 ms delay keeps the checked row visible briefly before the dialog closes
                // and the label changes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        switch (flag) {
                            case 0:
                                txt_option.setText(gradeAdp.getValueforPosition(position));
                                break;
                            case 1:
                                txt_option.setText(classSectionAdp.getValueforPosition(position));
                                break;
                            case 2:
                                txt_option.setText(subjectAdp.getValueforPosition(position));
                                break;
                        }
                    }
                }, 500);
            }
        });

    }

    /**
     * requestWindowFeature has to be called before setContentView, or Android throws; the dialog
     * is sized to half the screen width, centered, and shown here.
     */
    public void set_DialougfeParam(Dialog dialog) {
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_option);

        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.copyFrom(dialog.getWindow().getAttributes());
        lWindowParams.width = width / 2;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lWindowParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lWindowParams);
        dialog.show();
    }

    /**
     * Returns 1 at the first marked student and 0 if none; it indexes studentList by positions up
     * to the map size, so it relies on the map holding one entry per loaded student.
     */
    public int getSelectStudentCount() {
        for (int i = 0; i < isChecked.size(); i++) {
            if (isChecked.get(studentList.get(i).getStudentId())) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onPlusClick() {
        attendanceAdp = new StudentsAdpForAttendance(getActivity(), txt_SubmitAttendance, studentList, width / 8, (int)((height / 5.7)),
                tinyDB.getBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE), isChecked);
        rv_Students.setAdapter(attendanceAdp);
    }

}
