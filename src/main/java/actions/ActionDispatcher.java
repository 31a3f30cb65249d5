/*
 * Declares the single no-argument callback, performAction, that a click handler invokes.
 */
package actions;

/** An action bound to a button, run on its click. */
public interface ActionDispatcher {
    void performAction();
}
