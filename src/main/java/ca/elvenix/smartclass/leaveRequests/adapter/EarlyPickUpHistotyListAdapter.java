/*
 * Shows early pickup history as a list that mixes month header rows and request detail rows.
 * getItemViewType picks the row kind from each AlertsDetailsModel's getType, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills a detail row from the
 * model's date and event and from its string attribute map, where the studentAcademicInfo entry is
 * JSON that Gson parses into a StudentAcademicBean. The rows come from the beans list: addItem
 * replaces its contents, and remove deletes one entry by position. Each holder gets its views
 * through ButterKnife.bind in its constructor.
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
import ca.elvenix.smartclass.leaveRequests.EarlyPickupFragment;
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

public class EarlyPickUpHistotyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    String gradeId;

    String color = "#055995";
    /**
     * A model whose getType returns 1 becomes a header row; any other value, such as 0 or 2,
     * becomes a detail row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * Created in the constructor and only ever filled or emptied afterwards, never reassigned.
     */
    private List<AlertsDetailsModel> beans;
    private Context context;
    private EarlyPickupFragment fragment;

    public EarlyPickUpHistotyListAdapter(Context context, EarlyPickupFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns only TYPE_VIEW or TYPE_HEADER, so one of the first two branches
        // matches.
        if (viewType == TYPE_VIEW) {
            // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
            // only so its layout params apply.
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaveearly_history, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlertsDetailsModel item = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            // The date is set for every detail row, before any attribute lookups.
            vh.txt_date.setText(item.getAlertDate());

            // The match ignores case, so an event of "early_release_event" also gets the early
            // pickup label and icon.
            if (item.getEvent().equalsIgnoreCase("EARLY_RELEASE_EVENT")) {
                vh.txtRequestType.setText("EARLY PICKUP");
                vh.img_logo.setBackgroundResource(R.drawable.ic_early_relase);

            }

            // Rows are recycled, so each text is blanked first; otherwise a key missing below
            // would leave the previous item's value on screen.
            vh.txt_stu_name.setText("");
            vh.txtstudentId.setText("");
            vh.txtgrade.setText("");
            vh.txtSection.setText("");
            vh.txt_reason.setText("");
            vh.requestuserId.setText("");
            vh.requestednameBy.setText("");
            vh.txt_start_date.setText("");
            vh.txt_end_date.setText("");
            vh.txt_reject_reason.setText("");
            if (item.getAttributeMap().containsKey("studentAcademicInfo")) {

                // Gson returns null when the stored value is null or empty, which is why every
                // field read below checks the bean first.
                StudentAcademicBean studentAcademicBean = new Gson().fromJson(item.getAttributeMap().get("studentAcademicInfo"), StudentAcademicBean.class);

                if (studentAcademicBean != null) {
                    // Fields left null in the JSON are skipped and stay blank.
                    if (studentAcademicBean.getFirstName() != null) {
                        vh.txt_stu_name.setText(studentAcademicBean.getFirstName());
                    }
                }

                if (studentAcademicBean != null) {
                    if (studentAcademicBean.getStudentId() != null) {
                        vh.txtstudentId.setText(studentAcademicBean.getStudentId());
                    }
                }
                if (studentAcademicBean != null) {
                    if (studentAcademicBean.getGradeId() != null) {
                        vh.txtgrade.setText(studentAcademicBean.getGradeId());
                    }
                }
                if (studentAcademicBean != null) {
                    if (studentAcademicBean.getClassId() != null) {
                        vh.txtSection.setText(studentAcademicBean.getClassId());
                    }
                }

                // The picture path is appended to AppApi.BASE_URL with no separator; for example,
                // a profilePic of "p/1.jpg" gives BASE_URL immediately followed by "p/1.jpg".
                if (studentAcademicBean != null && studentAcademicBean.getProfilePic() != null && !studentAcademicBean.getProfilePic().isEmpty()) {
                    String imageURl = AppApi.BASE_URL+ studentAcademicBean.getProfilePic();
                    // LazyHeaders attaches an AuthToken header to this one image request, and the
                    // token is read from the app singleton each time a row binds.
                    GlideUrl glideUrl = new GlideUrl(imageURl, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                            .build());

                    Glide.with(context).load(glideUrl).into(vh.ivStudentImage);
                } else {

                    // Loading the placeholder here and in the outer else replaces the photo a
                    // recycled row may still hold.
                    Glide.with(context).load(R.drawable.no_image).into(vh.ivStudentImage);
                }
            } else {
                Glide.with(context).load(R.drawable.no_image).into(vh.ivStudentImage);
            }
            if (item.getAttributeMap().containsKey("requestReason")) {
                vh.txt_reason.setText(item.getAttributeMap().get("requestReason"));
            }
            if (item.getAttributeMap().containsKey("requestedByUserId")) {
                vh.requestuserId.setText(item.getAttributeMap().get("requestedByUserId"));
            }
            // When only one name key is present the missing part is left empty.
            if (item.getAttributeMap().containsKey("requestedByFirstName") || item.getAttributeMap().containsKey("requestedByLastName")) {
                String firstName = item.getAttributeMap().get("requestedByFirstName");
                String lastName = item.getAttributeMap().get("requestedByLastName");
                vh.requestednameBy.setText((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : ""));
            }
            if (item.getAttributeMap().containsKey("requestStartDate")) {
                vh.txt_start_date.setText(item.getAttributeMap().get("requestStartDate"));
            }
            if (item.getAttributeMap().containsKey("requestEndDate")) {
                vh.txt_end_date.setText(item.getAttributeMap().get("requestEndDate"));
            }
            if (item.getAttributeMap().containsKey("rejectReason")) {
                vh.txt_reject_reason.setText(item.getAttributeMap().get("rejectReason"));
            }

            if (item.getAttributeMap().containsKey("approvalStatus")) {
                // APPROVED gives green, REJECTED gives red, and any other status gives orange;
                // these checks ignore case, and the status text shows the raw value.
                if (item.getAttributeMap().get("approvalStatus").equalsIgnoreCase("APPROVED")) {
                    // The reject reason is shown only for rejected requests; any other status
                    // hides it.
                    vh.reasonlayout.setVisibility(View.GONE);
                    vh.status.setTextColor(context.getResources().getColor(R.color.success_green));
                } else if (item.getAttributeMap().get("approvalStatus").equalsIgnoreCase("REJECTED")) {
                    vh.reasonlayout.setVisibility(View.VISIBLE);
                    vh.status.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    vh.reasonlayout.setVisibility(View.GONE);
                    vh.status.setTextColor(context.getResources().getColor(R.color.orange));
                }
                vh.status.setText(item.getAttributeMap().get("approvalStatus"));
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            // Header rows show only the model's month; the other fields of the model are not read.
            vh.txtMonth.setText(item.getMonth());
        }
    }

    private String getColoredSpanned(String text, String color) {
        // For example, ("Hi", "#055995") gives "<font color=#055995>Hi</font>".
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Copies the entries into beans, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void addItem(List<AlertsDetailsModel> data) {
        this.beans.clear();
        this.beans.addAll(data);
    }

    /**
     * Only position decides which entry goes; notifyDataSetChanged then rebinds every visible row.
     */
    public void remove(AlertsDetailsModel d, int position) {
        beans.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The fields stay non-private because ButterKnife.bind assigns them directly through the
     * matching binding class.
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


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the single month label that header rows use.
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
