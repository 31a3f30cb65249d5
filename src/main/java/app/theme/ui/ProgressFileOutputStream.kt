/*
 * Writes to a file like FileOutputStream while reporting each write's running byte total to the
 * task that owns it. Mode 0 treats the task as a FileDownloadTask, and any other mode treats it as
 * a ThemeDownloadTask.
 */
package app.theme.ui

import android.os.AsyncTask
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import utils.ThemeDownloadTask

class ProgressFileOutputStream(
        val task: AsyncTask<*, *, *>,
        file: File,
        val mode: Int) : FileOutputStream(file) {
    @Throws(IOException::class)
    override fun write(buffer: ByteArray, byteOffset: Int, byteCount: Int) {
        when(mode) {
            0 -> {
                // Bytes are counted only after super.write returns, so a failed write throws
                // before the count or progress changes.
                super.write(buffer, byteOffset, byteCount)
                val fileDownLoadTask = task as FileDownloadTask
                fileDownLoadTask.bytesCopied += byteCount
                // The task's running total rather than the chunk size is published, so each update
                // is the cumulative number of bytes written.
                fileDownLoadTask.publishDownloadProgress(fileDownLoadTask.bytesCopied)
            }
            else -> {
                super.write(buffer, byteOffset, byteCount)
                val fileDownLoadTask = task as ThemeDownloadTask
                fileDownLoadTask.bytesCopied += byteCount
                fileDownLoadTask.publishDownloadProgress(fileDownLoadTask.bytesCopied)
            }
        }

    }
}
