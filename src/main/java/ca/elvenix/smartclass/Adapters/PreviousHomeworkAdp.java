/*
 * Shows past homework entries in a RecyclerView. Each row has a Class or Group header, the
 * assignment text, the assigned date reformatted from yyyy-MM-dd to day, full month name and year,
 * and a grade and class label. The adapter holds the caller's list by reference, and clear drops
 * that reference so the count falls to zero. In group mode, tapping a row's header opens a dialog
 * that lists that entry's students, or shows a no-data message when there are none.
 */
package ca.elvenix.smartclass.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.ws.model.GetPreviousHomeWork;

import java.util.List;

/**
 * Adapter to show a homework in the list
 */
public class PreviousHomeworkAdp extends RecyclerView.Adapter<PreviousHomeworkAdp.MyViewHolder> {
    int w, h;
    Activity ctx;
    /**
     * Chooses the header: true shows "Class" with no icon, and false shows "Group" with a menu
     * icon and makes the header open the student dialog.
     */
    boolean isClass;
    List<GetPreviousHomeWork.GetPreviousHomeWorkBean> getPreviousHomeWorkBeen;


    /**
     * Sets the reference to null rather than emptying the list, so the caller's list is not
     * modified and getItemCount returns 0 until a new adapter is built.
     */
    public void clear() {
        getPreviousHomeWorkBeen=null;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main_Linear;
        TextView txt_ChatMsg, txt_StudentGrade, txt_StudentName, txt_Date;

        public MyViewHolder(View view) {
            super(view);
            main_Linear = view.findViewById(R.id.main_Linear);
            txt_StudentName = view.findViewById(R.id.txt_StudentName);
            txt_Date = view.findViewById(R.id.txt_Date);
            txt_StudentGrade = view.findViewById(R.id.txt_StudentGrade);
            txt_ChatMsg = view.findViewById(R.id.txt_ChatMsg);

        }
    }


    public PreviousHomeworkAdp(Activity ctx, int w, int h, boolean isClass, List<GetPreviousHomeWork.GetPreviousHomeWorkBean> getPreviousHomeWorkBeen)
    {
            this.ctx = ctx;
            this.w = w;
            this.h = h;
            this.isClass = isClass;
            this.getPreviousHomeWorkBeen = getPreviousHomeWorkBeen;
    }

    @Override
    public PreviousHomeworkAdp.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_previous_homework, parent, false);
        return new PreviousHomeworkAdp.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final PreviousHomeworkAdp.MyViewHolder holder, int position) {
        // Both branches set the drawable because holders are recycled: a row reused from a Group
        // entry would otherwise keep the menu icon.
        if (isClass) {
            holder.txt_StudentName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.txt_StudentName.setText("Class");
        }else {
            holder.txt_StudentName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_blue_24dp, 0, 0, 0);
            holder.txt_StudentName.setText("Group");
        }
        // A null entry is tolerated: the row keeps its header but the message, date and grade
        // fields are cleared.
        GetPreviousHomeWork.GetPreviousHomeWorkBean getPreviousHomeWorkBean = getPreviousHomeWorkBeen.get(position);
        if (getPreviousHomeWorkBean != null) {
            holder.txt_ChatMsg.setText(getPreviousHomeWorkBean.getHomeWorkAssignment());
            // The date is converted only when present and non-empty; otherwise the date text
            // is cleared.
            if (getPreviousHomeWorkBean.getHwAssignedDate() != null &&
                    !getPreviousHomeWorkBean.getHwAssignedDate().equals(""))
                holder.txt_Date.setText(DateFunction.ConvertDate(getPreviousHomeWorkBean.getHwAssignedDate(), "yyyy-MM-dd", "dd MMMM yyyy"));
            else
                holder.txt_Date.setText("");
            // The grade_class string resource acts as a format pattern, taking the grade id first
            // and the class id second.
            holder.txt_StudentGrade.setText(String.format(ctx.getString(R.string.grade_class), getPreviousHomeWorkBean.getGradeId(), getPreviousHomeWorkBean.getClassId()));
        } else {
            holder.txt_ChatMsg.setText("");
            holder.txt_Date.setText("");
            holder.txt_StudentGrade.setText("");
        }
        // The position is read when the click happens, not captured at bind time, because a bound
        // position goes stale after inserts or removals. NO_POSITION, as for a row being removed,
        // is ignored.
        holder.txt_StudentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = holder.getAdapterPosition();
                if (!isClass && adapterPosition != RecyclerView.NO_POSITION){
                    showPopup_to_Select_Option(ctx, 0, adapterPosition);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return (getPreviousHomeWorkBeen != null) ? getPreviousHomeWorkBeen.size() : 0;
    }

    /**
     * The student list is attached only when i is 0. A null bean, or a null or empty student list,
     * shows the no-data text instead.
     */
    private void showPopup_to_Select_Option(Activity ctx, int i, int position) {
        final Dialog dialog = new Dialog(ctx, R.style.datepickerCustom);
        // This call must come first: it sets the dialog's content view, and the findViewById calls
        // below need that view to find lv_Filter and txt_NoData.
        set_DialougfeParam(dialog);
        GetPreviousHomeWork.GetPreviousHomeWorkBean bean = getPreviousHomeWorkBeen.get(position);
        List<String> strings = (bean != null) ? bean.getStudentList() : null;
        if (strings != null && strings.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>
                    (ctx, android.R.layout.simple_list_item_1, strings);
            ListView lv_Filter = dialog.findViewById(R.id.lv_Filter);
            if (i == 0) {
                lv_Filter.setAdapter(adapter);
            }
        } else {
            TextView txt_NoData = dialog.findViewById(R.id.txt_NoData);
            txt_NoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * requestWindowFeature has to run before setContentView, so the title bar is removed before
     * search_option is inflated. The dialog is shown at the end and can be dismissed with back.
     */
    public void set_DialougfeParam(Dialog dialog) {
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_option);
        dialog.show();
    }
}
