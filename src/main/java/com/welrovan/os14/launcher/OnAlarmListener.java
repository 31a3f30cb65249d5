/*
 * A callback interface with one method, which takes no arguments and returns nothing.
 */
package com.welrovan.os14.launcher;

/** Told when an alarm set during a drag goes off (the item has rested over a cell long enough). */
public interface OnAlarmListener {

    void onAlarm();
}
