/*
 * Shows students as rows, each with a photo, a full name and a present toggle, and appends
 * incoming students after sorting them by first name. Selection is kept in two places that the
 * click handler keeps in step: the selected flag on each StudentAcademicBean and the id list
 * studentIdList. Each click, and makeAllSelected, tells the OnStudentSelectedListener whether that
 * id list is non-empty. fallBack, makeSingleChoice and clear change state without calling the
 * listener. The getters that report selection read the bean flags, not the id list.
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

public class StudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Rows in display order; addAll stores the caller's bean objects, so selection flags set here
     * are seen by anyone else holding those beans.
     */
    private List<StudentAcademicBean> beans;
    private Context context;
    /**
     * Insertion-ordered list that may hold duplicates. makeAllSelected adds only ids not already
     * in the list, and remove drops only the first match.
     */
    private List<String> studentIdList = new ArrayList<>();
    /**
     * Screen width in pixels, read once at construction; each row is sized to a seventh of it.
     */
    private int width;
    private int height;
    private String studentId;
    private OnStudentSelectedListener onStudentSelectedListener;

    public StudentListAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        // Metrics are read only here, so width keeps the value it had when the adapter was built.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        View v = LayoutInflater.from(context).inflate(R.layout.row_students_for_attendance, parent, false);
        return new StudentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listener below captures this bean, so every bind installs a new listener;
        // otherwise a recycled holder would toggle the student it showed before.
        final StudentAcademicBean bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            final StudentViewHolder holder_view = (StudentViewHolder) holder;
            holder_view.txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
            // A null or empty picture path loads the bundled no_image drawable instead of
            // requesting the bare base URL.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String image = AppApi.BASE_URL + bean.getProfilePic();
                // The picture request carries the AuthToken header, read from SmartClassApp at
                // each bind.
                GlideUrl glideUrl = new GlideUrl(
                        image, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(holder_view.ivStudentImg);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(holder_view.ivStudentImg);
            }
            // The icon and the enabled state are set in both branches because a recycled view
            // keeps whatever the previous row left.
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
                        // List.remove(Object) drops only the first equal id and changes nothing if
                        // the id is absent.
                        studentIdList.remove(bean.getStudentId());
                        setSubmitEnable();
                    }
                }
            });
        }
    }


    /**
     * Appends rather than replaces. Only the incoming list is sorted, in place, so the caller's
     * list is reordered and earlier rows are not merged into the new order. Sorting ignores case
     * ('amy' comes before 'Ben'), and first names must be non-null because compareToIgnoreCase is
     * called on them.
     */
    public void addItem(List<StudentAcademicBean> list) {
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
     * Passes the live studentIdList rather than a copy, so the listener sees later changes, and
     * any change it makes alters the adapter's state.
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
     * Clears every flag and the id list and redraws, but does not call the listener, so a caller
     * tracking the submit state must update it itself.
     */
    public void fallBack() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(false);
        }
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Acts only when more than one id is held: the row whose id is first in studentIdList is
     * deselected, and that id's first occurrence is removed. For example, [S1, S2] leaves S1
     * unselected and the list as [S2]; a list of one id or none is left untouched. The listener is
     * not called.
     */
    public void makeSingleChoice() {
        if (studentIdList != null && studentIdList.size() > 1) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getStudentId().equals(studentIdList.get(0))) {
                    beans.get(i).setSelected(false);
                    // studentId is a field, so it keeps its value between calls; if several rows
                    // share the id, the last match sets it.
                    studentId = beans.get(i).getStudentId();
                }
            }
            if (studentId != null)
                studentIdList.remove(studentId);
            notifyDataSetChanged();
        }
    }

    /**
     * Marks every row present and appends each id not already in studentIdList, so calling it
     * twice does not add an id twice.
     */
    public void makeAllSelected() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(true);
            if (!studentIdList.contains(bean.getStudentId()))
                studentIdList.add(bean.getStudentId());
        }
        notifyDataSetChanged();
        // With no rows and an empty id list, the listener still receives false.
        setSubmitEnable();
    }

    /**
     * One entry per row in display order, PRESENT when the row's flag is set and ABSENT otherwise;
     * last name and roll number are not copied.
     */
    public List<PostAttendanceParams.StudentInfoLIstBean> getAllStudentListInfo() {
        List<PostAttendanceParams.StudentInfoLIstBean> beans1 = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            PostAttendanceParams.StudentInfoLIstBean bean1 = new PostAttendanceParams.StudentInfoLIstBean();
            bean1.setProfilePic(bean.getProfilePic());
            bean1.setFirstName(bean.getFirstName());
            bean1.setStudentId(bean.getStudentId());
            if (bean.isSelected()) {
                bean1.setAttendanceStatus("PRESENT");
            } else {
                bean1.setAttendanceStatus("ABSENT");
            }
            beans1.add(bean1);
        }
        return beans1;
    }

    /**
     * Returns a new list holding the same bean objects, so reordering it leaves the adapter alone,
     * but flag changes on its beans reach the adapter.
     */
    public List<StudentAcademicBean> getVisibleStudent() {
        List<StudentAcademicBean> beans1 = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            beans1.add(bean);
        }
        return beans1;
    }

    /**
     * Ids come from the row flags in display order, not from studentIdList, so their order can
     * differ from the list the listener was given.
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

    /**
     * Empties the rows and their selected ids.
     */
    public void clear() {
        // The listener is not called, and the flags on the removed beans are left as they were.
        this.beans.clear();
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Same filter as getSelectedStudents, but it returns the beans themselves.
     */
    public List<StudentAcademicBean> getSelectedStudentsList() {
        List<StudentAcademicBean> beans1 = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            if (bean.isSelected()) {
                beans1.add(bean);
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
            ButterKnife.bind(this, itemView);
            // Sets each row to a seventh of the screen width using integer division, so 1080 px
            // gives 154 px. This must come after bind, which fills mainLinear.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
            mainLinear.setLayoutParams(params);

        }
    }
}
