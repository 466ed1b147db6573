/*
 * Shows one homework entry passed in the launching intent and, depending on the action extra,
 * either lets a teacher edit it or shows it read-only with each student's submission state.
 * onCreate binds the views, sets the action bar, builds the rich-text toolbar and editor, runs
 * Init, which reads the entity and calls setUpData, and then starts studentApiCall to fetch
 * submissions. That order matters because Init fills the editor created by initToolbar, and
 * studentApiCall reads the entity that Init sets. In edit mode the student picker dialog loads the
 * class roster, Done copies the chosen students into rvStudents, and the update button validates
 * the form and sends UpdateHomeWork with the shared selectedFiles list. New attachments return
 * from the camera or file screen through onActivityResult, and download status for read-only
 * attachments arrives through a local broadcast receiver registered in onCreate and unregistered
 * in onDestroy.
 */
package ca.elvenix.smartclass.homework.details;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.attendance.adapter.StudentListAdapter;
import ca.elvenix.smartclass.camera.MyFileCameraActivity;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.homework.adapter.NewFilesAdapter;
import ca.elvenix.smartclass.homework.adapter.StudentListDialogAdapter;
import ca.elvenix.smartclass.homework.adapter.SubmittedStudentAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.PostHomeWorkModel;
import ca.elvenix.smartclass.server.PreviousHomeWorkModel;
import ca.elvenix.smartclass.server.StudentListModel;
import ca.elvenix.smartclass.server.SubmittedHomeworkDetailsbyTeacherResponse;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.smartclass.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;
import ca.elvenix.smartclass.web.WebActivity;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_At;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Subscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Superscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Video;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for one homework entry. It registers itself as the OnStudentSelectedListener of its
 * student adapters, but its onStudentSelected body is empty, so selections are read from the
 * adapters when Done or update is pressed rather than pushed through that callback.
 */
public class HomeWorkDetailsActivity extends AppCompatActivity implements OnStudentSelectedListener {

    /**
     * Intent extra keys. They are read in Init and are also used when this screen starts
     * StudentAssigmentDetailsActivity for one submission.
     */
    public static final String OBJECT = "object";
    public static final String ACTION = "action";
    /**
     * Values for the ACTION extra. Only EDIT is compared in this class; VIEW, any other string, or
     * a missing extra all give the read-only layout.
     */
    public static final String VIEW = "view";
    public static final String EDIT = "edit";
    /**
     * Request code for the runtime CAMERA permission; onRequestPermissionsResult matches on it
     * before opening MyFileCameraActivity.
     */
    private static final int CAMERA_REQUEST_PERMISSION = 100;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.date_img)
    ImageView dateImg;
    @BindView(R.id.txt_Date)
    TextView txtDate;
    @BindView(R.id.time_img)
    ImageView timeImg;
    @BindView(R.id.txt_Time)
    TextView txtTime;

    @BindView(R.id.txt_due_date)
    TextView txt_due_date;

    @BindView(R.id.recyclerviewAttachments)
    RecyclerView recyclerviewAttachments;

    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    /**
     * Holds the student picker dialog built by getStudentListDialog; startWebActivity and the
     * student-list error path dismiss it if it is showing.
     */
    AlertDialog alertDialog;
    String action;
    /**
     * Homework being shown, read from the OBJECT extra in Init. setUpData, the dialog request,
     * UpdateHomeWork and studentApiCall all dereference it, so they depend on the launching intent
     * carrying this extra.
     */
    PreviousHomeWorkModel.ResultBean entity;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.txt_show_more)
    TextView txtShowMore;
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;
    @BindView(R.id.submitted_students)
    TextView submitted_students;
    @BindView(R.id.pending_Students)
    TextView pending_Students;
    @BindView(R.id.ll_submitted)
    LinearLayout ll_submitted;
    @BindView(R.id.ll_desc)
    LinearLayout ll_desc;
    @BindView(R.id.ll_pendding)
    LinearLayout ll_pendding;
    @BindView(R.id.llButtons)
    LinearLayout llButtons;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_desc_value)
    WebView txtDescValue;
    @BindView(R.id.groupViewAnimator)
    ViewAnimator studentViewAnimator;
    @BindView(R.id.recyclerSubmitted_studnets)
    RecyclerView recyclerSubmitted_studnets;
    @BindView(R.id.recyclerPendding_Student)
    RecyclerView recyclerPendding_Student;
    @BindView(R.id.txt_Assign_date)
    TextView txt_Assign_date;
    @BindView(R.id.txt_due_Date)
    TextView txt_due_Date;
    @BindView(R.id.linear_due_date)
    RelativeLayout linear_due_date;
    @BindView(R.id.relative_longtext)
    RelativeLayout relative_longtext;
    @BindView(R.id.linear_attachments)
    LinearLayout linearAttachments;

    /**
     * Attachment list shared by display and update: it starts with the entity's files whose path
     * contains "/", grows with uploads returned to onActivityResult, and is sent as the files of
     * the update request when it is non-empty.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Cleared by the update button when attachments exist; the retry runnable compares its size
     * against selectedFiles before it calls UpdateHomeWork.
     */
    List<FilesBean> files = new ArrayList<>();

    private Call<SubmittedHomeworkDetailsbyTeacherResponse> studentcall;
    private SubmittedStudentAdapter submittedstudentsadapter;
    private SubmittedStudentAdapter pendingStudentsadapter;

    /**
     * Rich-text editor for the homework body, assigned in initToolbar; Init, validation and
     * UpdateHomeWork all use it, so initToolbar has to run first.
     */
    private AREditText mEditText;
    private IARE_Toolbar mToolbar;
    /**
     * Tracks which way the toolbar arrow should scroll next; set both by the scroll listener and
     * by the arrow click itself.
     */
    private boolean scrollerAtEnd;
    /**
     * classId, gradeId, id and homeWorkType are copied from the entity in Init and reused by the
     * roster request and the update body.
     */
    private String classId;
    private String gradeId;
    private String id;
    private String homeWorkType;
    private Call<StudentListModel> studentListCall;
    private Call<PostHomeWorkModel> updateHomeWorkCall;
    private List<SubmittedHomeworkDetailsbyTeacherBean> submittedStudentListBean;
    private List<SubmittedHomeworkDetailsbyTeacherBean> initaitedStudentListBean;
    /**
     * Full submission list from studentApiCall, which splits it into the pending and submitted
     * lists declared just above.
     */
    private List<SubmittedHomeworkDetailsbyTeacherBean> studentListBean;

    /**
     * Created with the no-argument Handler constructor while the activity is being built, so
     * posted runnables run on that thread's looper.
     */
    private Handler mUpdatehandler = new Handler();

    private List<StudentAcademicBean> studentListBeans;
    private LinearLayoutManager linearLayoutManager;
    private StudentListAdapter studentListAdapter;
    private StudentListDialogAdapter studentListDialogAdapter;
    FilesAdapter filesAdapter;
    NewFilesAdapter newFilesAdapter;
    /**
     * Request code shared by MyFileCameraActivity and cameraIntent; both results land in the same
     * onActivityResult branch, which reads an "upload" extra.
     */
    private static final int CONTENT_REQUEST = 1337;
    private int REQUEST_CAMERA = 501;
    String picturePath;
    /**
     * File that cameraIntent asks the camera app to write into; kept as a field so the path
     * remains known after the camera returns.
     */
    private File output = null;

    private String gradeName;
    private String className;
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;

    // Retries the update every 5 seconds until all selected files are present
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: with two selected files and files holding two entries the update is sent;
            // with files holding one entry the runnable posts itself again 5000 ms later.
            if(selectedFiles != null && selectedFiles.size() > 0 && files.size() == selectedFiles.size()){
                UpdateHomeWork();
            }else{
                mUpdatehandler.postDelayed(runnable, 5000);
            }

        }
    };

    /**
     * Handle File status.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Expects the FILE, DOWNLOAD_LINK and EXTENSION extras. The status is only applied
                // when the view-mode NewFilesAdapter exists; in edit mode newFilesAdapter stays null
                // and updates are dropped.
                File file = (File) intent.getSerializableExtra("FILE");
                String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extension = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + downloadLink);

                // The download link is passed on without a null check; only the file and extension
                // must be present for the row to be updated.
                if (newFilesAdapter != null && file != null && extension != null) {
                    newFilesAdapter.updateFileStatus(downloadLink, file, extension);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_details_updated);
        ButterKnife.bind(this);

        // Needs the toolbar bound by ButterKnife.bind above, and reads the school name from the
        // teacher held by SmartClassApp.
        setHeaderInfo();

        // Attachment download status arrives here as a local broadcast; the same action string has
        // to be used by whatever sends it.
        // The receiver is unregistered in onDestroy().
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mFileReceiver, new IntentFilter("file_status_receiver"));

        // initToolbar must run before Init, because Init calls mEditText.fromHtml and mEditText is
        // only found inside initToolbar.
        initToolbar();
        Init();
        // Runs after Init because the request uses entity.getId(); onResume also calls this, so
        // submissions load again each time the screen comes back to the front.
        studentApiCall();

    }

    private void setHeaderInfo() {
        // After setSupportActionBar, getSupportActionBar returns the bound toolbar, which is why
        // the calls below dereference it directly.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        // The subtitle is wrapped in a small tag and parsed with Html.fromHtml so it renders in a
        // smaller size than the school-name title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.hw_details) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void Init() {
        // Students chosen in the picker are shown in a single horizontal row.
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvStudents.setLayoutManager(linearLayoutManager);
        recyclerviewAttachments.setLayoutManager(new LinearLayoutManager(this));
        // Neither attachment adapter has been created yet at this point; setUpData, called further
        // down, builds the one that matches the action and sets it on this RecyclerView.
        recyclerviewAttachments.setAdapter(filesAdapter);
        recyclerviewAttachments.setAdapter(newFilesAdapter);
        recyclerSubmitted_studnets.setVisibility(View.VISIBLE);
        recyclerSubmitted_studnets.setLayoutManager(new LinearLayoutManager(this));
        // The grid with three columns replaces the linear manager set on the previous line; the
        // pending list below is set up the same way.
        recyclerSubmitted_studnets.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerSubmitted_studnets.addItemDecoration(new LastItemDecoratore());
        submittedstudentsadapter = new SubmittedStudentAdapter(this, this);
        recyclerSubmitted_studnets.setAdapter(submittedstudentsadapter);

        recyclerPendding_Student.setVisibility(View.VISIBLE);
        recyclerPendding_Student.setLayoutManager(new LinearLayoutManager(this));
        recyclerPendding_Student.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerPendding_Student.addItemDecoration(new LastItemDecoratore());
        // Both lists start with empty adapters so they have something to show before
        // studentApiCall replaces them with filled ones.
        pendingStudentsadapter = new SubmittedStudentAdapter(this, this);
        recyclerPendding_Student.setAdapter(pendingStudentsadapter);

        // Without extras, entity stays null and none of the content or mode setup below runs.
        if (getIntent().getExtras() != null) {
            entity = (PreviousHomeWorkModel.ResultBean) getIntent().getSerializableExtra(OBJECT);
            action = getIntent().getStringExtra(ACTION);
            gradeName = getIntent().getStringExtra("grade_name");
            className = getIntent().getStringExtra("class_name");

            txtClass.setText(gradeName);
            txtGrade.setText(className);
        }

        if (entity != null) {
            etTitle.setText(entity.getTitle());
            // The same stored HTML feeds two views: the editor, for changing it in edit mode, and
            // the WebView, for showing it read-only.
            mEditText.fromHtml(entity.getHwAssignment());
            // JavaScript is switched off before loading, so the homework HTML is rendered without
            // running any scripts it contains.
            txtDescValue.getSettings().setJavaScriptEnabled(false);
            // The HTML is loaded as inline data with an empty base URL, so relative links in it
            // have no base to resolve against.
            txtDescValue.loadDataWithBaseURL("", entity.getHwAssignment(), "text/html", "UTF-8", "");

            id = entity.getId();

            // Reformats the assigned date from the yyyy-MM-dd pattern into day, short month name
            // and year for the header, while the line after shows the raw string.
            String formattedDate = DateFunction.ConvertDate(entity.getHwAssignedDate(), "yyyy-MM-dd", "dd MMM yyyy");
            txtDate.setText(formattedDate);
            txt_Assign_date.setText(entity.getHwAssignedDate());
            txt_due_date.setText(entity.getHwSubmitDate());
            txt_due_Date.setText(entity.getHwSubmitDate());

            gradeId = entity.getClassSchedule().getGradeId();
            // classId is taken from the section id of the class schedule and later sent as the
            // class parameter of the roster request.
            classId = entity.getClassSchedule().getSectionId();
            homeWorkType = entity.getHomeWorkType();

            // Example: a period from 09:00 to 09:45 for a course named Math shows "09:00 to 09:45
            // Math".
            txtTime.setText(entity.getClassSchedule().getPeriod().getPeriodStartTime() + " to " + entity.getClassSchedule().getPeriod().getPeriodEndTime()
                    + " " + entity.getClassSchedule().getCourseName());
            // Edit mode shows the rich-text editor and hides the description, submitted and
            // pending sections; any other action does the reverse.
            if (action != null && action.equals(EDIT)) {
                setUpData(true);
                ll_desc.setVisibility(View.GONE);
                ll_submitted.setVisibility(View.GONE);
                ll_pendding.setVisibility(View.GONE);
                relative_longtext.setVisibility(View.VISIBLE);
            } else {
                setUpData(false);
                ll_desc.setVisibility(View.VISIBLE);
                ll_submitted.setVisibility(View.VISIBLE);
                ll_pendding.setVisibility(View.VISIBLE);
                relative_longtext.setVisibility(View.GONE);
            }
        }
    }

    private void initToolbar() {
        // Only the formatting, list, link, rule and alignment items are added to the toolbar
        // below.
        mToolbar = findViewById(R.id.areToolbar);

        ARE_ToolItem_Bold boldItem = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic italicItem = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline underlineItem = new ARE_ToolItem_Underline();
        ARE_ToolItem_Strikethrough strikethroughItem = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_Quote quoteItem = new ARE_ToolItem_Quote();
        ARE_ToolItem_ListNumber listNumberItem = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet listBulletItem = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_Hr hrItem = new ARE_ToolItem_Hr();
        ARE_ToolItem_Link linkItem = new ARE_ToolItem_Link();
        ARE_ToolItem_Subscript subItem = new ARE_ToolItem_Subscript();
        ARE_ToolItem_Superscript supItem = new ARE_ToolItem_Superscript();
        ARE_ToolItem_AlignmentLeft alignLeftItem = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter alignCenterItem = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight alignRightItem = new ARE_ToolItem_AlignmentRight();
        ARE_ToolItem_Image imageItem = new ARE_ToolItem_Image();
        ARE_ToolItem_Video videoItem = new ARE_ToolItem_Video();
        ARE_ToolItem_At atItem = new ARE_ToolItem_At();

// Add the items to mToolbar
        mToolbar.addToolbarItem(boldItem);
        mToolbar.addToolbarItem(italicItem);
        mToolbar.addToolbarItem(underlineItem);
        mToolbar.addToolbarItem(strikethroughItem);
        mToolbar.addToolbarItem(quoteItem);
        mToolbar.addToolbarItem(listNumberItem);
        mToolbar.addToolbarItem(listBulletItem);
        mToolbar.addToolbarItem(hrItem);
        mToolbar.addToolbarItem(linkItem);
        mToolbar.addToolbarItem(subItem);
        mToolbar.addToolbarItem(supItem);
        mToolbar.addToolbarItem(alignLeftItem);
        mToolbar.addToolbarItem(alignCenterItem);
        mToolbar.addToolbarItem(alignRightItem);


// Set the Toolbar to the editor, the editor will refresh the toolbar
        mEditText = findViewById(R.id.arEditText);
        // Linking the toolbar to the editor lets the editor refresh the toolbar's button states as
        // the cursor moves through styled text.
        mEditText.setToolbar(mToolbar);
        initToolbarArrow();
    }

    /**
     * Drives the arrow beside the scrollable formatting toolbar: the icon points to where more
     * items are, and a tap scrolls to the far end in that direction.
     */
    private void initToolbarArrow() {
        final ImageView arrowView = findViewById(R.id.arrow);
        // The scroll listener is only attached when the toolbar is the default horizontal toolbar
        // type, whose first child holds all the buttons.
        if (mToolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) mToolbar).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Example: scrollX 0, visible width 400 and content width 900 gives 400 < 900,
                    // so more items lie to the right; at scrollX 500 it gives 900 < 900, false, so
                    // the arrow flips to point left.
                    boolean hasMoreToRight = ((ARE_ToolbarDefault) mToolbar).getScrollX() + ((ARE_ToolbarDefault) mToolbar).getWidth() < ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth();
                    if (hasMoreToRight) {
                        arrowView.setImageResource(R.drawable.ic_arrow_right);
                        scrollerAtEnd = false;
                    } else {
                        arrowView.setImageResource(R.drawable.ic_arrow_left);
                        scrollerAtEnd = true;
                    }
                }
            });
        }

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrollerAtEnd) {
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(-Integer.MAX_VALUE, 0);
                    scrollerAtEnd = false;
                } else {
                    // Scrolling by the full content width takes the toolbar as far right as it can
                    // go.
                    int width = ((ARE_ToolbarDefault) mToolbar).getChildAt(0).getWidth();
                    ((ARE_ToolbarDefault) mToolbar).smoothScrollBy(width, 0);
                    scrollerAtEnd = true;
                }
            }
        });
    }


    /**
     * Switches the form between editable and read-only, and loads the entity's attachments into
     * the adapter for the current mode.
     */
    private void setUpData(boolean EnableView) {
        etTitle.setEnabled(EnableView);
        mEditText.setEnabled(EnableView);
        txtDescValue.setEnabled(EnableView);

        if (EnableView) {
            llButtons.setVisibility(View.VISIBLE);
            // In edit mode the student picker opens straight away, so the teacher confirms
            // recipients before any update.
            getStudentListDialog();
        } else {
            llButtons.setVisibility(View.GONE);
        }

        // The attachments section is shown only when the entity has at least one file, and hidden
        // for a null or empty list.
        if (entity.getFiles() != null && entity.getFiles().size() > 0) {
            linearAttachments.setVisibility(View.VISIBLE);
        } else {
            linearAttachments.setVisibility(View.GONE);
        }
        // Edit mode lists attachments with FilesAdapter; other modes use NewFilesAdapter, the
        // adapter the file-status receiver updates.
        if (action != null && action.equals(EDIT)) {

            if (entity.getFiles() != null && entity.getFiles().size() > 0) {

                for (FilesBean filesBean: entity.getFiles()) {
                    // Only entries whose path contains "/" are kept: for example "uploads/a.pdf"
                    // is added, while a bare "a.pdf" is skipped and never shown or re-sent.
                    if (filesBean.getFilePath().contains("/")) {
                        selectedFiles.add(filesBean);
                    }
                }
                recyclerviewAttachments.setLayoutManager(new LinearLayoutManager(this));
                recyclerviewAttachments.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
                // When called from Init this branch is reached only with EnableView true, so
                // FilesAdapter is built with the false flag here.
                if (EnableView) {

                    filesAdapter = new FilesAdapter(this, false);

                } else {

                    filesAdapter = new FilesAdapter(this, true);
                }
                recyclerviewAttachments.setAdapter(filesAdapter);
                filesAdapter.addItem(selectedFiles);
            }

        } else {
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {

                for (FilesBean filesBean: entity.getFiles()) {
                   if (filesBean.getFilePath().contains("/")) {
                        selectedFiles.add(filesBean);
                    }
                }

                recyclerviewAttachments.setLayoutManager(new LinearLayoutManager(this));
                recyclerviewAttachments.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
                // When called from Init this branch is reached only with EnableView false, so
                // NewFilesAdapter is built with the true flag here.
                if (EnableView) {

                    newFilesAdapter = new NewFilesAdapter(this, false);

                } else {
                    newFilesAdapter = new NewFilesAdapter(this, true);
                }
                recyclerviewAttachments.setAdapter(newFilesAdapter);
                newFilesAdapter.addItem(selectedFiles);
            }
        }
    }

    /**
     * Builds and shows the recipient picker; the class roster is fetched each time the dialog is
     * shown, and Done moves the picked students into rvStudents on the main screen.
     */
    private void getStudentListDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside tap will not close it; Done is its only button.
        alertDialogBuilder.setCancelable(false);
        final View view = LayoutInflater.from(this).inflate(R.layout.raw_hw_student_list_dialog, null);
        alertDialogBuilder.setView(view);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        final ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        final TextView txtNoData = view.findViewById(R.id.txt_no_data);
        // The roster grid shows eight students per row inside the dialog.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 8));
        alertDialogBuilder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Each Done builds a new StudentListAdapter, so the main list shows exactly the
                // current picks rather than adding to the earlier ones.
                studentListAdapter = new StudentListAdapter(HomeWorkDetailsActivity.this);
                rvStudents.setAdapter(studentListAdapter);
                txtEdit.setVisibility(View.VISIBLE);
                studentListAdapter.setOnStudentSelectedListener(HomeWorkDetailsActivity.this);
                // If the roster never loaded, the dialog adapter is null and rvStudents is left
                // with the new empty adapter.
                if (studentListDialogAdapter != null) {
                    studentViewAnimator.setVisibility(View.VISIBLE);
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                    // Switches the main screen's studentViewAnimator to its second child.
                    studentViewAnimator.setDisplayedChild(1);
                }
            }
        });

        alertDialog = alertDialogBuilder.create();
        // The request is sent from the show listener so the roster is fetched again every time the
        // dialog opens, including each reopen through txt_edit.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The roster is scoped by the schedule's school id, the grade and section ids from
                // the entity, and the teacher's school year.
                studentListCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getClassSchedule().getSchoolId(), gradeId,
                        classId, SmartClassApp.getInstance().getTeacher().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    studentListDialogAdapter = new StudentListDialogAdapter(HomeWorkDetailsActivity.this);
                                    // Multi-choice mode, so several students can be ticked at
                                    // once.
                                    studentListDialogAdapter.setSingleChoiceMode(false);
                                    recyclerView.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setOnStudentSelectedListener(HomeWorkDetailsActivity.this);
                                    studentListBeans = response.body().getResult();
                                    if (studentListBeans != null && studentListBeans.size() > 0) {
                                        // Preselection source: if students were already confirmed
                                        // on the main screen, those ids are ticked; otherwise the
                                        // ids stored on the homework entity are ticked.
                                        if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {
                                            for (StudentAcademicBean studentAcademicBean : studentListBeans) {
                                                for (StudentAcademicBean studentAcademicBean1 : studentListAdapter.getVisibleStudent()) {
                                                    // Compares every roster student with every visible
                                                    // pick, so the cost grows with the product of the
                                                    // two list sizes.
                                                    if (studentAcademicBean.getStudentId().equals(studentAcademicBean1.getStudentId())) {
                                                        studentAcademicBean.setSelected(true);
                                                    }
                                                }
                                            }

                                            studentListDialogAdapter.addItem(studentListBeans);
                                        } else {
                                            for (StudentAcademicBean studentAcademicBean : studentListBeans) {
                                                // Ticks a roster student when the entity's stored
                                                // student list contains that student's id string.
                                                if (entity.getStudentList() != null && !entity.getStudentList().isEmpty() && entity.getStudentList().contains(studentAcademicBean.getStudentId())) {
                                                    studentAcademicBean.setSelected(true);
                                                }
                                            }

                                            studentListDialogAdapter.addItem(studentListBeans);
                                        }

                                        // In this dialog's animator, child 1 is the student grid
                                        // and child 2 is the message view used for empty lists and
                                        // errors.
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
                                // The tag "student_grade_class" matches a case in onReload, which
                                // rebuilds this dialog when a result with request code 285 carries
                                // the tag back.
                                APIError error = APIError.parseError(response, HomeWorkDetailsActivity.this, "student_grade_class");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
                                // On an HTTP error the dialog is also closed, after the message
                                // has been set on its no-data view.
                                if (alertDialog != null && alertDialog.isShowing())
                                    alertDialog.dismiss();
                            }
                        } catch (Exception e) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.somethingwrong));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentListModel> call, Throwable t) {
                        // Failures from a cancelled call are ignored so the dialog's message view
                        // is left unchanged.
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
        // The dialog is widened to 90 percent of the screen width; for example a 1080 px wide
        // screen gives 972 px, with the height wrapping the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        if (alertDialog != null && alertDialog.getWindow() != null)
            alertDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int itemId = item.getItemId();
        // The action-bar up arrow closes this screen; the call still falls through to the
        // superclass.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStudentSelected(boolean isSelected, List<String> selectedIDs) {


    }

    /**
     * Closes the picker if it is open, then opens WebActivity on AppApi.BASE_URL followed by the
     * file's relative path, so a path such as "uploads/a.pdf" is simply appended to that base.
     */
    public void startWebActivity(FilesBean filesBeans) {
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
        startActivity(new Intent(this, WebActivity.class).putExtra("url", AppApi.BASE_URL + filesBeans.getFilePath()));

    }

    /**
     * Single click handler for the editing controls; the view id picks the branch.
     */
    @OnClick({R.id.txt_edit, R.id.txt_show_more, R.id.btn_Cancel, R.id.btn_update, R.id.iv_AttachFile, R.id.iv_camera_AttachFile, R.id.iv_SpeechToText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Cancel:
                onBackPressed();
                break;
            case R.id.btn_update:
                // Checks run in order: an empty or blank title, then an empty body, then an empty
                // recipient list; the first failure stops the update and shows its message.
                if (etTitle.getText().toString().trim().equals("")) {
                    etTitle.setError(getString(R.string.enter_assignment_title));
                } else if (mEditText.getText().toString().trim().equals("")) {
                    mEditText.setError(getString(R.string.enter_assignment_guidelines));
                } else if (studentListAdapter != null && studentListAdapter.getItemCount() == 0) {
                    Utility.showSnackBar(rvStudents, getString(R.string.select_student));
                } else {
                    etTitle.setError(null);
                    mEditText.setError(null);
                    // With attachments, files is emptied for the size comparison in the retry
                    // runnable; without them the update button is made unclickable.
                    if (selectedFiles != null && selectedFiles.size() > 0){
                      files.clear();
                        btnUpdate.setClickable(true);
                    }else{
                        btnUpdate.setClickable(false);
                    }
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        // Clears the shared Utility.pd reference before showing progress;
                        // UpdateHomeWork shows it itself in the no-attachment case.
                        Utility.pd=null;
                        Utility.showProgress(this, getString(R.string.processing));
                    }
                     UpdateHomeWork();
                }
                break;

            case R.id.txt_show_more:
                // Tapping show more only hides the link itself.
                txtShowMore.setVisibility(View.GONE);
                break;
            case R.id.txt_edit:
                getStudentListDialog();
                break;
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;

            case R.id.iv_AttachFile:
            case R.id.iv_camera_AttachFile:
                // On Android 6.0 and later the CAMERA permission is asked for at runtime; on older
                // versions it is granted at install time, so the file screen opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_PERMISSION);
                    } else {
                        //permission granted
                        startActivityForResult(new Intent(this, MyFileCameraActivity.class), CONTENT_REQUEST);
                    }
                } else {
                    startActivityForResult(new Intent(this, MyFileCameraActivity.class), CONTENT_REQUEST);
                }
                break;

        }
    }


    private void promptSpeechInput() {
        // Uses the free-form language model and the device's default locale; the result returns
        // under REQ_CODE_SPEECH_INPUT.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            // Devices with no activity that handles the speech intent get a toast instead of a
            // crash.
            Utility.showToast(this, getString(R.string.speech_not_supported));
        }
    }



    /**
     * Opens the camera, writing the photo into the DCIM directory.
     */
    private void cameraIntent() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        // The authority string has to match a FileProvider declared for this package, and the file
        // name is built from Utility.getCurrentDate() plus ".jpeg" inside the public DCIM folder.
        Uri imageUri = FileProvider.getUriForFile(HomeWorkDetailsActivity.this, "ca.elvenix.smartclass.provider",
                output = new File(f, Utility.getCurrentDate() + ".jpeg"));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // The result shares CONTENT_REQUEST, so it is handled by the branch that expects an
        // "upload" extra in the returned intent.
        startActivityForResult(intent, CONTENT_REQUEST);
    }


    /**
     * Builds the update body from the form and the original entity, sends it, and on success
     * broadcasts a refresh and closes the screen.
     */
    private void UpdateHomeWork() {

        // The progress dialog is only shown here when there are no attachments; with attachments,
        // the button path has already shown it.
        if(selectedFiles != null && selectedFiles.size() == 0) {
            Utility.pd=null;
            Utility.showProgress(this, getString(R.string.processing));

        }
        final PostHomeWorkModel.ResultBean resultBean = new PostHomeWorkModel.ResultBean();
        resultBean.setId(id);
        resultBean.setTitle(etTitle.getText().toString().trim());

        resultBean.setCreatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        if (studentListAdapter != null) {
            // Recipients are only set once the picker has been confirmed; otherwise the request
            // carries no student list from this screen.
            resultBean.setStudentList(studentListAdapter.getSelectedStudents());
        }
        resultBean.setHwAssignment(mEditText.getHtml());
        // The assigned date is replaced with the app's current date, while the due date and submit
        // status are copied unchanged from the entity.
        resultBean.setHwAssignedDate(SmartClassApp.getInstance().currentDate());
        resultBean.setHwSubmitDate(entity.getHwSubmitDate());
        resultBean.setHwSubmitStatus(entity.getHwSubmitStatus());
        // The score is always sent as the string "10" regardless of the entity's value.
        resultBean.setHwScore("10");
        resultBean.setHomeWorkType(homeWorkType);
        resultBean.setDeleted(false);
        resultBean.setClassSchedule(entity.getClassSchedule());
        // Files are only attached when the list is non-empty; an empty list leaves the files field
        // unset in the request.
        if (selectedFiles != null && selectedFiles.size() > 0) {
            resultBean.setFiles(selectedFiles);
        }

            updateHomeWorkCall = SmartClassApp.getInstance().getApi().updateHomeWork(resultBean);
            updateHomeWorkCall.enqueue(new Callback<PostHomeWorkModel>() {
                @Override
                public void onResponse(Call<PostHomeWorkModel> call, Response<PostHomeWorkModel> response) {
                    // Progress is hidden before the body is read, so it is dismissed on every HTTP
                    // response, whether it succeeds or not.
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Toast.makeText(HomeWorkDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                // Listeners for "refresh_prev_homework" on the local broadcast
                                // manager receive this after a successful update; they must use
                                // the same action string.
                                Intent intent=new Intent("refresh_prev_homework");
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                                finish();
                            } else {
                                Utility.showSnackBar(rvStudents, response.body().getMessage());
                            }
                        } else {
                            // The tag "update_homework" matches the onReload case that resends the
                            // update when a result with request code 285 carries it back.
                            APIError error = APIError.parseError(response, HomeWorkDetailsActivity.this, "update_homework");
                            Utility.showSnackBar(rvStudents, error.message());
                        }
                    } catch (Exception e) {
                        Utility.showSnackBar(rvStudents, getString(R.string.somethingwrong));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<PostHomeWorkModel> call, Throwable t) {
                    // A cancelled call keeps its progress dialog and shows no message.
                    if (!call.isCanceled()) {
                        Utility.hideProgress();
                        Utility.showSnackBar(rvStudents, App_Constants.NO_INTERNET);
                        System.out.println(t.getMessage());
                    }
                }
            });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Spoken text goes to the title if it has focus, otherwise to the body; for
                // example a title of "Read" plus the phrase "chapter two" becomes "Read chapter
                // two", with the cursor moved to the end.
                if (etTitle.hasFocus()) {
                    String desc = etTitle.getText().toString();
                    if (desc.isEmpty()) {
                        etTitle.setText(result.get(0));
                    } else {
                        etTitle.setText(desc + " " + result.get(0));
                    }
                    etTitle.setSelection(etTitle.getText().toString().length());
                } else {
                    // Text is appended to the body's content, so any formatting already in the
                    // body is kept.
                    String desc = mEditText.getText().toString();
                    if (desc.isEmpty()) {
                        mEditText.setText(result.get(0));
                    } else {
                        mEditText.getText().append(" " + result.get(0));
                    }
                    mEditText.setSelection(mEditText.getText().toString().length());
                }

            }
        } else if (requestCode == 285) {
            if (resultCode == RESULT_OK && data != null) {
                // Passes the "api" tag back to onReload so the failed request named by that tag
                // runs again.
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == CONTENT_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {

                // Recreates the list if it is null so the new uploads can be appended.
                if(selectedFiles == null){
                    selectedFiles = new ArrayList<>();

                }

                // Expects a serializable list of FilesBean under "upload"; it is appended, so
                // files that were already selected stay in the list.
                List<FilesBean> filesBeanList = (List<FilesBean>) data.getSerializableExtra("upload");

                selectedFiles.addAll(filesBeanList);

                linearAttachments.setVisibility(View.VISIBLE);
                if (action != null && action.equals(EDIT)) {
                    // A divider is only added when the list has no decoration yet, so repeated
                    // uploads do not stack extra dividers.
                    if (recyclerviewAttachments.getItemDecorationCount() == 0)
                        recyclerviewAttachments.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

                    // A fresh adapter receives the whole selectedFiles list each time, so the
                    // display always matches the list that will be sent.
                    filesAdapter = new FilesAdapter(this);

                    recyclerviewAttachments.setAdapter(filesAdapter);
                    filesAdapter.addItem(selectedFiles);
                } else {
                    if (recyclerviewAttachments.getItemDecorationCount() == 0)
                        recyclerviewAttachments.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

                    newFilesAdapter = new NewFilesAdapter(this);

                    recyclerviewAttachments.setAdapter(newFilesAdapter);
                    newFilesAdapter.addItem(selectedFiles);
                }
            }
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 into a byte stream, inserts the bitmap into the
     * MediaStore image collection with the title "Title", and parses the returned string into a
     * Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        // Reads the DATA column of the first row returned for the uri and closes the cursor before
        // returning the path.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Re-runs the request named by the tag passed to APIError.parseError; any other tag does
     * nothing.
     */
    private void onReload(String api) {
        Log.e("OnReload", "Add Schedule");
        switch (api) {
            case "student_grade_class":
                getStudentListDialog();
                break;
            case "update_homework":
                UpdateHomeWork();
                break;
        }
    }



    /**
     * Remove items from upload list
     */
    public void removeUploadItem(FilesBean bean) {

        // Only edit mode removes the bean from selectedFiles here, and only when that list has
        // entries.
        if (action != null && action.equals(EDIT)) {
            if (selectedFiles != null && selectedFiles.size() > 0){
                selectedFiles.remove(bean);
            }
        }


        // Hides the attachments section when filesAdapter reports no items; the view-mode
        // NewFilesAdapter is not checked.
        if (filesAdapter != null && filesAdapter.getItemCount() == 0) {
            linearAttachments.setVisibility(View.GONE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the permission is granted, MyFileCameraActivity is opened, as when the permission
        // was already held.
        if (requestCode == CAMERA_REQUEST_PERMISSION) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before reading the first result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.camera_permsiion_granted), Toast.LENGTH_LONG).show();
                startActivityForResult(new Intent(this, MyFileCameraActivity.class), CONTENT_REQUEST);
            } else {
                Toast.makeText(this, getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches every student's submission for this homework, then splits them into pending and
     * submitted grids; progress is shown until a response or a non-cancelled failure arrives.
     */
    private void studentApiCall() {
        Utility.showProgress(this,getString(R.string.processing));
        studentcall = SmartClassApp.getInstance().getApi().submittedhomeworkdetailsbyteacher
                (   entity.getId(),
                        SmartClassApp.getInstance().getTeacher().getSchoolId(),
                        SmartClassApp.getInstance().getTeacher().getSchoolYear(),
                        SmartClassApp.getInstance().getTeacher().getStaffId());

        studentcall.enqueue(new Callback<SubmittedHomeworkDetailsbyTeacherResponse>() {
            @Override
            public void onResponse(Call<SubmittedHomeworkDetailsbyTeacherResponse> call, Response<SubmittedHomeworkDetailsbyTeacherResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                         studentListBean = response.body().getResult();
                            if (studentListBean != null && studentListBean.size()>0) {
                                initaitedStudentListBean = new ArrayList<>();
                                submittedStudentListBean = new ArrayList<SubmittedHomeworkDetailsbyTeacherBean>();
                                for (int i = 0; i<studentListBean.size();i++){
                                    // Example: a status of "INITIATED" or "rejected" (case is
                                    // ignored) goes to the pending list; any other status, for
                                    // instance "SUBMITTED", goes to the submitted list.
                                    if (studentListBean.get(i).getHwSubmitStatus().equalsIgnoreCase
                                            ("INITIATED") || studentListBean.get(i).
                                            getHwSubmitStatus().equalsIgnoreCase("REJECTED")){
                                        initaitedStudentListBean.add(studentListBean.get(i));
                                    }else{
                                        submittedStudentListBean.add(studentListBean.get(i));
                                    }
                                }

                                // New adapters replace the ones from Init so repeated calls from
                                // onResume do not add the same students twice.
                                submittedstudentsadapter = new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                                recyclerSubmitted_studnets.setAdapter(submittedstudentsadapter);
                                submittedstudentsadapter.addItem(submittedStudentListBean);


                                pendingStudentsadapter = new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                                recyclerPendding_Student.setAdapter(pendingStudentsadapter);
                                pendingStudentsadapter.addItem(initaitedStudentListBean);

                            }
                        } else {
                            // When the server reports no success, both grids are reset to new
                            // empty adapters; the null checks pass after Init, which creates both
                            // adapters.
                            if(submittedstudentsadapter != null){
                                submittedstudentsadapter = new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                                recyclerSubmitted_studnets.setAdapter(submittedstudentsadapter);
                            }
                            if(pendingStudentsadapter != null){
                                pendingStudentsadapter = new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                                recyclerPendding_Student.setAdapter(pendingStudentsadapter);
                            }
                        }
                    } else {
                        // This tag has no case in onReload, so a reload result for it does nothing
                        // here.
                        APIError error = APIError.parseError(response, HomeWorkDetailsActivity.this, "teacher_class_schedule");
                        Utility.error(HomeWorkDetailsActivity.this, error.message());
                    }
                } catch (Exception e) {
                    // Progress is hidden here as well, since an exception may be thrown after the
                    // first hide or before it completes, and both grids are cleared.
                    Utility.hideProgress();
                    if(submittedstudentsadapter != null){
                        submittedstudentsadapter = new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                        recyclerSubmitted_studnets.setAdapter(submittedstudentsadapter);
                    }
                    if(pendingStudentsadapter != null){
                        pendingStudentsadapter = new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                        recyclerPendding_Student.setAdapter(pendingStudentsadapter);
                    }

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SubmittedHomeworkDetailsbyTeacherResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    if(submittedstudentsadapter != null){
                        submittedstudentsadapter = new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                        recyclerSubmitted_studnets.setAdapter(submittedstudentsadapter);
                    }
                    if(pendingStudentsadapter != null){
                        pendingStudentsadapter = new SubmittedStudentAdapter(HomeWorkDetailsActivity.this,HomeWorkDetailsActivity.this);
                        recyclerPendding_Student.setAdapter(pendingStudentsadapter);
                    }
                }
            }
        });
    }

    /**
     * Opens the detail screen for one student's submission in VIEW mode; a null entity is ignored.
     */
    public void submittedStudentDetailsActivity(SubmittedHomeworkDetailsbyTeacherBean entity) {
        if (entity != null) {
            startActivity(new Intent(this, StudentAssigmentDetailsActivity.class)
                    .putExtra(ACTION, HomeWorkDetailsActivity.VIEW)
                    .putExtra(OBJECT, entity));
            // Applies the custom enter and leave animations to this transition.
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    @Override
    public void onResume() {
       super.onResume();
        // Reloads submissions whenever the screen returns to the foreground, so grading done on
        // the detail screen shows up on return.
        studentApiCall();

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        super.onDestroy();
    }

}
