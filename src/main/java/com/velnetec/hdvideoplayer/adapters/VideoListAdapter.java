/*
 * Binds a list of video files to RecyclerView rows, showing title, size, created date and a
 * thumbnail loaded through Glide from the file path. Both click targets call back into the
 * VideoListActivity passed to the constructor, with the row's bound position. A row tap calls
 * openVideo, and the options icon calls showVideoOptions with that icon's view. The list is held
 * by reference, so getItemCount reflects its current size.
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
import com.velnetec.hdvideoplayer.activity.VideoListActivity;
import com.velnetec.hdvideoplayer.model.VideoFile;

import java.util.List;

/**
 * It extends the raw Adapter type, so binding casts the holder to VideoViewHolder.
 */
public class VideoListAdapter extends RecyclerView.Adapter {

    private List<VideoFile> videos;
    VideoListActivity activity;

    public VideoListAdapter(List<VideoFile> videos, VideoListActivity activtiy) {
        this.videos = videos;
        this.activity = activtiy;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates VideoViewHolder.
        bindVideoHolder((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    public VideoViewHolder createVideoHolder(ViewGroup parent, final int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_listing, parent, false));
    }

    public void bindVideoHolder(final VideoViewHolder holder, final int position) {

        final VideoFile video = videos.get(position);

        holder.nameText.setText(video.getTitle());

        holder.sizeText.setText(video.getSize());
        holder.timeText.setText(video.getCreatedDate());

        holder.optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The options icon's own view is passed along with the position, so the activity
                // knows which view was tapped.
                activity.showVideoOptions(position, holder.optionsButton);
            }
        });

        // The launcher icon is shown while the image loads, and the result is center-cropped.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.ic_launcher);
        requestOptions.centerCrop();

        // Glide can load a frame from a local video path as a thumbnail; passing the activity to
        // with ties the load to the activity's lifecycle.
        Glide.with(activity).load(video.getPath()).apply(requestOptions).into(holder.thumbnail);
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, so it indexes the list as it was
                // when the row was bound.
                activity.openVideo(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Caches the row's views once per inflated item, so binding does not search the layout again.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public LinearLayout rowLayout;
        public ImageView thumbnail;
        public TextView sizeText;
        public TextView timeText;
        public ImageView optionsButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtvid_name);
            optionsButton = itemView.findViewById(R.id.vid_options);
            rowLayout = itemView.findViewById(R.id.llVideoList);
            thumbnail = itemView.findViewById(R.id.vid_image);
            sizeText = itemView.findViewById(R.id.txt_size);
            timeText = itemView.findViewById(R.id.txt_time);
        }

    }

}
