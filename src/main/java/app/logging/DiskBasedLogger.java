/*
 * Logs errors to logcat and appends each one to a file in app-private storage, writing from a
 * background thread that starts on the first call. The synchronized method guards that lazy start
 * of the shared thread and handler. Each call posts its write and then moves the single stop task
 * five minutes past the newest line.
 */
package app.logging;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

import app.notification.MediaTaskRunnable;

/**
 * Writes log lines to disk on its own thread; both are null until first used, and the thread
 * stops (MediaTaskRunnable's default branch) after five minutes without a line.
 */
public class DiskBasedLogger {
    public static HandlerThread handlerThread;
    public static Handler handler;
    public static final String FILE_NAME = "disk_based_log.txt";
    private static final Runnable STOP_THREAD = new MediaTaskRunnable(3);

    /** Logs an error and appends it, with its time, to the log file. */
    public static synchronized void e(String tag, String message, Context context) {
        Log.e(tag, message);
        if (handlerThread == null) {
            handlerThread = new HandlerThread("DiskBasedLogger");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        // The posted write opens the file through the application context, and it runs later on
        // the logger thread.
        Context appContext = context.getApplicationContext();
        // The line is built on the caller's thread, so its time is when the error was logged, not
        // when it reaches the file.
        String line = DateFormat.format("yyyy-MM-dd kk:mm:ss", System.currentTimeMillis()) + " E/" + tag + ": " + message + "\n";
        handler.post(() -> {
            // MODE_APPEND adds to the file and creates it on the first write; a failed write is
            // only logged, and that line is lost.
            try (FileOutputStream out = appContext.openFileOutput(FILE_NAME, Context.MODE_APPEND)) {
                out.write(line.getBytes());
            } catch (IOException e) {
                Log.e("DiskBasedLogger", "Unable to write the log file", e);
            }
        });
        // Removing before reposting leaves one pending stop, counted from this line.
        handler.removeCallbacks(STOP_THREAD);
        handler.postDelayed(STOP_THREAD, 5 * 60 * 1000L);
    }
}
