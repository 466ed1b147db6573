/*
 * Shows pick-up alerts as a RecyclerView list that mixes month header rows with detail rows. The
 * caller hands a list of AlertsDetailsModel to addItem. getItemViewType reads each model's type to
 * choose header or detail, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills the row from the model. Detail rows take most values from the model's string attribute
 * map: the student's academic info is parsed from JSON, and the student picture is loaded with an
 * auth header. beans is the one list that both the count and the binding read.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.leaveRequests.StudentPickupFragment;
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

public class StudentPickUpDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; headers and details sit in the same list, so positions count both
     * kinds.
     */
    private List<AlertsDetailsModel> beans;
    private Context context;
    String color = "#055995";
    String gradeId;
    private StudentPickupFragment fragment;

    public StudentPickUpDetailsAdapter(Context context, StudentPickupFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;

    /**
     * Only TYPE_HEADER is compared against model.getType(), so any other value, not just 0, gives
     * a detail row; for example, type 1 is a header while types 0 and 2 are both detail rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // getItemViewType only ever returns TYPE_VIEW or TYPE_HEADER, so one of these branches
        // always matches and the trailing null is not reached.
        if (viewType == TYPE_VIEW) {
            return  new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_pick_up_parents, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, @SuppressLint("RecyclerView") int position) {
        // The model is read before the holder type check because both row kinds bind from the same
        // list entry.
        final AlertsDetailsModel model = beans.get(position);

        if (hold instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) hold;
            holder.txt_date.setText(model.getAlertDate());


            // Only EARLY_RELEASE_EVENT sets the request type label and icon; for other events both
            // keep whatever the holder already shows.
            if(model.getEvent().equalsIgnoreCase("EARLY_RELEASE_EVENT")){
                holder.txtRequestType.setText("EARLY PICKUP");
                holder.img_logo.setBackgroundResource(R.drawable.ic_early_relase);
            }

            // Text fields and the student picture are reset before the optional attributes are
            // applied, so a recycled holder shows blanks, not another alert's values, when a key
            // is absent.
            holder.txt_stu_name.setText("");
            holder.txtstudentId.setText("");
            holder.txtgrade.setText("");
            holder.txtSection.setText("");
            holder.txt_reason.setText("");
            holder.txt_start_date.setText("");
            holder.txt_end_date.setText("");
            holder.txt_reject_reason.setText("");
            holder.requestuserId.setText("");
            holder.requestednameBy.setText("");
            Glide.with(context).load(R.drawable.no_image).into(holder.ivStudentImage);
            if (model.getAttributeMap().containsKey("studentAcademicInfo")) {
                // The academic info is stored as a JSON string in the attribute map, so it is
                // parsed again on every bind.
                StudentAcademicBean studentBean = new Gson().fromJson(model.getAttributeMap().get("studentAcademicInfo"), StudentAcademicBean.class);
                // Each academic field is set only when the parsed bean and that field are
                // non-null; otherwise the blank from the reset stays.
                if(studentBean!=null && studentBean.getFirstName()!=null)
                holder.txt_stu_name.setText(studentBean.getFirstName());

                if(studentBean!=null && studentBean.getStudentId()!=null)
                holder.txtstudentId.setText(studentBean.getStudentId());

                if(studentBean!=null && studentBean.getGradeId()!=null)
                holder.txtgrade.setText(studentBean.getGradeId());

                if(studentBean!=null && studentBean.getClassId()!=null)
                holder.txtSection.setText(studentBean.getClassId());

                if (studentBean != null && studentBean.getProfilePic()!= null && !studentBean.getProfilePic().isEmpty()) {
                    // The picture path from the bean is appended to AppApi.BASE_URL, and the
                    // request sends the app's current AuthToken in the AuthToken header.
                    String img_url = AppApi.BASE_URL+ studentBean.getProfilePic();

                    GlideUrl url = new GlideUrl(img_url, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                            .build());

                    Glide.with(context).load(url).into(holder.ivStudentImage);
                }else{
                    Glide.with(context).load(R.drawable.no_image).into(holder.ivStudentImage);
                }
            }


            // Each remaining attribute is copied straight into its TextView when its key exists; a
            // key mapped to null leaves that view empty.
            if (model.getAttributeMap().containsKey("requestReason")) {
                holder.txt_reason.setText(model.getAttributeMap().get("requestReason"));

            }

            if (model.getAttributeMap().containsKey("requestedByUserId")) {
                holder.requestuserId.setText(model.getAttributeMap().get("requestedByUserId"));

            }

            // If only one name part is present the other is shown as empty, e.g. "Sam".
            if (model.getAttributeMap().containsKey("requestedByFirstName") || model.getAttributeMap().containsKey("requestedByLastName")) {
                String firstName = model.getAttributeMap().get("requestedByFirstName");
                String lastName = model.getAttributeMap().get("requestedByLastName");
                holder.requestednameBy.setText(((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim());

            }

            if (model.getAttributeMap().containsKey("requestStartDate")) {
                holder.txt_start_date.setText(model.getAttributeMap().get("requestStartDate"));
            }

            if (model.getAttributeMap().containsKey("requestEndDate")) {
                holder.txt_end_date.setText(model.getAttributeMap().get("requestEndDate"));
            }

            if (model.getAttributeMap().containsKey("rejectReason")) {
                holder.txt_reject_reason.setText(model.getAttributeMap().get("rejectReason"));
            }


            // Values are compared ignoring case; a status other than APPROVED or REJECTED hides
            // the reason layout.
            if (model.getAttributeMap().containsKey("approvalStatus")) {

                // approvalStatus drives three things: the reject reason's visibility, the status
                // colour, and the status text, which shows the value as received. For example,
                // "approved" turns green and hides the reason.
                if (model.getAttributeMap().get("approvalStatus").equalsIgnoreCase("APPROVED")) {
                    holder.reasonlayout.setVisibility(View.GONE);
                    holder.status.setTextColor(context.getResources().getColor(R.color.success_green));

                } else if (model.getAttributeMap().get("approvalStatus").equalsIgnoreCase("REJECTED")) {

                    holder.reasonlayout.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(context.getResources().getColor(R.color.red));

                }else{
                    holder.reasonlayout.setVisibility(View.GONE);
                    holder.status.setTextColor(context.getResources().getColor(R.color.orange));
                }

                holder.status.setText(model.getAttributeMap().get("approvalStatus"));
            }




        } else if (hold instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) hold;
            // Header rows only show the model's month value.
            holder.txtMonth.setText(model.getMonth());
        }
    }

    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces rather than appends: the old rows are dropped before the new list is copied in. It
     * does not notify the adapter, so the caller must trigger a redraw for the new rows to appear.
     */
    public void addItem(List<AlertsDetailsModel> item) {
        beans.clear();
        beans.addAll(item);
    }

    /**
     * The row is removed by position only, and item is not consulted. notifyDataSetChanged then
     * redraws every row, including header rows.
     */
    public void remove(AlertsDetailsModel item,int position) {
        beans.remove(position);
        notifyDataSetChanged();
    }


    /**
     * Holder for a detail row. ButterKnife.bind in the constructor fills its fields through the
     * matching ItemViewHolder_ViewBinding class, so the fields must stay non-private for that
     * class to assign them.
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

        // Pick-up parents and guardian details
        @BindView(R.id.iv_parent1_image)
        CircularImageView iv_parent1_image;
        @BindView(R.id.iv_parent2_image)
        CircularImageView iv_parent2_image;
        @BindView(R.id.iv_guardian_image)
        CircularImageView iv_guardian_image;

        @BindView(R.id.iv_person_pickup_image)
        CircularImageView iv_person_pickup_image;
        @BindView(R.id.txt_picked_up_name)
        TextView txt_picked_up_name;
        @BindView(R.id.txt_phone_no)
        TextView txt_phone_no;
        @BindView(R.id.txt_relation)
        TextView txt_relation;

        @BindView(R.id.chk_parent_1)
        CheckBox chk_parent_1;
        @BindView(R.id.chk_parent_2)
        CheckBox chk_parent_2;
        @BindView(R.id.chk_guardian)
        CheckBox chk_guardian;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a month header row with a single text view, bound the same way as the detail
     * holder.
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
