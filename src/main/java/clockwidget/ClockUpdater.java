/*
 * A Runnable that invalidates the clock view, so its next onDraw reads the current time again.
 */
package clockwidget;

/** Redraws the clock widget with the current time. */
public class ClockUpdater implements Runnable {
    public final ClockWidgetView view;

    public ClockUpdater(ClockWidgetView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
