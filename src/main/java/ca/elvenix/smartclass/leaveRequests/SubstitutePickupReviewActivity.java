/*
 * Shows a substitute pickup request that is under review, lets the user replace the substitute's
 * photo, and sends the alert back to the server with status INREVIEW. onCreate fills the views
 * from the AlertsDetailsModel passed in the intent. A camera or gallery pick goes through
 * onActivityResult, which stores a local path in picturePath and starts UploadPic. UploadPic
 * stores the server path in substitutePicUrl, which updateInreviewAlert then writes into the
 * substitute JSON before posting the alert. A send made before the upload callback has set
 * substitutePicUrl keeps the substitute's existing picture.
 */
package ca.elvenix.smartclass.leaveRequests;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DocumentsUtil;
import ca.elvenix.smartclass.Utilities.FileUtil;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.incidents.model.ParentDetailsBean;
import ca.elvenix.smartclass.incidents.model.StudentCompleteDetailBean;
import ca.elvenix.smartclass.leaveRequests.model.AlertDetailsListResponse;
import ca.elvenix.smartclass.leaveRequests.model.AlertsDetailsModel;
import ca.elvenix.smartclass.leaveRequests.model.FileModel;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.ImageUpload;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static ca.elvenix.smartclass.Utilities.Utility.hideProgress;
import static ca.elvenix.smartclass.Utilities.Utility.pd;
import static ca.elvenix.smartclass.Utilities.Utility.showProgress;

public class SubstitutePickupReviewActivity extends AppCompatActivity {
    private static final String TAG = "SubstitutePickupReviewActivity";
    @BindView(R.id.student_id)
    TextView student_id;
    @BindView(R.id.section_id)
    TextView section_id;
    @BindView(R.id.grade_id)
    TextView grade_id;
    @BindView(R.id.txt_student_name)
    TextView txt_student_name;
    @BindView(R.id.substitute_phone)
    TextView substitute_phone;
    @BindView(R.id.substitute_name)
    TextView substitute_name;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.et_comments_trans)
    EditText et_comments_trans;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.btn_send)
    TextView btn_send;
    @BindView(R.id.cardv_send)
    CardView cardv_send;
    @BindView(R.id.iv_student_image)
    CircularImageView iv_student_image;
    @BindView(R.id.relation_name)
    TextView relation_name;
    @BindView(R.id.iv_substitute_image)
    CircularImageView iv_substitute_image;
    @BindView(R.id.linaer_capture_image)
    LinearLayout linaerCaptureImage;
    @BindView(R.id.new_subsitute_pic)
    ImageView newSubsitutePic;
    ParentDetailsBean inreviewbean;
    /**
     * Alert received through the intent under "substitutepickupreview". Its attribute map supplies
     * the displayed values, and its alert attribute list is edited and sent by
     * updateInreviewAlert, which reads it without a null check.
     */
    AlertsDetailsModel bean;
    /**
     * Server file path returned by the last successful upload; stays null until one succeeds.
     */
    String substitutePicUrl;
    /**
     * Local file path of the most recently captured or picked image; UploadPic reads the file from
     * here.
     */
    private String picturePath;
    /**
     * Collects attachments from the file-select, camera-attachment and document-pick results as
     * name and path pairs.
     */
    private List<FileModel> selectedFiles = new ArrayList<>();
    private StudentCompleteDetailBean studentCompleteDetailBean;
    private StudentAcademicBean beans;
    private Call<AlertDetailsListResponse> getStudentpickupRequests;
    /**
     * The "comments" entry this activity last appended to bean's attribute list, kept so that same
     * entry can be removed before a new one is added.
     */
    private AlertsDetailsModel.AlertObject commentsAttribute;
    /**
     * Request code matched in onActivityResult for a document picked through a content URI.
     */
    private static final int PICK_DRIVE_FILE_REQUEST_CODE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_substitute_pickup_review);
        ButterKnife.bind(this);

        // Views are filled only when the intent carries extras and the alert has a
        // "susbstituteBean" attribute; otherwise the layout's default text stays.
        if (getIntent().getExtras() != null) {
            bean = (AlertsDetailsModel) getIntent().getSerializableExtra("substitutepickupreview");
            if (bean.getAttributeMap().containsKey("susbstituteBean")) {
                Gson gson = new Gson();
                if (bean != null) {
                    // The substitute is stored in the attribute map as a JSON string and is parsed
                    // here into a local ParentDetailsBean.
                    ParentDetailsBean inreviewbean = gson.fromJson(bean.getAttributeMap().get("susbstituteBean"), ParentDetailsBean.class);

                    // The full name is shown only when both parts are present, for example "Ann"
                    // and "Lee" give "Ann Lee"; if either is null the name view is left unchanged.
                    if (inreviewbean != null && inreviewbean.getFirstName() != null && inreviewbean.getLastName() != null) {
                        substitute_name.setText(inreviewbean.getFirstName() + " " + inreviewbean.getLastName());
                    }
                    if (inreviewbean != null && inreviewbean.getPhoneNo() != null) {
                        substitute_phone.setText(inreviewbean.getPhoneNo());
                    }
                    if (inreviewbean != null && inreviewbean.getRelation() != null) {
                        relation_name.setText(inreviewbean.getRelation());
                    }
                    // The profile picture is a path relative to the API base, so BASE_URL is
                    // prefixed and the AuthToken header is attached to the image request. A null
                    // or empty path shows the placeholder.
                    if (inreviewbean != null && inreviewbean.getProfilePic() != null && !inreviewbean.getProfilePic().isEmpty()){
                        String url = AppApi.BASE_URL+inreviewbean.getProfilePic();
                        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                                .build());
                        Glide.with(getApplicationContext())
                                .load(glideUrl)
                                .into(iv_substitute_image);

                    }else {
                        Glide.with(getApplicationContext())
                                .load(R.drawable.no_image)
                                .into(iv_substitute_image);
                    }

                    // Each student field is set only when its key exists in the attribute map; a
                    // missing key leaves that view unchanged.
                    if (bean.getAttributeMap().containsKey("studentName")) {
                        txt_student_name.setText(bean.getAttributeMap().get("studentName"));
                    }
                    if (bean.getAttributeMap().containsKey("gradeId")) {
                        grade_id.setText(bean.getAttributeMap().get("gradeId"));
                    }

                    if (bean.getAttributeMap().containsKey("sectionid")) {
                        section_id.setText(bean.getAttributeMap().get("sectionid"));
                    }
                    if (bean.getAttributeMap().containsKey("studentId")) {
                        student_id.setText(bean.getAttributeMap().get("studentId"));
                    }
                    // The student image is always the placeholder in this screen.
                    Glide.with(getApplicationContext()).load(R.drawable.no_image).into(iv_student_image);

                }
            }
        }
    }

    /**
     * Results are dispatched on the request code: 0 is a camera photo to upload, 1 is a gallery
     * photo to upload, FILE_SELECT and CAMERA_ATTACHMENT_RESULT_CODE add attachments, and
     * PICK_DRIVE_FILE_REQUEST_CODE copies a picked document. A result that is not RESULT_OK
     * matches no branch and only reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        InputStream inputStream = null;
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bitmap photo = null;
            // The camera returns only a thumbnail bitmap in the "data" extra. It is saved through
            // MediaStore so that a real file path can be read back for the upload.
            Bundle extras = data.getExtras();
            if (extras != null)
                photo = (Bitmap) extras.get("data");
            Uri tempUri = getImageUri(getApplicationContext(), photo);
            File finalFile = new File(getRealPathFromURI(tempUri));
            picturePath = finalFile.toString();
            if (picturePath != null) {
                // The capture area is hidden and the preview is shown before the upload starts.
                linaerCaptureImage.setVisibility(View.GONE);
                linaerCaptureImage.setVisibility(View.GONE);
                Glide.with(this).load(Uri.fromFile(finalFile)).into(newSubsitutePic);
                UploadPic();

            } else {
                Toast.makeText(this, "Invalid File Format", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Gallery Image
            Uri selectedImage = data.getData();
            // The gallery URI is resolved to a file path through the MediaStore DATA column of the
            // first row.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();


            picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();

            // A null DATA value for the picked row leads to the invalid-format toast, and no
            // upload starts.
            if (picturePath != null) {
                // Unlike the camera branch, the upload starts here before the preview is shown.
                UploadPic();
                linaerCaptureImage.setVisibility(View.GONE);


                Glide.with(this).load(selectedImage).into(newSubsitutePic);
            } else {
                Toast.makeText(this, "Invalid File Format", Toast.LENGTH_LONG).show();
            }
            System.out.println(selectedImage);
        } else if (requestCode == App_Constants.FILE_SELECT && resultCode == RESULT_OK) {
            // The selector returns a list of File objects under "upload". Each name is the text
            // after the last slash, so "/storage/docs/report.pdf" gives "report.pdf". Entries
            // whose path has no slash are skipped.
            ArrayList<File> tmpArr = new ArrayList<>();
            tmpArr.addAll((ArrayList<File>) data.getSerializableExtra("upload"));
            for (File tmp : tmpArr) {
                String path = tmp.getAbsolutePath();
                Log.e("PATH========", path);
                if (tmp.toString().contains("/")) {
                    selectedFiles.add(new FileModel(tmp.toString().substring(tmp.toString().lastIndexOf("/") + 1), path));
                }

            }
        } else if (requestCode == App_Constants.CAMERA_ATTACHMENT_RESULT_CODE && resultCode == RESULT_OK) {
            // Same capture path as the camera branch, but the photo is added to selectedFiles
            // instead of being uploaded as the substitute picture.
            Bitmap photo = null;
            Bundle extras = data.getExtras();
            if (extras != null) {
                photo = (Bitmap) extras.get("data");
            }
            Uri tempUri = getImageUri(getApplicationContext(), photo);
            File finalFile = new File(getRealPathFromURI(tempUri));
            picturePath = finalFile.toString();
            selectedFiles.add(new FileModel(picturePath.substring(picturePath.lastIndexOf("/") + 1), picturePath));
        } else if (requestCode == PICK_DRIVE_FILE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The picked document is copied into the app's files directory under its display name,
            // so its path stays usable after the picker returns.
            Uri uri = data.getData();
            String fileName = FileUtil.getFileName(this, uri);
            Log.v("TAG", "File Size: " + FileUtil.getFileSize(this, uri));
            // Copy the picked document into app storage
            File filesDir = getApplicationContext().getFilesDir();
            File file = new File(filesDir, fileName);
            // A name that resolves outside filesDir, such as one containing "../", is refused with
            // a toast, and no file is written.
            if (!isInsideDirectory(filesDir, file)) {
                Toast.makeText(this, "Invalid File Format", Toast.LENGTH_LONG).show();
            } else {
                // An earlier file with the same name is replaced.
                if (file.exists())
                    file.delete();
                try {
                    inputStream = getContentResolver().openInputStream(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DocumentsUtil.copyInputStreamToFile(inputStream, file);
                Log.v("TAG", "File size after getting: " + Integer.parseInt(String.valueOf(file.length())));


                // The copy is registered under its display name with the absolute path in app
                // storage.
                selectedFiles.add(new FileModel(fileName, file.getAbsolutePath()));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The capture area opens the photo source dialog; the send button posts the updated alert.
     */
    @OnClick({R.id.linaer_capture_image, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linaer_capture_image:
                selectPhoto();
                break;
            case R.id.btn_send:
                updateInreviewAlert();
                break;
        }
    }

    /**
     * Both paths are made canonical, so ".." segments and symbolic links are resolved before
     * comparing. The separator is appended so that a sibling such as "/data/files2/a" is not taken
     * as inside "/data/files". If the path cannot be resolved, the file is rejected.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Saves the bitmap into the MediaStore image collection with the title "Title" and returns the
     * content URI that insertImage reports as a string.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row for the URI, which gives the file path behind a
     * MediaStore content URI.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Launches the camera with the attachment request code, so the photo goes to selectedFiles
     * rather than to UploadPic.
     */
    public void cameraAttachmentIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, App_Constants.CAMERA_ATTACHMENT_RESULT_CODE);
    }

    /**
     * Shows a dialog half the screen wide with gallery and camera choices. When a needed runtime
     * permission is missing, the request is made and onRequestPermissionsResult launches the
     * picker once it is granted. Below Android M permissions are granted at install, so the picker
     * opens directly.
     */
    private void selectPhoto() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_image_picker_dialog);


        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(getScreenWidth(this) / 2, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        dialog.setCancelable(true);
        dialog.show();

        Button bGallery = dialog.findViewById(R.id.bGallery);
        bGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both storage permissions are requested together when either one is denied.
                    if (ContextCompat.checkSelfPermission(SubstitutePickupReviewActivity.this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(SubstitutePickupReviewActivity.this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, App_Constants.STORAGE_REQUEST_CODE);

                    } else {
                        galleryIntent();
                    }
                } else {
                    galleryIntent();
                }
            }
        });
        Button bCamera = dialog.findViewById(R.id.bCamera);

        bCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(SubstitutePickupReviewActivity.this, CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{CAMERA}, App_Constants.CAMERA_REQUEST_CODE);
                    } else {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }

            }

        });
    }

    /**
     * Uploads the file at picturePath as a multipart part named "file" for the current school.
     * Every handled branch of the response, and a network failure, hides the progress dialog.
     */
    private void UploadPic() {
        // The shared static progress dialog reference is cleared before a new one is shown for
        // this activity.
        pd = null;
        showProgress(this, getString(R.string.processing));
        File file = new File(picturePath);

        // If compression throws, the original file is sent instead.
        File compressedImageFile = file;
        try {
            compressedImageFile = new Compressor(this).compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);

        // The part keeps the original file name even when the compressed file is the one sent.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), photo);
        SmartClassApp.getInstance().getApi().upload(filePart, SmartClassApp.getInstance().getSchoolInfo().getResult().getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {
                    if (response.isSuccessful()) {

                        // A successful HTTP response can still report failure through its status
                        // flag; the server message is shown in that case.
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                // Stored for updateInreviewAlert, which writes it into the
                                // substitute's profile picture.
                                substitutePicUrl = response.body().getResult().getFilePath();
                                hideProgress();

                            } else {
                                hideProgress();

                                Toast.makeText(SubstitutePickupReviewActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            hideProgress();
                            Toast.makeText(SubstitutePickupReviewActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx response is parsed into an APIError, and its message is shown
                        // through Utility.error.
                        APIError error = APIError.parseError(response, SubstitutePickupReviewActivity.this, "upload");
                        Utility.error(SubstitutePickupReviewActivity.this, error.message());
                    }

                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                    Toast.makeText(SubstitutePickupReviewActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                // Any transport failure is reported with the no-internet message.
                Toast.makeText(SubstitutePickupReviewActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Request code 0 routes the result to the branch that previews and uploads the photo.
     */
    public void cameraIntent() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePicture, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == App_Constants.CAMERA_REQUEST_CODE) {
            // An empty result array, from an interrupted request, is treated as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.camera_permission_granted), Toast.LENGTH_LONG).show();

                cameraIntent();
            } else {
                Toast.makeText(this, getString(R.string.please_allow_camera_permission), Toast.LENGTH_LONG).show();
            }


        } else if (requestCode == App_Constants.STORAGE_REQUEST_CODE) {
            // Two permissions were requested, so both results must be present and granted before
            // the gallery opens.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.storage_permission_granted), Toast.LENGTH_LONG).show();

                galleryIntent();
            } else {
                Toast.makeText(this, getString(R.string.please_allow_storage_permission), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Returns the default display's width in pixels, which is used to size the picker dialog.
     */
    public int getScreenWidth(Activity context) {
        Point size = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Request code 1 routes the pick to the gallery branch, which resolves the path and uploads
     * it; EXTRA_LOCAL_ONLY asks for on-device images only.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(intent, 1);
    }

    /**
     * After confirmation, the capture area is shown again, and the placeholder drawable is saved
     * through MediaStore and uploaded. substitutePicUrl then points at the placeholder image.
     */
    private void deletePhoto() {
        new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Do you want to Delete the Pic?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        linaerCaptureImage.setVisibility(View.VISIBLE);

                        Bitmap icon = null;
                        icon = BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.no_image);
                        Uri tempUri = getImageUri(getApplicationContext(), icon);
                        File finalFile = new File(getRealPathFromURI(tempUri));
                        picturePath = finalFile.toString();
                        UploadPic();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();


    }


    /**
     * Re-reads the substitute JSON from the attribute map, applies the uploaded picture, writes
     * the approval status and substitute into the alert's attribute list, appends the typed
     * comment and posts the alert.
     */
    public void updateInreviewAlert() {
        if (bean.getAttributeMap().containsKey("susbstituteBean")) {
            Gson gson = new Gson();
            ParentDetailsBean inreviewbean = gson.fromJson(bean.getAttributeMap().get("susbstituteBean"), ParentDetailsBean.class);
            // substitutePicUrl is null unless an upload has succeeded; the existing profile
            // picture is kept in that case.
            if (substitutePicUrl != null)
                inreviewbean.setProfilePic(substitutePicUrl);
            String substituteJson = gson.toJson(inreviewbean);

            // Names are matched without regard to case. Each "approvalStatus" entry becomes
            // INREVIEW, and each "susbstituteBean" entry receives the re-serialized substitute
            // JSON.
            for (int i = 0; i < bean.getAlertAttributes().size(); i++) {


                if (bean.getAlertAttributes().get(i).getAttributeName() != null && bean.getAlertAttributes().get(i).getAttributeName().equalsIgnoreCase("approvalStatus"))
                    bean.getAlertAttributes().get(i).setAttributeValue("INREVIEW");
                if (bean.getAlertAttributes().get(i).getAttributeName() != null && bean.getAlertAttributes().get(i).getAttributeName().equalsIgnoreCase("susbstituteBean"))
                    bean.getAlertAttributes().get(i).setAttributeValue(substituteJson);
            }

            // The comment added by an earlier call is replaced, so sending again after a failed
            // request adds no second "comments" entry.
            if (commentsAttribute != null)
                bean.getAlertAttributes().remove(commentsAttribute);
            commentsAttribute = new AlertsDetailsModel.AlertObject("comments", et_comments_trans.getText().toString());
            bean.getAlertAttributes().add(commentsAttribute);
            // The call is kept in a field, and onFailure skips its toast when the call was
            // cancelled.
            getStudentpickupRequests = SmartClassApp.getInstance().getApi().updatealert(bean);

            getStudentpickupRequests.enqueue(new Callback<AlertDetailsListResponse>() {
                @Override
                public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // The screen closes only when the server reports success. A false
                                // status keeps it open with the server's message, and a non-2xx
                                // response shows nothing.
                                finish();
                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        hideProgress();
                        Toast.makeText(getApplicationContext(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Without a substitute attribute nothing is sent.
            Toast.makeText(this, getString(R.string.invalid), Toast.LENGTH_SHORT).show();

        }
    }
}
