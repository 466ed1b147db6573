/*
 * Feeds a ViewPager with one zoomable PhotoView per FilesBean, kept in a list that addItems
 * refills. instantiateItem builds the page, starts its Glide load, adds it to the container and
 * returns the view itself as the page key. isViewFromObject compares by identity, and destroyItem
 * removes that same view.
 */
package ca.elvenix.smartclass.photo_album.viewer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * One zoomable page per album file for ImageViewerActivity's pager. Each page loads the file from
 * AppApi.BASE_URL plus its relative path with the AuthToken header; a video shows its thumbnail.
 */
public class ImageViewerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The adapter's own list; addItems copies into it, so later changes to the caller's list do
     * not change the pages.
     */
    private ArrayList<FilesBean> beans = new ArrayList<>();

    public ImageViewerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the pages with the given files.
     */
    public void addItems(ArrayList<FilesBean> items) {
        // Clear then copy replaces every page. A null list leaves the pager empty.
        beans.clear();
        if (items != null) {
            beans.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key from instantiateItem is the page view itself, so identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FilesBean bean = beans.get(position);
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String path = bean.getFilePath();
        // A video with a thumbnail shows the thumbnail. A video without one falls back to loading
        // its file path.
        if ("video".equals(bean.getMediaType()) && bean.getThumbnailPath() != null) {
            path = bean.getThumbnailPath();
        }
        // A null or empty path loads the placeholder drawable and makes no network request.
        if (path != null && !path.isEmpty()) {
            // The path is appended directly to BASE_URL. The token is read when the page is built,
            // so each page uses whatever token is current at that moment.
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + path, new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                    .build());
            // The placeholder shows while the image loads.
            Glide.with(context).load(glideUrl).placeholder(R.drawable.no_image).into(photoView);
        } else {
            Glide.with(context).load(R.drawable.no_image).into(photoView);
        }
        // The pager needs the view added to the container before it is returned as the key.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the PhotoView returned by instantiateItem.
        container.removeView((View) object);
    }
}
