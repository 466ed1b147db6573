/*
 * Connects each view field of a CalenderScheduleAdapter.ItemViewHolder to its child view in an
 * inflated appointment row, and later drops those references. The constructor does all the lookups
 * at once and fails fast if any view is missing or has the wrong type. unbind clears the same
 * seventeen fields and works only once per binding instance.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class CalenderScheduleAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding fills. unbind sets it to null, and that null also marks
     * the binding as already released.
     */
    private CalenderScheduleAdapter.ItemViewHolder target;

    /**
     * Each lookup is required: Utils.findRequiredViewAsType throws if the id is absent from source
     * or the view cannot be cast. The quoted field name goes into the error message. The field
     * recyclerview is bound to the id imgrecyclerView, not a matching name.
     */
    public CalenderScheduleAdapter$ItemViewHolder_ViewBinding(CalenderScheduleAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
        target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
        target.strecyclerView = Utils.findRequiredViewAsType(source, R.id.strecyclerView, "field 'strecyclerView'", RecyclerView.class);
        target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
        // findRequiredView is used here without a class argument because status is declared as a
        // plain View, so no cast is needed.
        target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txtStudent, "field 'txtStudent'", TextView.class);
        target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
        target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.imgrecyclerView, "field 'recyclerview'", RecyclerView.class);
        target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local before the field is nulled. A second call then sees null
        // and throws IllegalStateException instead of clearing a holder it no longer owns.
        CalenderScheduleAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields the constructor assigned, so the holder stops referencing the
        // row's views once unbound.
        target.txtLongMsg = null;
        target.txtDate = null;
        target.txtTime = null;
        target.img = null;
        target.txtMsg = null;
        target.txtFileName = null;
        target.strecyclerView = null;
        target.txtViewMore = null;
        target.status = null;
        target.imgMore = null;
        target.txtStudent = null;
        target.txtGrade = null;
        target.txtSection = null;
        target.recyclerview = null;
        target.llButtons = null;
        target.btn_confirm = null;
        target.btn_cancel = null;
    }
}
