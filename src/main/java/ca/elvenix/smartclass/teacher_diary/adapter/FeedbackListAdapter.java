/*
 * Shows a mixed list of grade headers and student rows built from one list of FeedbackModel
 * entries, where each entry's type decides which row layout it gets. Student rows show name,
 * photo, class and a selection box. Tapping a row flips its selected flag, repaints the box and
 * passes the entry to the notes fragment through showFeedbacks. addItems replaces the whole list
 * and makeAllUnSelected clears every selection, and both redraw all rows.
 */
package ca.elvenix.smartclass.teacher_diary.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.teacher_diary.FeedbackModel;
import ca.elvenix.smartclass.teacher_diary.student_notes.StudentsNotesFragment;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_ITEM = 0;
    public static final int VIEW_HEADER = 1;
    /**
     * Selection state is stored on these entries and not on the holders, so it survives when rows
     * are recycled.
     */
    private List<FeedbackModel> beans;
    private Context context;
    private StudentsNotesFragment studentsNotesFragment;

    public FeedbackListAdapter(Context context, StudentsNotesFragment studentsNotesFragment) {
        this.context = context;
        this.studentsNotesFragment = studentsNotesFragment;
        this.beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 is treated as a student row, so the mix of headers and rows
        // depends only on the data.
        if (beans.get(position).getType() == VIEW_HEADER) {
            return VIEW_HEADER;
        }
        return VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.row_feedback_list, parent, false));
        } else if (viewType == VIEW_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.row_feedback_header, parent, false));
        } else {
            // getItemViewType only returns the two types handled above, so this branch is not
            // reached with the current data flow.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackModel bean = beans.get(position);

        if (holder instanceof StudentViewHolder) {
            // When the first name is missing, the name view is cleared. Last name shows only when
            // a first name is present.
            if (bean.getFirstName()!=null && !bean.getFirstName().isEmpty()){
                ((StudentViewHolder) holder).txtStudentName.setText(bean.getFirstName());
                // For example, first name A with last name B shows as "A B", while a last name
                // with no first name shows nothing.
                if (bean.getLastName()!=null && !bean.getLastName().isEmpty()){
                    ((StudentViewHolder) holder).txtStudentName.setText(bean.getFirstName()+ " " + bean.getLastName());
                }
            } else {
                ((StudentViewHolder) holder).txtStudentName.setText("");
            }
            // The picture path is relative and is joined to the server base URL. An empty path
            // clears the image.
            if (bean.getProfilePic()!=null && !bean.getProfilePic().isEmpty()){
                ((StudentViewHolder) holder).ivStudentImg.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getProfilePic()));
            } else {
                ((StudentViewHolder) holder).ivStudentImg.setImageURI((Uri) null);
            }
            // The section id follows the localized Class label and a space. An empty id clears the
            // text, so a recycled row does not show a stale class.
            if (bean.getSectionId()!=null && !bean.getSectionId().isEmpty()){
                ((StudentViewHolder) holder).txtClass.setText(context.getString(R.string.Class) +" "+ bean.getSectionId());
            } else {
                ((StudentViewHolder) holder).txtClass.setText("");
            }
            // Both branches set a background because holders are reused; without the else, a
            // recycled row could still look selected.
            if (bean.isSelected()){
                ((StudentViewHolder) holder).rlSelectionBox.setBackground(ContextCompat.getDrawable(context,R.drawable.item_back_selected));
            }else {
                ((StudentViewHolder) holder).rlSelectionBox.setBackground(ContextCompat.getDrawable(context,R.drawable.item_back));
            }

            ((StudentViewHolder) holder).mainLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this entry and holder. It is set again on every bind,
                    // so a recycled holder always acts on its current entry.
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()){
                        ((StudentViewHolder) holder).rlSelectionBox.setBackground(ContextCompat.getDrawable(context,R.drawable.item_back_selected));
                    }else {
                        ((StudentViewHolder) holder).rlSelectionBox.setBackground(ContextCompat.getDrawable(context,R.drawable.item_back));
                    }
                    // The fragment is notified after the flag flips, so it sees the new selected
                    // state.
                    studentsNotesFragment.showFeedbacks(bean);
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtGradeName.setText(context.getString(R.string.Grade) + " " + bean.getGradeId());
        }
    }

    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's list; a
     * null argument throws NullPointerException from addAll.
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

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_grade_name)
        TextView txtGradeName;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void makeAllUnSelected() {
        // Only the flags are cleared here; unlike a tap, this does not notify the fragment.
        for (FeedbackModel bean : beans) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.my_image_view)
        SimpleDraweeView ivStudentImg;
        @BindView(R.id.txt_class)
        TextView txtClass;
        @BindView(R.id.txt_count) TextView txtCount;
        @BindView(R.id.main_Linear) LinearLayout mainLinear;
        @BindView(R.id.rl_selection_box) RelativeLayout rlSelectionBox;

        public StudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
