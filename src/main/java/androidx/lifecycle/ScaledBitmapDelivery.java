/*
 * Delivers a bitmap to a callback when run. For kind 5 with a non-null target it calls
 * onBitmapScaled with the payload, which may itself be null.
 */
package androidx.lifecycle;

import android.graphics.Bitmap;

import com.android.wallpaper.module.ScaledBitmapCallback;

/**
 * The app's main-thread delivery runnable; kind 5 hands a scaled bitmap to its callback.
 */
public final class ScaledBitmapDelivery implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ScaledBitmapDelivery(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // A null target skips the delivery instead of failing the cast.
        if (kind == 5 && target != null) {
            ((ScaledBitmapCallback) target).onBitmapScaled((Bitmap) payload);
        }
    }
}
