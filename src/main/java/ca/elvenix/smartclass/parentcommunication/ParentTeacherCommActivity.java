/*
 * Lets a teacher compose a titled message and open a communication with the parent of one chosen
 * student. On start it loads the teacher's class schedule for today. The grade and class dropdowns
 * are built from that schedule and fill gradeId and classId. Picking a class opens a student
 * picker dialog and, in parallel, loads the list of registered parents for that grade and section.
 * The picker reports its selection through onStudentSelected, which sets selectedStudent. The Done
 * button then builds an invitation request from the teacher, the student's primary contact and the
 * matching parent account, and on success broadcasts "updateCommList" and closes.
 */
package ca.elvenix.smartclass.parentcommunication;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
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
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.Listeners.OnStudentSelectedListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.CustomLinearLayoutManager;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.attendance.adapter.StudentListAdapter;
import ca.elvenix.smartclass.camera.CameraActivity;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.homework.adapter.StudentListDialogAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.InviteParentParams;
import ca.elvenix.smartclass.server.RegisteredParentsListModel;
import ca.elvenix.smartclass.server.ResetPasswordModelResponse;
import ca.elvenix.smartclass.server.SendCommunicationMessage;
import ca.elvenix.smartclass.server.SendInvitationResponse;
import ca.elvenix.smartclass.server.StudentListModel;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentTeacherCommActivity extends AppCompatActivity implements OnStudentSelectedListener {
    /**
     * GRADE and CLASS are passed as the `which` key to show_drop_down_to_select_option, and its
     * item listener checks the same key, so both must stay distinct.
     */
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    public static final String TIME = "time";
    public static final int UPDATE_MESSAGES_BROADCAST = 909;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_done)
    Button btn_done;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.student_list_viewAnimator)
    ViewAnimator studentListViewAnimator;
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.txt_NoData)
    TextView txtNoData;
    @BindView(R.id.txt_show_more)
    TextView txtShowMore;
    /**
     * In the dropdowns these lists hold raw grade and section ids, and the item listener indexes
     * them by popup position. They must therefore not change while a popup is showing.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();
    /**
     * Ids of students picked in the dialog, replaced on each selection callback; an empty list
     * blocks sending in the Done handler.
     */
    List<String> studentIdList = new ArrayList<>();
    StudentListAdapter studentListAdapter;
    Call<StudentListModel> studentListCall;
    Call<SendCommunicationMessage> sendCommMsgCall;
    ProgressDialog progressDialog;
    private StudentListDialogAdapter studentListDialogAdapter;
    private AlertDialog alertDialog;
    private String gradeId;
    private String classId;
    private FilesAdapter filesAdapter;
    /**
     * The student list last fetched for the picker dialog; onStudentSelected looks up
     * selectedStudent in it by id.
     */
    private List<StudentAcademicBean> studentListBeans;

    /**
     * Not read or written anywhere in this class.
     */
    List<StudentAcademicBean> studentResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_parent_teacher_comm);
        ButterKnife.bind(this);
        setHeaderInfo();
        // Init runs one second later on the main thread. Until then linearLayoutManager and entity
        // are still null, and no schedule request has started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Init();
            }
        }, 1000);
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The action bar's title is the logged-in teacher's school name, and its subtitle is a
        // small-text label parsed from HTML.
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.parent_teacher_comm) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Sets the "view/edit" link text to be underlined across its full length. It gives attachments
     * a vertical list and selected students a horizontal strip whose scrolling starts disabled.
     * The schedule is fetched only when a teacher is held by the app.
     */
    private void Init() {
        title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });
        SpannableString content = new SpannableString(getString(R.string.view_edit));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtEdit.setText(content);
        rvAttachments.setLayoutManager(new LinearLayoutManager(ParentTeacherCommActivity.this));
        // Kept as a field so the "show more" click can enable scrolling later.
        linearLayoutManager = new CustomLinearLayoutManager(ParentTeacherCommActivity.this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setScrollEnabled(false);
        rvStudents.setLayoutManager(linearLayoutManager);
        entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            ApiCall();
        }

    }

    /**
     * The schedule request, the logged-in teacher's credential record and the returned schedule
     * rows; teacherBeans stays null until a successful response, which makes both dropdowns do
     * nothing.
     */
    Call<TeacherClassScheduleModel> call;
    CREDENTIAL.ResultBean entity;
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;

    /**
     * Shows the "select grade and class" prompt in the student area and the first child of the
     * parent animator while the request runs. Every outcome, except a cancelled call, switches the
     * parent animator to child 1, so the form becomes usable even after an error.
     */
    private void ApiCall() {
        studentListViewAnimator.setDisplayedChild(2);
        txtNoData.setText(getString(R.string.select_grade_class_load_students));
        parentViewAnimator.setDisplayedChild(0);
        // The schedule is requested for today's short-format date, along with the teacher's
        // school, school year and staff id.
        String currentDate = Utility.getshortCurrentDate();
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(currentDate, entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A 2xx reply can still carry status false; its message is then shown in a
                        // snackbar and teacherBeans keeps its previous value.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            parentViewAnimator.setDisplayedChild(1);
                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                        }
                    } else {
                        // The "teacher_class_schedule" tag matches the case in onReload that
                        // repeats this request.
                        APIError errorMsg = APIError.parseError(response, ParentTeacherCommActivity.this, "teacher_class_schedule");
                        Utility.error(ParentTeacherCommActivity.this, errorMsg.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // A cancelled call is ignored silently; any other failure is reported as no
                // internet.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(rvStudents, App_Constants.NO_INTERNET);
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }

    /**
     * Builds labels of the form "Grade <id>" without duplicates and selects the first one. It then
     * recovers the id by splitting on a space, so "Grade 5" gives "5", and collects the sections
     * of that grade as "Class <id>" labels.
     */
    private void LoadStudentOnStartUp() {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            gradeList.clear();
            for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                if (!gradeList.contains("Grade " + bean.getGradeId()))
                    gradeList.add("Grade " + bean.getGradeId());
            }
            if (gradeList != null && gradeList.size() > 0) {
                txtGrade.setText(gradeList.get(0));
            }
            classList.clear();
            for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                // split(" ")[1] assumes the grade text has at least one space; if it had none,
                // index 1 would throw ArrayIndexOutOfBoundsException.
                if (txtGrade.getText().toString().split(" ")[1].equals(bean.getGradeId())) {
                    if (!classList.contains("Class " + bean.getSectionId())) {
                        classList.add("Class " + bean.getSectionId());
                    }
                }
            }
            if (classList != null && classList.size() > 0) {
                txtClass.setText(classList.get(0));
            }
            if (!txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label)) && !txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
            }
            parentViewAnimator.setDisplayedChild(1);
        }
    }

    @OnClick({R.id.btn_ellipsis, R.id.txt_show_more, R.id.txt_edit, R.id.linear_Grade, R.id.linear_Section, R.id.btn_done, R.id.btn_cancel, ca.elvenix.smartclass.R.id.iv_camera_AttachFile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hides the link and lets the horizontal student strip scroll.
            case R.id.txt_show_more:
                txtShowMore.setVisibility(View.GONE);
                linearLayoutManager.setScrollEnabled(true);
                break;
            case ca.elvenix.smartclass.R.id.iv_camera_AttachFile:
                // With the camera permission denied, it is requested under CAMERA_REQUEST_CODE
                // (501); otherwise CameraActivity starts for a result under CONTENT_REQUEST
                // (1337). Below Android M this case does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else {
                        Intent cameraIntent = new Intent(ParentTeacherCommActivity.this, CameraActivity.class);
                        startActivityForResult(cameraIntent, CONTENT_REQUEST);
                    }
                }
                break;
            case R.id.linear_Grade:
                // The popup is not opened while the activity is finishing, since it would attach
                // to a window that is going away.
                if (!isFinishing()) {
                    show_drop_down_to_select_option(linearGrade, GRADE);
                }
                break;
            case R.id.linear_Section:
                if (!isFinishing()) {
                    show_drop_down_to_select_option(linearSection, CLASS);
                }
                break;

            case R.id.btn_done:
                // Checks run in order: empty title, empty student selection, parents of the
                // section not loaded yet (the lookup is sent again); only when all pass is Done
                // disabled and the message sent, so a second tap cannot send again.
                if (title.getText().toString().isEmpty()) {
                    title.setError(getString(R.string.enter_title));
                } else if (studentIdList.size() == 0) {
                    Utility.showSnackBar(btn_done, getString(R.string.select_student));
                } else if (registeredParentsListModels == null) {
                    getShortListByGradeandSection();
                    Utility.showSnackBar(btn_done, getString(R.string.processing));
                } else {
                    btn_done.setClickable(false);
                    sendMessage();
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;

            // The view/edit link reopens the picker, which preselects the students already shown.
            case R.id.txt_edit:
                getStudentListDialog();
                break;
        }
    }

    ListPopupWindow listPopupWindow;

    /**
     * A new grade or section makes the chosen student stale: the posted id, the strip that shows
     * it and the dialog's pre-marks start empty again.
     */
    private void clearChosenStudent() {
        studentIdList.clear();
        selectedStudent = null;
        studentListAdapter = null;
        rvStudents.setAdapter(null);
        txtEdit.setVisibility(View.GONE);
        studentListViewAnimator.setDisplayedChild(2);
    }

    /**
     * Does nothing when no schedule rows are loaded. For GRADE it lists each distinct grade id
     * once, in schedule order; for rows with grades "3", "3", "4" the popup shows "3" and "4".
     */
    private void show_drop_down_to_select_option(RelativeLayout anchor, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(ParentTeacherCommActivity.this);
            if (which.equals(GRADE)) {
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeId())) {
                        gradeList.add(bean.getGradeId());
                    }
                }
                if (gradeList.size() == 0) {
                    Toast.makeText(ParentTeacherCommActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<String>(ParentTeacherCommActivity.this, R.layout.list_item, gradeList));
            } else if (which.equals(CLASS)) {
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(ParentTeacherCommActivity.this, getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    // The grade text holds a raw grade id here, because the grade popup writes ids
                    // without a prefix. Null section ids and duplicates are skipped.
                    if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                        if (bean.getSectionId() != null && !classList.contains(bean.getSectionId())) {
                            classList.add(bean.getSectionId());
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    // Sections are sorted case-insensitively, so "b" and "A" become "A", "b". If
                    // either value were null the comparator would return 0, though nulls are
                    // already filtered out above.
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            if (o1 != null && o2 != null) {
                                return o1.compareToIgnoreCase(o2);
                            }
                            return 0;
                        }
                    });
                }
                // An empty list still opens an empty popup after the toast.
                if (classList.size() == 0) {
                    Toast.makeText(ParentTeacherCommActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<String>(ParentTeacherCommActivity.this, R.layout.list_item, classList));
            }
            listPopupWindow.setAnchorView(anchor);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A modal popup takes touches outside it to dismiss itself instead of passing them on.
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a grade resets the class text to its label, so a class from the old
                    // grade cannot stay selected. gradeId is resolved from the schedule rows and
                    // the chosen text.
                    if (which.equals(GRADE)) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        clearChosenStudent();
                    } else if (which.equals(CLASS)) {
                        // Choosing a class resolves classId, then starts both the student picker
                        // and the parent lookup. The two requests run in parallel, and sendMessage
                        // relies on both results.
                        txtClass.setText(classList.get(position));
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        clearChosenStudent();
                        getStudentListDialog();
                        getShortListByGradeandSection();
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }

    /**
     * Fetches the registered parents of the chosen grade and section. The list is null until a
     * successful reply arrives; a reply with status false leaves it empty, and an error leaves it
     * null.
     */
    private void getShortListByGradeandSection() {
        if (registeredParentsCall != null) {
            registeredParentsCall.cancel();
        }
        registeredParentsListModels = null;
        registeredParentsCall = SmartClassApp.getInstance().getApi().getShortListByGradeandSection(gradeId, entity.getSchoolId(), classId);
        registeredParentsCall.enqueue(new Callback<ResetPasswordModelResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordModelResponse> call, Response<ResetPasswordModelResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The field is pointed at the new result, or an empty list if none.
                            registeredParentsListModels = response.body().getResult() != null ? response.body().getResult() : new ArrayList<RegisteredParentsListModel>();

                        } else {
                            registeredParentsListModels = new ArrayList<>();
                        }
                    } else {
                        Toast.makeText(ParentTeacherCommActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(ParentTeacherCommActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ResetPasswordModelResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(ParentTeacherCommActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private Call<ResetPasswordModelResponse> registeredParentsCall;

    /**
     * Builds the picker dialog. Its on-show listener requests the students for gradeId and classId
     * every time it is shown, so reopening it always reloads the list. The dialog cannot be
     * dismissed by touching outside it.
     */
    private void getStudentListDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        alertBuilder.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.raw_hw_student_list_dialog, null);
        alertBuilder.setView(view);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        final ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        final TextView txtNoData = view.findViewById(R.id.txt_no_data);
        // Students are shown four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(ParentTeacherCommActivity.this, 4));

        // Done replaces the main strip's adapter with a new one holding only the dialog's current
        // selection. If the list never loaded, studentListDialogAdapter stays null, so the strip
        // is left empty and hidden as before.
        alertBuilder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                studentListAdapter = new StudentListAdapter(ParentTeacherCommActivity.this);
                rvStudents.setAdapter(studentListAdapter);
                if (studentListDialogAdapter != null) {
                    studentListViewAnimator.setVisibility(View.VISIBLE);
                    txtEdit.setVisibility(View.VISIBLE);
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                    studentListViewAnimator.setDisplayedChild(1);
                }
            }
        });

        alertBuilder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        alertDialog = alertBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {

                studentListCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartClassApp.getInstance().getTeacher().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // A fresh adapter in single-choice mode is created on every
                                    // load. Its selection callback is this activity's
                                    // onStudentSelected.
                                    studentListDialogAdapter = new StudentListDialogAdapter(ParentTeacherCommActivity.this);
                                    recyclerView.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setSingleChoiceMode(true);
                                    studentListDialogAdapter.setOnStudentSelectedListener(ParentTeacherCommActivity.this);
                                    studentListBeans = response.body().getResult();
                                    if (studentListBeans != null && studentListBeans.size() > 0) {
                                        // Preselection runs only when the main strip already shows
                                        // students. Ids are compared exactly, and each loaded bean
                                        // is checked against every visible student.
                                        if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {
                                            // Pre-select students already shown in the main list
                                            for (StudentAcademicBean bean : studentListBeans) {
                                                for (StudentAcademicBean visibleStudent : studentListAdapter.getVisibleStudent()) {
                                                    if (bean.getStudentId().equals(visibleStudent.getStudentId()))
                                                        bean.setSelected(true);
                                                }
                                            }

                                            studentListDialogAdapter.addItem(studentListBeans);
                                        } else {
                                            studentListDialogAdapter.addItem(response.body().getResult());
                                        }

                                        viewAnimator.setDisplayedChild(1);
                                    } else {
                                        // Child 2 of the dialog's animator shows a message: here
                                        // an empty result, below a server message, an error text
                                        // or no internet.
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(response.body().getMessage());
                                }
                            } else {
                                // On an HTTP error the message is set and the dialog is then
                                // closed. The "student_grade_class" tag lets onReload open the
                                // picker again.
                                APIError errorMsg = APIError.parseError(response, ParentTeacherCommActivity.this, "student_grade_class");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(errorMsg.message());
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.somethingwrong));
                            e.printStackTrace();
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

        // The window size is set after show(), once the dialog's window exists. 90% of the screen
        // width is used, for example 1080 px wide gives 972 px.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);

        if (alertDialog != null && alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Invited participants sent with the request; each call of sendMessage replaces its content
     * with one bean.
     */
    List<ParticipantBean> inviteBeans = new ArrayList<>();
    /**
     * The registered parent accounts for the chosen grade and section, filled by
     * getShortListByGradeandSection and searched when sending.
     */
    private List<RegisteredParentsListModel> registeredParentsListModels = new ArrayList<>();

    /**
     * Builds a single-recipient invitation, commType "SINGLE", for the chosen grade and section,
     * with the title text as the invite message. The teacher is the sender and the selected
     * student's primary contact is the invited participant, both with status "INITIATED".
     */
    private void sendMessage() {
        btn_done.setClickable(false);
        // The shared pd field of Utility is cleared before showProgress is called.
        Utility.pd=null;
        Utility.showProgress(ParentTeacherCommActivity.this, getString(R.string.processing));
        InviteParentParams inviteParentParams = new InviteParentParams();
        inviteParentParams.setCommType("SINGLE");
        inviteParentParams.setCreationDate(Utility.getCurrentDate());
        inviteParentParams.setGradeId(gradeId);
        inviteParentParams.setSectionId(classId);
        if (teacherBeans != null && teacherBeans.size() > 0) {
            // subjectName is the course of the first schedule row whose staff id matches the
            // teacher's, compared case-insensitively. If none matches it keeps its earlier value,
            // and a null value is written as "null" by the concatenation below.
            for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                if (bean.getStaffId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getStaffId())) {
                    subjectName = bean.getCourseName();
                    break;
                }
            }
        }
        // The group name has the form <course>_<teacher first name>_<student first name>_<student
        // id>, with underscores as separators.
        inviteParentParams.setGroupName(subjectName + "_" + SmartClassApp.getInstance().getTeacher().getFirstName() + "_" + selectedStudent.getFirstName() + "_" + selectedStudent.getStudentId());
        inviteParentParams.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
        inviteParentParams.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
        inviteParentParams.setGroupTypes("TEACHERS");
        inviteParentParams.setInviteMessage(title.getText().toString());
        inviteParentParams.setDeleted(false);

        ParticipantBean sender = new ParticipantBean();
        sender.setProfileType(App_Constants.STAFF_PARTICIPENT);
        sender.setEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
        sender.setFirstName(SmartClassApp.getInstance().getTeacher().getFirstName());
        sender.setLastName(SmartClassApp.getInstance().getTeacher().getLastName());
        sender.setProfilePic(SmartClassApp.getInstance().getTeacher().getProfilePic());
        sender.setProfileId(SmartClassApp.getInstance().getTeacher().getStaffId());
        sender.setStatus("INITIATED");
        inviteParentParams.setFromConsumerId(sender);


        ParticipantBean bean = new ParticipantBean();
        // Each contact field is copied only when present; without a selected student or primary
        // contact, the bean has no contact fields and no profile type.
        if (selectedStudent != null && selectedStudent.getPrimaryContactInfo() != null) {
            if (selectedStudent.getPrimaryContactInfo().getEmailId() != null) {
                bean.setEmailId(selectedStudent.getPrimaryContactInfo().getEmailId());
            }
            if (selectedStudent.getPrimaryContactInfo().getFirstName() != null) {
                bean.setFirstName(selectedStudent.getPrimaryContactInfo().getFirstName());
            }
            if (selectedStudent.getPrimaryContactInfo().getLastName() != null) {
                bean.setLastName(selectedStudent.getPrimaryContactInfo().getLastName());
            }
            if (selectedStudent.getPrimaryContactInfo().getProfilePic() != null) {
                bean.setProfilePic(selectedStudent.getPrimaryContactInfo().getProfilePic());
            }
            bean.setProfileType(App_Constants.PARENT_PARTICIPENT);
        }
        // Link the registered parent account of the selected student
        if (registeredParentsListModels != null && registeredParentsListModels.size() > 0) {
            for (RegisteredParentsListModel model : registeredParentsListModels) {
                // The break leaves only the inner loop. If several parent records list the
                // student, the last one scanned sets the profile id; if none does, the profile id
                // is left unset.
                for (int i = 0; i < model.getKidsDetailsList().size(); i++) {
                    if (model.getKidsDetailsList().get(i).getStudentId().equalsIgnoreCase(selectedStudent.getStudentId())) {
                        bean.setProfileId(model.getUserId());
                        break;
                    }
                }
            }
        }
        bean.setStatus("INITIATED");

        inviteBeans.clear();
        inviteBeans.add(bean);
        inviteParentParams.setInvitedConsumerIds(inviteBeans);

        sendInviteApi = SmartClassApp.getInstance().getApi().registerGroupCommunication(inviteParentParams);

        sendInviteApi.enqueue(new Callback<SendInvitationResponse>() {
            @Override
            public void onResponse(Call<SendInvitationResponse> call, Response<SendInvitationResponse> response) {
                // The progress is hidden first, whatever the outcome.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Other screens listening locally for "updateCommList" can refresh
                            // their list before this one closes.
                            Intent i = new Intent("updateCommList");
                            LocalBroadcastManager.getInstance(ParentTeacherCommActivity.this).sendBroadcast(i);
                            Toast.makeText(ParentTeacherCommActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Utility.hideProgress();
                            btn_done.setClickable(true);
                            Toast.makeText(ParentTeacherCommActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        btn_done.setClickable(true);
                        // The "send_invitation_to_teacher" tag has no case in onReload, so a
                        // reload request with it does nothing there.
                        APIError error = APIError.parseError(response, ParentTeacherCommActivity.this, "send_invitation_to_teacher");
                        Utility.error(ParentTeacherCommActivity.this, error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    btn_done.setClickable(true);
                    e.printStackTrace();
                    Toast.makeText(ParentTeacherCommActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendInvitationResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    btn_done.setClickable(true);
                    Utility.error(ParentTeacherCommActivity.this, App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Returns RESULT_OK with an empty intent, then closes through onBackPressed.
     */
    private void setIntentData() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    /**
     * Works only on the activity's own progressDialog, not on the one shown through Utility.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        // A new dialog is created on each call and cannot be cancelled by the user.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is handled like the back key, so it uses the same slide animation.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish() is called before the slide-out animation is set, and the animation then applies
        // to this activity's exit.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    CustomLinearLayoutManager linearLayoutManager;

    /**
     * The request string is the tag passed to APIError.parseError. A matching case repeats that
     * step, and unknown tags are ignored.
     */
    public void onReload(String request) {
        Log.e("OnReload", "Chat Screen");
        switch (request) {
            case "teacher_class_schedule":
                ApiCall();
                break;
            case "student_grade_class":
                getStudentListDialog();
                break;
            case "send_comm_message":
                // Repeats the Done checks instead of calling sendMessage directly, so the
                // validation runs again.
                btn_done.performClick();
                break;
        }
    }

    boolean isSendMessageReload = false;

    private Handler mSendMessagehandler = new Handler();

    /**
     * True only between onResume and onPause; onStudentSelected ignores callbacks while it is
     * false.
     */
    boolean isVisible = false;

    @Override
    protected void onResume() {
        isVisible = true;
        super.onResume();

    }

    @Override
    protected void onPause() {
        isVisible = false;
        super.onPause();
    }

    @Override
    public void onStudentSelected(boolean isItemSelected, List<String> list) {
        if (isVisible) {
            Log.e("StUdentList", list.toString());
            studentIdList.clear();
            studentIdList.addAll(list);
            if (studentListBeans != null && studentListBeans.size() > 0 && studentIdList.size() > 0) {
                for (int i = 0; i < studentListBeans.size(); i++) {
                    if (studentListBeans.get(i).getStudentId().equalsIgnoreCase(studentIdList.get(0))) {
                        selectedStudent = studentListBeans.get(i);
                        break;
                    }
                }
            }
        }
    }

    private static final int REQUEST_CAMERA = 111;
    private static final int CONTENT_REQUEST = 1337;
    private static final int CAMERA_REQUEST_CODE = 501;
    private File output = null;
    private List<FilesBean> selectedFiles = new ArrayList<>();
    List<FilesBean> files = new ArrayList<>();

    /**
     * The item leaves the chosen files. The attachment area is hidden only once the files adapter
     * exists and reports no items.
     */
    public void removeUploadItem(FilesBean filesBean) {
        if (selectedFiles != null && selectedFiles.size() > 0) {
            selectedFiles.remove(filesBean);
        }
        if (filesAdapter != null && filesAdapter.getItemCount() == 0) {
            llAttachments.setVisibility(View.GONE);
        }
    }

    String picturePath;

    /**
     * Both sizes are the full default display in pixels, read fresh on every call.
     */
    public int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    StudentAcademicBean selectedStudent;
    String subjectName;
    private Call<SendInvitationResponse> sendInviteApi;

    // Keeps the scrolling parent from stealing touches while the note field is being touched
    @OnTouch(R.id.msg)
    boolean handleNoteFieldTouch(View view, MotionEvent motionEvent) {
        // The request goes to the grandparent view, the scrolling container above the field.
        view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        // Masking the action removes the pointer index bits, so ACTION_UP is matched whatever
        // pointer data it carries. Returning false lets the field still handle the touch itself.
        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.getParent().getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
