/*
 * Displays album entries as grid cells, each showing its first file as a cover plus the album
 * title, and opens the album screen on a tap. addItem replaces the whole list, sorting it newest
 * first by createdOn and then redrawing, and onBindViewHolder reads that sorted list by position.
 * Cover images are requested with an AuthToken header, and the image URL is the API base address
 * followed by the file path.
 */
package ca.elvenix.smartclass.photo_album.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.photo_album.photo_of_album.PhotosOfAlbumActivity;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.GetAlbumListResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Set in the constructor and changed only by addItem's clear and addAll, so it is never null.
     */
    private ArrayList<GetAlbumListResponse.ResultBean> beans;

    public PhotoAlbumAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_photo_album,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GetAlbumListResponse.ResultBean bean = beans.get(position);
        if(holder instanceof ItemViewHolder) {
            if(bean.getFiles()!=null && bean.getFiles().size()>0) {
                // The cover is only loaded when files exist; otherwise the image view is cleared.
                String image = AppApi.BASE_URL+bean.getFiles().get(0).getFilePath();
                // The header carries the app's current auth token, read each time a cell is bound.
                GlideUrl glideUrl = new GlideUrl(image, new LazyHeaders.Builder().addHeader("AuthToken", SmartClassApp.getInstance().AuthToken()).build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).img);
            } else {
                Glide.with(context).clear(((ItemViewHolder) holder).img);
                ((ItemViewHolder) holder).img.setImageDrawable(null);
            }



            ((ItemViewHolder) holder).txtClassGrade.setText(bean.getTitle());
            ((ItemViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
                // The cast requires the context to be a HomeActivity, so the album screen's result
                // returns to that activity under RESPONSE_CODE.
                @Override
                public void onClick(View view) {
                    ((HomeActivity) context).startActivityForResult(new Intent(context, PhotosOfAlbumActivity.class).putExtra("object", bean), RESPONSE_CODE);
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });
        }
    }
    int RESPONSE_CODE = App_Constants.UPDATE_LISTING;

    @Override
    public int getItemCount() {
        return beans==null ? 0 : beans.size();
    }

    public void addItem(List<GetAlbumListResponse.ResultBean> list) {
        // The previous entries are dropped, so each call replaces the list completely.
        beans.clear();
        try{

            // newest first; entries without a date get a fixed fallback date
            Collections.sort(list, new Comparator<GetAlbumListResponse.ResultBean>() {
                @Override
                public int compare(GetAlbumListResponse.ResultBean o1, GetAlbumListResponse.ResultBean o2) {

                    // The pattern has no zone part, so both strings are read in the device's
                    // default time zone, which leaves their relative order unchanged.
                    String pattern = "yyyy-MM-dd'T'HH:mm:ss";
                    SimpleDateFormat format = new SimpleDateFormat(pattern);

                    if(o1.getCreatedOn() == null){
                        // Missing dates are written back into the beans themselves, and o2's
                        // fallback is one second later, so two undated entries compared here put
                        // o2 first.
                        o1.setCreatedOn("2018-01-01T12:12:12");
                    }

                    if(o2.getCreatedOn() == null){
                        o2.setCreatedOn("2018-01-01T12:12:13");
                    }

                    if(o1.getCreatedOn() != null && o2.getCreatedOn() != null) {


                        try {
                            Date x = format.parse(o1.getCreatedOn());
                            Date y = format.parse(o2.getCreatedOn());
                            // Descending order: with o1 at 10:00 and o2 at 09:00, y.compareTo(x)
                            // is negative, so o1 sorts first.
                            return y.compareTo(x);

                        } catch (ParseException e) {
                            e.printStackTrace();
                            // Strings that cannot be parsed fall back to comparing the raw text in
                            // reverse order.
                            return o2.getCreatedOn().compareTo(o1.getCreatedOn());
                        }

                    }


                    return 0;
                }
            });
        }catch (Exception e){
            // A sort failure is only printed, and the list is still added in whatever order it
            // has.
            e.printStackTrace();
        }



        // The caller's list was sorted in place, and its elements are shared with the adapter
        // rather than copied.
        beans.addAll(list);

        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_class_grade)
        TextView txtClassGrade;
        @BindView(R.id.txt_count)
        TextView txtCount;
        /**
         * The whole cell, kept as the tap target that opens the album.
         */
        View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

    }

}
