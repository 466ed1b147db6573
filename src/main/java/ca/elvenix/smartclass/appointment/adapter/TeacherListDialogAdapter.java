/*
 * Backs a staff picker list: each row shows a name, a photo fetched with an auth header and a
 * selection icon, and tapping a row toggles that member. Selection is kept in two places that the
 * click handlers update together, the selected flag on each bean and the id list stafftIdList, and
 * after most changes the listener is told whether any id is held and handed that same list. In
 * single-choice mode a new pick clears every other row; makeSingleChoice, makeAllSelected and
 * fallBack reshape the selection from outside, and the two getters read it back from the bean
 * flags.
 */
package ca.elvenix.smartclass.appointment.adapter;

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

public class TeacherListDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order; addItem only appends to it.
     */
    private List<StaffDetailsBean> beans;
    private Context context;
    private OnStudentSelectedListener onStudentSelectedListener;
    private int width, height;
    /**
     * Ids of picked staff in pick order; the listener receives this list itself, not a copy, so
     * later taps change what it holds.
     */
    private List<String> stafftIdList = new ArrayList<>();
    /**
     * Set by makeSingleChoice and kept between calls.
     */
    private String stafftId;
    /**
     * When true, picking a row clears all others; set through setSingleChoiceMode.
     */
    private boolean isSingleChoice = false;

    public TeacherListDialogAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StaffViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_list_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final StaffDetailsBean bean = beans.get(position);
        if (holder instanceof StaffViewHolder) {

            ((StaffViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());

            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The stored picture path is appended to the server base address, and the token
                // goes in an AuthToken request header for Glide.
                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());
                Glide.with(context)
                        .load(glideUrl)
                        .into(((StaffViewHolder) holder).ivStudentImg);
            } else
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((StaffViewHolder) holder).ivStudentImg);
            if (bean.isSelected())
                ((StaffViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
            else
                ((StaffViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);

            if (bean.isSelected())
                ((StaffViewHolder) holder).ivSelection.setEnabled(true);
            else
                ((StaffViewHolder) holder).ivSelection.setEnabled(false);


            ((StaffViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // Each bind replaces the row's listener, so a tap acts on the bean last bound to
                // this row.
                @Override
                public void onClick(View v) {
                    if (isSingleChoice) {
                        bean.setSelected(!bean.isSelected());
                        if (bean.isSelected()) {
                            ((StaffViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                            // The list may hold duplicates if the same id is added twice; remove
                            // drops only one copy.
                            stafftIdList.add(bean.getStaffId());
                            // Example: A is picked and B is tapped, so the list is [A, B];
                            // deselectOthers with B's index clears A's flag and id, leaving [B],
                            // then reports and redraws. indexOf finds B by equals.
                            deselectOthers(beans.indexOf(bean));
                        } else {
                            ((StaffViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                            stafftIdList.remove(bean.getStaffId());
                            setSubmitEnable();
                        }
                    } else {
                        // In multi mode each tap just flips this row and adds or removes its id,
                        // then reports.
                        bean.setSelected(!bean.isSelected());
                        if (bean.isSelected()) {
                            ((StaffViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                            stafftIdList.add(bean.getStaffId());
                            setSubmitEnable();
                        } else {
                            ((StaffViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                            stafftIdList.remove(bean.getStaffId());
                            setSubmitEnable();
                        }
                    }

                }
            });
        }
    }

    /**
     * Called after a single-choice pick has added an id; every row but selPos loses its flag and
     * id, then the listener is told and all rows redraw so the cleared icons show.
     */
    private void deselectOthers(int selPos) {
        if (stafftIdList.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (i != selPos) {
                    beans.get(i).setSelected(false);
                    stafftIdList.remove(beans.get(i).getStaffId());
                }
            }

        }
        setSubmitEnable();
        notifyDataSetChanged();
    }

    public void setSingleChoiceMode(boolean isChoiceModeForSingle) {
        this.isSingleChoice = isChoiceModeForSingle;
    }

    public void addItem(List<StaffDetailsBean> list) {
        // Sorts the caller's list in place by first name, ignoring case, and throws on a null
        // first name; each batch is sorted alone, so rows from earlier calls stay ahead of it.
        Collections.sort(list, new Comparator<StaffDetailsBean>() {
            @Override
            public int compare(StaffDetailsBean o1, StaffDetailsBean o2) {
                return o1.getFirstName().compareToIgnoreCase(o2.getFirstName());

            }

        });

        this.beans.addAll(list);
        notifyDataSetChanged();
    }


    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    /**
     * Reports true with at least one held id, else false; nothing happens without a listener.
     */
    private void setSubmitEnable() {
        if (stafftIdList != null && stafftIdList.size() > 0) {
            if (onStudentSelectedListener != null)
                onStudentSelectedListener.onStudentSelected(true, stafftIdList);
        } else {
            if (onStudentSelectedListener != null)
                onStudentSelectedListener.onStudentSelected(false, stafftIdList);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears every flag and id and redraws, but does not call the listener.
     */
    public void fallBack() {
        for (StaffDetailsBean bean : beans)
            bean.setSelected(false);

        stafftIdList.clear();
        notifyDataSetChanged();
    }

    public void makeSingleChoice() {
        // Example: ids [A, B, C] leave [B, C] with A's row deselected; with one id or none nothing
        // changes. The listener is not called.
        if (stafftIdList != null && stafftIdList.size() > 1) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getStaffId().equals(stafftIdList.get(0))) {
                    beans.get(i).setSelected(false);

                    stafftId = beans.get(i).getStaffId();
                }
            }
            // stafftId can still hold an id from an earlier call when no row matched the first id
            // this time.
            if (stafftId != null)
                stafftIdList.remove(stafftId);
            notifyDataSetChanged();
        }

    }

    /**
     * Adds every id that is not already held.
     */
    public void makeAllSelected() {
        for (StaffDetailsBean bean : beans) {
            // Every row is flagged before the redraw and report, so the listener sees true
            // whenever there is at least one row.
            bean.setSelected(true);
            if (!stafftIdList.contains(bean.getStaffId()))
                stafftIdList.add(bean.getStaffId());
        }
        notifyDataSetChanged();
        setSubmitEnable();
    }

    public List<StaffDetailsBean> getSelectedStaffList() {
        List<StaffDetailsBean> stafs = new ArrayList<>();
        for (StaffDetailsBean bean : beans) {
            if (bean.isSelected()) {
                // Reading the selection also marks each selected bean as not enabled, and that
                // change stays on the returned beans.
                bean.setEnabled(false);
                stafs.add(bean);
            }
        }
        return stafs;
    }

    /**
     * Built from the bean flags rather than stafftIdList, so the order is row order, not pick
     * order.
     */
    public List<String> getSelectedStaffIds() {
        List<String> ids = new ArrayList<>();
        for (StaffDetailsBean bean : beans) {
            if (bean.isSelected())
                ids.add(bean.getStaffId());
        }
        return ids;
    }

    class StaffViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;

        public StaffViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
