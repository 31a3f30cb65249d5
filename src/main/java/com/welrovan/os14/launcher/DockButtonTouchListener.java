/*
 * One touch listener for two kinds of owner, picked by mode. For the Launcher, it plays the click
 * scale on five dock views and gives haptic feedback on the first touch when the dock setting
 * allows it. For a HolographicLinearLayout, it refreshes the drawable state when the pressed state
 * has flipped.
 */
package com.welrovan.os14.launcher;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welrovan.os14.launcher.setting.data.SettingData;

/**
 * Mode 0 handles dock buttons in Launcher; other modes sync a HolographicLinearLayout's pressed
 * state. Always returns false so the view still handles the touch.
 */
final class DockButtonTouchListener implements View.OnTouchListener {
    public final int mode;
    /**
     * Cast to Launcher in mode 0 and to HolographicLinearLayout otherwise, so the owner must match
     * the mode.
     */
    final KeyEvent.Callback owner;

    public DockButtonTouchListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.owner = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                Launcher launcher = (Launcher) this.owner;
                // Only these five view ids get the click scale animation.
                if (view.getId() == 2131361909 || view.getId() == 2131364524 || view.getId() == 2131364645 || view.getId() == 2131363951 || view.getId() == 2131363040) {
                    // The scale runs for every action of the gesture on these views, not just the
                    // first one.
                    Launcher.onclickScaleAnimation(launcher, view, motionEvent);
                }
                // Haptic feedback fires only on the initial down event, and only when dock
                // vibration is enabled.
                if ((motionEvent.getAction() & 0xff) != 0) {
                    return false;
                }
                if (!SettingData.getDockEnableVibration(launcher)) {
                    return false;
                }
                view.performHapticFeedback(1);
                return false;
            }
            default: {
                HolographicLinearLayout layout = (HolographicLinearLayout) this.owner;
                // Redraws only when the pressed state has changed since the last touch.
                if (layout.isPressed() != HolographicLinearLayout.wasPressed(layout)) {
                    // The stored flag is updated first, so the next touch compares against the
                    // state just seen.
                    HolographicLinearLayout.setWasPressed(layout, layout.isPressed());
                    layout.refreshDrawableState();
                }
                return false;
            }
        }
    }
}
