/*
 * HomePageGestureGuide calls onClose on every tap of the guide.
 */
package com.welrovan.os14.launcher.guide;

/** Told when the gesture guide is closed. */
public interface OnGestureGuideCloseListener {

    void onClose();
}
