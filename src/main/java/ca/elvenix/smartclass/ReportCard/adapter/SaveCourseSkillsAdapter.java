/*
 * Lists the course skills of one marks entry, letting the user type a score for each and showing
 * the skill's weightage with the weighted marks that score earns. Each edit stores the score on
 * the skill object in the adapter's list, or -1 when the field is empty. It then checks whether
 * every skill now has a score of zero or more. Only then are the whole list and the marks-bean id
 * from the last addItems call handed to the fragment's updateMarksAdapter.
 */
package ca.elvenix.smartclass.ReportCard.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.MarksUpdateListener;
import ca.elvenix.smartclass.ReportCard.ReportCardFragment;
import ca.elvenix.smartclass.ReportCard.model.CourseAssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.Utilities.MinMaxFilter;

import java.util.ArrayList;
import java.util.List;

public class SaveCourseSkillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MarksUpdateListener {
    /**
     * Shared by all rows: each bind overwrites it, so it holds the skill bound last, not the skill
     * of any given row.
     */
    CourseSkillSetResponse.CourseSkillSet.CourseSkill bean;
    private Context context;
    private ReportCardFragment reportCardFragment;
    private List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills;
    private CourseAssessmentBean courseAssessmentbean;
    private int totalMarksSecured = 0;
    private double totalMarks;
    private String marksBeanID;
    private int position;
    EventListener listener;

    public interface EventListener {
        public void onEvent(double totalMarks);
        public void onEventUpdate(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills, int position);

    }
    public SaveCourseSkillsAdapter(Context context, ReportCardFragment fragment, EventListener listener) {
        this.context = context;
        this.reportCardFragment = fragment;
        courseSkills = new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_save_course_skills_data, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        totalMarks = 0;
        try {
            bean = courseSkills.get(position);
            if (holder instanceof StudentViewHolder) {
                // Besides the texts, the bind replaces the marks filter and hint set in the
                // holder's constructor with ones bounded by this row's own maximum marks. The text
                // is set first, and setting it fires the holder's TextWatcher, which stores the
                // parsed score and repeats the completeness push.
                if (bean != null) {
                    ((StudentViewHolder) holder).courseSkillName.setText(bean.getSkillName());
                    // Weighted marks are score times weightage over 100; a score of 40 with
                    // weightage 25 shows 10.0 beside the percentage. A score of exactly 0 shows
                    // the percentage alone, while the field below still shows 0.0.
                    if(bean.getStudentScore() > 0.0) {
                        double weightedMarks = ((bean.getStudentScore() *
                                bean.getWeightagePercentage()) / 100);
                        ((StudentViewHolder) holder).tv_weightage.setText(bean.getWeightagePercentage() + "% ( " + weightedMarks + " )");
                    } else {
                        ((StudentViewHolder) holder).tv_weightage.setText(bean.getWeightagePercentage() + "%");
                    }
                    // A negative score means the skill has not been scored, so the field is
                    // cleared.
                    if(bean.getStudentScore() >= 0.0) {
                        ((StudentViewHolder) holder).etSkillMarks.setText(String.valueOf(bean.getStudentScore()));
                    } else {
                        ((StudentViewHolder) holder).etSkillMarks.setText("");
                    }
                    ((StudentViewHolder) holder).etSkillMarks.setFilters(new InputFilter[]{new MinMaxFilter(0D, courseSkills.get(position).getMaxMarks())});
                    ((StudentViewHolder) holder).etSkillMarks.setHint("Allowed marks " + courseSkills.get(position).getMaxMarks());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // Pushes the skills to the marks adapter only once every skill has a score.
    public void setCourseSkillstoMarksAdapter() {
        try {
            // An empty list never sets this to true, so nothing is pushed; scores 5, -1, 7 stop
            // the loop at index 1 with false.
            boolean allEntered = false;
            for(int i = 0; i < courseSkills.size(); i++) {
                if(courseSkills.get(i).getStudentScore() >= 0.0) {
                    allEntered = true;
                } else {
                    allEntered = false;
                    break;
                }
            }
            if(allEntered) {
                // Passes the live list, so the fragment also sees later edits; marksBeanID is null
                // if addItems has never been called.
                reportCardFragment.updateMarksAdapter(courseSkills, marksBeanID);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return courseSkills == null ? 0 : courseSkills.size();
    }

    public List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> getAllItems() {
        return courseSkills;
    }

    /**
     * Replaces the skills without refreshing the view and keeps the previous marksBeanID, so the
     * caller must notify the adapter itself.
     */
    public void addItem(List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkillStud) {

        courseSkills.clear();
        courseSkills.addAll(courseSkillStud);
    }

    /**
     * Clears before copying, so passing this adapter's own list would leave it empty.
     */
    public void addItems( List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkillStud, String marksBeanID ) {
        courseSkills.clear();
        this.marksBeanID = marksBeanID;
        courseSkills.addAll(courseSkillStud);
        notifyDataSetChanged();
    }

    public void clearAll() {
        courseSkills.clear();
        notifyDataSetChanged();
    }

    @Override
    public void updateTotalMarks() {

    }



    public List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> getItems() {
        return courseSkills;
    }
    /**
     * An inner class, so its watcher can read and write the adapter's courseSkills list.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {

        View view;

        @BindView(R.id.tv_course_skill_name)
        TextView courseSkillName;

        @BindView(R.id.et_skill_marks)
        EditText etSkillMarks;

        @BindView(R.id.tv_weightage)
        TextView tv_weightage;

        public StudentViewHolder(View v) {
            super(v);
            view = v;
            ButterKnife.bind(this, view);
            // Restricts the keyboard to digits with a decimal point, matching the Double parsing
            // in the watcher.
            etSkillMarks.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The field position is not assigned in this class, so this reads the first skill, and
            // courseSkills must be non-empty when a holder is created or get throws;
            // onBindViewHolder later sets the row's own bounds.
            MinMaxFilter minMaxFilter = new MinMaxFilter(0D,
                    courseSkills.get(position).getMaxMarks());
            etSkillMarks.setFilters(new InputFilter[]{minMaxFilter});
            etSkillMarks.setHint("Max. marks " + courseSkills.get(position).getMaxMarks());
            // One watcher per holder, kept across recycling; it acts on the skill at
            // getAdapterPosition when each edit happens.
            etSkillMarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // An empty field, or a lone "." that the filter lets through, marks the score
                    // as not entered (-1), and the push below still runs so the completeness check
                    // is repeated.
                    if (editable.length() > 0 && !editable.toString().equals(".")) {
                        if (etSkillMarks.getText().toString().length() > 0) {
                            double marks = Double.parseDouble(etSkillMarks.getText().toString());
                            double weightedMarks = ((marks * courseSkills.get(getAdapterPosition()).getWeightagePercentage()) / 100);
                            tv_weightage.setText(courseSkills.get(getAdapterPosition()).getWeightagePercentage() + "% ( " + weightedMarks + " )");
                            courseSkills.get(getAdapterPosition()).setStudentScore(Double.parseDouble(etSkillMarks.getText().toString()));
                        }
                    } else {
                        tv_weightage.setText(courseSkills.get(getAdapterPosition()).getWeightagePercentage() + "%");
                        courseSkills.get(getAdapterPosition()).setStudentScore(-1);
                    }

                    // Runs after every edit, so the fragment is updated as soon as the last
                    // missing score is typed.
                    setCourseSkillstoMarksAdapter();

                }
            });
        }
    }
}
