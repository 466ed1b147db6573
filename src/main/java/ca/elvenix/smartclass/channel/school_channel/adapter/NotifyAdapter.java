/*
 * Shows school channel notifications in a RecyclerView as a mix of month header rows and
 * notification rows, chosen per item by its type value. addItem replaces the adapter's own list,
 * and each bind fills a row with the sender's avatar, name, email, date, messages and attached
 * files. A row starts collapsed to one message line and at most one file name, and its View More /
 * View Less toggle expands it while collapsing every other item. Tapping a notification row opens
 * SchoolChannelDetailsActivity with that item as an extra.
 */
package ca.elvenix.smartclass.channel.school_channel.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.channel.details.SchoolChannelDetailsActivity;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class NotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. TYPE_HEADER is also the item type value that marks a bean as a month
     * header.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    Context mcontex;
    ArrayList<String> allIds;
    private Timer timer;
    List<EventNotificationBean> list;
    private FilesAdapter filesAdapter;

    private List<FilesBean> selectedFiles = new ArrayList<>();


    /**
     * Intent extra key under which a tapped notification bean is passed to the details screen.
     */
    public static final String OBJECT="object";

    public NotifyAdapter(Context context) {
        this.mcontex = context;
        list = new ArrayList<>();
    }

    /**
     * An item whose type equals 1 becomes a header row, and any other value becomes a notification
     * row. For example, types 1, 0 and 5 give header, view and view.
     */
    @Override
    public int getItemViewType(int position) {

        if (list.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        } else {
            return TYPE_VIEW;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_VIEW) {
            return new NotificationHolder(LayoutInflater.from(mcontex).inflate(R.layout.raw_school_channel, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(mcontex).inflate(R.layout.raw_header, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and notifications share one list, so the same bean supplies either a month label
        // or a full notification.
        final EventNotificationBean bean = list.get(position);
        if (holder instanceof NotificationHolder) {
            final NotificationHolder notificationHolder = (NotificationHolder) holder;

            Uri uri=Uri.parse(AppApi.BASE_URL + bean.getStaffProfilePic());
            notificationHolder.myImageView.setImageURI(uri);

            // A null or empty picture path shows the no_image drawable. Otherwise Glide loads the
            // image from the API base URL and sends the app's AuthToken as a request header.
            if (bean.getStaffProfilePic() != null && !bean.getStaffProfilePic().isEmpty() ) {
                String imagUrl = AppApi.BASE_URL + bean.getStaffProfilePic();

                GlideUrl glideUrl = new GlideUrl(imagUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());

                Glide.with(mcontex)
                        .load(glideUrl)
                        .into(notificationHolder.myImageView);

            }
            else
            {
                Glide.with(mcontex).load(R.drawable.no_image).into(notificationHolder.myImageView);
            }




            notificationHolder.txtName.setText(bean.getStaffFirstName());
            notificationHolder.txtEmail.setText(bean.getStaffEmailId());
            notificationHolder.txtLongMsg.setText(bean.getEventNotificationLongMessage());
            if(bean.getEventNotificationStartDate()!=null) {
                // Start dates are expected as yyyy-MM-dd and shown as dd MMM yyyy, e.g. 2020-03-05
                // becomes 05 Mar 2020. A null date clears the text.
                notificationHolder.txtDate.setText(DateFunction.ConvertDate(bean.getEventNotificationStartDate(),"yyyy-MM-dd","dd MMM yyyy"));
            } else {
                notificationHolder.txtDate.setText("");
            }

            notificationHolder.txtSortMsg.setText(bean.getEventNotificationShortMessage());


            notificationHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires mcontex to be a HomeActivity, since it is used to set the
                    // enter and leave transition after starting the details screen.
                    mcontex.startActivity(new Intent(mcontex, SchoolChannelDetailsActivity.class).putExtra(OBJECT, bean));
                    ((HomeActivity) mcontex).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });


            // For a notification with files, the nested list gets a new FilesAdapter filled with a
            // copy of this bean's files. selectedFiles is shared by all rows but is refilled here,
            // so its first entry read below belongs to the bean being bound.
            if (bean.getFiles()!= null && bean.getFiles().size() > 0) {

                notificationHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mcontex));
                filesAdapter = new FilesAdapter(mcontex,true);
                notificationHolder.recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (bean.getFiles() != null && bean.getFiles().size() > 0)
                    selectedFiles.addAll(bean.getFiles());

                filesAdapter.addItem(selectedFiles);

            } else {
                notificationHolder.txtViewMore.setVisibility(View.GONE);
            }


            // Holders are recycled and an earlier bind may have cut the message to one line, so
            // the full height is restored before it is measured again.
            notificationHolder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);

            // Expanded: full message, the whole file list if there are files, and no single file
            // name.
            if (bean.isExpanded()) {
                notificationHolder.txtViewMore.setVisibility(View.VISIBLE);
                notificationHolder.txtViewMore.setText("View Less");
                notificationHolder.txtLongMsg.setMaxLines(Integer.MAX_VALUE);
                notificationHolder.recyclerView.setVisibility(bean.getFiles() != null && bean.getFiles().size() > 0 ? View.VISIBLE : View.GONE);
                notificationHolder.txtFileName.setVisibility(View.GONE);

            } else {

                // Collapsed with more than one file: only the first file name shows and View More
                // is always offered. With 3 files, for example, the list stays hidden and the
                // first name is shown.
                if (bean.getFiles() != null && bean.getFiles().size() > 1) {
                    notificationHolder.txtViewMore.setVisibility(View.VISIBLE);
                    notificationHolder.recyclerView.setVisibility(View.GONE);
                    notificationHolder.txtFileName.setVisibility(View.VISIBLE);
                    notificationHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                }
                else if (bean.getFiles() != null && bean.getFiles().size() > 0)
                {
                    notificationHolder.txtViewMore.setVisibility(View.GONE);
                    notificationHolder.recyclerView.setVisibility(View.GONE);
                    notificationHolder.txtFileName.setVisibility(View.VISIBLE);
                    notificationHolder.txtFileName.setText(selectedFiles.get(0).getFileName());

                    // The line count exists only after layout, so it is read just before drawing.
                    // The listener removes itself so it runs once, and returning false skips this
                    // frame so the row is redrawn after any change. A message that wraps to 3
                    // lines shows View More and is cut to 1 line; a 1-line message hides the
                    // toggle.
                    notificationHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            notificationHolder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);

                            int lines = notificationHolder.txtLongMsg.getLineCount();

                            Log.e("TreeObserver", "onBind: " + lines);
                            if (lines > 1) {
                                notificationHolder.txtViewMore.setVisibility(View.VISIBLE);
                                notificationHolder.txtLongMsg.setMaxLines(1);
                            } else {
                                notificationHolder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });


                }
                else {

                    // Collapsed with no files: the file views are hidden and the toggle depends
                    // only on whether the message wraps.
                    notificationHolder.txtViewMore.setVisibility(View.GONE);
                    notificationHolder.recyclerView.setVisibility(View.GONE);
                    notificationHolder.txtFileName.setVisibility(View.GONE);
                    notificationHolder.txtLongMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            notificationHolder.txtLongMsg.getViewTreeObserver().removeOnPreDrawListener(this);

                            int lines = notificationHolder.txtLongMsg.getLineCount();

                            Log.e("TreeObserver", "onBind: " + lines);
                            if (lines > 1) {
                                notificationHolder.txtViewMore.setVisibility(View.VISIBLE);
                                notificationHolder.txtLongMsg.setMaxLines(1);
                            } else {
                                notificationHolder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }
                // Every collapsed row gets the View More label, whether or not the toggle is
                // visible.
                notificationHolder.txtViewMore.setText("View More");
            }
            notificationHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips this item, collapses all others, then rebinds everything, so each
                    // click leaves at most one item expanded. If the holder has no adapter
                    // position (-1), no index matches and every item is collapsed, this one
                    // included.
                    bean.setExpanded(!bean.isExpanded());
                    makeOtherCollapsed(holder.getAdapterPosition());


                }
            });

        } else if (holder instanceof HeaderViewHolder) {

            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }

    }

    /**
     * Sets every item except the one at pos to collapsed, then refreshes all rows so each re-runs
     * the expanded or collapsed layout.
     */
    private void makeOtherCollapsed(int pos) {
        for (int i = 0; i < list.size(); i++) {
            if (i != pos) list.get(i).setExpanded(false);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Returns 0 when list is null.
        return list == null ? 0 : list.size();
    }


    /**
     * Copies the given items into the adapter's own list, replacing what was there before.
     */
    public void addItem(List<EventNotificationBean> list) {

        this.list.clear();
        this.list.addAll(list);

        notifyDataSetChanged();
    }

    public void clear() {

        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The id is just the position, so it changes whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    class NotificationHolder extends RecyclerView.ViewHolder {

        /**
         * Root view of the row, used to take taps on the whole notification.
         */
        View mView;
        @BindView(R.id.my_image_view)
        CircularImageView myImageView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_msg)
        TextView txtLongMsg;
        @BindView(R.id.txt_sort_msg)
        TextView txtSortMsg;
        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_view_more)
        TextView txtViewMore;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        @BindView(R.id.txt_file_name)
        TextView txtFileName;

        NotificationHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row view. A missing or mistyped view throws
            // here.
            ButterKnife.bind(this, view);
            mView = view;

        }


    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills txtMonth from the header row view.
            ButterKnife.bind(this, itemView);

        }
    }


}
