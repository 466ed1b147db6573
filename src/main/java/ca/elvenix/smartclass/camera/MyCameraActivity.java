/*
 * Lets the user either take a photo or pick files, uploads what was chosen to the server and hands
 * the server's file list back to the calling activity. On creation a chooser dialog starts either
 * the camera, which writes to the file in output, or the system file picker. onActivityResult adds
 * the resulting files to selectedFiles and calls UploadFile. UploadFile compresses each file and
 * sends all of them in one multipart request with the teacher's school id. On success the returned
 * list is shown and returned to the caller under CAPTURE_IMAGE_TO_UPLOAD. Cancelling the dialog or
 * a launched activity, and any upload failure, finishes the activity.
 */
package ca.elvenix.smartclass.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import ca.elvenix.smartclass.Utilities.DocumentsUtil;
import ca.elvenix.smartclass.Utilities.FileUtil;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.MultipleImageUpload;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCameraActivity extends Activity {

    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int CAMERA_REQUEST = 1888;
    private ImageView imageView;
    String picturePath;
    /**
     * Request code for the camera capture started by camerainit, matched in onActivityResult.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Request code for the file chooser started by storageinit.
     */
    private static final int FILES_REQUEST = 1338;

    /**
     * File the camera app writes into. It is null until camerainit runs and is saved in
     * onSaveInstanceState, so it survives recreation while the camera is open.
     */
    private File output = null;
    private static final String TAG = "FileSelection";
    /**
     * Extra key under which the uploaded-file list is returned to the caller.
     */
    public static final String CAPTURE_IMAGE_TO_UPLOAD = "upload";
    @BindView(R.id.linear_attachments)
    LinearLayout linearAttachments;
    FilesAdapter filesAdapter;
    @BindView(R.id.recycler_camera)
    RecyclerView recycler_camera;
    /**
     * Local files gathered from the camera or the picker. They are uploaded together, and the
     * list's size also numbers the cache folders in copyToCache.
     */
    List<File> selectedFiles = new ArrayList<>();
    /**
     * The server's description of the uploaded files, replaced by the upload response.
     */
    List<FilesBean> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // Restores the camera target so that a camera result arriving after recreation still finds
        // its file.
        if (savedInstanceState != null) {
            output = (File) savedInstanceState.getSerializable("output");
        }
        // initAction only shows the dialog, and its buttons act later, so init has set up the
        // RecyclerView before any result or upload callback uses it.
        initAction();
        init();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("output", output);
    }

    /**
     * Sets up an initially empty list of attachments. The adapter is replaced once the upload
     * succeeds.
     */
    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_camera.setLayoutManager(layoutManager);
        filesAdapter = new FilesAdapter(MyCameraActivity.this);
        recycler_camera.setAdapter(filesAdapter);
    }


    private void initAction() {
        final Dialog dialog = new Dialog(MyCameraActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_storage);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog width is half the screen width, e.g. 540 px on a 1080 px screen, and its
            // height wraps the content.
            dialog.getWindow().setLayout(SmartClassApp.getInstance().getScreenWidth(MyCameraActivity.this) / 2, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Cancelling the dialog closes the activity.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                finish();
            }
        });
        dialog.show();

        Button gCamera = dialog.findViewById(R.id.gCamera);
        gCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, unlike cancel, does not fire the OnCancelListener, so the activity
                // stays open for the camera result.
                dialog.dismiss();

                camerainit();

            }
        });

        Button gFiles = dialog.findViewById(R.id.gFiles);
        gFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                storageinit();

            }
        });

    }

    /**
     * Names the photo after Utility.getCurrentDate() with a .jpeg suffix in the public DCIM
     * folder. It passes the camera a content Uri from the FileProvider authority rather than a
     * file path, so the camera app can write there.
     */
    private void camerainit() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File myDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        output = new File(myDir, Utility.getCurrentDate() + ".jpeg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                MyCameraActivity.this, "ca.elvenix.smartclass.provider", output));
        startActivityForResult(intent, CONTENT_REQUEST);
    }

    /**
     * Accepts any MIME type and lets the user pick several items. Several picks return as
     * ClipData, and a single pick returns as getData.
     */
    private void storageinit() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, "Choose a file"), FILES_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            // An empty grantResults (a cancelled permission request) counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            } else {
                Toast.makeText(this, getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CONTENT_REQUEST && resultCode == Activity.RESULT_OK) {
            // output is set in camerainit before the camera starts and is kept in the saved
            // instance state if the activity is recreated in between.
            picturePath = output.toString();
            System.out.println(output);
            selectedFiles.add(new File(picturePath));

            UploadFile();

        } else if (requestCode == FILES_REQUEST && resultCode == Activity.RESULT_OK) {
            // With no data nothing is added, but the upload still runs with the files already in
            // the list.
            if (data != null) {
                // ClipData is set when the picker returned several items, and each of its Uris is
                // copied in turn.
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        Uri file = data.getClipData().getItemAt(i).getUri();
                        // The path of a content Uri is not a filesystem path, so the content is
                        // copied to a cache file first.
                        selectedFiles.add(copyToCache(file));
                    }
                } else {
                    Uri file = data.getData();
                    selectedFiles.add(copyToCache(file));
                }
            }

            UploadFile();
        } else {
            finish();
        }

    }

    /**
     * For a content Uri, a file's display name is taken from FileUtil.getFileName and any
     * directory part is stripped. The file is placed in a numbered folder, e.g. a third pick with
     * two files already listed goes to cacheDir/picked2/<name>. On IOException or
     * SecurityException the stack trace is printed and dest is still returned.
     */
    private File copyToCache(Uri uri) {
        // A file Uri already names a readable file, so it is used as it is.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return new File(uri.getPath());
        // Each pick gets its own folder, so two picks with the same name do not overwrite each
        // other.
        File dest = new File(new File(getCacheDir(), "picked" + selectedFiles.size()),
                new File(FileUtil.getFileName(this, uri)).getName());
        try {
            DocumentsUtil.copyInputStreamToFile(getContentResolver().openInputStream(uri), dest);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
        return dest;
    }

    private void UploadFile() {
        // Utility.pd is set to null before showProgress, and the progress dialog stays up until
        // the asynchronous upload calls back.
        Utility.pd = null;
        Utility.showProgress(MyCameraActivity.this, getString(R.string.processing));
        List<MultipartBody.Part> parts = new ArrayList<>();
        final CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        // Without a teacher the progress dialog is hidden and the activity closes.
        if (teacher == null) {
            Utility.hideProgress();
            finish();
            return;
        }


        // One multipart part is built per selected file, all under the form field "files".
        for (File file : selectedFiles) {
            File actualFile = new File(file.getAbsolutePath());
            // Compress before upload; fall back to the original file on failure
            File compressedImageFile = actualFile;
            try {
                // compressToFile returns a separate compressed file. If it throws, the original
                // file is sent unchanged.
                compressedImageFile = new Compressor(MyCameraActivity.this).compressToFile(actualFile);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            RequestBody mFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);
            // The part's file name is the original file's name, even when the body is the
            // compressed copy.
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("files", actualFile.getName(), mFile);
            parts.add(fileToUpload);
        }

        // The request is sent asynchronously, and the callbacks below decide when the activity
        // closes.
        Call<MultipleImageUpload> call = SmartClassApp.getInstance().getApi().uploadMultipleFile(parts, teacher.getSchoolId());
        call.enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                // Hiding the progress dialog first means every branch of the response leaves it
                // closed.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // A false status means the server refused the upload, and its message is
                        // shown before closing.
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {

                                // Replaces the list with the server's entries and shows them in a
                                // fresh adapter. A divider decoration is added on each successful
                                // response.
                                files = response.body().getResult();
                                linearAttachments.setVisibility(View.VISIBLE);
                                recycler_camera.addItemDecoration(new DividerItemDecoration(MyCameraActivity.this, DividerItemDecoration.VERTICAL));
                                filesAdapter = new FilesAdapter(MyCameraActivity.this);
                                recycler_camera.setAdapter(filesAdapter);
                                filesAdapter.addItem(files);

                                // Returns the list to the caller right away, which also finishes
                                // the activity.
                                capturePhotoResult();
                            } else {
                                Toast.makeText(MyCameraActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(MyCameraActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            finish();

                        }
                    } else {
                        // For a non-2xx response the error body is parsed under the
                        // "api_multiple_file_upload" tag and shown before closing.
                        APIError error = APIError.parseError(response, MyCameraActivity.this, "api_multiple_file_upload");
                        Utility.error(MyCameraActivity.this, error.message());
                        finish();

                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(MyCameraActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                System.out.println(t.getMessage());
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(MyCameraActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Reuses the launching intent as the result, with the uploaded file list added as a
     * Serializable extra, then sets RESULT_OK and finishes.
     */
    public void capturePhotoResult() {

        Log.d(TAG, "Files: " + selectedFiles.toString());

        Intent intent = getIntent();
        intent.putExtra(CAPTURE_IMAGE_TO_UPLOAD, (Serializable) files);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
