/*
 * Shows a mixed list of month-header rows and appointment rows in a RecyclerView, and passes
 * confirm, cancel and decline taps to a listener. getItemViewType reads each model's type to
 * choose the header layout or the appointment layout. onBindViewHolder then fills either the month
 * label or the appointment's title, times, sender, invitees and files, building the nested lists
 * afresh on each bind. The action buttons shown depend on whether the current teacher's staff id
 * matches the sender's profile id or an invitee's. The item list changes through addItem,
 * addSingleItem, clear and removeItem, and each of these notifies the view.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Listeners.OnAppointmentConfirmationListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.appointment.details.AppointmentDetailActivity;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.util.ArrayList;
import java.util.List;

public class UpcomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every data row. Each time a row with files is bound, this list is cleared and
     * refilled from that row's files.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    String diff;

    /**
     * Class's string constants
     */
    public static final String INITIATED = "INITIATED";
    /**
     * Invitee statuses are compared with these values, ignoring case. Only INITIATED decides
     * anything in this class.
     */
    public static final String CONFIRMED = "CONFIRMED";
    public static final String CANCELLED = "CANCELLED";
    public static final String DECLINED = "DECLINED";


    /**
     * View types
     */
    private static final int TYPE_VIEW = 0;
    /**
     * A model whose type equals 1 becomes a header row. Any other type value gives a data row.
     */
    private static final int TYPE_HEADER = 1;

    /**
     * Class local variables
     */
    private Context context;
    /**
     * Public, so code outside the adapter can change it. Such callers must then notify, for
     * example through notifyAdapter.
     */
    public List<AppointmentModel> mItemList = new ArrayList<>();

    private LayoutInflater mInflater;

    /**
     * Replaced on every data-row bind, so it holds only the invitee adapter of the row bound most
     * recently. filesAdapter below works the same way.
     */
    private StudentsInfoAdapter studentsInfoAdapter;
    FilesAdapter filesAdapter;


    /**
     * Null until setOnAppointmentConfirmationListener is called. Until then, confirm and decline
     * taps do nothing.
     */
    OnAppointmentConfirmationListener listener;

    public UpcomingAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemViewType(int position) {

        // For example, type 1 returns TYPE_HEADER, while type 0 or 2 returns TYPE_VIEW. So only
        // these two values ever reach onCreateViewHolder.
        if (mItemList.get(position).getType() == TYPE_HEADER)
            return TYPE_HEADER;
        else
            return TYPE_VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        } else if (viewType == TYPE_VIEW) {
            return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.upcoming_scheduled_list_item, parent, false));
        }
        // Not reached, since getItemViewType returns only the two handled types.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final AppointmentModel entity = mItemList.get(position);
        if (viewHolder instanceof DataViewHolder) {
            final DataViewHolder holder = (DataViewHolder) viewHolder;
            holder.txtTitle.setText(entity.getAppointmentTitle());
            // Falls back to an empty string when there is no sender, so a recycled row does not
            // keep the name from its last use.
            holder.txtTeacher.setText(entity.getFromId() != null ? entity.getFromId().getFirstName() : "");

            if (entity != null && entity.getPhoneNumber() != null)
                holder.txt_phone_no.setText(entity.getPhoneNumber());

            if (entity != null && entity.getAppointmentStartTime() != null)
                holder.txtShowTime.setText(":" + entity.getAppointmentStartTime());

            if (entity != null && entity.getFromId() != null && entity.getFromId().getFirstName() != null && entity.getFromId().getLastName() != null)
                holder.txt_from.setText(entity.getFromId().getFirstName() + " " + entity.getFromId().getLastName());

            if ((entity.getAppointmentEndTime()!=null) && (entity.getAppointmentStartTime()!=null)) {
                // Computed only when both the start and end times exist. Utility.getTimeDuration's
                // result is shown as text through String.valueOf.
                String duration = String.valueOf(Utility.getTimeDuration(entity.getAppointmentStartTime(), entity.getAppointmentEndTime()));
                holder.txtTimeDuration.setText(duration);
            }

            // Each bind gives the invitee list a new layout manager and a new adapter, then passes
            // it this appointment's invited entries.
            holder.strecyclerView.setLayoutManager(new LinearLayoutManager(context));
            studentsInfoAdapter = new StudentsInfoAdapter(context);
            holder.strecyclerView.setAdapter(studentsInfoAdapter);
            studentsInfoAdapter.addItem(entity.getInvitedIds());

            // Turns a year-month-day start date into day, short month name and year, through
            // DateFunction.ConvertDate.
            holder.showMonth.setText(DateFunction.ConvertDate(entity.getAppointmentStartDate(), "yyyy-MM-dd", "dd MMM yyyy"));

            // When the current teacher sent the appointment, the button row is shown with confirm
            // hidden, so only the cancel button is offered.
            if (entity.getFromId() != null && entity.getFromId().getProfileId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getStaffId())) {
                holder.llButtons.setVisibility(View.VISIBLE);
                holder.btnConfirm.setVisibility(View.GONE);
            } else {
                // Invitees see both buttons only when their own entry is still INITIATED. The loop
                // breaks on that match, because any later non-matching entry would hide the
                // buttons again. If no entry matches, or the invited list is null or empty, the
                // buttons stay hidden.
                holder.llButtons.setVisibility(View.GONE);
                if (entity != null && entity.getInvitedIds() != null) {
                    for (int i = 0; i < entity.getInvitedIds().size(); i++) {
                        if (entity.getInvitedIds().get(i).getProfileId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getStaffId())) {

                            // The status is compared ignoring case, so "initiated" matches as
                            // well.
                            if (entity.getInvitedIds().get(i).getStatus().equalsIgnoreCase(INITIATED)) {
                                holder.llButtons.setVisibility(View.VISIBLE);
                                holder.btnConfirm.setVisibility(View.VISIBLE);
                                break;
                            } else
                                holder.llButtons.setVisibility(View.GONE);

                        } else
                            holder.llButtons.setVisibility(View.GONE);
                    }
                }
            }

            // Rows without files get their file list emptied, so a recycled view never keeps the
            // previous row's file list.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {

                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                holder.recyclerView.setAdapter(filesAdapter);
                // Cleared first, so a row's file list never includes files left over from a row
                // bound earlier.
                selectedFiles.clear();


                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }
                filesAdapter.addItem(selectedFiles);

            } else {
                holder.recyclerView.setAdapter(null);
            }

            // Removes any line limit, so the full title shows even in a recycled view.
            holder.txtTitle.setMaxLines(Integer.MAX_VALUE);

            holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (listener != null) {
                        // getAdapterPosition gives the row's position at the time of the tap, not
                        // the position it had when bound. The full refresh then rebinds every row,
                        // so the buttons reflect any change the listener made.
                        listener.onAppointmentConfirm(entity.getId(), viewHolder.getAdapterPosition(), entity);
                        notifyDataSetChanged();
                    }
                }

            });

            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sender's tap is reported as a cancel and anyone else's as a decline,
                    // matching the button setup above. The sender's path refreshes the list even
                    // when no listener is set.
                    if (entity.getFromId() != null && entity.getFromId().getProfileId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getStaffId())) {
                        if (listener != null) {
                            listener.onAppointmentCancel(entity.getId(), viewHolder.getAdapterPosition(), entity);
                        }
                        notifyDataSetChanged();
                    } else {
                        if (listener != null) {
                            listener.onAppointmentDecline(entity.getId(), viewHolder.getAdapterPosition(), entity);
                            notifyDataSetChanged();
                        }
                    }
                }

            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, AppointmentDetailActivity.class);
                    // The detail screen receives the whole model, a fixed "upcoming" type and the
                    // start date. Passing the model this way needs AppointmentModel to be
                    // Serializable or Parcelable.
                    intent.putExtra("object", entity);
                    intent.putExtra("type", "upcoming");
                    intent.putExtra("date", entity.getAppointmentStartDate());
                    context.startActivity(intent);

                }
            });
        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // A header row shows only its model's month text.
            holder.txtMonth.setText(entity.getMonth());
        }
    }

    private void makeOtherCollapsed(int exceptPosition) {
        for (int i = 0; i < mItemList.size(); i++) {
            if (i != exceptPosition) {
                mItemList.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnAppointmentConfirmationListener(OnAppointmentConfirmationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows if the list is null.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever an item before it is removed.
        return position;
    }

    public void addItem(List<AppointmentModel> dataObjects) {
        // Appends the new items to the current ones instead of replacing them. ArrayList.addAll
        // throws on a null list.
        mItemList.addAll(dataObjects);
        notifyDataSetChanged();
    }

    public void addSingleItem(AppointmentModel dataObject) {
        mItemList.add(dataObject);
        notifyDataSetChanged();
    }

    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Only the removed row is animated out, and the rows after it move up one position. An
        // index outside the list throws IndexOutOfBoundsException.
        mItemList.remove(position);
        notifyItemRemoved(position);
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txt_phone_no)
        TextView txt_phone_no;
        @BindView(R.id.txtTeacher)
        TextView txtTeacher;
        @BindView(R.id.txt_show_time)
        TextView txtShowTime;
        @BindView(R.id.show_month)
        TextView showMonth;
        @BindView(R.id.llButtons)
        LinearLayout llButtons;
        @BindView(R.id.btn_confirm)
        TextView btnConfirm;
        @BindView(R.id.btn_cancel)
        TextView btnCancel;
        @BindView(R.id.txtStudent)
        TextView txtStudent;
        @BindView(R.id.txt_grade)
        TextView txtGrade;
        @BindView(R.id.txt_section)
        TextView txtSection;
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        @BindView(R.id.strecyclerview)
        RecyclerView strecyclerView;

        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        @BindView(R.id.txt_from)
        TextView txt_from;
        @BindView(R.id.txt_time_duration)
        TextView txtTimeDuration;

        /**
         * Holds the same view as the inherited itemView, which this field hides.
         */
        View itemView;

        DataViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through UpcomingAdapter$DataViewHolder_ViewBinding. This
            // throws if the row layout lacks any of the bound views.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lets callers that edit mItemList directly redraw every row.
     */
    public void notifyAdapter() {
        notifyDataSetChanged();
    }
}
