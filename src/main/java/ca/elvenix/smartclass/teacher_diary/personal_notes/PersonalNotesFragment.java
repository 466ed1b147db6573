/*
 * Shows the logged-in teacher's personal notes, fetched from the server, in a RecyclerView, with a
 * text view for empty or error messages. Each resume runs Init, which sets up the list and calls
 * ApiCall; a HomeActivity reload for "feedback_list" and a swipe refresh also call ApiCall.
 * ApiCall cancels the previous request, enqueues a new one, and on response either calls setData
 * or installs an empty adapter with a message. setData sorts the shared results list, copies
 * entries with a non-null id into finalResults, and hands them to a fresh adapter, which re-sorts
 * them newest first. The fields adapter, results, finalResults and appApi are shared by these
 * steps and rewritten on each load.
 */
package ca.elvenix.smartclass.teacher_diary.personal_notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Views.LastItemDecoration;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.FeedbackList;
import ca.elvenix.smartclass.teacher_diary.FeedbackModel;
import ca.elvenix.smartclass.teacher_diary.personal_notes.adapter.PersonalNotesAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalNotesFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by ButterKnife.bind in onCreateView, so these views are null before that point.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    /**
     * A new adapter instance is created and set on every response, so no adapter state carries
     * over between loads.
     */
    PersonalNotesAdapter adapter;
    /**
     * The raw list from the latest successful response body; setData sorts it in place.
     */
    List<FeedbackModel> results;
    /**
     * Entries of results whose id is non-null; this is the list the adapter receives.
     */
    List<FeedbackModel> finalResults;
    /**
     * Holds the most recent request; each new load cancels the previous one, so onStop cancels
     * the only request still in flight.
     */
    private Call<FeedbackList> appApi;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_notes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host activity is cast to HomeActivity, so this fragment only works inside it; a
        // different host throws ClassCastException here.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setOnReloadListner(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the list is fetched again each time the user comes back, for
        // example from the edit screen.
        Init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onReload(String screenName) {
        // Only the "feedback_list" screen name triggers a reload; null or any other name is
        // ignored.
        if (screenName != null && screenName.equals("feedback_list")) {
            ApiCall();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled call reaches onFailure with isCanceled() true, which that handler skips, so
        // stopping shows no network-error text.
        if (appApi != null)
            appApi.cancel();
    }

    /**
     * A LastItemDecoration is added only when the RecyclerView has none yet, so resuming does
     * not add more.
     */
    private void Init() {
        // A new layout manager is set on each Init and replaces the previous one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new LastItemDecoration());
        ApiCall();
    }


    private void ApiCall() {
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();

        // Cancelling the previous call before starting a new one means only the newest request's
        // response updates the views.
        if (appApi != null)
            appApi.cancel();
        // The request is keyed by the teacher's school id, school year and staff id; getTeacher()
        // must be non-null, since this line is outside the try block.
        appApi = SmartClassApp.getInstance().getApi().getFeedbackList(teacher.getSchoolId(), teacher.getSchoolYear(), teacher.getStaffId());

        appApi.enqueue(new Callback<FeedbackList>() {
            @Override
            public void onResponse(Call<FeedbackList> call, Response<FeedbackList> response) {
                // Any exception in handling, such as a null body, falls to the catch, which shows
                // the exception message.
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response whose status flag is false is treated the
                        // same as an empty result list.
                        if (response.body().isStatus()) {
                            results = response.body().getResult();

                            // finalResults is recreated on every load. When the result list is
                            // null or empty, an empty adapter and the no-data message replace
                            // what was shown.
                            finalResults = new ArrayList<>();

                            if (results != null && results.size() > 0) {
                                setData();
                            } else {
                                adapter = new PersonalNotesAdapter(getActivity());
                                recyclerView.setAdapter(adapter);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            adapter = new PersonalNotesAdapter(getActivity());
                            recyclerView.setAdapter(adapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // For a non-2xx response, APIError.parseError builds the message shown in
                        // txt_empty.
                        APIError error = APIError.parseError(response, getActivity(), "feedback_list");
                        adapter = new PersonalNotesAdapter(getActivity());
                        recyclerView.setAdapter(adapter);
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter = new PersonalNotesAdapter(getActivity());
                    recyclerView.setAdapter(adapter);
                    // Appending "" turns a null message into the text "null" rather than passing
                    // null to setText.
                    txt_empty.setText(e.getMessage() + "");
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FeedbackList> call, Throwable t) {
                // Only a failure that was not caused by cancel() shows the no-internet message.
                if (!call.isCanceled()) {
                    adapter = new PersonalNotesAdapter(getActivity());
                    recyclerView.setAdapter(adapter);
                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called only when results is non-null and non-empty; it shows the list and hides the empty
     * text before filling the adapter.
     */
    private void setData() {
        adapter = new PersonalNotesAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        txt_empty.setVisibility(View.GONE);

        if (results != null && results.size() > 0) {

            if (results != null && results.size() > 0) {
                // Sorts ascending by the createdOn string, ignoring case; because the sort is
                // stable, this order survives for notes that the adapter's later date sort treats
                // as equal.
                Collections.sort(results, new Comparator<FeedbackModel>() {
                    @Override
                    public int compare(FeedbackModel lhs, FeedbackModel rhs) {
                        // Entries with a null date sort before all entries that have a date.
                        if (lhs.getCreatedOn() != null && rhs.getCreatedOn() != null) {
                            return lhs.getCreatedOn().compareToIgnoreCase(rhs.getCreatedOn());
                        } else {
                            return lhs.getCreatedOn() == null ? (rhs.getCreatedOn() == null ? 0 : -1) : 1;
                        }
                    }
                });

                // Drops entries with a null id; for example, 5 results with 2 null ids give 3
                // rows.
                for (int i = 0; i < results.size(); i++) {
                    if (results.get(i).getId() != null) {
                        finalResults.add(results.get(i));
                    }
                }
            }
        }
        // If every entry had a null id, the adapter gets an empty list while txt_empty stays
        // hidden.
        adapter.addItems(finalResults);
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reloads through the same ApiCall path as onReload.
        ApiCall();
    }

}
