/*
 * Links a registry to its Owner. The Owner's atomic pendingCount can be changed from any thread,
 * and its busy flag is a plain field written by setBusy.
 */
package picker;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the picker's pending loads; the owner is busy until the last one ends. */
public class InstanceRegistry {
    public final Owner owner;

    public InstanceRegistry(Owner owner) {
        this.owner = owner;
    }

    public static class Owner {
        public final AtomicInteger pendingCount = new AtomicInteger();
        public boolean busy;

        public void setBusy(boolean busy) {
            this.busy = busy;
        }
    }
}
