/*
 * Plays one file in a VideoView with the stock MediaController for pausing and seeking. The popup
 * player hands over to this activity with its path and position.
 */
package com.velnetec.hdvideoplayer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velnetec.hdvideoplayer.R;

/**
 * Plays "video_path" full screen, from "current_position" in ms when it is given.
 */
public class VideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        // getIntExtra defaults to 0, so a plain open starts at the beginning; the seek is set
        // before start.
        videoView.seekTo(getIntent().getIntExtra("current_position", 0));
        videoView.start();
    }
}
