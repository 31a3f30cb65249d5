/*
 * Shared state between a thread awaiting a capture and the main-thread capture: a small spin lock
 * that guards two volatile flags.
 */
package capture;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Joins a waiting thread with the main-thread capture: both take lock to read or set finished and
 * waiting; the capture notifies this object when it finishes after the waiter started waiting.
 */
public final class ResultWaiter {
    /** A spin lock: owner holds the lock itself while taken, null while free. */
    public static final class Lock {
        public final AtomicReference<Object> owner = new AtomicReference<>();

        /**
         * Releases the lock without checking who holds it, so only the current holder may call it.
         */
        public void unlock() {
            owner.set(null);
        }
    }

    public final Lock lock = new Lock();
    public volatile boolean finished;
    public volatile boolean waiting;
}
