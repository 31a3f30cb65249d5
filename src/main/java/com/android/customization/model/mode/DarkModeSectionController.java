package com.android.customization.model.mode;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

/** The dark-mode section; its receiver follows the power-save mode. */
public class DarkModeSectionController {
    public Context context;
    public BroadcastReceiver receiver;
    public Lifecycle lifecycle;
}
