/*
 * Shows participants in a RecyclerView, one row per participant with the full name, and for rows
 * that are not admin, staff or teacher also the grade and class ids, each after a colon. addItem
 * replaces the whole list and redraws every row, and onBindViewHolder then fills a new or recycled
 * row holder from the participant at that position.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;

import java.util.ArrayList;
import java.util.List;

public class StudentsInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Starts empty and is refilled by addItem; each row reads the participant at its own index.
     */
    List<ParticipantBean> beans;

    public StudentsInfoAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row gets its layout params from the parent but is not attached, since RecyclerView
        // adds it itself.
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_student_info_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ParticipantBean bean = beans.get(position);
        // onCreateViewHolder only builds StudentViewHolder, so this test passes for every holder
        // the adapter creates.
        if (holder instanceof StudentViewHolder) {
            ((StudentViewHolder) holder).txtStudent.setText(bean.getFirstName() + " " + bean.getLastName());
            // A recycled holder may keep the GONE state from an earlier staff row, so the student
            // branch sets these rows back to VISIBLE. getProfileType() must not be null
            // here.
            if (bean.getProfileType().equalsIgnoreCase(App_Constants.ADMIN_PARTICIPENT) ||
                    bean.getProfileType().equalsIgnoreCase("STAFF") ||
                    bean.getProfileType().equalsIgnoreCase(App_Constants.TEACHER_PARTICIPENT)) {
                ((StudentViewHolder) holder).ll_grade.setVisibility(View.GONE);
                ((StudentViewHolder) holder).ll_section.setVisibility(View.GONE);
            } else {
                ((StudentViewHolder) holder).ll_grade.setVisibility(View.VISIBLE);
                ((StudentViewHolder) holder).ll_section.setVisibility(View.VISIBLE);
                ((StudentViewHolder) holder).txtGrade.setText(":" + bean.getGradeId());
                ((StudentViewHolder) holder).txtSection.setText(":" + bean.getClassId());
            }

        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears first, so calling with three participants and then with two leaves two rows; a null
     * list fails in addAll after the old rows are already gone.
     */
    public void addItem(List<ParticipantBean> list) {
        beans.clear();
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtStudent)
        TextView txtStudent;
        @BindView(R.id.txt_grade)
        TextView txtGrade;
        @BindView(R.id.txt_section)
        TextView txtSection;
        @BindView(R.id.ll_grade)
        LinearLayout ll_grade;
        @BindView(R.id.ll_section)
        LinearLayout ll_section;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
