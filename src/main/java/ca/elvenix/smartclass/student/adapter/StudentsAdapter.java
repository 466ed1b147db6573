/*
 * Lists student records, each row showing a profile picture, name, student id and email, and hands
 * a tapped record to the fragment so it can open that record's details. addItem replaces the whole
 * list and redraws every row. onBindViewHolder fills every view of a row, loading the picture from
 * the server with an auth header, or a placeholder image when no path is stored.
 */
package ca.elvenix.smartclass.student.adapter;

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
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.smartclass.student.StudentFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class StudentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<StudentAcademicBean> list;
    private List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * The first constructor alone sets this field. The row click handler passes the tapped record
     * to it.
     */
    private StudentFragment fragment;


    public StudentsAdapter(Context context, StudentFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        list = new ArrayList<>();
    }

    public StudentsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the context used to inflate rows, load images and read strings. Only rows bound
     * after the call use the new context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_students, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final StudentAcademicBean bean = list.get(position);

        if (holder instanceof StudentsAdapter.DataViewHolder) {
            // A null or empty path falls back to the no_image drawable. Because every bind loads
            // an image one way or the other, a recycled row never keeps the previous student's
            // picture.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {

                // The stored path is joined to AppApi.BASE_URL with no separator added between
                // them.
                final String imageUrl = AppApi.BASE_URL + bean.getProfilePic();
                // Each picture request carries the app's AuthToken value as a header. The token is
                // read when the row is bound.
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());
                Glide
                        .with(context)
                        .load(glideUrl)
                        .into(((DataViewHolder) holder).ivStudentImage);
            } else {
                Glide
                        .with(context)
                        .load(R.drawable.no_image)
                        .into(((DataViewHolder) holder).ivStudentImage);
            }

            // The name is set only when a first name exists, and a last name is added only then;
            // otherwise the name is cleared, as is the id below.
            if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((DataViewHolder) holder).txtStudentName.setText(bean.getFirstName());
                if (bean.getLastName() != null && !bean.getLastName().isEmpty()) {
                    ((DataViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
                }
            } else {
                ((DataViewHolder) holder).txtStudentName.setText("");
            }
            // For example, an id of 1234 shows as the student_id string, then " : ", then 1234.
            if (bean.getStudentId() != null && !bean.getStudentId().isEmpty()) {
                ((DataViewHolder) holder).txtStudentId.setText(context.getString(R.string.student_id) + " : " + bean.getStudentId());
            } else {
                ((DataViewHolder) holder).txtStudentId.setText("");
            }
            // Unlike the name and the id, a missing email shows NA rather than a blank.
            if (bean.getEmailId() != null && !bean.getEmailId().isEmpty()) {
                ((DataViewHolder) holder).txtEmail.setText(bean.getEmailId());
            } else {
                ((DataViewHolder) holder).txtEmail.setText("NA");
            }
            ((DataViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                // A new listener replaces the old one on every bind. A recycled row therefore
                // opens the record it currently shows, which is the final bean captured here.
                @Override
                public void onClick(View v) {
                    fragment.startDetailsActivity(bean);

                }
            });
        }
    }

    /**
     * Clearing first makes the adapter show exactly the passed entries. They are copied into the
     * adapter's own list, so later changes to the argument list do not appear until the next
     * addItem.
     */
    public void addItem(List<StudentAcademicBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_student_id)
        TextView txtStudentId;
        /**
         * Keeps the whole row view so that onBindViewHolder can make the entire row clickable.
         */
        View mView;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mView = itemView;

        }
    }

}
