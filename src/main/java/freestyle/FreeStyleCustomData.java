/*
 * Lets a layout expose an opaque custom-data object through one getter.
 */
package freestyle;

/** An adapter whose layout carries custom data to be saved as JSON. */
public interface FreeStyleCustomData {
    Object getCustomData();
}
