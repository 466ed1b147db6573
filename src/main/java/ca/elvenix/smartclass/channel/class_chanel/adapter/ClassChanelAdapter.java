/*
 * Feeds a class-channel list in which each EventNotificationBean becomes a month header row or a
 * notification row, chosen by the bean's own type. addItem replaces the whole list and clearAll
 * empties it. Each bind reads message, date, seen count and files from the bean, and sets handlers
 * that open other screens, toggle expansion or ask the fragment to edit. Expansion state lives on
 * the beans, and toggling one row collapses all others and rebinds every row. Each data holder
 * created is kept so that a file-status broadcast can update the download state shown by each
 * row's nested files adapter.
 */
package ca.elvenix.smartclass.channel.class_chanel.adapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.channel.class_chanel.ClassChannelFragment;
import ca.elvenix.smartclass.channel.class_chanel.read.ReadClassChannelNotificationActivity;
import ca.elvenix.smartclass.channel.details.ClassChannelDetailsActivity;
import ca.elvenix.smartclass.homework.adapter.NewFilesAdapter;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.Utilities.handlers.ListReceiverHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClassChanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<EventNotificationBean> list;
    Context context;
    /**
     * Compared with bean.getType(): 1 marks a header row, and any other value marks a data row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private NewFilesAdapter filesAdapter;
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private ClassChannelFragment fragment;
    /**
     * The file receiver walks this list to reach each row's nested files adapter.
     */
    private final List<DataViewHolder> dataHolders = new ArrayList<>();

    /**
     * Starts with an empty list, so rows appear only after addItem.
     */
    public ClassChanelAdapter(Context context, ClassChannelFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.list = new ArrayList<>();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Hands the RecyclerView to fileStatus so the file receiver's lifetime follows this list;
        // onDetachedFromRecyclerView undoes it with the same view.
        fileStatus.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        fileStatus.detach(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Header or data is decided per bean, so headers can sit at any position.
        if (list.get(position).getType() == TYPE_HEADER)
            return TYPE_HEADER;
        else
            return TYPE_VIEW;
    }

    /**
     * Replaces the context used for inflation, launches and nested adapters from now on; listeners
     * already set read this field when clicked, so they use the new one too.
     */
    public void setContext(Context context) {
        this.context = context;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIEW) {
            // Each data holder is recorded as it is created so the file receiver can reach it
            // later.
            DataViewHolder dataHolder = new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_class_channel, parent, false));
            dataHolders.add(dataHolder);
            return dataHolder;
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Both holder kinds read the same bean: data rows use its messages, date, files and flags,
        // and header rows use only its month.
        final EventNotificationBean bean = list.get(position);

        if (holder instanceof DataViewHolder) {
            final DataViewHolder dataViewHolder = (DataViewHolder) holder;


            dataViewHolder.txtSortMsg.setText(bean.getEventNotificationShortMessage());
            // A null long message shows as empty text, so a recycled row doesn't keep the previous
            // bean's message.
            if (bean.getEventNotificationLongMessage() != null)
                dataViewHolder.txtLongMsg.setText(bean.getEventNotificationLongMessage().trim());
            else
                dataViewHolder.txtLongMsg.setText("");
            @SuppressLint("SimpleDateFormat")
            String date = DateFunction.ConvertDate(bean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            dataViewHolder.txtDate.setText(date);

            // A null read count is shown as zero.
            if (bean.getReadCount() != null)
                dataViewHolder.txtCount.setText("Seen By : " + bean.getReadCount());
            else
                dataViewHolder.txtCount.setText("Seen By : " + "0");

            dataViewHolder.txtCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the count opens the reader list for this notification id; context
                    // must be a HomeActivity for the transition cast that follows.
                    context.startActivity(new Intent(context, ReadClassChannelNotificationActivity.class)
                            .putExtra("notification_id", bean.getId()));
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });

            // With files, a fresh NewFilesAdapter is built on every bind; without files the nested
            // list loses its adapter, so the file receiver skips this row.
            if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                dataViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // One files adapter field is shared by all rows, so it always points at the
                // adapter of the row bound most recently.
                filesAdapter = new NewFilesAdapter(context, true);
                dataViewHolder.recyclerView.setAdapter(filesAdapter);
                // selectedFiles is a single shared list, cleared and refilled on each bind, so it
                // holds the files of the last bound row that had files; each row's files adapter
                // gets its own copy.
                selectedFiles.clear();

                if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                    selectedFiles.addAll(bean.getFiles());
                }
                filesAdapter.addItem(new ArrayList<>(selectedFiles));
            } else {
                // View More is hidden here but can be shown again below once the long message's
                // line count is known.
                dataViewHolder.txtViewMore.setVisibility(View.GONE);
                dataViewHolder.recyclerView.setAdapter(null);
            }

            // Rows are recycled, so the line limit is reset before measuring; otherwise
            // getLineCount in the listeners below would see a message already clipped to one line
            // by an earlier bean.
            dataViewHolder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
            // Expanded rows show the full message and the nested file list with View Less, and
            // hide the single file name.
            if (bean.isExpanded()) {
                dataViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                dataViewHolder.txtViewMore.setText("View Less");
                dataViewHolder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                dataViewHolder.txtFileName.setVisibility(View.GONE);

            } else {

                // Collapsed with two or more files: View More always shows, the file list is
                // hidden and only the first file's name appears; selectedFiles holds this bean's
                // files because it was refilled above in this same bind.
                if (bean.getFiles() != null && bean.getFiles().size() > 1) {
                    // The listener runs once after layout, when the line count is known, and
                    // removes itself before clipping the message to one line.
                    dataViewHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            dataViewHolder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (dataViewHolder.txtLongMsg.getLineCount() > 1) {
                                dataViewHolder.txtLongMsg.setMaxLines(1);
                            }
                            // Returning false cancels this frame, so the row is drawn again with
                            // the new line limit.
                            return false;
                        }
                    });
                    dataViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                    dataViewHolder.recyclerView.setVisibility(View.GONE);
                    if (selectedFiles.get(0).getFileName() != null && !selectedFiles.get(0).getFileName().isEmpty()) {
                        dataViewHolder.txtFileName.setVisibility(View.VISIBLE);
                        dataViewHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    } else {
                        dataViewHolder.txtFileName.setVisibility(View.GONE);
                    }

                } else if (bean.getFiles() != null && bean.getFiles().size() > 0) {

                    // Collapsed with exactly one file: View More appears only if the message runs
                    // past one line, which the listener below decides.
                    dataViewHolder.txtViewMore.setVisibility(View.GONE);
                    dataViewHolder.recyclerView.setVisibility(View.GONE);
                    if (selectedFiles.get(0).getFileName() != null && !selectedFiles.get(0).getFileName().isEmpty()) {
                        dataViewHolder.txtFileName.setVisibility(View.VISIBLE);
                        dataViewHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    } else {
                        dataViewHolder.txtFileName.setVisibility(View.GONE);
                    }
                    dataViewHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            dataViewHolder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (dataViewHolder.txtLongMsg.getLineCount() > 1) {
                                dataViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                                dataViewHolder.txtLongMsg.setMaxLines(1);
                            } else {
                                dataViewHolder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                } else {
                    // Collapsed with no files: the same line-count rule applies, and nothing about
                    // files is shown.
                    dataViewHolder.txtViewMore.setVisibility(View.GONE);
                    dataViewHolder.recyclerView.setVisibility(View.GONE);
                    dataViewHolder.txtFileName.setVisibility(View.GONE);

                    dataViewHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            dataViewHolder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (dataViewHolder.txtLongMsg.getLineCount() > 1) {
                                dataViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                                dataViewHolder.txtLongMsg.setMaxLines(1);
                            } else {
                                dataViewHolder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });

                }
                // Set after the branches so every collapsed row reads View More, whether or not it
                // is visible.
                dataViewHolder.txtViewMore.setText("View More");
            }

            // Tapping the rest of the row opens the details screen with the whole bean as the
            // extra, which also needs a HomeActivity context.
            dataViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, ClassChannelDetailsActivity.class)
                            .putExtra("object", bean));
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });

            dataViewHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this bean's flag, then makeOtherCollapsed clears the others and
                    // rebinds; for example, expanding row 3 while row 1 is open leaves only row 3
                    // expanded.
                    bean.setExpanded(!bean.isExpanded());
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            // The edit icon shows only when the bean's staff id matches the signed-in teacher's,
            // ignoring case; a hidden icon can't be tapped even though its listener is set.
            if (bean.getStaffId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getStaffId())) {
                dataViewHolder.imgEdit.setVisibility(View.VISIBLE);
            } else {
                dataViewHolder.imgEdit.setVisibility(View.GONE);
            }

            dataViewHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.editNotification(bean);
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }
    }

    /**
     * Empties the rows and redraws; dataHolders is left unchanged.
     */
    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Every bean except the one at position loses its expanded flag, and the whole list rebinds
     * because any row may have been open; with position -1, as returned for a row no longer in the
     * adapter, all rows collapse.
     */
    private void makeOtherCollapsed(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i != position)
                list.get(i).setExpanded(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: the contents are copied into this adapter's own list, so later
     * changes to the caller's list don't reach it.
     */
    public void addItem(List<EventNotificationBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Passes a file-status broadcast on to each nested files adapter; the intent carries the local
     * file, its download link and its extension.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                File localFile = (File) intent.getSerializableExtra("FILE");
                String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extension =   (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: "+downloadLink );
                // Nothing is updated unless both the file and the extension are present, and rows
                // whose nested list has no NewFilesAdapter are skipped.
                if (localFile != null && extension != null)
                    for (DataViewHolder dataHolder : dataHolders)
                        if (dataHolder.recyclerView.getAdapter() instanceof NewFilesAdapter)
                            ((NewFilesAdapter) dataHolder.recyclerView.getAdapter()).updateFileStatus(downloadLink,localFile,extension);
            }
        }
    };

    // Registered only while this adapter's list is in a window.
    private final ListReceiverHandler fileStatus = new ListReceiverHandler(mFileReceiver, "file_status_receiver");

    /**
     * Holder for a month header row; its one view is bound by ButterKnife in the constructor.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for a notification row; ButterKnife.bind fills the annotated fields, and mView keeps
     * the root so the whole row can take clicks.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_sort_msg)
        TextView txtSortMsg;
        @BindView(R.id.txt_long_msg)
        TextView txtLongMsg;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        @BindView(R.id.txt_count)
        TextView txtCount;

        View mView;

        public DataViewHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
            this.mView = mView;
        }

    }

}
