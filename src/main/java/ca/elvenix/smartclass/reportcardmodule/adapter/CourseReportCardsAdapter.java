/*
 * Shows one report-card row per student in a RecyclerView, backed by a list of
 * CourseReportCardBean. Callers replace the list with addItems or empty it with clear, and each
 * change triggers a full notifyDataSetChanged. onCreateViewHolder inflates the row layout, and the
 * holder fills its text views through ButterKnife. onBindViewHolder then copies the name, id,
 * marks, grade, grade points and rank of the bean at that position into the row.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.ReportCardFragment;
import ca.elvenix.smartclass.ReportCard.model.CourseReportCardBean;
import ca.elvenix.smartclass.reportcardmodule.fragments.CourseReportCardFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseReportCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ReportCardFragment reportCardFragment;
    private List<CourseReportCardBean> beans;
    private Context context;
    private CourseReportCardFragment courseReportCardFragment;


    /**
     * The list starts empty, so getItemCount returns 0 until addItems supplies data.
     */
    public CourseReportCardsAdapter(Context context, CourseReportCardFragment reportCardFragment) {
        this.context = context;
        this.courseReportCardFragment = reportCardFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself, while passing parent
        // still lets the parent's layout params apply to the inflated row.
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_student_report_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is read outside the try, so a position out of range throws here rather than
        // being caught below.
        CourseReportCardBean bean = beans.get(position);

        if (holder instanceof StudentViewHolder) {

            // Any exception while filling the row is printed and the rest is skipped, so a
            // recycled holder can keep text from an earlier item. Marks are joined as text: for
            // example final 72 and total 100 show as "72 / 100".
            try {
                // With no first name the name view is cleared. With no last name the first name
                // is shown without upper-casing.
                if (bean.getFirstName() != null) {
                    if (bean.getLastName() != null) {
                        ((StudentViewHolder) holder).txt_student_name_src.setText(bean.getFirstName().toUpperCase() + " " + bean.getLastName().toUpperCase());
                    } else {
                        ((StudentViewHolder) holder).txt_student_name_src.setText(bean.getFirstName());

                    }

                } else {
                    ((StudentViewHolder) holder).txt_student_name_src.setText("");
                }
                 ((StudentViewHolder) holder).txt_rank_src.setText(String.valueOf(bean.getFinalRank()));
                 ((StudentViewHolder) holder).txt_student_id_src.setText(bean.getStudentId());
                 ((StudentViewHolder) holder).txt_total_marks_src.setText(String.valueOf(bean.getFinalMarks()+" / "+bean.getTotalMarks()));
                 ((StudentViewHolder) holder).txt_grade_src.setText(bean.getFinalGrade());
                 ((StudentViewHolder) holder).txt_grade_points_src.setText(String.valueOf(bean.getFinalGradePoint()));


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return beans == null ? 0 : beans.size();
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than appending. Passing the list returned by getItems empties
     * it first, so the result is an empty list.
     */
    public void addItems(List<CourseReportCardBean> items) {
        beans.clear();
        beans.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list. Changes made through it are not announced to the
     * RecyclerView until a notify call.
     */
    public List<CourseReportCardBean> getItems() {
        return beans;
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {

        View view;

        @BindView(R.id.txt_student_id_src)
        TextView txt_student_id_src;
        @BindView(R.id.txt_student_name_src)
        TextView txt_student_name_src;
        @BindView(R.id.txt_total_marks_src)
        TextView txt_total_marks_src;
        @BindView(R.id.txt_grade_src)
        TextView txt_grade_src;
        @BindView(R.id.txt_grade_points_src)
        TextView txt_grade_points_src;
        @BindView(R.id.txt_rank_src)
        TextView txt_rank_src;

        public StudentViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Binding runs once per holder, so onBindViewHolder only sets text and performs no
            // view lookups.
            ButterKnife.bind(this, itemView);
        }
    }
}
