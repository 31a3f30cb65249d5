/*
 * Moves rotating_wallpaper.jpg from the app's files directory to the same name under
 * protectedContext. It copies the file in 8 KB chunks and deletes the source only after the copy
 * has finished.
 */
package com.android.wallpaper.module;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves the rotating wallpaper file into device-protected storage, so it can be set before the
 * user unlocks.
 */
public final class WallpaperFileMover {
    public static void moveToProtectedStorage(Context appContext, Context protectedContext) throws IOException {
        File source = appContext.getFileStreamPath("rotating_wallpaper.jpg");
        File target = protectedContext.getFileStreamPath("rotating_wallpaper.jpg");
        // FileOutputStream does not create missing parent directories, so they are made first.
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // This runs only after both streams are closed. If the copy throws, the source stays in
        // place; if the delete fails, IOException is thrown although the target copy already
        // exists.
        if (!source.delete()) {
            throw new IOException("Cannot delete " + source);
        }
    }
}
