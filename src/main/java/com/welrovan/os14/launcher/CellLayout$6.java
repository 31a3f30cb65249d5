package com.welrovan.os14.launcher;

/** Carries the CellLayout whose search ring CellViewRemoveTask removes. */
final class CellLayout$6 {

    final CellLayout this$0;

    CellLayout$6(CellLayout layout) {
        this.this$0 = layout;
    }
}
