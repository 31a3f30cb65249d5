/*
 * Animates the activity's alpha from a worker thread. It posts what=1 messages carrying a boxed
 * Float to alphaHandler, which applies them. With fadeIn true the value goes down; otherwise it
 * goes up.
 */
package app.theme.ui;

import android.os.Message;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class TabFadeRunnable implements Runnable {
    public final NewThemeTabActivity activity;
    public final boolean fadeIn;

    public TabFadeRunnable(NewThemeTabActivity activity, boolean fadeIn) {
        this.activity = activity;
        this.fadeIn = fadeIn;
    }

    // Steps the alpha between 1.0 and 0.5 in 0.01 steps, one message every 4 ms
    @Override
    public void run() {
        if (this.fadeIn) {
            float value = 1.0f;
            while (value > 0.5f) {
                try {
                    // The sleep is the reason this must run off the UI thread; an interrupt is
                    // only printed, and the loop carries on.
                    Thread.sleep(4);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message obtainMessage = activity.alphaHandler.obtainMessage();
                obtainMessage.what = 1;
                // Float steps build up rounding error, so about 50 messages are sent and the last
                // value lands near the bound rather than exactly on it.
                value -= 0.01f;
                obtainMessage.obj = value;
                activity.alphaHandler.sendMessage(obtainMessage);
            }
        } else {
            float value = 0.5f;
            while (value < 0.99f) {
                try {
                    Thread.sleep(4);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message obtainMessage = activity.alphaHandler.obtainMessage();
                obtainMessage.what = 1;
                value += 0.01f;
                obtainMessage.obj = value;
                activity.alphaHandler.sendMessage(obtainMessage);
            }
        }
    }

}
