/*
 * Lists meeting notifications in a RecyclerView with the same raw_meetings_list row as
 * TodayMeetingAdapter, and reuses that adapter's ItemViewHolder for its rows. addItems replaces
 * the held list and rebinds everything. onBindViewHolder fills the row's text from the bean at
 * that position. The whole row, not the start-meeting control, opens MeetingsDetailsActivity with
 * the bean as the "object" extra.
 */
package ca.elvenix.smartclass.meeting.Adapter;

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
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.meeting.MeetingFragment;
import ca.elvenix.smartclass.meeting.details.MeetingsDetailsActivity;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.util.ArrayList;
import java.util.List;

public class UpcomingMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Needed for inflating rows and for starting the details activity when a row is clicked.
     */
    Context context;
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private MeetingFragment meetingFragment;
    private FilesAdapter filesAdapter;
    List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Rows come only from this list, which starts empty and is refilled by addItems.
     */
    private List<EventNotificationBean> beans;

    public UpcomingMeetingAdapter(Context context, MeetingFragment meetingFragment) {
        this.context = context;
        this.meetingFragment = meetingFragment;
        beans = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates TodayMeetingAdapter.ItemViewHolder, so the instanceof check in onBindViewHolder
        // must test that same type or no row would be filled.
        return new TodayMeetingAdapter.ItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.raw_meetings_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EventNotificationBean entity = beans.get(position);

        if (holder instanceof TodayMeetingAdapter.ItemViewHolder) {
            // Null fields are set to an empty string rather than skipped, so a recycled row never
            // shows a previous meeting's text.
            if (entity.getEventNotificationShortMessage() != null) {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtTitle.setText(entity.getEventNotificationShortMessage());
            } else {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtTitle.setText("");
            }

            if (entity.getEventNotificationStartDate() != null) {
                // Uses the same patterns as the today list, so both lists show the start date the
                // same way.
                String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtDate.setText(date);
            } else {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtDate.setText("");
            }

            if (entity.getEventNotificationLongMessage() != null) {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txt_discription.setText(entity.getEventNotificationLongMessage());
            } else {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txt_discription.setText("");
            }

            if (entity.getEventNotificationStartTime() != null) {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtTime.setText(entity.getEventNotificationStartTime());
            } else {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txtTime.setText("");
            }

            if (entity.getEventStatus() != null) {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txt_status.setText(entity.getEventStatus());
            } else {
                ((TodayMeetingAdapter.ItemViewHolder) holder).txt_status.setText("");
            }
            // The listener is replaced on every bind and captures this position's entity. putExtra
            // needs the bean's type to fit one of its overloads, such as Parcelable or
            // Serializable.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MeetingsDetailsActivity.class);
                    intent.putExtra("object", entity);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, and the null branch only guards the count.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces rather than appends: the old rows are cleared, the new ones copied in, and every
     * row redrawn. A null list throws once the old rows are already gone.
     */
    public void addItems(List<EventNotificationBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_discription)
        TextView txt_discription;

        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_status)
        TextView txt_status;
        @BindView(R.id.btn_start_meeting)
        TextView btn_start_meeting;


        public ItemViewHolder(View view) {
            super(view);


            // Binds the same ids as TodayMeetingAdapter.ItemViewHolder onto this class's own
            // fields.
            ButterKnife.bind(this, view);
        }


    }
}
