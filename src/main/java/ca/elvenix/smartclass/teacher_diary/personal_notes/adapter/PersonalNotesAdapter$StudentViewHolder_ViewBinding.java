/*
 * Looks up a personal-note row's message text, date text and edit icon by id and assigns them to
 * the view holder's fields. unbind() clears those fields again.
 */
package ca.elvenix.smartclass.teacher_diary.personal_notes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class PersonalNotesAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private PersonalNotesAdapter.StudentViewHolder target;

  @UiThread
  public PersonalNotesAdapter$StudentViewHolder_ViewBinding(
      PersonalNotesAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the id or the view has the wrong type.
    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalNotesAdapter.StudentViewHolder target = this.target;
    // target is nulled after the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLongMsg = null;
    target.txtDate = null;
    target.imgEdit = null;
  }
}
