/*
 * One deferred action with no arguments and no result.
 */
package handlers;

/** An action on an item, run later. */
public interface ItemActionHandler {
    void handle();
}
