/*
 * Shows students as fixed-size tiles for choosing them, each with a marked or unmarked selection
 * icon. Selection state lives in the isChecked map the caller passes in, keyed by student id.
 * Tapping an icon flips that student's entry and rebinds every row, so the caller reads the final
 * choices from the same map. Every student in the list needs an entry in the map, because the
 * Boolean returned by get is unboxed directly.
 */
package ca.elvenix.smartclass.Adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ws.model.StudentList;

import java.util.ArrayList;
import java.util.HashMap;

public class StudentAdpForSchedule extends RecyclerView.Adapter<StudentAdpForSchedule.MyViewHolder> {
    int w, h;
    double multiplier;
    ArrayList<StudentList> studentLists;
    /**
     * This is the caller's map, written in place; the adapter keeps no copy of its own.
     */
    HashMap<String, Boolean> isChecked;
    Context ctx;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CoordinatorLayout main_Coordinate;
        LinearLayout main_Linear;
        ImageView iv_Selection, iv_StudentImg;
        ProgressBar pb_Student_Image;
        TextView txt_StudentName;

        public MyViewHolder(View view) {
            super(view);
            main_Coordinate = view.findViewById(R.id.main_Coordinate);
            main_Linear = view.findViewById(R.id.main_Linear);
            iv_Selection = view.findViewById(R.id.iv_Selection);
            iv_StudentImg = view.findViewById(R.id.iv_StudentImg);
            txt_StudentName = view.findViewById(R.id.txt_StudentName);
            pb_Student_Image = view.findViewById(R.id.pb_Student_Image);

            // Every tile's root gets exactly the w by h size, in pixels, given to the constructor,
            // whatever the layout file declares.
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(w, h);
            main_Coordinate.setLayoutParams(params);
            iv_Selection.setVisibility(View.VISIBLE);
            iv_StudentImg.setVisibility(View.VISIBLE);

            iv_Selection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is read at click time, so the toggle lands on the
                    // student currently shown in this holder. true becomes false and false becomes
                    // true.
                    if (isChecked.get(studentLists.get(getAdapterPosition()).getStudentId())) {
                        isChecked.put(studentLists.get(getAdapterPosition()).getStudentId(), false);
                    } else {
                        isChecked.put(studentLists.get(getAdapterPosition()).getStudentId(), true);
                    }
                    // All rows are rebound because the icon image is chosen only in
                    // onBindViewHolder; the map change alone would not redraw it.
                    notifyDataSetChanged();
                }
            });

            // MULTIPLY blends the primary colour into the indeterminate spinner drawable.
            pb_Student_Image.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(ctx, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
    }

    public StudentAdpForSchedule(Context ctx, ArrayList<StudentList> students, int w, int h, HashMap<String, Boolean> isChecked) {
        this.ctx = ctx;
        this.studentLists = students;
        this.w = w;
        this.h = h;
        this.isChecked = isChecked;
        multiplier = (double) h / w;

    }

    @Override
    public StudentAdpForSchedule.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_students_for_schedule, parent, false);
        return new StudentAdpForSchedule.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The icon is set on every bind, in both branches, so a recycled holder never shows a
        // previous student's state.
        if (isChecked.get(studentLists.get(position).getStudentId())) {
            holder.iv_Selection.setImageResource(R.drawable.student_marked);
        } else {
            holder.iv_Selection.setImageResource(R.drawable.student_unmarked);
        }

        holder.txt_StudentName.setText(studentLists.get(position).getFirstName() + " " + studentLists.get(position).getLastName());
    }

    @Override
    public int getItemCount() {
        return studentLists.size();
    }

}
