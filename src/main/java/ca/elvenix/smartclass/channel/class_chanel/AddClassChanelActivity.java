/*
 * Builds a class-channel post from a grade and section picked out of the teacher's timetable for
 * today, plus a title, a message and uploaded attachments, and saves it either as a new post or as
 * an update. onCreate binds the views, and then Init starts the timetable request; in edit mode
 * Init also fills the form from the post and locks the class rows. Done checks grade, section,
 * title and message in that order, disables itself and calls sendNotification. Its SaveCallback
 * re-enables Done on every failure and finishes with the class as the result on success.
 * onActivityResult feeds dictated text, new uploads and repeated requests back into the same
 * fields, and onDestroy cancels both network calls.
 */
package ca.elvenix.smartclass.channel.class_chanel;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.TeacherTimetable;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.camera.MyFileCameraActivity;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.ClassChanelResponse;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.SendNotificationToClassChannelResponse;
import ca.elvenix.smartclass.server.UpdateClassNotification;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a post for the class channel of one grade and section of the teacher's timetable, or
 * edits one: "action" = "edit" with the post under "object" (an EventNotificationBean from the
 * class channel; a ClassChanelResponse.ResultBean brings only its attachments). Attachments are
 * uploaded by MyFileCameraActivity and listed here. A saved post returns RESULT_OK with "gradeId",
 * "classId", "gradeName" and "className", so the channel shows that class next.
 */
public class AddClassChanelActivity extends AppCompatActivity {

    /**
     * Intent extra keys and the "edit" value that callers use to open an existing post instead of
     * a blank form.
     */
    public static final String OBJECT = "object";
    public static final String ACTION = "action";
    public static final String EDIT = "edit";
    /**
     * Only used as the `which` argument of show_drop_down_to_select_option to tell the grade
     * pop-up from the section pop-up; they never leave this activity.
     */
    private static final String GRADE = "grade";
    private static final String CLASS = "class";
    /**
     * Request code of the attachment picker; onActivityResult reads the uploaded files under
     * "upload" only for this code.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Code of the camera permission request; onRequestPermissionsResult opens the picker only when
     * this code comes back granted.
     */
    private static final int CAMERA_REQUEST_PERMISSION = 100;

    /**
     * Request body of saveNotificationForClass and updateClassNotification: a class-channel post
     * is an event notification of type NOTIFICATION for one section, so it carries the same
     * fields as EventNotificationBean.
     */
    public static class SendNotificationToClassParams extends EventNotificationBean {
    }

    Toolbar toolbar;
    ViewAnimator parentViewAnimator;
    RelativeLayout linearGrade;
    TextView txtGrade;
    RelativeLayout linearSection;
    TextView txtClass;
    EditText title;
    EditText msg;
    ImageView ivSpeechToText;
    ImageView imgAttachment;
    ImageView ivCameraAttachFile;
    LinearLayout llAttachments;
    RecyclerView rvAttachments;
    Button btnDone;
    Button btnCancel;

    /**
     * The post being edited; null while writing a new one.
     */
    private EventNotificationBean bean;
    /**
     * Rows of today's timetable; null until onRows runs, and the grade and section pop-ups are
     * built from it.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    /**
     * Null means not chosen yet; Done refuses to send while either is null. Picking a new grade
     * sets classId back to null.
     */
    private String gradeId;
    private String classId;
    /**
     * Uploaded attachments sent with the post; FilesAdapter shows this same list.
     */
    private final List<FilesBean> selectedFiles = new ArrayList<>();
    private FilesAdapter filesAdapter;
    /**
     * Both calls are kept so onDestroy can cancel whichever one is still running.
     */
    private Call<TeacherClassScheduleModel> scheduleCall;
    private Call<? extends CommonResponse> saveCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before setHeaderInfo and Init, because both write to the toolbar,
        // form fields and animator straight away.
        setContentView(R.layout.activity_add_class_chanel);
        toolbar = findViewById(R.id.toolbar);
        parentViewAnimator = findViewById(R.id.parent_viewAnimator);
        linearGrade = findViewById(R.id.linear_Grade);
        txtGrade = findViewById(R.id.txt_Grade);
        linearSection = findViewById(R.id.linear_Section);
        txtClass = findViewById(R.id.txt_Class);
        title = findViewById(R.id.title);
        msg = findViewById(R.id.msg);
        ivSpeechToText = findViewById(R.id.iv_SpeechToText);
        imgAttachment = findViewById(R.id.img_attachment);
        ivCameraAttachFile = findViewById(R.id.iv_camera_AttachFile);
        llAttachments = findViewById(R.id.llAttachments);
        rvAttachments = findViewById(R.id.rvAttachments);
        btnDone = findViewById(R.id.btn_done);
        btnCancel = findViewById(R.id.btn_cancel);
        setHeaderInfo();

        // A single listener sends every clickable view to onViewClicked, which switches on the
        // view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        linearGrade.setOnClickListener(clickListener);
        linearSection.setOnClickListener(clickListener);
        ivSpeechToText.setOnClickListener(clickListener);
        imgAttachment.setOnClickListener(clickListener);
        ivCameraAttachFile.setOnClickListener(clickListener);
        btnDone.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);

        // The layout manager is set before Init, because showFiles attaches the adapter.
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title is taken from the signed-in teacher held by SmartClassApp; the subtitle is
        // wrapped in <small> through Html.fromHtml.
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.class_channel) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init() {
        // Called first so the loading child (0) shows while the form is filled. In edit mode the
        // grade and class are already set, so the timetable is only needed if the teacher opens a
        // pop-up.
        ApiCall();
        if (getIntent().getExtras() != null && EDIT.equals(getIntent().getStringExtra(ACTION))) {
            // An EventNotificationBean opens a real edit. A ClassChanelResponse.ResultBean only
            // supplies its files, and bean stays null, so Done saves a new post that carries those
            // attachments.
            Serializable object = getIntent().getSerializableExtra(OBJECT);
            if (object instanceof EventNotificationBean) {
                bean = (EventNotificationBean) object;
                // The post carries ids only, so the grade and class rows show the ids, and those
                // texts later become gradeName and className in the result.
                gradeId = bean.getGradeId();
                classId = bean.getSectionId();
                txtGrade.setText(gradeId);
                txtClass.setText(classId);
                title.setText(bean.getEventNotificationShortMessage());
                msg.setText(bean.getEventNotificationLongMessage());
                if (bean.getFiles() != null) selectedFiles.addAll(bean.getFiles());
                // The class of a post cannot change, only its text and attachments.
                linearGrade.setEnabled(false);
                linearSection.setEnabled(false);
                linearGrade.setAlpha(0.5f);
                linearSection.setAlpha(0.5f);
                // The label change is the only visible sign of edit mode; sendNotification chooses
                // update over save by checking bean != null.
                btnDone.setText(getString(R.string.update));
            } else if (object instanceof ClassChanelResponse.ResultBean) {
                ClassChanelResponse.ResultBean resultBean = (ClassChanelResponse.ResultBean) object;
                if (resultBean.getFiles() != null) selectedFiles.addAll(resultBean.getFiles());
            }
        }
        // Runs in all three cases, so the attachment section is hidden when the list is empty.
        showFiles();
    }

    private void showFiles() {
        // A new adapter is built on each call and loaded with the whole list, so calling this
        // again after appending uploads shows every file once instead of adding the old ones
        // twice.
        filesAdapter = new FilesAdapter(this);
        rvAttachments.setAdapter(filesAdapter);
        filesAdapter.addItem(selectedFiles);
        llAttachments.setVisibility(selectedFiles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Called by FilesAdapter when a row's remove button is pressed.
     */
    public void removeUploadItem(FilesBean filesBean) {
        // The file is only dropped from the post being prepared; nothing is deleted on the server.
        selectedFiles.remove(filesBean);
        // The section collapses only once the adapter reports no rows left.
        if (filesAdapter != null && filesAdapter.getItemCount() == 0) {
            llAttachments.setVisibility(View.GONE);
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;
            case R.id.img_attachment:
            case R.id.iv_camera_AttachFile:
                // Before Android M, and whenever CAMERA is already granted, the picker opens at
                // once. Otherwise it opens from onRequestPermissionsResult after the grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_PERMISSION);
                } else {
                    startActivityForResult(new Intent(this, MyFileCameraActivity.class), CONTENT_REQUEST);
                }
                break;
            case R.id.btn_done:
                // Only the first missing item is reported, in the order grade, section, title,
                // message. Text made only of spaces counts as empty because of trim().
                if (gradeId == null) {
                    Utility.showSnackBar(msg, getString(R.string.select_grade));
                } else if (classId == null) {
                    Utility.showSnackBar(msg, getString(R.string.select_class));
                } else if (title.getText().toString().trim().isEmpty()) {
                    Utility.showSnackBar(msg, getString(R.string.enter_title));
                } else if (msg.getText().toString().trim().isEmpty()) {
                    Utility.showSnackBar(msg, getString(R.string.enter_msg));
                } else {
                    // Done stays unclickable while the request runs so a second tap cannot send
                    // the post twice; SaveCallback makes it clickable again on any failure.
                    btnDone.setClickable(false);
                    sendNotification();
                }
                break;
            case R.id.btn_cancel:
                onBackPressed();
                break;
        }
    }

    /**
     * Loads today's timetable; its rows feed the grade and section lists.
     */
    private void ApiCall() {
        // Child 0 is the loading view; TeacherTimetable.Answer's onLoaded switches to child 1, the
        // form.
        parentViewAnimator.setDisplayedChild(0);
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        // The timetable is looked up for the current short date with the school, school year and
        // staff id of the teacher.
        scheduleCall = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(Utility.getshortCurrentDate(),
                teacher.getSchoolId(), teacher.getSchoolYear(), teacher.getStaffId());
        scheduleCall.enqueue(new TeacherTimetable.Answer(this, msg) {
            @Override
            protected void onLoaded() {
                parentViewAnimator.setDisplayedChild(1);
            }

            @Override
            protected void onRows(List<TeacherClassScheduleModel.ResultBean> rows) {
                teacherBeans = rows;
            }
        });
    }

    /**
     * Sends the post: saveNotificationForClass for a new one, updateClassNotification when
     * editing (same id and creator, updater set).
     */
    private void sendNotification() {
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        SendNotificationToClassParams params = new SendNotificationToClassParams();
        // An update keeps the id, creator, creation time and start date of the original post and
        // records the current teacher as updater. A new post gets the teacher as creator and
        // today's short date as its start date.
        if (bean != null) {
            params.setId(bean.getId());
            params.setCreatedBy(bean.getCreatedBy());
            params.setCreatedOn(bean.getCreatedOn());
            params.setEventNotificationStartDate(bean.getEventNotificationStartDate());
            params.setUpdatedBy(teacher.getEmailId());
            params.setUpdatedOn(Utility.getCurrentDate());
        } else {
            params.setCreatedBy(teacher.getEmailId());
            params.setCreatedOn(Utility.getCurrentDate());
            params.setEventNotificationStartDate(Utility.getshortCurrentDate());
        }
        // Every post sent from here is scoped to a section and typed as a notification, whether it
        // is new or edited.
        params.setChannelType(App_Constants.SECTION);
        params.setEventNotificationType(App_Constants.NOTIFICATION);
        params.setGradeId(gradeId);
        params.setSectionId(classId);
        params.setEventNotificationShortMessage(title.getText().toString().trim());
        params.setEventNotificationLongMessage(msg.getText().toString().trim());
        params.setSchoolId(teacher.getSchoolId());
        params.setSchoolYear(teacher.getSchoolYear());
        params.setStaffId(teacher.getStaffId());
        params.setStaffEmailId(teacher.getEmailId());
        params.setStaffFirstName(teacher.getFirstName());
        params.setStaffLastName(teacher.getLastName());
        params.setStaffProfilePic(teacher.getProfilePic());
        // Each attachment is sent as a fresh FilesBean that holds only its name, path and media
        // type, so other fields on the uploaded objects are not sent back.
        List<FilesBean> files = new ArrayList<>();
        for (FilesBean file : selectedFiles) {
            FilesBean copy = new FilesBean(file.getFileName(), file.getFilePath());
            copy.setMediaType(file.getMediaType());
            files.add(copy);
        }
        params.setFiles(files);

        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        // Both branches store their call in saveCall so onDestroy can cancel it. The tag tells the
        // two requests apart in error handling.
        if (bean != null) {
            Call<UpdateClassNotification> call =
                    SmartClassApp.getInstance().getApi().updateClassNotification(params);
            saveCall = call;
            call.enqueue(new SaveCallback<UpdateClassNotification>(App_Constants.API_UPDATE_NOTIFICATION_TO_CLASS));
        } else {
            Call<SendNotificationToClassChannelResponse> call =
                    SmartClassApp.getInstance().getApi().saveNotificationForClass(params);
            saveCall = call;
            call.enqueue(new SaveCallback<SendNotificationToClassChannelResponse>(App_Constants.API_SEND_NOTIFICATION_TO_CLASS));
        }
    }

    /**
     * Handles both answers the same way: success returns the class to the channel and closes.
     */
    private class SaveCallback<T extends CommonResponse> implements Callback<T> {
        /**
         * Names the request for APIError.parseError; onActivityResult matches the same two
         * constants in the "api" extra of request 285 and then repeats the save.
         */
        private final String tag;

        SaveCallback(String tag) {
            this.tag = tag;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            Utility.hideProgress();
            try {
                // The HTTP call worked; the body's message is toasted whatever its status, and
                // only status true closes the screen. A missing body throws, and the catch below
                // treats that as "something wrong".
                if (response.isSuccessful()) {
                    Toast.makeText(AddClassChanelActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().isStatus()) {
                        Intent data = new Intent();
                        // These four extras let the channel screen show the class the post went
                        // to.
                        data.putExtra("classId", classId);
                        data.putExtra("gradeId", gradeId);
                        data.putExtra("className", txtClass.getText().toString());
                        data.putExtra("gradeName", txtGrade.getText().toString());
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else {
                        btnDone.setClickable(true);
                    }
                } else {
                    btnDone.setClickable(true);
                    // A non-2xx reply is parsed with this request's tag and shown as an error;
                    // Done becomes usable again.
                    APIError error = APIError.parseError(response, AddClassChanelActivity.this, tag);
                    Utility.error(AddClassChanelActivity.this, error.message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                btnDone.setClickable(true);
                Utility.showSnackBar(msg, getString(R.string.somethingwrong));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A call cancelled in onDestroy also ends here; it is skipped so that no views of a
            // finished activity are touched.
            if (!call.isCanceled()) {
                Utility.hideProgress();
                btnDone.setClickable(true);
                Utility.showSnackBar(msg, App_Constants.NO_INTERNET);
            }
        }
    }

    /**
     * Pop-up of the timetable's grades, or of the chosen grade's sections.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchor, final String which) {
        // The helper gets the timetable rows, whether grades or sections are wanted, and the
        // chosen grade's id and label. Null makes this method return without a message; an empty
        // list shows no_data.
        List<String> options = TeacherTimetable.choices(this, teacherBeans, which.equals(GRADE), gradeId,
                txtGrade.getText().toString());
        if (options == null) return;
        if (options.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        TeacherTimetable.popup(this, anchor, R.layout.list_item, options, new TeacherTimetable.Pick() {
            @Override
            public void onPick(String picked) {
                if (which.equals(GRADE)) {
                    txtGrade.setText(picked);
                    // A new grade sets the section back to its prompt and clears classId. For
                    // example, after grade 5 section B, picking grade 6 leaves classId null until
                    // a section is picked again.
                    gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, picked);
                    txtClass.setText(getString(R.string.select_class_label));
                    classId = null;
                } else {
                    txtClass.setText(picked);
                    // The section id is looked up from the grade label and the picked section
                    // together, since section names can repeat across grades.
                    classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), picked);
                }
            }
        });
    }

    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognition uses the device's default locale and free-form language, and the first
        // result is the one used.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            // Devices with no speech recognizer throw ActivityNotFoundException here; a toast is
            // shown in place of a crash.
            Utility.showToast(this, getString(R.string.speech_not_supported));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing data intent is ignored for every request code, so the
        // branches below can read data without null checks.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && !result.isEmpty()) {
                // Dictation goes to the title while it has focus, otherwise to the message.
                EditText target = title.hasFocus() ? title : msg;
                String text = target.getText().toString();
                // New text is added after a space to what is already there. For example, "Math"
                // plus dictated "test" gives "Math test", and the cursor is moved to the end.
                target.setText(text.isEmpty() ? result.get(0) : text + " " + result.get(0));
                target.setSelection(target.getText().length());
            }
        } else if (requestCode == CONTENT_REQUEST) {
            // The picker returns the server's list of uploaded files under "upload"; they are
            // added to what is already attached.
            List<FilesBean> uploaded = (List<FilesBean>) data.getSerializableExtra("upload");
            if (uploaded != null && !uploaded.isEmpty()) {
                selectedFiles.addAll(uploaded);
                showFiles();
            }
        } else if (requestCode == 285) {
            // Request 285 carries in "api" the name of the request to repeat. The timetable
            // request is reloaded, and a save goes back through performClick so validation runs
            // again before sending.
            String api = data.getStringExtra("api");
            if (App_Constants.API_TEACHER_CLASS_SCHEDULE.equals(api)) {
                ApiCall();
            } else if (App_Constants.API_SEND_NOTIFICATION_TO_CLASS.equals(api)
                    || App_Constants.API_UPDATE_NOTIFICATION_TO_CLASS.equals(api)) {
                btnDone.performClick();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_PERMISSION) {
            // Only one permission was asked for, so the first result decides; on denial the picker
            // is not opened.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, MyFileCameraActivity.class), CONTENT_REQUEST);
            } else {
                Toast.makeText(this, getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes the save callback's onFailure see isCanceled() and do nothing.
        if (scheduleCall != null) scheduleCall.cancel();
        if (saveCall != null) saveCall.cancel();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed so the Up button also closes with the slide animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition has to come right after finish() to replace the default exit
        // animation.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
