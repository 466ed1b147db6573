/*
 * Shows one appointment from the intent, refreshes it from the server by id, and lets the teacher
 * act on it through four buttons. onCreate reads the extras, draws the passed copy with setValues,
 * then calls getAppointmentById, which replaces entity with the server's copy and draws again.
 * setValues always ends in setButtons, which picks the visible actions from type, the teacher's
 * own answer and the conference state. Each action goes through showDialog, then a Retrofit call
 * kept in actionCall whose ActionCallback either closes the screen or reloads it. onActivityResult
 * repeats a failed call by its tag, and onDestroy cancels whatever is still pending.
 */
package ca.elvenix.smartclass.appointment.details;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.adapter.StudentAdapter;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AppointmentByIdResponse;
import ca.elvenix.smartclass.server.CommonResponse;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;

import java.net.MalformedURLException;
import java.net.URL;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one appointment: title, date, time, the teacher's own confirmation state, the invitees
 * with their answers and the attachments. The appointment arrives under "object"; "type" is
 * "upcoming" or "past" and "date" (upcoming only) is the occurrence's day. The screen then loads
 * the current copy by id. Only upcoming appointments offer actions: an invitee can confirm or
 * decline, the organiser can cancel, anyone can join the conference, and the organiser can end it.
 * parentViewAnimator shows child 0 while loading and child 1 with the details.
 */
public class AppointmentDetailActivity extends AppCompatActivity {

    /**
     * Extra keys callers use: the serialized AppointmentModel goes under OBJECT, and plain strings
     * go under TYPE and DATE.
     */
    public static final String OBJECT = "object";
    public static final String TYPE = "type";
    public static final String DATE = "date";
    /**
     * Tag under which a failed meeting-state update is reported to APIError and repeated.
     */
    private static final String API_UPDATE_MEETING_STATUS = "update_single_appointment";

    /**
     * ButterKnife fills these fields in onCreate's bind call; they are null until then, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title_value)
    TextView txtTitleValue;
    @BindView(R.id.txt_date_value)
    TextView txtDateValue;
    @BindView(R.id.txt_time_value)
    TextView txtTimeValue;
    @BindView(R.id.txt_confirm_value)
    TextView txtConfirmValue;
    @BindView(R.id.rv_students)
    RecyclerView rvStudentsList;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.add_meeting)
    Button addMeeting;
    @BindView(R.id.end_meeting)
    Button end_meeting;
    @BindView(R.id.txt_meeting_invities_count)
    TextView txt_meeting_invities_count;
    @BindView(R.id.llButtons)
    LinearLayout llButtons;

    /**
     * Starts as the intent's copy and is replaced by each successful reload; onCreate returns
     * early when it is null, so every later method can use it without a check.
     */
    private AppointmentModel entity;
    /**
     * Compared with App_Constants.UPCOMING ignoring case; any other value, null included, hides
     * every action button.
     */
    private String type;
    /**
     * When present it is shown in place of the start date, so one occurrence of a repeating
     * appointment shows its own day.
     */
    private String date;
    /**
     * Kept so onDestroy can cancel them; actionCall holds only the most recent action, since each
     * new action overwrites it.
     */
    private Call<AppointmentByIdResponse> byIdCall;
    private Call<CommonResponse> actionCall;
    /**
     * Whether the last cancel or decline was meant for the whole repeating series; kept so a
     * reload after a renewed token repeats the same choice.
     */
    private boolean wholeSeries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        // Binding must come before setHeaderInfo and the layout managers, which use the bound
        // views.
        ButterKnife.bind(this);
        setHeaderInfo();
        // Layout managers are set once here; setValues only swaps adapters on each redraw.
        rvStudentsList.setLayoutManager(new LinearLayoutManager(this));
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent().getExtras() != null) {
            entity = (AppointmentModel) getIntent().getSerializableExtra(OBJECT);
            type = getIntent().getStringExtra(TYPE);
            date = getIntent().getStringExtra(DATE);
        }
        // A missing or wrong-typed extra leaves entity null; the return stops setValues from
        // dereferencing it after finish.
        if (entity == null) {
            Utility.showToast(this, getString(R.string.somethingwrong));
            finish();
            return;
        }
        // Drawing the passed copy first gives the screen content at once; getAppointmentById then
        // switches to the loading child until its callback draws again.
        setValues();
        getAppointmentById();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.appointment) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Refreshes entity from the server; a failed refresh keeps the copy the caller passed.
     */
    private void getAppointmentById() {
        // With no id there is nothing to fetch, and the copy already drawn stays on screen.
        if (entity.getId() == null) return;
        // Every path of the callback below, except a cancelled failure, ends in setValues, which
        // switches back to the details child.
        parentViewAnimator.setDisplayedChild(0);
        byIdCall = SmartClassApp.getInstance().getApi().getAppointmentById(entity.getId());
        byIdCall.enqueue(new Callback<AppointmentByIdResponse>() {
            @Override
            public void onResponse(Call<AppointmentByIdResponse> call, Response<AppointmentByIdResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A reply with a false status or no result keeps the old entity, but the
                        // screen is still drawn again.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            entity = response.body().getResult();
                        }
                    } else {
                        // The tag is one of the values that onActivityResult matches, so this
                        // reload can be repeated when that tag comes back.
                        APIError error = APIError.parseError(response, AppointmentDetailActivity.this, App_Constants.API_APPOINTMENT_BY_ID);
                        Utility.showSnackBar(parentViewAnimator, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setValues();
            }

            @Override
            public void onFailure(Call<AppointmentByIdResponse> call, Throwable t) {
                // A cancelled call comes from onDestroy, so the views of the closing screen are
                // left alone.
                if (!call.isCanceled()) {
                    setValues();
                    Utility.showSnackBar(parentViewAnimator, App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * The signed-in teacher's staff id; roles come from comparing it, ignoring case, with profile
     * ids.
     */
    private String myStaffId() {
        return SmartClassApp.getInstance().getTeacher().getStaffId();
    }

    private boolean isOrganiser() {
        // A null sender or a null sender id counts as not the organiser.
        return entity.getFromId() != null && entity.getFromId().getProfileId() != null
                && entity.getFromId().getProfileId().equalsIgnoreCase(myStaffId());
    }

    /**
     * The teacher's own entry among the invitees, or null for the organiser.
     */
    private ParticipantBean myInvite() {
        if (entity.getInvitedIds() == null) return null;
        for (ParticipantBean bean : entity.getInvitedIds()) {
            if (bean.getProfileId() != null && bean.getProfileId().equalsIgnoreCase(myStaffId())) {
                return bean;
            }
        }
        return null;
    }

    private void setValues() {
        txtTitleValue.setText(entity.getAppointmentTitle());
        // The chosen day is parsed as yyyy-MM-dd and shown as dd MMM yyyy; the intent's date wins
        // over the appointment's start date.
        String day = date != null ? date : entity.getAppointmentStartDate();
        txtDateValue.setText(DateFunction.ConvertDate(day, "yyyy-MM-dd", "dd MMM yyyy"));
        // With start "10:00" and end "10:30" this gives "10:00 - 10:30"; a missing end leaves only
        // the start, and a missing start leaves " - " and the end.
        String time = entity.getAppointmentStartTime() != null ? entity.getAppointmentStartTime() : "";
        if (entity.getAppointmentEndTime() != null) {
            time = time + " - " + entity.getAppointmentEndTime();
        }
        txtTimeValue.setText(time);

        ParticipantBean myInvite = myInvite();
        // An invitee sees their own answer; the organiser, or anyone not on the list, sees the
        // appointment's overall status.
        txtConfirmValue.setText(myInvite != null ? myInvite.getStatus() : entity.getStatus());

        // A fresh adapter on every redraw replaces the old one, so reloading does not append the
        // invitees a second time.
        StudentAdapter studentAdapter = new StudentAdapter(this);
        rvStudentsList.setAdapter(studentAdapter);
        int invitees = entity.getInvitedIds() != null ? entity.getInvitedIds().size() : 0;
        if (invitees > 0) {
            studentAdapter.addItem(entity.getInvitedIds());
        }
        // A null invitee list shows a count of 0 and an empty list.
        txt_meeting_invities_count.setText(String.valueOf(invitees));

        if (entity.getFiles() != null && entity.getFiles().size() > 0) {
            llAttachments.setVisibility(View.VISIBLE);
            FilesAdapter filesAdapter = new FilesAdapter(this, true);
            rvAttachments.setAdapter(filesAdapter);
            filesAdapter.addItem(entity.getFiles());
        } else {
            llAttachments.setVisibility(View.GONE);
        }

        // The buttons are settled before the details child is shown, so the previous state's
        // buttons never flash.
        setButtons(myInvite);
        parentViewAnimator.setDisplayedChild(1);
    }

    /**
     * Past appointments and cancelled or declined ones offer no action. Confirm is for an
     * invitee whose answer is still INITIATED; cancel is the organiser's cancel or an invitee's
     * decline; the conference can be joined while it has a link and has not ended, and only the
     * organiser can end a running one.
     */
    private void setButtons(ParticipantBean myInvite) {
        boolean upcoming = App_Constants.UPCOMING.equalsIgnoreCase(type);
        String status = myInvite != null ? myInvite.getStatus() : entity.getStatus();
        // A null status counts as open, so its actions stay available.
        boolean closed = status != null && (status.trim().equalsIgnoreCase(App_Constants.CANCELLED_APPOINTMENT)
                || status.equalsIgnoreCase(App_Constants.DECLINED_APPOINTMENT)
                || status.equalsIgnoreCase(App_Constants.DECLINE));
        if (!upcoming || closed) {
            llButtons.setVisibility(View.GONE);
            return;
        }
        llButtons.setVisibility(View.VISIBLE);
        btnConfirm.setVisibility(myInvite != null && App_Constants.INITIATED.equalsIgnoreCase(myInvite.getStatus())
                ? View.VISIBLE : View.GONE);
        // The same button deletes for the organiser and declines for an invitee; a teacher who is
        // neither gets no cancel button.
        btnCancel.setVisibility(isOrganiser() || myInvite != null ? View.VISIBLE : View.GONE);
        // Conference state lives in appointmentStatus, apart from the confirmation status checked
        // above; joining is offered to anyone once a webUri exists.
        boolean ended = App_Constants.ENDED.equalsIgnoreCase(entity.getAppointmentStatus());
        addMeeting.setVisibility(entity.getWebUri() != null && !ended ? View.VISIBLE : View.GONE);
        end_meeting.setVisibility(isOrganiser() && App_Constants.IN_PROGRESS.equalsIgnoreCase(entity.getAppointmentStatus())
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Confirm, cancel and end all ask first through showDialog; joining starts at once without a
     * prompt.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.add_meeting, R.id.end_meeting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // askSeries is false here, so only Yes runs this, and the series flag it receives
                // is ignored.
                showDialog(getString(R.string.sure_to_confirm_appointment), false, new Action() {
                    @Override
                    public void run(boolean series) {
                        confirmAppointment();
                    }
                });
                break;
            case R.id.btn_cancel:
                // isOrganiser is checked again at click time, against whatever entity the latest
                // reload left.
                if (isOrganiser()) {
                    showDialog(getString(R.string.sure_to_delete_appointment), true, new Action() {
                        @Override
                        public void run(boolean series) {
                            deleteAppointment(series);
                        }
                    });
                } else {
                    showDialog(getString(R.string.sure_to_decline_appointment), true, new Action() {
                        @Override
                        public void run(boolean series) {
                            declineAppointment(series);
                        }
                    });
                }
                break;
            case R.id.add_meeting:
                startMeeting();
                break;
            case R.id.end_meeting:
                showDialog(getString(R.string.sure_to_end_the_meeting), false, new Action() {
                    @Override
                    public void run(boolean series) {
                        updateMeetingStatus(App_Constants.ENDED);
                    }
                });
                break;
        }
    }

    /**
     * Receives true for the whole series or false for this occurrence alone; without a series
     * question it only ever receives true.
     */
    private interface Action {
        void run(boolean series);
    }

    /**
     * With askSeries, Yes acts on the whole repeating series and No on this occurrence only, and
     * a third button closes the dialog; otherwise Yes acts and No closes.
     */
    private void showDialog(String message, final boolean askSeries, final Action action) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Yes always passes true, which confirm and end simply ignore.
                action.run(true);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Without a series question No only closes; with one it acts on this occurrence
                // alone.
                if (askSeries) action.run(false);
            }
        });
        // The third button is needed only when Yes and No both perform an action.
        if (askSeries) {
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        alertDialog.show();
    }

    private void confirmAppointment() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        // Sends the participant type, the appointment id and the teacher's own id; false means
        // success reloads the screen, showing the new answer and the remaining buttons.
        actionCall = SmartClassApp.getInstance().getApi().confirmAppointment(App_Constants.STAFF_PARTICIPENT,
                entity.getId(), myStaffId());
        actionCall.enqueue(new ActionCallback(App_Constants.API_CONFIRM_APPOINMENT, false));
    }

    private void declineAppointment(boolean series) {
        // Stored before the request so onActivityResult can repeat the decline with the same
        // scope.
        wholeSeries = series;
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        // The repeat id travels with the series flag; true means a successful decline closes the
        // screen.
        actionCall = SmartClassApp.getInstance().getApi().declineAppointment(entity.getId(), myStaffId(),
                App_Constants.STAFF_PARTICIPENT, entity.getRepeatId(), series);
        actionCall.enqueue(new ActionCallback(App_Constants.API_DECLINE_APPOINTMENT, true));
    }

    private void deleteAppointment(boolean series) {
        wholeSeries = series;
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        // Reached only when isOrganiser is true, which has already checked that fromId and its
        // profile id are not null.
        actionCall = SmartClassApp.getInstance().getApi().deleteAppointment(series, entity.getId(),
                entity.getFromId().getProfileId(), App_Constants.STAFF_PARTICIPENT, entity.getRepeatId());
        actionCall.enqueue(new ActionCallback(App_Constants.API_CANCEL_APPOINTMENT, true));
    }

    /**
     * Stores the conference state (IN_PROGRESS or ENDED) on this occurrence only.
     */
    private void updateMeetingStatus(String meetingStatus) {
        // entity is changed before the request, and the whole object is sent; a repeat from
        // onActivityResult reads this status back.
        entity.setAppointmentStatus(meetingStatus);
        entity.setUpdatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        entity.setUpdatedOn(Utility.getCurrentDate());
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        actionCall = SmartClassApp.getInstance().getApi().updatesingleStaffAppointment(entity);
        // Ending closes the screen on success, while IN_PROGRESS reloads it instead; the
        // comparison here is case-sensitive.
        actionCall.enqueue(new ActionCallback(API_UPDATE_MEETING_STATUS,
                App_Constants.ENDED.equals(meetingStatus)));
    }

    /**
     * Opens the conference room named after the appointment on the server in webUri. When the
     * organiser opens it, the appointment is marked IN_PROGRESS.
     */
    private void startMeeting() {
        URL serverUrl;
        try {
            // A webUri that is not a valid URL shows the generic error and opens no room.
            serverUrl = new URL(entity.getWebUri());
        } catch (MalformedURLException e) {
            Utility.showSnackBar(parentViewAnimator, getString(R.string.somethingwrong));
            return;
        }
        JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
        userInfo.setDisplayName(SmartClassApp.getInstance().getTeacher().getFirstName() + " "
                + SmartClassApp.getInstance().getTeacher().getLastName());
        // Using the appointment id as the room name puts every participant of this appointment in
        // the same room; the welcome page and call integration are switched off.
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setWelcomePageEnabled(false)
                .setServerURL(serverUrl)
                .setRoom(entity.getId())
                .setSubject(entity.getAppointmentTitle())
                .setUserInfo(userInfo)
                .setFeatureFlag("call-integration.enabled", false)
                .build();
        // launch does not wait for the meeting to end, so the status update below runs right after
        // the room opens.
        JitsiMeetActivity.launch(this, options);
        // Skipped when the status is already IN_PROGRESS, so a second join does not send the
        // update again.
        if (isOrganiser() && !App_Constants.IN_PROGRESS.equalsIgnoreCase(entity.getAppointmentStatus())) {
            updateMeetingStatus(App_Constants.IN_PROGRESS);
        }
    }

    /**
     * Shows the server's message; on success either closes the screen (finish) or shows the
     * updated appointment.
     */
    private class ActionCallback implements Callback<CommonResponse> {
        /**
         * tag goes to APIError on an error reply and matches a case in onActivityResult; finish
         * picks closing over reloading after success.
         */
        private final String tag;
        private final boolean finish;

        ActionCallback(String tag, boolean finish) {
            this.tag = tag;
            this.finish = finish;
        }

        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            // Progress is hidden first, so every later path, including an exception, clears it.
            Utility.hideProgress();
            try {
                if (response.isSuccessful()) {
                    Utility.showToast(AppointmentDetailActivity.this, response.body().getMessage());
                    // The server's message is shown even when status is false, but only a true
                    // status closes or reloads the screen.
                    if (response.body().isStatus()) {
                        if (finish) {
                            finish();
                        } else {
                            getAppointmentById();
                        }
                    }
                } else {
                    APIError error = APIError.parseError(response, AppointmentDetailActivity.this, tag);
                    Utility.showSnackBar(parentViewAnimator, error.message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utility.showSnackBar(parentViewAnimator, getString(R.string.somethingwrong));
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            // A cancelled call comes from onDestroy; the screen is closing, so nothing is shown.
            if (!call.isCanceled()) {
                Utility.hideProgress();
                Utility.showSnackBar(parentViewAnimator, App_Constants.NO_INTERNET);
            }
        }
    }

    /**
     * A renewed token (request 285) repeats the call named by the "api" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but result OK with an "api" extra is ignored, and an unknown api value matches
        // no case and does nothing.
        if (requestCode == 285 && resultCode == RESULT_OK && data != null && data.getStringExtra("api") != null) {
            switch (data.getStringExtra("api")) {
                case App_Constants.API_APPOINTMENT_BY_ID:
                    getAppointmentById();
                    break;
                case App_Constants.API_CONFIRM_APPOINMENT:
                    confirmAppointment();
                    break;
                case App_Constants.API_DECLINE_APPOINTMENT:
                    declineAppointment(wholeSeries);
                    break;
                case App_Constants.API_CANCEL_APPOINTMENT:
                    deleteAppointment(wholeSeries);
                    break;
                case API_UPDATE_MEETING_STATUS:
                    // Repeats the request with the status that the first attempt already wrote
                    // into entity.
                    updateMeetingStatus(entity.getAppointmentStatus());
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Retrofit reports a cancelled call to onFailure with isCanceled true, which both
        // callbacks check before touching the views.
        if (byIdCall != null) byIdCall.cancel();
        if (actionCall != null) actionCall.cancel();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
