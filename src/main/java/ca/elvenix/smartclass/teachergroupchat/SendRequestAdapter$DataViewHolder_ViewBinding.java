/*
 * Fills the eight view fields of a SendRequestAdapter row holder from that row's item view, and
 * sets them back to null in unbind. Lookups fail at once on a missing or mistyped id, and calling
 * unbind a second time throws.
 */
package ca.elvenix.smartclass.teachergroupchat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class SendRequestAdapter$DataViewHolder_ViewBinding implements Unbinder {
    private SendRequestAdapter.DataViewHolder target;

    public SendRequestAdapter$DataViewHolder_ViewBinding(SendRequestAdapter.DataViewHolder target, View source) {
        this.target = target;

        target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
        target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
        target.iv_Selection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'iv_Selection'", ImageView.class);
        // The layout id show_status goes into the field named txtSend; the two names differ.
        target.txtSend = Utils.findRequiredViewAsType(source, R.id.show_status, "field 'txtSend'", TextView.class);
        target.rlsend = Utils.findRequiredViewAsType(source, R.id.rlsend, "field 'rlsend'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SendRequestAdapter.DataViewHolder target = this.target;
        // The first unbind leaves target null, so this check turns a repeat call into an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myImageView = null;
        target.txtName = null;
        target.txtEmail = null;
        target.txtMsg = null;
        target.iv_Selection = null;
        target.txtSend = null;
        target.rlsend = null;
        target.rlMain = null;
    }
}
