/*
 * Launches MainActivity through the full Robolectric lifecycle and checks that both fragments put
 * their views on screen.
 */
package com.velnetec.hdvideoplayer.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velnetec.hdvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheFoldersAndTheStatuses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // isShown needs the view and every parent to be visible and attached, so it proves the
        // fragment transaction ran.
        assertTrue(activity.findViewById(R.id.btn_refresh).isShown());
        assertTrue(activity.findViewById(R.id.btn_warefresh).isShown());
        assertNotNull(activity.findViewById(R.id.rv_galleryvideo));
        assertNotNull(activity.findViewById(R.id.rv_wavideolist));
    }
}
