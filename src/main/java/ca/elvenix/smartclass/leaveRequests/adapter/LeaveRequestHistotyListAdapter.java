/*
 * Feeds a RecyclerView from one flat list of request alerts in which each entry's getType marks it
 * as a month header or a leave or late-arrival request row. getItemViewType maps each entry to one
 * of two view types, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills that holder from the entry's event name, month and string attribute map.
 * The adapter owns the list, which starts empty, is replaced wholesale by addItem and shrinks one
 * entry at a time through remove. Each holder binds its views with ButterKnife when it is
 * constructed.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.leaveRequests.LeaveRequestFragment;
import ca.elvenix.smartclass.leaveRequests.model.AlertsDetailsModel;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class LeaveRequestHistotyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Created empty in the constructor and never reassigned in this class, so positions handed in
     * by the RecyclerView index straight into it.
     */
    private List<AlertsDetailsModel> beans;
    String gradeId;
    String color = "#055995";
    private LeaveRequestFragment fragment;
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;

    public LeaveRequestHistotyListAdapter(Context context, LeaveRequestFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<AlertsDetailsModel>();

    }

    /**
     * A model whose getType is 1 becomes a header row. Every other value, such as 0 or 2, falls
     * through to the request row type.
     */
    @Override
    public int getItemViewType(int position) {

        // Items of type 1 are month section headers
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    /**
     * getItemViewType only returns 0 or 1, so for this adapter one of the two inflations below
     * runs and the final return is reached only for some other viewType. Both layouts are inflated
     * with attachToRoot false because the RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIEW) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.raw_leaveearly_history, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false);
            return new LeaveRequestHistotyListAdapter.HeaderViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched once for both branches. The holder's class, not the model's type, picks the
        // branch, so the two agree only through getItemViewType and onCreateViewHolder.
        AlertsDetailsModel alertsDetailsModel = beans.get(position);
        if (holder instanceof LeaveRequestHistotyListAdapter.ItemViewHolder) {
            LeaveRequestHistotyListAdapter.ItemViewHolder itemViewHolder = (LeaveRequestHistotyListAdapter.ItemViewHolder) holder;
            itemViewHolder.txt_date.setText(alertsDetailsModel.getAlertDate());

            // getEvent() must not be null. Other event names clear the label and icon.
            if (alertsDetailsModel.getEvent().equalsIgnoreCase("LEAVE_REQUEST_EVENT")) {
                itemViewHolder.txtRequestType.setText("ABSENT");
                itemViewHolder.img_logo.setBackgroundResource(R.drawable.ic_absent_100);

            } else if (alertsDetailsModel.getEvent().equalsIgnoreCase("LATE_ARRIVAL_REQUEST_EVENT")) {
                itemViewHolder.txtRequestType.setText("LATE ARRIVAL");
                itemViewHolder.img_logo.setBackgroundResource(R.drawable.ic_late_student);
            } else {
                itemViewHolder.txtRequestType.setText("");
                itemViewHolder.img_logo.setBackgroundResource(0);
            }

            // Holders are recycled, so these four fields are blanked before the student info is
            // read. Otherwise a row whose JSON lacks, say, a grade would still show the grade of
            // the row this holder showed before.
            itemViewHolder.txt_stu_name.setText("");
            itemViewHolder.txtstudentId.setText("");
            itemViewHolder.txtgrade.setText("");
            itemViewHolder.txtSection.setText("");
            // The student info is stored as a JSON string inside the attribute map, so it is
            // parsed on every bind.
            if (alertsDetailsModel.getAttributeMap().containsKey("studentAcademicInfo")) {
                // Gson returns null for a null or empty JSON value, which the bean null checks
                // below cover. Malformed JSON makes fromJson throw.
                Gson gson = new Gson();
                StudentAcademicBean bean = gson.fromJson(alertsDetailsModel.getAttributeMap().get("studentAcademicInfo"), StudentAcademicBean.class);
                if (bean != null && bean.getFirstName() != null ) {
                    itemViewHolder.txt_stu_name.setText(bean.getFirstName());
                }
                if (bean != null && bean.getStudentId() != null) {
                    itemViewHolder.txtstudentId .setText(bean.getStudentId());
                }
                if (bean != null && bean.getGradeId() != null) {
                    itemViewHolder.txtgrade.setText(bean.getGradeId());
                }

                if (bean != null && bean.getClassId() != null) {
                    itemViewHolder.txtSection.setText(bean.getClassId());
                }

                if (bean != null && bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                    // The picture path is appended to the API base. For example, a path of
                    // /pics/7.png gives BASE_URL followed by /pics/7.png, and the request carries
                    // the app's AuthToken as a header.
                    String imageUrl = AppApi.BASE_URL + bean.getProfilePic();

                    // The headers are built on every bind, so the token is read from SmartClassApp
                    // each time a row with a picture is shown.
                    GlideUrl glideUrl1 = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                            .build());

                    Glide.with(context)
                            .load(glideUrl1)
                            .into(itemViewHolder.ivStudentImage);
                } else {
                    // A missing or empty picture path, or missing student info below, loads the
                    // no_image drawable, so a recycled row never keeps an earlier student's photo.
                    Glide.with(context)
                            .load(R.drawable.no_image)
                            .into(itemViewHolder.ivStudentImage);
                }
            } else {
                Glide.with(context).load(R.drawable.no_image).into(itemViewHolder.ivStudentImage);
            }

            // Each attribute below is copied as stored, or blanked when its key is absent, again
            // so recycled rows carry nothing over.
            if (alertsDetailsModel.getAttributeMap().containsKey("requestReason")) {
                itemViewHolder.txt_reason.setText(alertsDetailsModel.getAttributeMap().get("requestReason"));
            } else {
                itemViewHolder.txt_reason.setText("");
            }
            if (alertsDetailsModel.getAttributeMap().containsKey("requestedByUserId")) {
                itemViewHolder.requestuserId.setText(alertsDetailsModel.getAttributeMap().get("requestedByUserId"));
            } else {
                itemViewHolder.requestuserId.setText("");
            }
            // If only one name part is present, the missing part is left out.
            if (alertsDetailsModel.getAttributeMap().containsKey("requestedByFirstName")
                    || alertsDetailsModel.getAttributeMap().containsKey("requestedByLastName")) {
                String firstName = alertsDetailsModel.getAttributeMap().get("requestedByFirstName");
                String lastName = alertsDetailsModel.getAttributeMap().get("requestedByLastName");
                // Example: first name Ann with no last name gives Ann plus a space, which trim
                // reduces to Ann. First name Ann and last name Lee give Ann Lee.
                itemViewHolder.requestednameBy.setText(((firstName != null ? firstName : "") + " " +
                        (lastName != null ? lastName : "")).trim());
            } else {
                itemViewHolder.requestednameBy.setText("");
            }
            if (alertsDetailsModel.getAttributeMap().containsKey("requestStartDate")) {
                itemViewHolder.txt_start_date.setText(alertsDetailsModel.getAttributeMap().get("requestStartDate"));
            } else {
                itemViewHolder.txt_start_date.setText("");
            }
            if (alertsDetailsModel.getAttributeMap().containsKey("requestEndDate")) {
                itemViewHolder.txt_end_date.setText(alertsDetailsModel.getAttributeMap().get("requestEndDate"));
            } else {
                itemViewHolder.txt_end_date.setText("");
            }
            if (alertsDetailsModel.getAttributeMap().containsKey("rejectReason")) {


                itemViewHolder.txt_reject_reason.setText(alertsDetailsModel.getAttributeMap().get("rejectReason"));
            } else {
                itemViewHolder.txt_reject_reason.setText("");
            }
            // The status value must be a String. A REJECTED request shows the reject reason row;
            // APPROVED and any other status hide it.
            if (alertsDetailsModel.getAttributeMap().containsKey("approvalStatus")) {
                // Because of equalsIgnoreCase, approved or Rejected match too, and the status text
                // shows the value exactly as stored.
                if (alertsDetailsModel.getAttributeMap().get("approvalStatus").equalsIgnoreCase("APPROVED")) {
                    itemViewHolder.reasonlayout.setVisibility(View.GONE);
                    itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.success_green));
                } else if (alertsDetailsModel.getAttributeMap().get("approvalStatus").equalsIgnoreCase("REJECTED")) {
                    itemViewHolder.reasonlayout.setVisibility(View.VISIBLE);
                    itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    itemViewHolder.reasonlayout.setVisibility(View.GONE);
                    itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.orange));
                }
                itemViewHolder.status.setText(alertsDetailsModel.getAttributeMap().get("approvalStatus"));
            }

        } else if (holder instanceof LeaveRequestHistotyListAdapter.HeaderViewHolder) {
            LeaveRequestHistotyListAdapter.HeaderViewHolder headerViewHolder = (LeaveRequestHistotyListAdapter.HeaderViewHolder) holder;
            // Header rows show only their model's month string.
            headerViewHolder.txtMonth.setText(alertsDetailsModel.getMonth());
        }
    }

    /**
     * Wraps text in an HTML font tag. For example, text Late with color #055995 gives <font
     * color=#055995>Late</font>; the colour is neither quoted nor checked.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces rather than appends: after a list of 3 and then a list of 5, the adapter holds
     * those 5. No change notification is sent here, and a null argument makes addAll throw
     * NullPointerException.
     */
    public void addItem(List<AlertsDetailsModel> mData) {
        beans.clear();
        beans.addAll(mData);
    }

    /**
     * Removes by index, which must lie from 0 to size minus 1 or List.remove throws
     * IndexOutOfBoundsException, and then redraws every row through notifyDataSetChanged.
     */
    public void remove(AlertsDetailsModel item, int position) {
        beans.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Holds the request row views. ButterKnife.bind in the constructor fills these fields through
     * LeaveRequestHistotyListAdapter$ItemViewHolder_ViewBinding, so they must stay non-private and
     * their ids must exist in raw_leaveearly_history.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_reason)
        TextView txt_reason;

        @BindView(R.id.txt_date)
        TextView txt_date;

        @BindView(R.id.txt_stu_name)
        TextView txt_stu_name;

        @BindView(R.id.txtstudentId)
        TextView txtstudentId;

        @BindView(R.id.txtgrade)
        TextView txtgrade;

        @BindView(R.id.requestuserId)
        TextView requestuserId;

        @BindView(R.id.requestednameBy)
        TextView requestednameBy;

        @BindView(R.id.txt_request_type)
        TextView txtRequestType;

        @BindView(R.id.txt_start_date)
        TextView txt_start_date;

        @BindView(R.id.txt_end_date)
        TextView txt_end_date;

        @BindView(R.id.reasonlayout)
        LinearLayout reasonlayout;

        @BindView(R.id.txt_reject_reason)
        TextView txt_reject_reason;

        @BindView(R.id.status)
        TextView status;

        @BindView(R.id.txtSection)
        TextView txtSection;

        @BindView(R.id.img_logo)
        ImageView img_logo;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the month header row's single TextView, bound the same way from raw_header.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
