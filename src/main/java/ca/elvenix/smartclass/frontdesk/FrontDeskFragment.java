package ca.elvenix.smartclass.frontdesk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.frontdesk.adapter.dashboardactivities.LeadsActivity;

/**
 * The front-desk tile of the dashboard. It lists the front-desk activities of the school; the
 * leads (admission enquiries) entry opens LeadsActivity, where leads are listed, searched, added
 * and edited.
 */
public class FrontDeskFragment extends Fragment {

    public FrontDeskFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_front_desk, container, false);
        view.findViewById(R.id.ll_front_desk_leads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LeadsActivity.class));
                getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.frontdesk));
        super.onActivityCreated(savedInstanceState);
    }
}
