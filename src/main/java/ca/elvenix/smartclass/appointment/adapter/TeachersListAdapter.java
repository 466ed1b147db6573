/*
 * Backs a staff list with a tap-to-select icon per row: each row shows a name, a photo fetched
 * with an auth header and a selection icon, and is sized to a seventh of the screen width read
 * once in the constructor. Tapping the icon flips the bean's selected flag, adds or removes its id
 * in staffIdIdList and tells the listener whether any id is held. addItem appends sorted batches,
 * clear empties rows and ids, makeSingleChoice, makeAllSelected and fallBack reshape the
 * selection, and three getters read rows or selected rows back from the beans.
 */
package ca.elvenix.smartclass.appointment.adapter;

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
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.StaffDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeachersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StaffDetailsBean> beans;
    private Context context;
    private OnStudentSelectedListener onStudentSelectedListener;
    private int width, height;
    /**
     * Selected ids in pick order; handed to the listener itself rather than copied.
     */
    private List<String> staffIdIdList = new ArrayList<>();
    private String removedStaffId;

    public TeachersListAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();

        //get screen width and height
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Width read here feeds the row holders, which are created after this constructor has run.
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeacherViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_for_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final StaffDetailsBean bean = beans.get(position);
        if (holder instanceof TeacherViewHolder) {

            ((TeacherViewHolder) holder).txtStudentName.setText(bean.getFirstName()+" "+bean.getLastName());

            // The picture path is appended to the server base address, and the token is sent as an
            // AuthToken header.
            if(bean.getProfilePic()!=null && !bean.getProfilePic().isEmpty()){
                String url = AppApi.BASE_URL+bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());
                Glide.with(context)
                        .load(glideUrl)
                        .into(((TeacherViewHolder) holder).ivStudentImg);
            }else
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((TeacherViewHolder) holder).ivStudentImg);

            if (bean.isSelected())
                ((TeacherViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
            else
                ((TeacherViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);

            // A disabled icon does not deliver clicks, so beans marked not enabled cannot be
            // toggled from here.
            if(bean.isEnabled())
                ((TeacherViewHolder) holder).ivSelection.setEnabled(true);
            else
                ((TeacherViewHolder) holder).ivSelection.setEnabled(false);

            ((TeacherViewHolder) holder).ivSelection.setOnClickListener(new View.OnClickListener() {
                // Only the icon listens, not the whole row; each bind replaces this listener, so
                // it acts on the bean last bound here.
                @Override
                public void onClick(View v) {

                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        ((TeacherViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                        // Example: tapping A then B gives [A, B]; tapping A again leaves [B] and
                        // still reports true.
                        staffIdIdList.add(bean.getStaffId());
                        setSubmitEnable();
                    } else {
                        ((TeacherViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                        staffIdIdList.remove(bean.getStaffId());
                        setSubmitEnable();
                    }
                }
            });

        }
    }


    public void addItem(List<StaffDetailsBean> list) {
        // Sorts the caller's list in place by first name, ignoring case, and throws on a null
        // first name; each batch is sorted alone and appended after earlier rows.
        Collections.sort(list, new Comparator<StaffDetailsBean>() {
            @Override
            public int compare(StaffDetailsBean o1, StaffDetailsBean o2) {
                return o1.getFirstName().compareToIgnoreCase(o2.getFirstName());

            }

        });
        // Rows are only appended here; clear is the way to empty them.
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    private void setSubmitEnable() {
        // True with one or more ids, false otherwise; without a listener nothing is reported.
        if (staffIdIdList != null && staffIdIdList.size() > 0) {
            if (onStudentSelectedListener != null)
                onStudentSelectedListener.onStudentSelected(true, staffIdIdList);
        } else {
            if (onStudentSelectedListener != null)
                onStudentSelectedListener.onStudentSelected(false, staffIdIdList);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears flags and ids and redraws; the listener is not told.
     */
    public void fallBack() {
        for (StaffDetailsBean bean : beans)
            bean.setSelected(false);

        staffIdIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the rows and their selected ids.
     */
    public void clear() {
        beans.clear();
        staffIdIdList.clear();
        notifyDataSetChanged();
    }


    /**
     * With two or more ids, deselects the oldest pick and removes its id. removedStaffId carries over
     * between calls.
     */
    public void makeSingleChoice() {
        if (staffIdIdList != null && staffIdIdList.size() > 1) {
            for (int i = 0; i < beans.size(); i++) {
                // Example: ids [A, B, C] leave [B, C] and A's row unselected; the listener is not
                // called.
                if (beans.get(i).getStaffId().equals(staffIdIdList.get(0))) {
                    beans.get(i).setSelected(false);
                    removedStaffId = beans.get(i).getStaffId();
                }
            }
            if (removedStaffId != null)
                staffIdIdList.remove(removedStaffId);
            notifyDataSetChanged();
        }

    }

    /**
     * Ids already held are not added again.
     */
    public void makeAllSelected() {

        // Every row is flagged before the redraw and report, so the listener sees true whenever
        // there is a row.
        for (StaffDetailsBean bean : beans) {
            bean.setSelected(true);
            if (!staffIdIdList.contains(bean.getStaffId()))
                staffIdIdList.add(bean.getStaffId());
        }
        notifyDataSetChanged();
        setSubmitEnable();

    }


    /**
     * Returns a new list holding the same bean objects as the rows, in row order.
     */
    public List<StaffDetailsBean> getVisibleStaff() {
        List<StaffDetailsBean> staffs = new ArrayList<>();
        for (StaffDetailsBean bean : beans) {

            staffs.add(bean);

        }
        return staffs;
    }

    /**
     * Read from the bean flags, so the order is row order, not pick order.
     */
    public List<String> getSelectedStaff() {
        List<String> staffs = new ArrayList<>();
        for (StaffDetailsBean bean : beans) {
            if (bean.isSelected()) {
                staffs.add(bean.getStaffId());
            }
        }
        return staffs;
    }

    /**
     * The same selected beans as the id getter, returned as objects.
     */
    public List<StaffDetailsBean> getSelectedStaffsList() {
        List<StaffDetailsBean> staffs = new ArrayList<>();
        for (StaffDetailsBean bean : beans) {
            if (bean.isSelected()) {
                staffs.add(bean);
            }
        }
        return staffs;
    }


    /**
     * Binds its fields first, since mainLinear must be set before its width is applied.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;
        public TeacherViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Row width is the screen width divided by seven in integers, e.g. 1080 pixels gives
            // 154; height wraps the content.
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams((width / 7),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mainLinear.setLayoutParams(imgParams);
        }
    }

}
