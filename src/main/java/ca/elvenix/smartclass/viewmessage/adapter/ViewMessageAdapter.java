/*
 * Shows message entries in a RecyclerView with two kinds of row, month headers and message rows.
 * addItem sorts each incoming batch, appends it to beans and refreshes. getItemViewType reads each
 * bean's type to pick a layout, and onBindViewHolder fills the row from that bean. A message row
 * shows the student, date, grade and class, a counter, the message title and its attached files,
 * and collapses to one line behind a View More toggle. Expansion state is kept on the beans
 * themselves, and taps open a chat screen for the message or a web view of the first file.
 */
package ca.elvenix.smartclass.viewmessage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.chat.ChatActivity;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.TeacherCommunicationModel;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.web.WebActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Headers and messages share the single beans list, so an adapter position is a direct index into
 * it.
 */
public class ViewMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * Also the bean type value that marks a header: getItemViewType compares getType() against
     * TYPE_HEADER.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    List<TeacherCommunicationModel.ResultBean> beans;
    private FilesAdapter filesAdapter;
    /**
     * A single list shared by every message row: each bind of a row with files clears and refills
     * it for that bean, and the collapsed branch reads its first entry for the file name.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    public ViewMessageAdapter(Context context) {

        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Any bean type other than 1 is drawn as a message row.
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_VIEW) {
            return new ViewMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.row_view_respond, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TeacherCommunicationModel.ResultBean bean = beans.get(position);

        if (holder instanceof ViewMessageViewHolder) {


            ViewMessageViewHolder viewholder = (ViewMessageViewHolder) holder;


            // A counter of 0 hides the view; any other value is shown as its number.
            viewholder.counter.setVisibility(bean.getCounter() == 0 ? View.GONE : View.VISIBLE);
            viewholder.counter.setText(String.valueOf(bean.getCounter()));

            if (bean.getStudentProfilePic() != null && !bean.getStudentProfilePic().isEmpty()) {
                // The picture path is relative to AppApi.BASE_URL, and the image request carries
                // the app's AuthToken header, attached through LazyHeaders.
                String userProfile = AppApi.BASE_URL + bean.getStudentProfilePic();
                GlideUrl glideUrl = new GlideUrl(userProfile,
                        new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                                .build());

                Glide.with(context).load(glideUrl).into(viewholder.ivStudentImg);
            } else {
                // Rows without a picture load the placeholder, so a recycled holder does not keep
                // the previous student's image.
                Glide.with(context).load(R.drawable.no_image).into(viewholder.ivStudentImg);
            }

            // The last name is shown only with a first name; if the first name is empty the title
            // is left blank.
            viewholder.txtTitle.setText("");
            if (bean.getStudentFirstName() != null && !bean.getStudentFirstName().isEmpty()) {
                viewholder.txtTitle.setText(bean.getStudentFirstName());

                if (bean.getStudentLastName() != null && !bean.getStudentLastName().isEmpty()) {
                    viewholder.txtTitle.setText(bean.getStudentFirstName() + " " + bean.getStudentLastName());
                }
            }

            if (bean.getCreatedDate() != null && !bean.getCreatedDate().isEmpty()) {
                // Reformats the yyyy-MM-dd'T'HH:mm:ss timestamp into day, short month and year
                // through DateFunction.
                String date = DateFunction.ConvertDate(bean.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy");
                viewholder.txtDate.setText(date);
            }
            // For grade id 5 and class id 3, this gives the localized Grade label, " 5 - ", the
            // Class label, then " 3".
            viewholder.txtGrade.setText(context.getString(R.string.Grade) + " " + bean.getGradeId() + " - " + context.getString(R.string.Class) + " " + bean.getClassId());
            viewholder.txtMsg.setText(bean.getTitle());


            viewholder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole bean goes in the "object" extra, so its type must be Serializable
                    // or Parcelable. The cast on the next line needs context to be a HomeActivity;
                    // otherwise the click throws ClassCastException.
                    context.startActivity(new Intent(context, ChatActivity.class).putExtra("object", bean));
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });

            if (bean.getFiles()!=null && bean.getFiles().size()>0) {

                // A new layout manager and FilesAdapter are made on every bind of a row with
                // files. Nested scrolling is off so the inner list moves with the outer one.
                viewholder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                viewholder.recyclerView.setNestedScrollingEnabled(false);
                filesAdapter = new FilesAdapter(context,true);
                viewholder.recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                    for (FilesBean file : bean.getFiles()) {
                        // Paths without a "/" are dropped. For "uploads/hw/a.pdf", lastIndexOf
                        // gives 10, so the new FilesBean gets "a.pdf" together with the full path.
                        if (file.getFilePath() != null && !file.getFilePath().isEmpty() && file.getFilePath().contains("/")) {
                            selectedFiles.add(new FilesBean(file.getFilePath().substring(file.getFilePath().lastIndexOf("/") + 1), file.getFilePath()));
                        }
                    }
                }
                filesAdapter.addItem(selectedFiles);
            }else {
                // With no files the inner adapter is removed. View More can still appear later
                // through the expanded state or the line-count check below.
                viewholder.txtViewMore.setVisibility(View.GONE);
                viewholder.recyclerView.setAdapter(null);
            }

            // The limit is reset first because a recycled holder may still be limited to one line
            // from an earlier bind.
            viewholder.txtMsg.setMaxLines(Integer.MAX_VALUE);
            // An expanded row shows the full message and the whole file list, and hides the
            // single-file label.
            if (bean.isExpanded()) {
                viewholder.txtViewMore.setVisibility(View.VISIBLE);
                viewholder.txtViewMore.setText("View Less");
                viewholder.txtMsg.setMaxLines(Integer.MAX_VALUE);
                viewholder.recyclerView.setVisibility(View.VISIBLE);
                viewholder.txtFileName.setVisibility(View.GONE);
            } else {

                if (bean.getFiles() != null && bean.getFiles().size() > 1) {

                    // The listener runs before the next draw, once the line count is known. It
                    // removes itself so it fires once, and returning false cancels that frame so
                    // the text is drawn again with the new limit.
                    viewholder.txtMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            viewholder.txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (viewholder.txtMsg.getLineCount() > 1) {
                                viewholder.txtMsg.setMaxLines(1);
                            }
                            return false;
                        }
                    });

                    // With two or more files, View More is shown whatever the message length,
                    // because only the first file is listed while the row is collapsed.
                    viewholder.txtViewMore.setVisibility(View.VISIBLE);
                    viewholder.recyclerView.setVisibility(View.GONE);
                    viewholder.txtFileName.setVisibility(View.VISIBLE);
                    viewholder.txtFileName.setText("");
                    // The check reads the name of the bean's first file, while the text itself
                    // comes from the first entry kept in selectedFiles.
                    if (bean.getFiles().get(0).getFileName()!=null && !bean.getFiles().get(0).getFileName().isEmpty() && !selectedFiles.isEmpty()) {
                        // Reads the first kept path from selectedFiles; skipped if every path was
                        // dropped for lacking a "/".
                        viewholder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    }
                } else if (bean.getFiles() != null && bean.getFiles().size() > 0) {

                    // A single file is shown by name only, so View More depends just on whether
                    // the message needs more than one line.
                    viewholder.txtViewMore.setVisibility(View.GONE);
                    viewholder.recyclerView.setVisibility(View.GONE);
                    viewholder.txtFileName.setVisibility(View.VISIBLE);
                    // Same dependency as above: the name is blank when no path contained a "/".
                    viewholder.txtFileName.setText(selectedFiles.isEmpty() ? "" : selectedFiles.get(0).getFileName());
                    viewholder.txtMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            viewholder.txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (viewholder.txtMsg.getLineCount() > 1) {
                                viewholder.txtViewMore.setVisibility(View.VISIBLE);
                                viewholder.txtMsg.setMaxLines(1);
                            } else {
                                viewholder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                } else {
                    // Without files the row shows only the message, and View More appears only if
                    // the message wraps past one line.
                    viewholder.txtViewMore.setVisibility(View.GONE);
                    viewholder.recyclerView.setVisibility(View.GONE);
                    viewholder.txtFileName.setVisibility(View.GONE);
                    viewholder.txtMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            viewholder.txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (viewholder.txtMsg.getLineCount() > 1) {
                                viewholder.txtViewMore.setVisibility(View.VISIBLE);
                                viewholder.txtMsg.setMaxLines(1);
                            } else {
                                viewholder.txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }

                // The label is set here for all three collapsed cases; its visibility is settled
                // per case above or in the pre-draw listeners.
                viewholder.txtViewMore.setText("View More");
            }

            viewholder.txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                        // Opens the first file in WebActivity using its full relative path joined
                        // to BASE_URL, not the trimmed name.
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + bean.getFiles().get(0).getFilePath()));
                                              }
                }
            });

            viewholder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag lives on the bean, so it survives recycling. getAdapterPosition is
                    // read at click time because the row may have moved since it was bound. If it
                    // returns NO_POSITION (-1), no index matches, and every row, this one
                    // included, is collapsed.
                    bean.setExpanded(!bean.isExpanded());
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }
    }

    /**
     * The batch is sorted in place, so the caller's list is reordered too, and is then appended
     * after the beans already held, which are not sorted again.
     */
    public void addItem(List<TeacherCommunicationModel.ResultBean> beans) {

        // Sorts the incoming batch newest first by comparing ISO timestamp strings; entries with a
        // missing date go last.
        Collections.sort(beans, new Comparator<TeacherCommunicationModel.ResultBean>() {
            @Override
            public int compare(TeacherCommunicationModel.ResultBean resultBean, TeacherCommunicationModel.ResultBean t1) {

                if (t1.getCreatedDate() != null && resultBean.getCreatedDate() != null)
                    return t1.getCreatedDate().compareToIgnoreCase(resultBean.getCreatedDate());

                // With resultBean missing a date and t1 holding one, 1 - 0 = 1 puts resultBean
                // after t1. When both are missing the result is 0, and the stable sort keeps their
                // order.
                return (resultBean.getCreatedDate() == null ? 1 : 0) - (t1.getCreatedDate() == null ? 1 : 0);
            }
        });

        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


    private void makeOtherCollapsed(int keepPosition) {
        // Index keepPosition is skipped so the row just toggled keeps its new state.
        for (int index = 0; index < beans.size(); index++) {
            if (index != keepPosition) {
                beans.get(index).setExpanded(false);
            }
        }
        // Every row is rebound, so after any toggle at most one row stays expanded.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * Holder for a message row. Its fields are filled by ButterKnife.bind in the constructor and
     * read throughout onBindViewHolder.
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
        /**
         * The whole row view, used as the tap target that opens the chat.
         */
        View mView;

        public ViewMessageViewHolder(View itemView) {
            super(itemView);

            // Binding has to happen here, before the adapter fills in data. A missing or mistyped
            // view in row_view_respond throws at this point.
            ButterKnife.bind(this, itemView);
            this.mView = itemView;
        }
    }


    /**
     * Holder for a month header row inflated from raw_header; only txtMonth is set, from the
     * bean's month.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
