/*
 * Writes three zero-filled files in two folders, serves their paths through MediaStoreProvider and
 * opens VideoListActivity on the Movies folder. row is the first list row. Tests read its texts or
 * click it and its options button, then check the intents the activity recorded.
 */
package com.velnetec.hdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.velnetec.hdvideoplayer.FloatingService;
import com.velnetec.hdvideoplayer.MediaStoreProvider;
import com.velnetec.hdvideoplayer.R;
import com.velnetec.hdvideoplayer.TestFiles;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File first;
    private VideoListActivity activity;
    private View row;

    @Before
    public void openTheMoviesFolder() throws IOException {
        // 1536 bytes so the size column reads "1.5 KB"; the other files only need to exist.
        first = video("Movies/first.mp4", 1536);
        // The provider order is first, other, second; the Camera file is filtered out, which
        // leaves first at position 0.
        MediaStoreProvider.register(first.getPath(), video("Camera/other.mp4", 10).getPath(),
                video("Movies/second.mp4", 10).getPath());
        Intent intent = new Intent().putExtra("directory_path", first.getParent());
        activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        // Child 0 is the view bound to position 0, first.mp4, because the list is not scrolled.
        row = ((RecyclerView) activity.findViewById(R.id.rv_videolist)).getChildAt(0);
    }

    @Test
    public void listsTheVideosOfItsFolder() {
        RecyclerView list = activity.findViewById(R.id.rv_videolist);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("first.mp4", text(R.id.txtvid_name));
        assertEquals("1.5 KB", text(R.id.txt_size));
        // The date text depends on the locale and on the file's time, so only its presence is
        // checked.
        assertFalse(text(R.id.txt_time).isEmpty());
    }

    @Test
    public void aRowPlaysItsVideo() {
        row.findViewById(R.id.llVideoList).performClick();

        // getNextStartedActivity returns the intent the shadow recorded from startActivity;
        // nothing is actually launched.
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(first.getPath(), played.getStringExtra("video_path"));
    }

    @Test
    public void theOptionsMenuPlaysTheRowInThePopup() {
        row.findViewById(R.id.vid_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Play in popup", menu.getMenu().getItem(0).getTitle().toString());

        // The shadow popup is not drawn, so its listener is invoked directly with the single menu
        // item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingService.class.getName(), started.getComponent().getClassName());
        assertEquals(first.getPath(), started.getStringExtra("video_path"));
    }

    private String text(int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private File video(String name, int length) throws IOException {
        return TestFiles.write(new File(folder.getRoot(), name), length);
    }
}
