/*
 * Shows one class event passed in through the launching Intent: it fills the labelled text views,
 * loads the HTML description into a WebView, lists the attachments, and lets the user ask the
 * server to send a reminder for the event. onCreate binds the views, sets up the toolbar and
 * registers a local broadcast receiver for "file_status_receiver". It then reads the event, calls
 * setValues and wires the reminder button. Download status arrives through that receiver and goes
 * to the files adapter, which exists only when the event has attachments. The reminder is an
 * asynchronous Retrofit call whose result is shown in a snackbar and in the txt_view label.
 */
package ca.elvenix.smartclass.events.class_events.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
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
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.adapter.NewFilesAdapter;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.UpdateSingleEventResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassEventDetailsActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the caller puts the serialized EventNotificationBean to
     * display.
     */
    public static final String OBJECT = "object";

    /**
     * Display rows built in setValues from the event's files; it is cleared before each fill so a
     * repeated fill does not duplicate rows.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();

    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    /**
     * Created only when the event has at least one file and stays null otherwise, which is why the
     * receiver checks it before forwarding.
     */
    private NewFilesAdapter filesAdapter;

    /**
     * Holds the latest reminder request; onFailure checks whether it was cancelled.
     */
    private Call<UpdateSingleEventResponse> call;

    @BindView(R.id.txt_grade_value)
    TextView txtGradeValue;
    @BindView(R.id.txt_class_value)
    TextView txtClassValue;
    @BindView(R.id.txt_date_value)
    TextView txtDateValue;
    @BindView(R.id.txt_start_time_value)
    TextView txtStartTimeValue;
    @BindView(R.id.txt_end_time_value)
    TextView txtEndTimeValue;
    @BindView(R.id.txt_repeat_value)
    TextView txtRepeatValue;
    /**
     * Event read from the Intent extra; while it is null the reminder button gets no listener and
     * no request is sent.
     */
    EventNotificationBean entity;
    @BindView(R.id.txt_title_value)
    TextView txtTitleValue;
    @BindView(R.id.txt_desc_value)
    WebView txtDescValue;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.btn_reminder)
    TextView btn_reminder;

    @BindView(R.id.txt_view)
    TextView txt_view;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Handles file status broadcasts carrying a File under "FILE", the download link and the
     * extension, and hands them to the adapter keyed by the link.
     */
    private BroadcastReceiver mFileReceiver
            = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                File attachmentFile = (File) intent.getSerializableExtra("FILE");
                String fileUrl = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String fileExtension = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + fileUrl);
                // Skipped when there are no attachments (no adapter) or when the file or extension
                // extra is absent; a null link is still passed through.
                if (filesAdapter != null && attachmentFile != null && fileExtension != null) {
                    filesAdapter.updateFileStatus(fileUrl, attachmentFile, fileExtension);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        // Must run before setHeaderInfo and setValues, because both use the bound view fields.
        ButterKnife.bind(this);
        setHeaderInfo();
        // Registered before the event is read, so status broadcasts are caught as soon as the
        // screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver,
                new IntentFilter("file_status_receiver"));
        // Without extras nothing is filled, and the ViewAnimator keeps its starting child, since
        // only setValues switches to child 1.
        if (getIntent().getExtras() != null) {
            entity = (EventNotificationBean) getIntent().getSerializableExtra(OBJECT);
            if (entity != null) {
                setValues(entity);
            }
            if (entity != null)
                btn_reminder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSendeventremindernotification();
                    }
                });
        }

    }

    private void setValues(EventNotificationBean entity) {

        txtGradeValue.setText(entity.getGradeId());
        txtClassValue.setText(entity.getSectionId());
        // Reformats the stored year-month-day date into day, abbreviated month, year for display.
        txtDateValue.setText(DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyy"));
        // With an end date the label reads as the time period, then the "until" text and the
        // formatted end date. Otherwise a null or empty period shows the no_repeat text and any
        // other period is shown as is.
        if (entity.getEventNotificationEndDate() != null)
            txtRepeatValue.setText(entity.getTimePeriod() + " (" + getString(R.string.until)
                    + " " + DateFunction.ConvertDate(entity.getEventNotificationEndDate(), "yyyy-MM-dd", "dd MMM yyy") + ")");
        else {

            if (entity.getTimePeriod() != null && entity.getTimePeriod().isEmpty()) {
                txtRepeatValue.setText(getString(R.string.no_repeat));
            } else if (entity.getTimePeriod() == null) {
                txtRepeatValue.setText(getString(R.string.no_repeat));
            } else {
                txtRepeatValue.setText(entity.getTimePeriod());
            }

        }
        txtStartTimeValue.setText(entity.getEventNotificationStartTime());
        txtEndTimeValue.setText(entity.getEventNotificationEndTime());
        txtTitleValue.setText(entity.getEventNotificationShortMessage());
        // JavaScript is turned off before loading, so the description renders as static markup
        // only.
        txtDescValue.getSettings().setJavaScriptEnabled(false);
        txtDescValue.loadDataWithBaseURL("",entity.getEventNotificationLongMessage(),"text/html", "UTF-8", "");

        if (entity.getFiles() != null && entity.getFiles().size() > 0) {
            rvAttachments.setLayoutManager(new LinearLayoutManager(this));
            filesAdapter = new NewFilesAdapter(this, true);
            rvAttachments.setAdapter(filesAdapter);
            selectedFiles.clear();
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                for (FilesBean filesBean : entity.getFiles()) {
                    // Only paths containing "/" are listed, named by the text after the last
                    // slash, so "docs/a/report.pdf" becomes "report.pdf" with the full path kept.
                    // Paths without a slash are dropped.
                    if (filesBean.getFilePath().contains("/")) {
                        selectedFiles.add(new FilesBean(filesBean.getFilePath().substring(filesBean.getFilePath().lastIndexOf("/") + 1), filesBean.getFilePath()));
                    }
                }
            }
            filesAdapter.addItem(selectedFiles);
        } else {

            // With no files the whole attachment section is hidden instead of showing an empty
            // list.
            llAttachments.setVisibility(View.GONE);
        }
        // Switches to child 1 of the animator only after every field is filled.
        parentViewAnimator.setDisplayedChild(1);
    }


    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(5.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The subtitle is wrapped in small tags and parsed with Html.fromHtml so it renders
        // smaller than the title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.class_activity_details) + "</small>"));
        // The title is the school name of the teacher held by the application singleton.
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    /**
     * Requests the reminder for the event identified by its id, school id and school year; it does
     * nothing when no event was loaded.
     */
    private void getSendeventremindernotification() {
        if (entity != null) {
            call = SmartClassApp.getInstance().getApi().getSendeventremindernotification(entity.getId(), entity.getSchoolId(), entity.getSchoolYear());

            call.enqueue(new Callback<UpdateSingleEventResponse>() {
                @Override
                public void onResponse(Call<UpdateSingleEventResponse> call, Response<UpdateSingleEventResponse> response) {
                    try {

                        if (response.isSuccessful()) {
                            // A true status shows the server message only in a snackbar, and a
                            // false status also writes it into txt_view. A response that is not
                            // successful shows nothing.
                            if (response.body().isStatus()) {
                                Utility.showSnackBar(rvAttachments, response.body().getMessage());


                            } else {
                                Utility.showSnackBar(rvAttachments, response.body().getMessage());
                                txt_view.setText(response.body().getMessage());
                            }
                        }

                    } catch (Exception e) {
                        // Any exception while reading the body, such as an absent body, replaces
                        // the txt_view text with the generic error string.
                        e.printStackTrace();
                        txt_view.setText(getString(R.string.somethingwrong));
                    }
                }

                @Override
                public void onFailure(Call<UpdateSingleEventResponse> call, Throwable t) {
                    // Cancelled calls stay silent; any other failure shows the no-internet
                    // constant.
                    if (!call.isCanceled()) {
                        txt_view.setText(App_Constants.NO_INTERNET);

                    }
                }
            });
        }
    }


}
