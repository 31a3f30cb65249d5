/*
 * Gives a click dispatcher one fixed reference to a single open settings sheet.
 */
package com.welrovan.os14.widget.flip;

/** Holds the open flip-widget settings sheet for its buttons. */
public class FlipSheetHolder {
    public final FlipWidgetConfigBottomSheet sheet;

    public FlipSheetHolder(FlipWidgetConfigBottomSheet sheet) {
        this.sheet = sheet;
    }
}
