/*
 * Binds the renew screen's views and sends clicks on both buttons to
 * AuthTokenRenewActivity.onClick. Continue gets a field and a listener, while Logout gets only a
 * listener. Each clicked view is also kept in its own field so unbind can detach the listener. The
 * listeners are ButterKnife DebouncingOnClickListener instances, which ignore a click that arrives
 * before the main thread has finished with the previous one.
 */
package ca.elvenix.smartclass.expired;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class AuthTokenRenewActivity_ViewBinding implements Unbinder {
    private AuthTokenRenewActivity target;

    private View view2131362014;
    private View view2131362028;

    public AuthTokenRenewActivity_ViewBinding(AuthTokenRenewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthTokenRenewActivity_ViewBinding(final AuthTokenRenewActivity target, View source) {
        this.target = target;

        View view;
        target.textTimer = Utils.findRequiredViewAsType(source, R.id.textTimer, "field 'textTimer'", TextView.class);
        target.txt_session = Utils.findRequiredViewAsType(source, R.id.txt_session, "field 'txt_session'", TextView.class);
        // findRequiredView followed by castView is used because this one view needs both the field
        // and the listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onClick'");
        target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
        view2131362014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener holds the final target, so it keeps calling into the
                // activity until unbind removes it.
                target.onClick(p0);
            }
        });
        target.prograssbar = Utils.findRequiredViewAsType(source, R.id.prograssbar, "field 'prograssbar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Logout has no field in the activity, so only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
        view2131362028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AuthTokenRenewActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTimer = null;
        target.txt_session = null;
        target.btn_continue = null;
        target.prograssbar = null;
        target.toolbar = null;

        // Removing the listeners through the saved views stops the buttons from calling into the
        // released activity.
        view2131362014.setOnClickListener(null);
        view2131362014 = null;
        view2131362028.setOnClickListener(null);
        view2131362028 = null;
    }
}
