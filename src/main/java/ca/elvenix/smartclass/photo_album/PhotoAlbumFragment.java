/*
 * Shows the school's photo albums in a three-column grid and keeps that list loaded across the
 * fragment's lifecycle. Every load goes through ApiCall, which fetches the album list for the
 * signed-in teacher's school and year, then builds a new adapter and either fills the grid or
 * shows a message in txt_empty. Loads start from onActivityCreated, a pull-to-refresh, a local
 * push broadcast, a reload request from the host activity, and results from the add and album
 * screens. onStop cancels the call in flight, and onStart sends it again while albumLoadPending
 * shows it never finished.
 */
package ca.elvenix.smartclass.photo_album;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.photo_album.adapter.PhotoAlbumAdapter;
import ca.elvenix.smartclass.photo_album.add.AddPhotosActivity;
import ca.elvenix.smartclass.photo_album.photo_of_album.PhotosOfAlbumActivity;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetAlbumListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As OnReloadListener it answers the host activity's reload requests, and as the refresh listener
 * it reloads on a swipe or a push broadcast.
 */
public class PhotoAlbumFragment extends Fragment implements OnReloadListener,SwipeRefreshLayout.OnRefreshListener {

    public static boolean isPhotoGalleryVisible=false;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_empty)
    TextView txt_empty;

    PhotoAlbumAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * The latest album-list call; onStop cancels it, and onStart checks whether that cancel left
     * the load unfinished.
     */
    private Call<GetAlbumListResponse> albumApi;
    /**
     * True from ApiCall until its answer or a real failure arrives. A cancel in onStop leaves it
     * set, so onStart knows the list never loaded.
     */
    private boolean albumLoadPending;
    /**
     * Set from a broadcast's "messageId" extra; it is cleared once a successful load has opened
     * that album.
     */
    String albumId ="";

    public PhotoAlbumFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_album, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views and the
        // create button's click listener.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.photo_album));

        ((HomeActivity) getActivity()).setOnReloadListner(this);



        // Three columns per row, so seven albums, for example, fill two full rows plus one cell on
        // a third.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The receiver is registered on every onActivityCreated and unregistered in
        // onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(albumPushReceiver,
                new IntentFilter("photo_gallery_thread_push_notification_broadcast"));

        // The first load waits until the host activity exists, because ApiCall needs getActivity()
        // for the progress dialog and the adapter.
        ApiCall();

    }

    /**
     * Acts only while the fragment is visible: the notification's album id is kept in albumId so
     * the next successful load can open that album, and the list is then reloaded through
     * onRefresh.
     */
    private BroadcastReceiver albumPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isVisible()){
                if(intent.getExtras()!=null) {
                    // Bundle.getString returns null when the extra is missing, so albumId can
                    // become null here, and then no album is opened after the reload.
                    albumId = intent.getExtras().getString("messageId");
                    if(albumId!=null){
                        Log.e("ALBUMID",albumId);
                    }
                }
                onRefresh();
            }
        }
    };

    /**
     * The callback touches the bound views; onStop cancels the call before onDestroyView clears
     * them, and a cancelled call's onFailure leaves the views alone.
     */
    private void ApiCall() {

        Utility.pd = null;
        Utility.showProgress(getActivity(),getString(R.string.processing));

        CREDENTIAL.ResultBean credentialBean = SmartClassApp.getInstance().getTeacher();
        String strSchoolId = credentialBean.getSchoolId();
        String strSchoolYear = credentialBean.getSchoolYear();

        // The school id and school year of the signed-in teacher select which albums the server
        // returns.
        albumApi = SmartClassApp.getInstance().getApi().getAlbumList(strSchoolId,strSchoolYear);
        // Set before enqueue so onStart sees a pending load even if onStop cancels it straight
        // away.
        albumLoadPending = true;
        albumApi.enqueue(new Callback<GetAlbumListResponse>() {
            @Override
            public void onResponse(Call<GetAlbumListResponse> call, Response<GetAlbumListResponse> response) {
                albumLoadPending = false;

                Utility.hideProgress();

                // Any exception in here, such as one from a null body on a success code, falls to
                // the catch and shows the generic error text.
                try{

                    if (response.isSuccessful()) {

                        Utility.hideProgress();

                        // A false status from the server is handled the same way as an empty list.
                        if(response.body().isStatus()){

                            List<GetAlbumListResponse.ResultBean> albumlist = response.body().getResult();
                            if(albumlist!=null && albumlist.size()>0){

                                // A fresh adapter for each load drops the previous list, and
                                // addItem sorts the albums newest first before they are shown.
                                adapter = new PhotoAlbumAdapter(getActivity());
                                recyclerView.setAdapter(adapter);
                                adapter.addItem(albumlist);
                                recyclerView.setVisibility(View.VISIBLE);
                                txt_empty.setVisibility(View.GONE);
                                // open the album named by a push notification, if it is in the list
                                if(albumId!=null) {
                                    for (int i = 0; i < albumlist.size(); i++) {
                                        // Ids are compared ignoring case. On a match, albumId is
                                        // cleared so a later reload does not reopen the album, the
                                        // album screen is started on the host activity with
                                        // RESPONSE_CODE, and the method returns.
                                        if(albumId.equalsIgnoreCase(albumlist.get(i).getId())){
                                            albumId = null;
                                            getActivity().startActivityForResult(new Intent(getActivity(), PhotosOfAlbumActivity.class).putExtra("object",albumlist.get(i)), RESPONSE_CODE);
                                            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                                            return;
                                        }
                                    }

                                }

                            }
                            else{

                                Utility.hideProgress();

                                adapter = new PhotoAlbumAdapter(getActivity());
                                recyclerView.setAdapter(adapter);
                                txt_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText(getString(R.string.no_data));

                            }

                        }else{

                            Utility.hideProgress();

                            adapter = new PhotoAlbumAdapter(getActivity());
                            recyclerView.setAdapter(adapter);
                            txt_empty.setVisibility(View.VISIBLE);
                            txt_empty.setText(getString(R.string.no_data));
                        }

                    }
                    else {

                        Utility.hideProgress();

                        // The parsed error's message replaces the empty-state text;
                        // "api_get_all_albums" is the same key that onReload accepts.
                        APIError mApiError = APIError.parseError(response, getActivity(),"api_get_all_albums");

                        adapter = new PhotoAlbumAdapter(getActivity());
                        recyclerView.setAdapter(adapter);
                        txt_empty.setVisibility(View.VISIBLE);
                        txt_empty.setText(mApiError.message());

                    }

                }catch (Exception exe){

                    Utility.hideProgress();

                    adapter = new PhotoAlbumAdapter(getActivity());
                    recyclerView.setAdapter(adapter);
                    txt_empty.setVisibility(View.VISIBLE);
                    txt_empty.setText(getString(R.string.somethingwrong));
                }




            }

            @Override
            public void onFailure(Call<GetAlbumListResponse> call, Throwable t) {

                // A cancelled call, as made in onStop, only hides the progress and is sent again
                // by onStart; any other failure is shown as a lost connection.
                Utility.hideProgress();
                if(!call.isCanceled()){
                    albumLoadPending = false;

                    adapter = new PhotoAlbumAdapter(getActivity());
                    recyclerView.setAdapter(adapter);
                    txt_empty.setVisibility(View.VISIBLE);
                    txt_empty.setText(App_Constants.NO_INTERNET);
                }

            }
        });


    }

    /**
     * Request code shared with the adapter; a RESULT_OK for it means the list may have changed, so
     * it is loaded again.
     */
    int RESPONSE_CODE = App_Constants.UPDATE_LISTING;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 285 with RESULT_OK, the "api" extra goes to onReload, which reloads
        // only for "api_get_all_albums"; a null intent is ignored.
        if (requestCode == 285) {
            if (resultCode == Activity.RESULT_OK) {
                if(data!=null){
                    onReload(data.getStringExtra("api"));
                }

            }
        }else if (requestCode == RESPONSE_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                ApiCall();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.fab_create)
    public void onViewClicked() {
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under RESPONSE_CODE.
        startActivityForResult(new Intent(getActivity(), AddPhotosActivity.class),RESPONSE_CODE);
        if(getActivity()!=null) {
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    @Override
    public void onReload(String api) {
        // Only the album-list key starts a load; null and any other key are ignored.
        if(api!=null&&api.equals("api_get_all_albums")){
            ApiCall();
        }
    }


    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(albumPushReceiver);
        }
        // Unbinding nulls recyclerView and txt_empty and removes the create button's listener; a
        // second unbind throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Both the swipe and the push receiver arrive here, and neither loads while the fragment
        // is hidden.
        if(isVisible()){
            ApiCall();
        }
    }

    /**
     * An album load cancelled in onStop before its answer came is sent again; otherwise the grid
     * stays empty.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (albumLoadPending && albumApi != null && albumApi.isCanceled()) {
            // ApiCall forgets Utility.pd before showing its own dialog, so the old one is closed
            // first.
            Utility.hideProgress();
            ApiCall();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (albumApi != null) {
            // Cancelling makes Retrofit call onFailure with isCanceled true, which leaves
            // albumLoadPending set; after a finished call the flag is already false, so onStart
            // sends nothing.
            albumApi.cancel();
        }
    }

}
