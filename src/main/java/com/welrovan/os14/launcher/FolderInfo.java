package com.welrovan.os14.launcher;

/** A folder on the workspace. */
public class FolderInfo extends ItemInfo {
}
