/*
 * LinearLayout holding one ImageView per copied notification icon; icons are added at the end and
 * removed by position.
 */
package com.welrovan.os14.launcher.notificationbadge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A row of small copies of the status bar's notification icons, shown over the home screen. */
public class StatusBarView extends LinearLayout {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addNotificationCloneBitmap(Bitmap bitmap) {
        ImageView icon = new ImageView(getContext());
        icon.setImageBitmap(bitmap);
        // Each icon is as wide as the row is tall, so an icon added before layout, while the
        // height is still 0, gets zero width.
        addView(icon, new LayoutParams(getHeight(), LayoutParams.MATCH_PARENT));
    }

    /** Removes the index-th copy, if there is one. */
    public void removeNotificationCloneBitmap(int index) {
        if (index >= 0 && index < getChildCount()) {
            removeViewAt(index);
        }
    }
}
