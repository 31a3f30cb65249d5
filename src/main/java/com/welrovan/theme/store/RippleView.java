package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A tab or button of the theme store that plays a ripple when tapped. */
public class RippleView extends FrameLayout {
    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
