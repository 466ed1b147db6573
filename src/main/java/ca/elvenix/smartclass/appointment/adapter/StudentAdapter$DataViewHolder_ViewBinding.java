/*
 * Binds the four views of a participant row holder, a remote image plus name, id and status
 * labels, and clears them when unbinding. The constructor fills the holder's fields from the row
 * view, and unbind nulls them. A second unbind throws IllegalStateException.
 */
package ca.elvenix.smartclass.appointment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class StudentAdapter$DataViewHolder_ViewBinding implements Unbinder {
    private StudentAdapter.DataViewHolder target;

    public StudentAdapter$DataViewHolder_ViewBinding(StudentAdapter.DataViewHolder target, View source) {
        this.target = target;

        // The image is bound as a Fresco SimpleDraweeView, so the adapter can load it straight
        // from a URI.
        target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
        target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
        target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_StudentId, "field 'txtStudentId'", TextView.class);
        target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentAdapter.DataViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before nulling the fields makes any later unbind call fail
        // the null check.
        this.target = null;

        target.myImageView = null;
        target.txtStudentName = null;
        target.txtStudentId = null;
        target.txt_status = null;
    }
}
