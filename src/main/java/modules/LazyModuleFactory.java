/*
 * Runs a creator at most once, across threads, the first time initialize is called.
 */
package modules;

/** Creates the picker's modules once, on first use. */
public class LazyModuleFactory {
    private final Runnable creator;
    private boolean initialized;

    public LazyModuleFactory(Runnable creator) {
        this.creator = creator;
    }

    public synchronized void initialize() {
        if (!initialized) {
            // The flag is set before the creator runs. A creator that throws is therefore not
            // retried, and one that calls initialize again does not run twice.
            initialized = true;
            creator.run();
        }
    }
}
