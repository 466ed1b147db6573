/*
 * Shows early-pickup requests in a list where each entry is either a month header or a request
 * row, chosen by the entry's type value. addItem fills the list and remove shortens it. Each bind
 * copies the row's attribute map, including a student record parsed from JSON, into its views.
 * Approve sets the request's approvalStatus attribute to APPROVED and passes the entry to the
 * fragment. Reject opens a dialog that needs a reason, sets approvalStatus to REJECTED, replaces
 * any rejectReason attribute and passes the entry to the fragment's reject call.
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

public class EarlyReleaseChangesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type values are compared directly with the number returned by an entry's getType,
     * so a header entry must carry type 1.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * Entries in display order. The list is created empty in the constructor and never reassigned;
     * addItem and remove only change its contents.
     */
    private List<AlertsDetailsModel> beans;
    private Context context;
    private EarlyPickupFragment fragment;
    String color ="#055995";
    String gradeId;
    public EarlyReleaseChangesListAdapter(Context context, EarlyPickupFragment fragmentAlert) {
        this.context = context;
        this.fragment = fragmentAlert;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type value other than 1 is rendered as a request row, for example 0 or 2.
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }else {
            return TYPE_VIEW;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaverequest_history, parent, false));
        }
        else if (viewType == TYPE_HEADER){
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        // getItemViewType only returns TYPE_VIEW or TYPE_HEADER, so this return is not reached
        // from the adapter's own types.
        return null;
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AlertsDetailsModel bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewholder = (ItemViewHolder) holder;

            itemViewholder.txt_date.setText(bean.getAlertDate());
            itemViewholder.txtRequestType.setText("EARLY PICKUP");
            // Student details arrive as a JSON string under this key and are parsed on every bind.
            // Views are cleared first so a recycled row does not keep the previous row's values.
            itemViewholder.txt_stu_name.setText("");
            itemViewholder.txtstudentId.setText("");
            itemViewholder.txtgrade.setText("");
            itemViewholder.txt_reason.setText("");
            itemViewholder.requestuserId.setText("");
            itemViewholder.txtProfileType.setText("");
            itemViewholder.requestednameBy.setText("");
            itemViewholder.txt_start_date.setText("");
            itemViewholder.txt_pickup_time.setText("");
            // With no student record the photo falls back to the placeholder; when a record is
            // present, the block below chooses between the photo and the placeholder.
            if(!bean.getAttributeMap().containsKey("studentAcademicInfo")) {
                Glide.with(context).load(R.drawable.no_image).into(itemViewholder.ivStudentImage);
            }
            if(bean.getAttributeMap().containsKey("studentAcademicInfo")) {
                // Gson returns null for a null JSON string, which is why every use below checks
                // studentAcademicBean for null.
                StudentAcademicBean studentAcademicBean = new Gson().fromJson(bean.getAttributeMap().get("studentAcademicInfo"), StudentAcademicBean.class);
                if(studentAcademicBean != null && studentAcademicBean.getFirstName() != null)
                {
                    itemViewholder.txt_stu_name.setText(studentAcademicBean.getFirstName());
                }
                if(studentAcademicBean != null && studentAcademicBean.getStudentId() != null)
                {
                    itemViewholder.txtstudentId.setText(studentAcademicBean.getStudentId());
                }

                if(studentAcademicBean != null && studentAcademicBean.getGradeId() != null)
                {
                    // Grade and class show together, for example "5 B"; if either is missing the
                    // grade view is left blank.
                    if(studentAcademicBean.getGradeId() != null && studentAcademicBean.getClassId() != null)
                    {
                        itemViewholder.txtgrade.setText(studentAcademicBean.getGradeId()+" "+studentAcademicBean.getClassId());
                    }
                }
                if (studentAcademicBean != null && studentAcademicBean.getProfilePic() != null && !studentAcademicBean.getProfilePic().isEmpty()) {

                    // The stored path is appended to the server base URL and loaded with the
                    // session's AuthToken header; for example, a path img/7.png becomes BASE_URL
                    // followed by img/7.png.
                    String imageUrl = AppApi.BASE_URL+studentAcademicBean.getProfilePic();
                    GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                            .build());
                    Glide.with(context).load(glideUrl).into(itemViewholder.ivStudentImage);
                } else {
                    // An empty or missing path shows the placeholder, so a recycled row does not
                    // keep another student's photo.
                    Glide.with(context).load(R.drawable.no_image).into(itemViewholder.ivStudentImage);
                }
            }


            // Each optional attribute is shown only when its key exists; otherwise the view stays
            // blank from the reset above.
            if(bean.getAttributeMap().containsKey("requestReason")){
                itemViewholder.txt_reason.setText(bean.getAttributeMap().get("requestReason"));
            }
            if(bean.getAttributeMap().containsKey("requestedByUserId")){
                itemViewholder.requestuserId.setText(bean.getAttributeMap().get("requestedByUserId"));
            }
            if(bean.getAttributeMap().containsKey("profileType")){
                itemViewholder.txtProfileType.setText(bean.getAttributeMap().get("profileType"));

            }
            // Either key alone is enough to enter; a missing half is shown as empty text.
            if(bean.getAttributeMap().containsKey("requestedByFirstName") || bean.getAttributeMap().containsKey("requestedByLastName") ){
                // A missing half becomes an empty string around the space, so a first name Ann
                // with no last name shows as "Ann " with a trailing space.
                itemViewholder.requestednameBy.setText((bean.getAttributeMap().get("requestedByFirstName") != null ? bean.getAttributeMap().get("requestedByFirstName") : "")
                        +" "+(bean.getAttributeMap().get("requestedByLastName") != null ? bean.getAttributeMap().get("requestedByLastName") : ""));
            }
            if(bean.getAttributeMap().containsKey("requestStartDate")){
                itemViewholder.txt_start_date.setText(bean.getAttributeMap().get("requestStartDate"));

            }

            if(bean.getAttributeMap().containsKey("requestPickupTime")){
                itemViewholder.txt_pickup_time.setText(bean.getAttributeMap().get("requestPickupTime"));

            }

            // Listeners are set again on every bind so that they capture this bind's bean, because
            // the holder is reused for other entries.
            itemViewholder.btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    List<AlertsDetailsModel.AlertObject> alertObjectList  =new ArrayList<>();
                    // The copy is a new list that holds the same attribute objects, so setting a
                    // value below also changes the bean's attributes before setAlertAttributes
                    // runs.
                    alertObjectList.addAll(bean.getAlertAttributes());

                    for(int i=0; i<alertObjectList.size();i++){
                        // Every attribute named approvalStatus, in any letter case, is set. If
                        // there is none, nothing is added and the bean is sent without a status
                        // change.
                        if(alertObjectList.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                            alertObjectList.get(i).setAttributeValue("APPROVED");

                        }
                    }
                    bean.setAlertAttributes(alertObjectList);

                    // getAdapterPosition is read at click time so that the index matches the list
                    // after earlier removals. It is RecyclerView.NO_POSITION (-1) when the row is
                    // no longer in the adapter.
                    fragment.approvrEarlyRequestAlert(bean
                            ,holder.getAdapterPosition(), bean.getId());
                }
            });


            itemViewholder.btn_notapprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only opens the reason dialog; the fragment is called later, and only if a
                    // reason is submitted.
                    studentNotApproveAlertDialog(bean,holder.getAdapterPosition(), bean.getId());
                    // Every row is rebound right away, while the dialog is still open and before
                    // any reject takes place.
                    notifyDataSetChanged();
                }
            });

        } else if(holder instanceof HeaderViewHolder) {
            HeaderViewHolder headHolder = (HeaderViewHolder) holder;
            // A header row shows only the entry's month.
            headHolder.txtMonth.setText(bean.getMonth());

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
     * Replaces rather than appends: old entries are dropped and every row is redrawn. A null
     * argument makes addAll throw.
     */
    public void addItem(List<AlertsDetailsModel> alertsDetailsModels){
        beans.clear();

        beans.addAll(alertsDetailsModels);
        notifyDataSetChanged();

    }




    public void remove(AlertsDetailsModel bean, int position) {
        // Removes by index; an index outside 0 to size-1, including NO_POSITION from a click,
        // throws IndexOutOfBoundsException.
        beans.remove(position);

        // All rows are redrawn, not only the removed one, so the later rows rebind at their new
        // positions.
        this.notifyDataSetChanged();
    }


    /**
     * ButterKnife.bind in the constructor fills every annotated field, so all views are set before
     * onBindViewHolder uses them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_reason)
        TextView txt_reason;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_pickup_time)
        TextView txt_pickup_time;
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
        @BindView(R.id.txt_profile_type)
        TextView txtProfileType;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the month label for header entries.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows a dialog with a reason field. Submitting a non-empty reason marks the bean as rejected
     * and calls the fragment. Cancel, or an empty reason, leaves the bean unchanged. postion is
     * the adapter position that was captured at click time.
     */
    private void studentNotApproveAlertDialog(AlertsDetailsModel bean, int postion, String id) {
        try {
            View child = LayoutInflater.from(context).inflate(R.layout.dialog_addressalert, null);
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("Add Reason");
            alertDialogBuilder.setView(child);
            alertDialogBuilder.setCancelable(true);
            final EditText message = child.findViewById(R.id.et_message);

            // The positive listener is left null here and set in onShow instead. A listener given
            // to the builder would close the dialog on every click, even when the reason is empty,
            // and getButton only returns the button once the dialog is shown.
            alertDialogBuilder.setPositiveButton(R.string.submit, null);
            alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Empty text keeps the dialog open with an error. A reason made
                                // only of spaces is not empty and passes.
                                if (message.getText().toString().isEmpty()) {
                                    message.setError("Enter Reason");
                                    message.requestFocus();
                                } else {

                                    List<AlertsDetailsModel.AlertObject> alertObjectList  =new ArrayList<>();
                                    // As in approve, the new list holds the same attribute
                                    // objects, so the status change applies to the bean's
                                    // attributes directly.
                                    alertObjectList.addAll(bean.getAlertAttributes());

                                    // For example, [approvalStatus=PENDING, rejectReason=old, x]
                                    // becomes [approvalStatus=REJECTED, x] in this loop and then
                                    // gains the new rejectReason below.
                                    for(int i=0; i<alertObjectList.size();i++){
                                        if(alertObjectList.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                                            alertObjectList.get(i).setAttributeValue("REJECTED");
                                        } else if (alertObjectList.get(i).getAttributeName().equalsIgnoreCase("rejectReason")) {
                                            alertObjectList.remove(i);
                                            // Stepping i back after the remove makes the loop
                                            // check the element that shifted into index i, so
                                            // adjacent rejectReason entries are all removed.
                                            i--;
                                        }
                                    }
                                    // An earlier rejectReason attribute is removed in the loop
                                    // above, so a second submit leaves one in the list.
                                    AlertsDetailsModel.AlertObject object = new AlertsDetailsModel.AlertObject();
                                    object.setAttributeName("rejectReason");
                                    object.setAttributeValue(message.getText().toString());
                                    alertObjectList.add(object);

                                    bean.setAlertAttributes(alertObjectList);

                                    // The fragment receives the bean with its updated attributes
                                    // together with the position from the click.
                                    fragment.rejectEarlyLeaveAlerts(bean, postion, bean.getId());
                                    // The dialog closes only after a valid submit, and the
                                    // fragment call runs before the dismiss.
                                    dialogInterface.dismiss();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });

            // Let the dialog take focus so the soft keyboard can show for the reason field
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception ex) {
        }
    }


}
