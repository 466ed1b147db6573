package ca.elvenix.smartclass.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Fragments.ViewRespondFrag;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.ws.model.GetCommunicationList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent messages: the student's picture (w pixels square), name, grade and class, date, title and
 * message, in rows at least h pixels tall. Respond hides the list, shows the response panel and
 * hands the message to setRespond; View thread hands it to setChatView.
 */
public class ViewRespondAdp extends RecyclerView.Adapter<ViewRespondAdp.MyViewHolder> {
    int w, h;
    Activity ctx;
    RecyclerView rv_Communication;
    LinearLayout linear_GiveResponse;
    List<GetCommunicationList.GetCommunicationListBean> communicationList = new ArrayList<>();
    ViewRespondFrag.OnRespondClickListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main_Linear;
        ImageView iv_StudentImg;
        TextView txt_StudentName, txt_StudentGrade, txt_Date, txt_title, txt_ChatMsg, txt_respond, txt_view_thread;

        public MyViewHolder(View view) {
            super(view);
            main_Linear = view.findViewById(R.id.main_Linear);
            iv_StudentImg = view.findViewById(R.id.iv_StudentImg);
            txt_StudentName = view.findViewById(R.id.txt_StudentName);
            txt_StudentGrade = view.findViewById(R.id.txt_StudentGrade);
            txt_Date = view.findViewById(R.id.txt_Date);
            txt_title = view.findViewById(R.id.txt_title);
            txt_ChatMsg = view.findViewById(R.id.txt_ChatMsg);
            txt_respond = view.findViewById(R.id.txt_respond);
            txt_view_thread = view.findViewById(R.id.txt_view_thread);
            main_Linear.setMinimumHeight(h);
            iv_StudentImg.getLayoutParams().width = w;
            iv_StudentImg.getLayoutParams().height = w;

            txt_respond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_Communication.setVisibility(View.GONE);
                    linear_GiveResponse.setVisibility(View.VISIBLE);
                    listener.setRespond(communicationList.get(getAdapterPosition()));
                }
            });
            txt_view_thread.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.setChatView(communicationList.get(getAdapterPosition()));
                }
            });
        }
    }

    public ViewRespondAdp(Activity ctx, int w, int h, RecyclerView rv_Communication, LinearLayout linear_GiveResponse,
                          List<GetCommunicationList.GetCommunicationListBean> communicationList, ViewRespondFrag.OnRespondClickListener listener) {
        this.ctx = ctx;
        this.w = w;
        this.h = h;
        this.rv_Communication = rv_Communication;
        this.linear_GiveResponse = linear_GiveResponse;
        if (communicationList != null) {
            this.communicationList.addAll(communicationList);
        }
        this.listener = listener;
    }

    /**
     * Shows this list in place of the previous one.
     */
    public void addItems(List<GetCommunicationList.GetCommunicationListBean> list) {
        communicationList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_communication, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetCommunicationList.GetCommunicationListBean bean = communicationList.get(position);
        holder.txt_StudentName.setText(bean.getStudentFirstName() + " " + bean.getStudentLastName());
        holder.txt_StudentGrade.setText(String.format(ctx.getString(R.string.grade_class), bean.getGradeId(), bean.getClassId()));
        holder.txt_Date.setText(bean.getCreatedDate() != null && !bean.getCreatedDate().isEmpty()
                ? DateFunction.ConvertDate(bean.getCreatedDate(), "yyyy-MM-dd", "dd MMMM yyyy") : "");
        holder.txt_title.setText(bean.getTitle());
        holder.txt_ChatMsg.setText(bean.getMessage());
        if (bean.getStudentProfilePic() != null && !bean.getStudentProfilePic().isEmpty()) {
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + bean.getStudentProfilePic(), new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                    .build());
            Glide.with(ctx).load(glideUrl).into(holder.iv_StudentImg);
        } else {
            Glide.with(ctx).load(R.drawable.no_image).into(holder.iv_StudentImg);
        }
    }

    @Override
    public int getItemCount() {
        return communicationList.size();
    }
}
