/*
 * Holds one FolderExpandLayout so that a shared click listener can reach the strip it belongs to.
 */
package com.welrovan.os14.launcher;

/** Carries the FolderExpandLayout whose app clicks LauncherActionClickListener (mode 1) hands to the launcher. */
final class FolderExpandLayoutRef {

    final FolderExpandLayout owner;

    FolderExpandLayoutRef(FolderExpandLayout owner) {
        this.owner = owner;
    }
}
