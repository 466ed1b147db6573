/*
 * Screen that lists the feedback for one student. onCreate reads a FeedbackModel from the
 * launching Intent, sets up the toolbar and list, and then requests that student's feedback,
 * filtered by the signed-in teacher's school, school year and staff id. Every response path
 * installs a fresh adapter and either fills it or shows a message in txt_empty. onStop cancels the
 * pending request, and onStart sends a new one only when that cancelled request never answered.
 */
package ca.elvenix.smartclass.teacher_diary;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.FeedbackList;
import ca.elvenix.smartclass.teacher_diary.adapter.StudentWiseFeedbackAdapter;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentWiseFeedbackActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key under which callers put the FeedbackModel. Only its studentId is read on
     * this screen.
     */
    public static final String OBJECT = "object";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    FeedbackModel bean;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private StudentWiseFeedbackAdapter studentWiseFeedbackAdapter;
    private Call<FeedbackList> appApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_wise_feedback);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            // FeedbackModel travels as a Serializable extra. bean stays null when there are no
            // extras at all; ApiCall then dereferences bean without a check.
            bean = (FeedbackModel) getIntent().getSerializableExtra(OBJECT);
        }
        // Both steps must follow ButterKnife.bind, because the toolbar and recyclerView fields are
        // null until binding assigns them.
        setHeaderInfo();
        Init();

    }

    private void setHeaderInfo() {

        setSupportActionBar(toolbar);
        // The title comes from the teacher's school name. The subtitle is wrapped in <small> and
        // passed through Html.fromHtml so it renders at a reduced size.
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.students_feedback) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void Init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LastItemDecoratore());
        ApiCall();
    }

    /**
     * Builds a new Call on each invocation, because a Retrofit Call cannot be enqueued twice. The
     * Call is kept in appApi so that onStop and onStart can cancel it and check it.
     */
    private void ApiCall() {
        // The teacher credential from the app singleton supplies school, year and staff id; bean
        // supplies only the student id.
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        appApi = SmartClassApp.getInstance().getApi().getFeedbackListOfStudent(
                teacher.getSchoolId(),
                teacher.getSchoolYear(),
                teacher.getStaffId() ,
                bean.getStudentId()
        );

        // enqueue runs the request in the background. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so views are touched directly.
        appApi.enqueue(new Callback<FeedbackList>() {
            @Override
            public void onResponse(Call<FeedbackList> call, Response<FeedbackList> response) {
                try {
                    // isSuccessful covers HTTP 2xx only. The body's own status flag is a separate
                    // application-level check below.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(StudentWiseFeedbackActivity.this);
                            recyclerView.setAdapter(studentWiseFeedbackAdapter);
                            List<FeedbackModel> result = response.body().getResult();
                            // The list is shown before the result is inspected. For a null or
                            // empty result the adapter stays empty and the no_data text appears.
                            recyclerView.setVisibility(View.VISIBLE);
                            txt_empty.setVisibility(View.GONE);
                            if (result != null && result.size() > 0) {
                                studentWiseFeedbackAdapter.addItems(result);
                            } else {
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }

                        } else {

                            studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(StudentWiseFeedbackActivity.this);
                            recyclerView.setAdapter(studentWiseFeedbackAdapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);

                        }
                    } else {

                        // For non-2xx replies, APIError parses the error body, and its message
                        // replaces the list content.
                        APIError error = APIError.parseError(response, StudentWiseFeedbackActivity.this, "feedback_list");
                        studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(StudentWiseFeedbackActivity.this);
                        recyclerView.setAdapter(studentWiseFeedbackAdapter);
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(StudentWiseFeedbackActivity.this);
                    recyclerView.setAdapter(studentWiseFeedbackAdapter);
                    txt_empty.setText("" + e.getMessage());
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FeedbackList> call, Throwable t) {

                // Cancellation from onStop also arrives here. Skipping it leaves the adapter null,
                // which is what onStart checks before retrying. Other failures show the
                // NO_INTERNET text.
                if (!call.isCanceled()) {

                    studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(StudentWiseFeedbackActivity.this);
                    recyclerView.setAdapter(studentWiseFeedbackAdapter);
                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every answer sets an adapter, so a null adapter means the cancelled load never answered.
        if (appApi != null && appApi.isCanceled() && studentWiseFeedbackAdapter == null) {
            ApiCall();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (appApi != null) {
            // Cancelling a call that is still in flight triggers onFailure with isCanceled true,
            // which that handler ignores.
            appApi.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow enabled in setHeaderInfo closes the screen. The event is still passed
            // to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {

    }
}
