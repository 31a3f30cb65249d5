package provider;

import android.content.Context;
import android.net.Uri;

import com.welrovan.os14.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Client of the launcher's settings and preview provider. */
public final class BlurLoader {
    /** Runs the provider calls off the main thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Context context;
    public final String authority;

    public BlurLoader(Context context) {
        this.context = context;
        this.authority = context.getString(R.string.launcher_preview_authority);
    }

    public boolean isAvailable() {
        return context.getPackageManager().resolveContentProvider(authority, 0) != null;
    }

    public Uri buildUri(String path) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(path).build();
    }
}
