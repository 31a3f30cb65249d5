/*
 * Keeps one process-wide stroke holder, built lazily from the application context, whose settings
 * store reaches the provider at its default authority.
 */
package iconstroke;

import android.content.Context;

import iconstore.IconBackStore;
import provider.BlurLoader;

/** The icon stroke setting; callers write the stroke JSON through settings. */
public final class IconStrokeHolder {
    private static IconStrokeHolder instance;
    /** The provider client (loader) and context the stroke is written with. */
    public final IconBackStore settings;
    /** While true, the stroke is stored under the preview key. */
    public boolean preview = true;

    private IconStrokeHolder(Context context) {
        settings = new IconBackStore(new BlurLoader(context), context);
    }

    /**
     * Synchronized so that two first callers cannot build two instances. Only the application
     * context is kept, so the static field holds no activity.
     */
    public static synchronized IconStrokeHolder getInstance(Context context) {
        if (instance == null) {
            instance = new IconStrokeHolder(context.getApplicationContext());
        }
        return instance;
    }
}
