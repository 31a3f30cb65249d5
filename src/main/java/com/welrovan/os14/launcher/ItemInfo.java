package com.welrovan.os14.launcher;

/** Something on the home screen or in all apps: an app, a folder or a widget. */
public class ItemInfo {

    public static final long CONTAINER_DESKTOP = -100;

    public long id;
    /** CONTAINER_DESKTOP, or the id of the folder holding the item. */
    public long container = CONTAINER_DESKTOP;
    public long screenId;
    public CharSequence title;
    /** Unread notifications of the item's app, shown as a badge. */
    public int badgeCount;

    /** Drops what the item holds for its view once the view is gone. */
    public void unbind() {
        badgeCount = 0;
    }
}
