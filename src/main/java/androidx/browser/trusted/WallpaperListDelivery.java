/*
 * Carries a target and a payload until run executes. Kind 5 passes the payload list to the
 * SelectAppsController's onWallpapersLoaded, and other kinds do nothing.
 */
package androidx.browser.trusted;

import java.util.List;

import com.android.wallpaperpicker.SelectAppsController;

/**
 * The app's main-thread delivery runnable; kind 5 hands a loaded wallpaper list to its
 * controller.
 */
public final class WallpaperListDelivery implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public WallpaperListDelivery(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // For kind 5 the casts throw if target or payload has another type.
        if (kind == 5) {
            ((SelectAppsController) target).onWallpapersLoaded((List) payload);
        }
    }
}
