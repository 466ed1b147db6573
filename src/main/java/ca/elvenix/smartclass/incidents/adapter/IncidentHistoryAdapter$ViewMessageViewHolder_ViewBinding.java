/*
 * Looks up the ten views of an incident card by id in the inflated row and stores each in the
 * matching holder field. Unbinding sets every one of those fields back to null and cuts the link
 * to the holder. Each field set here must also be cleared in unbind, or the holder keeps a view
 * reference after unbinding.
 */
package ca.elvenix.smartclass.incidents.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class IncidentHistoryAdapter$ViewMessageViewHolder_ViewBinding implements Unbinder {
  private IncidentHistoryAdapter.ViewMessageViewHolder target;

  public IncidentHistoryAdapter$ViewMessageViewHolder_ViewBinding(
      IncidentHistoryAdapter.ViewMessageViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has another type; the quoted field name appears in that error message.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.iv_StudentImg, "field 'ivStudentImg'", CircularImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    // The nested list that will host the card's attachments adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.txt_studentname = Utils.findRequiredViewAsType(source, R.id.txt_studentname, "field 'txt_studentname'", TextView.class);
  }

  @Override
  public void unbind() {
    IncidentHistoryAdapter.ViewMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any further unbind call fail at the check above.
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
    target.txt_studentname = null;
  }
}
