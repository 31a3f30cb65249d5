package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The themes feed shown outside the store; its "more" opens the store. */
public class ThemeFeedView extends FrameLayout {
    public ThemeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
