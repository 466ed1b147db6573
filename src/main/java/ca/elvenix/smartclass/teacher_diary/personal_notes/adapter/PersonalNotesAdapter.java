/*
 * Adapter that shows each note as a row with its message, a formatted creation date, and an edit
 * icon. The edit icon opens AddPersonalNotesActivity in edit mode with that note attached.
 * addItems replaces the whole list and sorts it newest first by parsing createdOn. The context
 * given to the constructor is used to inflate rows and is cast to HomeActivity when the edit icon
 * is tapped, so it must be that activity.
 */
package ca.elvenix.smartclass.teacher_diary.personal_notes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.teacher_diary.FeedbackModel;
import ca.elvenix.smartclass.teacher_diary.personal_notes.add.AddPersonalNotesActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PersonalNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and replaced wholesale by addItems; it starts empty, so the count is 0
     * until items are added.
     */
    private List<FeedbackModel> beans;
    private Context context;

    public PersonalNotesAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_personal_notes, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

        // The position indexes straight into beans, which addItems keeps aligned with
        // getItemCount.
        final FeedbackModel bean = beans.get(i);

        if (viewHolder instanceof StudentViewHolder) {
            // The date is shown only when createdOn is present; otherwise the date text is
            // cleared.
            if (bean.getCreatedOn() != null)
                ((StudentViewHolder) viewHolder).txtDate.setText(DateFunction.ConvertDate(bean.getCreatedOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
            else
                ((StudentViewHolder) viewHolder).txtDate.setText("");

            ((StudentViewHolder) viewHolder).txtLongMsg.setText(bean.getMessage());

            ((StudentViewHolder) viewHolder).imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) context).startActivityForResult(new Intent(context, AddPersonalNotesActivity.class)
                            .putExtra("action", "Edit")
                            .putExtra("object", bean), 111);
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });
        }
    }

    public void addItems(List<FeedbackModel> items) {
        // Clearing first makes addItems a full replacement rather than an append.
        beans.clear();

        try {
            // Sorts the caller's list in place, newest first, because rhs is compared against lhs;
            // a createdOn that fails to parse compares as equal.
            Collections.sort(items, new Comparator<FeedbackModel>() {
                @Override
                public int compare(FeedbackModel lhs, FeedbackModel rhs) {

                    if (lhs.getCreatedOn() != null && rhs.getCreatedOn() != null) {
                        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        try {
                            return input.parse(rhs.getCreatedOn()).compareTo(input.parse(lhs.getCreatedOn()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return 0;
                        }
                    } else {
                        // Notes with no date go after all dated ones.
                        return lhs.getCreatedOn() == null ? (rhs.getCreatedOn() == null ? 0 : 1) : -1;
                    }
                }
            });
        } catch (Exception e) {
            // If sorting throws, the items are still added, in whatever order the list is left.
            e.printStackTrace();
        }
        beans.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * Row holder whose three views are bound by ButterKnife in the constructor.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_long_msg)
        TextView txtLongMsg;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.img_edit)
        ImageView imgEdit;

        public StudentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
