/*
 * Shows school events in a RecyclerView, mixing month header rows with event rows according to
 * each bean's type value. addItems and clear replace the backing list and refresh every row.
 * onBindViewHolder fills each event row with its times, date, messages and files, then picks a
 * collapsed or expanded layout. The expanded flag lives on the beans themselves. A "View More" tap
 * flips it for one bean, collapses all the others and redraws the list, so after a tap at most one
 * row is expanded. Tapping a row opens the event details screen, and tapping the file name opens
 * the first file in a web screen.
 */
package ca.elvenix.smartclass.events.school_events.adapter;

import android.annotation.SuppressLint;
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

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.events.school_events.details.SchoolEventDetailsActivity;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class UpcomingSchoolEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes, where TYPE_HEADER is also the bean type value that marks a month header
     * row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    Context context;
    /**
     * Scratch list shared by all binds: each bind with files refills it with the current event's
     * files, and the collapsed branches read its first entry only after that refill in the same
     * bind.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    private List<EventNotificationBean> beans;
    /**
     * Holds only the files adapter made by the most recent bind, while each row's own RecyclerView
     * keeps its own adapter.
     */
    private FilesAdapter filesAdapter;

    public UpcomingSchoolEventsAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // A bean whose type equals 1 becomes a header, and any other type value, such as 0 or 2,
        // is drawn as an event row.
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        } else {
            return TYPE_VIEW;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.raw_upcoming_school_activity, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false);
            return new HeaderViewHolder(view);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EventNotificationBean entity = beans.get(position);


        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // Builds text of the form start label, start time, end label, then two spaces and the
            // end time, for example "<start> 09:00 <end>  10:00".
            itemViewHolder.txtTime.setText(context.getString(R.string.start_at) + " " + entity.getEventNotificationStartTime() + " " + context.getString(R.string.end_at) + "  " + entity.getEventNotificationEndTime());

            itemViewHolder.txtMsg.setText(entity.getEventNotificationShortMessage());
            itemViewHolder.imgEdit.setVisibility(View.GONE);
            itemViewHolder.txtLongMsg.setText(entity.getEventNotificationLongMessage());

            // The start date is converted from the yyyy-MM-dd pattern to dd MMM yyyy, and a null
            // date blanks the field so a recycled row does not keep the old date.
            if (entity.getEventNotificationStartDate() != null) {
                itemViewHolder.txtDate.setText(DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy"));
            } else {
                itemViewHolder.txtDate.setText("");
            }

            // A new FilesAdapter is made on every bind with files, and a row without files drops its
            // adapter, so a recycled row never keeps the files of the event it showed before.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                itemViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                itemViewHolder.recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }

                filesAdapter.addItem(selectedFiles);
            } else {
                itemViewHolder.recyclerView.setAdapter(null);
            }

            // Resets any one-line limit left by an earlier bind, so the line count measured below
            // reflects the full message on recycled rows.
            itemViewHolder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);

            // An expanded row shows the full message and the whole file list, hides the single
            // file name and offers "View Less".
            if (entity.isExpanded()) {
                itemViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                itemViewHolder.txtViewMore.setText("View Less");
                itemViewHolder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                itemViewHolder.recyclerView.setVisibility(View.VISIBLE);
                itemViewHolder.txtFileName.setVisibility(View.GONE);
            } else {

                // Collapsed with two or more files: the list is hidden and only the first file's
                // name shows, and the message keeps its full height because no line-count listener
                // is added here.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    itemViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                    itemViewHolder.recyclerView.setVisibility(View.GONE);
                    itemViewHolder.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles != null && selectedFiles.size() > 0)
                        itemViewHolder.txtFileName.setText(selectedFiles.get(0).getFileName());

                } else if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    // Collapsed with exactly one file: the file name shows, and "View More"
                    // appears only if the listener below finds that the message wraps.
                    itemViewHolder.txtViewMore.setVisibility(View.GONE);
                    itemViewHolder.recyclerView.setVisibility(View.GONE);
                    itemViewHolder.txtFileName.setVisibility(View.VISIBLE);

                    if (selectedFiles != null && selectedFiles.size() > 0)
                        itemViewHolder.txtFileName.setText(selectedFiles.get(0).getFileName());

                    // Once laid out, collapse a multi-line message to one line and offer "View More"
                    ViewTreeObserver vto = itemViewHolder.txtLongMsg.getViewTreeObserver();
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver obs = itemViewHolder.txtLongMsg.getViewTreeObserver();
                            // The listener removes itself first, so it runs once per bind and not
                            // on every frame. Returning false cancels this draw pass, so the row
                            // is drawn again with the new one-line limit.
                            obs.removeOnPreDrawListener(this);

                            // The line count is only valid after layout, which is why this check
                            // waits for the pre-draw callback. For example, a message that wraps
                            // to 3 lines is cut to 1 and gets "View More", while a 1-line message
                            // hides the link.
                            int lines = itemViewHolder.txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lines);
                            if (lines > 1) {
                                itemViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                                itemViewHolder.txtLongMsg.setMaxLines(1);
                            } else {
                                itemViewHolder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });

                } else {

                    // Collapsed with no files: every file view is hidden, and the same one-line
                    // check as above decides whether "View More" appears.
                    itemViewHolder.txtViewMore.setVisibility(View.GONE);
                    itemViewHolder.recyclerView.setVisibility(View.GONE);
                    itemViewHolder.txtFileName.setVisibility(View.GONE);

                    ViewTreeObserver vto = itemViewHolder.txtLongMsg.getViewTreeObserver();
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver obs = itemViewHolder.txtLongMsg.getViewTreeObserver();
                            obs.removeOnPreDrawListener(this);

                            int lines = itemViewHolder.txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lines);
                            if (lines > 1) {
                                itemViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                                itemViewHolder.txtLongMsg.setMaxLines(1);
                            } else {
                                itemViewHolder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }
                // Runs for all three collapsed branches and sets the label even when the link is
                // hidden.
                itemViewHolder.txtViewMore.setText("View More");
            }


            // The listeners are set again on every bind, so they capture this row's current entity
            // and not the one a recycled row showed before.
            itemViewHolder.txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first file is opened: its path is appended to the API base URL and
                    // passed to the web screen under the "url" key.
                    if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + entity.getFiles().get(0).getFilePath()));
                    }
                }
            });

            itemViewHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onClick(View view) {
                    if (entity.isExpanded()) {
                        entity.setExpanded(false);

                    } else {
                        entity.setExpanded(true);
                    }
                    // The toggle is stored on the bean, then all other beans are collapsed and
                    // every row rebinds in its new state. If the holder has no adapter position
                    // (-1), no index is skipped, so the tapped bean is collapsed too.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SchoolEventDetailsActivity.class);
                    // The whole bean is handed to the details screen under the "object" key.
                    intent.putExtra("object", entity);
                    context.startActivity(intent);
                }
            });


        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(entity.getMonth());
        }
    }

    /**
     * Sets expanded to false on each bean except the one at adapterPosition, which keeps its
     * toggled value, then rebinds all visible rows.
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
     * Replaces the content instead of appending, so calling it twice with the same list shows that
     * list only once.
     */
    public void addItems(List<EventNotificationBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes whenever its position does.
        return position;
    }

    /**
     * Holds an event row's views, and its fields stay package-visible so that the binding class in
     * this package can assign them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_long_msg)
        TextView txtLongMsg;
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
        @BindView(R.id.img_edit)
        ImageView imgEdit;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // After binding, status is reassigned to the row's root view, so it no longer points
            // to the view with the status id.
            status = itemView;
        }
    }

    /**
     * Holds only the month label, which is set from the bean's month text when a header row is
     * bound.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
