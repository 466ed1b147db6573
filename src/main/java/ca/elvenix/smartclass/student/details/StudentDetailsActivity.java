/*
 * Hosts a student's detail screen as two swipeable tabs, personal info first and attendance
 * second, inside a toolbar titled with the teacher's school name. onCreate reads the student and
 * class identifiers from the launching intent, then builds the header and the pager in that order,
 * so each tab fragment gets its arguments from those fields. A listener registered through
 * setOnReloadListener receives the "api" string when a result for request code 285 comes back with
 * RESULT_OK. PagerAdapters keeps fragments and titles in two parallel lists, so the order of
 * addFragment calls sets the tab order.
 */
package ca.elvenix.smartclass.student.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.student.attendance_info.StudentAttendanceInfoFragment;
import ca.elvenix.smartclass.student.personal_info.StudentPersonalInfoFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StudentDetailsActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled from intent extras in onCreate; each stays null if the intent has no extras or lacks
     * that key, and is then passed on as null.
     */
    private String studentId;
    private String gradeId;
    private String classId;
    private String gradeName;
    private String className;
    private String studentName;
    private String studentPic;

    OnReloadListener onReloadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_details);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            studentId =  getIntent().getStringExtra("student_id");
            gradeId =  getIntent().getStringExtra("grade_id");
            classId =  getIntent().getStringExtra("class_id");
            gradeName =  getIntent().getStringExtra("grade_name");
            className =  getIntent().getStringExtra("class_name");
            studentName =  getIntent().getStringExtra("student_name");
            studentPic =  getIntent().getStringExtra("student_pic");
        }

        // Must run after the fields above are read, since initViewPagerAndTabs copies them into
        // the fragments' arguments.
        setHeaderInfo();
        initViewPagerAndTabs();
    }



    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is valid only after setSupportActionBar above; the title is the
        // school name of the teacher held by the app singleton.
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_details) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void initViewPagerAndTabs() {
        // Uses the activity's own fragment manager, so the tab fragments follow this activity's
        // lifecycle.
        PagerAdapters adapter = new PagerAdapters(getSupportFragmentManager());

        StudentPersonalInfoFragment personalInfoFragment = new StudentPersonalInfoFragment();

        Bundle bundle = new Bundle();
        // The personal info tab receives only the student id.
        bundle.putString("student_id", studentId);
        personalInfoFragment.setArguments(bundle);

        adapter.addFragment(personalInfoFragment, getString(R.string.personal_info));


        StudentAttendanceInfoFragment attendanceInfoFragment = new StudentAttendanceInfoFragment();

        Bundle bundle1 = new Bundle();

        // The attendance tab receives all seven values read from the intent, under the same keys.
        bundle1.putString("student_id", studentId);
        bundle1.putString("grade_id", gradeId);
        bundle1.putString("class_id", classId);
        bundle1.putString("grade_name", gradeName);
        bundle1.putString("class_name", className);
        bundle1.putString("student_name", studentName);
        bundle1.putString("student_pic", studentPic);

        attendanceInfoFragment.setArguments(bundle1);

        // Added second, so it is page 1 and the second tab; personal info is page 0.
        adapter.addFragment(attendanceInfoFragment, getString(R.string.Attendace_details));


        viewPager.setAdapter(adapter);
        // TabLayout builds its tabs from the adapter's getPageTitle values.
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On any other result code, or any other request code, nothing is done.
            case 285:
                if (resultCode == RESULT_OK) {
                    // data is read here, which requires the result intent to be present whenever
                    // the result is RESULT_OK.
                    onReload(data.getStringExtra("api"));
                }
                break;
            default:

        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and passing null turns
     * reloads off.
     */
    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    private void onReload(String api) {
        if (onReloadListener != null)
            onReloadListener.onReload(api);
    }


    /**
     * Parallel lists: index i holds both the fragment and the tab title for page i.
     */
    static class PagerAdapters extends FragmentPagerAdapter {
        // ViewPager adapter
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapters(FragmentManager manager) {
            super(manager);
        }

        /**
         * The adapter never notifies the pager of changes, so all fragments are added before it is
         * set on the ViewPager.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragmentList.add(fragment);
            this.fragmentTitleList.add(title);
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
}
