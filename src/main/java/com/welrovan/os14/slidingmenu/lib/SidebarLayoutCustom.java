package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The sidebar: a loading bar until its content view is ready. */
public class SidebarLayoutCustom extends FrameLayout {
    public View contentView;
    public View loadingBar;
    /** Set when the sidebar's item list was edited and is to be read again. */
    public static boolean configChanged;
    public com.welrovan.toolboxlib.views.ToolboxWeatherView weatherWidget;

    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
