/*
 * Shows the files attached to one message, one text row per file, and opens a file in WebActivity
 * when its row is tapped. Items are only appended through addItem, which redraws the whole list.
 * Each row shows the last segment of the file path. Its click builds a URL from AppApi.BASE_URL
 * plus that path.
 */
package ca.elvenix.smartclass.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

    List<FilesBean> beans;
    Context context;
    public static final String FILENAME = "Filename";

    public AttachmentAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one position is only reused for
        // that same position.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FilesBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // Shows the text after the last slash: for "docs/a/notes.pdf" the last slash is at
            // index 6, so substring(7) gives "notes.pdf". A path with no slash gives -1 + 1 = 0,
            // which is the whole path. A null or empty path leaves the text unchanged.
            if (bean.getFilePath() != null && !bean.getFilePath().isEmpty()) {
                ((ItemViewHolder) holder).messageTextView.setText(
                        bean.getFilePath().substring(bean.getFilePath().lastIndexOf("/") + 1)
                );
            }

            ((ItemViewHolder) holder).messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file path is appended to the base URL as it is, and the file name is
                    // passed under the FILENAME key.
                    context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + bean.getFilePath()).putExtra(FILENAME, bean.getFileName()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends the files and redraws every row. An empty list changes nothing but still triggers a
     * full refresh.
     */
    public void addItem(List<FilesBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_text_view)
        TextView messageTextView;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
