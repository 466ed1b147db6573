/*
 * Shows three fixed rows, one per kind of pending request. Each row counts the requests the server
 * returns for that kind and opens the matching screen when tapped. The arrays eventTypes, labels
 * and pendingCounts share one index per row. Each onResume starts one asynchronous call per row.
 * Each reply writes only its own slot of pendingCounts and redraws only that row, so the three
 * replies may arrive in any order. The adapter reads pendingCounts at bind time.
 */
package ca.elvenix.smartclass.leaveRequests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.leaveRequests.model.AlertDetailsListResponse;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard of the permission requests that wait for the teacher: one row per kind of request
 * (absent, late arrival, early release) with the number still pending. Tapping a row opens the
 * screen where those requests are approved or rejected.
 */
public class PermissionRequestsFragment extends Fragment {

    RecyclerView recycleview;

    /**
     * Event types of the request kinds, in row order, and the labels of the rows.
     */
    private final String[] eventTypes = {"LEAVE_REQUEST_EVENT", "LATE_ARRIVAL_REQUEST_EVENT", "EARLY_RELEASE_EVENT"};
    /**
     * Index i here, in eventTypes and in pendingCounts describes the same row. The arrays must
     * keep equal lengths, because getItemCount takes its value from eventTypes.
     */
    private final int[] labels = {R.string.absent, R.string.late, R.string.early_pickup};
    /**
     * Pending requests of each kind; -1 until the server has answered.
     */
    private final int[] pendingCounts = {-1, -1, -1};
    /**
     * Null until onActivityCreated runs; the reply callback checks it before touching rows.
     */
    private PermissionRequestsAdapter adapter;

    public PermissionRequestsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_requests, container, false);
        // Binds this fragment's annotated view fields to the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.leave_requests));
        // On first creation onActivityCreated runs before onResume, so the list and adapter exist
        // before any count request is sent.
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new PermissionRequestsAdapter();
        recycleview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // counted again on each return, since the requests may have been handled meanwhile
        for (int i = 0; i < eventTypes.length; i++)
            getPendingRequests(i);
    }

    private void getPendingRequests(final int row) {
        // Without a signed-in teacher no call is made and the row keeps its -1, so it keeps
        // showing the processing text.
        CREDENTIAL.ResultBean entity = SmartClassApp.getInstance().getTeacher();
        if (entity == null)
            return;
        // The event type of the row, together with the teacher's school and school year, selects
        // which requests the server lists.
        Call<AlertDetailsListResponse> call = SmartClassApp.getInstance().getApi().getStudentAddresAlert(eventTypes[row], entity.getSchoolId(), entity.getSchoolYear());
        call.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlertDetailsListResponse> call, @NonNull Response<AlertDetailsListResponse> response) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null || adapter == null)
                    return;
                if (response.isSuccessful()) {
                    // The count is the size of the returned list, for example 4 results shows "4
                    // pending". A null list counts as 0. A reply whose status is false leaves the
                    // old value in place, but the row is still redrawn.
                    if (response.body() != null && response.body().isStatus())
                        pendingCounts[row] = response.body().getResult() != null ? response.body().getResult().size() : 0;
                    adapter.notifyItemChanged(row);
                } else {
                    // Failed HTTP replies are passed to APIError with the "leave_requests" tag and
                    // do not change the count.
                    APIError.parseError(response, getActivity(), "leave_requests");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AlertDetailsListResponse> call, @NonNull Throwable t) {
                // Cancelled calls end silently. Other failures are logged and show a no-internet
                // toast while the fragment is attached.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Absent and late-arrival requests are handled in LeaveRequestFragment, early releases in
     * EarlyPickupFragment.
     */
    private void openRequests(int row) {
        // Row 2 is the early-release row (index 2 of eventTypes). Rows 0 and 1 both open
        // LeaveRequestFragment.
        Fragment fragment = row == 2 ? new EarlyPickupFragment() : new LeaveRequestFragment();
        // The back-stack entry lets Back return to this list, and its onResume then counts the
        // requests again.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    private class PermissionRequestsAdapter extends RecyclerView.Adapter<PermissionRequestsAdapter.RequestViewHolder> {

        @NonNull
        @Override
        public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform two-line item supplies text1 for the label and text2 for the count.
            return new RequestViewHolder(LayoutInflater.from(getActivity()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
            holder.txtName.setText(getString(labels[position]));
            // Example: -1 shows the processing string, while 3 shows "3 pending".
            holder.txtCount.setText(pendingCounts[position] < 0 ? getString(R.string.processing)
                    : pendingCounts[position] + " " + getString(R.string.pending));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // because the holder may have been rebound to another row by then.
                    openRequests(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always three rows, fixed by the eventTypes array rather than by any server data.
            return eventTypes.length;
        }

        class RequestViewHolder extends RecyclerView.ViewHolder {
            TextView txtName;
            TextView txtCount;

            RequestViewHolder(View view) {
                super(view);
                // These are the ids of the two lines in android.R.layout.simple_list_item_2.
                txtName = view.findViewById(android.R.id.text1);
                txtCount = view.findViewById(android.R.id.text2);
            }
        }
    }
}
