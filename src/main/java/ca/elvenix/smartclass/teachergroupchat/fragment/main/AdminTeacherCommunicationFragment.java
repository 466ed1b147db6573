/*
 * Hosts a chat tab and a notification tab in a pager, plus two floating buttons that open the
 * request screen for either a one-on-one or a group conversation. onCreateView binds the views and
 * sets the host activity's title to the teacher's school name. onActivityCreated then reads an
 * optional groupId argument and builds the pager, passing that id on to the chat tab.
 * onDestroyView releases the bindings.
 */
package ca.elvenix.smartclass.teachergroupchat.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.teachergroupchat.SendRequestActivity;
import ca.elvenix.smartclass.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.smartclass.teachergroupchat.fragment.notification.T2TNotificationFragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdminTeacherCommunicationFragment extends Fragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fab_chat)
    FloatingActionButton fabChat;
    @BindView(R.id.fab_community)
    FloatingActionButton fabCommunity;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;

    private String groupId;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.fragment_admin_teacher_communication, container, false);
        unbinder = ButterKnife.bind(this, views);
        (((HomeActivity) getActivity())).setActionBarSubTitle(getString(R.string.teacher_communication));
        (((HomeActivity) getActivity())).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        return views;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // groupId stays null when there are no arguments or no such key. It has to be read
            // before initViewPagerAndTabs, which forwards it.
            groupId = args.getString("groupId");
        }
        super.onActivityCreated(savedInstanceState);
        initViewPagerAndTabs();
    }

    private void initViewPagerAndTabs() {

        // The child fragment manager scopes the tab fragments to this fragment instead of to the
        // activity.
        PagerAdapters adapter = new PagerAdapters(getChildFragmentManager());
        T2TChatFragmentInfo t2TChatFragmentInfo = new T2TChatFragmentInfo();
        // The chat tab gets arguments only when a groupId arrived, under the same "groupId" key.
        if(groupId != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("groupId", groupId);
            t2TChatFragmentInfo.setArguments(bundle);
        }
        // Tabs appear in the order added, chat at index 0 and notifications at 1.
        // setupWithViewPager takes the tab titles from getPageTitle.
        adapter.addFragment(t2TChatFragmentInfo, getString(R.string.chat));
        adapter.addFragment(new T2TNotificationFragment(), getString(R.string.notification));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    public void onDestroyView() {
        // Clears the bound views and the button listeners. A second call throws, so it pairs with
        // the single bind in onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Both buttons close the menu first and then start SendRequestActivity. Only the chat_type
     * extra differs: one_on_one or GROUP.
     */
    @OnClick({R.id.fab_chat, R.id.fab_community})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_chat:
                fabMenu.close(true);
                Intent intent = new Intent(getActivity(), SendRequestActivity.class);
                intent.putExtra("chat_type", "one_on_one");
                startActivity(intent);
                break;
            case R.id.fab_community:
                fabMenu.close(true);
                Intent communityIntent = new Intent(getActivity(), SendRequestActivity.class);
                communityIntent.putExtra("chat_type", "GROUP");
                startActivity(communityIntent);
                break;
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position. addFragment adds
     * to both or to neither, so their lengths stay equal.
     */
    static class PagerAdapters extends FragmentStatePagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapters(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            // A fragment already added to a manager is skipped together with its title.
            if (!fragment.isAdded()) {
                fragmentList.add(fragment);
                fragmentTitleList.add(title);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
