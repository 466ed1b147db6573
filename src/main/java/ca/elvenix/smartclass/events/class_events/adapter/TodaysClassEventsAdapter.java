/*
 * Shows class events as expandable cards, each with a title, a date, start and end times, a short
 * message and an optional list of attached files. addItems replaces the event list and redraws it.
 * onBindViewHolder fills each card, builds a fresh files adapter for each card with files, and
 * uses the expanded flag and the file count to choose which file views and which toggle label to
 * show. Toggling one card collapses all the others and rebinds the whole list, and a broadcast
 * receiver passes file download status to each files adapter still tracked in filesAdapters.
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

public class TodaysClassEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read string resources and start the details activity.
     */
    Context context;
    private List<EventNotificationBean> beans;
    /**
     * Compared with each bean's type in getItemViewType, where a type of 1 marks a header.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private ClassEventsFragment classActivityFragment;
    /**
     * Shared by all rows: it is cleared and refilled on each bind of a card with files, so it
     * holds the files of the last such card bound.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();


    public TodaysClassEventsAdapter(Context context, ClassEventsFragment callBack) {

        // The receiver is registered here and again whenever the list returns to the window; it is
        // unregistered when the list leaves the window or this adapter leaves the list.
        fileStatus.register(context);

        this.context = context;
        this.classActivityFragment = callBack;
        beans = new ArrayList<>();
    }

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

        public ItemViewHolder(View itemV) {
            super(itemV);
            // Fills the annotated fields above through the generated binding for this holder.
            ButterKnife.bind(this, itemV);
        }
    }

    /**
     * The files adapter of the most recently bound row; download status broadcasts go to every
     * adapter in filesAdapters.
     */
    private NewFilesAdapter filesAdapter;
    /**
     * Grows by at most one per bind of a card with files, because the adapter that card's list
     * held before is removed first.
     */
    private final List<NewFilesAdapter> filesAdapters = new ArrayList<>();


    @Override
    public int getItemViewType(int position) {
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    /**
     * viewType is not read here: every row, header or not, inflates the same card layout and gets
     * an ItemViewHolder, so the instanceof check in onBindViewHolder always passes.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemV = LayoutInflater.from(context).inflate(R.layout.raw_today_class_activity, parent, false);
        return new ItemViewHolder(itemV);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final EventNotificationBean entity = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            // With grade id 5 and section id 2, the title joins the Grade string, " 5  - ", the
            // Class string and " 2" in that order.
            vh.txtTitle.setText(context.getString(R.string.Grade) + " " + entity.getGradeId() + "" +
                    "  - " + context.getString(R.string.Class) + " " + entity.getSectionId());

            // The stored start date is parsed as digit year-month-day and shown as day, short
            // month name and year.
            String startDate = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            vh.txtDate.setText(startDate);
            vh.txtTime.setText(context.getString(R.string.start_at) + " " +
                     entity.getEventNotificationStartTime() + " " + context.getString(R.string.end_at) + "  " + entity.getEventNotificationEndTime());
            vh.txtMsg.setText(entity.getEventNotificationShortMessage());

            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                vh.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // A recycled holder's list may still hold the files adapter of an earlier card,
                // and dropping it from filesAdapters stops status broadcasts reaching it. If the
                // list held no adapter, remove finds nothing and filesAdapters is unchanged.
                filesAdapters.remove(vh.recyclerView.getAdapter());
                filesAdapter = new NewFilesAdapter(context, true);
                filesAdapters.add(filesAdapter);
                vh.recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }
                // The adapter gets a copy, so clearing selectedFiles on a later bind does not
                // empty this card's file list.
                filesAdapter.addItem(new ArrayList<>(selectedFiles));
            }

            // An expanded card shows the whole title and the full file list, while a collapsed
            // card shows at most the first file's name.
            if (entity.isExpanded()) {
                vh.txtViewMore.setVisibility(View.VISIBLE);
                vh.txtViewMore.setText("View Less");
                vh.txtTitle.setMaxLines(Integer.MAX_VALUE);
                vh.recyclerView.setVisibility(entity.getFiles() != null && entity.getFiles().size() > 0 ? View.VISIBLE : View.GONE);
                vh.txtFileName.setVisibility(View.GONE);

            } else {

                // With two or more files the toggle is always shown, because the file list is
                // hidden while the card is collapsed. The title is cut to one line only once its
                // layout is known.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    vh.txtTitle.getViewTreeObserver()
                            .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // Removing itself makes the check run once per bind. Returning
                                    // false cancels this frame, so the card is drawn again with
                                    // the new line limit.
                                    vh.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int lineCount = vh.txtTitle.getLineCount();
                                    Log.e("TreeObserver", "onBind: " + lineCount);
                                    if (lineCount > 1) {
                                        vh.txtTitle.setMaxLines(1);
                                    }

                                    return false;
                                }
                            });

                    vh.txtViewMore.setVisibility(View.VISIBLE);

                    vh.recyclerView.setVisibility(View.GONE);
                    vh.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        // selectedFiles was refilled with this card's files earlier in this bind,
                        // so index 0 is this card's first file.
                        vh.txtFileName.setText(selectedFiles.get(0).getFileName());
                    }
                } else if(entity.getFiles() != null && entity.getFiles().size() > 0) {
                    // With exactly one file, the collapsed card already names that file, so the
                    // toggle is needed only when the title runs past one line.
                    vh.txtViewMore.setVisibility(View.GONE);
                    vh.recyclerView.setVisibility(View.GONE);
                    vh.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        vh.txtFileName.setText(selectedFiles.get(0).getFileName());

                    }

                    vh.txtTitle.getViewTreeObserver()
                            .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    vh.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int lineCount = vh.txtTitle.getLineCount();
                                    Log.e("TreeObserver", "onBind: " + lineCount);
                                    if (lineCount > 1) {
                                        vh.txtViewMore.setVisibility(View.VISIBLE);
                                        vh.txtTitle.setMaxLines(1);
                                    } else {
                                        vh.txtViewMore.setVisibility(View.GONE);
                                    }

                                    return false;
                                }
                            });
                }
                else {
                    // With no files, only a title that wraps past one line calls for the toggle.
                    vh.txtViewMore.setVisibility(View.GONE);
                    vh.recyclerView.setVisibility(View.GONE);
                    vh.txtFileName.setVisibility(View.GONE);

                    vh.txtTitle.getViewTreeObserver()
                            .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    vh.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int lineCount = vh.txtTitle.getLineCount();
                                    Log.e("TreeObserver", "onBind: " + lineCount);
                                    if (lineCount > 1) {
                                        vh.txtViewMore.setVisibility(View.VISIBLE);
                                        vh.txtTitle.setMaxLines(1);
                                    } else {
                                        vh.txtViewMore.setVisibility(View.GONE);
                                    }

                                    return false;
                                }
                            });
                }
                vh.txtViewMore.setText("View More");
            }


            vh.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects any moves since this
                    // bind. If the holder has no position (-1), no index matches and every card,
                    // this one included, is collapsed.
                    entity.setExpanded(!entity.isExpanded());
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ClassEventDetailsActivity.class);
                    // The whole bean goes to the details screen under the key "object".
                    intent.putExtra("object", entity);
                    context.startActivity(intent);
                }
            });


            vh.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fragment gets the anchor view, the card's current position and its bean.
                    classActivityFragment.showPopUp(vh.imgMore, holder.getAdapterPosition(), entity);
                }
            });

        }
    }

    /**
     * Clears the expanded flag on every bean except the one at position, then rebinds all rows,
     * which redraws both the toggled card and any card it collapsed. For example, with card 0
     * expanded, tapping the toggle on card 2 sets card 2 to expanded and card 0 to collapsed.
     */
    private void makeOtherCollapsed(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != position) {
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
     * Replaces the current events with the contents of items, which must not be null. The elements
     * are copied into beans rather than keeping the caller's list, so later changes to that list
     * are not seen.
     */
    public void addItems(List<EventNotificationBean> items) {
        beans.clear();
        beans.addAll(items);
        notifyDataSetChanged();}


    /**
     * Runs for each file status broadcast while registered, reading the file, its download link
     * and its extension from the intent's extras.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                File file = (File) intent.getSerializableExtra("FILE");
                String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String type = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + downloadLink);

                // downloadLink may be null; only a missing file or missing type skips the update.
                if (file != null && type != null) {
                    // Every tracked files adapter gets the update, not only the most recently
                    // bound one held in filesAdapter.
                    for (NewFilesAdapter adapter : filesAdapters) {
                        adapter.updateFileStatus(downloadLink, file, type);
                    }
                }
            }
        }
    };

    // Registered only while this adapter's list is in a window.
    private final ListReceiverHandler fileStatus = new ListReceiverHandler(mFileReceiver, "file_status_receiver");

    /**
     * Gives the handler the list this adapter is now attached to.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        fileStatus.attach(recyclerView);
    }

    /**
     * Hands the handler the same list on detach, pairing with the attach call above.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        fileStatus.detach(recyclerView);
    }
}
