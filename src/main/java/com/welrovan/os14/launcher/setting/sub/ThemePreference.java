/*
 * Keeps one caller-given view and moves it into the row's widget frame on every bind, so the same
 * view follows the row when the list recreates its views.
 */
package com.welrovan.os14.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;

/** A settings entry showing a view (the current theme's icon) at its end. */
public class ThemePreference extends Preference {

    private View mWidget;

    public ThemePreference(Context context) {
        super(context);
    }

    public void setWidgetLayout(View widget) {
        mWidget = widget;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup frame = view.findViewById(android.R.id.widget_frame);
        if (frame != null && mWidget != null) {
            // A view can have only one parent, so it is detached from any earlier row first;
            // adding it while still attached would throw.
            if (mWidget.getParent() != null) {
                ((ViewGroup) mWidget.getParent()).removeView(mWidget);
            }
            frame.removeAllViews();
            frame.addView(mWidget);
            frame.setVisibility(View.VISIBLE);
        }
    }
}
