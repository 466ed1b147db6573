/*
 * Connects the view fields of a scheduled-appointment row holder to the views inside its inflated
 * row, and later releases them. The constructor looks up each id under the source view, casts it
 * to the expected widget class and writes it into the holder's package-visible fields. unbind
 * nulls the same fields. Each instance serves one holder and can be unbound only once.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

/**
 * Holds the bound holder until unbind runs; a null value here marks the bindings as already
 * cleared.
 */
public class ScheduledAdapter$DataViewHolder_ViewBinding implements Unbinder {
    private ScheduledAdapter.DataViewHolder target;

    /**
     * ButterKnife.bind(this, itemView) in the holder's constructor resolves this class by the
     * holder's name and calls this constructor. The holder's fields are therefore filled before
     * that constructor returns.
     */
    public ScheduledAdapter$DataViewHolder_ViewBinding(ScheduledAdapter.DataViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row layout or the view is not
        // a TextView. The quoted field name is only used in that error message.
        target.txt_from = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'txt_from'", TextView.class);
        target.txt_show_time = Utils.findRequiredViewAsType(source, R.id.txt_show_time, "field 'txt_show_time'", TextView.class);
        target.txtTimeDuration = Utils.findRequiredViewAsType(source, R.id.txt_time_duration, "field 'txtTimeDuration'", TextView.class);
        target.showMonth = Utils.findRequiredViewAsType(source, R.id.show_month, "field 'showMonth'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txt_phone_no = Utils.findRequiredViewAsType(source, R.id.txt_phone_no, "field 'txt_phone_no'", TextView.class);
        target.txtTeacher = Utils.findRequiredViewAsType(source, R.id.txtTeacher, "field 'txtTeacher'", TextView.class);
        target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txtStudent, "field 'txtStudent'", TextView.class);
        target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
        target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
        target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
        // Both lists in the row are bound as RecyclerView: recyclerView holds the file list and
        // strecyclerview the invited people.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.strecyclerview = Utils.findRequiredViewAsType(source, R.id.strecyclerview, "field 'strecyclerview'", RecyclerView.class);
        target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local variable and the field is cleared first. A second unbind
        // then finds null and throws instead of clearing the fields again.
        ScheduledAdapter.DataViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_from = null;
        target.txt_show_time = null;
        target.txtTimeDuration = null;
        target.showMonth = null;
        target.txtTitle = null;
        target.txt_phone_no = null;
        target.txtTeacher = null;
        target.txtStudent = null;
        target.txtGrade = null;
        target.txtSection = null;
        target.txtFileName = null;
        target.recyclerView = null;
        target.strecyclerview = null;
        target.txtViewMore = null;
    }
}
