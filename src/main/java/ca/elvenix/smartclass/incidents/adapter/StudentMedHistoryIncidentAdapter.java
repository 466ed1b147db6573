/*
 * Shows a student's medical history entries as RecyclerView rows with type, source, symptom and
 * instructions, plus an expand toggle. The adapter owns its list of beans, fills it through
 * addItem and redraws every row after each change. Binding reads a bean's expanded flag to give
 * symptom and instructions either two lines or unlimited lines. The toggle flips that flag,
 * collapses the other rows and redraws. showDialog edits one bean in place, and Cancel restores
 * the values the dialog opened with.
 */
package ca.elvenix.smartclass.incidents.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.incidents.model.RecyclerviewClickListener;
import ca.elvenix.smartclass.incidents.model.StudentMedHistory;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class StudentMedHistoryIncidentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, created empty in the constructor; rows read it by position, and the toggle and
     * the dialog change its beans in place.
     */
    private List<StudentMedHistory> beans;


    private RecyclerviewClickListener clickListener;

    public StudentMedHistoryIncidentAdapter(Context context, RecyclerviewClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.beans = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached, because RecyclerView attaches it; viewType
        // is ignored, so every row uses one layout.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_medhistory_inc, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentMedHistory bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // Null fields are cleared, so a recycled row does not keep the previous row's text
            // for that field.
            if (bean.getType() != null) {
                ((ItemViewHolder) holder).tv_type_item.setText(bean.getType());
            } else {
                ((ItemViewHolder) holder).tv_type_item.setText("");
            }

            if (bean.getSource() != null) {
                ((ItemViewHolder) holder).tv_source_item.setText(bean.getSource());
            } else {
                ((ItemViewHolder) holder).tv_source_item.setText("");
            }

            if (bean.getSymptom() != null) {
                ((ItemViewHolder) holder).tv_symptom_item.setText(bean.getSymptom());
            } else {
                ((ItemViewHolder) holder).tv_symptom_item.setText("");
            }

            if (bean.getInstructions() != null) {
                ((ItemViewHolder) holder).tv_instru_item.setText(bean.getInstructions());
            } else {
                ((ItemViewHolder) holder).tv_instru_item.setText("");
            }


            // Expanded rows show full symptom and instructions text; collapsed rows cap both at
            // two lines, and the link text names the next toggle.
            if(bean.isExpanded())
            {
                ((ItemViewHolder) holder).tv_instru_item.setMaxLines(Integer.MAX_VALUE);
                ((ItemViewHolder) holder).tv_symptom_item.setMaxLines(Integer.MAX_VALUE);
                ((ItemViewHolder) holder).txt_view_more.setText("View Less");
            }
            else
            {
                ((ItemViewHolder) holder).tv_instru_item.setMaxLines(2);
                ((ItemViewHolder) holder).tv_symptom_item.setMaxLines(2);
                ((ItemViewHolder) holder).txt_view_more.setText("View More");
            }

            ((ItemViewHolder) holder).txt_view_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener keeps the bean it was bound with. With row 0 expanded and View
                    // More tapped on row 2, row 2 turns true, makeOtherCollapsed clears row 0, and
                    // the redraw shows only row 2 expanded.
                    bean.setExpanded(!bean.isExpanded());
                    // If the holder has no adapter position (-1), no index matches, so every row
                    // is collapsed, the tapped one included.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });
        }
    }


    /**
     * Clears the expanded flag on every bean except the one at position, then rebinds all rows so
     * their line limits and link texts update.
     */
    private void makeOtherCollapsed(int position) {
        for(int i = 0; i < beans.size(); i++) {
            if (i != position) {
                beans.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return beans == null ? 0 : beans.size();
    }

    public List<StudentMedHistory> getBeans() {
        // Returns a new list, so callers can't add or remove rows from the adapter's own list; the
        // beans inside are the same objects.
        return new ArrayList<>(beans);
    }

    public void addItem(List<StudentMedHistory> list)
    {
        // Appends after the existing items instead of replacing them; duplicates are kept.
        beans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Holds one row's views; the ViewBinding class fills these fields when ButterKnife.bind runs.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_item)
        TextView tv_type_item;
        @BindView(R.id.tv_source_item)
        TextView tv_source_item;
        @BindView(R.id.tv_symptom_item)
        TextView tv_symptom_item;
        @BindView(R.id.tv_instru_item)
        TextView tv_instru_item;
        @BindView(R.id.txt_view_more)
        TextView txt_view_more;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The dialog is not cancelable, so a back press or an outside tap leaves it open. It closes
     * only through OK with all fields filled, or through Cancel.
     */
    public void showDialog(Context context, StudentMedHistory bean) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.raw_medical_condition_dialog);
        EditText et_soruce=dialog.findViewById(R.id.et_source_medical);
        EditText et_symptom=dialog.findViewById(R.id.et_symptoms);
        EditText et_instructions=dialog.findViewById(R.id.et_instructions);
        RadioButton rb_allergy=dialog.findViewById(R.id.rb_allergy);
        RadioButton rb_other=dialog.findViewById(R.id.rb_other);
        SegmentedGroup sg_medical_history_type=dialog.findViewById(R.id.sg_medical_history_type);
        // Originals are captured before any listener changes the bean, so Cancel undoes both
        // segmented-group type changes and fields written by an OK that left the dialog open.
        final String origType = bean.getType();
        final String origSource = bean.getSource();
        final String origSymptom = bean.getSymptom();
        final String origInstructions = bean.getInstructions();
        if(bean.getSymptom()!=null)
        {
            et_symptom.setText(bean.getSymptom());
        }
        if(bean.getSource()!=null)
        {
            et_soruce.setText(bean.getSource());
        }
        if(bean.getInstructions()!=null)
        {
            et_instructions.setText(bean.getInstructions());
        }
        if(bean.getType()!=null)
        {
            // A type equal to the allergy string, ignoring case, checks Allergy; any other
            // non-null type checks Other, and a null type leaves both unchecked.
            if(bean.getType().equalsIgnoreCase(context.getString(R.string.allergy)))
            {
                rb_allergy.setChecked(true);
            }
            else
            {
                rb_other.setChecked(true);
            }
        }

        // The type is written to the bean at once; Cancel restores the values the dialog opened
        // with.
        sg_medical_history_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_allergy) {
                    bean.setType(context.getString(R.string.allergy));
                } else {
                    bean.setType(context.getString(R.string.other));
                }
            }
        });

        Button cancelButton = dialog.findViewById(R.id.btn_cancel_add_medical);
        Button okButton = dialog.findViewById(R.id.btn_update_add_medical);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // With neither button checked, the type becomes Other.
                    if(rb_allergy.isChecked())
                    {
                        bean.setType(context.getString(R.string.allergy));
                    }
                    else
                    {
                        bean.setType(context.getString(R.string.other));
                    }
                    // Each field is handled on its own: non-empty trimmed text is saved even while
                    // another field is empty and the dialog stays open.
                    if(et_instructions!=null&&!et_instructions.getText().toString().trim().isEmpty())
                    {
                        bean.setInstructions(et_instructions.getText().toString().trim());
                    }
                else
                    {
                        et_instructions.setError("Empty");
                        et_instructions.requestFocus();
                    }

                    if(et_soruce!=null&&!et_soruce.getText().toString().trim().isEmpty())
                    {
                        bean.setSource(et_soruce.getText().toString().trim());
                    }
                    else
                    {
                        et_soruce.setError("Empty");
                        et_soruce.requestFocus();
                    }
                    if(et_symptom!=null&&!et_symptom.getText().toString().trim().isEmpty())
                    {
                        bean.setSymptom(et_symptom.getText().toString().trim());
                    }
                    else
                    {
                        et_symptom.setError("Empty");
                        // When several fields are empty, each requests focus in turn, so the last
                        // empty one in the order instructions, source, symptom keeps the focus.
                        et_symptom.requestFocus();
                    }

                // The dialog closes only when all three fields are non-empty; whitespace-only text
                // counts as empty.
                if(!et_symptom.getText().toString().trim().isEmpty() && !et_soruce.getText().toString().trim().isEmpty() && !et_instructions.getText().toString().trim().isEmpty()) {
                    dialog.dismiss();
                }
                // Rows redraw whether or not the dialog closed, so partly saved fields already
                // show in the list.
                notifyDataSetChanged();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields are restored, null ones included, so the bean matches its state
                // when the dialog opened.
                bean.setType(origType);
                bean.setSource(origSource);
                bean.setSymptom(origSymptom);
                bean.setInstructions(origInstructions);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        // Window size in pixels, set after the content view and just before showing.
        dialog.getWindow().setLayout(800, 600);
        dialog.show();
    }




}
