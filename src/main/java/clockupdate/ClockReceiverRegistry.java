/*
 * Keeps a process-wide list of clock listeners and one BroadcastReceiver for time tick, time, time
 * zone, date and screen-off broadcasts. The receiver is registered on the application context when
 * the first listener arrives and unregistered when the list becomes empty. Each broadcast is
 * passed to every listener according to its action.
 */
package clockupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * One runtime receiver for the clock broadcasts, registered while any listener is, which passes
 * each broadcast on to the listeners.
 */
public final class ClockReceiverRegistry {
    /**
     * Static and unsynchronized, shared by all callers; equals decides whether a listener is a
     * duplicate.
     */
    private static final ArrayList<ClockUpdateListener> listeners = new ArrayList<>();
    /**
     * Non-null exactly while the receiver is registered, so it also serves as the registered flag.
     */
    private static Context appContext;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Iterates over a copy so a listener may register or unregister from inside its
            // callback without breaking the loop.
            for (ClockUpdateListener listener : new ArrayList<>(listeners)) {
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    listener.onTimeTick();
                } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                    // ActionRunnable 11 tells the listener, on the main thread, that the date changed.
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new app.launcher.actions.ActionRunnable(listener, 11));
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.removeSecondUpdate();
                } else {
                    // TIME_SET and TIMEZONE_CHANGED.
                    listener.onTimeChange();
                }
            }
        }
    };

    /** Adds the listener once; the first one registers the receiver. */
    public static void registerClockUpdateListener(Context context, ClockUpdateListener listener) {
        // A listener already present is ignored, so registering twice needs only one unregister.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (appContext == null) {
            // The application context is kept instead of the caller's, so the registration does
            // not hold on to an Activity.
            appContext = context.getApplicationContext();
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            appContext.registerReceiver(receiver, filter);
        }
    }

    /** Removes the listener; the last one unregisters the receiver. */
    public static void unRegisterForActionLock(ClockUpdateListener listener) {
        listeners.remove(listener);
        // Removing an absent listener does nothing harmful. The receiver is unregistered only when
        // the list is empty and it was registered, and clearing appContext lets the next register
        // start it again.
        if (listeners.isEmpty() && appContext != null) {
            appContext.unregisterReceiver(receiver);
            appContext = null;
        }
    }
}
