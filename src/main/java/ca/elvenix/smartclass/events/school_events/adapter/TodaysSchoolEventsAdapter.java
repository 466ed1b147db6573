/*
 * Shows school event notifications in a RecyclerView, one row per bean, with date, start and end
 * time, short and long message and attached files. addItems replaces the whole list, and
 * onBindViewHolder fills a row in one of two states chosen by the bean's expanded flag. An
 * expanded row shows the full message and the nested file list. A collapsed row shows one line of
 * message and only the first file's name. "View More" toggles one row and collapses all others
 * through makeOtherCollapsed, so after a click at most one row is expanded. Tapping a row opens
 * its details screen, and tapping the file name opens the first file in a web screen.
 */
package ca.elvenix.smartclass.events.school_events.adapter;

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

public class TodaysSchoolEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<EventNotificationBean> beans;
    private final static int TYPE_VIEW= 0, TYPE_HEADER= 1;

    public TodaysSchoolEventsAdapter(final Context context) {
        this.context = context;
        // Starts empty, so getItemCount is 0 until addItems is called.
        beans = new ArrayList<>();
    }


    /**
     * Both fields are shared by all rows. Each bind of a row with files replaces filesAdapter and
     * refills selectedFiles with that row's files, so the collapsed branches below read that same
     * row's first file.
     */
    private FilesAdapter filesAdapter;
    List<FilesBean> selectedFiles = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted; every row uses the same layout and holder.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_today_school_activity, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventNotificationBean entity = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // Converts the stored year-month-day start date to day, short month name and year for
            // display.
            String dateString= DateFunction.ConvertDate(entity.getEventNotificationStartDate(),"yyyy-MM-dd","dd MMM yyyy");
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.txtDate.setText(dateString);

            // The time text is set only when a start time exists. Otherwise it is cleared, so a
            // recycled view shows no text from an earlier row.
            if (entity.getEventNotificationStartTime() != null ){
                // With a start time but no end time, the text stops after the end label. With
                // both, the end time follows after two spaces, e.g. start "10:00", end "11:00"
                // gives "<start_at> 10:00 <end_at>  11:00".
                itemHolder.txtTime.setText(context.getString(R.string.start_at) +" "+entity.getEventNotificationStartTime()+" " + context.getString(R.string.end_at) );
                if(entity.getEventNotificationEndTime() != null ){
                    itemHolder.txtTime.setText(context.getString(R.string.start_at) +" "+entity.getEventNotificationStartTime()+" " + context.getString(R.string.end_at) +"  "+entity.getEventNotificationEndTime());
                }
            } else {
                itemHolder.txtTime.setText("");
            }

            itemHolder.txtMsg.setText(entity.getEventNotificationShortMessage());
            itemHolder.imgEdit.setVisibility(View.GONE);
            itemHolder.txtLongMsg.setText(entity.getEventNotificationLongMessage());

            // A row without files leaves the nested list's adapter as the recycled view had it;
            // each branch below hides the nested list in that case.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                itemHolder.recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }
                filesAdapter.addItem(selectedFiles);
            }

            // Resets any one-line clamp left from a recycled row, so the pre-draw listeners below
            // count the message's full line count.
            itemHolder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
            // Expanded: unlimited message lines, the nested list shown only when files exist, and
            // the single file name hidden.
            if(entity.isExpanded()) {
                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                itemHolder.txtViewMore.setText("View Less");
                itemHolder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                itemHolder.recyclerView.setVisibility(entity.getFiles() != null && entity.getFiles().size() > 0 ? View.VISIBLE : View.GONE);
                itemHolder.txtFileName.setVisibility(View.GONE);

            }else {
                // With more than one file, "View More" is always shown because the other files are
                // only reachable by expanding.
                if(entity.getFiles()!= null && entity.getFiles().size() > 1 ){
                    // getLineCount is valid only after layout, hence the pre-draw listener. It
                    // removes itself first so it runs once per bind, then clamps the message to
                    // one line if it wraps. Returning false skips the current draw pass.
                    itemHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            itemHolder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = itemHolder.txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " +lineCount);
                            if(lineCount>1)
                                itemHolder.txtLongMsg.setMaxLines(1);
                            return false;
                        }
                    });
                    itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles!= null && selectedFiles.size() > 0) {
                        itemHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    }
                }else if(entity.getFiles()!= null && entity.getFiles().size() > 0 ){
                    itemHolder.txtViewMore.setVisibility(View.GONE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles!= null && selectedFiles.size() > 0) {
                        itemHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    }

                    itemHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            itemHolder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = itemHolder.txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " +lineCount);
                            if(lineCount>1) {
                                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                                itemHolder.txtLongMsg.setMaxLines(1);
                            }else
                                itemHolder.txtViewMore.setVisibility(View.GONE);
                            return false;
                        }
                    });
                }
                else{
                    itemHolder.txtViewMore.setVisibility(View.GONE);
                    itemHolder.recyclerView.setVisibility(View.GONE);
                    itemHolder.txtFileName.setVisibility(View.GONE);
                    itemHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            itemHolder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = itemHolder.txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " +lineCount);
                            if(lineCount>1){
                                itemHolder.txtViewMore.setVisibility(View.VISIBLE);
                                itemHolder.txtLongMsg.setMaxLines(1);
                            }else
                                itemHolder.txtViewMore.setVisibility(View.GONE);
                            return false;
                        }
                    });
                }

                // The label is set right away; the listeners above may still hide the button once
                // the line count is known.
                itemHolder.txtViewMore.setText("View More");
            }

            // Reads the bean's own file list, not the shared selectedFiles. The URL is
            // AppApi.BASE_URL followed by the first file's path.
            itemHolder.txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getFiles()!= null && entity.getFiles().size() > 0) {
                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("url", AppApi.BASE_URL + entity.getFiles().get(0).getFilePath())
                        );
                    }
                }
            });

            itemHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.setExpanded(!entity.isExpanded());
                    // Uses the holder's position at click time. If that is
                    // RecyclerView.NO_POSITION (-1), no index matches it, so every row, including
                    // the one just toggled, ends up collapsed.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(context, SchoolEventDetailsActivity.class);
                    // The whole bean travels as the "object" extra; putExtra accepts it only as a
                    // Serializable or Parcelable type.
                    intent.putExtra("object", entity);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Clears the expanded flag on every bean except adapterPosition. notifyDataSetChanged then
     * rebinds all visible rows, so labels, line limits and file views follow the new flags.
     */
    private void makeOtherCollapsed(int adapterPosition) {
        for (int i=0; i< beans.size(); i++){
            if(i!= adapterPosition)
                beans.get(i).setExpanded(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Guards a null list, though the constructor always creates one.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Keeps the same list instance and replaces its contents. A null list makes addAll throw.
     * Expanded flags are taken as the beans carry them.
     */
    public void addItems(List<EventNotificationBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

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

        public ItemViewHolder(final View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; the Unbinder that bind returns is not
            // kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
