/*
 * Renders a view into a new bitmap and publishes it through the holder. It then hands off to a
 * waiting thread through ResultWaiter's flags and monitor.
 */
package capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.ui.actions.BitmapHolder;

/** On the main thread: draws the view into a bitmap, stores it in the holder and wakes the waiter. */
public final class ViewCaptureRunnable implements Runnable {
    public final View view;
    public final BitmapHolder holder;
    public final ResultWaiter waiter;

    public ViewCaptureRunnable(View view, BitmapHolder holder, ResultWaiter waiter) {
        this.view = view;
        this.holder = holder;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The bitmap is stored before finished is set, so a waiter that reads the volatile flag
        // also sees the stored value.
        holder.value = bitmap;
        // Spins until it swaps owner from null to the lock. waiting is read under the same lock,
        // so either the waiter has already registered and is woken, or it will see finished and
        // not wait.
        while (!waiter.lock.owner.compareAndSet(null, waiter.lock)) {
        }
        waiter.finished = true;
        boolean wake = waiter.waiting;
        waiter.lock.unlock();
        // The waiter unlocks inside the monitor before wait(), so this notify comes after it.
        if (wake) {
            synchronized (waiter) {
                waiter.notifyAll();
            }
        }
    }
}
