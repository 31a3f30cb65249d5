/*
 * Holds a colour and paints each bound row view with it; setting the colour asks for a rebind so
 * it shows at once.
 */
package com.welrovan.os14.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.view.View;

/** Shows the drawer's background colour as the entry's own background. */
public class DrawerPreviewPreference extends Preference {

    /**
     * 0 until a colour is set, which paints the row fully transparent.
     */
    private int mPreviewColor;

    public DrawerPreviewPreference(Context context) {
        super(context);
    }

    public void setmPreviewColor(int color) {
        mPreviewColor = color;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        view.setBackgroundColor(mPreviewColor);
    }
}
