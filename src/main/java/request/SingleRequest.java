/*
 * Defers a load until its target's size is known. onSizeReady stores the width and height first
 * and then runs the load, so the load can read them.
 */
package request;

import target.SizeReadyCallback;

/** A load that waits for its target view's size, then runs with it. */
public class SingleRequest implements SizeReadyCallback {
    public int width;
    public int height;
    public final Runnable load;

    public SingleRequest(Runnable load) {
        this.load = load;
    }

    @Override
    public void onSizeReady(int width, int height) {
        this.width = width;
        this.height = height;
        load.run();
    }
}
