/*
 * Shows incidents as a RecyclerView list that mixes month header rows with incident cards,
 * choosing the row kind from each bean's type. A card shows the first student's photo, grade and
 * name, plus the title, date, details and attachments. Each card with attachments gets its own
 * NewFilesAdapter, tracked in filesAdapters so that file-status broadcasts reach all of them. The
 * receiver is registered when this adapter attaches to a RecyclerView and removed when it
 * detaches. At most one card stays expanded: View More toggles one card, collapses the rest and
 * rebinds every row. Collapsed cards cut their details to one line once layout has measured them.
 */
package ca.elvenix.smartclass.incidents.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.adapter.NewFilesAdapter;
import ca.elvenix.smartclass.incidents.IncidentBean;
import ca.elvenix.smartclass.incidents.IncidentDetailsActivity;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.Utilities.handlers.ListReceiverHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IncidentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<IncidentBean> beans;

    /**
     * Any bean type other than TYPE_HEADER is shown as a card.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * A scratch list shared across binds; the collapsed branches read the first file from it, and
     * it is filled earlier in the same bind whenever attachments exist.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Holds the adapter created by the most recent card bind.
     */
    private NewFilesAdapter filesAdapter;
    /**
     * Tracks the nested adapters currently attached to card holders, so broadcasts reach every
     * one; an entry is removed when its holder is rebound.
     */
    private final List<NewFilesAdapter> filesAdapters = new ArrayList<>();


    /**
     * Receives file-status broadcasts and passes them to the files adapter of every bound card.
     * Broadcasts missing a file or an extension are ignored.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                File file = (File) intent.getSerializableExtra("FILE");
                // The download link is only logged and passed on, and it is not checked for null.
                String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extension = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + downloadLink);
                // Without a file or an extension the broadcast is dropped, and no nested adapter
                // sees it.
                if (file != null && extension != null) {
                    for (NewFilesAdapter adapter : filesAdapters) {
                        adapter.updateFileStatus(downloadLink, file, extension);
                    }
                }

            }
        }
    };

    // Registered only while this adapter's list is in a window.
    private final ListReceiverHandler fileStatus = new ListReceiverHandler(mFileReceiver, "file_status_receiver");

    public IncidentHistoryAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The receiver lifetime follows the attachment to a RecyclerView, not the Activity.
        fileStatus.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detaching unregisters the receiver, so broadcasts sent while detached are not seen.
        fileStatus.detach(recyclerView);
    }


    @Override
    public int getItemViewType(int position) {
        // getItemViewType only ever returns TYPE_HEADER or TYPE_VIEW, so the null fallback in
        // onCreateViewHolder is never reached.
        IncidentBean bean = beans.get(position);
        if (bean.getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;

    }

    @Override
    public long getItemId(int position) {
        // This defers to the base implementation, which returns NO_ID, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIEW) {
            return new ViewMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.row_incidents, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }


        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        final IncidentBean bean = beans.get(position);
        if (holder instanceof ViewMessageViewHolder) {
            // Only the first student is shown; with no students the photo, grade and name keep
            // whatever a recycled holder showed before.
            if (bean.getStudents() != null && bean.getStudents().size() > 0) {
                if (bean.getStudents().get(0).getProfilePic() != null && !bean.getStudents().get(0).getProfilePic().isEmpty()) {

                    String imageUrl = AppApi.BASE_URL + bean.getStudents().get(0).getProfilePic();

                    // The image request carries the app's AuthToken header, because the photo
                    // comes from the same server as the API.
                    GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("AuthToken", SmartClassApp.getInstance().AuthToken()).build());

                    Glide.with(context).load(glideUrl).into(((ViewMessageViewHolder) holder).ivStudentImg);
                } else {
                    Glide.with(context).load(R.drawable.no_image).into(((ViewMessageViewHolder) holder).ivStudentImg);
                }
                // For example, gradeId 5 and classId B produce "Grade : 5 Section - B".
                String grade = "Grade : " + bean.getStudents().get(0).getGradeId() + " Section - " + bean.getStudents().get(0).getClassId();
                ((ViewMessageViewHolder) holder).txtGrade.setText(grade);
                ((ViewMessageViewHolder) holder).txt_studentname.setText(bean.getStudents().get(0).getFirstName());
            }

            if (bean.getTitle() != null) {
                ((ViewMessageViewHolder) holder).txtTitle.setText(bean.getTitle());
            }


            if (bean.getDateOfIncident() != null) {
                ((ViewMessageViewHolder) holder).txtDate.setText(bean.getDateOfIncident());
            }
            if (bean.getDateOfIncident() != null) {
                ((ViewMessageViewHolder) holder).txtMsg.setText(bean.getDetailsOfIncident());
            }
            ((ViewMessageViewHolder) holder).counter.setVisibility(View.GONE);

            // The nested list is rebuilt on every bind, because holders are recycled between
            // incidents.
            if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {
                ((ViewMessageViewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context));
                ((ViewMessageViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
                // Drops the adapter this recycled holder had from its previous incident, so
                // broadcasts stop reaching it; a fresh holder has a null adapter, and removing it
                // changes nothing.
                filesAdapters.remove(((ViewMessageViewHolder) holder).recyclerView.getAdapter());
                // A new nested adapter is made for every bind and registered for broadcasts before
                // it is shown.
                filesAdapter = new NewFilesAdapter(context, true);
                filesAdapters.add(filesAdapter);
                ((ViewMessageViewHolder) holder).recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {
                    selectedFiles.addAll(bean.getAttachments());
                }


                // A separate list is passed rather than the shared scratch list, which the next
                // bind clears.
                filesAdapter.addItem(new ArrayList<>(selectedFiles));
            } else {
                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                // Without attachments the old nested adapter is dropped from broadcasts and the
                // nested list is emptied.
                filesAdapters.remove(((ViewMessageViewHolder) holder).recyclerView.getAdapter());
                ((ViewMessageViewHolder) holder).recyclerView.setAdapter(null);
            }

            ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(Integer.MAX_VALUE);

            // An expanded card shows the full text and the whole file list, and hides the single
            // file-name line.
            if (bean.isExpanded()) {
                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                ((ViewMessageViewHolder) holder).txtViewMore.setText("View Less");
                ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(Integer.MAX_VALUE);
                ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.GONE);

            } else {
                // A collapsed card with two or more attachments always shows View More and only
                // the first file's name.
                if (bean.getAttachments() != null && bean.getAttachments().size() > 1) {
                    ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver()
                            .addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                            // The pre-draw listener runs once, after layout, when
                                            // the line count is known; it removes itself first so
                                            // later frames don't run it again.
                                            if (((ViewMessageViewHolder) holder).txtMsg.getLineCount() > 1) {
                                                ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(1);
                                            }
                                            // Returning false cancels this frame, so the text is
                                            // redrawn with the new line limit before it is first
                                            // seen.
                                            return false;
                                        }
                                    }
                            );
                    ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                    ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    ((ViewMessageViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {
                    ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    ((ViewMessageViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());

                    ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver()
                            .addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                            // With a single attachment, View More appears only
                                            // when the details wrap past one line.
                                            if (((ViewMessageViewHolder) holder).txtMsg.getLineCount() > 1) {
                                                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                                ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(1);
                                            } else {
                                                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                                            }
                                            return false;
                                        }
                                    }
                            );

                } else {
                    ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.GONE);

                    ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver()
                            .addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                            // With no attachments, View More likewise depends only
                                            // on whether the details span more than one line.
                                            if (((ViewMessageViewHolder) holder).txtMsg.getLineCount() > 1) {
                                                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                                ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(1);
                                            } else {
                                                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                                            }

                                            return false;
                                        }
                                    }
                            );
                }


                ((ViewMessageViewHolder) holder).txtViewMore.setText("View More");

            }

            ((ViewMessageViewHolder) holder).txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is toggled first, and then every other bean is collapsed; if the
                    // position is NO_POSITION (-1), no index matches, so this bean is collapsed
                    // too.
                    bean.setExpanded(!bean.isExpanded());
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });


            ((ViewMessageViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, IncidentDetailsActivity.class);
                    // The whole bean is passed as an extra for the details screen to read back.
                    intent.putExtra("object", bean);
                    context.startActivity(intent);
                }
            });


        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());

        }
    }

    public void addItem(List<IncidentBean> list) {
        // The caller's list is sorted in place, newest first, by comparing date strings while
        // ignoring case; a null date makes the comparator throw NullPointerException.
        Collections.sort(list, new Comparator<IncidentBean>() {
            @Override
            public int compare(IncidentBean first, IncidentBean second) {
                // String order matches time order only when the dates share a fixed-width format
                // with the year first.
                return second.getDateOfIncident().compareToIgnoreCase(first.getDateOfIncident());
            }
        });
        // New beans are appended after existing ones, and the combined list is not sorted again.
        beans.addAll(list);
        notifyDataSetChanged();
    }

    private void makeOtherCollapsed(int index) {
        // This loop runs in O(n) and is followed by a full rebind, so the toggled card's new state
        // is redrawn as well.
        for (int i = 0; i < beans.size(); i++) {
            if (i != index) {
                beans.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beans == null ? 0 : beans.size();
    }


    /**
     * The annotated fields are filled by the matching generated binding class when
     * ButterKnife.bind runs.
     */
    class ViewMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_StudentImg)
        CircularImageView ivStudentImg;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_grade)
        TextView txtGrade;
        @BindView(R.id.txt_msg)
        TextView txtMsg;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.counter)
        TextView counter;

        @BindView(R.id.txt_studentname)
        TextView txt_studentname;


        /**
         * The whole row view; a tap anywhere on it outside the View More text opens the details
         * screen.
         */
        View mView;


        public ViewMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;


        }
    }

    /**
     * Header View Holder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the month text of a header bean.
         */
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
