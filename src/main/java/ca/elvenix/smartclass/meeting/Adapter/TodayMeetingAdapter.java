/*
 * Lists meeting notifications in a RecyclerView using the raw_meetings_list row layout. addItems
 * replaces the held list and triggers a full rebind. onBindViewHolder then copies the title,
 * formatted start date, description, start time and status from the EventNotificationBean at that
 * position into the row. The row's start-meeting control opens MeetingsDetailsActivity with the
 * bean attached as the "object" extra.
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
import ca.elvenix.smartclass.meeting.MeetingFragment;
import ca.elvenix.smartclass.meeting.details.MeetingsDetailsActivity;
import ca.elvenix.smartclass.server.EventNotificationBean;

import java.util.ArrayList;
import java.util.List;

public class TodayMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both for inflating rows and for startActivity in the click handler.
     */
    Context context;
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private MeetingFragment meetingFragment;

    /**
     * Starts empty in the constructor, and only addItems changes it.
     */
    private List<EventNotificationBean> beans;

    public TodayMeetingAdapter(Context context, MeetingFragment meetingFragment) {
        this.context = context;
        this.meetingFragment = meetingFragment;
        beans = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every position gets the same row layout and holder type.
        return new ItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.raw_meetings_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EventNotificationBean entity = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            // Each field is set when non-null and cleared otherwise, so a recycled row never
            // keeps text from an earlier meeting.
            if (entity.getEventNotificationShortMessage() != null) {
                ((ItemViewHolder) holder).txtTitle.setText(entity.getEventNotificationShortMessage());
            } else {
                ((ItemViewHolder) holder).txtTitle.setText("");
            }

            if (entity.getEventNotificationStartDate() != null) {
                // Reads the stored start date with the pattern yyyy-MM-dd and shows it with the
                // pattern dd MMM yyyy.
                String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((ItemViewHolder) holder).txtDate.setText(date);
            } else {
                ((ItemViewHolder) holder).txtDate.setText("");
            }

            if (entity.getEventNotificationLongMessage() != null) {
                ((ItemViewHolder) holder).txt_discription.setText(entity.getEventNotificationLongMessage());
            } else {
                ((ItemViewHolder) holder).txt_discription.setText("");
            }

            // The start time is shown exactly as stored, with no formatting, unlike the date.
            if (entity.getEventNotificationStartTime() != null) {
                ((ItemViewHolder) holder).txtTime.setText(entity.getEventNotificationStartTime());
            } else {
                ((ItemViewHolder) holder).txtTime.setText("");
            }

            if (entity.getEventStatus() != null) {
                ((ItemViewHolder) holder).txt_status.setText(entity.getEventStatus());
            } else {
                ((ItemViewHolder) holder).txt_status.setText("");
            }


        }
        ((ItemViewHolder) holder).btn_start_meeting.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on every bind, so it captures the entity of the position bound
            // last and a recycled row never opens an older meeting.
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MeetingsDetailsActivity.class);
                // The bean travels as the "object" extra, so its type must fit one of Intent's
                // putExtra overloads, such as Parcelable or Serializable.
                intent.putExtra("object", entity);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the adapter. A
     * null list throws after the old rows are already gone.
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

            // Fills the six @BindView fields from view, and this must run before any bind reads
            // them.
            ButterKnife.bind(this, view);
        }


    }
}
