/*
 * A frame holding one centred white theme_store title. The whole frame is clickable, not only the
 * text, and its clicks go to a DispatchClickListener built with this view.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.theme.R;

import app.launcher.callbacks.DispatchClickListener;

/** The themes entry shown outside the store (in the page-edit panel); a tap opens the store's theme tab. */
public class ThemeFeedView extends FrameLayout {
    public ThemeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView title = new TextView(context);
        title.setText(R.string.theme_store);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        // Full width with centre gravity keeps the text centred both ways.
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new DispatchClickListener(this, 11));
    }
}
