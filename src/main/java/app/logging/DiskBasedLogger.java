package app.logging;

import android.os.Handler;
import android.os.HandlerThread;

/** Writes log lines to disk on its own thread; both are null until first used. */
public class DiskBasedLogger {
    public static HandlerThread handlerThread;
    public static Handler handler;
}
