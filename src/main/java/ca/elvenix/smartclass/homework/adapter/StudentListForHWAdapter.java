/*
 * Displays a read-only list of students, each row showing a photo, the full name and the student
 * id. Rows come only from addItem, and there is no selection or click handling.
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
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class StudentListForHWAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StudentAcademicBean>  beans;
    private Context context;


    public StudentListForHWAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching to parent; the RecyclerView attaches it itself.
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_hw_student_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentAcademicBean bean = beans.get(position);

        if(holder instanceof DataViewHolder){

            // The picture path is appended to AppApi.BASE_URL and loaded with an AuthToken header.
            // A null or empty path shows the no_image drawable, so a recycled row never keeps an
            // old photo.
            if(bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl urlAPI = new GlideUrl(url, new LazyHeaders.Builder().addHeader("AuthToken", SmartClassApp.getInstance().AuthToken()).build());
                Glide.with(context).load(urlAPI).into(((DataViewHolder) holder).myImageView);
            }else {
                Glide.with(context).load(R.drawable.no_image).into(((DataViewHolder) holder).myImageView);
            }
            ((DataViewHolder) holder).txtStudentId.setText(bean.getStudentId());
            ((DataViewHolder) holder).txtStudentName.setText( bean.getFirstName() +" " +bean.getLastName());
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size() ;
    }

    /**
     * Appends without clearing or sorting, so passing the same students twice shows them twice.
     */
    public void addItem(List<StudentAcademicBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * ButterKnife.bind assigns the three annotated fields from itemView through the matching
     * binding class.
     */
    class DataViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.my_image_view)
        CircularImageView myImageView;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.txt_StudentId)
        TextView txtStudentId;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
