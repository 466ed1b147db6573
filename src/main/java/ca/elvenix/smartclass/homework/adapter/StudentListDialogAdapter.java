/*
 * Shows students as rows with a photo, a full name and a selection toggle, and tracks the chosen
 * ones in two places: each bean's selected flag and the ordered id list studentIdList. A tap flips
 * the bean's flag and adds or removes its id. In single-choice mode the tap also clears every
 * other row. setSubmitEnable then tells the listener whether any id is held. makeSingleChoice,
 * makeAllSelected and fallBack change both the flags and the list together. The getters that read
 * the selection back go by the beans' flags, not by studentIdList.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class StudentListDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. addItem sorts only each incoming batch, so adding [Zoe] and then
     * [Amy] leaves Zoe above Amy.
     */
    private List<StudentAcademicBean> beans;
    private OnStudentSelectedListener onStudentSelectedListener;
    private Context context;
    /**
     * Holds ids in click order; makeAllSelected appends only ids that are not already present.
     */
    private List<String> studentIdList = new ArrayList<>();
    /**
     * Read only when a toggle is tapped, so changing it leaves the current selection as it is;
     * makeSingleChoice trims an existing multi-selection.
     */
    private boolean isSingleChoice = false;
    /**
     * Written only by makeSingleChoice, where it holds the id most recently dropped.
     */
    private String studentId;
    private int width,height;

    public StudentListDialogAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.row_students_list_dialog,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the click listener created below toggles this row's bean, even when the
        // tap comes long after binding.
        final StudentAcademicBean bean = beans.get(position);

        if(holder instanceof StudentViewHolder){

            StudentViewHolder studentViewHolder = (StudentViewHolder) holder;
            studentViewHolder .txtStudentName.setText( bean.getFirstName() +" " +bean.getLastName());

            // The stored picture path is appended to AppApi.BASE_URL and requested with an
            // AuthToken header read at bind time. A null or empty path loads the no_image drawable
            // instead.
            if(bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl urlAPI = new GlideUrl(url, new LazyHeaders.Builder().addHeader("AuthToken", SmartClassApp.getInstance().AuthToken()).build());
                Glide.with(context).load(urlAPI).into(studentViewHolder.ivStudentImg);

            } else {
                Glide.with(context).load(R.drawable.no_image).into(studentViewHolder.ivStudentImg);
            }

            // Both branches set an icon, so a recycled row never keeps the previous student's
            // state.
            if (bean.isSelected()) {
                studentViewHolder.ivSelection.setImageResource(R.drawable.ic_present);
            } else {
                studentViewHolder.ivSelection.setImageResource(R.drawable.ic_normal);
            }

            // A disabled view receives no clicks, so students whose bean is disabled
            // (getSelectedStudent does this) cannot be toggled on later binds.
            if (bean.isEnabled()) {
                studentViewHolder.ivSelection.setEnabled(true);
             }else {
                studentViewHolder.ivSelection.setEnabled(false);
            }

            studentViewHolder.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: A is selected and B is tapped. The list becomes [A, B], then
                    // deselectOthers removes A and leaves [B]. Tapping B again empties it, so at
                    // most one student stays selected.
                    if (isSingleChoice) {
                        bean.setSelected(!bean.isSelected());

                        if (bean.isSelected()) {
                            studentViewHolder.ivSelection.setImageResource(R.drawable.ic_present);
                            studentIdList.add(bean.getStudentId());
                        } else {
                            studentViewHolder.ivSelection.setImageResource(R.drawable.ic_normal);
                            studentIdList.remove(bean.getStudentId());
                        }

                        // Uses the holder's current adapter position rather than the bind-time
                        // position, which can be stale after the list changes.
                        deselectOthers(holder.getAdapterPosition());

                    } else {

                        bean.setSelected(!bean.isSelected());

                        if (bean.isSelected()) {
                            studentViewHolder.ivSelection.setImageResource(R.drawable.ic_present);
                            studentIdList.add(bean.getStudentId());
                            setSubmitEnable();
                        } else {
                            studentViewHolder.ivSelection.setImageResource(R.drawable.ic_normal);
                            studentIdList.remove(bean.getStudentId());
                            setSubmitEnable();
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears every bean except the one at position and drops its id. All rows are redrawn because
     * any of them may have changed, and the listener is told the new count.
     */
    private void deselectOthers(int position){

        for (int i=0;i<beans.size();i++){
            if(i!=position){
                beans.get(i).setSelected(false);
                studentIdList.remove(beans.get(i).getStudentId());
            }
        }
        setSubmitEnable();
        notifyDataSetChanged();
    }

    public void setSingleChoiceMode(boolean SingleChoice) {
            isSingleChoice = SingleChoice;
    }

    public void addItem(List<StudentAcademicBean> list) {

        // Sorts the caller's own list in place, by first name and ignoring case, before appending
        // it.
        Collections.sort(list, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean o1, StudentAcademicBean o2) {
                return o1.getFirstName().compareToIgnoreCase(o2.getFirstName());
            }
        });
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener){
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    /**
     * Reports true with the list when at least one id is held, and false otherwise. Nothing is
     * sent while no listener is set. The listener receives studentIdList itself, so it sees later
     * changes to it.
     */
    private void setSubmitEnable(){
        if(studentIdList != null && studentIdList.size()>0 && onStudentSelectedListener != null){
            onStudentSelectedListener.onStudentSelected(true, studentIdList);
        }else {
            if(onStudentSelectedListener != null) {
                onStudentSelectedListener.onStudentSelected(false, studentIdList);
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears every flag and id and redraws the rows, but sends no listener call.
     */
    public void fallBack() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(false);
        }
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * When more than one id is held, deselects and drops every id but the most recently selected
     * one, then notifies the listener.
     */
    public void makeSingleChoice() {
        if (studentIdList != null && studentIdList.size() > 1) {
            while (studentIdList.size() > 1) {
                // Ids are appended in click order, so index 0 is the oldest. With [A, B, C], A and
                // then B are removed and their beans cleared, leaving [C].
                studentId = studentIdList.remove(0);
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getStudentId().equals(studentId)) {
                        beans.get(i).setSelected(false);
                    }
                }
            }
            notifyDataSetChanged();
            setSubmitEnable();
        }
    }

    /**
     * Selects every row; ids already held are not added again, so studentIdList holds each
     * student at most once.
     */
    public void makeAllSelected() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(true);
            if (!studentIdList.contains(bean.getStudentId())) {
                studentIdList.add(bean.getStudentId());
            }
        }
        notifyDataSetChanged();
        // Tells the listener true unless beans is empty.
        setSubmitEnable();
    }

    /**
     * Builds one entry per bean in display order. The status is PRESENT when the bean is selected
     * and ABSENT otherwise; the last name is not copied.
     */
    public List<PostAttendanceParams.StudentInfoLIstBean> getAllStudentListInfo() {

        List<PostAttendanceParams.StudentInfoLIstBean> list = new ArrayList<>();

        for (StudentAcademicBean bean : beans) {

            PostAttendanceParams.StudentInfoLIstBean listBean = new PostAttendanceParams.StudentInfoLIstBean();
            listBean.setProfilePic(bean.getProfilePic());
            listBean.setFirstName(bean.getFirstName());
            listBean.setStudentId(bean.getStudentId());

            if(bean.isSelected()) {
                listBean.setAttendanceStatus("PRESENT");
            } else {
                listBean.setAttendanceStatus("ABSENT");
            }
            list.add(listBean);
        }
        return list;
    }

    /**
     * Disables every bean it returns, so those toggles show as disabled once their rows are bound
     * again. No redraw is requested here.
     */
    public List<StudentAcademicBean> getSelectedStudent(){
        List<StudentAcademicBean> list = new ArrayList<>();

        for (StudentAcademicBean bean: beans) {
            if(bean.isSelected()){
                bean.setEnabled(false);
                list.add(bean);
            }
        }
        return list;

    }

    /**
     * Ids come out in display order, taken from the beans' flags, not in the click order of
     * studentIdList.
     */
    public List<String> getSelectedStudentsIds(){
        List<String> list = new ArrayList<>();
        for (StudentAcademicBean bean: beans) {
            if(bean.isSelected()){
                list.add(bean.getStudentId());
            }
        }
        return list;
    }

    /**
     * The fields are package-private so the binding class can assign them during ButterKnife.bind.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;


        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


    }
}
