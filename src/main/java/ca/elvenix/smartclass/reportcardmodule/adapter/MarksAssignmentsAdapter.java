/*
 * Shows one card per student from a list of CourseAssessmentBean objects, with the student's
 * picture and first name, and keeps one row marked as selected. Tapping a picture stores that
 * row's position, hands its bean to MarksAssignMentFragment.updateSecuredMarks and redraws every
 * row, so the tapped card shows at full opacity on a tinted background and the rest are dimmed.
 * Callers load or replace the list through addItem or addItems, and write computed totals and
 * grades back through setTotalMarks and the two updateItem methods. getLetterGrade turns a score
 * into a grade using the current SchoolGrading.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter;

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
import ca.elvenix.smartclass.ReportCard.adapter.SaveCourseSkillsAdapter;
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

public class MarksAssignmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * The adapter's own list: addItem and addItems refill it in place, and getItems hands out this
     * same list, so a caller that edits it changes what the rows show.
     */
    private List<CourseAssessmentBean> beans = new ArrayList<>();

    private SaveCourseSkillsAdapter saveCourseSkillsAdapter;
    private LinearLayoutManager lln;
    private MarksAssignMentFragment marksAssignMentFragment;
    private SchoolGrading schoolGrading;
    /**
     * Index of the highlighted row. It starts at 0, so the first student is highlighted before any
     * tap, and it changes only when a picture is clicked.
     */
    int selectedPosition = 0;


    public MarksAssignmentsAdapter(Context context, MarksAssignMentFragment marksAssignMentFragment, SchoolGrading grading) {
        this.context = context;
        this.marksAssignMentFragment=marksAssignMentFragment;
        this.schoolGrading = grading;
        beans = new ArrayList<>();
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
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.marks_assignment_table, parent, false);

        return new StudentViewHolder(v);
    }


    /**
     * Only the data is emptied, and selectedPosition keeps its old value for the next list.
     */
    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        CourseAssessmentBean bean = beans.get(position);

        try {
            if (holder instanceof StudentViewHolder)

            {
                // Keeps this holder out of the recycle pool, so a row scrolled away is discarded
                // instead of being reused with another student's image and alpha.
                holder.setIsRecyclable(false);
                if (bean != null)

                {
                    // manage position
                    if (position == 0) {
                        (((StudentViewHolder) holder).card_student).setAlpha(1);
                    }
                    // Example: with selectedPosition 2, row 2 is drawn at alpha 1 on the tinted
                    // colour, and rows 0, 1 and 3 are drawn at alpha 0.3 on white, which also
                    // overrides the position 0 check above.
                    if (selectedPosition == position) {
                        (((StudentViewHolder) holder).card_student).setAlpha(1);
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                    } else {
                        ((StudentViewHolder) holder).card_student.setAlpha((float) 0.3);
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                    // set student profile pic
                    if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                        // The stored picture path is relative, so it is appended to the server
                        // base URL.
                        String url = AppApi.BASE_URL + bean.getProfilePic();
                        // The AuthToken header travels with the image request, so Glide's fetch is
                        // made with the app's current session token.
                        GlideUrl glideUrl = new GlideUrl(url,
                                new LazyHeaders.Builder()
                                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken()).build());
                        Glide.with(context)
                                .load(glideUrl)
                                .into((((StudentViewHolder) holder).myImageView));
                    } else {
                        // An empty or missing picture path falls back to the bundled placeholder
                        // image.
                        Glide.with(context)
                                .load(R.drawable.no_image)
                                .into((((StudentViewHolder) holder).myImageView));
                    }

                    if (bean.getFirstName() != null) {
                        (((StudentViewHolder) holder).studentName).setText(bean.getFirstName());
                    } else {
                        (((StudentViewHolder) holder).studentName).setText("");
                    }

                    (((StudentViewHolder) holder).myImageView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens, not when the row was
                            // bound, so it matches the row's current place in the list.
                            selectedPosition = holder.getAdapterPosition();
                                marksAssignMentFragment.updateSecuredMarks(bean);

                            // Every row is redrawn because the row that was highlighted before
                            // must be dimmed as well as the new one highlighted.
                            notifyDataSetChanged();
                        }
                    });

                }

            }
        } catch (Exception e) {
            // Any exception during binding is printed and its message shown as a short toast, and
            // the row stays partly filled.
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Its view fields are filled by ButterKnife.bind through the generated binding class, which
     * throws if a view is missing.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_student_name)
        TextView studentName;

        @BindView(R.id.my_image_view)
        CircularImageView myImageView;

        @BindView(R.id.card_student)
        CardView card_student;

        View view;


        public StudentViewHolder(View v) {
            super(v);
            view = v;
            ButterKnife.bind(this, view);
        }
    }


    /**
     * An index outside the list, or any other failure, is only printed. No redraw is requested, so
     * the row shows the new total only after its next bind.
     */
    public void setTotalMarks(double totalMarks, int selectedStudent) {
        try {
            beans.get(selectedStudent).setTotalMarks(totalMarks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the given elements into the adapter's own list. Later adds or removals on the
     * caller's list don't reach the rows, though the bean objects themselves are shared.
     */
    public void addItem(List<CourseAssessmentBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Writes the total, grade and grade points into the bean at that index and redraws only that
     * row. An index outside the list throws here.
     */
    public void updateItem(int selectedStudent, List<CourseSkillSetResponse.CourseSkillSet.CourseSkill> courseSkills, double totalMarks, String letterGrade, double letterGradePoints) {
        beans.get(selectedStudent).setTotalMarks(totalMarks);
        beans.get(selectedStudent).setAssessmentGrade(letterGrade);
        beans.get(selectedStudent).setAssessmentGradePoints(letterGradePoints);

        notifyItemChanged(selectedStudent);
    }
    public void addItems(List<CourseAssessmentBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Matches on student id ignoring case and replaces every matching entry. ArrayList.set is not
     * a structural change, so the for-each loop keeps running without a
     * ConcurrentModificationException.
     */
    public void updateItem(CourseAssessmentBean bean) {
        for(CourseAssessmentBean lineItem : beans){
            if(bean.getStudentId().equalsIgnoreCase(lineItem.getStudentId())){
                beans.set(beans.indexOf(lineItem), bean);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Only changes the scale used by later getLetterGrade calls; nothing is redrawn.
     */
    public void setSelectedGrade(SchoolGrading grading) {
        this.schoolGrading = grading;
    }

    /**
     * Each range is open at the bottom and closed at the top, and the first matching line item
     * wins. Example: with a line item of min 70 and max 80, a score of 80 gets that grade and a
     * score of 70 does not. A score outside every range, or a scale with no line items, gives
     * "NA".
     */
    public String getLetterGrade(double valueInNumber) {

        List<SchoolGrading.GradingLineItem> gradingLineItemList = schoolGrading.getGradingLineItems();
        if (gradingLineItemList == null) {
            return "NA";
        }

        for (SchoolGrading.GradingLineItem lineItem : gradingLineItemList) {
            double minValue = lineItem.getScoreMin();
            double maxValue = lineItem.getScoreMax();

            if (valueInNumber > minValue && valueInNumber <= maxValue) {
                return lineItem.getScoreGrade() + "/" + lineItem.getScoreGradePoints();
            }
        }
        return "NA";
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CourseAssessmentBean> getItems() {
        return beans;
    }
}
