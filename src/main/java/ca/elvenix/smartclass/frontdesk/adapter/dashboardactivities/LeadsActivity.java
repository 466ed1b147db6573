/*
 * Shows the school's front-desk leads in a grid, fetched from the server for the signed-in user's
 * school and school year, with search and a button to add a lead. Each onResume calls init, which
 * sets up swipe-to-refresh, builds a fresh LeadsAdapter and starts getAllLeads; the response fills
 * the adapter and picks which ViewAnimator child is visible. The search box and swipe refresh both
 * lead back to init, because clearing the text triggers a full reload. Returning from
 * AddLeadsActivity also passes through onResume, so a newly added lead appears after the reload.
 */
package ca.elvenix.smartclass.frontdesk.adapter.dashboardactivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.LastItemDecoration;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.frontdesk.adapter.LeadsAdapter;
import ca.elvenix.smartclass.frontdesk.model.GetFrontDeskLeadsResponse;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Recreated on every init; it is null only before the first init, which the search watcher
     * checks for.
     */
    LeadsAdapter leadsAdapter;
    @BindView(R.id.viewanimator_leads)
    ViewAnimator viewanimator_leads;
    @BindView(R.id.recyclerView_leads)
    RecyclerView recyclerView_leads;
    private GridLayoutManager gridLayoutManager;

    @BindView(R.id.fab_create_lead)
    FloatingActionButton fab_create_lead;
    private ProgressDialog progressDialog;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.txt_clear_all)
    TextView txt_clear_all;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.txt_nodata_leads)
    LinearLayout txt_nodata_leads;
    Call<GetFrontDeskLeadsResponse> getFrontDeskLeadsResponseCall;
    /**
     * Replaced by the server's list on each successful response, so it becomes null if the body's
     * result is null.
     */
    private List<GetFrontDeskLeadsResponse.Resultbean> leadsResult = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leads);
        ButterKnife.bind(this);


        // Child 0 stays visible until init switches to child 1 from onResume.
        viewanimator_leads.setDisplayedChild(0);
        // Keeps the keyboard from opening on the search field when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setHeaderInfo();


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty box, whether cleared by the user or by the swipe-refresh handler,
                // rebuilds the adapter and refetches all leads rather than just resetting the
                // filter.
                if (s.length() == 0) {
                    init();
                }

                // Filtering starts at three characters and uses the upper-cased text: typing "ab"
                // leaves the list alone while "abc" calls filterList("ABC"); deleting back to one
                // or two characters keeps the last filter applied.
                if (s.length() > 2) {
                    if (leadsAdapter != null) {
                        leadsAdapter.filterList(s.toString().toUpperCase());
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after every return to this screen, so the list is refetched each
        // time.
        init();

    }

    public void init() {

        // Switches to child 1 before the fetch; getAllLeads later switches to child 2 when the
        // result is empty.
        viewanimator_leads.setDisplayedChild(1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; the reload itself happens through the search
                // watcher's empty-text branch when the text is set to empty.
                swipeRefreshLayout.setRefreshing(false);
                et_search.setText("");
            }
        });

        // initLeadsAdapter also starts the network request, so init must run only after the views
        // are bound.
        initLeadsAdapter();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);

        if (SmartClassApp.getInstance().getTeacher() != null) {


            // The title joins school name and year when a signed-in user object exists, and
            // otherwise falls back to the app name.
            getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName() + " " + SmartClassApp.getInstance().getTeacher().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }

        // Wrapping the text in small tags renders the subtitle in a smaller font.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.leads) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // The slide transition is set before the default back handling finishes the activity.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key; the return value still comes from
            // the superclass.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initLeadsAdapter() {

        // Landscape gets three columns and portrait two; for example, 7 leads fill 3 rows in
        // landscape (3+3+1) and 4 rows in portrait (2+2+2+1).
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(LeadsActivity.this, 3);
        } else {
            gridLayoutManager = new GridLayoutManager(LeadsActivity.this, 2);
        }


        recyclerView_leads.setLayoutManager(gridLayoutManager);
        if (recyclerView_leads.getItemDecorationCount() == 0) {
            recyclerView_leads.addItemDecoration(new LastItemDecoration());
        }


        // A new adapter replaces the old one on every init, so any earlier filtering is discarded.
        leadsAdapter = new LeadsAdapter(this, LeadsActivity.this);

        recyclerView_leads.setAdapter(leadsAdapter);

        getAllLeads();
    }


    @OnClick(R.id.fab_create_lead)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Opening AddLeadsActivity pauses this screen, and its onResume reloads the list when
            // the user comes back.
            case R.id.fab_create_lead:
                Intent intent = new Intent(LeadsActivity.this, AddLeadsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This runs only when the activity handles orientation changes itself; it swaps in a new
        // layout manager using the same three-or-two column rule without rebuilding the adapter.
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            gridLayoutManager = new GridLayoutManager(LeadsActivity.this, 3);
        } else {

            gridLayoutManager = new GridLayoutManager(LeadsActivity.this, 2);
        }
        recyclerView_leads.setLayoutManager(gridLayoutManager);


    }


    private void getAllLeads() {

        // Utility's shared dialog field is reset before the loading indicator is shown.
        Utility.pd = null;
        Utility.showProgress(LeadsActivity.this, "Loading");
        // The request uses the school id and school year of the signed-in user object, the same
        // object setHeaderInfo reads.
        final CREDENTIAL.ResultBean resultBean = SmartClassApp.getInstance().getTeacher();
        if (resultBean == null) {
            Utility.hideProgress();
            viewanimator_leads.setDisplayedChild(2);
            return;
        }
        getFrontDeskLeadsResponseCall = SmartClassApp.getInstance().getApi().getLeadInfobySchoolandYear(resultBean.getSchoolId(), resultBean.getSchoolYear());
        getFrontDeskLeadsResponseCall.enqueue(new Callback<GetFrontDeskLeadsResponse>() {
            @Override
            public void onResponse(Call<GetFrontDeskLeadsResponse> call, Response<GetFrontDeskLeadsResponse> response) {

                // Every path through onResponse hides the loading indicator, whatever the outcome.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // A successful reply whose status flag is false leaves the view on child 1
                        // with the new adapter empty.
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            leadsResult = response.body().getResult();
                            // A null or empty list shows child 2; otherwise the list goes to the
                            // adapter that the latest init created.
                            if (leadsResult != null && leadsResult.size() > 0) {
                                viewanimator_leads.setDisplayedChild(1);
                                leadsAdapter.addItem(leadsResult);
                            } else {
                                viewanimator_leads.setDisplayedChild(2);
                                Utility.hideProgress();
                            }
                        }
                    } else {
                        // Replies with a non-success HTTP code are passed to APIError together
                        // with this tag.
                        APIError.parseError(response, LeadsActivity.this, "get_student_info");
                        Utility.hideProgress();
                    }

                } catch (Exception ex) {
                    // Any exception while handling the reply, such as a null body, only hides the
                    // indicator and prints the stack trace.
                    Utility.hideProgress();
                    ex.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<GetFrontDeskLeadsResponse> call, Throwable t) {

                // A cancelled call returns without touching the indicator; any other failure
                // hides it, shows the empty-state view and the no-internet message.
                if (!(call.isCanceled())) {
                    Utility.hideProgress();
                    viewanimator_leads.setDisplayedChild(2);
                    Toast.makeText(LeadsActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }

            }
        });


    }
}
