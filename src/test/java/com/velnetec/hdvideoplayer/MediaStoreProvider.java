/*
 * Lets the media store query in FileUtils.getVideoPaths run in tests. register creates a provider
 * under the authority "media" and adds paths to it. query returns those paths as rows in the order
 * they were given.
 */
package com.velnetec.hdvideoplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The media store for tests: answers for the authority "media" with the given video paths, as the
 * system's media store does on a device.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Filled by register after creation; each call to register builds a new provider holding only
     * the paths of that call.
     */
    final List<String> paths = new ArrayList<String>();

    public static void register(String... videoPaths) {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get()
                .paths.addAll(Arrays.asList(videoPaths));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each row carries one value, and MatrixCursor rejects rows whose length differs from the
        // column count, so the projection must have exactly one column. The uri, selection and
        // sort order are ignored.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // true reports the provider as loaded; there is nothing to set up.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
