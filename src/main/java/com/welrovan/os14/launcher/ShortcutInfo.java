/*
 * Adds a launch intent to the fields every ItemInfo carries.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;

/** An app shortcut on the workspace or in a folder; its intent starts the app. */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
}
