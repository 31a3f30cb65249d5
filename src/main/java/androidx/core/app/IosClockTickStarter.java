/*
 * A runnable whose kind selects the task. Only kind 23 is handled: it starts the clock widget's
 * second tick when the widget's centre lies on screen.
 */
package androidx.core.app;

import app.widget.clock.IosClockWidget;

/** Runs one of several tasks chosen by kind on its target. */
public final class IosClockTickStarter implements Runnable {
    public final Object target;
    public final int kind;

    public IosClockTickStarter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23: {
                // Starts the iOS clock's per-second update if the widget's centre is on screen.
                IosClockWidget clock = (IosClockWidget) target;
                // Example: a 200-pixel-wide widget at window x 1000 has its centre at 1100, which
                // exceeds a screenWidth of 1080, so no tick starts.
                int[] position = new int[2];
                clock.getLocationInWindow(position);
                position[0] += clock.getWidth() / 2;
                position[1] += clock.getHeight() / 2;
                // A centre at exactly 0 counts as off screen, while one exactly on the far edge
                // counts as on.
                if (position[0] > 0 && position[0] <= clock.screenWidth && position[1] > 0 && position[1] <= clock.screenHeight) {
                    // Posting runs the tick on the widget's own message queue.
                    clock.post(clock.secondTickRunnable);
                }
                return;
            }
        }
    }
}
