package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** An app icon: the icon above its label. */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromApp(CharSequence label, Drawable icon) {
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(label);
        setContentDescription(label);
    }

    public Drawable getIcon() {
        return getCompoundDrawables()[1];
    }

    /** Shows the shortcut's title and its app's icon from the cache. */
    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        applyFromApp(info.title, iconCache.getIcon(getContext(), info.intent.getComponent()));
        setTag(info);
    }
}
