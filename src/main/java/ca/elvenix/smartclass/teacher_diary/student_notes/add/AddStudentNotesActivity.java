/*
 * Lets a teacher write a note about one student and post it to the server as a STUDENT feedback
 * record. On start it fetches the teacher's schedule for today; the grade, class and subject
 * pickers are built from that schedule, and each is narrowed by the choice above it. Picking a
 * subject opens a dialog that loads the students of the chosen grade and class, and picks made
 * there reach onStudentSelected, which fills studentIdList and selectedStudent. Send needs a
 * message and a pick before addNotes posts the note and closes the screen with RESULT_OK. The
 * message can be typed, or dictated through the speech recognizer, whose text is appended.
 */
package ca.elvenix.smartclass.teacher_diary.student_notes.add;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.Listeners.OnStudentSelectedListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.CustomLinearLayoutManager;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.attendance.adapter.StudentListAdapter;
import ca.elvenix.smartclass.homework.adapter.StudentListDialogAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.FeedBackSaveUpdateResponse;
import ca.elvenix.smartclass.server.StudentListModel;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.smartclass.teacher_diary.FeedbackModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnStudentSelectedListener so the student dialog adapter can push each change of
 * selection back into this activity's state.
 */
public class AddStudentNotesActivity extends AppCompatActivity implements OnStudentSelectedListener {

    /**
     * Keys passed to show_drop_down_to_select_option to choose which list to build and which label
     * to set; they are compared with equals, so only these exact strings match.
     */
    public static final String SUBJECT = "subject";
    public static final String CLASS = "class";
    public static final String GRADE = "grade";
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Subject)
    RelativeLayout linearSubject;
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.txt_NoData)
    TextView txtNoData;
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.txt_show_more)
    TextView txtShowMore;
    @BindView(R.id.student_list_viewAnimator)
    ViewAnimator studentListViewAnimator;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.subject_img)
    ImageView subjectImg;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.iv_SpeechToText)
    ImageView ivSpeechToText;
    /**
     * The logged-in teacher record; when it is null at start the schedule is never requested, so
     * the pickers stay inert.
     */
    private CREDENTIAL.ResultBean entity;
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    /**
     * Schedule rows from the server, null until ApiCall succeeds; every picker builds its list
     * from these rows and does nothing while this is null or empty.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    private ListPopupWindow listPopupWindow;
    private StudentListAdapter studentListAdapter;
    private Call<StudentListModel> studentListCall;
    /**
     * The last student list fetched by the dialog; addNotes searches it to copy the chosen
     * student's name and picture into the note.
     */
    private List<StudentAcademicBean> studentListBeans;
    private StudentListDialogAdapter studentListDialogAdapter;
    private AlertDialog alertDialog;
    private ProgressDialog progressDiaog;
    private Call<FeedBackSaveUpdateResponse> sendfeedbackCall;
    /**
     * Server ids resolved from the chosen grade and class labels; they feed the student list
     * request and the posted note.
     */
    private String gradeId, classId;
    private Call<TeacherClassScheduleModel> call;
    /**
     * The latest selection reported by the dialog adapter, replaced as a whole on each callback;
     * Send refuses to post while it is empty.
     */
    List<String> studentIdList = new ArrayList<>();
    private CustomLinearLayoutManager linearLayoutManager;
    /**
     * Holds the single id posted by addNotes; it starts empty and changes only when a callback
     * reports exactly one student.
     */
    private String selectedStudent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_feedback);
        // Binding must follow setContentView so the @BindView fields resolve; setHeaderInfo and
        // Init both touch bound views.
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();

    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title is the teacher's school name and the subtitle is the create-feedback string,
        // wrapped in small tags so it renders smaller.
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.create_feedback) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void Init() {
        // add underline using span
        SpannableString content = new SpannableString(getString(R.string.view_edit));
        // The span runs from 0 to the full length, so the whole View/Edit label is underlined to
        // look like a link.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtEdit.setText(content);

        // The chosen-students row is horizontal with scrolling turned off through
        // CustomLinearLayoutManager.
        linearLayoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setScrollEnabled(false);
        rvStudents.setLayoutManager(linearLayoutManager);


        entity = SmartClassApp.getInstance().getTeacher();
        // Without a teacher record no request is made and teacherBeans stays null.
        if (entity != null) {
            ApiCall();
        }

    }

    /**
     * A new grade or class makes the chosen student stale: the posted id, the row that shows it
     * and the dialog adapter that Done and View/Edit read from start empty again.
     */
    private void clearChosenStudent() {
        studentIdList.clear();
        selectedStudent = "";
        studentListAdapter = null;
        studentListDialogAdapter = null;
        rvStudents.setAdapter(null);
        txtEdit.setVisibility(View.GONE);
        studentListViewAnimator.setDisplayedChild(2);
    }

    /*****************************************************************************
     * This method is used to catch the response of teacher courses from server
     *
     *******************************************************************************/
    private void ApiCall() {
        // Child 2 of the student area shows txtNoData with the hint to pick a grade and class;
        // child 1, the list of chosen students, is shown only after Done in the dialog.
        studentListViewAnimator.setDisplayedChild(2);
        txtNoData.setText(getString(R.string.select_grade_class_load_students));

        // Child 0 is shown while loading; every outcome below switches to child 1, so the form
        // appears even when the request fails.
        parentViewAnimator.setDisplayedChild(0);

        // The schedule is requested for today's short date together with the teacher's school,
        // school year and staff ids.
        String date = Utility.getshortCurrentDate();
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(
                date, entity.getSchoolId(),
                entity.getSchoolYear(),
                entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call1, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A false status means the server answered but declined; its message is
                        // shown and teacherBeans keeps its earlier value.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            parentViewAnimator.setDisplayedChild(1);
                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                        }
                    } else {
                        //Api Error
                        APIError error = APIError.parseError(response, AddStudentNotesActivity.this, "teacher_class_schedule");
                        Utility.error(AddStudentNotesActivity.this, error.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }

                } catch (Exception exp) {
                    Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                    exp.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }



            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // A canceled call ends silently; any other failure is reported as no connection.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(rvStudents, App_Constants.NO_INTERNET);
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });

    }


    /**
     * One handler serves all clickable views and dispatches on the view id.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_Section, R.id.linear_Subject, R.id.sendfeedback, R.id.txt_edit, R.id.iv_SpeechToText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_SpeechToText:

                promptSpeechInput();

                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.linear_Subject:
                show_drop_down_to_select_option(linearSubject, SUBJECT);
                break;

            case R.id.txt_edit:

                getStudentListDialog();
                break;
            case R.id.sendfeedback:
                // Checks run in order: an empty message first, then an empty selection; only
                // selectedStudent is posted, not the whole studentIdList.
                if (msg.getText().toString().isEmpty()) {
                    msg.setError(getString(R.string.enter_msg));
                } else if (studentIdList.size() == 0) {
                    Utility.showSnackBar(sendfeedback, getString(R.string.select_student));
                } else {
                    addNotes(selectedStudent);
                }
                break;
        }
    }


    /**
     * Starts the speech recognizer to dictate the message
     */

    private void promptSpeechInput() {
        // Free-form dictation in the device's default locale; the text returns in onActivityResult
        // under request code 369.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException exp) {
            Utility.showToast(this, getString(R.string.speech_not_supported));
        }
    }


    private void show_drop_down_to_select_option(RelativeLayout anchorView, final String which) {
        // When the schedule is not loaded or is empty, the method returns without a popup or a
        // message.
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(AddStudentNotesActivity.this);

            if (which.equals(GRADE)) {
                // The grade list is rebuilt on each tap as unique grade ids in schedule order; for
                // example, rows with grades 5, 6 and 5 give [5, 6].
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean teacherBean : teacherBeans) {
                    if (!gradeList.contains(teacherBean.getGradeId())) {
                        gradeList.add((teacherBean.getGradeId()));
                    }
                }
                if (gradeList.size() == 0)
                    Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                listPopupWindow.setAdapter(
                        new ArrayAdapter(
                                AddStudentNotesActivity.this,
                                R.layout.list_item,
                                gradeList));
            } else if (which.equals(CLASS)) {

                // The grade label still holding its placeholder text means no grade was chosen, so
                // the class popup is refused.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(AddStudentNotesActivity.this, getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    classList.clear();
                    for (TeacherClassScheduleModel.ResultBean teacherBean : teacherBeans) {
                        // Collects the sections whose grade matches the displayed grade text,
                        // skipping null sections and duplicates.
                        if (txtGrade.getText().toString().equals((teacherBean.getGradeId())) && teacherBean.getSectionId() != null) {
                            if (!classList.contains(teacherBean.getSectionId())) {
                                classList.add((teacherBean.getSectionId()));
                            }
                        }
                    }
                    if ((classList != null) && (classList.size() > 0)) {
                        // Sorts sections ignoring case, so "b", "A" and "c" become "A", "b" and
                        // "c"; the comparator returns 0 when either side is null.
                        Collections.sort(classList, new Comparator<String>() {
                            @Override
                            public int compare(String m1, String m2) {
                                if (m1 != null && m2 != null) {
                                    return (m1.compareToIgnoreCase(m2));
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }

                    if (classList.size() == 0)
                        Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();


                    listPopupWindow.setAdapter(
                            new ArrayAdapter(
                                    AddStudentNotesActivity.this,
                                    R.layout.list_item,
                                    classList));
                }

            } else if (which.equals(SUBJECT)) {
                // Subjects must match both the grade and class labels; when the class still shows
                // its placeholder, no row matches and the popup opens empty, with no toast.
                subjectList.clear();
                for (TeacherClassScheduleModel.ResultBean teacherBean : teacherBeans) {
                    if (txtGrade.getText().toString().equals(teacherBean.getGradeId()) && txtClass.getText().toString().equals((teacherBean.getSectionId()))) {
                        if (!subjectList.contains(teacherBean.getCourseName())) {
                            subjectList.add((teacherBean.getCourseName()));
                        }
                    }
                }

                listPopupWindow.setAdapter(
                        new ArrayAdapter(
                                AddStudentNotesActivity.this,
                                R.layout.list_item,
                                subjectList));
            }


            // The popup is anchored under the tapped row, sized to its content, and modal, so it
            // holds input until dismissed.
            listPopupWindow.setAnchorView(anchorView);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a grade resets only the class label to its placeholder; the subject
                    // label and classId keep their earlier values until a class is picked again.
                    if (which.equals(GRADE)) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        clearChosenStudent();

                        // SmartClassApp resolves the grade id from the schedule rows by the grade
                        // label.
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    } else if (which.equals(CLASS)) {
                        txtClass.setText(classList.get(position));
                        txtSubject.setText(getString(R.string.select_subject_label));
                        clearChosenStudent();
                        // The class id is resolved from both labels, because a section name alone
                        // can repeat across grades.
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());

                    } else if (which.equals(SUBJECT)) {
                        txtSubject.setText(subjectList.get(position));
                        // Choosing a subject opens the student dialog straight away, using the
                        // gradeId and classId set by the earlier picks.
                        getStudentListDialog();

                    }

                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        }
    }


    /**
     * Builds a dialog that cannot be canceled and loads students in onShow, so each opening
     * refetches the list for the current gradeId and classId. It is reached from the subject pick,
     * from View/Edit and from onReload.
     */
    private void getStudentListDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // This sizes the activity's own window; the dialog itself is sized after show, below.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        alert.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.raw_hw_student_list_dialog, null);
        alert.setView(view);

        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        TextView txtNoData = view.findViewById(R.id.txt_no_data);
        // Students are laid out in a grid of eight columns.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 8));
        // set positive button

        alert.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Done always installs a fresh row adapter, which clears the row; it is filled
                // only when a dialog adapter exists from this or an earlier successful load.
                studentListAdapter = new StudentListAdapter(AddStudentNotesActivity.this);
                rvStudents.setAdapter(studentListAdapter);
                if (studentListDialogAdapter != null) {
                    studentListViewAnimator.setVisibility(View.VISIBLE);
                    txtEdit.setVisibility(View.VISIBLE);
                    // The row gets the dialog adapter's selected students, and child 1 of the
                    // student area then shows them.
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                    studentListViewAnimator.setDisplayedChild(1);
                }
            }
        });

        // set negative button
        alert.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });


        alertDialog = alert.create();


        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // The request is made on show, so gradeId and classId are read at that moment;
                // either may still be null when no grade or class was picked.
                studentListCall = SmartClassApp.getInstance().getApi().getStudentList
                        (entity.getSchoolId(),
                                gradeId,
                                classId,
                                SmartClassApp.getInstance().getTeacher().
                                        getSchoolYear()
                        );


                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // A new adapter is made on each successful load, set to
                                    // single-choice mode, with this activity registered to receive
                                    // selections through onStudentSelected.
                                    studentListDialogAdapter = new StudentListDialogAdapter(AddStudentNotesActivity.this);
                                    recyclerview.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setSingleChoiceMode(true);
                                    studentListDialogAdapter.setOnStudentSelectedListener(AddStudentNotesActivity.this);
                                    // mark the students already shown as selected
                                    studentListBeans = response.body().getResult();

                                    // An empty or null result shows the no-data message in child 2
                                    // instead of the grid.
                                    if ((studentListBeans != null) && (studentListBeans.size() > 0)) {
                                        if ((studentListAdapter != null) && studentListAdapter.getItemCount() > 0) {
                                            // Pre-marks every fetched student whose id matches one
                                            // already shown in the row, so reopening through
                                            // View/Edit shows the earlier pick; for example, with
                                            // S2 in the row and S1, S2 and S3 fetched, only S2 is
                                            // flagged selected.
                                            for (StudentAcademicBean model : studentListBeans) {
                                                for (StudentAcademicBean m : studentListAdapter.getVisibleStudent()) {
                                                    if (model.getStudentId().equals(m.getStudentId())) {
                                                        model.setSelected(true);
                                                    }
                                                }
                                            }

                                            studentListDialogAdapter.addItem(studentListBeans);
                                        } else {
                                            // Passes the same list object that is stored in
                                            // studentListBeans, only without the pre-marking.
                                            studentListDialogAdapter.addItem(response.body().getResult());
                                        }


                                        // In the dialog, child 1 shows the grid and child 2 shows
                                        // txtNoData.
                                        viewAnimator.setDisplayedChild(1);
                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));
                                    }

                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(response.body().getMessage());
                                }
                            } else {


                                // The tag "student_grade_class" matches the onReload case that
                                // reopens this dialog; on an HTTP error the message is set and the
                                // dialog is dismissed if it is showing.
                                APIError error = APIError.parseError(response, AddStudentNotesActivity.this, "student_grade_class");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());

                                if ((alertDialog != null) && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }


                        } catch (Exception exp) {
                            // An exception while handling the response leaves the dialog open with
                            // a generic message.
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.somethingwrong));
                            exp.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentListModel> call, Throwable t) {
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(App_Constants.NO_INTERNET);
                            System.out.println(t.getMessage());
                        }
                    }
                });


            }
        });
        alertDialog.show();
        // The dialog width is set to 90 percent of the screen width, so 1080 pixels gives 972; the
        // height wraps the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
// Set alert dialog width equal to screen width 90%
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (alertDialog != null && alertDialog.getWindow() != null)
            alertDialog.getWindow().setLayout(width, height);


    }


    /*************************************************************
     * @param studentId This method is used to catch response data from server on feedback
     *****************************************************************/
    private void addNotes(String studentId) {

        // Blocks repeated taps while the request runs; the accepted-status, HTTP-error and
        // exception paths and the failure callback unlock the button again.
        sendfeedback.setClickable(false);
        Utility.lockButton(getApplicationContext(), sendfeedback, true);
        Utility.pd = null;

        Utility.showProgress(this, getString(R.string.processing));
        // Finds the record for the chosen id, ignoring case; the last match wins, and when nothing
        // matches, an empty bean supplies the name and picture fields.
        StudentAcademicBean model = new StudentAcademicBean();
        for (StudentAcademicBean studentAcademicBean : studentListBeans) {
            if (studentAcademicBean.getStudentId().equalsIgnoreCase(studentId)) {
                model = studentAcademicBean;
            }
        }

        FeedbackModel feedback = new FeedbackModel();
        feedback.setCreatedOn(SmartClassApp.getInstance().currentDateTime());
        feedback.setSectionId(classId);
        feedback.setGradeId(gradeId);
        feedback.setMessage(msg.getText().toString());
        feedback.setSchoolYear(SmartClassApp.getInstance().getTeacher().
                getSchoolYear());
        feedback.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());

        // The id is set only when the selection list is non-empty, which the Send check has
        // already ensured.
        if (studentIdList != null && studentIdList.size() > 0) {
            feedback.setStudentId(studentId);
        }

        feedback.setFirstName(model.getFirstName());
        feedback.setLastName(model.getLastName());
        feedback.setProfilePic(model.getProfilePic());

        feedback.setStaffId(SmartClassApp.getInstance().getTeacher().getStaffId());
        feedback.setStaffEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
        feedback.setSubjectName(txtSubject.getText().toString());
        // The staff name is the teacher's first name, a space, then the last name.
        feedback.setStaffName(SmartClassApp.getInstance().getTeacher().getFirstName() + " " +
                SmartClassApp.getInstance().getTeacher().getLastName());
        feedback.setStaffProfilePic(SmartClassApp.getInstance().getTeacher().getProfilePic());
        // The type STUDENT marks this as a note about a single student.
        feedback.setFeedbackType("STUDENT");


        sendfeedbackCall = SmartClassApp.getInstance().getApi().addFeedback(feedback);
        sendfeedbackCall.enqueue(new Callback<FeedBackSaveUpdateResponse>() {
            @Override
            public void onResponse(Call<FeedBackSaveUpdateResponse> call, Response<FeedBackSaveUpdateResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        // The progress dialog is hidden here and again in finally, so every
                        // response path clears it.
                        Utility.hideProgress();

                        if (response.body().isStatus()) {

                            sendfeedback.setClickable(true);
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            Utility.showToast(AddStudentNotesActivity.this, response.body().getMessage());
                            // On success the caller gets RESULT_OK and this screen closes.
                            setIntentData();

                        } else {
                            sendfeedback.setClickable(true);
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                        }
                    } else {
                        Utility.hideProgress();
                        sendfeedback.setClickable(true);
                        Utility.lockButton(getApplicationContext(), sendfeedback, false);
                        // The tag "add_feedback" lets onReload retry by simulating a Send tap,
                        // which reruns the checks.
                        APIError error = APIError.parseError(response, AddStudentNotesActivity.this, "add_feedback");
                        Utility.error(AddStudentNotesActivity.this, error.message());
                    }
                } catch (Exception exp) {
                    Utility.hideProgress();
                    sendfeedback.setClickable(true);
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                    exp.printStackTrace();
                } finally {
                    Utility.hideProgress();
                }

            }

            @Override
            public void onFailure(Call<FeedBackSaveUpdateResponse> call, Throwable t) {
                // Unlocks the button on any failure, including a canceled call; the progress
                // dialog and message are handled only for calls that were not canceled.
                Utility.lockButton(getApplicationContext(), sendfeedback, false);
                sendfeedback.setClickable(true);
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(rvStudents, App_Constants.NO_INTERNET);

                }
            }
        });
    }


    /**
     * Returns an empty intent with RESULT_OK, then closes through onBackPressed.
     */
    private void setIntentData() {
        setResult(RESULT_OK, new Intent());
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed, so it gets the same closing
            // animation as the back key.
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then applies the slide-in-from-left and slide-out-to-right transition
        // before the default back handling.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result under request code 285 carries an "api" tag naming the request to retry through
        // onReload.
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }

        } else if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK) {
            if (data != null) {
                // Only the first recognizer result is used; existing text is kept, with a space
                // between, so "hello" plus "world" gives "hello world".
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String enteredText = "";
                enteredText = msg.getText().toString();
                if (enteredText.isEmpty()) {
                    msg.setText(result.get(0));

                } else {
                    msg.setText(enteredText + " " + result.get(0));
                }

                // Moves the cursor to the end of the combined text.
                msg.setSelection(msg.getText().toString().length());



            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Maps the tags passed to APIError.parseError back to their retries: the schedule fetch, the
     * student dialog, or a simulated Send tap.
     */
    public void onReload(String api) {
        Log.e("OnReload", "Chat Screen");
        switch (api) {


            case "teacher_class_schedule": {
                ApiCall();

                break;
            }
            case "student_grade_class": {
                getStudentListDialog();
                break;
            }

            case "add_feedback": {
                sendfeedback.performClick();
                break;
            }

        }
    }


    @Override
    public void onStudentSelected(boolean value, List<String> studentIds) {
        Log.e("StUdentList", "" + studentIds.toString());
        studentIdList.clear();
        studentIdList.addAll(studentIds);
        // With zero or several entries, selectedStudent keeps its previous value.
        if (studentIds.size() == 1) {
            selectedStudent = studentIds.get(0);

        }


    }


}
