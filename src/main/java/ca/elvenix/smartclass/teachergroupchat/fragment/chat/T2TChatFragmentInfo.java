/*
 * Runs a staff-to-staff chat screen: a searchable list of group and one-on-one conversations, the
 * messages of one chosen conversation, and a composer that posts text or picked files to it. Init
 * runs from onResume while the static shouldExecuteOnResume is set. It builds fresh adapters and
 * calls ApiCall, which stores the list in results and loads one thread, choosing selectedGrId,
 * then groupId, then the first row. Taps, homework mode and pushes change those ids, and
 * sendThread posts to the same target before reloading the thread. Several paths that open another
 * activity clear the flag, so their return skips one rebuild.
 */
package ca.elvenix.smartclass.teachergroupchat.fragment.chat;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.camera.MyFileCameraActivity;
import ca.elvenix.smartclass.counter.BadgeCountTracker;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetP2PCommunicationResponse;
import ca.elvenix.smartclass.server.InviteParentParams;
import ca.elvenix.smartclass.server.InviteSingleStudentParams;
import ca.elvenix.smartclass.server.SaveP2PCommResult;
import ca.elvenix.smartclass.server.SaveP2PCommunicationResponse;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import ca.elvenix.smartclass.teachergroupchat.CommunicationListResponse;
import ca.elvenix.smartclass.teachergroupchat.LastItemDecoratore;
import ca.elvenix.smartclass.teachergroupchat.SendRequestActivity;
import ca.elvenix.smartclass.teachergroupchat.chat.GroupDetailsActivity;
import ca.elvenix.smartclass.teachergroupchat.chat.adapter.OneOnOneChatAdapter;
import ca.elvenix.smartclass.teachergroupchat.fragment.chat.adapter.T2TChatAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own pull-to-refresh listener, where onRefresh reloads the conversation list. It is
 * also an OnReloadListener, whose onReload reloads the list only for the name
 * "teacher_communication_list".
 */
public class T2TChatFragmentInfo extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    /**
     * Argument key for a serializable InviteSingleStudentParams. Init reads it and, in homework
     * comment mode, opens that thread.
     */
    public static final String ASSINMENTOBJECT="assignmentobject";
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Request code for the attach button. It launches the same picker activity as the camera
     * button, and onActivityResult handles both codes the same way, sending the returned files at
     * once.
     */
    public static final int FILE_SELECT = 8;
    private static final int REQUEST_CAMERA = 111;
    @BindView(R.id.recycler_chat_view)
    SuperRecyclerView recycler_chat_view;
    @BindView(R.id.group_info)
    LinearLayout group_info;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.recyclear_chat_list)
    SuperRecyclerView recyclear_chat_list;
    @BindView(R.id.btn_start_new_chat)
    Button btn_start_new_chat;
    @BindView(R.id.txt_group_name)
    TextView txt_group_name;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.firstscreen)
    LinearLayout firstscreen;
    @BindView(R.id.tap_info)
    TextView tap_info;
    private static final int CAMERA_REQUEST_CODE = 501;
    /**
     * Request code passed to requestPermissions for the camera and matched in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_PERMISSION = 100;
    private File output = null;
    /**
     * Messages of the open thread from the last successful ApiToGetCommunications. Each entry with
     * files is flagged as an attachment before display.
     */
    List<SaveP2PCommResult> saveP2PCommResults;
    /**
     * chat_type value passed to SendRequestActivity when the user starts a new group.
     */
    public static final String GROUP = "GROUP";
    public static final String TYPE = "type";
    /**
     * Request code for the camera button. Its result carries the captured files under the "upload"
     * extra.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Thread id taken from the fragment arguments or from a push. It is the second choice after
     * selectedGrId when a thread is loaded or a message sent, and starting a new chat resets it to
     * null.
     */
    private String groupId;
    @BindView(R.id.camera_attach)
    ImageButton cameraAttach;
    public static final int RESULT_FOR_GROUP_DETAILS = 76;
    /**
     * Name of the group last tapped in the list. It is left null for one-on-one chats, which makes
     * the group_info click skip its first branch.
     */
    private String groupName;
    /**
     * Id of the thread the user picked, either by a tap or through homework mode. While set, it
     * wins over groupId and the first row, both for the thread reload in ApiCall and for the
     * target of sendThread.
     */
    private String selectedGrId;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.send_attach)
    ImageButton sendAttach;
    /**
     * Save request from the latest sendThread.
     */
    private Call<SaveP2PCommunicationResponse> call;
    @BindView(R.id.send_btn)
    ImageButton sendBtn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.retry_btn)
    ImageButton retryBtn;
    private String attachmentToUpload;
    private String picturePath;
    private List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * emailId, groupImage, invitedConsumersList and createdDate are recorded from the selected row
     * by onGroupSelected and onHomeworkGroupSelected.
     */
    private String emailId;
    private String groupImage;
    List<ParticipantBean> invitedConsumersList;
    private String createdDate;
    private String isfromASSIGNMENT_FRAGMENT;//from Homework details
    /**
     * Signed-in teacher, read again on each Init. When it is null, ApiCall sends no list request.
     */
    private CREDENTIAL.ResultBean entity;
    /**
     * Group name of the first row of the last list load, null when that row is a one-on-one chat.
     * onGroupSelected also nulls it when a one-on-one chat is tapped. ApiCall uses it to title the
     * first row, and the group_info click uses it to open details for the argument or push
     * groupId.
     */
    String initiagroupName;
    /**
     * Static, so it is shared by every instance. When true, the next onResume runs Init. When
     * false, that onResume skips Init and sets it back to true, so each clearing skips one
     * rebuild.
     */
    public static boolean shouldExecuteOnResume;
    public static final String SINGLE = "SINGLE";
    public static final String DECLINED = "declined";
    public static final String INVITED = "invited";
    /**
     * Thread request from the latest ApiToGetCommunications.
     */
    private Call<GetP2PCommunicationResponse> getcommunicationsApi;
    private AlertDialog alertDialog;
    /**
     * Conversation-list request from the latest ApiCall. onStop cancels it.
     */
    private Call<CommunicationListResponse> appApi;
    /**
     * Assignment params read from the arguments in Init and stored again by
     * onHomeworkGroupSelected.
     */
    InviteSingleStudentParams inviteSingleStudentParamsinfo;
    /**
     * Last tapped row, stored by onGroupSelected.
     */
    InviteParentParams inviteParentParamsinfo;
    /**
     * Adapter of the open thread. ApiToGetCommunications clears it and refills it on each
     * successful load.
     */
    OneOnOneChatAdapter oneOnOneChatAdapter;
    /**
     * Full conversation list from the last non-empty successful ApiCall. filter, hasGroup and
     * every first-row fallback read it, so those paths expect a list to have loaded.
     */
    List<InviteParentParams> results;
    /**
     * Adapter of the conversation list, built with this fragment. filter swaps its rows while
     * results keeps the full list.
     */
    T2TChatAdapter adapter;
    /**
     * Static flag for homework comment mode. Init clears it and sets it again when the
     * ASSIGNMENT_FRAGMENT argument is present. While it is set, ApiCall loads the list but does
     * not switch the open thread.
     */
    public static boolean from_feeback_chat;
    private Call<GetP2PCommunicationResponse> StudentAssingmentcall;
    /**
     * Static flag that is true from onResume until onStop.
     */
    public static boolean isAdminStaffChatVisible;
    /**
     * Kept so Init can remove the watcher added by its previous run before adding a new one.
     * Without that, every run of Init would add another watcher, and filter would run once per
     * watcher on each keystroke.
     */
    private TextWatcher searchWatcher;

    /**
     * Inflates the layout without attaching it, because the fragment manager adds the returned
     * view to the container, then binds the annotated fields to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pchat, container, false);
        try {
            ButterKnife.bind(this, view);
        } catch (Exception e) {
            // A binding failure is only printed, so the bound fields are left null.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Runs once the host activity exists, before the first onResume.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set so the first onResume after creation runs Init.
        shouldExecuteOnResume = true;

        // Both push actions go to the same receiver. It points the screen at the group named in
        // the push and rebuilds. It is unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mTeacherCommReceiver, new IntentFilter("t2t_comm_thread_push_notification_broadcast"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mTeacherCommReceiver, new IntentFilter("t2t_comm_push_notification_broadcast"));
        try {
            // Opening the screen resets the staff chat badge count to zero.
            BadgeCountTracker.saveTeacherCommBadgeCounter(getActivity(), 0);

            Bundle bundle = getArguments();
            if (bundle != null) {
                // A groupId argument selects the thread to open first when nothing has been
                // tapped.
                groupId = bundle.getString("groupId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the screen. It checks for homework comment mode, sets up both lists, makes fresh
     * adapters, loads the conversation list and installs the search watcher. It runs from onResume
     * and from the push receiver, so the decoration and watcher steps guard against being
     * repeated.
     */
    private void Init() {
        from_feeback_chat = false;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before the mode check so onHomeworkGroupSelected receives it. If the extra is
            // missing, that call does nothing.
            inviteSingleStudentParamsinfo=(InviteSingleStudentParams) bundle.getSerializable(ASSINMENTOBJECT);
            // Any non-null ASSIGNMENT_FRAGMENT value puts the screen in homework comment mode. The
            // static from_feeback_chat is reset at the start of each Init and set again here.
            isfromASSIGNMENT_FRAGMENT=bundle.getString("ASSIGNMENT_FRAGMENT");
            if (isfromASSIGNMENT_FRAGMENT!=null){
                // Sets selectedGrId and starts the thread load. The response fills whichever
                // oneOnOneChatAdapter the field holds when it arrives, which is the one built
                // further down in this method.
                onHomeworkGroupSelected(inviteSingleStudentParamsinfo);
                firstscreen.setVisibility(View.GONE);
                bottom.setVisibility(View.VISIBLE);
                txt_group_name.setText("Comments");
                from_feeback_chat=true;
            }
        }

        recyclear_chat_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Init can run many times on the same views, so a decoration is added only when none is
        // present. Otherwise each run would stack another LastItemDecoratore.
        if (recyclear_chat_list.getRecyclerView().getItemDecorationCount() == 0) {
            recyclear_chat_list.addItemDecoration(new LastItemDecoratore());
        }
        recyclear_chat_list.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The thread stacks from the end, so the newest messages sit at the bottom of the view.
        linearLayoutManager.setStackFromEnd(true);
        recycler_chat_view.setLayoutManager(linearLayoutManager);
        if (recycler_chat_view.getRecyclerView().getItemDecorationCount() == 0) {
            recycler_chat_view.addItemDecoration(new LastItemDecoratore());
        }
        recycler_chat_view.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        // Both adapters are replaced on every Init, dropping the rows shown before. ApiCall and
        // its follow-up thread load then refill them.
        if (getActivity() != null) {
            adapter = new T2TChatAdapter(getActivity(),this);
            recyclear_chat_list.setAdapter(adapter);
            // A single space blanks the placeholder until a load sets a real empty message.
            TextView emptylist = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
            emptylist.setText(" ");
        }
        if (getActivity() != null) {
            oneOnOneChatAdapter = new OneOnOneChatAdapter(getActivity());
            recycler_chat_view.setAdapter(oneOnOneChatAdapter);
            TextView emptylist = recycler_chat_view.getEmptyView().findViewById(R.id.empty);
            emptylist.setText(" ");
        }
        // Read fresh so ApiCall uses the current teacher's staff id, school and year.
        entity = SmartClassApp.getInstance().getTeacher();
        // Starts the list load. The watcher below filters whatever results that load stores.
        ApiCall();

        // Removes the watcher from the previous Init before a new one replaces it.
        et_search.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the full list again using the whole current text.
                filter(s.toString());
            }
        };
        et_search.addTextChangedListener(searchWatcher);
    }
    /**
     * Builds a list of matching rows for the adapter. A row with a group name matches when that
     * name contains the text, ignoring case. A row without a group name matches when any
     * participant's first or last name contains it. For text "ma", a group "Math Dept" and a chat
     * with participant "Mary Lee" both match. Empty text matches every named group and every chat
     * with a participant whose two names are both set.
     */
    void filter(String text) {
        List<InviteParentParams> matches = new ArrayList();
        // When results is null, the adapter gets an empty list. Only the adapter's rows change,
        // and results keeps the full list, so clearing the search shows everything again.
        if (results!=null){
            for (InviteParentParams d : results) {
                // Rows with a group name are judged by that name alone, and their participants are
                // not searched.
                if (d!=null&&d.getGroupName()!=null){
                    // or use .equal(text) with you want equal match
                    // use .toLowerCase() for better matches
                    if (d.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                        matches.add(d);
                    }
                }else if (d!=null&&d.getInvitedConsumerIds()!=null){
                    List<ParticipantBean> participantBeanList=d.getInvitedConsumerIds();
                    // A row is added once if any participant matches. Entries with a null
                    // first or last name are skipped.
                    for (ParticipantBean participantBean:participantBeanList){
                        if (participantBean != null && participantBean.getFirstName() != null && participantBean.getLastName() != null) {
                            if (participantBean.getFirstName().toLowerCase().contains(text.toLowerCase()) || participantBean.getLastName().toLowerCase().contains(text.toLowerCase())) {
                                matches.add(d);
                                break;
                            }
                        }
                    }
                }
            }
        }
        //update recyclerview
        adapter.updateList(matches);
    }
    /**
     * One ButterKnife handler for all seven views, dispatched by view id.
     */
    @OnClick({R.id.camera_attach, R.id.send_btn, R.id.send_attach, R.id.retry_btn, R.id.group_info,
            R.id.btn_refresh_chat, R.id.btn_start_new_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_attach:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and up the camera needs a
                    // runtime grant. Below 23 it is granted at install, so the else branch opens
                    // the camera directly.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        //ask for authorisation
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_PERMISSION);
                    } else {
                        // Cleared so the return from the camera skips one Init, which would
                        // rebuild both adapters and reload the list. onActivityResult clears it
                        // again when files arrive and then sends them.
                        shouldExecuteOnResume = false;
                        startActivityForResult(new Intent(getActivity(), MyFileCameraActivity.class), CONTENT_REQUEST);
                    }
                } else {
                    shouldExecuteOnResume = false;
                    startActivityForResult(new Intent(getActivity(), MyFileCameraActivity.class), CONTENT_REQUEST);
                }
                break;

            case R.id.group_info:
                // Cleared so coming back from the details screen does not rebuild the list.
                shouldExecuteOnResume = false;
                // The details target is picked in this order: the tapped group, then the argument
                // or push groupId with its first-result name, then the first result itself.
                // groupName is nulled for one-on-one chats, so those fall through to the later
                // branches. The last one applies only when no chat is tapped.
                if (groupName != null && !groupName.isEmpty()) {
                    Intent intent1 = new Intent(getActivity(), GroupDetailsActivity.class);
                    intent1.putExtra(App_Constants.GROUPID, selectedGrId);
                    startActivity(intent1);
                } else if (initiagroupName != null && !initiagroupName.isEmpty() && groupId != null && !groupId.isEmpty()) {
                    Intent intent1 = new Intent(getActivity(), GroupDetailsActivity.class);
                    intent1.putExtra(App_Constants.GROUPID, groupId);
                    startActivity(intent1);
                } else if (selectedGrId == null && results.get(0).getGroupName() != null && !results.get(0).getGroupName().isEmpty()
                        && results.get(0).getGroupId() != null && !results.get(0).getGroupId().isEmpty()) {
                    Intent intent1 = new Intent(getActivity(), GroupDetailsActivity.class);
                    intent1.putExtra(App_Constants.GROUPID, results.get(0).getGroupId());
                    startActivity(intent1);
                }
                break;
            case R.id.send_btn:
                // Sends only text that has something besides whitespace. attachmentToUpload is
                // cleared, and sendThread is told no file is attached.
                if (editText.getText().toString().trim().length() > 0) {
                    attachmentToUpload = null;
                    sendThread(false);
                }
                break;
            case R.id.send_attach:
                // Unlike the camera path, this does not clear shouldExecuteOnResume.
                // onActivityResult clears it only when files come back, so a cancelled pick
                // rebuilds the screen on return.
                startActivityForResult(new Intent(getActivity(), MyFileCameraActivity.class), FILE_SELECT);
                break;
            case R.id.retry_btn:
                // Retry resends the editor text. A failed send leaves that text in place, because
                // only a successful send clears the editor.
                if (editText.getText().toString().trim().length() > 0) {
                    attachmentToUpload = null;
                    sendThread(false);
                }
                break;
            case R.id.btn_refresh_chat:
                // Reloads the list while keeping the current selection.
                onRefresh();
                break;
            case R.id.btn_start_new_chat:
                // Both ids are cleared, so the next list load falls back to the first row. The
                // flag is set so returning from SendRequestActivity runs Init.
                shouldExecuteOnResume=true;
                selectedGrId=null;
                groupId=null;
                createGrouporperson();
                break;
        }
    }

    /**
     * Shows a non-cancelable dialog offering a new group or a new one-on-one chat. Each choice
     * opens SendRequestActivity with chat_type GROUP or "one_on_one" and then dismisses the dialog
     * through the alertDialog field. The Close button just dismisses it.
     */
    private void createGrouporperson() {
        //Initialize the Alert Dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Resizes the host activity's window, not the dialog's, to fill the screen.
        getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alertDialogBuilder.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.raw_group_or_person_layout, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setTitle(getString(R.string.do_you_want_to_start_new_with));
        // The two choice buttons live in the custom layout, not in the dialog's own button slots.
        Button btn_new_group = view.findViewById(R.id.btn_new_group);
        Button btn_new_chat = view.findViewById(R.id.btn_new_chat);
        btn_new_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SendRequestActivity.class).putExtra("chat_type", GROUP));
                alertDialog.dismiss();
            }
        });
        btn_new_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SendRequestActivity.class).putExtra("chat_type", "one_on_one"));
                alertDialog.dismiss();
            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Stored so the button listeners above can reach the dialog. They can only run after it is
        // shown.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Loads the teacher's STAFF_STAFF conversations for their staff id, school and school year. On
     * a non-empty success it stores results and fills the list. Unless in comment mode, it then
     * titles the header and loads one thread, choosing selectedGrId, then groupId, then the first
     * row. Other outcomes only set the list's empty text or the no-internet text.
     */
    private void ApiCall() {
        // The progress dialog is shown only while the activity is alive.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }
        if (entity != null) {
            appApi = SmartClassApp.getInstance().getApi().getGroupListByCommunicationType(
                    "STAFF_STAFF",
                    entity.getStaffId(),
                    App_Constants.STAFF_PARTICIPENT,
                    entity.getSchoolId(),
                    entity.getSchoolYear());
            appApi.enqueue(new Callback<CommunicationListResponse>() {
                @Override
                public void onResponse(Call<CommunicationListResponse> call, Response<CommunicationListResponse> response) {
                    try {
                        // Progress is hidden first, before any branch can throw. The repeated hide
                        // calls below do the same thing.
                        Utility.hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Utility.hideProgress();
                                    // Only a non-empty list replaces results. An empty one leaves
                                    // the earlier list in place.
                                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                        results = response.body().getResult();
                                        // Recomputed from the first row on each load.
                                        initiagroupName = results.get(0).getGroupName();
                                        adapter.addItem(results);
                                    // In comment mode the group list is still loaded, but no group
                                    // is picked from it. The thread opened by
                                    // onHomeworkGroupSelected stays on screen.
                                    if (!from_feeback_chat) {
                                        // Thread choice: an explicit selection first, then the
                                        // argument or push id, then the first row.
                                        if (selectedGrId != null) {
                                            for (InviteParentParams inviteParentParams : results) {
                                                // Ids are compared ignoring case. A named group
                                                // shows its name, the tap hint, the composer and the
                                                // info bar. A one-on-one chat shows its first
                                                // participant's full name, or the first name alone
                                                // when either name is missing, and hides the hint.
                                                if (inviteParentParams.getGroupId().equalsIgnoreCase(selectedGrId)) {
                                                    if (inviteParentParams.getGroupName() != null) {
                                                        txt_group_name.setText(inviteParentParams.getGroupName());
                                                        tap_info.setVisibility(View.VISIBLE);
                                                        bottom.setVisibility(View.VISIBLE);
                                                        group_info.setVisibility(View.VISIBLE);
                                                    } else if (inviteParentParams.getInvitedConsumerIds() != null && inviteParentParams.getInvitedConsumerIds().get(0).getFirstName() != null &&
                                                            inviteParentParams.getInvitedConsumerIds().get(0).getLastName() != null) {
                                                        txt_group_name.setText(inviteParentParams.getInvitedConsumerIds().get(0).getFirstName()+" "+
                                                                inviteParentParams.getInvitedConsumerIds().get(0).getLastName());
                                                        tap_info.setVisibility(View.GONE);
                                                    } else {
                                                        txt_group_name.setText(inviteParentParams.getInvitedConsumerIds().get(0).getFirstName());
                                                        tap_info.setVisibility(View.GONE);
                                                    }
                                                } else if (!hasGroup(selectedGrId)) {
                                                    // This runs for the rows in the loop only when
                                                    // no row matches the selected group.
                                                    group_info.setVisibility(View.GONE);

                                                    if (oneOnOneChatAdapter != null) {
                                                        oneOnOneChatAdapter.clear();
                                                        bottom.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            // The selected thread is reloaded on every list load,
                                            // so a pull-to-refresh also refreshes the open
                                            // messages.
                                            if (selectedGrId != null) {
                                                ApiToGetCommunications(selectedGrId);
                                            }
                                        } else if (groupId != null) {
                                            for (InviteParentParams inviteParentParams : results) {
                                                if (inviteParentParams.getGroupId().equalsIgnoreCase(groupId)) {
                                                    if (inviteParentParams.getGroupName() != null) {
                                                        txt_group_name.setText(inviteParentParams.getGroupName());
                                                        tap_info.setVisibility(View.VISIBLE);
                                                        bottom.setVisibility(View.VISIBLE);
                                                        group_info.setVisibility(View.VISIBLE);
                                                    } else if (inviteParentParams.getInvitedConsumerIds() != null && inviteParentParams.getInvitedConsumerIds().get(0).getFirstName() != null &&
                                                            inviteParentParams.getInvitedConsumerIds().get(0).getLastName() != null) {
                                                        txt_group_name.setText(inviteParentParams.getInvitedConsumerIds().get(0).getFirstName()+" "+
                                                                inviteParentParams.getInvitedConsumerIds().get(0).getLastName());
                                                        tap_info.setVisibility(View.GONE);
                                                        // Unlike the selectedGrId branch, here a one-on-one
                                                        // match also turns on the info bar and the composer.
                                                        group_info.setVisibility(View.VISIBLE);
                                                        bottom.setVisibility(View.VISIBLE);
                                                    } else {
                                                        txt_group_name.setText(inviteParentParams.getInvitedConsumerIds().get(0).getFirstName());
                                                        tap_info.setVisibility(View.GONE);
                                                        group_info.setVisibility(View.VISIBLE);
                                                        bottom.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                            // Runs even when no row matched, so the thread loads
                                            // for an id that is absent from the list.
                                            ApiToGetCommunications(groupId);
                                        } else {
                                            // A non-null first-row name means the first row is a
                                            // named group.
                                            if (initiagroupName != null) {
                                                txt_group_name.setText(initiagroupName);
                                                tap_info.setVisibility(View.VISIBLE);
                                                bottom.setVisibility(View.VISIBLE);
                                                group_info.setVisibility(View.VISIBLE);
                                            } else {
                                                // Otherwise the header is taken from the first row's
                                                // first participant.
                                                if (results.get(0).getInvitedConsumerIds() != null && results.get(0).getInvitedConsumerIds().get(0).getFirstName() != null &&
                                                        results.get(0).getInvitedConsumerIds().get(0).getLastName() != null) {
                                                    txt_group_name.setText(results.get(0).getInvitedConsumerIds().get(0).getFirstName()+" "+
                                                            results.get(0).getInvitedConsumerIds().get(0).getLastName());
                                                    tap_info.setVisibility(View.GONE);
                                                    group_info.setVisibility(View.VISIBLE);
                                                    bottom.setVisibility(View.VISIBLE);
                                                } else {
                                                    txt_group_name.setText(results.get(0).getInvitedConsumerIds().get(0).getFirstName());
                                                    tap_info.setVisibility(View.GONE);
                                                    group_info.setVisibility(View.VISIBLE);
                                                    bottom.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // Opens the first row's thread.
                                            ApiToGetCommunications(results.get(0).getGroupId());
                                        }
                                    }
                                } else {
                                    // An empty list only sets the no-data text. The adapters and
                                    // results keep what they held.
                                    Utility.hideProgress();
                                    //no data found

                                    TextView emptylist = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                                    emptylist.setText(getString(R.string.no_data));
                                }
                            } else {
                                // When status is false, a fresh adapter replaces the list so no
                                // rows remain, and the no-data text is shown.
                                Utility.hideProgress();
                                adapter = new T2TChatAdapter(getActivity(),T2TChatFragmentInfo.this);
                                recyclear_chat_list.setAdapter(adapter);
                                TextView emptylist = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                                emptylist.setText(getString(R.string.no_data));
                            }
                        } else {
                            Utility.hideProgress();
                            // The error is parsed under "teacher_communication_list", the same
                            // name that onReload responds to.
                            APIError error = APIError.parseError(response, getActivity(), "teacher_communication_list");
                            TextView emptylist = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                            emptylist.setText(error.message());
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response, such as a missing body, ends
                        // in a generic message.
                        Utility.hideProgress();
                        e.printStackTrace();
                        if (getActivity() != null) {
                            // The string comes from the application instance, and the toast is
                            // shown only while an activity is attached.
                            Toast.makeText(getActivity(), SmartClassApp.getInstance().getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                // Any failure other than a cancel is shown as the no-internet text in the list's
                // empty view.
                @Override
                public void onFailure(Call<CommunicationListResponse> call, Throwable t) {
                    // onStop cancels appApi. A cancelled call only hides the progress, without
                    // touching views that may already be gone.
                    if (call.isCanceled()) {
                        Utility.hideProgress();
                        return;
                    }
                    TextView emptylist = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                    emptylist.setText(App_Constants.NO_INTERNET);
                    Utility.hideProgress();
                }
            });
        }

    }

    /**
     * Loads the messages of one thread; the parameter shadows the groupId field. On success it
     * clears the thread, flags each message that has files as an attachment, adds all messages and
     * scrolls to the last one. HTTP errors are parsed and passed to Utility.error.
     */
    private void ApiToGetCommunications(String groupId) {
        if (getActivity()!= null) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }
        // Overwritten on each load, so only the latest request stays referenced. onStop does not
        // cancel it.
        getcommunicationsApi = SmartClassApp.getInstance().getApi().getP2PCommunication(groupId);
        getcommunicationsApi.enqueue(new Callback<GetP2PCommunicationResponse>() {
            @Override
            public void onResponse(Call<GetP2PCommunicationResponse> call, Response<GetP2PCommunicationResponse> response) {
                try {
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        // Cleared before the body is checked, so an empty result leaves an empty
                        // thread.
                        if (oneOnOneChatAdapter!= null) {
                            oneOnOneChatAdapter.clear();
                        }
                        saveP2PCommResults = response.body().getResult();
                        if (saveP2PCommResults != null && saveP2PCommResults.size() > 0) {

                            for (SaveP2PCommResult saveP2PCommResult : saveP2PCommResults) {
                                if (saveP2PCommResult.getFiles() != null && saveP2PCommResult.getFiles().size() > 0) {
                                    // Messages without files keep whatever attachment flag they
                                    // arrived with.
                                    saveP2PCommResult.setAttachment(true);
                                }
                            }
                            oneOnOneChatAdapter.addItem(saveP2PCommResults);
                            // Scrolls to index n - 1. For example, with 12 messages that is index
                            // 11.
                            recycler_chat_view.getRecyclerView().smoothScrollToPosition(oneOnOneChatAdapter.getItemCount() - 1);
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "get_t2t_communication");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetP2PCommunicationResponse> call, Throwable t) {
                // A failure is reported only while the fragment is attached.
                if (getActivity() != null) {
                    Utility.hideProgress();
                    Utility.error(getActivity(), App_Constants.NO_INTERNET);
                }
            }
        });
    }


    /**
     * Case-insensitive linear search for the id among the group ids in results. It reads results
     * and each row's id without null checks, so it expects a loaded list.
     */
    private boolean hasGroup(String id) {
        for (InviteParentParams p : results) {
            if (p.getGroupId().equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by pull-to-refresh and by the refresh button. It reloads the list and, through
     * ApiCall, the open thread, keeping selectedGrId and groupId.
     */
    public void onRefresh() {

        ApiCall();
    }

    /**
     * Registers three receivers that each reload the list, but only while the fragment is visible.
     * They stay registered until onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateChatList, new IntentFilter("updateCommList"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateChatListFromNotification, new IntentFilter("updateCommListFromNotification"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mupdateGroupINformation, new IntentFilter("GROUPINFOUPDATE"));
    }

    @Override
    public void onStop() {

        // Cleared before the list request is cancelled.
        isAdminStaffChatVisible = false;
        if (appApi != null) {
            // A cancelled list call reaches onFailure, which then only hides the progress.
            appApi.cancel();
        }
        // Undoes the three registrations made in onStart.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateChatList);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateChatListFromNotification);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mupdateGroupINformation);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The push receiver lives from onActivityCreated until here, so it also acts while the
        // fragment is stopped.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mTeacherCommReceiver);
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the screen as shown.
        isAdminStaffChatVisible=true;

        // Runs Init unless the last activity launch asked to skip it.
        if (shouldExecuteOnResume) {
            Init();
        } else {
            // Reset so only one resume is skipped.
            shouldExecuteOnResume = true;
        }
    }



    @Override
    public void onReload(String apiname) {
        // Acts only while the fragment is visible and only for "teacher_communication_list". Other
        // names and null are ignored.
        if (isVisible() && apiname != null && apiname.equals("teacher_communication_list")) {
            ApiCall();
        }
    }

    /**
     * Posts the editor text, with any picked files, to the open thread. The target is
     * selectedGrId, then groupId, then the first row, the same order the thread loads use. The
     * sender is built from the signed-in teacher. The view animator shows progress, then the retry
     * child. It returns to the send child only on a success with status true, which also clears
     * the editor and reloads the thread.
     */
    private void sendThread(boolean file) {
        SaveP2PCommResult saveP2PCommResult = new SaveP2PCommResult();
        // The message text is trimmed, so leading and trailing spaces are not sent.
        saveP2PCommResult.setMessage(editText.getText().toString().trim());
        if (selectedGrId != null) {
            saveP2PCommResult.setGroupId(selectedGrId);
        } else if (groupId != null) {
            saveP2PCommResult.setGroupId(groupId);
        } else {
            // With no id at all, the first loaded row is the target.
            saveP2PCommResult.setGroupId(results.get(0).getGroupId());
        }
        saveP2PCommResult.setTitle("");
        ParticipantBean sender = new ParticipantBean();
        sender.setProfileType(App_Constants.STAFF_PARTICIPENT);
        // Set from the teacher here, and set again below when entity has a staff id.
        sender.setProfileId(SmartClassApp.getInstance().getTeacher().getStaffId());
        sender.setClassId("");
        sender.setGradeId("");


        // A local that shadows the entity field, read again from the app.
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            if (entity.getStaffId() != null) {
                sender.setProfileId(entity.getStaffId());
            }
            if (entity.getEmailId() != null) {
                sender.setEmailId(entity.getEmailId());
            }
            if (entity.getProfilePic() != null) {
                sender.setProfilePic(entity.getProfilePic());
            }
            if (entity.getFirstName() != null) {
                sender.setFirstName(entity.getFirstName());
            }
            if (entity.getLastName() != null) {
                sender.setLastName(entity.getLastName());
            }
        }

        saveP2PCommResult.setFromConsumerId(sender); //this should be always reference of me ?
        sender.setStatus("INITIATED");
        saveP2PCommResult.setCreatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        // The creation time comes from Utility.getCurrentDate at send time.
        saveP2PCommResult.setCreatedOn(Utility.getCurrentDate());
        if (selectedFiles != null && selectedFiles.size() > 0) {
            // Each picked file is copied into a new FilesBean that carries only its path and name,
            // so other fields of the picked beans are not sent.
            List<FilesBean> filesBeanList = new ArrayList<>();
            for (FilesBean filesBean : selectedFiles) {
                FilesBean fb = new FilesBean();
                fb.setFilePath(filesBean.getFilePath());
                fb.setFileName(filesBean.getFileName());
                filesBeanList.add(fb);
            }
            saveP2PCommResult.setFiles(filesBeanList);
        }
        viewAnimator.setDisplayedChild(1); //initially show progress
        call = SmartClassApp.getInstance().getApi().saveP2PCommunication(saveP2PCommResult);
        call.enqueue(new Callback<SaveP2PCommunicationResponse>() {
            @Override
            public void onResponse(Call<SaveP2PCommunicationResponse> call, Response<SaveP2PCommunicationResponse> response) {
                // Retry is shown first, and only the success branch below switches back. Any other
                // outcome leaves retry visible.
                viewAnimator.setDisplayedChild(2);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            SaveP2PCommResult saveP2PCommResult = new SaveP2PCommResult();
                            saveP2PCommResult.setMessage(editText.getText().toString().trim());
                            saveP2PCommResult.setAttachment(file);
                            if (selectedFiles != null && selectedFiles.size() > 0) {
                                saveP2PCommResult.setFiles(selectedFiles);
                                // The picked files are cleared once the send succeeds, so the next
                                // send carries none.
                                selectedFiles.clear();
                            }
                            // The send child, the two attach buttons and an empty editor are
                            // restored only on this path.
                            viewAnimator.setDisplayedChild(0);
                            sendAttach.setEnabled(true);
                            cameraAttach.setEnabled(true);
                            editText.getText().clear();
                            if (oneOnOneChatAdapter != null) {
                                // The thread is reloaded from the server, using the same target
                                // order as the send, so the new message appears as stored.
                                if (selectedGrId != null) {
                                    ApiToGetCommunications(selectedGrId);

                                } else if (groupId != null) {
                                    ApiToGetCommunications(groupId);
                                } else {
                                    ApiToGetCommunications(results.get(0).getGroupId());
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
                // sendAttach is re-enabled on every response, even a non-success or status-false
                // one. In those cases the animator shows the retry child.
                sendAttach.setEnabled(true);
            }
            // A transport failure shows retry and keeps the editor text and picked files for
            // another attempt.
            @Override
            public void onFailure(Call<SaveP2PCommunicationResponse> call, Throwable t) {
                viewAnimator.setDisplayedChild(2);
                sendAttach.setEnabled(true);
            }
        });
    }
    /**
     * count and flag drive scrollDown. count walks up to adapter.getItemCount() - 1 and back down
     * to 0. With 3 items, successive calls leave it at 1, 2, 1, 0, 1.
     */
    int count = 0;
    boolean flag = true;

    /**
     * Moves count one step, then scrolls the message list to an index taken from the
     * conversation-list adapter's count. The scroll target does not depend on count.
     */
    private void scrollDown() {
        if (count == adapter.getItemCount() - 1) {
            flag = false;
        } else if (count == 0) {
            flag = true;
        }
        if (flag) {
            count++;
        } else {
            count--;
        }
        recycler_chat_view.getRecyclerView().smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Handles both push actions. It takes groupId from the push, clears selectedGrId so that id
     * wins in ApiCall, and reruns Init. A push without the extra leaves groupId null, so the first
     * row opens.
     */
    private BroadcastReceiver mTeacherCommReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                groupId = intent.getStringExtra("groupId");
                selectedGrId = null;
                Init();
            }
        }
    };

    /**
     * Reloads the list when updateCommList is broadcast, but only while the fragment is visible.
     */
    private BroadcastReceiver mUpdateChatList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (isVisible()) {
                ApiCall();
            }


        }
    };

    /**
     * Same visible-only reload for GROUPINFOUPDATE.
     */
    private BroadcastReceiver mupdateGroupINformation = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (isVisible()) {
                ApiCall();
            }


        }
    };

    /**
     * Same visible-only reload for updateCommListFromNotification. Unlike the push receiver, it
     * keeps the current selection.
     */
    private BroadcastReceiver mUpdateChatListFromNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (isVisible()) {
                ApiCall();
            }


        }
    };
    /**
     * Only reports the camera permission outcome. A request made from the camera button does not
     * open the camera afterwards, so the user must tap it again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), getString(R.string.camera_permission_granted), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Opens the tapped row's thread when the row has a group id. It clears the messages, shows the
     * composer and info bar, titles the header and records the row's details, then loads the
     * thread. A one-on-one chat nulls groupName and initiagroupName. With selectedGrId now set,
     * none of the group_info click branches apply to it.
     */
    public void onGroupSelected(InviteParentParams inviteParentParamsinfo) {
        if (inviteParentParamsinfo != null && inviteParentParamsinfo.getGroupId() != null) {
            if (oneOnOneChatAdapter != null) {
                oneOnOneChatAdapter.clear();
            }
            bottom.setVisibility(View.VISIBLE);
            group_info.setVisibility(View.VISIBLE);
            txt_group_name.setText("");
            // An empty group name counts as no name here, so the header falls back to the
            // participant.
            if (inviteParentParamsinfo != null && inviteParentParamsinfo.getGroupName() != null && !inviteParentParamsinfo.getGroupName().isEmpty()) {
                txt_group_name.setText(inviteParentParamsinfo.getGroupName());
                tap_info.setVisibility(View.VISIBLE);
            } else if (inviteParentParamsinfo.getInvitedConsumerIds() != null && inviteParentParamsinfo.getInvitedConsumerIds().get(0).getFirstName() != null &&
                    inviteParentParamsinfo.getInvitedConsumerIds().get(0).getLastName() != null) {
                txt_group_name.setText(inviteParentParamsinfo.getInvitedConsumerIds().get(0).getFirstName()+" "+
                        inviteParentParamsinfo.getInvitedConsumerIds().get(0).getLastName());
                tap_info.setVisibility(View.GONE);
                groupName = null;
                initiagroupName = null;
            } else {
                txt_group_name.setText(inviteParentParamsinfo.getInvitedConsumerIds().get(0).getFirstName());
                tap_info.setVisibility(View.GONE);
                groupName = null;
                initiagroupName = null;
            }
            // Stored so later list loads and sends target this row.
            selectedGrId = inviteParentParamsinfo.getGroupId();
            // For example, a row with group name "" is titled by its participant and has groupName
            // nulled above. This line then sets groupName back to "", which the group_info click
            // still treats as empty.
            if (inviteParentParamsinfo.getGroupName() != null) {
                groupName = inviteParentParamsinfo.getGroupName();
            }
            this.inviteParentParamsinfo = inviteParentParamsinfo;
            if (inviteParentParamsinfo != null && inviteParentParamsinfo.getFromConsumerId() != null
                    && inviteParentParamsinfo.getFromConsumerId().getEmailId() != null) {
                emailId = inviteParentParamsinfo.getFromConsumerId().getEmailId();
            }
            if (inviteParentParamsinfo != null && inviteParentParamsinfo.getInvitedConsumerIds() != null
                    && inviteParentParamsinfo.getInvitedConsumerIds().size() > 0) {
                invitedConsumersList = inviteParentParamsinfo.getInvitedConsumerIds();
            }
            if (inviteParentParamsinfo != null && inviteParentParamsinfo.getCreationDate() != null) {

                createdDate = inviteParentParamsinfo.getCreationDate();
            }
            if (inviteParentParamsinfo != null && inviteParentParamsinfo.getGroupImage() != null) {
                groupImage = inviteParentParamsinfo.getGroupImage();
            }
            // Loads the thread for the row now stored as selected.
            ApiToGetCommunications(selectedGrId);
        }
    }

    /**
     * Homework-comment counterpart of onGroupSelected. It opens the thread of the given assignment
     * params when they carry a group id. The info bar is shown only when the params have a group
     * name, and unlike a tapped group, neither groupName nor the tap hint is touched.
     */
    public void onHomeworkGroupSelected(InviteSingleStudentParams inviteSingleStudentParams) {
        if (inviteSingleStudentParams != null && inviteSingleStudentParams.getGroupId() != null) {
            if (oneOnOneChatAdapter != null) {
                oneOnOneChatAdapter.clear();
            }
            bottom.setVisibility(View.VISIBLE);
            group_info.setVisibility(View.GONE);
            txt_group_name.setText("");
            if (inviteSingleStudentParams!= null && inviteSingleStudentParams.getGroupName() != null) {
                group_info.setVisibility(View.VISIBLE);
                txt_group_name.setText(inviteSingleStudentParams.getGroupName());
            }
            // selectedGrId points list reloads and sends at this thread. ApiCall's comment-mode
            // check keeps the list from switching away from it.
            selectedGrId = inviteSingleStudentParams.getGroupId();
            this.inviteSingleStudentParamsinfo = inviteSingleStudentParams;
            if (inviteSingleStudentParamsinfo != null && inviteSingleStudentParams.getFromConsumerId() != null
                    && inviteSingleStudentParams.getFromConsumerId().getEmailId() != null) {
                emailId = inviteSingleStudentParams.getFromConsumerId().getEmailId();
            }
            if (inviteSingleStudentParams != null && inviteSingleStudentParams.getInvitedConsumerIds() != null
                    && inviteSingleStudentParams.getInvitedConsumerIds().size() > 0) {
                invitedConsumersList = inviteSingleStudentParams.getInvitedConsumerIds();
            }
            if (inviteSingleStudentParams != null && inviteSingleStudentParams.getCreationDate() != null) {
                createdDate = inviteSingleStudentParams.getCreationDate();
            }
            if (inviteSingleStudentParams!= null && inviteSingleStudentParams.getGroupImage() != null) {
                groupImage = inviteSingleStudentParams.getGroupImage();
            }
            ApiToGetCommunications(selectedGrId);
        }
    }


    /**
     * Handles the picker results, which are sent at once, and request code 285, which reloads the
     * list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CONTENT_REQUEST:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (selectedFiles != null) {
                        // The list is emptied first, so only this pick is sent.
                        selectedFiles.clear();
                    }
                    // The picker returns a serializable List<FilesBean> under "upload".
                    selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        // Skips the next Init, because sendThread reloads the thread itself after
                        // a successful send.
                        shouldExecuteOnResume = false;
                        sendThread(true);
                    }
                }
                break;

            case FILE_SELECT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Recreated if null, so the clear and addAll below have a list to work on.
                    if (selectedFiles == null) {
                        selectedFiles = new ArrayList<>();
                    }
                    if (selectedFiles != null) {
                        selectedFiles.clear();
                    }
                    selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        shouldExecuteOnResume = false;
                        sendThread(true);
                    }
                }
                break;
            case 285:
                // refresh request: reload the named list
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // onReload acts only for "teacher_communication_list" while the fragment is
                    // visible.
                    onReload(data.getStringExtra("api"));
                }
                break;
        }
        // Passed on to the base class after the switch.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
