/*
 * Plays a local video in a floating overlay window that sits over other apps, with play/pause,
 * 10-second skips, a seek bar, a full-screen hand-off and a close button. onCreate inflates the
 * layout, adds it to the WindowManager, wires every control to this service as listener and starts
 * the progress loop. onStartCommand then reads the path and start position from the intent and
 * begins playback, or stops the service if they are unusable. onPrepared sets the seek bar range.
 * progressUpdater reposts itself on progressHandler every progressIntervalMs, and is halted by
 * clearing that handler on pause, seek-bar drag, delayed hide and destroy. Touches on the video
 * drag the window or, for short taps, toggle the controls.
 */
package com.velnetec.hdvideoplayer;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.velnetec.hdvideoplayer.activity.VideoPlayActivity;
import com.velnetec.hdvideoplayer.utils.FileUtils;

import java.io.File;

public class FloatingService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    private View floatingView;
    private WindowManager windowManager;
    private ImageView playPauseButton;
    private ImageView closeButton;
    private ImageView fullScreenButton;
    private ImageView backwardButton;
    private ImageView forwardButton;
    /**
     * Its range is set to the video duration in onPrepared, so its progress is a position in
     * milliseconds.
     */
    SeekBar seekBar;
    /**
     * Delay in milliseconds between progress refreshes, and before the first one.
     */
    int progressIntervalMs = 500;

    /**
     * Two handlers let a pending hide be cancelled without touching the progress loop, and the
     * reverse; both are created with the service, so their runnables run on the main thread.
     */
    Handler progressHandler = new Handler();
    Handler hideHandler = new Handler();
    private VideoView videoView;
    private LinearLayout optionsLayout;
    private TextView durationText;
    /**
     * Stays empty when no path arrives, and onStartCommand then stops the service.
     */
    private String videoPath = "";
    /**
     * Milliseconds into the video at which playback begins.
     */
    private int resumePosition = 0;
    Runnable progressUpdater;

    /*Shows the controls, or hides them after 2 seconds*/
    public void setControlsVisible(boolean show) {
        // Showing is immediate; a hide scheduled by an earlier call is not cancelled here and
        // still runs.
        if(show) {
            optionsLayout.setVisibility(View.VISIBLE);
            return;
        }

        final Runnable r = new Runnable() {
            public void run() {
                // Hiding also ends the progress loop, and showing the controls again does not
                // repost it.
                progressHandler.removeCallbacksAndMessages(null);
                optionsLayout.setVisibility(View.GONE);
            }
        };
        // Clearing first means only the latest hide request runs, so each call restarts the 2000
        // ms wait.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(r, 2000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    @Override
    public void onClick(View view){

        switch (view.getId()) {

            case R.id.btnClose:
                // stopSelf leads to onDestroy, which removes the overlay.
                stopSelf();
                break;

            case R.id.btnPlayPause:

                // Pausing stops the refresh loop; resuming reposts it before starting playback.
                if(videoView.isPlaying()) {
                    progressHandler.removeCallbacksAndMessages(null);
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.ic_action_play);
                } else {
                    progressHandler.postDelayed(progressUpdater, progressIntervalMs);
                    videoView.start();
                    playPauseButton.setImageResource(R.drawable.ic_action_pause);
                }

                break;

            case R.id.btnFullScreen:
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
                // context, not from an activity.
                Intent i = new Intent(getApplicationContext(), VideoPlayActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("video_path", videoPath);
                // The position in milliseconds lets the activity resume where the overlay was; the
                // service then stops so the overlay disappears.
                i.putExtra("current_position", videoView.getCurrentPosition());
                startActivity(i);
                stopSelf();
                break;

            case R.id.btnBackward:
                // Example: at 25000 ms it seeks to 15000; at 10000 or less, nothing happens.
                if (videoView.getCurrentPosition() > 10000) {
                    videoView.seekTo(videoView.getCurrentPosition() - 10000);
                }
                break;

            case R.id.btnForward:
                // Example: with a 60000 ms video, at 50000 it seeks to 60000, but at 52000 only
                // 8000 ms remain, so it stays put.
                if (videoView.getDuration() - videoView.getCurrentPosition() >= 10000) {
                    videoView.seekTo(videoView.getCurrentPosition() + 10000);
                }
                break;

        }

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // At the end, the icon switches back to play and the controls are shown.
        playPauseButton.setImageResource(R.drawable.ic_action_play);
        setControlsVisible(true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop while the user drags, so the thumb is not moved under their finger.
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The refresh loop restarts, and the video seeks to the millisecond position the thumb was
        // released at.
        progressHandler.postDelayed(progressUpdater, progressIntervalMs);
        videoView.seekTo(seekBar.getProgress());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Inflated with no parent, because the view becomes the root of its own window.
        floatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);

        int LAYOUT_FLAG;

        // From API 26, overlays must use TYPE_APPLICATION_OVERLAY, and older releases use
        // TYPE_PHONE; both need the permission to draw over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Full width and content height; FLAG_NOT_FOCUSABLE leaves key input to the app
        // underneath.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        //Add the view to the window
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The overlay stays on screen until onDestroy removes it.
        windowManager.addView(floatingView, params);


        closeButton = floatingView.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(this);

        videoView = floatingView.findViewById(R.id.servicePlayer);
        optionsLayout = floatingView.findViewById(R.id.optionView);
        playPauseButton = floatingView.findViewById(R.id.btnPlayPause);
        playPauseButton.setOnClickListener(this);
        fullScreenButton = floatingView.findViewById(R.id.btnFullScreen);
        fullScreenButton.setOnClickListener(this);
        backwardButton = floatingView.findViewById(R.id.btnBackward);
        backwardButton.setOnClickListener(this);
        forwardButton = floatingView.findViewById(R.id.btnForward);
        forwardButton.setOnClickListener(this);
        seekBar = floatingView.findViewById(R.id.videoSeek);
        seekBar.setOnSeekBarChangeListener(this);


        // Each tick shows "current / total" through FileUtils.formatDuration, moves the seek bar
        // to the current position and reposts itself.
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                durationText.setText(FileUtils.formatDuration(videoView.getCurrentPosition()) + " / " + FileUtils.formatDuration(videoView.getDuration()));
                seekBar.setProgress(videoView.getCurrentPosition());
                progressHandler.postDelayed(this, progressIntervalMs);
            }
        };
        // The first tick comes 500 ms later, even before any video has been set.
        progressHandler.postDelayed(progressUpdater, progressIntervalMs);

        // The posted runnable runs on the main thread only after onCreate returns, so this field
        // is set before its first read.
        durationText = floatingView.findViewById(R.id.tvVideoDuration);

        // Drag moves the window, a short tap toggles the controls
        videoView.setOnTouchListener(new View.OnTouchListener() {
            // Window position and raw screen coordinates captured at ACTION_DOWN; a press shorter
            // than clickThreshold milliseconds counts as a tap.
            private int startX;
            private int startY;
            private float downRawX;
            private float downRawY;
            private long downTime;
            private int clickThreshold = 200;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        startX = params.x;
                        startY = params.y;
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Only elapsed time decides a tap, so a quick drag under 200 ms also
                        // toggles the controls.
                        if (System.currentTimeMillis() - downTime < clickThreshold) {
                            if(optionsLayout.getVisibility() == View.GONE) {
                                setControlsVisible(true);
                            } else {
                                // This hides at once, and unlike setControlsVisible(false) it
                                // leaves the progress loop running.
                                optionsLayout.setVisibility(View.GONE);
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The window follows the finger's movement since ACTION_DOWN. Example:
                        // starting at x 0 with raw x 300, moving to raw x 420 gives params.x 120.
                        params.x = startX + (int) (event.getRawX() - downRawX);
                        params.y = startY + (int) (event.getRawY() - downRawY);
                        windowManager.updateViewLayout(floatingView, params);
                        return true;
                }
                // Other actions, such as cancel, are not consumed.
                return false;
            }
        });

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // The extras use the same keys that the full-screen button sends to VideoPlayActivity.
            if (intent.getExtras() != null) {
                videoPath = intent.getExtras().getString("video_path");
                resumePosition = intent.getExtras().getInt("current_position");
            } else {
                stopSelf();
            }
        } catch (Exception ex) {
            stopSelf();
        }

        // Playback needs a non-empty path to a file that exists and is not empty; any other case
        // stops the service.
        if (videoPath.equalsIgnoreCase("") || !new File(videoPath).exists() || new File(videoPath).length() == 0) {
            stopSelf();
        } else {
            try {
                videoView.setVideoURI(Uri.parse(videoPath));
                // Seeking before start makes playback begin at resumePosition, for example 0 when
                // nothing was passed.
                videoView.seekTo(resumePosition);
                videoView.start();
                videoView.setOnCompletionListener(this);
                videoView.setOnPreparedListener(this);
            } catch (Exception ex) {
            }
        }

        // Returns the base class's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress refresh and any pending hide, then removes the overlay added in
        // onCreate.
        progressHandler.removeCallbacksAndMessages(null);
        hideHandler.removeCallbacksAndMessages(null);
        // The overlay is removed only if it was inflated.
        if (floatingView != null) windowManager.removeView(floatingView);
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        // Gives the seek bar a range equal to the duration in milliseconds, so its progress is a
        // position in the video.
        seekBar.setMax(videoView.getDuration());
    }
}
