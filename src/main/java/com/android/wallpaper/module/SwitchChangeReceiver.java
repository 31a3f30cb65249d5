package com.android.wallpaper.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ui.widget.SwitchWidgetHostView;

/** Mode 7: a switch changed, so the switch widget rebuilds its tiles. */
public final class p_2 extends BroadcastReceiver {
    public final Object target;
    public final int mode;

    public p_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((SwitchWidgetHostView) target).setupSwitches();
    }
}
