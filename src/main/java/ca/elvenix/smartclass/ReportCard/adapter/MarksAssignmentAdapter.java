/*
 * Shows a row of students for assigning marks, each with a photo, first name and card, and tracks
 * which student is selected. Binding tints the selected row and fades the rest. Tapping a photo
 * selects that row, passes its bean to the fragment's updateSecuredMarks and redraws every row.
 * Marks, grades and grade points are written back into the beans through setTotalMarks and the
 * updateItem overloads. getLetterGrade maps a total onto the bands of the current SchoolGrading,
 * and these methods share the list, the selection index and the grading.
 */
package ca.elvenix.smartclass.ReportCard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.ReportCardFragment;
import ca.elvenix.smartclass.ReportCard.model.CourseAssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.CourseSkillSetResponse;
import ca.elvenix.smartclass.ReportCard.model.SchoolGrading;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.reportcardmodule.fragments.MarksAssignMentFragment;
import ca.elvenix.smartclass.server.AppApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class MarksAssignmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The first constructor creates it empty, and addItem and addItems copy into it.
     */
    private List<CourseAssessmentBean> beans;
    private Context context;
    private ReportCardFragment reportCardFragment;
    private SaveCourseSkillsAdapter saveCourseSkillsAdapter;
    private SchoolGrading schoolGrading;
    private LinearLayoutManager lln;
    /**
     * Index of the highlighted row; it starts at 0, so the first student appears selected before
     * any tap. Only the photo click listener changes it, and replacing the list keeps the same
     * index.
     */
    int selectedPosition = 0;

    public MarksAssignmentAdapter(Context context, ReportCardFragment fragment, SchoolGrading schoolGrading) {
        this.context = context;
        this.reportCardFragment = fragment;
        this.schoolGrading = schoolGrading;
        beans = new ArrayList<>();

    }
    public MarksAssignmentAdapter(Context context, MarksAssignMentFragment fragment, SchoolGrading schoolGrading) {
        this.context = context;


    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.marks_assignment_table, parent, false);
        return new StudentViewHolder(view);
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        final CourseAssessmentBean bean = beans.get(i);
        try {
            if (holder instanceof StudentViewHolder) {
                // Rows are never recycled, so each position keeps its own holder and listener, and
                // one student's views are never reused for another.
                holder.setIsRecyclable(false);

                if (bean != null) {

                    if (i == 0) {
                        ((StudentViewHolder) holder).card_student.setAlpha(1.0f);
                    }

                    // The selected row gets a fully opaque card on a light tint; every other row
                    // gets its card at 30% opacity on white.
                    if (selectedPosition == i) {
                        ((StudentViewHolder) holder).card_student.setAlpha(1.0f);
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                    } else {
                        ((StudentViewHolder) holder).card_student.setAlpha(0.3f);
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }


                    // A non-empty picture path is appended to AppApi.BASE_URL, so it must be
                    // relative to that base, and the request sends the app's current AuthToken as
                    // a header; a null or empty path shows the no_image drawable.
                    if (bean.getProfilePic() != null && !(bean.getProfilePic().isEmpty())) {
                        String path = AppApi.BASE_URL + bean.getProfilePic();
                        GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                                .build());
                        Glide.with(context).load(glideUrl)
                                .into(((StudentViewHolder) holder).myImageView);
                    } else
                    {

                        Glide.with(context).load(R.drawable.no_image).into(((StudentViewHolder) holder).myImageView);
                    }


                    if (bean.getFirstName() != null) {
                        ((StudentViewHolder) holder).studentName.setText(bean.getFirstName());


                    } else {
                        ((StudentViewHolder) holder).studentName.setText("");
                    }


                    ((StudentViewHolder) holder).myImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time; notifyDataSetChanged then rebinds
                            // every row, so the old highlight fades and the new one is tinted.
                            selectedPosition = holder.getAdapterPosition();
                            reportCardFragment.updateSecuredMarks(bean);
                            notifyDataSetChanged();

                        }
                    });

                }

            }


        } catch (Exception e) {
            e.printStackTrace();
            // A bind failure is printed and also shown to the user as a short toast with the
            // exception message.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows for a null list.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Changes only the bean and does not notify, so the row is not redrawn until something else
     * rebinds it; failures such as a bad index are printed and ignored.
     */
    public void setTotalMarks(double totalMarks, int adapterPosition) {
        try {
            beans.get(adapterPosition).setTotalMarks(totalMarks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Behaves like addItems: it replaces the whole list and redraws.
     */
    public void addItem(List<CourseAssessmentBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Writes the total, letter grade and grade points into the bean at that position and redraws
     * only that row; unlike setTotalMarks, a bad index throws to the caller.
     */
    public void updateItem(int adapterPosition, List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills, double totalMarks, String letter_grade, double gradePoints) {

        beans.get(adapterPosition).setTotalMarks(totalMarks);
        beans.get(adapterPosition).setAssessmentGrade(letter_grade);
        beans.get(adapterPosition).setAssessmentGradePoints(gradePoints);
        notifyItemChanged(adapterPosition);

    }

    public void addItems(List<CourseAssessmentBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();

    }

    /**
     * Replaces every row whose student id equals the given bean's, ignoring case, and redraws
     * after each match; List.set keeps the list size unchanged, so replacing during the loop does
     * not break the iteration.
     */
    public void updateItem(CourseAssessmentBean bean) {
        for (CourseAssessmentBean lineItem : beans) {
            if (bean.getStudentId().equalsIgnoreCase(lineItem.getStudentId())) {
                beans.set(beans.indexOf(lineItem), bean);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Later getLetterGrade calls use this grading.
     */
    public void setSelectedGrade(SchoolGrading schoolGrading) {
        this.schoolGrading = schoolGrading;
    }

    /**
     * Bands are half-open (min, max], so a total equal to a band's minimum does not match that
     * band. The first matching band wins and yields its grade, a slash and its grade points; with
     * no bands or no match the result is NA. For a band B from 70 to 80, 75 gives "B/" followed by
     * B's points, while 70 falls outside it.
     */
    public String getLetterGrade(double totalMarks) {
        List<SchoolGrading.GradingLineItem> lineItems = schoolGrading.getGradingLineItems();
        String grade = "NA";
        if (lineItems != null)
            for (SchoolGrading.GradingLineItem item : lineItems) {
                double min = item.getScoreMin();
                double max = item.getScoreMax();
                if (totalMarks > min && totalMarks <= max) {
                    grade = item.getScoreGrade() + "/" + item.getScoreGradePoints();
                    return grade;
                }
            }

        return grade;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<CourseAssessmentBean> getItems() {
        return beans;
    }


    class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        CircularImageView myImageView;
        @BindView(R.id.txt_student_name)
        TextView studentName;
        @BindView(R.id.card_student)
        CardView card_student;

        View view;

        public StudentViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }


}
