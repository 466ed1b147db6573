/*
 * Shows a swipeable pager of album files starting at the position the caller passed, and offers a
 * download of whichever page is on screen. onCreate binds views, sets up the toolbar, then reads
 * the list and start index from the intent; the pager and the beans field are filled only when the
 * list extra is present. The download item asks for storage permissions on Android 6.0 and later
 * and starts DownloadService with the current page's URL, either at once or after both permissions
 * are granted.
 */
package ca.elvenix.smartclass.photo_album.viewer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Service.DownloadService;
import ca.elvenix.smartclass.photo_album.viewer.adapter.ImageViewerAdapter;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.util.ArrayList;

public class ImageViewerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    ArrayList<FilesBean> beans;

    ImageViewerAdapter adapter;

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        // Binding must come before setHeaderInfo and Init, which both use the bound toolbar and
        // viewPager.
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar ran just
        // before.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.photo_album) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init() {
        if (getIntent().getExtras() != null) {
            // The list arrives as the Serializable extra set by PhotosOfAlbumAdapter; the
            // unchecked cast assumes it holds FilesBean items.
            beans = (ArrayList<FilesBean>) getIntent().getSerializableExtra("object");
            position = getIntent().getIntExtra("position", 0);
            if (beans != null) {

                adapter = new ImageViewerAdapter(this);
                // Items are added after the adapter is attached, and setCurrentItem runs last so
                // the requested page already exists.
                viewPager.setAdapter(adapter);
                adapter.addItems(beans);
                viewPager.setCurrentItem(position);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_download, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.item_download) {
            // With no list nothing happens, which also keeps startDownloadService from indexing
            // into a null or empty list.
            if (beans != null && beans.size() > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both permissions are requested together if either is missing; request code
                    // 5897 ties the answer to onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            ||
                            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE

                        }, App_Constants.REQUEST_CODE);
                    } else {
                        startDownloadService();
                    }

                } else {
                    startDownloadService();
                }

            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == App_Constants.REQUEST_CODE) {
            // An interrupted request delivers empty results
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.storage_permission_granted), Toast.LENGTH_LONG).show();
                startDownloadService();

            } else {
                Toast.makeText(this, getString(R.string.please_allow_storage_permission), Toast.LENGTH_LONG).show();
            }

        }
    }

    private void startDownloadService() {
        // The page index is read from viewPager at call time, so after a permission prompt it
        // downloads the page showing when the grant arrives.
        startService(new Intent(this, DownloadService.class)
                .putExtra("download_link", AppApi.BASE_URL + beans.get(viewPager.getCurrentItem()).getFilePath())
                .putExtra("action", "single"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
