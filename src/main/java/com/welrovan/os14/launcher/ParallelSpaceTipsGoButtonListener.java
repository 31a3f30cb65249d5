/*
 * A callback interface with one method, which takes no arguments and returns nothing.
 */
package com.welrovan.os14.launcher;

/** Told when the tips dialog's go button is pressed. */
public interface ParallelSpaceTipsGoButtonListener {
    void onComplete();
}
