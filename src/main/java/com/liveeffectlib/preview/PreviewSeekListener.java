package com.liveeffectlib.preview;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

/** Mode 1: the music row's volume bar sets the media volume. */
public final class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int mode;

    public PreviewSeekListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            AudioManager audio = (AudioManager) seekBar.getContext().getSystemService(Context.AUDIO_SERVICE);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress * max / seekBar.getMax(), 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
