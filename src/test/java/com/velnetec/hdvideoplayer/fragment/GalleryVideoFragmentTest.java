/*
 * Exercises the folder list fragment inside MainActivity, with paths served by MediaStoreProvider.
 * The scan runs as an AsyncTask: the Before method runs its background work on the calling thread,
 * but results still arrive through the main looper. Tests therefore idle that looper after a
 * refresh.
 */
package com.velnetec.hdvideoplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetec.hdvideoplayer.MediaStoreProvider;
import com.velnetec.hdvideoplayer.R;
import com.velnetec.hdvideoplayer.TestFiles;
import com.velnetec.hdvideoplayer.activity.MainActivity;
import com.velnetec.hdvideoplayer.activity.VideoListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GalleryVideoFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void scanOnTheCallingThread() {
        // Runnable::run executes each task inline, so the scan started by setupActivity needs no
        // worker thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void listsAFolderRowForEachFolderWithItsCount() throws IOException {
        String movies = video("Movies/a.mp4");
        MediaStoreProvider.register(movies, video("Camera/c.mp4"), video("Movies/b.mp4"));

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_galleryvideo);

        assertEquals(2, list.getAdapter().getItemCount());
        // Folders appear in the order their first video comes from the provider, Movies before
        // Camera, and each count is that folder's number of videos.
        assertRow(list, 0, "Movies", "Local Videos: 2");
        assertRow(list, 1, "Camera", "Local Videos: 1");

        list.getChildAt(0).findViewById(R.id.ll_list).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoListActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(new File(movies).getParent(), opened.intent.getStringExtra("directory_path"));
        // The support FragmentActivity puts the fragment's index in the upper 16 bits of a
        // fragment's request code, so only the lower 16 bits hold the 1000 the fragment passed.
        assertEquals(1000, opened.requestCode & 0xffff);
    }

    @Test
    public void anEmptyScanShowsNoVideoAndRefreshScansAgain() throws IOException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View noVideo = activity.findViewById(R.id.btn_novideo);
        View swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // No paths are registered yet, so the first scan finds nothing: the no-video view shows
        // and the swipe layout holding the list is hidden.
        assertEquals(View.VISIBLE, noVideo.getVisibility());
        assertEquals(View.GONE, swipe.getVisibility());

        MediaStoreProvider.register(video("Movies/a.mp4"));
        activity.findViewById(R.id.btn_refresh).performClick();
        // The background part ran inline at the click; idling delivers its result on the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.rv_galleryvideo);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, noVideo.getVisibility());
        assertEquals(View.VISIBLE, swipe.getVisibility());
    }

    @Test
    public void aFolderRowShowsItsFirstVideoAsItsThumbnail() throws Exception {
        File movie = new File(folder.getRoot(), "Movies/a.mp4");
        movie.getParentFile().mkdirs();
        // An 8 by 6 PNG under an .mp4 name gives the thumbnail loader a file it can decode.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", movie);
        MediaStoreProvider.register(movie.getPath());

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_galleryvideo);
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.vid_image);
        // The image loader decodes on its own threads and hands the result to the main looper.
        for (int i = 0; i < 100 && shownFromResource(thumbnail); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(shownFromResource(thumbnail));
    }

    @Test
    public void twoRefreshesInARowShowEachFolderOnceWhenTheirScansEnd() throws IOException {
        MediaStoreProvider.register(video("Movies/a.mp4"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_galleryvideo);
        List<Runnable> scans = new ArrayList<Runnable>();
        // From here scans are queued instead of run, so the two refresh clicks leave two pending
        // tasks.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);

        activity.findViewById(R.id.btn_refresh).performClick();
        activity.findViewById(R.id.btn_refresh).performClick();
        scans.forEach(Runnable::run);
        // Both background parts have run but no result has reached the main thread, and the list
        // is already empty, so a refresh clears it before scanning.
        assertEquals(0, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Both results are delivered, yet Movies appears once, so a later result does not add to
        // an earlier one.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static boolean shownFromResource(ImageView view) {
        // A resource id of -1 means the drawable was not loaded from a resource, so the decoded
        // image has replaced the row's initial drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId() != -1;
    }

    private String video(String name) throws IOException {
        return TestFiles.write(new File(folder.getRoot(), name), 0).getPath();
    }

    private static void assertRow(RecyclerView list, int position, String name, String count) {
        // Child index equals adapter position here only because the short list is not scrolled.
        View row = list.getChildAt(position);
        assertEquals(name, ((TextView) row.findViewById(R.id.txtvid_name)).getText().toString());
        assertEquals(count, ((TextView) row.findViewById(R.id.txtcount)).getText().toString());
    }
}
