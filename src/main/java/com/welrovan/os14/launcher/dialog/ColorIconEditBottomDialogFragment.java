/*
 * Bottom sheet that carries the state of an icon-colour edit: the launcher, the icon cache, and
 * the edited items with their views. Whoever opens it fills all of these in.
 */
package com.welrovan.os14.launcher.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.os14.launcher.IconCache;
import com.welrovan.os14.launcher.ItemInfo;
import com.welrovan.os14.launcher.Launcher;

import java.util.ArrayList;
import java.util.HashMap;

/** The bottom sheet that edits the icons' colours; selectedCache holds the icons it made. */
public class ColorIconEditBottomDialogFragment extends BottomSheetDialogFragment {
    public Launcher launcher;
    public IconCache selectedCache;
    /** The items being edited, and the view that shows each. */
    public final ArrayList<ItemInfo> items = new ArrayList<>();
    /**
     * Keyed by ItemInfo through its equals and hashCode.
     */
    public final HashMap<ItemInfo, View> itemViewMap = new HashMap<>();
}
