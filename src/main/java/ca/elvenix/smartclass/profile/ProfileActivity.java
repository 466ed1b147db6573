/*
 * The signed-in teacher's profile. onCreate loads it with getTeacherInfo (school id and staff id
 * of the stored session) and fills the form. Save sends the edited names, contact number, gender
 * and photo with updateProfile and copies them into the stored session, so the rest of the app
 * shows them too. The button under the photo picks an image from the gallery and uploads it; the
 * returned path becomes the profile picture on the next save. Change password asks for the
 * current and the new password and sends them with changePassword.
 */
package ca.elvenix.smartclass.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Activity.LoginParams;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DocumentsUtil;
import ca.elvenix.smartclass.Utilities.FileUtil;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.ChangePassword;
import ca.elvenix.smartclass.server.GetStaffCompleteResponse;
import ca.elvenix.smartclass.server.sharedmodels.ImageUpload;
import ca.elvenix.smartclass.server.sharedmodels.StaffCompleteDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;

import id.zelory.compressor.Compressor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks to recognize the gallery result.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Gender is matched against these without regard to case when loading, and written exactly as
     * spelled when saving.
     */
    private static final String MALE = "Male";
    private static final String FEMALE = "Female";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_image_view)
    CircularImageView myImageView;
    @BindView(R.id.et_firstName)
    TextView etFirstName;
    @BindView(R.id.et_lastName)
    TextView etLastName;
    @BindView(R.id.et_email)
    TextView etEmail;
    @BindView(R.id.et_contact)
    TextView etContact;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.rbFemale)
    RadioButton rbFemale;
    @BindView(R.id.rgGender)
    RadioGroup rgGender;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_change_password)
    TextView btnChangePassword;
    @BindView(R.id.fab_select_image)
    FloatingActionButton fabSelectImage;

    /**
     * The signed-in teacher from the stored session.
     */
    private CREDENTIAL.ResultBean teacher;
    /**
     * The full profile from getTeacherInfo; null until it has loaded, and Save is off until then.
     */
    private StaffCompleteDetailsBean staff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // Without a stored session there is nothing to load. The return after finish keeps the
        // rest of onCreate from running on a null teacher.
        teacher = SmartClassApp.getInstance().getTeacher();
        if (teacher == null) {
            finish();
            return;
        }
        setHeaderInfo();
        // Both stay disabled until getProfile succeeds, because saving and uploading write into
        // staff, which is null until then.
        btnSave.setEnabled(false);
        fabSelectImage.setEnabled(false);
        getProfile();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(teacher.getSchoolName());
        // The subtitle is wrapped in small tags so it shows smaller than the school name.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.nav_profile) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getProfile() {
        Utility.showProgress(this, getString(R.string.processing));
        // The tag is passed to APIError.parseError so the failing call can be told apart.
        SmartClassApp.getInstance().getApi().getTeacherInfo(teacher.getSchoolId(), teacher.getStaffId()).enqueue(new ProfileCallback<GetStaffCompleteResponse>("get_profile") {
            @Override
            void onAnswer(GetStaffCompleteResponse body) {
                // On a false status or a missing result, only the message is shown and Save stays
                // disabled.
                if (body.isStatus() && body.getResult() != null) {
                    staff = body.getResult();
                    showProfile();
                } else {
                    Utility.showSnackBar(btnSave, body.getMessage());
                }
            }
        });
    }

    private void showProfile() {
        etFirstName.setText(staff.getFirstName());
        etLastName.setText(staff.getLastName());
        etEmail.setText(staff.getEmailId());
        etContact.setText(staff.getPhoneNo());
        // A stored gender other than these two leaves neither button checked.
        if (MALE.equalsIgnoreCase(staff.getGender())) {
            rbMale.setChecked(true);
        } else if (FEMALE.equalsIgnoreCase(staff.getGender())) {
            rbFemale.setChecked(true);
        } else {
            rgGender.clearCheck();
        }
        showPhoto(staff.getProfilePic());
        // Enabled only here, so they come on only after staff holds the loaded profile.
        btnSave.setEnabled(true);
        fabSelectImage.setEnabled(true);
    }

    /**
     * Picture paths are relative to the API base URL and need the AuthToken header.
     */
    private void showPhoto(String path) {
        // An empty or missing path shows the placeholder instead of making a request.
        if (path != null && !path.isEmpty()) {
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + path, new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                    .build());
            Glide.with(this).load(glideUrl).into(myImageView);
        } else {
            Glide.with(this).load(R.drawable.no_image).into(myImageView);
        }
    }

    /**
     * One handler serves all three views, dispatched by view id.
     */
    @OnClick({R.id.btn_save, R.id.btn_change_password, R.id.fab_select_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveProfile();
                break;
            case R.id.btn_change_password:
                showChangePasswordDialog();
                break;
            case R.id.fab_select_image:
                // Opens the gallery for images; the picked URI comes back through onActivityResult
                // with PICK_IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
        }
    }

    private void saveProfile() {
        // Trimming means a name of only spaces counts as empty.
        String firstName = etFirstName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        // Fields are checked in order. The last name shows its error only once the first name is
        // filled in.
        if (firstName.isEmpty()) {
            etFirstName.setError(getString(R.string.enter_first_name));
            return;
        }
        if (lastName.isEmpty()) {
            etLastName.setError(getString(R.string.enter_last_name));
            return;
        }
        Utility.hideKeyboard(this);
        // The form is written into staff itself, which is the body updateProfile sends. The email
        // field is not read back, so the loaded email is sent unchanged.
        staff.setFirstName(firstName);
        staff.setLastName(lastName);
        staff.setPhoneNo(etContact.getText().toString().trim());
        // If neither button is checked, the gender already in staff is kept.
        if (rbMale.isChecked()) {
            staff.setGender(MALE);
        } else if (rbFemale.isChecked()) {
            staff.setGender(FEMALE);
        }

        Utility.showProgress(this, getString(R.string.processing));
        SmartClassApp.getInstance().getApi().updateProfile(staff).enqueue(new ProfileCallback<GetStaffCompleteResponse>("update_profile") {
            @Override
            void onAnswer(GetStaffCompleteResponse body) {
                // The server's result replaces staff when it sends one. Either way, a true status
                // copies the values into the session.
                if (body.isStatus()) {
                    if (body.getResult() != null) {
                        staff = body.getResult();
                    }
                    saveToSession();
                }
                // The server's message is shown whether the save worked or not.
                Utility.showSnackBar(btnSave, body.getMessage());
            }
        });
    }

    /**
     * Copies the saved values into the stored credential, which the other screens read.
     */
    private void saveToSession() {
        CREDENTIAL credential = SmartClassApp.getInstance().getCredential();
        // Without a stored credential the session is left alone and teacher keeps its earlier
        // values.
        if (credential != null && credential.getResult() != null) {
            credential.getResult().setFirstName(staff.getFirstName());
            credential.getResult().setLastName(staff.getLastName());
            credential.getResult().setPhoneNo(staff.getPhoneNo());
            credential.getResult().setGender(staff.getGender());
            credential.getResult().setProfilePic(staff.getProfilePic());
            SmartClassApp.getInstance().saveCredential(credential);
            // Points teacher at the refreshed result, so later calls in this screen use it.
            teacher = credential.getResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI is ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // The picked image is copied into the cache so it can be compressed and sent as a
                // file.
                File file = new File(getCacheDir(), new File(FileUtil.getFileName(this, uri)).getName());
                DocumentsUtil.copyInputStreamToFile(getContentResolver().openInputStream(uri), file);
                uploadPhoto(file);
            } catch (Exception e) {
                e.printStackTrace();
                Utility.showSnackBar(btnSave, getString(R.string.somethingwrong));
            }
        }
    }

    private void uploadPhoto(File file) {
        File compressed = file;
        try {
            // Compressor writes a separate file; file itself is left unchanged.
            compressed = new Compressor(this).compressToFile(file);
        } catch (Exception e) {
            // The original file is sent when it cannot be compressed.
            e.printStackTrace();
        }
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), compressed);
        // The form field is named "file", and the sent name comes from the original file even when
        // the compressed copy is sent.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), photo);

        Utility.showProgress(this, getString(R.string.processing));
        // The upload is scoped by the teacher's school id.
        SmartClassApp.getInstance().getApi().upload(filePart, teacher.getSchoolId()).enqueue(new ProfileCallback<ImageUpload>("upload") {
            @Override
            void onAnswer(ImageUpload body) {
                if (body.isStatus() && body.getResult() != null) {
                    // Only staff and the preview change here. The server profile takes the new
                    // path when Save sends updateProfile.
                    staff.setProfilePic(body.getResult().getFilePath());
                    showPhoto(staff.getProfilePic());
                } else {
                    Utility.showSnackBar(btnSave, body.getMessage());
                }
            }
        });
    }

    private void showChangePasswordDialog() {
        // Inflated without a parent because the dialog supplies the container.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_password, null);
        final EditText etOldPassword = view.findViewById(R.id.et_old_password);
        final EditText etNewPassword = view.findViewById(R.id.et_new_password);
        final EditText etConfirmPassword = view.findViewById(R.id.et_confirm_password);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.change_password))
                .setView(view)
                .setPositiveButton(getString(R.string.save), null)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
        // The positive button is wired after show so the dialog stays open while the input is
        // wrong.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String oldPassword = etOldPassword.getText().toString();
                        String newPassword = etNewPassword.getText().toString();
                        // Checks run in order and stop at the first problem. The confirmation is
                        // compared only with the new password, and the old one is checked only by
                        // the server.
                        if (oldPassword.isEmpty()) {
                            etOldPassword.setError(getString(R.string.enter_password));
                        } else if (newPassword.isEmpty()) {
                            etNewPassword.setError(getString(R.string.enter_password));
                        } else if (!newPassword.equals(etConfirmPassword.getText().toString())) {
                            etConfirmPassword.setError(getString(R.string.password_mismatch));
                        } else {
                            Utility.hideKeyboard(ProfileActivity.this);
                            // Closes the dialog before the request, so the progress indicator
                            // shows on its own.
                            alertDialog.dismiss();
                            changePassword(oldPassword, newPassword);
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    private void changePassword(String oldPassword, final String newPassword) {
        LoginParams params = new LoginParams();
        // The user id comes from the stored session, not from the loaded profile.
        params.setUserId(teacher.getUserId());
        params.setPassword(oldPassword);
        params.setNewPassword(newPassword);

        Utility.showProgress(this, getString(R.string.processing));
        SmartClassApp.getInstance().getApi().changePassword(params).enqueue(new ProfileCallback<ChangePassword>("change_password") {
            @Override
            void onAnswer(ChangePassword body) {
                if (body.isStatus()) {
                    // Splash signs in again with the stored password, so it must follow the
                    // change.
                    CREDENTIAL credential = SmartClassApp.getInstance().getCredential();
                    if (credential != null && credential.getResult() != null) {
                        credential.getResult().setPassword(newPassword);
                        SmartClassApp.getInstance().saveCredential(credential);
                    }
                }
                // The server's message is shown for both outcomes.
                Utility.showSnackBar(btnSave, body.getMessage());
            }
        });
    }

    /**
     * The answers of the profile's calls: the progress is hidden and a successful answer goes to
     * onAnswer; an HTTP error goes to APIError under the given tag, anything thrown shows the
     * "something went wrong" message and a failed call the no-internet one.
     */
    private abstract class ProfileCallback<T> implements Callback<T> {
        /**
         * The label that APIError.parseError receives for an HTTP error.
         */
        private final String tag;

        ProfileCallback(String tag) {
            this.tag = tag;
        }

        abstract void onAnswer(T body);

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            // Hidden first, so the progress indicator goes away on every path, including
            // exceptions.
            Utility.hideProgress();
            try {
                if (response.isSuccessful()) {
                    // A null body makes each onAnswer throw on isStatus, which the catch below
                    // turns into the something-went-wrong message.
                    onAnswer(response.body());
                } else {
                    APIError error = APIError.parseError(response, ProfileActivity.this, tag);
                    Utility.error(ProfileActivity.this, error.message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utility.showSnackBar(btnSave, getString(R.string.somethingwrong));
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            Utility.hideProgress();
            // Every failure Retrofit reports here, whether a transport or a conversion error,
            // shows the same no-internet message.
            Utility.showSnackBar(btnSave, App_Constants.NO_INTERNET);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
