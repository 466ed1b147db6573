/*
 * Drives a screen with a left menu list and one fragment container. Tapping a menu row sets the
 * title text and calls hideFragment, which shows or hides the fragment already in the container or
 * replaces it with a new one pushed on the back stack. onCreate runs setupControls before
 * initGlobal, because the first finds the views and adds the first attendance fragment. The back
 * key pops the stack and brings the title, buttons and checked row in line with the page that
 * comes back, or asks to exit when the stack is empty. Dates and edit data from fragments are kept
 * in fields, forwarded to a listener and fed to any new schedule fragment.
 */
package ca.elvenix.smartclass.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.elvenix.smartclass.Adapters.HomeLeftMenuListAdp;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.AddSchedule;
import ca.elvenix.smartclass.Fragments.AttendanceFrag;
import ca.elvenix.smartclass.Fragments.EventsFrag;
import ca.elvenix.smartclass.Fragments.HomeWorkFrag;
import ca.elvenix.smartclass.Fragments.ViewRespondFrag;
import ca.elvenix.smartclass.Listeners.FragmentListeners;
import ca.elvenix.smartclass.Listeners.OnPlusButtonClick;
import ca.elvenix.smartclass.Listeners.SelectedDateListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.TinyDB;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.appointment.AppointmentMainFragment;
import ca.elvenix.smartclass.ws.model.GetTeacherAppointmentList;
import ca.elvenix.smartclass.ws.model.ListModel;

import java.util.ArrayList;

/**
 * Acts as the FragmentListeners callback target and as the click listener for the plus and back
 * images.
 */
public class Home extends BaseActivity implements  FragmentListeners, View.OnClickListener {
    TinyDB tinyDB;
    /**
     * Edit state for a schedule. setAppointmentData fills these fields with isUpdate true,
     * setSelectedDate sets the date and clears both flags, and hideFragment passes all of them to
     * AddSchedule.newInstance.
     */
    private  GetTeacherAppointmentList.GetTeacherAppointmentBean editAppointment;
    private  String SELECTED_DATE = null;
    private  boolean isUpdate = false,isMeeting = false;
    private  SelectedDateListener selectedDateListener;
    private  OnPlusButtonClick onPlusButtonClick;

    private ListView lv_LeftMenu;
    HomeLeftMenuListAdp leftMenuListAdp;
    ArrayList<ListModel> allOptionsForLeftMenuList;

    public ImageView iv_Back, iv_Plus;
    public TextView txt_MainTitle;
    private FrameLayout fragment_place;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    /**
     * Page number last passed to addFirstFragment or addFragment. It is set right after commit,
     * which only schedules the transaction.
     */
    int currentFragment;
    AttendanceFrag attendanceFragObj;
    /**
     * Menu row to check after a back press. It starts at 0 and keeps its last value when the page
     * that comes back matches none of the handled types.
     */
    int index;

    public Home() {
        // Built in the constructor so the list exists before initGlobal adds the menu rows.
        allOptionsForLeftMenuList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The layout's own title text and back and plus images take the place of the action bar,
        // so the action bar is hidden.
        getSupportActionBar().hide();
        setupControls();
        initGlobal();
    }

    private void setupControls() {
        // Created here, before onClick can read the stored flag.
        tinyDB = new TinyDB(this);
        //hide the student selection by default
        tinyDB.putBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE, false);

        lv_LeftMenu = findViewById(R.id.lv_LeftMenu);
        iv_Back = findViewById(R.id.iv_Back);
        iv_Plus = findViewById(R.id.iv_Plus);
        txt_MainTitle = findViewById(R.id.txt_MainTitle);
        fragment_place = findViewById(R.id.fragment_place);
        leftMenuListAdp = new HomeLeftMenuListAdp(this);

        // Adds the attendance fragment while the container is empty, so hideFragment later finds a
        // fragment in place.
        initialize_Fragment();
    }

    private void initGlobal() {
        iv_Back.setVisibility(View.INVISIBLE);
        lv_LeftMenu.setAdapter(leftMenuListAdp);
        // Eight rows at positions 0 to 7. The second argument is 0 for positions 0 and 3 and 1 for
        // the others. The click switch below handles only 1, 2, 4, 5, 6 and 7, so taps on 0 and 3
        // do nothing.
        allOptionsForLeftMenuList.add(new ListModel(getString(R.string.menu_1_title), 0));
        allOptionsForLeftMenuList.add(new ListModel(getString(R.string.menu_2_title), 1));
        allOptionsForLeftMenuList.add(new ListModel(getString(R.string.menu_3_title), 1));
        allOptionsForLeftMenuList.add(new ListModel(getString(R.string.menu_4_title), 0));
        allOptionsForLeftMenuList.add(new ListModel(getString(R.string.menu_5_title), 1));
        allOptionsForLeftMenuList.add(new ListModel(getString(R.string.menu_6_title), 1));
        allOptionsForLeftMenuList.add(new ListModel(getString(R.string.menu_7_title), 1));
        allOptionsForLeftMenuList.add(new ListModel(getString(R.string.menu_8_title), 1));
        leftMenuListAdp.addItems(allOptionsForLeftMenuList);

        txt_MainTitle.setText("ATTENDANCE");
        leftMenuListAdp.notifyDataSetChanged();
        // Position 1 is the attendance row, matching the fragment added in setupControls.
        lv_LeftMenu.setItemChecked(1, true);

        lv_LeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case passes false only for the page to show. For example, position 2 passes
                // hideHomework false, so if homework is not in the container a new HomeWorkFrag
                // replaces what is there and goes on the back stack.
                switch (position) {
                    case 1:
                        txt_MainTitle.setText("ATTENDANCE");
                        iv_Back.setVisibility(View.INVISIBLE);
                        hideFragment(false, true, true, true, true,true);
                        break;
                    case 2:
                        txt_MainTitle.setText("HOMEWORK & ASSIGNMENT");
                        hideFragment(true, false, true, true, true,true);
                        iv_Back.setVisibility(View.INVISIBLE);
                        iv_Plus.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        txt_MainTitle.setText("PARENT & TEACHER COMMUNICATION");
                        hideFragment(true, true, false, true, true,true);
                        iv_Back.setVisibility(View.INVISIBLE);
                        iv_Plus.setVisibility(View.INVISIBLE);
                        break;
                    case 5:
                        txt_MainTitle.setText("EVENTS");
                        iv_Back.setVisibility(View.INVISIBLE);
                        iv_Plus.setVisibility(View.INVISIBLE);
                        hideFragment(true, true, true, false, true,true);
                        break;
                    case 6:
                        txt_MainTitle.setText("APPOINTMENTS");
                        iv_Back.setVisibility(View.INVISIBLE);
                        iv_Plus.setVisibility(View.INVISIBLE);
                        // Only the appointments flag is false, and hideFragment has no create
                        // branch for appointments. An appointments fragment already in the
                        // container is shown; any other current fragment is only hidden.
                        hideFragment(true, true, true, true, true,false);
                        break;
                    case 7:
                        LogoutDialog();
                        break;
                }
            }
        });

        // Both images share onClick, which tells them apart by view id.
        iv_Plus.setOnClickListener(this);
        iv_Back.setOnClickListener(this);
    }

    public void LogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.logout));
        builder.setMessage(getResources().getString(R.string.logout_msg));
        builder.setPositiveButton(getResources().getString(R.string.logout), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Clears every stored TinyDB value, opens LoginScreen with CLEAR_TOP and NEW_TASK,
                // and finishes this activity so back cannot return to it.
                if (tinyDB != null) {
                    tinyDB.clear();
                    Intent intent = new Intent(Home.this, LoginScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Must follow startActivity to give that switch the slide animations.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
            }
        });
        // Cancel has an empty handler; the AlertDialog button still closes the dialog.
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Back or an outside tap cannot close it, so the user must pick a button.
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /* Adds the attendance fragment as the first fragment. */
    private void initialize_Fragment() {

        // The only place mFragmentManager is set, so this must run before addFirstFragment or
        // addFragment.
        mFragmentManager = getSupportFragmentManager();
        attendanceFragObj = (AttendanceFrag) AttendanceFrag.newInstance(FRAGMENT_ATTENDANCE);
        addFirstFragment(attendanceFragObj, FRAGMENT_ATTENDANCE, false);
    }

    //adds the first fragment without a back stack entry
    public void addFirstFragment(Fragment fragmentObj, int number, boolean addToBackStack) {

        // The same tag is used for the transaction, and in addFragment also as the back stack
        // name.
        String tag = getFragmentTag(fragmentObj.getClass());
        Log.e("addFragment:", tag);
        mFragmentTransaction = mFragmentManager.beginTransaction();

        // Zero resource ids for enter, exit, pop enter and pop exit mean no animation for these
        // page numbers. Other numbers get no setCustomAnimations call.
        if (number == FRAGMENT_ATTENDANCE || number == FRAGMENT_HOMEWORK ||
                number == FRAGMENT_VIEW_RESPOND || number == FRAGMENT_EVENTS || number == FRAGMENT_ADD_SCHEDULE || number == FRAGMENT_APPOINTMENT) {
            mFragmentTransaction.setCustomAnimations(0,
                    0, 0, 0);
        }

        // Uses add rather than replace and creates no back stack entry, so back on this first page
        // reaches the exit prompt.
        mFragmentTransaction.add(R.id.fragment_place, fragmentObj, tag);
        mFragmentTransaction.commit();
        this.currentFragment = number;
    }

    //replaces the current fragment and adds it to the back stack
    public void addFragment(Fragment fragmentObj, int number, boolean addToBackStack) {
        String tag = getFragmentTag(fragmentObj.getClass());
        Log.e("addFragment:", tag);
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (number == FRAGMENT_ATTENDANCE || number == FRAGMENT_HOMEWORK ||
                number == FRAGMENT_VIEW_RESPOND || number == FRAGMENT_EVENTS || number == FRAGMENT_ADD_SCHEDULE || number == FRAGMENT_APPOINTMENT) {
            mFragmentTransaction.setCustomAnimations(0,
                    0, 0, 0);
        }
        // replace removes the current fragment from the container, and the back stack entry lets
        // onBackPressed undo it. For example, attendance then homework leaves one entry, and back
        // restores attendance.
        mFragmentTransaction.replace(R.id.fragment_place, fragmentObj, tag);
        mFragmentTransaction.addToBackStack(tag);
        mFragmentTransaction.commit();
        this.currentFragment = number;
    }

    /**
     * A date chosen here starts a new entry, so both edit flags are cleared. The date is also kept
     * for any AddSchedule that hideFragment creates later.
     */
    public void setSelectedDate(String SELECTED_DATE) {
        this.isUpdate = false;
        this.isMeeting = false;
        this.SELECTED_DATE = SELECTED_DATE;
        Log.d(Home.class.getName(),"Home SELECTED DATE"+this.SELECTED_DATE);
        if (selectedDateListener != null) {
            selectedDateListener.selectedDate(this.SELECTED_DATE);
        }
    }

    /**
     * Holds one listener; registering again replaces the earlier one.
     */
    public void setSelectedDateListener(SelectedDateListener selectedDateListener){
        this.selectedDateListener = selectedDateListener;
    }

    /**
     * Looks only at the fragment now in the container. For each page type: if the current fragment
     * is that type, it is hidden or shown in one shared transaction according to its flag. If not,
     * and the flag is false, addFragment replaces the container and pushes a back stack entry in
     * its own commit. With an empty container nothing happens and the shared transaction is never
     * committed.
     */
    public void hideFragment(boolean hideAttendance, boolean hideHomework, boolean hideViewRespond, boolean hideEvents, boolean hideAddSchedule,boolean hideAppointments) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragObj1 = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        if (fragObj1 != null) {
            if (fragObj1 instanceof AttendanceFrag) {
                if (hideAttendance)
                    transaction.hide(fragObj1);
                else
                    transaction.show(fragObj1);
            } else {
                if (!hideAttendance) {
                    addFragment(AttendanceFrag.newInstance(FRAGMENT_ATTENDANCE), FRAGMENT_ATTENDANCE, true);
                }
            }
            if (fragObj1 instanceof HomeWorkFrag) {
                if (hideHomework)
                    transaction.hide(fragObj1);
                else
                    transaction.show(fragObj1);
            } else {
                if (!hideHomework) {
                    addFragment(HomeWorkFrag.newInstance(FRAGMENT_HOMEWORK), FRAGMENT_HOMEWORK, true);
                }
            }
            if (fragObj1 instanceof ViewRespondFrag) {
                if (hideViewRespond)
                    transaction.hide(fragObj1);
                else
                    transaction.show(fragObj1);
            } else {
                if (!hideViewRespond) {
                    addFragment(ViewRespondFrag.newInstance(FRAGMENT_VIEW_RESPOND), FRAGMENT_VIEW_RESPOND, true);
                }
            }
            if (fragObj1 instanceof EventsFrag) {
                if (hideEvents)
                    transaction.hide(fragObj1);
                else
                    transaction.show(fragObj1);
            } else {
                if (!hideEvents) {
                    addFragment(EventsFrag.newInstance(FRAGMENT_EVENTS), FRAGMENT_EVENTS, true);
                }
            }

            if (fragObj1 instanceof AddSchedule) {
                if (hideAddSchedule)
                    transaction.hide(fragObj1);
                else
                    transaction.show(fragObj1);
            } else {
                if (!hideAddSchedule) {
                    // A schedule fragment is created only after setSelectedDate or
                    // setAppointmentData has set a date. While SELECTED_DATE is null, the call is
                    // skipped.
                    if (SELECTED_DATE != null) {
                        addFragment(AddSchedule.newInstance(FRAGMENT_ADD_SCHEDULE, SELECTED_DATE,editAppointment,isUpdate,isMeeting), FRAGMENT_ADD_SCHEDULE, true);
                    }

                }
            }

            // Unlike the other types, this has no create branch, so appointments are only shown or
            // hidden here.
            if (fragObj1 instanceof AppointmentMainFragment) {
                if (hideAppointments)
                    transaction.hide(fragObj1);
                else
                    transaction.show(fragObj1);
            }

            // Commits the show and hide steps. Any addFragment call above has already committed
            // its own transaction first.
            transaction.commit();
        }
    }

    //implemeting backstack when click on back on devies
    @Override
    public void onBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            Log.i("MainActivity", "popping backstack");
            // The immediate pop runs at once, so the lookup below already sees the fragment that
            // came back.
            fm.popBackStackImmediate();
            Fragment fragObj1 = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
            if (fragObj1 != null) {

                // For the page that came back, the title, buttons and menu row are restored, then
                // hideFragment shows that page. It is already in the container, so nothing new is
                // added.
                if (fragObj1 instanceof AttendanceFrag) {
                    txt_MainTitle.setText("ATTENDANCE");
                    iv_Back.setVisibility(View.INVISIBLE);
                    index = 1;
                    hideFragment(false, true, true, true, true,true);
                } else if (fragObj1 instanceof HomeWorkFrag) {
                    txt_MainTitle.setText("HOMEWORK & ASSIGNMENT");
                    hideFragment(true, false, true, true, true,true);
                    iv_Back.setVisibility(View.INVISIBLE);
                    iv_Plus.setVisibility(View.INVISIBLE);
                    index = 2;
                } else if (fragObj1 instanceof ViewRespondFrag) {
                    txt_MainTitle.setText("PARENT & TEACHER COMMUNICATION");
                    hideFragment(true, true, false, true, true,true);
                    iv_Back.setVisibility(View.INVISIBLE);
                    iv_Plus.setVisibility(View.INVISIBLE);
                    index = 4;
                } else if (fragObj1 instanceof EventsFrag) {
                    txt_MainTitle.setText("EVENTS");
                    iv_Back.setVisibility(View.INVISIBLE);
                    iv_Plus.setVisibility(View.INVISIBLE);
                    index = 5;
                    hideFragment(true, true, true, false, true,true);
                } else if(fragObj1 instanceof AppointmentMainFragment){
                    txt_MainTitle.setText("APPOINTMENTS");
                    iv_Back.setVisibility(View.INVISIBLE);
                    iv_Plus.setVisibility(View.INVISIBLE);
                    index = 6;
                    hideFragment(true, true, true, true, true,false);
                }

                // A fragment of none of the handled types, such as a schedule page, leaves index
                // unchanged, so the earlier row is checked again.
                lv_LeftMenu.setItemChecked(index, true);
            }

        } else {
            Log.i("MainActivity", "nothing on backstack, calling super");
            // With an empty back stack, back asks for confirmation and finishes instead of calling
            // super.
            new AlertDialog.Builder(this)
                    .setMessage("Do you want to exit?")
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .show();
        }
    }

    /**
     * Required by FragmentListeners; attach and detach events are ignored here.
     */
    @Override
    public void onFragmentAttach(int pageNumber) {

    }

    @Override
    public void onFragmentDetach(int pageNumber, int type) {

    }

    /* Plus toggles the student selection; back returns to the events page after a short delay. */
    @Override
    public void onClick(View v) {
        Handler handler;
        switch (v.getId()) {
            case R.id.iv_Plus:
                // Flips the stored flag. For example, it is false after onCreate and becomes true
                // on the first tap. The listener is called after the new value is stored, so it
                // can read it.
                if (tinyDB.getBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE)) {
                    tinyDB.putBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE, false);
                } else {
                    tinyDB.putBoolean(App_Constants.PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE, true);
                }
                if(onPlusButtonClick!=null)
                    onPlusButtonClick.onPlusClick();
                break;

            case R.id.iv_Back:
                Utility.hideKeyboard(this);
                // A Handler made here uses the looper of the click thread. The switch to the
                // events page runs 600 ms after the keyboard is hidden.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        txt_MainTitle.setText("EVENTS");
                        iv_Back.setVisibility(View.INVISIBLE);
                        iv_Plus.setVisibility(View.INVISIBLE);
                        hideFragment(true, true, true, false, true,true);
                    }
                }, 600);
                break;
        }
    }

    /* ...For editing an existing schedule..*/
    public void setAppointmentData(GetTeacherAppointmentList.GetTeacherAppointmentBean model,String date,boolean isMeeting){
        // Sets isUpdate true, unlike setSelectedDate, so an AddSchedule made later by hideFragment
        // gets this bean and both flags. The listener receives the date, bean and meeting flag.
        this.editAppointment = model;
        SELECTED_DATE = date;
        this.isMeeting = isMeeting;
        isUpdate = true;
        if (selectedDateListener != null) {
            selectedDateListener.selectedEventEdit(date,model,isMeeting);
        }
    }

    /**
     * Only one plus listener is kept; a new registration replaces the earlier one.
     */
    public void setOnPlusButtonClickListner(OnPlusButtonClick onPlusButtonClickListner){
        this.onPlusButtonClick = onPlusButtonClickListner;
    }
}
