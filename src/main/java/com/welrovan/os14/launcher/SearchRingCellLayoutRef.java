/*
 * A holder whose single CellLayout is set at construction and never reassigned.
 */
package com.welrovan.os14.launcher;

/** Carries the CellLayout whose search ring CellViewRemoveTask removes. */
final class SearchRingCellLayoutRef {

    final CellLayout cellLayout;

    SearchRingCellLayoutRef(CellLayout layout) {
        this.cellLayout = layout;
    }
}
