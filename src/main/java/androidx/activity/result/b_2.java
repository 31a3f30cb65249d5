package androidx.activity.result;

import android.os.Handler;
import android.os.Looper;

import com.welrovan.theme.store.RippleView;

import app.calendar.view.MineThemeFragment;
import app.launcher.callbacks.DispatchRunnable;
import app.theme.ui.RippleCompleteListener;

/** The app's own callback (under an androidx package name); a picks the job, b is its target. */
public final class b_2 implements ActivityResultCallback<Object>, RippleCompleteListener {
    public final Object b;
    public final int a;

    public b_2(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (a) {
            case 7:
                // The preview reply is handled on the main thread.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(12, this, result));
                break;
        }
    }

    @Override
    public void onComplete(RippleView rv) {
        switch (a) {
            case 8:
                ((MineThemeFragment) b).switchPage(0);
                break;
        }
    }
}
