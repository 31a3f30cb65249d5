package com.spx.egl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import app.blur.DispatchRunnable;
import com.android.billingclient.api.DispatchTarget;

/** Plays a looping video (videoPath) on its renderer's surface. */
public class MPlayerView extends FrameLayout implements MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer;
    public final VideoRenderer renderer = new VideoRenderer();
    public String videoPath;

    public MPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The renderer's surface, made once the view's texture is ready
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                renderer.surface = new Surface(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        addView(texture);
    }

    /** Plays the video at path; the player starts off the main thread once the surface exists. */
    public void setVideoPath(String path) {
        videoPath = path;
        Thread starter = new Thread(new DispatchRunnable(new DispatchTarget(this), 6));
        starter.setDaemon(true);
        starter.start();
    }

    /** Stops and frees the player. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
