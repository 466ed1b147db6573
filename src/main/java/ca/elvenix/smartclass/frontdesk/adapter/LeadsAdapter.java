package ca.elvenix.smartclass.frontdesk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.frontdesk.adapter.dashboardactivities.AddLeadsActivity;
import ca.elvenix.smartclass.frontdesk.adapter.dashboardactivities.LeadsActivity;
import ca.elvenix.smartclass.frontdesk.model.GetFrontDeskLeadsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the school's leads in LeadsActivity: student, grade and primary contact of each lead.
 * Tapping a lead opens AddLeadsActivity in edit mode with the lead as the "object" extra. The
 * search of LeadsActivity narrows the shown leads with filterList; the full list is kept apart.
 */
public class LeadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LeadsActivity leadsActivity;
    /**
     * Every lead given by addItem; beans holds the ones shown, all of them or those matching the
     * last search.
     */
    private List<GetFrontDeskLeadsResponse.Resultbean> allBeans;
    private List<GetFrontDeskLeadsResponse.Resultbean> beans;

    public LeadsAdapter(Context context, LeadsActivity leadsActivity) {
        this.context = context;
        this.leadsActivity = leadsActivity;
        allBeans = new ArrayList<>();
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_leads_item, parent, false);
        return new LeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GetFrontDeskLeadsResponse.Resultbean bean = beans.get(position);
        if (holder instanceof LeadViewHolder) {
            LeadViewHolder leadViewHolder = (LeadViewHolder) holder;
            leadViewHolder.txtStudentName.setText(fullName(bean.getStudentFirstName(), bean.getStudentLastName()));
            leadViewHolder.txtGrade.setText(bean.getGradeId() != null ? context.getString(R.string.Grade) + " " + bean.getGradeId() : "");
            GetFrontDeskLeadsResponse.Resultbean.PrimaryContactBean contact = bean.getPrimaryContactInfo();
            if (contact != null) {
                String name = fullName(contact.getFirstName(), contact.getLastName());
                leadViewHolder.txtContactName.setText(contact.getRelation() != null ? name + " (" + contact.getRelation() + ")" : name);
                leadViewHolder.txtPhone.setText(contact.getPhoneNo() != null ? contact.getPhoneNo() : "");
            } else {
                leadViewHolder.txtContactName.setText("");
                leadViewHolder.txtPhone.setText("");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(leadsActivity, AddLeadsActivity.class);
                    intent.putExtra("object", bean);
                    leadsActivity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the leads with the given list and shows all of them.
     */
    public void addItem(List<GetFrontDeskLeadsResponse.Resultbean> leads) {
        allBeans.clear();
        beans.clear();
        if (leads != null) {
            allBeans.addAll(leads);
            beans.addAll(leads);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the leads whose student name, contact name or phone contains the query; LeadsActivity
     * passes the query upper-cased, so the names are compared upper-cased too.
     */
    public void filterList(String query) {
        beans.clear();
        for (GetFrontDeskLeadsResponse.Resultbean bean : allBeans) {
            String text = fullName(bean.getStudentFirstName(), bean.getStudentLastName());
            if (bean.getPrimaryContactInfo() != null) {
                text = text + " " + fullName(bean.getPrimaryContactInfo().getFirstName(), bean.getPrimaryContactInfo().getLastName())
                        + " " + bean.getPrimaryContactInfo().getPhoneNo();
            }
            if (text.toUpperCase().contains(query)) {
                beans.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    private String fullName(String firstName, String lastName) {
        return ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();
    }

    class LeadViewHolder extends RecyclerView.ViewHolder {
        TextView txtStudentName;
        TextView txtGrade;
        TextView txtContactName;
        TextView txtPhone;

        LeadViewHolder(View view) {
            super(view);
            txtStudentName = view.findViewById(R.id.txt_lead_student_name);
            txtGrade = view.findViewById(R.id.txt_lead_grade);
            txtContactName = view.findViewById(R.id.txt_lead_contact_name);
            txtPhone = view.findViewById(R.id.txt_lead_phone);
        }
    }
}
