/*
 * Shows a teacher's student notes as a three-column grid grouped under grade headers and opens one
 * student's notes in a bottom sheet. Each resume rebuilds the grid layout and reloads the list
 * through ApiCall. That call fetches every student's entries, sorts them by grade and inserts a
 * header before each grade. Tapping a student calls showFeedbacks, which expands the sheet, stores
 * that student in bean and loads the student's own entries through getFeedbackStudentWise. The two
 * requests are kept in separate fields, so each can be cancelled on its own, and both are
 * cancelled in onStop. The host activity and activity results can trigger either reload by name
 * through onReload.
 */
package ca.elvenix.smartclass.teacher_diary.student_notes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.FeedbackList;
import ca.elvenix.smartclass.teacher_diary.FeedbackModel;
import ca.elvenix.smartclass.teacher_diary.adapter.FeedbackListAdapter;
import ca.elvenix.smartclass.teacher_diary.adapter.StudentWiseFeedbackAdapter;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with HomeActivity as the reload listener, so that activity can ask for either
 * list to be fetched again.
 */
public class StudentsNotesFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_empty_top)
    TextView txt_empty_top;
    @BindView(R.id.transparent_frame)
    FrameLayout transparentFrame;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottomSheet;
    @BindView(R.id.recyclerViewFeedback)
    RecyclerView recyclerViewFeedback;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.student_name)
    TextView studentName;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * The request for the grade-grouped list of all students. It is kept so a newer load or onStop
     * can cancel it.
     */
    private Call<FeedbackList> appApi;
    private FeedbackListAdapter feedbackListAdapter;
    private StudentWiseFeedbackAdapter studentWiseFeedbackAdapter;
    /**
     * Replaced by a new dialog on each showProgressDialog call. hideProgressDialog acts only on
     * the latest one.
     */
    private ProgressDialog progressDiaog;
    /**
     * The student whose notes the bottom sheet shows. getFeedbackStudentWise reads it and needs it
     * to be non-null.
     */
    private FeedbackModel bean;
    /**
     * The request for the selected student's entries, held apart from appApi so the two loads do
     * not cancel each other.
     */
    private Call<FeedbackList> appApiCall;
    private BottomSheetBehavior mBottomSheetBehavior;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_students_notes, container, false);
        // Binds the annotated fields to this layout. They stay valid until unbinder.unbind() runs
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Sets the host's title and subtitle from the current teacher and registers for reloads. The
     * cast assumes the host is a HomeActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.teacher_diary));
        ((HomeActivity) getActivity()).setOnReloadListner(this);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen reloads the list; decorations are
        // added only once per list.
        Init();
    }

    /**
     * Called from every onResume, so the layout managers and span lookup are created again each
     * time.
     */
    private void Init() {

        // Descendants of the root layout cannot take focus.
        mainContent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Three columns. Headers fill a whole row and students take one cell each, so a grade of
        // five students uses one header row and two student rows (3 + 2).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        // Grade headers (type 1) span the full row, student items take one cell
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span size is chosen from the adapter's view type for the position.
                switch (feedbackListAdapter.getItemViewType(position)) {
                    case FeedbackListAdapter.VIEW_ITEM:
                        return 1;
                    case FeedbackListAdapter.VIEW_HEADER:
                        return 3;
                    default:
                        return -1;
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        // Guarded by the decoration count because Init runs on every resume and would otherwise
        // stack another decoration each time.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new LastItemDecoratore());

        recyclerViewFeedback.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerViewFeedback.getItemDecorationCount() == 0)
            recyclerViewFeedback.addItemDecoration(new LastItemDecoratore());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Nested scrolling is turned off on the sheet's list, so scrolling is handled by the
            // enclosing NestedScrollView sheet.
            recyclerViewFeedback.setNestedScrollingEnabled(false);
        }


        ApiCall();
        // A student's notes cancelled by onStop while the sheet was open load again.
        if (bean != null && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            getFeedbackStudentWise();

    }


    /**
     * Loads the list for all students, then turns it into headers and items for the grid adapter.
     * Each outcome installs a fresh adapter, so old items never remain.
     */
    private void ApiCall() {


        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        // An earlier request still in flight is cancelled first. Its onFailure then sees
        // isCanceled and leaves the screen alone.
        if (appApi != null)
            appApi.cancel();
        // Passing null as the student id asks for all students. getFeedbackStudentWise passes a
        // specific id.
        appApi = SmartClassApp.getInstance().getApi().getFeedbackListOfStudent(teacher.getSchoolId(), teacher.getSchoolYear(), teacher.getStaffId(), null);

        appApi.enqueue(new Callback<FeedbackList>() {
            @Override
            public void onResponse(Call<FeedbackList> call, Response<FeedbackList> response) {
                try {

                    if (response.isSuccessful()) {
                        // The server can answer with HTTP success but a false status. That case
                        // shows the no-data text.
                        if (response.body().isStatus()) {

                            List<FeedbackModel> data = response.body().getResult();
                            List<FeedbackModel> newData = new ArrayList<>();

                            List<String> gradeList = new ArrayList<>();

                            if (data != null && data.size() > 0) {

                                feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                                recyclerView.setAdapter(feedbackListAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                // While a student's sheet is open, its list and empty text are
                                // left as they are.
                                if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                                    recyclerViewFeedback.setVisibility(View.GONE);
                                    txt_empty.setVisibility(View.GONE);
                                }
                                txt_empty_top.setVisibility(View.GONE);

                                // Grades are compared ignoring case, and items with a null
                                // grade sort last.
                                Collections.sort(data, new Comparator<FeedbackModel>() {
                                    @Override
                                    public int compare(FeedbackModel o1, FeedbackModel o2) {
                                        if (o1.getGradeId() != null && o2.getGradeId() != null) {

                                            return o1.getGradeId().compareToIgnoreCase(o2.getGradeId());
                                        } else {

                                            // With only one grade null, that side sorts after the
                                            // other. Grades "b", null and "A" end up as "A", "b",
                                            // null.
                                            return o1.getGradeId() == null ? (o2.getGradeId() == null ? 0 : 1) : -1;

                                        }

                                    }
                                });


                                // Insert a header item before the first entry of each grade
                                for (int i = 0; i < data.size(); i++) {
                                    FeedbackModel beanData = data.get(i);

                                    // Entries without a grade are not copied into newData, so they
                                    // do not appear in the grid.
                                    if (beanData.getGradeId() != null) {
                                        // Grouping uses an exact string match, while sorting
                                        // ignores case. "A" and "a" therefore sit together but get
                                        // a header each. Sorted entries A:s1, A:s2, B:s3 become
                                        // [header A, s1, s2, header B, s3].
                                        if (!gradeList.contains(beanData.getGradeId())) {
                                            gradeList.add(beanData.getGradeId());
                                            FeedbackModel header = new FeedbackModel();

                                            // A header for an empty grade string still has the
                                            // header type but no grade id.
                                            if (beanData.getGradeId() != null && !beanData.getGradeId().isEmpty()) {
                                                header.setGradeId(beanData.getGradeId());
                                            }
                                            header.setType(FeedbackListAdapter.VIEW_HEADER);
                                            newData.add(header);
                                            newData.add(beanData);
                                        } else {
                                            newData.add(beanData);
                                        }


                                    }

                                }

                            }

                            // newData is empty when the server sent nothing or when no entry had a
                            // grade. In both cases the top no-data text is shown.
                            if (newData.size() > 0) {
                                feedbackListAdapter.addItems(newData);

                            } else {

                                txt_empty_top.setText(getString(R.string.no_data));
                                txt_empty_top.setVisibility(View.VISIBLE);


                            }


                        } else {

                            feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                            recyclerView.setAdapter(feedbackListAdapter);

                            txt_empty_top.setText(getString(R.string.no_data));
                            txt_empty_top.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // Turns the error response into an APIError, tagging it "feedback_list".
                        // onReload uses that same name to rerun this load.
                        APIError error = APIError.parseError(response, getActivity(), "feedback_list");

                        feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                        recyclerView.setAdapter(feedbackListAdapter);

                        txt_empty_top.setText(error.message());
                        txt_empty_top.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Once the fragment is detached, getActivity() is null. The adapter is then
                    // not replaced.
                    if (getActivity() != null) {
                        feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                        recyclerView.setAdapter(feedbackListAdapter);

                    }
                    txt_empty_top.setText(e.getMessage() + "");
                    txt_empty_top.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FeedbackList> call, Throwable t) {
                // Cancelled requests (from a newer load or onStop) end here too, and are ignored
                // so a stale failure does not show the no-internet text.
                if (!call.isCanceled()) {

                    feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                    recyclerView.setAdapter(feedbackListAdapter);

                    txt_empty_top.setText(App_Constants.NO_INTERNET);
                    txt_empty_top.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    /**
     * Cancels both loads, so no callback updates views after the fragment is stopped. onResume
     * starts them again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (appApi != null)
            appApi.cancel();
        if (appApiCall != null)
            appApiCall.cancel();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields.
        unbinder.unbind();

    }

    /**
     * The name selects which list to reload. "feedback_list_student_wise" needs bean to already be
     * set. Null or unknown names do nothing.
     */
    @Override
    public void onReload(String api) {
        if (api != null) {
            if (api.equalsIgnoreCase("feedback_list")) {
                ApiCall();
            } else if (api.equalsIgnoreCase("feedback_list_student_wise")) {
                getFeedbackStudentWise();
            }
        }
    }

    @Override
    public void onRefresh() {
        ApiCall();
    }

    /**
     * Tapping the dimmed overlay or the close icon does the same thing. While the sheet is
     * expanded, it collapses it, hides the overlay, shows the grid again and clears the grid's
     * selection.
     */
    @OnClick({R.id.img_close, R.id.transparent_frame})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.transparent_frame:
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    transparentFrame.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    if (feedbackListAdapter != null) {
                        feedbackListAdapter.makeAllUnSelected();
                    }
                }
                break;
            case R.id.img_close:

                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    transparentFrame.setVisibility(View.GONE);
                    // Restores the grid's visibility, since the per-student load hides it.
                    recyclerView.setVisibility(View.VISIBLE);

                    if (feedbackListAdapter != null) {
                        feedbackListAdapter.makeAllUnSelected();
                    }
                }


                break;
        }
    }

    /**
     * Both request codes reload only on RESULT_OK. Code 285 reloads whichever list the result's
     * "api" extra names, and code 877 always reloads the grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 285) {
            if (resultCode == Activity.RESULT_OK) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == 877) {
            if (resultCode == Activity.RESULT_OK) {
                ApiCall();
            }
        }
    }

    /**
     * Opens a student's notes. The sheet is expanded and the overlay shown only when collapsed, so
     * a sheet that is already open just switches students.
     */
    public void showFeedbacks(FeedbackModel bean) {
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            transparentFrame.setVisibility(View.VISIBLE);
        }

        this.bean = bean;
        getFeedbackStudentWise();
    }


    public void showProgressDialog(String message) {
        // Not cancellable, so it stays up until hideProgressDialog is called.
        progressDiaog = new ProgressDialog(getActivity());
        progressDiaog.setCancelable(false);
        progressDiaog.setMessage(message);
        progressDiaog.show();
    }

    public void hideProgressDialog() {
        if (progressDiaog != null && progressDiaog.isShowing()) {
            progressDiaog.dismiss();
        }
    }

    /**
     * Fills the sheet's name header from bean, then loads that student's entries. Whatever the
     * outcome, the sheet's list gets a fresh adapter.
     */
    private void getFeedbackStudentWise() {

        // A missing last or first name leaves just the other; if neither is set, the name is blank.
        String name = "";
        if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
            name = bean.getFirstName();

        }
        if (bean.getLastName() != null && !bean.getLastName().isEmpty()) {
            name = name.isEmpty() ? bean.getLastName() : name + " " + bean.getLastName();

        }
        studentName.setText(name);

        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        // Only an earlier per-student request is cancelled. A grid load running at the same time
        // continues.
        if (appApiCall != null)
            appApiCall.cancel();
        appApiCall = SmartClassApp.getInstance().getApi().getFeedbackListOfStudent(teacher.getSchoolId(), teacher.getSchoolYear(), teacher.getStaffId(), bean.getStudentId());


        appApiCall.enqueue(new Callback<FeedbackList>() {
            @Override
            public void onResponse(Call<FeedbackList> call, Response<FeedbackList> response) {
                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(getActivity());
                            recyclerViewFeedback.setAdapter(studentWiseFeedbackAdapter);

                            // On success the student's list replaces the grid. Closing the sheet
                            // through onViewClicked makes the grid visible again.
                            recyclerViewFeedback.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                            txt_empty_top.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);

                            List<FeedbackModel> data = response.body().getResult();

                            // A success with no entries keeps the empty list and shows the sheet's
                            // no-data text.
                            if (data != null && data.size() > 0) {
                                studentWiseFeedbackAdapter.addItems(data);
                            } else {
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }


                        } else {
                            studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(getActivity());
                            recyclerViewFeedback.setAdapter(studentWiseFeedbackAdapter);

                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // Tagged "feedback_list_student_wise", the name onReload maps back to this
                        // method.
                        APIError error = APIError.parseError(response, getActivity(), "feedback_list_student_wise");
                        studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(getActivity());
                        recyclerViewFeedback.setAdapter(studentWiseFeedbackAdapter);

                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(getActivity());
                    recyclerViewFeedback.setAdapter(studentWiseFeedbackAdapter);
                    txt_empty.setText(e.getMessage() + "");
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FeedbackList> call, Throwable t) {
                // As in ApiCall, a request cancelled by a newer load or onStop leaves the sheet's
                // views unchanged.
                if (!call.isCanceled()) {
                    studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(getActivity());
                    recyclerViewFeedback.setAdapter(studentWiseFeedbackAdapter);

                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });

    }


}
