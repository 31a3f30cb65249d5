package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;

/** All apps, page after page of icons, inside the AppsCustomizeTabHost. */
public class AppsCustomizePagedView extends PagedView {

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the bottom inset pixels of the pages clear (for the nav bar below them). */
    public void setInsert(int inset) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), inset);
    }
}
