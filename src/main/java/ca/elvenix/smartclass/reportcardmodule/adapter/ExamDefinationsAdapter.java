/*
 * Shows a course's skills in a RecyclerView, with max marks, name, description and weightage
 * percentage on each row plus edit and remove icons. The backing list starts empty and is changed
 * through methods that append, replace, set, remove or clear entries. Each of these ends with a
 * full notifyDataSetChanged. onBindViewHolder reads the skill at the given position and writes its
 * values into the holder's views, which ButterKnife found once when the holder was created.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.reportcardmodule.fragments.ExamDefinationFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamDefinationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ExamDefinationFragment reportCardFragment;
    private List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills;
    private Context context;


    public ExamDefinationsAdapter(Context context, ExamDefinationFragment reportCardFragment) {
        this.context = context;
        this.reportCardFragment = reportCardFragment;
        courseSkills = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamDefinationsViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_reportcard_exam_defination, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read outside the try, so an out-of-range position throws instead of being printed.
        final CourseSkillSetResponse.CourseSkillSet.CourseSkill bean = courseSkills.get(position);
        try {
            // Numeric values go through String.valueOf because setText with an int would be read
            // as a string resource id; for example a max of 50 is shown as "50".
            if (holder instanceof ExamDefinationsViewHolder) {

                ((ExamDefinationsViewHolder) holder).txtScoreMax.setText(String.valueOf(bean.getMaxMarks()));
                ((ExamDefinationsViewHolder) holder).txtSkillDescription.setText(bean.getSkillDescription());
                ((ExamDefinationsViewHolder) holder).txtSkillName.setText(bean.getSkillName());
                ((ExamDefinationsViewHolder) holder).txtPercentage.setText(String.valueOf(bean.getWeightagePercentage()));
                ((ExamDefinationsViewHolder) holder).imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                ((ExamDefinationsViewHolder) holder).imgRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return courseSkills == null ? 0 : courseSkills.size();
    }


    class ExamDefinationsViewHolder extends RecyclerView.ViewHolder {

        View view;
        @BindView(R.id.txt_score_max)
        TextView txtScoreMax;
        @BindView(R.id.txt_skill_name)
        TextView txtSkillName;
        @BindView(R.id.txt_skill_description)
        TextView txtSkillDescription;
        @BindView(R.id.txt_percentage)
        TextView txtPercentage;
        @BindView(R.id.btn_edit_course)
        ImageView imgEdit;
        @BindView(R.id.btn_remove_course)
        ImageView imgRemove;

        public ExamDefinationsViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


    public List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> getAllItems() {
        return courseSkills;
    }

    /**
     * Appends to the current skills, unlike addItems, which replaces them.
     */
    public void addItem(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> skills) {

        courseSkills.addAll(skills);
        notifyDataSetChanged();
    }

    /**
     * If the list is null it is recreated without notifying; otherwise it is emptied and the view
     * refreshed.
     */
    public void clear() {
        if (courseSkills != null) {
            courseSkills.clear();
            notifyDataSetChanged();
        } else
            courseSkills = new ArrayList<>();
    }

    /**
     * at must be from 0 to size minus 1, or set throws IndexOutOfBoundsException.
     */
    public void updateSingleItem(CourseSkillSetResponse.CourseSkillSet.CourseSkill courseSkill, int at) {
        courseSkills.set(at, courseSkill);
        notifyDataSetChanged();
    }

    /**
     * Because at is an int, the index overload of remove is chosen, and later items shift down by
     * one.
     */
    public void removeItem(int at) {
        courseSkills.remove(at);
        notifyDataSetChanged();

    }

    public void addSingleItem(CourseSkillSetResponse.CourseSkillSet.CourseSkill courseSkill) {
        courseSkills.add(courseSkill);
        notifyDataSetChanged();

    }

    /**
     * Returns the same live list as getAllItems, not a copy.
     */
    public List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> getItems() {
        return courseSkills;
    }

    /**
     * Clears before adding, so passing this adapter's own list from getItems leaves it empty.
     */
    public void addItems(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> items) {
        courseSkills.clear();
        courseSkills.addAll(items);
        notifyDataSetChanged();
    }


}
