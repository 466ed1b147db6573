/*
 * Renders a list of course report cards as one line of text per course, in one of two modes fixed
 * at construction. Header mode shows each course's name, and marks mode shows each course's final
 * marks rounded to two places. The mode picks both the layout inflated in onCreateViewHolder and
 * the text set in onBindViewHolder. FinalReportCardAdapter uses marks mode for the horizontal
 * strip inside each student row.
 */
package ca.elvenix.smartclass.ReportCard.adapter.finalreportcardadapters;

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

public class ReportCardSubjectLineItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CourseReportCardBean> beans;
    private ReportCardFragment reportCardFragment;
    /**
     * Fixed for the adapter's lifetime, so every holder it creates uses the same layout.
     */
    private boolean isHeader;

    public ReportCardSubjectLineItemAdapter(Context context, ReportCardFragment reportCardFragment, boolean isHeader) {
        this.context = context;
        this.reportCardFragment = reportCardFragment;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final CourseReportCardBean bean = beans.get(position);
        if (holder1 instanceof StudentViewHolder) {

            // In marks mode the else branch shows the final marks rounded to two places, so 91.237
            // shows as 91.24.
            if (isHeader) {

                // Header mode shows the course name. Without a course or a course name, the column
                // is labelled "Sub " plus its position, so the third item shows "Sub 2".
                if (bean.getCourse() != null && bean.getCourse().getCourseName() != null) {
                    ((StudentViewHolder) holder1).txt_linetext.setText(String.valueOf(bean.getCourse().getCourseName()));
                } else {
                    ((StudentViewHolder) holder1).txt_linetext.setText("Sub " + position);
                }

            } else {
                ((StudentViewHolder) holder1).txt_linetext.setText(String.valueOf(round(bean.getFinalMarks(), 2)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents but keeps the caller's order, so the columns appear in the order
     * given.
     */
    public void addItems(List<CourseReportCardBean> datas) {
        beans.clear();
        beans.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list without asking for a redraw.
     */
    public List<CourseReportCardBean> getItems() {

        return beans;
    }

    /**
     * Uses the same rounding as FinalReportCardAdapter.round: scale by 10^places, round to a long
     * and divide back. A negative places value returns the value unchanged.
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

    /**
     * Single-text holder for either layout, and ButterKnife.bind fills txt_linetext by id.
     */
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
