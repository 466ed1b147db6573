/*
 * Shows a chat thread as a list with four kinds of row, split by who sent a message and whether it
 * carries files. getItemViewType compares each message's sender with the signed-in teacher's staff
 * id, and onCreateViewHolder inflates the matching layout. onBindViewHolder then fills in the
 * message text, the date and, for attachment rows, a nested AttachmentAdapter holding the
 * message's files. Messages are only appended, either in bulk through addItem or one at a time
 * through addSingleItem.
 */
package ca.elvenix.smartclass.chat.adapter;

import android.content.Context;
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
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.ThreadCommunicationModel;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ThreadCommunicationModel.ResultBean> beans;
    /**
     * The four view type codes. getItemViewType returns one of them, and onCreateViewHolder
     * switches on the same values to pick a layout.
     */
    private static final int ITEM_SENT = 0;
    private static final int ITEM_RECEIVE = 1;
    private static final int ITEM_SENT_ATTACHMENT = 2;
    private static final int ITEM_RECEIVE_ATTACHMENT = 3;
    /**
     * Replaced on every attachment-row bind, so it refers only to the adapter of the attachment
     * row bound most recently.
     */
    AttachmentAdapter attachmentAdapter;

    public ChatAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // A message counts as sent only when its sender is non-null and equals the teacher's staff
        // id; a null sender or any other id counts as received. For example, a sender equal to the
        // staff id with isAttachment true gives ITEM_SENT_ATTACHMENT (2). The same sender without
        // an attachment gives ITEM_SENT (0).
        if (beans.get(position).getFrom() != null && beans.get(position).getFrom().equals(SmartClassApp.getInstance().getTeacher().getStaffId())) {
            if (beans.get(position).isAttachment()) {
                return ITEM_SENT_ATTACHMENT;
            } else {
                return ITEM_SENT;
            }
        } else {
            if (beans.get(position).isAttachment()) {
                return ITEM_RECEIVE_ATTACHMENT;
            } else {
                return ITEM_RECEIVE;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_SENT:
                return new SentMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_sent, parent, false));
            case ITEM_RECEIVE:
                return new ReceiveMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_rcv, parent, false));
            case ITEM_SENT_ATTACHMENT:
                return new SentAttachmentViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_sent_attachment, parent, false));
            case ITEM_RECEIVE_ATTACHMENT:
                return new ReceiveAttachmentViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_rcv_attachment, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ThreadCommunicationModel.ResultBean bean = beans.get(position);

        if (holder instanceof SentMessageViewHolder) {
            ((SentMessageViewHolder) holder).messageTextView.setText(bean.getMessage());
            // Rewrites the stored date from year-month-day order into day, short month name and
            // year.
            String text = DateFunction.ConvertDate(bean.getCreatedDate(), "yyyy-MM-dd", "dd MMM yyyy");
            ((SentMessageViewHolder) holder).timestampTextView.setText(text);
        } else if (holder instanceof ReceiveMessageViewHolder) {
            ((ReceiveMessageViewHolder) holder).messageTextView.setText(bean.getMessage());
            // Received rows clear the timestamp when the date is null or empty, so a recycled
            // holder does not keep an earlier row's date.
            if (bean.getCreatedDate() != null && !bean.getCreatedDate().isEmpty()) {
                String text = DateFunction.ConvertDate(bean.getCreatedDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((ReceiveMessageViewHolder) holder).timestampTextView.setText(text);
            } else {
                ((ReceiveMessageViewHolder) holder).timestampTextView.setText("");
            }
        } else if (holder instanceof SentAttachmentViewHolder) {
            // Rows without a file list show an empty file list.
            if (bean.isAttachment()) {
                // Only a non-null empty message hides the text. A null message goes to the else
                // branch and is set as the text.
                if (bean.getMessage() != null && bean.getMessage().isEmpty()) {
                    ((SentAttachmentViewHolder) holder).messageTextView.setVisibility(View.GONE);
                } else {
                    // a recycled holder may still have the text hidden
                    ((SentAttachmentViewHolder) holder).messageTextView.setVisibility(View.VISIBLE);
                    ((SentAttachmentViewHolder) holder).messageTextView.setText(bean.getMessage());
                }
                // Each bind creates a fresh nested adapter, so a recycled holder shows only this
                // message's files and does not add them to the previous row's files.
                attachmentAdapter = new AttachmentAdapter(context);
                ((SentAttachmentViewHolder) holder).recyclerview.setAdapter(attachmentAdapter);
                // A null file list leaves the new adapter empty.
                if (bean.getFiles() != null) {
                    attachmentAdapter.addItem(bean.getFiles());
                }
                String text = DateFunction.ConvertDate(bean.getCreatedDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((SentAttachmentViewHolder) holder).timestampTextView.setText(text);
            }
        } else if (holder instanceof ReceiveAttachmentViewHolder) {
            // The received-attachment holder has no message text view, so only the files and the
            // date are shown.
            if (bean.isAttachment()) {
                attachmentAdapter = new AttachmentAdapter(context);
                ((ReceiveAttachmentViewHolder) holder).recyclerview.setAdapter(attachmentAdapter);
                if (bean.getFiles() != null) {
                    attachmentAdapter.addItem(bean.getFiles());
                }
                String text = DateFunction.ConvertDate(bean.getCreatedDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((ReceiveAttachmentViewHolder) holder).timestampTextView.setText(text);
            }
        }

    }

    /**
     * Appends all the messages and redraws every row.
     */
    public void addItem(List<ThreadCommunicationModel.ResultBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Notifies only the appended position. With five messages, the new one lands at index 5, which
     * is the size minus one after the add.
     */
    public void addSingleItem(ThreadCommunicationModel.ResultBean bean) {
        beans.add(bean);
        notifyItemInserted(beans.size() - 1);
    }

    /**
     * Each holder fills its annotated fields from the row view when it is built, and view keeps
     * the row's root.
     */
    class SentMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        View view;

        SentMessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
        }
    }

    class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        View view;

        ReceiveMessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
        }
    }

    class ReceiveAttachmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        View view;

        ReceiveAttachmentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
            // A vertical list with nested scrolling turned off, so scrolling moves the outer chat
            // list and not the inner file list.
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setNestedScrollingEnabled(false);
        }
    }

    class SentAttachmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        View view;

        SentAttachmentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
            // Same setup as the received-attachment holder, so both kinds of attachment row lay
            // out and scroll their file lists the same way.
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setNestedScrollingEnabled(false);
        }
    }

}
