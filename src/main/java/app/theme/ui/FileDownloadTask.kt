/*
 * Downloads one URL into a file in the background, shows progress on the detail screen's download
 * button, and on success hands the file to ThemeDownloadTask to unpack. The init block picks the
 * target file from the last segment of the URL path. doInBackground opens the connection and skips
 * the transfer when a file of the full content length already exists. Otherwise it copies the body
 * through ProgressFileOutputStream, whose writes add to bytesCopied and publish it.
 * onProgressUpdate turns that count into a percentage, and onPostExecute either resets the button
 * for -1 results or marks it done and starts unpacking.
 */
package app.theme.ui

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.welrovan.theme.R
import com.welrovan.theme.store.ThemeDetailActivity
import common.DialogHelper
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import utils.ThemeDownloadTask

class FileDownloadTask(
        val activity: ThemeDetailActivity,
        urlString: String,
        savePath: String,
        context: Context?) : AsyncTask<Void?, Int?, Long>() {

    val tag = "DownLoaderTaskUtil"
    var context: Context? = null
    /**
     * Holds the length reported by the server, which is -1 when unknown. It stays 0 until
     * doInBackground sets it, and onProgressUpdate draws nothing while it is 0.
     */
    var contentLength: Int = 0
    /**
     * Both are set in init. If the URL cannot be parsed they stay unset, and reading mUrl in
     * doInBackground throws into its first catch, which returns -1.
     */
    lateinit var mUrl: URL
    lateinit var mFile: File
    /**
     * Running byte count raised by ProgressFileOutputStream on each write and published as
     * progress. It is separate from the local count that doInBackground returns.
     */
    var bytesCopied = 0

    // Lets the output stream report progress through the protected publishProgress
    fun publishDownloadProgress(vararg values: Int?) {
        publishProgress(*values)
    }

    public override fun doInBackground(vararg args: Void?): Long {
        // Becomes the result: the number of bytes copied on success, 0 when nothing was
        // transferred, and -1 on failure.
        var bytesCopied: Long = 0
        val conn: URLConnection
        try {
            // Any failure while opening the connection returns -1 (failed) and downloads nothing.
            conn = mUrl.openConnection() ?: return bytesCopied
            contentLength = conn.contentLength
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
        try {
            val file = mFile
            // An existing file whose available() size equals contentLength counts as already
            // downloaded. The method returns 0 without a transfer, and onPostExecute treats that
            // as success and unpacks the file.
            if (file.exists()) {
                var length: Long = 0
                if (file.exists()) {
                    val fis = FileInputStream(file)
                    length = fis.available().toLong()
                    fis.close()
                }
                if (length == contentLength.toLong()) {
                    return bytesCopied
                }
            }
            val istream = conn.getInputStream()
            val ostream = ProgressFileOutputStream(this, file, 0)
            // This two-value update carries the size in KB, and onProgressUpdate ignores it
            // because it only acts on single values.
            publishProgress(0, contentLength / 1024)
            // The extension counts bytes itself, so the result does not depend on the bytesCopied
            // field that the output stream raises.
            bytesCopied = istream.copyStream(ostream).toLong()
            val bytesExpected = contentLength
            // contentLength is -1 when no length is known, so a mismatch fails the download only
            // when a length was reported.
            if (bytesCopied != bytesExpected.toLong() && bytesExpected != -1) {
                Log.e(tag, "Download incomplete bytesCopied=" + bytesCopied + ", length" + bytesExpected)
                bytesCopied = -1
            }
            ostream.close()
        } catch (e: Exception) {
            // A failed or incomplete download returns -1.
            e.printStackTrace()
            bytesCopied = -1
        }
        return bytesCopied
    }

    public override fun onPostExecute(result: Long) {
        // A failed download offers the download again and unpacks nothing.
        if (result < 0) {
            activity.binding().downloadButton.setState(0)
            return
        }
        // Any result of 0 or more, including the already-downloaded case, fills the button to 100,
        // switches it to state 3 and relabels it with the cancel_theme string.
        activity.binding().downloadButton.setProgress(100)
        activity.binding().downloadButton.setState(3)
        val title = activity.resources.getString(R.string.cancel_theme)
        val downloadButton = activity.binding().downloadButton
        downloadButton.currentText = title
        downloadButton.invalidate()
        if (isCancelled) {
            return
        }
        val downloadFilePath = mFile.path
        val downloadFileName = mFile.name
        // Unpacks into DialogHelper.downloadDir plus the file name before its first dot, not into
        // savePath. For example, theme.v2.zip unpacks into downloadDir + "theme/".
        val splitName = downloadFileName.split(".")
        val unzipPath = DialogHelper.downloadDir + splitName[0] + "/"
        ThemeDownloadTask(context, downloadFilePath, unzipPath).execute()
    }

    public override fun onPreExecute() {
        activity.binding().downloadButton.setState(1)
    }

    public override fun onProgressUpdate(vararg args: Int?) {
        // Only single-value updates from the output stream are drawn, and a contentLength of 0
        // would divide by zero.
        if (args.size != 1 || contentLength == 0) return
        // Multiplies before dividing in longs, e.g. 512000 bytes of 1024000 gives 50.
        activity.binding().downloadButton.setProgress(args[0]?.times(100L)?.div(contentLength)?.toInt()!!)
        // The text shows the same ratio as a float with an empty label. For example, 512000 of
        // 1024000 bytes gives 50.0.
        activity.binding().downloadButton.setProgressText("", args[0]?.times(100f)?.div(contentLength)!!)
    }

    /**
     * Copies this input stream into the given output stream and returns
     * the number of bytes copied. A failed copy throws on after both streams are closed.
     */
    fun InputStream.copyStream(outputStream: ProgressFileOutputStream): Int {
        // Both buffer wrappers use DEFAULT_BUFFER_SIZE. The progress stream therefore sees writes
        // as the output buffer fills, not on every read.
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var bufferedIn: BufferedInputStream? = null
        var bufferOut: BufferedOutputStream? = null
        var bytesCopied: Int = 0
        try {
            bufferedIn = BufferedInputStream(this, DEFAULT_BUFFER_SIZE)
            bufferOut = BufferedOutputStream(outputStream, DEFAULT_BUFFER_SIZE)

            // Transfer data from input to output.
            var bytesRead: Int = 0
            while (true) {
                bytesRead = bufferedIn.read(buffer, 0, DEFAULT_BUFFER_SIZE)
                // read returns -1 only at the end of the stream, and a read of 0 bytes just loops
                // again.
                if (bytesRead == -1) break
                bufferOut?.write(buffer, 0, bytesRead)
                bytesCopied += bytesRead
            }
            // The flush pushes the last buffered bytes to the progress stream, so they are counted
            // before the total is returned.
            bufferOut?.flush()
            return bytesCopied
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            try {
                // Closing the buffered output also closes the ProgressFileOutputStream beneath it.
                bufferOut?.close()
                bufferedIn?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        if (context != null) {
            this.context = context
        }
        // savePath is made with a single mkdir, and only when DialogHelper.downloadDir is missing.
        if (!File(DialogHelper.downloadDir).exists()) {
            File(savePath).mkdir()
        }
        try {
            mUrl = URL(urlString)
            // The file name is the last segment of the URL path. For example, a path of
            // /files/blue.zip saves to blue.zip inside savePath.
            val fileName = File(mUrl.file).name
            this.mFile = File(savePath, fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Repeats the steps above with the same inputs, so the outcome is the same as after the
        // first pass.
        if (context != null) {
            this.context = context
        }
        if (!File(DialogHelper.downloadDir).exists()) {
            File(savePath).mkdir()
        }
        try {
            mUrl = URL(urlString)
            val fileName = File(mUrl.file).name
            this.mFile = File(savePath, fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
