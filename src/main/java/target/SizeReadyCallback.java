/*
 * Receives a view's width and height in pixels, padding excluded.
 */
package target;

/** Told the size of a view once it is laid out. */
public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
