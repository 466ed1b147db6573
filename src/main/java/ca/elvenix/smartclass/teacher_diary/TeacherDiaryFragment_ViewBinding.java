/*
 * Binds the fragment's tab strip, pager and action menu fields to views found by id in the
 * inflated layout, and sends clicks on the two menu buttons to onViewClicked. Each lookup throws
 * if its id is missing or the view has the wrong type. unbind clears the fields and listeners and
 * can run only once.
 */
package ca.elvenix.smartclass.teacher_diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

public class TeacherDiaryFragment_ViewBinding implements Unbinder {
  private TeacherDiaryFragment target;

  private View viewFabPersonalNotes;

  private View viewFabStudentNotes;

  public TeacherDiaryFragment_ViewBinding(final TeacherDiaryFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_personal_notes, "method 'onViewClicked'");
    viewFabPersonalNotes = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_student_notes, "method 'onViewClicked'");
    viewFabStudentNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDiaryFragment target = this.target;
    // A second call throws here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fabMenu = null;

    // Removing the listeners stops the buttons from holding a reference to the fragment after
    // unbinding.
    viewFabPersonalNotes.setOnClickListener(null);
    viewFabPersonalNotes = null;
    viewFabStudentNotes.setOnClickListener(null);
    viewFabStudentNotes = null;
  }
}
