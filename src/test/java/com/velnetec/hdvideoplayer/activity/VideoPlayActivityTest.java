/*
 * Starts VideoPlayActivity with a path and a position, then reads back from the VideoView shadow
 * what the activity passed to the view.
 */
package com.velnetec.hdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.velnetec.hdvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void playsTheGivenPathFromTheGivenPosition() {
        // The path need not exist, because the shadow VideoView records it without opening the
        // file.
        Intent intent = new Intent().putExtra("video_path", "/sdcard/Movies/a.mp4")
                .putExtra("current_position", 42000);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();

        VideoView videoView = activity.findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(videoView);
        assertEquals("/sdcard/Movies/a.mp4", video.getVideoPath());
        assertEquals(42000, videoView.getCurrentPosition());
        // START is the state the shadow records after start(), which the activity calls after
        // seekTo.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
