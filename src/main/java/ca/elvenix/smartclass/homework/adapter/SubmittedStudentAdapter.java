/*
 * Lists SubmittedHomeworkDetailsbyTeacherBean entries, one row each, showing the student's photo,
 * name, profile id, email, score, rating badge and status. The nested student details may be null,
 * and every text field then falls back to empty, hidden or "NA". Tapping a row passes its bean to
 * detailsActivity.submittedStudentDetailsActivity. addItem replaces the whole list each time.
 */
package ca.elvenix.smartclass.homework.adapter;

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
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.details.HomeWorkDetailsActivity;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class SubmittedStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating rows, for Glide and for string lookup. setContext replaces it for later
     * binds.
     */
    Context context;
    /**
     * Receives every row tap, so it must be non-null before any row can be tapped.
     */
    private HomeWorkDetailsActivity detailsActivity;
    ArrayList<SubmittedHomeworkDetailsbyTeacherBean> list;
    private List<FilesBean> selectedFiles = new ArrayList<>();
    public SubmittedStudentAdapter(Context context, HomeWorkDetailsActivity detailsActivity) {
        this.context = context;
        this.detailsActivity = detailsActivity;
        list =  new ArrayList<>();
    }

    /**
     * Only rows created or bound after this call use the new context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubmittedStudentAdapter.DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_submitted_students,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the row's click listener passes this bean.
        final SubmittedHomeworkDetailsbyTeacherBean bean = list.get(position);
        if(holder instanceof DataViewHolder){

            // A photo URL is built only when the student details exist and hold a non-empty path.
            // Otherwise the no_image drawable is loaded.
            if(bean.getStudentDetails() != null && bean.getStudentDetails().getProfilePic() != null && !bean.getStudentDetails().getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL + bean.getStudentDetails().getProfilePic();
                GlideUrl urlAPI = new GlideUrl(url, new LazyHeaders.Builder().addHeader("AuthToken", SmartClassApp.getInstance().AuthToken()).build());
                Glide.with(context).load(urlAPI).into(((SubmittedStudentAdapter.DataViewHolder) holder).ivStudentImage);
            }else {
                Glide.with(context).load(R.drawable.no_image).into(((SubmittedStudentAdapter.DataViewHolder) holder).ivStudentImage);
            }

            // The first name is shown alone and is replaced by "first last" only when the last
            // name is also non-empty. For example, "Ana" with an empty last name shows "Ana". A
            // missing first name leaves the field empty even when a last name exists.
            if(bean.getStudentDetails() != null && bean.getStudentDetails().getFirstName() != null && !bean.getStudentDetails().getFirstName().isEmpty()) {
                ((SubmittedStudentAdapter.DataViewHolder) holder).txtStudentName.setText(bean.getStudentDetails().getFirstName());
                if (bean.getStudentDetails() != null && bean.getStudentDetails().getLastName() != null && !bean.getStudentDetails().getLastName().isEmpty())
                    ((SubmittedStudentAdapter.DataViewHolder) holder).txtStudentName.setText(bean.getStudentDetails().getFirstName()+" "+bean.getStudentDetails().getLastName());
            }else ((SubmittedStudentAdapter.DataViewHolder) holder).txtStudentName.setText("");

            // Name, id, marks and badge are cleared or hidden when empty, so a recycled row does
            // not show the previous submission's values.
            if (bean.getStudentDetails() != null && bean.getStudentDetails().getProfileId() != null && !bean.getStudentDetails().getProfileId().isEmpty()) {
                ((SubmittedStudentAdapter.DataViewHolder) holder).txtStudentId.setText(context.getString(R.string.student_id) +" : "+bean.getStudentDetails().getProfileId());
            }else ((SubmittedStudentAdapter.DataViewHolder) holder).txtStudentId.setText("");

            // The score is shown exactly as stored.
            if (bean.getHwScore() != null && !bean.getHwScore().isEmpty()) {
                ((SubmittedStudentAdapter.DataViewHolder) holder).txt_marks.setText(bean.getHwScore());
            }else ((SubmittedStudentAdapter.DataViewHolder) holder).txt_marks.setText("");
            // The badge is shown only when a rating exists and hidden otherwise.
            if(bean.getHwRating() != null && !bean.getHwRating().isEmpty()){
                ((SubmittedStudentAdapter.DataViewHolder) holder).txt_badge.setVisibility(View.VISIBLE);
                ((SubmittedStudentAdapter.DataViewHolder) holder).txt_badge.setText(bean.getHwRating());
            }else ((SubmittedStudentAdapter.DataViewHolder) holder).txt_badge.setVisibility(View.GONE);
            // The status row is hidden when the value is empty; otherwise it shows "STATUS : "
            // followed by the value.
            if (bean.getHwSubmitStatus() != null && !bean.getHwSubmitStatus().isEmpty()) {
                ((SubmittedStudentAdapter.DataViewHolder) holder).txt_status.setVisibility(View.VISIBLE);
                ((SubmittedStudentAdapter.DataViewHolder) holder).txt_status.setText("STATUS : "+bean.getHwSubmitStatus());
            }else ((SubmittedStudentAdapter.DataViewHolder) holder).txt_status.setVisibility(View.GONE);

            // A missing email shows the literal "NA" rather than an empty field.
            if (bean.getStudentDetails() != null && bean.getStudentDetails().getEmailId() != null && !bean.getStudentDetails().getEmailId().isEmpty() ) {
                ((SubmittedStudentAdapter.DataViewHolder) holder).txtEmail.setText(bean.getStudentDetails().getEmailId());
            }else ((SubmittedStudentAdapter.DataViewHolder) holder).txtEmail.setText("NA");

            ((SubmittedStudentAdapter.DataViewHolder)holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on each bind, so a tap always passes the bean bound
                    // most recently.
                    detailsActivity.submittedStudentDetailsActivity(bean);
                }
            });
        }
    }



    /**
     * Clears before copying, so the argument must be a different list object. Passing this
     * adapter's own list would empty it before the copy.
     */
    public void addItem(List<SubmittedHomeworkDetailsbyTeacherBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * mView keeps the row root so the whole row, not one child view, takes the tap.
     */
    class DataViewHolder extends RecyclerView.ViewHolder{
        View mView;
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_marks)
        TextView txt_marks;
        @BindView(R.id.txt_student_id)
        TextView txtStudentId;
        @BindView(R.id.txt_status)
        TextView txt_status;
        @BindView(R.id.txt_badge)
        TextView txt_badge;
        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mView = itemView;

        }
    }
}
