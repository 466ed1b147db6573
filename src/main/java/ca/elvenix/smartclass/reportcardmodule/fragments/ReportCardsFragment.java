/*
 * Shows the report-card module as five tabbed pages in a ViewPager. onCreateView inflates the
 * layout, binds viewPager and tabLayout, reads the arguments and sets the action bar subtitle.
 * onActivityCreated then shows a toast and builds the pages and tabs, which needs the views bound
 * earlier. Selecting a tab moves the pager and sends a local broadcast whose action matches that
 * page. onResume registers a receiver for the EXAM_REFRESH action and onPause unregisters it.
 */
package ca.elvenix.smartclass.reportcardmodule.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ReportCardsFragment extends Fragment implements OnReloadListener {
    /**
     * Arguments bundle read in onCreateView. It is only ever tested for null.
     */
    Bundle extras;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * A new instance is created on every onResume.
     */
    MyReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Toast.makeText(getActivity(), getString(R.string.please_select_grade_class), Toast.LENGTH_SHORT).show();


        initViewPagerAndTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_cards, container, false);
        // viewPager and tabLayout are set here. initViewPagerAndTabs, which runs later in
        // onActivityCreated, relies on them.
        ButterKnife.bind(this, view);

        extras = getArguments();
        // Casts getActivity() to HomeActivity, so any other host activity throws
        // ClassCastException. The title is wrapped in <small> and passed through Html.fromHtml so
        // the subtitle renders smaller.
        setHeaderInfo();


        return view;
    }

    private void setHeaderInfo() {

        ((HomeActivity) getActivity()).getSupportActionBar().setSubtitle(Html.fromHtml("<small>"+getString(R.string.exam_defination)+"</small>"));
    }


    @Override
    public void onResume() {
        receiver = new MyReceiver();
        // LocalBroadcastManager delivers only in-process broadcasts. That includes the
        // EXAM_REFRESH that onTabSelected sends for tab 0, which this receiver also picks up.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("EXAM_REFRESH"));
        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onPause();
    }

    private void initViewPagerAndTabs() {
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        PagerAdapters adapters = new PagerAdapters(getChildFragmentManager());
        // The order of these calls fixes the tab positions 0 to 4 that onTabSelected maps to
        // broadcast actions. For example, position 2 is ReportCardDefinationFragment and receives
        // REPORT_REFRESH, so reordering here needs the same change there.
        adapters.addFragment(new ExamDefinationFragment(), getString(R.string.exam_defination));
        adapters.addFragment(new MarksAssignMentFragment(), getString(R.string.marks_assignment));
        adapters.addFragment(new ReportCardDefinationFragment(), getString(R.string.report_card_defination));
        adapters.addFragment(new CourseReportCardFragment(), getString(R.string.course_report_card));
        adapters.addFragment(new StudentFinalReportCardFragment(), getString(R.string.student_report_card));


        viewPager.setAdapter(adapters);
        viewPager.setOffscreenPageLimit(0);
        // Creates one tab per adapter page, titled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        if (extras != null)
        {
            viewPager.setCurrentItem(0);
        }


        // Each tab switches the pager and broadcasts a refresh to its page
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Exactly one of the five position checks matches. For example, selecting tab 3
                // fails the first three, moves the pager to 3 and sends COURSE_REPORT_REFRESH. Any
                // position above 4 sends nothing.
                if (tab.getPosition() == 0) {
                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("EXAM_REFRESH"));
                } else {
                    tab.getPosition();
                }

                if (tab.getPosition() == 1) {
                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("MARKS_ASSIGN_REFRESH"));
                } else {
                    tab.getPosition();
                }

                if (tab.getPosition() == 2) {
                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("REPORT_REFRESH"));
                } else {
                    tab.getPosition();
                }

                if (tab.getPosition() == 3) {
                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("COURSE_REPORT_REFRESH"));
                } else {
                    tab.getPosition();
                }

                if (tab.getPosition() == 4) {
                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("STUDENT_REPORT_REFRESH"));
                } else {
                    tab.getPosition();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * A non-static inner class, so onReceive can call the enclosing fragment's refresh for each
     * EXAM_REFRESH broadcast.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }

    @Override
    public void onReload(String action) {


    }


    public void refresh() {
    }


    /**
     * Keeps two parallel lists. addFragment appends to both, so index i in each refers to the same
     * page. All pages are added before setAdapter.
     */
    static class PagerAdapters extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapters(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String fragmentTitle) {
            fragmentList.add(fragment);
            fragmentTitleList.add(fragmentTitle);
        }

        /**
         * Returns the instance built in initViewPagerAndTabs rather than creating a new one. A
         * position beyond the list throws IndexOutOfBoundsException.
         */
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

}
