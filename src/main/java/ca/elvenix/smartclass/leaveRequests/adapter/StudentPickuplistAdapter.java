/*
 * Lists students with pick-up alerts, lets the user search them, and reports a tapped student to
 * the StudentPickupFragment. addItem stores the alerts twice: in beans for display, and in
 * beansCopy as the full set. filter rebuilds beans from beansCopy on each query. onBindViewHolder
 * fills each row from the student academic JSON in the model's attribute map. For rows that have
 * it, it also sets a click listener that passes the model and its position to the fragment.
 */
package ca.elvenix.smartclass.leaveRequests.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.leaveRequests.StudentPickupFragment;
import ca.elvenix.smartclass.leaveRequests.model.AlertDetailsListResponse;
import ca.elvenix.smartclass.leaveRequests.model.AlertsDetailsModel;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StudentPickuplistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<AlertsDetailsModel> beans;
    /**
     * The whole list as last given to addItem, which filter draws from.
     */
    private List<AlertsDetailsModel> beansCopy;
    private Context context;
    private StudentPickupFragment studentPickupFragment;
    /**
     * Position of the last tapped row as the holder reported it; it starts at 0 and is updated in
     * the click listener.
     */
    int selectedPosition = 0;
    private Call<AlertDetailsListResponse> pickupdetailsapicall;

    public StudentPickuplistAdapter(Context context,StudentPickupFragment studentPickupFragment) {
        this.context = context;
        this.studentPickupFragment =studentPickupFragment;
        beans = new ArrayList<>();
        beansCopy = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // A single row layout and holder type is used for every position, whatever the view type.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_pick_up_students, parent, false));

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, @SuppressLint("RecyclerView") int position) {
        final AlertsDetailsModel model = beans.get(position);

        if (hold instanceof ItemViewHolder) {
            try{

                // Every row is cleared first, so a recycled holder does not keep its previous
                // text, picture or click listener.
                ((ItemViewHolder) hold).txt_student_name.setText("");
                ((ItemViewHolder) hold).txt_student_id.setText("");
                ((ItemViewHolder) hold).txt_student_Grade.setText("");
                hold.itemView.setOnClickListener(null);
                // The academic info must exist and be a non-null string; only then are the text,
                // picture and click listener set. Without it the row shows the placeholder picture
                // and stays non-clickable.
                if(model.getAttributeMap()!=null && model.getAttributeMap().containsKey("studentAcademicInfo") && model.getAttributeMap().get("studentAcademicInfo")!=null) {

                    StudentAcademicBean studentBean = new Gson().fromJson(model.getAttributeMap().get("studentAcademicInfo"), StudentAcademicBean.class);

                    // The name is shown only when both first and last names are present, for
                    // example "Ana" and "Li" give "Ana Li". The grade line likewise needs both the
                    // grade and the class.
                    if(studentBean!=null && studentBean.getFirstName()!=null && studentBean.getLastName()!=null)
                        ((ItemViewHolder) hold).txt_student_name.setText(studentBean.getFirstName() + " " + studentBean.getLastName());

                    if(studentBean!=null && studentBean.getStudentId()!=null)
                        ((ItemViewHolder) hold).txt_student_id.setText(studentBean.getStudentId());

                    if(studentBean!=null && studentBean.getGradeId()!=null && studentBean.getClassId()!=null) {
                        ((ItemViewHolder) hold).txt_student_Grade.setText(studentBean.getGradeId() + " " + studentBean.getClassId());
                    }

                    if (studentBean!=null && studentBean.getProfilePic()!= null && !studentBean.getProfilePic().isEmpty()) {
                        String img_url = AppApi.BASE_URL+ studentBean.getProfilePic();

                        GlideUrl url = new GlideUrl(img_url, new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                                .build());

                        Glide.with(context).load(url).into(((ItemViewHolder) hold).iv_student_image);
                    }else{
                        Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) hold).iv_student_image);
                    }


                    hold.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read from the holder at click time, not the bound
                            // position, so it is the row's current index in beans, which after a
                            // filter is the filtered list.
                            selectedPosition = hold.getAdapterPosition();
                            notifyDataSetChanged();
                            studentPickupFragment.setStudentsPickupInfo(model,hold.getAdapterPosition());
                        }
                    });

                } else {
                    Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) hold).iv_student_image);
                }


            }catch (Exception e){
                // Any exception while binding, such as malformed JSON in the academic info, lands
                // here. The user sees a short toast and the row keeps whatever was set before the
                // failure.
                Toast.makeText(this.context, this.context.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public int getItemCount() {
        return (beans == null) ? 0 : beans.size();
    }


    /**
     * Matches lowercased input against studentName or studentId, ignoring case; an empty string
     * restores every saved entry.
     */
    public void filter(String charText) {

        String finalCharText = charText.toLowerCase();

        // beans is emptied first, so each call starts again from beansCopy rather than narrowing
        // the previous result.
        beans.clear();

        // Example: input "Ma" becomes "ma" and keeps entries whose studentName contains it, such
        // as "Mason", or failing that, entries whose studentId contains it. Entries with a null
        // attribute map are skipped.
        if (!finalCharText.isEmpty()) {
            for (AlertsDetailsModel ibean : beansCopy) {


                if (ibean.getAttributeMap() != null ) {
                    if (ibean.getAttributeMap().containsKey("studentName") && ibean.getAttributeMap().get("studentName") != null && ibean.getAttributeMap().get("studentName").toLowerCase().contains(finalCharText)) {
                        beans.add(ibean);
                    }else if(ibean.getAttributeMap().containsKey("studentId") && ibean.getAttributeMap().get("studentId") != null && ibean.getAttributeMap().get("studentId").toLowerCase().contains(finalCharText)){
                        beans.add(ibean);
                    }
                }
            }
        } else {
            beans.addAll(beansCopy);
        }
        // The list is redrawn after every filter call, even when the result did not change.
        notifyDataSetChanged();
    }

    /**
     * Replaces the visible list and the saved copy, and redraws it.
     */
    public void addItem(List<AlertsDetailsModel> item) {
        // beans and beansCopy are separate lists holding the same models, so clearing beans in
        // filter leaves the saved set intact.
        beans.clear();
        beans.addAll(item);
        beansCopy.clear();
        beansCopy.addAll(item);
        notifyDataSetChanged();
    }

    /**
     * Static holder; ButterKnife.bind fills its four fields through
     * StudentPickuplistAdapter$ItemViewHolder_ViewBinding, so the fields must stay non-private.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_student_image)
        ImageView iv_student_image;
        @BindView(R.id.txt_student_id)
        TextView txt_student_id;
        @BindView(R.id.txt_student_name)
        TextView txt_student_name;
        @BindView(R.id.txt_student_Grade)
        TextView txt_student_Grade;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
