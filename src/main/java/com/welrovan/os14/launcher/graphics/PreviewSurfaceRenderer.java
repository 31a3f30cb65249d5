package com.welrovan.os14.launcher.graphics;

import android.view.SurfaceControlViewHost;

/** Renders the launcher preview into a surface another app shows. */
public class PreviewSurfaceRenderer {
    public SurfaceControlViewHost viewHost;

    /** Releases the preview's surface. */
    public void destroy() {
        if (viewHost != null) {
            viewHost.release();
            viewHost = null;
        }
    }
}
