/*
 * A runnable that, for kind 4, calls the preview content provider's get_preview method with the
 * request bundle and hands the reply to the callback; other kinds do nothing.
 */
package task;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import provider.BlurLoader;

/** Provider call run on BlurLoader.executor; kind 4 asks for the home-screen preview. */
public final class BlurTask implements Runnable {
    public final BlurLoader loader;
    public final Bundle request;
    public final int kind;
    public final ActivityResultCallback<Object> callback;

    public BlurTask(BlurLoader loader, Bundle request, int kind, ActivityResultCallback<Object> callback) {
        this.loader = loader;
        this.request = request;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                // The reply holds the Message "callback" the preview owner answers on.
                callback.onActivityResult(loader.context.getContentResolver()
                        .call(loader.buildUri("preview"), "get_preview", null, request));
                break;
        }
    }
}
