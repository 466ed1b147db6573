/*
 * Binds the details activity's toolbar, tab layout and view pager by id, looking them up either in
 * a given view or, with the one-argument constructor, in the activity's whole window. A missing or
 * wrongly typed view makes ButterKnife's Utils throw. unbind nulls the three fields and throws
 * IllegalStateException if it is called again.
 */
package ca.elvenix.smartclass.student.details;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.google.android.material.tabs.TabLayout;

public class StudentDetailsActivity_ViewBinding implements Unbinder {
    private StudentDetailsActivity target;

    public StudentDetailsActivity_ViewBinding(StudentDetailsActivity target) {
        // The window's decor view is the root of the whole window, so every view set by
        // setContentView can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public StudentDetailsActivity_ViewBinding(StudentDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        StudentDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind fails at the null check above.
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
