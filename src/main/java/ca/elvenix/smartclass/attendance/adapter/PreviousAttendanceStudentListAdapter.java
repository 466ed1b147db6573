/*
 * Lists the students of an earlier attendance session in a RecyclerView, one row per
 * AttendanceBean with a name, a photo and a status icon. addItem replaces the rows, sorted by
 * first name. onBindViewHolder fills each row and, while isEditable is set, lets a tap cycle that
 * bean's status and write it back into the bean. getAllStudentListInfo then copies every bean,
 * with its current status, into StudentInfoLIstBean objects. isEditable and isClickable are
 * static, so one value is shared by every instance of the adapter.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Listeners.OnPreviousStudentSelectedListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.attendance.model.AttendanceBean;
import ca.elvenix.smartclass.attendance.model.PostAttendanceParams;
import ca.elvenix.smartclass.server.AppApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreviousAttendanceStudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PostAttendanceParams> studentIdList = new ArrayList<>();

    private Context context;
    private List<AttendanceBean> beans;

    /**
     * One counter shared by every row; each tap first sets it from the tapped row's current status,
     * so the cycle starts from that row's shown status.
     */
    int counter = 0;
    int updateIndex;
    private int width;
    private int height;
    private String studentId;
    /**
     * Read when a holder is created, on each bind and on each tap. A change therefore blocks or
     * allows taps at once, but a row's clickable state only follows once that row is bound again.
     */
    public static boolean isEditable;

    private OnPreviousStudentSelectedListener onPreviousStudentSelectedListener;
    public static boolean isClickable;


    public PreviousAttendanceStudentListAdapter(Context context) {

        this.context = context;
        beans = new ArrayList<>();
        // The screen size in pixels is read once, at construction, so it does not follow later
        // rotation.
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new PreviousStudentViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_for_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The click listener below captures this bean, so a tap changes the bean shown at bind
        // time, not one looked up later by position.
        AttendanceBean bean = beans.get(position);
        if (holder instanceof PreviousStudentViewHolder) {


            ((PreviousStudentViewHolder) holder).ivSelection.setClickable(isEditable);


            // The first name alone is shown, or "first last" when a last name is present. Without
            // a first name the text is empty even if a last name exists. For example, null with
            // "Lee" shows "".
            if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((PreviousStudentViewHolder) holder).txtStudentName.setText(bean.getFirstName());

                if (bean.getLastName() != null && !bean.getLastName().isEmpty()) {
                    ((PreviousStudentViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());

                }
            } else {
                ((PreviousStudentViewHolder) holder).txtStudentName.setText("");
            }

            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The relative picture path is appended to the API base URL. The AuthToken header
                // is attached to this image request only, through Glide's LazyHeaders.
                String imageUrl = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());


                Glide.with(context).load(glideUrl).into(((PreviousStudentViewHolder) holder).ivStudentImg);
            } else {
                // A placeholder is loaded, rather than nothing, so a recycled row does not keep
                // the previous student's photo.
                Glide.with(context).load(R.drawable.no_image).into(((PreviousStudentViewHolder) holder).ivStudentImg);

            }


            // Any status other than PRESENT or LATE, ABSENT included, shows the absent icon. A
            // null status makes equalsIgnoreCase throw.
            if (bean.getAttendanceStatus().equalsIgnoreCase("PRESENT")) {
                ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);

            } else if (bean.getAttendanceStatus().equalsIgnoreCase("LATE")) {
                ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_late_full);

            } else {
                ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_absent_full);
            }




            // Reset on every bind so that a recycled row picks up the current isEditable, not the
            // value it had when it was created.
            holder.itemView.setClickable(isEditable);
            ((PreviousStudentViewHolder) holder).ivSelection.setClickable(isEditable);

            // Each tap cycles the status: present -> late -> absent
            ((PreviousStudentViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Checked at tap time, so a listener set while editing stops acting once
                    // isEditable is cleared.
                    if (isEditable) {
                        // The shared counter is rebuilt from this bean's own status, then advanced
                        // and wrapped. For example, LATE gives 1, then 2, so the row becomes
                        // ABSENT. ABSENT or any other status gives 2, then 3, which wraps to 0, so
                        // the row becomes PRESENT.
                        counter = bean.getAttendanceStatus().equalsIgnoreCase("PRESENT") ? 0
                                : bean.getAttendanceStatus().equalsIgnoreCase("LATE") ? 1 : 2;
                        counter = counter + 1;
                        if (counter > 2) {
                            counter = 0;
                        }

                        if (counter == 0) {
                            ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                            // Storing the new status in the bean keeps it through later rebinds
                            // and makes getAllStudentListInfo report it.
                            bean.setAttendanceStatus("PRESENT");
                        } else if (counter == 1) {
                            ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_late_full);
                            bean.setAttendanceStatus("LATE");
                        } else if (counter == 2) {
                            ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_absent_full);
                            bean.setAttendanceStatus("ABSENT");

                        }
                    }
                }
            });


        }
    }


    /**
     * Builds a new list on each call, one entry per bean in the current sorted order. Each entry
     * carries the five fields of its bean, including any status changed by taps.
     */
    public List<PostAttendanceParams.StudentInfoLIstBean> getAllStudentListInfo() {

        List<PostAttendanceParams.StudentInfoLIstBean> listBeans = new ArrayList<>();

        for (AttendanceBean bean : beans) {
            PostAttendanceParams.StudentInfoLIstBean studentInfoLIstBean = new PostAttendanceParams.StudentInfoLIstBean();

            studentInfoLIstBean.setProfilePic(bean.getProfilePic());
            studentInfoLIstBean.setFirstName(bean.getFirstName());
            studentInfoLIstBean.setLastName(bean.getLastName());
            studentInfoLIstBean.setStudentId(bean.getStudentId());
            studentInfoLIstBean.setAttendanceStatus(bean.getAttendanceStatus());

            listBeans.add(studentInfoLIstBean);
        }

        return listBeans;
    }

    private void getPosition(int updateIndex) {
        this.updateIndex = updateIndex;
    }

    /**
     * Collections.sort sorts the caller's list in place before it is copied in, so the caller sees
     * the new order too. The sort is stable, so names that are equal ignoring case keep their
     * input order. A null first name makes the comparator throw. An empty list clears all rows.
     */
    public void addItem(List<AttendanceBean> item) {

        beans.clear();
        Collections.sort(item, new Comparator<AttendanceBean>() {
            @Override
            public int compare(AttendanceBean studentBean1, AttendanceBean studentBean2) {

                String firstName1 = studentBean1.getFirstName();
                String firstName2 = studentBean2.getFirstName();

                return firstName1.compareToIgnoreCase(firstName2);

            }
        });

        beans.addAll(item);
        notifyDataSetChanged();
    }


    public void setOnPreviousStudentSelectedListener(OnPreviousStudentSelectedListener onPreviousStudentSelectedListener) {
        this.onPreviousStudentSelectedListener = onPreviousStudentSelectedListener;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    class PreviousStudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;

        public PreviousStudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // This sets the first clickable state of a fresh row; onBindViewHolder sets it again
            // on every bind.
            itemView.setClickable(isEditable);
            ivSelection.setClickable(isEditable);

        }
    }

    /**
     * This empties studentIdList only; the rows in beans stay as they are, and every row is bound
     * again.
     */
    public void fallBack() {
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Marks every bean as editable today and rebinds all rows.
     */
    public void setAllEditable() {
        for (AttendanceBean bean : beans) {
            bean.setTodayEditable(true);
        }
        notifyDataSetChanged();
    }

}
