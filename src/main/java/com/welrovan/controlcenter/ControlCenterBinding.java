/*
 * Creates the panel's child views in code and keeps references to them: a full-width vertical
 * result list, hidden until showResultList fills it, and an icon. Both are added to the panel
 * during construction, list first, so the icon draws above the list in the frame.
 */
package com.welrovan.controlcenter;

import android.widget.ImageView;
import android.widget.LinearLayout;

/** The views of the control center panel. */
public class ControlCenterBinding {
    public final ControlCenterPanel rootView;
    public final LinearLayout resultList;
    // the panel's icon, scaled back to full size after a press
    public final ImageView icon;

    public ControlCenterBinding(ControlCenterPanel rootView) {
        this.rootView = rootView;
        resultList = new LinearLayout(rootView.getContext());
        resultList.setOrientation(LinearLayout.VERTICAL);
        resultList.setVisibility(ControlCenterPanel.GONE);
        rootView.addView(resultList, new ControlCenterPanel.LayoutParams(ControlCenterPanel.LayoutParams.MATCH_PARENT, ControlCenterPanel.LayoutParams.WRAP_CONTENT));
        icon = new ImageView(rootView.getContext());
        rootView.addView(icon);
    }
}
