/*
 * Lists assessments with their date, name and maximum marks, each row carrying a check box and an
 * editable weightage limited to 0 to 100. Edits go straight into the AssessmentBean objects of the
 * adapter's list: the holder's TextWatcher parses the weightage, and the check-box listener stores
 * the checked state. getAllItems and getItems hand out that same list, and getCheckedItems
 * collects the checked entries, so a caller reads the user's choices from the beans with no
 * separate save step.
 */
package ca.elvenix.smartclass.reportcardmodule.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.model.AssessmentBean;
import ca.elvenix.smartclass.ReportCard.model.SchoolGrading;
import ca.elvenix.smartclass.Utilities.MinMaxFilter;
import ca.elvenix.smartclass.reportcardmodule.fragments.ReportCardDefinationFragment;

import java.util.ArrayList;
import java.util.List;

public class ReportCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ListPopupWindow listPopupWindow;
    SchoolGrading selectedGrading;
    /**
     * Live list shared with callers through getAllItems and getItems. The row editors write into
     * its beans directly.
     */
    private List<AssessmentBean> beans;
    private int totalInstallmentsPercentage = 0;
    private Context context;

    private ReportCardDefinationFragment reportCardDefinationFragment;
    private int gradingPosition;

    public ReportCardsAdapter(Context context, ReportCardDefinationFragment reportCardDefinationFragment) {
        this.context = context;
        this.reportCardDefinationFragment = reportCardDefinationFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_report_card_table, parent, false);
        return new StudentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Final so the check-box listener created below can capture this row's bean.
        final AssessmentBean bean = beans.get(position);

        if (holder instanceof StudentViewHolder) {
            // Setting the weightage text also fires the TextWatcher added in the holder's
            // constructor. The check-box listener is removed before setChecked so that restoring
            // the saved state doesn't trigger a listener still tied to another row. The new
            // listener then replaces the one set in the constructor, because a CheckBox keeps only
            // one.
            try {

                ((StudentViewHolder) holder).txtdate.setText(bean.getDateOfAssessment());

                ((StudentViewHolder) holder).txtName.setText(bean.getAssessmentName());

                ((StudentViewHolder) holder).txtTotalMarks.setText(String.valueOf(bean.getMaxMarks()));


                ((StudentViewHolder) holder).etReportCardWeightage.setClickable(true);
                ((StudentViewHolder) holder).etReportCardWeightage.setFocusable(true);
                ((StudentViewHolder) holder).etReportCardWeightage.setEnabled(true);

                ((StudentViewHolder) holder).etReportCardWeightage.setFilters(new InputFilter[]{new MinMaxFilter(0.0, 100.0)});
                ((StudentViewHolder) holder).etReportCardWeightage.setHint("Max allowed is " + 100.0 + " %");

                ((StudentViewHolder) holder).etReportCardWeightage.setText(String.valueOf(bean.getWeightage()));


                ((StudentViewHolder) holder).cbCheckName.setOnCheckedChangeListener(null);
                ((StudentViewHolder) holder).cbCheckName.setChecked(bean.isChecked());

                ((StudentViewHolder) holder).cbCheckName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Reads the box itself instead of the isChecked argument, which gives the
                        // same state.
                        if (((StudentViewHolder) holder).cbCheckName.isChecked()) {
                            bean.setChecked(true);
                        } else {
                            bean.setChecked(false);
                        }
                    }
                });

                ((StudentViewHolder) holder).txtgrading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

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
     * An inner class, so its listeners can reach the adapter's list.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.cb_report_card_table_check_box)
        CheckBox cbCheckName;

        @BindView(R.id.txt_report_card_table_name)
        TextView txtName;

        @BindView(R.id.txt_report_card_table_grading)
        TextView txtgrading;

        @BindView(R.id.txt_report_card_table_total_marks)
        TextView txtTotalMarks;

        @BindView(R.id.et_report_card_table_weightage)
        EditText etReportCardWeightage;

        @BindView(R.id.txt_report_card_table_date)
        TextView txtdate;


        View view;

        public StudentViewHolder(View v) {
            super(v);
            view = v;
            ButterKnife.bind(this, view);
            // This listener lasts only until the holder's first bind, which installs a listener
            // tied to the bound bean.
            cbCheckName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    beans.get(getAdapterPosition()).setChecked(isChecked);
                }
            });

            // Added once per holder and kept for its whole life, so it always writes to the bean
            // at the holder's current adapter position.
            etReportCardWeightage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field, or a lone "." that MinMaxFilter lets through, sets the
                    // bean's weight to 0. The inner else branch below is never reached, because s
                    // is the field's own text.
                    if (s.length() != 0 && !s.toString().equals(".")) {
                        if (etReportCardWeightage.getText().toString().length() > 0) {
                            beans.get(getAdapterPosition()).setWeightage(Double.parseDouble(etReportCardWeightage.getText().toString()));
                        } else {
                            beans.get(getAdapterPosition()).setWeightage(0);
                        }
                    } else {
                        beans.get(getAdapterPosition()).setWeightage(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Same live list as getItems.
     */
    public List<AssessmentBean> getAllItems() {
        return beans;
    }

    /**
     * The else branch runs only if the list was null; it creates a new empty list and requests no
     * redraw.
     */
    public void clear() {
        if (beans != null) {
            beans.clear();
            notifyDataSetChanged();
        } else {
            this.beans = new ArrayList<>();
        }
    }

    /**
     * A null argument is ignored and the current rows stay as they are. Otherwise the given
     * elements are copied into the adapter's own list.
     */
    public void addItems(List<AssessmentBean> beans) {
        if (beans != null) {
            this.beans.clear();
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }
    }

    public List<AssessmentBean> getItems() {
        return beans;
    }

    /**
     * Builds a new list of the checked beans in display order, holding the same bean objects. It
     * is empty when nothing is checked.
     */
    public List<AssessmentBean> getCheckedItems() {
        List<AssessmentBean> beanList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isChecked()) {
                beanList.add(beans.get(i));
            }
        }
        return beanList;
    }
}
