/*
 * Shows two note tabs, personal notes and student notes, in a swipeable pager under a tab strip,
 * plus a floating action menu that opens a screen to add either kind of note. onCreateView
 * inflates the layout and binds the views to fields, and onDestroyView releases them.
 * onActivityCreated sets the host's action bar titles and builds the pager, so it relies on those
 * fields already being bound. The host activity is cast to HomeActivity, and a successful result
 * with request code 111 asks it to reload the fragment.
 */
package ca.elvenix.smartclass.teacher_diary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.teacher_diary.personal_notes.PersonalNotesFragment;
import ca.elvenix.smartclass.teacher_diary.personal_notes.add.AddPersonalNotesActivity;
import ca.elvenix.smartclass.teacher_diary.student_notes.StudentsNotesFragment;
import ca.elvenix.smartclass.teacher_diary.student_notes.add.AddStudentNotesActivity;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TeacherDiaryFragment extends Fragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_diary_fragment, container, false);
        // Keeps the Unbinder so onDestroyView can clear the bound fields and click listeners when
        // the view is destroyed but the fragment instance lives on.
        unbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * Requires the host to be HomeActivity, since any other host makes the casts below throw
     * ClassCastException. The school name comes from the teacher held by the app singleton.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ((HomeActivity)getActivity()).setActionBarSubTitle(getString(R.string.teacher_diary));
        ((HomeActivity)getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());

        initViewPagerAndTabs();

        super.onActivityCreated(savedInstanceState);
    }

    private void initViewPagerAndTabs() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        // The order of the addFragment calls fixes the tab order, so personal notes sits at
        // position 0 and student notes at position 1.
        PagerAdapters pagerAdapters = new PagerAdapters(getChildFragmentManager());
        pagerAdapters.addFragment(new PersonalNotesFragment(),getString(R.string.personal_notes));
        pagerAdapters.addFragment(new StudentsNotesFragment(),getString(R.string.student_notes));
        viewPager.setAdapter(pagerAdapters);
        // Tabs take their labels from getPageTitle, which is why each title is added together with
        // its fragment.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a second unbind, which the binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Both menu buttons share one handler and are told apart by view id. The menu is closed before
     * leaving, so it is not still open when the user returns.
     */
    @OnClick({R.id.fab_student_notes, R.id.fab_personal_notes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_student_notes:
                fabMenu.close(true);
                startActivity(new Intent(getActivity(), AddStudentNotesActivity.class));
                // Applies the custom enter and leave animations to the transition just started; it
                // has to follow startActivity to take effect.
                getActivity().overridePendingTransition(R.anim.enter,R.anim.leave);
                break;
            case R.id.fab_personal_notes:
                fabMenu.close(true);
                startActivity(new Intent(getActivity(), AddPersonalNotesActivity.class));
                getActivity().overridePendingTransition(R.anim.enter,R.anim.leave);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 111 triggers a reload. The null check skips
        // the reload if the fragment is no longer attached.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 111){
                if (getActivity()!=null){
                    ((HomeActivity)getActivity()).reloadFragment();
                }
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by position; addFragment appends to
     * both, so the lists always stay the same length.
     */
    static class PagerAdapters extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapters(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position){
            // A position past the added count throws IndexOutOfBoundsException; getCount keeps the
            // pager within range.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }

}
