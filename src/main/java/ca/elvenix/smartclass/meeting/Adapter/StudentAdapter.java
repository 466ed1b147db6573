/*
 * Shows a list of students in a RecyclerView, one raw_students row per StudentAcademicBean.
 * addItem replaces the whole list and refreshes every row. onBindViewHolder then reads the bean at
 * each position and fills in the photo, name, id and email. The photo is loaded through Glide,
 * with the app's auth token sent as a request header. ButterKnife fills each DataViewHolder's view
 * fields when the holder is created.
 */
package ca.elvenix.smartclass.meeting.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class StudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, start Glide loads and read the student_id string. setContext can swap
     * it after construction.
     */
    Context context;

    private List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Backing data. Both constructors set it to an empty list, and addItem changes it in place
     * rather than replacing the reference.
     */
    ArrayList<StudentAcademicBean> list;
    private StudentFragment fragment;

    public StudentAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public StudentAdapter(Context context, StudentFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        list = new ArrayList<>();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(
                LayoutInflater.from(context).inflate(R.layout.raw_students, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StudentAcademicBean bean = list.get(position);



        if (holder instanceof DataViewHolder) {


            // A null or empty path shows the no_image drawable instead. Loading an image in both
            // branches replaces any photo left over from a recycled row.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The full address is AppApi.BASE_URL followed directly by the stored path, with
                // no separator added.
                String url = AppApi.BASE_URL + bean.getProfilePic();
                // The AuthToken header value is read from SmartClassApp when this row binds and is
                // sent with the image request.
                GlideUrl glideUrl = new GlideUrl(url,
                        new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                                .build());

                Glide.with(context)
                        .load(glideUrl)
                        .into(((DataViewHolder) holder).ivStudentImage);
            } else {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((DataViewHolder) holder).ivStudentImage);


            }


            // Name and id always overwrite the view, with "NA" when missing, so they never carry
            // over from a recycled row.
            if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((DataViewHolder) holder).txtStudentName.setText(bean.getFirstName());
                // Overwrites the first-name text just set, so a row with both names shows first
                // and last joined by a space. A last name with no first name still shows "NA".
                if (bean.getLastName() != null && !bean.getLastName().isEmpty()) {
                    ((DataViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
                }
            } else {
                ((DataViewHolder) holder).txtStudentName.setText("NA");
            }
            // The label comes from the student_id string resource, so an id of 42 shows that label
            // followed by " : 42".
            if (bean.getStudentId() != null && !bean.getStudentId().isEmpty()) {
                ((DataViewHolder) holder).txtStudentId.setText(context.getString(R.string.student_id) + " : " + bean.getStudentId());
            } else {
                ((DataViewHolder) holder).txtStudentId.setText(context.getString(R.string.student_id) + " : NA");
            }

            if (bean.getEmailId() != null && !bean.getEmailId().isEmpty()) {
                ((DataViewHolder) holder).txtEmail.setText(bean.getEmailId());
            }else{
                ((DataViewHolder) holder).txtEmail.setText("NA");
            }



        }
    }



    /**
     * Replaces the current rows: the old ones are cleared, the given list is copied in, and every
     * row is rebound. A null list throws from addAll after the old rows are already gone.
     */
    public void addItem(List<StudentAcademicBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list. Both constructors start the list empty, so a new adapter
        // shows no rows.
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

        View mView;

        public DataViewHolder(View mView) {
            super(mView);
            // ButterKnife fills the four @BindView fields from mView here, and they are set only
            // after this call.
            ButterKnife.bind(this, mView);
            this.mView = mView;

        }
    }
}
