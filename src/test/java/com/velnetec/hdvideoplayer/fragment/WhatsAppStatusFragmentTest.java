/*
 * Robolectric tests that drive MainActivity's WhatsApp status screen: they write files into the
 * external storage's WhatsApp/Media/.Statuses folder, click the refresh button, then check the
 * RecyclerView, the no-status view and the activity that gets started. The @Before hook runs each
 * paused AsyncTask's background work on the calling thread, so a scan's work is done by the time
 * execute returns. Results still come back through the main Looper, which is why every check
 * follows an idle(). The second test swaps that executor for a list, so it can hold scans back and
 * run them later.
 */
package com.velnetec.hdvideoplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnetec.hdvideoplayer.R;
import com.velnetec.hdvideoplayer.TestFiles;
import com.velnetec.hdvideoplayer.activity.MainActivity;
import com.velnetec.hdvideoplayer.activity.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusFragmentTest {

    @Before
    public void scanOnTheCallingThread() {
        // Runnable::run as the executor runs doInBackground inline, but onPostExecute is still
        // posted to the main Looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void listsTheNonEmptyStatusesAndPlaysATappedOne() throws IOException {
        // setupActivity runs create, start and resume, so the first scan finds no files and the
        // no-status view shows.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View noStatus = activity.findViewById(R.id.btn_nowavideo);
        assertEquals(View.VISIBLE, noStatus.getVisibility());

        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        File status = TestFiles.write(new File(statuses, "status.mp4"), 2048);
        // A zero-byte file must be left out: the later item count of 1 proves empty files are
        // filtered.
        TestFiles.write(new File(statuses, "empty.mp4"), 0);
        activity.findViewById(R.id.btn_warefresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, noStatus.getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_wavideolist);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("status.mp4", ((TextView) row.findViewById(R.id.txt_wavidname)).getText().toString());
        // 2048 bytes / 1024 = 2.0, shown with one decimal.
        assertEquals("2.0 KB", ((TextView) row.findViewById(R.id.txt_wavidsize)).getText().toString());

        row.findViewById(R.id.ll_WAlist).performClick();
        // The shadow records the started Intent instead of launching VideoPlayActivity.
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(status.getPath(), played.getStringExtra("video_path"));
    }

    @Test
    public void twoRefreshesInARowEmptyTheListUntilTheirScansEndAndShowEachStatusOnce() throws IOException {
        // The file exists before setupActivity, so the startup scan already lists it as one row.
        TestFiles.write(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/a.mp4"), 10);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_wavideolist);
        assertEquals(1, list.getChildCount());
        List<Runnable> scans = new ArrayList<Runnable>();
        // From here on, each execute only queues its background work in scans.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);

        activity.findViewById(R.id.btn_warefresh).performClick();
        activity.findViewById(R.id.btn_warefresh).performClick();
        // Both clicks clear the list before any scan runs, so no rows remain.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
        scans.forEach(Runnable::run);
        // Running the background work alone changes nothing until the posted results are idled.
        assertEquals(0, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Both scans have delivered, yet a.mp4 appears only once.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
