/*
 * Builds a horizontal strip with one icon per folder item, and show puts it along the bottom of
 * the drag layer at hotseat height. Each icon records itself as the touched view on ACTION_DOWN.
 * Its click goes to LauncherActionClickListener mode 1, which reaches this layout through a
 * FolderExpandLayoutRef and reads it back with the static accessors.
 */
package com.welrovan.os14.launcher;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** A folder opened in place: its apps in a strip along the bottom of the screen; a tap on one starts it. */
public class FolderExpandLayout extends LinearLayout {

    private final Launcher mLauncher;
    private View mClickView;

    public FolderExpandLayout(Launcher launcher, FolderInfo folder) {
        super(launcher);
        mLauncher = launcher;
        setBackgroundResource(R.drawable.folder_bg);
        FolderExpandLayoutRef adapter = new FolderExpandLayoutRef(this);
        for (ItemInfo item : folder.contents) {
            // Every item is cast to AppInfo, so a folder holding any other item type makes the
            // constructor throw ClassCastException.
            View icon = launcher.createShortcut((AppInfo) item, this);
            icon.setOnTouchListener((v, ev) -> {
                // Remembers which app the coming click is on.
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mClickView = v;
                }
                // Returning false leaves the touch unconsumed, so the click listener still fires.
                return false;
            });
            icon.setOnClickListener(new LauncherActionClickListener(adapter, 1));
            // Width 0 with weight 1 splits the strip's width equally between the icons.
            addView(icon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    void show() {
        int height = getResources().getDimensionPixelSize(R.dimen.hotseat_height);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        lp.gravity = android.view.Gravity.BOTTOM;
        mLauncher.mDragLayer.addView(this, lp);
    }

    static Launcher getLauncher(FolderExpandLayout layout) {
        return layout.mLauncher;
    }

    static View getClickView(FolderExpandLayout layout) {
        return layout.mClickView;
    }
}
