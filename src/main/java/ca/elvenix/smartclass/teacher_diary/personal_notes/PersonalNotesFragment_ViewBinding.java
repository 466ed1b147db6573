/*
 * Looks up the fragment's RecyclerView and empty-message TextView by id in the inflated layout,
 * assigns them to its fields, and clears those fields again on unbind.
 */
package ca.elvenix.smartclass.teacher_diary.personal_notes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class PersonalNotesFragment_ViewBinding implements Unbinder {
  private PersonalNotesFragment target;

  @UiThread
  public PersonalNotesFragment_ViewBinding(PersonalNotesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or it has the wrong type, so
    // the layout must contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalNotesFragment target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_empty = null;
  }
}
