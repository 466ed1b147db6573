package ca.elvenix.smartclass.photo_album.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.photo_album.add.AddPhotosActivity;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Previews the photos or videos picked in AddPhotosActivity, each from its local copy, with a
 * remove button. addItems adopts the caller's list itself (the activity's image or video list),
 * so a removal here also drops the file from what the activity uploads.
 */
public class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FilesBean> beans = new ArrayList<>();

    public PhotosAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_add_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        FilesBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.txtFileName.setText(bean.getFileName());
            // Glide reads a still image as it is and takes a frame from a local video file, so
            // one call previews both kinds.
            if (bean.getFilePath() != null) {
                Glide.with(context).load(new File(bean.getFilePath())).into(itemViewHolder.img);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(itemViewHolder.img);
            }
            itemViewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays right after earlier rows
                    // were removed; a row already on its way out reports NO_POSITION.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    FilesBean removed = beans.remove(pos);
                    notifyItemRemoved(pos);
                    if (context instanceof AddPhotosActivity) {
                        ((AddPhotosActivity) context).removeImage(removed.getFilePath());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Shows the given list, keeping the reference rather than a copy.
     */
    public void addItems(List<FilesBean> items) {
        this.beans = items != null ? items : new ArrayList<FilesBean>();
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txtFileName;
        Button btnRemove;

        ItemViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            txtFileName = itemView.findViewById(R.id.txt_file_name);
            btnRemove = itemView.findViewById(R.id.btn_remove);
        }
    }
}
