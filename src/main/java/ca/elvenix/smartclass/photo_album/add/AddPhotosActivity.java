/*
 * Lets a teacher pick photos or videos, copy them into app-private storage, upload them and then
 * save them as entries of a new or existing photo album. Init reads the intent extras and calls
 * ApiCall, which loads today's teacher schedule; that schedule feeds the grade and class
 * drop-downs. Picker results come back through onActivityResult to addFile or addVideoFile, which
 * fill imagePathList or videoPathList and refresh the horizontal preview list. The upload button
 * runs UploadFiles, then UploadThumbs when videos were picked, then addPhotoAlbum, which sends the
 * album metadata and returns RESULT_OK. onStop cancels any network call still running, and each
 * callback ignores calls that were cancelled.
 */
package ca.elvenix.smartclass.photo_album.add;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DocumentsUtil;
import ca.elvenix.smartclass.Utilities.FileUtil;
import ca.elvenix.smartclass.Utilities.ProgressRequestBody;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.photo_album.add.adapter.PhotosAdapter;
import ca.elvenix.smartclass.photo_album.add.compressVideos.VideoCompress;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AddPhotoInAlbumParams;
import ca.elvenix.smartclass.server.AddPhotosResponse;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetAlbumListResponse;
import ca.elvenix.smartclass.server.MultipleImageUpload;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the upload-progress listener, so ProgressRequestBody instances built with this
 * activity report to onProgressUpdate and onFinish.
 */
public class AddPhotosActivity extends BaseActivity implements ProgressRequestBody.UploadCallbacks {


    private static final String TAG = "AddPhotosActivity";
    /**
     * Selected images as local copies inside getFilesDir(). When it is non-empty, an upload sends
     * only these images, and every album entry is tagged "image".
     */
    public List<FilesBean> imagePathList = new ArrayList<>();

    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell the image
     * picker from the two video pickers.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int SELECT_VIDEOS=10;
    private static final int SELECT_VIDEOS_KITKAT=12;

    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.linear_grade)
    RelativeLayout linearGrade;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.card_upload_photos)
    CardView cardUploadPhotos;
    @BindView(R.id.layout_upload_photos)
    CardView layoutUploadPhotos;
    @BindView(R.id.txtUploadPhotos)
    TextView txtUploadPhotos;
    private Call<TeacherClassScheduleModel> call;
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    private ListPopupWindow listPopupWindow;
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();

    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.txt_grade)
    TextView txtGrade;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;

    @BindView(R.id.linear_grade_class)
    LinearLayout linearGradeClass;
    private ProgressDialog progress_compress;

    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    /**
     * Output path of the most recent low-quality video compression, set in compressVideo.
     */
    private String dstfilepath;//destination file path


    private Call<AddPhotosResponse> addAlbumcall;
    private String classId;
    private String gradeId;
    /**
     * Set only from the album passed in the intent; when null, addPhotoAlbum sends no id.
     */
    private String albumId;

    /**
     * Value of the "action" intent extra. "Edit" (any letter case) locks the grade, class, title
     * and description fields in Init.
     */
    private String action;
    GetAlbumListResponse.ResultBean bean;
    /**
     * Files the album already holds, received as the "FILESLIST" extra. addPhotoAlbum appends them
     * after the newly uploaded entries, so the saved album keeps them.
     */
    private List<FilesBean> existingFiles = new ArrayList<>();
    private String picturePath, videopath;
    File compressedImageFile;

    PhotosAdapter adapter;
    private ProgressDialog progress;

    private Call<MultipleImageUpload> uploadPhotosCall;
    /**
     * Server paths returned by the first multipart upload. addPhotoAlbum builds one album entry
     * per element.
     */
    private List<FilesBean> files;
    /**
     * Videos ready for upload: either small originals or compressed copies produced by
     * compressVideo.
     */
    private ArrayList<FilesBean> videoPathList = new ArrayList<>();
    /**
     * Local paths of thumbnails generated for the videos after the first upload succeeds. It is
     * cleared before each rebuild, so a retry does not add duplicates.
     */
    private ArrayList<String> videoThumbPathList = new ArrayList<>();
    private String fileType;
    /**
     * Server paths of the uploaded thumbnails. They are read by index in step with files, so
     * element i must belong to the same video as files element i.
     */
    private List<FilesBean> videoThumbFiles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photos);
        ButterKnife.bind(this);
        setHeaderInfo();
        // Init relies on the ButterKnife views being bound just above.
        Init();
    }


    /**
     * Title shows the teacher's school name and school year when a teacher is logged in, and falls
     * back to the add-photos string otherwise. The subtitle is always the add-photos string in
     * small HTML text.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (SmartClassApp.getInstance().getTeacher() != null) {
            getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName() + " " + SmartClassApp.getInstance().getTeacher().getSchoolYear());
        } else
            getSupportActionBar().setTitle(getString(R.string.add_photos));
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.add_photos) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Reads the launch extras, locks fields in edit mode, installs an empty preview adapter and
     * starts the schedule request that feeds the drop-downs.
     */
    private void Init() {
        // The "object" extra pre-fills the album id, grade, class, title and description. Grade
        // and class are shown as their raw ids; the "" + prefix turns a null id into the text
        // "null" rather than throwing.
        if (getIntent().getExtras() != null) {
            action = getIntent().getStringExtra("action");
            bean = getIntent().getParcelableExtra("object");
            // Unchecked cast of the serialized list extra. A missing extra leaves existingFiles
            // null, and addPhotoAlbum checks for that before appending.
            existingFiles = (List<FilesBean>) getIntent().getExtras().get("FILESLIST");
            if (bean != null) {
                albumId =bean.getId();
                classId = bean.getClassId();
                gradeId = bean.getGradeId();
                txtClass.setText("" + classId);
                txtGrade.setText("" + gradeId);
                etTitle.setText(bean.getTitle());
                etDescription.setText(bean.getDescription());
            }

        }

        // In edit mode only photos can be added, so the album's grade, class, title and
        // description are dimmed to half opacity and disabled.
        if (action != null && action.equalsIgnoreCase("Edit")) {
            linearClass.setAlpha((float) 0.5);
            linearClass.setEnabled(false);
            linearGrade.setAlpha((float) 0.5);
            linearGrade.setEnabled(false);

            etTitle.setEnabled(false);
            etTitle.setAlpha((float) 0.5);
            etDescription.setEnabled(false);
            etDescription.setAlpha((float) 0.5);

            // A grade or class row is hidden when its id is empty or null. The shared container is
            // hidden only when both ids are empty, or both are null.
            if (gradeId!=null && gradeId.isEmpty()) {
                linearGrade.setVisibility(View.GONE);
            }

            if (classId!=null && classId.isEmpty()) {
                linearClass.setVisibility(View.GONE);
            }

            if (gradeId==null) {
                linearGrade.setVisibility(View.GONE);
            }

            if (classId==null) {
                linearClass.setVisibility(View.GONE);
            }

            if (gradeId!=null &&gradeId.isEmpty() && classId!=null && classId.isEmpty()) {
                linearGradeClass.setVisibility(View.GONE);
            }

            if (gradeId==null && classId==null) {
                linearGradeClass.setVisibility(View.GONE);
            }
        }


        // Horizontal list that previews the picked files. addFile and compressVideo replace this
        // adapter each time a file is added.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PhotosAdapter(this);
        recyclerView.setAdapter(adapter);


        // The empty-state text is set visible here and is not changed anywhere else in this class.
        txt_empty.setText(getString(R.string.no_data));
        txt_empty.setVisibility(View.VISIBLE);

        // The schedule must load before the drop-downs can offer anything. Until it arrives,
        // show_drop_down_to_select_option only shows a no-data toast.
        ApiCall();

    }

    /**
     * Fetches the logged-in teacher's schedule for today's short date and stores the result in
     * teacherBeans. It returns at once when no teacher is stored.
     */
    private void ApiCall() {

        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        if (teacher == null) return;
        String date = Utility.getshortCurrentDate();
        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(date, teacher.getSchoolId(), teacher.getSchoolYear(), teacher.getStaffId());

        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {

                try {
                    if (response.isSuccessful()) {

                        // Every outcome, including a false status, an HTTP error or a parse
                        // exception, switches the animator to child 1, so the loading view never
                        // stays on screen.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            viewAnimator.setDisplayedChild(1);
                            recyclerView.setVisibility(View.VISIBLE);

                        } else {
                            viewAnimator.setDisplayedChild(1);
                            Utility.showSnackBar(viewAnimator, response.body().getMessage());
                        }
                    } else {
                        // parseError receives a tag naming this call; that tag matches the key
                        // onReload uses to repeat ApiCall.
                        APIError error = APIError.parseError(response, AddPhotosActivity.this, "teacher_class_schedule");
                        Utility.error(AddPhotosActivity.this, error.message());
                        viewAnimator.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(viewAnimator, getString(R.string.somethingwrong));
                    e.printStackTrace();
                    viewAnimator.setDisplayedChild(1);
                }


            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // A cancelled call comes from onStop, so no offline message is shown for it.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(viewAnimator, App_Constants.NO_INTERNET);
                    viewAnimator.setDisplayedChild(1);
                }
            }
        });

    }


    /**
     * Builds a popup anchored to the given row. "grade" lists distinct grade ids from the
     * schedule; "class" lists the distinct section ids of the chosen grade. Any other value leaves
     * the popup without an adapter.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchorView, final String which) {

        // Without a loaded schedule there is nothing to offer, so the method stops before creating
        // a popup.
        if (teacherBeans == null || teacherBeans.size() <= 0) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }

        listPopupWindow = new ListPopupWindow(this);

        if (which.equals("grade")) {

            // The list is rebuilt on every open, keeping grade ids in schedule order and skipping
            // nulls and duplicates. For schedule grades 5, 6, 5 it holds 5, 6.
            gradeList.clear();

            for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                if (bean.getGradeId() != null && !gradeList.contains(bean.getGradeId())) {
                    gradeList.add(bean.getGradeId());
                }
            }

            if (gradeList.size() == 0) {
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }

            listPopupWindow.setAdapter(new ArrayAdapter<>(this,
                    R.layout.list_item,
                    gradeList));


        } else if (which.equals("class")) {

            // The grade text still equal to its placeholder label means no grade was picked yet,
            // so class selection is refused.
            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(this, getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                return;
            }

            classList.clear();

            for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                // Sections are matched by the exact grade text shown, so only schedule rows whose
                // grade id equals the picked grade contribute.
                if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                    if (bean.getSectionId() != null && !classList.contains(bean.getSectionId())) {
                        classList.add(bean.getSectionId());
                    }
                }
            }

            if (classList != null && classList.size() > 0) {
                // Case-insensitive order. For example, sections B, a and C are listed as a, B, C.
                // Duplicates are removed by exact equals before sorting, so "A" and "a" both stay.
                Collections.sort(classList, new Comparator<String>() {
                    public int compare(String o1, String o2) {

                        return o1.compareToIgnoreCase(o2);

                    }
                });
            }

            if (classList.size() == 0) {
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }


            listPopupWindow.setAdapter(new ArrayAdapter<>(this,
                    R.layout.list_item,
                    classList));


        }
        // The popup still opens after a no-data toast, showing an empty list.
        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);

// Set modal to display above keyboard layer, set to false to display
// underneath
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the same gradeList or classList that backed the adapter. Neither
                // list changes while the popup is open, because only this method rebuilds them.
                if (which.equals("grade")) {
                    txtGrade.setText(gradeList.get(position));
                    txtClass.setText(getString(R.string.select_class_label));
                    // Picking a grade puts the class text back to its placeholder label, so the
                    // class must be chosen again from the new grade's sections.
                    gradeId = gradeList.get(position);
                } else if (which.equals("class")) {
                    txtClass.setText(classList.get(position));
                    classId = classList.get(position);
                }
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }



    /**
     * Up navigation behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored entirely, and super is only called on RESULT_OK.
        if (resultCode == RESULT_OK) {
            // Request code 285 returns an "api" extra naming the call to repeat, which onReload
            // dispatches.
            if (requestCode == 285) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    onReload(data.getStringExtra("api"));
                }
            } else if(requestCode==SELECT_VIDEOS || (requestCode==SELECT_VIDEOS_KITKAT && resultCode==RESULT_OK)) {
                //work for all versions


                try {

                    // Multi-select pickers return a ClipData with one item per file; a single pick
                    // arrives as getData instead. Each URI is copied and routed through
                    // compressVideo.
                    if (data.getClipData() != null) {

                        ClipData mClipData = data.getClipData();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri selectedVideoUri = item.getUri();

                            addVideoFile(selectedVideoUri);
                        }




                    } else if (data.getData() != null) {
                        Uri selectedVideoUri = data.getData();

                        addVideoFile(selectedVideoUri);

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            }
            else if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
                try {

                    // Same ClipData-or-single-URI handling as the video branch, but each image is
                    // only copied and listed, not compressed.
                    if (data.getClipData() != null) {

                        ClipData mClipData = data.getClipData();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri selectedImageUri = item.getUri();

                           addFile(selectedImageUri);

                        }


                    } else if (data.getData() != null) {
                        Uri selectedImageUri = data.getData();

                        addFile(selectedImageUri);

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies a picked video into getFilesDir() under its display name, then hands the copy to
     * compressVideo to decide whether to keep, compress or reject it.
     */
    private void addVideoFile(Uri fileData) {

        if (fileData != null) {
            // getName keeps only the last path segment of the display name, so any directory parts
            // in it are dropped.
            String name = new File(FileUtil.getFileName(this, fileData)).getName();

            Log.v(TAG, "File Size: " + FileUtil.getFileSize(this, fileData));

            File file = new File(getApplicationContext().getFilesDir(),name);
            // Rejects names whose resolved location is not directly inside the files directory.
            if (!isInsideFilesDir(file)) {
                Log.v(TAG, "Try again...");
                return;
            }
            if (!file.exists() && file.isFile()) {
                Toast.makeText(getApplicationContext(), "Try again...", Toast.LENGTH_LONG).show();
            } else {
                // Any previous copy with the same name is deleted first, so picking the same file
                // twice overwrites the earlier copy instead of failing.
                file.delete();
                InputStream inputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(fileData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If openInputStream threw, the stream passed here is still null.
                DocumentsUtil.copyInputStreamToFile(inputStream, file);

                compressVideo(file);



            }
        } else {
            Log.v(TAG, "Try again...");
        }

    }


    /**
     * Copies a picked image into getFilesDir() under its display name and adds it to
     * imagePathList. Compression is deferred to UploadFiles.
     */
    private void addFile(Uri fileData) {
        if (fileData != null) {

            String name = new File(FileUtil.getFileName(this, fileData)).getName();

            Log.v(TAG, "File Size: " + FileUtil.getFileSize(this, fileData));

            // Two picks with the same display name map to the same file, so the second copy
            // overwrites the first while both entries stay in imagePathList.
            File file = new File(getApplicationContext().getFilesDir(),name);
            if (!isInsideFilesDir(file)) {
                Log.v(TAG, "Try again...");
                return;
            }
            // A new name passes because isFile is false; an existing one passes because exists is
            // true. Either way the old copy is deleted and replaced.
            if (file.exists() || !file.isFile()) {
                file.delete();
                InputStream inputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(fileData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DocumentsUtil.copyInputStreamToFile(inputStream, file);

                Log.v(TAG, "File size after getting: " + Integer.parseInt(String.valueOf(file.length())));
                Log.v(TAG, "FilesBean: Name: " + name);
                Log.v(TAG, "FileModel: Path: " + file.getAbsolutePath());


                // The entry keeps the display name together with the absolute path of the local
                // copy; UploadFiles later reads that path.
                imagePathList.add(new FilesBean(name, file.getAbsolutePath()));

                Log.i(TAG, "Display Name: " + name);


                // A fresh adapter receives the whole image list, so the preview shows all picked
                // images in pick order. It also replaces any video preview shown before.
                if (imagePathList != null && imagePathList.size() > 0) {
                    adapter = new PhotosAdapter(this);
                    recyclerView.setAdapter(adapter);
                    adapter.addItems(imagePathList);
                }
                else
                {
                    adapter = new PhotosAdapter(this);
                    recyclerView.setAdapter(adapter);

                }

            }
        } else {
            Log.v(TAG, "Try again...");
        }
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved first. The name "a.jpg"
     * resolves to a child of the files directory and returns true. The name ".." resolves to the
     * directory above it, whose parent is two levels up, so the check returns false. An
     * IOException also returns false.
     */
    private boolean isInsideFilesDir(File file) {
        try {
            File base = getApplicationContext().getFilesDir().getCanonicalFile();
            return base.equals(file.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sorts a copied video by a size bucket. Mid-range videos in .mp4 are compressed to a new
     * external file, smaller ones are listed as they are, and the rest trigger a size alert.
     */
    private void compressVideo(File file) {

        long mFileSize = file.length();
        String mFilePath = file.getAbsolutePath();

        // The long division drops the fraction before the double arithmetic, so the rounding
        // changes nothing. A 40,000,000-byte file gives 40000000 / 1232896 = 32, which lands in
        // the compress branch. A 10,000,000-byte file gives 8, which is listed as it is.
        long fileSize = Math.round((mFileSize/1232896L) * 100.0 / 100.0);
        // Values from 16 to 49 are compressed. Values from 0 to 15 are kept as they are. 50 or
        // more reach the size alert.
        if(fileSize>15 && fileSize<50){


            this.overridePendingTransition(0, 0);

            // The output name is the current epoch milliseconds plus ".mp4". The app name string
            // is joined directly to that name, with no separator, under the external storage root.
            String name = (new Date().getTime()) + ".mp4";
            dstfilepath =  Environment.getExternalStorageDirectory()+"/" +getString(R.string.app_name)+ name;
            final String outputPath = dstfilepath;


            // The check looks for ".mp4" anywhere in the path, not only at its end. Other
            // mid-range files are rejected with a format toast.
            if (mFilePath.contains(".mp4")) {

                VideoCompress.compressVideoLow(mFilePath, outputPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        showDialogWithProgressCompressVideo("Preparing Video.....");
                    }

                    @Override
                    public void onSuccess() {
                        hideDialogWithProgressCompress();
                        Toast.makeText(AddPhotosActivity.this, "completed", Toast.LENGTH_LONG).show();
                        // Only successful compression adds the video, using the compressed output
                        // path. The preview is rebuilt from the video list alone.
                        videoPathList.add(new FilesBean(name,outputPath));
                        adapter = new PhotosAdapter(AddPhotosActivity.this);
                        recyclerView.setAdapter(adapter);
                        adapter.addItems(videoPathList);

                    }

                    @Override
                    public void onFail() {

                        Utility.alert(AddPhotosActivity.this, getString(R.string.somethingwrong));
                    }

                    @Override
                    public void onProgress(float percent) {
                        // The compression dialog is indeterminate, so these percentages do not
                        // move a visible bar. hideDialogWithProgress dismisses the upload dialog
                        // held in progress, not progress_compress.
                        progress_compress.setProgress((int) percent);

                        hideDialogWithProgress();
                    }
                });


            } else {

                Toast.makeText(AddPhotosActivity.this, getString(R.string.invalid_video_format), Toast.LENGTH_SHORT).show();
            }

        }
        else if(fileSize<=15)
        {
            this.overridePendingTransition(0, 0);
            // Small videos are uploaded from their copy in the files directory, unchanged.
            videoPathList.add(new FilesBean(file.getName(),file.getAbsolutePath()));

            adapter = new PhotosAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.addItems(videoPathList);

        }
        else
        {
            // Videos in the highest bucket are not added to videoPathList.
            Utility.alert(AddPhotosActivity.this,getString(R.string.file_size_too_large));

        }



    }


    public void removeImage(String path) {
        if (imagePathList != null && imagePathList.size() > 0) {
            imagePathList.remove(path);

        }

    }

    /**
     * Dismisses the upload dialog only if one was created and is still on screen, so calling it
     * twice is harmless.
     */
    private void hideDialogWithProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }

    }


    /**
     * Routes clicks from the grade row, class row, select button and upload button.
     */
    @OnClick({R.id.linear_grade, R.id.linear_Class, R.id.btn_select, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Class:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.btn_select:

                // The chooser dialog is half the screen wide and offers a photo button and a video
                // button. Each button dismisses the dialog before opening its picker.
                final Dialog dialog = new Dialog(AddPhotosActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_dialog_photos);

                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    int dialogWidth = SmartClassApp.getInstance().getScreenWidth(this) / 2;
                    dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                dialog.setCancelable(true);
                dialog.show();

                Button gphotos = dialog.findViewById(R.id.gPhotos);
                gphotos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        googlePhotosSelection();
                    }
                });

                Button gVideos = dialog.findViewById(R.id.gVideos);
                gVideos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        googleVideosSelection();
                    }
                });

                break;
            case R.id.btn_upload:
                // The title is required, and at least one image or video must be picked before
                // anything is sent.
                if (etTitle.getText().toString().isEmpty()) {
                    etTitle.setError(getString(R.string.please_enter_title));
                } else if (imagePathList.size() == 0 && videoPathList.size()==0) {

                    Toast.makeText(this, getString(R.string.please_select_files), Toast.LENGTH_SHORT).show();
                } else {

                    // Disabling the button prevents a second upload from starting. Each failure
                    // path below, and the final album callback, makes it clickable again.
                    UploadFiles();
                    btnUpload.setClickable(false);
                }
                break;
        }
    }


    /**
     * Opens a chooser for any image type with multi-select allowed. The result returns under
     * PICK_IMAGE_REQUEST.
     */
    private void googlePhotosSelection() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    /**
     * Below API 19 a GET_CONTENT chooser is used. From API 19 on, ACTION_OPEN_DOCUMENT with
     * CATEGORY_OPENABLE limits results to streams that openInputStream can read. Both allow
     * multiple selection.
     */
    private void googleVideosSelection() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select videos"), SELECT_VIDEOS);

        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType("video/*");
            startActivityForResult(intent,SELECT_VIDEOS_KITKAT);
        }
    }

    /**
     * Sends every picked file in one multipart request under the part name "files". Images take
     * priority: when any image is picked, videos are not sent in this request. On success the flow
     * continues to UploadThumbs or addPhotoAlbum.
     */
    private void UploadFiles() {

        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        showDialogWithProgress(getString(R.string.uploading_files));



        List<MultipartBody.Part> list = new ArrayList<>();

        ProgressRequestBody fileBody=null;

        // fileType is recorded as "image" or "video" and passed to each ProgressRequestBody
        // created below.
        if (imagePathList != null && imagePathList.size() > 0) {
            this.fileType="image";


            // Each image is re-encoded as WEBP at quality 75, within 640x480, into the public
            // Pictures directory. The original file name is kept as the part's file name.
            for (FilesBean bean : imagePathList) {

                File imagefile = new File(bean.getFilePath());
                try {
                    //compressing the image before upload
                    compressedImageFile = new Compressor(this)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.WEBP)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(imagefile);

                } catch (Exception e) {
                    e.printStackTrace();
                    // If compression throws, the uncompressed copy is sent instead, so one failed
                    // image does not stop the upload.
                    compressedImageFile=imagefile;
                }

                fileBody= new ProgressRequestBody(compressedImageFile,fileType, this);

                // create RequestBody instance from file
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);
                list.add(MultipartBody.Part.createFormData("files", imagefile.getName(), requestFile));


            }
        } else {

            // Videos are sent only when no image is picked.
            this.fileType="video";


            for (FilesBean bean : videoPathList) {

                File videofile = new File(bean.getFilePath());
                try {
                    compressedImageFile = new Compressor(this)
                            .compressToFile(videofile);

                } catch (Exception e) {
                    e.printStackTrace();
                    compressedImageFile=videofile;
                }

                fileBody= new ProgressRequestBody(videofile,fileType, this);

                // create RequestBody instance from file
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),compressedImageFile);
                list.add(MultipartBody.Part.createFormData("files", videofile.getName(), requestFile));


            }
        }

        // Uses the teacher fetched at the start of this method, so a logged-in teacher is a
        // precondition here.
        uploadPhotosCall = SmartClassApp.getInstance().getApi().uploadMultipleFile(list, teacher.getSchoolId());
        uploadPhotosCall.enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() !=null) {
                                files=response.body().getResult();
                                // Videos need thumbnails before the album can be saved. Each one
                                // gets a frame grab that is stored through MediaStore and resolved
                                // back to a file path for the second upload.
                                if (videoPathList != null && videoPathList.size() > 0) {
                                    videoThumbPathList.clear();

                                    //converting video files to thumbnails
                                    for (FilesBean bean : videoPathList) {

                                        // If this returns null, or any step after it fails, the
                                        // catch below shows a generic error and re-enables the
                                        // button.
                                        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(bean.getFilePath(),
                                                MediaStore.Images.Thumbnails.MINI_KIND);

                                        Uri imageUri=getImageUri(thumb);

                                        File imagefile=new File(getRealPathFromURI(imageUri));
                                        videoThumbPathList.add(imagefile.getAbsolutePath());

                                    }
                                    // The album is saved only after the thumbnails are uploaded,
                                    // because addPhotoAlbum needs their server paths.
                                    UploadThumbs();


                                }
                                else {
                                    // Images need no thumbnails, so the album is saved straight
                                    // away.
                                    addPhotoAlbum();
                                }
                            }
                            else {
                                hideDialogWithProgress();
                                // Each failure branch below hides the dialog and re-enables the
                                // button so the teacher can retry.
                                btnUpload.setClickable(true);
                                Toast.makeText(AddPhotosActivity.this,getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            hideDialogWithProgress();
                            btnUpload.setClickable(true);
                            Toast.makeText(AddPhotosActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideDialogWithProgress();
                        btnUpload.setClickable(true);

                        APIError error = APIError.parseError(response, AddPhotosActivity.this, "api_multiple_file_upload");
                        Utility.error(AddPhotosActivity.this, error.message());


                    }
                } catch (Exception e) {
                    hideDialogWithProgress();
                    btnUpload.setClickable(true);
                    e.printStackTrace();
                    Toast.makeText(AddPhotosActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                if (!call.isCanceled()) {
                    hideDialogWithProgress();
                    btnUpload.setClickable(true);
                    Log.e("ERROR UPLOAD", "" + t.getMessage());
                    Toast.makeText(AddPhotosActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Uploads the thumbnail files as a second multipart request under the same "files" part name.
     * On success it stores their server paths in videoThumbFiles and saves the album.
     */
    private void UploadThumbs() {

        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();

        List<MultipartBody.Part> list = new ArrayList<>();
        File thumbfile;
        RequestBody requestFile;

        // With an empty thumbnail list, the request is still sent with no parts.
        if (videoThumbPathList != null && videoThumbPathList.size() > 0) {

            for (String path : videoThumbPathList) {
                thumbfile = new File(path);

                // create RequestBody instance from file
                 requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), thumbfile);
                list.add(MultipartBody.Part.createFormData("files", thumbfile.getName(), requestFile));

            }

        }

        uploadPhotosCall = SmartClassApp.getInstance().getApi().uploadMultipleFile(list, teacher.getSchoolId());
        uploadPhotosCall.enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() !=null) {
                                // The thumbnail result order must match the video result in files,
                                // because addPhotoAlbum pairs them by index.
                                videoThumbFiles=response.body().getResult();
                                addPhotoAlbum();
                            }
                            else {
                                hideDialogWithProgress();
                                btnUpload.setClickable(true);
                                Toast.makeText(AddPhotosActivity.this,getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            hideDialogWithProgress();
                            btnUpload.setClickable(true);
                            Toast.makeText(AddPhotosActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideDialogWithProgress();
                        btnUpload.setClickable(true);

                        APIError error = APIError.parseError(response, AddPhotosActivity.this, "api_multiple_file_upload");
                        Utility.error(AddPhotosActivity.this, error.message());


                    }
                } catch (Exception e) {
                    hideDialogWithProgress();
                    btnUpload.setClickable(true);
                    e.printStackTrace();
                    Toast.makeText(AddPhotosActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                if (!call.isCanceled()) {
                    hideDialogWithProgress();
                    btnUpload.setClickable(true);
                    Log.e("ERROR UPLOAD", "" + t.getMessage());
                    Toast.makeText(AddPhotosActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();

                }
            }
        });

    }


    /**
     * A new dialog replaces the reference each time, so only the latest one can be dismissed
     * through hideDialogWithProgress. It is cancelable and starts indeterminate, on a 0 to 100
     * scale.
     */
    private void showDialogWithProgress(String msg) {

        progress = new ProgressDialog(this, R.style.ProgressDialogTheme);

        progress.setCancelable(true);
        progress.setTitle(msg);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.setMax(100);
        progress.show();
    }


    /**
     * Builds the album request from the current ids, the title and the teacher's school data.
     * There is one entry per uploaded file, followed by any existing files, and the request
     * creates or updates the album depending on whether albumId is set.
     */
    private void addPhotoAlbum() {

        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();

        AddPhotoInAlbumParams params = new AddPhotoInAlbumParams();
        // Without an id the server receives a new album; with one, the entries are sent against
        // that album.
        if(albumId!=null) {
            params.setId(albumId);
        }
        params.setClassId(classId);
        params.setGradeId(gradeId);
        params.setTitle(etTitle.getText().toString());
        params.setDescription(etDescription.getText().toString());
        params.setSchoolId(SmartClassApp.getInstance().getTeacher().getSchoolId());
        params.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());
        params.setUpdatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        params.setCreatedBy(SmartClassApp.getInstance().getTeacher().getEmailId());
        params.setCreatedOn(Utility.getCurrentDate());
        params.setUpdatedOn(Utility.getCurrentDate());
        List<FilesBean> list = new ArrayList<>();
        // Requires files to be set by a successful UploadFiles. This is why onReload's
        // "api_add_album" path works only after an upload has succeeded.
        for (int i = 0; i < files.size(); i++) {

            FilesBean bean = files.get(i);

            FilesBean addAlbumBean = new FilesBean();
            addAlbumBean.setFileName(bean.getFileName());
            addAlbumBean.setFilePath(bean.getFilePath());
            addAlbumBean.setCreatedBy(teacher.getEmailId());
            addAlbumBean.setCreatedOn(Utility.getCurrentDate());
            addAlbumBean.setSchoolId(teacher.getSchoolId());
            addAlbumBean.setSchoolYear(SmartClassApp.getInstance().getTeacher().getSchoolYear());

            // The media type is chosen for the whole batch, matching UploadFiles: when any image
            // is picked, only images were uploaded.
            if (imagePathList != null && imagePathList.size() > 0) {

                addAlbumBean.setMediaType("image");
            } else {
                addAlbumBean.setMediaType("video");
                Log.e("VIDEOPATH",""+videoThumbFiles.get(i).getFilePath());
                // For video entry i, the thumbnail at the same index is used, so videoThumbFiles
                // must hold at least as many elements as files.
                addAlbumBean.setThumbnailPath(videoThumbFiles.get(i).getFilePath());
            }

            list.add(addAlbumBean);

        }
        // Existing entries are appended unchanged after the new ones, so the request carries the
        // whole album.
        if(existingFiles!=null && existingFiles.size()>0) {
            list.addAll(existingFiles);
        }
        params.setFiles(list);

        // Submits the album request and handles its reply in the callback below.
        addAlbumcall = SmartClassApp.getInstance().getApi().addPhotosInAlbum(params);
        addAlbumcall.enqueue(new Callback<AddPhotosResponse>() {
            @Override
            public void onResponse(Call<AddPhotosResponse> call, Response<AddPhotosResponse> response) {
                // The dialog and the button are reset before the body is inspected, so every
                // response outcome leaves the screen usable.
                hideDialogWithProgress();
                Utility.hideProgress();
                btnUpload.setClickable(true);

                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(AddPhotosActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Only a true status closes the screen with RESULT_OK. A false status
                            // shows the server message and keeps the picked files for another try.
                            setBackIntent();


                        } else {

                            Toast.makeText(AddPhotosActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, AddPhotosActivity.this, "api_add_album");
                        Toast.makeText(AddPhotosActivity.this, error.message(), Toast.LENGTH_SHORT).show();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddPhotosActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<AddPhotosResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    // Hides the shared progress started by onReload's "api_add_album" path and
                    // the activity's own upload dialog.
                    Utility.hideProgress();
                    hideDialogWithProgress();
                    btnUpload.setClickable(true);
                    Toast.makeText(AddPhotosActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Saves the bitmap into the device image collection through insertImage, titled "Title", and
     * returns its content URI. Any exception, including a null bitmap, returns null.
     */
    public Uri getImageUri(Bitmap inImage) {
        Uri uri =null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
             // insertImage writes the image into shared media storage, so every video thumbnail
             // also appears in the device gallery.
             uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return uri;

    }



    /**
     * Looks up the file path stored in the DATA column for a media content URI. It returns null if
     * the query, the cursor or the column lookup throws.
     */
    public String getRealPathFromURI(Uri uri) {

        String path=null;
        Cursor cursor = null;
        try {

            cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            // getColumnIndex returns -1 when the column is absent, and getString then throws,
            // which the catch turns into a null result.
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path= cursor.getString(idx);
            cursor.close();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return path;
    }





    /**
     * Horizontal-style dialog, indeterminate and without a numeric label, shown while a video is
     * compressed. It is kept separate from the upload dialog so the two can be dismissed
     * independently.
     */
    private void showDialogWithProgressCompressVideo(String msg) {

        progress_compress = new ProgressDialog(this, R.style.ProgressDialogTheme);

        progress_compress.setCancelable(true);
        progress_compress.setTitle(msg);
        progress_compress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress_compress.setIndeterminate(true);
        progress_compress.setProgressNumberFormat(null);
        progress_compress.setProgress(0);
        progress_compress.setMax(100);
        progress_compress.show();
    }

    /**
     * Safe to call when compression never showed a dialog.
     */
    private void hideDialogWithProgressCompress() {
        if (progress_compress != null && progress_compress.isShowing()) {
            progress_compress.dismiss();
        }

    }


    /**
     * Repeats the call named by the "api" extra from request code 285. Each key matches the tag
     * given to APIError.parseError by that call. Unknown or null keys are ignored.
     */
    private void onReload(String api) {
        if (api != null) {
            if (api.equals("teacher_class_schedule")) {
                ApiCall();
            }
            else if (api.equals("api_multiple_file_upload")) {
                UploadFiles();
            }
            else if (api.equals("api_add_album")) {
                Utility.showProgress(AddPhotosActivity.this,getString(R.string.processing));
                addPhotoAlbum();
            }
        }
    }

    /**
     * Returns RESULT_OK with an empty intent, then leaves through the back action so the caller
     * can refresh its album list.
     */
    private void setBackIntent() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        onBackPressed();

    }


    /**
     * Cancelling here keeps callbacks from touching views after the screen stops. Each onFailure
     * checks isCanceled, so these cancellations show no error.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (call != null) {
            call.cancel();
        }

        if (uploadPhotosCall != null) {
            uploadPhotosCall.cancel();
        }
        if (addAlbumcall != null) {
            addAlbumcall.cancel();
        }
        hideDialogWithProgress();
        btnUpload.setClickable(true);
    }

    /**
     * Reissues the schedule request when onStop cancelled it before the schedule was loaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (teacherBeans == null && call != null && call.isCanceled()) {
            ApiCall();
        }
    }



    /**
     * Called through ProgressRequestBody.UploadCallbacks; it moves the upload dialog's bar only
     * while that dialog is showing.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        Log.e("percentage",""+percentage);
        if (progress != null && progress.isShowing())
            progress.setProgress(percentage);

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        // Unlike onProgressUpdate, this sets the value even when the dialog is no longer showing.
        if (progress != null)
            progress.setProgress(100);

    }
}
