/*
 * Shows one school channel notification: a title, an HTML message body, a start date, the sender's
 * name, id and photo, and a list of attachments. The notification comes either as a serialized
 * object in the launching intent or, failing that, is fetched from the server by its id. setValues
 * renders whichever of the two is present and switches a ViewAnimator between its content child
 * (1) and its empty/error child (2). A local broadcast receiver passes attachment download results
 * to the files adapter. Leaving the screen cancels any pending request and, for screens opened by
 * id, broadcasts a refresh request.
 */
package ca.elvenix.smartclass.channel.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.adapter.NewFilesAdapter;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.GetSchoolCommunicationByIdResponse;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolChannelDetailsActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the caller passes a serialized EventNotificationBean.
     */
    public static final String OBJECT = "object";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_date_value)
    TextView txtDateValue;
    @BindView(R.id.txt_title_value)
    TextView txtTitleValue;
    @BindView(R.id.my_image_view)
    SimpleDraweeView myImageView;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.rlMainBox)
    RelativeLayout rlMainBox;
    @BindView(R.id.txt_message_value)
    WebView txtMessageValue;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;

    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    /**
     * Attachment list given to the adapter. It is cleared and refilled on each render so that
     * repeated setValues calls (onResume runs it too) do not pile entries up in this list.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private String notificationId;
    /**
     * Notification passed in the intent; when non-null it takes priority over model in setValues.
     */
    private EventNotificationBean entity;
    /**
     * Kept so onStop can cancel a fetch that is still in flight.
     */
    private Call<GetSchoolCommunicationByIdResponse> call;
    private NewFilesAdapter filesAdapter;
    /**
     * Notification loaded by getNotificationById; it is rendered only when entity is null.
     */
    private EventNotificationBean model;

    /**
     * Handles "file_status_receiver" broadcasts that carry a File under "FILE", its source URL
     * under "DOWNLOAD_LINK" and its type under "EXTENSION", and hands them to the adapter so the
     * matching row can update. Nothing happens until setValues has created the adapter, or if the
     * file or type is missing.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {

                File file = (File) intent.getSerializableExtra("FILE");
                String url = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String type = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + url);
                if (filesAdapter != null && file != null && type != null)
                    filesAdapter.updateFileStatus(url, file, type);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_channel_details);
        ButterKnife.bind(this);

        // Toolbar setup uses the bound toolbar, so it must come after ButterKnife.bind.
        setHeaderInfo();

        // Registered before any attachments are shown, so download results that arrive after the
        // adapter is built are received.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver,
                new IntentFilter("file_status_receiver"));


        // A passed object is shown at once; only when it is absent does the id start a network
        // fetch. With neither, nothing is loaded here and onResume's setValues shows the empty
        // child.
        if (getIntent().getExtras() != null) {
            entity = (EventNotificationBean) getIntent().getSerializableExtra(OBJECT);
            notificationId = getIntent().getStringExtra("notificationId");

            if (entity != null) {
                setValues();
            } else if (notificationId != null) {
                getNotificationById();
            }
        }
    }

    /**
     * Sets the toolbar title to the current teacher's school name, adds a small localized subtitle
     * and enables the up arrow.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(5f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.school_channel_details) + "</small>"));
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through onBackPressed, so the refresh broadcast fires for it as well.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Fetches the notification by id asynchronously. On success it stores the result in model and
     * renders it. Otherwise it shows child 2 with the server's message, a generic error, or the
     * no-internet text.
     */
    private void getNotificationById() {
        call = SmartClassApp.getInstance().getApi().getClassNotificationById(notificationId, true);
        call.enqueue(new Callback<GetSchoolCommunicationByIdResponse>() {
            @Override
            public void onResponse(Call<GetSchoolCommunicationByIdResponse> call, Response<GetSchoolCommunicationByIdResponse> response) {
                try {
                    // A non-successful HTTP response matches no branch and changes no view.
                    if (response.isSuccessful()) {
                        // The body carries its own status flag. False means the server answered
                        // without a notification, and its message is shown.
                        if (response.body().isStatus()) {

                            model = response.body().getResult().getEventNotification();
                            setValues();
                        } else {
                            viewAnimator.setDisplayedChild(2);
                            txtEmpty.setText(response.body().getMessage());
                        }
                    }

                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(2);
                    txtEmpty.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolCommunicationByIdResponse> call, Throwable t) {
                // Cancellation from onStop also arrives here and is skipped, so a screen that is
                // being left does not show a network error.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtEmpty.setText(App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Renders entity if present, else model, else shows the empty child. Both branches fill the
     * same views. They differ only in the name line: entity shows the first name only, while model
     * joins the first and last names with a space.
     */
    private void setValues() {

        if (entity != null) {
            txtTitleValue.setText(entity.getEventNotificationShortMessage());
            // JavaScript is turned off before the server-supplied HTML is loaded.
            txtMessageValue.getSettings().setJavaScriptEnabled(false);
            // Loads the long message as inline HTML with UTF-8 encoding and an empty base URL.
            txtMessageValue.loadDataWithBaseURL("", entity.getEventNotificationLongMessage(), "text/html", "UTF-8", "");
            // Reformats the start date from a year-month-day digit string to day, short month name
            // and year.
            String startDate = DateFunction.ConvertDate(entity.getEventNotificationStartDate(),
                    "yyyy-MM-dd", "dd MMM yyyy");
            txtDateValue.setText(startDate);

            txtName.setText(entity.getStaffFirstName());
            txtEmail.setText(entity.getStaffId());
            // The profile picture path is prefixed with the API base URL to form the full image
            // address.
            myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + entity.getStaffProfilePic()));

            // A new adapter is created on every render, and the receiver reaches only the most
            // recent one.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                rvAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesAdapter = new NewFilesAdapter(this, true);
                rvAttachments.setAdapter(filesAdapter);

                selectedFiles.clear();

                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }
                filesAdapter.addItem(selectedFiles);
            } else {
                // With no files, the whole attachment section is hidden.
                llAttachments.setVisibility(View.GONE);
            }
            // Child 1 is the content view; child 2 holds txtEmpty.
            viewAnimator.setDisplayedChild(1);
        } else if (model != null) {
            txtTitleValue.setText(model.getEventNotificationShortMessage());
            txtMessageValue.getSettings().setJavaScriptEnabled(false);
            txtMessageValue.loadDataWithBaseURL("", model.getEventNotificationLongMessage(), "text/html", "UTF-8", "");
            String startDate = DateFunction.ConvertDate(model.getEventNotificationStartDate(),
                    "yyyy-MM-dd", "dd MMM yyyy");
            txtDateValue.setText(startDate);

            txtName.setText(model.getStaffFirstName() + " " + model.getStaffLastName());
            txtEmail.setText(model.getStaffId());
            myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + model.getStaffProfilePic()));

            if (model.getFiles() != null && model.getFiles().size() > 0) {
                rvAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesAdapter = new NewFilesAdapter(this, true);
                rvAttachments.setAdapter(filesAdapter);

                selectedFiles.clear();

                if (model.getFiles() != null && model.getFiles().size() > 0) {
                    selectedFiles.addAll(model.getFiles());
                }
                filesAdapter.addItem(selectedFiles);
            } else {
                llAttachments.setVisibility(View.GONE);
            }
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending fetch. onFailure then sees isCanceled and leaves the views alone.
        if (call != null)
            call.cancel();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only screens opened with a notificationId broadcast "update_fragment_broadcast" with
        // type "school_channel" on the way out.
        if (notificationId != null) {
            Intent intent = new Intent("update_fragment_broadcast");
            intent.putExtra("type", "school_channel");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders each time the screen comes to the foreground. While a fetch is still pending
        // and neither entity nor model is set, this shows the empty child.
        if (entity == null && model == null && notificationId != null && call != null && call.isCanceled())
            getNotificationById();
        setValues();
    }
}
