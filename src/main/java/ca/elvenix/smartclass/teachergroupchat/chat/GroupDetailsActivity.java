/*
 * Shows one staff group and lets the teacher change it. onCreate wires the buttons and calls
 * getGroup, which fetches the teacher's staff group list and keeps the entry whose id matches;
 * setValues then fills the name, the member count, the member list and the owner-only buttons.
 * Rename, remove, leave and delete each show a progress dialog, send one request and pass the
 * reply to ChangeCallback, which either finishes the activity or calls getGroup again. The three
 * call fields hold the latest requests so that onDestroy can cancel them.
 */
package ca.elvenix.smartclass.teachergroupchat.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AddParentToGroupParamas;
import ca.elvenix.smartclass.server.AddParentToGroupResponse;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.InviteParentParams;
import ca.elvenix.smartclass.server.UpdateGroupInfo;
import ca.elvenix.smartclass.server.sharedmodels.EditGroupInfoParams;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import ca.elvenix.smartclass.teachergroupchat.CommunicationListResponse;
import ca.elvenix.smartclass.teachergroupchat.SendRequestActivity;
import ca.elvenix.smartclass.teachergroupchat.chat.adapter.GroupMembersAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details of one staff group, whose id arrives under App_Constants.GROUPID: its name and members
 * (the owner first, then the invitees with their remove or exit buttons). The owner can rename
 * the group, add members (picked in SendRequestActivity), remove members and delete the group;
 * any other member can leave it. Every change is broadcast as
 * App_Constants.GROUPINFOUPDATE so the chat list reloads. viewAnimator shows child 0 while
 * loading, child 1 with the group and child 2 with a message.
 */
public class GroupDetailsActivity extends AppCompatActivity {

    Toolbar toolbar;
    ViewAnimator viewAnimator;
    TextView txtGroupName;
    TextView txtCount;
    TextView txtEmpty;
    RecyclerView recyclerView;
    Button btnDeleteGroup;
    Button btnEditGroup;
    Button btnAddMember;

    /**
     * Request code for SendRequestActivity; onActivityResult reloads the group when that activity
     * returns RESULT_OK under this code.
     */
    private static final int ADD_MEMBERS = 286;

    /**
     * Read from the launching intent in onCreate; a null id makes getGroup show no_data without
     * sending a request.
     */
    private String groupId;
    /**
     * Null until getGroup finds the matching group; isOwner, setValues, the edit dialog and the
     * add-member click all read it.
     */
    private InviteParentParams group;
    /**
     * The signed-in teacher from SmartClassApp; its email decides ownership and leaving, and its
     * staff, school and year ids scope the group list request.
     */
    private CREDENTIAL.ResultBean entity;
    /**
     * Kept so onDestroy can cancel requests still in flight; removal and deletion share
     * changeCall, so only the latest of those two is cancelled.
     */
    private Call<CommunicationListResponse> groupCall;
    private Call<AddParentToGroupResponse> changeCall;
    private Call<UpdateGroupInfo> updateCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        toolbar = findViewById(R.id.toolbar);
        viewAnimator = findViewById(R.id.viewAnimator);
        txtGroupName = findViewById(R.id.txt_group_name);
        txtCount = findViewById(R.id.txt_count);
        txtEmpty = findViewById(R.id.txt_empty);
        recyclerView = findViewById(R.id.recyclerView);
        btnDeleteGroup = findViewById(R.id.btn_delete_group);
        btnEditGroup = findViewById(R.id.btn_edit_group);
        btnAddMember = findViewById(R.id.btn_add_member);
        setHeaderInfo();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        btnDeleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        btnEditGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog();
            }
        });
        btnAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group name is read at click time, so this relies on getGroup having set
                // group; setValues shows this button only to the owner once group is set.
                startActivityForResult(new Intent(GroupDetailsActivity.this, SendRequestActivity.class)
                        .putExtra(SendRequestActivity.CHAT_TYPE, SendRequestActivity.GROUP)
                        .putExtra(App_Constants.GROUPID, groupId)
                        .putExtra(App_Constants.GROUPNAME, group.getGroupName()), ADD_MEMBERS);
            }
        });
        // entity and groupId must be set before getGroup, which returns early with a message when
        // either one is null.
        entity = SmartClassApp.getInstance().getTeacher();
        groupId = getIntent().getStringExtra(App_Constants.GROUPID);
        getGroup();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        // The subtitle goes through Html.fromHtml so that the small tag renders it in a smaller
        // size.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.group_details) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * True only when the loaded group's creator email equals the teacher's email; before loading,
     * or with any email missing, it is false, which hides the owner buttons.
     */
    private boolean isOwner() {
        return group != null && group.getFromConsumerId() != null && group.getFromConsumerId().getEmailId() != null
                && group.getFromConsumerId().getEmailId().equals(entity.getEmailId());
    }

    /**
     * Finds the group among the teacher's staff groups.
     */
    private void getGroup() {
        if (groupId == null || entity == null) {
            showMessage(getString(R.string.no_data));
            return;
        }
        // Child 0 is the loading view; the server returns the teacher's staff group list and the
        // single group is picked out of it here.
        viewAnimator.setDisplayedChild(0);
        groupCall = SmartClassApp.getInstance().getApi().getGroupListByCommunicationType(App_Constants.STAFF_STAFF,
                entity.getStaffId(), App_Constants.STAFF_PARTICIPENT, entity.getSchoolId(), entity.getSchoolYear());
        groupCall.enqueue(new Callback<CommunicationListResponse>() {
            @Override
            public void onResponse(Call<CommunicationListResponse> call, Response<CommunicationListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Reset before the scan so that a group no longer in the list ends in
                        // no_data instead of showing the previously loaded values.
                        group = null;
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            for (InviteParentParams params : response.body().getResult()) {
                                // The id match ignores case, and the first match wins.
                                if (groupId.equalsIgnoreCase(params.getGroupId())) {
                                    group = params;
                                    break;
                                }
                            }
                        }
                        if (group != null) {
                            setValues();
                        } else {
                            showMessage(getString(R.string.no_data));
                        }
                    } else {
                        APIError error = APIError.parseError(response, GroupDetailsActivity.this, App_Constants.API_GET_COMMUNICATION_LIST);
                        showMessage(error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<CommunicationListResponse> call, Throwable t) {
                // Cancellation from onDestroy also reaches onFailure; it is skipped so no offline
                // message appears on a closing screen.
                if (!call.isCanceled()) {
                    showMessage(App_Constants.NO_INTERNET);
                }
            }
        });
    }

    private void showMessage(String message) {
        viewAnimator.setDisplayedChild(2);
        txtEmpty.setText(message);
    }

    private void setValues() {
        txtGroupName.setText(group.getGroupName());
        // The owner is not in the invitee list, so one is added: three invitees give a count of 4,
        // and a null list gives 1.
        int members = 1 + (group.getInvitedConsumerIds() != null ? group.getInvitedConsumerIds().size() : 0);
        txtCount.setText(getString(R.string.members_count, members));
        String ownerEmail = group.getFromConsumerId() != null ? group.getFromConsumerId().getEmailId() : null;
        GroupMembersAdapter adapter = new GroupMembersAdapter(this, ownerEmail);
        recyclerView.setAdapter(adapter);
        // A null invitee list is replaced with an empty one before the group goes to the adapter,
        // so the adapter never receives a null list.
        if (group.getInvitedConsumerIds() == null) {
            group.setInvitedConsumerIds(new ArrayList<ParticipantBean>());
        }
        // The whole group is passed to the adapter as a one-element list.
        adapter.addItem(Collections.singletonList(group));
        // All three owner buttons are hidden for a plain member, who can only leave through a
        // member row.
        btnDeleteGroup.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        btnEditGroup.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        btnAddMember.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        viewAnimator.setDisplayedChild(1);
    }

    /**
     * Asks before taking a member out of the group (called by GroupInvitiesAdapter); for the
     * teacher's own row this means leaving the group.
     */
    public void ShowRemoveDialog(final ParticipantBean bean, int position) {
        // The teacher is leaving when the chosen participant's email is their own; a participant
        // with a null email always counts as someone else being removed.
        final boolean leaving = bean.getEmailId() != null && bean.getEmailId().equals(entity.getEmailId());
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(leaving ? R.string.exit : R.string.remove));
        alertDialog.setMessage(leaving ? getString(R.string.sure_to_exit_group)
                : getString(R.string.sure_to_remove_member, bean.getFirstName() + " " + bean.getLastName()));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The leaving flag is passed on to removeMember so the callback knows whether to
                // close the screen.
                removeMember(bean, leaving);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void removeMember(ParticipantBean bean, final boolean leaving) {
        // The remove request names the group and a one-element participant list holding the chosen
        // member.
        AddParentToGroupParamas params = new AddParentToGroupParamas();
        params.setGroupId(groupId);
        List<ParticipantBean> members = new ArrayList<>();
        members.add(bean);
        params.setToConsumerDetails(members);
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        changeCall = SmartClassApp.getInstance().getApi().removepersonInGroup(params);
        // Removal and leaving both use the LEAVE_GROUP error tag; close equals leaving, so a
        // teacher who leaves is taken off this screen while a removal reloads the member list.
        changeCall.enqueue(new ChangeCallback<AddParentToGroupResponse>(App_Constants.LEAVE_GROUP, leaving));
    }

    private void showDeleteDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.delete_group));
        alertDialog.setMessage(getString(R.string.sure_to_delete_group));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteGroup();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void deleteGroup() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        changeCall = SmartClassApp.getInstance().getApi().deleteGroup(groupId);
        // close is true because there is nothing left to reload after a successful delete.
        changeCall.enqueue(new ChangeCallback<AddParentToGroupResponse>(API_DELETE_GROUP, true));
    }

    /**
     * Asks for the group's new name; an empty one is refused in the dialog.
     */
    private void showEditDialog() {
        final EditText etName = new EditText(this);
        etName.setText(group.getGroupName());
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.edit_group_name));
        alertDialog.setView(etName);
        // Null listeners here plus a listener set on the button after show(): getButton returns
        // the button only once the dialog is shown, and a listener set this way stops the dialog
        // from closing on its own, so an empty name can display its error.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.update), (DialogInterface.OnClickListener) null);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    etName.setError(getString(R.string.enter_group_name));
                    return;
                }
                alertDialog.dismiss();
                EditGroupInfoParams params = new EditGroupInfoParams();
                params.setGroupId(groupId);
                params.setGroupName(name);
                Utility.pd = null;
                Utility.showProgress(GroupDetailsActivity.this, getString(R.string.processing));
                updateCall = SmartClassApp.getInstance().getApi().updateGroupInfo(params);
                // close is false, so a successful rename reloads the group and shows the new name.
                updateCall.enqueue(new ChangeCallback<UpdateGroupInfo>(API_UPDATE_GROUP, false));
            }
        });
    }

    /**
     * Tag under which a failed delete is reported to APIError.
     */
    private static final String API_DELETE_GROUP = "delete_group";
    /**
     * Tag for a failed rename, used the same way.
     */
    private static final String API_UPDATE_GROUP = "update_group";

    /**
     * On success the change is broadcast; leaving or deleting closes the screen, removing someone
     * or renaming reloads the group.
     */
    private class ChangeCallback<T extends AddParentToGroupResponse> implements Callback<T> {
        /**
         * tag names the request for APIError; close chooses finish over reload after a successful
         * reply.
         */
        private final String tag;
        private final boolean close;

        ChangeCallback(String tag, boolean close) {
            this.tag = tag;
            this.close = close;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // The progress dialog is hidden before any branch, so it goes away for error replies
            // too.
            Utility.hideProgress();
            try {
                if (response.isSuccessful()) {
                    // The server message is shown whatever its status; only a true status sends
                    // the broadcast and closes or reloads, otherwise the screen stays as it is.
                    Utility.showToast(GroupDetailsActivity.this, response.body().getMessage());
                    if (response.body().isStatus()) {
                        LocalBroadcastManager.getInstance(GroupDetailsActivity.this)
                                .sendBroadcast(new Intent(App_Constants.GROUPINFOUPDATE));
                        if (close) {
                            finish();
                        } else {
                            getGroup();
                        }
                    }
                } else {
                    // Non-2xx replies are parsed by APIError under this request's tag and shown as
                    // an error.
                    APIError error = APIError.parseError(response, GroupDetailsActivity.this, tag);
                    Utility.error(GroupDetailsActivity.this, error.message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utility.showToast(GroupDetailsActivity.this, getString(R.string.somethingwrong));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Cancelled calls skip both hiding the progress dialog and the error; onDestroy is the
            // only place here that cancels them.
            if (!call.isCanceled()) {
                Utility.hideProgress();
                Utility.error(GroupDetailsActivity.this, App_Constants.NO_INTERNET);
            }
        }
    }

    /**
     * A renewed token (request 285) or added members reload the group.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the screen unchanged.
        if ((requestCode == 285 || requestCode == ADD_MEMBERS) && resultCode == RESULT_OK) {
            getGroup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancelling, each callback's onFailure sees isCanceled and shows nothing.
        if (groupCall != null) groupCall.cancel();
        if (changeCall != null) changeCall.cancel();
        if (updateCall != null) updateCall.cancel();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts the same as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
