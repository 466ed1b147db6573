/*
 * Binds the communication fragment's tab layout, pager, two floating buttons and menu from its
 * root view, and routes clicks on both buttons to onViewClicked. The two button views are kept in
 * fields so that unbind can detach their listeners after clearing the fragment's fields. unbind
 * works once and throws on a second call.
 */
package ca.elvenix.smartclass.teachergroupchat.fragment.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

public class AdminTeacherCommunicationFragment_ViewBinding implements Unbinder {
  private AdminTeacherCommunicationFragment target;

  /**
   * Kept so that unbind can remove the chat button's click listener. view7f0a0202 does the same
   * for the community button.
   */
  private View view7f0a0201;

  private View view7f0a0202;

  public AdminTeacherCommunicationFragment_ViewBinding(
      final AdminTeacherCommunicationFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab_chat, "field 'fabChat' and method 'onViewClicked'");
    target.fabChat = Utils.castView(view, R.id.fab_chat, "field 'fabChat'", FloatingActionButton.class);
    view7f0a0201 = view;
    // Clicks go through ButterKnife's debouncing listener to onViewClicked, which tells the two
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_community, "field 'fabCommunity' and method 'onViewClicked'");
    target.fabCommunity = Utils.castView(view, R.id.fab_community, "field 'fabCommunity'", FloatingActionButton.class);
    view7f0a0202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
  }

  @Override
  public void unbind() {
    AdminTeacherCommunicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fabChat = null;
    target.fabCommunity = null;
    target.fabMenu = null;

    // The listeners capture the fragment, so removing them stops the views from holding a
    // reference to it.
    view7f0a0201.setOnClickListener(null);
    view7f0a0201 = null;
    view7f0a0202.setOnClickListener(null);
    view7f0a0202 = null;
  }
}
