/*
 * Shows one row per student in a final report card list, sorted by final rank. Each row has the
 * student's name, id, rank, marks, percentage and grade, and a horizontal strip of per-subject
 * final marks filled by a nested ReportCardSubjectLineItemsAdapter. addItems sorts the incoming
 * list and replaces the adapter's contents. onBindViewHolder fills a row and sets click handlers
 * that open StudentReportCardActivity with the tapped student and the whole list as extras. Marks
 * and percentages appear rounded to two places by round.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter.finalreportcardadapters;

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
import ca.elvenix.smartclass.ReportCard.model.FinalStudentReportCardBean;
import ca.elvenix.smartclass.ReportCard.student_reportcard_activity.StudentReportCardActivity;
import ca.elvenix.smartclass.reportcardmodule.fragments.StudentFinalReportCardFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FinalReportCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private StudentFinalReportCardFragment studentFinalReportCardFragment;
    private List<FinalStudentReportCardBean> beans;

    public FinalReportCardsAdapter(Context context, StudentFinalReportCardFragment studentFinalReportCardFragment) {
        this.context = context;
        this.studentFinalReportCardFragment = studentFinalReportCardFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_final_report_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A local bean lets each click listener keep the student of the row it was bound for.
        FinalStudentReportCardBean bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            try {
                // The name is shown in upper case only when both parts exist; with no first name
                // the view is cleared.
                if (bean.getFirstName() != null) {
                    // With a last name the full name appears upper-cased; with only a first name,
                    // that name appears as stored.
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
                ((StudentViewHolder) holder).txt_total_marks_src.setText(String.valueOf(round(bean.getFinalMarks(), 2)));
                ((StudentViewHolder) holder).txt_total_percentage.setText(String.valueOf(round(bean.getFinalPercentage(), 2)));
                ((StudentViewHolder) holder).txt_grade_src.setText(bean.getFinalGrade() + "  (" + bean.getFinalGradePoint() + ") ");

                //for subject report card
                if (bean.getCourseReportCards() != null && bean.getCourseReportCards().size() > 0) {
                    // Each bind builds a new nested adapter in non-header mode, so its cells show
                    // each subject's final marks rather than course names.
                    ReportCardSubjectLineItemsAdapter reportCardSubjectLineItemsAdapter = new ReportCardSubjectLineItemsAdapter(context, studentFinalReportCardFragment, false);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((StudentViewHolder) holder).recyclerview_subjectsFinalRepCard.setLayoutManager(linearLayoutManager);
                    reportCardSubjectLineItemsAdapter.addItems(bean.getCourseReportCards());
                    ((StudentViewHolder) holder).recyclerview_subjectsFinalRepCard.setAdapter(reportCardSubjectLineItemsAdapter);

                    ((StudentViewHolder) holder).id_ll_recylcerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, StudentReportCardActivity.class);
                            // The tapped student goes under "object" and the full rank-sorted list
                            // under "OBJECTLIST".
                            intent.putExtra("object", bean);
                            intent.putExtra("OBJECTLIST", (Serializable) beans);
                            context.startActivity(intent);
                        }
                    });

                } else {
                    ((StudentViewHolder) holder).recyclerview_subjectsFinalRepCard.setAdapter(null);
                    ((StudentViewHolder) holder).id_ll_recylcerLayout.setOnClickListener(null);
                    ((StudentViewHolder) holder).id_ll_recylcerLayout.setClickable(false);
                }

                // The whole row opens the same screen whether or not the subject strip exists;
                // only the inner layout's listener depends on having subjects.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, StudentReportCardActivity.class);
                        intent.putExtra("object", bean);
                        intent.putExtra("OBJECTLIST", (Serializable) beans);
                        context.startActivity(intent);
                    }

                });


            } catch (Exception ex) {
                // Any exception is only printed, so part of the row may still show values from an
                // earlier bind.
                ex.printStackTrace();
            }

        }

    }


    @Override
    public int getItemCount() {

        return beans == null ? 0 : beans.size();
    }


    public void clear() {
        this.beans.clear();
        this.notifyDataSetChanged();
    }


    /**
     * Sorts the caller's list in place, so the caller also sees the new order.
     */
    public void addItems(List<FinalStudentReportCardBean> reportCards) {
        this.beans.clear();


        try {
            //sort students by final rank
            Collections.sort(reportCards, new Comparator<FinalStudentReportCardBean>() {
                @Override
                public int compare(FinalStudentReportCardBean n1, FinalStudentReportCardBean n2) {
                    // Orders by ascending rank. For example, ranks 3 and 1 give 2, which puts rank
                    // 1 first.
                    return (int) (n1.getFinalRank() - n2.getFinalRank());
                }
            });
            this.beans.addAll(reportCards);

            this.notifyDataSetChanged();

        } catch (Exception ex) {
            // If sorting throws, the items are still added in the order given.
            this.beans.addAll(reportCards);
            this.notifyDataSetChanged();
        }

    }


    /**
     * Triggers a full refresh before handing back the live list.
     */
    public List<FinalStudentReportCardBean> getItems() {
        notifyDataSetChanged();
        return beans;
    }

    /**
     * Scales by 10 to the power of places, rounds half up to a long, then scales back. For
     * example, 78.456 with 2 places becomes 7845.6, rounds to 7846 and returns 78.46. Negative
     * places throws before any scaling, so the catch returns the input unchanged.
     */
    public static double round(double value, int places) {
        try {
            if (places < 0) throw new IllegalArgumentException();

            long factor = (long) Math.pow(10, places);
            value = value * factor;
            long tmp = Math.round(value);
            return (double) tmp / factor;
        } catch (Exception ex) {
            return value;
        }
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {

        View view;
        @BindView(R.id.txt_student_id_src)
        TextView txt_student_id_src;
        @BindView(R.id.txt_student_name_src)
        TextView txt_student_name_src;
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
