/*
 * Shows the course skills of one assessment as rows, each with an input where a mark is typed for
 * that skill and the skill's weighted share beside it. addItems loads the skills together with the
 * id of the marks entry they belong to. Each row's text watcher writes the typed score back into
 * the same skill object in the shared list. A negative score means no mark is entered.
 * setCourseSkillstoMarksAdapter hands the whole list to MarksAssignMentFragment only when no skill
 * is negative.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.MarksUpdateListener;
import ca.elvenix.smartclass.ReportCard.model.CourseAssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.Utilities.MinMaxFilter;
import ca.elvenix.smartclass.reportcardmodule.fragments.MarksAssignMentFragment;

import java.util.ArrayList;
import java.util.List;

public class SaveCourseSkillssAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MarksUpdateListener {
    EventListener listener;
    /**
     * Holds the skill of the row bound most recently; each onBindViewHolder call reassigns it.
     */
    CourseSkillSetResponse.CourseSkillSet.CourseSkill bean;
    private Context context;
    private List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills;
    /**
     * Keeps its default of 0 in this class, so the view holder constructor reads its filter limit
     * and hint from the first skill.
     */
    private int position;
    private MarksAssignMentFragment marksAssignMentFragment;
    /**
     * Set by addItems and passed back to the fragment with the skills; addItem and clearAll leave
     * it unchanged.
     */
    private String marksBeanID;
    private double totalMarks;
    private CourseAssessmentBean courseAssessmentbean;
    private int totalMarksSecured = 0;

    public SaveCourseSkillssAdapter(Context context, MarksAssignMentFragment marksAssignMentFragment, EventListener listener) {
        this.context = context;
        this.marksAssignMentFragment = marksAssignMentFragment;
        courseSkills = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_save_course_skills_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        totalMarks = 0;
        try {
            bean = courseSkills.get(position);
            // Only a positive score gets a weighted value in brackets. For example, a score of 40
            // with a 25 percent weightage shows 10.0, because 40 times 25 divided by 100 is 10.
            // Zero and not-entered scores show just the percentage.
            if (holder instanceof StudentViewHolder && bean != null) {

                ((StudentViewHolder) holder).courseSkillName.setText(bean.getSkillName());
                if (bean.getStudentScore() > 0) {
                    double weightedMarks = (bean.getStudentScore() * bean.getWeightagePercentage()) / 100;
                    ((StudentViewHolder) holder).tv_weightage.setText(bean.getWeightagePercentage() + "% ( " + weightedMarks + " )");
                } else {
                    ((StudentViewHolder) holder).tv_weightage.setText(bean.getWeightagePercentage() + "%");
                }
                // A negative score means no mark is entered yet, so the field is cleared; zero is
                // still shown.
                if (bean.getStudentScore() >= 0) {
                    ((StudentViewHolder) holder).etSkillMarks.setText(String.valueOf(bean.getStudentScore()));
                } else {
                    ((StudentViewHolder) holder).etSkillMarks.setText("");
                }
                ((StudentViewHolder) holder).etSkillMarks.setFilters(new InputFilter[]{new MinMaxFilter(0d, courseSkills.get(position).getMaxMarks())});
                ((StudentViewHolder) holder).etSkillMarks.setHint("Allowed marks " + courseSkills.get(position).getMaxMarks());
            }

        } catch (Exception ex) {
            // Any exception while binding is only printed, so the row keeps whatever its views
            // showed before.
            ex.printStackTrace();
        }

    }


    /**
     * Stops at the first negative score. The fragment is updated only if every score is zero or
     * above. An empty list leaves the flag false, so nothing is sent. Every text change in any row
     * calls this method.
     */
    public void setCourseSkillstoMarksAdapter() {
        boolean isAllMarksEntered = false;
        try {
            for (int i = 0; i < courseSkills.size(); i++) {
                if (courseSkills.get(i).getStudentScore() <0) {
                    isAllMarksEntered = false;
                    break;
                } else {
                    isAllMarksEntered = true;
                }
            }
            if (isAllMarksEntered) {
                marksAssignMentFragment.updateMarksAdapter(courseSkills, marksBeanID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {

        return courseSkills == null ? 0 : courseSkills.size();
    }


    /**
     * Returns the live list, not a copy, so a caller's changes alter the rows without any notify.
     */
    public List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> getAllItems() {
        return courseSkills;
    }


    /**
     * Replaces the contents without notifying the RecyclerView, so the caller must refresh the
     * view itself.
     */
    public void addItem(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> skills) {
        this.courseSkills.clear();
        this.courseSkills.addAll(skills);
    }


    public void addItems(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> skills, String marksBeanID) {
        this.courseSkills.clear();
        this.marksBeanID = marksBeanID;
        this.courseSkills.addAll(skills);
        this.notifyDataSetChanged();

    }


    public void clearAll() {
        this.courseSkills.clear();
        this.notifyDataSetChanged();
    }

    public List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> getItems() {
        return courseSkills;
    }

    /**
     * The MarksUpdateListener callback does nothing in this adapter.
     */
    @Override
    public void updateTotalMarks() {

    }


    /**
     * The adapter stores this listener from its constructor, but this class calls neither method.
     */
    public interface EventListener {
        void onEvent(double totalWeightage);

        void onEventUpdate(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> skills, int position);
    }

    /**
     * Non-static, so its watcher reads and writes the adapter's courseSkills list directly.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_course_skill_name)
        TextView courseSkillName;
        @BindView(R.id.et_skill_marks)
        EditText etSkillMarks;
        @BindView(R.id.tv_weightage)
        TextView tv_weightage;
        View view;


        public StudentViewHolder(View view) {

            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            // Allows decimal marks, which the watcher parses as double.
            etSkillMarks.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            // onBindViewHolder later replaces this filter and hint with the bound row's own max
            // marks.
            MinMaxFilter minMaxFilter = new MinMaxFilter(0d, courseSkills.get(position).getMaxMarks());
            etSkillMarks.setFilters(new InputFilter[]{minMaxFilter});
            etSkillMarks.setHint("Max. marks " + courseSkills.get(position).getMaxMarks());
            // setText in onBindViewHolder also fires this watcher. Binding a row therefore stores
            // its score again, or -1 for an empty field, and reruns the completeness check.
            etSkillMarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // An empty field, or a lone "." that the filter lets through, marks the stored
                    // score as not entered, and the completeness check below still runs.
                    if (s.length() > 0 && etSkillMarks.getText().toString().length() > 0 && !s.toString().equals(".")) {
                        // getAdapterPosition gives the row the holder shows now, so after
                        // recycling the score goes to the right skill. For example, typing 8 with
                        // a 50 percent weightage shows 4.0 in brackets and stores 8.0.
                        double weightedMarks = (Double.parseDouble(etSkillMarks.getText().toString()) * courseSkills.get(getAdapterPosition()).getWeightagePercentage()) / 100;
                        tv_weightage.setText(courseSkills.get(getAdapterPosition()).getWeightagePercentage() + "% ( " + weightedMarks + " )");
                        courseSkills.get(getAdapterPosition()).setStudentScore(Double.parseDouble(etSkillMarks.getText().toString()));
                    } else {
                        tv_weightage.setText(courseSkills.get(getAdapterPosition()).getWeightagePercentage() + "%");
                        // -1 is the not-entered marker that setCourseSkillstoMarksAdapter and
                        // onBindViewHolder test for.
                        courseSkills.get(getAdapterPosition()).setStudentScore(-1);
                    }

                    // once every skill has a score, pass the skills on to the marks adapter
                    setCourseSkillstoMarksAdapter();
                }
            });
        }
    }

}
