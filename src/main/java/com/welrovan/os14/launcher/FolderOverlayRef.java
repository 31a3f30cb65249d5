/*
 * Holds a Folder so that a shared runnable can reach it after the folder closes.
 */
package com.welrovan.os14.launcher;

/** Carries the Folder whose overlay MultiActionRunnable (action 0) removes once it has closed. */
final class FolderOverlayRef {

    final Folder folder;

    FolderOverlayRef(Folder folder) {
        this.folder = folder;
    }
}
