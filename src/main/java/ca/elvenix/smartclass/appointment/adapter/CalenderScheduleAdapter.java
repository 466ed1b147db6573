/*
 * Shows a list of AppointmentModel rows, each with a date, a time range, a title, an
 * invited-participant sublist, attached files and confirm/cancel buttons. addItems replaces the
 * backing list, and onBindViewHolder fills a reused row holder and attaches click listeners that
 * capture that row's bean. Tapping View More flips the row's expanded flag, collapses every other
 * row and redraws the whole list. Confirm and cancel taps are forwarded to the
 * ScheduleAppointmentFragment given to the two-argument constructor.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.CreateAppointmentActivity;
import ca.elvenix.smartclass.appointment.details.AppointmentDetailActivity;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.appointment.schedule.ScheduleAppointmentFragment;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import ca.elvenix.smartclass.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class CalenderScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private List<AppointmentModel> beans;
    private Context context;
    private FilesAdapter filesAdapter;
    /**
     * Shared by all rows. Each bind of a row with files clears it and refills it with that row's
     * files, so it holds only the most recently bound row's attachments. The file name is read
     * from it later in that same bind.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private CreateAppointmentActivity createAppointmentActivity;
    private StudentsInfoAdapter studentsInfoAdapter;
    ArrayList<ParticipantBean> participantBeans;
    private ScheduleAppointmentFragment scheduleAppointmentFragment;

    /**
     * Leaves scheduleAppointmentFragment null. The confirm and cancel listeners set in
     * onBindViewHolder call methods on that field.
     */
    public CalenderScheduleAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }
    public CalenderScheduleAdapter(Context context, ScheduleAppointmentFragment scheduleAppointmentFragment){
        this.context=context;
        this.scheduleAppointmentFragment = scheduleAppointmentFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted: every row uses the same layout and the same ItemViewHolder.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_today_school_appointments, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        AppointmentModel bean = beans.get(pos);
        if (holder instanceof ItemViewHolder) {
            // Reformats the stored date from the yyyy-MM-dd pattern to the dd MMM yyyy pattern for
            // display.
            String sDate = DateFunction.ConvertDate(bean.getAppointmentStartDate(), "yyyy-MM-dd", "dd MMM yyyy");

            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.txtDate.setText(sDate);

            if (bean.getAppointmentStartTime() != null) {
                // The text is first set without an end time, then overwritten when one exists.
                // With a null start time, txtTime is cleared.
                itemViewHolder.txtTime.setText(context.getString(R.string.start_at) + " " + bean.getAppointmentStartTime() + " " + context.getString(R.string.end_at));
                if (bean.getAppointmentEndTime() != null) {
                    // For start 10:00 and end 10:30 the text becomes the start_at string, then
                    // 10:00, then the end_at string, two spaces and 10:30.
                    itemViewHolder.txtTime.setText(context.getString(R.string.start_at) + " " + bean.getAppointmentStartTime() + " " + context.getString(R.string.end_at) + "  " + bean.getAppointmentEndTime());
                }
            } else {
                itemViewHolder.txtTime.setText("");
            }
            // A new StudentsInfoAdapter is built on every bind and filled with the invited ids.
            // The field keeps only the last one created.
            participantBeans = new ArrayList<>();
            itemViewHolder.strecyclerView.setLayoutManager(new LinearLayoutManager(context));
            studentsInfoAdapter = new StudentsInfoAdapter(context);
            itemViewHolder.strecyclerView.setAdapter(studentsInfoAdapter);
            studentsInfoAdapter.addItem(bean.getInvitedIds());

            // Holders are reused, so the buttons are hidden first and shown only when needed. They
            // appear if the logged-in teacher's staff id matches the organiser's profile id
            // (ignoring case), or if the teacher is an invitee whose status is INITIATED.
            itemViewHolder.llButtons.setVisibility(View.GONE);
            if (bean.getFromId() != null && bean.getFromId().getProfileId().equalsIgnoreCase(SmartClassApp
                    .getInstance().getTeacher().getStaffId())) {
                itemViewHolder.llButtons.setVisibility(View.VISIBLE);
            }
            else if(bean!=null&&bean.getInvitedIds()!=null){
                // The loop stops at the first match. For invitees [A: CONFIRMED, T: INITIATED]
                // with teacher T, step 0 keeps the buttons hidden and step 1 shows them and
                // breaks.
                for (int i=0;i<bean.getInvitedIds().size();i++){
                    if (bean.getInvitedIds().get(i).getProfileId().equalsIgnoreCase(SmartClassApp
                            .getInstance().getTeacher().getStaffId())
                            && bean.getInvitedIds().get(i).getStatus().equalsIgnoreCase("INITIATED")) {

                        itemViewHolder.llButtons.setVisibility(View.VISIBLE);
                        itemViewHolder.btn_confirm.setVisibility(View.VISIBLE);
                        break;
                    }else {
                        itemViewHolder.llButtons.setVisibility(View.GONE);
                    }
                }
            }
            itemViewHolder.txtLongMsg.setVisibility(View.GONE);
            itemViewHolder.txtMsg.setText(bean.getAppointmentTitle());

            // The files adapter is rebuilt only when the bean has files. selectedFiles is filled
            // here, before the collapsed branches read its first entry.
            if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                itemViewHolder.recyclerview.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                itemViewHolder.recyclerview.setAdapter(filesAdapter);

                selectedFiles.clear();
                if (bean.getFiles() != null && bean.getFiles().size() > 0)
                    selectedFiles.addAll(bean.getFiles());
                filesAdapter.addItem(selectedFiles);
            }

            itemViewHolder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
            // Expanded state: the full file list is shown, the single file name is hidden, and the
            // toggle reads View Less.
            if (bean.isExpanded()) {
                itemViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                itemViewHolder.txtViewMore.setText("View Less");
                itemViewHolder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                itemViewHolder.recyclerview.setVisibility(View.VISIBLE);
                itemViewHolder.txtFileName.setVisibility(View.GONE);


            } else {
                // SET THE CONDITION TO CHECK IF TEXT IS EXCEEDING SPECIFIC LINES
                if (bean.getFiles() != null && bean.getFiles().size() > 1) {

                    // The listener runs once, just before the next draw, when the line count is
                    // known. It removes itself so it does not fire on every frame. If the message
                    // wraps past one line, it is capped at one line. Returning false cancels that
                    // draw pass, so the frame is redrawn with the new limit.
                    itemViewHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = ((ItemViewHolder) holder).txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                ((ItemViewHolder) holder).txtLongMsg.setMaxLines(1);

                            }
                            return false;
                        }
                    });

                    // More than one file: View More is always shown and only the first file's name
                    // is displayed.
                    itemViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                    itemViewHolder.recyclerview.setVisibility(View.GONE);
                    itemViewHolder.txtFileName.setVisibility(View.VISIBLE);
                    itemViewHolder.txtFileName.setText(selectedFiles.get(0).getFileName());

                } else if (bean.getFiles() != null && bean.getFiles().size() > 0) {

                    // Exactly one file: only its name is shown, and View More depends on how many
                    // lines the message takes.
                    itemViewHolder.txtViewMore.setVisibility(View.GONE);
                    itemViewHolder.recyclerview.setVisibility(View.GONE);
                    itemViewHolder.txtFileName.setVisibility(View.VISIBLE);
                    itemViewHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    itemViewHolder.txtLongMsg.setVisibility(View.GONE);

                    itemViewHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = ((ItemViewHolder) holder).txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            // For example, a message laid out over three lines shows View More and
                            // is cut to one line, while a one-line message hides the toggle.
                            if (lineCount > 1) {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                ((ItemViewHolder) holder).txtLongMsg.setMaxLines(1);
                            } else {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                } else {
                    // No files: neither the file name nor the list is shown, and the line count
                    // alone decides whether View More appears.
                    itemViewHolder.txtViewMore.setVisibility(View.GONE);
                    itemViewHolder.recyclerview.setVisibility(View.GONE);
                    itemViewHolder.txtFileName.setVisibility(View.GONE);

                    itemViewHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ItemViewHolder) holder).txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = ((ItemViewHolder) holder).txtLongMsg.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                ((ItemViewHolder) holder).txtLongMsg.setMaxLines(1);
                            } else {
                                ((ItemViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }
                // This is set after the branches, so every collapsed row reads View More,
                // including rows where the toggle is hidden.
                itemViewHolder.txtViewMore.setText("View More");
            }
            // Opens the first attachment in WebActivity, passing AppApi.BASE_URL joined with the
            // file path as the "url" extra.
            itemViewHolder.txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (bean.getFiles() != null && bean.getFiles().size() > 0)
                        context.startActivity(new Intent(context, WebActivity.class).
                                putExtra("url", AppApi.BASE_URL + bean.getFiles().get(0).getFilePath()));

                }
            });

            itemViewHolder.btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects insertions and removals
                    // since the bind. It is RecyclerView.NO_POSITION (-1) if the row is no longer
                    // in the adapter.
                    scheduleAppointmentFragment.onAppointmentConfirm(bean.getId(),
                            holder.getAdapterPosition(),bean);
                }
            });
            itemViewHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same equalsIgnoreCase check that showed the buttons. A missing
                    // organiser counts as someone else's appointment, so Decline is called.
                    if (!(bean.getFromId() != null && bean.getFromId().getProfileId().equalsIgnoreCase(SmartClassApp
                            .getInstance().getTeacher().getStaffId()))) {
                        scheduleAppointmentFragment.onAppointmentDecline(bean.getId(),
                                holder.getAdapterPosition(),bean);

                    }else {
                        scheduleAppointmentFragment.onAppointmentCancel(bean.getId(),
                                holder.getAdapterPosition(),bean);
                    }
                }
            });

            itemViewHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row's flag is flipped first, then makeOtherCollapsed clears every other
                    // row and rebinds all of them.
                    bean.setExpanded(!bean.isExpanded());
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen always receives type "past". Passing the bean as an extra
                    // requires AppointmentModel to be Serializable or Parcelable, since
                    // Intent.putExtra accepts only those object types.
                    Intent intent = new Intent(context, AppointmentDetailActivity.class);
                    intent.putExtra("type", "past");
                    intent.putExtra("object", bean);
                    context.startActivity(intent);
                }
            });

            itemViewHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * For pos 2 in four rows, rows 0, 1 and 3 are set to collapsed and row 2 keeps its flag. With
     * pos -1, every row is collapsed. notifyDataSetChanged rebinds all rows so the new flags take
     * effect.
     */
    private void makeOtherCollapsed(int pos) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != pos)
                beans.get(i).setExpanded(false);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must be in range, or List.remove throws IndexOutOfBoundsException. Only the
        // removed row is notified, and the listeners read positions at tap time, so the other rows
        // stay correct.
        beans.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // Both constructors create the list, so this null check is only a guard.
        if (beans == null) {
            return 0;
        } else
            return beans.size();
    }

    public void addItems(List<AppointmentModel> beans) {
        // Copies the caller's items into this adapter's own list instead of keeping the caller's
        // reference. A null argument makes addAll throw; the exception is caught and printed, the
        // list is left empty and no notify is sent.
        try {
            this.beans.clear();
            this.beans.addAll(beans);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        // No notify call is made, so the rows on screen stay until the adapter is next notified.
        beans.clear();
    }


    /**
     * Fields are package-private so the binding class in the same package can assign them
     * directly.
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
        @BindView(R.id.strecyclerView)
        RecyclerView strecyclerView;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        @BindView(R.id.status)
        View status;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txtStudent)
        TextView txtStudent;
        @BindView(R.id.txt_grade)
        TextView txtGrade;
        @BindView(R.id.txt_section)
        TextView txtSection;
        @BindView(R.id.imgrecyclerView)
        RecyclerView recyclerview;
        @BindView(R.id.llButtons)
        LinearLayout llButtons;
        @BindView(R.id.btn_confirm)
        TextView btn_confirm;
        @BindView(R.id.btn_cancel)
        TextView btn_cancel;

        public ItemViewHolder(View convertView) {
            super(convertView);
            // The Unbinder returned by bind is not kept here, so these view references last as
            // long as the holder.
            ButterKnife.bind(this, convertView);
        }
    }
}
