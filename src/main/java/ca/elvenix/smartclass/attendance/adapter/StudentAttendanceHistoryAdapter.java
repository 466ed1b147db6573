/*
 * Shows an attendance-history summary, one row per map key. Each key holds a list of one student's
 * attendance records. A row shows the name and student id from the first record, plus counts of
 * present, late and absent records and their total. Tapping a row hands the first record to
 * AttendanceFragment.startDetailsActivity, so the fragment has to outlive the adapter's rows.
 */
package ca.elvenix.smartclass.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.attendance.AttendanceFragment;
import ca.elvenix.smartclass.server.AttendanceHistoryStudentResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentAttendanceHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private AttendanceFragment attendanceFragment;
    /**
     * This is a HashMap, so the order of the rows follows the map's unspecified iteration order,
     * not the order of insertion.
     */
    private HashMap<String, List<AttendanceHistoryStudentResponse.ResultBean>> beans;

    public StudentAttendanceHistoryAdapter(Context ctx, AttendanceFragment attendanceFragment) {
        this.context = ctx;
        this.attendanceFragment = attendanceFragment;
        beans = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_students_attendance_history_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The keys are copied to an array on each bind, and the position indexes into it. Position
        // 2 is the third key in the current iteration order.
        String key = (String) beans.keySet().toArray()[position];
        List<AttendanceHistoryStudentResponse.ResultBean> result = beans.get(key);

        if (holder instanceof StudentViewHolder) {
            // Every list must hold at least one record; an empty list makes get(0) throw.
            if (result.get(0).getFirstName() != null && !result.get(0).getFirstName().isEmpty()) {
                ((StudentViewHolder) holder).txtName.setText(result.get(0).getFirstName());

                if (result.get(0).getLastName() != null && !result.get(0).getLastName().isEmpty()) {
                    ((StudentViewHolder) holder).txtName.setText(result.get(0).getFirstName() + " " + result.get(0).getLastName());
                }
            } else {
                ((StudentViewHolder) holder).txtName.setText("");
            }

            int presentCount = 0;
            int absentCount = 0;
            int lateCount = 0;
            // The total counts every record, so a status outside the three known ones raises only
            // the total. For example, the statuses PRESENT, PRESENT, LATE, ABSENT and EXCUSED give
            // 2 present, 1 late, 1 absent and a total of 5.
            int total = result.size();
            for (AttendanceHistoryStudentResponse.ResultBean bean : result) {

                if (bean.getAttendanceStatus().equalsIgnoreCase("PRESENT")) {
                    presentCount = presentCount + 1;

                } else if (bean.getAttendanceStatus().equalsIgnoreCase("LATE")) {
                    lateCount = lateCount + 1;
                } else if (bean.getAttendanceStatus().equalsIgnoreCase("ABSENT")) {
                    absentCount = absentCount + 1;
                }
            }

            ((StudentViewHolder) holder).txtPresent.setText(String.valueOf(presentCount));
            ((StudentViewHolder) holder).txtAbsent.setText(String.valueOf(absentCount));
            ((StudentViewHolder) holder).txtLate.setText(String.valueOf(lateCount));
            ((StudentViewHolder) holder).txtTotal.setText(String.valueOf(total));

            if (result.get(0).getStudentId() != null)
                ((StudentViewHolder) holder).txt_student.setText(result.get(0).getStudentId());

            ((StudentViewHolder) holder).view.setOnClickListener(v -> attendanceFragment.startDetailsActivity(result.get(0)));

        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces every entry and rebinds all rows. putAll copies the map's entries, but the record
     * lists stay shared with the caller.
     */
    public void addItem(Map<String, List<AttendanceHistoryStudentResponse.ResultBean>> item) {
        beans.clear();
        beans.putAll(item);
        notifyDataSetChanged();
    }


    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_present)
        TextView txtPresent;
        @BindView(R.id.txt_absent)
        TextView txtAbsent;
        @BindView(R.id.txt_late)
        TextView txtLate;
        @BindView(R.id.txt_total)
        TextView txtTotal;

        @BindView(R.id.student_id)
        TextView txt_student;


        /**
         * The row view is kept so that onBindViewHolder can attach the row's click listener to it.
         */
        View view;

        public StudentViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);

        }
    }

}
