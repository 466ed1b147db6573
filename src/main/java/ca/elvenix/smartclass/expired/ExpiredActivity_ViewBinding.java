/*
 * Binds ExpiredActivity's viewAnimator field and sends clicks on the dismiss and update views to
 * its onClick method, using debounced listeners. The two clicked views are kept in fields only so
 * unbind can remove their listeners. unbind can run once and throws on a second call.
 */
package ca.elvenix.smartclass.expired;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ExpiredActivity_ViewBinding implements Unbinder {
    private ExpiredActivity target;

    private View view2131362197;
    private View view2131363402;

    public ExpiredActivity_ViewBinding(ExpiredActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExpiredActivity_ViewBinding(final ExpiredActivity target, View source) {
        this.target = target;

        View view;
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        // Neither clickable view has a field in the activity; a missing id fails at bind time with
        // an exception that names the method.
        view = Utils.findRequiredView(source, R.id.dismiss, "method 'onClick'");
        view2131362197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.update, "method 'onClick'");
        view2131363402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExpiredActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The animator field is cleared before the listeners, so the activity no longer references
        // it after unbinding.
        target.viewAnimator = null;

        // Detaching the listeners drops their hold on the activity, which each anonymous listener
        // keeps through the final target.
        view2131362197.setOnClickListener(null);
        view2131362197 = null;
        view2131363402.setOnClickListener(null);
        view2131363402 = null;
    }
}
