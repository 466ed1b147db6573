/*
 * Shows one row per course of a student's final report card in a RecyclerView: subject name,
 * course code, final marks rounded to two places, grade and grade point. The adapter owns its
 * list, which addItems replaces wholesale and clear empties, each followed by a full refresh.
 * onBindViewHolder reads the row's bean by position and writes it into the holder's TextViews,
 * which ButterKnife fills when each holder is built.
 */
package ca.elvenix.smartclass.ReportCard.student_reportcard_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.model.CourseReportCardBean;

import java.util.ArrayList;
import java.util.List;

public class StudentFinalReportCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CourseReportCardBean> beans;
    private Context context;

    public StudentFinalReportCardAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent so the row gets layout params, but not attached, because
        // RecyclerView adds the row itself; viewType is ignored since every row uses one layout.
        return new StudentViewHolder(
                LayoutInflater.from(context).inflate(R.layout.final_indiv_student_repcard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final CourseReportCardBean bean = beans.get(position);


        if (holder instanceof StudentViewHolder) {
            // Any exception while filling a row is logged and caught, so the row can be left
            // half-filled while the list keeps scrolling.
            try {
                // Null course name or code leaves that field empty.
                ((StudentViewHolder) holder).txt_subject.setText("");
                ((StudentViewHolder) holder).txt_sub_code.setText("");
                if (bean.getCourse() != null) {
                    if (bean.getCourse().getCourseName() != null) {
                        ((StudentViewHolder) holder).txt_subject.setText(bean.getCourse().getCourseName());
                    }
                    if (bean.getCourse().getCourseCode() != null) {
                        ((StudentViewHolder) holder).txt_sub_code.setText(bean.getCourse().getCourseCode());
                    }

                }

                ((StudentViewHolder) holder).txt_total_marks_src.setText(String.valueOf(round(bean.getFinalMarks(), 2)));
                ((StudentViewHolder) holder).txt_grade_src.setText(bean.getFinalGrade());
                ((StudentViewHolder) holder).txt_grade_points_src.setText(String.valueOf(bean.getFinalGradePoint()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_subject)
        TextView txt_subject;

        @BindView(R.id.txt_sub_code)
        TextView txt_sub_code;
        @BindView(R.id.txt_total_marks_src)
        TextView txt_total_marks_src;
        @BindView(R.id.txt_grade_src)
        TextView txt_grade_src;
        @BindView(R.id.txt_grade_points_src)
        TextView txt_grade_points_src;


        View view;

        public StudentViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);

        }
    }


    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list rather than appending; courseReportCards must not be null or addAll throws
     * before the refresh.
     */
    public void addItems(List<CourseReportCardBean> courseReportCards) {
        this.beans.clear();
        this.beans.addAll(courseReportCards);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it are not shown until a notify
     * call.
     */
    public List<CourseReportCardBean> getItems() {
        return beans;
    }

    /**
     * Rounds half up to the given number of decimals by scaling with 10^places; e.g. round(87.456,
     * 2) scales to 8745.6, rounds to 8746, then divides back to 87.46. A negative places throws
     * inside the try, and the original value comes back unchanged.
     */
    public static double round(double value, int places) {
        try {
            if (places < 0) throw new IllegalArgumentException();

            long factor = (long) Math.pow(10, places);
            value = value * factor;
            long tmp = Math.round(value);
            return (double) tmp / factor;
        } catch (Exception ex) {
        }
        return value;
    }


}
