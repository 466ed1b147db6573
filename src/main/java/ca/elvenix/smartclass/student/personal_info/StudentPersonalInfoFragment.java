/*
 * Loads one student's profile from the server and shows it in a view animator. Child 0 shows while
 * loading, child 1 holds the filled-in details and child 2 holds an error text. onActivityCreated
 * registers the fragment with its host activity for reloads, reads the student_id argument and, if
 * it is present, starts the request. The callback hands a non-null result to setValues, which
 * fills the student, parent, past-school, guardian and medical views and puts the na string in
 * place of blank values. The Retrofit call is kept in a field so that onStop can cancel it,
 * onStart can restart it and onReload can run it again.
 */
package ca.elvenix.smartclass.student.personal_info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.incidents.model.MedicalInfoBean;
import ca.elvenix.smartclass.incidents.model.StudentCompleteDetailBean;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.GetStudentProfileResponse;
import ca.elvenix.smartclass.incidents.model.StudentMedHistory;
import ca.elvenix.smartclass.student.adapter.StudentMedHistoryAdapter;
import ca.elvenix.smartclass.student.details.StudentDetailsActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentPersonalInfoFragment extends Fragment implements OnReloadListener {

    /**
     * Shared with the adapter through initMedHisAdapter; setValues refills it before deciding
     * whether the medical list is shown.
     */
    public List<StudentMedHistory> studentMedHistoryList=new ArrayList<>();

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; once unbind
     * runs, every bound view field below is null.
     */
    Unbinder unbinder;
    /**
     * Replaced by a new instance on each initMedHisAdapter call, so it always refers to the
     * adapter most recently attached to the RecyclerView.
     */
    StudentMedHistoryAdapter studentMedHistoryAdapter;

    /**
     * Each bound view is assigned from fragment_student_personal_info during onCreateView and is
     * usable only until onDestroyView unbinds it.
     */
    @BindView(R.id.my_image_view)
    CircularImageView myImageView;
    @BindView(R.id.txt_student_name)
    TextView txtStudentName;
    @BindView(R.id.txt_student_id)
    TextView txtStudentId;
    @BindView(R.id.txt_dob)
    TextView txtDob;
    @BindView(R.id.txt_grade_id)
    TextView txtGradeId;
    @BindView(R.id.txt_class_id)
    TextView txtClassId;

    @BindView(R.id.father_image_view)
    SimpleDraweeView fatherImageView;
    @BindView(R.id.txt_father_name)
    TextView txtFatherName;
    @BindView(R.id.txt_father_email)
    TextView txtFatherEmail;
    @BindView(R.id.txt_father_phone)
    TextView txtFatherPhone;

    @BindView(R.id.mother_image_view)
    SimpleDraweeView motherImageView;
    @BindView(R.id.txt_mother_name)
    TextView txtMotherName;
    @BindView(R.id.txt_mother_email)
    TextView txtMotherEmail;
    @BindView(R.id.txt_mother_phone)
    TextView txtMotherPhone;
    @BindView(R.id.txt_guardian_name)
    TextView txtGuardianName;
    @BindView(R.id.txt_gaurdian_email)
    TextView txtGaurdianEmail;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_relation)
    TextView txtRelation;
    @BindView(R.id.txt_guardian_address)
    TextView txtGuardianAddress;
    /**
     * Text of the error child (index 2); every failure path writes its message here right after
     * switching to that child.
     */
    @BindView(R.id.txt_error)
    TextView txtError;
    /**
     * Index 0 is the loading child, 1 the filled profile and 2 the error text; onStart reads the
     * current index to spot an unfinished request.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_student_adress)
    TextView txtStudentAdress;
    @BindView(R.id.txt_note)
    TextView txtNote;
    @BindView(R.id.img_father_email)
    ImageView imgFatherEmail;
    /**
     * Tapping this row, or the mother or guardian row, reaches onViewClicked, which mails the
     * address shown in the matching text view.
     */
    @BindView(R.id.ll_father_email)
    LinearLayout llFatherEmail;
    @BindView(R.id.img_mother_email)
    ImageView imgMotherEmail;
    @BindView(R.id.ll_mother_email)
    LinearLayout llMotherEmail;
    @BindView(R.id.img_guardian_email)
    ImageView imgGuardianEmail;
    @BindView(R.id.ll_guardian_email)
    LinearLayout llGuardianEmail;
    @BindView(R.id.recyclerView_medicalCondition)
    RecyclerView recyclerView_medicalCondition;

    /**
     * The request most recently started by ApiCall; onStop cancels it and onStart checks whether
     * it was cancelled.
     */
    private Call<GetStudentProfileResponse> call;
    /**
     * The profile from the last response with a true status; setValues reads nothing else.
     */
    private StudentCompleteDetailBean results;
    /**
     * Taken from the student_id argument; while it is null, onActivityCreated sends no request.
     */
    private String studentId;

    public StudentPersonalInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_student_personal_info, container, false);

        // Binding happens before the view is returned, so onActivityCreated and the network
        // callback can use the bound fields.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The cast requires the host to be StudentDetailsActivity, and any other host throws
        // ClassCastException. Registering here lets that activity call onReload.
        super.onActivityCreated(savedInstanceState);
        ((StudentDetailsActivity) getActivity()).setOnReloadListener(this);
        Bundle bundle = getArguments();

        // With no arguments or no student_id no request is sent, but the adapter is still set up
        // below.
        if (bundle != null) {
            studentId = bundle.getString("student_id");

            if (studentId != null) {
                ApiCall();
            }
        }

        // Attaches an adapter over the list, which is still empty, so the RecyclerView has one
        // before any response; setValues attaches a new one once entries exist.
        initMedHisAdapter();
    }

    private void ApiCall() {
        // The loading child is shown first; the onStart check needs child 0 together with a
        // cancelled call to tell that a request never finished.
        viewAnimator.setDisplayedChild(0);
        // The request is keyed by the signed-in teacher's school id and the student id. The result
        // is stored in call so the lifecycle methods can reach it.
        call = SmartClassApp.getInstance().getApi().getStudentsInfo(SmartClassApp.getInstance().getTeacher().getSchoolId(), studentId);

        // Retrofit on Android delivers these callbacks on the main thread, so they update views
        // directly.
        call.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {

                // Any exception while reading the body or filling views, such as a null body, ends
                // on the error child with the somethingwrong text.
                try {
                    if (response.isSuccessful()) {


                        // A false status means the server answered but declined, and its own
                        // message becomes the error text.
                        if (response.body().isStatus()) {

                            results = response.body().getResult();

                            // A true status with a null result shows the no_data text instead of
                            // an empty profile.
                            if (results != null) {
                                // setValues runs before the content child is shown; if it throws,
                                // the catch below shows the error child instead.
                                setValues();
                                viewAnimator.setDisplayedChild(1);
                            } else {
                                viewAnimator.setDisplayedChild(2);
                                txtError.setText(getString(R.string.no_data));
                            }


                        } else {
                            viewAnimator.setDisplayedChild(2);
                            txtError.setText(response.body().getMessage());

                        }
                    } else {
                        // For an unsuccessful HTTP code, parseError builds the message, given the
                        // same api_student_info tag that onReload answers to.
                        APIError error = APIError.parseError(response, getActivity(), "api_student_info");
                        viewAnimator.setDisplayedChild(2);
                        txtError.setText(error.message());
                    }

                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(2);
                    txtError.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {

                // A cancel from onStop also arrives here; skipping it leaves child 0 showing,
                // which is what onStart checks before restarting the request.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Log.d(Utility.TAG, "onFailure: " + t.getMessage());
                    viewAnimator.setDisplayedChild(2);
                    // Every other failure is reported with the NO_INTERNET text, whatever t
                    // contains.
                    txtError.setText(App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Copies results into the views. A text field shows its value only when it is non-null and
     * non-empty, and otherwise shows na. For example, first name "Ana" with an empty last name
     * shows na, not "Ana ".
     */
    private void setValues() {

        // A non-blank picture path is appended to BASE_URL and fetched with the AuthToken header;
        // a blank or null one shows the no_image drawable.
        if (results.getProfilePic() != null && !results.getProfilePic().isEmpty()) {

            String url = AppApi.BASE_URL + results.getProfilePic();
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                    .build());
            Glide.with(getActivity()).load(glideUrl).into(myImageView);

        } else {
            Glide.with(getActivity()).load(R.drawable.no_image).into(myImageView);
        }

        txtStudentName.setText(results.getFirstName() != null && !results.getFirstName().isEmpty() &&
                results.getLastName() != null && !results.getLastName().isEmpty() ? results.getFirstName() + " " + results.getLastName() : getString(R.string.na));
        txtStudentId.setText(results.getStudentId() != null && !results.getStudentId().isEmpty()
                ? results.getStudentId() : getString(R.string.na));
        txtDob.setText(results.getDob() != null && !results.getDob().isEmpty() ? results.getDob() : getString(R.string.na));
        // A null address leaves the address text as it was instead of setting na.
        if (results.getAddress() != null) {
            txtStudentAdress.setText(results.getAddress().getFullAddress());
        }
        // The note shows the school counselor text, or na when it is blank; with no notes object
        // the view is left untouched.
        if(results.getNotes()!=null){
            txtNote.setText(results.getNotes().getSchoolCounselor()!=null && !results.getNotes().getSchoolCounselor().isEmpty() ? results.getNotes().getSchoolCounselor()
                    : getString(R.string.na));
        }

        // Each parent block is filled only when that parent is present. Any exception is caught
        // by the try block in onResponse.
        if (results.getParent1() != null) {

            // The parent picture is loaded through the drawee view from BASE_URL plus its path,
            // without the AuthToken header used for the student picture.
            fatherImageView.setImageURI(Uri.parse(AppApi.BASE_URL + results.getParent1().getProfilePic()));

            txtFatherName.setText(results.getParent1().getFirstName() != null && !results.getParent1().getFirstName().isEmpty() &&
                    results.getParent1().getLastName() != null && !results.getParent1().getLastName().isEmpty() ? results.getParent1().getFirstName() + " " + results.getParent1().getLastName() : getString(R.string.na));
            txtFatherEmail.setText(results.getParent1().getEmailId() != null && !results.getParent1().getEmailId().isEmpty() ? results.getParent1().getEmailId() : getString(R.string.na));
            // The email icon is hidden when there is no address, which matches the na text that
            // onViewClicked refuses to mail.
            imgFatherEmail.setVisibility(results.getParent1().getEmailId() != null && !results.getParent1().getEmailId().isEmpty() ? View.VISIBLE : View.GONE);
            txtFatherPhone.setText(results.getParent1().getPhoneNo() != null && !results.getParent1().getPhoneNo().isEmpty() ? results.getParent1().getPhoneNo() : getString(R.string.na));

        }

        if (results.getParent2() != null) {

            motherImageView.setImageURI(Uri.parse(AppApi.BASE_URL + results.getParent2().getProfilePic()));

            txtMotherName.setText(results.getParent2().getFirstName() != null && !results.getParent2().getFirstName().isEmpty() &&
                    results.getParent2().getLastName() != null && !results.getParent2().getLastName().isEmpty() ? results.getParent2().getFirstName() + " " + results.getParent2().getLastName() : getString(R.string.na));
            txtMotherEmail.setText(results.getParent2().getEmailId() != null && !results.getParent2().getEmailId().isEmpty() ? results.getParent2().getEmailId() : getString(R.string.na));
            imgMotherEmail.setVisibility(results.getParent2().getEmailId() != null && !results.getParent2().getEmailId().isEmpty() ? View.VISIBLE : View.GONE);
            txtMotherPhone.setText(results.getParent2().getPhoneNo() != null && !results.getParent2().getPhoneNo().isEmpty() ? results.getParent2().getPhoneNo() : getString(R.string.na));

        }


        // Grade and class come from the past school details, and each falls back to na on its own.
        if (results.getPastSchoolDetails() != null) {
            txtGradeId.setText(results.getPastSchoolDetails().getGradeId() != null && !results.getPastSchoolDetails().getGradeId().isEmpty()
                    ? results.getPastSchoolDetails().getGradeId() : getString(R.string.na));
            txtClassId.setText(results.getPastSchoolDetails().getClassId() != null && !results.getPastSchoolDetails().getClassId().isEmpty() ? results.getPastSchoolDetails().getClassId() : getString(R.string.na));
        }

        if (results.getGuardian() != null) {

            txtGuardianName.setText(results.getGuardian().getFirstName() != null && !results.getGuardian().getFirstName().isEmpty() &&
                    results.getGuardian().getLastName() != null && !results.getGuardian().getLastName().isEmpty() ?
                    results.getGuardian().getFirstName() + " " + results.getGuardian().getLastName() : getString(R.string.na));
            txtGaurdianEmail.setText(results.getGuardian().getEmailId() != null && !results.getGuardian().getEmailId().isEmpty() ? results.getGuardian().getEmailId() : getString(R.string.na));
            txtPhone.setText(results.getGuardian().getPhoneNo() != null && !results.getGuardian().getPhoneNo().isEmpty()
                    ? results.getGuardian().getPhoneNo() : getString(R.string.na));

            txtRelation.setText(results.getGuardian().getRelation() != null && !results.getGuardian().getRelation().isEmpty()
                    ? results.getGuardian().getRelation() : getString(R.string.na));
            // A missing guardian address object shows "na".
            txtGuardianAddress.setText(results.getGuardian().getAddress() != null && results.getGuardian().getAddress().getFullAddress()
                    != null && !results.getGuardian().getAddress().getFullAddress().isEmpty() ? results.getGuardian().getAddress().getFullAddress() : getString(R.string.na));
            // The guardian email icon follows the same rule as the parents' icons: visible only
            // for a non-blank address.
            imgGuardianEmail.setVisibility(results.getGuardian().getEmailId() != null && !results.getGuardian().getEmailId().isEmpty() ? View.VISIBLE : View.GONE);
        }

        /*Medical Condition*/

        if(results.getGuardian()!=null){
            // The list is refilled with the allergies, then the other conditions, each labelled
            // with its type; it is hidden when there are none.
            studentMedHistoryList.clear();
            // Allergies are added before other conditions, so two allergies and one other
            // condition give three rows in the order allergy, allergy, other.
            addMedHistory(results.getAllergies(), getString(R.string.allergy));
            addMedHistory(results.getOtherMedicalConditions(), getString(R.string.other));

            // Only a non-empty list gets a new adapter; an empty one hides the RecyclerView and
            // keeps whatever adapter was attached before.
            if(studentMedHistoryList!=null && studentMedHistoryList.size()>0){
                recyclerView_medicalCondition.setVisibility(View.VISIBLE);
                initMedHisAdapter();
            }
            else{
                recyclerView_medicalCondition.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A request cancelled in onStop before it finished left the loading child shown; start it
        // again.
        if (call != null && call.isCanceled() && viewAnimator.getDisplayedChild() == 0)
            ApiCall();
    }

    @Override
    public void onStop() {
        // Cancelling makes Retrofit call onFailure with isCanceled true, which that callback
        // ignores so the loading child stays for onStart.
        super.onStop();
        if (call != null)
            call.cancel();

    }

    @Override
    public void onReload(String tag) {
        // Only the api_student_info tag, in any letter case, starts a new request; null and other
        // tags are ignored.
        if (tag != null) {
            if (tag.equalsIgnoreCase("api_student_info")) {
                ApiCall();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and the click listeners on the email rows are
        // removed.
        unbinder.unbind();
    }

    /**
     * Each row mails the address in its text view unless the text equals na, ignoring case; a row
     * showing na does nothing.
     */
    @OnClick({R.id.ll_father_email, R.id.ll_mother_email, R.id.ll_guardian_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_father_email:
                if (!txtFatherEmail.getText().toString().equalsIgnoreCase(getString(R.string.na)))
                    sendEmail(txtFatherEmail.getText().toString());
                break;
            case R.id.ll_mother_email:
                if (!txtMotherEmail.getText().toString().equalsIgnoreCase(getString(R.string.na)))
                    sendEmail(txtMotherEmail.getText().toString());
                break;
            case R.id.ll_guardian_email:
                if (!txtGaurdianEmail.getText().toString().equalsIgnoreCase(getString(R.string.na)))
                    sendEmail(txtGaurdianEmail.getText().toString());
                break;
        }
    }

    /**
     * Opens a chooser for ACTION_SEND with the address as the only recipient and no subject or
     * body.
     */
    private void sendEmail(String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mail)));
    }


    /** Adds each entry of infos (none when null) to the medical list under the given type. */
    private void addMedHistory(List<MedicalInfoBean> infos, String type) {
        if (infos == null)
            return;
        for (MedicalInfoBean info : infos) {
            StudentMedHistory item = new StudentMedHistory();
            item.setType(type);
            item.setInstructions(info.getInstructions());
            item.setSymptom(info.getSymptom());
            item.setSource(info.getSource());
            studentMedHistoryList.add(item);
        }
    }

    /**
     * Sets a fresh layout manager and a fresh adapter holding the medical list on every call.
     */
    public void initMedHisAdapter() {
        // A new layout manager and adapter replace any earlier ones on every call, so each call
        // rebuilds the displayed list from the current entries.
        recyclerView_medicalCondition.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentMedHistoryAdapter = new StudentMedHistoryAdapter(getActivity(), null);

        if (studentMedHistoryAdapter != null && studentMedHistoryList!=null) {
            // Gives the adapter the shared list object itself, so later changes to
            // studentMedHistoryList go into that same list.
            studentMedHistoryAdapter.addItem(studentMedHistoryList);
        }

        if(studentMedHistoryAdapter!=null)
        {
            recyclerView_medicalCondition.setAdapter(studentMedHistoryAdapter);
        }


    }

}
