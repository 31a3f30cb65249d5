package com.welrovan.os14.launcher;

/** Carries the CellLayout whose search ring CellViewRemoveTask removes. */
final class SearchRingCellLayoutRef {

    final CellLayout this$0;

    SearchRingCellLayoutRef(CellLayout layout) {
        this.this$0 = layout;
    }
}
