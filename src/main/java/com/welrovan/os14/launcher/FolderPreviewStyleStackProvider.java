package com.welrovan.os14.launcher;

/** The apps' icons stacked, each a little further right and down. */
final class FolderPreviewStyleStackProvider extends FolderPreviewStyleProvider {

    @Override
    int[] place(int index, int size) {
        int side = size * 6 / 10;
        int offset = size / 10;
        return new int[] {offset * (index + 1) / 2, offset * (index + 1) / 2, side};
    }

    @Override
    int animationMode() {
        return 2;
    }
}
