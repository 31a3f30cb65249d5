/*
 * Counts bytes as they reach the file for a DownloadScreenFileTask, which owns bytesWritten; this
 * stream only adds to it, and only through the array write that BufferedOutputStream uses.
 */
package app.theme.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File stream that reports the running byte total of its download task after each write.
 */
public final class DownloadScreenOutputStream extends FileOutputStream {
    public final DownloadScreenFileTask downloadTask;

    /**
     * FileOutputStream opens the file and replaces any earlier contents; it throws
     * FileNotFoundException if the file cannot be opened.
     */
    public DownloadScreenOutputStream(DownloadScreenFileTask downloadTask, File file) throws FileNotFoundException {
        super(file);
        this.downloadTask = downloadTask;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        super.write(buffer, offset, length);
        // The count grows only after a write succeeds. The single-value array is the shape
        // onProgressUpdate accepts.
        DownloadScreenFileTask.reportProgress(downloadTask, new Integer[]{downloadTask.bytesWritten += length});
    }
}
