/*
 * Lists attachment file names in a RecyclerView, working in one of two modes fixed at
 * construction. In the default editable mode each row shows a cancel button that removes that file
 * from the adapter's own list. In server mode each name is underlined and coloured, the cancel
 * button is hidden, and tapping the name opens WebActivity for that file, closing an optional
 * dialog first. addItem replaces the whole list and clearAll empties it; both refresh every row.
 */
package ca.elvenix.smartclass.incidents.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class IncidentFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<FilesBean> selectedFiles;
    /**
     * When true, rows act as read-only links to server files; when false, rows can be removed.
     */
    private boolean showAttachmentFromServer = false;
    private boolean isShowOneline = false;
    /**
     * Only the three-argument constructor sets this; with the other constructors it stays null and
     * nothing is dismissed.
     */
    private AlertDialog alertDialog;

    public IncidentFilesAdapter(Context context) {
        this.context = context;
        selectedFiles = new ArrayList<>();
    }

    public IncidentFilesAdapter(Context context, boolean showAttachmentFromServer) {
        this.context = context;
        this.showAttachmentFromServer = showAttachmentFromServer;
        selectedFiles = new ArrayList<>();
    }
    public IncidentFilesAdapter(Context context, boolean showAttachmentFromServer, AlertDialog alertDialog) {
        this.context = context;
        this.showAttachmentFromServer = showAttachmentFromServer;
        this.alertDialog=alertDialog;
        selectedFiles = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_files, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        final FilesBean file = selectedFiles.get(position);
        if (holder instanceof DataViewHolder) {
            if (showAttachmentFromServer) {
                SpannableString content = new SpannableString(file.getFileName());
                // The underline spans from 0 to the full length, so the whole name is styled as a
                // link.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                ((DataViewHolder) holder).txtFileName.setText(content);
                ((DataViewHolder) holder).txtFileName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else {
                ((DataViewHolder) holder).txtFileName.setText(file.getFileName());
            }
            ((DataViewHolder) holder).btnCancel.setVisibility(showAttachmentFromServer ? View.GONE : View.VISIBLE);


            ((DataViewHolder) holder).btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time,
                    // because earlier removals shift later rows without rebinding them;
                    // NO_POSITION means the row is being removed or detached, so the click is
                    // ignored.
                    int removedPosition = holder.getAdapterPosition();
                    if (removedPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedFiles.remove(removedPosition);
                    notifyItemRemoved(removedPosition);
                    // This rebinds every row after the removed one. With 5 files, removing index 2
                    // leaves 4, so the rows at 2 and 3 (count 4 - 2 = 2) are refreshed.
                    notifyItemRangeChanged(removedPosition, selectedFiles.size() - removedPosition);
                }
            });
            ((DataViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In editable mode a tap on the name does nothing.
                    if (showAttachmentFromServer) {
                        if (alertDialog!=null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        // The URL is BASE_URL plus the file name, so the name must hold the path
                        // relative to the server base.
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + file.getFileName()));
                    }

                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return selectedFiles == null ? 0 : selectedFiles.size();
    }

    /**
     * Returns the live list, so edits made through it by callers trigger no change notifications.
     */
    public List<FilesBean> getItem() {
        return selectedFiles;
    }

    public void clearAll() {
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    public void addItem(List<FilesBean> list) {
        // The argument must not be the list returned by getItem: clearing first would empty it
        // before it is copied.
        selectedFiles.clear();
        selectedFiles.addAll(list);
        notifyDataSetChanged();
    }


    public void showOneLine(boolean showOneline) {
        this.isShowOneline = showOneline;
        notifyDataSetChanged();
    }


    /**
     * The fields are filled by ButterKnife.bind through the matching generated binding class.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.btn_cancel)
        ImageView btnCancel;

        public DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
