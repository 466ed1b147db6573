/*
 * Shows a course's final report card as a list, with one row per student giving id, name, total
 * marks, grade, grade points and rank. The fragment passes a complete list to addItems, which
 * replaces the adapter's own list and redraws it. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder copies one bean's fields into that holder's views.
 */
package ca.elvenix.smartclass.ReportCard.adapter;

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

import java.util.ArrayList;
import java.util.List;

public class CourseReportCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and created empty in the constructor; addItems copies into it rather
     * than keeping the caller's list, so later changes to that list do not reach the adapter.
     */
    private List<CourseReportCardBean> beans;
    private Context context;
    private ReportCardFragment reportCardFragment;


    public CourseReportCardAdapter(Context context, ReportCardFragment fragment) {
        this.context = context;
        this.reportCardFragment = fragment;
        beans = new ArrayList<>();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_student_report_card_item, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        // Any exception while filling the views is printed, and the row may stay partly filled
        // with the previous bean's values.
        final CourseReportCardBean bean = beans.get(i);
        try {
            // Rank, total marks and grade points are passed through String.valueOf so no number
            // reaches setText, where an int would be read as a string resource id.
            if (holder instanceof StudentViewHolder) {


                // With no first name the name view is cleared, so a recycled holder does not
                // keep the previous student's name.
                if(bean.getFirstName()!=null){

                    // With both names present they are joined by a space and upper-cased, e.g.
                    // "ab" and "cd" give "AB CD"; a first name alone is shown as stored, without
                    // upper-casing.
                    if(bean.getLastName()!=null) {
                        ((StudentViewHolder) holder).txt_student_name_src.setText(bean.getFirstName().toUpperCase() + " " + bean.getLastName().toUpperCase());
                    }else {

                        ((StudentViewHolder) holder).txt_student_name_src.setText(bean.getFirstName());
                    }

                }else {
                    ((StudentViewHolder) holder).txt_student_name_src.setText("");
                }
                ((StudentViewHolder) holder).txt_rank_src.setText(String.valueOf(bean.getFinalRank()));
                ((StudentViewHolder) holder).txt_student_id_src.setText(bean.getStudentId());
                ((StudentViewHolder) holder).txt_total_marks_src.setText(String.valueOf(bean.getFinalMarks()));
                ((StudentViewHolder) holder).txt_grade_src.setText(bean.getFinalGrade());
                ((StudentViewHolder) holder).txt_grade_points_src.setText(String.valueOf(bean.getFinalGradePoint()));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows for a null list.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Empties the list and redraws; addItems also clears first, so this is only needed to show an
     * empty report.
     */
    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }


    /**
     * Replaces rather than appends: after 30 students and then 28, the adapter shows 28 rows in
     * the given order. A null argument makes addAll throw after the old rows were already removed.
     */
    public void addItems(List<CourseReportCardBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();

    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it do not show until a
     * notify call.
     */
    public List<CourseReportCardBean> getItems() {
        return beans;
    }


    /**
     * ButterKnife.bind fills the annotated fields in the constructor; they must stay
     * package-visible so the binding class can assign them.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {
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
        View view;

        public StudentViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }


}
