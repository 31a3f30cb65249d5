/*
 * Keeps the icons picked for a new folder, each at most once, and checks whether enough have been
 * picked.
 */
package com.welrovan.os14.launcher;

import android.widget.Toast;

import java.util.ArrayList;

/** The apps picked (by a tap in the page-edit panel) to go into a new folder. */
public class CreateFolderHelper {

    final ArrayList<BubbleTextView> mPicked = new ArrayList<>();
    private final Launcher mLauncher;

    CreateFolderHelper(Launcher launcher) {
        mLauncher = launcher;
    }

    /** Picks the icon, or puts it back; a picked icon shows dimmed. */
    void toggle(BubbleTextView icon) {
        // remove reports whether the icon was there, so one tap picks it and the next tap unpicks
        // it.
        if (!mPicked.remove(icon)) {
            mPicked.add(icon);
        }
        icon.setAlpha(mPicked.contains(icon) ? 0.5f : 1f);
    }

    /** Whether at least min apps (-1: two) are picked; with toast, says so when not. */
    boolean isEnableCreateFolder(int min, boolean toast) {
        // With min -1 and one icon picked, 1 < 2 gives false. A min of 0 is always met.
        boolean enough = mPicked.size() >= (min < 0 ? 2 : min);
        if (!enough && toast) {
            Toast.makeText(mLauncher, R.string.create_folder_pick_more, Toast.LENGTH_SHORT).show();
        }
        return enough;
    }
}
