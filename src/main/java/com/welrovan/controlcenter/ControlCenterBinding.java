package com.welrovan.controlcenter;

import android.widget.LinearLayout;

/** The views of the control center panel. */
public class ControlCenterBinding {
    public final ControlCenterPanel rootView;
    public final LinearLayout resultList;

    public ControlCenterBinding(ControlCenterPanel rootView) {
        this.rootView = rootView;
        resultList = new LinearLayout(rootView.getContext());
        resultList.setOrientation(LinearLayout.VERTICAL);
        resultList.setVisibility(ControlCenterPanel.GONE);
        rootView.addView(resultList);
    }
}
