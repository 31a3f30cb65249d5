/*
 * A LinearLayout with only the constructor that takes attributes, as layout inflation uses; it
 * adds no behaviour.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Base of the customization page's section views. */
public class SectionView extends LinearLayout {
    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
