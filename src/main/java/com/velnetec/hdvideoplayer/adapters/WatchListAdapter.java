/*
 * Binds a list of video files to RecyclerView rows for the owning fragment, showing title, size,
 * created date and a Glide-loaded thumbnail. There is no options button here. A row tap calls the
 * fragment's openStatus with the row's bound position. The list is held by reference, and
 * getItemCount reads its current size.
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
import com.velnetec.hdvideoplayer.fragment.WhatsAppStatusFragment;
import com.velnetec.hdvideoplayer.model.VideoFile;

import java.util.List;

/**
 * It extends the raw Adapter type, so binding casts the holder to WatchViewHolder.
 */
public class WatchListAdapter extends RecyclerView.Adapter {

    private List<VideoFile> videos;
    WhatsAppStatusFragment listener;

    public WatchListAdapter(List<VideoFile> videos, WhatsAppStatusFragment listener) {
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates WatchViewHolder.
        bindWatchHolder((WatchViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWatchHolder(parent, viewType);
    }

    public WatchViewHolder createWatchHolder(ViewGroup parent, final int viewType) {
        return new WatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.walist_row, parent, false));
    }

    public void bindWatchHolder(final WatchViewHolder holder, final int position) {

        final VideoFile video = videos.get(position);

        holder.nameText.setText(video.getTitle());

        holder.sizeText.setText(video.getSize());
        holder.timeText.setText(video.getCreatedDate());

        // The launcher icon is shown while the image loads, and the result is center-cropped.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.ic_launcher);
        requestOptions.centerCrop();

        // Glide.with uses the fragment, so the load follows the fragment's lifecycle, and the
        // thumbnail is decoded from the video path.
        Glide.with(listener).load(video.getPath()).apply(requestOptions).into(holder.thumbnail);
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is the index the fragment receives.
                listener.openStatus(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Row views are looked up once, when the row layout is inflated.
     */
    public class WatchViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public LinearLayout rowLayout;
        public ImageView thumbnail;
        public TextView sizeText;
        public TextView timeText;

        public WatchViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_wavidname);
            rowLayout = itemView.findViewById(R.id.ll_WAlist);
            thumbnail = itemView.findViewById(R.id.WAvid_image);
            sizeText = itemView.findViewById(R.id.txt_wavidsize);
            timeText = itemView.findViewById(R.id.txt_watime);
        }

    }

}
