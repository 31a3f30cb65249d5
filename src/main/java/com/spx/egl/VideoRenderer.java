package com.spx.egl;

import android.view.Surface;

/** Renders the video; surface is set once the renderer has created it. */
public class VideoRenderer {
    public volatile Surface surface;
}
