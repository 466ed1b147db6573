/*
 * Binds the parents' read receipts for a class-channel notification to rows of a RecyclerView. The
 * list starts empty and grows only through addItem, which appends and redraws every row; clear
 * empties it. Each row is inflated from one layout, and its views are found once by ButterKnife in
 * the holder. onBindViewHolder then fills the avatar, name, id and viewed time from the bean at
 * that position.
 */
package ca.elvenix.smartclass.channel.class_chanel.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.GetClassNotificationByIdResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ReadClassChannelNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: addItem copies the caller's elements in with addAll, so later changes
     * to the caller's list do not reach this one.
     */
    private List<GetClassNotificationByIdResponse.ResultBean.ReadReceiptsDetailsBean.ParentsBean> list;
    private Context mcontex;


    public ReadClassChannelNotificationAdapter(Context mcontex) {
        this.mcontex = mcontex;
        this.list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the row still gets
        // the parent's layout params.
        View rootView = LayoutInflater.from(mcontex).inflate(R.layout.raw_reader_list, parent, false);
        return new NotificationHolder(rootView);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final GetClassNotificationByIdResponse.ResultBean.ReadReceiptsDetailsBean.ParentsBean bean = list.get(position);
        if (holder instanceof NotificationHolder) {

            if (bean.getParentProfilePic() != null && !bean.getParentProfilePic().isEmpty()) {
                // The relative picture path is appended to AppApi.BASE_URL with no separator
                // added, and the request carries the app's current AuthToken as a header.
                String url = AppApi.BASE_URL + bean.getParentProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());

                Glide.with(mcontex)
                        .load(glideUrl)
                        .into(((NotificationHolder) holder).ivDriverImage);
            } else {
                // A null or empty picture path falls back to the bundled no_image drawable.
                Glide.with(mcontex)
                        .load(R.drawable.no_image)
                        .into(((NotificationHolder) holder).ivDriverImage);

            }
            // The full name is used only when both parts are non-empty. First "A" and last "B"
            // shows "A B"; first "A" with an empty last shows "A"; an empty first name clears the
            // text whatever the last name is.
            if (bean.getParentFirstName() != null && !bean.getParentFirstName().isEmpty()) {
                ((NotificationHolder) holder).txtStudentName.setText(bean.getParentFirstName());
                if (bean.getParentLastName() != null && !bean.getParentLastName().isEmpty()) {
                    ((NotificationHolder) holder).txtStudentName.setText(bean.getParentFirstName() + " " + bean.getParentLastName());

                }
            } else {
                ((NotificationHolder) holder).txtStudentName.setText("");
            }
            // The parent id goes into txtEmail only when it is non-empty.
            if (bean.getParentId() != null && !bean.getParentId().isEmpty()) {
                ((NotificationHolder) holder).txtEmail.setText(bean.getParentId());

            } else {
                ((NotificationHolder) holder).txtEmail.setText("");
            }
            ((NotificationHolder) holder).txtCall.setText(bean.getViewedTime());

        }

    }

    @Override
    public int getItemCount() {
        // Treats a null list as zero rows.
        return list == null ? 0 : list.size();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, so adding the same bean twice shows two rows.
     */
    public void addItem(List<GetClassNotificationByIdResponse.ResultBean.ReadReceiptsDetailsBean.ParentsBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Holds the row's views so they are looked up once per inflated row rather than on every bind.
     */
    class NotificationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_driver_image)
        CircularImageView ivDriverImage;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_call)
        TextView txtCall;
        View mView;

        NotificationHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
            this.mView = mView;
        }
    }


}
