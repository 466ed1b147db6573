/*
 * Shows a teacher's communication groups in one list and the messages of a single group in
 * another, and posts text or file messages to that group. Each onResume normally runs Init, which
 * rebuilds both adapters and calls ApiCall to fetch the group list; that response picks a group by
 * selectedGrId, then groupId, then the first result, and passes it to ApiToGetCommunications to
 * load its messages. Picking a group from the list through onGroupSelected sets selectedGrId and
 * loads that group's messages. sendThread posts a message to the group chosen by the same priority
 * and reloads its messages on success. Local broadcasts, onReload and pull-to-refresh all lead
 * back to ApiCall.
 */
package ca.elvenix.smartclass.viewmessage;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.camera.MyFileCameraActivity;
import ca.elvenix.smartclass.counter.BadgeCountTracker;
import ca.elvenix.smartclass.parentcommunication.ParentTeacherCommActivity;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetP2PCommunicationResponse;
import ca.elvenix.smartclass.server.InviteParentParams;
import ca.elvenix.smartclass.server.InviteSingleStudentParams;
import ca.elvenix.smartclass.server.MultipleImageUpload;
import ca.elvenix.smartclass.server.SaveP2PCommResult;
import ca.elvenix.smartclass.server.SaveP2PCommunicationResponse;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import ca.elvenix.smartclass.teachergroupchat.CommunicationListResponse;
import ca.elvenix.smartclass.teachergroupchat.LastItemDecoratore;
import ca.elvenix.smartclass.teachergroupchat.chat.adapter.OneOnOneChatAdapter;
import ca.elvenix.smartclass.teachergroupchat.fragment.chat.adapter.T2TChatAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnReloadListener so HomeActivity can pass an API name to onReload once this fragment
 * is registered, and OnRefreshListener so a refresh request reruns ApiCall.
 */
public class ViewSingleMessageFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {
    public final static String TYPE = "type";
    public final static String SINGLE = "SINGLE";
    public final static String GROUP = "GROUP";
    public final static String ASSINMENTOBJECT = "assignmentobject";
    public final static String DECLINED = "declined";
    public final static String INVITED = "invited";
    private final static int CAMERA_REQUEST_CODE = 501;
    private final static int CAMERA_REQUEST_PERMISSION = 100;
    /**
     * Request code for the camera button; FILE_SELECT is used for the attach button, and
     * onActivityResult handles both codes the same way.
     */
    private static final int CONTENT_REQUEST = 1337;
    public static boolean isTeacherChatListVisible;
    public static final int FILE_SELECT = 8;
    /**
     * Static, so it can be read without an instance; set true in onResume and false in onStop.
     */
    public static boolean isParentTeacherChatVisible;
    private final static int REQUEST_CAMERA = 111;
    InviteParentParams inviteParentParamsinfo;
    public static final int RESULT_FOR_GROUP_DETAILS = 76;
    InviteSingleStudentParams inviteSingleStudentParamsinfo;
    /**
     * Last non-empty group list from ApiCall. It stays null until a load returns at least one
     * group, and an empty reply leaves the previous list in place. filter and the first-group
     * fallback both read it.
     */
    List<InviteParentParams> results;
    List<ParticipantBean> invitedConsumersList;
    OneOnOneChatAdapter oneOnOneChatAdapter;
    List<SaveP2PCommResult> saveP2PCommResults;
    T2TChatAdapter adapter;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.send_btn)
    ImageButton sendBtn;
    @BindView(R.id.send_attach)
    ImageButton sendAttach;
    @BindView(R.id.retry_btn)
    ImageButton retryBtn;
    @BindView(R.id.firstscreen)
    LinearLayout firstscreen;
    @BindView(R.id.btn_start_new_chat)
    Button btn_start_new_chat;
    @BindView(R.id.camera_attach)
    ImageButton cameraAttach;
    @BindView(R.id.recyclear_chat_list)
    SuperRecyclerView recyclear_chat_list;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.recycler_chat_view)
    SuperRecyclerView recycler_chat_view;
    @BindView(R.id.group_info)
    LinearLayout group_info;
    @BindView(R.id.txt_group_name)
    TextView txt_group_name;
    @BindView(R.id.et_search)
    EditText et_search;
    private Call<CommunicationListResponse> appApi;
    private Call<GetP2PCommunicationResponse> getcommunicationsApi;
    private Call<GetP2PCommunicationResponse> StudentAssingmentcall;
    private Call<SaveP2PCommunicationResponse> call;
    /**
     * Group picked in the list. It takes priority over groupId in ApiCall and sendThread, and is
     * cleared by the push receiver and by the new-chat button.
     */
    private String selectedGrId;
    private CREDENTIAL.ResultBean entity;
    private AlertDialog alertDialog;
    private String emailId;
    private String createdDate;
    /**
     * Group id from the fragment arguments or a push intent; used only while selectedGrId is null.
     */
    private String groupId;
    private String groupImage;
    private BroadcastReceiver mTeacherCommReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // If the intent has no "groupId" extra this becomes null, and the reload then falls
            // back to the first group.
            groupId = intent.getStringExtra("groupId");
            // Init recreates both adapters each time it runs.
            Init();
            // Runs before the group-list response arrives, because ApiCall only enqueues the
            // request. When onResponse runs, selectedGrId is already null and the pushed groupId
            // decides which group opens.
            selectedGrId = null;
        }
    };
    private BroadcastReceiver mUpdateChatList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only while the fragment is shown; the same guard is used in the other two
            // update receivers.
            if (isVisible())
                ApiCall();

        }
    };
    private BroadcastReceiver mupdateGroupINformation = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisible())
                ApiCall();
        }
    };
    private BroadcastReceiver mUpdateChatListFromNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisible())
                ApiCall();

        }
    };
    /**
     * Files returned by the camera or file picker. Each pick replaces the previous set, and a
     * successful send clears it so the next text message carries no files.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private String isfromASSIGNMENT_FRAGMENT;
    private File output = null;
    private String attachmentToUpload;
    /**
     * count and flag are used only by scrollDown, where they bounce count between 0 and the last
     * index.
     */
    int count = 0;
    boolean flag = true;
    /**
     * When false, the next onResume skips Init once and sets this back to true. This keeps the
     * return from a picker from rebuilding the adapters and reloading while a send is still in
     * flight.
     */
    boolean shouldExecuteOnResume = true;
    private String picturePath;
    /**
     * Kept so Init can remove the previous watcher before adding a new one; otherwise every Init
     * would stack another watcher and filter would run once per stacked copy.
     */
    private TextWatcher searchWatcher;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_message, container, false);
        try {
            // If binding throws, the error is only printed and the bound view fields stay null.
            ButterKnife.bind(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.parent_teacher_comm));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        // This receiver is registered here but is not unregistered in onStop, so it keeps
        // receiving pushes after the fragment stops, unlike the three update receivers.
        LocalBroadcastManager
                .getInstance(getActivity())
                .registerReceiver(mTeacherCommReceiver,
                        new IntentFilter("teacher_parent_push_notification")
                );
        try {
            // Resets the view-and-respond badge count to 0 when the screen opens.
            BadgeCountTracker.saveViewandResposndBadgeCounter(getActivity(), 0);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The argument only seeds groupId. The first load happens in onResume through
                // Init.
                groupId = bundle.getString("groupId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both lists with fresh adapters, which drops any rows already shown. It then reads
     * the current teacher, starts ApiCall, and reattaches the search watcher. Only the decorations
     * are kept between runs.
     */
    private void Init() {
        recyclear_chat_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The count check stops each Init from adding another LastItemDecoratore to the same list.
        if (recyclear_chat_list.getRecyclerView().getItemDecorationCount() == 0)
            recyclear_chat_list.addItemDecoration(new LastItemDecoratore());
        recyclear_chat_list.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end fills the chat from the bottom, so the newest message stays in
        // view.
        linearLayoutManager.setStackFromEnd(true);
        recycler_chat_view.setLayoutManager(linearLayoutManager);
        if (recycler_chat_view.getRecyclerView().getItemDecorationCount() == 0)
            recycler_chat_view.addItemDecoration(new LastItemDecoratore());
        recycler_chat_view.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary);
        if (getActivity() != null) {
            adapter = new T2TChatAdapter(getActivity(), this);
            recyclear_chat_list.setAdapter(adapter);
            TextView txt = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
            // The empty view is blanked while loading; ApiCall later puts a no-data or error text
            // here if needed.
            txt.setText(" ");
        }
        if (getActivity() != null) {
            oneOnOneChatAdapter = new OneOnOneChatAdapter(getActivity());

            recycler_chat_view.setAdapter(oneOnOneChatAdapter);
            TextView txt = recycler_chat_view.getEmptyView().findViewById(R.id.empty);
            txt.setText(" ");
        }
        // ApiCall sends no request while this is null.
        entity = SmartClassApp.getInstance().getTeacher();

        ApiCall();

        et_search.removeTextChangedListener(searchWatcher);
        et_search.addTextChangedListener(searchWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    /**
     * Groups that have a name are matched on the name alone. Groups without a name are matched on
     * any participant's first or last name, both compared case-insensitively. Each group is added
     * at most once, at its first matching participant. Until
     * a load succeeds, results is null and every query shows an empty list.
     */
    void filter(String text) {
        List<InviteParentParams> matches = new ArrayList();
        if (results != null) {
            for (InviteParentParams d : results) {
                // A group with a non-null name is matched on the name only, even when the name
                // misses. For example, a group named "A_B_Math_7" matches "math" through
                // toLowerCase.
                if (d != null && d.getGroupName() != null) {
                    if (d.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                        matches.add(d);
                    }
                } else if (d != null && d.getInvitedConsumerIds() != null) {
                    for (ParticipantBean participantBean : d.getInvitedConsumerIds()) {
                        if (participantBean != null && participantBean.getFirstName() != null &&
                                participantBean.getLastName() != null) {
                            // For a participant named "Ann Lee", the query "an" matches through
                            // the first name and "LE" through the last name.
                            if (participantBean.getFirstName().toLowerCase().contains(text.toLowerCase()) ||
                                    participantBean.getLastName().toLowerCase().contains(text.toLowerCase())
                            ) {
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

    @butterknife.OnClick({R.id.send_btn, R.id.retry_btn, R.id.btn_start_new_chat, R.id.btn_refresh_chat, R.id.camera_attach, R.id.send_attach, R.id.group_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_new_chat:
                // Both ids are cleared, so when the activity returns and onResume runs Init,
                // ApiCall falls back to the first group in the new list.
                shouldExecuteOnResume = true;
                selectedGrId = null;
                groupId = null;
                startActivity(new Intent(getActivity(), ParentTeacherCommActivity.class));
                break;
            case R.id.btn_refresh_chat:
                onRefresh();
                break;
            case R.id.send_btn:
                // Whitespace-only text is ignored; trim() removes it before the length check.
                if (editText.getText().toString().trim().length() > 0) {
                    attachmentToUpload = null;
                    sendThread(false);
                }
                break;
            // Does the same as send_btn and resends the text still in editText.
            case R.id.retry_btn:
                if (editText.getText().toString().trim().length() > 0) {
                    attachmentToUpload = null;
                    sendThread(false);
                }
                break;
            case R.id.camera_attach:
                // Runtime permission checks start at API 23; older versions go straight to the
                // camera screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

                    if (permissionCheck == PackageManager.PERMISSION_DENIED) {

                        // The answer arrives in onRequestPermissionsResult, which only shows a
                        // toast; the camera is not opened from there.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_PERMISSION);

                    } else {
                        Intent i = new Intent(getActivity(), MyFileCameraActivity.class);
                        startActivityForResult(i, CONTENT_REQUEST);

                    }
                } else {
                    Intent i = new Intent(getActivity(), MyFileCameraActivity.class);
                    startActivityForResult(i, CONTENT_REQUEST);
                }
                break;
            case R.id.send_attach:
                // Set before starting the picker so the resume that follows it does not run Init.
                shouldExecuteOnResume = false;
                Intent i = new Intent(getActivity(), MyFileCameraActivity.class);
                startActivityForResult(i, FILE_SELECT);
                break;
        }
    }

    /**
     * Fetches the "TEACHERS" group list for the current staff member, school and school year. It
     * fills the group adapter and then loads messages for one group, chosen by selectedGrId, then
     * groupId, then the first result.
     */
    private void ApiCall() {
        if (getActivity() != null)
            Utility.showProgress(getActivity(), getString(R.string.processing));
        if (entity != null) {
            // Stored so onStop can cancel it.
            appApi = SmartClassApp.getInstance().getApi().getGroupListByCommunicationType("TEACHERS", entity.getStaffId(), App_Constants.STAFF_PARTICIPENT, entity.getSchoolId(), entity.getSchoolYear());
            appApi.enqueue(new Callback<CommunicationListResponse>() {
                @Override
                public void onResponse(Call<CommunicationListResponse> call, Response<CommunicationListResponse> response) {
                    try {
                        Utility.hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Utility.hideProgress();
                                // A successful but empty list keeps the previous results and
                                // adapter rows and only shows the no-data text.
                                if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                    results = response.body().getResult();
                                    adapter.addItem(results);
                                    if (selectedGrId != null) {
                                        for (InviteParentParams inviteParentParams : results) {
                                            // The title is set for every group whose id matches
                                            // regardless of case. Messages are still requested for
                                            // selectedGrId even when no group in the list matches
                                            // it.
                                            if (inviteParentParams.getGroupId().equalsIgnoreCase(selectedGrId)) {
                                                bottom.setVisibility(View.VISIBLE);
                                                group_info.setVisibility(View.VISIBLE);
                                                // The group name is split on underscores and the
                                                // third and fourth pieces are shown as the title; a
                                                // name with fewer than four pieces sets no title.
                                                showGroupTitle(inviteParentParams.getGroupName());
                                            }

                                        }
                                        ApiToGetCommunications(selectedGrId);

                                    } else {
                                        if (groupId != null) {
                                            for (InviteParentParams inviteParentParams : results) {
                                                if (inviteParentParams.getGroupId().equalsIgnoreCase(groupId)) {
                                                    bottom.setVisibility(View.VISIBLE);
                                                    group_info.setVisibility(View.VISIBLE);
                                                    showGroupTitle(inviteParentParams.getGroupName());
                                                }

                                            }
                                            ApiToGetCommunications(groupId);

                                        } else {
                                            bottom.setVisibility(View.VISIBLE);
                                            group_info.setVisibility(View.VISIBLE);
                                            // For the first-group fallback the name must be
                                            // non-empty and contain "_" before showGroupTitle is
                                            // called. showGroupTitle itself also needs at least
                                            // four pieces.
                                            if (results.get(0).getGroupName() != null && !results.get(0).getGroupName().isEmpty()) {
                                                if (results.get(0).getGroupName().contains("_")) {
                                                    showGroupTitle(results.get(0).getGroupName());
                                                }
                                            }
                                            ApiToGetCommunications(results.get(0).getGroupId());
                                        }

                                    }
                                } else {
                                    Utility.hideProgress();
                                    TextView textView = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                                    textView.setText(getString(R.string.no_data));
                                }
                            } else {
                                Utility.hideProgress();
                                // A false status swaps in a new empty adapter, so the old groups
                                // disappear, but results keeps its last value.
                                adapter = new T2TChatAdapter(getActivity(), ViewSingleMessageFragment.this);
                                recyclear_chat_list.setAdapter(adapter);
                                TextView textView = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                                textView.setText(getString(R.string.no_data));
                            }
                        } else {
                            Utility.hideProgress();
                            // The tag passed here is the same API name that onReload accepts.
                            APIError error = APIError.parseError(response, getActivity(), "teacher_communication_list");
                            TextView textView = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                            textView.setText(error.message());
                        }
                    } catch (Exception e) {
                        Utility.hideProgress();
                        e.printStackTrace();
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), SmartClassApp.getInstance().getString(R.string.somethingwrong),
                                    Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<CommunicationListResponse> call, Throwable t) {
                    Utility.hideProgress();
                    // A call canceled in onStop leaves the empty view untouched.
                    if (!call.isCanceled()) {
                        TextView textView = recyclear_chat_list.getEmptyView().findViewById(R.id.empty);
                        textView.setText(App_Constants.NO_INTERNET);
                        Utility.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Loads every message of one group and replaces the chat list's contents with them.
     */
    private void ApiToGetCommunications(String threadGroupId) {
        getcommunicationsApi = SmartClassApp.getInstance().getApi().getP2PCommunication(threadGroupId);
        getcommunicationsApi.enqueue(new Callback<GetP2PCommunicationResponse>() {
            @Override
            public void onResponse(Call<GetP2PCommunicationResponse> call, Response<GetP2PCommunicationResponse> response) {
                try {
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        if (oneOnOneChatAdapter != null) {
                            // Cleared before the body is read, so a null or empty result leaves
                            // the chat empty instead of showing the previous group's messages.
                            oneOnOneChatAdapter.clear();
                        }
                        saveP2PCommResults = response.body().getResult();
                        if (saveP2PCommResults != null && saveP2PCommResults.size() > 0) {
                            for (SaveP2PCommResult saveP2PCommResult : saveP2PCommResults) {
                                if (saveP2PCommResult.getFiles() != null && saveP2PCommResult.getFiles().size() > 0) {
                                    // Marks each message that has one or more files as an
                                    // attachment before it is handed to the adapter.
                                    saveP2PCommResult.setAttachment(true);
                                }
                            }
                            oneOnOneChatAdapter.addItem(saveP2PCommResults);
                            // Runs only when at least one message was added, so the target index
                            // is never below 0.
                            recycler_chat_view.getRecyclerView().smoothScrollToPosition(oneOnOneChatAdapter.getItemCount() - 1);
                        }
                    } else {
                        Utility.hideProgress();

                        // Errors for this call are reported under "get_t2t_communication", which
                        // onReload does not act on.
                        APIError error = APIError.parseError(response, getActivity(), "get_t2t_communication");
                        Utility.error(getActivity(), error.message());
                    }

                } catch (Exception e) {
                    Utility.hideProgress();

                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetP2PCommunicationResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utility.hideProgress();
                    Utility.error(getActivity(), App_Constants.NO_INTERNET);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloading the group list also reloads the messages of the chosen group through ApiCall's
        // response.
        ApiCall();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These three receivers are registered here and unregistered in onStop, so updates are
        // received only between onStart and onStop.
        LocalBroadcastManager
                .getInstance(getActivity())
                .registerReceiver(mUpdateChatList,
                        new IntentFilter("updateCommList")
                );
        LocalBroadcastManager
                .getInstance(getActivity())
                .registerReceiver(mUpdateChatListFromNotification,
                        new IntentFilter("updateCommListFromNotification")
                );
        LocalBroadcastManager
                .getInstance(getActivity())
                .registerReceiver(mupdateGroupINformation,
                        new IntentFilter("GROUPINFOUPDATE")
                );
    }

    @Override
    public void onStop() {
        isParentTeacherChatVisible = false;
        // Canceling makes the pending callback's onFailure see isCanceled and skip setting the
        // empty-view text.
        if (appApi != null) appApi.cancel();
        LocalBroadcastManager
                .getInstance(getActivity())
                .unregisterReceiver(mUpdateChatList);
        LocalBroadcastManager
                .getInstance(getActivity())
                .unregisterReceiver(mUpdateChatListFromNotification);
        LocalBroadcastManager
                .getInstance(getActivity())
                .unregisterReceiver(mupdateGroupINformation);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated.
        LocalBroadcastManager
                .getInstance(getActivity())
                .unregisterReceiver(mTeacherCommReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isParentTeacherChatVisible = true;
        // Runs on every resume, the first one included, unless a picker or the attach button has
        // set the flag to false.
        if (shouldExecuteOnResume)
            Init();
        else
            shouldExecuteOnResume = true;
    }

    @Override
    public void onReload(String apiName) {
        if (isVisible()) {
            // Only "teacher_communication_list" triggers a reload; any other name, or a hidden
            // fragment, is ignored.
            if (apiName != null && apiName.equals("teacher_communication_list")) ApiCall();
        }
    }

    /**
     * Builds a message from the trimmed text, a group id, the current teacher as sender and copies
     * of the selected files. It shows ViewAnimator child 1 while the post is pending. On success
     * it restores child 0, clears the input and reloads the group's messages; on network failure
     * it shows child 2.
     */
    private void sendThread(boolean withAttachment) {
        final SaveP2PCommResult saveP2PCommResult = new SaveP2PCommResult();
        saveP2PCommResult.setMessage(editText.getText().toString().trim());
        if (selectedGrId != null) {
            saveP2PCommResult.setGroupId(selectedGrId);
        } else {
            if (groupId != null) {
                saveP2PCommResult.setGroupId(groupId);
            } else {
                // The last fallback reads the first group of the loaded list.
                saveP2PCommResult.setGroupId(results.get(0).getGroupId());
            }
        }
        saveP2PCommResult.setTitle("");

        ParticipantBean sender = new ParticipantBean();
        sender.setProfileType(App_Constants.STAFF_PARTICIPENT);
        sender.setProfileId(SmartClassApp.getInstance().getTeacher().getStaffId());
        sender.setClassId("");
        sender.setGradeId("");
        // This local variable shadows the entity field and reads the teacher again at send time.
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            if (entity.getStaffId() != null)
                sender.setProfileId(entity.getStaffId());
            if (entity.getEmailId() != null)
                sender.setEmailId(entity.getEmailId());
            if (entity.getProfilePic() != null)
                sender.setProfilePic(entity.getProfilePic());
            if (entity.getFirstName() != null)
                sender.setFirstName(entity.getFirstName());
            if (entity.getLastName() != null)
                sender.setLastName(entity.getLastName());
        }
        sender.setStatus("INITIATED");

        saveP2PCommResult.setFromConsumerId(sender);
        saveP2PCommResult.setCreatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        saveP2PCommResult.setCreatedOn(Utility.getCurrentDate());
        if (selectedFiles != null && selectedFiles.size() > 0) {
            // Only path and name are copied into the outgoing files; other FilesBean fields are
            // not sent.
            List<FilesBean> selectedFileslist = new ArrayList<>();
            for (FilesBean filesBean : selectedFiles) {
                FilesBean filesBean1 = new FilesBean();
                filesBean1.setFilePath(filesBean.getFilePath());
                filesBean1.setFileName(filesBean.getFileName());
                selectedFileslist.add(filesBean1);
            }
            saveP2PCommResult.setFiles(selectedFileslist);
        }
        viewAnimator.setDisplayedChild(1);
        call = SmartClassApp.getInstance().getApi().saveP2PCommunication(saveP2PCommResult);
        call.enqueue(new Callback<SaveP2PCommunicationResponse>() {
            @Override
            public void onResponse(Call<SaveP2PCommunicationResponse> call, Response<SaveP2PCommunicationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            SaveP2PCommResult saveP2PCommResult1 = new SaveP2PCommResult();
                            saveP2PCommResult1.setMessage(editText.getText().toString().trim());
                            saveP2PCommResult1.setAttachment(withAttachment);
                            if (selectedFiles != null && selectedFiles.size() > 0) {
                                saveP2PCommResult1.setFiles(selectedFiles);
                                // Cleared only after a successful post, so a failed send keeps the
                                // files for the next try.
                                selectedFiles.clear();
                            }
                            viewAnimator.setDisplayedChild(0);
                            sendAttach.setEnabled(true);
                            cameraAttach.setEnabled(true);
                            // The text is cleared only on success, so after a failure retry_btn
                            // can send it again.
                            editText.getText().clear();
                            if (oneOnOneChatAdapter != null) {
                                // Reloads the group the message went to, using the same
                                // selectedGrId, groupId, first-result order as the send.
                                if (selectedGrId != null) {
                                    ApiToGetCommunications(selectedGrId);
                                } else {
                                    if (groupId != null) {
                                        ApiToGetCommunications(groupId);
                                    } else {
                                        ApiToGetCommunications(results.get(0).getGroupId());
                                    }

                                }
                            }
                        } else {
                            viewAnimator.setDisplayedChild(0);
                            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        viewAnimator.setDisplayedChild(0);
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong),
                            Toast.LENGTH_SHORT).show();
                }
                sendAttach.setEnabled(true);
            }

            @Override
            public void onFailure(Call<SaveP2PCommunicationResponse> call, Throwable t) {
                // Child 2 is shown only on network failure; the text and files stay in place.
                viewAnimator.setDisplayedChild(2);
                sendAttach.setEnabled(true);
            }
        });
    }

    /**
     * Moves count up until it reaches the group adapter's last index, then down to 0, and so on;
     * with 3 items it goes 1, 2, 1, 0, 1. The scroll target itself does not depend on count.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The camera button asks under CAMERA_REQUEST_PERMISSION (100); after the toast the
            // user taps the camera button again.
            case CAMERA_REQUEST_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), getString(R.string.camera_permission_granted), Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(getActivity(), getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the third and fourth underscore-separated pieces of the group name as the title; no
     * name, or one with fewer than four pieces, sets no title.
     */
    private void showGroupTitle(String groupName) {
        // Example: "a_b_c_d_e" splits into five pieces, so the title becomes "c  d" with two
        // spaces between them.
        String[] arr = groupName == null ? new String[0] : groupName.split("_");
        if (arr.length > 3) {
            txt_group_name.setText(arr[2] + "  " + arr[3] + "");
        }
    }

    /**
     * Opens the group tapped in the list. It clears the chat, shows the input bar, and shows
     * group_info only when the group has a name. It then makes this the selected group, resets
     * that group's badge, keeps its details and loads its messages. A null group or id changes
     * nothing.
     */
    public void onGroupSelected(InviteParentParams inviteParentParams) {
        if (inviteParentParams != null) {
            if (inviteParentParams.getGroupId() != null) {
                if (oneOnOneChatAdapter != null) {
                    oneOnOneChatAdapter.clear();
                }
                bottom.setVisibility(View.VISIBLE);
                group_info.setVisibility(View.GONE);
                txt_group_name.setText("");
                if (inviteParentParams != null) {
                    if (inviteParentParams.getGroupName() != null) {
                        group_info.setVisibility(View.VISIBLE);
                        showGroupTitle(inviteParentParams.getGroupName());
                    }
                }
                selectedGrId = inviteParentParams.getGroupId();
                // The badge count is reset for this group id only.
                BadgeCountTracker.saveViewandResposndSingleThreadBadgeCounter(getActivity(), 0, selectedGrId);
                inviteParentParamsinfo = inviteParentParams;
                if (inviteParentParams != null) {
                    if (inviteParentParams.getFromConsumerId() != null) {
                        if (inviteParentParams.getFromConsumerId().getEmailId() != null) {
                            // emailId, invitedConsumersList, createdDate and groupImage are
                            // replaced only when the new group has a value, so a missing value
                            // keeps the previous group's.
                            emailId = inviteParentParams.getFromConsumerId().getEmailId();
                        }
                    }
                }
                if (inviteParentParams != null) {
                    if (inviteParentParams.getInvitedConsumerIds() != null) {
                        if (inviteParentParams.getInvitedConsumerIds().size() > 0) {
                            // An empty participant list also keeps the previous group's list.
                            invitedConsumersList = inviteParentParams.getInvitedConsumerIds();
                        }
                    }
                }
                if (inviteParentParams != null) {
                    if (inviteParentParams.getCreationDate() != null) {
                        createdDate = inviteParentParams.getCreationDate();
                    }
                }
                if (inviteParentParams != null) {
                    if (inviteParentParams.getGroupImage() != null) {
                        groupImage = inviteParentParams.getGroupImage();
                    }
                }

                ApiToGetCommunications(selectedGrId);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 285 returns an "api" extra that is passed to onReload, which reloads
            // only for "teacher_communication_list".
            case 285:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    onReload(data.getStringExtra("api"));
                }
                break;
            case FILE_SELECT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (selectedFiles == null) selectedFiles = new ArrayList<>();
                    // Clearing before addAll means a new pick replaces the earlier one instead of
                    // adding to it.
                    if (selectedFiles != null) selectedFiles.clear();
                    selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        // onActivityResult runs before the fragment's onResume, so this flag makes
                        // that resume skip Init while the send is in flight.
                        shouldExecuteOnResume = false;
                        // Sends whatever text is in editText together with the files; an empty
                        // text is not checked here.
                        sendThread(true);
                    }
                }
                break;
            case CONTENT_REQUEST:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (selectedFiles == null) selectedFiles = new ArrayList<>();
                    if (selectedFiles != null) selectedFiles.clear();
                    selectedFiles.addAll((List<FilesBean>) data.getSerializableExtra("upload"));
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        // Same handling as FILE_SELECT: replace the selection and send it at once.
                        shouldExecuteOnResume = false;
                        sendThread(true);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads each selected file as a multipart part named "files" for the teacher's school. On
     * success it replaces selectedFiles with the server's result and sends them through
     * sendThread. Nothing is sent when no teacher is loaded.
     */
    private void UploadFile() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        if (entity == null) return;
        for (FilesBean filesBean : selectedFiles) {
            File file = new File(filesBean.getFilePath());
            // Each part's body is created with the "multipart/form-data" media type and the file's
            // contents.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), body);
            parts.add(part);
        }
        Call<MultipleImageUpload> multipleImageUploadCall = SmartClassApp.getInstance().getApi().uploadMultipleFile(parts, entity.getSchoolId());
        multipleImageUploadCall.enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                // The server's FilesBean list replaces the local one, so
                                // sendThread copies the server's paths and names into the message.
                                selectedFiles = response.body().getResult();
                                if (selectedFiles != null && selectedFiles.size() > 0)
                                    sendThread(true);
                            } else Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_multiple_file_upload");
                        Utility.error(getActivity(), error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                System.out.println(t.getMessage());
                Log.e("ERROR", String.valueOf(t.getMessage()));
                Utility.hideProgress();
                Toast.makeText(getActivity(), App_Constants.NO_INTERNET,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

}
