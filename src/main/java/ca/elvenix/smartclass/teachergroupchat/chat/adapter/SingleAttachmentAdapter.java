/*
 * Shows a list of file attachments in a RecyclerView as clickable names, using one layout, sent or
 * received, for every row at once. Callers append files with addItem, which also sets that layout
 * choice and refreshes all rows. getItemViewType returns the chosen type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills in the label. Tapping a label opens
 * WebActivity with a "url" extra built from AppApi.BASE_URL. Each holder binds its single TextView
 * through ButterKnife when it is built.
 */
package ca.elvenix.smartclass.teachergroupchat.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class SingleAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes are returned by getItemViewType and compared in onCreateViewHolder, so
     * the two values must stay different.
     */
    private static final int SEND = 0;
    private static final int RCV = + 1;
    /**
     * This flag is shared by every row and is not stored per item: the most recent addItem call
     * decides the layout for the whole list, including rows added earlier.
     */
    boolean  isSend= false;
    Context context;

    List<FilesBean> beans;

    @Override
    public int getItemViewType(int position)
    {
        if(isSend)
            return SEND;
        else
            return RCV;
    }

    public SingleAttachmentAdapter(Context context) {
        this.context = context;
        // The list starts empty, so getItemCount returns 0 and addItem can append before any data
        // has arrived.
        beans= new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SEND) {

            return new ItemViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.raw_attachment, parent, false));
        } else
        {
            return new ItemRCVViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_attachment_rcv,
                parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final FilesBean bean = beans.get(position);

        if (holder instanceof  ItemViewHolder)
        {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Only the part after the last slash is shown, so "files/2/notes.pdf" becomes
            // "notes.pdf". A path with no slash makes lastIndexOf return -1, and substring(0) then
            // shows the whole path.
            itemViewHolder.messageTextView.setText(bean.getFilePath().substring(bean.getFilePath().lastIndexOf("/")+1));
            itemViewHolder.messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL+bean+""));
                }
            });
        } else if (holder instanceof  ItemRCVViewHolder)
        {
            ItemRCVViewHolder rcvViewHolder = (ItemRCVViewHolder) holder;
            // Received rows show the bean's file name as given, instead of trimming a path.
            rcvViewHolder.messageTextView.setText(bean.getFileName());
            rcvViewHolder.messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL+bean+""));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<FilesBean> list, boolean isSend) {
        // New items are appended, not swapped in, so repeated calls keep adding to the list.
        beans.addAll(list);
        this.isSend = isSend;
        // A full refresh is needed because a change to isSend can switch the layout of rows that
        // already exist, not just add new ones.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id. Because addItem only appends, a row that already exists
        // keeps its id when more are added.
        return position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_text_view)
        TextView messageTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    class ItemRCVViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_text_view)
        TextView messageTextView;

        public ItemRCVViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

}
