/*
 * Shows an album's files as tiles, loading each picture with Glide from AppApi.BASE_URL plus the
 * file's path and sending an AuthToken header with every request. Each FilesBean carries its own
 * editable and selected flags, so the bulk methods flip those flags on every bean and then redraw
 * all rows. In edit mode a tap toggles the bean's selection and reports the new state to the
 * hosting PhotosOfAlbumActivity through its menu setters. Outside edit mode a tap opens a video
 * player, or the image viewer with the whole list.
 */
package ca.elvenix.smartclass.photo_album.photo_of_album.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.photo_album.photo_of_album.PhotosOfAlbumActivity;
import ca.elvenix.smartclass.photo_album.viewer.ImageViewerActivity;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.video.VideoViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.ArrayList;
import java.util.List;

/**
 * The context passed in must be a PhotosOfAlbumActivity, because clicks and selection changes cast
 * it to that type to call its methods, and that cast throws for any other context.
 */
public class PhotosOfAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, also returned as-is by getItems, so changes made through either reference
     * reach the screen only after a notify call.
     */
    ArrayList<FilesBean> beans;
    private Context context;

    public PhotosOfAlbumAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same row layout; viewType is not consulted.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_photos_of_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilesBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // Videos load their thumbnail path; any other or missing media type loads the file
            // path itself, and nothing is loaded when that path is null.
            if (bean.getMediaType() != null) {
                if (bean.getMediaType().equals("video")) {
                    if (bean.getThumbnailPath() != null) {
                        String url = AppApi.BASE_URL + bean.getThumbnailPath();

                        // The token is read from the app singleton on every bind, so a changed
                        // token is used by the next row bound.
                        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                                .build());

                        Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).img);
                    }
                } else {
                    if (bean.getFilePath() != null) {
                        String url = AppApi.BASE_URL + bean.getFilePath();

                        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                                .build());

                        Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).img);
                    }
                }
            } else {
                if (bean.getFilePath() != null) {
                    String url = AppApi.BASE_URL + bean.getFilePath();

                    GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                            .build());

                    Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).img);
                }
            }

            ((ItemViewHolder) holder).rl.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);

            if (bean.getMediaType() != null)
                ((ItemViewHolder) holder).rlVideo.setVisibility(bean.getMediaType().equals("video") ? View.VISIBLE : View.GONE);

            // A new listener is set on each bind and closes over this bean, so a reused row always
            // acts on the bean last bound to it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Editable beans toggle selection in place and update only this row's overlay
                    // instead of notifying the adapter, then refresh the host's menu items.
                    if (bean.isEditable()) {
                        bean.setSelected(!bean.isSelected());
                        ((ItemViewHolder) holder).rl.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                        updateSelectionMenuItems();
                    } else {
                        if (bean.getMediaType() != null && bean.getMediaType().equals("video")) {
                            context.startActivity(new Intent(context, VideoViewActivity.class).putExtra("vPath", AppApi.BASE_URL + bean.getFilePath()).putExtra("fileName", bean.getFileName()));
                            ((PhotosOfAlbumActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);

                        } else {
                            // The viewer gets the whole list as a Serializable extra plus the
                            // row's adapter position, read at click time rather than from the
                            // bound position.
                            context.startActivity(new Intent(context, ImageViewerActivity.class).putExtra("object", beans).putExtra("position", holder.getAdapterPosition()));
                            ((PhotosOfAlbumActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                        }

                    }
                }
            });
        }
    }

    /**
     * Collects the unselected beans; the select item gets true only when none remain (also for an
     * empty list), and the delete item gets true when at least one bean is selected. Example: 5
     * beans with 2 selected leaves 3 unselected, so select is false and delete is true.
     */
    private void updateSelectionMenuItems() {
        List<FilesBean> beanList = new ArrayList<>();
        for (FilesBean filesBean : beans) {
            if (!filesBean.isSelected()) {
                beanList.add(filesBean);
            }
        }

        ((PhotosOfAlbumActivity) context).setSelectMenuItem(beanList.size() == 0);
        ((PhotosOfAlbumActivity) context).setDeleteMenuItem(beanList.size() != beans.size());
    }

    /**
     * Returns a new list of the selected beans in display order; the beans themselves are the same
     * objects the adapter holds.
     */
    public List<FilesBean> getSelectedItems() {
        List<FilesBean> beanList = new ArrayList<>();

        for (FilesBean filesBean : beans) {
            if (filesBean.isSelected()) {
                beanList.add(filesBean);
            }
        }

        return beanList;
    }

    public List<FilesBean> getItems() {
        return beans;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends rather than replaces, so adding the same list twice shows every file twice; a null
     * list throws from addAll.
     */
    public void addItems(List<FilesBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Sets every bean's flag and redraws all rows; unlike a tap, it does not call the host's menu
     * setters.
     */
    public void selectAllItems(boolean select) {

        for (FilesBean bean : beans) {
            bean.setSelected(select);
        }

        notifyDataSetChanged();
    }

    /**
     * Turns tap-to-select on or off for every bean; existing selected flags are left as they are.
     */
    public void makeEditable(boolean editable) {
        for (FilesBean bean : beans) {
            bean.setEditable(editable);
        }
        notifyDataSetChanged();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor; rl is the selection overlay
     * and rlVideo the video marker toggled in onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.rl)
        RelativeLayout rl;

        @BindView(R.id.img_play)
        ImageView imgPlay;

        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
