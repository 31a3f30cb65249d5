/*
 * Points at a content provider authority: one constructor takes the authority, and the other uses
 * ThemeSettingsProvider.AUTHORITY. It checks that the provider exists and builds content URIs for
 * it. All instances share one background thread for provider calls.
 */
package provider;

import android.content.Context;
import android.net.Uri;
import com.android.wallpaper.module.ThemeSettingsProvider;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Reaches the blur provider, which serves the icon backs. */
public class BlurLoader {
    public final Context context;
    private final String authority;

    public BlurLoader(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    /** Whether a provider answers at the authority. */
    public boolean isAvailable() {
        // resolveContentProvider returns null when no installed package declares the authority.
        return context.getPackageManager().resolveContentProvider(authority, 0) != null;
    }

    public Uri buildUri(String path) {
        // appendPath encodes the segment, so "a/b" becomes one segment rather than two.
        return new Uri.Builder().scheme("content").authority(authority).appendPath(path).build();
    }
    /** Runs the provider calls off the main thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public BlurLoader(Context context) {
        this.context = context;
        this.authority = ThemeSettingsProvider.AUTHORITY;
    }
}
