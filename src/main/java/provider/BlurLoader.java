package provider;

import android.content.Context;
import android.net.Uri;

import com.android.wallpaper.module.ThemeSettingsProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Client of the app's theme settings provider (ThemeSettingsProvider). */
public final class BlurLoader {
    /** Runs the provider calls off the main thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Context context;
    public final String authority;

    public BlurLoader(Context context) {
        this.context = context;
        this.authority = ThemeSettingsProvider.AUTHORITY;
    }

    public boolean isAvailable() {
        return context.getPackageManager().resolveContentProvider(authority, 0) != null;
    }

    public Uri buildUri(String path) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(path).build();
    }
}
