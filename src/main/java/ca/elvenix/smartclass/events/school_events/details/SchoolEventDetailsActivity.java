/*
 * Shows one school event taken from the launching intent. onCreate inflates the layout, binds the
 * views through ButterKnife and sets up the toolbar. It then passes the deserialized
 * EventNotificationBean to setValues, which fills the text fields, renders the long message in the
 * WebView, lists any attachments and finally switches the ViewAnimator to its content child. Both
 * setHeaderInfo and setValues read the bound view fields, so binding has to happen before either
 * of them runs.
 */
package ca.elvenix.smartclass.events.school_events.details;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * this <code>SchoolEventDetailsActivity</code> displays the details of a school event
 */
public class SchoolEventDetailsActivity extends AppCompatActivity {
    // adapter for the attached files
    private FilesAdapter filesAdapter;
    @BindView(R.id.txt_date_value)
    TextView txtDateValue;
    /**
     * Shows the event's short message; the long message goes to the WebView instead, with
     * JavaScript turned off.
     */
    @BindView(R.id.txt_title_value)
    TextView txtTitleValue;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Gets a vertical LinearLayoutManager and a FilesAdapter only when the event has at least one
     * file.
     */
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    /**
     * Set to GONE when the event's file list is null or empty, which hides the whole attachment
     * section.
     */
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    /**
     * Switched to the child at index 1 as the last step of setValues, after every field has been
     * filled.
     */
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    /**
     * Start and end times are shown as the stored strings, without any format conversion.
     */
    @BindView(R.id.txt_start_time_value)
    TextView txtStartTimeValue;
    @BindView(R.id.txt_end_time_value)
    TextView txtEndTimeValue;
    //initiate the webView object
    @BindView(R.id.txt_message_value)
    WebView txtMessageValue;
    /**
     * With an end date, this shows the time period, the localized until text and the converted end
     * date. Without an end date, a null or empty period shows the no_repeat string, and any other
     * period is shown as it is.
     */
    @BindView(R.id.txt_repeat_value)
    TextView txtRepeatValue;
    // the <code>EventNotificationBean</code> being shown
    EventNotificationBean entity;
    // intent extra key for the event
    public static final String OBJECT = "object";
    // this list is for the attached selected files
    private List<FilesBean> selectedFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_events_details);
        // The binding looks up views from the window's decor view, so it must follow
        // setContentView or the first required view would not be found.
        ButterKnife.bind(this);
        // Needs SmartClassApp to hold a teacher, because the school name is read for the title
        // without a null check.
        setHeaderInfo();
        // the event details come from getIntent()
        if (getIntent().getExtras() != null) {
            // getSerializableExtra returns null when the key is absent, so only a present extra of
            // another type would make this cast throw.
            entity = (EventNotificationBean) getIntent().getSerializableExtra(OBJECT);
            // When no event arrives, setValues is skipped, the views keep their layout defaults
            // and the animator stays on whichever child the layout shows first.
            if (entity != null)
                setValues(entity);
        }
    }

    /**
     * this method shows the event details.
     *
     * @param bean the event to show
     */
    private void setValues(EventNotificationBean bean) {
        // get the schoolevent start date and show on the txtDateValue TextView
        // convert date formate
        txtDateValue.setText(DateFunction.ConvertDate(bean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyy"));
        //get the timeperiod
        if (bean.getEventNotificationEndDate() != null)
            //get the time period and show on the txtRepeatValue TextView
            txtRepeatValue.setText(bean.getTimePeriod() + " (" + getString(R.string.until) + " " + DateFunction.ConvertDate(bean.getEventNotificationEndDate(), "yyyy-MM-dd", "dd MMM yyy") + ")");
        else if (bean.getTimePeriod() != null && bean.getTimePeriod().isEmpty())
            // time period is  "No Repeat"
            txtRepeatValue.setText(getString(R.string.no_repeat));
        else if (bean.getTimePeriod() == null)// time period is  "No Repeat"
            txtRepeatValue.setText(getString(R.string.no_repeat));
        else
            // show the time period as it is
            txtRepeatValue.setText(bean.getTimePeriod());

        //get the start time and show on the txtStartTimeValue TextView
        txtStartTimeValue.setText(bean.getEventNotificationStartTime());
        //get the end time and show on the txtEndTimeValue TextView
        txtEndTimeValue.setText(bean.getEventNotificationEndTime());
        // get the title of the event and show on the txtTitleValue TextView
        txtTitleValue.setText(bean.getEventNotificationShortMessage());
        // the message is shown as static markup, without javascript
        txtMessageValue.getSettings().setJavaScriptEnabled(false);
        // get long message of the event and show on the txtMessageValue WebView
        txtMessageValue.loadDataWithBaseURL("", bean.getEventNotificationLongMessage(), "text/html", "UTF-8", "");
        // show the attached files if there are any
        if (bean.getFiles() != null && bean.getFiles().size() > 0) {
            // it will put a list of objects in a vertical scroller-type view
            rvAttachments.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter is made on each setValues call that has files. selectedFiles is
            // cleared before it is refilled, so calling setValues again never adds the same files
            // twice.
            filesAdapter = new FilesAdapter(this, true);
            // The adapter is attached before its items are added, and it receives the activity's
            // own selectedFiles list.
            rvAttachments.setAdapter(filesAdapter);
            //set the selectedFiles list clear
            selectedFiles.clear();
            if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                // The bean's files are added to the activity's list rather than passed to the
                // adapter directly.
                selectedFiles.addAll(bean.getFiles());
            }
            // add selectedFiles list
            filesAdapter.addItem(selectedFiles);
        } else
            // llAttachments visibility -----gone
            llAttachments.setVisibility(View.GONE);
        //parentViewAnimator DisplayedChild ----1
        parentViewAnimator.setDisplayedChild(1);

    }

    /**
     * this method is for the show toolbar
     */
    private void setHeaderInfo() {
        // show the toolbar
        setSupportActionBar(toolbar);
        // this code --- add the shadow in that toolbar
        getSupportActionBar().setElevation(5.0F);
        // show the page  back arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // show the school activity details text
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.school_activity_details) + "</small>"));
        // show teacher school name
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back, which finishes this activity by default; the
        // superclass result is returned afterwards.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
