/*
 * Shows one row per student's final report card, with rows in ascending rank order. Each row shows
 * the name, id, rank, rounded total marks and percentage, and grade, plus a horizontal strip of
 * per-course marks built by a nested ReportCardSubjectLineItemAdapter. addItems replaces the data
 * and asks for a full redraw, and onBindViewHolder reads that same list by position. Tapping a row
 * opens StudentReportCardActivity with the tapped bean and the whole list.
 */
package ca.elvenix.smartclass.ReportCard.adapter.finalreportcardadapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.ReportCardFragment;
import ca.elvenix.smartclass.ReportCard.model.FinalStudentReportCardBean;
import ca.elvenix.smartclass.ReportCard.student_reportcard_activity.StudentReportCardActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FinalReportCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list. It is created empty in the constructor and changed in place by addItems and
     * clear, and it is also the list handed to the detail screen.
     */
    private List<FinalStudentReportCardBean> beans;
    private ReportCardFragment reportCardFragment;

    public FinalReportCardAdapter(Context context, ReportCardFragment reportCardFragment) {
        this.context = context;
        this.reportCardFragment = reportCardFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_final_report_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The bean is fetched before the holder type check, and every holder this adapter creates
        // is a StudentViewHolder.
        final FinalStudentReportCardBean bean = beans.get(position);
        if (holder1 instanceof StudentViewHolder) {
            // Any exception while binding is printed and swallowed, so views after the failing
            // step keep whatever the recycled holder showed before.
            try {
                StudentViewHolder holder = (StudentViewHolder) holder1;
                // When the first name is null the name view is cleared; with no last name the
                // first name is shown without upper-casing.
                if (bean.getFirstName() != null) {
                    if (bean.getLastName() != null) {
                        holder.txt_student_name_src.setText(bean.getFirstName().toUpperCase() + " " + bean.getLastName().toUpperCase());
                    } else {
                        holder.txt_student_name_src.setText(bean.getFirstName());
                    }
                } else {
                    holder.txt_student_name_src.setText("");
                }
                holder.txt_rank_src.setText(String.valueOf(bean.getFinalRank()));
                holder.txt_student_id_src.setText(bean.getStudentId());
                // Marks and percentage are rounded to two places, so 87.456 shows as 87.46.
                holder.txt_total_marks_src.setText(String.valueOf(round(bean.getFinalMarks(), 2)));
                holder.txt_total_percentage.setText(String.valueOf(round(bean.getFinalPercentage(), 2)));
                // Shown as the grade, two spaces, the grade point in parentheses, then a trailing
                // space.
                holder.txt_grade_src.setText(bean.getFinalGrade() + "  (" + bean.getFinalGradePoint() + ") ");

                // The subject row and its click listener are set only when there are course cards;
                // otherwise they are cleared from the recycled holder.
                if (bean.getCourseReportCards() != null && bean.getCourseReportCards().size() > 0) {

                    // Passing false selects the marks layout rather than the course-name header
                    // layout. A new adapter and layout manager are built on every bind.
                    ReportCardSubjectLineItemAdapter reportCardSubjectLineItemAdapter = new ReportCardSubjectLineItemAdapter(context, reportCardFragment, false);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    // The course marks run side by side in one horizontal row.
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    holder.recyclerview_subjectsFinalRepCard.setLayoutManager(linearLayoutManager);
                    reportCardSubjectLineItemAdapter.addItems(bean.getCourseReportCards());
                    holder.recyclerview_subjectsFinalRepCard.setAdapter(reportCardSubjectLineItemAdapter);

                    holder.id_ll_recylcerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, StudentReportCardActivity.class);
                            // The detail screen receives the tapped bean under "object" and the
                            // adapter's own rank-sorted list under "OBJECTLIST".
                            intent.putExtra("object", bean);
                            intent.putExtra("OBJECTLIST", (Serializable) beans);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Clearing the adapter keeps a recycled holder from showing the previous
                    // student's course marks.
                    holder.recyclerview_subjectsFinalRepCard.setAdapter(null);
                    holder.id_ll_recylcerLayout.setOnClickListener(null);
                    // setOnClickListener makes a view clickable even when the listener is null, so
                    // clickable is reset here to let taps reach the row's own listener.
                    holder.id_ll_recylcerLayout.setClickable(false);
                }

                // Set on every bind, so the whole row opens the detail screen even when the
                // student has no course cards.
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, StudentReportCardActivity.class);
                        intent.putExtra("object", bean);
                        intent.putExtra("OBJECTLIST", (Serializable) beans);
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Empties the list and redraws it with no rows.
     */
    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents with datas sorted in place by ascending final rank, so ranks 3, 1, 2
     * become 1, 2, 3; the caller's list is reordered too. If sorting throws, datas is still added
     * in whatever order it is in at that point.
     */
    public void addItems(List<FinalStudentReportCardBean> datas) {
        beans.clear();

        try {

            Collections.sort(datas, new Comparator<FinalStudentReportCardBean>() {
                @Override
                public int compare(FinalStudentReportCardBean bean1, FinalStudentReportCardBean bean2) {
                    // The rank difference is cast to int, and a negative result puts bean1 first.
                    return (int) (bean1.getFinalRank() - bean2.getFinalRank());
                }
            });
            beans.addAll(datas);
            notifyDataSetChanged();
        } catch (Exception e) {

            beans.addAll(datas);
            notifyDataSetChanged();
        }

    }

    public List<FinalStudentReportCardBean> getItems() {
        // Asks for a full redraw and then returns the live backing list, not a copy.
        notifyDataSetChanged();
        return beans;
    }

    /**
     * Rounds to the given number of decimal places by scaling by 10^places, rounding to a long and
     * dividing back. For example, 87.456 with 2 becomes 8745.6, then 8746, then 87.46. A negative
     * places value is caught, and the value is returned unrounded.
     */
    public static double round(double value, int places) {
        try {
            if (places < 0) throw new IllegalArgumentException();

            long factor = (long) Math.pow(10, places);
            value = value * factor;
            long tmp = Math.round(value);
            return (double) tmp / factor;
        } catch (Exception e) {
            return value;
        }
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.txt_student_name_src)
        TextView txt_student_name_src;
        @BindView(R.id.txt_student_id_src)
        TextView txt_student_id_src;
        @BindView(R.id.txt_total_marks_src)
        TextView txt_total_marks_src;
        @BindView(R.id.txt_total_percentage)
        TextView txt_total_percentage;
        @BindView(R.id.txt_grade_src)
        TextView txt_grade_src;
        @BindView(R.id.recyclerview_subjectsFinalRepCard)
        RecyclerView recyclerview_subjectsFinalRepCard;
        @BindView(R.id.id_ll_recylcerLayout)
        LinearLayout id_ll_recylcerLayout;
        @BindView(R.id.txt_rank_src)
        TextView txt_rank_src;

        public StudentViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
