/*
 * Lists the skills of a course's exam definition. Each row shows max marks, name, description and
 * weight percentage, plus edit and remove icons. The fragment fills and changes the list through
 * addItems, addItem, addSingleItem, updateSingleItem and removeItem, and each one ends with
 * notifyDataSetChanged, so the whole list is redrawn. A tap on a row's icon goes back to the
 * fragment with that row's skill and current position, which is the same index updateSingleItem
 * and removeItem take.
 */
package ca.elvenix.smartclass.ReportCard.adapter;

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
import ca.elvenix.smartclass.ReportCard.ReportCardFragment;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;

import java.util.ArrayList;
import java.util.List;

public class ExamDefinationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty in the constructor; every mutator and both getters work on this one list.
     */
    private List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills;
    private Context context;
    private ReportCardFragment reportCardFragment;


    public ExamDefinationAdapter(Context context, ReportCardFragment fragment) {
        this.context = context;
        this.reportCardFragment = fragment;
        courseSkills = new ArrayList<>();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_reportcard_exam_defination, parent, false);
        return new ExamDefinationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        final CourseSkillSetResponse.CourseSkillSet.CourseSkill bean = courseSkills.get(i);
        try {
            // Both listeners are replaced on every bind, so a holder shown for a new skill never
            // fires for the skill it showed before.
            if (holder instanceof ExamDefinationViewHolder) {

                ((ExamDefinationViewHolder) holder).txtScoreMax.setText(String.valueOf(bean.getMaxMarks()));
                ((ExamDefinationViewHolder) holder).txtSkillDescription.setText(bean.getSkillDescription());
                ((ExamDefinationViewHolder) holder).txtSkillName.setText(bean.getSkillName());
                ((ExamDefinationViewHolder) holder).txtPercentage.setText(String.valueOf(bean.getWeightagePercentage()));

                ((ExamDefinationViewHolder) holder).imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, not at bind time, so it still matches
                        // the skill's index after earlier rows were removed; RecyclerView returns
                        // NO_POSITION (-1) if the row is not laid out at that moment.
                        reportCardFragment.updateExamDefination(bean, holder.getAdapterPosition());
                    }
                });

                ((ExamDefinationViewHolder) holder).imgRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the bound skill with its position at tap time, the same index
                        // removeItem takes.
                        reportCardFragment.deleteExamDefinationDialog(bean, holder.getAdapterPosition());
                    }
                });

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows for a null list.
        return courseSkills == null ? 0 : courseSkills.size();
    }


    /**
     * Returns the same live list as getItems, not a copy; callers that change it must trigger a
     * redraw themselves.
     */
    public List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> getAllItems() {
        return courseSkills;
    }

    /**
     * Appends to the current rows, unlike addItems, which replaces them; e.g. 3 rows plus a list
     * of 2 gives 5.
     */
    public void addItem(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills) {
        this.courseSkills.addAll(courseSkills);
        notifyDataSetChanged();
    }

    public void clear() {
        courseSkills.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears and then copies, so afterwards the adapter holds exactly the given skills in their
     * order.
     */
    public void addItems(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills) {
        this.courseSkills.clear();
        this.courseSkills.addAll(courseSkills);
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry at an index in 0..size-1; any index outside that range, including -1,
     * throws IndexOutOfBoundsException.
     */
    public void updateSingleItem(CourseSkillSetResponse.CourseSkillSet.CourseSkill bean, int adapterPosition) {
        courseSkills.set(adapterPosition, bean);
        notifyDataSetChanged();

    }

    /**
     * List.remove(int) removes by index and shifts later rows down by one, so positions held for
     * those rows drop by one.
     */
    public void removeItem(int index) {
        this.courseSkills.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Adds the skill as the last row.
     */
    public void addSingleItem(CourseSkillSetResponse.CourseSkillSet.CourseSkill courseSkill) {
        this.courseSkills.add(courseSkill);
        notifyDataSetChanged();
    }


    public List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> getItems() {
        return courseSkills;
    }

    class ExamDefinationViewHolder extends RecyclerView.ViewHolder {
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

        View view;

        public ExamDefinationViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }


}
