package com.android.customization.model.mode;

import android.content.Context;
import android.view.View;

/** The dark mode section of the customization screen: a row with the dark mode switch. */
public class DarkModeSectionController {
    public final Context context;
    public final View sectionView;

    public DarkModeSectionController(Context context, View sectionView) {
        this.context = context.getApplicationContext();
        this.sectionView = sectionView;
    }
}
