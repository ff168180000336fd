/*
 * Shows the folders that hold videos as a list and opens a chosen folder's videos in
 * VideoListActivity. onCreateView builds and requests an interstitial ad, then initViews binds the
 * shared videos list to the adapter and starts a LoadVideosTask. The task empties videos before
 * scanning. It then groups the video paths from FileUtils into one VideoFolder per parent
 * directory on a background thread, swaps the result into videos, and switches between the list
 * and the no-video button. Swipe-to-refresh and the refresh button each start a new task.
 */
package com.velnetec.hdvideoplayer.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velnetec.hdvideoplayer.R;
import com.velnetec.hdvideoplayer.activity.VideoListActivity;
import com.velnetec.hdvideoplayer.adapters.VideoDirectoryAdapter;
import com.velnetec.hdvideoplayer.utils.FileUtils;
import com.velnetec.hdvideoplayer.model.VideoFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * Registered as the listener for both swipe-to-refresh and the refresh button; the adapter also
 * receives this instance.
 */
public class GalleryVideoFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    RecyclerView videoList;
    Button refreshButton, noVideoButton;
    /**
     * Cleared in onPreExecute and refilled with each scan's folders in showResults.
     */
    ArrayList<VideoFolder> videos = new ArrayList<VideoFolder>();
    VideoDirectoryAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private InterstitialAd interstitialAd;

    public GalleryVideoFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galler_video_fragment, container, false);
        // The ad is requested here, before any folder can be opened; showInterstitialAd shows it
        // only once it has loaded.
        interstitialAd = createInterstitialAd();
        loadAd();
        initViews(view);
        return view;
    }

    private void initViews(final View view) {
        this.videoList = view.findViewById(R.id.rv_galleryvideo);
        this.refreshButton = view.findViewById(R.id.btn_refresh);
        this.noVideoButton = view.findViewById(R.id.btn_novideo);
        this.swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // videos is handed to the adapter and is only ever cleared and refilled in place, never
        // reassigned.
        this.adapter = new VideoDirectoryAdapter(videos, this);
        this.videoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.videoList.setItemAnimator(new DefaultItemAnimator());
        this.videoList.setAdapter(this.adapter);
        // The first scan starts here, after the adapter is attached and before the listeners are
        // set; an empty String array is passed because the task ignores its parameters.
        new LoadVideosTask().execute(new String[0]);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.refreshButton.setOnClickListener(this);
    }

    /**
     * Called after each scan: refreshes the adapter, then hides the swipe layout and shows the
     * no-video button when videos is empty, or the reverse when it holds folders.
     */
    private void updateEmptyState() {
        this.adapter.notifyDataSetChanged();
        if (this.videos.isEmpty()) {
            this.swipeRefreshLayout.setVisibility(View.GONE);
            this.noVideoButton.setVisibility(View.VISIBLE);
            return;
        }
        this.swipeRefreshLayout.setVisibility(View.VISIBLE);
        this.noVideoButton.setVisibility(View.GONE);
    }

    private InterstitialAd createInterstitialAd() {
        InterstitialAd ad = new InterstitialAd(getActivity());
        ad.setAdUnitId(getString(R.string.interstitial_full_screen));
        // c() requests a fresh ad through loadAd; b() and a() are left empty.
        ad.setAdListener(new AdListener() {

            @Override
            public void c() {
                loadAd();
            }

            @Override
            public void b() {
            }

            @Override
            public void a() {
            }
        });
        return ad;
    }

    /**
     * Each call sends a new default AdRequest on the single InterstitialAd built in onCreateView,
     * so it must run after createInterstitialAd has set interstitialAd.
     */
    private void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing while the ad is missing or still loading, so opening a folder never waits on
     * it.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Swipe-to-refresh starts a fresh LoadVideosTask; showResults stops the spinner when that task
     * finishes.
     */
    @Override
    public void onRefresh() {
        new LoadVideosTask().execute(new String[0]);
    }

    /**
     * position indexes videos, so it must be a current row position; an out-of-range index throws.
     */
    public void openVideoList(int position) {
        Intent intent = new Intent(getActivity(), VideoListActivity.class);
        intent.putExtra("directory_path", this.videos.get(position).getFolderPath());
        startActivityForResult(intent, 1000);
        // Show the interstitial on roughly one in three openings
        if (new Random().nextInt(3) == 1) {
            showInterstitialAd();
        }

    }

    /**
     * Only the refresh button is handled; any other view id falls to default and is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.btn_refresh:
                new LoadVideosTask().execute(new String[0]);
                return;
        }
    }

    /**
     * Runs one scan per instance: onPreExecute on the UI thread, scanVideos in the background,
     * then showResults back on the UI thread. Its params are ignored and its result is always
     * null.
     */
    class LoadVideosTask extends AsyncTask<String, String, String> {

        /**
         * Filled by scanVideos off the UI thread; videos takes it over in showResults.
         */
        ArrayList<VideoFolder> found = new ArrayList<VideoFolder>();

        LoadVideosTask() {
        }

        /**
         * Walks the video paths once. The first path seen in each parent directory creates that
         * directory's VideoFolder, and later paths in the same directory are skipped through the
         * directories list. For "/s/A/x.mp4", "/s/A/y.mp4", "/s/B/z.mp4" this yields folder A with
         * id 0 and folder B with id 2.
         */
        protected String scanVideos(String params[]) {
            String[] paths = FileUtils.getVideoPaths(getActivity());

            ArrayList<String> directories = new ArrayList<String>();
            for (int i = 0; i < paths.length; i++) {
                File video = new File(paths[i]);
                String folderPath = video.getParent();

                if (!directories.contains(folderPath)) {
                    // The second-to-last segment is the parent folder's name:
                    // "/sdcard/Movies/a.mp4" splits into "", "sdcard", "Movies", "a.mp4", and
                    // index 2 gives "Movies".
                    String[] segments = video.getAbsolutePath().split("/");

                    VideoFolder folder = new VideoFolder();
                    folder.setFolderName(segments[segments.length - 2]);
                    folder.setFolderPath(folderPath);
                    folder.setType(0);
                    folder.setSize(FileUtils.getFolderSize(folderPath));
                    folder.setThumbnailPath(paths[i]);
                    // id is the index of this folder's first path in paths, not a running folder
                    // count.
                    folder.setId(i);
                    directories.add(folderPath);
                    // Counts every path with the same parent, the current one included; j is
                    // stored before it is incremented, so after two matches totalVideo is 2.
                    int j = 1;
                    for (int k = 0; k < paths.length; k++) {
                        File file = new File(paths[k]);
                        if (file.getParent().equals(folderPath)) {
                            folder.setTotalVideo(j);
                            j++;
                        }
                    }

                    found.add(folder);
                }

            }
            return null;
        }

        protected void showResults(String result) {
            // The spinner is stopped whether or not a swipe started this scan.
            swipeRefreshLayout.setRefreshing(false);
            // Replaces videos with this task's own found list, so when two scans overlap, the one
            // that finishes last decides the rows.
            videos.clear();
            videos.addAll(found);
            updateEmptyState();
        }

        @Override
        protected String doInBackground(String[] params) {
            return scanVideos(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showResults(result);
        }

        @Override
        protected void onPreExecute() {
            // Empties the list while the scan runs; showResults then replaces it with this scan's
            // folders, so overlapping refreshes do not pile up duplicates.
            videos.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
