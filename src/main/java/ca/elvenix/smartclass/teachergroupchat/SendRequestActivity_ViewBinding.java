/*
 * Binds SendRequestActivity's layout views into the activity's fields and sends clicks on seven of
 * those views to the activity's one onViewClicked handler. The one-argument constructor passes the
 * window's decor view to the two-argument constructor, which does every lookup. Each clickable
 * view is also kept in a private field here, so unbind can later take its listener off. Calls must
 * go construct, then unbind once: unbind clears the activity's fields, then the listeners, and a
 * second unbind throws. The lookups use Butter Knife's Utils helpers, which fail when a required
 * id is absent or has the wrong view type.
 */
package ca.elvenix.smartclass.teachergroupchat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SendRequestActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and the check in unbind
     * uses that null to detect a second call.
     */
    private SendRequestActivity target;

    /**
     * Each of these seven fields holds a clickable view only so unbind can remove its listener;
     * the activity's own field for the same view is nulled separately.
     */
    private View rlUserTypeView;
    private View rlTeacherNameView;
    private View rlGradeView;
    private View rlSectionView;
    private View btnSearchView;
    private View btnSendView;
    private View btnCancelView;

    /**
     * The decor view is the search root, so the activity's content view must already be set before
     * this runs, or the required lookups fail.
     */
    public SendRequestActivity_ViewBinding(SendRequestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. If a lookup fails, it throws at that point, and
     * the target fields further down stay unassigned.
     */
    public SendRequestActivity_ViewBinding(final SendRequestActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into the target field, stored for
        // unbind, then given its listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rl_userType, "field 'rl_userType' and method 'onViewClicked'");
        target.rl_userType = Utils.castView(view, R.id.rl_userType, "field 'rl_userType'", RelativeLayout.class);
        rlUserTypeView = view;
        // Every click listener passes the clicked view to the same onViewClicked, so that handler
        // must tell the seven views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_grade_section = Utils.findRequiredViewAsType(source, R.id.ll_grade_section, "field 'll_grade_section'", LinearLayout.class);
        target.txt_user_type = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'txt_user_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_teacher_name, "field 'rl_teacher_name' and method 'onViewClicked'");
        target.rl_teacher_name = Utils.castView(view, R.id.rl_teacher_name, "field 'rl_teacher_name'", RelativeLayout.class);
        rlTeacherNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_teacher_name = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txt_teacher_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_grade, "field 'rl_grade' and method 'onViewClicked'");
        target.rl_grade = Utils.castView(view, R.id.rl_grade, "field 'rl_grade'", RelativeLayout.class);
        rlGradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_grade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txt_grade'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_section, "field 'rl_section' and method 'onViewClicked'");
        target.rl_section = Utils.castView(view, R.id.rl_section, "field 'rl_section'", RelativeLayout.class);
        rlSectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_section = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txt_section'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        // The btn_search id is bound as an ImageView, not a Button, unlike btnSend and btnCancel.
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last and gets no listener; the group name is only read from this field.
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    }

    @Override
    public void unbind() {
        SendRequestActivity target = this.target;
        // A second unbind fails here, because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rl_userType = null;
        target.ll_grade_section = null;
        target.txt_user_type = null;
        target.rl_teacher_name = null;
        target.txt_teacher_name = null;
        target.rl_grade = null;
        target.txt_grade = null;
        target.rl_section = null;
        target.txt_section = null;
        target.btnSearch = null;
        target.etSearch = null;
        target.rlSearch = null;
        target.recyclerView = null;
        target.btnSend = null;
        target.btnCancel = null;
        target.etGroupName = null;

        // Setting each listener to null drops the anonymous listener, which holds a reference to
        // the activity, from a view that may outlive it.
        rlUserTypeView.setOnClickListener(null);
        rlUserTypeView = null;
        rlTeacherNameView.setOnClickListener(null);
        rlTeacherNameView = null;
        rlGradeView.setOnClickListener(null);
        rlGradeView = null;
        rlSectionView.setOnClickListener(null);
        rlSectionView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
