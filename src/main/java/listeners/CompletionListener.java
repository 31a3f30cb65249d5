/*
 * A callback with no arguments, run once an animation such as a ripple ends.
 */
package listeners;

/** Told when an animation (a ripple) has finished. */
public interface CompletionListener {

    void onComplete();
}
