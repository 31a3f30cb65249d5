package com.android.customization.model.mode;

import android.content.BroadcastReceiver;
import android.content.Context;

/** The dark-mode section; its receiver follows the power-save mode. */
public class DarkModeSectionController {
    public Context context;
    public BroadcastReceiver receiver;
}
