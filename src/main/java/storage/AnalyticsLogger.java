/*
 * Looks up named files in the app's cache directory and reads a file whole as UTF-8 text.
 */
package storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Files the app caches from its server, under the cache directory. */
public final class AnalyticsLogger {
    /** The cached file of that name, or null when it has not been fetched. */
    public static File getCacheFile(Context context, String name) {
        File file = new File(context.getCacheDir(), name);
        // Null means the file is absent; callers must check before reading.
        return file.exists() ? file : null;
    }

    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read failure yields null rather than an exception.
            return null;
        }
    }
}
