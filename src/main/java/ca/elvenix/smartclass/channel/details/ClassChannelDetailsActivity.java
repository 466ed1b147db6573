/*
 * Shows one class-channel notification: the title, an HTML body in a WebView, the start date, the
 * staff name, id and picture, and any attachments. Data comes either as a serialized
 * EventNotificationBean in the OBJECT extra, which is used directly, or as a notificationId string
 * that is fetched through Retrofit into model; setValues prefers entity over model. A ViewAnimator
 * switches between the content (child 1) and an empty or error message (child 2). A local
 * broadcast receiver forwards file-download status to the attachments adapter, onStop cancels a
 * pending fetch, and going back after an id-based open sends update_fragment_broadcast.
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

public class ClassChannelDetailsActivity extends AppCompatActivity {
    /**
     * Intent extra key under which callers pass the serialized EventNotificationBean.
     */
    public static final String OBJECT = "object";
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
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
    @BindView(R.id.rlMainBox)
    RelativeLayout rlMainBox;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.txt_message_value)
    WebView txtMessageValue;

    /**
     * Set only from the intent; model is set only from the server response.
     */
    private EventNotificationBean entity;
    private EventNotificationBean model;
    private String notificationId;
    private NewFilesAdapter filesAdapter;
    private List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Kept so onStop can cancel an in-flight request; it stays null when the screen opens with an
     * entity.
     */
    private Call<GetSchoolCommunicationByIdResponse> call;
    /**
     * Matches status updates to attachments by download link. Broadcasts are ignored until
     * filesAdapter exists, which happens only after setValues runs for an entity that has files. A
     * broadcast with no file or no extension is also ignored.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                File file = (File) intent.getSerializableExtra("FILE");
                String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extension = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + downloadLink);
                if (filesAdapter != null && file != null && extension != null) {
                    filesAdapter.updateFileStatus(downloadLink, file, extension);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_channel_details);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because setHeaderInfo uses the bound toolbar.
        setHeaderInfo();
        // Register broadcast receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver, new IntentFilter("file_status_receiver"));
        if (getIntent().getExtras() != null) {
            entity = (EventNotificationBean) getIntent().getSerializableExtra(OBJECT);
            notificationId = getIntent().getStringExtra("notificationId");
            // When both extras are present, entity wins and no network call is made.
            if (entity != null) {
                setValues();
            } else if (notificationId != null) {
                getNotificationById();
            }
        }

    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The support action bar is non-null here because setSupportActionBar has just installed
        // the toolbar.
        getSupportActionBar().setElevation(5);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Wraps the subtitle in a small tag so Html.fromHtml renders it smaller than the title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.class_channel_details) + "</small>"));
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so the refresh broadcast for id-based opens
        // also fires.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void getNotificationById() {
        call = SmartClassApp.getInstance().getApi().getClassNotificationById(notificationId, true);
        call.enqueue(new Callback<GetSchoolCommunicationByIdResponse>() {
            @Override
            public void onResponse(Call<GetSchoolCommunicationByIdResponse> call, Response<GetSchoolCommunicationByIdResponse> response) {
                try {
                    // Only successful HTTP responses are handled; any other response leaves the
                    // currently displayed child as it is.
                    if (response.isSuccessful()) {
                        // If the server reports a false status, its message is shown in the empty
                        // view.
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
                // network error
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtEmpty.setText(App_Constants.NO_INTERNET);
                }
            }
        });
    }

    private void setValues() {
        if (entity != null) {
            txtTitleValue.setText(entity.getEventNotificationShortMessage());
            // JavaScript is disabled before the HTML body is loaded, with an empty base URL and
            // empty history URL.
            txtMessageValue.getSettings().setJavaScriptEnabled(false);
            txtMessageValue.loadDataWithBaseURL("",entity.getEventNotificationLongMessage(), "text/html",  "UTF-8", "");
            // Reformats the start date from the year-month-day pattern to day, short month name,
            // year.
            String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            txtDateValue.setText(date);
            txtName.setText(entity.getStaffFirstName());
            txtEmail.setText(entity.getStaffId());
            // The profile path is appended to BASE_URL and the image view loads it from the
            // resulting URI.
            myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + entity.getStaffProfilePic()));
            // Only the entity branch shows attachments, and it builds a new adapter each time
            // setValues runs.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                rvAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesAdapter = new NewFilesAdapter(this, true);
                rvAttachments.setAdapter(filesAdapter);
                // Cleared before addAll so calling setValues again does not duplicate attachments.
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }
                filesAdapter.addItem(selectedFiles);
            } else {
                // With no files, the whole attachments section is hidden instead of showing an
                // empty list.
                llAttachments.setVisibility(View.GONE);
            }
            viewAnimator.setDisplayedChild(1);
        } else if (model != null) {
            txtTitleValue.setText(model.getEventNotificationShortMessage());
            txtMessageValue.getSettings().setJavaScriptEnabled(false);
            txtMessageValue.loadDataWithBaseURL("",model.getEventNotificationLongMessage(), "text/html",  "UTF-8", "");
            String date = DateFunction.ConvertDate(model.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            txtDateValue.setText(date);
            // Unlike the entity branch, this branch shows first and last name joined by a space
            // and does not touch the attachments views.
            txtName.setText(model.getStaffFirstName() + " " + model.getStaffLastName());
            txtEmail.setText(model.getStaffId());
            myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + model.getStaffProfilePic()));
            viewAnimator.setDisplayedChild(1);
        } else {
            // With neither bean, the empty child is shown without setting any message text.
            viewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // call is null when the screen opened with an entity, because no fetch was made.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A fetch cancelled in onStop before any result arrived is started again.
        if (call != null && call.isCanceled() && model == null && notificationId != null) {
            getNotificationById();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only screens opened by id broadcast on back, with type school_channel.
        if (notificationId != null) {
            Intent intent = new Intent("update_fragment_broadcast");
            intent.putExtra("type", "school_channel");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        super.onBackPressed();
    }
}
