/*
 * Takes a folder path from the intent and keeps the media store videos whose parent is exactly
 * that path. Each one is wrapped in a VideoFile with its name, formatted size and date. The
 * adapter receives this activity and the same videos list, so the row positions passed to
 * openVideo and showVideoOptions index that list directly.
 */
package com.velnetec.hdvideoplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.velnetec.hdvideoplayer.FloatingService;
import com.velnetec.hdvideoplayer.R;
import com.velnetec.hdvideoplayer.adapters.VideoListAdapter;
import com.velnetec.hdvideoplayer.model.VideoFile;
import com.velnetec.hdvideoplayer.utils.FileUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the videos of the folder given as "directory_path". A row plays its video; its options
 * button offers to play it in the popup player.
 */
public class VideoListActivity extends Activity {
    /**
     * Filled once in onCreate and shared with the adapter; its order is the display order, and
     * positions given below index into it.
     */
    ArrayList<VideoFile> videos = new ArrayList<VideoFile>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // A missing extra gives null, which equals no parent, so the list stays empty.
        String directory = getIntent().getStringExtra("directory_path");
        for (String path : FileUtils.getVideoPaths(this)) {
            File file = new File(path);
            // An exact string comparison: "/sdcard/Movies" matches "/sdcard/Movies/a.mp4", but
            // "/sdcard/Movies/" and files in sub-folders do not.
            if (file.getParent().equals(directory)) {
                VideoFile video = new VideoFile();
                video.setPath(path);
                video.setTitle(file.getName());
                video.setSize(FileUtils.formatSize(file.length()));
                // Date only, in the default locale's medium style, taken from lastModified.
                video.setCreatedDate(DateFormat.getDateInstance().format(new Date(file.lastModified())));
                videos.add(video);
            }
        }
        RecyclerView videoList = findViewById(R.id.rv_videolist);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoList.setAdapter(new VideoListAdapter(videos, this));
    }

    public void openVideo(int position) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("video_path", videos.get(position).getPath());
        startActivity(intent);
    }

    /**
     * The menu has one item and the listener ignores which item was clicked, so any click sends
     * the row's path to FloatingService; only the path is passed, no position.
     */
    public void showVideoOptions(final int position, ImageView anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.getMenu().add(R.string.play_in_popup);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(VideoListActivity.this, FloatingService.class);
                intent.putExtra("video_path", videos.get(position).getPath());
                startService(intent);
                return true;
            }
        });
        menu.show();
    }
}
