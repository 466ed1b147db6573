/*
 * Feeds a RecyclerView with homework result beans mixed with month header rows, and picks a header
 * layout or a homework layout from each bean's type. addItem replaces the list, sorted so the
 * newest assigned date comes first; filter then narrows the current list to SECTION or GROUP items
 * and keeps the month headers in front of them. onBindViewHolder fills each homework row with its
 * type label, dates, grade line and title. It sends row and edit clicks to the HomeWorkFragment
 * and GROUP name clicks to an optional OnShowStudentListListener. The expanded or collapsed state
 * is kept on the beans, and expanding one row collapses all the others.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Listeners.OnShowStudentListListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.HomeWorkFragment;
import ca.elvenix.smartclass.server.PreviousHomeWorkModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PreviousHomeWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A bean whose getType() equals TYPE_HEADER (1) is shown as a month header; any other type
     * value is shown as a homework row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    PreviousHomeWorkModel.ResultBean bean;
    /**
     * Optional; while it is null, clicks on a GROUP row's name do nothing.
     */
    OnShowStudentListListener onShowStudentListListener;
    private Context context;
    /**
     * addItem refills this list in place, but filter replaces it with a newly built list.
     */
    private List<PreviousHomeWorkModel.ResultBean> beans;
    private HomeWorkFragment homeWorkFragment;

    public PreviousHomeWorkAdapter(Context context, HomeWorkFragment homeWorkFragment) {
        this.context = context;
        this.homeWorkFragment = homeWorkFragment;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {

        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == TYPE_VIEW) {
            return new PreviousHomeWorkViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.row_previous_homework, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        // getItemViewType only returns 0 or 1, so this null return is never reached from the
        // adapter's own types.
        return null;
    }

    /**
     * @param keepSection true: keep section homework, false: keep group homework
     */
    public void filter(boolean keepSection) {
        // Works on the list the adapter holds now, not on the list last passed to addItem. After
        // filter(true), a call to filter(false) finds no GROUP items and leaves the list empty
        // until addItem is called again.
        List<PreviousHomeWorkModel.ResultBean> sectionHomework = new ArrayList<>();
        List<PreviousHomeWorkModel.ResultBean> groupHomework = new ArrayList<>();
        sectionHomework.clear();
        groupHomework.clear();


        // Holds the latest header seen, so each item is placed under the nearest header before it
        // in list order.
        PreviousHomeWorkModel.ResultBean header = null;
        for (PreviousHomeWorkModel.ResultBean item : beans) {
            // A month header row goes into each list that keeps an item of its month; other items
            // with no homework type end up in neither list, so filtering drops them.
            if (item.getType() == TYPE_HEADER) {
                header = item;
            } else if (item.getHomeWorkType() == null || item.getHomeWorkType().isEmpty()) {

            } else if (item.getHomeWorkType().equalsIgnoreCase("SECTION")) {//section
                // The contains check keeps a single copy of a header when several items of its
                // month follow it; a header with no kept items is never added.
                if (header != null && !sectionHomework.contains(header)) sectionHomework.add(header);
                sectionHomework.add(item);

            } else if (item.getHomeWorkType().equalsIgnoreCase("GROUP")) {
                if (header != null && !groupHomework.contains(header)) groupHomework.add(header);
                groupHomework.add(item);

            }
        }

        // Empties the adapter's previous list before it is swapped for the kept one; the kept
        // lists hold their own references, so their items survive the clear.
        beans.clear();
        if (keepSection) {
            beans = sectionHomework;
        } else {
            beans = groupHomework;
        }

        notifyDataSetChanged();


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        // Header and homework beans share one list, so pos indexes both kinds of row.
        final PreviousHomeWorkModel.ResultBean bean = beans.get(pos);

        if (holder instanceof PreviousHomeWorkViewHolder) {
            // Only GROUP rows get a click listener on txtName. SECTION rows clear any listener left
            // by an earlier GROUP bind.
            if (bean.getHomeWorkType().equalsIgnoreCase("SECTION")) {

                ((PreviousHomeWorkViewHolder) holder).txtName.setText("Class");
                ((PreviousHomeWorkViewHolder) holder).txtName.setOnClickListener(null);
                ((PreviousHomeWorkViewHolder) holder).txtName.setClickable(false);

                ((PreviousHomeWorkViewHolder) holder).txtName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (bean.getHomeWorkType().equalsIgnoreCase("GROUP")) {
                ((PreviousHomeWorkViewHolder) holder).txtName.setText("Group");

                ((PreviousHomeWorkViewHolder) holder).txtName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_blue_24dp, 0, 0, 0);
                ((PreviousHomeWorkViewHolder) holder).txtName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShowStudentListListener != null) {
                            // The position is read when the click happens, so it matches the row's
                            // place at that moment; the listener gets the whole current list
                            // together with this row's bean.
                            onShowStudentListListener.showStudentListDialog(holder.getAdapterPosition(), beans, bean);
                        }

                    }
                });


            }

            ((PreviousHomeWorkViewHolder) holder).txtMsg.setMaxLines(Integer.MAX_VALUE);
            // Expanded rows show the full message with a View Less toggle. Collapsed rows wait
            // until layout has measured the message: more than one line caps it to one line and
            // shows View More, and one line or fewer hides the toggle.
            if (bean.isExpanded()) {
                ((PreviousHomeWorkViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                ((PreviousHomeWorkViewHolder) holder).txtViewMore.setText("View Less");
                ((PreviousHomeWorkViewHolder) holder).txtMsg.setMaxLines(Integer.MAX_VALUE);

            } else {
                ((PreviousHomeWorkViewHolder) holder).txtViewMore.setVisibility(View.GONE);

                ((PreviousHomeWorkViewHolder) holder).txtMsg.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                ((PreviousHomeWorkViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                // getLineCount is only reliable after layout. That is why it is
                                // read in a pre-draw callback, which removes itself so it runs
                                // once per bind.
                                int lineCount = ((PreviousHomeWorkViewHolder) holder).txtMsg.getLineCount();
                                Log.e("TreeObserver", "onBind: " + lineCount);

                                if (lineCount > 1) {
                                    ((PreviousHomeWorkViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                    ((PreviousHomeWorkViewHolder) holder).txtMsg.setMaxLines(1);
                                } else {
                                    ((PreviousHomeWorkViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                                }
                                // Returning false cancels this frame's draw, so the row is drawn
                                // again with the new max lines and toggle visibility.
                                return false;
                            }
                        }
                );

                ((PreviousHomeWorkViewHolder) holder).txtViewMore.setText("View More");

            }


            // Empty or null assigned dates leave whatever text a recycled holder already shows; an
            // empty or null due date clears it.
            if (bean.getHwAssignedDate() != null && !bean.getHwAssignedDate().isEmpty()) {
                // Turns a year-month-day string into day, short month name and year for display.
                String date = DateFunction.ConvertDate(bean.getHwAssignedDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((PreviousHomeWorkViewHolder) holder).txtDate.setText(date);
            }
            if (bean.getHwSubmitDate() != null && !bean.getHwSubmitDate().isEmpty()) {
                String date = DateFunction.ConvertDate(bean.getHwSubmitDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((PreviousHomeWorkViewHolder) holder).txt_due_date.setText(date);
            } else {
                ((PreviousHomeWorkViewHolder) holder).txt_due_date.setText("");
            }

            // Grade, section and course are each shown when present, joined with dashes.
            StringBuilder gradeText = new StringBuilder();
            // Example: grade 5 and course Math with no section give the Grade string + " 5 - " +
            // the Subject string + " Math"; with no parts at all the text is empty.
            if (bean.getClassSchedule().getGradeId() != null && !bean.getClassSchedule().getGradeId().isEmpty()) {
                gradeText.append(context.getString(R.string.Grade)).append(" ").append(bean.getClassSchedule().getGradeId());
            }
            if (bean.getClassSchedule().getSectionId() != null && !bean.getClassSchedule().getSectionId().isEmpty()) {
                if (gradeText.length() > 0) gradeText.append(" - ");
                gradeText.append(context.getString(R.string.Class)).append(" ").append(bean.getClassSchedule().getSectionId());
            }
            if (bean.getClassSchedule().getCourseName() != null && !bean.getClassSchedule().getCourseName().isEmpty()) {
                if (gradeText.length() > 0) gradeText.append(" - ");
                gradeText.append(context.getString(R.string.Subject)).append(" ").append(bean.getClassSchedule().getCourseName());
            }
            ((PreviousHomeWorkViewHolder) holder).txtGrade.setText(gradeText.toString());
            // The title is shown only when the bean has an assignment object; otherwise the text
            // is cleared so a recycled row does not keep an old title.
            if (bean.getHwAssignment() != null) {

                ((PreviousHomeWorkViewHolder) holder).txtMsg.setText(bean.getTitle());

            } else {
                ((PreviousHomeWorkViewHolder) holder).txtMsg.setText("");
            }
            // The edit icon appears only when the schedule's staff id matches the current
            // teacher's staff id, ignoring case.
            if (bean.getClassSchedule().getStaffId().equalsIgnoreCase(SmartClassApp.getInstance().getTeacher().getStaffId()))


                ((PreviousHomeWorkViewHolder) holder).edit.setVisibility(View.VISIBLE);

            else
                ((PreviousHomeWorkViewHolder) holder).edit.setVisibility(View.GONE);

            ((PreviousHomeWorkViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean captured at bind time is passed, so the details match what this row
                    // showed.
                    homeWorkFragment.homeworkDetails(bean);
                }
            });

            ((PreviousHomeWorkViewHolder) holder).txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is toggled on the bean so it survives a rebind. Collapsing sets
                    // two lines here, but the refresh that makeOtherCollapsed triggers sends the
                    // row through the collapsed branch again, which resets max lines, measures,
                    // and caps the message to one line.
                    bean.setExpanded(!bean.isExpanded());

                    if (bean.isExpanded()) {
                        ((PreviousHomeWorkViewHolder) holder).txtMsg.setMaxLines(Integer.MAX_VALUE);
                        ((PreviousHomeWorkViewHolder) holder).txtViewMore.setText("View Less");
                    } else {
                        ((PreviousHomeWorkViewHolder) holder).txtMsg.setMaxLines(2);
                        ((PreviousHomeWorkViewHolder) holder).txtViewMore.setText("View More");

                    }
                    // Collapses every other bean and rebinds all rows, so after a toggle at most
                    // one row is expanded.
                    makeOtherCollapsed(holder.getAdapterPosition());


                }
            });

            ((PreviousHomeWorkViewHolder) holder).edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeWorkFragment.editHomework(bean);

                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            // A null month leaves the text that a recycled header holder already shows.
            if (bean.getMonth() != null)
                ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }

    }

    /**
     * Sets expanded to false on every bean except the one at adapterPosition. A position of -1,
     * which RecyclerView reports for an unbound holder, matches no index, so every bean is
     * collapsed. The whole list is then rebound.
     */
    private void makeOtherCollapsed(int adapterPosition) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != adapterPosition)
                beans.get(i).setExpanded(false);
        }
        notifyDataSetChanged();

    }

    private void showStudentDialog(int adapterPosition) {
        // Builds a cancelable dialog without a title bar and fills it with the student names of
        // the bean at adapterPosition.
        Dialog d = new Dialog(context, R.style.datepickerCustom);
        d.setCancelable(true);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.search_option);

        List<String> studentList = beans.get(adapterPosition).getStudentList();
        // A null or empty student list shows the no-data text instead of a list.
        if (studentList != null && studentList.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, studentList);
            ListView listView = d.findViewById(R.id.lv_Filter);
            listView.setAdapter(adapter);

        } else {
            TextView textView = d.findViewById(R.id.txt_NoData);
            textView.setVisibility(View.VISIBLE);
        }
        d.show();

    }

    /**
     * Clears the current list, sorts the caller's list in place so the newest assigned date comes
     * first, then copies its items into this adapter's list and refreshes all rows.
     */
    public void addItem(List<PreviousHomeWorkModel.ResultBean> beans) {
        this.beans.clear();
        try {
            Collections.sort(beans, new Comparator<PreviousHomeWorkModel.ResultBean>() {
                @Override
                public int compare(PreviousHomeWorkModel.ResultBean resultBean1, PreviousHomeWorkModel.ResultBean resultBean2) {
                    // A new formatter is made for each comparison. It expects dates with a T and
                    // seconds; a string that does not parse falls back to plain string order.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    // Null dates are filled in for the comparison only; the beans keep their
                    // values. The fill value depends on argument order, which can make
                    // comparisons disagree.
                    String assigned1 = resultBean1.getHwAssignedDate();
                    String assigned2 = resultBean2.getHwAssignedDate();
                    if (assigned1 == null)
                        assigned1 = "2018-01-01T12:12:12";

                    if (assigned2 == null)
                        assigned2 = "2018-01-01T12:12:13";

                    if (assigned1 != null && assigned2 != null) {

                        try {
                            Date date1 = sdf.parse(assigned1);
                            Date date2 = sdf.parse(assigned2);
                            // The arguments are swapped, so a later date sorts before an earlier
                            // one.
                            return (date2.compareTo(date1));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The same descending order, applied to the raw strings when parsing
                        // fails.
                        return (assigned2.compareTo(assigned1));


                    }
                    return 0;

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setOnShowStudentListListener(OnShowStudentListListener onShowStudentListListener) {
        this.onShowStudentListListener = onShowStudentListListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (beans == null) ? 0 : beans.size();
    }

    @Override
    public long getItemId(int index) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return index;
    }

    /**
     * Holder for a month header row; ButterKnife fills txtMonth from the inflated view.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a homework row; ButterKnife fills the annotated fields from the row view when the
     * holder is constructed.
     */
    class PreviousHomeWorkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_due_date)

        TextView txt_due_date;
        @BindView(R.id.txt_grade)
        TextView txtGrade;
        @BindView(R.id.txt_msg)
        TextView txtMsg;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.edit)
        ImageView edit;
        /**
         * The row's root view, used as the click target that opens the homework details.
         */
        View mView;

        public PreviousHomeWorkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mView = itemView;
        }
    }


}
