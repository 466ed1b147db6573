/*
 * Shows a list of appointments that mixes month header rows and appointment rows, choosing the row
 * kind by each model's type. For an appointment row, binding fills the title, sender, phone
 * number, start time, duration and formatted date. It attaches a fresh nested list of invited
 * people and, when files exist, a file list. Each model's expanded flag decides whether the row
 * shows every file or only the first file name with a one-line title. Tapping "View More" flips
 * that flag, collapses every other row and redraws the whole list. Callers fill the list through
 * addItem, addSingleItem and clear, each of which refreshes the whole list.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.appointment.details.AppointmentDetailActivity;
import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class ScheduledAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A model whose getType() equals 1 is drawn as a header. Every other type value, not just 0,
     * is drawn as an appointment row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private int lastPosition = -1;
    /**
     * Both nested adapters are replaced on every appointment-row bind, so these fields only point
     * at the adapters of the row bound most recently.
     */
    private FilesAdapter filesAdapter;
    private StudentsInfoAdapter studentsInfoAdapter;
    /**
     * Scratch list shared by all rows. Each bind that finds files refills it with that entity's
     * files, and the collapsed branches read its first entry later in the same bind.
     */
    private List<FilesBean> selectedFiles=new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Public and appended to directly by the add methods; positions in this list are the adapter
     * positions used for view types and binding.
     */
    public List<AppointmentModel> mItemList = new ArrayList<>();

    public ScheduledAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (mItemList.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_VIEW) {
            viewHolder = new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.scheduled_list_item, parent, false));
        } else if (viewType == TYPE_HEADER) {
            viewHolder = new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The model is read before the holder type is checked, because header rows also need it
        // for their month text.
        final AppointmentModel entity = mItemList.get(i);
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) viewHolder;
            dataHolder.txtTitle.setText(entity.getAppointmentTitle());
            // Reads the sender's first name, leaving the field empty when the model has no sender.
            dataHolder.txtTeacher.setText(entity.getFromId() != null ? entity.getFromId().getFirstName() : null);
            if (entity != null && entity.getPhoneNumber() != null) {
                dataHolder.txt_phone_no.setText(entity.getPhoneNumber());
            }
            // The start time is shown prefixed by a colon; a null start time appears as ":null".
            dataHolder.txt_show_time.setText(":"+ entity.getAppointmentStartTime());
            if (entity != null && entity.getFromId() != null && entity.getFromId().getFirstName() != null && entity.getFromId().getLastName() != null) {
                dataHolder.txt_from.setText(entity.getFromId().getFirstName()+" "+entity.getFromId().getLastName());
            }
              if(entity.getAppointmentEndTime()!=null && entity.getAppointmentStartTime()!=null){
                  // The duration is only computed when both times are present. Otherwise the view
                  // keeps whatever text a recycled holder last showed.
                  String time= String.valueOf(Utility.getTimeDuration(entity.getAppointmentStartTime(),entity.getAppointmentEndTime()));
                  dataHolder.txtTimeDuration.setText(time);
              }
            // Converts the start date from year-month-day text into day, abbreviated month and
            // year.
            String date=DateFunction.ConvertDate(entity.getAppointmentStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            dataHolder.showMonth.setText(date);
            // A new StudentsInfoAdapter is built for every bind and filled with the invited ids,
            // so the nested list never keeps rows from a recycled holder.
            dataHolder.strecyclerview.setLayoutManager(new LinearLayoutManager(context));
             studentsInfoAdapter = new   StudentsInfoAdapter(context);
             dataHolder.strecyclerview.setAdapter(studentsInfoAdapter);
             studentsInfoAdapter.addItem(entity.getInvitedIds());

            // Only rows with at least one file get a FilesAdapter. Rows without files drop any
            // adapter a recycled holder carried, so old file rows do not reappear.
            if (entity.getFiles() != null && entity.getFiles().size() > 0 && !entity.getFiles().isEmpty()) {
                dataHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                 filesAdapter = new FilesAdapter(context, true);
                dataHolder.recyclerView.setAdapter(filesAdapter);
                // Cleared before refilling so the shared list holds only this entity's files when
                // the collapsed branches read entry 0.
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }
                filesAdapter.addItem(selectedFiles);
            } else {
                // Hidden here as a default. The collapsed no-file branch may turn it visible again
                // once it has measured the title.
                dataHolder.txtViewMore.setVisibility(View.GONE);
                dataHolder.recyclerView.setAdapter(null);
            }
            // Resets the title to unlimited lines, because a recycled holder may still be limited
            // to one line from an earlier collapsed row.
            dataHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
            // An expanded row shows the whole file list and the full title, and swaps the single
            // file name for "View Less".
            if (entity.isExpanded()) {
                dataHolder.txtViewMore.setText("View Less");
                dataHolder.txtViewMore.setVisibility(View.VISIBLE);
                dataHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
                dataHolder.recyclerView.setVisibility(View.VISIBLE);
                dataHolder.txtFileName.setVisibility(View.GONE);
            } else {
                // With two or more files, "View More" is always shown. After layout, the title is
                // cut to one line if it wraps.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    dataHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                            // Removing it because it might be called several times
                            dataViewHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);

                            int lineCount = dataViewHolder.txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                dataViewHolder.txtTitle.setMaxLines(1);
                            }
                            // Returning false cancels the current frame, so the next frame is
                            // drawn with the new line limit instead of flashing the full title.
                            return false; // Skip this drawing frame
                        }
                    });
                    dataHolder.txtViewMore.setVisibility(View.VISIBLE);
                    dataHolder.recyclerView.setVisibility(View.GONE);
                    dataHolder.txtFileName.setVisibility(View.VISIBLE);
                    // Entry 0 of the shared list is this entity's first file, since the list was
                    // refilled earlier in this same bind.
                    dataHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    dataHolder.txtViewMore.setVisibility(View.GONE);
                    dataHolder.recyclerView.setVisibility(View.GONE);
                    dataHolder.txtFileName.setVisibility(View.VISIBLE);
                    dataHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    dataHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                            // Removing it because it might be called several times
                            dataViewHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);

                            int lineCount = dataViewHolder.txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                dataViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                                dataViewHolder.txtTitle.setMaxLines(1);

                            } else {
                                dataViewHolder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false; // Skip this drawing frame
                        }
                    });

                } else {
                    dataHolder.txtViewMore.setVisibility(View.GONE);
                    dataHolder.recyclerView.setVisibility(View.GONE);
                    dataHolder.txtFileName.setVisibility(View.GONE);
                    dataHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                            // Removing it because it might be called several times
                            dataViewHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);

                            int lineCount = dataViewHolder.txtTitle.getLineCount();
                            Log.e("TreeObserver", "onBind: " + lineCount);
                            if (lineCount > 1) {
                                dataViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                                dataViewHolder.txtTitle.setMaxLines(1);
                            } else {
                                dataViewHolder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false; // Skip this drawing frame
                        }
                    });
                }

                // Every collapsed row gets the "View More" label, whichever file-count branch ran
                // above.
                dataHolder.txtViewMore.setText("View More");
            }


            // Opens the entity's first file in WebActivity, passing the server base URL joined
            // with the file path as the url extra.
            dataHolder.txtFileName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + entity.getFiles().get(0).getFilePath()));
                    }
                }
            });
            dataHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Flips this row's flag first, then collapses every other row. At most one row
                    // stays expanded, and the whole list is rebound with the new flags.
                    entity.setExpanded(!entity.isExpanded());
                    makeOtherCollapsed(viewHolder.getAdapterPosition());



                }
            });

            // Opens the appointment detail screen with the type extra "past" and the model itself
            // as the object extra.
            dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, AppointmentDetailActivity.class);
                    intent.putExtra("type","past");
                    intent.putExtra("object",entity);
                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).txtMonth.setText(entity.getMonth());

        }

    }

    // Collapses every item except the one at the given position
    private void makeOtherCollapsed(int adapterPosition) {
        // Skips only the tapped position, so that row keeps the state just toggled.
        for (int i = 0; i < mItemList.size(); i++) {
            if (i != adapterPosition) {
                mItemList.get(i).setExpanded(false);
            }
        }
        // Rebinds every row because any number of rows may have changed their expanded state.
        notifyDataSetChanged();
    }


    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txt_phone_no)
        TextView txt_phone_no;
        @BindView(R.id.txt_show_time)
        TextView txt_show_time;
        @BindView(R.id.show_month)
        TextView showMonth;
        @BindView(R.id.txtTeacher)
        TextView txtTeacher;
        @BindView(R.id.txtStudent)
        TextView txtStudent;
        @BindView(R.id.txt_from)
        TextView txt_from;
        @BindView(R.id.txt_grade)
        TextView txtGrade;
        @BindView(R.id.txt_section)
        TextView txtSection;
        @BindView(R.id.txt_time_duration)
        TextView txtTimeDuration;
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        @BindView(R.id.strecyclerview)
        RecyclerView strecyclerview;
        /**
         * Stores the row's root view; this field hides the inherited itemView field, and both
         * refer to the same view.
         */
        View itemView;

        DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null; otherwise the count includes headers and appointments
        // alike.
        return mItemList == null ? 0 : mItemList.size();
    }


    /**
     * Appends without removing duplicates; use clear first to replace the contents.
     */
    public void addItem(List<AppointmentModel> list) {
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    public void addSingleItem(AppointmentModel modelClass) {
        mItemList.add(modelClass);
        notifyDataSetChanged();
    }

    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

}
