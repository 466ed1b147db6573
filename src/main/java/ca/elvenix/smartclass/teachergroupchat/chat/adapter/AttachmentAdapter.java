/*
 * Shows file attachments as tappable text rows. Callers append FilesBean items with addItem, which
 * redraws the whole list. Tapping a bound row opens WebActivity with the server base URL joined to
 * the file's path, plus the file's name. The list starts empty and only grows, because no shown
 * method removes entries.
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

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Extra key for the file name sent to WebActivity, next to the "url" extra that carries the
     * address.
     */
    public static final String FILENAME = "Filename";
    Context context;
    List<FilesBean> beans;
    List<FilesBean> selectedFiles;


    public AttachmentAdapter(Context context) {
        this.context=context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FilesBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // A row whose file name is null or empty gets no text set here.
            if (bean.getFileName() != null && !bean.getFileName().isEmpty()) {
                ((ItemViewHolder) holder).messageTextView.setText(bean.getFileName());
            }
            ((ItemViewHolder) holder).messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The path is appended to BASE_URL exactly as stored, so any separating
                        // slash must already be at the end of one or the start of the other.
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + bean.getFilePath()).putExtra(FILENAME, bean.getFileName()));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // beans is assigned in the constructor, so the count is simply the list size and 0 before
        // any addItem call.
        return beans == null?0:beans.size();
    }

    public void addItem(List<FilesBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts for a file whenever earlier entries change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView reuses a holder only for the
        // same position.
        return position;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_text_view)
        TextView messageTextView;

        public ItemViewHolder(View view) {
            super(view);
            // Fills messageTextView from the row view through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }

}
