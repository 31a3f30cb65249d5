package com.welrovan.os14.slidingmenu.custom;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/** Edits the sidebar's entries; "isDark" picks the dark look. */
public class SidebarEditActivity extends Activity {

    /** The sidebar's mode: which of its lists is being edited. */
    public static int sMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.sidebar_edit_title);
        title.setBackgroundColor(getIntent().getBooleanExtra("isDark", false) ? 0xFF202020 : 0xFFFFFFFF);
        title.setTextColor(getIntent().getBooleanExtra("isDark", false) ? 0xFFFFFFFF : 0xFF000000);
        setContentView(title);
    }
}
