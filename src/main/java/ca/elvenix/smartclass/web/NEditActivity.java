/*
 * Downloads a remote file and opens it in an image editor, and separately lets the user draw over
 * an image and upload the result. On creation it reads the remote path from the launching intent
 * and fetches it through the app API's downloadFile call. In the Retrofit callback it copies the
 * body into a local file named by FileHandler, then starts EditImageActivity on that file with a
 * fresh output file. The check menu item renders relativeLayout to a PNG in the cache directory
 * and uploads it as multipart data with the teacher's school id. On success the server's FilesBean
 * list is returned to the caller as the activity result.
 */
package ca.elvenix.smartclass.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Service.DownloadService;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Utilities.handlers.FileHandler;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.MultipleImageUpload;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import com.app.drawing.Util.CanvasView;
import com.github.chrisbanes.photoview.PhotoView;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NEditActivity extends BaseActivity {
    /**
     * Intent extra keys; URL carries the remote path that becomes filPath, FILENAME the display
     * name.
     */
    public static final String URL = "url";
    public static final String DOWNLOAD_LINK = "download_link";
    public static final String ACTION = "action";
    public static final String OBJECT = "object";
    public static final String EDIT = "edit";
    /**
     * Key under which capturePhotoResult puts the uploaded FilesBean list into the result intent.
     */
    public static final String CAPTURE_IMAGE_TO_UPLOADS = "upload";
    public static final String DOWNLOAD_LINKS = "download_links";
    public static final String FILENAME = "Filename";
    private static final String TAG = "FileSelection";
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";
    /**
     * Static, so the drawing toggle keeps its value across instances of this activity within the
     * process; the edit menu item flips it and applies it to canvas_drawing.
     */
    public static boolean isEditable = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView)
    PhotoView imageView;
    @BindView(R.id.btn_clear)
    Button btn_clear;
    @BindView(R.id.canvas_drawing)
    CanvasView canvas_drawing;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Replaced by the upload response's result list and sent back to the caller.
     */
    List<FilesBean> files = new ArrayList<>();
    String download_link, fileName;
    /**
     * Set by writeFileToDisk to the local copy of the download; startView passes its path to the
     * editor as the source image.
     */
    File downloadoutputFile;
    FileHandler filehandler;
    String filPath;
    long fileSize;
    String savedItemClicked;
    //PDF
    private PdfRenderer mPdfRenderer;
    private String path;
    String action;
    private PdfRenderer.Page mCurrentPage;
    private ParcelFileDescriptor mFileDescriptor;
    /**
     * Restored from saved state in onCreate under STATE_CURRENT_PAGE_INDEX, defaulting to 0.
     */
    private int mPageIndex = 0;
    private ArrayList<String> download_links;
    private String fileNameWithExtension;
    String download_file_name;
    float oldDist = 1f;
    /**
     * Request code given to the editor so its result can be matched when it returns.
     */
    private final int PHOTO_EDITOR_REQUEST_CODE = 231;
    long fileSizeDownloaded = 0;
    int position = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before setHeaderInfo and the canvas calls, which all use bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);

        setHeaderInfo();
        // Strokes are drawn in the accent colour with a width of 5.
        canvas_drawing.paintColor(getResources().getColor(R.color.colorAccent));
        canvas_drawing.paintStork(5);
        // Without extras nothing is downloaded and only the empty drawing surface is shown.
        if (getIntent().getExtras() != null) {
            filPath = getIntent().getStringExtra(NEditActivity.URL);
            fileName = getIntent().getStringExtra(NEditActivity.FILENAME);
            if (savedInstanceState != null) {
                mPageIndex = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX, 0);
            }
            // filehandler is assigned below, after this call; enqueue is asynchronous, so
            // writeFileToDisk reads it only from the later callback.
            startDownload();
        }
        filehandler = new FileHandler(this);



        Log.e("FILEPATH", "" + filPath);

    }


    /**
     * Wired by the generated binding through a debounced click listener.
     */
    @OnClick(R.id.btn_clear)
    public void onViewClicked() {
       clearCanavas();
    }

    public void clearCanavas(){
        canvas_drawing.clear();
    }


    /**
     * Compresses only the canvas bitmap to PNG (the quality 0 is ignored for this lossless format)
     * into a cache file named by the current date with no extension; an IOException is only
     * printed and the file path is not returned.
     */
    public void saveImage() {
        try {
            File tempFile = new File(getCacheDir(), Utility.getCurrentDate());
            tempFile.createNewFile();
            Bitmap bitmap = canvas_drawing.getBitmap();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bytesImage = bos.toByteArray();
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            fileOutputStream.write(bytesImage);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setHeaderInfo() {
        // The toolbar is installed first, so getSupportActionBar returns it below.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Photo Editor");
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_check, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home finishes the screen, the check item starts the upload, and the edit item toggles
     * drawing; in every case the call still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.item_check) {
            UploadFile();
        } else if (item.getItemId() == R.id.item_edit) {
            isEditable = !isEditable;
            canvas_drawing.setEnabled(isEditable);

        }

        return super.onOptionsItemSelected(item);
    }

    private void UploadFile() {

        // The field is reset before showProgress so a fresh progress display is created.
        Utility.pd = null;
        Utility.showProgress(NEditActivity.this, getString(R.string.processing));

        List<MultipartBody.Part> fileParts = new ArrayList<>();


        final CREDENTIAL.ResultBean authuser = SmartClassApp.getInstance().getTeacher();
        // With no signed-in teacher the progress is closed and nothing is uploaded.
        if (authuser == null) {
            Utility.hideProgress();
            return;
        }

        try {
            // The cache file is named from the current date plus .png, and that name is sent as
            // the uploaded file name.
            File tempFile = new File(getCacheDir(), Utility.getCurrentDate() + ".png");
            tempFile.createNewFile();

            // Renders relativeLayout at its current laid-out size; the layout must already be
            // measured, since createBitmap throws IllegalArgumentException for a zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            relativeLayout.draw(c);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bytesImage = bos.toByteArray();
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            fileOutputStream.write(bytesImage);
            fileOutputStream.flush();
            fileOutputStream.close();

            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), tempFile);

            // MultipartBody.Part is used to send also the actual file name
            fileParts.add(MultipartBody.Part.createFormData("files", tempFile.getName(), requestFile));

            // Sends the single part under the form name "files" together with the teacher's school
            // id.
            SmartClassApp.getInstance().getApi().uploadMultipleFile(fileParts, authuser.getSchoolId()).enqueue(new Callback<MultipleImageUpload>() {
                @Override
                public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {

                    // Progress is closed first so that every branch below leaves it hidden.
                    Utility.hideProgress();
                    try {


                        if (response.isSuccessful()) {

                            Utility.hideProgress();
                            // A successful HTTP response can still carry a false status flag; then
                            // the server message is shown and the screen closes.
                            if (response.body().isStatus()) {
                                if (response.body().getResult() != null) {

                                    files = response.body().getResult();

                                    capturePhotoResult();
                                } else {
                                    Toast.makeText(NEditActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                            } else {
                                Toast.makeText(NEditActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        } else {

                            // For non-2xx responses the error body is parsed and shown, and the
                            // screen closes.
                            APIError error = APIError.parseError(response, NEditActivity.this, "api_multiple_file_upload");
                            Utility.error(NEditActivity.this, error.message());
                            finish();
                        }

                    } catch (Exception e) {

                        // Any exception while reading the response, including a null body, shows a
                        // generic message and closes the screen.
                        Utility.hideProgress();
                        e.printStackTrace();
                        Toast.makeText(NEditActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }

                @Override
                public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                    System.out.println(t.getMessage());
                    Log.e("ERROR", String.valueOf(t.getMessage()));
                    Utility.hideProgress();
                    Toast.makeText(NEditActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();

                }
            });


        } catch (IOException e) {
            Utility.hideProgress();
            e.printStackTrace();
        }


    }

    /**
     * Passes filPath under DOWNLOAD_LINK with the action "single" to DownloadService.
     */
    private void startDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra(NEditActivity.DOWNLOAD_LINK, filPath);
        intent.putExtra(NEditActivity.ACTION, "single");
        startService(intent);
    }


    /**
     * Reuses the launching intent, so the caller gets back its original extras along with the
     * uploaded file list under CAPTURE_IMAGE_TO_UPLOADS.
     */
    public void capturePhotoResult() {
        Log.d("FileSelection", "Files: " + files.toString());
        Intent intent = getIntent();
        intent.putExtra(NEditActivity.CAPTURE_IMAGE_TO_UPLOADS, (Serializable) files);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void startView() {

        // The editor writes its output to this new file and reads from downloadoutputFile, so it
        // must only run after writeFileToDisk has set that field.
        File mFileTemp = EditFileUtils.genEditFile();

        try {
            EditImageActivity.start(NEditActivity.this, new ImageEditorIntentBuilder(this, downloadoutputFile.getPath(), mFileTemp.getAbsolutePath())
                    .withAddText()
                    .withPaintFeature()
                    .withRotateFeature()
                    .withCropFeature()
                    .withBrightnessFeature()
                    .withAddText()
                    .withPaintFeature()
                    .withFilterFeature()
                    .withRotateFeature()
                    .withCropFeature()
                    .withBrightnessFeature()
                    .withSaturationFeature()
                    .withBeautyFeature()
                    .withStickerFeature()
                    .forcePortrait(true).setSupportActionBarVisibility(false).setSupportActionBarVisibility(false)
                    .build(), PHOTO_EDITOR_REQUEST_CODE);
        } catch (Exception e) {
            // Any failure building or starting the editor is only logged.
            Log.e("Demo App", e.getMessage());
        }

    }

    /**
     * The editor's saved output replaces the shown image, so the upload carries the edits.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_EDITOR_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(data.getStringExtra(ImageEditorIntentBuilder.OUTPUT_PATH)));
        }
    }

    /**
     * A non-success response, a network failure or a failed write to disk shows "Download failed".
     */
    private void startDownload() {


        SmartClassApp.getInstance().getApi().downloadFile(filPath)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            Log.d("Download", "server contacted and has file");

                            // The body is copied to disk inside the callback, and a successful
                            // write also starts the editor.
                            boolean writtenToDisk = writeFileToDisk(response.body());

                            if (!writtenToDisk)
                                Toast.makeText(NEditActivity.this, "Download failed", Toast.LENGTH_SHORT).show();

                            Log.d("Download", "file download was a success? " + writtenToDisk);


                        } else {
                            Log.d("Download", "server contact failed");
                            Toast.makeText(NEditActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d("onFailure", "server contact failed");
                        Toast.makeText(NEditActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                    }
                });


    }


    /**
     * Fetches filPath directly over URLConnection on a background thread, then shows the bitmap in
     * imageView and switches viewAnimator to its second child.
     */
    public class DownloadImagesTask extends AsyncTask<ImageView, Void, Bitmap> {


        @Override
        protected Bitmap doInBackground(ImageView... imageViews) {

            return download_Image(filPath);
        }


        @Override
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);
            viewAnimator.setDisplayedChild(1);
        }


        /**
         * Returns null when the connection fails with an IOException or when BitmapFactory cannot
         * decode the stream; setImageBitmap(null) then leaves the view empty.
         */
        private Bitmap download_Image(String url) {


            Bitmap bm = null;
            try {
                URL aURL = new URL(url);
                URLConnection conn = aURL.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                bm = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();
            } catch (IOException e) {
                Log.e("Hub", "Error getting the image from server : " + e.getMessage().toString());
            }
            return bm;
        }


    }


    /**
     * Builds the local name from the last path segment of filPath. For "docs/photo.jpg" the
     * segment is "photo.jpg", the base name is "photo" and the extension is "jpg", both passed to
     * FileHandler.createFileName. The segment must contain a dot, because lastIndexOf returns -1
     * otherwise and substring(0, -1) throws. Returns true only after the body is copied and the
     * editor is started.
     */
    private boolean writeFileToDisk(ResponseBody body) {
        try {

            // Throws IOException into the outer catch, which returns false.
            File rootfilePath = filehandler.createFilePath();

            if(filPath.contains("/"))
            {
                String fileNameWithExtention = filPath.substring(filPath.lastIndexOf("/")+1);

                Log.e("fileNameWithExtention",""+fileNameWithExtention);

                String fnWithOutExtension = fileNameWithExtention.substring(0, fileNameWithExtention.lastIndexOf("."));

                Log.e("fnWithOutExtension",""+fnWithOutExtension);

                String extension = fileNameWithExtention.substring(fileNameWithExtention.lastIndexOf(".") + 1);

                Log.e("extension",""+extension);

                String localFName = filehandler.createFileName(fnWithOutExtension,extension);
                downloadoutputFile = new File(rootfilePath, localFName);
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // The body is copied in 4096-byte chunks until read returns -1.
                    byte[] buffer = new byte[4096];
                    // ResponseBody.contentLength is -1 when the length is unknown; the value is
                    // only used in the log line.
                    fileSize = body.contentLength();

                    inputStream = body.byteStream();
                    //Create Output file in Main File

                    outputStream = new FileOutputStream(downloadoutputFile);

                    while (true) {
                        int read = inputStream.read(buffer);

                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        Log.d("writeFileToDisk", "file download: " +" of " + fileSize);
                    }

                    // Flushed so the bytes are in the file before the editor is started.
                    outputStream.flush();
                    // The editor is started before the streams are closed in the finally block,
                    // but it opens the file only once its activity runs, after this method
                    // returns.
                    if (downloadoutputFile != null) {
                        startView();

                    }
                    Toast.makeText(this, getString(R.string.file_downloaded) + " " + downloadoutputFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    return true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    return false;
                } finally {
                    // The finally block closes both streams on every path, including after return
                    // true.
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }

                }
            }else
            {
                // A filPath with no "/" produces no local file and reports failure.
                return  false;
            }


        } catch (IOException e) {
            return false;
        }
    }


}
