/*
 * Holds only a reference to its owner, set once at construction.
 */
package selection;

/** Hands a finished load back to the screen that owns it. */
public class SelectAppsController {
    public final Object owner;

    public SelectAppsController(Object owner) {
        this.owner = owner;
    }
}
