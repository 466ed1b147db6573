/*
 * Shows a one-on-one chat thread as a RecyclerView list, choosing one of four row layouts per
 * message. getItemViewType sorts each SaveP2PCommResult by whether the sender's email matches the
 * signed-in teacher and whether it is an attachment. onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills that holder by testing its class. mItemList
 * belongs to the adapter; addItem, addItemSend and clear change it and notify the RecyclerView,
 * while callers that change it through getItems or the public field must notify on their own.
 * Attachment rows get a fresh AttachmentAdapter in a nested list on every bind.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.SaveP2PCommResult;
import ca.elvenix.smartclass.web.WebActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OneOnOneChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held in display order, so position n in the RecyclerView is mItemList.get(n). Public and
     * also returned by getItems, so outside code shares this same list.
     */
    public List<SaveP2PCommResult> mItemList;
    /**
     * Reassigned on every attachment-row bind, so it refers only to the adapter of the most
     * recently bound attachment row.
     */
    private AttachmentAdapter adapter;


    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, so the
     * four values must stay distinct.
     */
    private static final int ITEM_ME = 0;
    private static final int ITEM_OTHER = 1;
    private static final int ITEM_ME_ATTACHMENT = 2;
    private static final int ITEM_OTHER_ATTACHMENT = 3;

    private Context context;
    private LayoutInflater mInflater;
    private SingleAttachmentAdapter attachmentAdapter;

    /**
     * context is kept for starting WebActivity on taps and for the nested attachment lists' layout
     * managers.
     */
    public OneOnOneChatAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mItemList = new ArrayList<>();
    }

    // Messages sent by the signed-in teacher use the "me" layouts
    @Override
    public int getItemViewType(int position) {
        // A message with no sender counts as someone else's. Example: if the sender email equals
        // the teacher's and isAttachment() is true, the result is ITEM_ME_ATTACHMENT (2); the same
        // sender without an attachment gives ITEM_ME (0). The teacher in SmartClassApp must be set
        // before rows are laid out.
        if (mItemList.get(position).getFromConsumerId() != null &&
                mItemList.get(position).getFromConsumerId().getEmailId().equals(SmartClassApp.getInstance().getTeacher().getEmailId())) {
            if (mItemList.get(position).isAttachment()) {
                return ITEM_ME_ATTACHMENT;
            } else {
                return ITEM_ME;
            }
        } else {
            if (mItemList.get(position).isAttachment()) {
                return ITEM_OTHER_ATTACHMENT;
            } else {
                return ITEM_OTHER;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Text rows use mInflater, while attachment rows build a new inflater from context. Both
        // inflate with attachToRoot false because RecyclerView attaches the view itself.
        if (viewType == ITEM_ME) {
            return new MyViewHolder(mInflater.inflate(R.layout.communicate_thread_list_item, parent, false));
        } else if (viewType == ITEM_OTHER) {
            return new OtherViewHolder(mInflater.inflate(R.layout.communicate_thread_list_item_other, parent, false));
        } else if (viewType == ITEM_ME_ATTACHMENT) {
            return new SentAttachmentViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.chat_item_sent_attachment_tt, parent, false));
        } else if (viewType == ITEM_OTHER_ATTACHMENT) {
            return new ReceiveAttachmentViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.chat_item_rcv_attachment_tt, parent, false));
        } else {
            return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the holder's class, which onCreateViewHolder picked from
        // getItemViewType for this position, so holder type and message kind match.
        SaveP2PCommResult entity = mItemList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.txtTitle.setText(entity.getMessage());
            // Clearing compound drawables removes anything a recycled row view may still show from
            // an earlier bind.
            myHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (entity != null && entity.getCreatedOn() != null) {
                // Only the text before the first space is kept, so a timestamp with a time part is
                // cut to its date. That date is then parsed with yyyy-MM-d and written out as dd
                // MMM yyyy.
                String createdDay = entity.getCreatedOn().split(" ")[0];
                String date = DateFunction.ConvertDate(createdDay, "yyyy-MM-d", "dd MMM yyyy");
                myHolder.txtShowDate.setText(date);
            }
            myHolder.myImageView.setVisibility(View.VISIBLE);

            // Sent rows always show the teacher's own picture, whose URL is the server base URL
            // followed by the stored path.
            String profilePicUrl = AppApi.BASE_URL + SmartClassApp.getInstance().getTeacher().getProfilePic();
            myHolder.myImageView.setImageURI(Uri.parse(profilePicUrl));

            // A new listener is set on each bind, replacing the one a recycled view held. It
            // captures entity, so a tap acts on the message of the current bind. It opens
            // WebActivity at the base URL plus getFiles(), and does so only for attachment
            // messages.
            myHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.isAttachment()) {
                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("url", AppApi.BASE_URL + entity.getFiles()));
                    }
                }
            });
        } else if (holder instanceof OtherViewHolder) {
            OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
            otherViewHolder.txtTitle.setText(entity.getMessage());
            otherViewHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (entity != null && entity.getCreatedOn() != null) {
                String createdDay = entity.getCreatedOn().split(" ")[0];
                String date = DateFunction.ConvertDate(createdDay, "yyyy-MM-d", "dd MMM yyyy");
                otherViewHolder.txtShowDate.setText(date);
            }
            otherViewHolder.myImageView.setVisibility(View.VISIBLE);
            // With no sender picture the image is set to null, so a recycled row does not keep the
            // previous sender's avatar.
            if (entity != null && entity.getFromConsumerId() != null && entity.getFromConsumerId().getProfilePic() != null) {
                String profilePicUrl = AppApi.BASE_URL + entity.getFromConsumerId().getProfilePic();
                otherViewHolder.myImageView.setImageURI(Uri.parse(profilePicUrl));
            } else {
                otherViewHolder.myImageView.setImageURI((Uri) null);
            }
            // The name is written only when both the first and the last name are present.
            if (entity != null && entity.getFromConsumerId() != null && entity.getFromConsumerId().getFirstName()!=null && entity.getFromConsumerId().getLastName()!=null ) {
                otherViewHolder.txtFrom.setText(entity.getFromConsumerId().getFirstName() + "  "+ entity.getFromConsumerId().getLastName());
            }
            // Same attachment-tap handling as in the sent-text row.
            otherViewHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.isAttachment()) {
                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("url", AppApi.BASE_URL + entity.getFiles()));
                    }
                }
            });

        } else if (holder instanceof SentAttachmentViewHolder) {


            // Without a file list the row is still bound, with an empty file list.
            if (entity.isAttachment()) {

                // An empty or missing message hides the text view with GONE, so it takes no space
                // in the row.
                if (entity != null && entity.getMessage() != null && !entity.getMessage().isEmpty()) {
                    ((SentAttachmentViewHolder) holder).messageTextView.setText(entity.getMessage());
                    ((SentAttachmentViewHolder) holder).messageTextView.setVisibility(View.VISIBLE);
                } else {
                    ((SentAttachmentViewHolder) holder).messageTextView.setVisibility(View.GONE);
                }

                // A new AttachmentAdapter is attached on each bind, so a recycled row never shows
                // files from the message it held before. getFiles() is passed whole to addItem.
                adapter = new AttachmentAdapter(context);
                ((SentAttachmentViewHolder) holder).recyclerview.setAdapter(adapter);
                if (entity.getFiles() != null && !entity.getFiles().isEmpty()) {
                    adapter.addItem(entity.getFiles());
                }

                if (entity != null && entity.getCreatedOn() != null) {
                    // Unlike the text rows, this parses the whole createdOn string, using the
                    // pattern yyyy-MM-dd.
                    String date = DateFunction.ConvertDate(entity.getCreatedOn(), "yyyy-MM-dd", "dd MMM yyyy");
                    ((SentAttachmentViewHolder) holder).timestampTextView.setText(date);
                }
            }

            ((SentAttachmentViewHolder) holder).myImageView.setVisibility(View.VISIBLE);
            // The picture is set only when the teacher has one; otherwise the view keeps whatever
            // image it already shows.
            if (SmartClassApp.getInstance().getTeacher().getProfilePic() != null) {
                String profilePicUrl = AppApi.BASE_URL + SmartClassApp.getInstance().getTeacher().getProfilePic();
                ((SentAttachmentViewHolder) holder).myImageView.setImageURI(Uri.parse(profilePicUrl));
            }

        } else if (holder instanceof ReceiveAttachmentViewHolder) {


            // Message, file list, timestamp and sender name are filled only for attachment
            // messages, while the avatar below is set for every row in this branch.
            if (entity.isAttachment()) {

                if (entity.getMessage() != null && !entity.getMessage().isEmpty()) {
                    ((ReceiveAttachmentViewHolder) holder).messageTextView.setText(entity.getMessage());
                    ((ReceiveAttachmentViewHolder) holder).messageTextView.setVisibility(View.VISIBLE);
                } else {
                    ((ReceiveAttachmentViewHolder) holder).messageTextView.setVisibility(View.GONE);
                }

                adapter = new AttachmentAdapter(context);
                ((ReceiveAttachmentViewHolder) holder).recyclerview.setAdapter(adapter);
                if (entity.getFiles() != null && !entity.getFiles().isEmpty()) {
                    adapter.addItem(entity.getFiles());
                }


                if (entity != null && entity.getCreatedOn() != null) {
                    String date = DateFunction.ConvertDate(entity.getCreatedOn(), "yyyy-MM-dd", "dd MMM yyyy");
                    ((ReceiveAttachmentViewHolder) holder).timestampTextView.setText(date);
                }

                // Here the first and last names are joined with a single space.
                if (entity != null && entity.getFromConsumerId() != null && entity.getFromConsumerId().getFirstName()!=null && entity.getFromConsumerId().getLastName()!=null ) {
                    ((ReceiveAttachmentViewHolder) holder).txtFrom.setText(entity.getFromConsumerId().getFirstName() + " "+ entity.getFromConsumerId().getLastName());
                }

            }

            ((ReceiveAttachmentViewHolder) holder).myImageViews.setVisibility(View.VISIBLE);

            // A null picture path clears the image, so a reused row does not show the earlier
            // sender's avatar.
            if (entity != null && entity.getFromConsumerId() != null && entity.getFromConsumerId().getProfilePic() != null) {
                String profilePicUrl = AppApi.BASE_URL + entity.getFromConsumerId().getProfilePic();
                ((ReceiveAttachmentViewHolder) holder).myImageViews.setImageURI(Uri.parse(profilePicUrl));
            } else {
                ((ReceiveAttachmentViewHolder) holder).myImageViews.setImageURI((Uri) null);
            }


        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return mItemList == null ? 0 : mItemList.size();
    }


    /**
     * Appends the whole batch after the existing messages and redraws every row. Passing null
     * makes addAll throw.
     */
    public void addItem(List<SaveP2PCommResult> list) {
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, so references obtained from getItems see it empty too.
     */
    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends one message and notifies only that slot. With four messages already in the list, the
     * new one lands at index 4, which is size minus one after the add.
     */
    public void addItemSend(SaveP2PCommResult entity) {
        mItemList.add(entity);
        notifyItemInserted(mItemList.size() - 1);
    }


    /**
     * Returns the live list, not a copy; changes made through it do not notify the RecyclerView.
     */
    public List<SaveP2PCommResult> getItems() {
        return mItemList;
    }


    class OtherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        @BindView(R.id.message_text_view)
        TextView txtTitle;
        @BindView(R.id.txtFrom)
        TextView txtFrom;
        @BindView(R.id.timestamp_text_view)
        TextView txtShowDate;
        @BindView(R.id.bubble)
        CardView bubble;
        View view;

        OtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    /**
     * Holder for the teacher's own text rows. It has the same views as OtherViewHolder except
     * txtFrom.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        @BindView(R.id.message_text_view)
        TextView txtTitle;
        @BindView(R.id.timestamp_text_view)
        TextView txtShowDate;
        @BindView(R.id.bubble)
        CardView bubble;
        View view;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }


    class ReceiveAttachmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.txtFrom)
        TextView txtFrom;
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageViews;
        View view;

        ReceiveAttachmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
            // The layout manager is set here, after binding, because recyclerview is null until
            // ButterKnife.bind runs. Nested scrolling is turned off so the file list does not take
            // part in nested scrolling with the outer chat list.
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setNestedScrollingEnabled(false);
        }
    }


    class SentAttachmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        @BindView(R.id.message_text_view)
        TextView messageTextView;

        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;

        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        View view;

        SentAttachmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
            // Same setup as in the received-attachment holder: a linear layout for the files, with
            // nested scrolling off.
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setNestedScrollingEnabled(false);
        }
    }

}
