/*
 * Finds a named file in the app's private files folder and reads a file whole as UTF-8 text; both
 * steps report failure as null.
 */
package storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Files in the app's private files folder.
 */
public final class FileUtil {
    /** The named file, or null when it does not exist. */
    public static File getFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.exists() ? file : null;
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(File file) {
        try {
            // Reads the whole file into memory at once, so it suits small files.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
