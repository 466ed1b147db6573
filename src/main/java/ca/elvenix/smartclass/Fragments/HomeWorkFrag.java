/*
 * Drives a teacher's homework screen. It fills the grade, class-section and subject pickers from
 * the teacher detail JSON stored in TinyDB. The teacher then picks a date, types or dictates a
 * title, attaches one file and targets either a whole class or checked students, and the screen
 * builds an assignment request from the on-screen labels. Most requests parse their ids back out
 * of those label texts, so the label formats set in initGlobal and the pickers are part of the
 * data path. Assigning with a newly picked file first uploads it, stores the returned link in
 * FILE_LINK and then builds the post. A previous-homework list toggles with the form, and an
 * expired auth token triggers a refresh whose success reruns the request chosen by refreshAPI.
 */
package ca.elvenix.smartclass.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Activity.Home;
import ca.elvenix.smartclass.Activity.NormalFilePickActivity;
import ca.elvenix.smartclass.Adapters.ClassSectionAdp;
import ca.elvenix.smartclass.Adapters.GradeListAdp;
import ca.elvenix.smartclass.Adapters.PreviousHomeworkAdp;
import ca.elvenix.smartclass.Adapters.StudentsAdpForGroupAssignment;
import ca.elvenix.smartclass.Adapters.SubjectAdp;
import ca.elvenix.smartclass.AllHelperForFilePicker.NormalFile;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Constants.Web_Constants;
import ca.elvenix.smartclass.Listeners.FragmentListeners;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.TinyDB;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.CustomLinearLayoutManager;
import ca.elvenix.smartclass.ws.helper.Attribute;
import ca.elvenix.smartclass.ws.helper.AttributesForUpload;
import ca.elvenix.smartclass.ws.model.FileUploadResponse;
import ca.elvenix.smartclass.ws.model.GetNewToken;
import ca.elvenix.smartclass.ws.model.GetPreviousHomeWork;
import ca.elvenix.smartclass.ws.model.GetTeacherDetail;
import ca.elvenix.smartclass.ws.model.MediaUploadAttribute;
import ca.elvenix.smartclass.ws.model.StudentList;
import ca.elvenix.smartclass.ws.model.files;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The controls registered in initGlobal all share this class's onClick, which switches on the
 * clicked view's id; the picker dialog and file-choice dialog use their own anonymous listeners
 * instead.
 */
public class HomeWorkFrag extends Fragment implements View.OnClickListener {

    private TextView txt_Group, txt_Class, txt_GroupTitle, txt_Date, txt_Section, txt_Grade, txt_NoData, txt_Cancel, txt_Assign,
            txt_ShowPreviousHomework, txt_show_more, txt_file_name, txt_subject, txt_pre_hw_nodata;
    private LinearLayout linear_Grade, linear_Section, date_Linear, linear_StudentGroup, linear_Assignment, linear_subject;
    /**
     * Students offered for selection. Each student's id is expected to have an entry in isChecked,
     * because getSelectStudentCount and the multiple-student post unbox the map's value, and a
     * missing key returns null, which throws when unboxed.
     */
    ArrayList<StudentList> studentList = new ArrayList<>();
    private RecyclerView rv_Students, rv_PreviousHomeWork;
    /**
     * Horizontal manager for the student strip; its scrolling starts disabled in setupControles
     * and is turned on only by the show-more control.
     */
    private CustomLinearLayoutManager linearLayoutManagerForStudents;
    private LinearLayoutManager linearLayoutManagerForHomeWork;
    private StudentsAdpForGroupAssignment adapter;
    /**
     * isGroup becomes true when Group is tapped and false when Class is tapped, and it picks both
     * the group panel's visibility and the boolean flag given to PreviousHomeworkAdp.
     * isShowPreviousHomework flips on every tap of the previous-homework toggle.
     */
    private boolean isGroup, isShowPreviousHomework;
    private ImageView iv_Send, iv_AttachFile, iv_SpeechToText;
    private EditText et_AssignmentTitle;
    /**
     * TODAY_DATE holds today in "dd MMMM yyyy" form, three space-separated tokens. FILE_LINK stays
     * null until an upload succeeds; while it is non-null, posts attach it and
     * postOrUploadAssignment skips uploading again.
     */
    private String TODAY_DATE,FILE_LINK;
    /**
     * Read from the fragment arguments in onCreate and handed back to the listener in onDetach.
     */
    private int flowParentId;
    /**
     * Null until a successful previous-homework response; initGlobal and the Class and Group taps
     * pass whatever it currently holds to a new adapter.
     */
    private List<GetPreviousHomeWork.GetPreviousHomeWorkBean> getPreviousHomeWorkBeen;
    private FragmentListeners fragmentListener;
    /**
     * Set only when the host activity is Home, otherwise it stays null; it is the context for the
     * layout managers and the students adapter.
     */
    private Home obj_home;
    private int selectStudentCount;
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    /**
     * Selection state keyed by student id. The same map object is handed to the students adapter,
     * so checks made in the list are read here directly. Cancel and onHiddenChanged reset every
     * current student to false.
     */
    HashMap<String, Boolean> isChecked = new HashMap<>();

    GradeListAdp gradeAdp;
    ClassSectionAdp classSectionAdp;
    SubjectAdp subjectAdp;
    PreviousHomeworkAdp previousHomeworkAdp;
    TinyDB tinyDB;
    /**
     * Files returned by the picker activity; the whole list is replaced on each successful pick
     * and uploaded entry by entry in callFileUpload.
     */
    private ArrayList<NormalFile> list;
    Bitmap bitmap;
    boolean temp;
    /**
     * Screen size in pixels, measured in initGlobal and used to size the list items and the picker
     * dialog, so it must be set before those are built.
     */
    int width, height;

    private GetPreviousHomeWork getPreviousHomeWork;
    private GetNewToken getNewToken;

    /**
     * Code of the request mRecallWebService reruns after a token refresh; 0 falls through to its
     * default case and reruns nothing.
     */
    private int refreshAPI = 0;

    /**
     * Request codes that onActivityResult uses to tell a file pick from a speech result.
     */
    private static final int PICK_FILE_RESULT_CODE = 1024;
    private static final int REQ_CODE_SPEECH_INPUT = 369;

    /**
     * Builds the fragment with flowParentId stored in its argument bundle, where onCreate reads it
     * back.
     */
    public static Fragment newInstance(int flowParentId) {
        HomeWorkFrag fragment = new HomeWorkFrag();
        Bundle bundle = new Bundle();
        bundle.putInt(App_Constants.BUN_FLOWPARENTID, flowParentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments may be absent, in which case flowParentId keeps its default of 0.
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            flowParentId = getArguments().getInt(App_Constants.BUN_FLOWPARENTID);

        // obj_home stays null for any other host, and later code passes it as a context without
        // checking.
        if (getActivity() instanceof Home) {
            obj_home = (Home) getActivity();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order below matters: tinyDB and TODAY_DATE must exist before setupControles writes
        // the date label, and initGlobal must fill the grade and section labels before
        // getStudentList splits them.
        View view = inflater.inflate(R.layout.fragment_homework, container, false);
        temp = false;
        tinyDB = new TinyDB(getActivity());
        // Converts today's date into "dd MMMM yyyy" form, so splitting the label on spaces gives
        // day, month name and year, and index 2 is the year the requests read.
        TODAY_DATE = DateFunction.ConvertDate(DateFunction.getTodayDate(), "dd-MM-yyyy", "dd MMMM yyyy");
        setupControles(view);
        initGlobal();
        // Runs after initGlobal because it parses the grade and section labels that initGlobal
        // sets; with empty labels the split indexes would be out of range.
        getStudentList();
        // Starts in form mode, matching the "Show Previous Homework" styling set below, which the
        // toggle in onClick later switches back and forth.
        linear_Assignment.setVisibility(View.VISIBLE);
        rv_PreviousHomeWork.setVisibility(View.GONE);
        //Change Previous Homework button text
        ((GradientDrawable) txt_ShowPreviousHomework.getBackground()).setColor(Color.parseColor("#F2F2F2"));
        txt_ShowPreviousHomework.setText("Show Previous Homework");
        txt_ShowPreviousHomework.setTextColor(Color.parseColor("#227FC2"));
        return view;
    }

    private void initGlobal() {

        // Makes the assignment form visible and hides the no-data text before the data is loaded.
        linear_Assignment.setVisibility(View.VISIBLE);
        txt_NoData.setVisibility(View.INVISIBLE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the current display metrics into width and height; all the adapter and dialog
        // sizes derive from these two numbers.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        // Empties the lists before they are refilled, so a repeated call does not keep old
        // entries.
        gradeList.clear();
        classList.clear();
        subjectList.clear();

        //Collect distinct grades, sections and subjects from the stored teacher detail
        String teacherDetail = tinyDB.getString("teacher_detail");
        // A missing or empty stored detail leaves all three lists empty, so no default labels or
        // picker adapters are set.
        if (teacherDetail != null && !teacherDetail.isEmpty()) {
            HashSet<String> gradeSet = new HashSet<>();
            HashSet<String> classSet = new HashSet<>();
            HashSet<String> subjectSet = new HashSet<>();
            // Gson maps the stored JSON onto GetTeacherDetail; if the string parses to null, the
            // lists stay empty.
            GetTeacherDetail detail = new GsonBuilder().create().fromJson(teacherDetail, GetTeacherDetail.class);
            if (detail != null) {
                // Each result entry adds one grade label, one section label and one subject; the
                // sets drop duplicates, so two entries for grade 5 yield a single "Grade 5".
                for (GetTeacherDetail.TeacherDetailBean bean : detail.getResult()) {
                    gradeSet.add("Grade " + bean.getGradeId());
                    classSet.add("Class / Section " + bean.getClassId());
                    subjectSet.add(bean.getSubjectName());
                }
                // HashSet order is unspecified, so which grade, section or subject lands at index
                // 0 and becomes the default label is not fixed.
                gradeList = new ArrayList<>(gradeSet);
                classList = new ArrayList<>(classSet);
                subjectList = new ArrayList<>(subjectSet);
                Log.e("Grade:", gradeList.toString());
                Log.e("Class", classList.toString());
            }
        }

        // A subject is added for every entry that adds a grade, so subjectList is non-empty
        // whenever gradeList is, and get(0) is in range.
        if (gradeList.size() != 0 && classList.size() != 0) {
            txt_Grade.setText(gradeList.get(0));
            txt_Section.setText(classList.get(0));
            // The labels keep their prefixes, "Grade 5" and "Class / Section A", because the
            // request code later splits them on spaces to recover the ids.
            txt_subject.setText(subjectList.get(0));

            // Adapters are created only here; when they are missing, showPopup_to_Select_Option
            // returns without opening a dialog.
            gradeAdp = new GradeListAdp(getActivity(), gradeList);
            classSectionAdp = new ClassSectionAdp(getActivity(), classList);
            subjectAdp = new SubjectAdp(getActivity(), subjectList);
        }

        txt_Class.setOnClickListener(this);
        txt_Group.setOnClickListener(this);
        iv_AttachFile.setOnClickListener(this);
        linear_Grade.setOnClickListener(this);
        linear_Section.setOnClickListener(this);
        date_Linear.setOnClickListener(this);
        iv_Send.setOnClickListener(this);
        iv_SpeechToText.setOnClickListener(this);
        txt_ShowPreviousHomework.setOnClickListener(this);
        txt_Assign.setOnClickListener(this);
        txt_show_more.setOnClickListener(this);
        linear_subject.setOnClickListener(this);
        txt_file_name.setOnClickListener(this);
        txt_Cancel.setOnClickListener(this);

        //Set Student multiple selection adapter
        adapter = new StudentsAdpForGroupAssignment(obj_home, studentList, width / 8, (int) (height / 5.7), isChecked);
        rv_Students.setAdapter(adapter);
        //Set PreviousHomeworkAdp
        previousHomeworkAdp = new PreviousHomeworkAdp(getActivity(), (int) (width / 1.4), (int) (height / 3.8), true, getPreviousHomeWorkBeen);
        rv_PreviousHomeWork.setAdapter(previousHomeworkAdp);

    }

    private void setupControles(View view) {

        // Binds every view the fragment uses; the other methods assume these fields are set, so
        // this must run before initGlobal.
        txt_Group = view.findViewById(R.id.txt_Group);
        txt_Class = view.findViewById(R.id.txt_Class);
        txt_GroupTitle = view.findViewById(R.id.txt_GroupTitle);
        txt_Date = view.findViewById(R.id.txt_Date);
        txt_Section = view.findViewById(R.id.txt_Section);
        txt_Grade = view.findViewById(R.id.txt_Grade);
        txt_NoData = view.findViewById(R.id.txt_NoData);
        txt_Cancel = view.findViewById(R.id.txt_Cancel);
        txt_Assign = view.findViewById(R.id.txt_Assign);
        txt_ShowPreviousHomework = view.findViewById(R.id.txt_ShowPreviousHomework);
        et_AssignmentTitle = view.findViewById(R.id.et_AssignmentTitle);
        linear_StudentGroup = view.findViewById(R.id.linear_StudentGroup);
        linear_Assignment = view.findViewById(R.id.linear_Assignment);
        rv_Students = view.findViewById(R.id.rv_Students_For_Assignment);
        rv_PreviousHomeWork = view.findViewById(R.id.rv_PreviousHomeWork);
        linear_Grade = view.findViewById(R.id.linear_Grade);
        iv_Send = view.findViewById(R.id.iv_Send);
        iv_AttachFile = view.findViewById(R.id.iv_AttachFile);
        iv_SpeechToText = view.findViewById(R.id.iv_SpeechToText);
        linear_Section = view.findViewById(R.id.linear_Section);
        date_Linear = view.findViewById(R.id.date_Linear);
        txt_show_more = view.findViewById(R.id.txt_show_more);
        txt_file_name = view.findViewById(R.id.txt_file_name);
        txt_subject = view.findViewById(R.id.txt_subject);
        linear_subject = view.findViewById(R.id.linear_subject);
        txt_pre_hw_nodata = view.findViewById(R.id.txt_pre_hw_nodata);


        // Uses TODAY_DATE, so onCreateView sets it before calling this method.
        txt_Date.setText(TODAY_DATE);
        // Group mode starts hidden, which the Assign checks read as whole-class mode.
        txt_GroupTitle.setVisibility(View.INVISIBLE);
        linear_StudentGroup.setVisibility(View.GONE);

        // Horizontal student strip with scrolling disabled until the show-more control is tapped.
        linearLayoutManagerForStudents = new CustomLinearLayoutManager(this.obj_home, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManagerForStudents.setScrollEnabled(false);
        linearLayoutManagerForHomeWork = new LinearLayoutManager(this.obj_home, LinearLayoutManager.VERTICAL, false);
        rv_Students.setLayoutManager(linearLayoutManagerForStudents);
        rv_PreviousHomeWork.setLayoutManager(linearLayoutManagerForHomeWork);
        // Nested scrolling is turned off so the previous-homework list does not scroll
        // independently inside its parent.
        rv_PreviousHomeWork.setNestedScrollingEnabled(false);
        txt_pre_hw_nodata.setVisibility(View.GONE);

    }

    //GET ALL STUGENTS CLASS WISE
    public void getStudentList() {

        // Without a connection, only a snackbar is shown and the label parsing below is skipped.
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            String schoolId = tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            // "Grade 5" splits on whitespace into ["Grade", "5"], so index 1 is the grade id.
            String ref_gradeid = txt_Grade.getText().toString().split("\\s+")[1];
            // "Class / Section A" splits into ["Class", "/", "Section", "A"], so index 3 is the
            // class id; a label without four tokens would throw an ArrayIndexOutOfBoundsException.
            String ref_classid = txt_Section.getText().toString().split("\\s+")[3];//Class / Section A
            // The date label has three tokens, day, month and year, so index 2 gives the school
            // year.
            String ref_schoolyear = txt_Date.getText().toString().split("\\s+")[2];

        } else {
            Utility.showSnackBar(txt_Cancel, App_Constants.NO_INTERNET);
        }

    }

    //UPLOAD ASSIGNMENT FILE TO SERVER
    public void uploadAssignmentFileToServer(String pathFile) {

        // Checks connectivity first; offline, only a snackbar anchored on the attach icon appears.
        if (Utility.isConnected(getActivity())) {
            try {

                // Wraps the path in a single upload attribute under the multipart parameter name
                // "file", the same name callFileUpload uses.
                AttributesForUpload attFile = new AttributesForUpload();
                MediaUploadAttribute attFileUpl;
                attFileUpl = new MediaUploadAttribute();
                attFileUpl.setParamName("file");
                attFileUpl.setFileName(pathFile);
                attFile.getArrListFile().add(attFileUpl);

            } catch (Exception e) {
                // Any exception is logged with its message and not rethrown, so callers get no
                // failure signal.
                Log.e("Error:::",e.getLocalizedMessage());
            }

        } else {
            Utility.showSnackBar(iv_AttachFile, App_Constants.NO_INTERNET);
        }
    }

    //POST ASSIGNMENT FROM TEACHER TO WHOLE CLASS
    private void postAssignmentWSForWholeClass(String dateHomework) {

        // The files list holds at most one entry, the uploaded link, and stays empty when no
        // upload has succeeded.
        ArrayList<files> FilesList = new ArrayList<>();
        if(FILE_LINK != null) {
            FilesList.clear();
            files filesObj = new files();
            filesObj.setFilePath(FILE_LINK);
            FilesList.add(0,filesObj);
        }

        if (Utility.isConnected(getActivity())) {
            // The progress indicator is shown before the attribute is built.
            Utility.showProgress(getActivity(), "Loading");
            Attribute attribute = new Attribute();

            attribute.setTeacherId(tinyDB.getString("id"));
            attribute.setSchoolId(tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID));
            // Parses the school year, class id and grade id out of the labels exactly as
            // getStudentList does, at index 2, 3 and 1 respectively.
            attribute.setSchoolYear(txt_Date.getText().toString().split("\\s+")[2]);
            attribute.setClassId(txt_Section.getText().toString().split("\\s+")[3]);//Class / Section A
            attribute.setGradeId(txt_Grade.getText().toString().split("\\s+")[1]);
            attribute.setTeacherName(tinyDB.getString(App_Constants.PREFS_USER_FIRSTNAME) + " " + tinyDB.getString(App_Constants.PREFS_USER_LASTNAME));
            attribute.setSubjectName(txt_subject.getText().toString());
            attribute.setTeacherEmailId(tinyDB.getString(App_Constants.PREFS_USER_EMAIL));
            attribute.setTeacherMobileNo(tinyDB.getString(App_Constants.PREFS_USER_PHONE_NUMBER));
            // Subject times, homework score and the project fields are constants rather than
            // values read from the form.
            attribute.setSubjectStartTime("9:30");
            attribute.setSubjectEndTime("11:00");
            attribute.setHomeWorkAssignment(et_AssignmentTitle.getText().toString());
            // The same date is used for both the assigned and the submit date.
            attribute.setHwAssignedDate(dateHomework);
            attribute.setHwSubmitDate(dateHomework);
            attribute.setHwSubmitStatus("Active");
            attribute.setHwScore("30");
            attribute.setProjectAssignedDate("2017-06-06");
            attribute.setProjectAssignment("Project P1 and p2");
            attribute.setProjectSubmitDate("2017-06-10");
            attribute.setProjectSubmitStatus("Active");
            attribute.setProjectMarks("40");
            // Files are attached only when an uploaded link exists.
            if(FILE_LINK != null)
                attribute.setFiles(FilesList);

        } else
            Utility.showSnackBar(txt_Cancel, App_Constants.NO_INTERNET);

    }



    //POST ASSIGNMENT FROM TEACHER TO SINGLE STUDENT
    private void postAssignmentWSForSingleStudent() {

      // Logs when the method is entered.
      Log.e("ContentValues", "postAssignmentWSForSingleStudent: CALLED::::" );

        // Always attaches one file entry with a constant path, whether or not a file was picked.
        ArrayList<files> FilesList = new ArrayList<>();
        FilesList.clear();
        files filesObj = new files();
        filesObj.setFilePath("http://dev.api.school.example/schoolapp/images//e277e66a-109f-44d8-b13d-69c8702648b5.png");
        FilesList.add(0,filesObj);

        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            Attribute attribute = new Attribute();
            // Only the school, class, grade, teacher details and title come from the screen and
            // storage; the student id, subject, dates and scores are constants.
            attribute.setSchoolId(tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID));
            attribute.setSchoolYear(txt_Date.getText().toString().split("\\s+")[2]);
            attribute.setClassId(txt_Section.getText().toString().split("\\s+")[3]);
            attribute.setGradeId(txt_Grade.getText().toString().split("\\s+")[1]);
            attribute.setStudentId("1234");
            attribute.setTeacherName(tinyDB.getString(App_Constants.PREFS_USER_FIRSTNAME) + " " + tinyDB.getString(App_Constants.PREFS_USER_LASTNAME));
            attribute.setSubjectName("Math");
            attribute.setTeacherEmailId(tinyDB.getString(App_Constants.PREFS_USER_EMAIL));
            attribute.setTeacherMobileNo(tinyDB.getString(App_Constants.PREFS_USER_PHONE_NUMBER));
            attribute.setSubjectStartTime("9:30");
            attribute.setSubjectEndTime("11:00");
            attribute.setHomeWorkAssignment(et_AssignmentTitle.getText().toString());
            attribute.setHwAssignedDate("2017-06-06");
            attribute.setHwSubmitDate("2017-06-12");
            attribute.setHwSubmitStatus("Active");
            attribute.setHwScore("30");
            attribute.setProjectAssignedDate("2017-06-06");
            attribute.setProjectAssignment("Project P1 and p2");
            attribute.setProjectSubmitDate("2017-06-10");
            attribute.setProjectSubmitStatus("Active");
            attribute.setProjectMarks("40");
            attribute.setFiles(FilesList);

        } else
            Utility.showSnackBar(txt_Cancel, App_Constants.NO_INTERNET);

    }



    //POST ASSIGNMENT FROM TEACHER TO MULTIPLE STUDENTS
    private void postAssignmentWSForMultipleStudent(String selectDate) {

        // The log text names the single-student method even though this is the multiple-student
        // method.
        Log.e("ContentValues", "postAssignmentWSForSingleStudent: CALLED::::" );
        // Holds the uploaded link as the only entry when FILE_LINK is set, and stays empty
        // otherwise.
        ArrayList<files> FilesList = new ArrayList<>();
        if(FILE_LINK != null) {
            FilesList.clear();
            files filesObj = new files();
            filesObj.setFilePath(FILE_LINK);
            FilesList.add(0,filesObj);
        }

        ArrayList<String> selectedStudentIds = new ArrayList<>();

        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");

            // Group mode is recognised by both the student list and the group title being visible;
            // only then is the selection filtered by the checkboxes.
            if (rv_Students.getVisibility() == View.VISIBLE && txt_GroupTitle.getVisibility() == View.VISIBLE) {

                for (int i = 0; i < studentList.size(); i++) {

                    // Unboxes the map value, so every student in studentList needs an isChecked
                    // entry here or this throws a NullPointerException.
                    if (isChecked.get(studentList.get(i).getStudentId())) {

                        selectedStudentIds.add(studentList.get(i).getStudentId());

                    }
                }
            } else {
                // In whole-class mode, every loaded student's id is sent, regardless of any
                // checks.
                for (int i = 0; i < studentList.size(); i++) {
                    selectedStudentIds.add(studentList.get(i).getStudentId());
                }
            }

            Attribute attribute = new Attribute();

            attribute.setTeacherId(tinyDB.getString("id"));
            attribute.setSchoolId(tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID));
            attribute.setSchoolYear(txt_Date.getText().toString().split("\\s+")[2]);
            attribute.setClassId(txt_Section.getText().toString().split("\\s+")[3]);//Class / Section A
            attribute.setGradeId(txt_Grade.getText().toString().split("\\s+")[1]);
            attribute.setTeacherName(tinyDB.getString(App_Constants.PREFS_USER_FIRSTNAME) + " " + tinyDB.getString(App_Constants.PREFS_USER_LASTNAME));
            // The chosen ids travel in the attribute's student list, so an empty studentList
            // yields an empty recipient list.
            attribute.setStudentList(selectedStudentIds);
            attribute.setSubjectName(txt_subject.getText().toString());
            attribute.setTeacherEmailId(tinyDB.getString(App_Constants.PREFS_USER_EMAIL));
            attribute.setTeacherMobileNo(tinyDB.getString(App_Constants.PREFS_USER_PHONE_NUMBER));
            attribute.setSubjectStartTime("10:00");
            attribute.setSubjectEndTime("11:00");
            attribute.setHomeWorkAssignment(et_AssignmentTitle.getText().toString());
            // Assigned and submit dates are both the chosen day, already converted to "yyyy-MM-dd"
            // by the caller.
            attribute.setHwAssignedDate(selectDate);
            attribute.setHwSubmitDate(selectDate);
            // Status and score here are constants, and the project fields are sent as empty
            // strings.
            attribute.setHwSubmitStatus("true");
            attribute.setHwScore("10");
            attribute.setProjectAssignedDate("");
            attribute.setProjectAssignment("");
            attribute.setProjectSubmitDate("");
            attribute.setProjectSubmitStatus("");
            attribute.setProjectMarks("");

            // As in the whole-class post, the file is attached only once an upload has stored its
            // link.
            if(FILE_LINK != null) {
                attribute.setFiles(FilesList);
            }


            Log.e("ContentValues", "postAssignmentWSForMultipleStudent: INPUT:::"+attribute );

        } else
            Utility.showSnackBar(txt_Cancel, App_Constants.NO_INTERNET);

    }



    // GET PREVIOUS HOME WORK DETAIL OF TEACHER ASSIGNMENT
    private void mGetPreviousHomeWorkDetail(String startDate, String endDate) {
        // Offline, a snackbar on the title field is shown and no parameters are read.
        if (Utility.isConnected(getActivity())) {

            Utility.showProgress(getActivity(), "Loading");

            String schoolId = tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            String teacherid = tinyDB.getString("id");
            // Reads the same label tokens as the other requests, plus the subject label as shown.
            String gradeid = txt_Grade.getText().toString().split("\\s+")[1];
            String classid = txt_Section.getText().toString().split("\\s+")[3];//Class / Section A
            String schoolYear = txt_Date.getText().toString().split("\\s+")[2];
            String subjectName = txt_subject.getText().toString();

        } else
            Utility.showSnackBar(et_AssignmentTitle, App_Constants.NO_INTERNET);

    }

    //HANDLE PREVIOUS HOMEWORK RESPONSE
    private void onResponsePreviousHomeWork(GetPreviousHomeWork response, Exception err) {
        // Success is signalled by the status string "true", not by a boolean; a null response goes
        // to the no-response branch.
        if (response != null && response.getStatus().equals("true")) {
            Utility.showSnackBar(rv_PreviousHomeWork, response.getMessage());
            if (isGroup) {
                getPreviousHomeWorkBeen = response.getResult();
                // Sorts by the assigned-date strings in reverse; "yyyy-MM-dd" text orders the same
                // way as the dates, and comparing o2 against o1 puts the most recent first. Both
                // branches sort the same way and differ only in the adapter flag and the group
                // panel.
                Collections.sort(getPreviousHomeWorkBeen, new Comparator<GetPreviousHomeWork.GetPreviousHomeWorkBean>() {
                    @Override
                    public int compare(GetPreviousHomeWork.GetPreviousHomeWorkBean o1, GetPreviousHomeWork.GetPreviousHomeWorkBean o2) {
                        String s1 = o2.getHwAssignedDate();//to get the value in string format
                        String s2 = o1.getHwAssignedDate();//to get the value in string format
                        return s1.compareTo(s2);
                    }

                });
                // Group mode builds the adapter with the flag false and shows the student group
                // panel.
                previousHomeworkAdp = new PreviousHomeworkAdp(getActivity(), (int) (width / 1.4), (int) (height / 3.8), false, getPreviousHomeWorkBeen);
                rv_PreviousHomeWork.setAdapter(previousHomeworkAdp);
                linear_StudentGroup.setVisibility(View.VISIBLE);
            } else {
                getPreviousHomeWorkBeen = response.getResult();
                Collections.sort(getPreviousHomeWorkBeen, new Comparator<GetPreviousHomeWork.GetPreviousHomeWorkBean>() {
                    @Override
                    public int compare(GetPreviousHomeWork.GetPreviousHomeWorkBean o1, GetPreviousHomeWork.GetPreviousHomeWorkBean o2) {
                        String s1 = o2.getHwAssignedDate();//to get the value in string format
                        String s2 = o1.getHwAssignedDate();//to get the value in string format
                        return s1.compareTo(s2);
                    }

                });
                // Class mode uses the flag true and hides the group panel.
                previousHomeworkAdp = new PreviousHomeworkAdp(getActivity(), (int) (width / 1.4), (int) (height / 3.8), true, getPreviousHomeWorkBeen);
                rv_PreviousHomeWork.setAdapter(previousHomeworkAdp);
                linear_StudentGroup.setVisibility(View.GONE);
            }

        } else {
            // Only the exact message "Auth token is expired" triggers a refresh; refreshAPI is set
            // first so that, after the refresh succeeds, mRecallWebService reruns this fetch.
            if (response != null && response.getStatus().equals("false") && response.getMessage().equals("Auth token is expired")) {
                refreshAPI = 18;
                mTokenRefresh();
            }else{
                if(response != null) {
                    // Any other failure with a body shows the no-homework text and the server's
                    // message.
                    txt_pre_hw_nodata.setVisibility(View.VISIBLE);
                    Utility.showSnackBar(rv_PreviousHomeWork, response.getMessage());
                }else{
                    // Without any response, the generic no-response text is shown.
                    Utility.showSnackBar(rv_PreviousHomeWork, App_Constants.NO_REPONSE);
                }
            }
        }
    }

    //RESET ASSIGNMENT FORM WHEN FRAGMENT IS SHOWN AGAIN
    @Override
    public void onHiddenChanged(boolean hidden) {

        // Runs only when the fragment becomes visible again and clears the previous assignment:
        // link, file name, selections and title.
        if (hidden == false) {
            txt_pre_hw_nodata.setVisibility(View.GONE);
            FILE_LINK = null;
            txt_file_name.setText("");

          // Rebuilds the selection map so each current student maps to false, which keeps the
          // later unboxing lookups from hitting missing keys.
          isChecked.clear();
            for(StudentList student : studentList) {
                isChecked.put(student.getStudentId(), false);
            }
            // Reattaching the adapters makes both lists rebind, so the cleared checks show.
            rv_Students.setAdapter(adapter);
            rv_PreviousHomeWork.setAdapter(previousHomeworkAdp);
            et_AssignmentTitle.setText("");

        }

        super.onHiddenChanged(hidden);
    }


    //SET FRAGMENT LISTENER
    @Override
    public void onAttach(Context context) {
        // The host context must implement FragmentListeners, otherwise the cast throws
        // ClassCastException during attach.
        super.onAttach(context);
        fragmentListener = (FragmentListeners) context;
        // Reports the homework fragment id to the host as soon as it attaches.
        fragmentListener.onFragmentAttach(BaseActivity.FRAGMENT_HOMEWORK);
    }

    //REMOVE FRAGMENT LISTENER
    @Override
    public void onDetach() {
        super.onDetach();
        // Hands back the same fragment id together with the flowParentId read from the arguments.
        fragmentListener.onFragmentDetach(BaseActivity.FRAGMENT_HOMEWORK, this.flowParentId);
    }

    //CLICK LISTENER OF CONTROLES
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (v.getId()) {

            case R.id.iv_AttachFile:

                selectFile();
                break;

            case R.id.date_Linear:

                // Opens the shared date picker, which writes into txt_Date; it is passed "d MMM
                // yyyy", the pattern that the Assign and previous-homework paths parse the label
                // with.
                Utility.setDateTimeField(getActivity(), this.txt_Date, "d MMM yyyy", true, System.currentTimeMillis() - 1000);

                break;

            case R.id.iv_Send:

                // The send icon only reloads the student list for the current grade and section
                // labels.
                getStudentList();

                break;

            case R.id.linear_Grade:

                // Option 0 is grade, 1 is section and 2 is subject; showPopup_to_Select_Option
                // picks the adapter by this number.
                showPopup_to_Select_Option(getActivity(), 0, txt_Grade);

                break;

            case R.id.linear_Section:


                showPopup_to_Select_Option(getActivity(), 1, txt_Section);

                break;

            case R.id.linear_subject:
                showPopup_to_Select_Option(getActivity(), 2, txt_subject);

                break;

            case R.id.txt_Class:

                // In form mode, switching to Class hides the group panel. In list mode, it
                // rebuilds the homework adapter with flag true over the current results.
                isGroup = false;
                if (linear_Assignment.getVisibility() == View.VISIBLE) {
                    txt_GroupTitle.setVisibility(View.INVISIBLE);
                    linear_StudentGroup.setVisibility(View.GONE);
                } else {
                    previousHomeworkAdp = new PreviousHomeworkAdp(getActivity(), (int) (width / 1.4), (int) (height / 3.8), true, getPreviousHomeWorkBeen);
                    previousHomeworkAdp.notifyDataSetChanged();
                    rv_PreviousHomeWork.setAdapter(previousHomeworkAdp);
                }
                txt_Class.setBackgroundColor(Color.parseColor("#227FC2"));
                txt_Class.setTextColor(Color.parseColor("#F2F2F2"));
                txt_Group.setBackgroundColor(Color.parseColor("#F2F2F2"));
                txt_Group.setTextColor(Color.parseColor("#333332"));

                break;

            // Mirror of the Class case: sets group mode, shows the panel in form mode, or rebuilds
            // the list with flag false, and swaps the two tab colours.
            case R.id.txt_Group:

                isGroup = true;

                if (linear_Assignment.getVisibility() == View.VISIBLE) {
                    txt_GroupTitle.setVisibility(View.VISIBLE);
                    linear_StudentGroup.setVisibility(View.VISIBLE);
                } else {
                    previousHomeworkAdp = new PreviousHomeworkAdp(getActivity(), (int) (width / 1.4), (int) (height / 3.8), false, getPreviousHomeWorkBeen);
                    previousHomeworkAdp.notifyDataSetChanged();
                    rv_PreviousHomeWork.setAdapter(previousHomeworkAdp);
                }

                txt_Class.setBackgroundColor(Color.parseColor("#F2F2F2"));
                txt_Class.setTextColor(Color.parseColor("#333332"));
                txt_Group.setBackgroundColor(Color.parseColor("#227FC2"));
                txt_Group.setTextColor(Color.parseColor("#F2F2F2"));

                break;


            case R.id.txt_ShowPreviousHomework:

                // Hides the empty text and clears the adapter before deciding which view to show,
                // so stale results are not left on screen.
                txt_pre_hw_nodata.setVisibility(View.GONE);
                previousHomeworkAdp.clear();
                // The end date is the shown date as "yyyy-MM-dd", and the start date is 15 days
                // before it, so the fetch covers a trailing 15-day window.
                String endDate = DateFunction.ConvertDate(txt_Date.getText().toString(), "d MMM yyyy", "yyyy-MM-dd");
                String startDate =DateFunction.get15DayBeforeDate(endDate);
                Log.e("ContentValues", "onClick: Start Date  "+startDate );
                // Flipped on every tap; it is read below to decide whether the group title may
                // show.
                isShowPreviousHomework = !isShowPreviousHomework;

                // The form's visibility decides the direction: a visible form switches to the list
                // and starts the fetch, and a hidden form switches back without any request.
                if (linear_Assignment.getVisibility() == View.VISIBLE) {
                    linear_Assignment.setVisibility(View.GONE);
                    rv_PreviousHomeWork.setVisibility(View.VISIBLE);
                    //Change Previous Homework button text
                    ((GradientDrawable) txt_ShowPreviousHomework.getBackground()).setColor(Color.parseColor("#227FC2"));
                    txt_ShowPreviousHomework.setText("Close Previous Homework");
                    txt_ShowPreviousHomework.setTextColor(Color.parseColor("#FFFFFF"));
                    mGetPreviousHomeWorkDetail(startDate, endDate);
                } else {
                    linear_Assignment.setVisibility(View.VISIBLE);
                    rv_PreviousHomeWork.setVisibility(View.GONE);
                    //Change Previous Homework button text
                    ((GradientDrawable) txt_ShowPreviousHomework.getBackground()).setColor(Color.parseColor("#F2F2F2"));
                    txt_ShowPreviousHomework.setText("Show Previous Homework");
                    txt_ShowPreviousHomework.setTextColor(Color.parseColor("#227FC2"));
                }

                // While the list is showing, the group title is hidden; when returning to the
                // form, it follows isGroup again.
                if (isShowPreviousHomework) {
                    if (txt_GroupTitle.getVisibility()==View.VISIBLE)
                        txt_GroupTitle.setVisibility(View.INVISIBLE);
                }else{
                    if(isGroup)
                        txt_GroupTitle.setVisibility(View.VISIBLE);
                    else
                        txt_GroupTitle.setVisibility(View.INVISIBLE);
                }

                break;

            case R.id.iv_SpeechToText:

                promptSpeechInput();

                break;

            case R.id.txt_Assign:

                Utility.hideKeyboard(getActivity());

                // Reads the date label and converts it from "d MMM yyyy" to "yyyy-MM-dd" before
                // comparing it with today.
                String selectDate = txt_Date.getText().toString();

                // Convert the displayed date to the service format "yyyy-MM-dd"
                selectDate = DateFunction.ConvertDate(selectDate, "d MMM yyyy", "yyyy-MM-dd");

                // Only a result of 0, the same day as today, lets the assignment proceed; any
                // other date shows the "select today" snackbar.
                int compare = DateFunction.compareDateWithTodayDate(selectDate);

                if (compare == 0) {

                    final String finalSelectDate = selectDate;
                    // The checks below run 500 ms later on a Handler, after the keyboard hide has
                    // been requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // A blank or whitespace-only title stops here with a field error. In
                            // group mode, at least one checked student is required; otherwise the
                            // post goes ahead directly.
                            if (et_AssignmentTitle.getText().toString().trim().equals(""))
                                et_AssignmentTitle.setError("Enter assignment title");
                            else if (rv_Students.getVisibility()==View.VISIBLE && txt_GroupTitle.getVisibility()==View.VISIBLE) {
                                // getSelectStudentCount returns only 1 or 0, so this checks
                                // whether any student is checked, not how many.
                                if (getSelectStudentCount() != 0) {

                                    postOrUploadAssignment(finalSelectDate);

                                } else {
                                    Utility.showSnackBar(et_AssignmentTitle, "Please select student");
                                }
                            }
                            else
                                postOrUploadAssignment(finalSelectDate);

                        }
                    }, 500);



                } else {
                    // Any chosen date other than today is refused here.
                    Utility.showSnackBar(et_AssignmentTitle, "Please select the today date");
                }

                break;

            case R.id.txt_Cancel:

                Utility.hideKeyboard(getActivity());
                // After 500 ms, clears the file link and name, resets every student's check to
                // false, reattaches both adapters so they redraw, and empties the title.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        FILE_LINK = null;
                        txt_file_name.setText("");

                        isChecked.clear();
                        for(StudentList student : studentList) {
                            isChecked.put(student.getStudentId(), false);
                        }
                        rv_Students.setAdapter(adapter);
                        rv_PreviousHomeWork.setAdapter(previousHomeworkAdp);
                        et_AssignmentTitle.setText("");

                    }
                }, 500);


                break;

            case R.id.txt_show_more:

                // Enables scrolling on the student strip and hides the control, so it works once
                // per view lifetime.
                linearLayoutManagerForStudents.setScrollEnabled(true);
                txt_show_more.setVisibility(View.GONE);

                break;


            case R.id.txt_file_name:

                // Opens whatever path text the file label holds, which onActivityResult sets to
                // the picked file's path.
                openFolder(txt_file_name.getText().toString());

                break;

        }

    }

    //UPLOAD THE PICKED FILE FIRST, THEN POST; OTHERWISE POST DIRECTLY
    private void postOrUploadAssignment(String selectDate) {
        // Uploads only when a picked file list exists, no link is stored yet and a file name is
        // shown. For example, after a successful upload FILE_LINK is set, so a second Assign posts
        // directly with the same link until a new pick, Cancel or re-show clears it.
        if (list != null && !list.isEmpty() && FILE_LINK == null && txt_file_name.getText().length() > 0)
            callFileUpload();
        else
            postAssignmentWSForMultipleStudent(selectDate);
    }

    //OPEN FILE FROM ITS PATH
    private  void openFolder(String filePath)
    {
        // Logs the path it was given.
        Log.e("ContentValues", "openFolder: "+filePath );
        File myFile = new File(filePath);
        // Converts the file path into a content Uri through FileProvider with a fixed authority,
        // which other apps can read once permission is granted below.
        Uri filePAth = FileProvider.getUriForFile(getActivity(), "com.example.c217.reddyteacherapp.provider",myFile);
        Log.e("ContentValues", "openFolder: FilePath "+filePAth );

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = "";
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        if (singleton.hasExtension(MimeTypeMap.getFileExtensionFromUrl(filePAth.toString())))
            type = singleton.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filePAth.toString()));
        else
            type = "*/*";


        Log.e("ContentValues", "openFolder: minme"+type );
        intent.setDataAndType(filePAth, type);
        // Grants the receiving app read access to the content Uri for this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Any failure to start a viewer, such as no matching app, shows a snackbar instead of
        // crashing.
        try{
            startActivity(intent);
        }
        catch (Exception e)
        {
            Utility.showSnackBar(et_AssignmentTitle,"No Application Found");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Routes by request code; for the file pick and speech codes, results other than RESULT_OK
        // leave the state unchanged.
        switch (requestCode) {
            case PICK_FILE_RESULT_CODE:
                if (Activity.RESULT_OK == resultCode) {
                    // Clears the old list before replacing the field with the newly returned list.
                    if (list != null)
                        list.clear();
                    // The picker returns its selection under the "ResultPickFILE" extra.
                    list = intent.getParcelableArrayListExtra("ResultPickFILE");
                    // A newly picked file has no upload link yet, so the next assign uploads it.
                    FILE_LINK = null;
                    // Writes each path into the label in turn, so with several files the last
                    // one's path is what stays shown and what postOrUploadAssignment sees.
                    for (NormalFile file : list) {
                        txt_file_name.setText(file.getPath());
                    }
                }
                break;

            case REQ_CODE_SPEECH_INPUT:

                // Requires both RESULT_OK and a non-null intent before reading the recognizer's
                // results.
                if (resultCode == Activity.RESULT_OK && null != intent) {

                    ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Takes only the first, top-ranked recognition result as the assignment title.
                    et_AssignmentTitle.setText(result.get(0));
                }

                break;

            case App_Constants.REQ_PICK_FILE_FOR_ASSIGNMENT:
                if (resultCode == Activity.RESULT_OK) {
                    // Logs the picked Uri's path and the path resolved through getRealPathFromURI;
                    // nothing else is stored for this request code.
                    Log.e("ContentValues", "onActivityResult:SELECTED FILE:::: "+intent.getData().getPath() );
                    Log.e("TAG", "path of image from gallery......******************........." + getRealPathFromURI(intent.getData(), getActivity()));

                } else
                    Utility.showToast(getActivity(), "File selection failed.");

                break;

        }

    }

    //UPLOAD ASSIGNMENT FILE TO GLOBAL STORAGE
    private void callFileUpload() {

        // Shows the progress indicator once for all uploads; the success callback hides it.
        Utility.showProgress(getActivity(), "Uploading...");

        // Starts one multipart upload per picked file; the picker is opened with MaxNumber 1, so
        // the list normally holds a single file.
        for (NormalFile file : list) {

        // Each upload sends the current auth token from TinyDB in the "authToken" header and the
        // file under the part name "file", at high priority.
        AndroidNetworking.upload(Web_Constants.HOST_URL+Web_Constants.FILE_UPLOAD_URL)
                .addMultipartFile("file", new File(file.getPath()))
                .addHeaders("authToken", tinyDB.getString(App_Constants.PREFS_USER_AUTH_TOKEN))
                .setTag("uploadTest")
                .setPriority(Priority.HIGH)
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                    }
                })
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                       // Sets the label back to the uploaded file's path before handling the
                       // reply.
                       txt_file_name.setText(file.getPath());
                        Log.e("File Upload Response", String.valueOf(response));
                        Utility.hideProgress();
                        Gson gson = new GsonBuilder().create();
                        // Gson maps the JSON reply onto FileUploadResponse, and mUpdateFileLink
                        // then decides whether to post.
                        FileUploadResponse uploadResponse = gson.fromJson(response.toString(),FileUploadResponse.class);
                        mUpdateFileLink(uploadResponse);
                    }

                    @Override
                    public void onError(ANError error) {
                        // Errors are only logged; no post follows a failed upload.
                        Log.e("File Upload Error", String.valueOf(error));
                    }
                });
        }
    }


    /**
     * On success, reads the date label again when the reply arrives, so a date changed during the
     * upload is the one posted. On failure, the server's message is shown and FILE_LINK stays
     * null.
     */
    private void mUpdateFileLink(FileUploadResponse response){

        // FILE_LINK must be stored before posting, because the post method attaches the file only
        // when FILE_LINK is non-null. The post is the same one onClick makes without a file.
        if(response.getStatus().equals("true")) {
            // The stored link makes the following post attach the file, and it also makes later
            // Assign taps skip the upload.
            FILE_LINK = response.getResult().getFilepath();
            String selectDate = txt_Date.getText().toString();
            // Converts the shown date to "yyyy-MM-dd", the same format the Assign click passes.
            selectDate = DateFunction.ConvertDate(selectDate, "d MMM yyyy", "yyyy-MM-dd");
            postAssignmentWSForMultipleStudent(selectDate);

        }else{
            Utility.showSnackBar(txt_Cancel, response.getMessage());
        }


    }

    /**
     * Opens a single-choice dialog listing grades, sections or subjects according to option, and
     * writes the pick into value_ToSet.
     */
    private void showPopup_to_Select_Option(Activity c, final int option, final TextView value_ToSet) {
        // All three adapters exist only when initGlobal found teacher data, so without them no
        // dialog opens.
        if (gradeAdp == null || classSectionAdp == null || subjectAdp == null)
            return;
        final Dialog dialog = new Dialog(c, R.style.datepickerCustom);
        // set_DialougfeParam sets the content view and shows the dialog, so the findViewById calls
        // below find the list and close icon.
        set_DialougfeParam(dialog);

        ListView listView = dialog.findViewById(R.id.lv_Filter);
        ImageView close_dialog = dialog.findViewById(R.id.iv_CloseDialog);


        // Single-choice mode, together with setItemChecked below, highlights the value the label
        // currently shows.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        switch (option) {

            case 0:
                listView.setAdapter(gradeAdp);
                // Looks up the current label text in the adapter to find the row to mark as
                // checked.
                listView.setItemChecked(gradeAdp.getIndexByProperty(txt_Grade.getText().toString()), true);

                break;

            case 1:
                listView.setAdapter(classSectionAdp);
                listView.setItemChecked(classSectionAdp.getIndexByProperty(txt_Section.getText().toString()), true);

                break;

            case 2:
                listView.setAdapter(subjectAdp);
                listView.setItemChecked(subjectAdp.getIndexByProperty(txt_subject.getText().toString()), true);

                break;

        }


        close_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // A row tap dismisses the dialog and writes the chosen value 500 ms later, using the
        // adapter that matches option.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        dialog.dismiss();

                        switch (option) {

                            case 0:
                                // The label receives the adapter's value for the row, with the
                                // same "Grade " or "Class / Section " prefix that the request
                                // parsers split on.
                                value_ToSet.setText(gradeAdp.getValueforPosition(position));

                                break;

                            case 1:
                                value_ToSet.setText(classSectionAdp.getValueforPosition(position));
                                break;

                            case 2:
                                value_ToSet.setText(subjectAdp.getValueforPosition(position));
                                break;

                        }
                    }
                }, 500);
            }
        });

    }

    /**
     * Configures and shows a dialog: no title, the search_option layout, half the screen width,
     * height wrapped to its content, and centred.
     */
    public void set_DialougfeParam(Dialog dialog) {
        dialog.setCancelable(true);
        // Android requires requestWindowFeature to be called before setContentView, so this order
        // must be kept.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_option);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        // Copies the window's current attributes first, so only width, height and gravity change.
        lp.copyFrom(window.getAttributes());

        // Half of the measured width; for example, 1080 pixels gives a 540-pixel dialog.
        lp.width = width / 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);

        dialog.show();
    }

    /**
     * A positive size shows the student list; zero or a negative size hides it and shows the
     * no-data text.
     */
    public void changeVisibility(int listSize) {

        if (listSize > 0) {
            txt_NoData.setVisibility(View.INVISIBLE);
            rv_Students.setVisibility(View.VISIBLE);
        } else {
            txt_NoData.setVisibility(View.VISIBLE);
            rv_Students.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Resolves a media Uri to a file path through the MediaStore DATA column, and falls back to
     * the Uri's own path.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        String path = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // managedQuery needs an Activity; a non-Activity context, a null cursor or a missing
            // column is caught by the empty catch, which leaves path null.
            Cursor cursor = ((Activity) context).managedQuery(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } catch (Exception e) {
        }

        // A null or empty result falls back to uri.getPath(), so the method returns a value even
        // when the query fails.
        if (path != null && path.length() > 0) {
            Log.e("ContentValues", "getRealPathFromURI: IF CALLED:::" );
            return path;
        }else{
            Log.e("ContentValues", "getRealPathFromURI: ELSE CALLED:::" );
            return uri.getPath();
        }

    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns the bytes as Base64; the DEFAULT flag
     * wraps the output with line breaks.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    //PROMPT FOR SPEECH TO TEXT
    private void promptSpeechInput() {
        // Asks the system recognizer for free-form speech in the device's default locale; the
        // reply arrives in onActivityResult under REQ_CODE_SPEECH_INPUT.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        // Devices without a speech recognizer throw ActivityNotFoundException, which is shown as a
        // toast.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(getActivity(),
                    getString(R.string.speech_not_supported));
        }
    }

    //CHECK STUDENT SELECTED OR NOT
    public int getSelectStudentCount() {
        // Returns 1 at the first checked student and 0 when none are checked; it unboxes each map
        // value, so every id needs an entry.
        for (StudentList student : studentList) {
            if(isChecked.get(student.getStudentId())) {
                return 1;
            }
        }
        return 0;
    }

    private void selectFile() {
        // The actions are matched by their label text, so renaming an option here means updating
        // the comparisons below.
        final CharSequence[] options = {"Pick Image", "Pick Document", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Upload File");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Pick Image")) {

                    Intent intent = new Intent(getActivity(), NormalFilePickActivity.class);
                    // Both picks limit the picker to one file and filter by the given suffixes,
                    // and both return under PICK_FILE_RESULT_CODE.
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("Suffix", new String[]{".png", ".jpg", ".jpeg"});
                    startActivityForResult(intent, PICK_FILE_RESULT_CODE);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                } else if (options[item].equals("Pick Document")) {

                    Intent intent = new Intent(getActivity(), NormalFilePickActivity.class);
                    intent.putExtra("MaxNumber", 1);
                    // The document suffixes are passed exactly as written; how they are matched is
                    // up to the picker activity.
                    intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf"});
                    startActivityForResult(intent, PICK_FILE_RESULT_CODE);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }



    //WEBSERVICE RECALL
    private void mRecallWebService() {
        // Reruns the request matching the code that the failing response stored; cases 10 and 12
        // reconvert the date label to "yyyy-MM-dd" first.
        switch (refreshAPI) {
            case 3:
                getStudentList();
                break;
            case 10:
                String selectDate = txt_Date.getText().toString();
                selectDate = DateFunction.ConvertDate(selectDate, "d MMM yyyy", "yyyy-MM-dd");
                postAssignmentWSForWholeClass(selectDate);
                break;
            case 11:
                postAssignmentWSForSingleStudent();
                break;
            case 12:
                String selectDate1 = txt_Date.getText().toString();
                selectDate1 = DateFunction.ConvertDate(selectDate1, "d MMM yyyy", "yyyy-MM-dd");
                postAssignmentWSForMultipleStudent(selectDate1);
                break;
            // Here startDate holds the shown date and endDate the date 15 days before it, so
            // passing (endDate, startDate) gives the same window the toggle in onClick requests.
            case 18:
                String startDate = DateFunction.ConvertDate(txt_Date.getText().toString(), "d MMM yyyy", "yyyy-MM-dd");
                String endDate = DateFunction.get15DayBeforeDate(startDate);
                mGetPreviousHomeWorkDetail(endDate, startDate);

                break;

            default:
                break;
        }
    }


    //REFRESH TOKEN
    private void mTokenRefresh() {
        // Logs each refresh attempt; offline, a snackbar on the student list is shown instead.
        Log.e("ContentValues", "mTokenRefresh: " );
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");

            String schoolid = tinyDB.getString(App_Constants.PREFS_USER_EMAIL);
            String authtoken = tinyDB.getString(App_Constants.PREFS_USER_AUTH_TOKEN);
            // Replaces spaces with "%20" so the expiry string can be placed in a URL.
            String authtokenexpires = tinyDB.getString("authTokenExpires").replace(" ", "%20");

        } else
            Utility.showSnackBar(rv_Students, App_Constants.NO_INTERNET);
    }

    //TOKEN REFRESH
    private void onResponseTokenRefresh(GetNewToken response, Exception err) {
        // On success, stores the new token and expiry in TinyDB before rerunning the request, so
        // the rerun and later uploads read the new token.
        if (response != null && response.getStatus().equals("true")) {

            tinyDB.putString(App_Constants.PREFS_USER_AUTH_TOKEN, response.getAuthtoken());
            tinyDB.putString("authTokenExpires", response.getAuthtokenexpires());
            mRecallWebService();

        } else {
            // Any failure, including a null response, shows only the generic no-response message,
            // and the request is not rerun.
            Utility.showSnackBar(rv_Students, App_Constants.NO_REPONSE);
        }
    }
}
