/*
 * ButterKnife view binding for StudentWiseFeedbackActivity. The constructor looks up the toolbar,
 * list and empty-text views by id under a root view and assigns them to the activity's fields, and
 * unbind sets those fields back to null.
 */
package ca.elvenix.smartclass.teacher_diary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentWiseFeedbackActivity_ViewBinding implements Unbinder {
    private StudentWiseFeedbackActivity target;

    @UiThread
    public StudentWiseFeedbackActivity_ViewBinding(StudentWiseFeedbackActivity target) {
        // With no root given, the window's decor view is used, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentWiseFeedbackActivity_ViewBinding(StudentWiseFeedbackActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type raises an error that carries the given field
        // description.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentWiseFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.txt_empty = null;
    }
}
