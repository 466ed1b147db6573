/*
 * Shows the photos of one album in a grid, loads them from the server, and lets the user enter an
 * edit mode to select and delete photos or open the add-photos screen. onCreate binds the views
 * and sets up the toolbar, then Init reads the album passed in the "object" extra, whose id drives
 * ApiCall. Every ApiCall outcome installs a fresh adapter, either filled or empty with a message.
 * Edit mode is shared state spread across the menu items, isAllSelected and the adapter's editable
 * flag; showEditOptions toggles it, and onBackPressed leaves it before allowing the screen to
 * close. Deleting sends the full file list with the selected items flagged as deleted, then
 * reloads the album.
 */
package ca.elvenix.smartclass.photo_album.photo_of_album;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.photo_album.add.AddPhotosActivity;
import ca.elvenix.smartclass.photo_album.photo_of_album.adapter.PhotosOfAlbumAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AddPhotoInAlbumParams;
import ca.elvenix.smartclass.server.AddPhotosResponse;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetAlbumListResponse;
import ca.elvenix.smartclass.server.GetPhotosOfAlbumList;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotosOfAlbumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;


    /**
     * Album received from the caller; while it is null no load happens and deletePhotosFromAlbum
     * returns early, and it is also forwarded unchanged to AddPhotosActivity.
     */
    GetAlbumListResponse.ResultBean bean;
    /**
     * Copied from bean; it is the album filter for the load request and the id in the delete
     * parameters.
     */
    private String albumId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private PhotosOfAlbumAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private MenuItem menuItemEdit;
    private MenuItem menuItemDelete;
    private MenuItem menuItemSelect;
    ProgressDialog progressDialog;
    /**
     * Mirrors whether the select-all icon is in its checked state; the select item flips it,
     * showEditOptions resets it, and setSelectMenuItem sets it from outside.
     */
    private boolean isAllSelected;
    /**
     * Kept so onStop can cancel an in-flight load; its onFailure skips cancelled calls, so
     * cancelling changes nothing on screen.
     */
    private Call<GetPhotosOfAlbumList> albumApi;
    private boolean albumLoadPending;
    private Call<AddPhotosResponse> deletePhotoscall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photos_of_album);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because setHeaderInfo passes the bound toolbar to
        // setSupportActionBar.
        setHeaderInfo();

        Init();

    }


    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // With a teacher the title is school name plus school year, for example "North 2019-20";
        // otherwise it falls back to the photo album string.
        if (SmartClassApp.getInstance().getTeacher() != null) {
            getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName() + " " + SmartClassApp.getInstance().getTeacher().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.photo_album));
        }

        // The subtitle is wrapped in a small tag and rendered through Html.fromHtml so it shows in
        // smaller text.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.photo_album) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }

    private void Init() {
        // Five columns in landscape and four in portrait; onConfigurationChanged applies the same
        // rule when the device rotates.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 5);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
        }


        // Without extras or without a parcelable album, an empty adapter is still installed so
        // later menu actions find one, and the no-data text is shown.
        if (getIntent().getExtras() != null) {
            bean = getIntent().getParcelableExtra("object");
            if (bean != null) {
                albumId = bean.getId();
                // The adapter stays null until the callback arrives; onViewClicked and the menu
                // handlers check for null to cover this window.
                ApiCall();
            } else {
                adapter = new PhotosOfAlbumAdapter(this);
                recyclerView.setAdapter(adapter);
                txt_empty.setText(getString(R.string.no_data));
                txt_empty.setVisibility(View.VISIBLE);
            }


        } else {
            adapter = new PhotosOfAlbumAdapter(this);
            recyclerView.setAdapter(adapter);
            txt_empty.setText(getString(R.string.no_data));
            txt_empty.setVisibility(View.VISIBLE);

        }


    }

    @OnClick(R.id.fab_create)
    public void onViewClicked() {
        // Copies the current photos into a new list for the edit screen; the list is empty when
        // the adapter is null, has no list or holds no items.
        List<FilesBean> filesBeans = new ArrayList<>();
        if (adapter != null) {
            if (adapter.getItems() != null) {
                if (adapter.getItems().size() > 0) {
                    filesBeans.addAll(adapter.getItems());
                }
            }
        }
        Intent intent = new Intent(this, AddPhotosActivity.class);
        intent.putExtra("action", "Edit");
        // The cast picks the Serializable overload of putExtra; ArrayList is Serializable, so the
        // list travels whole.
        intent.putExtra("FILESLIST", (Serializable) filesBeans);
        intent.putExtra("object", bean);
        // onActivityResult matches request code 656 and reloads the album on RESULT_OK.
        startActivityForResult(intent, App_Constants.UPDATE_LISTING);
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    /*Call Get Photos of Album List*/
    private void ApiCall() {
        // Reads the school id and year from the logged-in teacher and combines them with albumId
        // to build the request.
        CREDENTIAL.ResultBean teacher = SmartClassApp.getInstance().getTeacher();
        // Reassigning albumApi means onStop cancels only the most recent load.
        albumApi = SmartClassApp.getInstance().getApi().getPhotosOfAlbumList(teacher.getSchoolId(), teacher.getSchoolYear(), albumId);
        albumLoadPending = true;
        albumApi.enqueue(new Callback<GetPhotosOfAlbumList>() {
            @Override
            public void onResponse(Call<GetPhotosOfAlbumList> call, Response<GetPhotosOfAlbumList> response) {
                albumLoadPending = false;

                // Each branch replaces the adapter with a new one, so selections and the editable
                // flag from before the load are discarded.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            GetPhotosOfAlbumList.ResultBean album = response.body().getResult();
                            if (album != null) {
                                // Example: three files give an adapter with three items and a
                                // visible grid; a null or empty file list shows the no-data text
                                // instead.
                                if (album.getFiles() != null && album.getFiles().size() > 0) {
                                    adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                                    recyclerView.setAdapter(adapter);
                                    adapter.addItems(album.getFiles());
                                    recyclerView.setVisibility(View.VISIBLE);
                                    txt_empty.setVisibility(View.GONE);
                                } else {
                                    adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                                    recyclerView.setAdapter(adapter);
                                    txt_empty.setText(getString(R.string.no_data));
                                    txt_empty.setVisibility(View.VISIBLE);
                                }


                            } else {
                                adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                                recyclerView.setAdapter(adapter);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }

                        } else {
                            adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                            recyclerView.setAdapter(adapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The error is parsed under the tag "api_photos_of_album", the same tag
                        // onReload checks, and its message is shown in the empty text.
                        APIError error = APIError.parseError(response, PhotosOfAlbumActivity.this, "api_photos_of_album");
                        adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                        recyclerView.setAdapter(adapter);
                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);

                    }

                } catch (Exception e) {
                    // Reached when, for example, the body is null; the generic error text is
                    // shown.
                    adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                    recyclerView.setAdapter(adapter);
                    txt_empty.setText(getString(R.string.somethingwrong));
                    txt_empty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<GetPhotosOfAlbumList> call, Throwable t) {
                // Cancelled calls, such as those stopped in onStop, leave the screen untouched;
                // any other failure shows the no-internet text.
                if (!call.isCanceled()) {
                    albumLoadPending = false;
                    adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                    recyclerView.setAdapter(adapter);
                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.photo_album_menu, menu);
        // References are cached for later visibility and icon changes; they stay null until the
        // menu is created, which is why every use checks for null.
        menuItemEdit = menu.findItem(R.id.itm_edit);
        menuItemDelete = menu.findItem(R.id.itm_delete);
        menuItemSelect = menu.findItem(R.id.itm_select);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button routes through onBackPressed, so in edit mode the clear icon exits edit
        // mode instead of closing the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        } else if (item.getItemId() == R.id.itm_edit) {

            showEditOptions(true);
        } else if (item.getItemId() == R.id.itm_delete) {
            // Delete does nothing unless at least one photo is selected.
            if (adapter != null && adapter.getSelectedItems().size() > 0)
                deletePhotosFromAlbum();
        } else if (item.getItemId() == R.id.itm_select) {

            if (menuItemSelect != null) {

                // Toggle example: with isAllSelected false, one press checks the icon, selects
                // every photo and shows delete; a second press undoes all three.
                if (isAllSelected) {
                    menuItemSelect.setIcon(R.drawable.ic_check_box_outline);
                    isAllSelected = false;
                    if (adapter != null) {
                        adapter.selectAllItems(false);

                    }
                    if (menuItemDelete != null) {
                        menuItemDelete.setVisible(false);
                    }

                } else {
                    menuItemSelect.setIcon(R.drawable.ic_check_box);
                    isAllSelected = true;
                    if (adapter != null) {
                        adapter.selectAllItems(true);
                    }
                    if (menuItemDelete != null) {
                        menuItemDelete.setVisible(true);
                    }
                }
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /*On back pressed .. leave edit mode, or close and report an emptied album*/
    @Override
    public void onBackPressed() {
        // A visible edit item means the screen is not in edit mode, so back closes it; a hidden
        // edit item means edit mode, so back only leaves that mode.
        if (menuItemEdit != null) {
            if (menuItemEdit.isVisible()) {
                // RESULT_OK is set only when no photos remain, letting the caller react to an
                // emptied album; otherwise the default result is left in place.
                if (adapter != null && adapter.getItemCount() == 0) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                }
                super.onBackPressed();
            } else {
                if (menuItemDelete != null)
                    menuItemDelete.setVisible(false);
                showEditOptions(false);
            }
        } else {
            // Before the menu exists, back behaves as in the not-editing case.
            if (adapter != null && adapter.getItemCount() == 0) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
            }
            super.onBackPressed();
        }

    }

    /*show Edit View Options*/
    private void showEditOptions(boolean b) {

        // Entering edit mode swaps the up arrow for a clear icon; leaving it restores the up
        // arrow.
        if (b) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            toolbar.setNavigationIcon(R.drawable.ic_clear_white);

        } else {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        // The edit and select items are always shown opposite each other, and onBackPressed relies
        // on the edit item's visibility as its mode flag.
        if (menuItemEdit != null)
            menuItemEdit.setVisible(!b);
        if (menuItemSelect != null)
            menuItemSelect.setVisible(b);
        if (adapter != null)
            adapter.makeEditable(b);
        // Every mode switch clears the selection and resets the icon and flag, so each mode starts
        // with nothing selected.
        if (adapter != null) {
            adapter.selectAllItems(false);
        }
        if (menuItemSelect != null)
            menuItemSelect.setIcon(R.drawable.ic_check_box_outline);
        isAllSelected = false;

    }

    /*set Select Menu Icons*/
    public void setSelectMenuItem(boolean b) {
        // Lets other code sync the select-all icon and flag; nothing changes before the menu
        // exists.
        if (menuItemSelect != null) {
            if (b) {
                menuItemSelect.setIcon(R.drawable.ic_check_box);
                isAllSelected = true;
            } else {
                menuItemSelect.setIcon(R.drawable.ic_check_box_outline);
                isAllSelected = false;
            }
        }

    }

    /**
     * Lets other code show or hide delete; this is a no-op until the menu is created.
     */
    public void setDeleteMenuItem(boolean b) {
        if (menuItemDelete != null) {
            menuItemDelete.setVisible(b);
        }
    }

    /*DeletePhotos from Album*/
    private void deletePhotosFromAlbum() {
        if (bean == null) {
            return;
        }
        if (!isFinishing()) {
            Utility.pd = null;
        }
        Utility.showProgress(PhotosOfAlbumActivity.this, getString(R.string.processing));
        // The parameters repeat the album's own metadata from bean, so the request describes the
        // whole album with only the file flags changed.
        AddPhotoInAlbumParams params = new AddPhotoInAlbumParams();
        params.setId(albumId);
        params.setClassId(bean.getClassId());
        params.setGradeId(bean.getGradeId());
        params.setTitle(bean.getTitle());
        params.setDescription(bean.getDescription());
        params.setSchoolId(bean.getSchoolId());
        params.setSchoolYear(bean.getSchoolYear());
        params.setUpdatedBy(bean.getUpdatedBy());
        // Every item is sent, not only the selected ones, and the deleted flag is set on the
        // adapter's own objects. Example: four photos with two selected give four entries, two
        // marked deleted.
        List<FilesBean> files = new ArrayList<>();
        for (FilesBean filesBean : adapter.getItems()) {
            if (filesBean.isSelected()) {
                filesBean.setDeleted(true);
            } else {
                filesBean.setDeleted(false);
            }
            files.add(filesBean);
        }
        params.setFiles(files);
        deletePhotoscall = SmartClassApp.getInstance().getApi().deletePhotosFromAlbum(params);
        deletePhotoscall.enqueue(new Callback<AddPhotosResponse>() {
            @Override
            public void onResponse(Call<AddPhotosResponse> call, Response<AddPhotosResponse> response) {
                // The progress dialog is hidden as soon as any response arrives.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            Toast.makeText(PhotosOfAlbumActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // On success the screen leaves edit mode, hides delete and reloads the
                            // album, and the reload replaces the adapter.
                            showEditOptions(false);
                            if (menuItemDelete != null)
                                menuItemDelete.setVisible(false);
                            ApiCall();

                        } else {
                            // When the status is false, only the server message is shown, so edit
                            // mode and the current selection stay as they were.
                            Toast.makeText(PhotosOfAlbumActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The error is parsed under the tag "api_add_album".
                        APIError error = APIError.parseError(response, PhotosOfAlbumActivity.this, "api_add_album");
                        Toast.makeText(PhotosOfAlbumActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PhotosOfAlbumActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AddPhotosResponse> call, Throwable t) {
                // Cancelled calls are ignored; any other failure hides the progress dialog and
                // shows the no-internet message.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utility.hideProgress();
                    Toast.makeText(PhotosOfAlbumActivity.this, App_Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 285 reloads only when the returned "api" extra names this screen's load; code 656,
        // from the add-photos screen, always reloads.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            if (data != null)
                onReload(data.getStringExtra("api"));

        } else if (requestCode == App_Constants.UPDATE_LISTING && resultCode == Activity.RESULT_OK) {
            ApiCall();
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("ConstantConditions")
    private void onReload(String api) {
        // A null name or any other value is ignored.
        if (api != null) {
            if (api.equals("api_photos_of_album")) {
                ApiCall();
            }
        }

    }


    /**
     * Dismisses the dialog only if it exists and is showing, so repeated calls are harmless.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        // Each call builds a new non-cancelable dialog and replaces the one held in
        // progressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the album load is cancelled here; its callback then sees isCanceled and skips the
        // UI.
        if (albumApi != null) {
            albumApi.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (albumLoadPending) {
            ApiCall();
        }
    }

    /*Handle orientation change*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for configuration changes the activity declares it handles; the
        // column count is recomputed with the rule from Init.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 5);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 4);
        }
        // Setting a new manager lays out the existing items again using the new column count.
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the album through the same path as the first load.
        ApiCall();
    }
}
