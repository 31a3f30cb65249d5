/*
 * Holds one owner object, fixed at construction, that the list can reach back to.
 */
package callback;

/** Links the notification list back to the center that shows it. */
public class AdapterListener {
    public final Object owner;

    public AdapterListener(Object owner) {
        this.owner = owner;
    }
}
