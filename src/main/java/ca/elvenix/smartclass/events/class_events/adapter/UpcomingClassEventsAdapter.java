/*
 * Turns a growing list of beans into a scrolling list where each bean draws either a month header
 * or an event card with grade, class, date, time range, short message and attached files. Beans
 * arrive only through addItems, and each change rebinds the whole list. A card's view-more link
 * flips its expanded flag and then collapses the other beans. Tapping a card opens the details
 * screen, and its more icon asks the fragment for a popup. The file-status receiver follows the
 * list's attach and detach, and reaches each card's files adapter through the shared filesAdapters
 * list.
 */
package ca.elvenix.smartclass.events.class_events.adapter;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.events.class_events.ClassEventsFragment;
import ca.elvenix.smartclass.events.class_events.details.ClassEventDetailsActivity;
import ca.elvenix.smartclass.homework.adapter.NewFilesAdapter;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.Utilities.handlers.ListReceiverHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows event rows with month header rows between them, chosen per row by the bean's type. Only
 * one row is expanded at a time, and file-status broadcasts update the files list of every bound
 * row.
 */
public class UpcomingClassEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. getItemViewType compares the bean's own type only against TYPE_HEADER, so
     * any other type value gives an event card.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * Scratch list that is cleared and refilled on each bind of a card with files; later steps of
     * the same bind read the first file name from it.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    Context context;
    private List<EventNotificationBean> beans;
    private NewFilesAdapter filesAdapter;
    /**
     * Files adapters currently set on cards. The receiver walks this list, and each bind swaps the
     * holder's old entry for its new one.
     */
    private final List<NewFilesAdapter> filesAdapters = new ArrayList<>();
    private ClassEventsFragment classActivityFragment;
    /**
     * A status update goes to the file list of every bound row, so the row that started the
     * download is updated too.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                File file = (File) intent.getSerializableExtra("FILE");
                String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extension = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + downloadLink);
                // Nothing is updated unless both the file and the extension are present; the link
                // is passed on as read, even when it is null.
                if (file != null && extension != null) {
                    for (NewFilesAdapter adapter : filesAdapters) {
                        adapter.updateFileStatus(downloadLink, file, extension);
                    }
                }
            }
        }
    };

    // Registered only while this adapter's list is in a window.
    private final ListReceiverHandler fileStatus = new ListReceiverHandler(mFileReceiver, "file_status_receiver");

    /**
     * The list starts empty, so getItemCount is 0 until addItems runs.
     */
    public UpcomingClassEventsAdapter(Context context, ClassEventsFragment classActivityFragment) {
        this.context = context;
        this.classActivityFragment = classActivityFragment;
        beans = new ArrayList<>();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        fileStatus.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        fileStatus.detach(recyclerView);
    }


    @Override
    public int getItemViewType(int position) {
        // A bean whose type is 1 becomes a header; types 0 and 2 both give TYPE_VIEW.
        if (this.beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        } else {
            return TYPE_VIEW;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_class_activity, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        // Not reached for the two codes that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EventNotificationBean entity = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // For grade 5 and section B the title is the Grade text, a space, 5, two spaces and a
            // dash, a space, then the Class text followed directly by B with no space.
            String classtxt = context.getString(R.string.Grade) + " " + entity.getGradeId() + "  - " + context.getString(R.string.Class) + entity.getSectionId();
            itemHolder.txtTitle.setText(classtxt);

            // Turns a yyyy-MM-dd start date into day, short month name and year.
            String displayedDate = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            itemHolder.txtDate.setText(displayedDate);


            // The extra blank string puts two spaces between the end-at text and the end time.
            String startat = context.getString(R.string.start_at) + " " + entity.getEventNotificationStartTime() + " " + context.getString(R.string.end_at) + " " + " " + entity.getEventNotificationEndTime();

            itemHolder.txtTime.setText(startat);

            itemHolder.txtMsg.setText(entity.getEventNotificationShortMessage());


            // A new NewFilesAdapter is created on every bind, replacing the previous one in the
            // shared filesAdapter field and, for this holder, in filesAdapters.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // Dropping the holder's previous adapter from filesAdapters keeps a recycled
                // holder from leaving an old entry that the receiver would still update; if the
                // holder had no adapter yet, remove finds nothing.
                filesAdapters.remove(itemHolder.recyclerView.getAdapter());
                filesAdapter = new NewFilesAdapter(context, true);
                filesAdapters.add(filesAdapter);
                itemHolder.recyclerView.setAdapter(filesAdapter);

                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    for (FilesBean fileBean : entity.getFiles()) {
                        // Only paths containing a slash are kept, named by the part after the last
                        // slash: docs/a/b.pdf becomes b.pdf, and a path with no slash is left out.
                        if (fileBean.getFilePath().contains("/")) {
                            selectedFiles.add(new FilesBean(fileBean.getFilePath().substring(fileBean.getFilePath().lastIndexOf("/") + 1), fileBean.getFilePath()));
                        }
                    }
                }
                // A copy is handed over, because selectedFiles is cleared and refilled on the next
                // bind.
                filesAdapter.addItem(new ArrayList<>(selectedFiles));
            }
            // Resetting max lines undoes any one-line cap that an earlier collapsed bind set on
            // this recycled title view.
            if (entity.isExpanded()) {
                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                itemHolder.txtViewMore.setText("View Less");
                itemHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
                itemHolder.recyclerView.setVisibility(entity.getFiles() != null && entity.getFiles().size() > 0 ? View.VISIBLE : View.GONE);

                itemHolder.txtFileName.setVisibility(View.GONE);
            } else {
                // More than one file: the link is always shown so that the full list can be
                // opened, and the title is capped to one line once its line count is known at the
                // next pre-draw.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            // The listener removes itself on its first call, so it runs once per
                            // bind; returning false cancels that draw pass, so the view is drawn
                            // again with the new line cap.
                            itemHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Get the number of lines in the TextView
                            int numLines = itemHolder.txtTitle.getLineCount();

                            Log.e("TreeObserver", "onBind: " + numLines);
                            if (numLines > 1) {
                                itemHolder.txtTitle.setMaxLines(1);
                            }
                            return false;
                        }
                    });
                    itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.VISIBLE);
                    // selectedFiles holds this card's kept files, since it was refilled earlier in
                    // this same bind.
                    if (selectedFiles.size() > 0)
                        itemHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    itemHolder.txtViewMore.setVisibility(View.GONE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles != null && selectedFiles.size() > 0)
                        itemHolder.txtFileName.setText(selectedFiles.get(0).getFileName());

                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            itemHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Get the number of lines in the TextView
                            int numLines = itemHolder.txtTitle.getLineCount();

                            Log.e("TreeObserver", "onBind: " + numLines);
                            if (numLines > 1) {
                                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                                itemHolder.txtTitle.setMaxLines(1);
                            } else {
                                itemHolder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });

                } else {
                    // No files: the list and the file name are hidden, and the link appears only
                    // if the title wraps past one line.
                    itemHolder.txtViewMore.setVisibility(View.GONE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.GONE);
                    itemHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            itemHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Get the number of lines in the TextView
                            int numLines = itemHolder.txtTitle.getLineCount();

                            Log.e("TreeObserver", "onBind: " + numLines);
                            if (numLines > 1) {
                                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                                itemHolder.txtTitle.setMaxLines(1);
                            } else {
                                itemHolder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }

                // Every collapsed branch sets the link text to View More, even where the link is
                // hidden for now.
                itemHolder.txtViewMore.setText("View More");
            }


            itemHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // makeOtherCollapsed then clears the flag on every other bean and rebinds all
                    // rows.
                    entity.setExpanded(!entity.isExpanded());
                    // The position is read at click time rather than taken from bind time. If it
                    // is -1 (no position), no index matches it, so every bean, this one included,
                    // is collapsed.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ClassEventDetailsActivity.class);
                    // The whole bean travels as an extra, so the details screen gets the same
                    // fields this card shows.
                    intent.putExtra("object", entity);
                    context.startActivity(intent);
                }
            });
            itemHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fragment gets the icon to anchor its popup, the card's click-time
                    // position and the bean.
                    classActivityFragment.showPopUp(itemHolder.imgMore, holder.getAdapterPosition(), entity);
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(entity.getMonth());
        }
    }

    /**
     * Clears the expanded flag on every bean except the one at adapterPosition, header beans
     * included, then redraws the whole list, because any other row may have been open.
     */
    private void makeOtherCollapsed(int adapterPosition) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != adapterPosition) {
                beans.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends rather than replaces, so passing the same beans twice shows them twice. The adapter
     * inserts no headers of its own, so header rows come only from header beans in the given list.
     */
    public void addItems(List<EventNotificationBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


    /**
     * Holder for an event card. ButterKnife fills the annotated fields in the constructor, so they
     * are set before any bind reads them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_msg)
        TextView txtMsg;
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        @BindView(R.id.status)
        View status;
        @BindView(R.id.img_more)
        ImageView imgMore;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a month header row. Its only view is filled from the bean's month text.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
