/*
 * Shows which parents read one class-channel post and when. onCreate binds the views, sets up the
 * adapter and reads the post id, and getReaders then fetches the post with read receipts and fills
 * the list. getReaders always ends on child 1 with rows or on child 2 with a message: no id, no
 * readers, a false status, an HTTP error, an exception or a network failure. onActivityResult
 * repeats getReaders after a request 285 whose "api" extra names API_READER_INFO. onDestroy
 * cancels the call, and the failure callback then stays silent.
 */
package ca.elvenix.smartclass.channel.class_chanel.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.channel.class_chanel.read.adapter.ReadClassChannelNotificationAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.GetClassNotificationByIdResponse;
import ca.elvenix.smartclass.server.GetSchoolCommunicationByIdResponse;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the parents who have read one class-channel post, with the time each one viewed it. The
 * post's id arrives under "notification_id"; the post is fetched with its read receipts
 * (getClassNotificationById with readReceiptsInfo true). parentViewAnimator shows child 0 while
 * loading, child 1 with the readers and child 2 with a message.
 */
public class ReadClassChannelNotificationActivity extends AppCompatActivity {

    Toolbar toolbar;
    ViewAnimator viewAnimator;
    RecyclerView recyclerView;
    TextView txtEmpty;

    /**
     * Null when the intent has no NOTIFICATION_ID extra; getReaders then shows no_data without
     * calling the server.
     */
    private String notificationId;
    private ReadClassChannelNotificationAdapter adapter;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private Call<GetSchoolCommunicationByIdResponse> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_class_channel_notification);
        toolbar = findViewById(R.id.toolbar);
        viewAnimator = findViewById(R.id.viewAnimator);
        recyclerView = findViewById(R.id.recyclerView);
        txtEmpty = findViewById(R.id.txt_empty);
        setHeaderInfo();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // LastItemDecoratore is added once here, not in getReaders, so a retry does not stack
        // decorations.
        recyclerView.addItemDecoration(new LastItemDecoratore());
        adapter = new ReadClassChannelNotificationAdapter(this);
        recyclerView.setAdapter(adapter);

        // Read after the adapter exists, because getReaders may fill the adapter as soon as its
        // answer arrives.
        notificationId = getIntent().getStringExtra(App_Constants.NOTIFICATION_ID);
        getReaders();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.class_channel) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getReaders() {
        // Child 2 is the message view, used for every case where there are no readers to list.
        if (notificationId == null) {
            viewAnimator.setDisplayedChild(2);
            txtEmpty.setText(getString(R.string.no_data));
            return;
        }
        viewAnimator.setDisplayedChild(0);
        // The true argument asks the server to include the read-receipt details, which hold the
        // list of parents.
        call = SmartClassApp.getInstance().getApi().getClassNotificationById(notificationId, true);
        call.enqueue(new Callback<GetSchoolCommunicationByIdResponse>() {
            @Override
            public void onResponse(Call<GetSchoolCommunicationByIdResponse> call, Response<GetSchoolCommunicationByIdResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The readers sit two levels deep, and a null result or null details
                            // leaves parents null, which is shown like an empty list.
                            List<GetClassNotificationByIdResponse.ResultBean.ReadReceiptsDetailsBean.ParentsBean> parents = null;
                            GetSchoolCommunicationByIdResponse.ResultBean result = response.body().getResult();
                            if (result != null && result.getReadReceiptsDetails() != null) {
                                parents = result.getReadReceiptsDetails().getParents();
                            }
                            // Cleared before filling so that a repeat after request 285 replaces
                            // the rows instead of appending them.
                            adapter.clear();
                            if (parents != null && parents.size() > 0) {
                                adapter.addItem(parents);
                                viewAnimator.setDisplayedChild(1);
                            } else {
                                viewAnimator.setDisplayedChild(2);
                                txtEmpty.setText(getString(R.string.no_data));
                            }
                        } else {
                            // With status false the server's own message is shown in place of the
                            // list.
                            viewAnimator.setDisplayedChild(2);
                            txtEmpty.setText(response.body().getMessage());
                        }
                    } else {
                        // The API_READER_INFO tag names this request, the same value
                        // onActivityResult compares with the "api" extra before repeating it.
                        APIError error = APIError.parseError(response, ReadClassChannelNotificationActivity.this, App_Constants.API_READER_INFO);
                        viewAnimator.setDisplayedChild(2);
                        txtEmpty.setText(error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    viewAnimator.setDisplayedChild(2);
                    txtEmpty.setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetSchoolCommunicationByIdResponse> call, Throwable t) {
                // A cancel from onDestroy also arrives here; skipping it avoids writing into views
                // of a finished activity.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtEmpty.setText(App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * A renewed token (request 285) repeats the request named by the "api" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 285 && resultCode == Activity.RESULT_OK && data != null
                && App_Constants.API_READER_INFO.equals(data.getStringExtra("api"))) {
            getReaders();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // call stays null when there was no notification id, because no request was made.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled like Back, which closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
