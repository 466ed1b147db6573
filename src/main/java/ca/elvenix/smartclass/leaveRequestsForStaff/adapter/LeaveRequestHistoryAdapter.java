/*
 * Feeds a RecyclerView with a flat list of leave-request history entries in which month header
 * rows and request rows are mixed. getItemViewType reads each entry's own type to choose a layout,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. Headers get the
 * month; request rows get the event kind, student details parsed from a JSON attribute, dates,
 * reason and a coloured approval status. The adapter owns the list, which addItem replaces as a
 * whole; remove deletes one entry and redraws everything.
 */
package ca.elvenix.smartclass.leaveRequestsForStaff.adapter;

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
import ca.elvenix.smartclass.leaveRequests.model.AlertsDetailsModel;
import ca.elvenix.smartclass.leaveRequestsForStaff.LeaveRequestForStaffFragment;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class LeaveRequestHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type codes; TYPE_HEADER must match the type value the data model uses for month header
     * entries, since getItemViewType compares against it directly.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private Context context;
    private LeaveRequestForStaffFragment fragment;
    /**
     * Created empty in the constructor and only changed in place afterwards, so it is never null
     * here even though getItemCount checks for that.
     */
    private List<AlertsDetailsModel> beans;



    public LeaveRequestHistoryAdapter(Context context, LeaveRequestForStaffFragment leaveRequestForStaffFragment) {

        this.context = context;
        this.fragment = leaveRequestForStaffFragment;
        beans = new ArrayList<>();

    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, including 0 or an unexpected code, is drawn as an ordinary
        // request row; for example, an entry with type 1 returns TYPE_HEADER and gets a row
        // inflated from raw_header.
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two codes from getItemViewType arrive here; attachToRoot is false because
        // RecyclerView attaches the row itself.
        if (viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaverequest_history_staff, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The single item at this position; the list itself is the field beans.
        AlertsDetailsModel bean = this.beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.txt_date.setText(bean.getAlertDate());
         if (bean.getEvent().equalsIgnoreCase("LEAVE_REQUEST_EVENT")){
             itemViewHolder.txtRequestType.setText("ABSENT");
             itemViewHolder.img_logo.setBackgroundResource(R.drawable.ic_absent_icon);
         }else  if (bean.getEvent().equalsIgnoreCase("EARLY_RELEASE_EVENT")){
             itemViewHolder.txtRequestType.setText("EARLY PICKUP");
             itemViewHolder.img_logo.setBackgroundResource(R.drawable.ic_early_relase);
         }


            // Both texts are blanked first because holders are recycled; without this, a row whose
            // JSON lacks a name or id would keep the previous row's values.
            itemViewHolder.txt_staff_name.setText("");
            itemViewHolder.txtstaffId.setText("");
            // studentAcademicInfo holds a JSON string, parsed with Gson into StudentAcademicBean.
            if (bean.getAttributeMap().containsKey("studentAcademicInfo")) {


                Gson gson = new Gson();
                String studentAcademicInfo = bean.getAttributeMap().get("studentAcademicInfo");
                StudentAcademicBean studentAcademicBean = gson.fromJson(studentAcademicInfo, StudentAcademicBean.class);

                // A null parse result leaves the blanked texts in place and falls through to the
                // placeholder image below.
                if (studentAcademicBean != null) {
                    if (studentAcademicBean.getFirstName() != null)
                        itemViewHolder.txt_staff_name.setText(studentAcademicBean.getFirstName());
                }

                if (studentAcademicBean != null) {
                    if (studentAcademicBean.getStudentId() != null)
                        itemViewHolder.txtstaffId.setText(studentAcademicBean.getStudentId());
                }

                if (studentAcademicBean != null && studentAcademicBean.getProfilePic() != null
                        && !studentAcademicBean.getProfilePic().isEmpty()) {



                        // The profile picture value is a path appended to the server base URL, and
                        // the image request carries the app's current auth token in an AuthToken
                        // header.
                        String imgaeURL = AppApi.BASE_URL + studentAcademicBean.getProfilePic() ;
                        GlideUrl glideUrls = new GlideUrl(imgaeURL, new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                                .build());
                        Glide.with(context).load(glideUrls).into(itemViewHolder.ivStudentImage);


                }else {
                    // A missing, null or empty picture path, and a row with no studentAcademicInfo
                    // at all, show the no_image drawable, so a recycled row does not keep another
                    // student's photo.
                    Glide.with(context).load(R.drawable.no_image).into(itemViewHolder.ivStudentImage);
                }
            } else {
                Glide.with(context).load(R.drawable.no_image).into(itemViewHolder.ivStudentImage);
            }
            // Each text below is set from its key, or cleared when the key is absent.
            if (bean.getAttributeMap().containsKey("requestReason")) {

                itemViewHolder.txt_reason.setText(bean.getAttributeMap().get("requestReason"));
            } else {
                itemViewHolder.txt_reason.setText("");
            }
            if (bean.getAttributeMap().containsKey("requestedByUserId")) {
                itemViewHolder.requestuserId.setText(bean.getAttributeMap().get("requestedByUserId"));
            } else {
                itemViewHolder.requestuserId.setText("");
            }
            if (bean.getAttributeMap().containsKey("requestStartDate")) {
                itemViewHolder.txt_start_date.setText(bean.getAttributeMap().get("requestStartDate"));
            } else {
                itemViewHolder.txt_start_date.setText("");
            }

            if (bean.getAttributeMap().containsKey("requestEndDate")) {
                itemViewHolder.txt_end_date.setText(bean.getAttributeMap().get("requestEndDate"));
            } else {
                itemViewHolder.txt_end_date.setText("");
            }

            if (bean.getAttributeMap().containsKey("rejectReason")) {
                itemViewHolder.txt_reject_reason.setText(bean.getAttributeMap().get("rejectReason"));
            } else {
                itemViewHolder.txt_reject_reason.setText("");
            }
            if (bean.getAttributeMap().containsKey("approvalStatus")) {

                // APPROVED hides the reject reason and shows green, REJECTED shows it in red, any
                // other status is orange and hides the reason layout.
                if (bean.getAttributeMap().get("approvalStatus").equalsIgnoreCase("APPROVED")){

                    itemViewHolder.reasonlayout.setVisibility(View.GONE);

                    itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.success_green));
                }else if (bean.getAttributeMap().get("approvalStatus").equalsIgnoreCase("REJECTED")){

                    itemViewHolder.reasonlayout.setVisibility(View.VISIBLE);
                    itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.red));

                }else {

                    itemViewHolder.reasonlayout.setVisibility(View.GONE);
                    itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.orange));
                }

                // The raw status string is shown as is: a value of Approved is displayed as
                // Approved and still coloured green, since the colour tests ignore case.
                itemViewHolder.status.setText(bean.getAttributeMap().get("approvalStatus"));

            }
        }else if (holder instanceof HeaderViewHolder){

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // Headers show only the month; the rest of the entry is not read.
            headerViewHolder.txtMonth.setText(bean.getMonth());

        }
    }
    /**
     * Wraps text in an HTML font tag, e.g. ("Late", "#FF0000") gives <font
     * color=#FF0000>Late</font>, with the colour inserted unquoted.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears the list and copies in the given entries' references, but does not notify the
     * RecyclerView, so the caller must trigger a redraw afterwards; passing null throws from
     * addAll after the list has already been emptied.
     */
    public void addItem(List<AlertsDetailsModel> items) {
        beans.clear();
        beans.addAll(items);

    }

    /**
     * Deletes by position and redraws the whole list; position must be between 0 and size minus 1,
     * or ArrayList throws IndexOutOfBoundsException.
     */
    public void remove(AlertsDetailsModel item, int position) {
        beans.remove(position);
        notifyDataSetChanged();

    }


   /**
    * Request row holder; ButterKnife.bind in the constructor fills its fields, and
    * onBindViewHolder writes to them.
    */
   class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_reason)
        TextView txt_reason;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_staff_name)
        TextView  txt_staff_name;
        @BindView(R.id.txtstaffId)
        TextView txtstaffId;
        @BindView(R.id.txtgrade)
        TextView txtgrade;
        @BindView(R.id.requestuserId)
        TextView  requestuserId;
        @BindView(R.id.txt_request_type)
        TextView txtRequestType;
        @BindView(R.id.txt_start_date)
        TextView txt_start_date;

        @BindView(R.id.txt_end_date)
        TextView  txt_end_date;

        @BindView(R.id.reasonlayout)
        LinearLayout reasonlayout;

        @BindView(R.id.txt_reject_reason)
        TextView txt_reject_reason;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.img_logo)
        ImageView img_logo;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

   /**
    * Header row holder; ButterKnife.bind fills txtMonth, which must exist in the inflated
    * raw_header layout.
    */
   class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }
}
