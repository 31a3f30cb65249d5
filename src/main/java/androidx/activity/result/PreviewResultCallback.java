/*
 * Acts as either an activity result callback or a ripple completion listener, with kind choosing
 * what happens. Kind 7 forwards a result to the main thread through DispatchRunnable, and kind 8
 * switches MineThemeFragment to page 0. Any other kind leaves both callbacks doing nothing.
 */
package androidx.activity.result;

import android.os.Handler;
import android.os.Looper;

import com.welrovan.theme.store.RippleView;

import app.calendar.view.MineThemeFragment;
import app.launcher.callbacks.DispatchRunnable;
import app.theme.ui.RippleCompleteListener;

/** The app's own callback (under an androidx package name); kind picks the job, target is what it works on. */
public final class PreviewResultCallback implements ActivityResultCallback<Object>, RippleCompleteListener {
    public final Object target;
    public final int kind;

    public PreviewResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 7:
                // The preview reply is handled on the main thread.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(12, this, result));
                break;
        }
    }

    @Override
    public void onComplete(RippleView rv) {
        switch (kind) {
            case 8:
                ((MineThemeFragment) target).switchPage(0);
                break;
        }
    }
}
