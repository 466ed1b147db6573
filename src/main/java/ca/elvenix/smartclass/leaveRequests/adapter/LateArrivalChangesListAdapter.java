/*
 * Shows late-arrival alerts in a RecyclerView as month header rows and request rows, chosen per
 * item by the bean's type value. addItem replaces the list, and each request row is filled from
 * the bean's attribute map. The student part of that map is parsed from a JSON string, and the
 * picture is loaded through Glide with an auth header. The approve button and the reject dialog
 * rewrite the approvalStatus attribute, and a rejection also sets rejectReason. Both then hand the
 * bean, its current adapter position and its id to the LeaveRequestFragment, and remove drops a
 * row by position.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.leaveRequests.LeaveRequestFragment;
import ca.elvenix.smartclass.leaveRequests.model.AlertDetailsListResponse;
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

import retrofit2.Call;

public class LateArrivalChangesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds header and request rows together in display order; it is created empty in the
     * constructor and only refilled in place by addItem.
     */
    private List<AlertsDetailsModel> beans;
    /**
     * View type values; TYPE_HEADER is also the bean type value that marks a header row in
     * getItemViewType.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    String gradeId;
    private Context context;
    String color = "#055995";
    private Call<AlertDetailsListResponse> addresschangeapicall;
    /**
     * Receives approveLateArrivalAlert and rejectLatearrivalAlert with the changed bean, so the
     * outcome of a decision is handled there.
     */
    private LeaveRequestFragment fragment;

    public LateArrivalChangesListAdapter(Context context, LeaveRequestFragment fragment) {

        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    /**
     * Maps the bean's type to a view type: 1 gives a header, and any other value, such as 0 or 2,
     * gives a request row.
     */
    @Override
    public int getItemViewType(int position) {

        AlertsDetailsModel bean = beans.get(position);
        if (bean.getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        } else {
            return TYPE_VIEW;
        }
    }

    /**
     * Replaces the content rather than appending to it. It does not notify observers, so the rows
     * shown change only after a later notify call.
     */
    public void addItem(List<AlertsDetailsModel> beans) {

        this.beans.clear();
        this.beans.addAll(beans);
    }

    /**
     * Inflates raw_leaverequest_students for request rows and raw_header for headers, passing
     * false because RecyclerView attaches the view to parent itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaverequest_students, parent, false));
        } else if (viewType == TYPE_HEADER)
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        return null;
    }

    /**
     * Holds the month label; ButterKnife.bind fills txtMonth through the matching binding class,
     * which throws if the layout lacks txt_month.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one request row's views; the approve and reject controls are TextViews used as
     * buttons, and ButterKnife.bind fills every field in the constructor.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_reason)
        TextView txt_reason;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.btn_notapprove)
        TextView btn_notapprove;
        @BindView(R.id.btn_approve)
        TextView btn_approve;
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
        @BindView(R.id.txt_profile_type)
        TextView txtProfileType;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Fills the row at position i. A request row is reset to blanks and the placeholder picture,
     * then each attribute key that is present overwrites its view. A header row only shows the
     * month.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        final AlertsDetailsModel bean = beans.get(i);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.txt_date.setText(bean.getAlertDate());
          // Every request row is labelled ABSENT, whatever its attributes hold.
          itemHolder.txtRequestType.setText("ABSENT");
            // Every view is cleared first, so a key that is absent leaves no previous row's value.
            itemHolder.txt_stu_name.setText("");
            itemHolder.txtstudentId.setText("");
            itemHolder.txtgrade.setText("");
            itemHolder.txt_reason.setText("");
            itemHolder.requestuserId.setText("");
            itemHolder.txtProfileType.setText("");
            itemHolder.requestednameBy.setText("");
            itemHolder.txt_start_date.setText("");
            itemHolder.txt_end_date.setText("");
            // The placeholder goes in first, so a row without student info does not keep a
            // recycled row's picture.
            Glide.with(context).load(R.drawable.no_image).into(itemHolder.ivStudentImage);
            if (bean.getAttributeMap().containsKey("studentAcademicInfo")) {
                Gson gson = new Gson();
                // The value is stored as a JSON string and parsed again on each bind.
                StudentAcademicBean beanProfile = gson.fromJson(bean.getAttributeMap().get("studentAcademicInfo"), StudentAcademicBean.class);
                // Each field is checked on its own, so a partial profile fills what it has. The
                // grade line shows only when both grade and class are set; for example, grade 5
                // and class B give "5 B".
                if (beanProfile != null && beanProfile.getFirstName() != null) {
                    itemHolder.txt_stu_name.setText(beanProfile.getFirstName());
                }
                if(beanProfile != null && beanProfile.getStudentId() != null){
                    itemHolder.txtstudentId.setText(beanProfile.getStudentId());
                }
                if(beanProfile != null && beanProfile.getGradeId() != null && beanProfile.getClassId()!=null) {
                    itemHolder.txtgrade.setText(beanProfile.getGradeId() + " " + beanProfile.getClassId());
                }
                // A missing or empty picture path keeps the placeholder. Otherwise the path is
                // appended to AppApi.BASE_URL and requested with the AuthToken header, which is
                // read from SmartClassApp at bind time.
                if (beanProfile == null || beanProfile.getProfilePic() == null || beanProfile.getProfilePic().isEmpty()) {
                    Glide.with(context).load(R.drawable.no_image).into(itemHolder.ivStudentImage);
                } else {
                    String urlToLoad = AppApi.BASE_URL+beanProfile.getProfilePic();
                    GlideUrl url = new GlideUrl(urlToLoad, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                            .build());
                    Glide.with(context).load(url).into(itemHolder.ivStudentImage);
                }
            }
            if (bean.getAttributeMap().containsKey("requestReason")) {
                itemHolder.txt_reason.setText(bean.getAttributeMap().get("requestReason"));

            }
            if(bean.getAttributeMap().containsKey("requestedByUserId")){
                itemHolder.requestuserId.setText(bean.getAttributeMap().get("requestedByUserId"));
            }
            if(bean.getAttributeMap().containsKey("profileType")){
                itemHolder.txtProfileType.setText(bean.getAttributeMap().get("profileType"));
            }
            if(bean.getAttributeMap().containsKey("requestedByFirstName") || bean.getAttributeMap().containsKey("requestedByLastName")){
                // Only one of the two keys is needed, so the missing half is left out.
                String firstName = bean.getAttributeMap().get("requestedByFirstName");
                String lastName = bean.getAttributeMap().get("requestedByLastName");
                // Example: a first name only gives "First ", which trim turns into "First"; a last
                // name only gives " Last", trimmed to "Last".
                itemHolder.requestednameBy.setText(((firstName != null ? firstName : "")+" "+(lastName != null ? lastName : "")).trim());
            }
            if(bean.getAttributeMap().containsKey("requestStartDate")){

                itemHolder.txt_start_date.setText(bean.getAttributeMap().get("requestStartDate"));
            }
            if(bean.getAttributeMap().containsKey("requestEndDate")){
                itemHolder.txt_end_date.setText(bean.getAttributeMap().get("requestEndDate"));
            }


            // The listeners capture this bean and are replaced on every bind, so a recycled holder
            // acts on its current row. The position is read at click time through
            // getAdapterPosition, so earlier removals are taken into account.
            itemHolder.btn_approve.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The new list is a copy, but its AlertObject entries are the bean's own, so
                    // setting APPROVED also changes the objects in the bean's earlier list.
                    List<AlertsDetailsModel.AlertObject> alertAttributes = new ArrayList<>();
                    alertAttributes.addAll(bean.getAlertAttributes());

                    for(int i = 0; i<alertAttributes.size(); i++){
                        if(alertAttributes.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")){
                            alertAttributes.get(i).setAttributeValue("APPROVED");
                        }

                    }
                    bean.setAlertAttributes(alertAttributes);
                    fragment.approveLateArrivalAlert(bean,holder.getAdapterPosition(), bean.getId());
                }
            });
            itemHolder.btn_notapprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    studentNotApproveAlertDialog(bean, holder.getAdapterPosition(), bean.getId());
                    // Runs as soon as the dialog is shown, before any reason is entered, and
                    // redraws every row.
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.txtMonth.setText(bean.getMonth());
        }
    }

    /**
     * Asks for a rejection reason in a dialog. Only a non-empty reason marks the bean REJECTED and
     * passes it to the fragment; Cancel or a back press leaves the bean unchanged. adapterPosition
     * is the value captured when the button was clicked.
     */
    private void studentNotApproveAlertDialog(final AlertsDetailsModel bean, int adapterPosition, String id) {
        try {
            LayoutInflater li = LayoutInflater.from(context);
            View reasonView = li.inflate(R.layout.dialog_addressalert, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Add Reason");
            builder.setView(reasonView);
            builder.setCancelable(true);
            final EditText message = reasonView.findViewById(R.id.et_message);
            // The listener is null here and the real one is set in onShow. That way a click with
            // an empty reason does not close the dialog, which a listener given to the builder
            // would always do.
            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    // getButton returns the positive button only once the dialog exists and is
                    // shown, which is why the listener is attached in onShow.
                    Button ok = (alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        try{
                            // Empty text puts "Enter Reason" on the field and keeps the dialog
                            // open; whitespace alone counts as a reason, since the text is not
                            // trimmed.
                            if (message.getText().toString().isEmpty()) {
                                message.setError("Enter Reason");
                                message.requestFocus();
                            } else {
                                List<AlertsDetailsModel.AlertObject> alertAttributes = new ArrayList<>();
                                alertAttributes.addAll(bean.getAlertAttributes());

                                // i steps back after a removal so the element shifted into slot i
                                // is checked too. For example, with [approvalStatus, rejectReason,
                                // rejectReason] both reject entries go and approvalStatus becomes
                                // REJECTED.
                                for(int i = 0; i<alertAttributes.size(); i++){
                                    if(alertAttributes.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")){
                                        alertAttributes.get(i).setAttributeValue("REJECTED");
                                    } else if (alertAttributes.get(i).getAttributeName().equalsIgnoreCase("rejectReason")) {
                                        alertAttributes.remove(i);
                                        i--;
                                    }
                                }

                                AlertsDetailsModel.AlertObject object = new AlertsDetailsModel.AlertObject();
                                object.setAttributeName("rejectReason");
                                object.setAttributeValue(message.getText().toString());
                                // Replaces any earlier rejectReason entry, removed in the loop above.
                                alertAttributes.add(object);
                                bean.setAlertAttributes(alertAttributes);
                                fragment.rejectLatearrivalAlert(bean, adapterPosition, bean.getId());
                                dialog.dismiss();
                            }}catch(Exception e){
                            e.printStackTrace();
                        }
                        }
                    });
                }
            });
            // Clearing these flags lets the soft keyboard open for the EditText inside the
            // AlertDialog; this has to happen before show.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Wraps text in an HTML font tag; for example, ("Late", "#055995") gives <font
     * color=#055995>Late</font>, with the color value left unquoted.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Removes the row at position and redraws every row; a position out of range throws
     * IndexOutOfBoundsException from the list.
     */
    public void remove(AlertsDetailsModel bean, int position) {
        beans.remove(position);
        notifyDataSetChanged();
    }
}
