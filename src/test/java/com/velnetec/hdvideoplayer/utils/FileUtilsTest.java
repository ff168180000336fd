/*
 * Robolectric tests of FileUtils. They cover size text across byte, KB, MB and GB bounds,
 * recursive file listing and folder totals on a JUnit temporary folder, and reading video paths
 * that the MediaStoreProvider test helper registers.
 */
package com.velnetec.hdvideoplayer.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetec.hdvideoplayer.MediaStoreProvider;
import com.velnetec.hdvideoplayer.TestFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void formatsSizesAcrossUnitBoundaries() {
        // Under 1024 bytes the size is a whole byte count with no decimal.
        assertEquals("1023 B", FileUtils.formatSize(1023));
        assertEquals("1.0 KB", FileUtils.formatSize(1024));
        assertEquals("1.5 KB", FileUtils.formatSize(1536));
        assertEquals("1.0 MB", FileUtils.formatSize(1024 * 1024));
        // 12900000 / 1048576 ≈ 12.30, so one decimal gives 12.3.
        assertEquals("12.3 MB", FileUtils.formatSize(12900000));
        // 2L keeps the product a long: 2147483648 is past the int maximum of 2147483647.
        assertEquals("2.0 GB", FileUtils.formatSize(2L * 1024 * 1024 * 1024));
    }

    @Test
    public void findsTheFilesOfNestedFoldersAndTheirTotal() throws IOException {
        File top = write("top.mp4", 1000);
        // Two folder levels down, so getFiles must recurse.
        File nested = write("sub/deeper/nested.mp4", 1048);

        assertEquals(new HashSet<File>(Arrays.asList(top, nested)),
                new HashSet<File>(FileUtils.getFiles(folder.getRoot())));
        // 1000 + 1048 = 2048 bytes, which is 2.0 KB.
        assertEquals("2.0 KB", FileUtils.getFolderSize(folder.getRoot().getPath()));
        // A folder that does not exist gives an empty list.
        assertTrue(FileUtils.getFiles(new File(folder.getRoot(), "missing")).isEmpty());
    }

    @Test
    public void readsTheVideoPathsOfTheMediaStore() {
        assertEquals(0, FileUtils.getVideoPaths(RuntimeEnvironment.getApplication()).length);

        MediaStoreProvider.register("/sdcard/Movies/a.mp4", "/sdcard/DCIM/b.mp4");
        // The paths come back in the order they were registered.
        assertArrayEquals(new String[]{"/sdcard/Movies/a.mp4", "/sdcard/DCIM/b.mp4"},
                FileUtils.getVideoPaths(RuntimeEnvironment.getApplication()));
    }

    private File write(String name, int length) throws IOException {
        return TestFiles.write(new File(folder.getRoot(), name), length);
    }
}
