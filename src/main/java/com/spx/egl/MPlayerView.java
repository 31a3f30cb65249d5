package com.spx.egl;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plays a looping video (videoPath) on its renderer's surface. */
public class MPlayerView extends FrameLayout implements MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer;
    public final VideoRenderer renderer = new VideoRenderer();
    public String videoPath;

    public MPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
