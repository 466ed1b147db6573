/*
 * Shows one communication thread for the signed-in teacher, loads it from the server and lets the
 * teacher reply with text or attachments. Init reads the thread from the launching intent and
 * calls ApiCall, which fills the list, caches it through ChatDataHolder and falls back to that
 * cache when the request fails. parentViewAnimator switches between child 0 while the load is
 * pending, child 1 for the list and child 2 for a message, and childviewAnimator swaps the input
 * row for child 1 while a send is running. Attachments flow from onActivityResult into
 * selectedFiles, then through the run loop and UploadFile into files, and finally into
 * replyCommunication. onStop cancels the pending calls, onStart reloads a thread load it canceled,
 * and a push broadcast for the open thread reloads it.
 */
package ca.elvenix.smartclass.chat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.camera.CameraActivity;
import ca.elvenix.smartclass.chat.adapter.ChatAdapter;
import ca.elvenix.smartclass.counter.BadgeCountTracker;
import ca.elvenix.smartclass.fileselectoer.FileSelectionActivity;
import ca.elvenix.smartclass.offline.chat.ChatDataHolder;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.MultipleImageUpload;
import ca.elvenix.smartclass.server.ReplyCommunicationModel;
import ca.elvenix.smartclass.server.TeacherCommunicationModel;
import ca.elvenix.smartclass.server.ThreadCommunicationModel;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.SchoolCommunication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key under which the caller passes the TeacherCommunicationModel.ResultBean for
     * the thread; Init reads it back with getSerializableExtra.
     */
    public static final String OBJECT = "object";
    private static final int REQUEST_CAMERA = 111;
    /**
     * Request code for FileSelectionActivity; onActivityResult expects its result to carry an
     * ArrayList of File under "upload".
     */
    public static final int FILE_SELECT = 85;
    /**
     * Request code shared by both camera paths, CameraActivity and the system capture intent, so
     * onActivityResult tells them apart only by whether an "upload" extra is present.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Request code for the runtime camera permission prompt, matched in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_CODE = 501;
    private String attachmentToUpload;
    /**
     * Set true in onResume and false in onPause; being public and static, other code can read
     * whether a chat screen is in the foreground without a reference to the activity.
     */
    public static boolean isChatScreenVisible;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.send_btn)
    ImageButton sendBtn;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.send_attach)
    ImageButton sendAttach;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.retry_btn)
    ImageButton retryBtn;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.camera_attach)
    ImageButton cameraAttach;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.childviewAnimator)
    ViewAnimator childviewAnimator;
    String picturePath;
    /**
     * Kept so onStop can cancel the thread load and onStart can see that it was canceled.
     */
    Call<ThreadCommunicationModel> call;
    /**
     * Teacher credentials from SmartClassApp; Init needs this and bean both non-null before it
     * starts a load.
     */
    CREDENTIAL.ResultBean entity;
    /**
     * The thread opened from the intent; its ids key the load, the offline cache and most of the
     * reply fields.
     */
    TeacherCommunicationModel.ResultBean bean;
    /**
     * Replaced by a new adapter on every successful load or cache read, so a reload never appends
     * to the old rows.
     */
    ChatAdapter chatAdapter;
    List<ThreadCommunicationModel.ResultBean> threadCommBeans;
    boolean isVisible = false;
    /**
     * Local files waiting to be uploaded; the run loop keeps polling while it is non-empty, and
     * UploadFile empties it after a successful upload.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Server results of the last successful upload, sent with the next reply; the send button
     * clears it so a text-only reply carries no earlier attachments.
     */
    List<FilesBean> files = new ArrayList<>();
    /**
     * Set from the intent in Init; the push receiver may overwrite it, and ApiCall reads it for
     * each load.
     */
    private String studentId;
    private String messageId;
    /**
     * Gate for the upload loop: run starts UploadFile only while it is true and sets it false
     * first, and a successful upload or stopUploads sets it back.
     */
    private boolean isMessageSend = true;
    /**
     * Main-thread handler that schedules run; stopUploads removes its pending posts.
     */
    Handler sendMsgHandler = new Handler();
    /**
     * File the system camera is told to write into; onActivityResult turns it into a pending
     * attachment and then resets it to null.
     */
    private File output = null;
    private Timer timer;
    /**
     * Kept so onStop can cancel a reply still in flight.
     */
    Call<ReplyCommunicationModel> replyCall;


    private BroadcastReceiver mReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {



        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the receiver spans the whole life of
        // the activity.
        LocalBroadcastManager.getInstance(ChatActivity.this).registerReceiver(mReloadReceiver, new IntentFilter("reload_reciver"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChatActivity.this);
        // Stacking from the end anchors the rows to the bottom of the list, so a short thread sits
        // against the input row and the last item starts in view.
        layoutManager.setStackFromEnd(true);
        recyclerview.setLayoutManager(layoutManager);
        // setHeaderInfo has to run before Init, because Init sets the title and subtitle on the
        // action bar that setHeaderInfo installs.
        setHeaderInfo();
        Init();
    }

    /**
     * Installs the toolbar as the action bar with the up arrow, which onOptionsItemSelected routes
     * to onBackPressed, and makes this activity the pull-to-refresh listener.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * Reads the thread from the intent and starts the load; it also runs on every pull to refresh,
     * so each refresh resets studentId and messageId to the intent's values. Without credentials
     * or a thread it shows child 2 and starts no request.
     */
    private void Init() {
        entity = SmartClassApp.getInstance().getTeacher();
        if (getIntent().getExtras() != null) {
            bean = (TeacherCommunicationModel.ResultBean) getIntent().getSerializableExtra(OBJECT);
            getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
            // The subtitle shows the first name alone and is replaced by first and last name when
            // a last name is also present; with no first name there is no subtitle even if a last
            // name exists.
            if (bean.getStudentFirstName()!=null && !bean.getStudentFirstName().isEmpty()){
                getSupportActionBar().setSubtitle(Html.fromHtml("<small>" +bean.getStudentFirstName()+ "</small>"));
                if (bean.getStudentLastName()!=null && !bean.getStudentLastName().isEmpty()){
                    getSupportActionBar().setSubtitle(Html.fromHtml("<small>" +bean.getStudentFirstName()+" "+bean.getStudentLastName()+ "</small>"));
                }
            }
            studentId = bean.getStudentId();
            messageId = bean.getMessageId();

            // Called with zero and this thread's messageId each time the thread is opened or
            // refreshed.
            BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(this,0,messageId);
        }

        if (entity != null && bean != null) {
            // Child 0 stays displayed until ApiCall's onResponse switches to 1 or 2; onStart
            // relies on that to detect a load that onStop canceled.
            parentViewAnimator.setDisplayedChild(0);
            ApiCall();
        } else {
            parentViewAnimator.setDisplayedChild(2);
        }
    }


    /* Api Call*/
    private void ApiCall() {
        // Loads the thread for the school, thread and student ids; the call is kept in the field
        // so the lifecycle methods can cancel or retry it.
        call = SmartClassApp.getInstance().getApi().getThreadCommunications(entity.getSchoolId(), messageId, studentId);
        call.enqueue(new Callback<ThreadCommunicationModel>() {
            @Override
            public void onResponse(Call<ThreadCommunicationModel> call, Response<ThreadCommunicationModel> response) {

                // Any exception while reading the response, such as a missing body, lands in the
                // catch and shows the generic message on child 2.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A fresh adapter per response means repeated loads replace the rows
                            // instead of adding to them; this happens before the size check, so an
                            // empty result also drops the old adapter.
                            chatAdapter = new ChatAdapter(ChatActivity.this);
                            recyclerview.setAdapter(chatAdapter);
                            threadCommBeans = response.body().getResult();
                            if (threadCommBeans != null && threadCommBeans.size() > 0) {
                                for (ThreadCommunicationModel.ResultBean bean : threadCommBeans) {
                                    // Marks each message that came with at least one file as an
                                    // attachment; messages with a null or empty file list keep the
                                    // flag they arrived with.
                                    if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                                        bean.setAttachment(true);
                                    }
                                }
                                // The list is reversed in place before it is shown, and the
                                // reversed order is what gets cached below.
                                Collections.reverse(threadCommBeans);
                                chatAdapter.addItem(threadCommBeans);
                                parentViewAnimator.setDisplayedChild(1);

                                // Caches under bean.getMessageId(), the id from the intent, which
                                // is also the key onFailure reads back.
                                addDataForOfflineUse(threadCommBeans, bean.getMessageId());
                            } else {
                                // A null or empty result counts as no data rather than as an
                                // error.
                                parentViewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }

                        } else {
                            parentViewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }

                    } else {

                        // parseError is given the key "communication_thread", the same key
                        // onReload matches to run ApiCall again.
                        APIError error = APIError.parseError(response, ChatActivity.this, "communication_thread");
                        parentViewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }

                } catch (Exception ex) {
                    parentViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    ex.printStackTrace();

                }
                // Runs after every branch, including the catch, so the refresh spinner stops once
                // any response arrives.
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onFailure(Call<ThreadCommunicationModel> call, Throwable t) {

                // A call canceled by onStop is ignored here, leaving the view as it was so onStart
                // can retry.
                if (!call.isCanceled()) {
                    swipeRefreshLayout.setRefreshing(false);
                    parentViewAnimator.setDisplayedChild(2);
                    txtNoData.setText(App_Constants.NO_INTERNET);
                    System.out.println(t.getMessage());
                    // Child 2 with the offline text is shown first; the cache read then switches
                    // to the list only if it finds rows, so with an empty cache the message stays.
                    getDataForOfflineUse(bean.getMessageId());
                }
            }
        });
    }

    // add data in db

    private void addDataForOfflineUse(List<ThreadCommunicationModel.ResultBean> resultBeans, String messageId) {
        /* Add Data to database*/
        ChatDataHolder.saveChat(this, resultBeans, messageId);
    }


    /*getData for chat locally*/
    private void getDataForOfflineUse(String messageId) {
        // Adds what getChat returns without reversing it, since ApiCall saved the list after its
        // own reverse. A null or empty cache leaves the current view unchanged.
        List<ThreadCommunicationModel.ResultBean> list = ChatDataHolder.getChat(this, messageId);
        if (list != null && list.size() > 0) {
            chatAdapter = new ChatAdapter(ChatActivity.this);
            recyclerview.setAdapter(chatAdapter);
            chatAdapter.addItem(list);
            parentViewAnimator.setDisplayedChild(1);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setHeaderInfo arrives as android.R.id.home and is handled like
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        finish();
        // Applies the platform slide animations to the exit.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }


    /**
     * One handler for five buttons, told apart by view id.
     */
    @OnClick({R.id.send_btn, R.id.btn_refresh_chat, R.id.camera_attach, R.id.send_attach, R.id.retry_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                // Empty text sends nothing, though a lone space still counts as text; files is
                // cleared first so no earlier upload result rides along with a text reply.
                if (!editText.getText().toString().isEmpty()) {
                    files.clear();
                    replyCommunication(false);
                }
                break;
            case R.id.btn_refresh_chat:
                onRefresh();
                break;
            case R.id.camera_attach:

                // From API 23 the camera permission is checked at runtime; when it is denied the
                // prompt goes out, and after a grant onRequestPermissionsResult opens the system
                // camera through cameraIntent instead of CameraActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if (cameraPermission == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else {
                        Intent cameraIntent = new Intent(this, CameraActivity.class);
                        startActivityForResult(cameraIntent, CONTENT_REQUEST);
                    }
                } else {
                    // Below API 23 the permission is granted at install time, so CameraActivity
                    // opens directly.
                    Intent cameraIntent = new Intent(this, CameraActivity.class);
                    startActivityForResult(cameraIntent, CONTENT_REQUEST);
                }


                break;
            case R.id.send_attach:

                // FileSelectionActivity's result comes back through onActivityResult under
                // FILE_SELECT.
                Intent fileChooser = new Intent(this, FileSelectionActivity.class);
                startActivityForResult(fileChooser, FILE_SELECT);
                break;
            case R.id.retry_btn:
                // Retry runs the same path as pull to refresh.
                onRefresh();
                break;
        }

    }

    /**
     * Asks the system camera to write a JPEG into the public DCIM folder, named from
     * Utility.getCurrentDate(), and keeps the File in output so onActivityResult can find it
     * afterwards.
     */
    private void cameraIntent() {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        output = new File(photo, Utility.getCurrentDate() + ".jpeg");
        // getUriForFile needs a FileProvider declared with this authority whose paths cover the
        // DCIM folder, otherwise it throws IllegalArgumentException; the content URI is what lets
        // the camera app write the file.
        Uri fileUri = FileProvider.getUriForFile(this, "ca.elvenix.smartclass.provider", output);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(cameraIntent, CONTENT_REQUEST);

    }

    /**
     * Posts a reply for the open thread and, once the server accepts it, appends it to the list
     * locally instead of reloading. isAttachmennt is true only when run calls it after an upload
     * and false from the send button; on the attachment path the text may be empty.
     */
    @SuppressWarnings("ConstantConditions")
    private void replyCommunication(boolean isAttachmennt) {
        /* Api Call*/
        childviewAnimator.setDisplayedChild(1);
        // Thread fields come from bean, staff fields from the stored teacher, and the date from
        // Utility.getCurrentDate(); the recipient is fixed to "PARENT".
        SchoolCommunication params = new SchoolCommunication();
        params.setClassId(bean.getClassId());
        params.setGradeId(bean.getGradeId());
        params.setMessage(editText.getText().toString());
        params.setMessageId(bean.getMessageId());
        params.setSchoolId(bean.getSchoolId());
        params.setSchoolYear(bean.getSchoolYear());
        params.setStudentId(bean.getStudentId());
        params.setStaffProfilePic(SmartClassApp.getInstance().getTeacher().getProfilePic());
        params.setStudentProfilePic(bean.getStudentProfilePic());
        params.setStudentFirstName(bean.getStudentFirstName());
        params.setStudentLastName(bean.getStudentLastName());
        params.setStaffFirstName(SmartClassApp.getInstance().getTeacher().getFirstName());
        params.setStaffLastName(SmartClassApp.getInstance().getTeacher().getLastName());
        params.setCommType(bean.getCommType());
        params.setCreatedDate(Utility.getCurrentDate());
        params.setTeacherId(SmartClassApp.getInstance().getTeacher().getStaffId());
        params.setFrom(SmartClassApp.getInstance().getTeacher().getStaffId());
        params.setTitle(bean.getTitle());
        params.setRecipient("PARENT");
        if (files != null && files.size() > 0) {
            // Copies the list so a later clear of files, such as by the send button, does not
            // change the request body.
            params.setFiles(new ArrayList<>(this.files));
        }
        // Kept in replyCall so onStop can cancel it.
        replyCall = SmartClassApp.getInstance().getApi().replyCommunication(params);
        replyCall.enqueue(new Callback<ReplyCommunicationModel>() {
            @Override
            public void onResponse(Call<ReplyCommunicationModel> call, Response<ReplyCommunicationModel> response) {

                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A local row built from the reply and shown without a reload; its
                            // text is read from editText when the response arrives, and the field
                            // is cleared afterwards.
                            ThreadCommunicationModel.ResultBean bean = new ThreadCommunicationModel.ResultBean();
                            bean.setMessage(editText.getText().toString());
                            bean.setFrom(SmartClassApp.getInstance().getTeacher().getStaffId());
                            // The displayed date comes from SmartClassApp.currentDate(), not from
                            // the Utility.getCurrentDate() value sent to the server.
                            bean.setCreatedDate(SmartClassApp.getInstance().currentDate());
                            bean.setAttachment(isAttachmennt);
                            if (files != null && files.size() > 0) {
                                // The row gets its own copy of files, so clearing files later
                                // leaves the shown attachments in place.
                                bean.setFiles(new ArrayList<>(files));
                            }
                            // With no adapter yet, because neither a load nor a cache read has
                            // succeeded, the reply is still sent but is not shown.
                            if (chatAdapter != null) {
                                chatAdapter.addSingleItem(bean);
                                recyclerview.smoothScrollToPosition(chatAdapter.getItemCount());
                            }

                            editText.getText().clear();

                        } else {
                            Utility.showSnackBar(recyclerview, response.body().getMessage());
                        }

                    } else {
                        // The key "reply_communication_thread" is the one onReload matches to
                        // press the send button again.
                        APIError error = APIError.parseError(response, ChatActivity.this, "reply_communication_thread");
                        Utility.showSnackBar(recyclerview, error.message());

                    }


                } catch (Exception ex) {
                    Utility.showSnackBar(recyclerview, getString(R.string.somethingwrong));
                    ex.printStackTrace();

                }

                // Restores the input row after every outcome, including the catch.
                childviewAnimator.setDisplayedChild(0);
            }

            @Override
            public void onFailure(Call<ReplyCommunicationModel> call, Throwable t) {
                // Canceled replies come from onStop; the input row is restored without a message.
                childviewAnimator.setDisplayedChild(0);
                if (!call.isCanceled()) {
                    Utility.showSnackBar(recyclerview, App_Constants.NO_INTERNET);
                    System.out.println(t.getMessage());

                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // A thread load that onStop canceled while it was loading is started again.
        if (call != null && call.isCanceled() && parentViewAnimator.getDisplayedChild() == 0) {
            ApiCall();
        }
    }

    /**
     * Cancels both calls so their callbacks do not update the views while the screen is stopped;
     * each onFailure checks isCanceled to stay quiet for these.
     */
    @Override
    protected void onStop() {
        if (call != null) {
            call.cancel();
        }
        if (replyCall != null) {
            replyCall.cancel();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReloadReceiver);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // isVisible and isChatScreenVisible are both set here and cleared in onPause.
        isVisible = true;
        isChatScreenVisible = true;
        // Registered on every resume and unregistered again in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(mViewnRespondThreadPushNotificationReceiver,
                new IntentFilter("view_respond_thread_push_notification_broadcast"));
        super.onResume();
    }

    /**
     * Reloads only when the broadcast's "groupId" equals the open thread's messageId, so
     * broadcasts for other threads, or any before Init has set messageId, do nothing. On a match
     * studentId is taken from the broadcast, messageId is set to the same id and the thread loads
     * again.
     */
    private BroadcastReceiver mViewnRespondThreadPushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && messageId != null && messageId.equals(intent.getStringExtra("groupId"))) {
                studentId = intent.getStringExtra("studentId");
                messageId = intent.getStringExtra("groupId");
                ApiCall();
            }

        }
    };
    @Override
    protected void onPause() {
        isVisible = false;
        isChatScreenVisible = false;
        // Unregistering here stops push broadcasts from reloading the thread while the screen is
        // paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mViewnRespondThreadPushNotificationReceiver);
        super.onPause();
    }

    /**
     * Serializable value holder for the fields of a reply; equals, hashCode and toString each
     * cover all 21 fields in the same order.
     */
    public static class ReplyCommunicationParams implements Serializable {
        private String message;
        private String classId;
        private String commType;
        private String createdDate;
        private String from;
        private String gradeId;
        private String Id;
        private String messageId;
        private String schoolId;
        private String schoolYear;
        private String sequenceId;
        private String staffFirstName;
        private String staffLastName;
        private String staffProfilePic;
        private String studentFirstName;
        private String studentId;
        private String studentLastName;
        private String studentProfilePic;
        private String teacherId;
        private String title;
        private List<FilesBean> files;

        /**
         * Lets a subclass that overrides this refuse equality; equals checks it on the other
         * object so both directions of the comparison agree.
         */
        protected boolean canEqual(Object other) {
            return other instanceof ReplyCommunicationParams;
        }


        @Override
        public boolean equals(Object o) {
            // Fields compare null-aware: two nulls match, a null and a non-null do not, and the
            // first mismatch returns false.
            if (o == this) return true;
            if (!(o instanceof ReplyCommunicationParams)) return false;
            ReplyCommunicationParams other = (ReplyCommunicationParams) o;
            if (!other.canEqual(this)) return false;
            Object this$message = this.getMessage();
            Object other$message = other.getMessage();
            if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
            Object this$classId = this.getClassId();
            Object other$classId = other.getClassId();
            if (this$classId == null ? other$classId != null : !this$classId.equals(other$classId)) return false;
            Object this$commType = this.getCommType();
            Object other$commType = other.getCommType();
            if (this$commType == null ? other$commType != null : !this$commType.equals(other$commType)) return false;
            Object this$createdDate = this.getCreatedDate();
            Object other$createdDate = other.getCreatedDate();
            if (this$createdDate == null ? other$createdDate != null : !this$createdDate.equals(other$createdDate))
                return false;
            Object this$from = this.getFrom();
            Object other$from = other.getFrom();
            if (this$from == null ? other$from != null : !this$from.equals(other$from)) return false;
            Object this$gradeId = this.getGradeId();
            Object other$gradeId = other.getGradeId();
            if (this$gradeId == null ? other$gradeId != null : !this$gradeId.equals(other$gradeId)) return false;
            Object this$Id = this.getId();
            Object other$Id = other.getId();
            if (this$Id == null ? other$Id != null : !this$Id.equals(other$Id)) return false;
            Object this$messageId = this.getMessageId();
            Object other$messageId = other.getMessageId();
            if (this$messageId == null ? other$messageId != null : !this$messageId.equals(other$messageId))
                return false;
            Object this$schoolId = this.getSchoolId();
            Object other$schoolId = other.getSchoolId();
            if (this$schoolId == null ? other$schoolId != null : !this$schoolId.equals(other$schoolId)) return false;
            Object this$schoolYear = this.getSchoolYear();
            Object other$schoolYear = other.getSchoolYear();
            if (this$schoolYear == null ? other$schoolYear != null : !this$schoolYear.equals(other$schoolYear))
                return false;
            Object this$sequenceId = this.getSequenceId();
            Object other$sequenceId = other.getSequenceId();
            if (this$sequenceId == null ? other$sequenceId != null : !this$sequenceId.equals(other$sequenceId))
                return false;
            Object this$staffFirstName = this.getStaffFirstName();
            Object other$staffFirstName = other.getStaffFirstName();
            if (this$staffFirstName == null ? other$staffFirstName != null : !this$staffFirstName.equals(other$staffFirstName))
                return false;
            Object this$staffLastName = this.getStaffLastName();
            Object other$staffLastName = other.getStaffLastName();
            if (this$staffLastName == null ? other$staffLastName != null : !this$staffLastName.equals(other$staffLastName))
                return false;
            Object this$staffProfilePic = this.getStaffProfilePic();
            Object other$staffProfilePic = other.getStaffProfilePic();
            if (this$staffProfilePic == null ? other$staffProfilePic != null : !this$staffProfilePic.equals(other$staffProfilePic))
                return false;
            Object this$studentFirstName = this.getStudentFirstName();
            Object other$studentFirstName = other.getStudentFirstName();
            if (this$studentFirstName == null ? other$studentFirstName != null : !this$studentFirstName.equals(other$studentFirstName))
                return false;
            Object this$studentId = this.getStudentId();
            Object other$studentId = other.getStudentId();
            if (this$studentId == null ? other$studentId != null : !this$studentId.equals(other$studentId))
                return false;
            Object this$studentLastName = this.getStudentLastName();
            Object other$studentLastName = other.getStudentLastName();
            if (this$studentLastName == null ? other$studentLastName != null : !this$studentLastName.equals(other$studentLastName))
                return false;
            Object this$studentProfilePic = this.getStudentProfilePic();
            Object other$studentProfilePic = other.getStudentProfilePic();
            if (this$studentProfilePic == null ? other$studentProfilePic != null : !this$studentProfilePic.equals(other$studentProfilePic))
                return false;
            Object this$teacherId = this.getTeacherId();
            Object other$teacherId = other.getTeacherId();
            if (this$teacherId == null ? other$teacherId != null : !this$teacherId.equals(other$teacherId))
                return false;
            Object this$title = this.getTitle();
            Object other$title = other.getTitle();
            if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
            Object this$files = this.getFiles();
            Object other$files = other.getFiles();
            // files compares with List.equals, which needs equal FilesBean elements in the same
            // order.
            if (this$files == null ? other$files != null : !this$files.equals(other$files)) return false;
            return true;
        }


        @Override
        public int hashCode() {

            // Folds each field into result as result * 59 + field hash, using 43 for null; with
            // message and classId both null, the first two steps give 1*59+43 = 102 and 102*59+43
            // = 6061. The int arithmetic wraps silently on overflow.
            int PRIME = 59;
            int result = 1;
            Object $message = this.getMessage();
            result = result * PRIME + ($message == null ? 43 : $message.hashCode());
            Object $classId = this.getClassId();
            result = result * PRIME + ($classId == null ? 43 : $classId.hashCode());
            Object $commType = this.getCommType();
            result = result * PRIME + ($commType == null ? 43 : $commType.hashCode());
            Object $createdDate = this.getCreatedDate();
            result = result * PRIME + ($createdDate == null ? 43 : $createdDate.hashCode());
            Object $from = this.getFrom();
            result = result * PRIME + ($from == null ? 43 : $from.hashCode());
            Object $gradeId = this.getGradeId();
            result = result * PRIME + ($gradeId == null ? 43 : $gradeId.hashCode());
            Object $Id = this.getId();
            result = result * PRIME + ($Id == null ? 43 : $Id.hashCode());
            Object $messageId = this.getMessageId();
            result = result * PRIME + ($messageId == null ? 43 : $messageId.hashCode());
            Object $schoolId = this.getSchoolId();
            result = result * PRIME + ($schoolId == null ? 43 : $schoolId.hashCode());
            Object $schoolYear = this.getSchoolYear();
            result = result * PRIME + ($schoolYear == null ? 43 : $schoolYear.hashCode());
            Object $sequenceId = this.getSequenceId();
            result = result * PRIME + ($sequenceId == null ? 43 : $sequenceId.hashCode());
            Object $staffFirstName = this.getStaffFirstName();
            result = result * PRIME + ($staffFirstName == null ? 43 : $staffFirstName.hashCode());
            Object $staffLastName = this.getStaffLastName();
            result = result * PRIME + ($staffLastName == null ? 43 : $staffLastName.hashCode());
            Object $staffProfilePic = this.getStaffProfilePic();
            result = result * PRIME + ($staffProfilePic == null ? 43 : $staffProfilePic.hashCode());
            Object $studentFirstName = this.getStudentFirstName();
            result = result * PRIME + ($studentFirstName == null ? 43 : $studentFirstName.hashCode());
            Object $studentId = this.getStudentId();
            result = result * PRIME + ($studentId == null ? 43 : $studentId.hashCode());
            Object $studentLastName = this.getStudentLastName();
            result = result * PRIME + ($studentLastName == null ? 43 : $studentLastName.hashCode());
            Object $studentProfilePic = this.getStudentProfilePic();
            result = result * PRIME + ($studentProfilePic == null ? 43 : $studentProfilePic.hashCode());
            Object $teacherId = this.getTeacherId();
            result = result * PRIME + ($teacherId == null ? 43 : $teacherId.hashCode());
            Object $title = this.getTitle();
            result = result * PRIME + ($title == null ? 43 : $title.hashCode());
            Object $files = this.getFiles();
            result = result * PRIME + ($files == null ? 43 : $files.hashCode());
            return result;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setCommType(String commType) {
            this.commType = commType;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolYear(String schoolYear) {
            this.schoolYear = schoolYear;
        }

        public void setSequenceId(String sequenceId) {
            this.sequenceId = sequenceId;
        }

        public void setStaffFirstName(String staffFirstName) {
            this.staffFirstName = staffFirstName;
        }

        public void setStaffLastName(String staffLastName) {
            this.staffLastName = staffLastName;
        }

        public void setStaffProfilePic(String staffProfilePic) {
            this.staffProfilePic = staffProfilePic;
        }

        public void setStudentFirstName(String studentFirstName) {
            this.studentFirstName = studentFirstName;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setStudentLastName(String studentLastName) {
            this.studentLastName = studentLastName;
        }

        public void setStudentProfilePic(String studentProfilePic) {
            this.studentProfilePic = studentProfilePic;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        /**
         * Prints each field through its getter; files uses the list's own toString.
         */
        public String toString() {
            return "ChatActivity.ReplyCommunicationParams(message=" + this.getMessage() + ", classId=" + this.getClassId() + ", commType=" + this.getCommType() + ", createdDate=" + this.getCreatedDate() + ", from=" + this.getFrom() + ", gradeId=" + this.getGradeId() + ", Id=" + this.getId() + ", messageId=" + this.getMessageId() + ", schoolId=" + this.getSchoolId() + ", schoolYear=" + this.getSchoolYear() + ", sequenceId=" + this.getSequenceId() + ", staffFirstName=" + this.getStaffFirstName() + ", staffLastName=" + this.getStaffLastName() + ", staffProfilePic=" + this.getStaffProfilePic() + ", studentFirstName=" + this.getStudentFirstName() + ", studentId=" + this.getStudentId() + ", studentLastName=" + this.getStudentLastName() + ", studentProfilePic=" + this.getStudentProfilePic() + ", teacherId=" + this.getTeacherId() + ", title=" + this.getTitle() + ", files=" + this.getFiles() + ")";
        }

        public String getMessage() {
            return this.message;
        }

        public String getClassId() {
            return this.classId;
        }

        public String getCommType() {
            return this.commType;
        }

        public String getCreatedDate() {
            return this.createdDate;
        }

        public String getFrom() {
            return this.from;
        }

        public String getGradeId() {
            return this.gradeId;
        }

        public String getId() {
            return this.Id;
        }

        public String getMessageId() {
            return this.messageId;
        }

        public String getSchoolId() {
            return this.schoolId;
        }

        public String getSchoolYear() {
            return this.schoolYear;
        }

        public String getSequenceId() {
            return this.sequenceId;
        }

        public String getStaffFirstName() {
            return this.staffFirstName;
        }

        public String getStaffLastName() {
            return this.staffLastName;
        }

        public String getStaffProfilePic() {
            return this.staffProfilePic;
        }

        public String getStudentFirstName() {
            return this.studentFirstName;
        }

        public String getStudentId() {
            return this.studentId;
        }

        public String getStudentLastName() {
            return this.studentLastName;
        }

        public String getStudentProfilePic() {
            return this.studentProfilePic;
        }

        public String getTeacherId() {
            return this.teacherId;
        }

        public String getTitle() {
            return this.title;
        }

        public List<FilesBean> getFiles() {
            return this.files;
        }
    }


    /**
     * Routes three kinds of result: request 285 with an "api" extra retries a request through
     * onReload, FILE_SELECT turns picked files into pending uploads, and CONTENT_REQUEST adds a
     * camera capture. Both attachment paths start the run loop after 100 ms.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                String api = data.getStringExtra("api");
                onReload(api);
            }

        } else if (requestCode == FILE_SELECT && resultCode == RESULT_OK) {

            // Picker results replace any pending list: selectedFiles and files are both cleared
            // first.
            ArrayList<File> pickedFiles = (ArrayList<File>) data.getSerializableExtra("upload");
            selectedFiles.clear();
            this.files.clear();
            if (pickedFiles != null && pickedFiles.size() > 0) {
                for (File f : pickedFiles) {
                    // The display name is the text after the last "/": /storage/docs/report.pdf
                    // gives report.pdf, and a path without "/" stays whole, since lastIndexOf
                    // returns -1 and substring then starts at 0.
                    selectedFiles.add(new FilesBean(f.toString().substring(f.toString().lastIndexOf("/") + 1), f.getAbsolutePath()));
                }
                // An empty pick leaves the loop unstarted, so nothing is uploaded or sent.
                sendMsgHandler.postDelayed(run, 100);
            }


        } else if (requestCode == CONTENT_REQUEST && resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                // CameraActivity returns its files in the "upload" extra; the system camera writes
                // to output instead.
                Serializable upload = data != null ? data.getSerializableExtra("upload") : null;
                if (upload != null || output != null) {
                    if (selectedFiles == null) {
                        selectedFiles = new ArrayList<>();
                    }
                    if (upload != null) {
                        // CameraActivity's files are appended to whatever is already pending
                        // rather than replacing it.
                        selectedFiles.addAll((List<? extends FilesBean>) upload);
                    } else {
                        // The system camera's file goes in under its own name and absolute path.
                        selectedFiles.add(new FilesBean(output.getName(), output.getAbsolutePath()));
                    }
                    // Cleared so a later result without an "upload" extra does not add the same
                    // photo again.
                    output = null;
                    sendMsgHandler.postDelayed(run, 100);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inserts the bitmap into the device image store through MediaStore with the title "Title" and
     * returns the URI string that insertImage gives back, parsed.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for uri; the finally
     * block closes the cursor on every exit, including a thrown exception.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    /**
     * Drives attachment sending as a polling loop on the main thread. While selectedFiles is
     * non-empty it starts one upload whenever isMessageSend is true and re-posts itself every 1000
     * ms; each successful upload response empties selectedFiles and sets isMessageSend
     * back to true. Once the list is empty it re-enables the attach buttons, stops itself and
     * posts the reply with isAttachment true. The flag ensures at most one upload is in flight at
     * a time.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            if (selectedFiles != null && selectedFiles.size() > 0) {
                if (isMessageSend) {
                    isMessageSend = false;
                    UploadFile();
                    // The re-post comes right after starting the upload, so the next check runs a
                    // second later whether or not the response is back.
                    sendMsgHandler.postDelayed(this, 1000);
                } else {
                    // Example: with two files picked, the first pass uploads both in one request,
                    // and later passes wait here until the response empties selectedFiles.
                    sendMsgHandler.postDelayed(this, 1000);
                }
            } else {
                sendAttach.setEnabled(true);
                cameraAttach.setEnabled(true);

                // Removes any other queued copy of run, such as one posted by a second activity
                // result, so this pass is the only one that sends the reply.
                sendMsgHandler.removeCallbacks(this);
                replyCommunication(true);


            }
        }
    };

    //Multiple File Upload


    private void UploadFile() {
        // Uploads every pending file in one multipart request and, on success, hands the server's
        // FilesBean list to files for the next reply. Every failure, whether a false status, an
        // HTTP error, an exception or a network failure, goes through stopUploads, which ends the
        // loop and leaves selectedFiles as it was. Both attach buttons stay disabled until then.
        sendAttach.setEnabled(false);
        cameraAttach.setEnabled(false);
        childviewAnimator.setDisplayedChild(1);
        Utility.showProgress(this, getString(R.string.processing));
        List<MultipartBody.Part> parts = new ArrayList<>();
        CREDENTIAL.ResultBean credentials = SmartClassApp.getInstance().getTeacher();
        // Without stored credentials no request is made.
        if (credentials == null) {
            return;
        }

        // Every file still in selectedFiles is sent in one upload, and the list is emptied once
        // it succeeds, so each file is uploaded once and files holds the results for all of them.
        for (FilesBean f : selectedFiles) {
            File file = new File(f.getFilePath());
            // Each part is named "files" and sent with the form-data media type; the part's file
            // name is the last path segment from File.getName().
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), body);
            parts.add(part);
        }


        // The school id from the credentials is sent along with the parts.
        SmartClassApp.getInstance().getApi().uploadMultipleFile(parts, credentials.getSchoolId()).enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {

                try {
                    if (response.isSuccessful()) {
                        // The progress dialog is hidden on each path: success, error status,
                        // exception or failure.
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            // files now refers to the server's list itself, and is what
                            // replyCommunication attaches.
                            files = response.body().getResult();
                            System.out.println(files);
                            if (selectedFiles != null && selectedFiles.size() > 0) {
                                selectedFiles.clear();

                            }
                            // With selectedFiles now empty and the flag set, the next run pass
                            // sends the reply.
                            isMessageSend = true;
                        } else {
                            sendAttach.setEnabled(true);
                            cameraAttach.setEnabled(true);
                            childviewAnimator.setDisplayedChild(0);
                            stopUploads();
                            Toast.makeText(ChatActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Utility.hideProgress();
                        sendAttach.setEnabled(true);
                        cameraAttach.setEnabled(true);
                        childviewAnimator.setDisplayedChild(0);
                        stopUploads();
                        APIError error = APIError.parseError(response, ChatActivity.this, "api_multiple_file_upload");
                        Utility.error(ChatActivity.this, error.message());
                    }
                } catch (Exception ex) {
                    Utility.hideProgress();
                    stopUploads();
                    ex.printStackTrace();
                    Toast.makeText(ChatActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                Utility.hideProgress();

                Log.e("ERROR UPLOAD", "" + t.getMessage());
                stopUploads();

                Toast.makeText(ChatActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Ends the upload loop: removing run's pending posts means no reply with attachments is sent,
     * and resetting isMessageSend lets a later loop start a fresh upload. The buttons and input
     * row are restored as well.
     */
    private void stopUploads() {
        sendMsgHandler.removeCallbacks(run);
        isMessageSend = true;
        sendAttach.setEnabled(true);
        cameraAttach.setEnabled(true);
        childviewAnimator.setDisplayedChild(0);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera prompt is handled; an empty grantResults, which Android returns when the
        // prompt is interrupted, counts as a refusal.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.camera_permsiion_granted), Toast.LENGTH_LONG).show();
                // After a grant the system camera opens through cameraIntent, and its result comes
                // back under CONTENT_REQUEST with the photo in output.
                cameraIntent();
            } else {
                Toast.makeText(this, getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }
    }


    /* Retries the request named by the returned api key */
    public void onReload(String api) {


        // Matches the keys this file passes to APIError.parseError: the thread key reloads with
        // the spinner on, and the reply key clicks the send button, which only sends if editText
        // still holds text. Other keys do nothing.
        Log.e("OnReload", "Chat Screen");
        if (api.equals("communication_thread")) {
            swipeRefreshLayout.setRefreshing(true);
            ApiCall();
        } else if (api.equals("reply_communication_thread")) {
            sendBtn.performClick();
        }

    }

    /*Pull to refresh*/
    @Override
    public void onRefresh() {
        // Shows the spinner and reruns Init, which re-reads the intent and loads the thread again;
        // ApiCall's response turns the spinner off.
        swipeRefreshLayout.setRefreshing(true);
        Init();
    }
}
