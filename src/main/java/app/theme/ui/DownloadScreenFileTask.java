/*
 * An AsyncTask that fetches one file over a URL connection into a folder, shows progress on the
 * activity's download button, and on success passes the archive to ThemeDownloadTask for
 * extraction. The constructor fixes the target file from the URL. doInBackground copies through a
 * DownloadScreenOutputStream, whose writes call reportProgress, which publishes the running byte
 * count to onProgressUpdate on the main thread. The result is the byte count: 0 when an existing
 * file was kept, -1 on failure. onPostExecute then sets the button from state 1 (running) to 0 or
 * 2.
 */
package app.theme.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import common.DialogHelper;
import utils.ThemeDownloadTask;

/**
 * Downloads a theme archive into a target folder, shows progress on the download button, then
 * starts extraction.
 */
public final class DownloadScreenFileTask extends AsyncTask<Void, Integer, Long> {
    public final ThemeDownloadActivity activity;
    public URL url;
    public Context context;
    public File targetFile;
    /**
     * totalLength is the size the server reports, set in doInBackground and read by
     * onProgressUpdate; bytesWritten is the running total that the output stream adds to.
     */
    public int totalLength;
    public int bytesWritten = 0;
    public DownloadScreenOutputStream output;

    public DownloadScreenFileTask(ThemeDownloadActivity activity,
                             String url_string,
                             String target_path,
                             Context context) {
        this.activity = activity;
        // A null context leaves the field null, and it is passed to ThemeDownloadTask as it is.
        if (context != null)
            this.context = context;

        if (!(new File(DialogHelper.themeDir)).exists()) {
            new File(target_path).mkdir();
        }
        // A malformed URL leaves both url and targetFile null; doInBackground then throws at
        // openConnection and returns -1.
        try {
            url = new URL(url_string);
            // The file name is the URL's last path segment: ".../themes/blue.zip" becomes
            // target_path/blue.zip.
            String file_name = new File(url.getFile()).getName();
            targetFile = new File(target_path, file_name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // publishProgress is protected, so the output stream reports through here
    public static void reportProgress(DownloadScreenFileTask task, Integer[] values) {
        task.publishProgress(values);
    }

    /**
     * Returns the bytes read. An I/O error is printed and thrown on, and both streams are closed
     * in every case.
     */
    public static int copyStream(InputStream stream, DownloadScreenOutputStream output) throws IOException {
        // Reads in 8 KB chunks into the buffered wrapper, which passes data to the download stream
        // in blocks of up to 8192 bytes, so progress advances in those steps.
        byte[] buffer = new byte[8192];
        int total = 0;
        BufferedInputStream input = new BufferedInputStream(stream, 8192);
        BufferedOutputStream output1 = new BufferedOutputStream(output, 8192);
        try {
            int count = 0;
            while ((count = input.read(buffer, 0, 8192)) != -1) {
                output1.write(buffer, 0, count);
                total += count;
            }
            // The flush pushes the last partial buffer into the file, so those bytes are counted
            // in bytesWritten before the total is returned.
            output1.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                // Closing the buffered wrappers also closes the download stream and the
                // connection's stream beneath them.
                output1.close();
                input.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return total;
    }

    public Long doInBackground(Void[] voids) {
        long bytesCopied = 0;
        try {
            // openConnection alone does not contact the server; the request is made when the
            // length or the stream is first asked for.
            URLConnection connection = this.url.openConnection();
            if (connection != null && this.targetFile != null) {
                // This is -1 when the server sends no length.
                this.totalLength = connection.getContentLength();
                if (this.targetFile.exists()) {
                    long localFileSize = 0;
                if (this.targetFile.exists()) {
                    FileInputStream fis = new FileInputStream(this.targetFile);
                    localFileSize = fis.available();
                    fis.close();
                }
                // A local file of exactly the expected size is not downloaded again, and 0 is
                // returned.
                if (localFileSize == this.totalLength) {
                        return bytesCopied;
                    }
                }
                // A local file of any other size is written over from the start, because the
                // output stream opens it without append.
                InputStream stream = connection.getInputStream();
                this.output = new DownloadScreenOutputStream(this, this.targetFile);
                // This two-value update is ignored by onProgressUpdate, which takes single values
                // only.
                publishProgress(new Integer[]{0, new Integer(this.totalLength / 1024)});
                bytesCopied = copyStream(stream, this.output);
                // A short download fails like an I/O error, and nothing is extracted.
                if (bytesCopied != this.totalLength && this.totalLength != -1) {
                    Log.e("DownLoaderTaskUtil", "Download incomplete bytesCopied=" + bytesCopied + ", length" + this.totalLength);
                    bytesCopied = -1;
                }
                this.output.close();
            }
        } catch (Exception ex) {
            // A connection or stream failure, or a null url, ends here with -1.
            ex.printStackTrace();
            bytesCopied = -1;
        }
        return bytesCopied;
    }

    public void onPostExecute(Long result) {
        // Runs on the main thread. Any result of 0 or more, including 0 for a kept file, marks the
        // button done (2) and goes on to extraction unless the task was cancelled.
        DownLoadButton buttonState = this.activity.downloadButton;
        // A failed download (-1) offers the download again.
        buttonState.state = result < 0 ? 0 : 2;
        buttonState.postInvalidate();
        if (result >= 0 && !isCancelled()) {
            File target = this.targetFile;
            String zip_path = target.getPath();
            // The extract folder uses the name up to the first dot: "blue.zip" gives themeDir +
            // "blue/".
            String[] fileNames = target.getName().split("\\.");
            String extract_path = null;
            if (fileNames[0] != null) {
                extract_path = DialogHelper.themeDir + fileNames[0] + "/";
            }
            // Extraction runs as a separate task, given the archive path and the folder named
            // after the archive.
            new ThemeDownloadTask(this.context, zip_path, extract_path).execute(new Void[0]);
        }
    }

    /**
     * Runs on the main thread before doInBackground and marks the button as downloading (state 1).
     */
    public void onPreExecute() {
        DownLoadButton buttonState = this.activity.downloadButton;
        if (buttonState != null) {
            buttonState.state = 1;
            buttonState.postInvalidate();
        }
    }

    /**
     * Called on the main thread for each publishProgress; values[0] is the total bytes written so
     * far.
     */
    public void onProgressUpdate(Integer[] values) {
        DownLoadButton buttonState = this.activity.downloadButton;
        // A zero length is skipped, so the division below never divides by zero.
        if (buttonState != null && values.length == 1 && this.totalLength != 0) {
            // The long multiply keeps large sizes from overflowing: 512000 of 1024000 bytes gives
            // 50.
            buttonState.progress = (int) ((values[0] * 100L) / this.totalLength);
            buttonState.postInvalidate();
        }
    }

}
