/*
 * Shows one student's submitted homework to a teacher. The teacher can rate it, score it, attach
 * review files, approve or reject it, open a feedback chat or book a meeting. The submission comes
 * either as a serialized bean in the launching intent, which Init renders, or as a notification id
 * and student id, which studentApiCall fetches before Notification renders the result; a local
 * push broadcast repeats that fetch. Both renderers fill the same views and file lists, and they
 * seed selectedFiles with reviewed files whose path contains a slash. Camera results append to
 * selectedFiles, and the rating and status buttons change entity in place.
 * UpdateSingleStudentHomeWork sends entity with selectedFiles and the typed score, and a
 * file-status broadcast passes download results to whichever file adapters exist.
 */
package ca.elvenix.smartclass.homework.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.CreateAppointmentActivity;
import ca.elvenix.smartclass.camera.MyFileCameraActivity;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.homework.adapter.NewFilesAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.GetSchoolCommunicationByIdResponse;
import ca.elvenix.smartclass.server.GetSingleStudentandTeactherCommunicationResponse;
import ca.elvenix.smartclass.server.InviteSingleStudentParams;
import ca.elvenix.smartclass.server.UpdateSingleSubmittedHomeworkResponse;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;
import ca.elvenix.smartclass.teachergroupchat.fragment.chat.T2TChatFragmentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAssigmentDetailsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys: ACTION and OBJECT are read by Init and are also put on the intent for
     * CreateAppointmentActivity, with VIEW as the action value.
     */
    public static final String ACTION = "action", OBJECT = "object", VIEW = "view",CHATOBJECT="chatobject";
    /**
     * Request codes matched in onActivityResult; CONTENT_REQUEST is the one used when launching
     * MyFileCameraActivity.
     */
    private static final int FILES_REQUEST = 1338, CONTENT_REQUEST = 1337;
    /**
     * The submission being shown and edited. The click handlers write the rating and status into
     * it, and UpdateSingleStudentHomeWork sends it to the server and then replaces it with the
     * server's copy.
     */
    SubmittedHomeworkDetailsbyTeacherBean entity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_title)
    TextView et_title;
    @BindView(R.id.txt_month)
    TextView txt_month;
    @BindView(R.id.txt_date_month)
    TextView txt_date_month;
    @BindView(R.id.txt_file_name)
    TextView txt_file_name;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.img_attachment)
    ImageView img_attachment;
    @BindView(R.id.rvReviewAttachments)
    RecyclerView rvReviewAttachments;
    @BindView(R.id.rvReviewedAttachments)
    RecyclerView rvReviewedAttachments;
    @BindView(R.id.rvStudentAttachments)
    RecyclerView rvStudentAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.llReviewAttachments)
    LinearLayout llReviewAttachments;
    @BindView(R.id.llStudentAttachments)
    LinearLayout llStudentAttachments;
    @BindView(R.id.txt_due_date)
    TextView txt_due_date;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_review_date)
    TextView txt_review_date;
    @BindView(R.id.txt_desc_value)
    WebView txtDescValue;
    @BindView(R.id.enter_marks)
    EditText enter_marks;
    @BindView(R.id.txt_student_Grade)
    TextView txt_student_Grade;
    @BindView(R.id.txt_stu_name)
    TextView txt_stu_name;
    @BindView(R.id.iv_camera_AttachFile)
    ImageView iv_camera_AttachFile;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.btn_reject)
    Button btn_reject;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_feedback)
    Button btn_feedback;
    @BindView(R.id.btn_meeting)
    Button btn_meeting;
    @BindView(R.id.chk_A)
    ImageView chk_A;
    @BindView(R.id.chk_B)
    ImageView chk_B;
    @BindView(R.id.chk_C)
    ImageView chk_C;
    @BindView(R.id.chk_D)
    ImageView chk_D;
    @BindView(R.id.txt_badge)
    TextView txt_badge;
    @BindView(R.id.fragment_layout)
    RelativeLayout fragment_layout;
    String action;
    /**
     * One NewFilesAdapter per read-only list: the student's submission, earlier review files and
     * the teacher's shared files. A field stays null until its section has at least one file, and
     * mFileReceiver checks for that.
     */
    private NewFilesAdapter filesStudentAdapter,filesReviewedAdapter, filesTeacherAdapter;
    /**
     * Adapter for the pending review attachments in rvReviewAttachments, rebuilt on every camera
     * result.
     */
    private FilesAdapter filesReviewAdapter;
    private List<FilesBean> teacherFiles = new ArrayList<>();
    private List<FilesBean> studentFiles = new ArrayList<>();
    private List<FilesBean> reviewedFiles = new ArrayList<>();
    /**
     * Review files sent with the next save or reject. They start as the slash-path reviewed files
     * from the loaded submission, and camera uploads are appended.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Only gradeName and className are filled in here, from intent extras in Init.
     */
    private String  gradeId, gradeName, classId, className,homeWorkType;
    private String id;
    /**
     * Chat details from the feedback call; its group id is copied into entity's conversation id,
     * both after that call and after a successful update.
     */
    InviteSingleStudentParams results;
    private Call<UpdateSingleSubmittedHomeworkResponse> updateSingleStudentHomeWork;
    private Call<UpdateSingleSubmittedHomeworkResponse> studentcall;
    private Call<GetSchoolCommunicationByIdResponse> call;
    private Call<GetSingleStudentandTeactherCommunicationResponse> StudentAssingmentchatcall;

    private String notificationId, studentId;
    private EventNotificationBean model;

    private List<SubmittedHomeworkDetailsbyTeacherBean> studentListBean = new ArrayList<>();

    private BroadcastReceiver mReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Fires on the homework push broadcast registered in onCreate and reloads the submission for
     * the notification and student ids it carries, replacing what is on screen.
     */
    private BroadcastReceiver mHomeworkDetailsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                notificationId = intent.getStringExtra("notificationId");
                studentId = intent.getStringExtra("studentId");
                studentApiCall(notificationId, studentId);
            } else {
                // The else branch runs only for a null intent; Init then re-renders from the
                // activity's own launching intent.
                Init();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_assigment_details);
        // Views must be bound before setHeaderInfo uses the toolbar and before any renderer
        // touches the bound fields.
        ButterKnife.bind(this);

        setHeaderInfo();

        // The three local receivers registered here are removed in onDestroy; the filter strings
        // must match the actions their senders use.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReloadReceiver, new IntentFilter("reload_reciver"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver, new IntentFilter("file_status_receiver"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mHomeworkDetailsReceiver, new IntentFilter("homework_submit_thread_push_notification_broadcast"));
        // Chooses the data source: a serialized bean under "object" is rendered at once. Without
        // one, a notification id triggers a server fetch. With neither, the screen stays empty.
        if (getIntent().getExtras() != null) {
            entity = (SubmittedHomeworkDetailsbyTeacherBean) getIntent().getSerializableExtra("object");
            if (entity != null) {
                Init();
            } else {
                notificationId = getIntent().getStringExtra("notificationId");
                studentId = getIntent().getStringExtra("studentId");
                if (notificationId != null) {
                    studentApiCall(notificationId, studentId);
                }
            }

        }

    }

    /**
     * Swaps the chat fragment into hw_chatfragment and adds the swap to the back stack. Arguments
     * naming the assignment mode and carrying the chat details are set only when result is
     * non-null, so a null result opens the fragment with no arguments.
     */
    public void initializeChatScreen(InviteSingleStudentParams result) {
        T2TChatFragmentInfo fragment = new T2TChatFragmentInfo();
        if (result != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ASSIGNMENT_FRAGMENT", "ASSIGNMENT_FRAGMENT");
            bundle.putSerializable("assignmentobject", result);
            fragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.hw_chatfragment, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * Toolbar title is the signed-in teacher's school name, and the subtitle is the screen label
     * wrapped in small-text HTML. The up arrow routes through onBackPressed so the exit animation
     * also applies there.
     */
    private void setHeaderInfo() {


        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_hw_details) + "</small>"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Renders the submission from the launching intent. Reading OBJECT again here overwrites
     * entity, so calls from the broadcast receiver show the intent's bean rather than a fetched
     * one.
     */
    private void Init() {
        if (getIntent().getExtras()!=null){
            entity = (SubmittedHomeworkDetailsbyTeacherBean) getIntent().getSerializableExtra(OBJECT);
            action = getIntent().getStringExtra(ACTION);
            gradeName = getIntent().getStringExtra("grade_name");
            className = getIntent().getStringExtra("class_name");
        }

        if (entity != null) {
            et_title.setText(entity.getTitle());
            // The assignment body is HTML rendered in a WebView with JavaScript on and an empty
            // base URL, so relative links inside it have no base to resolve against.
            txtDescValue.getSettings().setJavaScriptEnabled(true);
            txtDescValue.loadDataWithBaseURL("",entity.getHwAssignment(),"text/html","UTF-8","");
            id = entity.getId();
            // The assigned date is converted from yyyy-MM-dd to dd MMM yyyy, while the due date is
            // shown exactly as stored.
            txt_date.setText(DateFunction.ConvertDate(entity.getHwAssignedDate(), "yyyy-MM-dd", "dd MMM yyyy"));
            txt_due_date.setText(entity.getHwDueDate());
            // Pre-fills the score field, which UpdateSingleStudentHomeWork reads back into entity
            // before sending.
            enter_marks.setText(entity.getHwScore());
            txt_badge.setText(entity.getHwRating());
            // Name joins first and last names with a dot, and the grade line puts the class in
            // brackets; grade id 5 and class id B show as 5(B).
            txt_stu_name.setText(entity.getStudentDetails().getFirstName()+"."+entity.getStudentDetails().getLastName());
            txt_student_Grade.setText(entity.getStudentDetails().getGradeId()+"("+entity.getStudentDetails().getClassId()+")");
            // With no shared files the whole teacher attachment block is hidden; otherwise each
            // list gets a fresh adapter filled from a cleared copy, so re-rendering does not
            // duplicate rows.
            if (entity.getSharedFiles() != null && entity.getSharedFiles().size() > 0) {
                rvAttachments.setLayoutManager(new LinearLayoutManager(this));
                rvStudentAttachments.setLayoutManager(new LinearLayoutManager(this));
               filesTeacherAdapter = new NewFilesAdapter(StudentAssigmentDetailsActivity.this,true);
                rvAttachments.setAdapter(filesTeacherAdapter);

                teacherFiles.clear();
                if (entity.getSharedFiles() != null && entity.getSharedFiles().size() > 0 && entity.getSharedFiles() != null) {
                    teacherFiles.addAll(entity.getSharedFiles());

                    // Each file whose path has a slash and a creation time overwrites txt_month,
                    // so the last such file in the list sets the date shown.
                    for (FilesBean bean : entity.getSharedFiles()) {
                        if (bean.getFilePath().contains("/") && bean.getCreatedOn() != null) {
                            txt_month.setText(DateFunction.ConvertDate(bean.getCreatedOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
                        }
                    }
                }
                filesTeacherAdapter.addItem(teacherFiles);

            } else {
                llAttachments.setVisibility(View.GONE);
            }


            // Same pattern for the student's submitted files. Here the date goes to
            // txt_date_month, and the loop checks only for a slash in the path before converting
            // the creation time.
            if (entity.getSubmittedFiles() != null && entity.getSubmittedFiles().size() > 0) {
                rvStudentAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesStudentAdapter = new NewFilesAdapter(StudentAssigmentDetailsActivity.this,true,true);
                rvStudentAttachments.setAdapter(filesStudentAdapter);

                studentFiles.clear();
                if (entity.getSubmittedFiles() != null && entity.getSubmittedFiles().size() > 0) {
                    studentFiles.addAll(entity.getSubmittedFiles());

                    for (FilesBean bean : entity.getSubmittedFiles()) {
                        if (bean.getFilePath().contains("/")) {
                            txt_date_month.setText(DateFunction.ConvertDate(bean.getCreatedOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
                        }
                    }
                }
                filesStudentAdapter.addItem(studentFiles);

            } else {
                llStudentAttachments.setVisibility(View.GONE);
            }

            // Reviewed files feed two lists: slash-path files go into selectedFiles so a later
            // save sends them again, while every reviewed file goes into reviewedFiles for
            // display.
            if (entity.getReviewedFiles() != null && entity.getReviewedFiles().size() > 0) {

                for (FilesBean bean : entity.getReviewedFiles()) {
                    if (bean.getFilePath().contains("/")) {
                        selectedFiles.add(bean);
                    }
                }


                rvReviewedAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesReviewedAdapter = new NewFilesAdapter(StudentAssigmentDetailsActivity.this, true,true);
                rvReviewedAttachments.setAdapter(filesReviewedAdapter);

                reviewedFiles.clear();
                if (entity.getReviewedFiles() != null && entity.getReviewedFiles().size() > 0) {
                    reviewedFiles.addAll(entity.getReviewedFiles());

                    for (FilesBean bean : entity.getReviewedFiles()) {
                        if (bean.getFilePath().contains("/")) {
                            // The review date label appears only when at least one reviewed file
                            // has a slash path, and it takes the last such file's creation time.
                            txt_review_date.setVisibility(View.VISIBLE);
                            txt_review_date.setText(DateFunction.ConvertDate(bean.getCreatedOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
                        }

                    }
                }
                filesReviewedAdapter.addItem(reviewedFiles);

            } else {
                llReviewAttachments.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Renders a submission fetched by studentApiCall into the same views and lists that Init
     * fills. Unlike Init, it takes the bean as a parameter and never reads the launching intent.
     */
    private void Notification(final SubmittedHomeworkDetailsbyTeacherBean entity, String studentId) {

        if (entity != null) {

            et_title.setText(entity.getTitle());
            txtDescValue.getSettings().setJavaScriptEnabled(true);
            txtDescValue.loadDataWithBaseURL("",entity.getHwAssignment(),"text/html","UTF-8","");
            id = entity.getId();
            txt_date.setText(DateFunction.ConvertDate(entity.getHwAssignedDate(), "yyyy-MM-dd", "dd MMM yyyy"));
            txt_due_date.setText(entity.getHwDueDate());
            enter_marks.setText(entity.getHwScore());
            txt_badge.setText(entity.getHwRating());
            txt_stu_name.setText(entity.getStudentDetails().getFirstName()+"."+entity.getStudentDetails().getLastName());
            txt_student_Grade.setText(entity.getStudentDetails().getGradeId()+"("+entity.getStudentDetails().getClassId()+")");


            if (entity.getSharedFiles() != null && entity.getSharedFiles().size() > 0) {
                rvAttachments.setLayoutManager(new LinearLayoutManager(this));
                rvStudentAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesTeacherAdapter = new NewFilesAdapter(StudentAssigmentDetailsActivity.this,true);
                rvAttachments.setAdapter(filesTeacherAdapter);

                teacherFiles.clear();
                if (entity.getSharedFiles() != null && entity.getSharedFiles().size() > 0 && entity.getSharedFiles() != null) {
                    teacherFiles.addAll(entity.getSharedFiles());

                    for (FilesBean bean : entity.getSharedFiles()) {
                        if (bean.getFilePath().contains("/") && bean.getCreatedOn() != null) {
                            txt_month.setText(DateFunction.ConvertDate(bean.getCreatedOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
                        }
                    }
                }
                filesTeacherAdapter.addItem(teacherFiles);

            } else {
                llAttachments.setVisibility(View.GONE);
            }


            if (entity.getSubmittedFiles() != null && entity.getSubmittedFiles().size() > 0) {
                rvStudentAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesStudentAdapter = new NewFilesAdapter(StudentAssigmentDetailsActivity.this,true,true);
                rvStudentAttachments.setAdapter(filesStudentAdapter);

                studentFiles.clear();
                if (entity.getSubmittedFiles() != null && entity.getSubmittedFiles().size() > 0) {
                    studentFiles.addAll(entity.getSubmittedFiles());

                    for (FilesBean bean : entity.getSubmittedFiles()) {
                        if (bean.getFilePath().contains("/")) {
                            txt_date_month.setText(DateFunction.ConvertDate(bean.getCreatedOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
                        }
                    }
                }
                filesStudentAdapter.addItem(studentFiles);

            } else {
                llStudentAttachments.setVisibility(View.GONE);
            }

            // Drops entries equal, by FilesBean.equals, to the reviewed files of the previous
            // render, so a repeat fetch from a push broadcast does not add the same reviewed files
            // to selectedFiles twice.
            selectedFiles.removeAll(reviewedFiles);
            if (entity.getReviewedFiles() != null && entity.getReviewedFiles().size() > 0) {
                for (FilesBean bean : entity.getReviewedFiles()) {
                    if (bean.getFilePath().contains("/")) {
                        selectedFiles.add(bean);
                    }
                }
                // A new adapter is made on each render and the list is cleared before refilling,
                // so the reviewed section always reflects only the latest fetch.
                rvReviewedAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesReviewedAdapter = new NewFilesAdapter(StudentAssigmentDetailsActivity.this, true,true);
                rvReviewedAttachments.setAdapter(filesReviewedAdapter);

                reviewedFiles.clear();
                if (entity.getReviewedFiles() != null && entity.getReviewedFiles().size() > 0) {
                    reviewedFiles.addAll(entity.getReviewedFiles());

                    for (FilesBean bean : entity.getReviewedFiles()) {
                        if (bean.getFilePath().contains("/")) {
                            txt_review_date.setVisibility(View.VISIBLE);
                            txt_review_date.setText(DateFunction.ConvertDate(bean.getCreatedOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
                        }
                    }
                }
                filesReviewedAdapter.addItem(reviewedFiles);

            } else {
                llReviewAttachments.setVisibility(View.GONE);
            }

        }

    }


    /**
     * One handler for all buttons of the screen, bound by ButterKnife; the switch picks the action
     * by view id.
     */
    @OnClick({R.id.img_attachment, R.id.iv_camera_AttachFile, R.id.btn_save, R.id.btn_reject, R.id.btn_cancel, R.id.btn_feedback, R.id.btn_meeting,R.id.chk_A, R.id.chk_B, R.id.chk_C,
            R.id.chk_D})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The camera icon has no break and falls through, so it behaves the same as the
            // attachment icon.
            case R.id.iv_camera_AttachFile:

            case R.id.img_attachment:
                // Requests the camera permission if it is denied; otherwise opens the camera
                // screen, whose result comes back to onActivityResult under CONTENT_REQUEST.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, App_Constants.CAMERA_REQUEST_CODE);
                    } else {
                        startActivityForResult(new Intent(this, MyFileCameraActivity.class),CONTENT_REQUEST);
                    }
                }
                break;

            case R.id.btn_meeting:
                // Passes the current submission on to the appointment screen, which opens only
                // when entity is set.
                startCreateAppointmentActivity(entity);
                break;

            case R.id.btn_feedback:
                // Starts the chat lookup and shows the fragment container right away; the chat
                // fragment itself is added only once the lookup succeeds.
                studentAssingmentChatApiCall();
                fragment_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_save:
                // Approve and reject only set the status on entity before the shared update call,
                // so any rating and score chosen earlier are sent with it.
                if (entity != null){
                    entity.setHwSubmitStatus("APPROVED");
                }
                UpdateSingleStudentHomeWork();
                break;
            case R.id.btn_reject:
                if (entity != null){
                    entity.setHwSubmitStatus("REJECTED");
                }
                UpdateSingleStudentHomeWork();
                break;

            case R.id.btn_cancel:
                onBackPressed();
                break;
            // Each rating icon changes the badge text on screen and the rating on entity; nothing
            // reaches the server until save or reject.
            case R.id.chk_A:
                txt_badge.setText("EXCELLENT");
                if (entity != null){
                    entity.setHwRating("EXCELLENT");
                }
                break;
            case R.id.chk_B:
                txt_badge.setText("GOOD");
                if (entity != null){
                    entity.setHwRating("GOOD");
                }
                break;

            case R.id.chk_C:
                txt_badge.setText("FAIR");
                if (entity != null){
                    entity.setHwRating("FAIR");
                }
                break;
            case R.id.chk_D:
                txt_badge.setText("POOR");
                if (entity != null){
                    entity.setHwRating("POOR");
                }
                break;


        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * Sends the edited submission. Does nothing when entity is null. Utility.pd is cleared before
     * showProgress, which opens a new progress indicator for this request.
     */
    private void UpdateSingleStudentHomeWork(){
        if(entity!=null){
            Utility.pd = null;
            Utility.showProgress(this, getString(R.string.processing));
            // The reviewed files on entity are replaced only when selectedFiles has entries; an
            // empty list leaves the bean's own reviewed files as they were.
            if (selectedFiles!=null && selectedFiles.size()>0){
                entity.setReviewedFiles(selectedFiles);
            }
            // The score is read from the text field at send time, so edits made after loading are
            // included; empty text is sent as an empty string.
            entity.setHwScore(enter_marks.getText().toString());
            updateSingleStudentHomeWork = SmartClassApp.getInstance().getApi().updateSingleStudentHomeWork(entity);
            updateSingleStudentHomeWork.enqueue(new Callback<UpdateSingleSubmittedHomeworkResponse>() {
                @Override
                public void onResponse(Call<UpdateSingleSubmittedHomeworkResponse> call, Response<UpdateSingleSubmittedHomeworkResponse> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {

                             if (response.body().isStatus()) {

                                // On a true status, entity becomes the server's copy, gets the
                                // chat group id if the feedback call ran earlier, and the screen
                                // closes after a toast with the server message.
                                entity = response.body().getResult();
                                 if (entity != null && results != null && results.getGroupId()!=null){
                                     entity.setConversationId(results.getGroupId());
                                 }
                                Toast.makeText(StudentAssigmentDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                finish();

                            } else {

                                 Utility.showSnackBar(rvAttachments, response.body().getMessage());
                            }
                        } else {
                            // Non-2xx replies are parsed into an APIError under the
                            // update_homework tag and shown in a snackbar anchored on the
                            // attachments list.
                            APIError error = APIError.parseError(response, StudentAssigmentDetailsActivity.this, "update_homework");
                            Utility.showSnackBar(rvAttachments, error.message());
                        }
                    } catch (Exception e) {
                        Utility.showSnackBar(rvAttachments, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UpdateSingleSubmittedHomeworkResponse> call, Throwable t) {

                    // A cancelled call shows nothing; other failures hide the progress indicator
                    // and report no connection.
                    if (!call.isCanceled()) {
                        Utility.hideProgress();
                        Utility.showSnackBar(rvAttachments, App_Constants.NO_INTERNET);
                        System.out.println(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Looks up the feedback chat for this homework, keyed by homework id, school id, school year,
     * staff id and the student's profile id. Does nothing when entity is null.
     */
    private void studentAssingmentChatApiCall() {
        if (entity == null) {
            return;
        }
        StudentAssingmentchatcall = SmartClassApp.getInstance().getApi().feedbackforhomework(entity.getHomeWorkId(), entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId(), entity.getStudentDetails().getProfileId());
        StudentAssingmentchatcall.enqueue(new Callback<GetSingleStudentandTeactherCommunicationResponse>() {
            @Override
            public void onResponse(Call<GetSingleStudentandTeactherCommunicationResponse> call, Response<GetSingleStudentandTeactherCommunicationResponse> response) {
                try {

                    Utility.hideProgress();
                    if (response.body().isStatus()){
                        Utility.hideProgress();
                        if (response.body().getResult()!=null) {
                            // The result is kept in results so a later update can copy its group
                            // id again; here it is also copied straight into entity before the
                            // chat fragment opens.
                            results = response.body().getResult();

                            if (entity != null && results != null && results.getGroupId()!=null){
                                entity.setConversationId(results.getGroupId());
                            }
                            initializeChatScreen(results);
                        }else{
                            Utility.hideProgress();
                            Toast.makeText(StudentAssigmentDetailsActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Utility.hideProgress();
                        Toast.makeText(StudentAssigmentDetailsActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(StudentAssigmentDetailsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSingleStudentandTeactherCommunicationResponse> call, Throwable t) {
                if (StudentAssigmentDetailsActivity.this != null) {
                    Utility.hideProgress();
                    Utility.error(StudentAssigmentDetailsActivity.this, App_Constants.NO_INTERNET);
                }
            }
        });
    }


    /**
     * Receives file status broadcasts carrying the local file, its download link and extension,
     * and passes them to each file adapter that exists; nothing is passed on unless both file and
     * extension are present.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                File file = (File) intent.getSerializableExtra("FILE");
                String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extension = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + downloadLink);
                if (filesStudentAdapter != null && file != null && extension != null) {
                    filesStudentAdapter.updateFileStatus(downloadLink, file, extension);
                }
                if (filesTeacherAdapter != null && file != null && extension != null) {
                    filesTeacherAdapter.updateFileStatus(downloadLink, file, extension);
                }

                if (filesReviewedAdapter != null && file != null && extension != null) {
                    filesReviewedAdapter.updateFileStatus(downloadLink, file, extension);
                }


            }

        }
    };

    /**
     * Opens the appointment screen in view mode with the submission attached; a null object does
     * nothing.
     */
    public void startCreateAppointmentActivity(SubmittedHomeworkDetailsbyTeacherBean object) {
        if (object != null) {
            Intent intent = new Intent(this, CreateAppointmentActivity.class);
            intent.putExtra(ACTION, VIEW);
            intent.putExtra(OBJECT, object);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReloadReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHomeworkDetailsReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CONTENT_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                // selectedFiles starts non-null, so this guard matters only if the field is ever
                // set to null.
                if (selectedFiles == null)
                    selectedFiles = new ArrayList<>();
                selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));

                llReviewAttachments.setVisibility(View.VISIBLE);
                rvReviewAttachments.setLayoutManager(new LinearLayoutManager(this));
                // The divider is added only when the list has none, so repeated camera results do
                // not stack dividers.
                if (rvReviewAttachments.getItemDecorationCount() == 0) {
                    rvReviewAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                }
                filesReviewAdapter = new FilesAdapter(this);
                rvReviewAttachments.setAdapter(filesReviewAdapter);
                filesReviewAdapter.addItem(selectedFiles);

            }
        } else if (requestCode == FILES_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                if (selectedFiles == null)
                    selectedFiles = new ArrayList<>();
                selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));

                llReviewAttachments.setVisibility(View.VISIBLE);
                rvReviewAttachments.setLayoutManager(new LinearLayoutManager(this));
                rvReviewAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                filesReviewAdapter = new FilesAdapter(this);
                rvReviewAttachments.setAdapter(filesReviewAdapter);
                filesReviewAdapter.addItem(selectedFiles);
            }
        }
    }

    /**
     * Loads one student's submission for a notification, using the signed-in teacher's school id
     * and school year. On a true status it stores the result in entity and renders it through
     * Notification.
     */
    private void studentApiCall(String notificationId, String studentId) {
        Utility.showProgress(this, getString(R.string.processing));

        studentcall = SmartClassApp.getInstance().getApi().submittedhomeworkdetailsbyofstudent(notificationId, SmartClassApp.getInstance().getTeacher().getSchoolId(), SmartClassApp.getInstance().getTeacher().getSchoolYear(), studentId);
        studentcall.enqueue(new Callback<UpdateSingleSubmittedHomeworkResponse>() {
            @Override
            public void onResponse(Call<UpdateSingleSubmittedHomeworkResponse> call, Response<UpdateSingleSubmittedHomeworkResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // A null result is stored as is, and Notification then renders
                            // nothing.
                            entity = response.body().getResult();
                            Notification(entity, studentId);

                        } else {
                            Utility.error(StudentAssigmentDetailsActivity.this, response.body().getMessage());
                        }
                    } else {
                        // Non-2xx replies are parsed into an APIError under its own tag and shown
                        // through Utility.error.
                        APIError error = APIError.parseError(response, StudentAssigmentDetailsActivity.this, "teacher_class_schedule");
                        Utility.error(StudentAssigmentDetailsActivity.this, error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdateSingleSubmittedHomeworkResponse> call, Throwable t) {
                // A failed call that was not cancelled hides the progress indicator and prints the
                // message, with nothing shown to the user.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                }
            }
        });


    }


}
