/*
 * A plain frame container for built-in widgets, with an empty hook for wallpaper changes that
 * subclasses can override; the base does nothing on that call.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of the launcher's built-in widget views placed on the workspace. */
public class LauncherKKWidgetHostView extends FrameLayout {
    public LauncherKKWidgetHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by the launcher when the wallpaper changes; widgets that tint by it override this. */
    public void onWallpaperChange() {
    }
}
