/*
 * Shows a list of FilesBean entries as rows, each with a file name and a cancel icon, in one of
 * two modes chosen by the constructor. In server mode each name is shown as an underlined link,
 * the cancel icon is hidden, and tapping a name opens the file in WebActivity. The dialog passed
 * in, if there is one, is closed first. In upload mode each name is plain text, and cancel removes
 * the row from the list. It then reports the removed file to the owning HomeWorkFragment, or to
 * the context if that is one of four activity types. Callers fill the list through addItem and
 * read it back through getItem.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.channel.class_chanel.AddClassChanelActivity;
import ca.elvenix.smartclass.events.class_events.create.CreateClassEventActivity;
import ca.elvenix.smartclass.homework.HomeWorkFragment;
import ca.elvenix.smartclass.homework.details.HomeWorkDetailsActivity;
import ca.elvenix.smartclass.parentcommunication.ParentTeacherCommActivity;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Rows are bound from this list. addItem fills it in place and cancel shrinks it; getItem
     * hands out this same list.
     */
    List<FilesBean> selectedFiles;
    /**
     * True only when set by the last two constructors. It hides the cancel icon and makes each
     * file name open the file.
     */
    private boolean showAttachmentFromServer = false;
    private boolean isShowOneline = false;
    /**
     * Set only by the fragment constructor. When set, it receives removed uploads ahead of any
     * check on the context.
     */
    private HomeWorkFragment homeWorkFragment;
    /**
     * The dialog hosting this list, if any. It is dismissed before an attachment opens.
     */
    private AlertDialog alertDialog;

    public FilesAdapter(Context context) {
        this.context = context;
        selectedFiles = new ArrayList<>();
    }

    public FilesAdapter(Context context, HomeWorkFragment homeWorkFragment) {
        this.context = context;
        this.homeWorkFragment = homeWorkFragment;
        selectedFiles = new ArrayList<>();
    }

    public FilesAdapter(Context context, boolean showAttachmentFromServer) {
        this.context = context;
        this.showAttachmentFromServer = showAttachmentFromServer;
        selectedFiles = new ArrayList<>();
    }

    public FilesAdapter(Context context, boolean showAttachmentFromServer, AlertDialog alertDialog) {
        this.context = context;
        this.showAttachmentFromServer = showAttachmentFromServer;
        this.alertDialog = alertDialog;

        selectedFiles = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_files, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        final FilesBean file = selectedFiles.get(position);

        if (holder instanceof DataViewHolder) {

            // A null name in server mode leaves the row's text and colour unchanged.
            if (showAttachmentFromServer) {
                if (file.getFileName() != null) {
                    SpannableString mSpannableString = new SpannableString(file.getFileName());
                    // The underline covers the whole name, from index 0 to its length.
                    mSpannableString.setSpan(new UnderlineSpan(), 0, mSpannableString.length(), 0);

                    ((DataViewHolder) holder).txtFileName.setText(mSpannableString);
                    ((DataViewHolder) holder).txtFileName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                }


            } else
                ((DataViewHolder) holder).txtFileName.setText(file.getFileName());

            ((DataViewHolder) holder).btnCancel.setVisibility(showAttachmentFromServer ? View.GONE : View.VISIBLE);
            ((DataViewHolder) holder).btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The item is removed before notifying, so the adapter position is read once
                    // here; a tap on a row already removed reports no position and is ignored.
                    final int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    selectedFiles.remove(adapterPosition);
                    // The owner is chosen in a fixed order: the fragment first, then the context
                    // checked against four activity types. Any other context gets no callback, but
                    // the row is still removed from the list.
                    if (FilesAdapter.this.homeWorkFragment != null) {
                        FilesAdapter.this.homeWorkFragment.removeUploadItem(file);
                    } else if (FilesAdapter.this.context instanceof AddClassChanelActivity) {
                        ((AddClassChanelActivity) FilesAdapter.this.context).removeUploadItem(file);
                    } else if (FilesAdapter.this.context instanceof ParentTeacherCommActivity) {
                        ((ParentTeacherCommActivity) FilesAdapter.this.context).removeUploadItem(file);
                    } else if (FilesAdapter.this.context instanceof HomeWorkDetailsActivity) {
                        ((HomeWorkDetailsActivity) FilesAdapter.this.context).removeUploadItem(file);
                    } else if (FilesAdapter.this.context instanceof CreateClassEventActivity) {

                        ((CreateClassEventActivity) FilesAdapter.this.context).removeUploadItem(file);
                    }

                    // Uses the position read before removal, since the holder reports no position
                    // once the removal is notified.
                    notifyItemRemoved(adapterPosition);
                    // Each listener captures its FilesBean at bind time. The rows from the removed
                    // position onward are rebound so that the file each listener captured stays in
                    // step with the row that now shows it.
                    notifyItemRangeChanged(adapterPosition, selectedFiles.size());

                }
            });
            ((DataViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In upload mode, tapping the name does nothing.
                    if (showAttachmentFromServer) {
                        if (alertDialog != null && alertDialog.isShowing())
                            alertDialog.dismiss();
                        // The address is AppApi.BASE_URL with the bean's file path appended. It is
                        // passed under the "url" extra.
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + file.getFilePath()));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty adapter.
        return selectedFiles == null ? 0 : selectedFiles.size();
    }

    /**
     * Returns the adapter's own list, so a caller's changes to it bypass the notify calls.
     */
    public List<FilesBean> getItem() {
        return selectedFiles;
    }

    /**
     * Replaces the whole content. The list is cleared before the new items are added, so an empty
     * child list leaves no rows, while a list of three files shows exactly those three.
     */
    public void addItem(List<FilesBean> child) {

        this.selectedFiles.clear();
        this.selectedFiles.addAll(child);
        notifyDataSetChanged();
    }

    public void showOneLine(boolean showOnlyOneLine) {
        isShowOneline = showOnlyOneLine;
        notifyDataSetChanged();
    }


    /**
     * ButterKnife.bind fills the two annotated fields from the row view. The fields are
     * package-visible so that the binding class can assign them.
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
