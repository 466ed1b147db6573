/*
 * Connects the activity's annotated view fields to views looked up by resource id, and clears them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root view. Each lookup requires the view to exist with the
 * stated class, so a layout missing an id or using another view type fails when binding, naming
 * the field in the message. unbind may be called only once; a second call throws.
 */
package ca.elvenix.smartclass.events.class_events.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ClassEventDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private ClassEventDetailsActivity target;

  public ClassEventDetailsActivity_ViewBinding(ClassEventDetailsActivity target) {
    // The decor view spans the whole window, so ids from the layout set by setContentView are
    // found; it must therefore be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ClassEventDetailsActivity_ViewBinding(ClassEventDetailsActivity target, View source) {
    this.target = target;

    // The quoted field description only feeds the error message raised when the id is missing or
    // has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtGradeValue = Utils.findRequiredViewAsType(source, R.id.txt_grade_value, "field 'txtGradeValue'", TextView.class);
    target.txtClassValue = Utils.findRequiredViewAsType(source, R.id.txt_class_value, "field 'txtClassValue'", TextView.class);
    target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtDateValue'", TextView.class);
    target.txtStartTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_start_time_value, "field 'txtStartTimeValue'", TextView.class);
    target.txtEndTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_end_time_value, "field 'txtEndTimeValue'", TextView.class);
    target.txtRepeatValue = Utils.findRequiredViewAsType(source, R.id.txt_repeat_value, "field 'txtRepeatValue'", TextView.class);
    target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_title_value, "field 'txtTitleValue'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.btn_reminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btn_reminder'", TextView.class);
    target.txt_view = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'txt_view'", TextView.class);
    // The description view is bound as a WebView, matching the field's declared type, so it can
    // load HTML.
    target.txtDescValue = Utils.findRequiredViewAsType(source, R.id.txt_desc_value, "field 'txtDescValue'", WebView.class);
  }

  @Override
  public void unbind() {
    ClassEventDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is set to null so the activity no longer keeps references to views after
    // unbinding.
    target.toolbar = null;
    target.txtGradeValue = null;
    target.txtClassValue = null;
    target.txtDateValue = null;
    target.txtStartTimeValue = null;
    target.txtEndTimeValue = null;
    target.txtRepeatValue = null;
    target.txtTitleValue = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.parentViewAnimator = null;
    target.btn_reminder = null;
    target.txt_view = null;
    target.txtDescValue = null;
  }
}
