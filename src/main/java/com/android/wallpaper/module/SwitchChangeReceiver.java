/*
 * Broadcast receiver that, for any broadcast it gets, casts target to SwitchWidgetHostView and
 * calls setupSwitches. The intent is not examined, so the filter it is registered with decides
 * when the switches rebuild.
 */
package com.android.wallpaper.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ui.widget.SwitchWidgetHostView;

/** Mode 7: a switch changed, so the switch widget rebuilds its tiles. */
public final class SwitchChangeReceiver extends BroadcastReceiver {
    public final Object target;
    public final int mode;

    /**
     * target must be a SwitchWidgetHostView, or onReceive throws ClassCastException.
     */
    public SwitchChangeReceiver(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((SwitchWidgetHostView) target).setupSwitches();
    }
}
