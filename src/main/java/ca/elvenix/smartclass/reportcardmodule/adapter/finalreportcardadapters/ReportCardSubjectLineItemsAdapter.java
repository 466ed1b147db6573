/*
 * Fills a strip of subject cells for one student's report card in one of two modes, fixed at
 * construction. In header mode each cell shows the course name. Otherwise each cell shows that
 * subject's final marks, rounded to two places. onCreateViewHolder picks the layout for the mode,
 * and onBindViewHolder picks the text.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter.finalreportcardadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.model.CourseReportCardBean;
import ca.elvenix.smartclass.reportcardmodule.fragments.StudentFinalReportCardFragment;

import java.util.ArrayList;
import java.util.List;

public class ReportCardSubjectLineItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private StudentFinalReportCardFragment studentFinalReportCardFragment;
    /**
     * Set once in the constructor, it selects both the inflated layout and what each cell shows.
     */
    private boolean isHeader;
    private List<CourseReportCardBean> beans;

    public ReportCardSubjectLineItemsAdapter(Context context, StudentFinalReportCardFragment studentFinalReportCardFragment, boolean isHeader) {
        this.context = context;
        this.studentFinalReportCardFragment = studentFinalReportCardFragment;
        beans = new ArrayList<>();
        this.isHeader = isHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (isHeader) {
            return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.header_item, parent, false));
        } else {
            return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.lineitem_text_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseReportCardBean bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            if (isHeader) {
                // A missing course or course name falls back to "Sub " plus the zero-based
                // position, so the first cell reads "Sub 0".
                if (bean.getCourse() != null && bean.getCourse().getCourseName() != null) {
                    ((StudentViewHolder) holder).txt_linetext.setText(String.valueOf(bean.getCourse().getCourseName()));
                } else {
                    ((StudentViewHolder) holder).txt_linetext.setText("Sub " + position);
                }
            } else {
                ((StudentViewHolder) holder).txt_linetext.setText(String.valueOf(round(bean.getFinalMarks(), 2)));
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
     * Replaces the whole list and refreshes every cell.
     */
    public void addItems(List<CourseReportCardBean> courseReportCards) {
        this.beans.clear();
        this.beans.addAll(courseReportCards);
        this.notifyDataSetChanged();
    }

    public List<CourseReportCardBean> getItems() {
        return beans;
    }

    /**
     * Rounds the same way as FinalReportCardsAdapter.round. For example, 91.234 with 2 places
     * gives 9123.4, rounds to 9123 and returns 91.23. Negative places returns the input unchanged.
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
        @BindView(R.id.txt_linetext)
        TextView txt_linetext;


        public StudentViewHolder(View view) {

            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

}
