/*
 * Holds one file path; FolderSuperConfigActivity creates one with null.
 */
package com.welrovan.os14.launcher.folder;

/** A background picture a super folder can show. */
public class SuperFolderBgItem {
    public String filePath;

    public SuperFolderBgItem(String filePath) {
        this.filePath = filePath;
    }
}
