package com.welrovan.os14.launcher;

/** An item the launcher shows: an app, a shortcut or a folder. */
public class ItemInfo {
    public CharSequence title;
}
