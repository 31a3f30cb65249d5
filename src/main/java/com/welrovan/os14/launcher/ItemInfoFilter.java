package com.welrovan.os14.launcher;

import android.content.ComponentName;

/** Picks the items a model search keeps. */
public interface ItemInfoFilter {
    boolean filterItem(FolderInfo parent, ItemInfo info, ComponentName cn);
}
