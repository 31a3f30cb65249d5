package com.welrovan.os14.launcher;

/** An app as All Apps lists it. */
public class AppInfo extends ItemInfo {
}
