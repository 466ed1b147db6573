/*
 * Connects the fragment's annotated views to its layout: the constructor looks up the RecyclerView
 * and batch field and assigns them to the fragment's fields. It also routes clicks on the batch
 * field to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener, and calling it a second time throws.
 */
package ca.elvenix.smartclass.ScheduleTimings;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class TeacherScheduleTimingsFragment_ViewBinding implements Unbinder {
    private TeacherScheduleTimingsFragment target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view7f0a01c7;

    public TeacherScheduleTimingsFragment_ViewBinding(final TeacherScheduleTimingsFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // A required lookup fails at once if the layout lacks the view.
        View view = Utils.findRequiredView(source, R.id.et_batch_name, "field 'etBatchName' and method 'onViewClicked'");


        target.etBatchName = Utils.castView(view, R.id.et_batch_name, "field 'etBatchName'", EditText.class);
        this.view7f0a01c7 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap cannot open two
        // popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TeacherScheduleTimingsFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.recyclerView = null;
            target.etBatchName = null;
            this.view7f0a01c7.setOnClickListener(null);
            this.view7f0a01c7 = null;
            return;
        }
        // Reached only when the bindings were already cleared by an earlier unbind call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
