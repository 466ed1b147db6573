package ca.elvenix.smartclass.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Fragments.EventsFrag;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.SqlDataBase.ReminderDatabase;
import ca.elvenix.smartclass.Utilities.TinyDB;
import ca.elvenix.smartclass.ws.model.GetTeacherAppointmentList;

import java.util.ArrayList;
import java.util.List;

/**
 * Appointments of the day picked on the events calendar: title, time, grade and class, subject.
 * Rows of today or a later day (enabled) offer edit, delete and the reminder toggle, which report
 * to the OnEventListClickListener; the reminder label shows whether this teacher has a reminder
 * stored for the appointment on this device.
 */
public class EventsForDayAdp extends RecyclerView.Adapter<EventsForDayAdp.MyViewHolder> {
    Context ctx;
    int rowHeight;
    boolean enabled;
    List<GetTeacherAppointmentList.GetTeacherAppointmentBean> events = new ArrayList<>();
    EventsFrag.OnEventListClickListener listener;
    ReminderDatabase reminderDatabase;
    TinyDB tinyDB;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main_Linear, ll_actions;
        TextView txt_title, txt_time, txt_grade, txt_subject, txt_edit, txt_delete, txt_reminder;

        public MyViewHolder(View view) {
            super(view);
            main_Linear = view.findViewById(R.id.main_Linear);
            ll_actions = view.findViewById(R.id.ll_actions);
            txt_title = view.findViewById(R.id.txt_title);
            txt_time = view.findViewById(R.id.txt_time);
            txt_grade = view.findViewById(R.id.txt_grade);
            txt_subject = view.findViewById(R.id.txt_subject);
            txt_edit = view.findViewById(R.id.txt_edit);
            txt_delete = view.findViewById(R.id.txt_delete);
            txt_reminder = view.findViewById(R.id.txt_reminder);
            main_Linear.setMinimumHeight(rowHeight);

            txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnEditClick(events.get(getAdapterPosition()), getAdapterPosition());
                }
            });
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnDeleteClick(events.get(getAdapterPosition()), getAdapterPosition());
                }
            });
            txt_reminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnNotificationClick(events.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }
    }

    public EventsForDayAdp(Context ctx, int rowHeight, List<GetTeacherAppointmentList.GetTeacherAppointmentBean> events, EventsFrag.OnEventListClickListener listener) {
        this.ctx = ctx;
        this.rowHeight = rowHeight;
        this.listener = listener;
        if (events != null) {
            this.events.addAll(events);
        }
        reminderDatabase = new ReminderDatabase(ctx);
        tinyDB = new TinyDB(ctx);
    }

    /**
     * Shows these appointments in place of the previous day's; enabled tells whether the day is
     * today or later, so that its rows can still be changed.
     */
    public void addItems(List<GetTeacherAppointmentList.GetTeacherAppointmentBean> list, boolean enabled) {
        this.events = new ArrayList<>(list);
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < events.size()) {
            events.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Redraws the row after its reminder was set or removed.
     */
    public void notificationUpdate(int position) {
        notifyItemChanged(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_events_for_day, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetTeacherAppointmentList.GetTeacherAppointmentBean bean = events.get(position);
        holder.txt_title.setText(bean.getAppointmentTitle());
        holder.txt_time.setText(bean.getAppointmentTime());
        holder.txt_grade.setText(String.format(ctx.getString(R.string.grade_class), bean.getGradeId(), bean.getClassId()));
        holder.txt_subject.setText(bean.getSubjectName());
        holder.ll_actions.setVisibility(enabled ? View.VISIBLE : View.GONE);
        boolean hasReminder = reminderDatabase.getReminderCountById(bean.getAppointmentId(), tinyDB.getString("id")) > 0;
        holder.txt_reminder.setText(hasReminder ? R.string.reminder_on : R.string.set_reminder);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
