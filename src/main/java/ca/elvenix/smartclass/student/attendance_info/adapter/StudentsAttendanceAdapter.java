/*
 * Shows one student's attendance records as a RecyclerView list, one row per record with a
 * formatted date and a coloured status word. Records only enter through addItem, which appends
 * them and redraws the whole list. Each row holder binds its two TextViews when it is created, and
 * onBindViewHolder fills them from the record at that position.
 */
package ca.elvenix.smartclass.student.attendance_info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.channel.class_chanel.ClassChannelFragment;
import ca.elvenix.smartclass.server.GetStudentsAttendance;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.util.ArrayList;
import java.util.List;

public class StudentsAttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Backing list, created empty in the constructor and only ever appended to by addItem.
     */
    List<GetStudentsAttendance.ResultBean> list;

    private ClassChannelFragment fragment;
    private List<FilesBean> selectedFiles = new ArrayList<>();

    public StudentsAttendanceAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the context used for inflating rows and for loading strings and colours.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_students_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetStudentsAttendance.ResultBean data = list.get(position);

        if (holder instanceof DataViewHolder) {


            DataViewHolder mHolder = (DataViewHolder) holder;

            // Stored dates in yyyy-MM-dd form are shown as day, short month name and year using
            // DateFunction.ConvertDate.
            mHolder.txtDate.setText(DateFunction.ConvertDate(data.getDate(),"yyyy-MM-dd","dd MMM yyyy"));

            // Present "1" with late "1" shows Late. Present "1" with any other late value shows
            // Present. Any other present value shows Absent, whatever late holds.
            if (data.getPresent().equalsIgnoreCase("1")){
                if (data.getLate().equalsIgnoreCase("1")){ //Late
                    mHolder.txtStatus.setText(context.getString(R.string.late));
                    mHolder.txtStatus.setTextColor(ContextCompat.getColor(context,R.color.late_color));
                }else { //Present
                    mHolder.txtStatus.setText(context.getString(R.string.present));
                    mHolder.txtStatus.setTextColor(ContextCompat.getColor(context,R.color.present_color));
                }
            }else{ //Absent
                mHolder.txtStatus.setText(context.getString(R.string.absent));
                mHolder.txtStatus.setTextColor(ContextCompat.getColor(context,R.color.absent_color));

            }



        }
    }


    /**
     * Appends rather than replaces, so calling it twice with the same records shows them twice;
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addItem(List<GetStudentsAttendance.ResultBean> result) {
        list.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Gives zero rows if the list is null.
        return list == null ? 0 : list.size();
    }


    class DataViewHolder extends RecyclerView.ViewHolder {
        View mView;

        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_status)
        TextView txtStatus;


        public DataViewHolder(View mView) {
            super(mView);
            // Binds txtDate and txtStatus from the row view once, at creation, so binding a row
            // only sets their text and colour.
            ButterKnife.bind(this, mView);
            this.mView = mView;
        }
    }

}
