package com.welrovan.os14.launcher.folder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A super folder on the workspace: a large folder over a chosen background picture. */
public class FolderSuperLayout extends FrameLayout {
    public String bgFilePath;

    public FolderSuperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateBgFilePath(SuperFolderBgItem item) {
        bgFilePath = item.filePath;
        setBackground(Drawable.createFromPath(item.filePath));
    }
}
