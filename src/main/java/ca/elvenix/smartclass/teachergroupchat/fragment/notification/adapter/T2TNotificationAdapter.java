/*
 * Shows teacher invitation notifications in a RecyclerView, one row per InviteParentParams in the
 * adapter's own list. A full bind reads the list item and uses the sender's email to decide
 * whether the current teacher sent the invite or received it. A sent invite shows only its status;
 * a received one shows accept and decline buttons until it is declined. The bind then fills the
 * name, the email line and the picture from either the first invitee or the group. A partial bind
 * does the same from a payload object passed with a change notification, and addItem, clear and
 * removeItem change the list and notify the view.
 */
package ca.elvenix.smartclass.teachergroupchat.fragment.notification.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Listeners.TeacherInvitationListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.InviteParentParams;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class T2TNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Created empty in the constructor and changed in place by addItem, so it is never null after
     * construction.
     */
    private ArrayList<InviteParentParams> mItemList;
    /**
     * May stay null, and clicks are then ignored.
     */
    TeacherInvitationListener teacherInvitationListener;

    public T2TNotificationAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);;
        mItemList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever view type is passed, and attaching it to the
        // parent is left to the RecyclerView.
        return new T2TNotificationAdapter.DataViewHolder(mInflater.inflate(R.layout.raw_p2p_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only a first payload of type InviteParentParams takes the partial path. A null, empty or
        // other payload falls back to a full bind from the list item.
        if (payloads == null || payloads.isEmpty() || !(payloads.get(0) instanceof InviteParentParams)) {
            onBindViewHolder(holder, position);
        } else {
            bindwithpayload(holder, position, payloads);
        }
    }

    /**
     * Reads the row's data from mItemList at pos. When the sender or its email is null, no view in
     * the row is changed.
     */
    private void bind(@NonNull RecyclerView.ViewHolder viewHolder, int pos){
        final InviteParentParams bean = mItemList.get(pos);
        if (viewHolder instanceof DataViewHolder) {
            if (bean.getFromConsumerId() != null){
                if (bean.getFromConsumerId() != null){
                    if (bean.getFromConsumerId().getEmailId() != null){

                        if (bean.getFromConsumerId().getEmailId() != null){
                            // A sender email equal to the signed-in teacher's means the teacher
                            // sent this invite, so the buttons are hidden and the status is shown
                            // instead.
                            if (bean.getFromConsumerId().getEmailId().equals(SmartClassApp.getInstance().getTeacher().getEmailId())){
                                ((DataViewHolder) viewHolder).llButtons.setVisibility(View.GONE);
                                ((DataViewHolder) viewHolder).rlStatus.setVisibility(View.VISIBLE);
                                ((DataViewHolder) viewHolder).txtStatus.setText(bean.getStatus());
                                // The colour check ignores case here: "Invited" and "invited" both
                                // turn green, and any other status turns red.
                                if (bean.getStatus().equalsIgnoreCase("invited")){
                                    ((DataViewHolder) viewHolder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                                }else {
                                    ((DataViewHolder) viewHolder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                                }
                            }else{
                                // For a received invite, only the exact status "declined" hides
                                // the buttons. Any other value lets the teacher accept or decline.
                                if (bean.getStatus().equals("declined")){
                                    ((DataViewHolder) viewHolder).llButtons.setVisibility(View.GONE);
                                    ((DataViewHolder) viewHolder).rlStatus.setVisibility(View.VISIBLE);
                                    ((DataViewHolder) viewHolder).txtStatus.setText(bean.getStatus());
                                    if (bean.getStatus().equals("invited")){
                                        ((DataViewHolder) viewHolder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                                    }else {
                                        ((DataViewHolder) viewHolder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                                    }
                                }else{
                                    ((DataViewHolder) viewHolder).llButtons.setVisibility(View.VISIBLE);
                                    ((DataViewHolder) viewHolder).rlStatus.setVisibility(View.GONE);
                                }
                            }
                        }


                        // "SINGLE" rows describe the first invitee, and other comm types describe
                        // the group. On a single-type row whose invitee list is null or empty, the
                        // name, email and picture keep their earlier values.
                        if (bean.getCommType().equals("SINGLE")){
                            if (bean.getInvitedConsumerIds() != null && !bean.getInvitedConsumerIds().isEmpty() && bean.getInvitedConsumerIds().size() > 0){
                                ((DataViewHolder) viewHolder).txtEmail.setText(bean.getInvitedConsumerIds().get(0).getEmailId());
                                ((DataViewHolder) viewHolder).txtName.setText(bean.getInvitedConsumerIds().get(0).getFirstName() + " " + bean.getInvitedConsumerIds().get(0).getLastName());
                                ((DataViewHolder) viewHolder).myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getInvitedConsumerIds().get(0).getProfilePic()));
                            }
                        }else{
                            // With a null or empty member list, the email line is cleared.
                            if (bean.getInvitedConsumerIds() != null && !bean.getInvitedConsumerIds().isEmpty()){
                                ((DataViewHolder) viewHolder).txtEmail.setText(bean.getInvitedConsumerIds().size() + " members");
                            } else {
                                ((DataViewHolder) viewHolder).txtEmail.setText("");
                            }
                            ((DataViewHolder) viewHolder).txtName.setText(bean.getGroupName());
                            // A local-resource URI whose path is the drawable id lets the drawee
                            // view load the bundled community icon through the same image pipeline
                            // as remote pictures.
                            Uri uriFinal = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                    .path(String.valueOf(R.drawable.ic_community))
                                    .build();
                            ((DataViewHolder) viewHolder).myImageView.setImageURI(uriFinal);
                        }
                        ((DataViewHolder) viewHolder).btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read when the button is clicked, not when the
                                // row is bound, so it reflects removals made after binding. It can
                                // be NO_POSITION if the row is no longer in the adapter.
                                if (teacherInvitationListener != null) teacherInvitationListener.OnAccept(bean, viewHolder.getAdapterPosition());
                            }
                        });
                        ((DataViewHolder) viewHolder).btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (teacherInvitationListener != null) teacherInvitationListener.OnDecline(bean, viewHolder.getAdapterPosition());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Updates a row from the payload object instead of mItemList. The list entry at pos is neither
     * read nor replaced here, and the click listeners carry the payload object.
     */
    private void bindwithpayload(@NonNull RecyclerView.ViewHolder viewHolder, int pos, @NonNull List<Object> payloads){
        final InviteParentParams bean = (InviteParentParams) payloads.get(0);
        if (viewHolder instanceof DataViewHolder){
            // Makes the same sent-or-received decision as bind. Here the payload must carry a
            // sender with an email.
            if (bean.getFromConsumerId().getEmailId().equals(SmartClassApp.getInstance().getTeacher().getEmailId())){
                ((DataViewHolder) viewHolder).llButtons.setVisibility(View.GONE);
                ((DataViewHolder) viewHolder).rlStatus.setVisibility(View.VISIBLE);
                ((DataViewHolder) viewHolder).txtStatus.setText(bean.getStatus());
                // Unlike bind, the colour check here is case sensitive, so only "invited" in lower
                // case turns green.
                if (bean.getStatus().equals("invited")){
                    ((DataViewHolder) viewHolder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                }else {
                    ((DataViewHolder) viewHolder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                }
            }else{
                if (bean.getStatus().equals("declined")){
                    ((DataViewHolder) viewHolder).llButtons.setVisibility(View.GONE);
                    ((DataViewHolder) viewHolder).rlStatus.setVisibility(View.VISIBLE);
                    ((DataViewHolder) viewHolder).txtStatus.setText(bean.getStatus());
                    if (bean.getStatus().equals("invited")){
                        ((DataViewHolder) viewHolder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                    }else {
                        ((DataViewHolder) viewHolder).txtStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                    }
                }else{
                    ((DataViewHolder) viewHolder).llButtons.setVisibility(View.VISIBLE);
                    ((DataViewHolder) viewHolder).rlStatus.setVisibility(View.GONE);
                }
            }
        }
        if (bean.getCommType().equals("SINGLE")){
            if (bean.getInvitedConsumerIds() != null && !bean.getInvitedConsumerIds().isEmpty() && bean.getInvitedConsumerIds().size() > 0){
                ((DataViewHolder) viewHolder).txtEmail.setText(bean.getInvitedConsumerIds().get(0).getEmailId());
                ((DataViewHolder) viewHolder).txtName.setText(bean.getInvitedConsumerIds().get(0).getFirstName() + " " + bean.getInvitedConsumerIds().get(0).getLastName());
                ((DataViewHolder) viewHolder).myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getInvitedConsumerIds().get(0).getProfilePic()));
            }
        }else{
            // Unlike the full bind, an empty member list or group name leaves the previous text in
            // place, and the picture is not touched.
            if (bean.getInvitedConsumerIds() != null && bean.getInvitedConsumerIds().size() > 0){
                ((DataViewHolder) viewHolder).txtEmail.setText(bean.getInvitedConsumerIds().size() + " members");
            }
            if (bean.getGroupName() != null && !bean.getGroupName().isEmpty()){
                ((DataViewHolder) viewHolder).txtName.setText(bean.getGroupName());
            }
        }
        ((DataViewHolder) viewHolder).btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teacherInvitationListener != null) teacherInvitationListener.OnAccept(bean, viewHolder.getAdapterPosition());
            }
        });
        ((DataViewHolder) viewHolder).btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teacherInvitationListener != null) teacherInvitationListener.OnDecline(bean, viewHolder.getAdapterPosition());
            }
        });
    }

    public void setTeacherInvitationListener(TeacherInvitationListener teacherInvitationListener) {
        this.teacherInvitationListener = teacherInvitationListener;
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    /**
     * Replaces the whole list instead of appending to it: existing rows are dropped, then every
     * row is rebound. Passing null makes addAll throw after the list has already been cleared.
     */
    public void addItem(List<InviteParentParams> items){
        mItemList.clear();
        mItemList.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, and a missing id in the row layout
     * makes that bind throw.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_msg)
        TextView txtMsg;
        @BindView(R.id.show_status)
        TextView txtStatus;
        @BindView(R.id.rl_status)
        RelativeLayout rlStatus;
        @BindView(R.id.btn_confirm)
        TextView btnConfirm;
        @BindView(R.id.btn_cancel)
        TextView btnCancel;
        @BindView(R.id.llButtons)
        LinearLayout llButtons;
        DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so an item's id changes when earlier items are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is only reused for the same
        // position, and any views left over in a row come from that position.
        return position;
    }

    /**
     * Removes the item and animates its removal. pos must be within 0 to size-1, or remove throws.
     */
    public void removeItem(int pos){
        mItemList.remove(pos);
        notifyItemRemoved(pos);
        // Rebinds the rows from pos onward so that views tied to shifted positions update.
        // Removing index 2 of 5 leaves 4 items and passes start 2 with count 4.
        notifyItemRangeChanged(pos, mItemList.size());

    }


}
