/*
 * Lists a student's feedback entries one per row, with each row showing message, subject and a
 * formatted creation date. Every row uses the same layout and holder type whatever the view type
 * is. addItems swaps in a new list and redraws every row.
 */
package ca.elvenix.smartclass.teacher_diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.teacher_diary.FeedbackModel;

import java.util.ArrayList;
import java.util.List;

public class StudentWiseFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_ITEM = 0;
    public static final int VIEW_HEADER = 1;
    private List<FeedbackModel> beans;
    private Context context;

    public StudentWiseFeedbackAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns a StudentViewHolder for every view type, so the instanceof check in
        // onBindViewHolder always holds.
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_feedback_student, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackModel bean = beans.get(position);

        if (holder instanceof StudentViewHolder) {
            // The server timestamp is turned into a display date, e.g. "2020-03-05T10:15:00"
            // becomes "05 Mar 2020". With no timestamp the date view is cleared when the
            // row is recycled.
            if (bean.getCreatedOn() != null && !bean.getCreatedOn().isEmpty()){
               // The input pattern has to match the server format exactly, including the literal T
               // between date and time.
               String createdDate = DateFunction.ConvertDate(bean.getCreatedOn(),"yyyy-MM-dd'T'HH:mm:ss","dd MMM yyyy");
                ((StudentViewHolder) holder).txtDate.setText(createdDate);
            } else {
                ((StudentViewHolder) holder).txtDate.setText("");
            }
            ((StudentViewHolder) holder).txtLongMsg.setText(bean.getMessage());
            ((StudentViewHolder) holder).txtSubject.setText(bean.getSubjectName());
        }
    }

    /**
     * Replaces the contents of the owned list with the given entries; a null argument throws
     * NullPointerException from addAll.
     */
    public void addItems(List<FeedbackModel> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_long_msg)
        TextView txtLongMsg;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_subject)
        TextView txtSubject;
        public StudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
