package com.liveeffectlib.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.iconedit.LiveEffectSurface;

/** Broadcast receiver; kind picks what the broadcast does with its target. */
public final class ScreenReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ScreenReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 7: {
                // The home screen changed: the preview is requested again.
                LiveEffectSurface surface = (LiveEffectSurface) target;
                surface.loadPending = true;
                surface.startLoad();
                break;
            }
        }
    }
}
