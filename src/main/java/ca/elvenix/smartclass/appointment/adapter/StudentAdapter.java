/*
 * Lists appointment participants, each with a profile picture, name, id and status. The row
 * background is colored by status: green for confirmed, red for cancelled or declined, yellow for
 * initiated. The list is filled only by appending through addItem, which redraws every row.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row uses the same layout, so no view types are defined.
 */
public class StudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ParticipantBean> beans;

    public StudentAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates raw_student_list for every position; the view type argument is ignored.
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_student_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final ParticipantBean entity = beans.get(i);
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            // The picture URI is the server base URL joined with the participant's stored picture
            // path, then loaded by the drawee view.
            dataViewHolder.myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + entity.getProfilePic()));
            // The profile id is passed to setText as returned by the model.
            dataViewHolder.txtStudentId.setText(entity.getProfileId());
            dataViewHolder.txtStudentName.setText(entity.getFirstName() + " " + entity.getLastName());

            // Clears any color left from a recycled row before the status check sets a new one.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            if(entity!=null && entity.getStatus()!=null){
                dataViewHolder.txt_status.setText(entity.getStatus());
                if(entity.getStatus().equalsIgnoreCase(App_Constants.CONFIRMED_APPOINTMENT)){
                    // The background is reset above, so any other status shows no status color.
                    holder.itemView.setBackgroundColor(Color.parseColor("#14F704"));
                }else if(entity.getStatus().equalsIgnoreCase(App_Constants.CANCELLED_APPOINTMENT)){
                    // Cancelled and declined share the same red background.
                    holder.itemView.setBackgroundColor(Color.parseColor("#F70A04"));
                }else if(entity.getStatus().equalsIgnoreCase(App_Constants.INITIATED_APPOINTMENT)){
                    holder.itemView.setBackgroundColor(Color.parseColor("#F7D104"));
                }else if(entity.getStatus().equalsIgnoreCase(App_Constants.DECLINED_APPOINTMENT)){
                    holder.itemView.setBackgroundColor(Color.parseColor("#F70A04"));
                }
            } else {
                // With no status, the label is emptied and the background stays transparent.
                dataViewHolder.txt_status.setText("");
            }
        }
    }


    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.txt_StudentId)
        TextView txtStudentId;
        @BindView(R.id.txt_status)
        TextView txt_status;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends to the existing participants without de-duplication, then redraws every row.
     */
    public void addItem(List<ParticipantBean> list) {
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

}
