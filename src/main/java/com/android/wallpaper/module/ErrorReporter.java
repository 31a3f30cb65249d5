/*
 * Passes a tag, a message and the Context to DiskBasedLogger.e and does nothing else.
 */
package com.android.wallpaper.module;

import android.content.Context;

import app.logging.DiskBasedLogger;

/**
 * Logs a failure of a background wallpaper job, also to the disk log.
 */
public final class ErrorReporter {
    public static void report(Context context, String tag, String message) {
        DiskBasedLogger.e(tag, message, context);
    }
}
