/*
 * Takes one photo with the device camera app, uploads it for the signed-in teacher, then returns
 * the captured file to the calling activity. onCreate launches the capture at once and writes into
 * a DCIM file whose path is kept in output. onActivityResult records that file in selectedFiles,
 * shows it in the list and starts the upload. UploadFile posts every selected file as a multipart
 * request, and on a reply that carries a result, capturePhotoResult hands selectedFiles back with
 * RESULT_OK. Most failure paths show a message and finish the activity.
 */
package ca.elvenix.smartclass.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.MultipleImageUpload;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CameraActivity extends Activity {

    private static final String TAG = "FileSelection";

    /**
     * Request code for the capture launched after the camera permission is granted.
     */
    private static final int CAMERA_REQUEST = 1888;

    /**
     * Request code that onRequestPermissionsResult responds to; other codes are ignored.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;

    /**
     * Request code for the capture launched in onCreate; only this code together with RESULT_OK
     * leads to an upload.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Intent extra name; capturePhotoResult uses the same literal "upload" to return the files.
     */
    public static final String CAPTURE_IMAGE_TO_UPLOAD = "upload";

    FilesAdapter filesAdapter;
    private ImageView imageView;

    @BindView(R.id.linear_attachments)
    LinearLayout linearAttachments;
    /**
     * Target file for the camera app; it is set in onCreate before the capture and read back in
     * onActivityResult.
     */
    private File output = null;
    String picturePath;
    @BindView(R.id.recycler_camera)
    RecyclerView recycler_camera;
    /**
     * Files from this capture; UploadFile uploads this set and capturePhotoResult returns it.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Files listed ahead of the new capture in the adapter when the list is non-null and
     * non-empty.
     */
    List<FilesBean> updatedFiles = new ArrayList<>();
    List<FilesBean> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // The camera app writes the photo into a date-named file in DCIM
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File cameraFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        this.output = new File(cameraFile, Utility.getCurrentDate() + ".jpeg");
        // The camera app gets a content URI from the FileProvider instead of a raw path;
        // getUriForFile throws IllegalArgumentException if the file's directory is not among the
        // provider's configured paths.
        cameraIntent.putExtra("output", FileProvider.getUriForFile(this, "ca.elvenix.smartclass.provider", this.output));
        startActivityForResult(cameraIntent, CONTENT_REQUEST);
        // init sets the layout manager on the RecyclerView, which onActivityResult relies on when
        // it swaps in a new adapter.
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recycler_camera.setLayoutManager(layoutManager);
        this.filesAdapter = new FilesAdapter(this);
        this.recycler_camera.setAdapter(this.filesAdapter);
    }

    /**
     * On a grant, a plain capture starts under CAMERA_REQUEST; otherwise the user is asked to
     * allow all permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != MY_CAMERA_PERMISSION_CODE) {
            return;
        }
        // An empty grantResults counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), CAMERA_REQUEST);
            return;
        }
        Toast.makeText(this, getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture, or any other request code, ends the
        // activity.
        if (requestCode == CONTENT_REQUEST && resultCode == Activity.RESULT_OK) {
            this.picturePath = this.output.toString();
            System.out.println(this.output);
            // The display name is the text after the last slash, so /storage/DCIM/a.jpeg gives
            // a.jpeg.
            this.selectedFiles.add(new FilesBean(this.picturePath.substring(this.picturePath.lastIndexOf("/") + 1), this.picturePath));
            // tempFiles is a fresh list of updatedFiles followed by selectedFiles, so the adapter
            // receives its own list.
            List<FilesBean> tempFiles = new ArrayList<>();
            if (this.updatedFiles != null && this.updatedFiles.size() > 0) {
                tempFiles.addAll(this.updatedFiles);
            }
            tempFiles.addAll(this.selectedFiles);
            // The upload runs asynchronously, so the list below is filled while the request is
            // still in flight.
            UploadFile();
            this.linearAttachments.setVisibility(View.VISIBLE);
            this.recycler_camera.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            // A new adapter replaces the one from init before the combined list is added.
            this.filesAdapter = new FilesAdapter(this);
            this.recycler_camera.setAdapter(this.filesAdapter);
            this.filesAdapter.addItem(tempFiles);
            return;
        }
        finish();
    }

    /**
     * Sends every file in selectedFiles as a "files" form part along with the teacher's school id.
     * The reply then decides whether the files are returned to the caller or the activity finishes
     * with a message.
     */
    private void UploadFile() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        List<MultipartBody.Part> parts = new ArrayList<>();
        CREDENTIAL.ResultBean account = SmartClassApp.getInstance().getTeacher();
        // With no signed-in teacher nothing is uploaded, the progress dialog is hidden and the
        // activity ends.
        if (account == null) {
            Utility.hideProgress();
            finish();
            return;
        }
        for (FilesBean filePath : this.selectedFiles) {
            File file = new File(filePath.getFilePath());
            // Each part carries the file's own name and the multipart/form-data media type, and
            // the file content is read when the request body is written.
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        }
        // Retrofit's enqueue runs the call in the background and delivers the callbacks on the
        // main thread on Android, so the Toasts and finish calls happen on the UI thread.
        SmartClassApp.getInstance().getApi().uploadMultipleFile(parts, account.getSchoolId()).enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                Utility.hideProgress();
                try {
                    // Success needs an HTTP 2xx reply, a true status flag and a non-null result;
                    // only then are the files returned.
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                CameraActivity.this.capturePhotoResult();
                            } else {
                                Toast.makeText(CameraActivity.this, CameraActivity.this.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                CameraActivity.this.finish();
                            }
                        } else {
                            Toast.makeText(CameraActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            CameraActivity.this.finish();
                        }
                    } else {
                        // A non-2xx reply is parsed into an APIError tagged with the endpoint
                        // name, and its message is shown.
                        APIError error = APIError.parseError(response, CameraActivity.this, "api_multiple_file_upload");
                        Utility.error(CameraActivity.this, error.message());
                        CameraActivity.this.finish();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(CameraActivity.this, CameraActivity.this.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    CameraActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                System.out.println(t.getMessage());
                Log.e("ERROR", String.valueOf(t.getMessage()));
                Utility.hideProgress();
                Toast.makeText(CameraActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The selected files are returned through the launching intent; the cast works because
     * selectedFiles is an ArrayList, which is Serializable.
     */
    public void capturePhotoResult() {
        Log.d(TAG, "Files: " + this.selectedFiles.toString());
        Intent intent = getIntent();
        intent.putExtra("upload", (Serializable) this.selectedFiles);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
