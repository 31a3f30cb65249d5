/*
 * A Runnable whose run method returns at once and does nothing.
 */
package app.notification;

public final class NoOpRunnable implements Runnable {

    @Override
    public final void run() {
    }
}
