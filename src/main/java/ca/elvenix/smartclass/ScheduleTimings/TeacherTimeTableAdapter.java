/*
 * Shows a teacher's weekly timetable in a RecyclerView, one row per period: a period name and time
 * cell, then seven day cells from Monday to Sunday. Callers replace the whole list through addItem
 * or addItems, or empty it with clear, and each of these triggers a full redraw through
 * notifyDataSetChanged. Each holder saves its day cells' original backgrounds in their tags when
 * it is created. Binding then either restores that background for a busy slot or paints the cell
 * grey for a free one, so a recycled row never keeps the previous row's colours.
 */
package ca.elvenix.smartclass.ScheduleTimings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimeTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TimeTableModel> rowItems;
    private LayoutInflater mInflater;
    private TeacherScheduleTimingsFragment teacherScheduleTimingsFragment;


    public TeacherTimeTableAdapter(Context context, TeacherScheduleTimingsFragment teacherScheduleTimingsFragment) {
        this.context = context;
        rowItems = new ArrayList<>();
        this.teacherScheduleTimingsFragment = teacherScheduleTimingsFragment;

        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. Every row
        // uses this one layout whatever the viewType.
        View view = mInflater.inflate(R.layout.raw_teacher_time_table, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TimeTableModel model = rowItems.get(holder.getAdapterPosition());
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder holder1 = (ItemViewHolder) holder;
            // The period cell has two lines. For example, name P1 and time 9:00-9:45 give P1, a
            // line break, then (9:00-9:45). A null part appears as the text null.
            holder1.txtPeriodnameWithTime.setText(model.getPeriodName() + "\n" + "(" + model.getTimePeriod() + ")");

            // getSlotBean must be non-null for every row, or this throws NullPointerException.
            // Only the slot text decides busy or free. For example, slot Math, grade 5 and class B
            // show Math, a line break, then 5-B, while a null grade or class prints as null.
            if (model.getSlotBean().getSlotOnMon() != null) {
                holder1.txtSlotOnMon.setText(model.getSlotBean().getSlotOnMon() + "\n" + model.getSlotBean().getGradeIdOnMon() + "-" + model.getSlotBean().getClassIdOnMon());
                // Needed because a recycled holder may have been greyed by an earlier free row.
                // Without it, this busy cell would stay grey.
                resetBackground(holder1.txtSlotOnMon);
            } else {
                // The else branch clears the text and greys the background; the busy branch
                // restores the cell's original background.
                holder1.txtSlotOnMon.setText("");
                // setBackgroundResource replaces the drawable, so the copy kept in the tag is the
                // only way back to the original look.
                holder1.txtSlotOnMon.setBackgroundResource(R.color.light_grey);
            }

            // Tuesday through Sunday repeat the Monday logic, each day reading its own slot, grade
            // and class getters.
            if (model.getSlotBean().getSlotOnTue() != null) {
                holder1.txtSlotOnTue.setText(model.getSlotBean().getSlotOnTue() + "\n" + model.getSlotBean().getGradeIdOnTue() + "-" + model.getSlotBean().getClassIdOnTue());
                resetBackground(holder1.txtSlotOnTue);
            } else {
                holder1.txtSlotOnTue.setText("");
                holder1.txtSlotOnTue.setBackgroundResource(R.color.light_grey);
            }

            if (model.getSlotBean().getSlotOnWed() != null) {
                holder1.txtSlotOnWed.setText(model.getSlotBean().getSlotOnWed() + "\n" + model.getSlotBean().getGradeIdOnWed() + "-" + model.getSlotBean().getClassIdOnWed());
                resetBackground(holder1.txtSlotOnWed);
            } else {
                holder1.txtSlotOnWed.setText("");
                holder1.txtSlotOnWed.setBackgroundResource(R.color.light_grey);
            }


            if (model.getSlotBean().getSlotOnThu() != null) {
                holder1.txtSlotOnThu.setText(model.getSlotBean().getSlotOnThu() + "\n" + model.getSlotBean().getGradeIdOnThu() + "-" + model.getSlotBean().getClassIdOnThu());
                resetBackground(holder1.txtSlotOnThu);
            } else {
                holder1.txtSlotOnThu.setText("");
                holder1.txtSlotOnThu.setBackgroundResource(R.color.light_grey);

            }

            if (model.getSlotBean().getSlotOnFri() != null) {
                holder1.txtSlotOnFri.setText(model.getSlotBean().getSlotOnFri() + "\n" + model.getSlotBean().getGradeIdOnFri() + "-" + model.getSlotBean().getClassIdOnFri());
                resetBackground(holder1.txtSlotOnFri);
            } else {
                holder1.txtSlotOnFri.setText("");
                holder1.txtSlotOnFri.setBackgroundResource(R.color.light_grey);

            }

            if (model.getSlotBean().getSlotOnSat() != null) {
                holder1.txtSlotOnSat.setText(model.getSlotBean().getSlotOnSat() + "\n" + model.getSlotBean().getGradeIdOnSat() + "-" + model.getSlotBean().getClassIdOnSat());
                resetBackground(holder1.txtSlotOnSat);
            } else {
                holder1.txtSlotOnSat.setText("");
                holder1.txtSlotOnSat.setBackgroundResource(R.color.light_grey);

            }

            if (model.getSlotBean().getSlotOnSun() != null) {
                holder1.txtSlotOnSun.setText(model.getSlotBean().getSlotOnSun() + "\n" + model.getSlotBean().getGradeIdOnSun() + "-" + model.getSlotBean().getClassIdOnSun());
                resetBackground(holder1.txtSlotOnSun);
            } else {
                holder1.txtSlotOnSun.setText("");
                holder1.txtSlotOnSun.setBackgroundResource(R.color.light_grey);

            }

        }
    }

    /**
     * Reads the Drawable saved in the cell's tag by ItemViewHolder. A null tag leaves the cell
     * with no background, and a tag holding a non-Drawable object would fail the cast.
     */
    private static void resetBackground(TextView cell) {
        cell.setBackground((Drawable) cell.getTag());
    }

    @Override
    public int getItemCount() {
        // Zero when the list is empty, so a cleared adapter shows no rows.
        return rowItems == null ? 0 : rowItems.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_periodname_with_time)
        TextView txtPeriodnameWithTime;
        @BindView(R.id.txt_slot_on_mon)
        TextView txtSlotOnMon;
        @BindView(R.id.txt_slot_on_tue)
        TextView txtSlotOnTue;
        @BindView(R.id.txt_slot_on_wed)
        TextView txtSlotOnWed;
        @BindView(R.id.txt_slot_on_thu)
        TextView txtSlotOnThu;
        @BindView(R.id.txt_slot_on_fri)
        TextView txtSlotOnFri;
        @BindView(R.id.txt_slot_on_sat)
        TextView txtSlotOnSat;
        @BindView(R.id.txt_slot_on_sun)
        TextView txtSlotOnSun;

        ItemViewHolder(View view) {
            super(view);
            // Must run before the loop below, because the @BindView fields are null until bind
            // fills them.
            ButterKnife.bind(this, view);
            // Saves each day cell's inflated background once per holder, before any bind can grey
            // it, so resetBackground can restore it on every later bind.
            for (TextView cell : new TextView[]{txtSlotOnMon, txtSlotOnTue, txtSlotOnWed, txtSlotOnThu, txtSlotOnFri, txtSlotOnSat, txtSlotOnSun}) {
                cell.setTag(cell.getBackground());
            }
        }
    }

    /**
     * Replaces rather than appends: the old rows are dropped and the given elements are copied in.
     * Later changes to the caller's list are not seen until the next call. A null list throws
     * after the old rows have already been cleared.
     */
    public void addItem(List<TimeTableModel> list) {
        this.rowItems.clear();
        rowItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like addItem: clear, copy in, then redraw.
     */
    public void addItems(List<TimeTableModel> list) {
        rowItems.clear();
        rowItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving zero rows on screen.
     */
    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }
}
