/*
 * Shows one server file. The launching intent gives its address under URL ("url", AppApi.BASE_URL
 * plus the file path) and, optionally, the name to show under FILENAME ("Filename"); without a
 * name the last segment of the address is used. The file is fetched through the app API's
 * downloadFile call and copied into the cache directory off the main thread, because the call
 * streams its body. An image is shown in imageView; a PDF is rendered one page at a time, with
 * previous and next buttons; any other file is handed to an app that can view it, and btn_open
 * offers that again.
 */
package ca.elvenix.smartclass.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.handlers.FileHandler;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebActivity extends BaseActivity {
    /**
     * Intent extra keys: URL carries the file's address, FILENAME the name shown in the toolbar.
     */
    public static final String URL = "url";
    public static final String FILENAME = "Filename";
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";
    /**
     * Children of viewAnimator: the progress while downloading, the image or PDF page, the message.
     */
    private static final int CHILD_PROGRESS = 0, CHILD_FILE = 1, CHILD_MESSAGE = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.ll_pages)
    LinearLayout ll_pages;
    @BindView(R.id.btn_previous)
    Button btn_previous;
    @BindView(R.id.txt_page)
    TextView txt_page;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.txt_message)
    TextView txt_message;
    @BindView(R.id.btn_open)
    Button btn_open;

    String url, fileName;
    /**
     * The local copy of the file, set once the download is written.
     */
    File downloadedFile;
    private PdfRenderer mPdfRenderer;
    private ParcelFileDescriptor mFileDescriptor;
    private int mPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra(URL);
        fileName = getIntent().getStringExtra(FILENAME);
        if ((fileName == null || fileName.trim().isEmpty()) && url != null) {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        }
        if (savedInstanceState != null) {
            mPageIndex = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX, 0);
        }
        setHeaderInfo();

        if (url == null || fileName == null || fileName.trim().isEmpty()) {
            showMessage(getString(R.string.somethingwrong), false);
        } else {
            startDownload();
        }
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(fileName);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_PAGE_INDEX, mPageIndex);
    }

    @Override
    protected void onDestroy() {
        closeRenderer();
        super.onDestroy();
    }

    @OnClick({R.id.btn_previous, R.id.btn_next, R.id.btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_previous:
                showPage(mPageIndex - 1);
                break;
            case R.id.btn_next:
                showPage(mPageIndex + 1);
                break;
            case R.id.btn_open:
                openWithOtherApp();
                break;
        }
    }

    private void startDownload() {
        viewAnimator.setDisplayedChild(CHILD_PROGRESS);
        SmartClassApp.getInstance().getApi().downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (isFinishing()) return;
                if (response.isSuccessful() && response.body() != null) {
                    new SaveFileTask().execute(response.body());
                } else {
                    APIError error = APIError.parseError(response, WebActivity.this, "api_download_file");
                    showMessage(error.message() != null ? error.message() : getString(R.string.somethingwrong), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("WebActivity", "" + t.getMessage());
                if (!isFinishing()) showMessage(App_Constants.NO_INTERNET, false);
            }
        });
    }

    /**
     * Copies the streamed body into the cache directory under the file's name and hands the file
     * to showFile; a failed write shows the error message instead.
     */
    private class SaveFileTask extends AsyncTask<ResponseBody, Void, File> {
        @Override
        protected File doInBackground(ResponseBody... bodies) {
            File outputFile = new File(getCacheDir(), new FileHandler(WebActivity.this).formatteString(fileName));
            try (ResponseBody body = bodies[0];
                 InputStream inputStream = body.byteStream();
                 OutputStream outputStream = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                return outputFile;
            } catch (IOException e) {
                Log.e("WebActivity", "" + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (isFinishing()) return;
            if (file == null) {
                showMessage(getString(R.string.somethingwrong), false);
            } else {
                downloadedFile = file;
                showFile();
            }
        }
    }

    private void showFile() {
        String extension = getExtension();
        if (extension.equals("pdf")) {
            try {
                mFileDescriptor = ParcelFileDescriptor.open(downloadedFile, ParcelFileDescriptor.MODE_READ_ONLY);
                mPdfRenderer = new PdfRenderer(mFileDescriptor);
                viewAnimator.setDisplayedChild(CHILD_FILE);
                showPage(mPageIndex);
                return;
            } catch (IOException | RuntimeException e) {
                Log.e("WebActivity", "" + e.getMessage());
                closeRenderer();
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(downloadedFile.getAbsolutePath());
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                ll_pages.setVisibility(View.GONE);
                viewAnimator.setDisplayedChild(CHILD_FILE);
                return;
            }
        }
        // Neither an image nor a readable PDF: another app shows it.
        showMessage(getString(R.string.file_downloaded) + " " + fileName, true);
        openWithOtherApp();
    }

    /**
     * Renders page index of the open PDF (kept within the document) into imageView on a white
     * background, and updates the page label and the previous and next buttons.
     */
    private void showPage(int index) {
        if (mPdfRenderer == null || mPdfRenderer.getPageCount() == 0) return;
        mPageIndex = Math.max(0, Math.min(index, mPdfRenderer.getPageCount() - 1));
        PdfRenderer.Page page = mPdfRenderer.openPage(mPageIndex);
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        imageView.setImageBitmap(bitmap);

        ll_pages.setVisibility(mPdfRenderer.getPageCount() > 1 ? View.VISIBLE : View.GONE);
        txt_page.setText((mPageIndex + 1) + " / " + mPdfRenderer.getPageCount());
        btn_previous.setEnabled(mPageIndex > 0);
        btn_next.setEnabled(mPageIndex + 1 < mPdfRenderer.getPageCount());
    }

    private void openWithOtherApp() {
        if (downloadedFile == null) return;
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension());
        try {
            Uri uri = FileProvider.getUriForFile(this, "ca.elvenix.smartclass.provider", downloadedFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mime != null ? mime : "*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Log.e("WebActivity", "" + e.getMessage());
            showMessage(getString(R.string.file_downloaded) + " " + downloadedFile.getAbsolutePath(), false);
        }
    }

    private String getExtension() {
        String name = downloadedFile != null ? downloadedFile.getName() : fileName;
        return name.contains(".") ? name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT) : "";
    }

    private void showMessage(String message, boolean canOpen) {
        txt_message.setText(message);
        btn_open.setVisibility(canOpen ? View.VISIBLE : View.GONE);
        viewAnimator.setDisplayedChild(CHILD_MESSAGE);
    }

    private void closeRenderer() {
        try {
            if (mPdfRenderer != null) mPdfRenderer.close();
            if (mFileDescriptor != null) mFileDescriptor.close();
        } catch (IOException e) {
            Log.e("WebActivity", "" + e.getMessage());
        }
        mPdfRenderer = null;
        mFileDescriptor = null;
    }
}
