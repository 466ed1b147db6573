/*
 * Hosts a three-way segmented switch that swaps the child fragment shown in the frame container
 * between schedule, upcoming and past appointment screens. Views are bound in onCreateView. Once
 * the host activity exists, the fragment sets the host's subtitle, stores a zero appointment badge
 * count and attaches click listeners. Each segment click replaces the frame contents with a new
 * fragment instance. On first creation the schedule screen is shown by default.
 */
package ca.elvenix.smartclass.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.appointment.past.PastAppointmentFragment;
import ca.elvenix.smartclass.appointment.schedule.ScheduleAppointmentFragment;
import ca.elvenix.smartclass.appointment.upcoming.UpcomingAppointmentFragment;
import ca.elvenix.smartclass.counter.BadgeCountTracker;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AppointmentMainFragment extends Fragment {
    @BindView(R.id.rb_schedule)
    RadioButton rbSchedule;
    @BindView(R.id.rb_upcoming)
    RadioButton rbUpcoming;
    @BindView(R.id.rb_past)
    RadioButton rbPast;
    @BindView(R.id.sgAppointment)
    SegmentedGroup sgAppointment;
    private String appointmentId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment, container, false);
        // Fills the @BindView radio and group fields from the inflated layout; Init reads these
        // fields later, so this must run first or the listeners would be set on null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.appointment));


        // Each time this screen is created, the stored appointment badge count is reset to zero.
        BadgeCountTracker.saveAppointmentBadgeCounter(getActivity(), 0);
        Init();
    }

    private void Init() {
        rbSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a radio button that is already checked leaves it checked, so the guard
                // still passes and the current screen is replaced by a new instance of the same
                // fragment.
                if (rbSchedule.isChecked()) {
                    InitScheduleAppointent();
                }
            }
        });

        rbUpcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbUpcoming.isChecked()) {
                    InitUpcomingAppointment();
                }
            }
        });

        rbPast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbPast.isChecked()) {
                    InitPastAppointment();
                }
            }
        });

        // After a configuration change the child fragment manager restores the previous child into
        // the frame, so the schedule fragment is added only when the frame is empty; otherwise the
        // restored selection would be overwritten.
        if (getChildFragmentManager().findFragmentById(R.id.frame) == null) {
            InitScheduleAppointent();
        }
    }

    private void InitScheduleAppointent() {
        // replace removes whatever child is in the frame and adds the new one; commit is queued
        // rather than run immediately.
        getChildFragmentManager().beginTransaction().replace(R.id.frame, new ScheduleAppointmentFragment()).commit();
    }

    private void InitUpcomingAppointment() {
        getChildFragmentManager().beginTransaction().replace(R.id.frame, new UpcomingAppointmentFragment()).commit();
    }


    private void InitPastAppointment() {
        getChildFragmentManager().beginTransaction().replace(R.id.frame, new PastAppointmentFragment()).commit();
    }
}
