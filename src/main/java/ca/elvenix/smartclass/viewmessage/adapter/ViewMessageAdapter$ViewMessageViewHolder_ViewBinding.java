/*
 * Connects each view of a message row to its field on ViewMessageViewHolder. The constructor finds
 * nine views by id in the row and casts each to its expected type, and unbind sets the same nine
 * fields back to null. findRequiredViewAsType fails when an id is missing or the view has another
 * type, and names the field in its message. The binder holds the holder only until unbind; any
 * further unbind throws.
 */
package ca.elvenix.smartclass.viewmessage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class ViewMessageAdapter$ViewMessageViewHolder_ViewBinding implements Unbinder {

  private ViewMessageAdapter.ViewMessageViewHolder target;

  public ViewMessageAdapter$ViewMessageViewHolder_ViewBinding(ViewMessageAdapter.ViewMessageViewHolder target,
      View source) {
    this.target = target;

    // The layout's view must be a CircularImageView from the image library, or the cast check
    // fails here.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.iv_StudentImg, "field 'ivStudentImg'", CircularImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewMessageAdapter.ViewMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind hit the check above.
    this.target = null;

    target.ivStudentImg = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtGrade = null;
    target.txtMsg = null;
    target.txtViewMore = null;
    target.recyclerView = null;
    target.txtFileName = null;
    target.counter = null;
  }
}
