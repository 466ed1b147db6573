/*
 * Shows a list of assessments as table rows, each with its date, name, maximum marks, a check box
 * and an editable weightage, and writes the user's edits back into the shown AssessmentBean
 * objects. The adapter owns one list that addItems refills and clear empties. Row listeners change
 * beans in that list in place, so getItems, getAllItems and getCheckedItems see edits without any
 * save step. Check-box changes go through a listener set on each bind, while weightage text goes
 * through one TextWatcher made per holder that writes to the bean at the holder's current adapter
 * position.
 */
package ca.elvenix.smartclass.ReportCard.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.ReportCardFragment;
import ca.elvenix.smartclass.ReportCard.model.AssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.SchoolGrading;
import ca.elvenix.smartclass.Utilities.MinMaxFilter;

import java.util.ArrayList;
import java.util.List;

public class ReportCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ListPopupWindow listPopupWindow;
    SchoolGrading selectedGrading;
    private Context context;
    private ReportCardFragment reportCardFragment;
    private List<AssessmentBean> beans;
    private int gradingPosition;
    private int totalInstallmentsPercentage = 0;

    public ReportCardAdapter(Context context, ReportCardFragment fragment) {
        this.context = context;
        this.reportCardFragment = fragment;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_report_card_table, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // The bean is read before the holder type check and outside the try below, so a position
        // outside the list throws here.
        final AssessmentBean bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            try {

                ((StudentViewHolder) holder).txtdate.setText(bean.getDateOfAssessment());
                ((StudentViewHolder) holder).txtName.setText(bean.getAssessmentName());
                ((StudentViewHolder) holder).txtTotalMarks.setText(String.valueOf(bean.getMaxMarks()));
                ((StudentViewHolder) holder).etReportCardWeightage.setClickable(true);
                ((StudentViewHolder) holder).etReportCardWeightage.setFocusable(true);
                ((StudentViewHolder) holder).etReportCardWeightage.setEnabled(true);
                // The hint concatenates a double, so it reads "Max allowed is 100.0 %"; the filter
                // gets 1 as its lower bound and the same 100 as its upper bound.
                final double maxWeightage = 100D;

                ((StudentViewHolder) holder).etReportCardWeightage.setFilters(new InputFilter[]{new MinMaxFilter(1D, maxWeightage)});
                ((StudentViewHolder) holder).etReportCardWeightage.setHint("Max allowed is " + maxWeightage + " %");
                ((StudentViewHolder) holder).etReportCardWeightage.setText(String.valueOf(bean.getWeightage()));

                ((StudentViewHolder) holder).cbCheckName.setOnCheckedChangeListener(null);
                ((StudentViewHolder) holder).cbCheckName.setChecked(bean.isChecked());

                ((StudentViewHolder) holder).cbCheckName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (((StudentViewHolder) holder).cbCheckName.isChecked()) {
                            bean.setChecked(true);
                        } else {
                            bean.setChecked(false);
                        }
                    }
                });

                ((StudentViewHolder) holder).txtgrading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } catch (Exception e) {
            }

        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it alter the rows
     * without notifying the view.
     */
    public List<AssessmentBean> getAllItems() {
        return beans;
    }

    public void clear() {
        // With a null list, a fresh empty one is made and no refresh is sent.
        if (beans != null) {
            beans.clear();
            notifyDataSetChanged();
        } else {
            beans = new ArrayList<AssessmentBean>();
        }
    }

    /**
     * A null argument leaves the current rows in place. The list object itself is kept and
     * refilled, so references from getItems stay valid; passing that same list in would empty it
     * before the copy, leaving no rows.
     */
    public void addItems(List<AssessmentBean> assessmentBeans) {

        if (assessmentBeans != null) {
            beans.clear();
            beans.addAll(assessmentBeans);
            notifyDataSetChanged();
        }
    }

    public List<AssessmentBean> getItems() {
        return beans;
    }

    /**
     * Builds a new list of the checked beans in display order, but the beans themselves are
     * shared; for example, rows 0 and 2 checked yields those two objects.
     */
    public List<AssessmentBean> getCheckedItems() {

        List<AssessmentBean> assessmentBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {

            if (beans.get(i).isChecked()) {


                assessmentBeans.add(beans.get(i));
            }
        }


        return assessmentBeans;
    }

    /**
     * An inner class, so its listeners reach the adapter's beans list directly.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {

        View view;

        @BindView(R.id.cb_report_card_table_check_box)
        CheckBox cbCheckName;


        @BindView(R.id.txt_report_card_table_name)
        TextView txtName;
        @BindView(R.id.txt_report_card_table_date)
        TextView txtdate;

        @BindView(R.id.txt_report_card_table_grading)
        TextView txtgrading;

        @BindView(R.id.txt_report_card_table_total_marks)
        TextView txtTotalMarks;

        @BindView(R.id.et_report_card_table_weightage)
        EditText etReportCardWeightage;

        public StudentViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            // Binding must come first, because the listeners below dereference the view fields it
            // fills.
            ButterKnife.bind(this, view);

            cbCheckName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    beans.get(getAdapterPosition()).setChecked(isChecked);
                }
            });




            // Added once per holder and never removed, so after recycling it writes to whichever
            // bean the holder now shows, found through getAdapterPosition at the moment of the
            // edit.
            etReportCardWeightage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field, or a lone "." that the filter lets through, sets the
                    // bean's weightage to zero.
                    if (s.length() != 0 && !s.toString().equals(".")) {

                        if(etReportCardWeightage.getText().toString().length()>0) {

                            // Parses the field's text rather than s, but both hold the same
                            // content.
                            beans.get(getAdapterPosition()).setWeightage(Double.parseDouble(etReportCardWeightage.getText().toString()));

                        }else{

                            beans.get(getAdapterPosition()).setWeightage(0.0);

                        }


                    } else {
                        beans.get(getAdapterPosition()).setWeightage(0.0);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


        }
    }
}
