/*
 * Shows substitute pickup requests in a RecyclerView as month header rows and request rows, with
 * each request row decoding the substitute's details from a JSON string in the request's attribute
 * map. Data enters through addItem, which fills both the shown list and an unfiltered copy; filter
 * rebuilds the shown list from that copy, and remove drops an entry from both. The approve button
 * rewrites the request's attribute list and hands the request to the owning fragment's
 * approveAlert, while the review button opens a review screen with the request as an extra. A
 * reason dialog can also mark a request INREVIEW and pass it to the fragment's inreviewAlert.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.incidents.model.ParentDetailsBean;
import ca.elvenix.smartclass.leaveRequests.StudentPickupFragment;
import ca.elvenix.smartclass.leaveRequests.SubstitutePickupReviewActivity;
import ca.elvenix.smartclass.leaveRequests.model.AlertsDetailsModel;
import ca.elvenix.smartclass.server.AppApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class SubsitutePickupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows shown right now, indexed by adapter position; filter and remove change it.
     */
    private List<AlertsDetailsModel> beans;
    /**
     * Full list from the last addItem, minus removed entries; filter only ever shows entries taken
     * from here.
     */
    private List<AlertsDetailsModel> beansCopy;
    private Context context;
    /**
     * Owner that performs approveAlert and inreviewAlert for a row's request.
     */
    private StudentPickupFragment fragment;
    /**
     * View type codes; TYPE_HEADER must equal the value that a header entry's getType returns.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    public SubsitutePickupAdapter(Context context, StudentPickupFragment fragment) {
        this.context = context;
        this.fragment=fragment;
        beans = new ArrayList<AlertsDetailsModel>();
        beansCopy=new ArrayList<>();
    }
    @Override
    public int getItemViewType(int position) {
        // Any getType value other than 1 is treated as a request row.
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, final int type) {
        // The layout chosen here must contain the ids its holder binds: all twelve for request
        // rows, only txt_month for headers.
        if (type == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_substitute_pick_up_students, viewgroup, false));//Inflating the layout
        } else if (type == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, viewgroup, false));//Inflating the layout
        }
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final AlertsDetailsModel bean = beans.get(i);
        // Recycled holders still show the previous row's text, so every field is blanked before
        // the present values are filled in.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).txt_date.setText("");
            ((ItemViewHolder) holder).substitute_name.setText("");
            ((ItemViewHolder) holder).substitute_phone.setText("");
            ((ItemViewHolder) holder).relation_name.setText("");
            ((ItemViewHolder) holder).txt_student_name.setText("");
            ((ItemViewHolder) holder).grade_id.setText("");
            ((ItemViewHolder) holder).section_id.setText("");
            ((ItemViewHolder) holder).student_id.setText("");
            if(bean.getAlertDate()!=null)
            {
                ((ItemViewHolder) holder).txt_date.setText(bean.getAlertDate());
            }
            if(bean.getAttributeMap().containsKey("susbstituteBean"))
            {
            }
            // The substitute is stored as a JSON string under the key "susbstituteBean"; without
            // that key both images show no_image and all student text stays blank, because the
            // student fields are read only in this branch.
            if(bean.getAttributeMap().containsKey("susbstituteBean")){
                // Gson returns null for null or empty JSON, which is why every use below checks
                // susbstituteBean for null.
                ParentDetailsBean susbstituteBean=new Gson().fromJson(bean.getAttributeMap().get("susbstituteBean"),ParentDetailsBean.class);
                // Each field is set only when present; the text was cleared above, so a missing
                // value leaves the field empty.
                if(susbstituteBean!=null&&susbstituteBean.getFirstName()!=null&&susbstituteBean.getLastName()!=null) {
                    ((ItemViewHolder) holder).substitute_name.setText(susbstituteBean.getFirstName() + " " + susbstituteBean.getLastName());
                }
                if(susbstituteBean!=null&&susbstituteBean.getPhoneNo()!=null) {
                    ((ItemViewHolder) holder).substitute_phone.setText(susbstituteBean.getPhoneNo());
                }
                if(susbstituteBean!=null&&susbstituteBean.getRelation()!=null) {
                    ((ItemViewHolder) holder).relation_name.setText(susbstituteBean.getRelation());
                }
                // A non-empty picture path is appended to AppApi.BASE_URL, e.g. "/p/1.png" gives
                // BASE_URL + "/p/1.png". The request sends the current AuthToken as a header, and
                // a missing or empty path loads no_image.
                if(susbstituteBean!=null&&susbstituteBean.getProfilePic()!=null&&!susbstituteBean.getProfilePic().isEmpty()) {
                    String url = AppApi.BASE_URL + susbstituteBean.getProfilePic();
                    GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("AuthToken", SmartClassApp.getInstance().AuthToken()).build());
                    Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).iv_substitute_image);
                }else{
                    Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).iv_substitute_image);
                }
                // Keys are matched exactly as written: "sectionid" is all lower case, while
                // "gradeId" and "studentId" are camel case.
                if(bean.getAttributeMap().containsKey("studentName")) {
                    ((ItemViewHolder) holder).txt_student_name.setText(bean.getAttributeMap().get("studentName"));
                }
                if(bean.getAttributeMap().containsKey("gradeId")) {
                    ((ItemViewHolder) holder).grade_id.setText(bean.getAttributeMap().get("gradeId"));
                }
                if(bean.getAttributeMap().containsKey("sectionid")) {
                    ((ItemViewHolder) holder).section_id.setText(bean.getAttributeMap().get("sectionid"));
                }
                if(bean.getAttributeMap().containsKey("studentId")) {
                    ((ItemViewHolder) holder).student_id.setText(bean.getAttributeMap().get("studentId"));
                }
                // The student image is always the placeholder, since no student picture URL is
                // read.
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).iv_student_image);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).iv_substitute_image);
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).iv_student_image);
            }
            ((ItemViewHolder) holder).btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the list is copied: removals leave the bean's own list alone, but
                    // setting approvalStatus changes the same AlertObject instances that the bean
                    // holds.
                    List<AlertsDetailsModel.AlertObject> alertAttributes = new ArrayList<>();
                    alertAttributes.addAll(bean.getAlertAttributes());
                    for (int i = 0; i < alertAttributes.size(); i++) {
                        // Every attribute name must be non-null, since equalsIgnoreCase is called
                        // on it.
                        if (alertAttributes.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                            alertAttributes.get(i).setAttributeValue("APPROVED");
                        } else if (alertAttributes.get(i).getAttributeName().equalsIgnoreCase("handOffStatus") || alertAttributes.get(i).getAttributeName().equalsIgnoreCase("handOffTime")) {
                            alertAttributes.remove(i);
                            // The step back keeps the next element from being skipped. For
                            // [approvalStatus, handOffStatus, handOffTime, x], removing index 1
                            // shifts handOffTime into index 1; i-- makes the loop check index 1
                            // again, so handOffTime is removed too and x is then kept.
                            i--;
                        }
                    }

                    AlertsDetailsModel.AlertObject handOffStatus= new AlertsDetailsModel.AlertObject();
                    handOffStatus.setAttributeName("handOffStatus");
                    handOffStatus.setAttributeValue("completed");

                    AlertsDetailsModel.AlertObject handOffTime= new AlertsDetailsModel.AlertObject();
                    handOffTime.setAttributeName("handOffTime");
                    handOffTime.setAttributeValue(Utility.getCurrentDate());
                    // The handOffTime entry is added before handOffStatus; earlier entries with
                    // these names are removed in the loop above, so tapping twice adds no
                    // duplicates.
                    alertAttributes.add(handOffTime);
                    alertAttributes.add(handOffStatus);
                    // The row's bean is changed in place before the fragment receives it, so this
                    // adapter's list already holds the approved values.
                    bean.setAlertAttributes(alertAttributes);
                    fragment.approveAlert(bean);
                }
            });
            ((ItemViewHolder) holder).btn_inreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, SubstitutePickupReviewActivity.class);
                    // This putExtra overload needs AlertsDetailsModel to be Serializable or
                    // Parcelable; the review screen reads it under the key
                    // "substitutepickupreview".
                    intent.putExtra("substitutepickupreview",bean);
                    context.startActivity(intent);
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }
    }
    /**
     * Asks for a reason and, when one is given, marks the request INREVIEW, appends the reason as
     * rejectReason, and calls the fragment's inreviewAlert with the position and the request id.
     * An empty reason shows an error and leaves the dialog open.
     */
    private void studentinReviewAlertDialog(final AlertsDetailsModel bean, final int postion, final String type) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.raw_subsitute_pickup_feedback, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Add Reason");
            builder.setView(view);
            builder.setCancelable(true);
            final EditText message = view.findViewById(R.id.et_comments_trans);
            // A null listener here stops the button from closing the dialog by itself; the real
            // click handler is attached in onShow.
            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    // getButton returns the button only once the dialog is showing, which is why
                    // the handler is attached here.
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (message.getText().toString().isEmpty()) {
                                    message.setError("Enter Reason");
                                    message.requestFocus();
                                } else {
                                    List<AlertsDetailsModel.AlertObject> alertAttributes = new ArrayList<>();
                                    alertAttributes.addAll(bean.getAlertAttributes());
                                    // Only the first attribute is checked: for [handOffStatus,
                                    // approvalStatus] the status stays unchanged, but rejectReason
                                    // is still appended.
                                    if (alertAttributes.size() > 0) {
                                        if (alertAttributes.get(0).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                                            alertAttributes.get(0).setAttributeValue("INREVIEW");
                                        }
                                    }
                                    AlertsDetailsModel.AlertObject rejectReason= new AlertsDetailsModel.AlertObject();
                                    rejectReason.setAttributeName("rejectReason");
                                    rejectReason.setAttributeValue(message.getText().toString());
                                    // The bean keeps the new list, so a second submit copies the
                                    // earlier rejectReason and adds another one.
                                    alertAttributes.add(rejectReason);
                                    bean.setAlertAttributes(alertAttributes);
                                    fragment.inreviewAlert(bean,postion,bean.getId());
                                    dialogInterface.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });
                }
            });
            // Clearing these window flags lets the dialog's EditText take focus and bring up the
            // soft keyboard.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception e) {

        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return beans == null ? 0 : beans.size();
    }
    /**
     * Fields are package-private because the binding class assigns them directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * view holder
         */
        @BindView(R.id.iv_student_image)
        CircularImageView iv_student_image;
        @BindView(R.id.iv_substitute_image)
        CircularImageView iv_substitute_image;
        @BindView(R.id.txt_student_name)
        TextView txt_student_name;
        @BindView(R.id.grade_id)
        TextView grade_id;
        @BindView(R.id.section_id)
        TextView section_id;
        @BindView(R.id.substitute_name)
        TextView substitute_name;
        @BindView(R.id.substitute_phone)
        TextView substitute_phone;
        @BindView(R.id.relation_name)
        TextView relation_name;
        @BindView(R.id.student_id)
        TextView student_id;

        @BindView(R.id.btn_inreview)
        TextView btn_inreview;
        @BindView(R.id.btn_approve)
        TextView btn_approve;
        @BindView(R.id.txt_date)
        TextView txt_date;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * header
         */
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Rebuilds the shown list from beansCopy and refreshes the whole RecyclerView. A null filter
     * throws on toLowerCase.
     */
    public void filter(String filter) {
        String copyFilter=filter.toLowerCase();
        beans.clear();
        // An empty filter restores every entry from beansCopy.
        if(!copyFilter.isEmpty()) {
            for (AlertsDetailsModel details : beansCopy) {
                // Entries with no attribute map are dropped while filtering.
                if(details.getAttributeMap()!=null) {
                    // Matching is case-insensitive substring search on studentName or studentId.
                    // For example, "Jo" becomes "jo" and keeps "John Smith" and the id "JO-7"; an
                    // entry lacking both keys never matches.
                    if ((details.getAttributeMap().containsKey("studentName") && details.getAttributeMap().get("studentName") != null && details.getAttributeMap().get("studentName").toLowerCase().contains(copyFilter)) || (details.getAttributeMap().containsKey("studentId") && details.getAttributeMap().get("studentId") != null && details.getAttributeMap().get("studentId").toLowerCase().contains(copyFilter))) {
                        beans.add(details);
                    }
                }
            }
        }else{
            beans.addAll(beansCopy);
        }
        notifyDataSetChanged();
    }
    /**
     * Both lists are replaced rather than appended to, so earlier entries and any active filter
     * result are discarded.
     */
    public void addItem(List<AlertsDetailsModel> newList) {
        beans.clear();
        beans.addAll(newList);
        // keep an unfiltered copy for filter()
        beansCopy.clear();
        beansCopy.addAll(newList);
    }

    /**
     * Removes by index from the shown list, so after filtering, position counts rows of the
     * filtered list. beansCopy is matched by equals, which removes the first equal entry.
     */
    public void remove(AlertsDetailsModel bean,int position) {
        // Removes from the shown list and from beansCopy, so it does not return on the next
        // filter() call.
        beans.remove(position);
        beansCopy.remove(bean);
        notifyDataSetChanged();
    }
}
