/*
 * Places up to four preview icons in a 2 by 2 grid and bounces through FolderOpenAnimatorListener
 * mode 1.
 */
package com.welrovan.os14.launcher;

/** The apps' icons in a 2 x 2 grid. */
final class FolderPreviewStyleGrid2Provider extends FolderPreviewStyleProvider {

    @Override
    int[] place(int index, int size) {
        int pad = size / 10;
        // Example with size 100: pad 10 and side 35, so index 1 gives {55, 10, 35}.
        int side = (size - 3 * pad) / 2;
        return new int[] {pad + index % 2 * (side + pad), pad + index / 2 * (side + pad), side};
    }

    @Override
    int animationMode() {
        return 1;
    }
}
