/*
 * Reads the archive twice in the background. First ZipFile sums the entries' sizes into
 * totalBytes, then ZipInputStream extracts each entry through a ProgressFileOutputStream that
 * reports back via publishDownloadProgress. On the UI thread those reports become a percentage on
 * the host activity's download button. On success the button text is reset and a broadcast goes
 * out.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.welrovan.theme.R;
import com.welrovan.theme.store.DownLoadButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.theme.ui.ProgressFileOutputStream;

/** Unpacks a downloaded theme archive into its folder; the bytes written are counted as progress. */
public class ThemeDownloadTask extends AsyncTask<Void, Integer, Boolean> {
    public final Context context;
    public final String zipPath;
    public final String targetDir;
    /** Raised by ProgressFileOutputStream on every write. */
    public int bytesCopied;
    /** The archive's unpacked size, for the progress in percent. */
    private long totalBytes;

    public ThemeDownloadTask(Context context, String zipPath, String targetDir) {
        this.context = context;
        this.zipPath = zipPath;
        this.targetDir = targetDir;
    }

    // Lets the output stream report progress through the protected publishProgress
    public void publishDownloadProgress(Integer... values) {
        publishProgress(values);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File dir = new File(targetDir);
        // One 8 KB buffer is reused for every entry.
        byte[] buffer = new byte[8192];
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(zipPath)) {
            // Entries of unknown size report -1 and count as 0. The sizes come from the central
            // directory, which ZipInputStream may not know before it reads an entry.
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) totalBytes += Math.max(0, entry.getSize());
        } catch (IOException e) {
            // An unreadable archive ends the task with false before any file is written.
            Log.e("ThemeDownloadTask", "not an archive: " + zipPath, e);
            return false;
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                // An entry may not leave the theme's folder.
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath())) continue;
                if (entry.isDirectory()) {
                    // Directory entries only create the folder; they carry no data.
                    out.mkdirs();
                    continue;
                }
                // Parents are made for every file, since an archive need not list its directory
                // entries first, or at all.
                out.getParentFile().mkdirs();
                // Each file's stream closes before the next entry starts.
                try (OutputStream os = new ProgressFileOutputStream(this, out, 1)) {
                    copy(in, os, buffer);
                }
            }
            // Skipped entries do not count as a failure.
            return true;
        } catch (IOException e) {
            Log.e("ThemeDownloadTask", "unzip failed: " + zipPath, e);
            // Files written before the failure stay in place.
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        // read returns -1 at the end of the current entry, not of the archive.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    /** The unzip progress shows on the host screen's download button, e.g. "Unzipping 45%". */
    @Override
    protected void onProgressUpdate(Integer... values) {
        // A context that is not an Activity, or a missing button, shows no progress.
        View button = context instanceof Activity ? ((Activity) context).findViewById(R.id.download_button) : null;
        // A totalBytes of 0 skips the update rather than divide by zero; 450000 of 1000000 bytes
        // shows 45%.
        if (button instanceof DownLoadButton && totalBytes > 0) {
            ((DownLoadButton) button).setProgressText(context.getString(R.string.theme_unzipping), values[0] * 100f / totalBytes);
        }
    }

    /** Once unpacked, the button says so again. */
    @Override
    protected void onPostExecute(Boolean done) {
        View button = context instanceof Activity ? ((Activity) context).findViewById(R.id.download_button) : null;
        // On failure the button text is left as it was.
        if (button instanceof DownLoadButton && done) {
            ((DownLoadButton) button).currentText = context.getString(R.string.cancel_theme);
            button.invalidate();
        }
        // The store's Mine page lists the new theme.
        if (done) {
            context.sendBroadcast(new android.content.Intent("action_mine_data_change").setPackage(context.getPackageName()));
        }
    }
}
