/*
 * A centred text hint on a translucent backing, whose click handler is bound to its parent once
 * the view is attached.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** A one-time hint over the home screen; a tap on it takes it away. */
public class CenterSettingGuide extends TextView {

    public CenterSettingGuide(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.center_setting_guide);
        setBackgroundColor(0xCC000000);
        setTextColor(0xFFFFFFFF);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set here, not in the constructor, because getParent is null until the view has been
        // added.
        setOnClickListener(new LauncherDialogClickListener((ViewGroup) getParent(), this));
    }
}
