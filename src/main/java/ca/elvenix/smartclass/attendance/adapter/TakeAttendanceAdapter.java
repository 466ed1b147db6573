/*
 * Holds the roster for taking attendance: each row shows a student's photo, full name and a
 * toggle, and each addItem call replaces the rows with the new list sorted by first name. A tap
 * flips the student's selected flag, adds or removes the id in studentIdList, and tells the
 * OnStudentSelectedListener whether that list is non-empty; makeAllSelected does the same for
 * every row. getAllStudentListInfo turns the flags into PRESENT or ABSENT entries, and
 * getSelectedStudents lists the ids of flagged rows.
 */
package ca.elvenix.smartclass.attendance.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Listeners.OnStudentSelectedListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.attendance.model.PostAttendanceParams;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TakeAttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Current rows in display order; addItem empties this list before adding, so the previous
     * roster's beans are dropped.
     */
    private List<StudentAcademicBean> beans;
    private Context context;
    /**
     * Ids toggled by the user. Each id is held at most once, and addItem does not
     * reset this list.
     */
    private List<String> studentIdList = new ArrayList<>();
    /**
     * Screen size in pixels, read once at construction; rows here keep the width their layout
     * gives them.
     */
    private int width;
    private int height;
    private String studentId;
    private OnStudentSelectedListener onStudentSelectedListener;

    public TakeAttendanceAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; passing parent lets the
        // row's layout params resolve against it.
        View v = LayoutInflater.from(context).inflate(R.layout.row_students_for_attendance, parent, false);
        return new StudentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listener below captures this bean, so each bind installs a new listener and a
        // recycled holder never toggles its former student.
        final StudentAcademicBean bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            final StudentViewHolder holder_view = (StudentViewHolder) holder;
            holder_view.txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
            // A null or empty picture path uses the bundled no_image drawable instead of
            // requesting the bare base URL.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String image = AppApi.BASE_URL + bean.getProfilePic();
                // The request sends the AuthToken header, read from SmartClassApp at each bind.
                GlideUrl glideUrl = new GlideUrl(
                        image, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(holder_view.ivStudentImg);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(holder_view.ivStudentImg);
            }

            // Both the icon and the enabled state are set in every case, because a recycled view
            // would otherwise keep the previous row's look.
            if (bean.isSelected()) {
                holder_view.ivSelection.setImageResource(R.drawable.ic_present);
            } else {
                holder_view.ivSelection.setImageResource(R.drawable.ic_normal);
            }
            if (bean.isEnabled()) {
                holder_view.ivSelection.setEnabled(true);
            } else {
                holder_view.ivSelection.setEnabled(false);
            }
            holder_view.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag, the icon and the id list change together. For example, tapping an
                    // unselected row with id S1 sets its flag, appends S1 and sends true to the
                    // listener.
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        holder_view.ivSelection.setImageResource(R.drawable.ic_present);
                        studentIdList.add(bean.getStudentId());
                        setSubmitEnable();
                    } else {
                        holder_view.ivSelection.setImageResource(R.drawable.ic_normal);
                        // List.remove(Object) drops only the first equal id and does nothing if
                        // the id is absent.
                        studentIdList.remove(bean.getStudentId());
                        setSubmitEnable();
                    }
                }
            });
        }
    }




    /**
     * Replaces the rows but keeps studentIdList, so ids from the previous roster stay until
     * fallBack, while the new beans' own flags decide what each row shows. Sorting reorders the
     * caller's list in place, ignoring case, and needs non-null first names.
     */
    public void addItem(List<StudentAcademicBean> list) {
        beans.clear();
        Collections.sort(list, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean bean1, StudentAcademicBean bean2) {
                return bean1.getFirstName().compareToIgnoreCase(bean2.getFirstName());
            }
        });
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    /**
     * Passes the live studentIdList rather than a copy, so the listener sees later changes and can
     * alter the adapter's state.
     */
    private void setSubmitEnable() {
        if (studentIdList != null && studentIdList.size() > 0) {
            if (onStudentSelectedListener != null) {
                onStudentSelectedListener.onStudentSelected(true, studentIdList);
            }
        } else {
            if (onStudentSelectedListener != null) {
                onStudentSelectedListener.onStudentSelected(false, studentIdList);
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears every flag and the id list and redraws without calling the listener, so the caller
     * must update any submit state itself.
     */
    public void fallBack() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(false);
        }
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends every id not already present, then notifies the listener with true unless
     * there are no rows.
     */
    public void makeAllSelected() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(true);
            if (!studentIdList.contains(bean.getStudentId())) {
                studentIdList.add(bean.getStudentId());
            }
        }
        notifyDataSetChanged();
        setSubmitEnable();
    }

    /**
     * One entry per row in display order. A row whose flag is set becomes PRESENT, any other row
     * ABSENT, and every entry gets an empty late time.
     */
    public List<PostAttendanceParams.StudentInfoLIstBean> getAllStudentListInfo() {
        List<PostAttendanceParams.StudentInfoLIstBean> beans1 = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            PostAttendanceParams.StudentInfoLIstBean bean1 = new PostAttendanceParams.StudentInfoLIstBean();
            bean1.setProfilePic(bean.getProfilePic());
            bean1.setFirstName(bean.getFirstName());
            bean1.setLastName(bean.getLastName());
            bean1.setStudentId(bean.getStudentId());
            bean1.setRollNo(bean.getRollNumber());
            if (bean.isSelected()) {
                bean1.setAttendanceStatus("PRESENT");
            } else {
                bean1.setAttendanceStatus("ABSENT");
            }
            bean1.setLateTime("");
            beans1.add(bean1);
        }
        return beans1;
    }


    /**
     * Ids come from the row flags in display order, not from studentIdList, so ids kept across
     * addItem calls do not appear here.
     */
    public List<String> getSelectedStudents() {
        List<String> beans1 = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            if (bean.isSelected()) {
                beans1.add(bean.getStudentId());
            }
        }
        return beans1;
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;


        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Unlike StudentListAdapter's holder, this one does not resize rows to a fraction of
            // the screen width.
            ButterKnife.bind(this, itemView);
        }
    }
}
