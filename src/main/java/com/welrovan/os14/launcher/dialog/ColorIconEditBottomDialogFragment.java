package com.welrovan.os14.launcher.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.os14.launcher.IconCache;
import com.welrovan.os14.launcher.Launcher;

/** The bottom sheet that edits the icons' colours; selectedCache holds the icons it made. */
public class ColorIconEditBottomDialogFragment extends BottomSheetDialogFragment {
    public Launcher launcher;
    public IconCache selectedCache;
}
