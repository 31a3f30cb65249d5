/*
 * Acts only on ON_DESTROY; every other event is ignored, and so is a setter with no dialog. The
 * setter's dialog field is read and cleared directly from the lifecycle callback.
 */
package com.android.wallpaper.module;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Clears the setter's dialog when the observed lifecycle ends, so no dialog outlives its owner.
 */
class DialogLifecycleObserver implements LifecycleEventObserver {
    public final WallpaperSetter setter;

    public DialogLifecycleObserver(WallpaperSetter setter) {
        this.setter = setter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // A dialog still showing when its owner is destroyed leaks its window, so it is dismissed
        // and the reference dropped.
        if (event == Lifecycle.Event.ON_DESTROY && this.setter.dialog != null) {
            this.setter.dialog.dismiss();
            // Clearing the field also makes a repeated ON_DESTROY skip the block.
            this.setter.dialog = null;
        }
    }
}
