package com.welrovan.os14.launcher;

import android.content.Intent;

/** A launchable item: the intent that starts it. */
public class ShortcutInfo {
    public Intent intent;
}
