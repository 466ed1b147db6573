/*
 * Lists invitation groups with one row per InviteParentParams. Each row shows the inviting
 * consumer's email, picture and name marked as admin. Below that it nests a list of the consumers
 * that inviter invited. Items arrive through addItem and are dropped by position through
 * removeItem, and getTotalMemberes reports the current count. Every bind builds a fresh nested
 * adapter for its row.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.homework.adapter.GroupInvitiesAdapter;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.InviteParentParams;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<InviteParentParams> beans = new ArrayList<>();
    private Context context;
    private String ownerEmail;
    /**
     * Holds only the adapter made by the most recent bind; earlier rows keep theirs through their
     * own RecyclerViews.
     */
    GroupInvitiesAdapter groupInvitiesAdapter;

    public GroupMembersAdapter(Context context, String ownerEmail) {
        this.context = context;
        this.ownerEmail = ownerEmail;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_members, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final InviteParentParams bean = beans.get(position);
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder)holder;
            // The remove control is hidden on every bound row.
            viewHolder.txt_remove_person.setVisibility(View.GONE);
            viewHolder.txtEmail.setText(bean.getFromConsumerId().getEmailId());
            // The stored picture path is appended to BASE_URL unchanged to form the image URI.
            viewHolder.myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getFromConsumerId().getProfilePic()));
            // The name reads first name, one space, last name, three spaces, then "(Admin)". For
            // example, "First Last   (Admin)".
            viewHolder.txtName.setText(bean.getFromConsumerId().getFirstName()+" "+bean.getFromConsumerId().getLastName()+"   (Admin)");
            // A new layout manager on each bind replaces whatever a recycled holder had before.
            viewHolder.rv_invites.setLayoutManager(new LinearLayoutManager(context));

            // The nested adapter is keyed by the inviter's email from this same item.
            groupInvitiesAdapter = new GroupInvitiesAdapter(context, bean.getFromConsumerId().getEmailId());

            viewHolder.rv_invites.setAdapter(groupInvitiesAdapter);
            // The consumers this item's inviter invited fill the nested list.
            groupInvitiesAdapter.addItem(bean.getInvitedConsumerIds());


        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<InviteParentParams> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // The position must be within 0 to size minus 1, or the list removal throws before any
        // notification.
        beans.remove(position);
        // notifyItemRemoved animates the removal. The range change then rebinds the rows that
        // moved up so they show their new positions.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, beans.size());
    }

    public int getTotalMemberes() {
        return beans.size();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_admin)
        TextView txtAdmin;

        @BindView(R.id.txt_remove_person)
        TextView txt_remove_person;
        View view;
        @BindView(R.id.rv_invites)
        RecyclerView rv_invites;


        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

}
