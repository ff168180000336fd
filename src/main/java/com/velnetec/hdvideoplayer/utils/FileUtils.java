/*
 * Gathers the data the lists show. Video paths come from a media store query, and files and their
 * total size come from walking a folder. Byte and millisecond counts are turned into text;
 * getFolderSize combines getFiles with formatSize.
 */
package com.velnetec.hdvideoplayer.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.halilibo.bettervideoplayer.utility.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for the lists and the popup player.
 */
public final class FileUtils {
    /**
     * Units above bytes, in steps of 1024; plain bytes are handled before the loop.
     */
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    private FileUtils() {
    }

    /**
     * Every file under folder, the files of its sub-folders included. A missing folder gives none.
     */
    public static List<File> getFiles(File folder) {
        List<File> files = new ArrayList<File>();
        // listFiles returns null for a missing path, a plain file or a read error, and all of
        // these give an empty list.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    files.addAll(getFiles(child));
                } else {
                    files.add(child);
                }
            }
        }
        return files;
    }

    /**
     * Example: 512 gives "512 B", 1536 gives "1.5 KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes / 1024.0;
        int unit = 0;
        // The loop stops at TB, so 2^50 bytes shows as "1024.0 TB". Example: 1,572,864 bytes is
        // 1536.0 KB, and one more division gives "1.5 MB".
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // The decimal mark follows the default locale.
        return String.format(Locale.getDefault(), "%.1f %s", size, UNITS[unit]);
    }

    public static String formatDuration(int ms) {
        // The int is widened to long, and the sign flag is always false here.
        return Util.getDurationString(ms, false);
    }

    /**
     * The file paths of every video in the media store's external content.
     */
    public static String[] getVideoPaths(Context context) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor == null) {
            return new String[0];
        }
        try {
            // The array is sized from the row count before reading, and each row moved to fills
            // the next slot; column 0 is DATA, the only projected column.
            String[] paths = new String[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                paths[i] = cursor.getString(0);
            }
            return paths;
        } finally {
            cursor.close();
        }
    }

    public static String getFolderSize(String path) {
        long total = 0;
        for (File file : getFiles(new File(path))) {
            total += file.length();
        }
        return formatSize(total);
    }
}
