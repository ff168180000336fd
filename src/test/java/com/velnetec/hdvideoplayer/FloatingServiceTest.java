/*
 * Drives FloatingService under Robolectric. start builds the service with a path and a position,
 * takes the overlay it added to the window manager, and finds its VideoView, whose shadow reports
 * position and playing state. Tests click overlay buttons, feed touches to the video view or call
 * service methods, then check the view, the window's layout params, the activity started and
 * whether the service stopped itself.
 */
package com.velnetec.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.velnetec.hdvideoplayer.activity.VideoPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FloatingService service;
    private View overlay;
    private VideoView videoView;

    @Test
    public void playPauseTogglesPlayingAndItsIcon() throws IOException {
        start(video(10), 0);
        ImageView playPause = overlay.findViewById(R.id.btnPlayPause);
        assertTrue(videoView.isPlaying());

        playPause.performClick();
        assertFalse(videoView.isPlaying());
        // getCreatedFromResId names the resource the current drawable was loaded from, which tells
        // which icon the service set.
        assertEquals(R.drawable.ic_action_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        playPause.performClick();
        assertTrue(videoView.isPlaying());
        assertEquals(R.drawable.ic_action_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void seekBarAndTimeFollowThePlayingPosition() throws IOException {
        start(video(10), 20000);
        // The duration is set before the service's own prepared listener is called, so the service
        // reads 60000 when it sets up the bar.
        shadowOf(videoView).setDuration(60000);
        shadowOf(videoView).getOnPreparedListener().onPrepared(null);
        // Half a second of main-looper time lets the service's posted progress update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        SeekBar seekBar = overlay.findViewById(R.id.videoSeek);
        assertEquals(60000, seekBar.getMax());
        assertEquals(20000, seekBar.getProgress());
        // Both times are under an hour, so each is "mm:ss": 20,000 ms gives min 0, sec 20, and
        // 60,000 ms gives min 1, sec 60 - 60 = 0.
        assertEquals("00:20 / 01:00", ((TextView) overlay.findViewById(R.id.tvVideoDuration)).getText().toString());

        seekBar.setProgress(45000);
        // The service's onStopTrackingTouch is called as a finished drag would call it, and it
        // must seek to the bar's progress.
        service.onStopTrackingTouch(seekBar);
        assertEquals(45000, videoView.getCurrentPosition());
    }

    @Test
    public void backwardAndForwardMoveTenSecondsInsideTheVideo() throws IOException {
        start(video(10), 20000);
        shadowOf(videoView).setDuration(35000);
        View backward = overlay.findViewById(R.id.btnBackward);
        View forward = overlay.findViewById(R.id.btnForward);

        // From 20,000 one forward step lands on 30,000. A second step would reach 40,000, past the
        // 35,000 end, so the position is expected to stay put rather than be clamped.
        forward.performClick();
        assertEquals(30000, videoView.getCurrentPosition());
        forward.performClick();
        assertEquals(30000, videoView.getCurrentPosition());

        videoView.seekTo(15000);
        backward.performClick();
        assertEquals(5000, videoView.getCurrentPosition());
        // 15,000 - 10,000 = 5,000; another step would go to -5,000, so again nothing moves.
        backward.performClick();
        assertEquals(5000, videoView.getCurrentPosition());
    }

    @Test
    public void aTapTogglesTheControlsAndADragMovesTheWindow() throws IOException {
        start(video(10), 0);
        View controls = overlay.findViewById(R.id.optionView);

        // Down and up at the same point count as a tap, which toggles the controls; the first tap
        // hides them, so they start visible.
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_UP, 0, 0);
        assertEquals(View.GONE, controls.getVisibility());
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_UP, 0, 0);
        assertEquals(View.VISIBLE, controls.getVisibility());

        // A drag from 100,100 to 130,80 is an offset of +30, -20, which the test expects as the
        // window's x and y.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 80);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(30, params.x);
        assertEquals(-20, params.y);
    }

    @Test
    public void fullScreenContinuesInThePlayerAndStops() throws IOException {
        File video = video(10);
        start(video, 20000);

        overlay.findViewById(R.id.btnFullScreen).performClick();
        Intent played = shadowOf(service).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(video.getPath(), played.getStringExtra("video_path"));
        // The default of -1 keeps a missing extra from passing as position 0. The start position
        // of 20,000 is unchanged because the shadow does not advance playback.
        assertEquals(20000, played.getIntExtra("current_position", -1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void closeStopsTheServiceAndItsPendingUpdates() throws IOException {
        start(video(10), 0);
        service.setControlsVisible(false);

        overlay.findViewById(R.id.btnClose).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // isStoppedBySelf only records the stopSelf call, so onDestroy is run by hand to check its
        // cleanup of both handlers.
        service.onDestroy();
        // A posted runnable is message 0 of its handler.
        assertFalse(service.progressHandler.hasMessages(0));
        assertFalse(service.hideHandler.hasMessages(0));
    }

    @Test
    public void aMissingOrEmptyFileStopsTheService() throws IOException {
        // start needs a view in the window manager for its lookup, so even these failing files are
        // expected to leave an overlay added.
        start(new File(folder.getRoot(), "missing.mp4"), 0);
        assertTrue(shadowOf(service).isStoppedBySelf());

        start(video(0), 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(videoView.isPlaying());
    }

    private void start(File video, int position) {
        Intent intent = new Intent().putExtra("video_path", video.getPath()).putExtra("current_position", position);
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1 after onCreate, as a
        // startService call would.
        service = Robolectric.buildService(FloatingService.class, intent).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // The last view is the overlay of the service just built, even when an earlier start in
        // the same test left a view behind; with no view at all, get(-1) throws.
        overlay = windows.getViews().get(windows.getViews().size() - 1);
        videoView = overlay.findViewById(R.id.servicePlayer);
    }

    private void touch(int action, float x, float y) {
        // The down time, event time and meta state are all 0. The event goes to the VideoView, so
        // its touch handling is what toggles the controls and moves the window.
        videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private File video(int length) throws IOException {
        // TemporaryFolder.newFile makes an empty file, which write then fills with length zero
        // bytes.
        return TestFiles.write(folder.newFile(), length);
    }
}
