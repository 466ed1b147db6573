/*
 * Runs a teacher's homework screen in two modes, assigning new homework and browsing past
 * homework, switched by the sgHomeWork control. On start it loads the teacher's class schedule
 * into teacherBeans. The grade, class and subject pop-ups are built from that schedule in that
 * order, and each pick fills gradeId, classId and selectedClassSchedhule. Assigning gathers the
 * title, the rich-text guidelines, the due date, any attachments in selectedFiles and, in group
 * mode, the ids in studentIdList, then posts them through Retrofit. Past homework is fetched for a
 * date range, sorted newest first and interleaved with month header rows for
 * PreviousHomeWorkAdapter. The network calls are kept in fields so that onStop can cancel them.
 */
package ca.elvenix.smartclass.homework;

import android.Manifest;
import android.app.DatePickerDialog;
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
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
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.Listeners.OnShowStudentListListener;
import ca.elvenix.smartclass.Listeners.OnStudentSelectedListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.PaddingItemDecoration;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.attendance.adapter.StudentListAdapter;
import ca.elvenix.smartclass.camera.MyFileCameraActivity;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.homework.adapter.PreviousHomeWorkAdapter;
import ca.elvenix.smartclass.homework.adapter.StudentListDialogAdapter;
import ca.elvenix.smartclass.homework.adapter.StudentListForHWAdapter;
import ca.elvenix.smartclass.homework.details.HomeWorkDetailsActivity;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.MultipleImageUpload;
import ca.elvenix.smartclass.server.PostHomeWorkModel;
import ca.elvenix.smartclass.server.PreviousHomeWorkModel;
import ca.elvenix.smartclass.server.StudentListModel;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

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

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;

/**
 * Also listens for three things: retry requests from HomeActivity through onReload, student
 * selection from the student adapters through onStudentSelected, and requests from
 * PreviousHomeWorkAdapter to list a homework's students through showStudentListDialog. Almost all
 * state lives in fields that the click handler, the pop-up listeners and the Retrofit callbacks
 * share. Any of them may therefore see values left behind by an earlier selection.
 */
public class HomeWorkFragment extends Fragment implements OnReloadListener, OnStudentSelectedListener, OnShowStudentListListener {


    @BindView(R.id.iv_SpeechToText)
    ImageView ivSpeechToText;
    @BindView(R.id.rb_assign)
    RadioButton rbAssign;
    @BindView(R.id.rb_previous)
    RadioButton rbPrevious;
    @BindView(R.id.sgHomeWork)
    SegmentedGroup sgHomeWork;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.txt_Section)
    TextView txtSection;
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.et_AssignmentTitle)
    EditText etAssignmentTitle;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_due_date)
    TextView txtDueDate;
    @BindView(R.id.txt_file_name)
    TextView txtFileName;
    @BindView(R.id.iv_AttachFile)
    ImageView ivAttachFile;

    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.linear_subject)
    RelativeLayout linearSubject;
    @BindView(R.id.linear_date)
    RelativeLayout linearDate;
    @BindView(R.id.linear_due_date)
    RelativeLayout linearDueDate;

    @BindView(R.id.linear_start_date)
    RelativeLayout linear_start_date;
    @BindView(R.id.linear_end_date)
    RelativeLayout linear_end_date;
    @BindView(R.id.txt_start_date)
    TextView txt_start_date;
    @BindView(R.id.txt_end_date)
    TextView txt_end_date;
    @BindView(R.id.rv_Students)
    RecyclerView rvStudents;

    @BindView(R.id.btn_Assign)
    Button btnAssign;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.childViewAnimator)
    ViewAnimator childViewAnimator;
    @BindView(R.id.groupViewAnimator)
    ViewAnimator groupViewAnimator;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.sg_type)
    SegmentedGroup sgType;
    @BindView(R.id.rb_class)
    RadioButton rbClass;
    @BindView(R.id.rb_group)
    RadioButton rbGroup;
    @BindView(R.id.recyclerviewAttachments)
    RecyclerView recyclerviewAttachments;
    @BindView(R.id.linear_attachments)
    LinearLayout linearAttachments;
    @BindView(R.id.txt_no_previous_data)
    TextView txtNoPreviousData;
    @BindView(R.id.rv_previous_homework)
    RecyclerView rvPreviousHomework;
    @BindView(R.id.previousViewAnimator)
    ViewAnimator previousViewAnimator;

    /**
     * Request code for the camera permission prompt. onRequestPermissionsResult reacts only to
     * this value, so any other permission request made from this fragment would be ignored there.
     */
    private static final int CAMERA_REQUEST_CODE = 6601;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.txt_show_more)
    TextView txtShowMore;
    /**
     * Rebuilt every time the attachment list changes. removeUploadItem reads its item count to
     * decide when to hide the attachment section.
     */
    FilesAdapter filesAdapter;
    /**
     * The logged-in teacher, set in Init. ApiCall, getStudentList and the picker dialog take the
     * school id from it, so none of them may run before Init has set it.
     */
    CREDENTIAL.ResultBean entity;
    String selectedSubject;
    /**
     * These three calls are kept so that onStop can cancel them. Each callback checks isCanceled
     * so that a call cancelled on stop shows no error.
     */
    Call<StudentListModel> studentListCall;
    Call<PostHomeWorkModel> postHomeWorkCall;
    Call<PreviousHomeWorkModel> previousHomeWorkCall;
    /**
     * True from getPreviousHomeWork until its answer or a real failure arrives. A cancel in onStop
     * leaves it set, so onStart knows the past homework never loaded.
     */
    private boolean previousLoadPending;
    /**
     * A fresh pop-up is built on every drop-down tap. The field exists so that the item listener
     * can dismiss the pop-up it belongs to.
     */
    ListPopupWindow listPopupWindow;
    /**
     * The student picker built by getStudentListDialog. It is kept so that a failed student
     * request can close it.
     */
    private AlertDialog alertDialog;
    private static final int REQUEST_CAMERA = 1421;
    /**
     * Request code for MyFileCameraActivity and for the system camera. onActivityResult expects a
     * serialized list of FilesBean under the "upload" extra for this code.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Shows the chosen group students in rvStudents. A null value means no group has been
     * confirmed yet, and InitAssignHomeWork and the sgType listener use that to decide whether to
     * fetch students or open the picker.
     */
    StudentListAdapter studentListAdapter;

    Bitmap scaled;
    Bitmap bitmap;
    String filePath;
    String picturePath;
    PreviousHomeWorkAdapter previousHomeWorkAdapter;
    /**
     * The raw past-homework results from the last successful request, sorted in place.
     * setHomeWorkData rebuilds the displayed list from them without a new request.
     */
    List<PreviousHomeWorkModel.ResultBean> previousHomeWorkBeans;
    private StudentListDialogAdapter studentListDialogAdapter;
    /**
     * Static flag that is true only between onResume and onPause, so other classes can read
     * whether this screen is in the foreground.
     */
    public static boolean isHomeworkScheduleVisible = false;


    /**
     * Keys passed to show_drop_down_to_select_option and switched on in its item listener. They
     * decide which list is shown and which TextView a pick is written to.
     */
    public static final String CLASS = "class";
    public static final String SUBJECT = "subject";
    public static final String GRADE = "grade";
    /**
     * Action of the local broadcast received by mRefreshPrevHwReceiver, which reloads past
     * homework while the fragment is added and visible.
     */
    public static final String REFRESH_PREVIOUS_HOMEWORK_BROADCAST = "refresh_prev_homework";
    /**
     * Option lists for the three pop-ups, rebuilt each time their pop-up opens. A pop-up row
     * position indexes straight into its list. Several branches treat all three lists being
     * non-empty as the cue that a selection exists.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    /**
     * Collects distinct "course-start-end" strings for the chosen grade and class. Nothing in this
     * class ever clears it.
     */
    ArrayList<String> timeList = new ArrayList<>();
    /**
     * gradeId and classId are resolved from the names picked in the pop-ups through SmartClassApp
     * lookups. Every student request and every past-homework request sends them.
     */
    private String selectedDate, classId, gradeId;
    /**
     * The latest student list for the chosen grade and class. In class mode the Assign button
     * sends the id of every student in it.
     */
    List<StudentAcademicBean> studentListBeans;
    /**
     * Runs parallel to subjectList: entry i is the schedule whose course name is subjectList entry
     * i. A subject pick at position i therefore maps straight to its schedule.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherClassSchedulelist;
    /**
     * Schedule entries returned by ApiCall. They feed every drop-down and every grade or class id
     * and name lookup. While this is null or empty, tapping a drop-down does nothing.
     */
    List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    LinearLayoutManager linearLayoutManager;
    private IARE_Toolbar mToolbar;
    private AREditText mEditText;
    StudentListForHWAdapter studentListForHWAdapter;
    /**
     * Student ids sent with the homework. In group mode onStudentSelected fills it from the
     * picker. In class mode Assign rebuilds it from studentListBeans.
     */
    List<String> studentIdList = new ArrayList<>();
    Calendar myCalendar = Calendar.getInstance();
    /**
     * True when the formatting toolbar is scrolled to its right end. The arrow uses it to choose
     * which way to scroll.
     */
    private boolean scrollerAtEnd;
    /**
     * Schedule entry of the picked subject. SubmitHomework sends it as the homework's class
     * schedule.
     */
    TeacherClassScheduleModel.ResultBean selectedClassSchedhule;
    Call<TeacherClassScheduleModel> call;
    private boolean titlehasFocus;
    /**
     * Attachments chosen for the homework being written. onActivityResult appends to it, and
     * Cancel or a successful submit empties it.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    Handler mSubmitHomeworkhandler = new Handler();
    /**
     * Holds the server's upload result. UploadFile replaces it, and the runnable compares its size
     * with selectedFiles.
     */
    List<FilesBean> files = new ArrayList<>();

    /**
     * One handler for every click-bound view, dispatched on the view id. The three selection rows
     * open the cascading pop-ups, and the two date rows open pickers.
     */
    @OnClick({R.id.txt_edit, R.id.txt_show_more, R.id.btn_Assign, R.id.btn_Cancel, R.id.iv_SpeechToText,
            R.id.iv_AttachFile, R.id.linear_start_date,
            R.id.linear_end_date, R.id.linear_Grade,
            R.id.linear_Section, R.id.linear_subject, R.id.iv_camera_AttachFile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.linear_subject:
                show_drop_down_to_select_option(linearSubject, SUBJECT);
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_start_date:
                setStartDate(txt_start_date);
                break;
            case R.id.linear_end_date:
                // The end-date picker receives the start date's text so that it can refuse to open
                // while that text is empty.
                setEndDate(txt_end_date, txt_start_date.getText().toString());
                break;
            case R.id.txt_show_more:
                txtShowMore.setVisibility(View.GONE);
                break;
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;
            case R.id.iv_AttachFile:

                // Both attach icons open the same capture activity and ask for the camera
                // permission first. If the prompt is shown instead, the flow continues in
                // onRequestPermissionsResult. The picked files come back under CONTENT_REQUEST.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                } else
                    startActivityForResult(new Intent(getActivity(), MyFileCameraActivity.class), CONTENT_REQUEST);

                break;
            case R.id.iv_camera_AttachFile:
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                } else
                    startActivityForResult(new Intent(getActivity(), MyFileCameraActivity.class), CONTENT_REQUEST);

                break;
            // Cancel clears the title, the editor, the three selection labels and the attachments.
            // gradeId, classId, the due date and the loaded student list keep their values.
            case R.id.btn_Cancel:
                Utility.hideKeyboard(getActivity());
                mEditText.setText("");
                title.setText("");
                txtGrade.setText(getString(R.string.select_grade_label));
                txtSection.setText(getString(R.string.select_class_label));
                txtSubject.setText(getString(R.string.select_subject_label));
                linearAttachments.setVisibility(View.GONE);
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    selectedFiles.clear();
                }

                if (sgType.getCheckedRadioButtonId() == R.id.rb_group) {
                    if (studentListAdapter != null) {
                        studentListAdapter.fallBack();
                    }
                }

                break;
            case R.id.btn_Assign:

                // Checks run in a fixed order: grade, class, due date, subject, title, guidelines.
                // The first failure shows its message and nothing is sent. A selection counts as
                // unset while its TextView still shows the placeholder label.
                Utility.hideKeyboard(getActivity());
                if (txtGrade.getText().toString().trim().equals(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();

                } else if (txtSection.getText().toString().trim().equals(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();

                } else if (txt_start_date.getText().toString().trim().equals(getString(R.string.select_due_date))) {
                    Toast.makeText(getActivity(), getString(R.string.select_due_date), Toast.LENGTH_SHORT).show();

                } else if (txtSubject.getText().toString().trim().equals(getString(R.string.select_subject_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_subject), Toast.LENGTH_SHORT).show();

                } else if (title.getText().toString().trim().equals("")) {
                    title.setError(getString(R.string.enter_assignment_title));

                } else if (mEditText.getText().toString().trim().equals("")) {
                    mEditText.setError(getString(R.string.enter_assignment_guidelines));

                } else {

                    // Group mode needs at least one student picked in the dialog. Class mode
                    // instead sends every student from the last fetched list, so it reports an
                    // error until a student list has arrived.
                    if (sgType.getCheckedRadioButtonId() == R.id.rb_group) {
                        if (studentIdList.size() != 0) {
                            // Making the button unclickable before the request stops a second tap
                            // from posting the same homework twice. The response handlers and the
                            // failure handler make it clickable again.
                            btnAssign.setClickable(false);
                            SubmitHomework();
                        } else {
                            Utility.showSnackBar(mEditText, getString(R.string.please_select_students));

                        }
                    } else {
                        // The list is cleared first so that the ids of a previously chosen class
                        // or an earlier group selection are never mixed into a class-wide
                        // homework.
                        studentIdList.clear();
                        if (studentListBeans != null && studentListBeans.size() > 0) {

                            for (StudentAcademicBean studentListBean : studentListBeans) {
                                studentIdList.add(studentListBean.getStudentId());
                            }

                            btnAssign.setClickable(false);
                            SubmitHomework();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.select_grade_class_subject), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
                break;

            case R.id.txt_edit:
                getStudentListDialog();
                break;
        }
    }


    /**
     * Builds a system camera intent whose output file sits in the public DCIM folder, named from
     * Utility.getCurrentDate() plus ".jpeg". The file is handed over through the FileProvider
     * authority shown, and the result returns under CONTENT_REQUEST.
     */
    private void cameraIntent() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
         File storageDir =
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM);
            output=new File(storageDir, Utility.getCurrentDate()+".jpeg");

             takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
           FileProvider.getUriForFile(getActivity(), "ca.elvenix.smartclass.provider",output));


            startActivityForResult(takePictureIntent,CONTENT_REQUEST );
    }


    /**
     * A date picker that opens on today and writes the chosen day into the given TextView as
     * yyyy-MM-dd.
     */
    private void selectedDate(final TextView textView) {
        final Calendar nCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                nCalender.set(Calendar.YEAR, year);
                nCalender.set(Calendar.MONTH, month);
                nCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                textView.setText(sdf.format(nCalender.getTime()));
            }
        };
        DatePickerDialog mDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date,
                nCalender.get(Calendar.YEAR),
                nCalender.get(Calendar.MONTH),
                nCalender.get(Calendar.DAY_OF_MONTH)
        );
        // A minimum of the current moment blocks every day before today.
        mDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        mDialog.show();
    }

    /**
     * Opens a picker on today's date with no limits and writes the chosen day as yyyy-MM-dd. That
     * is the format setEndDate parses and the format the past-homework request sends.
     */
    private void setStartDate(TextView textView) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
            }
        };
        new DatePickerDialog(getActivity(), R.style.datepickerCustom, date,
                mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    /**
     * Picks the end of the past-homework range. The start text is parsed with the same yyyy-MM-dd
     * format. When parsing fails, tDate stays null and the error is only printed.
     */
    private void setEndDate(final TextView textView, String fromDate) {

        // An empty start text shows a toast and no picker opens.
        if (fromDate.isEmpty()) {
            Toast.makeText(getActivity(),
                    "Please Select From Date",
                    Toast.LENGTH_LONG).show();
            return;
        }

        final Calendar mCalender = Calendar.getInstance();

        String myFormat = "yyyy-MM-dd";
        final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Date tDate = null;

        try {
            tDate = sdf.parse(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The chosen day is formatted with the same sdf, so the end date always has the same shape
        // as the start date.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                textView.setText(sdf.format(mCalender.getTime()));
            }
        };

        Calendar calendar2 = Calendar.getInstance();
        if (tDate != null)
            calendar2.setTime(tDate);

        calendar2.add(Calendar.DATE, 1);

        // The picker opens on today's date, taken from mCalender before any pick.
        DatePickerDialog mDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date,
                mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH));


        // The maximum is one second before now, which still allows today but no later day.
        if (tDate != null)
            mDialog.getDatePicker().setMinDate(tDate.getTime());
        mDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

        mDialog.show();
        mDialog.show();
    }

    /**
     * Puts the three selection labels back to their placeholders. In group mode it also drops the
     * chosen-student adapter and shows child 3 of groupViewAnimator with the "select grade, class
     * and subject" hint. gradeId and classId keep their values.
     */
    private void resetViews() {

        txtGrade.setText(getString(R.string.select_grade_label));
        txtSubject.setText(getString(R.string.select_subject_label));
        txtSection.setText(getString(R.string.select_class_label));
        if (sgType.getCheckedRadioButtonId() == R.id.rb_group) {
            groupViewAnimator.setDisplayedChild(3);
            txtNoData.setText(getString(R.string.select_grade_class_subject_load_students));
            studentListAdapter = null;
        }

    }

    /**
     * Builds one level of the grade, class and subject cascade from teacherBeans. For example,
     * schedule entries with grades 5, 5 and 6 give the grade rows "5" and "6". Picking "5" then
     * lists only the distinct section ids of grade-5 entries, sorted ignoring case.
     */
    private void show_drop_down_to_select_option(final RelativeLayout layout, final String which) {
        // With no schedule loaded, a tap shows neither a pop-up nor a message.
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals(GRADE)) {
                gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean model : teacherBeans) {
                    if (!gradeList.contains(model.getGradeId())) {
                        gradeList.add(model.getGradeId());
                    }
                }
                // An empty list shows a toast, but the pop-up is still configured and shown with
                // no rows.
                if (gradeList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(),
                        R.layout.list_item, gradeList));
            } else if (which.equals(CLASS)) {

                // A class can only be chosen after a grade. The grade text is compared with its
                // placeholder, ignoring case.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    classList.clear();
                    for (TeacherClassScheduleModel.ResultBean model : teacherBeans) {
                        // The grade text holds the grade id itself, because gradeList is built
                        // from getGradeId, so it is compared directly with each entry's grade id.
                        // Entries with a null section are skipped.
                        if (txtGrade.getText().toString().equals(model.getGradeId()) &&
                                model.getSectionId() != null
                                && !classList.contains(model.getSectionId()))
                            classList.add(model.getSectionId());
                    }

                    if (classList != null && classList.size() > 0) {
                        // Entries are already non-null here. The null branch only makes the
                        // comparator tolerate them by treating such pairs as equal.
                        Collections.sort(classList, new Comparator<String>() {
                            @Override
                            public int compare(String s, String t1) {
                                if (s != null && t1 != null) {
                                    return s.compareToIgnoreCase(t1);
                                }
                                return 0;
                            }
                        });
                    }

                    if (classList.size() == 0) {
                        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }

                    listPopupWindow.setAdapter(new ArrayAdapter(getActivity(),
                            R.layout.list_item, classList));
                }
            } else if (which.equals(SUBJECT)) {

                if (txtSection.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    subjectList.clear();
                    // Only the first schedule for each course name is kept. If Math runs in two
                    // periods, the single Math row maps to whichever of the two comes first in
                    // teacherBeans.
                    teacherClassSchedulelist = new ArrayList<>();
                    for (TeacherClassScheduleModel.ResultBean model : teacherBeans) {
                        if (txtGrade.getText().toString().equals(model.getGradeId()) &&
                                txtSection.getText().toString().equals(model.getSectionId())) {
                            if (!subjectList.contains(model.getCourseName())) {
                                subjectList.add(model.getCourseName());
                                teacherClassSchedulelist.add(model);
                            }

                            if (!timeList.contains(model.getCourseName() + "-" + model.getPeriod().getPeriodStartTime() + "-" + model.getPeriod().getPeriodEndTime())) {
                                timeList.add(model.getCourseName() + "-" + model.getPeriod().getPeriodStartTime() + "-" + model.getPeriod().getPeriodEndTime());
                            }

                        }
                    }
                    if (subjectList.size() == 0) {
                        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                    listPopupWindow.setAdapter(new ArrayAdapter(getActivity(),
                            R.layout.list_item, subjectList));
                }
            }
            // The pop-up is anchored under the tapped row and sized to its content. As a modal
            // window it takes all touch input while open.
            listPopupWindow.setAnchorView(layout);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A grade pick resets only the class label, and a class pick resets only the
                    // subject label. Each pick resolves the matching id through SmartClassApp from
                    // the names now shown.
                    switch (which) {
                        case GRADE:
                            txtGrade.setText(gradeList.get(position));
                            txtSection.setText(getString(R.string.select_class_label));
                            gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans,
                                    txtGrade.getText().toString());
                            break;
                        case CLASS:
                            txtSection.setText(classList.get(position));
                            txtSubject.setText(getString(R.string.select_subject_label));
                            classId = SmartClassApp.getInstance().getClassId(teacherBeans,
                                    txtGrade.getText().toString(), txtSection.getText().toString()
                            );
                            break;
                        // A subject pick completes the selection and starts a load. On the assign
                        // page (child 0), group mode opens the student picker and class mode
                        // fetches all students for Assign. On the past page (child 1), past
                        // homework is fetched.
                        case SUBJECT:
                            txtSubject.setText(subjectList.get(position));
                            selectedClassSchedhule = teacherClassSchedulelist.get(position);
                            if (childViewAnimator.getDisplayedChild() == 0) {
                                if (sgType.getCheckedRadioButtonId() == R.id.rb_group) {
                                    getStudentListDialog();
                                } else {
                                    getStudentList();
                                }
                            } else if (childViewAnimator.getDisplayedChild() == 1) {
                                getPreviousHomeWork();
                            }
                            break;
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }

    /**
     * Starts free-form speech recognition in the device's default locale with request code 369.
     * onActivityResult appends the top result to whichever field has focus. Devices without a
     * recognizer get a toast instead.
     */
    private void promptSpeechInput() {

        Intent speechRecognizer = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        speechRecognizer.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));

        try {
            startActivityForResult(speechRecognizer, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(getActivity(), getString(R.string.speech_not_supported));
        }
    }


    /**
     * Multi-select student picker for group homework. The student request starts from the show
     * listener, so the dialog is already on screen while the list loads. Done copies the picker's
     * selection into a fresh StudentListAdapter shown in rvStudents. Close discards the changes.
     */
    private void getStudentListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.raw_hw_student_list_dialog, null);
        builder.setView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = view.findViewById(R.id.viewAnimator);
        TextView txtNoData = view.findViewById(R.id.txt_no_data);


        // Students are laid out in a grid of eight columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Done always replaces the strip's adapter. If the picker's request never
                // succeeded, studentListDialogAdapter is still null, and the new strip stays empty
                // without switching groupViewAnimator.
                studentListAdapter = new StudentListAdapter(getActivity());
                rvStudents.setAdapter(studentListAdapter);
                txtEdit.setVisibility(View.VISIBLE);
                studentListAdapter.setOnStudentSelectedListener(HomeWorkFragment.this);
                if (studentListDialogAdapter != null) {
                    studentListAdapter.addItem(studentListDialogAdapter.getSelectedStudent());
                    groupViewAnimator.setDisplayedChild(2);
                }
            }
        });
        builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                restoreGroupStudentIds();
            }
        });


        alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                studentListCall = SmartClassApp.getInstance().getApi()
                        .getStudentList(entity.getSchoolId(), gradeId, classId,
                                SmartClassApp.getInstance().getTeacher().getSchoolYear());
                studentListCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // A new dialog adapter is created for every response. The
                                    // fragment registers as its listener so that each toggle
                                    // rebuilds studentIdList through onStudentSelected.
                                    studentListDialogAdapter = new StudentListDialogAdapter(getActivity());
                                    studentListDialogAdapter.setSingleChoiceMode(false);
                                    recyclerView.setAdapter(studentListDialogAdapter);
                                    studentListDialogAdapter.setOnStudentSelectedListener(HomeWorkFragment.this);
                                    studentListBeans = response.body().getResult();


                                    if (studentListBeans != null && studentListBeans.size() > 0) {

                                        // Students already shown in the strip are pre-marked by
                                        // matching studentId, so reopening the picker keeps the
                                        // earlier choice visible. This compares every fetched
                                        // student with every shown one.
                                        if (studentListAdapter != null && studentListAdapter.getItemCount() > 0) {

                                            for (StudentAcademicBean bean : studentListBeans) {
                                                for (StudentAcademicBean newBean : studentListAdapter.getVisibleStudent()) {
                                                    if (bean.getStudentId().equals(newBean.getStudentId())) {
                                                        bean.setSelected(true);
                                                    }
                                                }
                                            }

                                            studentListDialogAdapter.addItem(studentListBeans);
                                        } else {
                                            studentListDialogAdapter.addItem(response.body().getResult());
                                        }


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
                                // The error tag matches the "student_grade_class" case in
                                // onReload, which refetches the student list.
                                APIError error = APIError.parseError(response, getActivity(), "student_grade_class");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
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
        // The dialog is widened to 90 percent of the screen width once shown. On a 1080-pixel-wide
        // screen, 1080 × 0.9 gives 972 pixels.
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int width = (int) (displayWidth * .9);
        if (alertDialog != null && alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds the homework from the form and posts it. Class mode sends an empty student list with
     * type "SECTION", and group mode sends studentIdList with type "GROUP". The due date becomes
     * the submit date and today becomes the assigned date. Status and score are fixed strings.
     */
    private void SubmitHomework() {


        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));

        if (selectedFiles == null) {
            Utility.pd = null;
        }

        final PostHomeWorkModel.ResultBean modelBean = new PostHomeWorkModel.ResultBean();
        modelBean.setTitle(title.getText().toString().trim());
        modelBean.setCreatedOn(SmartClassApp.getInstance().currentDateTime());
        modelBean.setCreatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        if (rbClass.isChecked()) {
            modelBean.setStudentList(new ArrayList<>());
        } else {
            modelBean.setStudentList(studentIdList);
        }
        // The guidelines are sent as HTML taken from the rich-text editor, so bold, lists and
        // alignment survive.
        modelBean.setHwAssignment(mEditText.getHtml());
        modelBean.setHwAssignedDate(SmartClassApp.getInstance().currentDate());
        modelBean.setHwSubmitDate(txt_start_date.getText().toString().trim());
        modelBean.setHwSubmitStatus("INITIATED");
        modelBean.setHwScore("10");
        modelBean.setDeleted(false);
        if (rbClass.isChecked()) {
            modelBean.setHomeWorkType("SECTION");
        } else {
            modelBean.setHomeWorkType("GROUP");
        }
        modelBean.setClassSchedule(selectedClassSchedhule);

        // Files are attached only when at least one is selected. Otherwise the model's files value
        // is never set.
        if (selectedFiles != null && selectedFiles.size() > 0) {
            modelBean.setFiles(selectedFiles);
        }

        postHomeWorkCall = SmartClassApp.getInstance().getApi().submitHomeWork(modelBean);
        postHomeWorkCall.enqueue(new Callback<PostHomeWorkModel>() {
            @Override
            public void onResponse(Call<PostHomeWorkModel> call, Response<PostHomeWorkModel> response) {
                // Every response path hides the progress dialog and makes Assign clickable again,
                // before the body is even read.
                Utility.hideProgress();
                btnAssign.setClickable(true);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.showSnackBar(mEditText, response.body().getMessage());
                            // Clicking rbPrevious fires the sgHomeWork listener, which switches to
                            // the past page through InitPreviousHomeWork. The form is cleared only
                            // after that switch.
                            rbPrevious.performClick();
                            restViewsAssignHomeWork();
                        } else {
                            btnAssign.setClickable(true);
                            Utility.showSnackBar(mEditText, response.body().getMessage());
                        }
                    } else {
                        btnAssign.setClickable(true);
                        APIError error = APIError.parseError(response, getActivity(), "submit_homework");
                        Utility.showSnackBar(mEditText, error.message());
                    }
                } catch (Exception e) {
                    btnAssign.setClickable(true);
                    Utility.showSnackBar(mEditText, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<PostHomeWorkModel> call, Throwable t) {
                // Progress and Assign are restored even when onStop cancelled the request, but
                // the message is shown only for a real failure.
                Utility.hideProgress();
                btnAssign.setClickable(true);
                if (!call.isCanceled()) {
                    Utility.showSnackBar(mEditText, App_Constants.NO_INTERNET);
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Clears what belongs to one homework: title, guidelines and attachments. Grade, class,
     * subject and due date stay so that another homework for the same class can be written
     * straight away.
     */
    private void restViewsAssignHomeWork() {

        mEditText.getText().clear();
        title.getText().clear();
        txtFileName.setVisibility(View.GONE);
        files.clear();
        selectedFiles.clear();
        linearAttachments.setVisibility(View.GONE);


    }

    /**
     * Looks up the file path behind a content URI by reading the DATA column of the first row the
     * resolver returns.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    /**
     * Sets studentIdList to the ids of the students shown in the group strip.
     */
    private void restoreGroupStudentIds() {
        studentIdList.clear();
        if (studentListAdapter != null) {
            for (StudentAcademicBean bean : studentListAdapter.getVisibleStudent()) {
                studentIdList.add(bean.getStudentId());
            }
        }
    }

    /**
     * Uploads every selected file as a multipart part named "files", together with the school id.
     * On success the server's list of files replaces `files` and SubmitHomework follows. Every
     * failure path makes Assign clickable again.
     */
    private void UploadFile() {
        btnAssign.setClickable(false);
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        List<MultipartBody.Part> allMultipartFiles = new ArrayList<>();
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        if (entity == null)
            return;
        for (FilesBean file : selectedFiles) {
            // Each part reads the file at the path the picker reported. The part's file name is
            // the last segment of that path.
            File localFile = new File(file.getFilePath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), localFile);
            allMultipartFiles.add(MultipartBody.Part.createFormData("files", localFile.getName(), requestBody));
        }
        Call<MultipleImageUpload> fileCall = SmartClassApp.getInstance().getApi().uploadMultipleFile(allMultipartFiles, entity.getSchoolId());
        fileCall.enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                files = response.body().getResult();
                                SubmitHomework();
                            } else {
                                btnAssign.setClickable(true);
                                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            btnAssign.setClickable(true);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        btnAssign.setClickable(true);
                        APIError error = APIError.parseError(response, getActivity(), "api_multiple_file_upload");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    btnAssign.setClickable(true);
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                Utility.hideProgress();
                btnAssign.setClickable(true);
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates and binds the views. Everything that needs the host activity waits for
        // onActivityCreated.
        View root_view = inflater.inflate(R.layout.fragment_home_work, container, false);
        ButterKnife.bind(this, root_view);
        return root_view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host must be a HomeActivity. The fragment sets its titles there and registers itself
        // for retry requests before Init sends any request that could fail.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
            ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.homeworknassignments));
            ((HomeActivity) getActivity()).setOnReloadListner(this);
            // The receiver is registered before Init, so a refresh broadcast can reach it as soon
            // as the fragment is created.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshPrevHwReceiver,
                    new IntentFilter(REFRESH_PREVIOUS_HOMEWORK_BROADCAST));
            initToolbar();
            Init();
            super.onActivityCreated(savedInstanceState);
        }
    }

    /**
     * Camera output file chosen by cameraIntent.
     */
    private File output=null;

    /**
     * Adds the formatting tools in display order, then binds the editor to the toolbar so that the
     * tools act on its selection. The toolbar, editor and arrow are looked up through the
     * activity's view hierarchy rather than the fragment's root view.
     */
    private void initToolbar() {
        mToolbar = getActivity().findViewById(R.id.areToolbar);
        ARE_ToolItem_Bold boldItem = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic italicItem = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline underlineItem = new ARE_ToolItem_Underline();
        ARE_ToolItem_Strikethrough strikethroughItem = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_Quote quoteItem = new ARE_ToolItem_Quote();
        ARE_ToolItem_ListNumber listNumberItem = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet listBulletItem = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_Hr hrItem = new ARE_ToolItem_Hr();
        ARE_ToolItem_Link linkItem = new ARE_ToolItem_Link();
        ARE_ToolItem_Subscript subscriptItem = new ARE_ToolItem_Subscript();
        ARE_ToolItem_Superscript superscriptItem = new ARE_ToolItem_Superscript();
        ARE_ToolItem_AlignmentLeft alignmentLeftItem = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter alignmentCenterItem = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight alignmentRightItem = new ARE_ToolItem_AlignmentRight();
        ARE_ToolItem_Image imageItem = new ARE_ToolItem_Image();
        ARE_ToolItem_Video videoItem = new ARE_ToolItem_Video();
        ARE_ToolItem_At atItem = new ARE_ToolItem_At();

        mToolbar.addToolbarItem(boldItem);
        mToolbar.addToolbarItem(italicItem);
        mToolbar.addToolbarItem(underlineItem);
        mToolbar.addToolbarItem(strikethroughItem);
        mToolbar.addToolbarItem(quoteItem);

        mToolbar.addToolbarItem(listNumberItem);
        mToolbar.addToolbarItem(listBulletItem);

        mToolbar.addToolbarItem(hrItem);
        mToolbar.addToolbarItem(linkItem);
        mToolbar.addToolbarItem(subscriptItem);
        mToolbar.addToolbarItem(superscriptItem);

        mToolbar.addToolbarItem(alignmentLeftItem);
        mToolbar.addToolbarItem(alignmentCenterItem);
        mToolbar.addToolbarItem(alignmentRightItem);

        mEditText = getActivity().findViewById(R.id.arEditText);
        mEditText.setToolbar(mToolbar);

        initToolbarArrow();
    }

    /**
     * Keeps the arrow beside the toolbar in step with its horizontal scroll position and lets a
     * tap on the arrow jump to either end.
     */
    private void initToolbarArrow() {

        final ImageView arrow = getActivity().findViewById(R.id.arrow);

        if (mToolbar instanceof ARE_ToolbarDefault) {
            // Swap the arrow direction depending on whether the toolbar is scrolled to its end
            ((ARE_ToolbarDefault)mToolbar)
                    .getViewTreeObserver()
                    .addOnScrollChangedListener(
                            new ViewTreeObserver.OnScrollChangedListener() {
                                @Override
                                public void onScrollChanged() {

                                    // Compares the right edge of the visible window with the
                                    // content width. With content 1200 wide, a width of 800 and
                                    // scrollX 300, 1100 < 1200 gives a right arrow. At scrollX
                                    // 400, 1200 is not less than 1200, so the toolbar is at its
                                    // end and the left arrow is shown.
                                    if (((ARE_ToolbarDefault)mToolbar).getScrollX()
                                            + ((ARE_ToolbarDefault)mToolbar).getWidth()
                                            < ((ARE_ToolbarDefault)mToolbar).getChildAt(0).getWidth()) {
                                        arrow.setImageResource(R.drawable.ic_arrow_right);
                                        scrollerAtEnd = false;
                                    } else {
                                        arrow.setImageResource(R.drawable.ic_arrow_left);
                                        scrollerAtEnd = true;
                                    }
                                }
                            }
                    );
        }

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At the end, a scroll by a huge negative offset heads back to the left edge.
                // Otherwise a scroll by the full content width reaches the right end. The flag is
                // flipped at once rather than waiting for the scroll listener.
                if (scrollerAtEnd) {

                    ((ARE_ToolbarDefault)mToolbar).smoothScrollBy(-Integer.MAX_VALUE, 0);
                    scrollerAtEnd = false;

                } else {

                    int scrollX = ((ARE_ToolbarDefault)mToolbar).getChildAt(0).getWidth();
                    ((ARE_ToolbarDefault)mToolbar).smoothScrollBy(scrollX, 0);
                    scrollerAtEnd = true;
                }
            }
        });
    }

    /**
     * Wires the lists and the two mode listeners, starts on the assign page, then loads the
     * teacher's schedule. The drop-downs stay inert until that schedule arrives.
     */
    private void Init() {
        SpannableString text_data = new SpannableString(getString(R.string.view_edit));
        // The whole "view/edit" label is underlined so that it reads as a link.
        text_data.setSpan(new UnderlineSpan(), 0, text_data.length(), 0);
        txtEdit.setText(text_data);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvStudents.setLayoutManager(linearLayoutManager);
        rvStudents.addItemDecoration(new PaddingItemDecoration(10));


        recyclerviewAttachments.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so that the attachment list scrolls together with its
        // scrolling parent.
        recyclerviewAttachments.setNestedScrollingEnabled(false);


        rvPreviousHomework.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The assign and previous segments each re-run their page setup on every switch, which
        // resets dates and the visible lists.
        sgHomeWork.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_assign) {
                    InitAssignHomeWork();
                } else if (i == R.id.rb_previous) {
                    InitPreviousHomeWork();
                }
            }
        });

        // Switching between class and group applies to whichever page is showing. On the assign
        // page, group mode shows the student strip and resets studentIdList to the strip's
        // students. On the past page, both modes reuse the cached results through setHomeWorkData
        // when an adapter exists, or fetch them otherwise.
        sgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_class) {
                    if (childViewAnimator.getDisplayedChild() == 0) {
                        groupViewAnimator.setVisibility(View.GONE);
                        groupViewAnimator.setDisplayedChild(0);
                    } else if (childViewAnimator.getDisplayedChild() == 1) {
                        if (gradeList != null && gradeList.size() > 0 && classList != null && classList.size() > 0 &&
                                subjectList != null && subjectList.size() > 0) {

                            if (previousHomeWorkAdapter == null) {
                                getPreviousHomeWork();
                            } else {
                                if (previousHomeWorkBeans != null && previousHomeWorkAdapter != null) {
                                    setHomeWorkData();
                                }
                            }
                        } else {
                            previousViewAnimator.setDisplayedChild(2);
                            txtNoPreviousData.setText(getString(R.string.select_grade_class_subject_load_previous_homework));
                        }


                    }
                } else if (i == R.id.rb_group) {
                    if (childViewAnimator.getDisplayedChild() == 0) {
                        groupViewAnimator.setVisibility(View.VISIBLE);
                        studentIdList.clear();
                        if (gradeList != null && gradeList.size() > 0 && classList != null && classList.size() > 0 &&
                                subjectList != null && subjectList.size() > 0) {
                            if (studentListAdapter == null) {
                                getStudentListDialog();
                            } else {
                                groupViewAnimator.setDisplayedChild(2);
                                restoreGroupStudentIds();
                            }

                        } else {
                            groupViewAnimator.setDisplayedChild(3);
                            txtNoData.setText(getString(R.string.select_grade_class_subject_load_students));
                        }
                    } else if (childViewAnimator.getDisplayedChild() == 1) {

                        if (gradeList != null && gradeList.size() > 0 && classList != null && classList.size() > 0 &&
                                subjectList != null && subjectList.size() > 0) {
                            if (previousHomeWorkAdapter == null) {
                                getPreviousHomeWork();
                            } else {
                                if (previousHomeWorkBeans != null && previousHomeWorkAdapter != null) {
                                    setHomeWorkData();
                                } else {
                                    previousViewAnimator.setDisplayedChild(2);
                                    txtNoPreviousData.setText(getString(R.string.no_data));
                                }
                            }
                        }
                    } else {
                        previousViewAnimator.setDisplayedChild(2);
                        txtNoPreviousData.setText(getString(R.string.select_grade_class_subject_load_previous_homework));
                    }
                }
            }
        });
        // The assign page is prepared before the schedule arrives. parentViewAnimator shows child
        // 0 while ApiCall runs and child 1 whatever the outcome.
        InitAssignHomeWork();
        entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            // Without a logged-in teacher no request is sent, and the form is shown straight away
            // with empty drop-downs.
            ApiCall();
        } else {
            parentViewAnimator.setDisplayedChild(1);
        }
    }

    // Submits once every selected file has been uploaded, otherwise checks again after 5 seconds
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // With three files selected and two entries in files the sizes differ, so the check
            // runs again after 5000 ms. Only equal, non-zero sizes submit.
            if (selectedFiles != null && selectedFiles.size() > 0 && files.size() == selectedFiles.size()) {
                SubmitHomework();
            } else {
                mSubmitHomeworkhandler.postDelayed(this, 5000);
            }

        }
    };

    /**
     * Rebuilds the past-homework list from previousHomeWorkBeans without a network call, using the
     * same filtering and grouping as the response handler in getPreviousHomeWork. A change to one
     * of the two should be mirrored in the other.
     */
    public void setHomeWorkData() {
        ArrayList<String> monthList = new ArrayList<>();
        List<PreviousHomeWorkModel.ResultBean> resultBeanList = new ArrayList<>();
        if (previousHomeWorkBeans != null && previousHomeWorkBeans.size() > 0) {
            // The comparator swaps its arguments to sort newest first. The assigned dates are
            // yyyy-MM-dd strings, so their text order matches date order. A null date makes the
            // pair compare equal.
            Collections.sort(previousHomeWorkBeans, new Comparator<PreviousHomeWorkModel.ResultBean>() {
                @Override
                public int compare(PreviousHomeWorkModel.ResultBean resultBean, PreviousHomeWorkModel.ResultBean t1) {

                    if (t1.getHwAssignedDate() != null && resultBean.getHwAssignedDate() != null) {
                        return t1.getHwAssignedDate().compareToIgnoreCase(resultBean.getHwAssignedDate());
                    }
                    return 0;
                }
            });
            for (int i = 0; i < previousHomeWorkBeans.size(); i++) {
                // Only items whose course name equals the chosen subject (ignoring case) and that
                // have a non-empty assigned date are shown.
                if (previousHomeWorkBeans.get(i).getClassSchedule() != null &&
                        previousHomeWorkBeans.get(i).getClassSchedule().getCourseName() != null &&
                        previousHomeWorkBeans.get(i).getClassSchedule().getCourseName().equalsIgnoreCase(txtSubject.getText().toString()) &&
                        previousHomeWorkBeans.get(i).getHwAssignedDate() != null && !previousHomeWorkBeans.get(i).getHwAssignedDate().isEmpty()) {


                    String formattedDate = DateFunction.ConvertDate(previousHomeWorkBeans.get(i).getHwAssignedDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    Log.v("Date:", formattedDate);
                    // Dates are reformatted as "dd MMMM yyyy" and split on spaces, so part 1 is
                    // the month name and part 2 the year. For example, two March items and one
                    // February item, newest first, become: header "March <year>", March, March,
                    // header "February <year>", February.
                    if (formattedDate.contains(" ")) {

                        String[] dateSplit = formattedDate.split(" ");
                        if (dateSplit.length > 2) {
                            String month = dateSplit[1];
                            String year = dateSplit[2];

                            if (!monthList.contains(month + " " + year)) {
                                monthList.add(month + " " + year);

                                // A header row has type 1, the month text, and the assigned date
                                // of the item it introduces.
                                PreviousHomeWorkModel.ResultBean addMonth = new PreviousHomeWorkModel.ResultBean();
                                addMonth.setHwAssignedDate(previousHomeWorkBeans.get(i).getHwAssignedDate());
                                addMonth.setType(1);
                                addMonth.setMonth(month + " " + year);

                                resultBeanList.add(addMonth);
                                resultBeanList.add(previousHomeWorkBeans.get(i));
                            } else {
                                resultBeanList.add(previousHomeWorkBeans.get(i));
                            }

                        } else {
                            resultBeanList.add(previousHomeWorkBeans.get(i));
                        }

                    } else {
                        resultBeanList.add(previousHomeWorkBeans.get(i));
                    }
                    rvPreviousHomework.setVisibility(View.VISIBLE);


                }

            }
            // The adapter's filter gets true in class mode and false in group mode, and the list
            // child is shown. With no matching items, child 2 shows the no-data text.
            if (resultBeanList.size() > 0) {
                previousHomeWorkAdapter.addItem(resultBeanList);
                if (rbClass.isChecked()) {
                    previousHomeWorkAdapter.filter(true);
                } else if (rbGroup.isChecked()) {
                    previousHomeWorkAdapter.filter(false);
                }
                previousViewAnimator.setDisplayedChild(1);
            } else {
                previousViewAnimator.setDisplayedChild(2);
                txtNoPreviousData.setText(getString(R.string.no_data));
                txtNoPreviousData.setVisibility(View.VISIBLE);
            }
        } else {
            previousViewAnimator.setDisplayedChild(2);
            txtNoPreviousData.setText(getString(R.string.no_data));
            txtNoPreviousData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows selectedFiles in a dialog. CLOSE writes "<n> attachments" into txtFileName, so three
     * files give "3 attachments", or hides the label when the adapter is empty.
     */
    private void getFilesDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_files, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "CLOSE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (filesAdapter != null) {
                            if (filesAdapter.getItemCount() == 0) {
                                txtFileName.setVisibility(View.GONE);
                            } else {
                                txtFileName.setText(filesAdapter.getItemCount() + " attachments");
                            }
                        }
                        dialog.dismiss();
                    }
                });


        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                RecyclerView recyclerView = dialogView.findViewById(R.id.rvFiles);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
                recyclerView.addItemDecoration(dividerItemDecoration);

                filesAdapter = new FilesAdapter(getActivity(), HomeWorkFragment.this);
                recyclerView.setAdapter(filesAdapter);

                filesAdapter.addItem(selectedFiles);

            }
        });
        alertDialog.show();
    }

    /**
     * Shows the assign page with today's date and only the due-date row. It resets the three
     * selection labels and, in group mode, decides whether to fetch students or show the selection
     * hint.
     */
    private void InitAssignHomeWork() {
        childViewAnimator.setDisplayedChild(0);
        linearDate.setVisibility(View.VISIBLE);
        linear_start_date.setVisibility(View.VISIBLE);
        linear_end_date.setVisibility(View.GONE);
        txt_start_date.setText("Select Due Date");

        resetViews();

        String date = DateFunction.getTodayDate();
        // DateFunction returns today as dd-MM-yyyy, which is reformatted for display as "d MMM
        // yyyy".
        date = DateFunction.ConvertDate(date, "dd-MM-yyyy", "d MMM yyyy");
        txtDate.setText(date);

        if (sgType.getCheckedRadioButtonId() == R.id.rb_class) {
            groupViewAnimator.setVisibility(View.GONE);
        } else if (sgType.getCheckedRadioButtonId() == R.id.rb_group) {
            groupViewAnimator.setVisibility(View.VISIBLE);
            if (gradeList != null && gradeList.size() > 0 && classList != null && classList.size() > 0 &&
                    subjectList != null && subjectList.size() > 0) {
                // A selection exists but no group has been confirmed yet, so the class's students
                // are fetched.
                if (studentListAdapter == null) {
                    getStudentList();
                } else {
                    groupViewAnimator.setDisplayedChild(2);
                }

            } else {
                groupViewAnimator.setDisplayedChild(3);
                txtNoData.setText(getString(R.string.select_grade_class_subject_load_students));
            }
        }


    }

    /**
     * Shows the past page with a range that runs from 60 days before today to today, both written
     * as yyyy-MM-dd, the format the request sends. It fetches only when the three option lists are
     * filled, and otherwise shows the selection hint.
     */
    private void InitPreviousHomeWork() {
        rvPreviousHomework.setVisibility(View.VISIBLE);
        childViewAnimator.setDisplayedChild(1);
        linearDate.setVisibility(View.GONE);
        linear_start_date.setVisibility(View.VISIBLE);
        linear_end_date.setVisibility(View.VISIBLE);
        String date1 = DateFunction.getTodayDate();
        date1 = DateFunction.ConvertDate(date1, "dd-MM-yyyy", "yyyy-MM-dd");
        txt_end_date.setText(date1);
        String date2 = DateFunction.get60DayBeforeDate();
        date2 = DateFunction.ConvertDate(date2, "dd-MM-yyyy", "yyyy-MM-dd");
        txt_start_date.setText(date2);
        if (gradeList != null && gradeList.size() > 0 && classList != null && classList.size() > 0 &&
                subjectList != null && subjectList.size() > 0) {
            getPreviousHomeWork();
            if (sgType.getCheckedRadioButtonId() == R.id.rb_class) {
                rbClass.performClick();
            } else if (sgType.getCheckedRadioButtonId() == R.id.rb_group) {
                rbGroup.performClick();
            }
            previousViewAnimator.setDisplayedChild(1);

        } else {
            previousViewAnimator.setDisplayedChild(2);
            txtNoPreviousData.setText(getString(R.string.select_grade_class_subject_load_previous_homework));
        }


    }

    /**
     * Fetches the teacher's schedule for today's short date, school, school year and staff id.
     * Only a successful status stores teacherBeans. Every outcome leaves the loading child, so the
     * form is never stuck on the spinner.
     */
    private void ApiCall() {
        parentViewAnimator.setDisplayedChild(0);
        String date = Utility.getshortCurrentDate();
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(date,
                entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            parentViewAnimator.setDisplayedChild(1);
                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                            Utility.showSnackBar(rvStudents, response.body().getMessage());
                        }
                    } else {
                        parentViewAnimator.setDisplayedChild(1);
                        // The error tag matches the "teacher_class_schedule" case in onReload,
                        // which calls this method again.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    // Views are touched only while the fragment still has an activity, since a
                    // late callback can arrive after it has been detached.
                    if (getActivity() != null) {
                        parentViewAnimator.setDisplayedChild(1);
                        Utility.showSnackBar(rvStudents, e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        parentViewAnimator.setDisplayedChild(1);
                        System.out.println(t.getMessage());
                        Utility.showSnackBar(rvStudents, App_Constants.NO_INTERNET);
                    }
                }
            }
        });
    }


    /**
     * Fetches past homework for classId and gradeId over the range in txt_start_date and
     * txt_end_date, using the school and year of the logged-in teacher. Child 0 of
     * previousViewAnimator shows while the request runs.
     */
    private void getPreviousHomeWork() {

        Utility.showProgress(getActivity(), getString(R.string.processing));
        final String formatedDate = DateFunction.ConvertDate(txtDate.getText().toString(), "d MMM yyyy", "yyyy-MM-dd");
        previousViewAnimator.setDisplayedChild(0);
        previousHomeWorkCall = SmartClassApp.getInstance().getApi().previousHomeWorks(classId, txt_end_date.getText().toString().trim(),
                gradeId, SmartClassApp.getInstance().getTeacher().getSchoolId(),
                SmartClassApp.getInstance().getTeacher().getSchoolYear(), txt_start_date.getText().toString().trim());

        previousLoadPending = true;
        previousHomeWorkCall.enqueue(new Callback<PreviousHomeWorkModel>() {
            @Override
            public void onResponse(Call<PreviousHomeWorkModel> call, Response<PreviousHomeWorkModel> response) {
                previousLoadPending = false;
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // A new adapter replaces the old one on every success, so earlier rows
                            // never pile up. The fragment registers as its student-list listener.
                            previousHomeWorkAdapter = new PreviousHomeWorkAdapter(getActivity(), HomeWorkFragment.this);
                            rvPreviousHomework.setAdapter(previousHomeWorkAdapter);
                            rvPreviousHomework.setVisibility(View.VISIBLE);
                            txtNoPreviousData.setVisibility(View.GONE);
                            previousHomeWorkAdapter.setOnShowStudentListListener(HomeWorkFragment.this);
                            ArrayList<String> monthList = new ArrayList<>();
                            List<PreviousHomeWorkModel.ResultBean> resultBeanList = new ArrayList<>();
                            previousHomeWorkBeans = response.body().getResult();

                            if (previousHomeWorkBeans != null && previousHomeWorkBeans.size() > 0) {
                                Collections.sort(previousHomeWorkBeans, new Comparator<PreviousHomeWorkModel.ResultBean>() {
                                    @Override
                                    public int compare(PreviousHomeWorkModel.ResultBean resultBean, PreviousHomeWorkModel.ResultBean t1) {

                                        if (t1.getHwAssignedDate() != null && resultBean.getHwAssignedDate() != null) {
                                            // Newest first, because yyyy-MM-dd strings sort in
                                            // date order. A pair with a null date is left in place
                                            // as equal.
                                            return t1.getHwAssignedDate().compareToIgnoreCase(resultBean.getHwAssignedDate());
                                        }
                                        return 0;
                                    }
                                });
                                for (int i = 0; i < previousHomeWorkBeans.size(); i++) {

                                    if (previousHomeWorkBeans.get(i).getClassSchedule() != null &&
                                            previousHomeWorkBeans.get(i).getClassSchedule().getCourseName() != null &&
                                            previousHomeWorkBeans.get(i).getClassSchedule().getCourseName().equalsIgnoreCase(txtSubject.getText().toString()) &&
                                            previousHomeWorkBeans.get(i).getHwAssignedDate() != null && !previousHomeWorkBeans.get(i).getHwAssignedDate().isEmpty()) {


                                        // Same month-header grouping as setHomeWorkData: the first
                                        // item of each month of each year is preceded by a type-1
                                        // header row reading "Month Year".
                                        String formattedDate = DateFunction.ConvertDate(previousHomeWorkBeans.get(i).getHwAssignedDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                                        Log.v("Date:", formattedDate);
                                        if (formattedDate.contains(" ")) {

                                            String[] dateSplit = formattedDate.split(" ");
                                            if (dateSplit.length > 2) {
                                                String month = dateSplit[1];
                                                String year = dateSplit[2];

                                                if (!monthList.contains(month + " " + year)) {
                                                    monthList.add(month + " " + year);

                                                    PreviousHomeWorkModel.ResultBean addMonth = new PreviousHomeWorkModel.ResultBean();
                                                    addMonth.setHwAssignedDate(previousHomeWorkBeans.get(i).getHwAssignedDate());
                                                    addMonth.setType(1);
                                                    addMonth.setMonth(month + " " + year);

                                                    resultBeanList.add(addMonth);
                                                    resultBeanList.add(previousHomeWorkBeans.get(i));
                                                } else {
                                                    resultBeanList.add(previousHomeWorkBeans.get(i));
                                                }


                                            } else {
                                                resultBeanList.add(previousHomeWorkBeans.get(i));
                                            }

                                        } else {
                                            resultBeanList.add(previousHomeWorkBeans.get(i));
                                        }

                                        rvPreviousHomework.setVisibility(View.VISIBLE);


                                    }

                                }

                                if (resultBeanList.size() > 0) {
                                    previousHomeWorkAdapter.addItem(resultBeanList);
                                    if (rbClass.isChecked()) {
                                        previousHomeWorkAdapter.filter(true);
                                    } else if (rbGroup.isChecked()) {
                                        previousHomeWorkAdapter.filter(false);
                                    }
                                    previousViewAnimator.setDisplayedChild(1);
                                } else {
                                    Utility.hideProgress();
                                    previousViewAnimator.setDisplayedChild(2);
                                    txtNoPreviousData.setText(getString(R.string.no_data));
                                    txtNoPreviousData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Utility.hideProgress();
                                previousViewAnimator.setDisplayedChild(2);
                                txtNoPreviousData.setText(getString(R.string.no_data));
                                txtNoPreviousData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Utility.hideProgress();
                            previousViewAnimator.setDisplayedChild(2);
                            txtNoPreviousData.setText(response.body().getMessage());
                            txtNoPreviousData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        Utility.hideProgress();
                        // The error tag matches the "previous_homework" case in onReload, which
                        // reruns this request.
                        APIError error = APIError.parseError(response, getActivity(), "previous_homework");
                        previousViewAnimator.setDisplayedChild(2);
                        txtNoPreviousData.setText(error.message());
                        txtNoPreviousData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    previousViewAnimator.setDisplayedChild(2);
                    txtNoPreviousData.setText(getString(R.string.somethingwrong));
                    txtNoPreviousData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PreviousHomeWorkModel> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    previousLoadPending = false;
                    previousViewAnimator.setDisplayedChild(2);
                    txtNoPreviousData.setText(App_Constants.NO_INTERNET);
                    txtNoPreviousData.setVisibility(View.VISIBLE);
                    System.out.println(t.getMessage());
                }
            }
        });
    }


    /**
     * Refreshes studentListBeans for gradeId and classId, which class-mode Assign turns into
     * studentIdList. Nothing is shown to the user on success or failure.
     */
    private void getStudentList() {
        studentListCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId,
                classId, SmartClassApp.getInstance().getTeacher().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            studentListBeans = response.body().getResult();
                            if (studentListBeans != null) {
                                int totalStudents = studentListBeans.size();

                            }

                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "student_grade_class");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    @Override
    public void onReload(String apicall) {
        Log.e("onReload", "Homework Screen");
        if (isVisible()) {
            switch (apicall) {
                case "teacher_class_schedule":
                    ApiCall();
                    break;
                case "submit_homework":
                    btnAssign.performClick();
                    break;
                case "previous_homework":
                    getPreviousHomeWork();
                    break;
                case "student_grade_class":
                    getStudentList();
                    break;
            }
        }
    }

    @Override
    public void onStudentSelected(boolean isSelected, List<String> studentIdList) {
        if (isVisible()) {
            this.studentIdList.clear();

            if (studentListDialogAdapter != null) {
                Log.e("Selceted Students HW", studentListDialogAdapter.getSelectedStudentsIds().toString());
                this.studentIdList.addAll(studentListDialogAdapter.getSelectedStudentsIds());
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CONTENT_REQUEST:
                if (resultCode == RESULT_OK && data != null) {

                    if (selectedFiles == null) {
                        selectedFiles = new ArrayList<>();
                    }

                    // The extra is cast to a list of FilesBean without a check, so the capture
                    // activity must always put that type under "upload".
                    selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));

                    linearAttachments.setVisibility(View.VISIBLE);
                    if (recyclerviewAttachments.getItemDecorationCount() == 0)
                        recyclerviewAttachments.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                    filesAdapter = new FilesAdapter(getActivity(), this);
                    recyclerviewAttachments.setAdapter(filesAdapter);

                    filesAdapter.addItem(selectedFiles);
                }
                break;
            case 8:
                if (resultCode == RESULT_OK && data != null) {

                    if (selectedFiles == null) {
                        selectedFiles = new ArrayList<>();
                    }

                    ArrayList<File> data1 = (ArrayList<File>) data.getSerializableExtra("upload");

                    // Each file's display name is its path after the last "/", so
                    // "/a/b/report.pdf" gives "report.pdf". A path without "/" is skipped.
                    for (File file : data1) {
                        String filepath = file.getAbsolutePath();
                        Log.e("PATH========", filepath);

                        if (file.toString().contains("/")) {
                            FilesBean bean = new FilesBean(file.toString().substring(file.toString().lastIndexOf("/") + 1), filepath);
                            selectedFiles.add(bean);
                        }
                    }

                    linearAttachments.setVisibility(View.VISIBLE);
                    recyclerviewAttachments.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                    filesAdapter = new FilesAdapter(getActivity(), this);
                    recyclerviewAttachments.setAdapter(filesAdapter);

                    filesAdapter.addItem(selectedFiles);
                }
                break;
            case App_Constants.REQ_CODE_SPEECH_INPUT:
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    // Only the top recognition result is used. It is appended with a space to
                    // whichever field has focus, so "Read" plus "chapter two" becomes "Read
                    // chapter two", and the cursor moves to the end.
                    if (title.hasFocus()) {
                        String previous = title.getText().toString();
                        if (previous.isEmpty()) {
                            title.setText(result.get(0));
                        } else {
                            String new_name = previous + " " + result.get(0);
                            title.setText(new_name);
                        }
                        title.setSelection(title.getText().toString().length());
                    } else {
                        // The result is appended to the editor's own text, so formatting already
                        // in the guidelines is kept.
                        String previous = mEditText.getText().toString();
                        if (previous.isEmpty()) {
                            mEditText.setText(result.get(0));
                        } else {
                            mEditText.getText().append(" ").append(result.get(0));
                        }
                        mEditText.setSelection(mEditText.getText().toString().length());
                    }
                }
                break;
        }
    }


    /**
     * Compresses the bitmap to JPEG at quality 100 into a buffer, then inserts the bitmap into the
     * media store with the title "Title" and returns the URI of the new entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Starts again a load that onStop cancelled before its answer came: the schedule
     * (parentViewAnimator would stay on its spinner and the drop-downs empty) and, while the past
     * page is shown, the past homework (its list would stay empty). A schedule call that had
     * answered has moved its animator off child 0, and past homework that answered is no longer
     * pending; both are left alone.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (call != null && call.isCanceled() && parentViewAnimator.getDisplayedChild() == 0) {
            ApiCall();
        }
        if (previousLoadPending && previousHomeWorkCall != null && previousHomeWorkCall.isCanceled()
                && childViewAnimator.getDisplayedChild() == 1) {
            getPreviousHomeWork();
        }
    }

    @Override
    public void onStop() {

        // Cancels the four stored calls. Their onFailure handlers see isCanceled and show no
        // error.
        if (call != null) {
            call.cancel();
        }
        if (studentListCall != null) {
            studentListCall.cancel();
        }
        if (postHomeWorkCall != null) {
            postHomeWorkCall.cancel();
        }
        if (previousHomeWorkCall != null) {
            previousHomeWorkCall.cancel();
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshPrevHwReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void showStudentListDialog(final int selectedPos, final List<PreviousHomeWorkModel.ResultBean> resultBean, final PreviousHomeWorkModel.ResultBean bean) {

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_student_list_homework, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "CLOSE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ViewAnimator viewAnimator = dialogView.findViewById(R.id.viewAnimator);
                TextView txtNoDataFound = dialogView.findViewById(R.id.txtNoDataFound);
                RecyclerView rvStudentsList = dialogView.findViewById(R.id.rv_Students);
                rvStudentsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                final Call<StudentListModel> listModelCall = SmartClassApp.getInstance().getApi().
                        getStudentList(SmartClassApp.getInstance().getTeacher().getSchoolId(), bean.getClassSchedule().getGradeId(),
                                bean.getClassSchedule().getSectionId(), SmartClassApp.getInstance().getTeacher().getSchoolYear());

                listModelCall.enqueue(new Callback<StudentListModel>() {
                    @Override
                    public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {

                        try {
                            if (response.isSuccessful()) {

                                if (response.body().isStatus()) {
                                    studentListForHWAdapter = new StudentListForHWAdapter(getActivity());
                                    rvStudentsList.setAdapter(studentListForHWAdapter);
                                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                        List<StudentAcademicBean> studentListBean = new ArrayList<>();

                                        for (StudentAcademicBean studentAcademicBean : response.body().getResult()) {
                                            if (bean.getStudentList().contains(studentAcademicBean.getStudentId())) {
                                                studentListBean.add(studentAcademicBean);

                                            }
                                        }
                                        studentListForHWAdapter.addItem(studentListBean);
                                        viewAnimator.setDisplayedChild(1);
                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoDataFound.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoDataFound.setText(response.body().getMessage());
                                }
                            } else {
                                viewAnimator.setDisplayedChild(2);
                                // The empty tag matches no case in onReload.
                                APIError error = APIError.parseError(response, getActivity(), "");
                                txtNoDataFound.setText(error.message());
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoDataFound.setText(getString(R.string.somethingwrong));
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<StudentListModel> call, Throwable t) {
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoDataFound.setText(App_Constants.NO_INTERNET);
                            System.out.println(t.getMessage());
                        }

                    }
                });

            }
        });
        alertDialog.show();

    }

    /**
     * Removes one attachment from selectedFiles. The section is hidden only when filesAdapter
     * itself reports zero items, so the adapter's count decides, not the size of selectedFiles.
     */
    public void removeUploadItem(FilesBean uploadFiles) {
        if (selectedFiles != null && selectedFiles.size() > 0)
            selectedFiles.remove(uploadFiles);

        if (filesAdapter != null && filesAdapter.getItemCount() == 0)
            linearAttachments.setVisibility(View.GONE);
    }

    public void editHomework(PreviousHomeWorkModel.ResultBean bean) {
        // Opens the details screen in "edit" mode with the homework, its grade and class names
        // resolved from teacherBeans, and its homework type. A teacherBeans that does not match
        // the homework's ids leaves the names to those lookups.
        startActivity(new Intent(getActivity(), HomeWorkDetailsActivity.class)
                .putExtra("action", "edit")
                .putExtra("object", bean)
                .putExtra("grade_name", SmartClassApp.getInstance().getGradeName(teacherBeans, bean.getClassSchedule().getGradeId()))
                .putExtra("class_name", SmartClassApp.getInstance().getClassName(teacherBeans,
                        bean.getClassSchedule().getGradeId(), bean.getClassSchedule().getSectionId()))
                .putExtra("homework_type", bean.getHomeWorkType())
        );
        // The custom transition applies to the activity just started. It is skipped once the
        // fragment has lost its activity.
        if (getActivity() != null)
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);

    }

    public void homeworkDetails(PreviousHomeWorkModel.ResultBean bean) {
        // Same as editHomework, but in "view" mode and without the homework type.
        startActivity(new Intent(getActivity(), HomeWorkDetailsActivity.class)
                .putExtra("action", "view")
                .putExtra("object", bean)
                .putExtra("grade_name", SmartClassApp.getInstance().getGradeName(teacherBeans, bean.getClassSchedule().getGradeId()))
                .putExtra("class_name", SmartClassApp.getInstance().getClassName(teacherBeans,
                        bean.getClassSchedule().getGradeId(), bean.getClassSchedule().getSectionId()))
        );
        if (getActivity() != null)
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    /**
     * Width of the default display in pixels, read from the activity's window manager.
     */
    public int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Height of the default display in pixels, read the same way as the width.
     */
    public int getScreenHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a grant, MyFileCameraActivity is started as in the click handler. A denial only
        // shows a toast.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(getActivity(), getString(R.string.camera_permsiion_granted), Toast.LENGTH_LONG).show();
                startActivityForResult(new Intent(getActivity(), MyFileCameraActivity.class), CONTENT_REQUEST);
            } else {
                Toast.makeText(getActivity(), getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();

            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, so the flag is true only while the fragment is
        // in the foreground.
        isHomeworkScheduleVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isHomeworkScheduleVisible = true;
    }

    /**
     * Reloads past homework when REFRESH_PREVIOUS_HOMEWORK_BROADCAST arrives, but only while the
     * fragment is added and visible. A broadcast received while hidden is simply dropped.
     */
    private BroadcastReceiver mRefreshPrevHwReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isAdded() && isVisible()) {
                getPreviousHomeWork();
            }
        }
    };


}
