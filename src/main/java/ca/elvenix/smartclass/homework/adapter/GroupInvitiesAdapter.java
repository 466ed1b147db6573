/*
 * Lists group participants with a picture, email and full name. The action label depends on
 * whether the signed-in teacher from SmartClassApp owns the group, which is decided by comparing
 * emails with ownerEmail. The owner sees "remove" on every row; anyone else sees "exit" only on
 * their own row. Tapping the label hands the participant and its position to
 * GroupDetailsActivity.ShowRemoveDialog, and removeItem drops a row by position.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import ca.elvenix.smartclass.teachergroupchat.chat.GroupDetailsActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GroupInvitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This email is compared with the signed-in teacher's email. When it is null, nobody is
     * treated as the owner.
     */
    private String ownerEmail;
    /**
     * This list starts empty and never becomes null. It grows through addItem and shrinks through
     * removeItem.
     */
    private ArrayList<ParticipantBean> beans = new ArrayList<>();

    public GroupInvitiesAdapter(Context context, String ownerEmail) {
        this.context = context;
        this.ownerEmail = ownerEmail;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_members, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ParticipantBean bean = beans.get(position);

        if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).rv_invites.setVisibility(View.GONE);
            ((DataViewHolder) holder).txtEmail.setText(bean.getEmailId());
            ((DataViewHolder) holder).myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getProfilePic()));
            ((DataViewHolder) holder).txtName.setText(bean.getFirstName() + " " + bean.getLastName());

            // The owner sees the "remove" text and everyone else sees "exit". Visibility is
            // decided separately below.
            if (ownerEmail != null && ownerEmail.equals(SmartClassApp.getInstance().getTeacher().getEmailId())) {
                ((DataViewHolder) holder).txt_remove_person.setText(R.string.remove);
            } else
                ((DataViewHolder) holder).txt_remove_person.setText(R.string.exit);

            // Because && binds tighter than ||, the label shows when the teacher is the owner, or
            // when this row is the teacher's own. A non-owner therefore sees "exit" on just one
            // row.
            if (ownerEmail != null && ownerEmail.equals(SmartClassApp.getInstance().getTeacher().getEmailId()) || bean.getEmailId().equals(SmartClassApp.getInstance().getTeacher().getEmailId()))
                ((DataViewHolder) holder).txt_remove_person.setVisibility(View.VISIBLE);
            else
                ((DataViewHolder) holder).txt_remove_person.setVisibility(View.GONE);


            ((DataViewHolder) holder).txt_remove_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visibility test is repeated at tap time. The context is cast to
                    // GroupDetailsActivity, so the adapter must be hosted by that activity, and
                    // the position is read when the tap happens.
                    if (bean.getEmailId().equals(SmartClassApp.getInstance().getTeacher().getEmailId()) || (ownerEmail != null && ownerEmail.equals(SmartClassApp.getInstance().getTeacher().getEmailId()))) {
                        ((GroupDetailsActivity) context).ShowRemoveDialog(bean, holder.getAdapterPosition());
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends to the current rows without clearing them, so adding the same participants twice
     * shows them twice.
     */
    public void addItem(List<ParticipantBean> child) {

        this.beans.addAll(child);
        notifyDataSetChanged();
    }

    /**
     * The position must be a valid index into the list. Rows from the removed position onward are
     * rebound so that each tap handler's captured participant matches its row.
     */
    public void removeItem(int adapterPosition) {

        beans.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, beans.size());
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
        @BindView(R.id.rv_invites)
        RecyclerView rv_invites;
        /**
         * Keeps the row's root view alongside the bound children.
         */
        View view;

        public DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }

    /**
     * Equals getItemCount, because the list is never null.
     */
    public int getTotalMemberes() {
        return beans.size();
    }
}
