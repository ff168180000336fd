/*
 * Creates test files of a chosen size whose content is all zero bytes.
 */
package com.velnetec.hdvideoplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TestFiles {

    private TestFiles() {
    }

    /** Writes a file of length zero bytes, making its folders. */
    public static File write(File file, int length) throws IOException {
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even when write throws; an existing file is
        // truncated first.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        return file;
    }
}
