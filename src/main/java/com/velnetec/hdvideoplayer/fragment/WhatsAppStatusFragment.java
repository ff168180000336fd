/*
 * Lists the non-empty files in a fixed statuses directory on external storage and plays a chosen
 * one in VideoPlayActivity. initViews binds the shared statuses list to the adapter and calls
 * loadStatuses, which empties the list, shows the no-status button and starts a LoadStatusTask.
 * The task reads the directory through FileUtils.getFiles off the UI thread and turns each
 * non-empty file into a VideoFile. It then swaps the results into statuses and shows either the
 * list or the button. Swipe-to-refresh and the refresh button start further tasks on the same
 * directory.
 */
package com.velnetec.hdvideoplayer.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velnetec.hdvideoplayer.R;
import com.velnetec.hdvideoplayer.activity.VideoPlayActivity;
import com.velnetec.hdvideoplayer.adapters.WatchListAdapter;
import com.velnetec.hdvideoplayer.utils.FileUtils;
import com.velnetec.hdvideoplayer.model.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsAppStatusFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    Button refreshButton, noStatusButton;
    RecyclerView statusList;
    WatchListAdapter adapter;
    /**
     * Built once when the fragment is created, from the external storage root plus a fixed
     * relative path; every scan and openStatus use it.
     */
    String statusDirectory = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
    /**
     * Shared with the adapter and only cleared and refilled in place, never reassigned.
     */
    ArrayList<VideoFile> statuses = new ArrayList<VideoFile>();
    private SwipeRefreshLayout swipeRefreshLayout;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wastatus_fragment, container, false);
        initViews(view);
        return view;
    }


    private void initViews(final View view) {

        this.swipeRefreshLayout = view.findViewById(R.id.swi_WaList);
        this.noStatusButton = view.findViewById(R.id.btn_nowavideo);
        this.refreshButton = view.findViewById(R.id.btn_warefresh);
        this.statusList = view.findViewById(R.id.rv_wavideolist);
        this.adapter = new WatchListAdapter(this.statuses, this);
        this.statusList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.statusList.setItemAnimator(new DefaultItemAnimator());
        this.statusList.setAdapter(this.adapter);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.refreshButton.setOnClickListener(this);

        // Runs last, after the adapter and listeners are in place, because loadStatuses touches
        // the adapter and both views.
        loadStatuses(this.statusDirectory);

    }

    /**
     * directory is not used; the scan path comes from statusDirectory.
     */
    private void loadStatuses(String directory) {
        this.statuses.clear();
        this.adapter.notifyDataSetChanged();
        // statuses was just cleared, so this takes the empty branch: the no-status button shows
        // until showResults swaps in the scan's files.
        if (this.statuses.isEmpty()) {
            this.swipeRefreshLayout.setVisibility(View.GONE);
            this.noStatusButton.setVisibility(View.VISIBLE);
        } else {
            this.swipeRefreshLayout.setVisibility(View.VISIBLE);
            this.noStatusButton.setVisibility(View.GONE);
        }
        new LoadStatusTask().execute(new String[]{this.statusDirectory});
    }

    @Override
    public void onRefresh() {
        new LoadStatusTask().execute(new String[]{this.statusDirectory});
    }

    /**
     * Rebuilds the file path from statusDirectory and the row's title, e.g. statusDirectory + "/"
     * + "clip.mp4". This equals the scanned path only for files directly inside statusDirectory,
     * and position must be a current row index or get throws.
     */
    public void openStatus(int position) {
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        intent.putExtra("video_path", this.statusDirectory + "/" + this.statuses.get(position).getTitle());
        startActivity(intent);
    }

    /**
     * Only the refresh button is handled; other view ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.btn_warefresh:
                new LoadStatusTask().execute(new String[]{this.statusDirectory});
                return;
        }
    }

    /**
     * Each instance scans once and keeps its results in its own found list; params[0] is the
     * directory to scan, and the String result is always null.
     */
    class LoadStatusTask extends AsyncTask<String, String, String> {

        /**
         * Filled by scanStatuses off the UI thread; statuses takes it over in showResults.
         */
        ArrayList<VideoFile> found = new ArrayList<VideoFile>();

        LoadStatusTask() {

        }

        protected String scanStatuses(String params[]) {

            // Any exception ends the scan. found keeps what was added so far, and showResults
            // still runs, falling back to the empty state if nothing was added.
            try {
                // params[0] must be present; an empty array throws here, and the catch below turns
                // that into an empty result.
                File directory = new File(params[0]);

                List<File> list = FileUtils.getFiles(directory);

                for (int i = 0; i < list.size(); i++) {
                    String video = list.get(i).getAbsolutePath();
                    // title is the text after the last '/', e.g. "clip.mp4" for
                    // "/x/.Statuses/clip.mp4"; openStatus relies on it to rebuild the path.
                    String title = video.substring(video.lastIndexOf('/') + 1);
                    // Zero-byte files are skipped, so they never appear as rows.
                    if (new File(video).length() > 0) {
                        VideoFile videoFile = new VideoFile();
                        // Only path, title and size carry real data; every other field gets a zero
                        // or empty placeholder.
                        videoFile.setTimestamp(0);
                        videoFile.setPath(video);
                        videoFile.setTitle(title);
                        videoFile.setCreatedDate("0");
                        videoFile.setMimeType("");
                        videoFile.setFolder("");
                        videoFile.setId(0);
                        videoFile.setDescription("");
                        // Size is stored as the text from FileUtils.formatSize, not as a byte
                        // count.
                        videoFile.setSize(FileUtils.formatSize(new File(video).length()));
                        videoFile.setFormat("");
                        videoFile.setLastModified(0);
                        videoFile.setWidth(0);
                        videoFile.setDuration(0);
                        videoFile.setResolution("");
                        videoFile.setCodec("");
                        found.add(videoFile);
                    }
                }
            } catch (Exception e) {

            }

            return null;
        }

        /**
         * Runs on the UI thread. It replaces statuses with this task's found list, so with
         * overlapping refreshes the last task to finish decides the rows, then shows the list or
         * the no-status button depending on whether any files were found.
         */
        protected void showResults(String result) {
            swipeRefreshLayout.setRefreshing(false);
            statuses.clear();
            statuses.addAll(found);
            adapter.notifyDataSetChanged();

            if (statuses.isEmpty()) {
                swipeRefreshLayout.setVisibility(View.GONE);
                noStatusButton.setVisibility(View.VISIBLE);
                return;
            }
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            noStatusButton.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String[] params) {
            return scanStatuses(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showResults(result);
        }

        @Override
        protected void onPreExecute() {
            // Empties the list while the scan runs; showResults then replaces it with this scan's
            // statuses, so overlapping refreshes do not append to each other.
            statuses.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
