/*
 * Builds the launcher from one layout that has two containers. It fills them with the folder list
 * fragment and the status fragment in a single transaction, so both appear together.
 */
package com.velnetec.hdvideoplayer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velnetec.hdvideoplayer.R;
import com.velnetec.hdvideoplayer.fragment.GalleryVideoFragment;
import com.velnetec.hdvideoplayer.fragment.WhatsAppStatusFragment;

/**
 * The launcher screen: the video folders above, the statuses below.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On a restore the fragment manager brings the fragments back itself.
        if (savedInstanceState == null) {
            // add rather than replace, since each container is empty on a fresh launch; commit
            // schedules the transaction to run on the main thread.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gallery_container, new GalleryVideoFragment())
                    .add(R.id.status_container, new WhatsAppStatusFragment())
                    .commit();
        }
    }
}
