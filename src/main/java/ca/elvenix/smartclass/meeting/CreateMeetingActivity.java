/*
 * Lets a teacher compose a video-conference meeting event for one grade and section and post it to
 * the server, or open it prefilled from an EventNotificationBean passed in the intent. On start,
 * the teacher's timing schedule is fetched, and its rows feed the grade, section and subject
 * pop-ups, each later list filtered by the label text chosen before it. Date and time pickers
 * write formatted text into labels, while myCalendar and startTimeInMillis carry the picked date
 * and start time between pickers. On submit, the labels are checked against their placeholder
 * strings, read back into a new bean and sent, and a success result finishes the activity with
 * RESULT_OK. A rich-text editor with a horizontally scrolling formatting bar supplies the HTML
 * body of the message.
 */
package ca.elvenix.smartclass.meeting;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.SchoolChannelResponse;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateMeetingActivity extends AppCompatActivity {

    /**
     * Intent extra keys: ACTION holds a string read into type, and OBJECT holds the
     * EventNotificationBean that switches the screen into its prefilled update form.
     */
    public static final String OBJECT = "object";
    public static final String ACTION = "action";
    /**
     * GRADE, CLASS and REPEAT are not extra keys here but the selector passed to
     * show_drop_down_to_select_option and compared again in its item listener; the subject list
     * uses the literal "subject" instead.
     */
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    public static final String REPEAT = "repeat";
    public static final String EDIT = "edit";
    @BindView(R.id.class_img)
    ImageView classImg;

    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;

    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;

    /**
     * Holds the chosen date as d MMM yyyy text; submission converts it back with
     * DateFunction.ConvertDate using the dd MMM yyyy pattern, and validation treats the date_label
     * placeholder as unset.
     */
    @BindView(R.id.txt_Date)
    TextView txtDate;
    @BindView(R.id.date_img)
    ImageView dateImg;
    @BindView(R.id.linear_date)
    RelativeLayout linearDate;

    @BindView(R.id.start_img)
    ImageView startImg;
    /**
     * Holds the HH:mm:ss text built by setStartTime, which is sent as-is as the start time.
     */
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.linear_start)
    RelativeLayout linearStart;
    @BindView(R.id.end_img)
    ImageView endImg;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.linear_end)
    RelativeLayout linearEnd;

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    @BindView(R.id.linear_subject)
    RelativeLayout linearSubject;

    @BindView(R.id.repeat_img)
    ImageView repeatImg;
    /**
     * Holds one of the repeat keywords; its text is sent as the time period, and the choice
     * decides whether the expiry row is shown.
     */
    @BindView(R.id.txt_repeat)
    TextView txtRepeat;
    @BindView(R.id.linear_repeat)
    RelativeLayout linearRepeat;

    @BindView(R.id.expire_img)
    ImageView expireImg;
    @BindView(R.id.txt_expire)
    TextView txtExpire;
    /**
     * Its visibility acts as the flag for a repeating event: when VISIBLE, validation demands an
     * expiry date and the end date comes from txtExpire; otherwise the end date equals the start
     * date.
     */
    @BindView(R.id.linear_expire)
    RelativeLayout linearExpire;

    /**
     * Used only as the anchor view for snackbars; the message body itself is read from mEditText.
     */
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;

    @BindView(R.id.llheader)
    LinearLayout llheader;

    /**
     * Submit button; it is made unclickable while a create request is in flight and clickable
     * again on any failure, so a second tap cannot send a duplicate request.
     */
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    /**
     * Child 0 is shown while the schedule request runs, and child 1 once any response or
     * non-cancelled failure arrives.
     */
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Its checked state is mirrored into override by the listener set in onCreate.
     */
    @BindView(R.id.chk_override)
    CheckBox chk_override;

    /**
     * Set from the ACTION extra in Init.
     */
    String type;
    /**
     * Non-null only when the screen is opened with an OBJECT extra; ApiCall's response handler
     * uses it to fill grade and section names, and updateMeetingEvent copies its id and creation
     * fields.
     */
    EventNotificationBean bean;
    /**
     * Backing lists for the pop-ups, rebuilt on every open; onItemClick indexes the same list by
     * the clicked position, so a list must not change while its pop-up is showing.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    /**
     * Filled in the same loop as subjectList, with the id of each subject's first schedule row;
     * the subject listener reads it by the clicked position to set scheduleId.
     */
    ArrayList<String> scheduleIdList = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    ArrayList<String> repeatList = new ArrayList<>();
    /**
     * Collects entries of course name, period start and period end joined by hyphens, adding each
     * one only once.
     */
    ArrayList<String> timeList = new ArrayList<>();
    /**
     * Shared by both date pickers and both time pickers. Its date fields are set from the bean or
     * from the last picked date, while its hour and minute keep the moment of creation, so the
     * time pickers always open at that time. Picking an expiry date also moves the day the next
     * start-date picker opens on.
     */
    private Calendar myCalendar = Calendar.getInstance();
    private ListPopupWindow listPopupWindow;
    /**
     * Ids sent with the request: taken from the bean in edit mode or looked up through
     * SmartClassApp when a grade or section is chosen; scheduleId comes only from the subject
     * pop-up.
     */
    private String gradeId;
    private String classId;
    private String scheduleId;
    /**
     * Schedule rows from the last successful ApiCall; while this is null or empty,
     * show_drop_down_to_select_option opens nothing.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;

    /**
     * References to the Retrofit calls, replaced each time a request is made.
     */
    private Call<TeacherClassScheduleModel> call;
    private Call<SchoolChannelResponse> createClassActivityCall;
    //formatting view
    private IARE_Toolbar mToolbar;
    /**
     * Rich-text body; assigned in initToolbar, which must run before Init fills it from the bean's
     * HTML.
     */
    private AREditText mEditText;
    /**
     * True when the formatting bar is scrolled to its right end; decides which way an arrow click
     * scrolls.
     */
    private boolean scrollerAtEnd;
    private ProgressDialog progressDiaog;

    private FilesAdapter filesAdapter;
    /**
     * Attachments for update requests; updateMeetingEvent appends a path-only copy of each entry
     * in updatedFiles here before sending.
     */
    List<FilesBean> files=new ArrayList<>();
    private List<FilesBean> updatedFiles = new ArrayList<>();
    private Call<SchoolChannelResponse> updateNotificationCall;
    /**
     * Copied into both create and update requests.
     */
    private boolean override;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_meeting);
        // Order matters: views must be bound before setHeaderInfo uses toolbar, and initToolbar
        // must assign mEditText before Init, whose edit branch calls mEditText.fromHtml.
        ButterKnife.bind(this);
        setHeaderInfo();
        initToolbar();

        // Keeps override in step with the checkbox; the value is read only when a request bean is
        // built.
        chk_override.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
              override=b;
            }
        });
        Init();
    }

    /**
     * Starts the schedule download first, then sets defaults and, in edit mode, prefills fields;
     * grade and section labels are filled later, in ApiCall's response, because names need the
     * schedule rows.
     */
    private void Init() {

        ApiCall();

        // Default repeat value, set before the extras are read so an edited bean's time period can
        // replace it.
        txtRepeat.setText("DONOTREPEAT");

        if(getIntent().getExtras() != null) {

            type = getIntent().getStringExtra(ACTION);
            // If the OBJECT key is absent, bean stays null and the screen stays in create mode.
            bean = (EventNotificationBean) getIntent().getExtras().get(OBJECT);

            if(bean != null) {

                gradeId = bean.getGradeId();
                classId = bean.getSectionId();

                // The stored date arrives as yyyy-MM-dd and is shown as dd MMM yyyy, the same
                // pattern createClassMeeting parses back.
                txtDate.setText(DateFunction.ConvertDate(bean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy"));
                txtStart.setText(bean.getEventNotificationStartTime());
                txtEnd.setText(bean.getEventNotificationEndTime());

                // Splits the yyyy-MM-dd string into year, month and day so the date picker opens
                // on the event's day; Calendar months are zero-based, hence the minus one.
                if(bean.getEventNotificationStartDate() != null && bean.getEventNotificationStartDate().contains("-")) {
                    myCalendar.set(Calendar.YEAR, Integer.parseInt(bean.getEventNotificationStartDate().split("-")[0]));
                    myCalendar.set(Calendar.MONTH, Integer.parseInt(bean.getEventNotificationStartDate().split("-")[1]) - 1);
                    myCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(bean.getEventNotificationStartDate().split("-")[2]));
                }

                // Only when an end date exists: a non-null but empty time period hides the expiry
                // row, while any other value, null included, shows the row and copies the period
                // and end date into the labels.
                if(bean.getEventNotificationEndDate() != null) {
                    if(bean.getTimePeriod() != null && bean.getTimePeriod().isEmpty()) {
                        linearExpire.setVisibility(View.GONE);
                    } else {
                        linearExpire.setVisibility(View.VISIBLE);
                        txtRepeat.setText(bean.getTimePeriod());
                        txtExpire.setText(DateFunction.ConvertDate(bean.getEventNotificationEndDate(), "yyyy-MM-dd", "dd MMM yyyy"));
                    }
                }

                title.setText(bean.getEventNotificationShortMessage());
                // Loads the stored HTML body into the rich-text editor so its formatting spans are
                // restored.
                mEditText.fromHtml(bean.getEventNotificationLongMessage());
                // In edit mode the button label switches to the update text.
                sendfeedback.setText(getString(R.string.update));
                // Grade, section, repeat and subject rows are disabled so their pop-ups cannot
                // open, which keeps gradeId and classId as taken from the bean; the half alpha
                // shows them as locked.
                linearGrade.setEnabled(false);
                linearSection.setEnabled(false);
                linearRepeat.setEnabled(false);
                linearSubject.setEnabled(false);
                linearGrade.setAlpha(0.5f);
                linearSection.setAlpha(0.5f);
                linearRepeat.setAlpha(0.5f);
                linearSubject.setAlpha(0.5f);
            }
        }
    }

    /**
     * Must run after ButterKnife.bind because toolbar is a bound view; getSupportActionBar returns
     * the bar only after setSupportActionBar.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        // The subtitle is wrapped in a small tag and passed through Html.fromHtml so it renders
        // smaller than the school-name title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.create_meeting_activity) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Builds the rich-text formatting bar: only the items passed to addToolbarItem appear, in the
     * order added, and the editor is attached afterwards so its style actions are driven by this
     * bar.
     */
    private void initToolbar() {
        // init IARE_Toolbar
        this.mToolbar = this.findViewById(R.id.areToolbar);

        // Step 1: Construct IARE_ToolItem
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
        ARE_ToolItem_AlignmentLeft alignLeftItem = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter alignCenterItem = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight alignRightItem = new ARE_ToolItem_AlignmentRight();
        ARE_ToolItem_Image imageItem = new ARE_ToolItem_Image();
        ARE_ToolItem_Video videoItem = new ARE_ToolItem_Video();
        ARE_ToolItem_At atItem = new ARE_ToolItem_At();

        // Step 2: Add ToolItem to Toolbar
        this.mToolbar.addToolbarItem(boldItem);
        this.mToolbar.addToolbarItem(italicItem);
        this.mToolbar.addToolbarItem(underlineItem);
        this.mToolbar.addToolbarItem(strikethroughItem);
        this.mToolbar.addToolbarItem(quoteItem);
        this.mToolbar.addToolbarItem(listNumberItem);
        this.mToolbar.addToolbarItem(listBulletItem);
        this.mToolbar.addToolbarItem(hrItem);
        this.mToolbar.addToolbarItem(linkItem);
        this.mToolbar.addToolbarItem(subscriptItem);
        this.mToolbar.addToolbarItem(superscriptItem);
        this.mToolbar.addToolbarItem(alignLeftItem);
        this.mToolbar.addToolbarItem(alignCenterItem);
        this.mToolbar.addToolbarItem(alignRightItem);

        this.mEditText = this.findViewById(R.id.arEditText);

        // Step 3: Config AREditText toolbar
        this.mEditText.setToolbar(this.mToolbar);

        // init the trigger for scrollerAtEnd
        this.initToolbarArrow();

    }

    /**
     * Keeps the arrow icon in step with the bar's horizontal scroll: a view-tree listener flips
     * scrollerAtEnd and the icon as the bar scrolls, and a click on the arrow jumps to the other
     * end.
     */
    private void initToolbarArrow() {

        final ImageView arrowImageView = this.findViewById(R.id.arrow);

        // Scroll tracking needs the concrete ARE_ToolbarDefault, which provides getScrollX and the
        // content child.
        if (this.mToolbar instanceof ARE_ToolbarDefault) {

            ARE_ToolbarDefault _Toolbar = (ARE_ToolbarDefault) this.mToolbar;

            _Toolbar.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    ARE_ToolbarDefault _Toolbar = (ARE_ToolbarDefault) CreateMeetingActivity.this.mToolbar;
                    // More content lies to the right while the visible right edge (scroll offset
                    // plus width) is short of the content child's width. For example, offset 0,
                    // width 400 and content 900 give 400 < 900, so the right arrow shows.
                    if (_Toolbar.getScrollX() + _Toolbar.getWidth() < _Toolbar.getChildAt(0).getWidth()) {
                        arrowImageView.setImageResource(R.drawable.ic_arrow_right);
                        CreateMeetingActivity.this.scrollerAtEnd = false;
                    } else {
                        arrowImageView.setImageResource(R.drawable.ic_arrow_left);
                        CreateMeetingActivity.this.scrollerAtEnd = true;
                    }
                }
            });
        }

        arrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is also set here, so a second click reverses direction even before the
                // scroll listener runs.
                if (CreateMeetingActivity.this.scrollerAtEnd) {
                    ARE_ToolbarDefault _Toolbar =
                            (ARE_ToolbarDefault) CreateMeetingActivity.this.mToolbar;
                    // Scrolling by -Integer.MAX_VALUE is clamped by the scroll view to offset 0,
                    // returning to the start without computing the distance.
                    _Toolbar.smoothScrollBy(-Integer.MAX_VALUE, 0);
                    CreateMeetingActivity.this.scrollerAtEnd = false;
                } else {
                    ARE_ToolbarDefault _Toolbar =
                            (ARE_ToolbarDefault) CreateMeetingActivity.this.mToolbar;
                    // Scrolling by the full content width is likewise clamped to the last
                    // reachable offset, which is the right end.
                    int childWidth = _Toolbar.getChildAt(0).getWidth();
                    _Toolbar.smoothScrollBy(childWidth, 0);
                    CreateMeetingActivity.this.scrollerAtEnd = true;
                }

            }
        });
    }

    /**
     * Up navigation reuses onBackPressed, so both exits share the slide animation.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish is called first and the slide transition is applied right after it, before super
        // runs the default back handling.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * A single handler for every tappable row and the submit button, wired by ButterKnife; rows
     * disabled in edit mode never reach it.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_Section, R.id.linear_date,
            R.id.linear_start, R.id.linear_end, R.id.linear_subject,
            R.id.linear_repeat, R.id.linear_expire, R.id.sendfeedback})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;

            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
            case R.id.linear_date:
                // The minimum is one second before now, so today stays selectable while earlier
                // days are blocked.
                setDate("d MMM yyyy", System.currentTimeMillis() - 1000);
                break;
            case R.id.linear_start:
                setStartTime();
                break;
            case R.id.linear_end:
                setEndTime();
                break;
            case R.id.linear_subject:
                show_drop_down_to_select_option(linearSubject, "subject");
                break;
            case R.id.linear_repeat:
                show_drop_down_to_select_option(linearRepeat, REPEAT);
                break;
            case R.id.linear_expire:
                setExpireDate("d MMM yyyy", System.currentTimeMillis() - 1000);
                break;
            case R.id.sendfeedback:
                // Checks run in order and stop at the first label still equal to its placeholder
                // string (compared ignoring case); each failure shows a snackbar anchored to msg.
                // A field counts as filled as soon as its text differs from the placeholder.
                if(txtDate.getText().toString().equalsIgnoreCase(getString(R.string.date_label))) {
                    Utility.showSnackBar(msg, getString(R.string.please_select_date));
                } else if(txtStart.getText().toString().equalsIgnoreCase(getString(R.string.select_time_from))) {
                    Utility.showSnackBar(msg, getString(R.string.please_select_time_from));
                } else if(txtEnd.getText().toString().equalsIgnoreCase(getString(R.string.select_time_to))) {
                    Utility.showSnackBar(msg, getString(R.string.please_select_time_to));
                } else if(txtEnd.getText().toString().compareTo(txtStart.getText().toString()) <= 0) {
                    Utility.showSnackBar(msg, "End time should be greater than Start time");
                } else if(txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Utility.showSnackBar(msg, getString(R.string.select_grade));
                } else if(txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Utility.showSnackBar(msg, getString(R.string.select_class));
                } else if(txtSubject.getText().toString().equalsIgnoreCase(getString(R.string.select_subject))) {
                    Utility.showSnackBar(msg, getString(R.string.select_subject));
                } else if(txtRepeat.getText().toString().equalsIgnoreCase(getString(R.string.repeat_label))) {
                    Utility.showSnackBar(msg, getString(R.string.please_select_repeat_duration));
                } else if(linearExpire.getVisibility() == View.VISIBLE && txtExpire.getText().toString().equalsIgnoreCase(getString(R.string.expiry_date_lable))) {
                    Utility.showSnackBar(msg, getString(R.string.please_select_expiry_date));
                } else if(title.getText().toString().isEmpty()) {
                    Utility.showSnackBar(msg, getString(R.string.enter_title));
                } else if(!(mEditText.getText().toString().length() > 0)) {
                    Utility.showSnackBar(msg, getString(R.string.enter_msg));
                }
                else {
                    // The button is made unclickable before sending; every failure path in
                    // createClassMeeting and updateMeetingEvent makes it clickable again, and
                    // success finishes the activity. An event opened for editing is updated.
                    sendfeedback.setClickable(false);
                    if (bean != null) {
                        updateMeetingEvent();
                    } else {
                        createClassMeeting();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Fetches the teacher's schedule for the current short date string, school, school year and
     * staff id; the rows become teacherBeans, the only source for the grade, section and subject
     * pop-ups.
     */
    private void ApiCall() {

        // Shows child 0 while loading; every outcome below except a cancelled failure switches to
        // child 1, so the form is shown again whether or not data arrived.
        parentViewAnimator.setDisplayedChild(0);
        String currentDate = Utility.getshortCurrentDate();
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(currentDate, teacher.getSchoolId(), teacher.getSchoolYear(), teacher.getStaffId());

        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {

                try {
                    if (response.isSuccessful()) {
                        // HTTP success alone is not enough: the body's status flag must be true,
                        // otherwise the server message is shown and teacherBeans keeps its
                        // previous value.
                        if (response.body().isStatus()) {

                            teacherBeans = response.body().getResult();

                            parentViewAnimator.setDisplayedChild(1);

                            // In edit mode the bean holds only ids, and only now, with rows
                            // loaded, can SmartClassApp map them to the grade and section names
                            // shown.
                            if(bean != null) {
                                txtGrade.setText(SmartClassApp.getInstance().getGradeName(teacherBeans, bean.getGradeId()));
                                txtClass.setText(SmartClassApp.getInstance().getClassName(teacherBeans, bean.getGradeId(), bean.getSectionId()));
                            }
                        } else {
                            parentViewAnimator.setDisplayedChild(1);
                            Utility.showSnackBar(msg, response.body().getMessage());
                        }
                    } else {
                        // Non-2xx responses are parsed by APIError with a key naming this call,
                        // and the parsed message is shown through Utility.error.
                        APIError apiError = APIError.parseError(response, CreateMeetingActivity.this, "teacher_class_schedule");
                        Utility.error(CreateMeetingActivity.this, apiError.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e){
                    Utility.showSnackBar(msg, CreateMeetingActivity.this.getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // A cancelled call is ignored entirely, so no UI is touched after a deliberate
                // cancel.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(msg, App_Constants.NO_INTERNET);
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }

    /**
     * Builds a new section-level EVENT bean of subtype VIDEO_CONFERENCE_EVENT from the form labels
     * and the logged-in teacher, then posts it with createClassActivities.
     */
    private void createClassMeeting() {

        // Utility.pd is a static field and is reset here, right before showProgress is called.
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        EventNotificationBean eventNotificationBean = new EventNotificationBean();
        eventNotificationBean.setChannelType("SECTION");
        eventNotificationBean.setSectionId(classId);
        eventNotificationBean.setGradeId(gradeId);
        eventNotificationBean.setEventNotificationType("EVENT");
        eventNotificationBean.setOverride(override);
        // Labels hold display text, so the date is converted back from dd MMM yyyy to yyyy-MM-dd;
        // start and end times go out as the HH:mm:ss text set by the time pickers.
        eventNotificationBean.setEventNotificationStartDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        eventNotificationBean.setEventNotificationStartTime(txtStart.getText().toString());
        eventNotificationBean.setEventNotificationEndTime(txtEnd.getText().toString());
        eventNotificationBean.setEventNotificationShortMessage(title.getText().toString());
        // getHtml sends the formatted body, while validation looked only at the plain text.
        eventNotificationBean.setEventNotificationLongMessage(mEditText.getHtml());
        eventNotificationBean.setClassScheduleId(scheduleId);
        eventNotificationBean.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
        eventNotificationBean.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
        eventNotificationBean.setStaffEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
        eventNotificationBean.setStaffId(SmartClassApp.getInstance().getTeacher().getStaffId());
        eventNotificationBean.setStaffFirstName(SmartClassApp.getInstance().getTeacher().getFirstName());
        eventNotificationBean.setStaffLastName(SmartClassApp.getInstance().getTeacher().getLastName());
        eventNotificationBean.setStaffProfilePic(SmartClassApp.getInstance().getTeacher().getProfilePic());
        eventNotificationBean.setCreatedOn(Utility.getCurrentDate());
        eventNotificationBean.setCreatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        // The repeat keyword from txtRepeat, DONOTREPEAT by default, becomes the time period.
        eventNotificationBean.setTimePeriod(txtRepeat.getText().toString());
        eventNotificationBean.setEventSubType("VIDEO_CONFERENCE_EVENT");
        // The meeting URL is taken from SmartClassApp's configuration result, which must already
        // be present here.
        eventNotificationBean.setWebUri(SmartClassApp.getInstance().getConfigs().getResult().getMeetingsUrl());
        eventNotificationBean.setEventStatus("NOT_STARTED");

        // A repeating event (expiry row visible) ends on the expiry date; otherwise the end date
        // equals the start date, so a single event covers one day.
        if(this.linearExpire.getVisibility() == View.VISIBLE) {
            eventNotificationBean.setEventNotificationEndDate(DateFunction.ConvertDate(txtExpire.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        } else {
            eventNotificationBean.setEventNotificationEndDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
        }

        createClassActivityCall = SmartClassApp.getInstance().getApi().createClassActivities(eventNotificationBean);

        this.createClassActivityCall.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {

                // The progress dialog is hidden before the response is inspected, so it closes on
                // every outcome of onResponse.
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {
                        // On a true status the caller receives RESULT_OK and the activity
                        // finishes; the server message is toasted in both branches.
                        if (response.body().isStatus()) {
                            setIntentData();
                            Toast.makeText(CreateMeetingActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // On a server-reported failure, the button is re-enabled so the
                            // teacher can edit and submit again.
                            sendfeedback.setClickable(true);
                            Toast.makeText(CreateMeetingActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        sendfeedback.setClickable(true);
                        APIError apiError = APIError.parseError(response, CreateMeetingActivity.this, "create_class_meeting");
                        Utility.error(CreateMeetingActivity.this, apiError.message());
                        parentViewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e){
                    sendfeedback.setClickable(true);
                    Utility.showSnackBar(msg, CreateMeetingActivity.this.getString(R.string.somethingwrong));
                    e.printStackTrace();
                    parentViewAnimator.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // Progress is hidden only when the call was not cancelled, because a cancelled
                // call skips the whole block.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    sendfeedback.setClickable(true);
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(msg, App_Constants.NO_INTERNET);
                    parentViewAnimator.setDisplayedChild(1);
                }
            }
        });
    }

    /**
     * Builds an update bean that keeps the original bean's id, creator, creation time, repeat id
     * and notification type, refreshes all editable fields from the form, and posts it with
     * updateClassActivities; bean must be non-null.
     */
    private void updateMeetingEvent() {

        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        EventNotificationBean updatedEvent = new EventNotificationBean();

        // Any exception while filling the request is printed and the button is unlocked, and the
        // request below is still sent with the fields set so far.
        try {
            updatedEvent.setChannelType("SECTION");
            updatedEvent.setEventSubType("VIDEO_CONFERENCE_EVENT");
            updatedEvent.setGradeId(gradeId);
            updatedEvent.setSectionId(classId);
            updatedEvent.setId(bean.getId());
            updatedEvent.setCreatedBy(bean.getCreatedBy());
            updatedEvent.setCreatedOn(bean.getCreatedOn());
            updatedEvent.setRepeatEventId(bean.getRepeatEventId());
            updatedEvent.setEventNotificationType(bean.getEventNotificationType());
            updatedEvent.setUpdatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
            updatedEvent.setUpdatedOn(Utility.getCurrentDate());
            updatedEvent.setOverride(override);

            updatedEvent.setEventNotificationStartDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            updatedEvent.setEventNotificationStartTime(txtStart.getText().toString());
            updatedEvent.setEventNotificationEndTime(txtEnd.getText().toString());
            updatedEvent.setEventNotificationShortMessage(title.getText().toString());
            updatedEvent.setEventNotificationLongMessage(mEditText.getHtml());
            updatedEvent.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
            updatedEvent.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
            updatedEvent.setStaffEmailId(SmartClassApp.getInstance().getTeacher().getEmailId());
            updatedEvent.setStaffId(SmartClassApp.getInstance().getTeacher().getStaffId());
            updatedEvent.setStaffFirstName(SmartClassApp.getInstance().getTeacher().getFirstName());
            updatedEvent.setStaffLastName(SmartClassApp.getInstance().getTeacher().getLastName());
            updatedEvent.setStaffProfilePic(SmartClassApp.getInstance().getTeacher().getProfilePic());
            updatedEvent.setTimePeriod(txtRepeat.getText().toString());
            updatedEvent.setWebUri(SmartClassApp.getInstance().getConfigs().getResult().getMeetingsUrl());
            updatedEvent.setEventStatus("NOT_STARTED");

            if(this.linearExpire.getVisibility() == View.VISIBLE) {
                updatedEvent.setEventNotificationEndDate(DateFunction.ConvertDate(txtExpire.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            } else {
                updatedEvent.setEventNotificationEndDate(DateFunction.ConvertDate(txtDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd"));
            }

            // Each entry of updatedFiles is copied as a new FilesBean carrying only its file path
            // and appended to files.
            if (updatedFiles != null && updatedFiles.size() > 0) {
                for (FilesBean updatedFile : updatedFiles) {
                    FilesBean file = new FilesBean();
                    file.setFilePath(updatedFile.getFilePath());
                    files.add(file);
                }
            }

            // An empty list rather than null is sent when there are no files.
            if (files != null && files.size() > 0) {
                updatedEvent.setFiles(files);
            } else {
                updatedEvent.setFiles(new ArrayList<>());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Utility.lockButton(getApplicationContext(), sendfeedback, false);
            sendfeedback.setClickable(true);
        }

        updateNotificationCall = SmartClassApp.getInstance().getApi().updateClassActivities(updatedEvent);

        updateNotificationCall.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {

                // Progress is hidden first, so it closes on every onResponse outcome.
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {
                        // Success toasts the server message and returns RESULT_OK through
                        // setBackIntent; a false status only unlocks the button and shows no
                        // message.
                        if (response.body().isStatus()) {
                            Toast.makeText(CreateMeetingActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            setBackIntent();
                        } else {
                            // Each failure path calls Utility.lockButton with false and makes the
                            // button clickable again.
                            Utility.lockButton(CreateMeetingActivity.this.getApplicationContext(), sendfeedback, false);
                            sendfeedback.setClickable(true);
                        }
                    }else {
                        Utility.lockButton(CreateMeetingActivity.this.getApplicationContext(), sendfeedback, false);
                        sendfeedback.setClickable(true);
                        APIError apiError = APIError.parseError(response, CreateMeetingActivity.this, "update_meeting_class");
                        Utility.error(CreateMeetingActivity.this, apiError.message());
                    }
                } catch (Exception e) {
                    Utility.lockButton(CreateMeetingActivity.this.getApplicationContext(), sendfeedback, false);
                    sendfeedback.setClickable(true);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.lockButton(CreateMeetingActivity.this.getApplicationContext(), sendfeedback, false);
                    sendfeedback.setClickable(true);
                }
            }
        });
    }

    /**
     * Returns RESULT_OK with an empty intent and closes the screen; called after a successful
     * update.
     */
    private void setBackIntent() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Gives the same result as setBackIntent; called after a successful create.
     */
    private void setIntentData() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Opens a date picker starting on myCalendar's day and bounded below by minDate; the pick is
     * written into myCalendar and shown in txtDate using myFormat with Locale.US, so month
     * abbreviations stay English whatever the device language.
     */
    public void setDate(final String myFormat, long minDate) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txtDate.setText(sdf.format(myCalendar.getTime())); // set the start date label
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepickerCustom, dateSetListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minDate);
        dialog.show();
    }

    /**
     * Epoch millis of the current date at the picked start time; it stays 0 until a start time is
     * picked, and in that case any end time passes the check in setEndTime.
     */
    long startTimeInMillis = 0;

    /**
     * Opens a 24-hour time picker at myCalendar's hour and minute, records the pick in
     * startTimeInMillis and writes it to txtStart as HH:mm:ss text.
     */
    public void setStartTime() {

        int hour = myCalendar.get(Calendar.HOUR_OF_DAY); // get hours of day
        int minute = myCalendar.get(Calendar.MINUTE); //get minute of the hour

        TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minuteOfHour) {
                // The comparison value uses the current date with the picked hour and minute, so
                // start and end are compared as times of day; seconds and milliseconds are 0.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, view.getCurrentHour());
                cal.set(Calendar.MINUTE, view.getCurrentMinute());
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                startTimeInMillis = cal.getTimeInMillis();

                // Zero-pads hour and minute separately to two digits: 9:05 gives 09:05:00, 14:30
                // gives 14:30:00, 9:30 gives 09:30:00 and 14:05 gives 14:05:00.
                if (hourOfDay < 10 && minuteOfHour < 10) {
                    txtStart.setText("0" + hourOfDay + ":0" + minuteOfHour + ":00");
                } else {
                    if (hourOfDay >= 10 && minuteOfHour >= 10) {
                        txtStart.setText(hourOfDay + ":" + minuteOfHour + ":00");
                    }else
                        if(hourOfDay<10){
                            txtStart.setText("0"+hourOfDay +":"+ minuteOfHour + ":00");
                        }else {
                            txtStart.setText(hourOfDay + ":0" + minuteOfHour + ":00");
                        }
                }
            }
        };

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.datepickerCustom,
                mTimeSetListener1, hour, minute, true);

        timePickerDialog.setTitle(getString(R.string.select_time_label));

        timePickerDialog.show();
    }

    /**
     * Uses the same picker as setStartTime, but a pick that is not later than the recorded start
     * time is rejected with a toast and leaves txtEnd unchanged.
     */
    public void setEndTime() {

        int hour = myCalendar.get(Calendar.HOUR_OF_DAY); // get hours of day
        int minute = myCalendar.get(Calendar.MINUTE); //get minute of the hour

        TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minuteOfHour) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, view.getCurrentHour());
                cal.set(Calendar.MINUTE, view.getCurrentMinute());
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                long endTimeInMillis = cal.getTimeInMillis();

                // For example, a start of 10:30 and an end of 09:45 give a smaller end value, so
                // the toast shows and the method returns before any label changes.
                if (startTimeInMillis >= endTimeInMillis) {

                    Toast.makeText(getApplicationContext(), "End time should be greater than Start time", Toast.LENGTH_LONG).show();

                    return;
                }

                // Uses the same two-digit padding as the start time, so 8:07 becomes 08:07:00.
                if (hourOfDay < 10 && minuteOfHour < 10) {
                    txtEnd.setText("0" + hourOfDay + ":0" + minuteOfHour + ":00");
                } else {
                    if (hourOfDay >= 10 && minuteOfHour >= 10) {
                        txtEnd.setText(hourOfDay + ":" + minuteOfHour + ":00");
                    }else
                    if(hourOfDay<10){
                        txtEnd.setText("0"+hourOfDay +":"+ minuteOfHour + ":00");
                    }else {
                        txtEnd.setText(hourOfDay + ":0" + minuteOfHour + ":00");
                    }
                }
            }
        };

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.datepickerCustom,
                mTimeSetListener1, hour, minute, true);

        timePickerDialog.setTitle(getString(R.string.select_time_label));

        timePickerDialog.show();
    }

    /**
     * Picker for the expiry date of a repeating event; it opens on myCalendar's day and writes the
     * pick both to txtExpire and back into myCalendar.
     */
    public void setExpireDate(final String myFormat, long minDate) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txtExpire.setText(sdf.format(myCalendar.getTime())); // set the expiry date label
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepickerCustom, dateSetListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        // the expiry date cannot be before the currently selected date
        dialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());

        dialog.show();
    }

    /**
     * Builds and shows a modal pop-up anchored under the tapped row, with its list chosen by
     * which; grade, section and subject lists are derived from teacherBeans, and the listener
     * below writes the pick back to labels and ids. Nothing opens until the schedule has loaded.
     */
    private void show_drop_down_to_select_option(final RelativeLayout view, final String which) {

        if(teacherBeans != null && teacherBeans.size() > 0) {

            // A new pop-up is created on each call and kept in listPopupWindow, so the item
            // listener can dismiss it.
            listPopupWindow = new ListPopupWindow(this);

            if(which.equals(GRADE)) {
                gradeList.clear();

                for(TeacherClassScheduleModel.ResultBean option : teacherBeans) {
                    // The grade list shows grade ids, one per distinct id in schedule order; the
                    // chosen id becomes txtGrade's text, which the later filters compare against
                    // row grade ids.
                    if(!gradeList.contains(option.getGradeId())) {
                        gradeList.add(option.getGradeId());
                    }
                }

                if (gradeList.size() == 0) {
                    Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, gradeList));

            } else if(which.equals(CLASS)) {

                // A section needs a grade first, so the pop-up is not shown while txtGrade still
                // holds its placeholder.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(this, getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }

                classList.clear();

                for(TeacherClassScheduleModel.ResultBean option : teacherBeans) {
                    // Rows match when their grade id equals the grade label text; rows without a
                    // section id are skipped, and each section id is listed once.
                    if (txtGrade.getText().toString().equals(option.getGradeId()) && option.getSectionId() != null) {
                        if (!classList.contains(option.getSectionId())) {
                            classList.add(option.getSectionId());
                        }
                    }
                }

                if(classList == null || classList.size() <= 0) {
                    Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                } else {
                    // sort comparator
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String s1, String s2) {

                            if(s1 != null && s2 != null) {
                                return s1.compareToIgnoreCase(s2);
                            }

                            return 0;
                        }
                    });
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, classList));

            } else  if(which.equals(REPEAT)) {
                // Fixed repeat keywords; the first one matches the default txtRepeat text set in
                // Init.
                repeatList.clear();
                repeatList.add("DONOTREPEAT");
                repeatList.add("DAILY");
                repeatList.add("WEEKLY");
                repeatList.add("MONTHLY");
                repeatList.add("YEARLY");

                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, repeatList));
            } else if(which.equals("subject")) {

                if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                    Toast.makeText(this, getString(R.string.select_class), Toast.LENGTH_SHORT).show();
                    return;
                }

                subjectList.clear();
                scheduleIdList.clear();

                for(TeacherClassScheduleModel.ResultBean option : teacherBeans) {
                    // Subjects come from rows matching both the grade and the section label; each
                    // course name is listed once, and scheduleIdList receives the id of its first
                    // row at the same position.
                    if (txtGrade.getText().toString().equals(option.getGradeId()) && txtClass.getText().toString().equals(option.getSectionId())) {
                        if (!subjectList.contains(option.getCourseName())) {
                            subjectList.add(option.getCourseName());
                            scheduleIdList.add(option.getId());
                        }

                        if (!timeList.contains(option.getCourseName() + "-" + option.getPeriod().getPeriodStartTime() + "-" + option.getPeriod().getPeriodEndTime())) {
                            timeList.add(option.getCourseName() + "-" + option.getPeriod().getPeriodStartTime() + "-" + option.getPeriod().getPeriodEndTime());
                        }
                    }
                }

                if (subjectList.size() == 0) {
                    Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, subjectList));
            }

            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if(which.equals(GRADE)) {
                        txtGrade.setText(gradeList.get(position));
                        // Choosing a grade resets the section label, so a section from another
                        // grade is no longer shown; gradeId is looked up from the new label
                        // through SmartClassApp.
                        txtClass.setText("Select Section");
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    } else if(which.equals(CLASS)) {
                        txtClass.setText(classList.get(position));
                        // classId is resolved from both the grade and the section label. A subject
                        // of the section chosen before is dropped.
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        txtSubject.setText(getString(R.string.select_subject));
                        scheduleId = null;
                    } else if(which.equals("subject")) {
                        txtSubject.setText(subjectList.get(position));
                        // The clicked position is used directly as an index into scheduleIdList.
                        scheduleId = scheduleIdList.get(position);
                    } else if(which.equals(REPEAT)) {
                        txtRepeat.setText(repeatList.get(position));
                        // Only the do_not_repeat string hides the expiry row; any other choice
                        // shows it, which makes an expiry date required.
                        if(repeatList.get(position).equalsIgnoreCase(getString(R.string.do_not_repeat))) {
                            linearExpire.setVisibility(View.GONE);
                        } else {
                            linearExpire.setVisibility(View.VISIBLE);
                        }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }

    /**
     * A RESULT_OK return for request code 285 that carries data hands its "api" extra to onReload,
     * which reruns the matching request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 285 && resultCode == Activity.RESULT_OK && data != null) {
            onReload(data.getStringExtra("api"));
        }
    }

    /**
     * Dispatches on the api name: the schedule key reloads the schedule, and the create and update
     * keys resubmit by clicking the button. api must not be null, since a switch on a null String
     * throws NullPointerException.
     */
    public void onReload(String api) {

        switch (api) {
            case "teacher_class_schedule":
                ApiCall();
                break;

            case "create_class_activity":
                // performClick goes through onViewClicked, so the form is validated again before
                // anything is sent.
                sendfeedback.performClick();
                break;

            case "update_event_class":
                sendfeedback.performClick();
                break;

        }
    }
}
