/*
 * Tracks the billing connection on the manager's ready flag. A successful setup sets the flag and
 * runs the optional task; a disconnect clears it.
 */
package callback;

import billing.BillingManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.i;

/** Billing connection state listener: marks the manager ready and runs the task once connected. */
public final class ConnectionCallback implements BillingClientStateListener {
    /** Kind 7 is the billing connection, the only one created. */
    public final int kind;
    public final BillingManager manager;
    public final Runnable task;

    public ConnectionCallback(int kind, BillingManager manager, Runnable task) {
        this.kind = kind;
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onBillingSetupFinished(i result) {
        // Only OK (0) connects; other codes leave the manager not ready.
        if (result.a == 0) {
            // ready is set before the task runs, so the task sees a connected manager; a null task
            // is allowed and is simply skipped.
            manager.ready = true;
            if (task != null) {
                task.run();
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only clears the flag; nothing here reconnects or runs the task again.
        manager.ready = false;
    }
}
