package com.tcg.libgdxwallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Stand-in for the 3D live wallpaper, whose libgdx renderer is not part of this build: its engine
 * fills the surface with one colour.
 */
public class LiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.rgb(0x20, 0x40, 0x80));
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        };
    }
}
