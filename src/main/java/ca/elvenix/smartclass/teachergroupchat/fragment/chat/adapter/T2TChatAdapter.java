/*
 * Shows chat threads as selectable rows, each either a single conversation or a group, and reports
 * a tapped thread to whichever of two screens created the adapter. addItem or updateList replaces
 * the whole list. onBindViewHolder reads it to fill the name, the email or member count, the
 * unread counter and the avatar. One selectedPosition index drives the highlight: clicks set it,
 * removeItem and updateList shift or reset it, and -1 means no row is highlighted.
 */
package ca.elvenix.smartclass.teachergroupchat.fragment.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.InviteParentParams;
import ca.elvenix.smartclass.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.smartclass.viewmessage.ViewSingleMessageFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class T2TChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list in both constructors, but updateList can later swap in the caller's
     * own list object.
     */
    private List<InviteParentParams> results = null;
    private Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until another
     * is chosen; -1 means none.
     */
    int selectedPosition = 0;
    /**
     * Only one of these two listeners is set, depending on which constructor ran. The click
     * handler uses the chat fragment when it is present and otherwise the message fragment.
     */
    private T2TChatFragmentInfo t2TChatFragmentInfo;
    private ViewSingleMessageFragment viewSingleMessageFragment;
    private LayoutInflater mInflater;

    public T2TChatAdapter(Context context, T2TChatFragmentInfo t2TChatFragmentInfo) {
        this.context = context;
        this.t2TChatFragmentInfo = t2TChatFragmentInfo;
        this.results = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
    }

    public T2TChatAdapter(Context context, ViewSingleMessageFragment viewSingleMessageFragment) {
        this.context = context;
        this.viewSingleMessageFragment = viewSingleMessageFragment;
        this.results = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new DataViewHolder(mInflater.
                inflate(R.layout.raw_p2p_chat, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InviteParentParams bean = results.get(position);
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;

            // The unread badge is hidden at zero. For example, a counter of 3 shows "3", while 0
            // hides the view.
            holder.counter.setVisibility(bean.getCounter() == 0 ? View.GONE : View.VISIBLE);
            holder.counter.setText(String.valueOf(bean.getCounter()));
            // The highlighted row gets the primary background with white text; other rows get the
            // normal background with a blue name and black email. Both branches set all three
            // values, so a reused holder never keeps the other look.
            if (selectedPosition == position) {
                holder.rl_item_background.setBackgroundResource(R.drawable.color_primary_item);
                holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
                holder.txtEmail.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.rl_item_background.setBackgroundResource(R.drawable.item_back);
                holder.txtName.setTextColor(Color.parseColor("#227FC2"));
                holder.txtEmail.setTextColor(Color.parseColor("#000000"));
            }

            // getCommType must be non-null here. Any value other than SINGLE is shown as a group.
            if (bean.getCommType().equals("SINGLE")) {
                // When the invited list is null or empty, the name, email and image are not
                // touched and keep whatever the views held before.
                if (bean.getInvitedConsumerIds() != null && !bean.getInvitedConsumerIds().isEmpty() && bean.getInvitedConsumerIds().size() > 0) {
                    holder.txtEmail.setText(bean.getInvitedConsumerIds().get(0).getEmailId());
                    holder.txtName.setText(bean.getInvitedConsumerIds().get(0).getFirstName() + " " + bean.getInvitedConsumerIds().get(0).getLastName());
                    if (bean != null && bean.getInvitedConsumerIds().get(0).getProfilePic() != null) {
                        // The first invited person's picture path is appended to the server base
                        // URL and fetched with the current AuthToken header. Without a path, the
                        // local placeholder image is shown.
                        String url = AppApi.BASE_URL + bean.getInvitedConsumerIds().get(0).getProfilePic();

                        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                                .build());
                        Glide.with(context).load(glideUrl).into(holder.myImageView);
                    } else {
                        Glide.with(context).load(R.drawable.no_image).into(holder.myImageView);
                    }
                }
            } else {
                if (bean.getInvitedConsumerIds() != null && bean.getInvitedConsumerIds().size() > 0) {
                    // The member count adds one to the invited people, so three invited ids give
                    // "4 members".
                    holder.txtEmail.setText((bean.getInvitedConsumerIds().size() + 1) + " members");
                } else {
                    holder.txtEmail.setText("");
                }
                // A null or empty group name leaves the name view unchanged.
                if (bean.getGroupName() != null && !bean.getGroupName().isEmpty()) {
                    holder.txtName.setText(bean.getGroupName());
                }
                // Same authenticated image load as for a single chat, using the group image path;
                // a null or empty path falls back to the placeholder.
                if (bean != null && bean.getGroupImage() != null && !bean.getGroupImage().isEmpty()) {
                    String url = AppApi.BASE_URL + bean.getGroupImage();
                    GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                            .build());
                    Glide.with(context).load(glideUrl).into(holder.myImageView);
                } else {
                    Glide.with(context).load(R.drawable.no_image).into(holder.myImageView);
                }
            }
            // On a tap, the new selection comes from the holder's current adapter position rather
            // than the captured position. The full refresh then rebinds both the old and the new
            // highlighted rows.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean != null) {
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));   //Selected color
                        selectedPosition = viewHolder.getAdapterPosition();
                        notifyDataSetChanged();
                        if (t2TChatFragmentInfo != null) t2TChatFragmentInfo.onGroupSelected(bean);
                        else viewSingleMessageFragment.onGroupSelected(bean);
                    }

                }

            });
        }


    }

    @Override
    public int getItemCount() {
        // Null-safe, since updateList stores whatever list it is given.
        return results == null ? 0 : results.size();
    }

    /**
     * Clears the adapter's current list and adds the given items into it. selectedPosition is kept
     * as a bare index, so afterwards it may point at a different thread or past the end.
     */
    public void addItem(List<InviteParentParams> items) {
        results.clear();
        this.results.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Keeps the highlight on the same thread. A removal before the selection shifts it down by
     * one, and removing the selected row sets it to -1. For example, with row 4 selected, removing
     * row 2 leaves row 3 selected.
     */
    public void removeItem(int position) {
        results.remove(position);
        if (position < selectedPosition) selectedPosition--;
        else if (position == selectedPosition) selectedPosition = -1;
        notifyItemRemoved(position);
        // Rebinds the rows from the removed index onward so that their positions and highlight
        // state match the shortened list.
        notifyItemRangeChanged(position, results.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for that same
     * position. onCreateViewHolder ignores the type and always inflates the one row layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void updateList(List<InviteParentParams> results) {
        // The highlight follows the selected thread into the new list, or is dropped.
        InviteParentParams selected = selectedPosition >= 0 && selectedPosition < this.results.size() ? this.results.get(selectedPosition) : null;
        // Stores the given list itself, not a copy. For example, if B is highlighted at index 1 of
        // [A, B, C] and the new list is [B, C], selectedPosition becomes 0. If indexOf does not
        // find B, it becomes -1.
        this.results = results;
        selectedPosition = selected == null ? -1 : results.indexOf(selected);
        notifyDataSetChanged();
    }

    /**
     * Row views are bound by ButterKnife in the constructor. mView is the whole row and receives
     * the click listener.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        CircularImageView myImageView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.counter)
        TextView counter;
        @BindView(R.id.card_grade)
        CardView card_grade;
        @BindView(R.id.rl_item_background)
        RelativeLayout rl_item_background;

        View mView;

        DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mView = itemView;

        }

    }

}
