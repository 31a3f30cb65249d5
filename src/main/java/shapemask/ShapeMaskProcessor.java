/*
 * Allocates a square alpha-only bitmap with a canvas to draw into, a byte buffer for its pixels
 * and per-row edge arrays. smoothEdge softens one of those edge arrays in place.
 */
package shapemask;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Finds the opaque area of a picture drawn into a maskSize square, one alpha byte per pixel. */
public class ShapeMaskProcessor {
    public final int maskSize;
    public final Bitmap alphaBitmap;
    public final Canvas alphaCanvas;
    public final byte[] alphaPixels;
    // per row, the first and last opaque column (-1 for none)
    public final float[] leftEdges;
    public final float[] rightEdges;

    public ShapeMaskProcessor(int maskSize) {
        this.maskSize = maskSize;
        alphaBitmap = Bitmap.createBitmap(maskSize, maskSize, Bitmap.Config.ALPHA_8);
        alphaCanvas = new Canvas(alphaBitmap);
        alphaPixels = new byte[maskSize * maskSize];
        leftEdges = new float[maskSize];
        rightEdges = new float[maskSize];
    }

    /**
     * Evens out the edge between rows top and bottom: dir 1 (left edge) never lets a row start
     * further in than the mean of it and its neighbours, dir -1 (right edge) never further out.
     */
    public static void smoothEdge(int dir, int top, int bottom, float[] edges) {
        // Works from top to bottom in place, so each mean uses the already smoothed row above.
        // Rows top and bottom themselves never change, and bottom must be below edges.length.
        for (int row = top + 1; row < bottom; row++) {
            float above = edges[row - 1];
            float below = edges[row + 1];
            // An empty row, or one with an empty neighbour, is left as it is.
            if (above <= -1.0F || below <= -1.0F || edges[row] <= -1.0F) {
                continue;
            }
            // Edges 10, 14, 12 give mean 12, so dir 1 moves 14 in to 12 while dir -1 keeps 14.
            float mean = (above + edges[row] + below) / 3.0F;
            edges[row] = dir > 0 ? Math.min(edges[row], mean) : Math.max(edges[row], mean);
        }
    }
}
