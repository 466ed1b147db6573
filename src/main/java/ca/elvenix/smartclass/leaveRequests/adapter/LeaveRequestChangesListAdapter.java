/*
 * Shows leave-request alerts in a RecyclerView, mixing month header rows with request rows
 * according to each model's type value. addItem replaces the backing list, getItemViewType picks
 * the layout for each row, and onBindViewHolder fills a request row from the model's attribute
 * map, including student details decoded from a JSON string. Approving sets the approvalStatus
 * attribute to APPROVED and hands the model to the fragment. Rejecting first asks for a reason in
 * a dialog, then sets REJECTED, stores the reason and hands the model to the fragment. remove
 * drops a row by position and refreshes the whole list.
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

public class LeaveRequestChangesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are compared against AlertsDetailsModel.getType(), so a model whose type is 1
     * renders as a month header and any other type renders as a request row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;

    private Call<AlertDetailsListResponse> addresschangeapicall;

    String gradeId;

    String color = "#055995";

    private Context context;
    private LeaveRequestFragment fragment;


    /**
     * Holds headers and requests in display order; positions passed to the fragment and to remove
     * index into this list.
     */
    private List<AlertsDetailsModel> beans;

    public LeaveRequestChangesListAdapter(Context context, LeaveRequestFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Only 1 maps to a header; any other type value, including unexpected ones, falls through
        // to a request row.
        if (beans.get(position).getType() == TYPE_HEADER)
            return TYPE_HEADER;

        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.raw_leaverequest_students, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false);
            return new HeaderViewHolder(view);
        }
        // getItemViewType yields only TYPE_VIEW or TYPE_HEADER, so this branch is not reached with
        // the view types this adapter produces.
        return null;
    }


    /**
     * Holders are recycled, so the optional fields are cleared first and each is then set only
     * when its key is present.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final AlertsDetailsModel bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {

            final ItemViewHolder holder1 = (ItemViewHolder) holder;
            holder1.txt_date.setText(bean.getAlertDate());

            // Every request row shows the fixed label ABSENT whatever the model holds.
            holder1.txtRequestType.setText("ABSENT");
            holder1.txt_stu_name.setText("");
            holder1.txtstudentId.setText("");
            holder1.txtgrade.setText("");
            holder1.txt_reason.setText("");
            holder1.requestuserId.setText("");
            holder1.txtProfileType.setText("");
            holder1.requestednameBy.setText("");
            holder1.txt_start_date.setText("");
            holder1.txt_end_date.setText("");
            // Resetting to the placeholder image first stops a recycled holder from briefly
            // showing the previous student's photo while a new load is pending.
            Glide.with(context).load(R.drawable.no_image).into(holder1.ivStudentImage);
            if (bean.getAttributeMap().containsKey("studentAcademicInfo")) {
                // The attribute value is itself a JSON string, which Gson decodes into a
                // StudentAcademicBean; a null value or missing fields leave the cleared defaults
                // in place.
                String studentDetails = bean.getAttributeMap().get("studentAcademicInfo");
                Gson gson = new Gson();
                StudentAcademicBean sBean = gson.fromJson(studentDetails, StudentAcademicBean.class);

                if (sBean != null && sBean.getFirstName() != null)
                    holder1.txt_stu_name.setText(sBean.getFirstName());

                if (sBean != null && sBean.getStudentId() != null)
                    holder1.txtstudentId.setText(sBean.getStudentId());

                // Grade and class appear together only when both are present, for example grade 5
                // and class B display as "5 B".
                if (sBean != null && sBean.getGradeId() != null && sBean.getClassId() != null)
                    holder1.txtgrade.setText(sBean.getGradeId() + " " + sBean.getClassId());

                if (sBean != null && sBean.getProfilePic() != null && !sBean.getProfilePic().isEmpty()) {

                    // The profile picture is a path appended to the API base URL, and the
                    // AuthToken header is attached so the image request is authenticated like
                    // other API calls.
                    String picUrl = AppApi.BASE_URL + sBean.getProfilePic();
                    GlideUrl glideUrl = new GlideUrl(picUrl,
                            new LazyHeaders.Builder()
                                    .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                                    .build());

                    Glide.with(context)
                            .load(glideUrl)
                            .into(holder1.ivStudentImage);
                } else {
                    Glide.with(context)
                            .load(R.drawable.no_image)
                            .into(holder1.ivStudentImage);
                }

            }


            if (bean.getAttributeMap().containsKey("requestReason")) {
                holder1.txt_reason.setText(bean.getAttributeMap().get("requestReason"));
            }


            if (bean.getAttributeMap().containsKey("requestedByUserId")) {
                holder1.requestuserId.setText(bean.getAttributeMap().get("requestedByUserId"));
            }


            if (bean.getAttributeMap().containsKey("profileType")) {
                holder1.txtProfileType.setText(bean.getAttributeMap().get("profileType"));
            }
            // The requester's name is shown only when both first and last name keys exist, joined
            // by a single space.
            if (bean.getAttributeMap().containsKey("requestedByFirstName") && bean.getAttributeMap().containsKey("requestedByLastName")) {
                holder1.requestednameBy.setText(bean.getAttributeMap().get("requestedByFirstName") + " " + bean.getAttributeMap().get("requestedByLastName"));
            }


            if (bean.getAttributeMap().containsKey("requestStartDate")) {
                holder1.txt_start_date.setText(bean.getAttributeMap().get("requestStartDate"));
            }
            if (bean.getAttributeMap().containsKey("requestEndDate")) {
                holder1.txt_end_date.setText(bean.getAttributeMap().get("requestEndDate"));
            }

            holder1.btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the list is copied. The AlertObject elements are the same instances, so
                    // setting APPROVED also changes the objects the model already held.
                    List<AlertsDetailsModel.AlertObject> objectList = new ArrayList<>();
                    objectList.addAll(bean.getAlertAttributes());

                    for (int j = 0; j < objectList.size(); j++) {
                        if (objectList.get(j).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                            objectList.get(j).setAttributeValue("APPROVED");
                        }
                    }

                    bean.setAlertAttributes(objectList);

                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after earlier rows were removed.
                    fragment.approveLeavesAlert(bean, holder.getAdapterPosition(), bean.getId());
                }
            });

            holder1.btn_notapprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog only collects the reason; the rejection is sent later from its
                    // submit button. notifyDataSetChanged runs right away and rebinds all rows
                    // while the dialog is still open.
                    studentNotApproveAlertDialog(bean, holder.getAdapterPosition(), bean.getId());
                    notifyDataSetChanged();

                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder holder1 = (HeaderViewHolder) holder;
            holder1.txtMonth.setText(bean.getMonth());
        }
    }

    /**
     * position is fixed when the dialog opens, and the fragment receives that value on submit even
     * if the list changes while the dialog is shown.
     */
    private void studentNotApproveAlertDialog(final AlertsDetailsModel bean, final int position, final String id) {
        try {

            LayoutInflater li = LayoutInflater.from(context);
            View view = li.inflate(R.layout.dialog_addressalert, null);
            final AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Add Reason");
            alert.setView(view);
            alert.setCancelable(true);
            EditText message = view.findViewById(R.id.et_message);

            alert.setPositiveButton(R.string.submit, null);
            alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            final AlertDialog dialog = alert.create();
            // The positive button gets its own listener so the dialog stays open while the reason is empty
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public void onShow(DialogInterface dialogInterface) {
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {


                                // Only a completely empty field blocks submission; a reason of
                                // spaces alone passes.
                                if (message.getText().toString().isEmpty()) {
                                    message.setError("Enter Reason");
                                    message.requestFocus();
                                } else {

                                    List<AlertsDetailsModel.AlertObject> objectList = new ArrayList<>();
                                    objectList.addAll(bean.getAlertAttributes());

                                    // Decrementing x after a removal re-checks the element that
                                    // shifted into that index. For example, with [approvalStatus,
                                    // rejectReason, note], removing index 1 sets x to 0, the loop
                                    // moves it back to 1, and note is still examined.
                                    for (int x = 0; x < objectList.size(); x++) {
                                        if (objectList.get(x).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                                            objectList.get(x).setAttributeValue("REJECTED");
                                        } else if (objectList.get(x).getAttributeName().equalsIgnoreCase("rejectReason")) {
                                            objectList.remove(x);
                                            x--;
                                        }
                                    }

                                    // An earlier rejectReason is removed in the loop above, so
                                    // rejecting the same bean twice leaves one entry.
                                    AlertsDetailsModel.AlertObject obj = new AlertsDetailsModel.AlertObject();
                                    obj.setAttributeName("rejectReason");
                                    obj.setAttributeValue(message.getText().toString());
                                    objectList.add(obj);

                                    bean.setAlertAttributes(objectList);

                                    // The model is passed with its updated attributes; the adapter
                                    // does not remove the row here.
                                    fragment.rejectLeaveAlert(bean, position, bean.getId());

                                    // Dismissing only after a successful hand-off keeps the dialog
                                    // open when the reason is empty or an exception occurs above.
                                    dialogInterface.dismiss();

                                }


                            } catch (Exception e) {
                                // Failures are only printed, so the dialog stays open and the user
                                // can retry.
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
            // Clearing these window flags lets the dialog take focus and show the soft keyboard
            // for the reason field.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Wraps text in an HTML font tag. For example, text "Hi" and color "#055995" give "<font
     * color=#055995>Hi</font>".
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list, although the constructor always creates one.
        return beans == null ? 0 : beans.size();
    }


    /**
     * Replaces the whole list but does not notify the adapter, so the caller must trigger a
     * refresh before the new rows appear.
     */
    public void addItem(List<AlertsDetailsModel> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
    }


    /**
     * Only adapterPosition is used to remove; the model argument is ignored. An index outside the
     * list throws, and the full refresh rebinds every row, so later positions shift down by one.
     */
    public void remove(AlertsDetailsModel alertsDetailsModel, int adapterPosition) {
        beans.remove(adapterPosition);
        notifyDataSetChanged();
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor and must keep the ids used by the
     * row layout, since a missing id fails when the holder is created.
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
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds only the month label that onBindViewHolder fills from the header model's getMonth.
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
