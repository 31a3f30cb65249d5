/*
 * Takes a snapshot of a view and writes it as a PNG to the app's private files, then hands the
 * file name back through FrameEditState. For type 0, the four untyped arguments are the state, the
 * view, a Runnable and a list; any other type does nothing. The capture is posted to the main
 * looper, and this thread blocks on a ResultWaiter until the bitmap is ready. Calling run on the
 * main thread would therefore block the looper the capture was posted to. Once the bitmap is
 * saved, a ViewStateRestoreTask carrying the Runnable and the list is posted through the state.
 */
package app.frame

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ui.actions.BitmapHolder
import capture.ResultWaiter
import capture.ViewCaptureRunnable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.ViewStateRestoreTask
import java.io.OutputStream
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable whose untyped arguments are cast according to type. Type 0 saves a view snapshot.
 */
class ImageSaveTask(
    private val target: Any?,
    private val other: Any?,
    private val list: Any?,
    private val extra: Any?,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val state = target as FrameEditState?
                val convertView = other as View?
                val adapter = list as Runnable?
                val list = extra as ArrayList<Any>?
                state!!.javaClass
                val waiter = ResultWaiter()
                val bitmapHolder = BitmapHolder(18)
                // The view is drawn on the main thread, and only the result comes back through
                // bitmapHolder and waiter.
                Handler(Looper.getMainLooper()).post(ViewCaptureRunnable(convertView, bitmapHolder, waiter))
                // Spin until the waiter's lock is taken
                val lock = waiter.lock
                // compareAndSet moves the owner from null to the lock, and it succeeds only once
                // the lock is free.
                while (!(lock.owner as AtomicReference<Any?>).compareAndSet(null, lock)) {
                }
                var unlocked = false
                try {
                    // If the capture has already finished, the thread skips waiting and only
                    // releases the lock.
                    if (!waiter.finished) {
                        // waiting is set while the lock is still held, before it is released.
                        waiter.waiting = true
                        // The lock is released inside this monitor block, so wait() starts while
                        // the thread still holds the waiter's monitor.
                        synchronized(waiter) {
                            try {
                                waiter.lock.unlock()
                                unlocked = true
                                (waiter as java.lang.Object).wait()
                            } catch (e: Exception) {
                                // An interrupted or failed wait is only printed, and the thread
                                // goes on to read the bitmap.
                                e.printStackTrace()
                            }
                        }
                    }
                } finally {
                    // Release the lock if it was not released before waiting
                    if (!unlocked) {
                        waiter.lock.unlock()
                    }
                }
                // The cast throws if the capture stored nothing in bitmapHolder.
                val bitmap = bitmapHolder.value as Bitmap
                bitmap.width
                bitmap.height
                val context = state.activityContext
                // The name is the current time in milliseconds followed by ".png".
                var fileName: String = Date().time.toString() + ".png"

                var outputStream: OutputStream? = null
                try {
                    // openFileOutput writes into the app's private files directory under the given
                    // name.
                    outputStream = context.openFileOutput(fileName, Context.MODE_MULTI_PROCESS)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.flush()
                    outputStream.close()
                } catch (e: Exception) {
                    // A failed write stores an empty name in state.fileName, not the timestamp
                    // name.
                    fileName = ""
                    e.printStackTrace()
                } finally {
                    try {
                        // After a successful write the stream is flushed and closed a second time,
                        // and any error from that is ignored.
                        outputStream?.flush()
                        outputStream?.close()
                    } catch (e: Exception) {
                    }
                }
                // fileName is set before the restore task is posted, so the task can read it.
                state.fileName = fileName
                state.frameBean.frame_item_source
                state.post(ViewStateRestoreTask(5, adapter, list))
            }
        }
    }
}
