/*
 * A single method with no arguments, which implementers use to react when a bar hides.
 */
package controls;

/** Told when a control bar hides itself. */
public interface HideCallback {
    void onHide();
}
