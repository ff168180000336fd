/*
 * Binds a list of video folders to RecyclerView rows, showing each folder's name, video count and
 * thumbnail. The list and the owning fragment come from the constructor and are held by reference.
 * getItemCount and each bind read that list directly. Tapping a row calls the fragment's
 * openVideoList with the row's position.
 */
package com.velnetec.hdvideoplayer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velnetec.hdvideoplayer.R;
import com.velnetec.hdvideoplayer.fragment.GalleryVideoFragment;
import com.velnetec.hdvideoplayer.model.VideoFolder;

import java.util.List;

/**
 * It extends the raw Adapter type, so onBindViewHolder must cast to DirectoryViewHolder.
 */
public class VideoDirectoryAdapter extends RecyclerView.Adapter {

    private List<VideoFolder> directories;
    private GalleryVideoFragment listener;

    public VideoDirectoryAdapter(List<VideoFolder> directories, GalleryVideoFragment listener) {
        this.directories = directories;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates DirectoryViewHolder, whatever the
        // viewType.
        bindDirectoryHolder((DirectoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDirectoryHolder(parent, viewType);
    }

    public DirectoryViewHolder createDirectoryHolder(ViewGroup parent, final int viewType) {
        return new DirectoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_directory, parent, false));
    }

    public void bindDirectoryHolder(final DirectoryViewHolder holder, final int position) {
        final VideoFolder directory = directories.get(position);

        holder.nameText.setText(directory.getFolderName());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, so it is correct only as long as
                // that row has not shifted without being rebound.
                listener.openVideoList(position);
            }
        });

        // The text is the fixed prefix "Local Videos: " followed by the folder's total.
        holder.countText.setText("Local Videos: " + directory.getTotalVideo());

        // The launcher icon is shown while the image loads, and the result is center-cropped to
        // fill the view.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.ic_launcher);
        requestOptions.centerCrop();

        // Passing the fragment to Glide.with ties the load to the fragment's lifecycle.
        Glide.with(listener).load(directory.getThumbnailPath()).apply(requestOptions).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return directories.size();
    }

    public class DirectoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public LinearLayout container;
        public ImageView thumbnail;
        public TextView countText;

        public DirectoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtvid_name);
            container = itemView.findViewById(R.id.ll_list);
            thumbnail = itemView.findViewById(R.id.vid_image);
            countText = itemView.findViewById(R.id.txtcount);
        }
    }

}
