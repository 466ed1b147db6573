/*
 * Shows a list of medical-history entries, each row holding type, source, symptom and instructions
 * text, and offers a modal dialog that edits one entry in place. addItem appends entries and
 * redraws every row. getBeans hands out a copy of the list. showDialog writes into the given entry
 * object straight away, so the cancel button must put back the values captured when the dialog
 * opened. Both buttons call notifyDataSetChanged, so the list shows the entry's current values
 * after either one.
 */
package ca.elvenix.smartclass.student.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.incidents.model.RecyclerviewClickListener;
import ca.elvenix.smartclass.incidents.model.StudentMedHistory;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class StudentMedHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Created empty in the constructor and grown only by addItem. Its size drives getItemCount,
     * and its index drives binding.
     */
    private List<StudentMedHistory> beans;
    private RecyclerviewClickListener clickListener;

    public StudentMedHistoryAdapter(Context context, RecyclerviewClickListener recyclerviewClickListener) {
        this.context = context;
        this.clickListener = recyclerviewClickListener;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_medical_condition_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final StudentMedHistory item = beans.get(position);

        // onCreateViewHolder only ever creates ItemViewHolder, so this check passes for every row
        // of this adapter.
        if (holder instanceof ItemViewHolder) {
            // Null fields clear the text view, so a recycled row does not keep the previous
            // item's text for that field.
            if (item.getType() != null) {
                ((ItemViewHolder) holder).tv_type_item.setText(item.getType());
            } else {
                ((ItemViewHolder) holder).tv_type_item.setText("");
            }
            if (item.getSource() != null) {
                ((ItemViewHolder) holder).tv_source_item.setText(item.getSource());
            } else {
                ((ItemViewHolder) holder).tv_source_item.setText("");
            }
            if (item.getSymptom() != null) {
                ((ItemViewHolder) holder).tv_symptom_item.setText(item.getSymptom());
            } else {
                ((ItemViewHolder) holder).tv_symptom_item.setText("");
            }
            if (item.getInstructions() != null) {
                ((ItemViewHolder) holder).tv_instru_item.setText(item.getInstructions());
            } else {
                ((ItemViewHolder) holder).tv_instru_item.setText("");
            }
        }
    }



    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public List<StudentMedHistory> getBeans() {
        // Only the list is copied. The StudentMedHistory objects inside are shared, so editing one
        // of them changes what the next redraw shows.
        return new ArrayList<>(beans);
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each entry twice. The
     * parameter shadows the field, so the this. prefix is what reaches the adapter's list.
     */
    public void addItem(final List<StudentMedHistory> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();

    }


    /**
     * The ButterKnife.bind call in the constructor fills the four annotated text views from the
     * inflated row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type_item)
        TextView tv_type_item;
        @BindView(R.id.tv_instru_item)
        TextView tv_instru_item;
        @BindView(R.id.tv_source_item)
        TextView tv_source_item;
        @BindView(R.id.tv_symptom_item)
        TextView tv_symptom_item;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Setting the dialog as not cancelable stops back presses and outside touches from closing it.
     * The cancel and update buttons are then the only exits, and update exits only when all three
     * text fields are filled.
     */
    public void showDialog(Context context, final StudentMedHistory bean) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.raw_medical_condition_dialog);

        // These values are captured before any edit, because the type listener and the update
        // button write directly into bean. They are the only record of what cancel must restore.
        final String originalType = bean.getType();
        final String originalSource = bean.getSource();
        final String originalSymptom = bean.getSymptom();
        final String originalInstructions = bean.getInstructions();

        final EditText et_soruce = dialog.findViewById(R.id.et_source_medical);
        final EditText et_symptom = dialog.findViewById(R.id.et_symptoms);
        final EditText et_instructions = dialog.findViewById(R.id.et_instructions);
        final RadioButton rb_allergy = dialog.findViewById(R.id.rb_allergy);
        final RadioButton rb_other = dialog.findViewById(R.id.rb_other);

        SegmentedGroup sg_Type = dialog.findViewById(R.id.sg_medical_history_type);

        // A null field leaves its edit box with whatever text the layout gives it.
        if (bean.getSymptom() != null) {
            et_symptom.setText(bean.getSymptom());
        }
        if (bean.getSource() != null) {
            et_soruce.setText(bean.getSource());
        }
        if (bean.getInstructions() != null) {
            et_instructions.setText(bean.getInstructions());
        }
        // A type equal to the allergy string, ignoring case, checks the allergy button, and any
        // other non-null type checks the other button. A null type leaves neither checked. The
        // listener is attached only afterwards, so these setChecked calls do not write to bean.
        if (bean.getType() != null) {
            if (bean.getType().equalsIgnoreCase(context.getString(R.string.allergy))) {
                rb_allergy.setChecked(true);
            } else {
                rb_other.setChecked(true);
            }
        }
        // This listener writes the type as soon as the selection changes; cancel restores it.
        sg_Type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the allergy button is stored as the other string.
                if (checkedId == R.id.rb_allergy) {
                    bean.setType(context.getString(R.string.allergy));
                } else {
                    bean.setType(context.getString(R.string.other));
                }
            }
        });
        Button btnCancel = dialog.findViewById(R.id.btn_cancel_add_medical);
        Button btnUpdate = dialog.findViewById(R.id.btn_update_add_medical);


        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is taken from the allergy button alone, so if neither button is checked
                // the entry becomes other.
                if (rb_allergy.isChecked()) {
                    bean.setType(context.getString(R.string.allergy));
                } else {
                    bean.setType(context.getString(R.string.other));
                }
                // Each field is copied to bean only when its trimmed text is non-empty. An empty
                // field keeps bean's previous value and gets an error mark. Fields are checked in
                // the order instructions, source, symptom, so focus ends on the last empty one.
                if (et_instructions != null && !et_instructions.getText().toString().trim().isEmpty()) {
                    bean.setInstructions(et_instructions.getText().toString().trim());
                } else {
                    et_instructions.setError("Empty");
                    et_instructions.requestFocus();
                }
                if (et_soruce != null && !et_soruce.getText().toString().trim().isEmpty()) {
                    bean.setSource(et_soruce.getText().toString().trim());
                } else {
                    et_soruce.setError("Empty");
                    et_soruce.requestFocus();
                }
                if (et_symptom != null && !et_symptom.getText().toString().trim().isEmpty()) {
                    bean.setSymptom(et_symptom.getText().toString().trim());
                } else {
                    et_symptom.setError("Empty");
                    et_symptom.requestFocus();
                }
                // The dialog closes only when all three fields hold more than whitespace.
                if (!et_symptom.getText().toString().trim().isEmpty() && !et_soruce.getText().toString().trim().isEmpty() && !et_instructions.getText().toString().trim().isEmpty()) {
                    dialog.dismiss();
                }
                // The redraw runs even when the dialog stays open, so accepted fields show in the
                // list at once. For example, with only the source blank, the instructions and
                // symptom are saved, the rows redraw, and the dialog stays open with an error on
                // the source box.
                notifyDataSetChanged();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restoring all four fields undoes both the listener's type writes and any fields
                // saved by an earlier update press that left the dialog open.
                bean.setType(originalType);
                bean.setSource(originalSource);
                bean.setSymptom(originalSymptom);
                bean.setInstructions(originalInstructions);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        // setLayout takes pixels, so the dialog has this fixed pixel size on every screen density.
        // The size is applied before show.
        dialog.getWindow().setLayout(800, 600);
        dialog.show();

    }

}
